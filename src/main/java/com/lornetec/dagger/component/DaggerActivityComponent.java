/*
 * Implements ActivityComponent. The Builder must receive a non-null ActivityModule and
 * AppComponent before build. The constructor stores the AppComponent and wraps the module's
 * Activity factory in DoubleCheck, so getActivity caches one Activity per component. Every inject
 * call creates fresh presenters, each from the RetrofitHelper that AppComponent returns at that
 * moment, and sets them on the target through its MembersInjector, so no two fields or targets
 * share a presenter instance.
 */
package com.lornetec.dagger.component;

import android.app.Activity;

import com.lornetec.dagger.module.ActivityModule;
import com.lornetec.dagger.module.ActivityModule_ProvideActivityFactory;
import com.lornetec.fragment.CenterFragment;
import com.lornetec.fragment.CenterFragment_MembersInjector;
import com.lornetec.iptv.PlayVodActivity;
import com.lornetec.iptv.PlayVodActivity_MembersInjector;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.MainInfoPresenter;
import com.lornetec.mvp.presenter.MoviePresenter;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.ui.activity.MainActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Nothing is cached from it; each presenter getter asks it again for the RetrofitHelper.
  private final AppComponent appComponent;

  private Provider<Activity> provideActivityProvider;

  private DaggerActivityComponent(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Runs in the constructor so provideActivityProvider is set before getActivity can be called.
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // checkNotNull throws a NullPointerException with this message if AppComponent returns a null
  // RetrofitHelper, so a misconfigured AppComponent fails at injection time.
  private ActivationPresenter getActivationPresenter() {
    return new ActivationPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MoviePresenter getMoviePresenter() {
    return new MoviePresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainInfoPresenter getMainInfoPresenter() {
    return new MainInfoPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChannelPresenter getChannelPresenter() {
    return new ChannelPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck makes the first get call the module's factory and then return that same Activity
    // on later calls.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(MainActivity Activity) {
    injectMainActivity(Activity);
  }

  @Override
  public void inject(CenterFragment centerFragment) {
    injectCenterFragment(centerFragment);
  }

  @Override
  public void inject(PlayVodActivity playVodActivity) {
    injectPlayVodActivity(playVodActivity);
  }

  // MainActivity gets four presenters, so one inject call builds four new objects; calling inject
  // twice replaces them with new instances.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, getActivationPresenter());
    MainActivity_MembersInjector.injectMMoviePresenter(instance, getMoviePresenter());
    MainActivity_MembersInjector.injectMMainInfoPresenter(instance, getMainInfoPresenter());
    MainActivity_MembersInjector.injectMPresenterChannel(instance, getChannelPresenter());
    return instance;
  }

  // Only two fields are filled here; CenterFragment gets no movie or channel presenter.
  private CenterFragment injectCenterFragment(CenterFragment instance) {
    CenterFragment_MembersInjector.injectMPresenter(instance, getActivationPresenter());
    CenterFragment_MembersInjector.injectMMainInfoPresenter(instance, getMainInfoPresenter());
    return instance;
  }

  private PlayVodActivity injectPlayVodActivity(PlayVodActivity instance) {
    // mPresenter receives a MoviePresenter here, while the mPresenter of MainActivity and
    // CenterFragment gets an ActivationPresenter.
    PlayVodActivity_MembersInjector.injectMPresenter(instance, getMoviePresenter());
    PlayVodActivity_MembersInjector.injectMPresenter2(instance, getActivationPresenter());
    return instance;
  }

  // Either setter may be called first, and calling one again overwrites the earlier value.
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if either setter was never called; null
     * arguments were already rejected by the setters.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
