// Stand-in for rxloader's RxUtils: work on the io scheduler, results on the Android main thread.
package ru.arturvasilov.rxloader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RxUtils {
    public static <T> Observable.Transformer<T, T> async() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
