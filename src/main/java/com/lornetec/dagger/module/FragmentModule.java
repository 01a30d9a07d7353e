/*
 * Provides the Activity that the given Fragment is attached to. It is read from the fragment only
 * when first asked, so the component must be used while the fragment is attached.
 */
package com.lornetec.dagger.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lornetec.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * The Activity of the fragment a FragmentComponent injects.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
