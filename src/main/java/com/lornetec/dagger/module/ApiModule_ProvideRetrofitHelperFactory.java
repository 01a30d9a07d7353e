/*
 * Builds the RetrofitHelper for Dagger's graph from two upstream bindings. get() resolves the
 * IActivationApi and IGenresApi providers, passes both to ApiModule.provideRetrofitHelper and
 * null-checks the helper it returns.
 */
package com.lornetec.dagger.module;

import com.lornetec.network.api.IActivationApi;
import com.lornetec.network.api.IGenresApi;
import com.lornetec.network.helper.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final ApiModule module;

  private final Provider<IActivationApi> iActivationApiProvider;

  private final Provider<IGenresApi> iGenresApiProvider;

  public ApiModule_ProvideRetrofitHelperFactory(
      ApiModule module,
      Provider<IActivationApi> iActivationApiProvider,
      Provider<IGenresApi> iGenresApiProvider) {
    this.module = module;
    this.iActivationApiProvider = iActivationApiProvider;
    this.iGenresApiProvider = iGenresApiProvider;
  }

  @Override
  public RetrofitHelper get() {
    // The activation API is resolved before the genres API, in the parameter order of
    // provideRetrofitHelper. If either provider throws, no helper is built.
    return provideRetrofitHelper(module, iActivationApiProvider.get(), iGenresApiProvider.get());
  }

  public static ApiModule_ProvideRetrofitHelperFactory create(
      ApiModule module,
      Provider<IActivationApi> iActivationApiProvider,
      Provider<IGenresApi> iGenresApiProvider) {
    return new ApiModule_ProvideRetrofitHelperFactory(
        module, iActivationApiProvider, iGenresApiProvider);
  }

  /**
   * Because the method is static, it can be called with APIs that are already resolved, with no
   * Provider instances. A null from the module raises NullPointerException with the message below.
   */
  public static RetrofitHelper provideRetrofitHelper(ApiModule instance,
      IActivationApi iActivationApi, IGenresApi iGenresApi) {
    return Preconditions.checkNotNull(instance.provideRetrofitHelper(iActivationApi, iGenresApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
