/*
 * Implements FragmentComponent in the same way as the activity component: a Builder requiring a
 * FragmentModule and an AppComponent, a DoubleCheck-cached Activity from the module, and presenter
 * getters that each build a new instance from the RetrofitHelper of AppComponent. Every fragment
 * gets its main presenter through BaseFragment_MembersInjector, which sets the base-class field.
 * Only HomeFragment also has its own injector for extra fields. Five of the seven fragments take
 * the same base presenter type, MoviePresenter.
 */
package com.lornetec.dagger.component;

import android.app.Activity;

import com.lornetec.base.BaseFragment_MembersInjector;
import com.lornetec.dagger.module.FragmentModule;
import com.lornetec.dagger.module.FragmentModule_ProvideActivityFactory;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.EpgPresenter;
import com.lornetec.mvp.presenter.EpgWeekPresenter;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.mvp.presenter.MoviePresenter;
import com.lornetec.mvp.presenter.SeriesPresenter;
import com.lornetec.ui.fragment.AnimationFragment;
import com.lornetec.ui.fragment.HomeFragment;
import com.lornetec.ui.fragment.HomeFragment_MembersInjector;
import com.lornetec.ui.fragment.KidsFragment;
import com.lornetec.ui.fragment.LifeFragment;
import com.lornetec.ui.fragment.MovieFragment;
import com.lornetec.ui.fragment.RecommendFragment;
import com.lornetec.ui.fragment.SeriesFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  // Kept for the presenter getters, which call getRetrofitHelper on it at every injection.
  private final AppComponent appComponent;

  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Sets provideActivityProvider; the constructor is private, so instances come only from
    // Builder.build.
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Like every getter below, returns a new presenter per call and throws NullPointerException with
  // this message when AppComponent yields a null RetrofitHelper.
  private SeriesPresenter getSeriesPresenter() {
    return new SeriesPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MoviePresenter getMoviePresenter() {
    return new MoviePresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private EpisodeUrlPresenter getEpisodeUrlPresenter() {
    return new EpisodeUrlPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChannelPresenter getChannelPresenter() {
    return new ChannelPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ActivationPresenter getActivationPresenter() {
    return new ActivationPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private EpgPresenter getEpgPresenter() {
    return new EpgPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private EpgWeekPresenter getEpgWeekPresenter() {
    return new EpgWeekPresenter(Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // Wrapped in DoubleCheck so the module's factory runs once and getActivity returns that one
    // Activity afterwards.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  // Each inject overload just delegates to a private inject method for that fragment type; Java
  // picks the overload by the static type of the argument.
  @Override
  public void inject(SeriesFragment seriesFragment) {
    injectSeriesFragment(seriesFragment);
  }

  @Override
  public void inject(MovieFragment movieFragment) {
    injectMovieFragment(movieFragment);
  }

  @Override
  public void inject(KidsFragment kidsFragment) {
    injectKidsFragment(kidsFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(RecommendFragment recommendFragment) {
    injectRecommendFragment(recommendFragment);
  }

  @Override
  public void inject(LifeFragment lifeFragment) {
    injectLifeFragment(lifeFragment);
  }

  @Override
  public void inject(AnimationFragment animationFragment) {
    injectAnimationFragment(animationFragment);
  }

  // SeriesFragment is the only fragment given a SeriesPresenter.
  private SeriesFragment injectSeriesFragment(SeriesFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSeriesPresenter());
    return instance;
  }

  private MovieFragment injectMovieFragment(MovieFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoviePresenter());
    return instance;
  }

  // KidsFragment, like the movie, recommend, life and animation fragments, takes a MoviePresenter
  // in its base field, each as a separate instance.
  private KidsFragment injectKidsFragment(KidsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoviePresenter());
    return instance;
  }

  // Base-class injection runs first, then the fields of HomeFragment itself. Two separate
  // EpisodeUrlPresenter instances are created, one for the base field and one for mPresenterUrl,
  // so state set on one is not seen by the other. Six presenters are built per call in total.
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getEpisodeUrlPresenter());
    // This mPresenter is set through the injector of HomeFragment, not that of BaseFragment, and
    // receives a ChannelPresenter.
    HomeFragment_MembersInjector.injectMPresenter(instance, getChannelPresenter());
    HomeFragment_MembersInjector.injectMPresenter2(instance, getActivationPresenter());
    HomeFragment_MembersInjector.injectMPresenterUrl(instance, getEpisodeUrlPresenter());
    HomeFragment_MembersInjector.injectMEpgPresenter(instance, getEpgPresenter());
    HomeFragment_MembersInjector.injectMEpgWeekPresenter(instance, getEpgWeekPresenter());
    return instance;
  }

  private RecommendFragment injectRecommendFragment(RecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoviePresenter());
    return instance;
  }

  private LifeFragment injectLifeFragment(LifeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoviePresenter());
    return instance;
  }

  // The last of the MoviePresenter-based fragments; it gets no other fields.
  private AnimationFragment injectAnimationFragment(AnimationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoviePresenter());
    return instance;
  }

  // Same contract as the Builder of the activity component: the setters reject null at once.
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException from checkBuilderRequirement if fragmentModule or appComponent
     * was never set.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
