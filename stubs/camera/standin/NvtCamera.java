/*
 * Stand-in for the Novatek-kind Wi-Fi camera (a device): a small HTTP server on 127.0.0.1 that
 * answers the "?custom=1&cmd=NNNN[&par=..|&str=..]" commands the app sends (CommandUtil,
 * HttpCommand, NvtKitApi, NVTKitModel) in the XML shapes their parsers read. It keeps the
 * camera's state and computes each answer from it: the settings and their menus, the mode
 * (0 photo, 1 movie, 2 playback), recording with its start time, the SD card (a folder of real
 * files it writes: a JPEG per photo, an MP4 per recording) with its free space, the Wi-Fi name
 * and password, the clock and the GPS position. Files are served for download, with a JPEG
 * thumbnail under cmd=4001. The live-view links are reported (cmd 2019), but no stream is served
 * there (a renderer's input).
 * Run: java -cp target/test-classes standin.NvtCamera <port>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NvtCamera extends CameraCard {
    /**
     * The card's capacity is a fixed 64 MB here, whereas a real camera's free space (cmds 1003,
     * 2009 and 3017) follows the SD card inserted in it. freeBytes subtracts the bytes of the
     * files in the card folder from this figure and stops at zero.
     */
    static final long CARD_BYTES = 64L * 1024 * 1024;
    static final int NOT_SUPPORTED = -256;
    /** The live-view links cmd 2019 reports, on the camera's own address; nothing streams there. */
    public static final String MOVIE_LINK = "rtsp://127.0.0.1/xxx.mov";
    public static final String PHOTO_LINK = "http://127.0.0.1:8192";
    /** The menu of each setting, in option order (cmd 3031), and the setting's default index. */
    static final Map<String, List<String>> MENUS = new LinkedHashMap<>();
    static final Map<String, Integer> DEFAULTS = new LinkedHashMap<>();
    /** The movie sizes, also listed by cmd 3030. */
    public static final List<String> MENUS_OF_2002 =
            Arrays.asList("2560x1440 P30", "1920x1080 P60", "1920x1080 P30", "1280x720 P60", "1280x720 P30");

    static {
        menu("1002", 0, "12M", "10M", "8M", "5M", "3M", "VGA");
        menu("2002", 2, MENUS_OF_2002.toArray(new String[0]));
        menu("2003", 2, "OFF", "1 MIN", "3 MIN", "5 MIN", "10 MIN");
        menu("2004", 0, "OFF", "ON");
        menu("2005", 2, "+2.0", "+1.0", "+0.0", "-1.0", "-2.0");
        menu("2007", 1, "OFF", "ON");
        menu("2008", 1, "OFF", "ON");
        menu("2011", 2, "OFF", "LOW", "MEDIUM", "HIGH");
        menu("2012", 0, "OFF", "ON");
        menu("3007", 1, "OFF", "3 MIN", "5 MIN", "10 MIN");
        menu("3008", 0, "English", "简体中文", "繁體中文", "日本語", "Deutsch", "Français");
        menu("3009", 0, "NTSC", "PAL");
    }

    static void menu(String cmd, int def, String... options) {
        MENUS.put(cmd, Arrays.asList(options));
        DEFAULTS.put(cmd, def);
    }

    public final Map<String, Integer> settings = new TreeMap<>();
    public String ssid;
    public String passphrase;
    public int mode;
    public long recordingSince;
    public boolean cardInserted = true;
    /**
     * The battery level starts at 0 and changes only when a caller sets this field, while a real
     * camera reports its actual charge.
     */
    public int battery;
    public volatile double latitude = 25.033964;
    public volatile double longitude = 121.564468;
    /** Commands answered with an empty body, a reply the app cannot parse. */
    public final Set<String> emptyReplies = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final ScheduledExecutorService gps = Executors.newSingleThreadScheduledExecutor();

    public NvtCamera(int port) throws IOException {
        factoryReset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        DatagramSocket gpsSocket = new DatagramSocket();
        gps.scheduleAtFixedRate(() -> {
            byte[] fix = position().getBytes(StandardCharsets.UTF_8);
            try {
                gpsSocket.send(new DatagramPacket(fix, fix.length, InetAddress.getLoopbackAddress(), 2222));
            } catch (IOException ignored) {
                // Nobody listens on the phone's GPS port.
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    private String position() {
        return String.format("lati:%.6f,longi:%.6f", latitude, longitude);
    }

    public static void main(String[] args) throws IOException {
        NvtCamera camera = new NvtCamera(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("camera stand-in on " + camera.host());
    }

    /** host:port, the value of the app's camera.host setting. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        gps.shutdownNow();
        server.stop(0);
    }

    synchronized void factoryReset() {
        settings.clear();
        settings.putAll(DEFAULTS);
        ssid = "CARDV_" + Integer.toHexString(card.getName().hashCode() & 0xffff).toUpperCase();
        passphrase = "12345678";
        mode = 1;
        recordingSince = 0;
        clockOffset = 0;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        try {
            if (serveFile(exchange, q, path)) {
                return;
            }
            if (emptyReplies.contains(q.get("cmd"))) {
                reply(exchange, 200, "text/xml", new byte[0]);
                return;
            }
            String xml = command(q.get("cmd"), q.get("par"), q.get("str"));
            reply(exchange, 200, "text/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" + xml).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 200, "text/xml", function(q.get("cmd"), -1, "").getBytes(StandardCharsets.UTF_8));
        }
    }

    static String function(String cmd, int status, String inner) {
        return "<Function>\n<Cmd>" + cmd + "</Cmd>\n<Status>" + status + "</Status>\n" + inner + "</Function>";
    }

    synchronized String command(String cmd, String par, String str) throws IOException {
        if (MENUS.containsKey(cmd) && par != null) {
            int index = Integer.parseInt(par);
            boolean inRange = index >= 0 && index < MENUS.get(cmd).size();
            if (inRange) {
                settings.put(cmd, index);
            }
            return function(cmd, inRange ? 0 : -1, "");
        }
        switch (cmd) {
            case "1001":
                if (!cardInserted || freeBytes() < photoBytes()) {
                    return function(cmd, -1, "");
                }
                int size = settings.get("1002");
                File photo = writePhoto(new String[]{"4000x3000", "3648x2736", "3264x2448", "2592x1944", "2048x1536", "640x480"}[size], size);
                return function(cmd, 0, "<File>\n<NAME>" + photo.getName() + "</NAME>\n<FPATH>" + cameraPath(photo)
                        + "</FPATH>\n</File>\n<FREEPICNUM>" + freePhotos() + "</FREEPICNUM>\n");
            case "1003":
                return value(cmd, freePhotos());
            case "2001":
                return record("1".equals(par));
            case "2009":
                return value(cmd, cardInserted ? freeBytes() / movieBytesPerSecond() : 0);
            case "2016":
                return value(cmd, recordingSince == 0 ? 0 : (System.currentTimeMillis() - recordingSince) / 1000);
            case "3001":
                if (recordingSince != 0) {
                    return function(cmd, -1, "");
                }
                mode = Integer.parseInt(par);
                return function(cmd, 0, "");
            case "2019":
                // In photo mode the movie link is left empty, which is how the app's parser
                // (NvtKitApi.parseLiveViewLinks) comes to read the photo link.
                return "<LIST>\n<MovieLiveViewLink" + (mode == 0 ? "/>" : ">" + MOVIE_LINK + "</MovieLiveViewLink>")
                        + "\n<PhotoLiveViewLink>" + PHOTO_LINK + "</PhotoLiveViewLink>\n</LIST>";
            case "3002":
                StringBuilder cmds = new StringBuilder();
                for (String c : new String[]{"1001", "1003", "2001", "2009", "2016", "2019", "3001", "3003", "3004", "3005", "3006",
                        "3010", "3011", "3012", "3014", "3015", "3016", "3017", "3019", "3022", "3024", "3029", "3030", "3031",
                        "3035", "3039", "4001", "4003", "4004"}) {
                    cmds.append("<Cmd>").append(c).append("</Cmd>\n");
                }
                return "<Function>\n" + cmds + "</Function>";
            case "3003":
                ssid = str;
                return function(cmd, 0, "");
            case "3004":
                passphrase = str;
                return function(cmd, 0, "");
            case "3005":
            case "3006":
                return setClock(cmd, str);
            case "3010":
                deleteAll();
                return function(cmd, 0, "");
            case "3011":
                factoryReset();
                return function(cmd, 0, "");
            case "3012":
                // The firmware string is fixed here, while a real camera reports the version of
                // the firmware it runs.
                return function(cmd, 0, "<String>NVT-STANDIN-1.0</String>\n");
            case "3014":
                StringBuilder status = new StringBuilder();
                for (Map.Entry<String, Integer> e : settings.entrySet()) {
                    status.append("<Cmd>").append(e.getKey()).append("</Cmd>\n<Status>").append(e.getValue()).append("</Status>\n");
                }
                return "<Function>\n" + status + "</Function>";
            case "3015":
                return fileList();
            case "3016":
            case "3035":
                return function(cmd, 0, "");
            case "3017":
                return value(cmd, cardInserted ? freeBytes() : 0);
            case "3019":
                return value(cmd, battery);
            case "3022":
                return value(cmd, 3);
            case "3024":
                return value(cmd, cardInserted ? 1 : 0);
            case "3029":
                return "<LIST>\n<SSID>" + ssid + "</SSID>\n<PASSPHRASE>" + passphrase + "</PASSPHRASE>\n</LIST>";
            case "3030":
                StringBuilder sizes = new StringBuilder();
                List<String> movieSizes = MENUS_OF_2002;
                for (int i = 0; i < movieSizes.size(); i++) {
                    sizes.append("<Item>\n<Name>").append(movieSizes.get(i)).append("</Name>\n<Index>").append(i)
                            .append("</Index>\n<Type>4</Type>\n</Item>\n");
                }
                return "<LIST>\n" + sizes + "</LIST>";
            case "3031":
                StringBuilder items = new StringBuilder();
                for (Map.Entry<String, List<String>> e : MENUS.entrySet()) {
                    items.append("<Item>\n<Cmd>").append(e.getKey()).append("</Cmd>\n<MenuList>\n");
                    for (int i = 0; i < e.getValue().size(); i++) {
                        items.append("<Option>\n<Index>").append(i).append("</Index>\n<Id>").append(e.getValue().get(i))
                                .append("</Id>\n</Option>\n");
                    }
                    items.append("</MenuList>\n</Item>\n");
                }
                return "<LIST>\n" + items + "</LIST>";
            case "3039":
                return function(cmd, 0, "<String>" + position() + "</String>\n");
            case "4003":
                return function(cmd, deleteFile(str) ? 0 : -1, "");
            case "4004":
                deleteAll();
                return function(cmd, 0, "");
            default:
                return function(cmd, NOT_SUPPORTED, "");
        }
    }

    static String value(String cmd, long value) {
        return function(cmd, 0, "<Value>" + value + "</Value>\n");
    }

    String record(boolean start) throws IOException {
        if (!cardInserted || mode != 1 || start == (recordingSince != 0)) {
            return function("2001", -1, "");
        }
        if (start) {
            recordingSince = System.currentTimeMillis();
        } else {
            writeMovie((System.currentTimeMillis() - recordingSince) / 1000);
            recordingSince = 0;
        }
        return function("2001", 0, "");
    }

    String setClock(String cmd, String str) {
        String[] f = str.split("-");
        Date now = new Date(System.currentTimeMillis() + clockOffset);
        String[] date = new SimpleDateFormat("yyyy-M-d").format(now).split("-");
        String[] time = new SimpleDateFormat("H-m-s").format(now).split("-");
        String text = "3005".equals(cmd) ? f[0] + "-" + f[1] + "-" + f[2] + " " + String.join(":", time)
                : String.join("-", date) + " " + f[0] + ":" + f[1] + ":" + f[2];
        try {
            clockOffset = new SimpleDateFormat("yyyy-M-d H:m:s").parse(text).getTime() - System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return function(cmd, -1, "");
        }
        return function(cmd, 0, "");
    }

    long usedBytes() {
        long used = 0;
        for (File f : files()) {
            used += f.length();
        }
        return used;
    }

    public long freeBytes() {
        return Math.max(0, CARD_BYTES - usedBytes());
    }

    /** The space one photo takes at the current photo size (12M about 4 MB, VGA about 0.2 MB). */
    public long photoBytes() {
        return new long[]{4_000_000, 3_300_000, 2_700_000, 1_700_000, 1_000_000, 200_000}[settings.get("1002")];
    }

    long freePhotos() {
        return cardInserted ? freeBytes() / photoBytes() : 0;
    }

    /** The bit rate of the current movie size, in bytes a second. */
    long movieBytesPerSecond() {
        return new long[]{3_000_000, 2_500_000, 1_800_000, 1_200_000, 800_000}[settings.get("2002")];
    }
}
