/*
 * Application subclass that starts the app's shared services once per process. onCreate publishes
 * the instance through a static field so getInstance works from anywhere. It then builds the
 * Dagger component from ApiModule and AppModule, sets a Realm default configuration, and
 * initialises LitePal. getPreferences lazily creates a single AppPreferences, which every overload
 * returns.
 */
package com.lornetec;

import android.app.Application;

import com.lornetec.dagger.component.AppComponent;
import com.lornetec.dagger.component.DaggerAppComponent;
import com.lornetec.dagger.module.ApiModule;
import com.lornetec.dagger.module.AppModule;
import com.lornetec.utils.AppPreferences;
import com.lornetec.utils.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.litepal.LitePal;

public class StalkerApplication extends Application{
    public static StalkerApplication mContext;
    private AppPreferences mAppPreferences;
    private AppComponent mAppComponent;

    public String mToken;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything reached from the init calls below can already use
        // getInstance() or the static context.
        mContext = this;
        AppUtils.init(this);
        initComponent();
        Realm.init(this);
        initRealm();
        LitePal.initialize(this);

    }

    public static StalkerApplication getInstance(){
        return mContext;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Lazily built on first call and reused afterwards; relies on onCreate having set mContext.
     */
    public AppPreferences getPreferences(){
        if (mAppPreferences == null){
            mAppPreferences = new AppPreferences(mContext);
        }

        return mAppPreferences;
    }

    /**
     * Returns the same shared AppPreferences as the no-argument overload; the file name only
     * reaches the static createOrOpenPreferences call, not the returned object.
     */
    public AppPreferences getPreferences(String fileName){
        if (mAppPreferences == null){
            mAppPreferences = new AppPreferences(mContext);
        }

        AppPreferences.createOrOpenPreferences(mContext, fileName);

        return mAppPreferences;
    }

    private void initRealm() {

        // With deleteRealmIfMigrationNeeded, a stored schema that does not match version 4 makes
        // Realm delete the file and start empty instead of failing, so stored Realm data can be
        // lost on a schema change.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(4)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration);
        // Opening and closing the default instance right away makes Realm create or check the file
        // at startup rather than on first use.
        Realm instance = Realm.getDefaultInstance();
        instance.close();
    }

    private void initComponent(){
        mAppComponent = DaggerAppComponent.builder()
                .apiModule(new ApiModule())
                .appModule(new AppModule(this))
                .build();
    }

}
