package ir.allanex.hamrazm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import api.ApiService;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: one Retrofit client of the REST backend, read by the screens as
 * {@code App.instance.api}, {@code apiService}, {@code service} and {@code App.network.service},
 * and the image loader's set-up.
 */
public class App extends Application {
    public static App instance;
    public static App network;

    public ApiService api;
    public ApiService apiService;
    public ApiService service;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        network = this;
        String baseUrl = System.getProperty("hamrazm.base_url", getString(R.string.base_url));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
        apiService = api;
        service = api;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
