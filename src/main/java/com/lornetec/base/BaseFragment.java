/*
 * Runs a page's setup in a fixed order across the fragment lifecycle. onCreate injects the
 * presenter and then calls initVariables. onCreateView inflates the layout once and returns that
 * same view on later calls. onViewCreated binds views, builds widgets and data, then marks the
 * page prepared. Loading waits on two flags set by different callbacks: isPrepared comes from the
 * view lifecycle and isVisible from setUserVisibleHint. lazyLoadData runs each time either flag
 * changes while both are true; onDestroyView clears isPrepared and unbinds, and onDestroy detaches
 * the presenter.
 */
package com.lornetec.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornetec.StalkerApplication;
import com.lornetec.dagger.component.DaggerFragmentComponent;
import com.lornetec.dagger.component.FragmentComponent;
import com.lornetec.dagger.module.FragmentModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the home screen's pages: inflates getLayoutId(), injects the presenter, binds the views
 * and loads a page's data the first time it is both created and shown (isPrepared and isVisible).
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment {

    /**
     * Null until a subclass's initInject fills it; onDestroy detaches it only when it is set.
     */
    @Inject
    public T mPresenter;

    /**
     * Kept after onDestroyView, so a later onCreateView returns this same tree instead of
     * inflating again.
     */
    protected View parentView;
    private Unbinder unbinder;

    /** The view is created and bound. */
    protected boolean isPrepared;
    /** The page is the one the pager shows. */
    protected boolean isVisible;

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void initInject();

    public abstract void initWidget();

    protected void initVariables() {
    }

    protected void initDatas() {
    }

    protected void initRecyclerView() {
    }

    protected void finishTask() {
    }

    protected void lazyLoadData() {
    }

    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        return false;
    }

    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(StalkerApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    public Context getApplicationContext() {
        // Needs the fragment to be attached, since getActivity() returns null otherwise.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so initVariables can already use mPresenter.
        initInject();
        initVariables();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pages build their adapters once (initWidget/finishTask), so a page the pager detaches
        // gets its own views back, adapters and all.
        if (parentView == null) {
            parentView = inflater.inflate(getLayoutId(), container, false);
        }
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initWidget, which works on the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initWidget();
        initDatas();
        // Set only after initWidget and initDatas, so lazyLoadData never runs before the page's
        // views exist.
        isPrepared = true;
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onViewCreated only records the flag, and onViewCreated then
        // makes the load call.
        isVisible = isVisibleToUser;
        onVisible();
    }

    private void onVisible() {
        if (isPrepared && isVisible) {
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change while the view is gone does not call lazyLoadData.
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
