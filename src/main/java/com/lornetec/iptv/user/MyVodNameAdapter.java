/*
 * Adds a selection highlight to VodNameAdapter's binding for VodData. getName and getPoster tell
 * the base which fields to show, and onBindViewHolder recolours the name after the base has bound
 * it. clearSelection only stores the position, so the grid changes only when the item is rebound.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;

import com.lornetec.R;
import com.lornetec.bean.channel.VodData;

import java.util.List;

/**
 * Grid of portal VOD items (VodData): the rows of VodNameAdapter, the chosen item's name in orange.
 */
public class MyVodNameAdapter extends VodNameAdapter<VodData> {

    /**
     * -1 highlights nothing.
     */
    private int mSelect = -1; //选中位置的列表项高亮显示

    public MyVodNameAdapter(Context context, List<VodData> data) {
        super(context, data);
    }

    public void clearSelection(int position) {
        mSelect = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    String getName(VodData item) {
        return item.getName();
    }

    @Override
    String getPoster(VodData item) {
        return item.getScreenshot_uri();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base binds first, so the colour set here overrides whatever it set.
        super.onBindViewHolder(holder, position);
        if (mSelect == position) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.orange_back));
        } else {
            // White resets holders recycled from the highlighted position.
            holder.tv.setTextColor(Color.WHITE);
        }
    }
}
