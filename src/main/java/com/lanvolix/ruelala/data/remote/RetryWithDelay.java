package com.lanvolix.ruelala.data.remote;

import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.event.ReAuthEvent;
import com.lornelio.ruelala.core.util.Logger;
import com.lanvolix.ruelala.data.remote.exception.ApiAuthException;
import com.lanvolix.ruelala.data.remote.exception.ApiLoginRetriesExceededException;
import com.lanvolix.ruelala.data.remote.exception.SiteOfflineException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retries only ApiAuthException, posting a ReAuthEvent each time. Any other error, including a
 * site outage, ends the chain.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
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

            // The delay grows linearly. With 3 and 1000, retry 1 waits about 2000 ms (sleep plus
            // timer), retry 2 waits 2000 ms and retry 3 waits 3000 ms.
            if (++retryCount <= maxRetries && e instanceof ApiAuthException) {
                // Re-authenticate and retry current call
                EventManager.post(new ReAuthEvent());
                if (retryCount == 1) {
                    // On the first retry, wait a little longer before retrying.
                    try {
                        // This blocks the thread that delivered the error, unlike the timer below.
                        Thread.sleep(retryDelayMillis);
                    } catch (InterruptedException exception) {
                        // An interrupted sleep is only logged, and the retry still goes ahead.
                        Logger.getInstance().logError(exception);
                    }
                }
                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                return Observable.timer(retryCount * retryDelayMillis, TimeUnit.MILLISECONDS);
            }

            // Every error that is not retried is logged here, auth or not.
            Logger.getInstance().logError(e);

            // Reached for auth errors only once the count passes maxRetries, which is the fourth
            // auth failure with 3.
            if (e instanceof ApiAuthException && retryCount > maxRetries) {
                // Retries for re-authentication are exhausted; post an event so this case
                // can be handled elsewhere
                EventManager.post(new ApiLoginRetriesExceededException(true));
                return Observable.error(e);
            } else {
                // Can't resume and won't retry
                return Observable.error(e);
            }
        });
    }
}
