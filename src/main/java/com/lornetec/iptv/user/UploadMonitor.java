/*
 * Reports JSch SFTP transfer progress in logs and, for source paths outside /data/, in a dialog.
 * init records the start time and starts a thread with its own Looper that builds the dialog and
 * its Handler. The first count call schedules run on a single-thread executor, and every count
 * call adds its bytes to uploaded. run formats uploaded/maxCount as a percentage, stops the
 * executor when the two are equal, and sends UPDATE to the Handler while the dialog is showing;
 * the Handler then updates the bar and texts on the dialog's thread. end calls run once more and
 * shuts the executor down.
 */
package com.lornetec.iptv.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcraft.jsch.SftpProgressMonitor;
import com.lornetec.R;

import java.text.NumberFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 上传和下载的进度显示
 */
public class UploadMonitor implements SftpProgressMonitor, Runnable {
    /**
     * The only message code handleMessage acts on.
     */
    private static final int UPDATE = 1;

    private Dialog mDialog;
    private Context context;
    private static String TAG = "PlayVodActivity";

    /**
     * 总共需要上传或下载的文件大小
     **/
    private long maxCount;
    /**
     * 已经上传或下载了的文件大小
     **/
    private volatile long uploaded = 0;
    private ProgressBar pb;
    private TextView tv_value;
    private TextView tv_tips;
    private Handler mHandler;

    ScheduledExecutorService executorService;

    long startTime = 0;
    /**
     * Set by createTread so that only the first count call creates an executor.
     */
    private boolean isScheduled = false;
    private String value = null;

    public UploadMonitor(long maxCount, Context context) {
        this.maxCount = maxCount;
        this.context = context;
    }

    @Override
    public void init(int op, String src, String dest, long max) {
        Log.d(TAG, "start update:" + src + " to server:" + dest + " total file size:" + maxCount / 1024 + "KB");

        // The dialog is shown only when src is outside /data/. It runs on a new thread with its
        // own Looper so the Dialog and Handler have one. Looper.loop blocks that thread until the
        // dialog is dismissed.
        if (!src.startsWith("/data/")) {
            new Thread() {
                public void run() {
                    super.run();
                    Looper.prepare();
                    showProgressDialog();
                    Looper.loop();
                }
            }.start();
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * JSch keeps transferring while this returns true, so a zero-byte count stops the transfer.
     */
    @Override
    public boolean count(long count) {
        if (!isScheduled) {
            createTread();
        }
        uploaded += count;
        return count > 0 ? true : false;
    }

    @Override
    public void end() {
        // A final run shows the total reached since the last scheduled tick, then the executor is
        // shut down.
        run();
        stop();
    }

    public void createTread() {
        executorService = Executors.newSingleThreadScheduledExecutor();
        // The first run starts after 1 s, and each later run starts 2 s after the previous one
        // finishes.
        executorService.scheduleWithFixedDelay(this, 1, 2, TimeUnit.SECONDS);
        isScheduled = true;
    }

    @Override
    public void run() {
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        // For 512 of 2048 bytes the ratio is 0.25, formatted as a percentage with two decimals,
        // for example 25.00% depending on locale.
        value = numberFormat.format((double) uploaded / (double) maxCount);
        Log.d(TAG, "Already update:" + uploaded / 1024 + "KB, update speed:" + value);
        // shutdown from inside the task lets this run finish and prevents any further runs.
        if (uploaded == maxCount) {
            stop();
            long endTime = System.currentTimeMillis();
            Log.d(TAG, "update completed! Used time:" + (endTime - startTime) / 1000 + "s");
        }
        // mHandler stays null when no dialog was created, so only logging happens then.
        if (mHandler != null) {
            if (mDialog != null && mDialog.isShowing()) {
                Message msg = new Message();
                msg.what = UPDATE;
                mHandler.sendMessage(msg);
            }
        }
    }

    private void showProgressDialog() {
        // BACK dismisses the dialog, and the dismiss listener then quits the dialog thread's
        // Looper.
        mDialog = new Dialog(this.context, R.style.MyDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;

                    default:
                        break;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog == null)
            return;
        //设置Dialog的显示监听
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // The no-argument Handler binds to the Looper of the current thread, the one prepared in
        // init, so messages are handled there.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPDATE:
                        if (value != null) {
                            // 按比例计算进度，不依赖本地化的百分比格式
                            int progressValue = (int) ((double) uploaded / (double) maxCount * 100);
                            pb.setProgress(progressValue);
                            String progress = context.getResources().getString(R.string.upload_text) + "  " + value;
                            // The completion text is used only when uploaded equals maxCount
                            // exactly.
                            if (uploaded == maxCount) {
                                String progress2 = context.getResources().getString(R.string.upload) + " " + value
                                        + ", " + context.getResources().getString(R.string.upload_complete);
                                tv_value.setText(progress2);
                            } else {
                                tv_value.setText(progress);
                            }
                            tv_tips.setText(context.getResources().getString(R.string.upload_complete_tips));
                        }
                        break;
                }
            }
        };

        // setContentView follows show, and the views are looked up only after it, so pb, tv_value
        // and tv_tips stay null before then.
        mDialog.show();
        mDialog.setContentView(R.layout.upload_dialog);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // A dim amount of 0 keeps the background undimmed even though FLAG_DIM_BEHIND is added
        // below; x and y shift the window from its gravity position.
        lp.dimAmount = 0.0f;
        lp.x = 600;
        lp.y = -250;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tv_value = window.findViewById(R.id.tv_value);
        tv_tips = window.findViewById(R.id.tv_tips);
        pb = window.findViewById(R.id.progressBar);

        //设置Dialog的显示和关闭监听
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Quitting ends Looper.loop in the thread started by init, so that thread exits
                // after the dialog closes.
                mHandler.getLooper().quit();
            }
        });
    }

    /**
     * Safe to call more than once: it does nothing before an executor exists or after it has been
     * shut down.
     */
    public void stop() {
        if (executorService != null) {
            boolean isShutdown = executorService.isShutdown();
            if (!isShutdown) {
                executorService.shutdown();
            }
        }
    }

}
