/*
 * Contract with one method that takes a confirmation message and returns an RxJava Completable.
 */
package com.dortavan.common.base;

import io.reactivex.Completable;

public interface WaitingOverlay {
    Completable showConfirmationMessage(String confirmationMessage);
}
