package com.lanvolix.ruelala.data.remote;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread hops for API calls. Both transformers deliver results on the main thread, so
 * subscribers may touch views.
 */
public class SchedulerTransformer {

    private SchedulerTransformer() {}

    /**
     * Runs the upstream on the IO pool, the place for network calls made from the screens.
     */
    public static <T> ObservableTransformer<T, T> applyIOSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the upstream on the computation pool, for work started outside a screen (services,
     * clean-ups) that must not take IO threads from the screens' calls.
     */
    public static <T> ObservableTransformer<T, T> applyBackgroundSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
