package com.lornelio.ruelala.core.util;

/**
 * Enables synchronizing amongst many different time system sources
 */
public interface TimeProvider {

    /**
     * Gets current time associated with the underlying time system source
     * (i.e. seconds since epoch, ticks since reboot, current time since
     * a specific date).  The value should only be considered relative
     * as it may not be the same value across multiple calls or across
     * each TimeProvider implementation.
     *
     * @return current time associated with the underlying time system source
     */
    long getSystemTimeMilliseconds();

}
