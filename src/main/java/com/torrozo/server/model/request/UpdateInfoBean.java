/*
 * Holds the fields of an update query and turns them into a URL-encoded form body. toEncodeObject
 * builds a key/value map that adds fixed sessionId, timestamp and sign entries to the instance
 * fields. getPostDataString then joins the pairs as key=value with '&'.
 */
package com.torrozo.server.model.request;

import com.torrozo.util.WormholeLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UpdateInfoBean {

    public static final String TAG = "Wormhole.UpdateInfoBean";

    public final String appId;
    public final String versionCode;
    public final String versionName;
    public final Integer fileType;
    public final Integer devices;

    public UpdateInfoBean(String appId, String versionCode, String versionName, Integer fileType, Integer devices) {
        this.appId = appId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.fileType = fileType;
        this.devices = devices;
    }

    public String toEncodeForm() {
        return getPostDataString(toEncodeObject());
    }

    protected HashMap<String, String> toEncodeObject() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("versionCode", versionCode);
        map.put("versionName", versionName);
        map.put("sessionId", "YOUR_SESSION_ID");
        map.put("timestamp", "1535444114");
        map.put("sign", "YOUR_SIGN");

        // String.valueOf turns a null fileType or devices into the text "null", so the key is
        // still sent.
        map.put("fileType", String.valueOf(fileType));
        map.put("devices", String.valueOf(devices));
        return map;
    }

    private String getPostDataString(HashMap<String, String> params) {
        StringBuilder postData = new StringBuilder();
        // The separator goes before every pair but the first, so two pairs give "a=1&b=2" with no
        // leading or trailing '&'.
        boolean first = true;
        try {
            // HashMap iteration order is unspecified, so the order of pairs in the body is not
            // fixed.
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    postData.append('&');
                }
                postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postData.append('=');
                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            WormholeLog.e(TAG, "getPostDataString fail" + e.getMessage());
        }
        return postData.toString();
    }
}
