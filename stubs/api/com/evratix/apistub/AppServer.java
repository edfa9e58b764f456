package com.evratix.apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (not part of the app): a small HTTP server on 127.0.0.1 with its
 * data in memory (circles, topics, posts of a type, with or without a video, and their comments),
 * answering the endpoints the app's repositories call under /api/v2/ in the JSON the app's beans
 * read, and serving each circle's logo. Errors come back as {"message": ...}
 * with an error status.
 * Run: java -cp target/test-classes:target/classes:<gson> com.evratix.apistub.AppServer [port];
 * the app reads the printed base URL from the system property api.base.url.
 */
public class AppServer {
    private static final String API = "/api/v2/";
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> circles = new ArrayList<>();
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> comments = new HashMap<>();
    private HttpServer server;

    public AppServer() {
        String[] circleNames = {"Travel", "Photography", "Cycling", "Food", "Music", "Hiking", "Cars"};
        for (int i = 0; i < circleNames.length; i++) {
            Map<String, Object> circle = new LinkedHashMap<>();
            circle.put("id", i + 1);
            circle.put("name", circleNames[i]);
            circles.add(circle);
        }
        String[] topicTitles = {"Road trips", "Night shots", "Weekend rides", "Street food", "Live shows", "Mountains"};
        for (int i = 0; i < topicTitles.length; i++) {
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("id", i + 1);
            topic.put("title", topicTitles[i]);
            topics.add(topic);
        }
        Object[][] postData = {
                {"hot", "Sunrise over the bay", true, new String[]{"Beautiful light", "Where is this?"}},
                {"new", "First ride of the season", false, new String[]{"Nice bike"}},
                {"hot", "Night market finds", false, new String[]{"Looks tasty", "Which market?", "Going tonight"}},
                {"new", "Trail to the lake", true, new String[]{}},
                {"hot", "Live at the harbour", true, new String[]{"Great sound"}},
        };
        for (int i = 0; i < postData.length; i++) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", (long) i + 1);
            post.put("type", postData[i][0]);
            post.put("feed_content", postData[i][1]);
            post.put("video", postData[i][2]);
            posts.add(post);
            List<Map<String, Object>> postComments = new ArrayList<>();
            for (String body : (String[]) postData[i][3]) {
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("body", body);
                postComments.add(comment);
            }
            comments.put((long) i + 1, postComments);
        }
    }

    /** Takes the video away from every post (the video list then has nothing to show). */
    public synchronized void removeVideos() {
        for (Map<String, Object> post : posts) {
            post.put("video", false);
        }
    }

    /** Starts on the port (0: a free one) and returns the base URL for api.base.url. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/logos/")) {
                int id = Integer.parseInt(path.substring("/logos/".length()).replace(".png", ""));
                send(exchange, 200, "image/png", logo(id));
            } else if (path.equals(API + "plus-group/groups")) {
                sendJson(exchange, 200, circles(query));
            } else if (path.equals(API + "question-topics")) {
                sendJson(exchange, 200, topics);
            } else if (path.equals(API + "feeds")) {
                sendJson(exchange, 200, posts(query));
            } else if (path.matches(API + "feeds/\\d+/comments")) {
                long id = Long.parseLong(path.split("/")[4]);
                if (!comments.containsKey(id)) {
                    throw new IllegalArgumentException("No post " + id);
                }
                sendJson(exchange, 200, comments.get(id));
            } else {
                sendJson(exchange, 404, message("Not found: " + path));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 422, message(String.valueOf(e.getMessage())));
        }
    }

    /** The circles whose name holds keyword, from offset, at most limit (default 15). */
    private List<Map<String, Object>> circles(Map<String, String> query) {
        String keyword = query.get("keyword");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "15"));
        List<Map<String, Object>> page = new ArrayList<>();
        int skipped = 0;
        for (Map<String, Object> circle : circles) {
            if (keyword != null && !((String) circle.get("name")).contains(keyword)) continue;
            if (skipped++ < offset) continue;
            if (page.size() == limit) break;
            Map<String, Object> shown = new LinkedHashMap<>(circle);
            Map<String, Object> logo = new HashMap<>();
            logo.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/logos/" + circle.get("id") + ".png");
            shown.put("logo", logo);
            page.add(shown);
        }
        return page;
    }

    /**
     * The posts of the type ("video": those with a video), newest first, from offset, at most
     * limit (default 15).
     */
    private synchronized List<Map<String, Object>> posts(Map<String, String> query) {
        String type = query.getOrDefault("type", "new");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "15"));
        List<Map<String, Object>> page = new ArrayList<>();
        int skipped = 0;
        for (int i = posts.size() - 1; i >= 0 && page.size() < limit; i--) {
            Map<String, Object> post = posts.get(i);
            boolean match = type.equals("video") ? (Boolean) post.get("video") : type.equals(post.get("type"));
            if (match && skipped++ >= offset) {
                page.add(post);
            }
        }
        return page;
    }

    /** A one-colour square, its hue from the circle's id. */
    private static byte[] logo(int id) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.17f) % 1f, 0.6f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> body = new HashMap<>();
        body.put("message", text);
        return body;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer appServer = new AppServer();
        System.out.println(appServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }
}
