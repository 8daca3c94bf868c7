package com.lanvolix.ruelala.lib.animation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.databinding.ViewCheckmarkToastBinding;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import java.util.Objects;

/**
 * Shows an animated checkmark with an optional message. Subscribers are completed
 * once the checkmark animation has finished playing.
 */

public class CheckmarkAnimation implements CompletableSource {
    private CustomAnimationDrawable mAnimation;
    private ViewCheckmarkToastBinding binding;
    private View mView;
    private Vibrator mVibrator = null;
    private CompletableObserver mCompletableObserver;

    @Override
    public void subscribe(CompletableObserver completableObserver) {
        // Keep the observer before start(): onStopAnimation completes it when the frames finish.
        // Subscribing twice replaces the earlier observer, and that one is never completed.
        mCompletableObserver = completableObserver;

        start();
    }

    /**
     * Constructor.
     *
     * @param parentView The ViewGroup in which the view will be displayed inside of.
     * @param context    The context used to inflate the view.
     */
    public CheckmarkAnimation(ViewGroup parentView, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewCheckmarkToastBinding.inflate(inflater, parentView, false);
        mView = binding.getRoot();

        setupAnimation(context);

        // The binding's image gets the drawable; the binding's root mView is what is added to the
        // parent.
        binding.checkmarkImage.setBackground(mAnimation);

        parentView.addView(mView);

    }

    /**
     * Constructor used for animated checkmark.  Also vibrates phone when checkmark animation completes.
     *
     * @param parentView The ViewGroup in which the view will be displayed inside of.
     * @param context    The context used to inflate the view.
     * @param vibrator   The Vibrator service for the phone.
     */
    public CheckmarkAnimation(ViewGroup parentView, Context context, Vibrator vibrator) {
        this(parentView, context);
        mVibrator = vibrator;
    }

    private void setupAnimation(Context context) {
        // The drawable resource must be an AnimationDrawable or the cast fails. requireNonNull
        // fails fast if it is missing.
        mAnimation = new CustomAnimationDrawable((AnimationDrawable) Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.animated_checkmark, null))) {
            @Override
            public void onStartAnimation() {

            }

            @Override
            public void onStopAnimation() {
                // Only the three-argument constructor sets the vibrator. The plain constructor
                // completes without vibrating.
                if (mVibrator != null) {
                    mVibrator.vibrate(10);
                }

                // start() is only reached from subscribe(), so the observer is already set when
                // this runs.
                mCompletableObserver.onComplete();
            }

        };
    }

    private void start() {
        // Both views are made visible on every run, even when no message was set.
        binding.checkmarkImage.setVisibility(View.VISIBLE);
        binding.checkmarkMessage.setVisibility(View.VISIBLE);
        mAnimation.start();
    }

    public View getView() {
        return mView;
    }

    public void setCheckmarkMessage(String message) {
        // Null or empty messages leave the layout's existing text unchanged.
        if (!StringUtil.isEmpty(message)) {
            binding.checkmarkMessage.setText(message);
        }
    }

    /**
     * Measures the view and returns its measured width.
     */
    public int getMeasuredWidth() {
        // These constants go to measure() as raw MeasureSpecs, not as layout parameters.
        mView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return mView.getMeasuredWidth();
    }

    /**
     * Measures the message view and returns its width, which is the target of the animation.
     */
    public int getMeasuredTargetWidth() {
        binding.checkmarkMessage.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return binding.checkmarkMessage.getMeasuredWidth();
    }
}
