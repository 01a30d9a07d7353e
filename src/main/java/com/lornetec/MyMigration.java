/*
 * Upgrades the Realm schema one version at a time, starting from the version stored on disk. Each
 * block handles one version and then increments oldVersion, so control falls through to the later
 * blocks. A database at version 0 runs all four blocks, while one at version 2 runs only the last
 * two. All changes go through the DynamicRealm schema by class and field name strings.
 */
package com.lornetec;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {


    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        Log.d("zq", "oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        //第一次是数据库创建
        //第二次升级,是由于vod_added字段
        //第三次升级，是由于Eps表增加duration字段
        if (oldVersion == 0) {
            // VodProgramEntity is keyed by an int vod_id. playNum starts as an int here and
            // becomes a String in the version 2 step.
            schema.create("VodProgramEntity")
                    .addField("vod_id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("vod_streaming_url", String.class)
                    .addField("vod_name", String.class)
                    .addField("vod_show_name", String.class)
                    .addField("vod_group_name", String.class)
                    .addField("stream_type", String.class)
                    .addField("vod_logo", String.class)
                    .addField("vod_type_id", int.class)
                    .addField("isTVserial", boolean.class)
                    .addField("playdate", String.class)
                    .addField("playtime", String.class)
                    .addField("playNum", int.class)
                    .addField("container_extension", String.class)
                    .addField("vod_stream_type", String.class)
                    .addField("fav", int.class)
                    .addField("rating", String.class)
                    .addField("duration", String.class)
                    .addField("genre", String.class)
                    .addField("releasedate", String.class)
                    .addField("director", String.class)
                    .addField("plot", String.class)
                    .addField("cast", String.class);

            // EpisodeEntity gains its duration field later, in the version 2 step.
            schema.create("EpisodeEntity")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("episodeNum", int.class)
                    .addField("title", String.class)
                    .addField("containerExtension", String.class)
                    .addField("customSid", String.class)
                    .addField("added", String.class)
                    .addField("season", int.class)
                    .addField("directSource", String.class)
                    .addField("playUrl", String.class);

            schema.create("ProgramEntity")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("streaming_url", String.class)
                    .addField("stream_type", String.class)
                    .addField("tvg_name", String.class)
                    .addField("tvg_group_name", String.class)
                    .addField("logo", String.class)
                    .addField("type_id", int.class)
                    .addField("fav", int.class);

            // SeasonData is fetched with get rather than created, so it must already exist in the
            // schema before these fields can be added.
            schema.get("SeasonData")
                    .addField("air_date", String.class)
                    .addField("episode_count", int.class)
                    .addField("overview", String.class)
                    .addField("season_number", int.class)
                    .addField("cover", String.class)
                    .addField("cover_big", String.class);

            oldVersion++;
        }

        if (oldVersion == 1) {
            RealmObjectSchema vodSchema = schema.get("VodProgramEntity");
            vodSchema.addField("added", String.class);
            oldVersion++;

        }

        // playNum changes from int to String in three steps: add a temporary playCount column,
        // remove the old playNum, then rename playCount to playNum. No values are carried over
        // from the old column.
        if (oldVersion == 2) {
            final String addField = "playCount";
            RealmObjectSchema vodSchema = schema.get("VodProgramEntity");
            vodSchema.addField(addField, String.class)
                    .removeField("playNum")
                    .renameField(addField, "playNum");
            schema.get("EpisodeEntity")
                    .addField("duration", String.class);
            oldVersion++;

        }
        if (oldVersion == 3) {
            // Epg and ShortEpg are both keyed by a String id. ShortEpg adds a correct field and
            // leaves out open and mark_rec.
            schema.create("Epg")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("ch_id", String.class)
                    .addField("time", String.class)
                    .addField("time_to", String.class)
                    .addField("duration", int.class)
                    .addField("name", String.class)
                    .addField("descr", String.class)
                    .addField("real_id", int.class)
                    .addField("category", String.class)
                    .addField("director", String.class)
                    .addField("actor", String.class)
                    .addField("start_timestamp", int.class)
                    .addField("stop_timestamp", int.class)
                    .addField("t_time", String.class)
                    .addField("t_time_to", String.class)
                    .addField("display_duration", int.class)
                    .addField("open", int.class)
                    .addField("mark_memo", int.class)
                    .addField("mark_rec", int.class)
                    .addField("mark_archive", int.class);
            schema.create("ShortEpg")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("ch_id", String.class)
                    .addField("correct", String.class)
                    .addField("time", String.class)
                    .addField("time_to", String.class)
                    .addField("duration", int.class)
                    .addField("name", String.class)
                    .addField("descr", String.class)
                    .addField("real_id", int.class)
                    .addField("category", String.class)
                    .addField("director", String.class)
                    .addField("actor", String.class)
                    .addField("start_timestamp", int.class)
                    .addField("stop_timestamp", int.class)
                    .addField("t_time", String.class)
                    .addField("t_time_to", String.class)
                    .addField("display_duration", int.class)
                    .addField("mark_memo", int.class)
                    .addField("mark_archive", int.class);

            // EpgWeek has no primary key, so rows with equal values can coexist. This last block
            // does not increment oldVersion because no later step tests it.
            schema.create("EpgWeek")
                    .addField("f_human", String.class)
                    .addField("f_mysql", String.class)
                    .addField("today", int.class);
        }
    }
}
