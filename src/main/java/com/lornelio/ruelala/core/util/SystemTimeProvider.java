package com.lornelio.ruelala.core.util;

/**
 * This class provides the current system time in milliseconds
 */
public class SystemTimeProvider implements TimeProvider {
    /**
     * Wall-clock time, which jumps when the device clock is changed.
     */
    @Override
    public long getSystemTimeMilliseconds() {
        return System.currentTimeMillis();
    }
}
