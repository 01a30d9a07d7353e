/*
 * Downloads a playlist over HTTP into a hidden .upload.m3u file in the app's internal files
 * directory, tells the caller's Handler when it succeeds, and also reads the device's hardware
 * address. The constructor prepares the directory first and removes any earlier .upload.m3u, so
 * each instance starts without an old list. getListFile runs the download on a new thread that
 * locks on this instance. The lock matters because httpURLConnection opens the stream fields and
 * getListFile closes them. The MAC helpers do not take part in the download path.
 */
package com.lornetec;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public class FileDownloadManager {

    private static String TAG = "FileDownloadManager";

    private Activity mActivity;
    /**
     * Directory that receives .upload.m3u. It is set once by initSaveFile during construction, and
     * other classes can read it because it is public.
     */
    public File mListSave;
    private Handler mHandler;

    /**
     * httpURLConnection opens these and getListFile's finally block closes them, so both steps
     * must run under the same lock on this instance.
     */
    private BufferedInputStream bis = null;
    private BufferedOutputStream bos = null;

    public FileDownloadManager(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
        initSaveFile();
    }

    /**
     * Reads the MAC by running cat on a sysfs address file, using wlan0 for the B860AV2.2 model
     * and eth0 for every other model, then trims the first line of output. If the command throws
     * or prints nothing, mac stays null and a fixed address string is returned instead, so this
     * method never returns null.
     */
    public String getMac() {
        String mac = null;
        BufferedReader br = null;
        try {
            Process pp;
            if (Build.MODEL.equals("B860AV2.2")) {
                pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            } else {
                pp = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            }
            br = new BufferedReader(new InputStreamReader(pp.getInputStream()));
            String str = br.readLine();
            if (str != null) {
                if (str != null) {
                    mac = str.trim();
                } else {
                    mac = getMac1();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mac != null) {
            Log.d("MainActivity", "getMac():mac = " + mac);
        } else {
            Log.d("MainActivity", "getMac():mac = null");
            mac = "88:82:78:6e:3c:ec";
        }
        return mac;
    }

    /**
     * Finds the network interface that owns the first non-loopback IPv4 address and formats its
     * hardware bytes as colon-separated lowercase hex. Any exception during the lookup is caught,
     * including when no address was found, and null is returned.
     */
    public String getMac1() {
        String strMacAddr = null;
        try {
            InetAddress ip = getLocalInetAddress();
            byte[] b = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                // Masking with 0xFF turns a signed byte into 0 to 255. A single hex digit gets a
                // leading zero through string concatenation, so 0x0A gives "0a" and 0xFF gives
                // "ff".
                String str = Integer.toHexString(b[i] & 0xFF);
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            strMacAddr = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * 获取移动设备本地IP
     */
    protected static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {// 是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();// 得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();// 得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // An address without a colon is taken as IPv4. A rejected candidate is reset
                    // to null so it cannot leave the inner loop and stop the outer search by
                    // mistake.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 处理mac格式
     */
    public String dealMac(String des) {
        // Trims first and then joins the colon-separated parts, so " aa:bb:cc " becomes "aabbcc".
        String mac = "";
        String atr[] = des.trim().split(":");
        for (String at : atr) {
            mac = mac + at;
        }
        return mac;
    }

    /**
     * deleteFile can remove the directory itself once it is empty, so mkdir runs afterwards to
     * make sure the directory exists again.
     */
    private void initSaveFile() {
        String filePath = mActivity.getFilesDir().getAbsolutePath();
        mListSave = new File(filePath);
        if (mListSave.exists()) {
            deleteFile(filePath, ".upload.m3u");
        }

        mListSave.mkdir();
        Log.d(TAG, "mListSave is init success\n" + mListSave.toString());
    }

    /**
     * 删除所选文件
     */
    private void deleteFile(String dirpath, String fileName) {
        // A plain file at dirpath is deleted outright. For a directory, only the named file is
        // deleted, followed by the directory if nothing else is left in it. If the named file is
        // absent, the method returns early and the directory is left alone.
        File dir = new File(dirpath);
        if (!dir.exists()) return;
        if (dir.isFile()) {
            dir.delete();
        } else {
            if (!dirpath.endsWith(File.separator)) {
                dirpath = dirpath + File.separator;
            }
            File m3uFile = new File(dirpath + fileName);
            if (!m3uFile.exists()) return;
            if (m3uFile.isFile()) {
                m3uFile.delete();
            }

            File[] files = dir.listFiles();
            if (files.length == 0)
                dir.delete();
        }
    }

    /**
     * Sends a GET with 2-second connect and read timeouts. Only on HTTP 200 does it stream the
     * body into .upload.m3u in 100 KB chunks. Any other status writes nothing and sends no
     * message. The streams stay open in the fields until getListFile closes them.
     */
    private void httpURLConnection(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(2000);
        conn.setReadTimeout(2000);
        try {
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(conn.getInputStream());
                File savePath = new File(mListSave, ".upload.m3u");
                Log.d(TAG, "HttpURLConnection.HTTP_OK_3");
                bos = new BufferedOutputStream(new FileOutputStream(savePath));
                Log.d(TAG, "HttpURLConnection.HTTP_OK_4");
                byte[] byt = new byte[1024 * 100];
                int reader;
                while ((reader = bis.read(byt)) > 0) {
                    bos.write(byt, 0, reader);
                }
                bos.flush();

                // Sends two messages in order: first an empty one with what 0, then one whose
                // Bundle holds the requested URL under "succeed".
                mHandler.obtainMessage(0).sendToTarget();
                Message msg = mHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("succeed", path);
                msg.setData(b);
                mHandler.sendMessage(msg);
            }
        } finally {
            conn.disconnect();
        }
    }

    public void getListFile(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Downloads on this instance run one at a time, so two threads never share or
                // overwrite bis and bos in the middle of a transfer. Errors are only logged, so
                // the Handler receives no message when a download fails.
                synchronized (FileDownloadManager.this) {
                    try {
                        httpURLConnection(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "HttpURLConnection Exception:" + e.toString());
                    } finally {
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                            if (bis != null) {
                                bis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }
}
