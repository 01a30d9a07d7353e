/*
 * A ListView adapter that shows genre names from a String array. Each row shows its name, and a
 * row gets the search icon or the filter icon when its text equals the first or second entry of
 * R.array.type_genre; otherwise the icon is hidden. The row at mSelect is drawn orange and all
 * other rows white. fillData and clearSelection only store values, so the caller must call
 * notifyDataSetChanged.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.R;

public class MyVodTypeGenreAdapter extends BaseAdapter {

    private String[] list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Defaults to 2, so the third row is highlighted until clearSelection changes it.
     */
    private int mSelect = 2; //选中位置的列表项高亮显示

    public MyVodTypeGenreAdapter(Context context, String[] list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void clearSelection(int position) {
        mSelect = position;
    }

    public void fillData(String[] list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Resources resources = context.getResources();
        // Read again on every getView call; the array needs at least two entries, because indexes
        // 0 and 1 are compared below.
        String[] mListId = resources.getStringArray(R.array.type_genre);
        // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.vodtypelistview_item, null);
            viewHolder.tv_typeName = convertView.findViewById(R.id.tv_proName);
            viewHolder.iv_photo = convertView.findViewById(R.id.iv_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (list.length > 0) {
            viewHolder.tv_typeName.setText(list[position]);
        }

        // Every branch sets the icon's visibility because a recycled row may still show the
        // previous row's icon.
        if (list[position].equals(mListId[0])) {
            viewHolder.iv_photo.setVisibility(View.VISIBLE);
            viewHolder.iv_photo.setBackgroundResource(R.drawable.search);
        } else if (list[position].equals(mListId[1])) {
            viewHolder.iv_photo.setVisibility(View.VISIBLE);
            viewHolder.iv_photo.setBackgroundResource(R.drawable.filter);
        } else {
            viewHolder.iv_photo.setVisibility(View.GONE);
        }


        // A recycled row can carry the old colour, so both colours are set explicitly.
        if (mSelect == position) {
            viewHolder.tv_typeName.setTextColor(context.getResources().getColor(R.color.orange_back));
        } else {
            viewHolder.tv_typeName.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_typeName;
        public ImageView iv_photo;

    }
}
