package com.lornetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import io.realm.RealmList;

/** What the screens read back from Realm, preferences and AppSingleton. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    @Before
    public void newProcess() throws Exception {
        // Statics outlive a test here, as they would not outlive a process: the controller opened
        // in an earlier test would read the store of an earlier start.
        Field instance = RealmController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static JSResponse category(String id, String alias, boolean activeSub, String modified) {
        JSResponse js = new JSResponse();
        js.setId(id);
        js.setAlias(alias);
        js.setActiveSub(activeSub);
        js.setModified(modified);
        return js;
    }

    @Test
    public void categoriesStoredInTheBackgroundAreFoundUnderTheirIdAndType() throws Exception {
        GenresResponse genres = new GenresResponse();
        RealmList<JSResponse> js = new RealmList<>();
        js.add(category("*", "*", true, ""));
        js.add(category("12", "kids", false, null));
        genres.setJs(js);
        AppSingleton.getInstance().setGenresResponse(genres);
        AppSingleton.getInstance().setGenresId(1001);
        boolean[] done = {false};
        new InsertingDataAsync(RuntimeEnvironment.getApplication(), 1001, 2003, () -> done[0] = true)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        for (int i = 0; i < 250 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RealmController controller = RealmController.getInstance();
        AppSingleton singleton = AppSingleton.getInstance();
        assertEquals(2, controller.getTvGenres(singleton.getGenresId(), singleton.getGenresType()).size());
        assertTrue(controller.checkGenresExist(1001, 2003));
        assertFalse(controller.checkGenresExist(1001, 2002));
        assertNull(controller.getTvGenres(1001, 2002));
        // genres: modified "" or active_sub; categories: modified null and not active_sub
        assertEquals("*", controller.getGenres().get(0).getId());
        assertEquals(1, controller.getGenres().size());
        assertEquals("12", controller.getCategory().get(0).getId());
        assertTrue(controller.checkCategoryExist());
    }

    @Test
    public void listsSurviveInPreferencesAndTheTokenInUseIsTheOneElementZeroNames() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.setArrayList("seriesCategoryNameList", new ArrayList<>(Arrays.asList("Drama", "Kids")));
        assertEquals(Arrays.asList("Drama", "Kids"), preferences.getArrayList("seriesCategoryNameList"));
        assertTrue(preferences.getArrayList("none").isEmpty());

        AppSingleton.getInstance().setTokenList(new ArrayList<>(Arrays.asList("1", "tokenA", "tokenB")));
        assertEquals("tokenA", AppSingleton.getInstance().getCurrentToken());
        AppSingleton.getInstance().getTokenList().set(0, "2");
        assertEquals("tokenB", AppSingleton.getInstance().getCurrentToken());
    }
}
