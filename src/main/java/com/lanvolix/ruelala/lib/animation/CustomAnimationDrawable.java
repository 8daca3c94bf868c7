package com.lanvolix.ruelala.lib.animation;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * Custom implementation of the default AnimationDrawable class to allow for listeners to be called
 * when animations start and stop.
 */
public abstract class CustomAnimationDrawable extends AnimationDrawable {
    /**
     * Copies every frame and its duration from the resource drawable, so this subclass can hook
     * start().
     */
    public CustomAnimationDrawable(AnimationDrawable aniDrawable) {
        for (int i = 0; i < aniDrawable.getNumberOfFrames(); i++) {
            this.addFrame(aniDrawable.getFrame(i), aniDrawable.getDuration(i));
        }

        // One-shot, so the timed stop callback matches a single pass through the frames.
        this.setOneShot(true);
    }

    public abstract void onStartAnimation();

    public abstract void onStopAnimation();

    /**
     * Override of the start.  Method handles calling the onStartAnimation and onStopAnimation
     * listeners.
     */
    @Override
    public void start() {
        super.start();
        // The no-argument Handler uses the calling thread's Looper, so start() must run on a
        // Looper thread such as the main thread.
        Handler handler = new Handler();
        handler.post(this::onStartAnimation);

        // Stop fires after the summed frame time, not on a real end signal. Frames of 50, 50 and
        // 100 ms fire it 200 ms after start.
        handler.postDelayed(this::onStopAnimation, getTotalDuration_2());
    }

    /**
     * Sum of all frame durations in milliseconds; 0 when there are no frames.
     */
    public int getTotalDuration_2() {
        int iDuration = 0;

        for (int i = 0; i < getNumberOfFrames(); i++) {
            iDuration += this.getDuration(i);
        }

        return iDuration;
    }
}
