package com.lanvolix.ruelala.data.remote;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.Logger;
import com.lanvolix.ruelala.data.remote.exception.ApiLoginException;
import com.lanvolix.ruelala.data.remote.exception.SiteOfflineException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * This is a retry strategy specifically used for login calls. Only login failures
 * ({@link ApiLoginException}) are retried.
 */
public class RetryLogin implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final String TAG = RetryLogin.class.getSimpleName();

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Never reset, and bumped by every error except site outages.
     */
    private int retryCount;

    public RetryLogin(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> inputObservable) throws Exception {
        return inputObservable.flatMap(e -> {
            // SiteOfflineExceptions should not cause retries
            if (e instanceof SiteOfflineException) {
                return Observable.error(e);
            }
            // The counter is incremented before the type check, so errors other than login
            // failures also use up retries. With 2 and 100, a login is tried at most three times,
            // 100 ms apart.
            if (++retryCount <= maxRetries && e instanceof ApiLoginException) {
                LogSafe.d(TAG, "Retrying login number " + retryCount);
                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            // Can't resume and won't retry
            Logger.getInstance().logError(e);
            return Observable.error(e);
        });
    }
}
