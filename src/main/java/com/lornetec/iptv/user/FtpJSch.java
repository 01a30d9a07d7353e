package com.lornetec.iptv.user;

import android.content.Context;
import android.util.Log;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * SFTP to the upload server: the life page's latest-release list (upload.m3u) comes down from it,
 * and uploaded videos, thumbnails and their text go up to it, shown by UploadMonitor.
 */
public class FtpJSch {
    private static final String TAG = "FtpJSch";
    private static final String HOST = "sftp.example";
    private static final int PORT = 2222;
    private static final String USER = "worldtv";
    private static final String PASSWORD = "worldtv";

    private final Context context;
    private Session session;
    private ChannelSftp sftp;

    public FtpJSch(Context context) {
        this.context = context;
    }

    /**
     * Opens the session and the sftp channel. A failure is logged and leaves getChannelSftp()
     * null, so the transfers after it fail.
     */
    public void getConnect() {
        try {
            session = new JSch().getSession(USER, HOST, PORT);
            session.setPassword(PASSWORD);
            Properties config = new Properties();
            config.put("StrictHostKeyChecking", "no");
            session.setConfig(config);
            session.connect(15000);
            Channel channel = session.openChannel("sftp");
            channel.connect();
            sftp = (ChannelSftp) channel;
            Log.d(TAG, "connected to " + HOST + ":" + PORT);
        } catch (JSchException e) {
            Log.d(TAG, "getConnect() failed: " + e);
        }
    }

    public ChannelSftp getChannelSftp() {
        return sftp;
    }

    /** Closes the session, and the sftp channel with it. */
    public void disconnect() {
        session.disconnect();
    }

    /**
     * Puts the local file into directory under its own name, making the directory when it is
     * missing. Errors are logged.
     */
    public void upload(String uploadFile, String directory) {
        File file = new File(uploadFile);
        try (InputStream in = new FileInputStream(file)) {
            cdOrMake(directory);
            sftp.put(in, file.getName(), new UploadMonitor(file.length(), context));
            Log.d(TAG, "uploaded " + uploadFile + " to " + directory);
        } catch (Exception e) {
            Log.d(TAG, "upload() failed: " + e);
        }
    }

    /**
     * Gets directory/downloadFile into saveDirectory. A file missing on the server is no error:
     * nothing is written, and the caller starts a new one.
     */
    public void download(String directory, String downloadFile, String saveDirectory, ChannelSftp sftp) throws SftpException {
        try {
            sftp.cd(directory);
            sftp.get(downloadFile, saveDirectory + "/" + downloadFile);
        } catch (SftpException e) {
            if (e.id != ChannelSftp.SSH_FX_NO_SUCH_FILE) {
                throw e;
            }
            Log.d(TAG, directory + downloadFile + " is not on the server");
        }
    }

    private void cdOrMake(String directory) throws SftpException {
        try {
            sftp.cd(directory);
        } catch (SftpException e) {
            // Makes each missing level from the root down.
            StringBuilder path = new StringBuilder();
            for (String part : directory.split("/")) {
                if (part.isEmpty()) {
                    continue;
                }
                path.append('/').append(part);
                try {
                    sftp.cd(path.toString());
                } catch (SftpException missing) {
                    sftp.mkdir(path.toString());
                    sftp.cd(path.toString());
                }
            }
        }
    }
}
