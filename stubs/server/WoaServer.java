// Stand-in for the works-of-art API (IdArtNetworkService): serves stubs/server/woa-data.json on 127.0.0.1.
// Run from the repository root: java -cp ~/.m2/repository/com/google/code/gson/gson/2.13.1/gson-2.13.1.jar stubs/server/WoaServer.java [port=8089] [dataDir=stubs/server] [assetsDir=src/main/assets]
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.*;

/**
 * Serves work-of-art records, loaded from woa-data.json and sorted by woa_id, as JSON over HTTP on
 * the loopback address, accepting only GET requests under the works-of-art prefix. main fills the
 * shared static state (works, dataDir, assetsDir) before the server starts, and handle then routes
 * each path. The routes are image files, a country listing, a search, a single work in detail, and
 * that work's image links. Listings pass through page, which returns 1-based pages with a total
 * and first, previous, next and last links. A search keeps a work only when every given criterion
 * holds, and tag criteria are expanded through the vocabulary files in assetsDir to the
 * international codes of the selected ids and all their descendants. Failures are answered by
 * error as JSON carrying error_code and error_message.
 */
public class WoaServer {
    static final String PREFIX = "/works-of-art/v1/";
    static final String[] SUMMARY = {"woa_id", "title", "height", "width", "weight", "depth", "diameter", "status", "country", "period"};
    // search parameter -> {data field, vocabulary file}; the app sends tag ids of that vocabulary
    static final Map<String, String[]> TAG_PARAMS = Map.of(
            "objectType", new String[]{"type_object", "object.json"},
            "mediums", new String[]{"mediums", "medium.json"},
            "descriptions", new String[]{"descriptions", "description.json"},
            "materials", new String[]{"materials", "material.json"},
            "shape", new String[]{"shape", "shape.json"},
            "signatureState", new String[]{"signature_state", "state_of_signature.json"},
            "signaturePosition", new String[]{"signature_location", "location_of_signature.json"});
    static final Set<String> TAG_FIELDS = Set.of("type_object", "mediums", "descriptions", "materials", "colours",
            "shape", "signature_state", "signature_location", "description_sbj", "part_of_group", "technical_executions");

    static List<JsonObject> works;
    static Path dataDir, assetsDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        assetsDir = Paths.get(args.length > 2 ? args[2] : "src/main/assets");
        JsonObject data = JsonParser.parseString(Files.readString(dataDir.resolve("woa-data.json"))).getAsJsonObject();
        works = new ArrayList<>();
        data.getAsJsonArray("works").forEach(w -> works.add(w.getAsJsonObject()));
        works.sort(Comparator.comparingInt(w -> w.get("woa_id").getAsInt()));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, WoaServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("WoaServer: " + works.size() + " works at http://127.0.0.1:" + port + PREFIX);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX;
            if (!ex.getRequestMethod().equals("GET")) {
                error(ex, 405, "method not allowed");
            } else if (p.length == 2 && p[0].equals("images")) {
                Path f = dataDir.resolve("images").resolve(p[1]);
                if (p[1].contains("..") || !Files.isRegularFile(f)) { error(ex, 404, "no image " + p[1]); return; }
                send(ex, 200, p[1].endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f));
            } else if (p.length == 1 && p[0].equals("items")) {
                String country = q.get("country");
                if (country == null) { error(ex, 400, "country is required"); return; }
                page(ex, base, "items", q, works.stream().filter(w -> country.equalsIgnoreCase(str(w, "country"))).toList());
            } else if (p.length == 2 && p[0].equals("items") && p[1].equals("search")) {
                page(ex, base, "items/search", q, works.stream().filter(w -> matches(w, q)).toList());
            } else if ((p.length == 2 || p.length == 3 && p[2].equals("images")) && p[0].equals("items")) {
                JsonObject w = works.stream().filter(x -> x.get("woa_id").getAsString().equals(p[1])).findFirst().orElse(null);
                if (w == null) { error(ex, 404, "no work of art " + p[1]); return; }
                if (p.length == 2) { json(ex, 200, detail(w, base)); return; }
                JsonArray images = new JsonArray();
                for (String url : imageUrls(w, base)) images.add(obj("_links", obj("self", obj("href", new JsonPrimitive(url)))));
                json(ex, 200, obj("_embedded", obj("images", images)));
            } else {
                error(ex, 404, "no such path");
            }
        } catch (NumberFormatException e) {
            error(ex, 400, "bad number: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, 500, String.valueOf(e));
        }
    }

    /** One page of a list, with the total and the HAL links; pages are 1-based. */
    static void page(HttpExchange ex, String base, String path, Map<String, String> q, List<JsonObject> found) throws IOException {
        int page = Integer.parseInt(q.getOrDefault("page", "1")), size = Integer.parseInt(q.getOrDefault("size", "20"));
        if (page < 1 || size < 1) { error(ex, 400, "page and size must be at least 1"); return; }
        JsonArray items = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(w -> items.add(summary(w, base)));
        int last = Math.max(1, (found.size() + size - 1) / size);
        String url = base + path;
        JsonObject links = new JsonObject();
        links.add("self", link(url, q, page));
        links.add("first", link(url, q, 1));
        if (page > 1) links.add("previous", link(url, q, page - 1));
        if (page < last) links.add("next", link(url, q, page + 1));
        links.add("last", link(url, q, last));
        JsonObject r = new JsonObject();
        r.addProperty("total", found.size());
        r.add("_embedded", obj("works_of_art", items));
        r.add("_links", links);
        json(ex, 200, r);
    }

    static JsonObject link(String url, Map<String, String> q, int page) {
        Map<String, String> m = new TreeMap<>(q);
        m.put("page", String.valueOf(page));
        String qs = m.entrySet().stream().map(e -> enc(e.getKey()) + "=" + enc(e.getValue())).collect(Collectors.joining("&"));
        return obj("href", new JsonPrimitive(url + "?" + qs));
    }

    /** The fields of a work in a list: the summary values, the artists and the thumbnail (first image). */
    static JsonObject summary(JsonObject w, String base) {
        JsonObject r = new JsonObject();
        for (String k : SUMMARY) if (w.has(k)) r.add(k, w.get(k));
        embed(r, w, base);
        return r;
    }

    static void embed(JsonObject r, JsonObject w, String base) {
        r.add("_embedded", obj("artists", w.has("artists") ? w.get("artists") : new JsonArray()));
        List<String> images = imageUrls(w, base);
        r.add("_links", images.isEmpty() ? new JsonObject() : obj("thumbnail", obj("href", new JsonPrimitive(images.get(0)))));
    }

    /** Every field of the work, its tag codes as {"international_code": code} objects. */
    static JsonObject detail(JsonObject w, String base) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : w.entrySet()) {
            if (e.getKey().equals("artists") || e.getKey().equals("images")) continue;
            if (!TAG_FIELDS.contains(e.getKey())) { r.add(e.getKey(), e.getValue()); continue; }
            if (e.getValue().isJsonArray()) {
                JsonArray a = new JsonArray();
                e.getValue().getAsJsonArray().forEach(c -> a.add(obj("international_code", c)));
                r.add(e.getKey(), a);
            } else {
                r.add(e.getKey(), obj("international_code", e.getValue()));
            }
        }
        r.addProperty("immagini_num", imageUrls(w, base).size());
        embed(r, w, base);
        return r;
    }

    static List<String> imageUrls(JsonObject w, String base) {
        List<String> r = new ArrayList<>();
        if (w.has("images")) w.getAsJsonArray("images").forEach(i -> r.add(base + "images/" + i.getAsString()));
        return r;
    }

    /** Every criterion given must hold; a comma list holds when one of its values does. */
    static boolean matches(JsonObject w, Map<String, String> q) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            List<String> values = Arrays.stream(e.getValue().split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
            String[] tag = TAG_PARAMS.get(e.getKey());
            boolean ok = switch (e.getKey()) {
                case "page", "size" -> true;
                case "country" -> values.stream().anyMatch(v -> v.equalsIgnoreCase(str(w, "country")));
                case "title" -> contains(str(w, "title"), e.getValue());
                case "artist" -> w.has("artists") && StreamSupport.stream(w.getAsJsonArray("artists").spliterator(), false)
                        .map(JsonElement::getAsJsonObject)
                        .anyMatch(a -> contains(str(a, "first_name") + " " + str(a, "last_name"), e.getValue()));
                case "markingText" -> contains(str(w, "marking"), e.getValue());
                case "markingLocation" -> contains(str(w, "marking_location"), e.getValue());
                default -> tag != null && hasTag(w, tag[0], codesOf(tag[1], values));
            };
            if (!ok) return false;
        }
        return true;
    }

    static boolean hasTag(JsonObject w, String field, Set<String> codes) {
        JsonElement v = w.get(field);
        if (v == null || v.isJsonNull()) return false;
        if (!v.isJsonArray()) return codes.contains(v.getAsString());
        for (JsonElement c : v.getAsJsonArray()) if (codes.contains(c.getAsString())) return true;
        return false;
    }

    /** The international codes of the given vocabulary ids and of all their descendants. */
    static Set<String> codesOf(String file, List<String> ids) {
        Set<String> codes = new HashSet<>();
        try {
            JsonArray roots = JsonParser.parseString(Files.readString(assetsDir.resolve(file))).getAsJsonObject().getAsJsonArray("artworks");
            collect(roots, new HashSet<>(ids), false, codes);
        } catch (IOException e) {
            System.err.println("WoaServer: no vocabulary " + assetsDir.resolve(file));
        }
        return codes;
    }

    static void collect(JsonArray tags, Set<String> ids, boolean selected, Set<String> codes) {
        if (tags == null) return;
        for (JsonElement t : tags) {
            JsonObject o = t.getAsJsonObject();
            boolean sel = selected || ids.contains(o.get("id").getAsString());
            if (sel) codes.add(str(o, "internationalCode"));
            collect(o.getAsJsonArray("children"), ids, sel, codes);
        }
    }

    static boolean contains(String s, String part) {
        return s.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    static String str(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject obj(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("error_code", code);
        e.addProperty("error_message", message);
        json(ex, code, e);
    }

    static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
