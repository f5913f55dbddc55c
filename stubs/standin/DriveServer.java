// Stand-in for the Google Drive v3 API, which cannot be reached here: files.create and files.update with a
// resumable upload, files.get with alt=media; each signed-in account's files are kept in a temp folder.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriveServer {
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");
    private final HttpServer server;
    public final File folder;

    private DriveServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    public static DriveServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        DriveServer drive = new DriveServer(server, Files.createTempDirectory("drive").toFile());
        server.createContext("/", drive::handle);
        server.start();
        return drive;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any bearer token is accepted and serves only to name the folder its files go to,
            // unlike the Drive API, which rejects tokens it did not issue.
            if (auth == null || !auth.startsWith("Bearer ")) {
                error(exchange, 401, "Login Required.");
                return;
            }
            File owner = new File(folder, URLEncoder.encode(auth.substring(7), StandardCharsets.UTF_8));
            owner.mkdirs();
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            Matcher m = Pattern.compile("/(upload/)?drive/v3/files(?:/([^/]+))?").matcher(path);
            if (!m.matches()) {
                error(exchange, 404, "Not Found");
                return;
            }
            String id = m.group(2);
            if (id != null && !new File(owner, id).isFile() && !query.contains("upload_id=")) {
                error(exchange, 404, "File not found: " + id + ".");
            } else if ("upload/".equals(m.group(1)) && query.contains("uploadType=resumable") && !query.contains("upload_id=")) {
                body.readAllBytes();
                // The upload_id handed back is the file id itself, where the Drive API gives an
                // opaque session id.
                if (id == null) id = UUID.randomUUID().toString().replace("-", "");
                exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + server.getAddress().getPort()
                        + "/upload/drive/v3/files/" + id + "?uploadType=resumable&upload_id=" + id);
                send(exchange, 200, "");
            } else if ("upload/".equals(m.group(1)) && id != null && "PUT".equals(exchange.getRequestMethod())) {
                receive(exchange, body, owner, id);
            } else if (id != null && query.contains("alt=media") && "GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, new File(owner, id).length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(new File(owner, id).toPath(), out);
                }
            } else {
                // Reading metadata without alt=media, listing files and deleting all get 400 here,
                // where the Drive API serves them.
                error(exchange, 400, "Bad Request");
            }
        }
    }

    // One chunk of a resumable upload; the file is replaced when its last byte has arrived.
    private void receive(HttpExchange exchange, InputStream body, File owner, String id) throws IOException {
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
        long first = range.matches() ? Long.parseLong(range.group(1)) : 0;
        File part = new File(owner, id + ".part");
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            if (first == 0) out.setLength(0);
            out.seek(first);
            out.write(body.readAllBytes());
        }
        if (range.matches() && Long.parseLong(range.group(2)) + 1 < Long.parseLong(range.group(3))) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + range.group(2));
            send(exchange, 308, "");
            return;
        }
        Files.move(part.toPath(), new File(owner, id).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        send(exchange, 200, "{\"kind\":\"drive#file\",\"id\":\"" + id + "\"}");
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        send(exchange, code, "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}");
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
