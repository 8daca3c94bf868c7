package com.lanvolix.ruelala.data.remote;

import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.event.ReAuthEvent;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.Logger;
import com.lanvolix.ruelala.data.remote.exception.ApiAuthException;
import com.lanvolix.ruelala.data.remote.exception.SiteOfflineException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retries any failed call (except planned site outages) up to the given number of times, and
 * sends a ReAuthEvent before retrying when the failure was an auth error.
 */
public class RetryGeneralCall implements Function<Observable<? extends Throwable>, Observable<?>> {
    private static final String TAG = RetryGeneralCall.class.getSimpleName();

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts retries across every error this instance sees and is never reset, so once maxRetries
     * is used up, later errors go straight to the error path.
     */
    private int retryCount;

    public RetryGeneralCall(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> inputObservable) throws Exception {
        // Each upstream error becomes either a timer, which re-subscribes the source, or an error,
        // which ends it. With maxRetries 2 the source runs at most three times.
        return inputObservable.flatMap(e -> {
            // SiteOfflineExceptions should not cause retries
            if (e instanceof SiteOfflineException) {
                return Observable.error(e);
            }

            if (++retryCount <= maxRetries) {
                LogSafe.d(TAG, "Retrying login number " + retryCount);
                // The ReAuthEvent is posted before the delay starts, so the retry follows it.
                if (e instanceof ApiAuthException) {
                    // We need to reauthenticate
                    EventManager.post(new ReAuthEvent());
                }

                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            // Retries exhausted, won't retry
            Logger.getInstance().logError(e);
            return Observable.error(e);
        });
    }
}
