// Stand-in for the recitation audio server, which cannot be reached here: answers GET ayah/<reciter>/SSSAAA.mp3,
// word/<s>/SSS_AAA_WWW.mp3 and timestamps/<s>.json for what the app's installed content database covers, 404 otherwise.
package standin;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioServer {
    /** Placeholder audio: this many silent MPEG-1 Layer III frames (mono, 44.1 kHz, 128 kbit/s, 1152 samples each). */
    private static final int FRAMES = 39;
    public static final int DURATION_MS = FRAMES * 1152 * 1000 / 44100;
    private static final byte[] AUDIO = silentMp3();
    private static final Pattern AYAH = Pattern.compile("/ayah/[^/]+/(\\d{3})(\\d{3})\\.mp3");
    private static final Pattern WORD = Pattern.compile("/word/(\\d+)/(\\d{3})_(\\d{3})_(\\d{3})\\.mp3");
    private static final Pattern TIMESTAMPS = Pattern.compile("/timestamps/(\\d+)\\.json");

    private final HttpServer server;
    /** "s:a" for each ayah, "s:a:w" for each word. */
    private final Set<String> covered;
    /** surah -> ayah -> number of words */
    private final Map<Integer, Map<Integer, Integer>> words;

    private AudioServer(HttpServer server, Set<String> covered, Map<Integer, Map<Integer, Integer>> words) {
        this.server = server;
        this.covered = covered;
        this.words = words;
    }

    /** Reads the coverage from the running app's installed content database, then listens on 127.0.0.1:port. */
    public static AudioServer start(int port) throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        Set<String> covered = new HashSet<>();
        Map<Integer, Map<Integer, Integer>> words = new TreeMap<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("al_quran_original_urdu.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            try (Cursor c = db.rawQuery("SELECT Surah, Ayah FROM Ayah", null)) {
                while (c.moveToNext()) {
                    covered.add(c.getInt(0) + ":" + c.getInt(1));
                    words.computeIfAbsent(c.getInt(0), s -> new TreeMap<>()).put(c.getInt(1), 0);
                }
            }
            try (Cursor c = db.rawQuery("SELECT Surah, Ayah, Word FROM Words", null)) {
                while (c.moveToNext()) {
                    covered.add(c.getInt(0) + ":" + c.getInt(1) + ":" + c.getInt(2));
                    words.computeIfAbsent(c.getInt(0), s -> new TreeMap<>()).merge(c.getInt(1), 1, Integer::sum);
                }
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AudioServer audioServer = new AudioServer(server, covered, words);
        server.createContext("/", audioServer::handle);
        server.start();
        return audioServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if ((m = AYAH.matcher(path)).matches() && covered.contains(Integer.parseInt(m.group(1)) + ":" + Integer.parseInt(m.group(2)))) {
            send(exchange, 200, "audio/mpeg", AUDIO);
        } else if ((m = WORD.matcher(path)).matches() && Integer.parseInt(m.group(1)) == Integer.parseInt(m.group(2))
                && covered.contains(Integer.parseInt(m.group(2)) + ":" + Integer.parseInt(m.group(3)) + ":" + Integer.parseInt(m.group(4)))) {
            send(exchange, 200, "audio/mpeg", AUDIO);
        } else if ((m = TIMESTAMPS.matcher(path)).matches() && words.containsKey(Integer.parseInt(m.group(1)))) {
            send(exchange, 200, "application/json", timestamps(words.get(Integer.parseInt(m.group(1)))).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** [{"ayah":1,"segments":[[word,startMs,endMs],...]},...]: each ayah file's words share its duration evenly. */
    private static String timestamps(Map<Integer, Integer> ayahs) {
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<Integer, Integer> ayah : ayahs.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append("{\"ayah\":").append(ayah.getKey()).append(",\"segments\":[");
            int count = ayah.getValue();
            for (int w = 1; w <= count; w++) {
                json.append(w > 1 ? "," : "").append('[').append(w).append(',')
                        .append((w - 1) * DURATION_MS / count).append(',').append(w * DURATION_MS / count).append(']');
            }
            json.append("]}");
        }
        return json.append(']').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Each frame: header FF FB 90 C0, then zeroed side info and main data, which decode as silence. */
    private static byte[] silentMp3() {
        int frameLength = 144 * 128000 / 44100;
        byte[] audio = new byte[FRAMES * frameLength];
        for (int f = 0; f < FRAMES; f++) {
            audio[f * frameLength] = (byte) 0xFF;
            audio[f * frameLength + 1] = (byte) 0xFB;
            audio[f * frameLength + 2] = (byte) 0x90;
            audio[f * frameLength + 3] = (byte) 0xC0;
        }
        return audio;
    }
}
