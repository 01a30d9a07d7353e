package com.lornetec.iptv.user;

import android.content.Context;

import com.lornetec.iptv.entity.VodProgramEntity;

import java.util.ArrayList;

/**
 * Grid of player_api VOD items (VodProgramEntity): the rows of VodNameAdapter, the twin of
 * MyVodNameAdapter.
 */
public class MyVodNameXAdapter extends VodNameAdapter<VodProgramEntity> {

    public MyVodNameXAdapter(Context context, ArrayList<VodProgramEntity> data) {
        super(context, data);
    }

    @Override
    String getName(VodProgramEntity item) {
        return item.getVod_name();
    }

    @Override
    String getPoster(VodProgramEntity item) {
        return item.getVod_logo();
    }
}
