// Stand-in for RxDownloader: fetches a URL with OkHttp into the app's Downloads folder and emits the file URI.
package com.esafirm.rxdownloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class RxDownloader {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;

    public RxDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    // The system download notification is not shown here. The result comes on the main thread, as the download-complete broadcast does.
    public Observable<String> download(String url, String name, String mimeType, boolean showCompletedNotification) {
        return Observable.fromCallable(() -> {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                 BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            return Uri.fromFile(file).toString();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
