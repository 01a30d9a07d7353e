/*
 * Shows an episode grid for one season in a dialog docked to the screen bottom. The grid gets an
 * EpisodeAdapter built from the season passed to the constructor. Grid item clicks are passed on
 * to a single optional listener. The layout is inflated and sized in onCreate, which runs when the
 * dialog is first shown.
 */
package com.lornetec.iptv.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lornetec.R;
import com.lornetec.bean.channel.SeasonData;

public class MySeriesNumDialog extends Dialog {

    private Context context;
    private GridView gv_series_select_num;
    private SeasonData seasonData;

    public interface OnGridviewItemClickListener {
        void onGridViewItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Read at click time, so it can be set before or after the dialog is shown. While it is null,
     * clicks are ignored.
     */
    public OnGridviewItemClickListener gridviewItemClickListener;

    public void setGridviewItemClickListener(OnGridviewItemClickListener gridviewItemClickListener) {
        this.gridviewItemClickListener = gridviewItemClickListener;
    }

    public MySeriesNumDialog(Context context, SeasonData seasonData) {
        super(context, R.style.MyVodFilterDialog);
        this.context = context;
        this.seasonData = seasonData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_select_num);
        initView();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.7);
        lp.height = (int) (d.heightPixels * 0.4);
        dialogWindow.setAttributes(lp);
        // Alpha 1.0 makes the window fully opaque; the attributes are applied again so the change
        // takes effect.
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setListener();
    }


    private void setListener() {
        gv_series_select_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridviewItemClickListener != null) {
                    gridviewItemClickListener.onGridViewItemClickListener(parent, view, position, id);
                }
            }
        });
    }

    private void initView() {
        gv_series_select_num = findViewById(R.id.gv_series_select_num);
        gv_series_select_num.setAdapter(new EpisodeAdapter(context, seasonData));
    }

}
