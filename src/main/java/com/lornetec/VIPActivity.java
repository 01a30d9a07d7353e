package com.lornetec;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lornetec.utils.AppSingleton;

/**
 * Membership screen, started by MainActivity's VIP button and the movie screen's "open member"
 * button. Shows the device's activation account (the MAC-derived user name the account centre
 * offers) and the account's validity as the last login left it in AppSingleton.
 */
public class VIPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        FileDownloadManager downloadManager = new FileDownloadManager(this, null);
        TextView tv_account = findViewById(R.id.tv_vip_account);
        tv_account.setText(getString(R.string.vip_account) + downloadManager.dealMac(downloadManager.getMac()));

        // null: no login yet; "null": the account has no expiry
        String accountValidDeadline = AppSingleton.getInstance().getAccountValidDeadline();
        TextView tv_validity = findViewById(R.id.tv_vip_validity);
        if (accountValidDeadline == null) {
            tv_validity.setText(getString(R.string.fragment_center_active_off));
        } else if (accountValidDeadline.equals("null")) {
            tv_validity.setText(getString(R.string.fragment_account_forever));
        } else {
            tv_validity.setText(getString(R.string.fragment_code_info) + accountValidDeadline);
        }
    }
}
