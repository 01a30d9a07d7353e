/*
 * Answers each request only from data.json, by matching the Host header's name against the hosts
 * of the sites on this port. The catalogue, version and message XML are built from that data, and
 * the APK downloads are null-packet filler rather than packages. The HTTPS certificate is
 * self-signed, made by the JDK's keytool, and trusted by this JVM in three places: the default
 * SSLContext, the HttpsURLConnection default and the javax.net.ssl trust-store properties.
 */
package com.lornetec.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Set;
import java.util.TreeSet;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's other hosts (README "Stand-ins"), one server per port, chosen by the Host
 * header from data.json's "sites": the app mall (mall-primary.example, mall-backup.example :8080:
 * catalogue XML, icons, APKs), the update and message files (mirror.example, backup.example :8080;
 * ota.example over HTTPS :443 behind basic auth), the about photos (media.example :8080) and the
 * web root of the SFTP host (sftp.example :8080). The HTTPS certificate is made at start by the
 * JDK's keytool and trusted by this JVM.
 */
class WebServer implements HttpHandler {
    private final JsonObject data;
    private final int port;
    private final Path sftpRoot;

    WebServer(JsonObject data, int port, Path sftpRoot) {
        this.data = data;
        this.port = port;
        this.sftpRoot = sftpRoot;
    }

    static Set<Integer> ports(JsonObject data) {
        Set<Integer> ports = new TreeSet<>();
        for (JsonElement site : data.getAsJsonArray("sites")) {
            ports.add(site.getAsJsonObject().get("port").getAsInt());
        }
        return ports;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = StubServers.host(ex);
            String name = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
            for (JsonElement e : data.getAsJsonArray("sites")) {
                JsonObject site = e.getAsJsonObject();
                if (site.get("port").getAsInt() == port && site.getAsJsonArray("hosts").toString().contains("\"" + name + "\"")) {
                    serve(ex, site, (site.has("https") ? "https://" : "http://") + host);
                    return;
                }
            }
            StubServers.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "no such host");
        } catch (RuntimeException e) {
            StubServers.send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void serve(HttpExchange ex, JsonObject site, String base) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (site.has("auth")) {
            JsonObject auth = site.getAsJsonObject("auth");
            String expected = "Basic " + Base64.getEncoder().encodeToString(
                    (auth.get("user").getAsString() + ":" + auth.get("password").getAsString()).getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"OTA\"");
                StubServers.send(ex, HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", "unauthorized");
                return;
            }
        }
        JsonObject update = data.getAsJsonObject("update");
        if (site.has("mall")) {
            String dir = site.get("mall").getAsString();
            for (JsonElement e : data.getAsJsonArray("mall")) {
                JsonObject app = e.getAsJsonObject();
                if (path.equals(dir + "icons/" + app.get("name").getAsString() + ".png")) {
                    StubServers.image(ex, path);
                    return;
                }
                if (path.equals(dir + "apk/" + app.get("name").getAsString() + ".apk")) {
                    StubServers.payload(ex, "application/vnd.android.package-archive", app.get("apk_bytes").getAsLong());
                    return;
                }
            }
            if (path.equals(dir + "mall.xml")) {
                StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<apps>\n");
                for (JsonElement e : data.getAsJsonArray("mall")) {
                    JsonObject app = e.getAsJsonObject();
                    String url = base + dir;
                    x.append("<app id=\"").append(app.get("tab").getAsInt()).append("\"><label>")
                            .append(StubServers.esc(app.get("label").getAsString())).append("</label><icon>")
                            .append(url).append("icons/").append(app.get("name").getAsString()).append(".png</icon><apk>")
                            .append(url).append("apk/").append(app.get("name").getAsString()).append(".apk</apk></app>\n");
                }
                StubServers.send(ex, HttpURLConnection.HTTP_OK, "application/xml", x.append("</apps>\n").toString());
                return;
            }
        }
        if (site.has("version")) {
            String version = site.get("version").getAsString();
            String dir = version.substring(0, version.lastIndexOf('/') + 1);
            if (path.equals(version)) {
                StubServers.send(ex, HttpURLConnection.HTTP_OK, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<worldtv>"
                        + "<versionCode>" + update.get("versionCode").getAsInt() + "</versionCode>"
                        + "<apkDown>" + base + dir + update.get("apk").getAsString() + "</apkDown>"
                        + "<background>" + base + dir + update.get("background").getAsString() + "</background></worldtv>\n");
                return;
            }
            if (path.equals(dir + update.get("apk").getAsString())) {
                StubServers.payload(ex, "application/vnd.android.package-archive", update.get("apk_bytes").getAsLong());
                return;
            }
            if (path.equals(dir + update.get("background").getAsString())) {
                StubServers.image(ex, path);
                return;
            }
        }
        if (site.has("message") && path.equals(site.get("message").getAsString())) {
            StubServers.send(ex, HttpURLConnection.HTTP_OK, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<message><infor>"
                    + StubServers.esc(site.get("message_text").getAsString()) + "</infor></message>\n");
            return;
        }
        if (site.has("images")) {
            for (JsonElement e : site.getAsJsonArray("images")) {
                if (e.getAsString().equalsIgnoreCase(path)) {
                    StubServers.image(ex, path);
                    return;
                }
            }
        }
        if (site.has("web_root")) {
            // The web root reads from the local SFTP root, so it can serve only the files
            // SftpServer seeded or that the app uploaded during the run.
            Path root = sftpRoot.resolve(site.get("web_root").getAsString().substring(1)).normalize();
            Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, Files.size(file));
                try (OutputStream out = ex.getResponseBody()) {
                    Files.copy(file, out);
                }
                return;
            }
        }
        StubServers.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found");
    }

    /**
     * Makes a key pair and a self-signed certificate for the HTTPS hosts with keytool, once per JVM,
     * and lets this JVM trust it: as the default SSLContext, the HttpsURLConnection default and the trust store
     * (javax.net.ssl.trustStore, read by OkHttp's platform trust manager).
     */
    static SSLContext tls(Path work, JsonObject data) throws Exception {
        Object made = System.getProperties().get("stubs.tls");
        if (made instanceof SSLContext) {
            return (SSLContext) made;
        }
        StringBuilder san = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("sites")) {
            if (e.getAsJsonObject().has("https")) {
                for (JsonElement h : e.getAsJsonObject().getAsJsonArray("hosts")) {
                    san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(h.getAsString());
                }
            }
        }
        char[] pass = "stubpass".toCharArray();
        Path keys = work.resolve("https-key.p12");
        Files.deleteIfExists(keys);
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=" + san.substring(san.indexOf(":") + 1).split(",")[0], "-ext", san.toString(),
                "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys.toFile())) {
            key.load(in, pass);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub", key.getCertificate("stub"));
        Path trustFile = work.resolve("https-trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile.toFile())) {
            trust.store(out, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(key, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // The JDK's TLS classes set up their named groups once per JVM; Robolectric puts Conscrypt
        // first among the providers, which cannot describe all of them, so it steps aside meanwhile.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        java.security.Security.removeProvider("Conscrypt");
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, 1);
            }
        }
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", trustFile.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.getProperties().put("stubs.tls", tls);
        return tls;
    }
}
