/*
 * Declares a fragment-scoped Dagger component that depends on AppComponent, takes its Activity
 * from FragmentModule, and injects presenters into seven fragment types through one overload each.
 */
package com.lornetec.dagger.component;

import android.app.Activity;

import com.lornetec.dagger.module.FragmentModule;
import com.lornetec.dagger.scope.FragmentScope;
import com.lornetec.ui.fragment.AnimationFragment;
import com.lornetec.ui.fragment.HomeFragment;
import com.lornetec.ui.fragment.KidsFragment;
import com.lornetec.ui.fragment.LifeFragment;
import com.lornetec.ui.fragment.MovieFragment;
import com.lornetec.ui.fragment.RecommendFragment;
import com.lornetec.ui.fragment.SeriesFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Backed by FragmentModule; the implementing class caches it, so one component returns the
     * same Activity every time.
     */
    Activity getActivity();

    void inject(SeriesFragment Fragment);

    void inject(MovieFragment movieFragment);

    void inject(KidsFragment kidsFragment);

    void inject(HomeFragment homeFragment);

    void inject(RecommendFragment recommendFragment);

    void inject(LifeFragment lifeFragment);

    void inject(AnimationFragment animationFragment);
}
