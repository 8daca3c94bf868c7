/*
 * Shows the email and password sign-in screen and forwards user actions to a LoginPresenter, which
 * reports back through the LoginView callbacks this class implements. onAttach casts the host
 * context to BaseActivity and to LoginLauncher and creates the presenter. onStart sets up every
 * control and shows any pending snackbar, and onResume refreshes the action bar and starts the
 * presenter. The view binding exists only between onCreateView and onDestroyView, so code that
 * touches it must run inside that window. On success the injected BaseIntentLauncher opens the
 * event list and the host activity is finished; failures show a snackbar or push a retry screen
 * through the host's navigation manager.
 */
package com.dortavan.common.access

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.lornelio.ruelala.core.util.FormatUtil
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.dortavan.common.R
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.analytics.trackLoginError
import com.dortavan.common.analytics.trackLoginSelectedForgotPassword
import com.dortavan.common.analytics.trackLoginSelectedShowPassword
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.ViewSignInBinding
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.login.LoginLauncher
import com.dortavan.common.pages.presenter.LoginPresenter
import com.dortavan.common.pages.views.LoginView
import com.dortavan.common.util.EmailAutoCompleteAdapter
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.socialLoginEnabled
import com.dortavan.common.widget.MaterialEditText

/**
 * The “LoginFragment” provides the user interface for the user to log into the system using
 * available
 * authentication sources.
 *
 */
class LoginFragment(private val launcher: BaseIntentLauncher) : BaseFragment(),
	LoginView {
		/**
		 * Log tag for the LogSafe debug messages written by the checkbox and forgot-password
		 * handlers.
		 */
		private val TAG = LoginFragment::class.java.simpleName
		private var _binding: ViewSignInBinding? = null
		// This property is only valid between onCreateView and
		// onDestroyView.
		private val binding get() = _binding!!
		/**
		 * Created and given this view in onAttach; onDetach detaches the view but leaves this
		 * reference set.
		 */
		var presenter: LoginPresenter? = null
		/**
		 * Host activity captured in onAttach; the presenter also needs the same object to be a
		 * LoginLauncher.
		 */
		private var accessGateActivity: BaseActivity? = null

		/**
		 * Tagging a snackbar message which can be delivered and displayed
		 * in the onStart method to a visible view.
		 */
		var snackMessage: String? = null

		override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
		): View? {
				super.onCreateView(inflater, container, savedInstanceState)
				_binding = ViewSignInBinding.inflate(inflater, container, false)
				tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.SignIn.info)

				return binding.root
		}

		override fun onResume() {
				super.onResume()
				updateActionbar()
				if (presenter != null) {
					presenter!!.onStart()
				}
		}

		private fun updateActionbar() {
				// The safe calls give null when there is no host or navigation manager, so
				// comparing with true skips the update; the toolbar is only changed while this
				// fragment is on top, so a fragment pushed over it keeps its own title.
				if (accessGateActivity?.navigationManager?.isThisTopFragment(this) == true && accessGateActivity != null) {
						updateActionBar(
							mActivity, 1, getResourceString(
								R.string.action_bar_title_login
							)
						)
						hideAllMenuItems(mActivity)
				}
		}

		override fun onAttach(context: Context) {
				super.onAttach(context)
				// Throws ClassCastException if the host is not a BaseActivity.
				accessGateActivity = context as BaseActivity
				// Each attach builds a new presenter, so a re-attached fragment never reuses the
				// previous presenter.
				presenter = LoginPresenter(accessGateActivity as LoginLauncher)
				presenter!!.attachView(this)
		}

		override fun onStart() {
				super.onStart()
				// Runs on every start, after the view exists, so the controls are set up again
				// each time the fragment becomes visible.
				initializeControls()
				//if a message was sent, show the acknowledged snackbar
				if (snackMessage != null) {
					// The snackbar is shown only when a view exists, and snackMessage is reset
					// once it has been shown.
					view?.let {
						SnackbarUtil.showAcknowledgedSnackbar(it, snackMessage!!)
						snackMessage = null
					}
				}
		}

		override fun onDetach() {
				super.onDetach()
				presenter?.detachView()
		}

		/**
		 * Nothing is needed when covered; the action bar is refreshed in onRevealed instead.
		 */
		override fun onCovered() {
		}

		override fun onRevealed() {
				updateActionbar()
		}

		override fun completeLoginAndLaunchNextActivity() {
				if (accessGateActivity != null) {
						// The host's own intent is handed on so the launcher can read whatever
						// started the gate; finishing the host afterwards removes the login screen
						// from the back stack.
						launcher.launchTopLevelEventListActivity(accessGateActivity!!, accessGateActivity!!.intent)
						accessGateActivity?.finish()
				}
		}


		/**
		 * Initializes the screens controls
		 */
		private fun initializeControls() {
				initializeEmailEditText()
				initializePasswordEditText()
				initializeForgotPasswordLink()
				initializeLogInButton()
				initializeShowCheckBox()
				// The Google button and its surrounding layout stay hidden unless social login is
				// enabled.
				if (socialLoginEnabled()) {
						binding.signInGoogleButton.width = FrameLayout.LayoutParams.MATCH_PARENT
						binding.socialLoginLayout.visibility = View.VISIBLE
						binding.socialLoginBorder.visibility = View.VISIBLE
						initializeGooglePlusButton()
				}
		}

		/**
		 * Initializes the Email Edit Text
		 */
		private fun initializeEmailEditText() {
				val signInEmailEditText: MaterialEditText = binding.signInEmailEditText

				// default email for initial input field
				if (accessGateActivity != null
				) {
						// A fragment argument wins over the host intent extra; for example, an
						// "emailExtra" argument is used even when the activity intent carries a
						// different address.
						val defaultEmail =
							arguments?.getString("emailExtra")
								?: accessGateActivity!!.intent.getStringExtra("emailExtra")

						// A null or empty value, or a field that already has text, leaves the field as it is.
						if (!StringUtil.isEmpty(defaultEmail) && TextUtils.isEmpty(signInEmailEditText.text)) {
								binding.signInEmailEditText.setText(defaultEmail)
						}
						signInEmailEditText.initializeFormValidation()
						setAutoCompleteAdapter(
							signInEmailEditText,
							EmailAutoCompleteAdapter(
								accessGateActivity!!
							)
						)
						// Re-evaluates the login button's activated state after every edit of the
						// email text.
						binding.signInEmailEditText.addTextChangedListener(object : TextWatcher {
								override fun beforeTextChanged(
									s: CharSequence, start: Int, count: Int, after: Int
								) {
								}

								override fun onTextChanged(
									s: CharSequence, start: Int, before: Int, count: Int
								) {
								}

								override fun afterTextChanged(s: Editable) {
										updateLogInButton()
								}
						})
				}
		}

		/**
		 * Initializes the Password Edit Text
		 */
		private fun initializePasswordEditText() {
				binding.signInPasswordEditText.initializeFormValidation()
				// The transformation follows the checkbox, so when the controls are set up again
				// with the box already checked the password stays visible.
				binding.signInPasswordEditText.inputType =
					InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
				binding.signInPasswordEditText.transformationMethod =
					if (binding.signInShowCheckBox.isChecked) null else PasswordTransformationMethod()
				binding.signInPasswordEditText.addTextChangedListener(object : TextWatcher {
						override fun beforeTextChanged(
							s: CharSequence, start: Int, count: Int, after: Int
						) {
						}

						override fun onTextChanged(
							s: CharSequence, start: Int, before: Int, count: Int
						) {
						}

						override fun afterTextChanged(s: Editable) {
								updateLogInButton()
						}
				})
				// Returning false leaves the editor action unconsumed, so the keyboard's default
				// handling still runs after the login attempt.
				binding.signInPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
						if (actionId.equals(EditorInfo.IME_ACTION_DONE)) logInAction()
						false
				}
		}

		/**
		 * Initializes the Forgot Password Text View
		 */
		private fun initializeForgotPasswordLink() {
				binding.signInForgotPasswordTextView.setOnClickListener(
					View.OnClickListener {
								showForgotPassword()
					})
		}

		/**
		 * Initializes the LogIn Button
		 */
		private fun initializeLogInButton() {
				// The button is always enabled and isActivated only marks valid input, so a tap
				// with incomplete fields still reaches the presenter.
				binding.signInLogInButton.isEnabled = true
				binding.signInLogInButton.isActivated = false
				binding.signInLogInButton.setOnClickListener { logInAction() }
		}

		/**
		 * Updates the LogIn Button
		 */
		internal fun updateLogInButton() {
				// Activated only when FormatUtil.isEmailValid accepts the email text and the
				// password text is non-empty; an accepted email with an empty password leaves it
				// deactivated.
				binding.signInLogInButton.isActivated = FormatUtil.isEmailValid(
					binding.signInEmailEditText.text.toString()
				) && !TextUtils.isEmpty(binding.signInPasswordEditText.text.toString())
		}

		/**
		 * Initializes the Show Checkbox
		 */
		private fun initializeShowCheckBox() {
				binding.signInShowCheckBox
					.setOnCheckedChangeListener { _, isChecked ->
							LogSafe.d(TAG, "signinShowCheckBox onCheckedChanged")
							// Saved before the transformation method is swapped and restored
							// afterwards, so the cursor or selection stays where the user left it.
							val selectionStart = binding.signInPasswordEditText.selectionStart
							val selectionEnd = binding.signInPasswordEditText.selectionEnd
							if (isChecked) {
									binding.signInPasswordEditText.transformationMethod = null
									binding.signInPasswordEditText.setSelection(
										selectionStart, selectionEnd
									)
									// Only switching to a visible password is tracked; hiding it
									// again sends no analytics event.
									trackLoginSelectedShowPassword()
							} else {
									binding.signInPasswordEditText.transformationMethod =
										PasswordTransformationMethod()
									binding.signInPasswordEditText.setSelection(
										selectionStart, selectionEnd
									)
							}
					}
		}

		/**
		 * Configures the LogIn with Google Plus Button
		 */
		private fun initializeGooglePlusButton() {
				binding.signInGoogleButton.setOnClickListener { presenter?.onGoogleAction() }
		}

		/**
		 * When the LogIn button is activated, hide the keyboard and run the LogIn Presenter's
		 * onEmailLoginAction() method.
		 */
		private fun logInAction() {
				// Relies on onAttach having set the host; the cast fails if it is null.
				hideKeyboard(accessGateActivity as Activity)
				if (presenter != null) {
						presenter?.onEmailLoginAction(
							binding.signInEmailEditText.text.toString(),
							binding.signInPasswordEditText.text.toString()
						)
				}
		}

		/**
		 * The Forgot Password onClick method. Pushes the reset password fragment.
		 */
		private fun showForgotPassword() {
				LogSafe.d(TAG, "logInForgotPasswordTextView onClick")
				trackLoginSelectedForgotPassword()
				tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.ForgotPassword.info)
				CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.ForgotPassword)
				// Nothing is pushed when the host or its navigation manager is missing.
				accessGateActivity
					?.navigationManager?.pushFragment(ResetPasswordFragment.newInstance())
		}

		override fun showLoading() {
				accessGateActivity?.navigationManager?.pushWaitingFragment(false, false)
		}

		override fun showLoginFailureMessage(message: String?) {
				// The error is tracked before the destroyed check, so it is recorded even when no
				// snackbar can be shown.
				trackLoginError(message)
				if (accessGateActivity == null || accessGateActivity!!.isActivityDestroyed) {
						return
				}
				// A null or empty message falls back to the generic R.string.login_failed text.
				if (!TextUtils.isEmpty(message)) {
						SnackbarUtil.showSnackbar(accessGateActivity!!, message!!)
				} else {
						SnackbarUtil.showSnackbar(
							accessGateActivity!!, getResourceString(R.string.login_failed)
						)
				}
				// Reached only when the host is still alive, after the snackbar has been shown.
				hideLoading()
		}

		override fun terminate() {
				// Uses the fragment's current activity, which is null after detach, so the call
				// then does nothing.
				activity?.finish()
		}

		override fun handleRequestError(errorMessage: String?) {
				// The retry action resubmits the fields' current contents rather than the values
				// of the failed attempt, then pops the retry screen.
				accessGateActivity
					?.navigationManager?.pushRetryFragmentIfRequired {
							presenter?.onEmailLoginAction(
								binding.signInEmailEditText.text.toString(),
								binding.signInPasswordEditText.text.toString()
							)
							accessGateActivity?.navigationManager?.popRetryFragment()
					}
		}

		fun setAutoCompleteAdapter(
			materialEditText: MaterialEditText, autoCompleteAdapter: EmailAutoCompleteAdapter
		) {
				// Gives the email field its email autocomplete suggestions through the field's own
				// adapter.
				materialEditText.setAdapter(autoCompleteAdapter)
		}

		/** Ensures [running binding reference][binding] is null when view is destroyed. */
		override fun onDestroyView() {
				super.onDestroyView()
				_binding = null
		}

		companion object {
				/**
				 * This allows the LoginFragment to be constructed from a outside source...
				 */
				fun newInstance(launcher: BaseIntentLauncher): LoginFragment {
						// Only wraps the constructor, so the launcher is held directly by the
						// instance rather than stored in the arguments bundle.
						return LoginFragment(launcher)
				}
		}
}
