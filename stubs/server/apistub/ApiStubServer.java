// Stand-in for the app's HTTP API server (the real one can't be had here): a small JVM server on 127.0.0.1 that
// answers the app's requests (HttpConfig request codes) from its data file apistub/data.json. Photo recognition
// (imgspot) is only a plain colour match against the items' pictures; pictures are generated solid shapes.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiStubServer {
    private static final long TSP_RANGE = 5 * 60 * 1000L;
    private static final double NEAR = 60;
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpServer server;
    private final JSONObject data;
    private final List<JSONObject> guides = new ArrayList<>();
    /** picture name ("img/x.png") -> {rgb, 1 = circle / 0 = rounded square} */
    private final Map<String, int[]> pictures = new HashMap<>();
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private final Map<String, Integer> views = new ConcurrentHashMap<>();

    private ApiStubServer(int port) throws IOException {
        data = JSON.parseObject(new String(readAll(ApiStubServer.class.getResourceAsStream("data.json")),
                StandardCharsets.UTF_8));
        for (String kind : data.getJSONObject("kinds").keySet()) {
            JSONObject k = data.getJSONObject("kinds").getJSONObject(kind);
            pictures.put(k.getString("image"), new int[]{rgb(k.getString("bg_color")), 0});
            pictures.put(k.getString("pale"), new int[]{rgb(k.getString("hya_color")), 0});
        }
        for (Object o : data.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            pictures.put(item.getString("image"), new int[]{rgb(item.getString("color")), 1});
        }
        for (Object o : data.getJSONArray("guides")) {
            guides.add((JSONObject) o);
        }
        guides.sort(Comparator.comparing((JSONObject g) -> g.getString("create_time")).reversed());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0 = any free port). */
    public static ApiStubServer start(int port) throws IOException {
        return new ApiStubServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The request bodies received on the path ("/search" or "search"), in order; multipart: string parts + image_bytes. */
    public List<JSONObject> received(String path) {
        synchronized (received) {
            List<JSONObject> list = received.get(path.startsWith("/") ? path : "/" + path);
            return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
        }
    }

    /** The setinc count of an item id. */
    public int views(String id) {
        Integer n = views.get(id);
        return n == null ? 0 : n;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int[] picture = pictures.get(path.substring(1));
        if (picture != null) {
            send(ex, 200, "image/png", png(picture));
            return;
        }
        if (path.startsWith("/guide/")) {
            for (JSONObject g : guides) {
                if (path.equals("/guide/" + g.getString("id") + ".html")) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + g.getString("title") + "</title></head>"
                            + "<body><h3>" + g.getString("title") + "</h3><p>" + g.getString("create_time") + "</p><p>"
                            + g.getString("text") + "</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        boolean post = "POST".equals(ex.getRequestMethod());
        if (!(post || path.equals("/gettime"))) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JSONObject answer;
        try {
            JSONObject req = new JSONObject();
            byte[] image = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (post && type != null && type.startsWith("multipart/")) {
                image = multipart(type, body, req);
            } else if (post) {
                req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                if (req == null) {
                    req = new JSONObject();
                }
            }
            synchronized (received) {
                List<JSONObject> list = received.get(path);
                if (list == null) {
                    received.put(path, list = new ArrayList<>());
                }
                list.add(req);
            }
            answer = post ? answer(path, req, image) : ok(System.currentTimeMillis());
        } catch (Exception e) {
            answer = fail(10002, "请求参数错误");
        }
        if (answer == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to a POST, or null for an unknown path. */
    private JSONObject answer(String path, JSONObject req, byte[] image) throws IOException {
        if (Math.abs(System.currentTimeMillis() - req.getLongValue("tsp")) > TSP_RANGE) {
            return fail(10001, "请求时间异常，请校准手机时间");
        }
        JSONObject d = req.containsKey("data") ? req.getJSONObject("data") : new JSONObject();
        JSONObject city = data.getJSONObject("cities").getJSONObject(String.valueOf(req.getString("cid")));
        switch (path) {
            case "/setinc":
                return ok(views.merge(d.getString("id"), 1, Integer::sum));
            case "/getTypeGuide": {
                int limit = d.getIntValue("limit");
                int from = Math.min(guides.size(), Math.max(0, (d.getIntValue("page") - 1) * limit));
                JSONArray list = new JSONArray();
                for (JSONObject g : guides.subList(from, Math.min(guides.size(), from + Math.max(0, limit)))) {
                    list.add(new JSONObject().fluentPut("title", g.getString("title"))
                            .fluentPut("link", baseUrl() + "guide/" + g.getString("id") + ".html")
                            .fluentPut("create_time", g.getString("create_time")));
                }
                return ok(list);
            }
            case "/errorCorrection":
                return blank(d.getString("key_word")) ? fail(20003, "请填写纠错的物品名称") : ok(new JSONObject());
            case "/feedback":
                return blank(d.getString("content")) ? fail(20003, "请填写反馈内容") : ok(new JSONObject());
            case "/citycategory": case "/search": case "/getInfoByType": case "/imgspot":
                break;
            default:
                return null;
        }
        if (city == null) {
            return fail(20001, "该城市暂未开通");
        }
        JSONArray list = new JSONArray();
        if (path.equals("/citycategory")) {
            for (Object o : city.getJSONArray("types")) {
                JSONObject t = (JSONObject) o;
                JSONObject k = data.getJSONObject("kinds").getJSONObject(t.getString("kind"));
                list.add(new JSONObject().fluentPut("type", t.getIntValue("type")).fluentPut("name", t.getString("name"))
                        .fluentPut("image", baseUrl() + k.getString("image"))
                        .fluentPut("selectedimg", baseUrl() + k.getString("image"))
                        .fluentPut("unselectedimg", baseUrl() + k.getString("pale"))
                        .fluentPut("bg_color", k.getString("bg_color")).fluentPut("hya_color", k.getString("hya_color")));
            }
        } else if (path.equals("/search")) {
            String word = d.getString("search");
            for (Object o : data.getJSONArray("items")) {
                if (!blank(word) && ((JSONObject) o).getString("key_word").contains(word.trim())) {
                    list.add(item((JSONObject) o, city));
                }
            }
        } else if (path.equals("/getInfoByType")) {
            for (Object o : city.getJSONArray("types")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("type").equals(d.getString("type"))) {
                    for (Object i : data.getJSONArray("items")) {
                        if (((JSONObject) i).getString("kind").equals(t.getString("kind"))) {
                            list.add(item((JSONObject) i, city));
                        }
                    }
                    return ok(new JSONObject().fluentPut("content", t.getString("content")).fluentPut("type_list", list));
                }
            }
            return fail(20002, "该分类不存在");
        } else {
            BufferedImage im = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
            if (im == null) {
                return fail(20004, "图片无法识别，请重新拍摄");
            }
            // 平均颜色，与各物品图片颜色比较，近者在前
            long r = 0, g = 0, b = 0;
            for (int y = 0; y < im.getHeight(); y++) {
                for (int x = 0; x < im.getWidth(); x++) {
                    int c = im.getRGB(x, y);
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
            }
            long n = (long) im.getWidth() * im.getHeight();
            final int avg = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            List<JSONObject> near = new ArrayList<>();
            for (Object o : data.getJSONArray("items")) {
                if (distance(rgb(((JSONObject) o).getString("color")), avg) < NEAR) {
                    near.add((JSONObject) o);
                }
            }
            near.sort(Comparator.comparingDouble((JSONObject o) -> distance(rgb(o.getString("color")), avg)));
            for (JSONObject o : near) {
                list.add(item(o, city));
            }
        }
        return ok(list);
    }

    /** A search result: the item with its category in the city. */
    private JSONObject item(JSONObject item, JSONObject city) {
        JSONArray tag = new JSONArray();
        for (Object o : city.getJSONArray("types")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("kind").equals(item.getString("kind"))) {
                JSONObject k = data.getJSONObject("kinds").getJSONObject(t.getString("kind"));
                tag.add(new JSONObject().fluentPut("name", t.getString("name"))
                        .fluentPut("bg_color", k.getString("bg_color")).fluentPut("hya_color", k.getString("hya_color")));
            }
        }
        return new JSONObject().fluentPut("key_word", item.getString("key_word")).fluentPut("typeId", item.getString("id"))
                .fluentPut("image", baseUrl() + item.getString("image")).fluentPut("content", item.getString("content"))
                .fluentPut("type", tag);
    }

    private static JSONObject ok(Object businessdata) {
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", "success")
                .fluentPut("data", new JSONObject().fluentPut("businessdata", businessdata));
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int rgb(String color) {
        return Integer.parseInt(color.substring(1), 16);
    }

    private static double distance(int a, int b) {
        int dr = (a >> 16 & 255) - (b >> 16 & 255), dg = (a >> 8 & 255) - (b >> 8 & 255), db = (a & 255) - (b & 255);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** Fills out with the string parts and image_bytes; returns the "image" part's bytes (null if none). */
    private static byte[] multipart(String contentType, byte[] body, JSONObject out) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] image = null;
        // ISO-8859-1 keeps every byte as one char
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            byte[] value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(1).equals("image")) {
                image = value;
                out.put("image_bytes", value.length);
            } else {
                out.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return image;
    }

    /** A 64x64 solid shape on white in the picture's colour. */
    private static byte[] png(int[] picture) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(picture[0]));
        if (picture[1] == 1) {
            g.fillOval(6, 6, 52, 52);
        } else {
            g.fillRoundRect(6, 6, 52, 52, 18, 18);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
