/*
 * Builds the application's object graph from an ApiModule. initialize wires four providers in
 * dependency order: Retrofit first, then the two services that read it, then the RetrofitHelper
 * that takes both services. Each provider is wrapped in DoubleCheck, so its module method runs at
 * most once and every later get returns the same instance. getRetrofitHelper is the component's
 * only output, and nothing is built until it is first called.
 */
package com.lornetec.dagger.component;

import com.lornetec.dagger.module.ApiModule;
import com.lornetec.dagger.module.ApiModule_ProvideIActivationApiFactory;
import com.lornetec.dagger.module.ApiModule_ProvideIGenresApiFactory;
import com.lornetec.dagger.module.ApiModule_ProvideRetrofitFactory;
import com.lornetec.dagger.module.ApiModule_ProvideRetrofitHelperFactory;
import com.lornetec.dagger.module.AppModule;
import com.lornetec.network.api.IActivationApi;
import com.lornetec.network.api.IGenresApi;
import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every binding is @Singleton, so one Retrofit, one pair of services and one RetrofitHelper serve
 * the whole application.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IActivationApi> provideIActivationApiProvider;

  private Provider<IGenresApi> provideIGenresApiProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private DaggerAppComponent(ApiModule apiModuleParam) {
    initialize(apiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApiModule apiModuleParam) {
    // Retrofit must be wired first because the two service factories below read this field; in
    // another order they would be handed a null provider.
    this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam));
    this.provideIActivationApiProvider = DoubleCheck.provider(ApiModule_ProvideIActivationApiFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideIGenresApiProvider = DoubleCheck.provider(ApiModule_ProvideIGenresApiFactory.create(apiModuleParam, provideRetrofitProvider));
    // The helper comes last because it needs both service providers to be set already.
    this.provideRetrofitHelperProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitHelperFactory.create(apiModuleParam, provideIActivationApiProvider, provideIGenresApiProvider));
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module fails here at once instead of later, when the graph is first used.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // With no module given, build falls back to a default ApiModule, so builder().build() alone
      // yields a working component.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(apiModule);
    }
  }
}
