// Stand-in for the prayer-times API (api.aladhan.com), which cannot be reached here: answers GET /v1/timings
// with times computed by the adhan library for the given place, method and date, in this machine's time zone.
package standin;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PrayerTimesServer {
    private final HttpServer server;

    private PrayerTimesServer(HttpServer server) {
        this.server = server;
    }

    public static PrayerTimesServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PrayerTimesServer::handle);
        server.start();
        return new PrayerTimesServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod()) || !"/v1/timings".equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "{\"code\":404,\"status\":\"NOT_FOUND\",\"data\":\"Not found\"}");
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        try {
            Coordinates place = new Coordinates(Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude")));
            PrayerTimes times = new PrayerTimes(place, DateComponents.from(date(query.get("date_or_timestamp"))),
                    method(query.getOrDefault("method", "2")).getParameters());
            SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
            // Only the six timings are returned, where the API also gives fields such as Sunset,
            // Imsak and Midnight, plus a date and a meta block.
            send(exchange, 200, String.format("{\"code\":200,\"status\":\"OK\",\"data\":{\"timings\":{\"Fajr\":\"%s\",\"Sunrise\":\"%s\","
                            + "\"Dhuhr\":\"%s\",\"Asr\":\"%s\",\"Maghrib\":\"%s\",\"Isha\":\"%s\"}}}",
                    hhmm.format(times.fajr), hhmm.format(times.sunrise), hhmm.format(times.dhuhr),
                    hhmm.format(times.asr), hhmm.format(times.maghrib), hhmm.format(times.isha)));
        } catch (RuntimeException | java.text.ParseException e) {
            send(exchange, 400, "{\"code\":400,\"status\":\"BAD_REQUEST\",\"data\":\"Please specify a valid latitude, longitude, method and date.\"}");
        }
    }

    // A date as DD-MM-YYYY, or a timestamp in seconds (milliseconds when longer than 10 digits); today when absent.
    private static Date date(String value) throws java.text.ParseException {
        if (value == null || value.isEmpty()) return new Date();
        if (value.contains("-")) return new SimpleDateFormat("dd-MM-yyyy").parse(value);
        long stamp = Long.parseLong(value);
        return new Date(value.length() > 10 ? stamp : stamp * 1000);
    }

    // The API's method numbers, as far as the library has them.
    private static CalculationMethod method(String id) {
        switch (Integer.parseInt(id)) {
            case 1: return CalculationMethod.KARACHI;
            case 2: return CalculationMethod.NORTH_AMERICA;
            case 3: return CalculationMethod.MUSLIM_WORLD_LEAGUE;
            case 4: return CalculationMethod.UMM_AL_QURA;
            case 5: return CalculationMethod.EGYPTIAN;
            case 8: return CalculationMethod.DUBAI;
            case 9: return CalculationMethod.KUWAIT;
            case 10: return CalculationMethod.QATAR;
            case 11: return CalculationMethod.SINGAPORE;
            case 15: return CalculationMethod.MOON_SIGHTING_COMMITTEE;
            // Method numbers the library has no match for, such as 0 or 7, give 400 here, though
            // the API accepts them.
            default: throw new IllegalArgumentException("method " + id);
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
