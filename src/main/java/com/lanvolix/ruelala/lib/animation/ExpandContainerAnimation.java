package com.lanvolix.ruelala.lib.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * This extends the default Animation class and allows for the animation to return
 * an onCompletedListener event.  This is used for the animation of the width of a view
 * so that subscribers are notified when the animation is complete.
 */
public class ExpandContainerAnimation
    extends Animation implements Animation.AnimationListener, CompletableSource {

    private final View mView;
    private final int mTargetWidth;
    private final int mStartWidth;
    private CompletableObserver mObserver;

    /**
     * Constructor.
     *
     * @param view The view whose width is animated.
     * @param targetWidth Width to add to the view's starting width.
     */
    public ExpandContainerAnimation(View view, int targetWidth) {
        // The animation listens to itself so onAnimationEnd can complete the subscriber.
        this.setAnimationListener(this);
        mView = view;
        mStartWidth = mView.getLayoutParams().width;
        // The target is absolute: a start of 40 px with targetWidth 100 animates toward 140 px.
        mTargetWidth = targetWidth + mStartWidth;
    }

    /**
     * Tells the framework this animation changes layout bounds, not just drawing.
     */
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At 0.25 toward 140 the width is 35, which the clamp below raises to the 40 px start.
        int newWidth = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (mTargetWidth * interpolatedTime);

        // While animating, the width never drops below the starting width; at the end it wraps its content
        if (newWidth != ViewGroup.LayoutParams.WRAP_CONTENT && newWidth < mStartWidth)
            newWidth = mStartWidth;

        // Writes the live layout params; the view's final width stays WRAP_CONTENT after the
        // animation.
        mView.getLayoutParams().width = newWidth;
        mView.requestLayout();
    }

    @Override
    public void subscribe(CompletableObserver completableObserver) {
        mObserver = completableObserver;

        // Subscribing starts the animation, and each subscribe replaces the observer completed at
        // the end.
        mView.startAnimation(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        mObserver.onComplete();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
