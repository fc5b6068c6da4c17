package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the school backend that the app talks to (it can't be had here). It listens on this
 * machine only and answers each path with the JSON that a run or a test gives it: {@link #answer} or a
 * folder of {@code <path>.json} files (e.g. {@code school-mobile/oauth/login.json}). A path may be given
 * with or without its first segment ({@code school-mobile/}, {@code message-mobile/}, ...). A path with
 * no answer gets HTTP 404. Every request is kept, with its form and query parameters, for tests to read.
 * It also takes the app's Qiniu uploads (a form posted to its root), answering as Qiniu does with the
 * file's key.
 * The app reaches it when the system property {@code zxxy.server} holds {@link #url()}.
 */
public class SchoolServer {

    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The request body as text (a JSON body is not split into params). */
        public final String body;

        Call(String method, String path, Map<String, String> params) {
            this(method, path, params, "");
        }

        Call(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private File folder;

    public SchoolServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers {@code path} (without a leading slash) with {@code json} from now on. */
    public SchoolServer answer(String path, String json) {
        answers.put(strip(path), json);
        return this;
    }

    /** Answers each path from a {@code <path>.json} file under {@code dir}, where no {@link #answer} is given. */
    public SchoolServer serveFolder(File dir) {
        folder = dir;
        return this;
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request to {@code path} (with or without its first segment), or null. */
    public Call last(String path) {
        String p = strip(path);
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            String called = all.get(i).path;
            if (called.equals(p) || called.substring(called.indexOf('/') + 1).equals(p)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private String find(String path) throws IOException {
        String rest = path.contains("/") ? path.substring(path.indexOf('/') + 1) : path;
        for (String key : new String[]{path, rest}) {
            String json = answers.get(key);
            if (json != null) {
                return json;
            }
            if (folder != null) {
                File file = new File(folder, key + ".json");
                if (file.isFile()) {
                    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = strip(exchange.getRequestURI().getPath());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        calls.add(new Call(exchange.getRequestMethod(), path, params, new String(body, StandardCharsets.UTF_8)));
        String json = find(path);
        // This ignores the upload token and answers only with the form's key, while Qiniu checks
        // the token and also returns the file hash.
        if (json == null && path.isEmpty() && type != null && type.startsWith("multipart/form-data")) {
            Matcher key = Pattern.compile("name=\"key\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            json = key.find() ? "{\"key\":\"" + key.group(1).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}" : null;
        }
        byte[] out = (json == null ? "{\"resultCode\":\"-1\",\"message\":\"no answer for " + path + "\"}" : json)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
