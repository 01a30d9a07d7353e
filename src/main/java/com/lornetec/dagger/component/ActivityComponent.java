/*
 * Declares an activity-scoped Dagger component that hands out the module's Activity and fills
 * presenter fields in two activities and one fragment.
 */
package com.lornetec.dagger.component;

import android.app.Activity;

import com.lornetec.dagger.module.ActivityModule;
import com.lornetec.dagger.scope.ActivityScope;
import com.lornetec.fragment.CenterFragment;
import com.lornetec.iptv.PlayVodActivity;
import com.lornetec.ui.activity.MainActivity;

import dagger.Component;

/**
 * 此处应注意：此处需依赖于AppConponent，原因是Activity中需要调用Application中数据
 */

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

   /**
    * Backed by ActivityModule; repeated calls on one component return the same Activity.
    */
   Activity getActivity();

    void inject(MainActivity Activity);

    void inject(CenterFragment centerFragment);

    void inject(PlayVodActivity playVodActivity);
}
