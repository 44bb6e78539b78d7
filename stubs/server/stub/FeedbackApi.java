// Part of the stub server (see StubServer): feedback pictures (multipart upload, serving, delete)
// and the feedback itself, kept in memory.
package stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackApi {

    private static final String FILES = "/youeapp/userFeedback/file/";

    /** Uploaded pictures by their URL path. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Submitted feedback, as the JSON the app sent. */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Set, a delete answers with the deleted URL and a feedback with its number, as a server may. */
    public volatile boolean answerWithData;
    private final StubServer server;

    FeedbackApi(StubServer server) {
        this.server = server;
        server.on("POST", "/youeapp/userFeedback/uploadPrepare", this::upload);
        server.on("GET", "/youeapp/userFeedback/deleteFilePrepare", this::delete);
        server.on("POST", "/youeapp/userFeedback/addFeedback", this::add);
    }

    private synchronized Object upload(StubServer.Request r) throws StubServer.Fail {
        byte[] picture = filePart(r);
        if (picture == null || picture.length == 0) {
            throw new StubServer.Fail("上传文件为空");
        }
        final String path = FILES + (files.size() + 1) + "_" + System.currentTimeMillis() + ".jpg";
        files.put(path, picture);
        server.on("GET", path, new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Request request) throws StubServer.Fail {
                byte[] bytes = stored(path);
                if (bytes == null) {
                    throw new StubServer.Fail("文件不存在");
                }
                return new StubServer.Raw(bytes, "image/jpeg");
            }
        });
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("fileUrl", server.url() + path);
        return bean;
    }

    private synchronized byte[] stored(String path) {
        return files.get(path);
    }

    /** Sends no data back (see answerWithData): the app reports success on completion. */
    private synchronized Object delete(StubServer.Request r) throws StubServer.Fail {
        String url = r.query("fileUrl");
        String path = url == null ? null : url.substring(url.indexOf(FILES) < 0 ? 0 : url.indexOf(FILES));
        if (path == null || files.remove(path) == null) {
            throw new StubServer.Fail("文件不存在");
        }
        return answerWithData ? url : null;
    }

    /** Sends no data back (see answerWithData): the app reports success on completion. */
    private synchronized Object add(StubServer.Request r) throws StubServer.Fail {
        JsonObject body = r.json();
        if (body.get("feedbackContent").getAsString().isEmpty() || body.get("feedbackType").getAsString().isEmpty()) {
            throw new StubServer.Fail("请填写反馈类型和内容");
        }
        feedback.add(body);
        return answerWithData ? Collections.singletonMap("id", feedback.size()) : null;
    }

    /** The content of the multipart part named "file". */
    private static byte[] filePart(StubServer.Request r) {
        String type = r.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
