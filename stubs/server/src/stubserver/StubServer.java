// Stand-in for the app's backend (POST /Services/...), the weather service (GET /weather), the
// marine API (GET /marine.ashx and its icons), the Twitter timeline (GET /twitter) and the news feed
// search (GET /news) on one loopback port. Data is held in memory, seeded from the JSON files in the
// folder named by system property stubserver.data; every reply is computed from it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * handle sends each request to route, which parses a POST body under /Services into form fields
 * and uploaded files for backend, or answers a GET from the weather, twitter, news, marine and
 * image handlers. Both branches run while holding this object's lock, so the in-memory JSON arrays
 * and maps that the tag and add calls extend are never touched by two requests at once. A reply is
 * either a JsonElement, sent as JSON, or raw bytes. A RuntimeException becomes status 400, and a
 * null reply becomes 404. New ids come from nextId, and nearness compares km() against radius_km
 * from settings.json.
 */
public class StubServer {
    static final Gson GSON = new Gson();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern IMAGE = Pattern.compile("/images/(\\w+)\\.jpg");
    private static final Pattern ICON = Pattern.compile("/icons/([0-4])\\.png");
    private static final String[] SIGHT_KEYS = {"id", "type", "comment", "species", "length", "number_of_shark",
            "address", "from_date", "to_date", "from_time", "to_time", "latitude", "longitude"};
    private static final String[] BEACH_KEYS = {"id", "beach_name", "address", "latitude", "longitude"};
    private static final String[] CLOSED_KEYS = {"id", "beach_name", "address", "from_date", "to_date", "from_time", "to_time",
            "latitude", "longitude"};
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("sight_shark", "Shark Sighted");
        TYPES.put("attack_shark", "Shark Attack");
        TYPES.put("sight_whale", "Whale Sighted");
        TYPES.put("bait_ball", "Bait Ball Sighted");
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject settings, tweets;
    private final JsonArray countries, states, places, emergency, users, ocean, wildlife, news, patrolled, closed;
    private final JsonArray transactions = new JsonArray();
    private final Map<String, JsonObject> pushes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private String appVersion;

    private StubServer(int port) throws IOException {
        File dir = new File(System.getProperty("stubserver.data", "stubs/server/data"));
        JsonObject geo = load(dir, "geo.json"), reports = load(dir, "reports.json");
        settings = load(dir, "settings.json");
        tweets = load(dir, "tweets.json").getAsJsonObject("timelines");
        users = load(dir, "users.json").getAsJsonArray("users");
        news = load(dir, "news.json").getAsJsonArray("entries");
        countries = geo.getAsJsonArray("countries");
        states = geo.getAsJsonArray("states");
        places = geo.getAsJsonArray("places");
        emergency = geo.getAsJsonArray("emergency");
        ocean = reports.getAsJsonArray("ocean");
        wildlife = reports.getAsJsonArray("wildlife");
        patrolled = load(dir, "patrolled_beaches.json").getAsJsonArray("patrolled");
        closed = load(dir, "closed_beaches.json").getAsJsonArray("closedBeaches");
        appVersion = s(settings, "app_version");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    /** The latest push registration of a device (registration_id, app_version, latitude, longitude), or null. */
    public synchronized JsonObject registration(String device) {
        return pushes.get(device);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = route(ex);
        } catch (RuntimeException e) {
            status = 400;
            reply = o("error", String.valueOf(e));
        }
        if (reply == null) {
            status = 404;
            reply = o("error", "not found");
        }
        boolean image = reply instanceof byte[];
        byte[] out = image ? (byte[]) reply : GSON.toJson((JsonElement) reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", image ? "image/jpeg" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        if (method.equals("POST") && path.startsWith("/Services")) {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            read(ex, p, files);
            synchronized (this) {
                return backend(path.substring(9).replaceFirst("^/+", ""), p, files);
            }
        }
        if (!method.equals("GET")) {
            return null;
        }
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        synchronized (this) {
            if (path.equals("/weather")) {
                return weather(q);
            }
            if (path.equals("/twitter")) {
                return twitter(v(q, "screen_name").trim());
            }
            if (path.equals("/news")) {
                return news(v(q, "q"));
            }
            if (path.equals("/marine.ashx")) {
                String[] at = v(q, "q").split(",");
                return !v(q, "key").equals(s(settings, "tide_api_key")) ? Marine.refusal() : Marine.report(Double.parseDouble(at[0]),
                        Double.parseDouble(at[1]), v(q, "tide").equals("yes"), Calendar.getInstance(), url() + "icons/");
            }
            Matcher m = IMAGE.matcher(path), icon = ICON.matcher(path);
            return m.matches() ? images.get(m.group(1)) : icon.matches() ? Marine.icon(Integer.parseInt(icon.group(1))) : null;
        }
    }

    private JsonElement backend(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "search_location":
                String text = v(p, "search_text").trim().toLowerCase(Locale.ROOT);
                return o("locationarr", select(places, x -> s(x, "name").toLowerCase(Locale.ROOT).contains(text),
                        "id", "name", "latitude", "longitude"));
            case "tap_service":
                return o("locationresponse", pick(nearest(num(p, "latitude"), num(p, "longitude")), "id", "name"));
            case "scan_ocean":
                return scanOcean(num(p, "latitude"), num(p, "longitude"));
            case "current_alerts":
                return currentAlerts(num(p, "latitude"), num(p, "longitude"));
            case "tag_a_shark":
            case "tag_a_shark_for_new_version":
                return tagShark(p);
            case "push_register":
            case "push_register_for_new_version":
                String device = v(p, "android_device_id");
                if (device.isEmpty()) {
                    return o("is_success", false, "message", "android_device_id is required");
                }
                pushes.put(device, o("registration_id", v(p, "registration_id"), "app_version", v(p, "app_version"),
                        "latitude", v(p, "latitude"), "longitude", v(p, "longitude")));
                return o("is_success", true);
            case "get_app_version":
                return o("is_success", true, "version", appVersion);
            case "getTideApiKey":
                return o("is_success", true, "key", s(settings, "tide_api_key"));
            case "login":
                JsonObject u = user("email", v(p, "email"));
                return u != null && s(u, "password").equalsIgnoreCase(v(p, "password").trim())
                        ? registration(1, "Login successful", u) : registration(3, "Invalid e-mail or password", null);
            case "forgot_password":
                return user("email", v(p, "email")) != null
                        ? registration(1, "A password reset mail has been sent to " + v(p, "email").trim(), null)
                        : registration(3, "This e-mail address is not registered", null);
            case "":
                return user("user_id", v(p, "userid")) != null
                        ? registration(1, "Logged out successfully", null) : registration(3, "Unknown user", null);
            case "registration":
                return register(p);
            case "change_password":
                u = user("user_id", v(p, "userid"));
                if (u == null || !s(u, "password").equalsIgnoreCase(v(p, "old_password").trim())) {
                    return registration(3, "Old password is incorrect", null);
                }
                u.addProperty("password", v(p, "new_password").trim().toLowerCase(Locale.ROOT));
                return registration(1, "Password changed successfully", u);
            case "country_list":
                return list(select(countries, x -> true, "id", "name"));
            case "state_list":
                return list(select(states, x -> s(x, "country_id").equals(v(p, "country_id")), "id", "name"));
            case "city_list":
                return list(select(places, x -> s(x, "state_id").equals(v(p, "state_id")), "id", "name"));
            case "get_country_list":
                String search = v(p, "search_text").trim().toLowerCase(Locale.ROOT);
                return list(select(countries, x -> s(x, "name").toLowerCase(Locale.ROOT).contains(search), "id", "name"));
            case "get_emergency_info":
                return list(select(emergency, x -> s(x, "country_id").equals(v(p, "country_id")),
                        "police", "ambulance", "fire", "water_police", "more_info"));
            case "save_transaction":
                transactions.add(o("metadataid", v(p, "metadataid"), "deviceId", v(p, "deviceId"), "amount", v(p, "amount")));
                return o("is_success", true, "message", "Transaction saved");
            case "check_transaction":
                return o("is_success", true, "message", "Not paid", "tide_api_key", s(settings, "tide_api_key"),
                        "paymentinfo", o("status", "unpaid"));
            case "tag_wildlife":
                return tagWildlife(p, files.get("file"));
            case "scan_wildlives":
                double lat = num(p, "latitude"), lng = num(p, "longitude");
                return list(select(wildlife, x -> near(x, lat, lng),
                        "id", "address", "from_date", "from_time", "comment", "species", "image"));
            case "patrolled_beach":
                return o("patrolledBeaches", patrolledBeaches(p));
            case "add_patrolled_beach":
                return addPatrolledBeach(p);
            case "closed_beach":
                JsonObject at = find(places, x -> s(x, "id").equals(v(p, "city_id").trim()));
                double cLat = at == null ? num(p, "latitude") : at.get("latitude").getAsDouble();
                double cLng = at == null ? num(p, "longitude") : at.get("longitude").getAsDouble();
                List<JsonElement> found = new ArrayList<>();
                select(closed, x -> near(x, cLat, cLng), CLOSED_KEYS).forEach(found::add);
                // Soonest closure first.
                found.sort(Comparator.comparing(x -> s(x.getAsJsonObject(), "from_date") + s(x.getAsJsonObject(), "from_time")));
                return o("closedBeaches", found);
            case "add_closed_beach":
                return addClosedBeach(p);
            default:
                return null;
        }
    }

    /** The patrolled beaches of the city city_id, or else those near the point, nearest first. */
    private JsonArray patrolledBeaches(Map<String, String> p) {
        String city = v(p, "city_id");
        if (!city.isEmpty()) {
            return select(patrolled, x -> s(x, "city_id").equals(city), BEACH_KEYS);
        }
        double lat = num(p, "latitude"), lng = num(p, "longitude");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : select(patrolled, x -> near(x, lat, lng), BEACH_KEYS)) {
            found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparingDouble(x -> km(x, lat, lng)));
        return GSON.toJsonTree(found).getAsJsonArray();
    }

    /** Stores a beach in the city nearest its place. */
    private JsonObject addPatrolledBeach(Map<String, String> p) {
        String name = v(p, "beach_name").trim(), address = v(p, "address").trim();
        if (name.isEmpty() || address.isEmpty()) {
            return o("is_success", false, "message", "Beach name and address are required");
        }
        double lat = num(p, "latitude"), lng = num(p, "longitude");
        int id = nextId(patrolled, "id");
        patrolled.add(o("id", id, "beach_name", name, "address", address, "latitude", lat, "longitude", lng,
                "city_id", s(nearest(lat, lng), "id")));
        return o("is_success", true, "message", "Patrolled beach added successfully", "id", id);
    }

    /** Stores a closed beach from the add form; every field is required. */
    private JsonObject addClosedBeach(Map<String, String> p) {
        JsonObject beach = o("id", nextId(closed, "id"));
        for (int i = 1; i < CLOSED_KEYS.length; i++) {
            String value = v(p, CLOSED_KEYS[i]).trim();
            if (value.isEmpty()) {
                return o("is_success", false, "message", CLOSED_KEYS[i] + " is required");
            }
            beach.addProperty(CLOSED_KEYS[i], value);
        }
        beach.addProperty("latitude", num(p, "latitude"));
        beach.addProperty("longitude", num(p, "longitude"));
        closed.add(beach);
        return o("is_success", true, "message", "Closed beach added successfully", "id", s(beach, "id"));
    }

    private JsonObject scanOcean(double lat, double lng) {
        JsonObject shark = o("sights", reports("sight_shark", lat, lng), "attacks", reports("attack_shark", lat, lng));
        return o("scanocean", o("shark", shark, "whale", o("sights", reports("sight_whale", lat, lng)),
                "baitball", o("sights", reports("bait_ball", lat, lng))));
    }

    private JsonArray reports(String kind, double lat, double lng) {
        return select(ocean, x -> s(x, "kind").equals(kind) && near(x, lat, lng), SIGHT_KEYS);
    }

    /** Stored ocean reports near the point, newest first, one {date: [alerts]} object per from_date. */
    private JsonObject currentAlerts(double lat, double lng) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ocean) {
            if (near(e.getAsJsonObject(), lat, lng)) {
                found.add(0, e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject x) -> s(x, "from_date") + s(x, "from_time")).reversed());
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject x : found) {
            JsonObject alert = pick(x, SIGHT_KEYS);
            // The texts CurrentAlertDialog tells apart; an attack is any other text.
            alert.addProperty("type", s(x, "kind").equals("bait_ball") ? "bait ball sighted" : TYPES.get(s(x, "kind")) + " at");
            // The app shows to_date and to_time as the alert's date and time: a report with no end is dated by its start.
            if (s(x, "to_date").isEmpty()) {
                alert.addProperty("to_date", s(x, "from_date"));
                alert.addProperty("to_time", s(x, "from_time"));
            }
            days.computeIfAbsent(s(x, "from_date"), d -> new JsonArray()).add(alert);
        }
        JsonArray out = new JsonArray();
        days.forEach((day, alerts) -> out.add(o(day, alerts)));
        return o("currentalerts", out);
    }

    private JsonObject tagShark(Map<String, String> p) {
        JsonObject city = find(places, x -> s(x, "id").equals(v(p, "city_id").trim()));
        String kind = v(p, "param"), type = TYPES.get(kind);
        if (city == null || type == null) {
            return o("is_success", false, "message", city == null ? "Location not recognised" : "Unknown param " + kind);
        }
        int id = nextId(ocean, "id");
        ocean.add(stamped(o("id", id, "kind", kind, "type", type, "comment", v(p, "comment"), "species", v(p, "species"),
                "length", v(p, "length"), "number_of_shark", v(p, "number_of_shark"), "address", s(city, "name"),
                "to_date", "", "to_time", "", "latitude", num(p, "latitude"), "longitude", num(p, "longitude"))));
        return o("is_success", true, "message", "Tag added successfully", "id", id);
    }

    private JsonObject tagWildlife(Map<String, String> p, byte[] image) {
        JsonObject city = find(places, x -> s(x, "id").equals(v(p, "city_id").trim()));
        if (city == null || v(p, "species").trim().isEmpty()) {
            return o("is_success", false, "message", city == null ? "Location not recognised, please tap again" : "Please enter the species");
        }
        String id = String.valueOf(nextId(wildlife, "id"));
        boolean hasImage = image != null && image.length > 0;
        if (hasImage) {
            images.put(id, image);
        }
        wildlife.add(stamped(o("id", id, "address", s(city, "name"), "comment", v(p, "comment"), "species", v(p, "species"),
                "image", hasImage ? url() + "images/" + id + ".jpg" : "", "latitude", num(p, "latitude"), "longitude", num(p, "longitude"))));
        return o("is_success", true, "message", "Wildlife sight tagged successfully");
    }

    private JsonObject register(Map<String, String> p) {
        String name = v(p, "name").trim(), email = v(p, "email").trim(), hash = v(p, "password").trim();
        if (name.isEmpty() || email.isEmpty() || hash.isEmpty()) {
            return registration(5, "Name, e-mail and password are required", null);
        }
        if (user("email", email) != null) {
            return registration(5, "This e-mail address is already registered", null);
        }
        JsonObject u = o("user_id", String.valueOf(nextId(users, "user_id")), "name", name, "email", email,
                "password", hash.toLowerCase(Locale.ROOT), "mobile_no", v(p, "mobile_no"), "address", v(p, "address"),
                "country_id", v(p, "country_id"), "state_id", v(p, "state_id"), "city_id", v(p, "city_id"));
        users.add(u);
        return registration(1, "Registered successfully", u);
    }

    private static JsonObject registration(int code, String message, JsonObject user) {
        JsonObject r = o("response_code", code, "response_message", message);
        if (user != null) {
            r.add("response_data", o("profile_details", pick(user, "user_id")));
        }
        return r;
    }

    private JsonObject user(String key, String value) {
        return find(users, x -> s(x, key).equalsIgnoreCase(value.trim()));
    }

    private JsonElement weather(Map<String, String> q) {
        JsonObject place;
        double lat, lon;
        if (q.containsKey("q")) {
            String name = v(q, "q").trim().toLowerCase(Locale.ROOT);
            place = name.isEmpty() ? null : find(places, x -> !s(x, "weather").equals("false")
                    && s(x, "name").toLowerCase(Locale.ROOT).contains(name));
            if (place == null) {
                return null;
            }
            lat = place.get("latitude").getAsDouble();
            lon = place.get("longitude").getAsDouble();
        } else {
            lat = num(q, "lat");
            lon = num(q, "lon");
            place = nearest(lat, lon);
        }
        JsonObject state = find(states, x -> s(x, "id").equals(s(place, "state_id")));
        JsonObject country = state == null ? null : find(countries, x -> s(x, "id").equals(s(state, "country_id")));
        return Weather.report(s(place, "name"), country == null ? "" : s(country, "name"), lat, lon, Calendar.getInstance(),
                v(q, "u").equals("c"));
    }

    /** The account's stored tweets, newest first, each with its author's name and screen name. */
    private JsonArray twitter(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : tweets.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                JsonObject account = e.getValue().getAsJsonObject();
                for (JsonElement t : account.getAsJsonArray("tweets")) {
                    JsonObject tweet = pick(t.getAsJsonObject(), "created_at", "text");
                    tweet.add("user", o("name", s(account, "name"), "screen_name", e.getKey()));
                    found.add(tweet);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject t) -> s(t, "created_at")).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** The feed search: the stored entries whose title or snippet holds every word of the query. */
    private JsonObject news(String query) {
        String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        return o("entries", select(news, x -> {
            String text = (s(x, "title") + " " + s(x, "snippet")).toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!text.contains(w)) {
                    return false;
                }
            }
            return true;
        }, "title", "snippet", "link"));
    }

    private JsonObject nearest(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : places) {
            if (best == null || km(e.getAsJsonObject(), lat, lng) < km(best, lat, lng)) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private boolean near(JsonObject x, double lat, double lng) {
        return km(x, lat, lng) <= settings.get("radius_km").getAsDouble();
    }

    private static double km(JsonObject x, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(x.get("latitude").getAsDouble());
        double dLng = Math.toRadians(x.get("longitude").getAsDouble() - lng);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** Adds from_date and from_time (now, in the formats of settings.json). */
    private JsonObject stamped(JsonObject x) {
        Date now = new Date();
        x.addProperty("from_date", new SimpleDateFormat(s(settings, "date_format"), Locale.ENGLISH).format(now));
        x.addProperty("from_time", new SimpleDateFormat(s(settings, "time_format"), Locale.ENGLISH).format(now));
        return x;
    }

    private static JsonObject list(JsonArray data) {
        return o("is_success", true, "message", data.size() == 0 ? "No data found" : "Success", "data", data);
    }

    private static JsonArray select(JsonArray a, Predicate<JsonObject> keep, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(pick(e.getAsJsonObject(), keys));
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray a, Predicate<JsonObject> match) {
        for (JsonElement e : a) {
            if (match.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject x, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, x.get(k));
        }
        return out;
    }

    private static int nextId(JsonArray a, String key) {
        int max = 0;
        for (JsonElement e : a) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    static JsonObject o(Object... keysAndValues) {
        JsonObject x = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            x.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return x;
    }

    private static String s(JsonObject x, String key) {
        JsonElement e = x.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static double num(Map<String, String> p, String key) {
        return Double.parseDouble(v(p, key).trim());
    }

    private static JsonObject load(File dir, String name) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, name)), UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Fills p (and files) from a multipart body or else from a key=value&... body. */
    private static void read(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String body = new String(buf.toByteArray(), ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = BOUNDARY.matcher(type);
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !b.find()) {
            p.putAll(form(body));
            return;
        }
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (n.find()) {
                String data = part.substring(h + 4, Math.max(h + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)));
                if (part.substring(0, h).contains("filename=")) {
                    files.put(n.group(1), data.getBytes(ISO_8859_1));
                } else {
                    p.put(n.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return p;
    }

    /** URL-decodes a value unless it was sent raw (has a space or a stray %). */
    private static String decode(String s) {
        try {
            return s.indexOf(' ') >= 0 ? s : URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
