package com.dortavan.common.pages.presenter;

import android.content.Intent;

import com.dortavan.common.pages.views.View;

/**
 * Interface for all Presenters
 */
public interface Presenter {

    /**
     * Called when activity is ready to be displayed
     */
    void onStart();

    /**
     * Called when activity is about to be destroyed
     */
    void onDestroy();

    /**
     * Attaches a view to itself
     */
    void attachView(View view);

    /**
     * Detaches a view;
     */
    void detachView();

    /**
     * Any Intent that launched (or relaunched) the current screen of the Presenter
     *
     * @param intent Intent that launched (or relaunched) the activity
     */
    void attachIncomingIntent(Intent intent);

}
