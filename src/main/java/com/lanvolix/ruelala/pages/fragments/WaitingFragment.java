/*
 * Waiting overlay that can also play a confirmation. If setOpaque(true) is called before the view
 * is created, the background is filled with the white_0 colour. showConfirmationMessage builds a
 * checkmark inside the container the fragment was inflated into. It returns a Completable that
 * first expands that container to the checkmark's measured width over 400 ms and then plays the
 * checkmark, which gets the vibrator only when the device has one.
 */
package com.lanvolix.ruelala.pages.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.databinding.ViewWaitingBinding;
import com.lanvolix.ruelala.lib.animation.CheckmarkAnimation;
import com.lanvolix.ruelala.lib.animation.ExpandContainerAnimation;
import com.dortavan.common.base.BaseFragment;
import com.dortavan.common.base.WaitingOverlay;

import io.reactivex.Completable;

public class WaitingFragment extends BaseFragment implements WaitingOverlay {

    private ViewWaitingBinding binding;
    private ViewGroup mContainer;
    private Vibrator mHapticFeedback;

    private Context pageActivity;
    /**
     * Read only in onCreateView, so setOpaque has an effect only when called before the view is
     * created.
     */
    private boolean opaque = false;

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageActivity = context;
        // getSystemService may return null, which is why showConfirmationMessage checks this
        // before use.
        mHapticFeedback = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so showConfirmationMessage can hand this parent, not the overlay's own view, to
        // CheckmarkAnimation.
        mContainer = container;
        View view = inflater.inflate(R.layout.view_waiting, container, false);
        binding = ViewWaitingBinding.bind(view);
        if (opaque)
            view.setBackgroundColor(ResourcesCompat.getColor(pageActivity.getResources(), R.color.white_0, null));
        makeViewTouchOpaque(view);
        return binding.getRoot();
    }

    @Override
    public Completable showConfirmationMessage(String message) {
        CheckmarkAnimation mCheckmark;
        // Without a vibrator the checkmark is built without haptic feedback.
        if(mHapticFeedback != null && mHapticFeedback.hasVibrator())
            mCheckmark = new CheckmarkAnimation(mContainer, getContext(), mHapticFeedback);
        else
            mCheckmark = new CheckmarkAnimation(mContainer, getContext());
        mCheckmark.setCheckmarkMessage(message);
        ExpandContainerAnimation mCheckmarkAnimator = new ExpandContainerAnimation(mCheckmark.getView(), mCheckmark.getMeasuredTargetWidth());
        mCheckmarkAnimator.setDuration(400);
        // Subscribing starts each animation: the container expands, then the checkmark plays.
        return Completable.wrap(mCheckmarkAnimator).andThen(mCheckmark);
    }
}
