/*
 * Stand-in for the app's backend (not the real server). It answers the app's 37 API calls at
 * POST /api/<method> (form fields) with {"code":..,"msg":..,"data":..}, serves small generated
 * pictures at GET /img/<n>.png, and plays the Qiniu cloud: uploads at POST /qiniu/ (multipart fields
 * token, key, file) are kept and served back at GET /qiniu/<key>. Everything lives in memory,
 * seeded from stubserver/seed.json. Run alone: java stubserver.StandInServer [port] (default 18080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StandInServer running;
    /** The store at the last stop, taken up by the next start on its port: data outlives an outage. */
    private static Backend stoppedBackend;
    private static int stoppedPort;

    private final int port;
    private final HttpServer server;
    private final ExecutorService executor;
    private volatile Backend backend;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        this.port = port;
        this.backend = new Backend(origin(port));
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1:port (with the store it had when stopped), or returns it if it already runs there. */
    public static synchronized StandInServer start(int port) {
        if (running != null) {
            if (running.port == port) {
                return running;
            }
            stop();
        }
        try {
            StandInServer s = new StandInServer(port);
            if (stoppedBackend != null && stoppedPort == port) {
                s.backend = stoppedBackend;
            }
            s.server.start();
            running = s;
            System.out.println("[stand-in] backend listening on " + origin(port) + "/api/");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            stoppedBackend = running.backend;
            stoppedPort = running.port;
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Forgets all users, records, comments and uploads: back to the seed. */
    public static synchronized void reset() {
        if (running != null) {
            running.backend = new Backend(origin(running.port));
            running.uploads.clear();
        }
    }

    /** The SMS code last sent to this phone (what the phone's owner would read), or null. */
    public static synchronized String smsCode(String phone) {
        return running == null ? null : running.backend.smsCode(phone);
    }

    /** The feedback the app has sent (type, content, extra, uid, adddate), oldest first. */
    public static synchronized java.util.List<JsonObject> feedback() {
        return running == null ? java.util.Collections.emptyList() : running.backend.feedback();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    private static String origin(int port) {
        return "http://127.0.0.1:" + port;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            if (path.startsWith("/api/") && "POST".equals(verb)) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/img/") && "GET".equals(verb)) {
                send(ex, 200, "image/png", picture(path.substring("/img/".length())));
            } else if (("/qiniu".equals(path) || "/qiniu/".equals(path) || "/".equals(path)) && "POST".equals(verb)) {
                upload(ex);
            } else if (path.startsWith("/qiniu/") && "GET".equals(verb)) {
                byte[] file = uploads.get(URLDecoder.decode(path.substring("/qiniu/".length()), "UTF-8"));
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                } else {
                    // The type comes from the key's ending alone, so anything not ending in .png
                    // is served as JPEG, whereas Qiniu serves the type it recorded for the file at
                    // upload.
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server Error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parseForm(query, fields);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), fields);
        JsonObject answer = new JsonObject();
        try {
            JsonElement data = backend.call(method, fields);
            answer.addProperty("code", "200");
            answer.addProperty("msg", "成功");
            answer.add("data", data);
        } catch (Backend.ApiException e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
            answer.add("data", null);
        }
        // serializeNulls keeps "data": null, which getOneDay uses to say "no question"
        String json = GSON.toJson(answer);
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String body, Map<String, String> into) throws IOException {
        if (body == null || body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    // ---- Qiniu stand-in ----

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            qiniuAnswer(ex, 400, "{\"error\":\"multipart form expected\"}");
            return;
        }
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        Map<String, byte[]> parts = multipart(readAll(ex.getRequestBody()), boundary);
        byte[] file = parts.get("file");
        byte[] token = parts.get("token");
        // Any non-empty token passes here, whereas Qiniu checks the upload token's signature and
        // scope and answers 401 for a bad one.
        if (token == null || token.length == 0) {
            qiniuAnswer(ex, 401, "{\"error\":\"token not specified\"}");
            return;
        }
        if (file == null) {
            qiniuAnswer(ex, 400, "{\"error\":\"file is empty\"}");
            return;
        }
        String hash = hash(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        uploads.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        qiniuAnswer(ex, 200, answer.toString());
    }

    private static void qiniuAnswer(HttpExchange ex, int status, String json) throws IOException {
        // the Qiniu SDK treats an answer without a request id as not coming from Qiniu
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.getResponseHeaders().set("X-Log", "stand-in");
        send(ex, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Form fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the next delimiter
            int dataStart = headersEnd + 4;
            String name = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    int n = line.indexOf("name=\"");
                    if (n >= 0) {
                        name = line.substring(n + 6, line.indexOf('"', n + 6));
                    }
                }
            }
            if (name != null && end >= dataStart) {
                byte[] value = new byte[end - dataStart];
                System.arraycopy(body, dataStart, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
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

    private static String hash(byte[] data) {
        try {
            // Qiniu's hash of a small file encodes a one-byte marker together with the SHA-1, but
            // here a fixed text is put before the encoded SHA-1 instead, so these hashes do not
            // match what Qiniu returns for the same bytes.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            return "Fs" + Base64.getUrlEncoder().withoutPadding().encodeToString(sha1);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- pictures ----

    /** A small solid-colour PNG (160 x 80), its colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        int h = name.hashCode();
        int r = 80 + (h & 0x7f);
        int g = 80 + ((h >> 8) & 0x7f);
        int bl = 80 + ((h >> 16) & 0x7f);
        int width = 160;
        int height = 80;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) r;
                row[2 + x * 3] = (byte) g;
                row[3 + x * 3] = (byte) bl;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8; // bit depth
        header[9] = 2; // truecolour RGB
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    // ---- io ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
