/*
 * Checks that Robolectric starts the manifest's StalkerApplication, that its static instance and
 * component are usable at once, and that the default Realm accepts a write that a fresh instance
 * can read back.
 */
package com.lornetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.network.helper.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StalkerApplicationTest {

    /** The manifest's Application starts: its component hands out one RetrofitHelper, the default Realm opens. */
    @Test
    public void startsFromTheManifestWithItsComponentAndRealm() {
        StalkerApplication app = (StalkerApplication) RuntimeEnvironment.getApplication();
        assertSame(app, StalkerApplication.getInstance());

        // The helper comes from the application's component, so building the component must have
        // succeeded during start-up.
        RetrofitHelper helper = app.getAppComponent().getRetrofitHelper();
        assertNotNull(helper);
        // Asking twice yields the same object, so the component hands out a single shared
        // RetrofitHelper.
        assertSame(helper, app.getAppComponent().getRetrofitHelper());

        Realm realm = Realm.getDefaultInstance();
        ProgramEntity channel = new ProgramEntity();
        channel.setId(7);
        // copyToRealmOrUpdate inserts the channel or replaces the row with the same id, so a rerun
        // keeps one row for id 7.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(channel));
        realm.close();
        // A new default instance, opened after the first was closed, sees the committed row.
        assertEquals(1, Realm.getDefaultInstance().where(ProgramEntity.class).equalTo("id", 7).findAll().size());
    }
}
