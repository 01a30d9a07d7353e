/*
 * Runs a remote-control style user center with five menu rows; whenever a row gains focus, that
 * row's fragment is shown in the center_fragment container and the previous one is hidden.
 * onCreate reads the stored login (user, pass, loginMode) before initView and initData use it.
 * loginMode picks which fragment class serves the record and collection rows. hasFocusLayout
 * remembers the row last shown, and mHasFocus goes false when DPAD_RIGHT is pressed. While it is
 * false, the next focus gain on the menu is sent back to the remembered row instead of swapping
 * fragments.
 */
package com.lornetec.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.fragment.CenterFragment;
import com.lornetec.fragment.CollectionFragment;
import com.lornetec.fragment.CollectionXFragment;
import com.lornetec.fragment.FavoriteFragment;
import com.lornetec.fragment.OrderFragment;
import com.lornetec.fragment.RecordFragment;
import com.lornetec.fragment.RecordXFragment;

import java.io.File;

public class CenterActivity extends Activity implements View.OnFocusChangeListener, CenterFragment.OnNotifyListener {

    public static String TAG = "CenterActivity";
    /**
     * Row whose fragment was last shown; onBackPressed moves focus back to it.
     */
    private View mCurrentView;
    LinearLayout center_user, center_record, center_order, center_collect, center_topic;
    private LinearLayout perLinLayout;
    private ImageView iv_icon;
    private TextView tv_label;
    private RecordFragment recordFragment;


    private Fragment mCurrentFragment;
    private OrderFragment orderFragment;
    private CollectionFragment collectionFragment;
    private FavoriteFragment favoriteFragment;
    private SharedPreferences sharedPreferences;
    /**
     * Cleared by DPAD_RIGHT; while false, onFocusChange only restores focus to the remembered row.
     */
    private boolean mHasFocus = true;
    /**
     * False between onStop and the next onResume, so focus events in that span change nothing.
     */
    private boolean activityIsOnLive = true;
    private String user, pass;
    /**
     * From the loginMode preference: true selects RecordFragment and CollectionFragment, false
     * selects the RecordXFragment and CollectionXFragment variants.
     */
    private boolean macLogin;
    private CenterFragment centerFragment;

    private RecordXFragment recordXFragment;
    private CollectionXFragment collectionXFragment;

    /**
     * Row code of the last shown fragment: 1 user, 2 record, 3 order, 4 collect, 5 topic; starts
     * at 1.
     */
    private int hasFocusLayout = 1;
    /**
     * Launch extra naming the row to focus first; only the value "record" is acted on, in
     * onResume.
     */
    private String index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_center);

        // Login values must be read before initView and initData, which rely on sharedPreferences
        // and user; a missing user stays null.
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        user = sharedPreferences.getString("user", null);
        pass = sharedPreferences.getString("pass", null);
        macLogin = sharedPreferences.getBoolean("loginMode",false);

        initView();
        initData();
    }

    private void initView() {
        iv_icon = findViewById(R.id.center_icon);
        tv_label = findViewById(R.id.center_label);
        center_user = findViewById(R.id.center_user);
        center_record = findViewById(R.id.center_record);
        center_order = findViewById(R.id.center_order);
        center_collect = findViewById(R.id.center_collect);
        center_topic = findViewById(R.id.center_topic);
        perLinLayout = findViewById(R.id.perLinLayout);

        String mBackground = sharedPreferences.getString("background", null);
        if (mBackground != null) {
            try {
                // Keeps only the last path segment of the saved background, slash included, and
                // looks for it in the app's Downloads files directory, e.g. ".../img/bg.jpg"
                // becomes "<downloads dir>/bg.jpg".
                String mBackSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + mBackground.substring(mBackground.lastIndexOf("/"));
                if (new File(mBackSave).exists()) {
                    perLinLayout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(mBackSave)));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // All five rows share this activity's onFocusChange, which tells them apart by view id.
        center_user.setOnFocusChangeListener(this);
        center_record.setOnFocusChangeListener(this);
        center_order.setOnFocusChangeListener(this);
        center_collect.setOnFocusChangeListener(this);
        center_topic.setOnFocusChangeListener(this);

        Bundle bundle = this.getIntent().getExtras();
        // Falls back to "center" when the extras hold no index key.
        index = bundle.getString("index", "center");
    }


    /**
     * Shows the logo and stored user name only when a login exists; otherwise the layout's own
     * icon and label stay.
     */
    public void initData() {
        if (user != null) {
            iv_icon.setImageResource(R.mipmap.logo_miotv);
            tv_label.setText(user);
        }
    }

    /**
     * Called through CenterFragment.OnNotifyListener with a new user name; it updates the header
     * and sets result code 0x110 for the activity that started this one.
     */
    @Override
    public void onNotify(String newUser) {
        tv_label.setText(newUser);
        iv_icon.setImageResource(R.mipmap.logo_miotv);
        setResult(0x110);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityIsOnLive = true;
        // Runs on every resume: focusing the record row fires its focus event, which shows the
        // record fragment, and hasFocusLayout 2 makes later restores return there.
        if (index.equals("record")) {
            center_record.requestFocus();
            hasFocusLayout = 2;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.d(TAG, "onKeyDown: back");
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back on the user row first lets CenterFragment.cancleSelect() act; a true
                    // result consumes the key, so super.onKeyDown never starts the normal back
                    // handling.
                    if (hasFocusLayout == 1) {
                        if (CenterFragment.cancleSelect()) {
                            return true;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Marks focus as heading from the menu into the fragment pane, so the next menu
                // focus gain is treated as a return, not a row choice.
                mHasFocus = false;
                Log.d(TAG, "onKeyDown: right");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Log.d(TAG, "onKeyDown: left");
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the current fragment and shows the requested one in one transaction. The
     * FragmentManager is searched by class-name tag first, so an instance it already holds is used
     * over the one passed in. A fragment not yet added is added under that tag; otherwise it is
     * just shown. commit() is asynchronous, so isAdded can still be false straight after.
     */
    private void dealFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            fragmentTransaction.hide(mCurrentFragment);
        }

        Fragment tempFragment = fragmentManager.findFragmentByTag(fragment.getClass().getName());
        if (tempFragment == null) {
            tempFragment = fragment;
        }
        mCurrentFragment = tempFragment;
        if (!mCurrentFragment.isAdded()) {
            fragmentTransaction.add(R.id.center_fragment,
                    mCurrentFragment, mCurrentFragment.getClass().getName())
                    .commit();
        } else {
            fragmentTransaction.show(mCurrentFragment).commit();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Log.d(TAG, "activityIsOnLive = " + activityIsOnLive);
            if (activityIsOnLive) {
                // Returning from the fragment pane: focus is pushed to the row in hasFocusLayout
                // and no fragment is swapped, e.g. after showing orders (3) and pressing right,
                // moving left onto the user row sends focus back to the order row.
                if (!mHasFocus) {
                    switch (hasFocusLayout) {
                        case 1:
                            center_user.requestFocus();
                            break;
                        case 2:
                            center_record.requestFocus();
                            break;
                        case 3:
                            center_order.requestFocus();
                            break;
                        case 4:
                            center_collect.requestFocus();
                            break;
                        case 5:
                            center_topic.requestFocus();
                            break;
                        default:
                            break;
                    }
                    mHasFocus = true;
                } else {
                    // Normal row selection: each branch creates its fragment once, shows it
                    // through dealFragment and records the row in mCurrentView and hasFocusLayout.
                    switch (view.getId()) {
                        case R.id.center_collect:
                            if (macLogin) {
                                if (collectionFragment == null) {
                                    collectionFragment = new CollectionFragment();
                                }
                                dealFragment(collectionFragment);
                            } else {
                                if (collectionXFragment == null) {
                                    collectionXFragment = new CollectionXFragment();
                                }
                                dealFragment(collectionXFragment);
                            }

                            mCurrentView = center_collect;
                            hasFocusLayout = 4;
                            break;
                        case R.id.center_order:
                            if (orderFragment == null) {
                                orderFragment = new OrderFragment();
                            }
                            dealFragment(orderFragment);
                            mCurrentView = center_order;
                            hasFocusLayout = 3;
                            break;
                        case R.id.center_record:
                            if (macLogin) {
                                if (recordFragment == null) {
                                    recordFragment = new RecordFragment();
                                }
                                dealFragment(recordFragment);
                            } else {
                                if (recordXFragment == null) {
                                    recordXFragment = new RecordXFragment();
                                }
                                dealFragment(recordXFragment);
                            }
                            mCurrentView = center_record;
                            hasFocusLayout = 2;
                            break;
                        case R.id.center_topic:
                            if (favoriteFragment == null) {
                                favoriteFragment = new FavoriteFragment();
                            }
                            dealFragment(favoriteFragment);
                            mCurrentView = center_topic;
                            hasFocusLayout = 5;
                            break;
                        case R.id.center_user:
                            if (centerFragment == null) {
                                // Created with the stored credentials, which are null when no
                                // login is saved.
                                centerFragment = CenterFragment.newInstance(user, pass);
                            }
                            dealFragment(centerFragment);
                            mCurrentView = center_user;
                            hasFocusLayout = 1;
                            break;
                        default:
                            break;
                    }
                }
                // Both branches leave mHasFocus true, so only another DPAD_RIGHT arms the redirect
                // again.
                mHasFocus = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Besides the default back handling, when focus was last sent into the fragment pane,
        // focus is put back on the last shown row and finish is called.
        super.onBackPressed();
        if (!mHasFocus) {
            mCurrentView.requestFocus();
            finish();
            Log.d(TAG, "onBackPressed: move");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Blocks onFocusChange while stopped; onResume lifts it again.
        activityIsOnLive = false;
        Log.d(TAG, "onStop: stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: back");
    }
}
