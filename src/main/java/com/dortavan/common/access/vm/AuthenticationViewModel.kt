/*
 * Extends ViewModel, so one instance outlives configuration changes of its owner. Every public
 * sign-in method and every private login, account-info and switch helper has an empty body, so a
 * call returns at once with no effect and no state is kept between calls.
 */
package com.dortavan.common.access.vm

import androidx.lifecycle.ViewModel

import com.lanvolix.ruelala.data.remote.post.LoginPost
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse
import com.dortavan.common.login.UserInfoSocialRequestType

class AuthenticationViewModel : ViewModel() {

    fun signInWithRememberMe() {}

    fun signInWithEmailAndPassword(email: String, password: String) {}

    fun signInWithGoogle() {}

    fun getRegisteredUserInfo() {}

    fun signInWithFacebook() {}

    fun loginAfterSiteDowntime() {}

    fun loginWithSavedCredentials() {}

    private fun onLoginSuccess(memberId: Long, oauthToken: String, userInfoSocialRequestType: UserInfoSocialRequestType) {}

    private fun postEmailLogin(
        it: LoginPost
    ) {
    }

    private fun postSocialLogin(it: LoginPost, userInfoRequestType: UserInfoSocialRequestType) {}

    private fun getUserAccountInfo() {}

    private fun getSwitches() {}

    private fun setDefaultSwitches() {}

    private fun overrideSwitches(it: GetSwitchesResponse) {}

    private fun postSocialLoginForGoogle(token: String) {}
}
