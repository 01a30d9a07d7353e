/*
 * Shows the video filter dialog at the bottom of the screen, with three list columns (genre, year,
 * area) and a clear button. Genre and area come from string-array resources. The year column holds
 * the 30 years counting down from the current one. Left and right D-pad keys move focus one column
 * at a time by switching focusability. Item clicks and the clear click are passed to optional
 * listeners. Callers read the adapters through the getters to change highlights.
 */
package com.lornetec.iptv.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyVodFilterDialog extends Dialog {
    private ListView lv_filter_genre, lv_filter_year, lv_filter_area;
    private MyVodFilterListViewAdapter adapterGenre;
    private MyVodFilterListViewAdapter adapterYear;
    private MyVodFilterListViewAdapter adapterArea;
    private TextView iv_filter_clear_data;
    private Context context;

    public interface onClearOnclickListener {
        void onClearClick(View v);
    }
    /**
     * Optional. A clear click is dropped while this is null.
     */
    private onClearOnclickListener clearOnclickListener;

    public void setClearOnclickListener(onClearOnclickListener clearOnclickListener) {
        this.clearOnclickListener = clearOnclickListener;
    }

    public interface onListviewGenreItemClickListener {
        void onGenreItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }

    public interface onListviewYearItemClickListener {
        void onYearItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }

    public interface onListviewAreaItemClickListener {
        void onAreaItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Each column has its own optional listener, checked for null at click time, so any of them
     * may be left unset.
     */
    private onListviewGenreItemClickListener listviewGenreItemClickListener;
    private onListviewYearItemClickListener listviewYearItemClickListener;
    private onListviewAreaItemClickListener listviewAreaItemClickListener;

    public void setListviewGenreItemClickListener(onListviewGenreItemClickListener listviewGenreItemClickListener) {
        this.listviewGenreItemClickListener = listviewGenreItemClickListener;
    }

    public void setListviewYearItemClickListener(onListviewYearItemClickListener listviewYearItemClickListener) {
        this.listviewYearItemClickListener = listviewYearItemClickListener;
    }

    public void setListviewAreaItemClickListener(onListviewAreaItemClickListener listviewAreaItemClickListener) {
        this.listviewAreaItemClickListener = listviewAreaItemClickListener;
    }

    //判断左右键点击那个
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The focus order from left to right is genre, year, area, clear. Each key moves one step,
        // and the targets on the far side are made unfocusable so the move cannot skip a column. A
        // key at either end changes nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (iv_filter_clear_data.hasFocus()) {
                    lv_filter_genre.setFocusable(false);
                    lv_filter_year.setFocusable(false);
                    lv_filter_area.setFocusable(true);
                    lv_filter_area.requestFocus();
                } else if (lv_filter_area.hasFocus()) {
                    lv_filter_genre.setFocusable(false);
                    lv_filter_year.setFocusable(true);
                    lv_filter_year.requestFocus();
                } else if (lv_filter_year.hasFocus()) {
                    lv_filter_genre.setFocusable(true);
                    lv_filter_genre.requestFocus();
                }
                // Returns false, reporting the key as not consumed after the focus change.
                return false;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (lv_filter_genre.hasFocus()) {
                    lv_filter_area.setFocusable(false);
                    iv_filter_clear_data.setFocusable(false);
                    lv_filter_year.setFocusable(true);
                    lv_filter_year.requestFocus();
                } else if (lv_filter_year.hasFocus()) {
                    iv_filter_clear_data.setFocusable(false);
                    lv_filter_area.setFocusable(true);
                    lv_filter_area.requestFocus();
                } else if (lv_filter_area.hasFocus()) {
                    iv_filter_clear_data.setFocusable(true);
                    iv_filter_clear_data.requestFocus();
                }
                // Same as the left case: the focus change is made and the key is reported as not
                // consumed.
                return false;
            }
        }
        // Other keys, back included, get the default dialog handling.
        return super.onKeyDown(keyCode, event);
    }

    public MyVodFilterDialog(Context context) {
        super(context, R.style.MyVodFilterDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_filter);
        initView();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.9);
        lp.height = (int) (d.heightPixels * 0.451);
        dialogWindow.setAttributes(lp);
        // Alpha 1.0 keeps the window fully opaque; the attributes are set again to apply it.
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setListener();
    }

    private void setListener() {
        iv_filter_clear_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearOnclickListener != null) {
                    clearOnclickListener.onClearClick(v);
                }
            }
        });

        lv_filter_genre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listviewGenreItemClickListener != null) {
                    listviewGenreItemClickListener.onGenreItemClickListener(parent, view, position, id);
                }
            }
        });

        lv_filter_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listviewYearItemClickListener != null) {
                    listviewYearItemClickListener.onYearItemClickListener(parent, view, position, id);
                }
            }
        });

        lv_filter_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listviewAreaItemClickListener != null) {
                    listviewAreaItemClickListener.onAreaItemClickListener(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Null until onCreate has run, because initView creates the adapters. Callers must wait until
     * the dialog has been shown.
     */
    public MyVodFilterListViewAdapter getAdapterGenre() {
        return adapterGenre;
    }

    public MyVodFilterListViewAdapter getAdapterYear() {
        return adapterYear;
    }

    public MyVodFilterListViewAdapter getAdapterArea() {
        return adapterArea;
    }

    private void initView() {
        lv_filter_genre = findViewById(R.id.lv_filter_genre);
        lv_filter_year = findViewById(R.id.lv_filter_year);
        lv_filter_area = findViewById(R.id.lv_filter_area);
        iv_filter_clear_data = findViewById(R.id.iv_filter_clear_data);
        //类别
        String[] arr_genre = context.getResources().getStringArray(R.array.all_genre);
        adapterGenre = new MyVodFilterListViewAdapter(context, arr_genre);
        lv_filter_genre.setAdapter(adapterGenre);
        //年代
        int yaer = Integer.parseInt(getCurrentYear());
        String[] arr_year = new String[30];
        for (int i = 0; i < 30; i++) {
            arr_year[i] = yaer + "";
            yaer--;
        }
        adapterYear = new MyVodFilterListViewAdapter(context, arr_year);
        lv_filter_year.setAdapter(adapterYear);
        //地区
        String[] arr_area = context.getResources().getStringArray(R.array.all_area);
        adapterArea = new MyVodFilterListViewAdapter(context, arr_area);
        lv_filter_area.setAdapter(adapterArea);
    }

    // 获取当前年份
    private String getCurrentYear() {
        // The year is taken from the device clock in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);
    }

}
