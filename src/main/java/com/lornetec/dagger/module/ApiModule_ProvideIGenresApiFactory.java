/*
 * Hands Dagger an IGenresApi that ApiModule builds from the Retrofit its provider yields, and
 * rejects a null result.
 */
package com.lornetec.dagger.module;

import com.lornetec.network.api.IGenresApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideIGenresApiFactory implements Factory<IGenresApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideIGenresApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IGenresApi get() {
    // This class keeps no instance, so each call repeats both the provider lookup and the module
    // call.
    return provideIGenresApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideIGenresApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideIGenresApiFactory(module, retrofitProvider);
  }

  public static IGenresApi provideIGenresApi(ApiModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers never see null.
    return Preconditions.checkNotNull(instance.provideIGenresApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
