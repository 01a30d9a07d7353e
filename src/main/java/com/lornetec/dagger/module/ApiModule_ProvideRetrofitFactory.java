/*
 * Calls ApiModule.provideRetrofit on every get, which builds a new Retrofit and OkHttpClient each
 * time. DaggerAppComponent wraps this factory in DoubleCheck, so the application sees only one. A
 * null result throws here rather than being injected.
 */
package com.lornetec.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  public ApiModule_ProvideRetrofitFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module) {
    return new ApiModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
