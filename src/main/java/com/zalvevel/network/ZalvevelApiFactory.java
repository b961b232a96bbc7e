/*
 * Builds Retrofit API clients that share a single OkHttpClient. That client adds a User-Agent
 * header and applies the same timeouts to every call. Auth APIs use a base URL read from a system
 * property with a default. All other APIs use the base URL held in UserDataStorage, which is
 * reapplied each time an API is created. Both builders use Gson that leaves out the fields listed
 * in IGNORE_FIELDS when serializing, plus the RxJava2 call adapter, so interface methods can
 * return Rx types.
 */
package com.zalvevel.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
public class ZalvevelApiFactory {

    /**
     * Applied to the connect, read and write timeouts alike.
     */
    private static final long TIMEOUT_SECONDS = 25L;

    /**
     * Matched against field names only when serializing, so a field named tempId is left out of
     * request JSON but is still filled in from response JSON.
     */
    private static final ArrayList<String> IGNORE_FIELDS = new ArrayList<>(Arrays.asList("tempId"));

    /**
     * These three are created lazily on first use and then reused for every API made here.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit.Builder authBuilder;
    private static Retrofit.Builder retrofitBuilder;

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            createOkHttpClient();
        }
        return okHttpClient;
    }

    private static void createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new UserAgentInterceptor());
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }


    private static Retrofit.Builder getAuthBuilder() {
        if (authBuilder == null) {
            final Gson gson = getGson();
            // Built once, so the auth base URL is fixed at the first call.
            authBuilder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("zalvevel.auth_url", "https://online-auth.childcare-app.example"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return authBuilder;
    }

    private static Retrofit.Builder getRetrofitBuilder() {
        if (retrofitBuilder == null) {
            final Gson gson = getGson();
            retrofitBuilder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        // Runs on every call, not only on first creation, so a base URL changed in UserDataStorage
        // takes effect for the next API created. Earlier API instances keep the URL they were
        // built with.
        retrofitBuilder.baseUrl(UserDataStorage.getApiBaseUrl());
        return retrofitBuilder;
    }

    private static Gson getGson() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        // Only the exact field name is compared, with no check of the declaring
                        // class. Any field called tempId in any class is skipped.
                        for (final String name : IGNORE_FIELDS) {
                            if (fieldAttributes.getName().equals(name)) {
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .create();
    }

    public static <T> T createApi(final Class<T> clazz, @SuppressWarnings("unused") final T api) {
        // A new Retrofit instance is built on each call, but all of them share the same
        // OkHttpClient.
        return getRetrofitBuilder()
                .client(getOkHttpClient())
                .build()
                .create(clazz);
    }

    public static <T> T createAuthApi(final Class<T> clazz, @SuppressWarnings("unused") final T api) {
        return getAuthBuilder()
                .client(getOkHttpClient())
                .build()
                .create(clazz);
    }
}
