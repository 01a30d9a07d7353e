/*
 * Supplies an IActivationApi to Dagger's graph: get() takes a Retrofit from its provider and
 * passes it to ApiModule.provideIActivationApi, then null-checks the result before returning it.
 */
package com.lornetec.dagger.module;

import com.lornetec.network.api.IActivationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideIActivationApiFactory implements Factory<IActivationApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideIActivationApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IActivationApi get() {
    // Nothing is cached here, so every get() asks the provider for a Retrofit and calls the module
    // again.
    return provideIActivationApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideIActivationApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideIActivationApiFactory(module, retrofitProvider);
  }

  public static IActivationApi provideIActivationApi(
      ApiModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // the caller never receives null.
    return Preconditions.checkNotNull(instance.provideIActivationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
