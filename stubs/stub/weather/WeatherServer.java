// Stand-in for the weather API server that the app's WeatherService talks to;
// answers from weather-data.json.
package stub.weather;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WeatherServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String UNKNOWN = "未知城市";
    private static JsonObject data;
    private static HttpServer server;

    public static synchronized void start(int port) {
        if (server != null) return;
        try (InputStream in = WeatherServer.class.getResourceAsStream("weather-data.json")) {
            if (in == null) throw new IllegalStateException("weather-data.json not found");
            data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "weather-stub");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.createContext("/", WeatherServer::handle);
            // started from a daemon thread so the dispatcher thread is a daemon too
            CompletableFuture.runAsync(s::start, pool).join();
            server = s;
        } catch (BindException e) {
            // another copy of this class (other class loader) already serves the port
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // like the API, it answers only requests that carry the app's TOKEN header
            if (!"TOKEN".equals(ex.getRequestHeaders().getFirst("TOKEN"))) {
                ex.sendResponseHeaders(401, -1);
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject out;
            switch (ex.getRequestURI().getPath()) {
                case "/simpleWeather/query" -> out = resultEnvelope(on(city(q.get("city")), WeatherServer::simple));
                case "/v1/weather/hour" -> out = dataEnvelope(on(city(field(body(ex), "areaCode")), WeatherServer::hourly), UNKNOWN);
                case "/v1/weather/day" -> out = dataEnvelope(days(body(ex)), UNKNOWN);
                case "/v1/weather/location/search" -> out = dataEnvelope(search(field(body(ex), "keyword")), UNKNOWN);
                case "/calendar/day" -> out = dataEnvelope(calendar(q.get("date")), "日期错误");
                case "/simpleWeather/life" -> out = resultEnvelope(on(city(q.get("city")), WeatherServer::life));
                case "/v1/weather/air/hour" -> out = dataEnvelope(on(city(field(body(ex), "city")), WeatherServer::airHour), UNKNOWN);
                case "/environment/air/cityair" -> out = resultEnvelope(on(city(q.get("city")), WeatherServer::cityAir));
                case "/environment/air/pm" -> out = resultEnvelope(on(city(q.get("city")), c -> arr(c.get("pm").deepCopy())));
                case "/v1/weather/alarm" -> out = dataEnvelope(on(city(field(body(ex), "areaCode")),
                        c -> obj("alarms", c.has("alarms") ? c.get("alarms").deepCopy() : new JsonArray())), UNKNOWN);
                default -> {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
            }
            byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    private static JsonObject resultEnvelope(JsonElement result) {
        return result == null ? obj("reason", "查询不到该城市的信息", "result", JsonNull.INSTANCE, "error_code", 207301)
                : obj("reason", "查询成功", "result", result, "error_code", 0);
    }

    private static JsonObject dataEnvelope(JsonElement payload, String error) {
        return payload == null ? obj("code", 404, "msg", error, "data", JsonNull.INSTANCE)
                : obj("code", 0, "msg", "ok", "data", payload);
    }

    private static JsonElement on(JsonObject city, Function<JsonObject, JsonElement> f) {
        return city == null ? null : f.apply(city);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            if (kv[i + 1] instanceof JsonElement e) o.add(k, e);
            else if (kv[i + 1] instanceof Number n) o.addProperty(k, n);
            else o.addProperty(k, String.valueOf(kv[i + 1]));
        }
        return o;
    }

    private static JsonArray arr(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static JsonObject body(HttpExchange ex) {
        try {
            JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String field(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    // by id, or by district name (for municipalities the province name is the same)
    private static JsonObject city(String key) {
        JsonObject cities = data.getAsJsonObject("cities");
        if (key == null) return null;
        if (cities.has(key)) return cities.getAsJsonObject(key);
        for (JsonElement c : cities.asMap().values()) {
            if (key.equals(str(c, "d"))) return c.getAsJsonObject();
        }
        return null;
    }

    // day pattern entry [text, dayCode, nightCode, high, low], cycled by epoch day
    private static JsonArray pattern(JsonObject c, LocalDate d) {
        JsonArray days = c.getAsJsonArray("days");
        // Every forecast replays this fixed list rather than real forecast data: with four
        // entries, epoch day 20000 takes entry 0 and the next day takes entry 1.
        return days.get(Math.floorMod(d.toEpochDay(), days.size())).getAsJsonArray();
    }

    // AQI stays within +-6 of the city's base, so its band is stable
    private static int dayAqi(JsonObject c, LocalDate d) {
        return c.get("aqi").getAsInt() + Math.floorMod(d.toEpochDay() * 7, 13) - 6;
    }

    private static String quality(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染"
                : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染";
    }

    private static String week(LocalDate d) {
        return WEEK[d.getDayOfWeek().getValue() - 1];
    }

    private static JsonElement simple(JsonObject c) {
        JsonArray future = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            JsonArray p = pattern(c, d);
            future.add(obj("date", d, "temperature", p.get(4).getAsInt() + "/" + p.get(3).getAsInt(),
                    "weather", p.get(0).getAsString(),
                    "wid", obj("day", p.get(1).getAsString(), "night", p.get(2).getAsString())));
        }
        return obj("realtime", obj("temperature", str(c, "temp"), "info", str(c, "info"), "wid", str(c, "wid")),
                "future", future);
    }

    // 24 whole hours from now; none for a city without hourly data
    private static List<LocalDateTime> next24(JsonObject c) {
        List<LocalDateTime> list = new ArrayList<>();
        LocalDateTime t0 = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; c.has("hours") && i < 24; i++) list.add(t0.plusHours(i));
        return list;
    }

    // temp offset by 3-hour block of the day
    private static JsonElement hourly(JsonObject c) {
        JsonArray list = new JsonArray();
        for (LocalDateTime t : next24(c)) {
            int temp = c.get("temp").getAsInt() + c.getAsJsonArray("hours").get(t.getHour() / 3).getAsInt();
            list.add(obj("data_time", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "temp", String.valueOf(temp), "code", str(c, "wid")));
        }
        return obj("hourly_fcsts", list);
    }

    private static JsonElement airHour(JsonObject c) {
        JsonArray list = new JsonArray();
        for (LocalDateTime t : next24(c)) {
            int aqi = c.get("aqi").getAsInt() + Math.floorMod(t.getHour() * 5, 13) - 6;
            list.add(obj("data_time", t.format(DateTimeFormatter.ofPattern("HH:mm")), "aqi", aqi));
        }
        return obj("aqi_hourly_fcst", list);
    }

    private static JsonElement days(JsonObject req) {
        if (req == null || !req.has("locations") || !req.get("locations").isJsonArray()) return null;
        JsonArray records = new JsonArray();
        for (JsonElement el : req.getAsJsonArray("locations")) {
            JsonObject loc = el.isJsonObject() ? el.getAsJsonObject() : null;
            JsonObject c = city(field(loc, "areaCode"));
            if (c == null) continue;
            int n = 7;
            try {
                n = Integer.parseInt(field(loc, "days"));
            } catch (NumberFormatException ignored) {
            }
            JsonArray daily = new JsonArray();
            for (int i = 0; i < Math.min(n, 15); i++) {
                LocalDate d = LocalDate.now().plusDays(i);
                JsonArray p = pattern(c, d);
                daily.add(obj("date", d, "week", week(d), "high", p.get(3).getAsString(), "low", p.get(4).getAsString(),
                        "code_day", p.get(1).getAsString(), "aqi", obj("aqi", String.valueOf(dayAqi(c, d)))));
            }
            records.add(obj("location", obj("name", str(c, "d")),
                    "realtime", obj("code", str(c, "wid"), "temp", str(c, "temp")), "daily_fcsts", daily));
        }
        return records.isEmpty() ? null : obj("records", records);
    }

    private static JsonElement search(String keyword) {
        if (keyword == null) return null;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("cities").entrySet()) {
            String p = str(e.getValue(), "p"), d = str(e.getValue(), "d");
            if (!keyword.isBlank() && (p.contains(keyword) || d.contains(keyword))) {
                list.add(obj("id", e.getKey(), "province", p, "district", d));
            }
        }
        return obj("locations", list);
    }

    // almanac texts picked by day of year
    private static JsonElement calendar(String date) {
        LocalDate d;
        try {
            d = LocalDate.parse(date);
        } catch (RuntimeException e) {
            return null;
        }
        JsonArray list = data.getAsJsonArray("almanac");
        JsonObject o = obj("date", d, "weekday", week(d), "year-month", d.format(DateTimeFormatter.ofPattern("yyyy-MM")));
        list.get(d.getDayOfYear() % list.size()).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return obj("data", o);
    }

    private static JsonElement life(JsonObject c) {
        JsonObject life = new JsonObject();
        c.getAsJsonObject("life").entrySet().forEach(e -> life.add(e.getKey(), obj("v", e.getValue())));
        return obj("life", life);
    }

    // lastTwoWeeks "1".."7" run from today-6 ("1") up to today ("7")
    private static JsonElement cityAir(JsonObject c) {
        LocalDate today = LocalDate.now();
        JsonObject weeks = new JsonObject();
        for (int k = 1; k <= 7; k++) weeks.add(String.valueOf(k), aqiEntry(c, today.minusDays(7 - k)));
        return arr(obj("citynow", aqiEntry(c, today), "lastTwoWeeks", weeks));
    }

    private static JsonObject aqiEntry(JsonObject c, LocalDate d) {
        int aqi = dayAqi(c, d);
        return obj("AQI", aqi, "date", d, "quality", quality(aqi));
    }
}
