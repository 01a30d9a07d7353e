/*
 * Maps VodProgramEntity objects onto rows of a Realm table with 23 columns, keyed by the int
 * primary key vod_id, and converts between managed rows, unmanaged objects and JSON. A proxy reads
 * and writes its row through proxyState and the column keys in columnInfo.
 * realm$injectObjectContext fills both from the thread-local BaseRealm.objectContext, which every
 * creator in this class sets just before calling the constructor and clears right after. The
 * static methods are the entry points: two JSON readers, copyOrUpdate with its helpers copy and
 * update, the insert and insertOrUpdate writers, and createDetachedCopy.
 * createExpectedObjectSchemaInfo and VodProgramEntityColumnInfo must name the same columns,
 * because the first declares the schema and the second looks each name up to get its key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lornetec.iptv.entity.VodProgramEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the entity used for objects that live in a Realm. Each realmGet$ and realmSet$
 * override here reads or writes the underlying row instead of Java fields, and first calls
 * checkIfValid on the owning Realm. Nothing but realm$injectObjectContext assigns proxyState, and
 * every accessor dereferences it, so a proxy is only usable when it was built while an object
 * context was prepared on the current thread.
 */
@SuppressWarnings("all")
public class com_lornetec_iptv_entity_VodProgramEntityRealmProxy extends com.lornetec.iptv.entity.VodProgramEntity
    implements RealmObjectProxy, com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface {

    /**
     * Holds the column key of each of the 23 persisted properties. The keys are found by name in
     * the schema that was actually opened, not fixed at build time, so a row is always addressed
     * with keys valid for that file. One instance is shared by all proxies created from the same
     * context, and the copy methods let the base class take mutable or immutable snapshots of the
     * keys.
     */
    @SuppressWarnings("unused")
    static final class VodProgramEntityColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. copyOrUpdate, insert, insertOrUpdate and
         * createOrUpdateUsingJsonObject search this column to decide between reusing an existing
         * row and creating a new one.
         */
        long vod_idColKey;
        long vod_streaming_urlColKey;
        long vod_nameColKey;
        long vod_show_nameColKey;
        long vod_group_nameColKey;
        long stream_typeColKey;
        long vod_logoColKey;
        long vod_type_idColKey;
        long isTVserialColKey;
        long playdateColKey;
        long playtimeColKey;
        long playNumColKey;
        long container_extensionColKey;
        long vod_stream_typeColKey;
        long favColKey;
        long ratingColKey;
        long addedColKey;
        long durationColKey;
        long genreColKey;
        long releasedateColKey;
        long directorColKey;
        long plotColKey;
        long castColKey;

        /**
         * super(23) passes the number of columns registered below. Each addColumnDetails call uses
         * the same string as Java name and internal name, looks it up in the "VodProgramEntity"
         * object schema and returns its key. That literal must equal
         * ClassNameHelper.INTERNAL_CLASS_NAME, which the expected schema is registered under, or
         * the lookups go to a different class's schema.
         */
        VodProgramEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VodProgramEntity");
            this.vod_idColKey = addColumnDetails("vod_id", "vod_id", objectSchemaInfo);
            this.vod_streaming_urlColKey = addColumnDetails("vod_streaming_url", "vod_streaming_url", objectSchemaInfo);
            this.vod_nameColKey = addColumnDetails("vod_name", "vod_name", objectSchemaInfo);
            this.vod_show_nameColKey = addColumnDetails("vod_show_name", "vod_show_name", objectSchemaInfo);
            this.vod_group_nameColKey = addColumnDetails("vod_group_name", "vod_group_name", objectSchemaInfo);
            this.stream_typeColKey = addColumnDetails("stream_type", "stream_type", objectSchemaInfo);
            this.vod_logoColKey = addColumnDetails("vod_logo", "vod_logo", objectSchemaInfo);
            this.vod_type_idColKey = addColumnDetails("vod_type_id", "vod_type_id", objectSchemaInfo);
            this.isTVserialColKey = addColumnDetails("isTVserial", "isTVserial", objectSchemaInfo);
            this.playdateColKey = addColumnDetails("playdate", "playdate", objectSchemaInfo);
            this.playtimeColKey = addColumnDetails("playtime", "playtime", objectSchemaInfo);
            this.playNumColKey = addColumnDetails("playNum", "playNum", objectSchemaInfo);
            this.container_extensionColKey = addColumnDetails("container_extension", "container_extension", objectSchemaInfo);
            this.vod_stream_typeColKey = addColumnDetails("vod_stream_type", "vod_stream_type", objectSchemaInfo);
            this.favColKey = addColumnDetails("fav", "fav", objectSchemaInfo);
            this.ratingColKey = addColumnDetails("rating", "rating", objectSchemaInfo);
            this.addedColKey = addColumnDetails("added", "added", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.genreColKey = addColumnDetails("genre", "genre", objectSchemaInfo);
            this.releasedateColKey = addColumnDetails("releasedate", "releasedate", objectSchemaInfo);
            this.directorColKey = addColumnDetails("director", "director", objectSchemaInfo);
            this.plotColKey = addColumnDetails("plot", "plot", objectSchemaInfo);
            this.castColKey = addColumnDetails("cast", "cast", objectSchemaInfo);
        }

        /**
         * Builds a copy of another instance. The base constructor handles the mutable flag, and
         * copy(src, this) then moves the 23 key fields across, so both instances address the same
         * columns.
         */
        VodProgramEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base type ask for a copy with a given mutability without knowing this subclass.
         * It delegates to the copy constructor so the subclass keys come along.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VodProgramEntityColumnInfo(this, mutable);
        }

        /**
         * Field-by-field key transfer, used by the copy constructor and by the base class. The
         * casts throw ClassCastException if either argument is column info for another model. A
         * property added to the schema needs a line here as well, or copies would leave its key
         * field unset.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VodProgramEntityColumnInfo src = (VodProgramEntityColumnInfo) rawSrc;
            final VodProgramEntityColumnInfo dst = (VodProgramEntityColumnInfo) rawDst;
            dst.vod_idColKey = src.vod_idColKey;
            dst.vod_streaming_urlColKey = src.vod_streaming_urlColKey;
            dst.vod_nameColKey = src.vod_nameColKey;
            dst.vod_show_nameColKey = src.vod_show_nameColKey;
            dst.vod_group_nameColKey = src.vod_group_nameColKey;
            dst.stream_typeColKey = src.stream_typeColKey;
            dst.vod_logoColKey = src.vod_logoColKey;
            dst.vod_type_idColKey = src.vod_type_idColKey;
            dst.isTVserialColKey = src.isTVserialColKey;
            dst.playdateColKey = src.playdateColKey;
            dst.playtimeColKey = src.playtimeColKey;
            dst.playNumColKey = src.playNumColKey;
            dst.container_extensionColKey = src.container_extensionColKey;
            dst.vod_stream_typeColKey = src.vod_stream_typeColKey;
            dst.favColKey = src.favColKey;
            dst.ratingColKey = src.ratingColKey;
            dst.addedColKey = src.addedColKey;
            dst.durationColKey = src.durationColKey;
            dst.genreColKey = src.genreColKey;
            dst.releasedateColKey = src.releasedateColKey;
            dst.directorColKey = src.directorColKey;
            dst.plotColKey = src.plotColKey;
            dst.castColKey = src.castColKey;
        }
    }

    /**
     * Passed to the schema builder wherever it takes a public name, both for the class and for
     * each property.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, and handed out by getExpectedObjectSchemaInfo. It
     * describes the layout this code expects, not what an opened file contains.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys shared with the other proxies of this class. Only realm$injectObjectContext
     * assigns this field.
     */
    private VodProgramEntityColumnInfo columnInfo;
    /**
     * The Realm, row and construction flags of this proxy. It is null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<com.lornetec.iptv.entity.VodProgramEntity> proxyState;

    /**
     * This body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from a prepared context when the body runs. setConstructionFinished ends the phase in which
     * the vod_id setter drops values and the other setters write only as defaults.
     */
    com_lornetec_iptv_entity_VodProgramEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Attaches the proxy to the Realm, row, column info and default-value settings that a creator
     * stored in the thread-local BaseRealm.objectContext. The early return makes a second call do
     * nothing, so the state captured by the first call is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so this call only sees values that were set on the same
        // thread, immediately before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VodProgramEntityColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<com.lornetec.iptv.entity.VodProgramEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction may write to the row.
        // newProxyInstance and the update paths pass false, and the JSON create path passes true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the stored 64-bit value and narrows it to int. A stored value outside the int range
     * wraps, so 4294967297 comes back as 1. checkIfValid runs first, so a closed Realm fails
     * before the row is touched.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$vod_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.vod_idColKey);
    }

    /**
     * The value is always discarded. While the proxy is under construction the call returns
     * quietly, since the key is written when the row is created. After construction every call
     * ends in a RealmException once the Realm is confirmed valid. copy and update pass vod_id
     * through OsObjectBuilder instead, which is the only way the key reaches a row in this class.
     */
    @Override
    public void realmSet$vod_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // This is a primary key field and no changes are accepted at this point
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'vod_id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null; the schema declares every String column nullable.
     */
    @Override
    public String realmGet$vod_streaming_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vod_streaming_urlColKey);
    }

    /**
     * During construction the value is written only if the context accepted default values. It
     * then goes through the Table with the default flag true, so it is recorded as a default and
     * not as an explicit change. With acceptDefaultValue false, as in newProxyInstance, any
     * assignment made during construction leaves the stored row alone. After construction the
     * value goes straight to the row, and null is stored with setNull.
     */
    @Override
    public void realmSet$vod_streaming_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vod_streaming_urlColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vod_streaming_urlColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vod_streaming_urlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vod_streaming_urlColKey, value);
        }
    }

    /**
     * Returns the stored text as is; null and the empty string are separate values, because null
     * is kept with setNull.
     */
    @Override
    public String realmGet$vod_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vod_nameColKey);
    }

    /**
     * Same two-phase write as vod_streaming_url. Outside construction it needs a valid Realm, so
     * calling it on a proxy whose Realm is closed throws instead of writing.
     */
    @Override
    public void realmSet$vod_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vod_nameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vod_nameColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vod_nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vod_nameColKey, value);
        }
    }

    /**
     * Nullable text column, read with no conversion.
     */
    @Override
    public String realmGet$vod_show_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vod_show_nameColKey);
    }

    /**
     * Follows the String setter pattern: a write during construction counts only when default
     * values are accepted.
     */
    @Override
    public void realmSet$vod_show_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vod_show_nameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vod_show_nameColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vod_show_nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vod_show_nameColKey, value);
        }
    }

    /**
     * Nullable text column; the stored string is returned exactly as written.
     */
    @Override
    public String realmGet$vod_group_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vod_group_nameColKey);
    }

    /**
     * Follows the String setter pattern. The construction-time branch uses the row's object key
     * through its Table because the proxy is not yet marked as finished.
     */
    @Override
    public void realmSet$vod_group_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vod_group_nameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vod_group_nameColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vod_group_nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vod_group_nameColKey, value);
        }
    }

    /**
     * Kept as free text; no check limits it to particular stream type values.
     */
    @Override
    public String realmGet$stream_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stream_typeColKey);
    }

    /**
     * Follows the String setter pattern. A null clears the column and does not store an empty
     * string.
     */
    @Override
    public void realmSet$stream_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.stream_typeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.stream_typeColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stream_typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stream_typeColKey, value);
        }
    }

    /**
     * Nullable text column, returned unchanged.
     */
    @Override
    public String realmGet$vod_logo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vod_logoColKey);
    }

    /**
     * Follows the String setter pattern; checkIfValid guards only the post-construction branch.
     */
    @Override
    public void realmSet$vod_logo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vod_logoColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vod_logoColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vod_logoColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vod_logoColKey, value);
        }
    }

    /**
     * Narrowed from the stored 64-bit value like vod_id. The column is declared required, so no
     * null case is handled here.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$vod_type_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.vod_type_idColKey);
    }

    /**
     * The int is widened to long for storage, so every int value comes back unchanged from the
     * getter. There is no null branch, because the parameter is primitive and the column is
     * required.
     */
    @Override
    public void realmSet$vod_type_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            row$realm.getTable().setLong(columnInfo.vod_type_idColKey, row$realm.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.vod_type_idColKey, value);
    }

    /**
     * Required boolean column, read with getBoolean and no null handling.
     */
    @Override
    public boolean realmGet$isTVserial() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isTVserialColKey);
    }

    /**
     * Same two-phase pattern as the other setters, without a null branch. During construction with
     * acceptDefaultValue true the value is stored through the Table as a default.
     */
    @Override
    public void realmSet$isTVserial(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            row$realm.getTable().setBoolean(columnInfo.isTVserialColKey, row$realm.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTVserialColKey, value);
    }

    /**
     * Stored as free text. No date parsing happens here, so the string is returned exactly as
     * written.
     */
    @Override
    public String realmGet$playdate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.playdateColKey);
    }

    /**
     * Follows the String setter pattern; callers that need a date must parse the returned string
     * themselves.
     */
    @Override
    public void realmSet$playdate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.playdateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.playdateColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playdateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.playdateColKey, value);
        }
    }

    /**
     * A plain String column as well; callers that treat it as a number or duration must parse it.
     */
    @Override
    public String realmGet$playtime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.playtimeColKey);
    }

    @Override
    public void realmSet$playtime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.playtimeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.playtimeColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playtimeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.playtimeColKey, value);
        }
    }

    /**
     * Kept as a String despite the numeric-looking name, so a value such as "03" keeps its leading
     * zero.
     */
    @Override
    public String realmGet$playNum() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.playNumColKey);
    }

    @Override
    public void realmSet$playNum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.playNumColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.playNumColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playNumColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.playNumColKey, value);
        }
    }

    /**
     * Nullable text column, returned with no conversion.
     */
    @Override
    public String realmGet$container_extension() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.container_extensionColKey);
    }

    @Override
    public void realmSet$container_extension(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.container_extensionColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.container_extensionColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.container_extensionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.container_extensionColKey, value);
        }
    }

    /**
     * A separate String column from stream_type; the two are stored and read independently.
     */
    @Override
    public String realmGet$vod_stream_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vod_stream_typeColKey);
    }

    @Override
    public void realmSet$vod_stream_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.vod_stream_typeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.vod_stream_typeColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vod_stream_typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vod_stream_typeColKey, value);
        }
    }

    /**
     * Stored as INTEGER and narrowed back to int like vod_id; the schema marks it required.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$fav() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.favColKey);
    }

    /**
     * The parameter is primitive, so the JSON readers reject a null fav before this setter is
     * reached.
     */
    @Override
    public void realmSet$fav(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            row$realm.getTable().setLong(columnInfo.favColKey, row$realm.getObjectKey(), value, true);

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.favColKey, value);
    }

    /**
     * rating, added, duration and releasedate are all String columns, stored and returned exactly
     * as given, with no numeric or date conversion.
     */
    @Override
    public String realmGet$rating() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ratingColKey);
    }

    /**
     * Follows the String setter pattern. A rating such as "7.5" is stored as that text and not as
     * a number.
     */
    @Override
    public void realmSet$rating(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.ratingColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.ratingColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ratingColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ratingColKey, value);
        }
    }

    @Override
    public String realmGet$added() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addedColKey);
    }

    /**
     * Follows the String setter pattern for added; null clears the column.
     */
    @Override
    public void realmSet$added(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.addedColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.addedColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addedColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addedColKey, value);
        }
    }

    @Override
    public String realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.durationColKey);
    }

    /**
     * Follows the String setter pattern for duration. The value stays text, so any unit in it is
     * kept as written.
     */
    @Override
    public void realmSet$duration(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.durationColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.durationColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.durationColKey, value);
        }
    }

    /**
     * Nullable text column, read with no conversion.
     */
    @Override
    public String realmGet$genre() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.genreColKey);
    }

    @Override
    public void realmSet$genre(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.genreColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.genreColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.genreColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.genreColKey, value);
        }
    }

    /**
     * Nullable text column; the release date is read as a plain string.
     */
    @Override
    public String realmGet$releasedate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.releasedateColKey);
    }

    @Override
    public void realmSet$releasedate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.releasedateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.releasedateColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.releasedateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.releasedateColKey, value);
        }
    }

    /**
     * Nullable text column, returned unchanged.
     */
    @Override
    public String realmGet$director() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.directorColKey);
    }

    @Override
    public void realmSet$director(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.directorColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.directorColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.directorColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.directorColKey, value);
        }
    }

    /**
     * Nullable text column; long values are read back whole with getString.
     */
    @Override
    public String realmGet$plot() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.plotColKey);
    }

    @Override
    public void realmSet$plot(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.plotColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.plotColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plotColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plotColKey, value);
        }
    }

    /**
     * Last of the 23 columns in schema order; a nullable text column.
     */
    @Override
    public String realmGet$cast() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.castColKey);
    }

    @Override
    public void realmSet$cast(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.castColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.castColKey, row$realm.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.castColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.castColKey, value);
        }
    }

    // Property flags: primary key, indexed, required
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sizes the builder for 23 persisted and 0 computed properties, matching the
        // addPersistedProperty calls that follow. The class is registered under
        // ClassNameHelper.INTERNAL_CLASS_NAME, the same name the column-info constructor looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, ClassNameHelper.INTERNAL_CLASS_NAME, false, 23, 0);
        // vod_id is the only property flagged as primary key. It is also required, and no property
        // in this schema sets the indexed flag.
        builder.addPersistedProperty(NO_ALIAS, "vod_id", RealmFieldType.INTEGER, true, false, true);
        // All three flags are false on every String property, so each one is nullable. That is why
        // the String setters and both JSON readers accept null for them.
        builder.addPersistedProperty(NO_ALIAS, "vod_streaming_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "vod_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "vod_show_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "vod_group_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "stream_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "vod_logo", RealmFieldType.STRING, false, false, false);
        // vod_type_id, isTVserial and fav are the required non-key columns, and the JSON readers
        // reject null for exactly these three (and for vod_id in the stream reader).
        builder.addPersistedProperty(NO_ALIAS, "vod_type_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isTVserial", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "playdate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "playtime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "playNum", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "container_extension", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "vod_stream_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fav", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "rating", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "added", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "duration", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "genre", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "releasedate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "director", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "plot", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cast", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation; every call gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column keys from an opened schema. Unlike the expected schema, this reflects
     * the actual file, and proxies use it for every row access.
     */
    public static VodProgramEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VodProgramEntityColumnInfo(schemaInfo);
    }

    /**
     * Returns the same constant that the expected schema uses as its internal class name.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * With update true, an existing row whose vod_id equals the JSON value is reused. Otherwise,
     * or when no row matches, a new object is created with the JSON key. After that, only keys
     * present in the JSON are written, so absent keys leave a reused row's values untouched.
     * Example: an existing row 7 with vod_name "A", given {"vod_id":7,"genre":"X"} and update
     * true, gets genre "X" and keeps vod_name "A".
     */
    public static com.lornetec.iptv.entity.VodProgramEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal, so no field is excluded when a new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.lornetec.iptv.entity.VodProgramEntity obj = null;
        if (update) {
            Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
            VodProgramEntityColumnInfo columnInfo = (VodProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class);
            long pkColumnKey = columnInfo.vod_idColKey;
            long objKey = Table.NO_MATCH;
            // A JSON null vod_id skips the search and leaves objKey at NO_MATCH, so the creation
            // branch below runs.
            if (!json.isNull("vod_id")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("vod_id"));
            }
            if (objKey != Table.NO_MATCH) {
                // The proxy for the found row is built through the thread-local context with
                // acceptDefaultValue false, so construction cannot write over stored columns. The
                // finally block clears the context even if construction throws, so a later
                // construction on this thread does not pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (obj == null) {
            // Reached when update is false or no row matched. A JSON object with no vod_id key is
            // rejected before anything is created. An explicit null is passed to
            // createObjectInternal as a null key.
            if (!json.has("vod_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'vod_id'.");
            }
            if (json.isNull("vod_id")) {
                obj = (io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy) realm.createObjectInternal(com.lornetec.iptv.entity.VodProgramEntity.class, null, true, excludeFields);
            } else {
                // The new row's key comes from the same JSON value used in the search above. The
                // true argument lets default values be written while the new object is
                // constructed.
                obj = (io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy) realm.createObjectInternal(com.lornetec.iptv.entity.VodProgramEntity.class, json.getInt("vod_id"), true, excludeFields);
            }
        }

        // From here the object is fully constructed, so each setter below writes straight to the
        // row. vod_id is not set in this section, because its setter would throw after
        // construction. If an exception occurs part-way, for example for a null vod_type_id, the
        // object already exists and the fields set before that point stay written.
        final com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface objProxy = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) obj;
        // Pattern for each nullable String: a missing key is skipped, a JSON null clears the
        // column, and any other value is read with getString.
        if (json.has("vod_streaming_url")) {
            if (json.isNull("vod_streaming_url")) {
                objProxy.realmSet$vod_streaming_url(null);
            } else {
                objProxy.realmSet$vod_streaming_url((String) json.getString("vod_streaming_url"));
            }
        }
        if (json.has("vod_name")) {
            if (json.isNull("vod_name")) {
                objProxy.realmSet$vod_name(null);
            } else {
                objProxy.realmSet$vod_name((String) json.getString("vod_name"));
            }
        }
        if (json.has("vod_show_name")) {
            if (json.isNull("vod_show_name")) {
                objProxy.realmSet$vod_show_name(null);
            } else {
                objProxy.realmSet$vod_show_name((String) json.getString("vod_show_name"));
            }
        }
        if (json.has("vod_group_name")) {
            if (json.isNull("vod_group_name")) {
                objProxy.realmSet$vod_group_name(null);
            } else {
                objProxy.realmSet$vod_group_name((String) json.getString("vod_group_name"));
            }
        }
        if (json.has("stream_type")) {
            if (json.isNull("stream_type")) {
                objProxy.realmSet$stream_type(null);
            } else {
                objProxy.realmSet$stream_type((String) json.getString("stream_type"));
            }
        }
        if (json.has("vod_logo")) {
            if (json.isNull("vod_logo")) {
                objProxy.realmSet$vod_logo(null);
            } else {
                objProxy.realmSet$vod_logo((String) json.getString("vod_logo"));
            }
        }
        // Required int: a JSON null raises IllegalArgumentException instead of being stored, and a
        // missing key leaves the column as it was.
        if (json.has("vod_type_id")) {
            if (json.isNull("vod_type_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'vod_type_id' to null.");
            } else {
                objProxy.realmSet$vod_type_id((int) json.getInt("vod_type_id"));
            }
        }
        // Required boolean, read with getBoolean; a JSON null is rejected the same way as for the
        // other required fields.
        if (json.has("isTVserial")) {
            if (json.isNull("isTVserial")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTVserial' to null.");
            } else {
                objProxy.realmSet$isTVserial((boolean) json.getBoolean("isTVserial"));
            }
        }
        if (json.has("playdate")) {
            if (json.isNull("playdate")) {
                objProxy.realmSet$playdate(null);
            } else {
                objProxy.realmSet$playdate((String) json.getString("playdate"));
            }
        }
        if (json.has("playtime")) {
            if (json.isNull("playtime")) {
                objProxy.realmSet$playtime(null);
            } else {
                objProxy.realmSet$playtime((String) json.getString("playtime"));
            }
        }
        if (json.has("playNum")) {
            if (json.isNull("playNum")) {
                objProxy.realmSet$playNum(null);
            } else {
                objProxy.realmSet$playNum((String) json.getString("playNum"));
            }
        }
        if (json.has("container_extension")) {
            if (json.isNull("container_extension")) {
                objProxy.realmSet$container_extension(null);
            } else {
                objProxy.realmSet$container_extension((String) json.getString("container_extension"));
            }
        }
        if (json.has("vod_stream_type")) {
            if (json.isNull("vod_stream_type")) {
                objProxy.realmSet$vod_stream_type(null);
            } else {
                objProxy.realmSet$vod_stream_type((String) json.getString("vod_stream_type"));
            }
        }
        // fav is the last required int; null is rejected and any other value is read with getInt.
        if (json.has("fav")) {
            if (json.isNull("fav")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fav' to null.");
            } else {
                objProxy.realmSet$fav((int) json.getInt("fav"));
            }
        }
        if (json.has("rating")) {
            if (json.isNull("rating")) {
                objProxy.realmSet$rating(null);
            } else {
                objProxy.realmSet$rating((String) json.getString("rating"));
            }
        }
        if (json.has("added")) {
            if (json.isNull("added")) {
                objProxy.realmSet$added(null);
            } else {
                objProxy.realmSet$added((String) json.getString("added"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                objProxy.realmSet$duration(null);
            } else {
                objProxy.realmSet$duration((String) json.getString("duration"));
            }
        }
        if (json.has("genre")) {
            if (json.isNull("genre")) {
                objProxy.realmSet$genre(null);
            } else {
                objProxy.realmSet$genre((String) json.getString("genre"));
            }
        }
        if (json.has("releasedate")) {
            if (json.isNull("releasedate")) {
                objProxy.realmSet$releasedate(null);
            } else {
                objProxy.realmSet$releasedate((String) json.getString("releasedate"));
            }
        }
        if (json.has("director")) {
            if (json.isNull("director")) {
                objProxy.realmSet$director(null);
            } else {
                objProxy.realmSet$director((String) json.getString("director"));
            }
        }
        if (json.has("plot")) {
            if (json.isNull("plot")) {
                objProxy.realmSet$plot(null);
            } else {
                objProxy.realmSet$plot((String) json.getString("plot"));
            }
        }
        if (json.has("cast")) {
            if (json.isNull("cast")) {
                objProxy.realmSet$cast(null);
            } else {
                objProxy.realmSet$cast((String) json.getString("cast"));
            }
        }
        // Returns the proxy itself, whether it was reused or newly created.
        return obj;
    }

    /**
     * Reads one JSON object into a plain, unmanaged entity and only then stores it with
     * copyToRealmOrUpdate, so the Realm is not touched until the whole object has been read. Keys
     * may come in any order and unknown keys are skipped; a key given twice keeps its last value.
     * Unlike createOrUpdateUsingJsonObject, the entity is handed over whole, so fields missing
     * from the JSON go in with whatever the newly constructed entity holds.
     */
    @SuppressWarnings("cast")
    public static com.lornetec.iptv.entity.VodProgramEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only when a non-null vod_id has been read; checked after the object is closed.
        boolean jsonHasPrimaryKey = false;
        // A plain entity, not this proxy. Its setters are the ones the entity declares, so the
        // throwing vod_id setter above is not involved.
        final com.lornetec.iptv.entity.VodProgramEntity obj = new com.lornetec.iptv.entity.VodProgramEntity();
        final com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface objProxy = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("vod_id")) {
                // The null is consumed with skipValue and then rejected, because vod_id is the
                // required primary key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vod_id' to null.");
                } else {
                    // nextInt fails on a number that is not an int, such as 1.5 or a value beyond
                    // the int range, instead of truncating it.
                    objProxy.realmSet$vod_id((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("vod_streaming_url")) {
                // For nullable Strings a JSON null is consumed and stored as null. A number token
                // is also accepted by nextString and kept as its text, so 42 becomes "42".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vod_streaming_url(null);
                } else {
                    objProxy.realmSet$vod_streaming_url((String) reader.nextString());
                }
            } else if (name.equals("vod_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vod_name(null);
                } else {
                    objProxy.realmSet$vod_name((String) reader.nextString());
                }
            } else if (name.equals("vod_show_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vod_show_name(null);
                } else {
                    objProxy.realmSet$vod_show_name((String) reader.nextString());
                }
            } else if (name.equals("vod_group_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vod_group_name(null);
                } else {
                    objProxy.realmSet$vod_group_name((String) reader.nextString());
                }
            } else if (name.equals("stream_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$stream_type(null);
                } else {
                    objProxy.realmSet$stream_type((String) reader.nextString());
                }
            } else if (name.equals("vod_logo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vod_logo(null);
                } else {
                    objProxy.realmSet$vod_logo((String) reader.nextString());
                }
            } else if (name.equals("vod_type_id")) {
                // Required int: a JSON null is consumed, then rejected with
                // IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vod_type_id' to null.");
                } else {
                    objProxy.realmSet$vod_type_id((int) reader.nextInt());
                }
            } else if (name.equals("isTVserial")) {
                // Required boolean: nextBoolean accepts only true or false tokens, and a null is
                // rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTVserial' to null.");
                } else {
                    objProxy.realmSet$isTVserial((boolean) reader.nextBoolean());
                }
            } else if (name.equals("playdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$playdate(null);
                } else {
                    objProxy.realmSet$playdate((String) reader.nextString());
                }
            } else if (name.equals("playtime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$playtime(null);
                } else {
                    objProxy.realmSet$playtime((String) reader.nextString());
                }
            } else if (name.equals("playNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$playNum(null);
                } else {
                    objProxy.realmSet$playNum((String) reader.nextString());
                }
            } else if (name.equals("container_extension")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$container_extension(null);
                } else {
                    objProxy.realmSet$container_extension((String) reader.nextString());
                }
            } else if (name.equals("vod_stream_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vod_stream_type(null);
                } else {
                    objProxy.realmSet$vod_stream_type((String) reader.nextString());
                }
            } else if (name.equals("fav")) {
                // fav follows the same rules as vod_type_id: null is rejected and nextInt reads
                // the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fav' to null.");
                } else {
                    objProxy.realmSet$fav((int) reader.nextInt());
                }
            } else if (name.equals("rating")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rating(null);
                } else {
                    objProxy.realmSet$rating((String) reader.nextString());
                }
            } else if (name.equals("added")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$added(null);
                } else {
                    objProxy.realmSet$added((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$duration(null);
                } else {
                    objProxy.realmSet$duration((String) reader.nextString());
                }
            } else if (name.equals("genre")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$genre(null);
                } else {
                    objProxy.realmSet$genre((String) reader.nextString());
                }
            } else if (name.equals("releasedate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$releasedate(null);
                } else {
                    objProxy.realmSet$releasedate((String) reader.nextString());
                }
            } else if (name.equals("director")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$director(null);
                } else {
                    objProxy.realmSet$director((String) reader.nextString());
                }
            } else if (name.equals("plot")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$plot(null);
                } else {
                    objProxy.realmSet$plot((String) reader.nextString());
                }
            } else if (name.equals("cast")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cast(null);
                } else {
                    objProxy.realmSet$cast((String) reader.nextString());
                }
            } else {
                // Unrecognised names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object has been consumed even when it is
        // rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'vod_id'.");
        }
        // Writes the unmanaged entity, inserting or replacing the row with the same vod_id, and
        // returns the managed result instead of obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by preparing the thread-local context, constructing the
     * proxy, then clearing the context. With acceptDefaultValue false, nothing assigned during
     * construction reaches the row. copy uses it right after inserting a new row.
     */
    static io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class), false, Collections.<String> emptyList());
        io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy obj = new io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Main path for copying an entity into realm. A live managed object from the same file is
     * returned as is, one from another thread is refused, and anything else is copied or merged.
     * The cache maps source objects to their managed counterparts, so an object met twice in one
     * operation maps to a single row.
     */
    public static com.lornetec.iptv.entity.VodProgramEntity copyOrUpdate(Realm realm, VodProgramEntityColumnInfo columnInfo, com.lornetec.iptv.entity.VodProgramEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects not attached to a Realm skip this block and are always
        // copied, even when they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects are tied to the thread of their Realm, so a source object from
            // another thread is refused before any of its fields are read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object already lives here, so no copy is
            // made. A different path falls through to a copy.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this operation returns its earlier managed
        // counterpart, so no second row is written.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lornetec.iptv.entity.VodProgramEntity) cachedRealmObject;
        }

        com.lornetec.iptv.entity.VodProgramEntity realmObject = null;
        // canUpdate starts as the caller's flag and is turned off when no row has this vod_id, so
        // the call falls back to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
            long pkColumnKey = columnInfo.vod_idColKey;
            long objKey = table.findFirstLong(pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row is built with acceptDefaultValue false and
                    // cached before update runs, so later lookups of the same source object in
                    // this operation return it.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the matched row; copy creates a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject, primary key included, through one
     * OsObjectBuilder. It then wraps the row with newProxyInstance and records it in the cache.
     * There is no primary-key lookup here; copyOrUpdate makes that check before choosing this
     * path.
     */
    public static com.lornetec.iptv.entity.VodProgramEntity copy(Realm realm, VodProgramEntityColumnInfo columnInfo, com.lornetec.iptv.entity.VodProgramEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lornetec.iptv.entity.VodProgramEntity) cachedRealmObject;
        }

        com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface unmanagedSource = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) newObject;

        Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
        // flags are passed to the builder unchanged and control how it writes the collected
        // values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Each value is read through the source's getters, which for a frozen or foreign managed
        // object run against that object's own Realm.
        builder.addInteger(columnInfo.vod_idColKey, unmanagedSource.realmGet$vod_id());
        builder.addString(columnInfo.vod_streaming_urlColKey, unmanagedSource.realmGet$vod_streaming_url());
        builder.addString(columnInfo.vod_nameColKey, unmanagedSource.realmGet$vod_name());
        builder.addString(columnInfo.vod_show_nameColKey, unmanagedSource.realmGet$vod_show_name());
        builder.addString(columnInfo.vod_group_nameColKey, unmanagedSource.realmGet$vod_group_name());
        builder.addString(columnInfo.stream_typeColKey, unmanagedSource.realmGet$stream_type());
        builder.addString(columnInfo.vod_logoColKey, unmanagedSource.realmGet$vod_logo());
        builder.addInteger(columnInfo.vod_type_idColKey, unmanagedSource.realmGet$vod_type_id());
        builder.addBoolean(columnInfo.isTVserialColKey, unmanagedSource.realmGet$isTVserial());
        builder.addString(columnInfo.playdateColKey, unmanagedSource.realmGet$playdate());
        builder.addString(columnInfo.playtimeColKey, unmanagedSource.realmGet$playtime());
        builder.addString(columnInfo.playNumColKey, unmanagedSource.realmGet$playNum());
        builder.addString(columnInfo.container_extensionColKey, unmanagedSource.realmGet$container_extension());
        builder.addString(columnInfo.vod_stream_typeColKey, unmanagedSource.realmGet$vod_stream_type());
        builder.addInteger(columnInfo.favColKey, unmanagedSource.realmGet$fav());
        builder.addString(columnInfo.ratingColKey, unmanagedSource.realmGet$rating());
        builder.addString(columnInfo.addedColKey, unmanagedSource.realmGet$added());
        builder.addString(columnInfo.durationColKey, unmanagedSource.realmGet$duration());
        builder.addString(columnInfo.genreColKey, unmanagedSource.realmGet$genre());
        builder.addString(columnInfo.releasedateColKey, unmanagedSource.realmGet$releasedate());
        builder.addString(columnInfo.directorColKey, unmanagedSource.realmGet$director());
        builder.addString(columnInfo.plotColKey, unmanagedSource.realmGet$plot());
        builder.addString(columnInfo.castColKey, unmanagedSource.realmGet$cast());

        // The row is created only here, after all 23 values are collected, so the new row gets
        // them together.
        Row row = builder.createNewObject();
        io.realm.com_lornetec_iptv_entity_VodProgramEntityRealmProxy managedCopy = newProxyInstance(realm, row);
        // Caching after creation lets a later reference to the same source object return this
        // proxy instead of adding a second row.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes an object straight into the table through native setters, without creating a proxy,
     * and returns the row key. A live managed object of the same file is not rewritten; its
     * current key is returned. A new row is created for a free key. A row that already has this
     * vod_id is passed to throwDuplicatePrimaryKeyException and not reused.
     */
    public static long insert(Realm realm, com.lornetec.iptv.entity.VodProgramEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
        // The native pointer is fetched once and reused for every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        VodProgramEntityColumnInfo columnInfo = (VodProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class);
        long pkColumnKey = columnInfo.vod_idColKey;
        long objKey = Table.NO_MATCH;
        // The int key is boxed so it can be handed to the duplicate-key report as an Object.
        Object primaryKeyValue = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id();
        if (primaryKeyValue != null) {
            // Searches the primary-key column; NO_MATCH means no row has this key yet.
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
        } else {
            // Unlike insertOrUpdate, a match here is not overwritten; the key is reported as a
            // duplicate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source-to-row mapping, which the bulk form checks to skip objects it has
        // already written.
        cache.put(object, objKey);
        String realmGet$vod_streaming_url = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_streaming_url();
        // Null Strings are skipped instead of written as null, so a new row keeps its column
        // default. insertOrUpdate calls setNull instead, because it may be reusing a row that
        // already holds a value.
        if (realmGet$vod_streaming_url != null) {
            // The trailing false is the default-value flag. These are ordinary writes, unlike the
            // construction-time setters, which pass true.
            Table.nativeSetString(tableNativePtr, columnInfo.vod_streaming_urlColKey, objKey, realmGet$vod_streaming_url, false);
        }
        String realmGet$vod_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_name();
        if (realmGet$vod_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_nameColKey, objKey, realmGet$vod_name, false);
        }
        String realmGet$vod_show_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_show_name();
        if (realmGet$vod_show_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_show_nameColKey, objKey, realmGet$vod_show_name, false);
        }
        String realmGet$vod_group_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_group_name();
        if (realmGet$vod_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_group_nameColKey, objKey, realmGet$vod_group_name, false);
        }
        String realmGet$stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$stream_type();
        if (realmGet$stream_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stream_typeColKey, objKey, realmGet$stream_type, false);
        }
        String realmGet$vod_logo = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_logo();
        if (realmGet$vod_logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_logoColKey, objKey, realmGet$vod_logo, false);
        }
        // Required primitives are always written; their getters return primitives, so there is no
        // null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.vod_type_idColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_type_id(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTVserialColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$isTVserial(), false);
        String realmGet$playdate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playdate();
        if (realmGet$playdate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playdateColKey, objKey, realmGet$playdate, false);
        }
        String realmGet$playtime = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playtime();
        if (realmGet$playtime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playtimeColKey, objKey, realmGet$playtime, false);
        }
        String realmGet$playNum = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playNum();
        if (realmGet$playNum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playNumColKey, objKey, realmGet$playNum, false);
        }
        String realmGet$container_extension = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$container_extension();
        if (realmGet$container_extension != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.container_extensionColKey, objKey, realmGet$container_extension, false);
        }
        String realmGet$vod_stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_stream_type();
        if (realmGet$vod_stream_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_stream_typeColKey, objKey, realmGet$vod_stream_type, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.favColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$fav(), false);
        String realmGet$rating = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$rating();
        if (realmGet$rating != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ratingColKey, objKey, realmGet$rating, false);
        }
        String realmGet$added = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$added();
        if (realmGet$added != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addedColKey, objKey, realmGet$added, false);
        }
        String realmGet$duration = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.durationColKey, objKey, realmGet$duration, false);
        }
        String realmGet$genre = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$genre();
        if (realmGet$genre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreColKey, objKey, realmGet$genre, false);
        }
        String realmGet$releasedate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$releasedate();
        if (realmGet$releasedate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.releasedateColKey, objKey, realmGet$releasedate, false);
        }
        String realmGet$director = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$director();
        if (realmGet$director != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.directorColKey, objKey, realmGet$director, false);
        }
        String realmGet$plot = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$plot();
        if (realmGet$plot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plotColKey, objKey, realmGet$plot, false);
        }
        String realmGet$cast = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$cast();
        if (realmGet$cast != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.castColKey, objKey, realmGet$cast, false);
        }
        return objKey;
    }

    /**
     * Same per-object steps as the single insert. The table, native pointer and column info are
     * looked up once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
        long tableNativePtr = table.getNativePtr();
        VodProgramEntityColumnInfo columnInfo = (VodProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class);
        long pkColumnKey = columnInfo.vod_idColKey;
        com.lornetec.iptv.entity.VodProgramEntity object = null;
        while (objects.hasNext()) {
            object = (com.lornetec.iptv.entity.VodProgramEntity) objects.next();
            // An object already in the cache, from earlier in the iterator or from the caller, is
            // skipped. A repeated reference therefore produces one row and no duplicate-key
            // report.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live managed object of this file only has its existing key recorded; its row is
            // not rewritten.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
            } else {
                // Two different objects with the same vod_id in one batch end up here on the
                // second one, because the first has already created the row.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            String realmGet$vod_streaming_url = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_streaming_url();
            if (realmGet$vod_streaming_url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_streaming_urlColKey, objKey, realmGet$vod_streaming_url, false);
            }
            String realmGet$vod_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_name();
            if (realmGet$vod_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_nameColKey, objKey, realmGet$vod_name, false);
            }
            String realmGet$vod_show_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_show_name();
            if (realmGet$vod_show_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_show_nameColKey, objKey, realmGet$vod_show_name, false);
            }
            String realmGet$vod_group_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_group_name();
            if (realmGet$vod_group_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_group_nameColKey, objKey, realmGet$vod_group_name, false);
            }
            String realmGet$stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$stream_type();
            if (realmGet$stream_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stream_typeColKey, objKey, realmGet$stream_type, false);
            }
            String realmGet$vod_logo = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_logo();
            if (realmGet$vod_logo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_logoColKey, objKey, realmGet$vod_logo, false);
            }
            // Required primitives are written unconditionally for each object in the batch.
            Table.nativeSetLong(tableNativePtr, columnInfo.vod_type_idColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_type_id(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTVserialColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$isTVserial(), false);
            String realmGet$playdate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playdate();
            if (realmGet$playdate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playdateColKey, objKey, realmGet$playdate, false);
            }
            String realmGet$playtime = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playtime();
            if (realmGet$playtime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playtimeColKey, objKey, realmGet$playtime, false);
            }
            String realmGet$playNum = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playNum();
            if (realmGet$playNum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playNumColKey, objKey, realmGet$playNum, false);
            }
            String realmGet$container_extension = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$container_extension();
            if (realmGet$container_extension != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.container_extensionColKey, objKey, realmGet$container_extension, false);
            }
            String realmGet$vod_stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_stream_type();
            if (realmGet$vod_stream_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_stream_typeColKey, objKey, realmGet$vod_stream_type, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.favColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$fav(), false);
            String realmGet$rating = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$rating();
            if (realmGet$rating != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ratingColKey, objKey, realmGet$rating, false);
            }
            String realmGet$added = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$added();
            if (realmGet$added != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addedColKey, objKey, realmGet$added, false);
            }
            String realmGet$duration = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$duration();
            if (realmGet$duration != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.durationColKey, objKey, realmGet$duration, false);
            }
            String realmGet$genre = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$genre();
            if (realmGet$genre != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genreColKey, objKey, realmGet$genre, false);
            }
            String realmGet$releasedate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$releasedate();
            if (realmGet$releasedate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.releasedateColKey, objKey, realmGet$releasedate, false);
            }
            String realmGet$director = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$director();
            if (realmGet$director != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.directorColKey, objKey, realmGet$director, false);
            }
            String realmGet$plot = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$plot();
            if (realmGet$plot != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.plotColKey, objKey, realmGet$plot, false);
            }
            String realmGet$cast = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$cast();
            if (realmGet$cast != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.castColKey, objKey, realmGet$cast, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same vod_id is reused and overwritten instead of
     * being reported as a duplicate. Every column is written, nulls included, so the row ends up
     * matching the object. Example: a row whose genre is "Drama", written from an object whose
     * genre is null, ends with genre null.
     */
    public static long insertOrUpdate(Realm realm, com.lornetec.iptv.entity.VodProgramEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
        long tableNativePtr = table.getNativePtr();
        VodProgramEntityColumnInfo columnInfo = (VodProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class);
        long pkColumnKey = columnInfo.vod_idColKey;
        long objKey = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
        }
        // Only a missing key creates a row; on a match, objKey keeps pointing at the existing row.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
        }
        cache.put(object, objKey);
        String realmGet$vod_streaming_url = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_streaming_url();
        if (realmGet$vod_streaming_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_streaming_urlColKey, objKey, realmGet$vod_streaming_url, false);
        } else {
            // The explicit setNull clears a value already stored in a reused row, which skipping
            // the write would leave in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.vod_streaming_urlColKey, objKey, false);
        }
        String realmGet$vod_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_name();
        if (realmGet$vod_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_nameColKey, objKey, realmGet$vod_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vod_nameColKey, objKey, false);
        }
        String realmGet$vod_show_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_show_name();
        if (realmGet$vod_show_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_show_nameColKey, objKey, realmGet$vod_show_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vod_show_nameColKey, objKey, false);
        }
        String realmGet$vod_group_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_group_name();
        if (realmGet$vod_group_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_group_nameColKey, objKey, realmGet$vod_group_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vod_group_nameColKey, objKey, false);
        }
        String realmGet$stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$stream_type();
        if (realmGet$stream_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stream_typeColKey, objKey, realmGet$stream_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stream_typeColKey, objKey, false);
        }
        String realmGet$vod_logo = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_logo();
        if (realmGet$vod_logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_logoColKey, objKey, realmGet$vod_logo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vod_logoColKey, objKey, false);
        }
        // Required primitives overwrite the stored values on a reused row the same way they fill a
        // new one.
        Table.nativeSetLong(tableNativePtr, columnInfo.vod_type_idColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_type_id(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTVserialColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$isTVserial(), false);
        String realmGet$playdate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playdate();
        if (realmGet$playdate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playdateColKey, objKey, realmGet$playdate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playdateColKey, objKey, false);
        }
        String realmGet$playtime = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playtime();
        if (realmGet$playtime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playtimeColKey, objKey, realmGet$playtime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playtimeColKey, objKey, false);
        }
        String realmGet$playNum = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playNum();
        if (realmGet$playNum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playNumColKey, objKey, realmGet$playNum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playNumColKey, objKey, false);
        }
        String realmGet$container_extension = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$container_extension();
        if (realmGet$container_extension != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.container_extensionColKey, objKey, realmGet$container_extension, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.container_extensionColKey, objKey, false);
        }
        String realmGet$vod_stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_stream_type();
        if (realmGet$vod_stream_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vod_stream_typeColKey, objKey, realmGet$vod_stream_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vod_stream_typeColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.favColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$fav(), false);
        String realmGet$rating = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$rating();
        if (realmGet$rating != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ratingColKey, objKey, realmGet$rating, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ratingColKey, objKey, false);
        }
        String realmGet$added = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$added();
        if (realmGet$added != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addedColKey, objKey, realmGet$added, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addedColKey, objKey, false);
        }
        String realmGet$duration = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.durationColKey, objKey, realmGet$duration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, objKey, false);
        }
        String realmGet$genre = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$genre();
        if (realmGet$genre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreColKey, objKey, realmGet$genre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genreColKey, objKey, false);
        }
        String realmGet$releasedate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$releasedate();
        if (realmGet$releasedate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.releasedateColKey, objKey, realmGet$releasedate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.releasedateColKey, objKey, false);
        }
        String realmGet$director = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$director();
        if (realmGet$director != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.directorColKey, objKey, realmGet$director, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.directorColKey, objKey, false);
        }
        String realmGet$plot = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$plot();
        if (realmGet$plot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plotColKey, objKey, realmGet$plot, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plotColKey, objKey, false);
        }
        String realmGet$cast = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$cast();
        if (realmGet$cast != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.castColKey, objKey, realmGet$cast, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.castColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. Two different objects with the same vod_id in one batch both
     * write to the same row, so the later object's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
        long tableNativePtr = table.getNativePtr();
        VodProgramEntityColumnInfo columnInfo = (VodProgramEntityColumnInfo) realm.getSchema().getColumnInfo(com.lornetec.iptv.entity.VodProgramEntity.class);
        long pkColumnKey = columnInfo.vod_idColKey;
        com.lornetec.iptv.entity.VodProgramEntity object = null;
        while (objects.hasNext()) {
            object = (com.lornetec.iptv.entity.VodProgramEntity) objects.next();
            // The cache check means a source object that appears twice in the iterator is written
            // only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live managed object of this file only has its existing key recorded; nothing is
            // written for it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
            }
            // On the second of two objects that share a vod_id, the search finds the row the first
            // one created, so no new row is made.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_id());
            }
            cache.put(object, objKey);
            String realmGet$vod_streaming_url = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_streaming_url();
            if (realmGet$vod_streaming_url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_streaming_urlColKey, objKey, realmGet$vod_streaming_url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vod_streaming_urlColKey, objKey, false);
            }
            String realmGet$vod_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_name();
            if (realmGet$vod_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_nameColKey, objKey, realmGet$vod_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vod_nameColKey, objKey, false);
            }
            String realmGet$vod_show_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_show_name();
            if (realmGet$vod_show_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_show_nameColKey, objKey, realmGet$vod_show_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vod_show_nameColKey, objKey, false);
            }
            String realmGet$vod_group_name = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_group_name();
            if (realmGet$vod_group_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_group_nameColKey, objKey, realmGet$vod_group_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vod_group_nameColKey, objKey, false);
            }
            String realmGet$stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$stream_type();
            if (realmGet$stream_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stream_typeColKey, objKey, realmGet$stream_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stream_typeColKey, objKey, false);
            }
            String realmGet$vod_logo = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_logo();
            if (realmGet$vod_logo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_logoColKey, objKey, realmGet$vod_logo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vod_logoColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.vod_type_idColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_type_id(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTVserialColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$isTVserial(), false);
            String realmGet$playdate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playdate();
            if (realmGet$playdate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playdateColKey, objKey, realmGet$playdate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.playdateColKey, objKey, false);
            }
            String realmGet$playtime = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playtime();
            if (realmGet$playtime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playtimeColKey, objKey, realmGet$playtime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.playtimeColKey, objKey, false);
            }
            String realmGet$playNum = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$playNum();
            if (realmGet$playNum != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playNumColKey, objKey, realmGet$playNum, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.playNumColKey, objKey, false);
            }
            String realmGet$container_extension = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$container_extension();
            if (realmGet$container_extension != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.container_extensionColKey, objKey, realmGet$container_extension, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.container_extensionColKey, objKey, false);
            }
            String realmGet$vod_stream_type = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$vod_stream_type();
            if (realmGet$vod_stream_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vod_stream_typeColKey, objKey, realmGet$vod_stream_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vod_stream_typeColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.favColKey, objKey, ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$fav(), false);
            String realmGet$rating = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$rating();
            if (realmGet$rating != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ratingColKey, objKey, realmGet$rating, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ratingColKey, objKey, false);
            }
            String realmGet$added = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$added();
            if (realmGet$added != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addedColKey, objKey, realmGet$added, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.addedColKey, objKey, false);
            }
            String realmGet$duration = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$duration();
            if (realmGet$duration != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.durationColKey, objKey, realmGet$duration, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, objKey, false);
            }
            String realmGet$genre = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$genre();
            if (realmGet$genre != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genreColKey, objKey, realmGet$genre, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.genreColKey, objKey, false);
            }
            String realmGet$releasedate = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$releasedate();
            if (realmGet$releasedate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.releasedateColKey, objKey, realmGet$releasedate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.releasedateColKey, objKey, false);
            }
            String realmGet$director = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$director();
            if (realmGet$director != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.directorColKey, objKey, realmGet$director, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.directorColKey, objKey, false);
            }
            String realmGet$plot = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$plot();
            if (realmGet$plot != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.plotColKey, objKey, realmGet$plot, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.plotColKey, objKey, false);
            }
            String realmGet$cast = ((com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) object).realmGet$cast();
            if (realmGet$cast != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.castColKey, objKey, realmGet$cast, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.castColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged VodProgramEntity that holds the current values of a managed one. A null
     * source, or a currentDepth beyond maxDepth, gives null. The cache stores each copy with the
     * smallest depth at which it was reached. A later visit at the same or a greater depth reuses
     * the copy; a shallower visit refills it and lowers minDepth. Example: an object first reached
     * at depth 2 and later at depth 0 has 0 < 2, so its fields are copied again and minDepth
     * becomes 0.
     */
    public static com.lornetec.iptv.entity.VodProgramEntity createDetachedCopy(com.lornetec.iptv.entity.VodProgramEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lornetec.iptv.entity.VodProgramEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.lornetec.iptv.entity.VodProgramEntity();
            // The copy is put in the cache before its fields are filled, so any later lookup in
            // the same operation finds this entry.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.lornetec.iptv.entity.VodProgramEntity) cachedObject.object;
            }
            unmanagedObject = (com.lornetec.iptv.entity.VodProgramEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface unmanagedCopy = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) unmanagedObject;
        com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface realmSource = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each value is read through the managed getters, which run checkIfValid, and written
        // through the plain entity's own setters.
        unmanagedCopy.realmSet$vod_id(realmSource.realmGet$vod_id());
        unmanagedCopy.realmSet$vod_streaming_url(realmSource.realmGet$vod_streaming_url());
        unmanagedCopy.realmSet$vod_name(realmSource.realmGet$vod_name());
        unmanagedCopy.realmSet$vod_show_name(realmSource.realmGet$vod_show_name());
        unmanagedCopy.realmSet$vod_group_name(realmSource.realmGet$vod_group_name());
        unmanagedCopy.realmSet$stream_type(realmSource.realmGet$stream_type());
        unmanagedCopy.realmSet$vod_logo(realmSource.realmGet$vod_logo());
        unmanagedCopy.realmSet$vod_type_id(realmSource.realmGet$vod_type_id());
        unmanagedCopy.realmSet$isTVserial(realmSource.realmGet$isTVserial());
        unmanagedCopy.realmSet$playdate(realmSource.realmGet$playdate());
        unmanagedCopy.realmSet$playtime(realmSource.realmGet$playtime());
        unmanagedCopy.realmSet$playNum(realmSource.realmGet$playNum());
        unmanagedCopy.realmSet$container_extension(realmSource.realmGet$container_extension());
        unmanagedCopy.realmSet$vod_stream_type(realmSource.realmGet$vod_stream_type());
        unmanagedCopy.realmSet$fav(realmSource.realmGet$fav());
        unmanagedCopy.realmSet$rating(realmSource.realmGet$rating());
        unmanagedCopy.realmSet$added(realmSource.realmGet$added());
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopy.realmSet$genre(realmSource.realmGet$genre());
        unmanagedCopy.realmSet$releasedate(realmSource.realmGet$releasedate());
        unmanagedCopy.realmSet$director(realmSource.realmGet$director());
        unmanagedCopy.realmSet$plot(realmSource.realmGet$plot());
        unmanagedCopy.realmSet$cast(realmSource.realmGet$cast());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject, nulls included, through one
     * OsObjectBuilder and updateExistingTopLevelObject. vod_id is supplied too, with the same
     * value copyOrUpdate used to find the row. realmObject is returned as the managed result.
     */
    static com.lornetec.iptv.entity.VodProgramEntity update(Realm realm, VodProgramEntityColumnInfo columnInfo, com.lornetec.iptv.entity.VodProgramEntity realmObject, com.lornetec.iptv.entity.VodProgramEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface realmObjectProxyInterface = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) realmObject;
        com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface realmObjectSource = (com_lornetec_iptv_entity_VodProgramEntityRealmProxyInterface) newObject;
        Table table = realm.getTable(com.lornetec.iptv.entity.VodProgramEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.vod_idColKey, realmObjectSource.realmGet$vod_id());
        builder.addString(columnInfo.vod_streaming_urlColKey, realmObjectSource.realmGet$vod_streaming_url());
        builder.addString(columnInfo.vod_nameColKey, realmObjectSource.realmGet$vod_name());
        builder.addString(columnInfo.vod_show_nameColKey, realmObjectSource.realmGet$vod_show_name());
        builder.addString(columnInfo.vod_group_nameColKey, realmObjectSource.realmGet$vod_group_name());
        builder.addString(columnInfo.stream_typeColKey, realmObjectSource.realmGet$stream_type());
        builder.addString(columnInfo.vod_logoColKey, realmObjectSource.realmGet$vod_logo());
        builder.addInteger(columnInfo.vod_type_idColKey, realmObjectSource.realmGet$vod_type_id());
        builder.addBoolean(columnInfo.isTVserialColKey, realmObjectSource.realmGet$isTVserial());
        builder.addString(columnInfo.playdateColKey, realmObjectSource.realmGet$playdate());
        builder.addString(columnInfo.playtimeColKey, realmObjectSource.realmGet$playtime());
        builder.addString(columnInfo.playNumColKey, realmObjectSource.realmGet$playNum());
        builder.addString(columnInfo.container_extensionColKey, realmObjectSource.realmGet$container_extension());
        builder.addString(columnInfo.vod_stream_typeColKey, realmObjectSource.realmGet$vod_stream_type());
        builder.addInteger(columnInfo.favColKey, realmObjectSource.realmGet$fav());
        builder.addString(columnInfo.ratingColKey, realmObjectSource.realmGet$rating());
        builder.addString(columnInfo.addedColKey, realmObjectSource.realmGet$added());
        builder.addString(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addString(columnInfo.genreColKey, realmObjectSource.realmGet$genre());
        builder.addString(columnInfo.releasedateColKey, realmObjectSource.realmGet$releasedate());
        builder.addString(columnInfo.directorColKey, realmObjectSource.realmGet$director());
        builder.addString(columnInfo.plotColKey, realmObjectSource.realmGet$plot());
        builder.addString(columnInfo.castColKey, realmObjectSource.realmGet$cast());

        // Nothing is written until this call; the collected values are applied to the existing
        // object together.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy whose object was deleted or whose Realm is closed,
     * without reading the row. Otherwise it lists each field in schema order as {name:value},
     * separated by commas, with null Strings shown as the text null, e.g. VodProgramEntity =
     * proxy[{vod_id:7},{vod_streaming_url:null},...,{cast:null}]. Each String getter runs twice,
     * once for the null test and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VodProgramEntity = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("vod_id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_streaming_url");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_streaming_url() != null ? realmGet$vod_streaming_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_name");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_name() != null ? realmGet$vod_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_show_name");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_show_name() != null ? realmGet$vod_show_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_group_name");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_group_name() != null ? realmGet$vod_group_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("stream_type");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$stream_type() != null ? realmGet$stream_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_logo");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_logo() != null ? realmGet$vod_logo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_type_id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_type_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isTVserial");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isTVserial());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("playdate");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$playdate() != null ? realmGet$playdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("playtime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$playtime() != null ? realmGet$playtime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("playNum");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$playNum() != null ? realmGet$playNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("container_extension");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$container_extension() != null ? realmGet$container_extension() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("vod_stream_type");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$vod_stream_type() != null ? realmGet$vod_stream_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fav");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$fav());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("rating");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$rating() != null ? realmGet$rating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("added");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$added() != null ? realmGet$added() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("duration");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("genre");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$genre() != null ? realmGet$genre() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("releasedate");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$releasedate() != null ? realmGet$releasedate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("director");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$director() != null ? realmGet$director() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("plot");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$plot() != null ? realmGet$plot() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cast");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$cast() != null ? realmGet$cast() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext, or null if that never ran.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key with the 17 and 31 multipliers. The
     * 64-bit key is folded by an XOR of its two halves: key 5 gives 5, and key 4294967296 gives 1.
     * Frozen state and version, which equals also compares, are left out, so proxies that are
     * equal always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, belong to Realms with the same
     * path, frozen state and version ID, and point at the same table and object key. The same row
     * seen from a live and a frozen Realm, or from two Realms at different versions, therefore
     * compares unequal. A plain VodProgramEntity never equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_lornetec_iptv_entity_VodProgramEntityRealmProxy aVodProgramEntity = (com_lornetec_iptv_entity_VodProgramEntityRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aVodProgramEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVodProgramEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aVodProgramEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Single source of the class name used by the expected schema and by getSimpleClassName. The
     * column-info constructor spells the same name as a literal, so both must change together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VodProgramEntity";
    }
}
