package com.lornetec.iptv.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The live page's lists build their rows from the channel, group and reminder data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until StalkerApplication compiles
public class LiveListAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final int orange = activity.getResources().getColor(R.color.orange_back);

    private TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void channelRowsShowNumberNameFavouriteSelectionAndGuideMarker() {
        MyLiveXAdapter adapter = new MyLiveXAdapter(activity, new ArrayList<>(Arrays.asList(
                new ProgramEntity("http://iptv.example:25461/live/u/p/1.ts", "live", "News 24", "News", "", 1, 3, 1),
                new ProgramEntity("http://iptv.example:25461/live/u/p/2.ts", "live", "Sport 1", "Sport", "", 2, 4, 0))));
        adapter.clearSelection(1);
        adapter.clearEpgShow(0);

        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        assertEquals("1", text(first, R.id.tv_proNum).getText().toString());
        assertEquals("News 24", text(first, R.id.tv_proName).getText().toString());
        assertEquals("2", text(second, R.id.tv_proNum).getText().toString());
        assertNotNull(first.findViewById(R.id.iv_icon_fav).getBackground());
        assertNull(second.findViewById(R.id.iv_icon_fav).getBackground());
        assertEquals(Color.WHITE, text(first, R.id.tv_proName).getCurrentTextColor());
        assertEquals(orange, text(second, R.id.tv_proName).getCurrentTextColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_epg_tip).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.view_epg_tip).getVisibility());

        // A recycled row takes the new channel's state, not the old one's.
        View recycled = adapter.getView(1, first, parent);
        assertEquals("Sport 1", text(recycled, R.id.tv_proName).getText().toString());
        assertNull(recycled.findViewById(R.id.iv_icon_fav).getBackground());
    }

    @Test
    public void groupRowsShowTheNameAndMarkTheChosenGroup() {
        ArrayList<ProgramTypeEntity> groups = new ArrayList<>(Arrays.asList(
                new ProgramTypeEntity("All", 0), new ProgramTypeEntity("Sport", 4)));
        MyLiveTypeXAdapter adapter = new MyLiveTypeXAdapter(activity, groups);
        adapter.clearSelection(1);
        TextView all = text(adapter.getView(0, null, parent), R.id.tv_type_name);
        TextView sport = text(adapter.getView(1, null, parent), R.id.tv_type_name);
        assertEquals("All", all.getText().toString());
        assertEquals(Color.WHITE, all.getCurrentTextColor());
        assertEquals("Sport", sport.getText().toString());
        assertEquals(orange, sport.getCurrentTextColor());
    }

    @Test
    public void reminderRowsShowStartChannelAndProgramme() {
        AppointmentData data = new AppointmentData();
        data.setStart("2026-12-16 20:30:00");
        data.setEnd("2026-12-16 21:30:00");
        data.setTitle("Evening News");
        data.setProName("News 24");
        MyIPTVAppointmentAdapter adapter = new MyIPTVAppointmentAdapter(activity, new ArrayList<>());
        adapter.fillData(new ArrayList<>(Arrays.asList(data)));
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        assertEquals("12-16 20:30", text(row, R.id.tv_appointment_time).getText().toString());
        assertEquals("News 24", text(row, R.id.tv_appointment_channel).getText().toString());
        assertEquals("Evening News", text(row, R.id.tv_appointment_title).getText().toString());
    }
}
