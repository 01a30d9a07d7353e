/*
 * Runs without Android: fastjson reads an epg_listings answer into EpgSimpleData beans. The test
 * then copies each programme's id and start into an EsportesData and sorts those with their
 * natural ordering, which is the order the screen shows.
 */
package com.lornetec.bean.channel;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The programme listing as the Esportes screen reads it, and the order its lists are shown in. */
public class EsportesDataTest {

    @Test
    public void listingIsReadIntoTheBeansAndMatchesSortByStart() {
        // The two entries mix value types on purpose: the first gives timestamps as strings and
        // has_archive as a number, the second the reverse, so the bean fields must accept both
        // forms.
        String answer = "{\"epg_listings\":["
                + "{\"id\":\"7\",\"epg_id\":\"3\",\"title\":\"QSB4IEI=\",\"lang\":\"en\",\"start\":\"2025-01-02 01:00:00\","
                + "\"end\":\"2025-01-02 03:00:00\",\"description\":\"\",\"channel_id\":\"sport.1\","
                + "\"start_timestamp\":\"1735779600\",\"stop_timestamp\":\"1735786800\",\"has_archive\":1},"
                + "{\"id\":\"8\",\"epg_id\":\"3\",\"title\":\"QyB4IEQ=\",\"lang\":\"en\",\"start\":\"2025-01-01 23:00:00\","
                + "\"end\":\"2025-01-02 01:00:00\",\"description\":\"\",\"channel_id\":\"sport.1\","
                + "\"start_timestamp\":1735772400,\"stop_timestamp\":1735779600,\"has_archive\":\"0\"}]}";
        // The array is taken out as a string and parsed a second time into the bean class, since
        // the listing sits under the epg_listings key.
        List<EpgSimpleData> listing = JSON.parseArray(JSON.parseObject(answer).getString("epg_listings"), EpgSimpleData.class);
        assertEquals(1, listing.get(0).getHas_archive());
        // The string "0" is converted to the int 0, just as the number 1 in the first entry is
        // read as 1.
        assertEquals(0, listing.get(1).getHas_archive());
        assertEquals("QSB4IEI=", listing.get(0).getTitle());
        // A timestamp given as a JSON number comes back as its decimal string because the bean's
        // field is a String.
        assertEquals("1735772400", listing.get(1).getStart_timestamp());

        List<EsportesData> matches = new ArrayList<>();
        for (EpgSimpleData programme : listing) {
            EsportesData match = new EsportesData();
            match.setId(programme.getId());
            match.setStart(programme.getStart());
            matches.add(match);
        }
        // Collections.sort uses EsportesData's own compareTo. Entry 8 starts two hours before
        // entry 7 although it is listed second, so it moves to the front, which shows that the
        // sort goes by start time.
        Collections.sort(matches);
        assertEquals("8", matches.get(0).getId());
        assertEquals("7", matches.get(1).getId());
    }
}
