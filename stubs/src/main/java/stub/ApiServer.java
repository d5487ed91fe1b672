/*
 * The API stand-in: a small HTTP server on 127.0.0.1 that serves the paths the app calls, in the
 * app's envelope (BaseRespData: code "200" on success, another code and msg on a refused request,
 * "5000" for a missing or stale uToken where a user is needed; data is JSON text). Its state lives
 * in memory, seeded from stub/seed.json; it also serves the images that the seed's URLs name.
 * Tests and the launcher start it in-process (ensureStarted); it also runs alone (main).
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {
    /** The port that the app's base URLs (res/values/servers.xml) name. */
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** Thrown by a route to refuse a request with a code and a message. */
    public static class Refused extends RuntimeException {
        final String code;

        public Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path segments matched to the route's {names}, and its params. */
    public static class Request {
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, byte[]> files = new HashMap<String, byte[]>();

        public String get(String name) {
            return params.get(name);
        }

        /** A param that must be there and not empty. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refused("400", "缺少参数" + name);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    interface Route {
        /** Returns the envelope's data (turned into JSON text), or throws Refused. */
        Object handle(Request request);
    }

    private static HttpServer server;
    /** Files uploaded since the last reset, by path. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    JSONObject data;

    ApiServer() {
        reset();
        route("stub/reset", r -> {
            reset();
            return null;
        });
        route("getVersionInfo", this::versionInfo);
        route("user/login", this::login);
        route("user/threeLogin", this::threeLogin);
        route("wishlist/getFavouriteList", this::favouriteList);
        HomeApi.register(this);
        DiscoverApi.register(this);
        WishApi.register(this);
        MessageApi.register(this);
        MineApi mine = MineApi.register(this);
        DesignerApi designer = DesignerApi.register(this, mine);
        route("orderDetail", r -> {
            // Only the order's buyer, or the designer whose order it is, may read it.
            String userId = user(r).getString("userId");
            JSONObject order = find("designOrders", "orderId", r.need("orderId"));
            if (order != null && (userId.equals(order.getString("buyerId"))
                    || userId.equals(need("designers", "designerId", order.get("designerId")).getString("userId")))) {
                return designer.orderDetail(order);
            }
            JSONObject product = find("orders", "orderId", r.need("orderId"));
            if (product != null && userId.equals(product.getString("userId"))) {
                return product;
            }
            throw new Refused("404", "没有找到" + r.need("orderId"));
        });
    }

    void route(String pattern, Route route) {
        routes.put(pattern, route);
    }

    /** Loads the seed again: every change made since is dropped. */
    synchronized void reset() {
        files.clear();
        try (InputStream in = ApiServer.class.getResourceAsStream("/stub/seed.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server on PORT unless this JVM already runs it. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            ApiServer api = new ApiServer();
            http.createContext("/", api::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "api-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
            server = http;
        } catch (BindException e) {
            // Already serving: started by another class loader of this JVM (or a run alone).
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server if need be and loads its seed again. */
    public static void startFresh() {
        ensureStarted();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "stub/reset").openConnection();
            connection.getInputStream().readAllBytes();
            connection.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("API stand-in on " + BASE);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                reply(exchange, 200, "image/png", image(path));
                return;
            }
            if (files.containsKey(path)) {
                reply(exchange, 200, "application/octet-stream", files.get(path));
                return;
            }
            if (path.equals("code/district.json")) {
                // The district list is a plain JSON array, not in the envelope.
                reply(exchange, 200, "application/json;charset=UTF-8",
                        data.getJSONArray("regions").toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("page/")) {
                // The web pages that topics, cases and specials link to.
                reply(exchange, 200, "text/html;charset=UTF-8", ("<html><body><h1>" + path.substring(5)
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("download/")) {
                // The package a version update names: bytes that stand for the new build, gzipped
                // when the client accepts that, as a web server does.
                byte[] body = ("stand-in package " + path).getBytes(StandardCharsets.UTF_8);
                String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
                if (accept != null && accept.contains("gzip")) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                        gzip.write(body);
                    }
                    body = zipped.toByteArray();
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                reply(exchange, 200, "application/vnd.android.package-archive", body);
                return;
            }
            // The app's base URLs end in api/ or transform/, after an environment's folder: drop them.
            path = path.replaceFirst("^(\\w+/)?(api|transform)/", "");
            Request request = new Request();
            parse(exchange.getRequestURI().getRawQuery(), request);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, request);
            } else if (type != null && type.startsWith("application/json")) {
                request.params.put("body", new String(body, StandardCharsets.UTF_8));
            } else {
                parse(new String(body, StandardCharsets.UTF_8), request);
            }
            Route route = match(path, request);
            JSONObject envelope = new JSONObject(true);
            if (route == null) {
                envelope.put("code", "404");
                envelope.put("msg", "没有这个接口: " + path);
            } else {
                try {
                    Object result;
                    synchronized (this) {
                        result = route.handle(request);
                    }
                    envelope.put("code", "200");
                    envelope.put("data", result == null ? null : result instanceof String
                            ? (String) result : JSON.toJSONString(result));
                    envelope.put("msg", "");
                } catch (Refused refused) {
                    envelope.put("code", refused.code);
                    envelope.put("msg", refused.getMessage());
                }
            }
            reply(exchange, 200, "application/json;charset=UTF-8",
                    envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Route match(String path, Request request) {
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] pattern = entry.getKey().split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            Map<String, String> names = new HashMap<String, String>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{")) {
                    names.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                request.params.putAll(names);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void parse(String text, Request request) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid image whose colour follows its name: img/<name>.png. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The user whose uToken the request carries; "5000" when there is none or it is stale. */
    JSONObject user(Request request) {
        String token = request.get("uToken");
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (token != null && !token.isEmpty() && token.equals(user.getString("uToken"))) {
                return user;
            }
        }
        throw new Refused("5000", "登录已过期，请重新登录");
    }

    /** The user as the app sees it: everything but the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = user.clone();
        copy.remove("password");
        return copy;
    }

    private Object login(Request request) {
        String phone = request.need("mobilePhone");
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (phone.equals(user.getString("mobilePhone"))) {
                if (!request.need("password").equals(user.getString("password"))) {
                    throw new Refused("102", "密码错误");
                }
                return publicUser(user);
            }
        }
        throw new Refused("101", "该手机号尚未注册");
    }

    /** A platform account logs in as the user that it made on its first login. */
    private Object threeLogin(Request request) {
        String key = request.need("loginType") + ":" + request.need("openid");
        JSONArray users = data.getJSONArray("users");
        for (Object o : users) {
            JSONObject user = (JSONObject) o;
            if (key.equals(user.getString("platformKey"))) {
                return publicUser(user);
            }
        }
        JSONObject user = new JSONObject(true);
        String id = "u" + (users.size() + 1);
        user.put("userId", id);
        user.put("platformKey", key);
        user.put("nickname", request.get("screen_name"));
        user.put("avatarUrl", request.get("logo"));
        user.put("gender", request.get("gender"));
        user.put("uToken", "token-" + id + "-" + System.nanoTime());
        user.put("isDesigner", "0");
        user.put("userType", "200");
        user.put("wishListId", "w" + id);
        users.add(user);
        return publicUser(user);
    }

    /** The URLs of every image in the user's wish lists. */
    private Object favouriteList(Request request) {
        JSONObject user = user(request);
        JSONArray urls = new JSONArray();
        for (Object o : array(data, "wishLists")) {
            JSONObject list = (JSONObject) o;
            if (user.getString("userId").equals(list.getString("userId"))) {
                for (Object image : array(list, "images")) {
                    urls.add(((JSONObject) image).getString("imageUrl"));
                }
            }
        }
        JSONObject result = new JSONObject();
        result.put("imageUrls", urls);
        return result;
    }

    /** Compares the client's version (a name such as 1.0 or a code such as 1) with the current one. */
    private Object versionInfo(Request request) {
        JSONObject version = data.getJSONObject("version");
        boolean newer = compare(request.need("clientVersion"), version.getString("current")) < 0;
        JSONObject info = new JSONObject(true);
        info.put("hasNewVersion", newer ? "1" : "0");
        info.put("forceUpdate", newer ? version.getString("forceUpdate") : "0");
        info.put("updateTitle", version.getString("updateTitle"));
        info.put("updateMessage", version.getString("updateMessage"));
        info.put("updateUrl", version.getString("updateUrl"));
        return info;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The user of the request's uToken, or null when it carries none that is known. */
    JSONObject optionalUser(Request request) {
        try {
            return user(request);
        } catch (Refused refused) {
            return null;
        }
    }

    /** The entry of a seed list whose key has the value, compared as text; null when none. */
    JSONObject find(String list, String key, Object value) {
        for (Object o : array(data, list)) {
            JSONObject entry = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(entry.getString(key))) {
                return entry;
            }
        }
        return null;
    }

    /** Like find, but a missing entry refuses the request. */
    JSONObject need(String list, String key, Object value) {
        JSONObject entry = find(list, key, value);
        if (entry == null) {
            throw new Refused("404", "没有找到" + value);
        }
        return entry;
    }

    /** One page of a list: pageNo counts from 1. */
    static JSONArray page(JSONArray all, int pageNo, int pageSize) {
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** A JSON object from name, value pairs, in their order. */
    static JSONObject obj(Object... pairs) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /** Keeps an uploaded file and gives the URL that serves it. */
    String saveFile(byte[] content, String extension) {
        String name = "file/" + (files.size() + 1) + extension;
        files.put(name, content);
        return BASE + name;
    }

    static JSONArray array(JSONObject owner, String name) {
        JSONArray array = owner.getJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            owner.put(name, array);
        }
        return array;
    }
}
