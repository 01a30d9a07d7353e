package com.lornetec.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Stand-in for the SFTP host that FtpJSch talks to (sftp.example, port and account from data.json's
 * "sftp"; README "Stand-ins"): Apache MINA SSHD with its SFTP subsystem, its file system rooted in
 * target/stubs/sftp. Each start seeds it afresh: the upload folders of every type under
 * "directory", a few uploaded videos with their thumbnails, and upload.m3u listing them in the form
 * PlayVodXActivity appends.
 */
class SftpServer {

    static AutoCloseable start(JsonObject cfg, Path root, Path work) throws IOException {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(cfg.get("port").getAsInt());
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(work.resolve("sftp-hostkey.ser")));
        String user = cfg.get("user").getAsString();
        String password = cfg.get("password").getAsString();
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root));
        try {
            sshd.start();
        } catch (IOException e) {
            sshd.stop(true);
            throw e instanceof BindException || !(e.getCause() instanceof BindException) ? e : (BindException) e.getCause();
        }
        seed(cfg, root);
        return () -> sshd.stop(true);
    }

    private static void seed(JsonObject cfg, Path root) throws IOException {
        if (Files.exists(root)) {
            try (Stream<Path> all = Files.walk(root)) {
                all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        String directory = cfg.get("directory").getAsString();
        Path dir = root.resolve(directory.substring(1));
        for (JsonElement type : cfg.getAsJsonArray("types")) {
            Files.createDirectories(dir.resolve(type.getAsString()));
        }
        // web path of an upload, as PlayVodXActivity writes it: the directory less "/var/www/html"
        String web = directory.substring(13);
        StringBuilder m3u = new StringBuilder("#EXTM3U\r\n");
        for (JsonElement e : cfg.getAsJsonArray("uploads")) {
            JsonObject up = e.getAsJsonObject();
            String type = up.get("type").getAsString();
            String file = up.get("file").getAsString();
            String png = file.substring(0, file.lastIndexOf('.') + 1) + "png";
            byte[] video = new byte[up.get("bytes").getAsInt()];
            for (int i = 0; i < video.length; i += 188) {
                video[i] = 0x47;
            }
            Files.write(dir.resolve(type).resolve(file), video);
            Files.write(dir.resolve(type).resolve(png), StubServers.picture(png, true));
            m3u.append("#EXTINF:-1 tvg-id=\"\" tvg-name=\"").append(file).append("\" tvg-logo=\"").append(web)
                    .append(type).append('/').append(png).append("\" group-title=\"").append(type).append("\",")
                    .append(file).append("\r\n").append(web).append(type).append('/').append(file).append("\r\n");
        }
        Files.write(dir.resolve("upload.m3u"), m3u.toString().getBytes(StandardCharsets.UTF_8));
    }
}
