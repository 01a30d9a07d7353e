package com.lornetec.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;
import org.junit.rules.ExternalResource;

/**
 * Stand-in for the hosts the app talks to (README "Stand-ins"): starts, once per JVM, the IPTV
 * server ({@link IptvServer}, port 25461), the web hosts ({@link WebServer}, 8080 and HTTPS 443)
 * and the SFTP server ({@link SftpServer}, 2222), all answering from stubs/server/data.json.
 * stubs/hosts maps their names to 127.0.0.1. As {@code @ClassRule public static StubServers
 * servers = new StubServers();} they run for a test class (the SFTP files seeded afresh each time);
 * started by {@link #start()} they run until {@link #stop()} or the JVM's exit.
 */
public class StubServers extends ExternalResource {
    /** JVM-wide marker (Robolectric may load this class once per sandbox): holds the stopper. */
    private static final String RUNNING = "stubs.servers";

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) != null) {
                return;
            }
            JsonObject data;
            try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("stubs.data", "stubs/server/data.json")))) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            }
            List<AutoCloseable> running = new ArrayList<>();
            Path work = Paths.get("target", "stubs");
            Files.createDirectories(work);
            Path sftpRoot = Paths.get(data.getAsJsonObject("sftp").get("root").getAsString()).toAbsolutePath();
            try {
                open(running, 25461, () -> http(25461, new IptvServer(data), null));
                for (int port : WebServer.ports(data)) {
                    SSLContext tls = port == 443 ? WebServer.tls(work, data) : null;
                    open(running, port, () -> http(port, new WebServer(data, port, sftpRoot), tls));
                }
                JsonObject sftp = data.getAsJsonObject("sftp");
                open(running, sftp.get("port").getAsInt(), () -> SftpServer.start(sftp, sftpRoot, work));
            } catch (Exception e) {
                running.forEach(StubServers::closeQuietly);
                throw e;
            }
            System.getProperties().put(RUNNING, (Runnable) () -> running.forEach(StubServers::closeQuietly));
            Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        }
    }

    public static void stop() {
        Object stopper = System.getProperties().remove(RUNNING);
        if (stopper instanceof Runnable) {
            ((Runnable) stopper).run();
        }
    }

    /**
     * Starts a server. While its port is taken (by the servers of another test run on this machine)
     * it waits, up to -Dstubs.wait.seconds (default 60); after that the server there answers.
     */
    private static void open(List<AutoCloseable> running, int port, Callable<AutoCloseable> server) throws Exception {
        long until = System.currentTimeMillis() + Long.getLong("stubs.wait.seconds", 60) * 1000;
        for (int tries = 0; ; tries++) {
            try {
                running.add(server.call());
                return;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > until) {
                    System.err.println("stubs: port " + port + " is still busy, the server there answers");
                    return;
                }
                if (tries == 0) {
                    System.err.println("stubs: port " + port + " is busy, waiting for it");
                }
                Thread.sleep(1000);
            }
        }
    }

    private static AutoCloseable http(int port, HttpHandler handler, SSLContext tls) throws IOException {
        InetSocketAddress at = new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port);
        HttpServer server;
        if (tls == null) {
            server = HttpServer.create(at, 50);
        } else {
            HttpsServer https = HttpsServer.create(at, 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        }
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return () -> server.stop(0);
    }

    private static void closeQuietly(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    // ---- helpers shared by the servers ----

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid picture in a colour taken from its name, as PNG or JPEG after the path's extension. */
    static void image(HttpExchange ex, String path) throws IOException {
        boolean png = path.toLowerCase().endsWith(".png");
        send(ex, HttpURLConnection.HTTP_OK, png ? "image/png" : "image/jpeg", picture(path, png));
    }

    static byte[] picture(String name, boolean png) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.8f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, png ? "png" : "jpg", out);
        return out.toByteArray();
    }

    /** Payload of {@code length} bytes made of MPEG-TS null packets, honouring a "bytes=N-[M]" range. */
    static void payload(HttpExchange ex, String type, long length) throws IOException {
        long from = 0, to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            from = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) {
                to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(m != null && m.matches() ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK, to - from + 1);
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = 0x1F;
        packet[3] = 0x10;
        try (OutputStream out = ex.getResponseBody()) {
            byte[] buf = new byte[188 * 64];
            for (long at = from; at <= to; ) {
                int n = (int) Math.min(buf.length, to - at + 1);
                for (int i = 0; i < n; i++) {
                    buf[i] = packet[(int) ((at + i) % 188)];
                }
                out.write(buf, 0, n);
                at += n;
            }
        }
    }

    static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "localhost" : host;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
