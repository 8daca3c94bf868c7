/*
 * Builds FragmentTransactions from a FragmentManager with preset animations. Each builder starts a
 * transaction through getFragmentTransaction and sets one pair of animation resources, or two
 * pairs for the pop variants. getTransactionOfType chooses a builder from an int code defined by
 * the TRANSITION_TYPE constants. Callers still add their operations to the returned transaction
 * and commit it.
 */
package com.dortavan.common.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortavan.common.R;

/**
 * Used to create prebuilt transitions between fragments
 *
 */

public class FragmentTransactionFactory {
    /**
     * These are the int codes that getTransactionOfType reads; the values 0 to 7 must stay
     * distinct because each one selects a single switch case.
     */
    public static final int TRANSITION_TYPE_SLIDE_LEFT = 0;
    public static final int TRANSITION_TYPE_SLIDE_RIGHT = 1;
    public static final int TRANSITION_TYPE_SLIDE_UP = 2;
    public static final int TRANSITION_TYPE_SLIDE_DOWN = 3;
    public static final int TRANSITION_TYPE_FADE = 4;
    public static final int TRANSITION_TYPE_NONE = 5;
    public static final int TRANSITION_TYPE_SLIDE_LEFT_WITH_POP = 6;
    public static final int TRANSITION_TYPE_NONE_WITH_POP = 7;

    public static FragmentTransaction getSlideLeftFragmentTransaction(FragmentManager fragmentManager) {
        // The two-argument setCustomAnimations sets only the enter and exit animations, so popping
        // this transaction runs with no custom animation.
        return getFragmentTransaction(fragmentManager).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static FragmentTransaction getSlideLeftWithPopFragmentTransaction(FragmentManager fragmentManager) {
        // The four-argument form also sets popEnter and popExit, and here it reuses slide-in-right
        // and slide-out-left, so going back slides the same way as going forward.
        return getFragmentTransaction(fragmentManager).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static FragmentTransaction getSlideRightFragmentTransaction(FragmentManager fragmentManager) {
        return getFragmentTransaction(fragmentManager).setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static FragmentTransaction getSlideUpFragmentTransaction(FragmentManager fragmentManager) {
        return getFragmentTransaction(fragmentManager).setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    public static FragmentTransaction getSlideDownFragmentTransaction(FragmentManager fragmentManager) {
        return getFragmentTransaction(fragmentManager).setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    public static FragmentTransaction getFadeFragmentTransaction(FragmentManager fragmentManager) {
        return getFragmentTransaction(fragmentManager).setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
    }

    public static FragmentTransaction getNoneWithPopFragmentTransaction(FragmentManager fragmentManager){
        // Enter and exit are 0, so the forward step has no animation, while a later pop plays the
        // slide pair.
        return getFragmentTransaction(fragmentManager).setCustomAnimations(0, 0, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Every builder here starts from this method, and with no animations set it also serves
        // TRANSITION_TYPE_NONE.
        return fragmentManager.beginTransaction();
    }

    public static FragmentTransaction getTransactionOfType(FragmentManager fragmentManager, int transitionType) {
        // Example: transitionType 6 returns the slide-left-with-pop transaction, and any code
        // outside 0 to 7, such as 9, falls through to the fade transaction just like code 4.
        switch (transitionType) {
            case TRANSITION_TYPE_SLIDE_LEFT:
                return getSlideLeftFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_SLIDE_RIGHT:
                return getSlideRightFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_SLIDE_UP:
                return getSlideUpFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_SLIDE_DOWN:
                return getSlideDownFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_NONE:
                return getFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_SLIDE_LEFT_WITH_POP:
                return getSlideLeftWithPopFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_NONE_WITH_POP:
                return getNoneWithPopFragmentTransaction(fragmentManager);
            case TRANSITION_TYPE_FADE:
            default:
                return getFadeFragmentTransaction(fragmentManager);

        }
    }
}
