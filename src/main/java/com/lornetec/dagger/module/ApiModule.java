/*
 * Builds one Retrofit on ApiConstants.BASE_URL with its own OkHttpClient, creates both service
 * proxies from it, and hands the two services to a RetrofitHelper. The @Singleton marks make each
 * of these one per component, so every call shares the same client and base URL.
 */
package com.lornetec.dagger.module;

import com.lornetec.network.api.IActivationApi;
import com.lornetec.network.api.IGenresApi;
import com.lornetec.network.helper.RetrofitHelper;
import com.lornetec.network.support.ApiConstants;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The portal's Retrofit services and the RetrofitHelper over them. Answers are read with Gson,
 * calls return Flowables.
 */
@Module
public class ApiModule {

    @Singleton
    @Provides
    public Retrofit provideRetrofit() {
        // Retrofit's builder throws if the base URL's path does not end in '/', so BASE_URL must
        // keep that trailing slash.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    public IActivationApi provideIActivationApi(Retrofit retrofit) {
        return retrofit.create(IActivationApi.class);
    }

    @Singleton
    @Provides
    public IGenresApi provideIGenresApi(Retrofit retrofit) {
        return retrofit.create(IGenresApi.class);
    }

    @Singleton
    @Provides
    public RetrofitHelper provideRetrofitHelper(IActivationApi activationApi, IGenresApi genresApi) {
        return new RetrofitHelper(activationApi, genresApi);
    }
}
