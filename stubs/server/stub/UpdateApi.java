// Stand-in for the update client's server (com.torrozo): the version check at the path of
// BaseConstants.appVersionUpdate answers from the release and the patch it holds, compared with
// the versionName and patchNum asked; it serves their files (small generated ones) and takes the
// report posts. Tests set the release and the patch, and read the checks and reports it saw.
package stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UpdateApi {

    public static final String CHECK = "/yuanzhidata/rtps/api/verifyVersion";
    private static final String FILES = "/yuanzhidata/rtps/files/";

    private final StubServer server;
    private volatile String versionName = "1.0.0";
    private volatile String describe = "";
    private volatile boolean forced;
    private volatile int patchNum;
    /** The query of each version check, in order. */
    public final List<Map<String, String>> checks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Each report's form, with its path under "report". */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    UpdateApi(StubServer server) {
        this.server = server;
        server.on("GET", CHECK, this::check);
        // -Dstub.release=1.1.0 publishes that version from the start (as STUB_RELEASE=1.1.0 bash stubs/start.sh does).
        if (System.getProperty("stub.release") != null) {
            release(System.getProperty("stub.release"), "新版本 " + System.getProperty("stub.release"), false);
        }
        for (String path : new String[]{"/succ.php", "/succApply.php", "/err.php"}) {
            server.on("POST", path, request -> {
                Map<String, String> form = request.form();
                form.put("report", request.path);
                reports.add(form);
                return null;
            });
        }
    }

    /** Publishes a version: its APK is served from then on. */
    public void release(String versionName, String describe, boolean forced) {
        byte[] apk = file("apk " + versionName, 40 * 1024);
        server.on("GET", FILES + "yuanzhi-" + versionName + ".apk",
                request -> new StubServer.Raw(apk, "application/vnd.android.package-archive"));
        this.describe = describe;
        this.forced = forced;
        this.versionName = versionName;
    }

    /** Publishes a patch number for the latest version, with its file. */
    public void patch(int patchNum) {
        server.on("GET", patchPath(patchNum), request -> new StubServer.Raw(patchFile(patchNum), "application/octet-stream"));
        this.patchNum = patchNum;
    }

    public byte[] patchFile(int patchNum) {
        return file("patch " + versionName + " " + patchNum, 2 * 1024);
    }

    private Object check(StubServer.Request request) throws StubServer.Fail {
        checks.add(request.query);
        String asked = request.query("versionName");
        if (asked == null || !asked.matches("\\d+(\\.\\d+)*")) {
            throw new StubServer.Fail("unknown versionName: " + asked);
        }
        String base = "http://" + request.headers.get("host");
        boolean newer = compare(versionName, asked) > 0;
        boolean newPatch = asked.equals(versionName) && patchNum > number(request.query("patchNum"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionNum", versionName);
        data.put("versionDescribe", describe);
        data.put("versionUrl", newer ? base + FILES + "yuanzhi-" + versionName + ".apk" : "");
        data.put("isUpdateVersion", newer ? (forced ? 2 : 1) : 0);
        data.put("patchNum", String.valueOf(patchNum));
        data.put("patchUrl", newPatch ? base + patchPath(patchNum) : "");
        data.put("isUpdatePatch", newPatch ? 1 : 0);
        return data;
    }

    private String patchPath(int patchNum) {
        return FILES + "yuanzhi-" + versionName + "-patch" + patchNum + ".patch";
    }

    private static int compare(String a, String b) {
        int[] x = Arrays.stream(a.split("\\.")).mapToInt(Integer::parseInt).toArray();
        int[] y = Arrays.stream(b.split("\\.")).mapToInt(Integer::parseInt).toArray();
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? x[i] : 0, i < y.length ? y[i] : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A patch number asked; "null" or none counts as no patch. */
    private static int number(String value) {
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static byte[] file(String seed, int size) {
        byte[] bytes = new byte[size];
        byte[] text = seed.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < size; i++) {
            bytes[i] = text[i % text.length];
        }
        return bytes;
    }
}
