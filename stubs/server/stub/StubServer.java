// Stand-in for the app's backend, which can't be had: a small working server on the JDK's HTTP
// server. Every API answer is the envelope that BaseResponse reads ({"code", "message", "data"});
// each endpoint does its work on state this server keeps. Tests and the start run it in-process;
// `main` runs it alone on the port given (an argument or -Dstub.port, default 8080).
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** The envelope's code for success; BaseResponse.SUCCESS_CODE. */
    public static final int OK = 200;
    /** The envelope's code for a refused request; the message says why. */
    public static final int REFUSED = 400;

    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by an endpoint to refuse a request with a message for the user. */
    public static final class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    /** An answer sent as it is, not in the envelope (files, images). */
    public static final class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = decodeForm(exchange.getRequestURI().getRawQuery());
            for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            body = readAll(exchange.getRequestBody());
        }

        public String query(String name) {
            return query.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object. */
        public JsonObject json() {
            return new JsonParser().parse(bodyText()).getAsJsonObject();
        }

        /** The body as an url-encoded form. */
        public Map<String, String> form() {
            return decodeForm(bodyText());
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new java.util.concurrent.ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** Every request, as "METHOD path", for tests. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final UpdateApi update;
    public final NewsApi news;
    public final AccountApi accounts;
    public final FeedbackApi feedback;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // The endpoints, one module a line.
        update = new UpdateApi(this);
        news = new NewsApi(this);
        accounts = new AccountApi(this);
        feedback = new FeedbackApi(this);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address for the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            requests.add(request.method + " " + request.path);
            Endpoint endpoint = endpoints.get(request.method + " " + request.path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = endpoint.handle(request);
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).contentType, ((Raw) data).bytes);
                    return;
                }
                envelope.put("code", OK);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("code", REFUSED);
                envelope.put("message", fail.getMessage());
                envelope.put("data", null);
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080)).start();
        System.out.println("stub server at " + server.url());
    }
}
