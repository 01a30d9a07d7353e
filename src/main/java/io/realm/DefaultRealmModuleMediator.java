/*
 * Routes Realm operations for 27 persisted model classes to a matching proxy class. Each operation
 * first settles on a model class: it is passed in, looked up by its simple name, or read from an
 * object. For an object that is already a RealmObjectProxy, the class is its superclass. The
 * operation then walks an if-else chain of exact class comparisons and calls that proxy's static
 * method. Classes with no branch end in the base mediator's missing-proxy exception. The only
 * shared state is the read-only class set built once at class load, plus the BaseRealm object
 * context that newInstance fills and clears around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes Realm operations for every model class to its generated proxy.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only view of the registered model classes, published once by the static block and
     * returned as the same instance on every getModelClasses call. Any add or remove through it
     * throws UnsupportedOperationException. Every dispatch chain below must agree with this set: a
     * class listed here but missing from one chain reaches getMissingProxyClassException for that
     * operation only.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The requested capacity of 27 matches the number of add calls below. HashSet is backed by
        // a HashMap, which rounds 27 up to a 32-slot table with a resize threshold of 24 at the
        // default 0.75 load factor. The 25th add therefore triggers one resize to 64 slots; this
        // costs only speed, never correctness.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(27);
        // A HashSet keeps no order, so the order of these adds has no effect. It simply mirrors
        // the order of the branches in every dispatch chain, which makes it easy to check that all
        // lists name the same 27 classes.
        modelClasses.add(com.lornetec.bean.channel.AppointmentData.class);
        modelClasses.add(com.lornetec.bean.channel.Epg.class);
        modelClasses.add(com.lornetec.bean.channel.EpgResponse.class);
        modelClasses.add(com.lornetec.bean.channel.EpgWeek.class);
        modelClasses.add(com.lornetec.bean.channel.EpgWeekResponse.class);
        modelClasses.add(com.lornetec.bean.channel.EpisodeUrlResponse.class);
        modelClasses.add(com.lornetec.bean.channel.JsEpgResponse.class);
        modelClasses.add(com.lornetec.bean.channel.JsEpisodeUrlResponse.class);
        modelClasses.add(com.lornetec.bean.channel.JsMainInfoResponse.class);
        modelClasses.add(com.lornetec.bean.channel.JsSeasonRespone.class);
        modelClasses.add(com.lornetec.bean.channel.JsTvChannelResponse.class);
        modelClasses.add(com.lornetec.bean.channel.JsVodChannelResponse.class);
        modelClasses.add(com.lornetec.bean.channel.MainInfoResponse.class);
        modelClasses.add(com.lornetec.bean.channel.SeasonData.class);
        modelClasses.add(com.lornetec.bean.channel.SeasonResponse.class);
        modelClasses.add(com.lornetec.bean.channel.ShortEpg.class);
        modelClasses.add(com.lornetec.bean.channel.ShortEpgResponse.class);
        modelClasses.add(com.lornetec.bean.channel.TvChannelResponse.class);
        modelClasses.add(com.lornetec.bean.channel.TvCmds.class);
        modelClasses.add(com.lornetec.bean.channel.TvData.class);
        modelClasses.add(com.lornetec.bean.channel.VodChannelResponse.class);
        modelClasses.add(com.lornetec.bean.channel.VodData.class);
        modelClasses.add(com.lornetec.bean.genres.GenresResponse.class);
        modelClasses.add(com.lornetec.bean.genres.JSResponse.class);
        modelClasses.add(com.lornetec.iptv.entity.EpisodeEntity.class);
        modelClasses.add(com.lornetec.iptv.entity.ProgramEntity.class);
        modelClasses.add(com.lornetec.iptv.entity.VodProgramEntity.class);
        // The mutable set is held only in a local variable, and only the unmodifiable wrapper is
        // stored in the final field. Nothing can change membership after class initialisation, and
        // static initialisation completes before any method here can read the field.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, keyed by model class, with each value taken from that
     * model's proxy through getExpectedObjectSchemaInfo. Because nothing is stored in a field, a
     * caller may change the returned map without affecting later calls. The key set is the same 27
     * classes held in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity is 27, the same count as the puts that follow, and it carries the same
        // rounding as the set above. The requested 27 becomes 32 slots with a threshold of 24, so
        // the 25th put causes a single resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(27);
        // Each key and the proxy whose schema is read for it must name the same model. This
        // pairing is the only link, within this map, between a class and the column layout
        // expected for it.
        infoMap.put(com.lornetec.bean.channel.AppointmentData.class, com_lornetec_bean_channel_AppointmentDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.Epg.class, com_lornetec_bean_channel_EpgRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.EpgResponse.class, com_lornetec_bean_channel_EpgResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.EpgWeek.class, com_lornetec_bean_channel_EpgWeekRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.EpgWeekResponse.class, com_lornetec_bean_channel_EpgWeekResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.EpisodeUrlResponse.class, com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.JsEpgResponse.class, com_lornetec_bean_channel_JsEpgResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.JsEpisodeUrlResponse.class, com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.JsMainInfoResponse.class, com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.JsSeasonRespone.class, com_lornetec_bean_channel_JsSeasonResponeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.JsTvChannelResponse.class, com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.JsVodChannelResponse.class, com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.MainInfoResponse.class, com_lornetec_bean_channel_MainInfoResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.SeasonData.class, com_lornetec_bean_channel_SeasonDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.SeasonResponse.class, com_lornetec_bean_channel_SeasonResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.ShortEpg.class, com_lornetec_bean_channel_ShortEpgRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.ShortEpgResponse.class, com_lornetec_bean_channel_ShortEpgResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.TvChannelResponse.class, com_lornetec_bean_channel_TvChannelResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.TvCmds.class, com_lornetec_bean_channel_TvCmdsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.TvData.class, com_lornetec_bean_channel_TvDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.VodChannelResponse.class, com_lornetec_bean_channel_VodChannelResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.channel.VodData.class, com_lornetec_bean_channel_VodDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.genres.GenresResponse.class, com_lornetec_bean_genres_GenresResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.bean.genres.JSResponse.class, com_lornetec_bean_genres_JSResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.iptv.entity.EpisodeEntity.class, com_lornetec_iptv_entity_EpisodeEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.iptv.entity.ProgramEntity.class, com_lornetec_iptv_entity_ProgramEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.lornetec.iptv.entity.VodProgramEntity.class, com_lornetec_iptv_entity_VodProgramEntityRealmProxy.getExpectedObjectSchemaInfo());
        // The freshly built map is returned directly. Repeated calls therefore ask all 27 proxies
        // again rather than reusing an earlier result.
        return infoMap;
    }

    /**
     * Runs the base class's checkClass on the argument, then uses exact class equality to find the
     * proxy whose static createColumnInfo reads column details out of schemaInfo. Because the test
     * is equals rather than isAssignableFrom, the caller must pass the model class itself. A proxy
     * subclass of, for example, AppointmentData matches no branch and falls through to the
     * missing-proxy exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any branch. Whatever validation the base mediator applies to the
        // class argument therefore takes effect even for classes this chain would reject anyway.
        checkClass(clazz);

        // Class does not override equals, so each test is an identity comparison of Class objects.
        // A request for AppointmentData is answered after one comparison. VodProgramEntity, the
        // last entry, needs 27.
        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            return com_lornetec_bean_channel_AppointmentDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return com_lornetec_bean_channel_EpgRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return com_lornetec_bean_channel_EpgResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return com_lornetec_bean_channel_EpgWeekRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return com_lornetec_bean_channel_EpgWeekResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return com_lornetec_bean_channel_JsEpgResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return com_lornetec_bean_channel_JsSeasonResponeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return com_lornetec_bean_channel_MainInfoResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return com_lornetec_bean_channel_SeasonDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return com_lornetec_bean_channel_SeasonResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return com_lornetec_bean_channel_ShortEpgRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return com_lornetec_bean_channel_ShortEpgResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return com_lornetec_bean_channel_TvChannelResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return com_lornetec_bean_channel_TvCmdsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return com_lornetec_bean_channel_TvDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return com_lornetec_bean_channel_VodChannelResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return com_lornetec_bean_channel_VodDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return com_lornetec_bean_genres_GenresResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return com_lornetec_bean_genres_JSResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return com_lornetec_iptv_entity_EpisodeEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return com_lornetec_iptv_entity_ProgramEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return com_lornetec_iptv_entity_VodProgramEntityRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the 27 and for any subclass of them, proxies included.
            // The exception object comes from the base mediator and is thrown here, so this method
            // never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed string name, which in every branch equals the class's simple
     * name; for example, TvData.class yields "TvData". The literals are written out rather than
     * computed with getSimpleName. This method and getClazzImpl must therefore carry the same
     * string for each class to stay exact inverses, as they are for all 27 entries.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, the base check runs first and the chain compares with equals.
        // Passing a proxy subclass therefore throws instead of returning its model's name.
        checkClass(clazz);

        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            // Round trip example: AppointmentData.class gives "AppointmentData", and
            // getClazzImpl("AppointmentData") returns AppointmentData.class again. Changing a
            // literal on only one side would break this pairing for that model.
            return "AppointmentData";
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return "Epg";
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return "EpgResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return "EpgWeek";
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return "EpgWeekResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return "EpisodeUrlResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return "JsEpgResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return "JsEpisodeUrlResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return "JsMainInfoResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return "JsSeasonRespone";
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return "JsTvChannelResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return "JsVodChannelResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return "MainInfoResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return "SeasonData";
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return "SeasonResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return "ShortEpg";
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return "ShortEpgResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return "TvChannelResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return "TvCmds";
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return "TvData";
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return "VodChannelResponse";
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return "VodData";
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return "GenresResponse";
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return "JSResponse";
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return "EpisodeEntity";
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return "ProgramEntity";
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return "VodProgramEntity";
        } else {
            // Any class without a literal above ends here, so callers never receive null or an
            // empty name from this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inverse of getSimpleClassNameImpl. After the base checkClassName runs, the name is compared
     * with String.equals, which is exact and case-sensitive. "TvData" returns TvData.class, while
     * "tvdata", "TvData " with a trailing space or a fully qualified name all fall through to the
     * exception.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs before any comparison, so its validation applies to every lookup,
        // including names the chain would reject.
        checkClassName(className);

        // The first matching literal wins. All 27 literals are distinct, so the order of the tests
        // affects only how many comparisons a lookup makes, not which class it returns.
        if (className.equals("AppointmentData")) {
            return com.lornetec.bean.channel.AppointmentData.class;
        } else if (className.equals("Epg")) {
            return com.lornetec.bean.channel.Epg.class;
        } else if (className.equals("EpgResponse")) {
            return com.lornetec.bean.channel.EpgResponse.class;
        } else if (className.equals("EpgWeek")) {
            return com.lornetec.bean.channel.EpgWeek.class;
        } else if (className.equals("EpgWeekResponse")) {
            return com.lornetec.bean.channel.EpgWeekResponse.class;
        } else if (className.equals("EpisodeUrlResponse")) {
            return com.lornetec.bean.channel.EpisodeUrlResponse.class;
        } else if (className.equals("JsEpgResponse")) {
            return com.lornetec.bean.channel.JsEpgResponse.class;
        } else if (className.equals("JsEpisodeUrlResponse")) {
            return com.lornetec.bean.channel.JsEpisodeUrlResponse.class;
        } else if (className.equals("JsMainInfoResponse")) {
            return com.lornetec.bean.channel.JsMainInfoResponse.class;
        } else if (className.equals("JsSeasonRespone")) {
            return com.lornetec.bean.channel.JsSeasonRespone.class;
        } else if (className.equals("JsTvChannelResponse")) {
            return com.lornetec.bean.channel.JsTvChannelResponse.class;
        } else if (className.equals("JsVodChannelResponse")) {
            return com.lornetec.bean.channel.JsVodChannelResponse.class;
        } else if (className.equals("MainInfoResponse")) {
            // Example cost: "MainInfoResponse" is the 13th literal, so a lookup for it runs 12
            // failed equals calls before this one succeeds. An unknown name always runs all 27.
            return com.lornetec.bean.channel.MainInfoResponse.class;
        } else if (className.equals("SeasonData")) {
            return com.lornetec.bean.channel.SeasonData.class;
        } else if (className.equals("SeasonResponse")) {
            return com.lornetec.bean.channel.SeasonResponse.class;
        } else if (className.equals("ShortEpg")) {
            return com.lornetec.bean.channel.ShortEpg.class;
        } else if (className.equals("ShortEpgResponse")) {
            return com.lornetec.bean.channel.ShortEpgResponse.class;
        } else if (className.equals("TvChannelResponse")) {
            return com.lornetec.bean.channel.TvChannelResponse.class;
        } else if (className.equals("TvCmds")) {
            return com.lornetec.bean.channel.TvCmds.class;
        } else if (className.equals("TvData")) {
            return com.lornetec.bean.channel.TvData.class;
        } else if (className.equals("VodChannelResponse")) {
            return com.lornetec.bean.channel.VodChannelResponse.class;
        } else if (className.equals("VodData")) {
            return com.lornetec.bean.channel.VodData.class;
        } else if (className.equals("GenresResponse")) {
            return com.lornetec.bean.genres.GenresResponse.class;
        } else if (className.equals("JSResponse")) {
            return com.lornetec.bean.genres.JSResponse.class;
        } else if (className.equals("EpisodeEntity")) {
            return com.lornetec.iptv.entity.EpisodeEntity.class;
        } else if (className.equals("ProgramEntity")) {
            return com.lornetec.iptv.entity.ProgramEntity.class;
        } else if (className.equals("VodProgramEntity")) {
            return com.lornetec.iptv.entity.VodProgramEntity.class;
        } else {
            // Uses the String overload of getMissingProxyClassException, so the failure is built
            // from the unknown name, since no class object exists for it.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Returns true for 12 of the 27 models and false for the other 15. The false group includes
     * Epg, EpgWeek, ShortEpg, TvCmds and every class whose name begins with Js or JS. The tests
     * use isAssignableFrom, not equals, so a proxy subclass of TvData answers true just as TvData
     * does. There is no checkClass call and no throwing branch: a class unrelated to the 12
     * returns false even when it is not registered at all.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The || chain stops at the first true operand. AppointmentData is settled after one test
        // and VodProgramEntity after twelve, while any false result always costs all twelve tests.
        return com.lornetec.bean.channel.AppointmentData.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.EpgResponse.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.SeasonData.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.SeasonResponse.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.TvChannelResponse.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.TvData.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.VodChannelResponse.class.isAssignableFrom(clazz)
                || com.lornetec.bean.channel.VodData.class.isAssignableFrom(clazz)
                || com.lornetec.bean.genres.GenresResponse.class.isAssignableFrom(clazz)
                || com.lornetec.iptv.entity.EpisodeEntity.class.isAssignableFrom(clazz)
                || com.lornetec.iptv.entity.ProgramEntity.class.isAssignableFrom(clazz)
                || com.lornetec.iptv.entity.VodProgramEntity.class.isAssignableFrom(clazz);
    }

    /**
     * Creates a proxy instance for the requested class. The row, column info, default-value flag
     * and excluded field names are not constructor arguments: they are placed in BaseRealm's
     * object context before the proxy is constructed. The try/finally keeps that context populated
     * only for the duration of this call. clazz.cast returns the proxy typed as E; the cast relies
     * on each proxy being a subclass of its model, the same relation the getSuperclass lookups in
     * the other methods depend on.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try so the finally block can refer to the same object
        // that set fills.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The set comes before checkClass, so even a class that is about to be rejected
            // briefly fills the context; the finally block undoes that too. If baseRealm is not a
            // BaseRealm, this cast throws ClassCastException inside the try, and the finally still
            // runs clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Because checkClass runs inside the try, a failure here still passes through the
            // finally block and leaves the context cleared.
            checkClass(clazz);

            // The proxy constructors here take no arguments. The row, column info, default-value
            // flag and excluded fields supplied by the caller are reachable only through the
            // context set a few lines above, and only until the finally block runs.
            if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
                return clazz.cast(new com_lornetec_bean_channel_AppointmentDataRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
                return clazz.cast(new com_lornetec_bean_channel_EpgRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_EpgResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
                return clazz.cast(new com_lornetec_bean_channel_EpgWeekRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_EpgWeekResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_JsEpgResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_JsMainInfoResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
                return clazz.cast(new com_lornetec_bean_channel_JsSeasonResponeRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_JsTvChannelResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_JsVodChannelResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_MainInfoResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
                return clazz.cast(new com_lornetec_bean_channel_SeasonDataRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_SeasonResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
                return clazz.cast(new com_lornetec_bean_channel_ShortEpgRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_ShortEpgResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_TvChannelResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
                return clazz.cast(new com_lornetec_bean_channel_TvCmdsRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
                return clazz.cast(new com_lornetec_bean_channel_TvDataRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
                return clazz.cast(new com_lornetec_bean_channel_VodChannelResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
                return clazz.cast(new com_lornetec_bean_channel_VodDataRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
                return clazz.cast(new com_lornetec_bean_genres_GenresResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
                return clazz.cast(new com_lornetec_bean_genres_JSResponseRealmProxy());
            } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
                return clazz.cast(new com_lornetec_iptv_entity_EpisodeEntityRealmProxy());
            } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
                return clazz.cast(new com_lornetec_iptv_entity_ProgramEntityRealmProxy());
            } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
                return clazz.cast(new com_lornetec_iptv_entity_VodProgramEntityRealmProxy());
            } else {
                // Thrown inside the try, so the context is cleared before this exception leaves
                // the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Empties the context on every exit path, normal return or exception. Code that reads
            // it between calls therefore finds no row or column info left over from a finished
            // construction.
            objectContext.clear();
        }
    }

    /**
     * Returns the stored unmodifiable set rather than a copy. The call allocates nothing, and
     * every caller sees the same 27 classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Callers that want to modify the result must copy it first, because the unmodifiable
        // wrapper rejects changes.
        return MODEL_CLASSES;
    }

    /**
     * Finds the model class from the object, reads that class's column info from the realm's
     * schema, and passes the object, update flag, cache and import flags to the proxy's static
     * copyOrUpdate. No checkClass call is made; the final else branch is the only guard against an
     * unregistered class. Whatever object the proxy returns is cast back to E.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy)
            ? obj.getClass().getSuperclass()
            : obj.getClass());

        // Class resolution example: a managed TvData is a RealmObjectProxy, so its getSuperclass
        // gives TvData. A plain new TvData() is not a proxy, so getClass gives TvData directly.
        // Both reach the same branch. A null obj never gets here: instanceof yields false for
        // null, and obj.getClass() then throws NullPointerException.
        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            // The schema lookup uses the model class, not the proxy class. The result is downcast
            // to the nested ColumnInfo type that this proxy's copyOrUpdate takes, and a column
            // info of any other type would throw ClassCastException at this point.
            com_lornetec_bean_channel_AppointmentDataRealmProxy.AppointmentDataColumnInfo columnInfo = (com_lornetec_bean_channel_AppointmentDataRealmProxy.AppointmentDataColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.AppointmentData.class);
            // The update flag, cache and flags are passed on unchanged. The cache map belongs to
            // the caller and is passed by reference, so any entries the proxy adds are still
            // visible to the caller after this returns.
            return clazz.cast(com_lornetec_bean_channel_AppointmentDataRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.AppointmentData) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            com_lornetec_bean_channel_EpgRealmProxy.EpgColumnInfo columnInfo = (com_lornetec_bean_channel_EpgRealmProxy.EpgColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.Epg.class);
            return clazz.cast(com_lornetec_bean_channel_EpgRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.Epg) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            com_lornetec_bean_channel_EpgResponseRealmProxy.EpgResponseColumnInfo columnInfo = (com_lornetec_bean_channel_EpgResponseRealmProxy.EpgResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.EpgResponse.class);
            return clazz.cast(com_lornetec_bean_channel_EpgResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.EpgResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            com_lornetec_bean_channel_EpgWeekRealmProxy.EpgWeekColumnInfo columnInfo = (com_lornetec_bean_channel_EpgWeekRealmProxy.EpgWeekColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.EpgWeek.class);
            return clazz.cast(com_lornetec_bean_channel_EpgWeekRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.EpgWeek) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            com_lornetec_bean_channel_EpgWeekResponseRealmProxy.EpgWeekResponseColumnInfo columnInfo = (com_lornetec_bean_channel_EpgWeekResponseRealmProxy.EpgWeekResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.EpgWeekResponse.class);
            return clazz.cast(com_lornetec_bean_channel_EpgWeekResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.EpgWeekResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.EpisodeUrlResponseColumnInfo columnInfo = (com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.EpisodeUrlResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.EpisodeUrlResponse.class);
            return clazz.cast(com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.EpisodeUrlResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            com_lornetec_bean_channel_JsEpgResponseRealmProxy.JsEpgResponseColumnInfo columnInfo = (com_lornetec_bean_channel_JsEpgResponseRealmProxy.JsEpgResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.JsEpgResponse.class);
            return clazz.cast(com_lornetec_bean_channel_JsEpgResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.JsEpgResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.JsEpisodeUrlResponseColumnInfo columnInfo = (com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.JsEpisodeUrlResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.JsEpisodeUrlResponse.class);
            return clazz.cast(com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.JsEpisodeUrlResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.JsMainInfoResponseColumnInfo columnInfo = (com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.JsMainInfoResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.JsMainInfoResponse.class);
            return clazz.cast(com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.JsMainInfoResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            com_lornetec_bean_channel_JsSeasonResponeRealmProxy.JsSeasonResponeColumnInfo columnInfo = (com_lornetec_bean_channel_JsSeasonResponeRealmProxy.JsSeasonResponeColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.JsSeasonRespone.class);
            return clazz.cast(com_lornetec_bean_channel_JsSeasonResponeRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.JsSeasonRespone) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.JsTvChannelResponseColumnInfo columnInfo = (com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.JsTvChannelResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.JsTvChannelResponse.class);
            return clazz.cast(com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.JsTvChannelResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.JsVodChannelResponseColumnInfo columnInfo = (com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.JsVodChannelResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.JsVodChannelResponse.class);
            return clazz.cast(com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.JsVodChannelResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            com_lornetec_bean_channel_MainInfoResponseRealmProxy.MainInfoResponseColumnInfo columnInfo = (com_lornetec_bean_channel_MainInfoResponseRealmProxy.MainInfoResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.MainInfoResponse.class);
            return clazz.cast(com_lornetec_bean_channel_MainInfoResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.MainInfoResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            // SeasonData is one of the 12 classes hasPrimaryKeyImpl reports as keyed, yet it is
            // routed exactly like the unkeyed ones. Any difference driven by the update flag or a
            // primary key is decided inside the proxy, not by this chain.
            com_lornetec_bean_channel_SeasonDataRealmProxy.SeasonDataColumnInfo columnInfo = (com_lornetec_bean_channel_SeasonDataRealmProxy.SeasonDataColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.SeasonData.class);
            return clazz.cast(com_lornetec_bean_channel_SeasonDataRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.SeasonData) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            com_lornetec_bean_channel_SeasonResponseRealmProxy.SeasonResponseColumnInfo columnInfo = (com_lornetec_bean_channel_SeasonResponseRealmProxy.SeasonResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.SeasonResponse.class);
            return clazz.cast(com_lornetec_bean_channel_SeasonResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.SeasonResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            com_lornetec_bean_channel_ShortEpgRealmProxy.ShortEpgColumnInfo columnInfo = (com_lornetec_bean_channel_ShortEpgRealmProxy.ShortEpgColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.ShortEpg.class);
            return clazz.cast(com_lornetec_bean_channel_ShortEpgRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.ShortEpg) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            com_lornetec_bean_channel_ShortEpgResponseRealmProxy.ShortEpgResponseColumnInfo columnInfo = (com_lornetec_bean_channel_ShortEpgResponseRealmProxy.ShortEpgResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.ShortEpgResponse.class);
            return clazz.cast(com_lornetec_bean_channel_ShortEpgResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.ShortEpgResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            com_lornetec_bean_channel_TvChannelResponseRealmProxy.TvChannelResponseColumnInfo columnInfo = (com_lornetec_bean_channel_TvChannelResponseRealmProxy.TvChannelResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.TvChannelResponse.class);
            return clazz.cast(com_lornetec_bean_channel_TvChannelResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.TvChannelResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            com_lornetec_bean_channel_TvCmdsRealmProxy.TvCmdsColumnInfo columnInfo = (com_lornetec_bean_channel_TvCmdsRealmProxy.TvCmdsColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.TvCmds.class);
            return clazz.cast(com_lornetec_bean_channel_TvCmdsRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.TvCmds) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            com_lornetec_bean_channel_TvDataRealmProxy.TvDataColumnInfo columnInfo = (com_lornetec_bean_channel_TvDataRealmProxy.TvDataColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.TvData.class);
            return clazz.cast(com_lornetec_bean_channel_TvDataRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.TvData) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            com_lornetec_bean_channel_VodChannelResponseRealmProxy.VodChannelResponseColumnInfo columnInfo = (com_lornetec_bean_channel_VodChannelResponseRealmProxy.VodChannelResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.VodChannelResponse.class);
            return clazz.cast(com_lornetec_bean_channel_VodChannelResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.VodChannelResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            com_lornetec_bean_channel_VodDataRealmProxy.VodDataColumnInfo columnInfo = (com_lornetec_bean_channel_VodDataRealmProxy.VodDataColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.channel.VodData.class);
            return clazz.cast(com_lornetec_bean_channel_VodDataRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.channel.VodData) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            com_lornetec_bean_genres_GenresResponseRealmProxy.GenresResponseColumnInfo columnInfo = (com_lornetec_bean_genres_GenresResponseRealmProxy.GenresResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.genres.GenresResponse.class);
            return clazz.cast(com_lornetec_bean_genres_GenresResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.genres.GenresResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            com_lornetec_bean_genres_JSResponseRealmProxy.JSResponseColumnInfo columnInfo = (com_lornetec_bean_genres_JSResponseRealmProxy.JSResponseColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.bean.genres.JSResponse.class);
            return clazz.cast(com_lornetec_bean_genres_JSResponseRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.bean.genres.JSResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            com_lornetec_iptv_entity_EpisodeEntityRealmProxy.EpisodeEntityColumnInfo columnInfo = (com_lornetec_iptv_entity_EpisodeEntityRealmProxy.EpisodeEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.EpisodeEntity.class);
            return clazz.cast(com_lornetec_iptv_entity_EpisodeEntityRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.iptv.entity.EpisodeEntity) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            com_lornetec_iptv_entity_ProgramEntityRealmProxy.ProgramEntityColumnInfo columnInfo = (com_lornetec_iptv_entity_ProgramEntityRealmProxy.ProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.ProgramEntity.class);
            return clazz.cast(com_lornetec_iptv_entity_ProgramEntityRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.iptv.entity.ProgramEntity) obj, update, cache, flags));
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            com_lornetec_iptv_entity_VodProgramEntityRealmProxy.VodProgramEntityColumnInfo columnInfo = (com_lornetec_iptv_entity_VodProgramEntityRealmProxy.VodProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class);
            return clazz.cast(com_lornetec_iptv_entity_VodProgramEntityRealmProxy.copyOrUpdate(realm, columnInfo, (com.lornetec.iptv.entity.VodProgramEntity) obj, update, cache, flags));
        } else {
            // Also reached by an object whose own class is an unregistered subclass of a model but
            // not a proxy. getSuperclass is applied only to RealmObjectProxy instances, so such an
            // object keeps its subclass, which matches no branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Uses the same class resolution as copyOrUpdate, then calls the proxy's static insert with
     * the caller's cache and returns the long that call produces. Unlike copyOrUpdate, no column
     * info is read here; each proxy's insert receives only the realm, the object and the cache.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Example: a managed ProgramEntity resolves through getSuperclass to ProgramEntity. It
        // fails 25 comparisons before matching the 26th branch, just before VodProgramEntity at
        // the end.
        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            return com_lornetec_bean_channel_AppointmentDataRealmProxy.insert(realm, (com.lornetec.bean.channel.AppointmentData) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return com_lornetec_bean_channel_EpgRealmProxy.insert(realm, (com.lornetec.bean.channel.Epg) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return com_lornetec_bean_channel_EpgResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.EpgResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return com_lornetec_bean_channel_EpgWeekRealmProxy.insert(realm, (com.lornetec.bean.channel.EpgWeek) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return com_lornetec_bean_channel_EpgWeekResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.EpgWeekResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.EpisodeUrlResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return com_lornetec_bean_channel_JsEpgResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsEpgResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsEpisodeUrlResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsMainInfoResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return com_lornetec_bean_channel_JsSeasonResponeRealmProxy.insert(realm, (com.lornetec.bean.channel.JsSeasonRespone) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsTvChannelResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsVodChannelResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return com_lornetec_bean_channel_MainInfoResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.MainInfoResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return com_lornetec_bean_channel_SeasonDataRealmProxy.insert(realm, (com.lornetec.bean.channel.SeasonData) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return com_lornetec_bean_channel_SeasonResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.SeasonResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return com_lornetec_bean_channel_ShortEpgRealmProxy.insert(realm, (com.lornetec.bean.channel.ShortEpg) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return com_lornetec_bean_channel_ShortEpgResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.ShortEpgResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return com_lornetec_bean_channel_TvChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.TvChannelResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return com_lornetec_bean_channel_TvCmdsRealmProxy.insert(realm, (com.lornetec.bean.channel.TvCmds) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return com_lornetec_bean_channel_TvDataRealmProxy.insert(realm, (com.lornetec.bean.channel.TvData) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return com_lornetec_bean_channel_VodChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.VodChannelResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return com_lornetec_bean_channel_VodDataRealmProxy.insert(realm, (com.lornetec.bean.channel.VodData) object, cache);
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return com_lornetec_bean_genres_GenresResponseRealmProxy.insert(realm, (com.lornetec.bean.genres.GenresResponse) object, cache);
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return com_lornetec_bean_genres_JSResponseRealmProxy.insert(realm, (com.lornetec.bean.genres.JSResponse) object, cache);
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return com_lornetec_iptv_entity_EpisodeEntityRealmProxy.insert(realm, (com.lornetec.iptv.entity.EpisodeEntity) object, cache);
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return com_lornetec_iptv_entity_ProgramEntityRealmProxy.insert(realm, (com.lornetec.iptv.entity.ProgramEntity) object, cache);
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return com_lornetec_iptv_entity_VodProgramEntityRealmProxy.insert(realm, (com.lornetec.iptv.entity.VodProgramEntity) object, cache);
        } else {
            // The exception is thrown before any proxy is called, so an unregistered object leaves
            // the realm unchanged by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection through a single proxy. Only the first element's class is
     * resolved. That element goes through the proxy's single-object insert, and the iterator, now
     * positioned at the second element, goes to the proxy's iterator overload for the rest. One
     * cache map is shared by both calls. An empty collection does nothing and throws nothing, and
     * the long results of the per-object insert are discarded.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator serves the first element and is then handed on. Starting a new
        // iterator for the bulk call would begin again at the first element, which the
        // single-object call has already handled.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The element variable is declared outside the if but assigned only inside it. For an
        // empty collection it stays null and nothing reads it.
        RealmModel object = null;
        // The capacity is the collection size. For a 100-element list, HashMap rounds this up to
        // 128 slots with a resize threshold of 96. Both the single-object and the iterator inserts
        // below receive this one map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Without an element there is no class to route on, so an empty collection returns here
        // without calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element alone decides the proxy. For a list of three TvData objects, the
            // first goes to the TvData proxy's single insert here and the other two go to its
            // iterator insert below. Later elements are never inspected by this method, so the
            // routing assumes the collection holds a single model type.
            if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
                com_lornetec_bean_channel_AppointmentDataRealmProxy.insert(realm, (com.lornetec.bean.channel.AppointmentData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
                com_lornetec_bean_channel_EpgRealmProxy.insert(realm, (com.lornetec.bean.channel.Epg) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
                com_lornetec_bean_channel_EpgResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.EpgResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
                com_lornetec_bean_channel_EpgWeekRealmProxy.insert(realm, (com.lornetec.bean.channel.EpgWeek) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
                com_lornetec_bean_channel_EpgWeekResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.EpgWeekResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
                com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.EpisodeUrlResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
                com_lornetec_bean_channel_JsEpgResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsEpgResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
                com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsEpisodeUrlResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
                com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsMainInfoResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
                com_lornetec_bean_channel_JsSeasonResponeRealmProxy.insert(realm, (com.lornetec.bean.channel.JsSeasonRespone) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
                com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsTvChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
                com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.JsVodChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
                com_lornetec_bean_channel_MainInfoResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.MainInfoResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
                com_lornetec_bean_channel_SeasonDataRealmProxy.insert(realm, (com.lornetec.bean.channel.SeasonData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
                com_lornetec_bean_channel_SeasonResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.SeasonResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
                com_lornetec_bean_channel_ShortEpgRealmProxy.insert(realm, (com.lornetec.bean.channel.ShortEpg) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
                com_lornetec_bean_channel_ShortEpgResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.ShortEpgResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
                com_lornetec_bean_channel_TvChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.TvChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
                com_lornetec_bean_channel_TvCmdsRealmProxy.insert(realm, (com.lornetec.bean.channel.TvCmds) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
                com_lornetec_bean_channel_TvDataRealmProxy.insert(realm, (com.lornetec.bean.channel.TvData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
                com_lornetec_bean_channel_VodChannelResponseRealmProxy.insert(realm, (com.lornetec.bean.channel.VodChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
                com_lornetec_bean_channel_VodDataRealmProxy.insert(realm, (com.lornetec.bean.channel.VodData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
                com_lornetec_bean_genres_GenresResponseRealmProxy.insert(realm, (com.lornetec.bean.genres.GenresResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
                com_lornetec_bean_genres_JSResponseRealmProxy.insert(realm, (com.lornetec.bean.genres.JSResponse) object, cache);
            } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
                com_lornetec_iptv_entity_EpisodeEntityRealmProxy.insert(realm, (com.lornetec.iptv.entity.EpisodeEntity) object, cache);
            } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
                com_lornetec_iptv_entity_ProgramEntityRealmProxy.insert(realm, (com.lornetec.iptv.entity.ProgramEntity) object, cache);
            } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
                com_lornetec_iptv_entity_VodProgramEntityRealmProxy.insert(realm, (com.lornetec.iptv.entity.VodProgramEntity) object, cache);
            } else {
                // An unregistered first element throws here, before the iterator is passed on, so
                // no element of the collection reaches any proxy.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this is false: the first element was handled above, and
            // the iterator overload is never called.
            if (iterator.hasNext()) {
                // This second chain tests the clazz already found from the first element, not the
                // class of the next element. It always selects the same proxy as the first chain.
                if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
                    com_lornetec_bean_channel_AppointmentDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
                    com_lornetec_bean_channel_EpgRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
                    com_lornetec_bean_channel_EpgResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
                    com_lornetec_bean_channel_EpgWeekRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
                    com_lornetec_bean_channel_EpgWeekResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
                    com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
                    com_lornetec_bean_channel_JsEpgResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
                    com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
                    com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
                    com_lornetec_bean_channel_JsSeasonResponeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
                    com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
                    com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
                    com_lornetec_bean_channel_MainInfoResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
                    com_lornetec_bean_channel_SeasonDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
                    com_lornetec_bean_channel_SeasonResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
                    com_lornetec_bean_channel_ShortEpgRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
                    com_lornetec_bean_channel_ShortEpgResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
                    com_lornetec_bean_channel_TvChannelResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
                    com_lornetec_bean_channel_TvCmdsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
                    com_lornetec_bean_channel_TvDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
                    com_lornetec_bean_channel_VodChannelResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
                    com_lornetec_bean_channel_VodDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
                    com_lornetec_bean_genres_GenresResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
                    com_lornetec_bean_genres_JSResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
                    com_lornetec_iptv_entity_EpisodeEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
                    com_lornetec_iptv_entity_ProgramEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
                    com_lornetec_iptv_entity_VodProgramEntityRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same class resolution and single-object routing as insert, but calls each proxy's
     * insertOrUpdate and returns the long it produces. The caller's cache is passed through by
     * reference.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // This chain never calls hasPrimaryKeyImpl. TvData, which has a key by that method, and
        // Epg, which has none, are routed the same way, so any key-dependent behaviour lives in
        // the proxy.
        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            return com_lornetec_bean_channel_AppointmentDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.AppointmentData) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return com_lornetec_bean_channel_EpgRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.Epg) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return com_lornetec_bean_channel_EpgResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpgResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return com_lornetec_bean_channel_EpgWeekRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpgWeek) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return com_lornetec_bean_channel_EpgWeekResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpgWeekResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpisodeUrlResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return com_lornetec_bean_channel_JsEpgResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsEpgResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsEpisodeUrlResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsMainInfoResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return com_lornetec_bean_channel_JsSeasonResponeRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsSeasonRespone) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsTvChannelResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsVodChannelResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return com_lornetec_bean_channel_MainInfoResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.MainInfoResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return com_lornetec_bean_channel_SeasonDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.SeasonData) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return com_lornetec_bean_channel_SeasonResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.SeasonResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return com_lornetec_bean_channel_ShortEpgRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.ShortEpg) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return com_lornetec_bean_channel_ShortEpgResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.ShortEpgResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return com_lornetec_bean_channel_TvChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.TvChannelResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return com_lornetec_bean_channel_TvCmdsRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.TvCmds) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return com_lornetec_bean_channel_TvDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.TvData) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return com_lornetec_bean_channel_VodChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.VodChannelResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return com_lornetec_bean_channel_VodDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.VodData) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return com_lornetec_bean_genres_GenresResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.genres.GenresResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return com_lornetec_bean_genres_JSResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.genres.JSResponse) obj, cache);
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return com_lornetec_iptv_entity_EpisodeEntityRealmProxy.insertOrUpdate(realm, (com.lornetec.iptv.entity.EpisodeEntity) obj, cache);
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return com_lornetec_iptv_entity_ProgramEntityRealmProxy.insertOrUpdate(realm, (com.lornetec.iptv.entity.ProgramEntity) obj, cache);
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return com_lornetec_iptv_entity_VodProgramEntityRealmProxy.insertOrUpdate(realm, (com.lornetec.iptv.entity.VodProgramEntity) obj, cache);
        } else {
            // An object of an unregistered class throws here without any proxy call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate. It uses the same first-element routing, shared iterator
     * and single cache as the collection insert above, but calls each proxy's insertOrUpdate
     * overloads. An empty collection returns without effect.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Handing this same iterator to the bulk call after next() has been taken once is what
        // keeps the first element from being processed a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized from objects.size() before iteration starts and is shared by the
        // single-object call and the iterator call. For 10 elements, HashMap rounds the request to
        // 16 slots with a threshold of 12.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips both chains, so no proxy is called and no exception is thrown
        // even though no class was resolved.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // For a list holding two EpisodeEntity objects, the first goes to the single-object
            // insertOrUpdate here and the second to the iterator overload below. The class test is
            // made on the first element only.
            if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
                com_lornetec_bean_channel_AppointmentDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.AppointmentData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
                com_lornetec_bean_channel_EpgRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.Epg) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
                com_lornetec_bean_channel_EpgResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpgResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
                com_lornetec_bean_channel_EpgWeekRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpgWeek) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
                com_lornetec_bean_channel_EpgWeekResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpgWeekResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
                com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.EpisodeUrlResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
                com_lornetec_bean_channel_JsEpgResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsEpgResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
                com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsEpisodeUrlResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
                com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsMainInfoResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
                com_lornetec_bean_channel_JsSeasonResponeRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsSeasonRespone) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
                com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsTvChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
                com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.JsVodChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
                com_lornetec_bean_channel_MainInfoResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.MainInfoResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
                com_lornetec_bean_channel_SeasonDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.SeasonData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
                com_lornetec_bean_channel_SeasonResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.SeasonResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
                com_lornetec_bean_channel_ShortEpgRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.ShortEpg) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
                com_lornetec_bean_channel_ShortEpgResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.ShortEpgResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
                com_lornetec_bean_channel_TvChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.TvChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
                com_lornetec_bean_channel_TvCmdsRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.TvCmds) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
                com_lornetec_bean_channel_TvDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.TvData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
                com_lornetec_bean_channel_VodChannelResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.VodChannelResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
                com_lornetec_bean_channel_VodDataRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.channel.VodData) object, cache);
            } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
                com_lornetec_bean_genres_GenresResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.genres.GenresResponse) object, cache);
            } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
                com_lornetec_bean_genres_JSResponseRealmProxy.insertOrUpdate(realm, (com.lornetec.bean.genres.JSResponse) object, cache);
            } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
                com_lornetec_iptv_entity_EpisodeEntityRealmProxy.insertOrUpdate(realm, (com.lornetec.iptv.entity.EpisodeEntity) object, cache);
            } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
                com_lornetec_iptv_entity_ProgramEntityRealmProxy.insertOrUpdate(realm, (com.lornetec.iptv.entity.ProgramEntity) object, cache);
            } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
                com_lornetec_iptv_entity_VodProgramEntityRealmProxy.insertOrUpdate(realm, (com.lornetec.iptv.entity.VodProgramEntity) object, cache);
            } else {
                // Throwing here, before the iterator branch, means none of the remaining elements
                // are processed when the first element's class is unregistered.
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection, so the iterator overload is skipped and only the
            // single-object call above has run.
            if (iterator.hasNext()) {
                // The routing reuses the clazz from the first element, so the same proxy handles
                // the remaining elements.
                if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
                    com_lornetec_bean_channel_AppointmentDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
                    com_lornetec_bean_channel_EpgRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
                    com_lornetec_bean_channel_EpgResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
                    com_lornetec_bean_channel_EpgWeekRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
                    com_lornetec_bean_channel_EpgWeekResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
                    com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
                    com_lornetec_bean_channel_JsEpgResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
                    com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
                    com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
                    com_lornetec_bean_channel_JsSeasonResponeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
                    com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
                    com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
                    com_lornetec_bean_channel_MainInfoResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
                    com_lornetec_bean_channel_SeasonDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
                    com_lornetec_bean_channel_SeasonResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
                    com_lornetec_bean_channel_ShortEpgRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
                    com_lornetec_bean_channel_ShortEpgResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
                    com_lornetec_bean_channel_TvChannelResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
                    com_lornetec_bean_channel_TvCmdsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
                    com_lornetec_bean_channel_TvDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
                    com_lornetec_bean_channel_VodChannelResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
                    com_lornetec_bean_channel_VodDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
                    com_lornetec_bean_genres_GenresResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
                    com_lornetec_bean_genres_JSResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
                    com_lornetec_iptv_entity_EpisodeEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
                    com_lornetec_iptv_entity_ProgramEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
                    com_lornetec_iptv_entity_VodProgramEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Runs checkClass and then uses exact class equality to pick the proxy that builds or updates
     * an object from a JSONObject. The realm, json and update flag are passed on unchanged. This
     * method catches nothing, so a JSONException from the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // Validation of the class argument runs before the JSON is handed to any proxy.
        checkClass(clazz);

        // The proxy's return value is passed through clazz.cast. As in newInstance, this relies on
        // the proxy returning an instance of the requested model class or a subclass of it.
        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            return clazz.cast(com_lornetec_bean_channel_AppointmentDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgWeekRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgWeekResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsEpgResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsSeasonResponeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_MainInfoResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return clazz.cast(com_lornetec_bean_channel_SeasonDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_SeasonResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return clazz.cast(com_lornetec_bean_channel_ShortEpgRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_ShortEpgResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvChannelResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvCmdsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_VodChannelResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return clazz.cast(com_lornetec_bean_channel_VodDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return clazz.cast(com_lornetec_bean_genres_GenresResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return clazz.cast(com_lornetec_bean_genres_JSResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_EpisodeEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_ProgramEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_VodProgramEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached only for unregistered classes or subclasses, because the comparison is
            // equals. Nothing is read from the JSONObject in that case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject. It runs checkClass, matches the
     * class exactly, and passes the realm and the JsonReader to the proxy. There is no update flag
     * on this path. An IOException raised while the proxy reads propagates unchanged, since this
     * method catches nothing.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Validation of the class argument happens before the reader is passed to any proxy.
        checkClass(clazz);

        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            return clazz.cast(com_lornetec_bean_channel_AppointmentDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgWeekRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgWeekResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsEpgResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsSeasonResponeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_MainInfoResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return clazz.cast(com_lornetec_bean_channel_SeasonDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_SeasonResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return clazz.cast(com_lornetec_bean_channel_ShortEpgRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_ShortEpgResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvChannelResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvCmdsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_VodChannelResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return clazz.cast(com_lornetec_bean_channel_VodDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return clazz.cast(com_lornetec_bean_genres_GenresResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return clazz.cast(com_lornetec_bean_genres_JSResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_EpisodeEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_ProgramEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_VodProgramEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached before any proxy call, so the reader is not consumed by this method when the
            // class is unregistered.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Passes a realm object, a depth limit and the caller's cache to the proxy's static
     * createDetachedCopy. Unlike the other object-based methods, the class is always taken from
     * getSuperclass without the RealmObjectProxy test, so realmObject is expected to be a proxy
     * instance. A plain TvData that is not a proxy would resolve to its own superclass, match no
     * branch, and end in the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            // The proxy receives a starting depth of 0 together with maxDepth. With maxDepth 2, it
            // is handed the pair (0, 2), so depth is counted from this object. The cache map is
            // the caller's and is passed by reference.
            return clazz.cast(com_lornetec_bean_channel_AppointmentDataRealmProxy.createDetachedCopy((com.lornetec.bean.channel.AppointmentData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgRealmProxy.createDetachedCopy((com.lornetec.bean.channel.Epg) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.EpgResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgWeekRealmProxy.createDetachedCopy((com.lornetec.bean.channel.EpgWeek) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpgWeekResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.EpgWeekResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_EpisodeUrlResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.EpisodeUrlResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsEpgResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.JsEpgResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsEpisodeUrlResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.JsEpisodeUrlResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsMainInfoResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.JsMainInfoResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsSeasonResponeRealmProxy.createDetachedCopy((com.lornetec.bean.channel.JsSeasonRespone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsTvChannelResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.JsTvChannelResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_JsVodChannelResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.JsVodChannelResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_MainInfoResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.MainInfoResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return clazz.cast(com_lornetec_bean_channel_SeasonDataRealmProxy.createDetachedCopy((com.lornetec.bean.channel.SeasonData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_SeasonResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.SeasonResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return clazz.cast(com_lornetec_bean_channel_ShortEpgRealmProxy.createDetachedCopy((com.lornetec.bean.channel.ShortEpg) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_ShortEpgResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.ShortEpgResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvChannelResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.TvChannelResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvCmdsRealmProxy.createDetachedCopy((com.lornetec.bean.channel.TvCmds) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return clazz.cast(com_lornetec_bean_channel_TvDataRealmProxy.createDetachedCopy((com.lornetec.bean.channel.TvData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return clazz.cast(com_lornetec_bean_channel_VodChannelResponseRealmProxy.createDetachedCopy((com.lornetec.bean.channel.VodChannelResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return clazz.cast(com_lornetec_bean_channel_VodDataRealmProxy.createDetachedCopy((com.lornetec.bean.channel.VodData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return clazz.cast(com_lornetec_bean_genres_GenresResponseRealmProxy.createDetachedCopy((com.lornetec.bean.genres.GenresResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return clazz.cast(com_lornetec_bean_genres_JSResponseRealmProxy.createDetachedCopy((com.lornetec.bean.genres.JSResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_EpisodeEntityRealmProxy.createDetachedCopy((com.lornetec.iptv.entity.EpisodeEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_ProgramEntityRealmProxy.createDetachedCopy((com.lornetec.iptv.entity.ProgramEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return clazz.cast(com_lornetec_iptv_entity_VodProgramEntityRealmProxy.createDetachedCopy((com.lornetec.iptv.entity.VodProgramEntity) realmObject, 0, maxDepth, cache));
        } else {
            // Thrown for any object whose superclass is not one of the 27 models. This includes a
            // model object that is not a proxy, because getSuperclass on such an object returns
            // the model's own parent class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * All 27 branches return false, so no registered model is embedded. The chain still exists so
     * that an unregistered class throws instead of getting false. This is the opposite of
     * hasPrimaryKeyImpl, which answers false for unknown classes. The test is equals, so a proxy
     * class passed in also throws.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            // Every branch returns false, so for a registered model the answer is always false.
            // The order of the tests affects only how many comparisons run before the answer.
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            return false;
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            return false;
        } else {
            // Covers unregistered classes and subclasses of registered ones, since the test is
            // equals rather than isAssignableFrom.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Never returns normally: every registered class throws the not-embedded exception, and any
     * other class throws the missing-proxy exception. This matches isEmbedded reporting false for
     * all 27 models. The class comes from managedObject's superclass, so managedObject must be a
     * proxy to reach the matching branch. unmanagedObject, cache and flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        if (clazz.equals(com.lornetec.bean.channel.AppointmentData.class)) {
            // The exception is built from the model's fully qualified name written as a string
            // literal, not from clazz.getName(). The literal therefore has to stay in step with
            // the class literal tested in the condition above it.
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.AppointmentData");
        } else if (clazz.equals(com.lornetec.bean.channel.Epg.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.Epg");
        } else if (clazz.equals(com.lornetec.bean.channel.EpgResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.EpgResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeek.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.EpgWeek");
        } else if (clazz.equals(com.lornetec.bean.channel.EpgWeekResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.EpgWeekResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.EpisodeUrlResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.EpisodeUrlResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpgResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.JsEpgResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.JsEpisodeUrlResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.JsEpisodeUrlResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.JsMainInfoResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.JsMainInfoResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.JsSeasonRespone.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.JsSeasonRespone");
        } else if (clazz.equals(com.lornetec.bean.channel.JsTvChannelResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.JsTvChannelResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.JsVodChannelResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.JsVodChannelResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.MainInfoResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.MainInfoResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonData.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.SeasonData");
        } else if (clazz.equals(com.lornetec.bean.channel.SeasonResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.SeasonResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpg.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.ShortEpg");
        } else if (clazz.equals(com.lornetec.bean.channel.ShortEpgResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.ShortEpgResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.TvChannelResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.TvChannelResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.TvCmds.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.TvCmds");
        } else if (clazz.equals(com.lornetec.bean.channel.TvData.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.TvData");
        } else if (clazz.equals(com.lornetec.bean.channel.VodChannelResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.VodChannelResponse");
        } else if (clazz.equals(com.lornetec.bean.channel.VodData.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.channel.VodData");
        } else if (clazz.equals(com.lornetec.bean.genres.GenresResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.genres.GenresResponse");
        } else if (clazz.equals(com.lornetec.bean.genres.JSResponse.class)) {
            throw getNotEmbeddedClassException("com.lornetec.bean.genres.JSResponse");
        } else if (clazz.equals(com.lornetec.iptv.entity.EpisodeEntity.class)) {
            throw getNotEmbeddedClassException("com.lornetec.iptv.entity.EpisodeEntity");
        } else if (clazz.equals(com.lornetec.iptv.entity.ProgramEntity.class)) {
            throw getNotEmbeddedClassException("com.lornetec.iptv.entity.ProgramEntity");
        } else if (clazz.equals(com.lornetec.iptv.entity.VodProgramEntity.class)) {
            throw getNotEmbeddedClassException("com.lornetec.iptv.entity.VodProgramEntity");
        } else {
            // Reached when the managed object's superclass is not one of the 27 models, for
            // example a model instance that is not a proxy. It reports a missing proxy rather than
            // a non-embedded class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant with no condition and no dependence on state; nothing in this class reads
     * the value.
     */
    @Override
    public boolean transformerApplied() {
        // The answer is fixed at true for every call and every instance, whatever models or realm
        // are in use.
        return true;
    }
}
