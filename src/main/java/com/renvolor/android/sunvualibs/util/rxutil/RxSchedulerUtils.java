/*
 * Supplies a transformer for compose that subscribes on the IO scheduler and delivers results on
 * the Android main thread.
 */
package com.renvolor.android.sunvualibs.util.rxutil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulerUtils {

    public static <T> Observable.Transformer<T, T> normalSchedulersTransformer() {
        return observable ->
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
