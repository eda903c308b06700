// Stand-in for the outside services the app calls (no network here): one local HTTPS server on 127.0.0.1:443 that
// answers OpenWeatherMap, restcountries, the two Google translate endpoints, Google search's distance box and the
// currency-rate site in their own reply formats, each answer computed from the request and the data files beside
// this one. The hosts file beside it points those host names here (-Djdk.net.hosts.file); the build makes its
// certificate and trust store with keytool (target/standin-*). Started by the start runner and by the tests of these jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final Path DATA = Path.of("stubs/standin");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static HttpsServer server;

    private StandInServer() {}

    /** Starts the server with the key store the build made (target/standin-server.p12). */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (FileInputStream in = new FileInputStream("target/standin-server.p12")) { keys.load(in, PASSWORD); }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, PASSWORD);
        // TLS of the first provider: Conscrypt under Robolectric (the JDK engine fails there on Conscrypt's EC
        // parameters), the JDK's own on a plain JVM
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StandInServer::answer);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] reply; // status, content type, body
        try {
            switch (host) {
                case "api.openweathermap.org": reply = weather(path, query); break;
                case "restcountries.com": reply = countries(path); break;
                case "translate.google.com": case "clients4.google.com": reply = translate(host, query); break;
                case "www.google.com": reply = search(query.getOrDefault("q", "")); break;
                default: reply = currency(path, query.getOrDefault("amount", "1"));
            }
        } catch (RuntimeException e) {
            reply = new String[] {"400", "text/plain", String.valueOf(e.getMessage())};
        }
        byte[] body = reply[2].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", reply[1] + "; charset=utf-8");
        exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static List<String[]> table(String file) {
        try {
            List<String[]> rows = new ArrayList<>();
            for (String line : Files.readAllLines(DATA.resolve(file))) if (!line.isBlank()) rows.add(line.split("\t"));
            return rows;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] json(int status, Object body) { return new String[] {String.valueOf(status), "application/json", body.toString()}; }

    private static String[] html(int status, String body) {
        return new String[] {String.valueOf(status), "text/html", "<html><body>" + body + "</body></html>"};
    }

    // ---- api.openweathermap.org: places.tsv = name, country, lat, lon, temp, humidity, pressure, wind, clouds,
    // visibility (m), condition id, main, description, icon number

    private static String[] weather(String path, Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat")), lon = Double.parseDouble(query.get("lon"));
        String[] place = null;
        for (String[] row : table("places.tsv")) {
            // This is always the nearest places.tsv row by great-circle distance, however far
            // away, whereas OpenWeatherMap reports on the requested point itself.
            if (place == null || km(lat, lon, row) < km(lat, lon, place)) place = row;
        }
        long now = Instant.now().getEpochSecond();
        long[] sun = sunriseSunset(num(place[2]), num(place[3]), LocalDate.now(ZoneOffset.UTC));
        if (path.endsWith("/weather")) {
            JsonObject reply = reading(place, now, sun, num(place[4]));
            reply.add("coord", coord(place));
            reply.addProperty("base", "stations");
            JsonObject sys = new JsonObject();
            sys.addProperty("type", 1);
            sys.addProperty("id", 1);
            sys.addProperty("country", place[1]);
            sys.addProperty("sunrise", sun[0]);
            sys.addProperty("sunset", sun[1]);
            reply.add("sys", sys);
            reply.addProperty("timezone", timezone(place));
            reply.addProperty("id", Math.abs(place[0].hashCode()));
            reply.addProperty("name", place[0]);
            reply.addProperty("cod", 200);
            return json(200, reply);
        }
        if (!path.endsWith("/forecast")) return json(404, "{\"cod\":\"404\",\"message\":\"Internal error\"}");
        JsonArray list = new JsonArray();
        long step = (now / 10800 + 1) * 10800;
        for (int i = 0; i < 40; i++, step += 10800) {
            // warmest in the solar afternoon, coolest before dawn
            double solarHour = ((step % 86400) / 3600.0 + num(place[3]) / 15 + 24) % 24;
            JsonObject entry = reading(place, step, sun, num(place[4]) + 4 * Math.sin((solarHour - 9) * Math.PI / 12));
            // pop is cloud cover divided by 200 (80 gives 0.4), not a precipitation forecast as in
            // OpenWeatherMap.
            entry.addProperty("pop", num(place[8]) / 200);
            entry.addProperty("dt_txt", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(step)));
            list.add(entry);
        }
        JsonObject city = new JsonObject();
        city.addProperty("id", Math.abs(place[0].hashCode()));
        city.addProperty("name", place[0]);
        city.add("coord", coord(place));
        city.addProperty("country", place[1]);
        city.addProperty("population", 0);
        city.addProperty("timezone", timezone(place));
        city.addProperty("sunrise", sun[0]);
        city.addProperty("sunset", sun[1]);
        JsonObject reply = new JsonObject();
        reply.addProperty("cod", "200");
        reply.addProperty("message", 0);
        reply.addProperty("cnt", list.size());
        reply.add("list", list);
        reply.add("city", city);
        return json(200, reply);
    }

    /** One reading of a place at a time: the fields /weather and a /forecast entry share. */
    private static JsonObject reading(String[] place, long time, long[] sun, double temp) {
        long secondOfDay = ((time - sun[0]) % 86400 + 86400) % 86400;
        boolean day = secondOfDay < sun[1] - sun[0];
        JsonObject main = new JsonObject();
        main.addProperty("temp", Math.round(temp * 100) / 100.0);
        main.addProperty("feels_like", Math.round((temp - num(place[7]) * 0.7) * 100) / 100.0);
        // temp_min and temp_max always equal temp here, whereas OpenWeatherMap can report a
        // spread.
        main.addProperty("temp_min", Math.round(temp * 100) / 100.0);
        main.addProperty("temp_max", Math.round(temp * 100) / 100.0);
        main.addProperty("pressure", Integer.parseInt(place[6]));
        main.addProperty("humidity", Integer.parseInt(place[5]));
        JsonObject condition = new JsonObject();
        condition.addProperty("id", Integer.parseInt(place[10]));
        condition.addProperty("main", place[11]);
        condition.addProperty("description", place[12]);
        condition.addProperty("icon", place[13] + (day ? "d" : "n"));
        JsonArray weather = new JsonArray();
        weather.add(condition);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", num(place[7]));
        // Wind always blows from 270 degrees, with gusts at 1.5 times its speed, rather than
        // measured values.
        wind.addProperty("deg", 270);
        wind.addProperty("gust", Math.round(num(place[7]) * 150) / 100.0);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", Integer.parseInt(place[8]));
        JsonObject reading = new JsonObject();
        reading.addProperty("dt", time);
        reading.add("main", main);
        reading.add("weather", weather);
        reading.add("clouds", clouds);
        reading.add("wind", wind);
        reading.addProperty("visibility", Integer.parseInt(place[9]));
        return reading;
    }

    private static JsonObject coord(String[] place) {
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", num(place[2]));
        coord.addProperty("lon", num(place[3]));
        return coord;
    }

    /**
     * Longitude over 15, rounded to whole hours (139.7 gives 32400 seconds), with no zone
     * boundaries or daylight saving, unlike OpenWeatherMap's offset.
     */
    private static int timezone(String[] place) { return (int) Math.round(num(place[3]) / 15) * 3600; }

    /** Sunrise and sunset (UTC epoch seconds) from the solar declination and hour angle of that day. */
    static long[] sunriseSunset(double lat, double lon, LocalDate date) {
        double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (date.getDayOfYear() + 10) / 365));
        double cosHourAngle = -Math.tan(Math.toRadians(lat)) * Math.tan(declination);
        // The sun is taken at zero altitude with no refraction or equation-of-time term, so times
        // can be minutes off OpenWeatherMap's; past the clamp, halfDay becomes 0 (sunrise equals
        // sunset) or 12 (a whole day of light).
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHourAngle)))) / 15;
        double noon = 12 - lon / 15;
        long midnight = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        return new long[] {midnight + Math.round((noon - halfDay) * 3600), midnight + Math.round((noon + halfDay) * 3600)};
    }

    private static double num(String text) { return Double.parseDouble(text); }

    private static double km(double lat, double lon, String[] place) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(num(place[2]));
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(num(place[3]) - lon) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    // ---- restcountries.com: countries.json

    private static String[] countries(String path) {
        Matcher match = Pattern.compile("/v3\\.1/(region|name)/(.+)").matcher(path);
        if (!match.matches()) return json(404, "{\"status\":404,\"message\":\"Not Found\"}");
        String wanted = match.group(2).toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        try {
            for (JsonElement each : JsonParser.parseString(Files.readString(DATA.resolve("countries.json"))).getAsJsonArray()) {
                JsonObject country = each.getAsJsonObject();
                JsonObject name = country.getAsJsonObject("name");
                boolean hit = match.group(1).equals("region")
                        ? country.get("region").getAsString().equalsIgnoreCase(wanted)
                        : name.get("common").getAsString().toLowerCase(Locale.ROOT).contains(wanted)
                          || name.get("official").getAsString().toLowerCase(Locale.ROOT).contains(wanted);
                if (hit) found.add(country);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return found.isEmpty() ? json(404, "{\"status\":404,\"message\":\"Not Found\"}") : json(200, found);
    }

    // ---- translate.google.com / clients4.google.com: words.tsv, a header of language codes, then one word a row

    private static String[] translate(String host, Map<String, String> query) {
        String text = query.getOrDefault("q", ""), translated = translateWords(text, query.get("sl"), query.get("tl"));
        if (host.startsWith("clients4")) {
            JsonObject sentence = new JsonObject();
            sentence.addProperty("trans", translated);
            sentence.addProperty("orig", text);
            JsonArray sentences = new JsonArray();
            sentences.add(sentence);
            JsonObject reply = new JsonObject();
            reply.add("sentences", sentences);
            reply.addProperty("src", query.get("sl"));
            return json(200, reply);
        }
        JsonArray segment = new JsonArray();
        segment.add(translated);
        segment.add(text);
        JsonArray segments = new JsonArray();
        segments.add(segment);
        JsonArray reply = new JsonArray();
        reply.add(segments);
        reply.add(JsonParser.parseString("null"));
        reply.add(query.get("sl"));
        return json(200, reply);
    }

    private static String translateWords(String text, String from, String to) {
        List<String[]> words = table("words.tsv");
        List<String> languages = List.of(words.get(0));
        int source = languages.indexOf(from), target = languages.indexOf(to);
        StringBuilder out = new StringBuilder();
        Matcher word = Pattern.compile("\\p{L}+|[^\\p{L}]+").matcher(text);
        while (word.find()) {
            String piece = word.group(), result = piece;
            for (String[] row : words.subList(1, words.size())) {
                // Translates word by word from words.tsv, ignoring case and keeping unknown words,
                // spacing and punctuation, rather than translating whole sentences as Google does.
                if (source >= 0 && target >= 0 && row[source].equalsIgnoreCase(piece)) {
                    result = Character.isUpperCase(piece.charAt(0))
                            ? row[target].substring(0, 1).toUpperCase(Locale.ROOT) + row[target].substring(1) : row[target];
                    break;
                }
            }
            out.append(result);
        }
        return out.toString();
    }

    // ---- www.google.com/search?q=FROM to TO distance by MODE: the box RouteInfoFetcher reads for the mode

    private static String[] search(String q) {
        Matcher match = Pattern.compile("(.+) to (.+) distance by (\\w+)").matcher(q.trim());
        String[] from = null, to = null;
        if (match.matches()) {
            for (String[] row : table("places.tsv")) {
                if (row[0].equalsIgnoreCase(match.group(1).trim())) from = row;
                if (row[0].equalsIgnoreCase(match.group(2).trim())) to = row;
            }
        }
        Double speed = match.matches() ? Map.of("driving", 60.0, "transit", 40.0, "walking", 5.0, "cycling", 15.0).get(match.group(3)) : null;
        if (from == null || to == null || speed == null) return html(200, "<div class=\"g\">No results for " + q + "</div>");
        // Uses straight-line distance at a fixed speed per mode, not a route: 120 km by driving at
        // 60 km/h gives 2 hr 0 min.
        double distance = km(num(from[2]), num(from[3]), to);
        long minutes = Math.round(distance / speed * 60);
        String time = (minutes >= 60 ? minutes / 60 + " hr " : "") + minutes % 60 + " min";
        String km = String.format(Locale.US, "%,.1f km", distance);
        switch (match.group(3)) {
            case "transit": return html(200, "<span class=\"tdu-time-delta\">" + time + "</span><span>" + km + "</span>");
            case "walking": return html(200, "<div class=\"UdvAnf\">" + time + "</div><div>" + km + "</div>");
            default: return html(200, "<div class=\"BbbuR uc9Qxb uE1RRc\">" + time + " (" + km + ")</div>");
        }
    }

    // ---- currency-rate site, FROM-TO/?amount=N: rates.tsv = code, units of it per one unit of the base currency

    private static String[] currency(String path, String amountText) {
        Matcher match = Pattern.compile("/([a-zA-Z]+)-([a-zA-Z]+)/?").matcher(path);
        Map<String, Double> rates = new LinkedHashMap<>();
        for (String[] row : table("rates.tsv")) rates.put(row[0], num(row[1]));
        if (!match.matches()) return html(404, "<h1>Not Found</h1>");
        String from = match.group(1).toUpperCase(Locale.ROOT), to = match.group(2).toUpperCase(Locale.ROOT);
        if (!rates.containsKey(from) || !rates.containsKey(to)) return html(404, "<h1>Unknown currency</h1>");
        // Computes a cross rate from the fixed table, not from live rates: with USD 1 and EUR 0.9,
        // USD-EUR gives 0.9, and amount 10 gives 9.0000.
        double rate = rates.get(to) / rates.get(from), amount = num(amountText);
        return html(200, String.format(Locale.US,
                "<h2 class=\"result-box-conversion\">%s %s = <span class=\"amount\">%.4f</span> %s</h2>"
                        + "<div class=\"result-box-c1-c2\"><div>1 %s = %.4f %s</div><div>1 %s = %.4f %s</div></div>",
                amountText, from, amount * rate, to, from, rate, to, to, 1 / rate, from));
    }
}
