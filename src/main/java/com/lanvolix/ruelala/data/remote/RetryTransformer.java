/*
 * Wraps a stream in retryWhen with one of three retry handlers. Each lambda builds a new handler
 * whenever compose applies it, so each composed chain keeps its own retry count.
 */
package com.lanvolix.ruelala.data.remote;

import com.lornelio.ruelala.core.constant.NumberConstants;
import io.reactivex.ObservableTransformer;

public class RetryTransformer {

    private RetryTransformer() {}

    public static <T>ObservableTransformer<T, T> applyRetryWhen() {
        return observable -> observable.retryWhen(new RetryWithDelay(NumberConstants.RETRY_ATTEMPTS, NumberConstants.RETRY_DELAY));
    }

    public static <T>ObservableTransformer<T, T> applyRetryLoginWhen() {
        return observable -> observable.retryWhen(new RetryLogin(NumberConstants.RETRY_ATTEMPTS_LOGIN, NumberConstants.RETRY_DELAY_LOGIN));
    }

    /**
     * Two retries, 1000 ms apart, for any failure except a site outage.
     */
    public static <T>ObservableTransformer<T, T> applyGeneralRetryWhen() {
        return observable -> observable.retryWhen(new RetryGeneralCall(2, 1000));
    }
}
