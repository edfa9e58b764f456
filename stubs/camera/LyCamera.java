/*
 * Stand-in for the LY camera (a device). An HTTP server on 127.0.0.1 answers the commands the app
 * sends (GET /?custom=1&cmd=NNNN[&par=..|&str=..]) in the camera's XML, and the event socket (TCP
 * port 3333) pushes the camera's notifications: shooting started / stopped (cmd 3020) and, while
 * recording, the record time every second (cmd 2020). It keeps its own state: model, mode, settings,
 * recording and its start, time-lapse shooting, battery, photo and video counts, Wi-Fi name and
 * password, clock, power. Power off (cmd 3007) closes the event socket and stops answering. Each
 * photo and video it shoots is a file on its card (standin.CameraCard), which answers the album.
 * Start: java -cp target/test-classes camera.LyCamera [httpPort]
 */
package camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.CameraCard;

public class LyCamera extends CameraCard {
    public static final int EVENT_PORT = 3333;
    /** Each setting's command and its number of options (its value is the option's index). */
    private static final int[][] SETTINGS = {{2002, 6}, {2003, 4}, {2007, 2}, {1002, 4}, {2008, 2}, {3009, 2}};
    private static final int BUSY = -1, NOT_SUPPORTED = -256;

    private final HttpServer http;
    private final ServerSocket events;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();

    public final Map<Integer, Integer> settings = new LinkedHashMap<>();
    public int mode, battery, photos, videos;
    public boolean recording, timelapseShooting, poweredOn;
    public long recordStart;
    public String model, ssid, password, date, time;
    private final Map<Integer, String> pendingWifi = new HashMap<>();

    public LyCamera(InetAddress local, int httpPort) throws IOException {
        reset();
        events = new ServerSocket();
        events.setReuseAddress(true);
        events.bind(new InetSocketAddress(local, EVENT_PORT));
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        Thread accept = new Thread(this::acceptEvents, "ly-events");
        accept.setDaemon(true);
        accept.start();
        ticker.scheduleAtFixedRate(this::pushRecordTime, 1, 1, TimeUnit.SECONDS);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Factory state, powered on, nothing being shot. */
    public synchronized void reset() {
        for (int[] setting : SETTINGS) settings.put(setting[0], 0);
        settings.put(2002, 3);
        mode = 1;
        battery = 3;
        photos = 0;
        videos = 0;
        deleteAll();
        recording = false;
        timelapseShooting = false;
        poweredOn = true;
        model = "SJ6GC_IPS";
        ssid = "LY-CAMERA";
        password = "12345678";
    }

    public void stop() {
        ticker.shutdownNow();
        http.stop(0);
        closeClients();
        try {
            events.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptEvents() {
        while (!events.isClosed()) {
            try {
                Socket socket = events.accept();
                if (poweredOn) clients.add(socket);
                else socket.close();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void closeClients() {
        for (Socket socket : clients) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    private void push(int cmd, int status) {
        byte[] data = reply(cmd, status, "").getBytes(StandardCharsets.UTF_8);
        for (Socket socket : clients) {
            try {
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                clients.remove(socket);
            }
        }
    }

    private synchronized void pushRecordTime() {
        if (recording) push(2020, recordSeconds());
    }

    private int recordSeconds() {
        return recording ? (int) ((System.currentTimeMillis() - recordStart) / 1000) : 0;
    }

    private static String reply(int cmd, int status, String more) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>" + cmd + "</Cmd>\n<Status>"
                + status + "</Status>\n" + more + "</Function>\n";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (poweredOn && serveFile(exchange, query, exchange.getRequestURI().getPath())) return;
        String body;
        int code = 200;
        synchronized (this) {
            if (!poweredOn) {
                code = 503;
                body = "";
            } else {
                body = answer(parse(query.get("cmd"), 0), query.get("par"), query.get("str"));
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        if (code == 200 && parse(query.get("cmd"), 0) == 3007) powerOff();
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallback;
        }
    }

    public synchronized void powerOff() {
        poweredOn = false;
        recording = false;
        closeClients();
    }

    /** The camera's answer to one command, computed from its state (the caller holds the lock). */
    private String answer(int cmd, String par, String str) throws IOException {
        int value = parse(par, -1);
        switch (cmd) {
            case 3012: // version: chip, model, firmware
                return reply(cmd, 0, "<String>660</String>\n<String>" + model + "</String>\n<String>V1.0</String>\n");
            case 3016: // current mode; 2 while a video is being recorded
                return reply(cmd, recording && mode == 1 ? 2 : mode, "");
            case 2016:
                return reply(cmd, 0, "<Value>" + recordSeconds() + "</Value>\n");
            case 3014: {
                StringBuilder all = new StringBuilder();
                for (Map.Entry<Integer, Integer> e : settings.entrySet()) {
                    all.append("<Cmd>").append(e.getKey()).append("</Cmd>\n<Status>").append(e.getValue()).append("</Status>\n");
                }
                return reply(cmd, 0, all.toString());
            }
            case 3019:
                return reply(cmd, 0, "<Value>" + battery + "</Value>\n");
            case 3017: // free space: 4 GB less 5 MB a photo and 100 MB a video
                return reply(cmd, 0, "<Value>" + (4096L - photos * 5L - videos * 100L) * 1024 * 1024 + "</Value>\n");
            case 3005:
                date = str;
                return reply(cmd, 0, "");
            case 3006:
                time = str;
                return reply(cmd, 0, "");
            case 2015: // live view
                return reply(cmd, 0, "");
            case 3001:
                if (recording || timelapseShooting || value < 0 || value > 4) return reply(cmd, BUSY, "");
                mode = value;
                return reply(cmd, 0, "");
            case 2001:
                return record(value == 1);
            case 1001:
                return capture();
            case 3003:
            case 3004:
                pendingWifi.put(cmd, str);
                return reply(cmd, str == null || str.isEmpty() ? BUSY : 0, "");
            case 3021:
                if (pendingWifi.containsKey(3003)) ssid = pendingWifi.remove(3003);
                if (pendingWifi.containsKey(3004)) password = pendingWifi.remove(3004);
                return reply(cmd, 0, "");
            case 3007:
                return reply(cmd, 0, "");
            case 3010:
                if (recording) return reply(cmd, BUSY, "");
                photos = 0;
                videos = 0;
                deleteAll();
                return reply(cmd, 0, "");
            case 3015:
                return fileList();
            case 4003:
                return reply(cmd, deleteFile(str) ? 0 : BUSY, "");
            case 3011:
                if (recording) return reply(cmd, BUSY, "");
                reset();
                return reply(cmd, 0, "");
            default:
                Integer options = null;
                for (int[] setting : SETTINGS) if (setting[0] == cmd) options = setting[1];
                if (options == null) return reply(cmd, NOT_SUPPORTED, "");
                // Settings are refused while shooting and outside their options.
                if (recording || timelapseShooting || value < 0 || value >= options) return reply(cmd, BUSY, "");
                settings.put(cmd, value);
                return reply(cmd, 0, "");
        }
    }

    /** Starts or stops a recording in the video and time-lapse video modes. */
    private String record(boolean start) throws IOException {
        if ((mode != 1 && mode != 3) || start == recording) return reply(2001, BUSY, "");
        recording = start;
        if (start) {
            recordStart = System.currentTimeMillis();
        } else {
            videos++;
            writeMovie((System.currentTimeMillis() - recordStart) / 1000);
        }
        push(3020, mode == 3 ? (start ? 1 : 2) : (start ? 8 : 9));
        return reply(2001, 0, "");
    }

    /** Takes a photo, or starts / stops time-lapse shooting in the time-lapse photo mode. */
    private String capture() throws IOException {
        if (mode == 4) {
            timelapseShooting = !timelapseShooting;
            if (timelapseShooting) {
                photos++;
                writePhoto("LY " + photos, settings.get(1002));
            }
            push(3020, timelapseShooting ? 10 : 11);
            return reply(1001, 0, "");
        }
        if (mode != 0) return reply(1001, BUSY, "");
        photos++;
        writePhoto("LY " + photos, settings.get(1002));
        return reply(1001, 0, "");
    }

    public static void main(String[] args) throws IOException {
        LyCamera camera = new LyCamera(InetAddress.getLoopbackAddress(), args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("LY camera stand-in: http://127.0.0.1:" + camera.getPort() + "/, events on port " + EVENT_PORT);
    }
}
