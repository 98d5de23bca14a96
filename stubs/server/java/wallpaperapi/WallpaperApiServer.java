// Stand-in for the app's server (http://www.wallpaper-api.example/lwps/...), which can't be had:
// it computes every reply from stubs/server/data.json (system property wallpaperapi.data) and the
// request, keeps likes in memory, and serves the placeholder images of stubs/server/images/.
package wallpaperapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WallpaperApiServer {
    private static final String API = "/lwps/";

    private final HttpServer server;
    private final JsonObject data;
    private final File imageDir;
    /** Likes as "deviceId/resourceType/resourceId". */
    private final Set<String> likes = ConcurrentHashMap.newKeySet();

    /** A reply with a non-200 code in the envelope. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private WallpaperApiServer(int port) throws IOException {
        File dataFile = new File(System.getProperty("wallpaperapi.data", "stubs/server/data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        imageDir = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static WallpaperApiServer start(int port) throws IOException {
        WallpaperApiServer s = new WallpaperApiServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])).port());
    }

    // Requests come through the proxy setting with absolute URIs, so only the path is used.
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/img/") ? path.substring(5) : null;
        if (name != null) {
            File file = new File(imageDir, name);
            if (name.contains("/") || !file.isFile()) {
                send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            JsonElement payload = route(ex.getRequestMethod(), path, ex);
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "SUCCESS");
            envelope.addProperty("result", payload.toString());
        } catch (RuntimeException e) {
            envelope.addProperty("code", e instanceof Fail ? ((Fail) e).code : 400);
            envelope.addProperty("message", e instanceof Fail ? e.getMessage() : "bad request: " + e);
            envelope.addProperty("result", "");
        }
        System.out.println("wallpaperapi: " + ex.getRequestMethod() + " " + path + " -> " + envelope.get("code"));
        send(ex, 200, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(String method, String path, HttpExchange ex) {
        String[] p = path.startsWith(API) ? path.substring(API.length()).split("/") : new String[0];
        String key = method + " " + (p.length > 1 ? p[0] + "/" + p[1] : "");
        if (key.equals("GET ad/conf-v2") && p.length == 3) {
            return found(data.getAsJsonObject("adConfigs").get(p[2]), "no ad config for " + p[2]);
        } else if (key.equals("GET wallpaper/type") && p.length == 2) {
            return data.get("wallpaperTypes");
        } else if (key.equals("GET recommend/one") && p.length == 4) {
            // the n-th (from 1) exit recommendation for the tag (the app sends its package name)
            JsonArray all = found(data.getAsJsonObject("exitRecommends").get(p[3]), "no recommendations for " + p[3]).getAsJsonArray();
            int n = Integer.parseInt(p[2]);
            return found(n >= 1 && n <= all.size() ? all.get(n - 1) : null, "no recommendation " + n + " for " + p[3]);
        } else if (method.equals("POST") && p.length == 2) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            switch (p[0] + "/" + p[1]) {
                case "wallpaper/mating": return recommendedApps(body);
                case "resList/list": return resourceList(body);
                case "resLike/like": return like(body, true);
                case "resLike/unLike": return like(body, false);
                case "preview/detail": return previews(body);
                case "mating/mate": return related(body);
            }
        }
        throw new Fail(404, "unknown path " + method + " " + path);
    }

    private JsonElement recommendedApps(JsonObject body) {
        String pkgName = field(body, "pkgName").getAsString();
        JsonArray refs = found(data.getAsJsonObject("recommend").get(pkgName), "no recommendations for " + pkgName).getAsJsonArray();
        JsonArray apps = new JsonArray();
        for (JsonElement ref : refs) {
            JsonObject res = resource(ref.getAsJsonObject());
            JsonObject app = new JsonObject();
            for (String f : new String[]{"resourceId", "resourceType", "pkgName", "title", "previewPathMiddle"}) {
                app.add(f, res.get(f));
            }
            app.addProperty("hasPreview", res.getAsJsonArray("previews").size() > 0 ? 1 : 0);
            apps.add(app);
        }
        return apps;
    }

    // Sort values are the app's list_sort_type ones: popularSort, timeSort, anything else featured.
    private JsonElement resourceList(JsonObject body) {
        String deviceId = field(body, "deviceId").getAsString();
        int type = field(body, "resourceType").getAsInt();
        int wallpaperType = field(body, "wallpaperType").getAsInt();
        JsonElement sort = body.get("sortType");
        Comparator<JsonObject> order;
        if (sort != null && sort.getAsString().equals("popularSort")) {
            order = Comparator.comparingInt(this::popularity);
        } else if (sort != null && sort.getAsString().equals("timeSort")) {
            order = Comparator.comparing(r -> r.get("date").getAsString());
        } else {
            order = Comparator.comparingInt(r -> r.get("featured").getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("resourceType").getAsInt() == type
                    && (wallpaperType == 0 || r.get("wallpaperType").getAsInt() == wallpaperType)) {
                rows.add(r);
            }
        }
        rows.sort(order.reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject row = row(r);
            row.addProperty("isLike", likes.contains(likeKey(deviceId, r)) ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    private int popularity(JsonObject r) {
        int count = r.get("downloads").getAsInt();
        String suffix = "/" + r.get("resourceType").getAsInt() + "/" + r.get("resourceId").getAsInt();
        for (String like : likes) {
            if (like.endsWith(suffix)) count++;
        }
        return count;
    }

    private JsonElement like(JsonObject body, boolean on) {
        String deviceId = field(body, "deviceId").getAsString();
        JsonObject r = resource(body);
        if (on) likes.add(likeKey(deviceId, r)); else likes.remove(likeKey(deviceId, r));
        JsonObject row = row(r);
        row.addProperty("isLike", on ? 1 : 0);
        return row;
    }

    private JsonElement previews(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement path : resource(body).getAsJsonArray("previews")) {
            JsonObject item = new JsonObject();
            item.add("previewPath", path);
            list.add(item);
        }
        return list;
    }

    // Text rows are resType 1, resource rows resType 0; showTheme false leaves out themes (type 2).
    private JsonElement related(JsonObject body) {
        JsonObject res = resource(body);
        boolean showTheme = !body.has("showTheme") || body.get("showTheme").getAsBoolean();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("mates")) {
            JsonObject mate = e.getAsJsonObject();
            if (!sameResource(mate, res)) continue;
            for (JsonElement r : mate.getAsJsonArray("rows")) {
                JsonObject ref = r.getAsJsonObject();
                JsonObject row;
                if (ref.has("text")) {
                    row = new JsonObject();
                    row.add("text", ref.get("text"));
                    row.addProperty("resType", 1);
                } else if (showTheme || ref.get("resourceType").getAsInt() != 2) {
                    row = row(resource(ref));
                    row.addProperty("resType", 0);
                } else {
                    continue;
                }
                list.add(row);
            }
        }
        return list;
    }

    /** The resource named by the object's resourceType and resourceId. */
    private JsonObject resource(JsonObject ref) {
        field(ref, "resourceType");
        field(ref, "resourceId");
        for (JsonElement e : data.getAsJsonArray("resources")) {
            if (sameResource(e.getAsJsonObject(), ref)) return e.getAsJsonObject();
        }
        throw new Fail(404, "no resource " + ref.get("resourceType") + "/" + ref.get("resourceId"));
    }

    private static boolean sameResource(JsonObject a, JsonObject b) {
        return a.get("resourceType").getAsInt() == b.get("resourceType").getAsInt()
                && a.get("resourceId").getAsInt() == b.get("resourceId").getAsInt();
    }

    /** A resource as the app's list rows show it: its data without the previews, plus hasPreviews. */
    private static JsonObject row(JsonObject r) {
        JsonObject row = r.deepCopy();
        row.remove("previews");
        row.addProperty("hasPreviews", r.getAsJsonArray("previews").size() > 0 ? 1 : 0);
        return row;
    }

    private static String likeKey(String deviceId, JsonObject r) {
        return deviceId + "/" + r.get("resourceType").getAsInt() + "/" + r.get("resourceId").getAsInt();
    }

    private static JsonElement field(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) throw new Fail(400, "missing field " + name);
        return e;
    }

    private static JsonElement found(JsonElement e, String message) {
        if (e == null) throw new Fail(404, message);
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
