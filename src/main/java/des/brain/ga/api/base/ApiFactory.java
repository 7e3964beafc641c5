/*
 * Keeps one Retrofit ApiService in a static field: getApiService builds it on first use through
 * recreate, and recreate can be called again at any time to replace it with a service on a
 * brand-new OkHttp client. Each client logs headers but not bodies, uses one timeout for connect,
 * read and write, parses JSON with Gson and returns RxJava observables.
 */
package des.brain.ga.api.base;

import des.brain.ga.api.ApiService;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit ApiService on the host root of Utils.MAIN_URL, so "/api/.." and "api/.." name
 * the same path.
 */
public class ApiFactory {

    /**
     * Replaced whole by recreate, so a reference obtained earlier keeps pointing at the old
     * client.
     */
    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            recreate();
        }
        return apiService;
    }

    public static void recreate() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The Authorization value is masked in the log but is still sent.
        interceptor.redactHeader("Authorization");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .readTimeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .writeTimeout(StaticValues.TIME_OUT_SEC, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(Utils.MAIN_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
