/*
 * Builds the four list adapters of the live page directly, then inflates rows with getView into a
 * plain FrameLayout and reads back the text, colours, backgrounds and visibilities. Selection and
 * marker state are set through the adapters' clear methods before the rows are drawn, so each row
 * reflects that state. Guide rows are built relative to the current clock, so the adapter's on-air
 * check sees one past, one current and one future programme.
 */
package com.lornetec.iptv.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The live page's lists build their rows from the channel, group and reminder data.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListAdaptersTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own activity and
     * parent view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    /**
     * Expected text colour of the selected row; the unselected rows are expected to be white.
     */
    private final int orange = activity.getResources().getColor(R.color.orange_back);

    private TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void channelRowsShowNumberNameFavouriteSelectionAndGuideMarker() {
        // The two entries differ in their last three int arguments; the assertions expect the
        // first to show number 1 with a favourite icon and the second number 2 without one.
        MyLiveXAdapter adapter = new MyLiveXAdapter(activity, new ArrayList<>(Arrays.asList(
                new ProgramEntity("http://iptv.example:25461/live/u/p/1.ts", "live", "News 24", "News", "", 1, 3, 1),
                new ProgramEntity("http://iptv.example:25461/live/u/p/2.ts", "live", "Sport 1", "Sport", "", 2, 4, 0))));
        // Marks row 1 as selected, which turns its name orange, and row 0 as the one that shows
        // the guide marker.
        adapter.clearSelection(1);
        adapter.clearEpgShow(0);

        // A null convertView makes the adapter inflate a new row rather than reuse one.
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
        // The reused row had row 0's favourite background, so binding must clear it, not just
        // leave it as it was.
        assertNull(recycled.findViewById(R.id.iv_icon_fav).getBackground());
    }

    @Test
    public void groupRowsShowTheNameAndMarkTheChosenGroup() {
        ArrayList<ProgramTypeEntity> groups = new ArrayList<>(Arrays.asList(
                new ProgramTypeEntity("All", 0), new ProgramTypeEntity("Sport", 4)));
        MyLiveTypeXAdapter adapter = new MyLiveTypeXAdapter(activity, groups);
        // Selecting index 1 should turn "Sport" orange and leave "All" white.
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
        // Starts empty; fillData supplies the rows, and getCount must then report them.
        MyIPTVAppointmentAdapter adapter = new MyIPTVAppointmentAdapter(activity, new ArrayList<>());
        adapter.fillData(new ArrayList<>(Arrays.asList(data)));
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        // Expected text is the month-day and hour:minute part of the start string, with the year
        // and seconds dropped; the end time is not shown.
        assertEquals("12-16 20:30", text(row, R.id.tv_appointment_time).getText().toString());
        assertEquals("News 24", text(row, R.id.tv_appointment_channel).getText().toString());
        assertEquals("Evening News", text(row, R.id.tv_appointment_title).getText().toString());
    }

    /**
     * Builds a one-hour programme starting startOffsetMinutes from now. For example, -30 gives a
     * programme that started half an hour ago and ends in half an hour, so it is on air; -90 ended
     * 30 minutes ago; 30 has not started.
     */
    private static EpgSimpleData programme(String title, long startOffsetMinutes, int hasArchive) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long start = System.currentTimeMillis() + startOffsetMinutes * 60_000L;
        EpgSimpleData data = new EpgSimpleData();
        data.setTitle(title);
        data.setStart(format.format(new Date(start)));
        data.setEnd(format.format(new Date(start + 60 * 60_000L)));
        data.setHas_archive(hasArchive);
        return data;
    }

    @Test
    public void guideRowsShowTimesTitleCatchUpAndTheProgrammeOnAir() {
        EpgSimpleData past = programme("Morning Show", -90, 1);
        EpgSimpleData now = programme("Live Match", -30, 0);
        EpgSimpleData later = programme("Late Film", 30, 0);
        MyIPTVEpgSimpleAdapter adapter = new MyIPTVEpgSimpleAdapter(activity, new ArrayList<>());
        adapter.fillData(new ArrayList<>(Arrays.asList(past, now, later)));
        // Selects the later programme, which should be drawn yellow and show no on-air marker.
        adapter.clearSelection(2);

        View first = adapter.getView(0, null, parent);
        // Characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are HH:mm, so the expected cell reads start
        // HH:mm, a dash, then end HH:mm.
        assertEquals(past.getStart().substring(11, 16) + "-" + past.getEnd().substring(11, 16),
                text(first, R.id.tv_epg_time).getText().toString());
        assertEquals("Morning Show", text(first, R.id.tv_epg_title).getText().toString());
        // has_archive of 1 shows the catch-up label; the 0 rows below keep it invisible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_epg_archive).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.view_epg_now).getVisibility());

        View onAir = adapter.getView(1, null, parent);
        assertEquals(View.INVISIBLE, onAir.findViewById(R.id.tv_epg_archive).getVisibility());
        assertEquals(View.VISIBLE, onAir.findViewById(R.id.view_epg_now).getVisibility());
        // The on-air row is not the selected one, so its title stays white while the marker shows.
        assertEquals(Color.WHITE, text(onAir, R.id.tv_epg_title).getCurrentTextColor());

        View chosen = adapter.getView(2, null, parent);
        assertEquals(View.INVISIBLE, chosen.findViewById(R.id.view_epg_now).getVisibility());
        assertEquals(Color.YELLOW, text(chosen, R.id.tv_epg_title).getCurrentTextColor());
    }
}
