/*
 * Sends a forgot-password request for an email and tells the attached ForgotPasswordView whether
 * it worked. A non-success response and a thrown error both log details and show the same
 * reset_password_error text.
 */
package com.dortavan.common.pages.presenter

import android.content.Intent

import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.post.ForgotPasswordPost
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.views.ForgotPasswordView
import com.dortavan.common.pages.views.View

class ResetPasswordPresenter : Presenter {

    private var view: ForgotPasswordView? = null
    private val TAG = "ResetPasswordPresenter"

    override fun onStart() {
    }

    override fun onDestroy() {
    }

    override fun attachView(v: View?) {
        // v must be a ForgotPasswordView; any other type, or null, makes the cast throw.
        view = v as ForgotPasswordView
    }

    override fun attachIncomingIntent(intent: Intent?) {
    }

    override fun detachView() {
        view = null
    }

    fun onSendEmail(email: String) {
        val post = ForgotPasswordPost(email)
        // A new DataLayerFactory is created for each send. No schedulers are set, so the callbacks
        // run on whatever thread the observable emits on.
        val observable = DataLayerFactory().getDataLayer().forgotPassword(post)
        observable.subscribe({ forgotPasswordResponse ->
            if (forgotPasswordResponse.isSuccessResponse) {
                // view is null after detachView, so a response that arrives late is dropped.
                view?.emailSentSuccess()
            } else {
                LogSafe.e(TAG, forgotPasswordResponse.errorResponse.toString())
                view?.emailSentFailure(
                        BaseApplication.getInstance().resources.getString(R.string.reset_password_error))
            }
        }, { throwable ->
            LogSafe.e(TAG, "${throwable.message}")
            view?.emailSentFailure(
                    BaseApplication.getInstance().resources.getString(R.string.reset_password_error))
        })
    }
}
