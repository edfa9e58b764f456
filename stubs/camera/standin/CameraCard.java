/*
 * The SD card of the camera stand-ins (NvtCamera, camera.LyCamera): a folder of real files, a
 * JPEG per photo and an MP4 per recording under CARDV/PHOTO and CARDV/MOVIE. It answers the
 * album's requests: the file list (cmd 3015), a file by its path, its JPEG thumbnail (the path
 * with cmd=4001) and the deletion of one file (cmd 4003).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class CameraCard {
    public final File card;
    /** The camera clock's offset from this machine's, in milliseconds. */
    public long clockOffset;

    protected CameraCard() throws IOException {
        card = Files.createTempDirectory("camera-sd").toFile();
    }

    /** Answers a request for a card file or its thumbnail; false for any other request. */
    protected boolean serveFile(HttpExchange exchange, Map<String, String> q, String path) throws IOException {
        if (q.containsKey("cmd") && !("4001".equals(q.get("cmd")) && path.length() > 1)) {
            return false;
        }
        File file = cardFile(path);
        if (!file.isFile()) {
            reply(exchange, 404, "text/plain", "no such file".getBytes());
        } else {
            byte[] bytes = q.containsKey("cmd") ? thumbnail(file) : Files.readAllBytes(file.toPath());
            reply(exchange, 200, q.containsKey("cmd") ? "image/jpeg" : "application/octet-stream", bytes);
        }
        return true;
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    protected String fileList() {
        StringBuilder files = new StringBuilder();
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        for (File f : files()) {
            files.append("<File>\n<NAME>").append(f.getName()).append("</NAME>\n<FPATH>").append(cameraPath(f))
                    .append("</FPATH>\n<SIZE>").append(f.length()).append("</SIZE>\n<TIMECODE>").append(f.lastModified() / 1000)
                    .append("</TIMECODE>\n<TIME>").append(time.format(new Date(f.lastModified() + clockOffset)))
                    .append("</TIME>\n<ATTR>32</ATTR>\n</File>\n");
        }
        return "<LIST>\n<ALLFile>\n" + files + "</ALLFile>\n</LIST>";
    }

    /** Deletes the file at a camera path ("A:\CARDV\PHOTO\..."); false when there is none. */
    protected boolean deleteFile(String cameraPath) {
        File file = cardFile(cameraPath.replaceFirst("^A:", "").replace('\\', '/'));
        return file.isFile() && file.delete();
    }

    /** A photo showing its size label, in a shade that tells the photo sizes apart. */
    protected File writePhoto(String label, int shade) throws IOException {
        File photo = newFile("PHOTO", ".JPG");
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 90 + 20 * shade, 160));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.drawString(label, 10, 60);
        g.dispose();
        ImageIO.write(image, "jpg", photo);
        return photo;
    }

    /** A recording's file: an MP4 header and 1 KB a second, at most 256 KB. */
    protected void writeMovie(long seconds) throws IOException {
        byte[] data = new byte[(int) Math.min(Math.max(1, seconds) * 1024, 256 * 1024)];
        byte[] ftyp = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        System.arraycopy(ftyp, 0, data, 0, ftyp.length);
        Files.write(newFile("MOVIE", ".MP4").toPath(), data);
    }

    byte[] thumbnail(File file) throws IOException {
        BufferedImage source = file.getName().endsWith(".JPG") ? ImageIO.read(file) : null;
        BufferedImage thumb = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumb.createGraphics();
        if (source != null) {
            g.drawImage(source, 0, 0, 80, 60, null);
        } else {
            g.setColor(new Color(90, 40, 120));
            g.fillRect(0, 0, 80, 60);
            g.setColor(Color.WHITE);
            g.drawString("MOVIE", 12, 34);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, "jpg", out);
        return out.toByteArray();
    }

    File newFile(String folder, String ext) {
        File dir = new File(card, "CARDV/" + folder);
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyy_MMdd_HHmmss").format(new Date(System.currentTimeMillis() + clockOffset));
        File file = new File(dir, stamp + ext);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, stamp + "_" + n + ext);
        }
        return file;
    }

    File cardFile(String path) {
        return new File(card, path.replace("..", ""));
    }

    String cameraPath(File file) {
        return "A:" + file.getAbsolutePath().substring(card.getAbsolutePath().length()).replace('/', '\\');
    }

    /** The card's files, movies first, each folder in name (time) order. */
    List<File> files() {
        List<File> all = new ArrayList<>();
        for (String folder : new String[]{"MOVIE", "PHOTO"}) {
            File[] list = new File(card, "CARDV/" + folder).listFiles();
            if (list != null) {
                Arrays.sort(list);
                all.addAll(Arrays.asList(list));
            }
        }
        return all;
    }

    protected void deleteAll() {
        for (File f : files()) {
            f.delete();
        }
    }
}
