// Stand-in for the ONprint image-recognition service (ONprintAPI.getPicture): matches a posted picture against the works of stubs/server/woa-data.json.
// Run from the repository root: java -cp ~/.m2/repository/com/google/code/gson/gson/2.13.1/gson-2.13.1.jar stubs/server/OnprintServer.java [port=8090] [dataDir=stubs/server]
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class OnprintServer {
    static final String PATH = "/api/search/picture";
    static final int N = 8;               // pictures are compared as N x N grey cells
    static final double MAX_DIFF = 8;     // mean grey difference (0-255) still taken as the same picture
    static final String[] TAG_FIELDS = {"type_object", "mediums", "materials"};

    record Picture(JsonObject work, String file, double[] cells) {}

    static final List<Picture> pictures = new ArrayList<>();
    static Path dataDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        JsonObject data = JsonParser.parseString(Files.readString(dataDir.resolve("woa-data.json"))).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("works")) {
            JsonObject w = e.getAsJsonObject();
            if (!w.has("images")) continue;
            for (JsonElement i : w.getAsJsonArray("images")) {
                BufferedImage img = ImageIO.read(dataDir.resolve("images").resolve(i.getAsString()).toFile());
                if (img != null) pictures.add(new Picture(w, i.getAsString(), cells(img)));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", OnprintServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("OnprintServer: " + pictures.size() + " pictures, POST http://127.0.0.1:" + port + PATH);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                String name = path.substring(8);
                Path f = dataDir.resolve("images").resolve(name);
                if (name.contains("..") || name.contains("/") || !Files.isRegularFile(f)) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f));
                return;
            }
            if (!ex.getRequestMethod().equals("POST") || !path.equals(PATH)) { send(ex, 404, "text/plain", new byte[0]); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            byte[] image = body;
            List<String> keywords = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                image = null;
                for (Map.Entry<String, byte[]> part : multipart(body, type).entrySet()) {
                    if (part.getKey().equals("file")) image = part.getValue();
                    else if (part.getKey().equals("query")) {
                        JsonObject q = JsonParser.parseString(new String(part.getValue(), StandardCharsets.UTF_8)).getAsJsonObject();
                        if (q.has("Keywords")) q.getAsJsonArray("Keywords").forEach(k -> keywords.add(k.getAsString()));
                    }
                }
            }
            BufferedImage img = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
            if (img == null) { send(ex, 400, "application/json", "{\"Message\":\"no readable picture in part 'file'\"}".getBytes(StandardCharsets.UTF_8)); return; }
            JsonArray answer = search(cells(img), keywords, "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/");
            System.out.println("OnprintServer: keywords " + keywords + " -> " + answer.size() + " match(es)");
            if (answer.size() == 0) { ex.sendResponseHeaders(204, -1); ex.close(); return; }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The works whose best picture is close enough and that have every keyword, closest first, as LtuPicture objects. */
    static JsonArray search(double[] posted, List<String> keywords, String imageBase) {
        Map<JsonObject, Double> best = new HashMap<>();
        Map<JsonObject, String> bestFile = new HashMap<>();
        for (Picture p : pictures) {
            double d = 0;
            for (int i = 0; i < posted.length; i++) d += Math.abs(posted[i] - p.cells()[i]);
            d /= posted.length;
            // Only pictures within MAX_DIFF of the whole-frame grey cells match, so a cropped,
            // tilted or differently lit photo of a work can go unmatched, whereas the ONprint
            // service is built to recognise camera photos of printed works.
            if (d > MAX_DIFF || !keywords.stream().allMatch(k -> hasCode(p.work(), k))) continue;
            if (d < best.getOrDefault(p.work(), Double.MAX_VALUE)) { best.put(p.work(), d); bestFile.put(p.work(), p.file()); }
        }
        String session = UUID.randomUUID().toString();
        JsonArray r = new JsonArray();
        best.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(e -> {
            JsonObject w = e.getKey();
            String id = w.get("woa_id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("_objectId", "woa-" + id);
            o.addProperty("Id", id);
            o.addProperty("Name", str(w, "title"));
            o.addProperty("Data", workOfArt(w, imageBase + w.getAsJsonArray("images").get(0).getAsString()).toString());
            o.addProperty("OrganizationId", "idart");
            o.addProperty("BigThumbnailUrl", imageBase + bestFile.get(w));
            o.addProperty("SessionId", session);
            o.addProperty("RecognitionScore", String.format(Locale.ROOT, "%.3f", 1 - e.getValue() / 255));
            o.addProperty("ResultInfo", "grey " + N + "x" + N + " mean difference " + String.format(Locale.ROOT, "%.2f", e.getValue()));
            r.add(o);
        });
        return r;
    }

    /** A keyword (an international code) holds when the work's object type, a medium or a material is that code or below it. */
    static boolean hasCode(JsonObject w, String keyword) {
        for (String f : TAG_FIELDS) {
            JsonElement v = w.get(f);
            if (v == null || v.isJsonNull()) continue;
            for (JsonElement c : v.isJsonArray() ? v.getAsJsonArray() : List.of(v))
                if (c.getAsString().startsWith(keyword)) return true;
        }
        return false;
    }

    /** The work as the app's WorkOfArt reads it. */
    static JsonObject workOfArt(JsonObject w, String thumbnailUrl) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"woa_id", "title", "height", "width", "weight", "depth", "diameter", "status", "country", "period"})
            if (w.has(k)) o.add(k, w.get(k));
        JsonArray artists = new JsonArray();
        if (w.has("artists")) for (JsonElement e : w.getAsJsonArray("artists")) {
            JsonObject a = e.getAsJsonObject(), b = new JsonObject();
            b.add("id", a.get("artist_id"));
            b.addProperty("firstName", str(a, "first_name"));
            b.addProperty("lastName", str(a, "last_name"));
            artists.add(b);
        }
        o.add("artists", artists);
        o.addProperty("thumbnailUrl", thumbnailUrl);
        return o;
    }

    /** The picture as N x N cells of mean grey, with the weights the app's grey filter uses. */
    static double[] cells(BufferedImage img) {
        double[] c = new double[N * N];
        int[] count = new int[N * N];
        int w = img.getWidth(), h = img.getHeight();
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y), i = y * N / h * N + x * N / w;
                c[i] += 0.213 * (rgb >> 16 & 255) + 0.715 * (rgb >> 8 & 255) + 0.072 * (rgb & 255);
                count[i]++;
            }
        for (int i = 0; i < c.length; i++) c[i] /= Math.max(1, count[i]);
        return c;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String b = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, sep, 0);
        while (start >= 0) {
            int headStart = start + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, sep, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) parts.put(head.substring(n + 6, head.indexOf('"', n + 6)), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] s, int from) {
        outer:
        for (int i = from; i <= a.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (a[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String str(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
