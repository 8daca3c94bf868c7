package com.lanvolix.ruelala.data.remote;

import io.reactivex.ObservableTransformer;

/**
 * Each call returns a transformer that builds a new retry handler for each chain it is composed
 * into, so chains never share a retry count.
 */
public class RetryTransformer {

    private RetryTransformer() {}

    public static <T>ObservableTransformer<T, T> applyRetryWhen() {
        return observable -> observable.retryWhen(new RetryWithDelay(3, 1000));
    }

    public static <T>ObservableTransformer<T, T> applyRetryLoginWhen() {
        return observable -> observable.retryWhen(new RetryLogin(2, 100));
    }

    public static <T>ObservableTransformer<T, T> applyGeneralRetryWhen() {
        return observable -> observable.retryWhen(new RetryGeneralCall(2, 1000));
    }
}
