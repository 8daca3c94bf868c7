/*
 * Runs the single-step registration screen. It inflates the sign-up layout and wires up the email
 * and password fields, the gender toggles, the show-password checkbox, the policy links and an
 * optional Google button, then passes validated input to a SignUpPresenter. The presenter is
 * created and bound to this view in onAttach, and the binding exists only after onCreateView, so
 * onViewCreated can safely wire the controls. Results come back through the SignUpView callbacks,
 * which act on the host activity: they navigate away on success and show snackbars or a conflict
 * dialog on failure.
 */
package com.dortavan.common.access

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.dortavan.common.base.FragmentTransactionFactory
import com.lornelio.ruelala.core.util.FormatUtil
import com.lornelio.ruelala.core.util.LogSafe
import com.dortavan.common.R
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.analytics.trackRegistrationError
import com.dortavan.common.analytics.trackRegistrationSelectedShowPassword
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.PageViewSignUpBinding
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.helpers.FontTypeHelper
import com.dortavan.common.login.LoginType
import com.dortavan.common.login.RegistrationInfo
import com.dortavan.common.pages.presenter.SignUpPresenter
import com.dortavan.common.pages.views.SignUpView
import com.dortavan.common.util.EmailAutoCompleteAdapter
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.setClickableSpan
import com.dortavan.common.util.socialLoginEnabled
import java.util.Locale

class SignUpFragment : BaseFragment, SignUpView {

    /**
     * One RegistrationInfo reused for every submit attempt; onStartShoppingClick overwrites email,
     * password, gender and opt-in before each presenter call, so nothing from an earlier attempt
     * survives into the next one.
     */
    private var registrationInfo = RegistrationInfo()

    /**
     * Host captured in onAttach; most callbacks use safe calls and do nothing while it is null,
     * but onStartShoppingClick asserts it is non-null.
     */
    private var accessGateActivity: BaseActivity? = null

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: SignUpPresenter
    /**
     * Assigned in onCreateView; every initialize method depends on it being set first.
     */
    private lateinit var binding:PageViewSignUpBinding

    /**
     * Used to open the top-level event list on success and the email concierge, and passed on to
     * the LoginFragment opened from the conflict dialog.
     */
    private val launcher: BaseIntentLauncher

    constructor(launcher: BaseIntentLauncher) : super() {
        this.launcher = launcher
    }

    companion object {

        /**
         * Returns a fresh fragment holding the given launcher, with no arguments bundle set.
         */
        fun newInstance(launcher: BaseIntentLauncher): SignUpFragment {
            return SignUpFragment(launcher)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself.
        binding = PageViewSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeControls()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the host is not a BaseActivity; the presenter is built and this view
        // attached before any later lifecycle callback uses mPresenter.
        accessGateActivity = context as BaseActivity
        mPresenter = SignUpPresenter(accessGateActivity!!)
        mPresenter.attachView(this)
        // The screen is tagged once per attach, not on every resume.
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.SingleStepRegistration.info)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume because another fragment may have changed the title while this
        // one was covered.
        updateActionBar()
        mPresenter.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base teardown, so later presenter callbacks must not
        // rely on this fragment.
        mPresenter.onDestroy()
    }

    override fun onRevealed() {
        super.onRevealed()
        // Restores the title when this fragment is revealed again; updateActionBar only acts if it
        // is the top fragment.
        updateActionBar()
    }

    /**
     * General actions performed when an error message is received
     * @param errorMessage - error message
     */
    override fun handleError(errorMessage: String?) {
        // Null messages are dropped; non-null ones go to the host's handleRequestError.
        errorMessage?.let{ accessGateActivity?.handleRequestError(errorMessage) }
    }

    override fun handleRegisterSuccess(loginType: LoginType?) {
        accessGateActivity?.let {
            // The host's own intent is passed along, then the host is finished so Back does not
            // return to sign-up.
            launcher.launchTopLevelEventListActivity(it, it.intent)
            it.finish()
        }
    }

    override fun handleRegisterFailure(loginType: LoginType?) {
        // Only the Google type gets the cancel message; every other type, including null, shows
        // the register-conflict text.
        when (loginType) {
            LoginType.LOGIN_TYPE_GOOGLE -> displaySnackbar(getResourceString(
                    R.string.google_log_in_cancel_message))
            else -> displaySnackbar(getResourceString(R.string.register_conflict))
        }
    }

    override fun showRegistrationConflictDialog() {
        this@SignUpFragment.context?.let {
            // The email is read when the dialog is built, not when the button is tapped, and is
            // handed to LoginFragment under the key "emailExtra".
            val email = binding.signUpEmailEditText.text.toString()
            val dialog = AlertDialog.Builder(it)
                    .setMessage(R.string.register_conflict)
                    .setPositiveButton(R.string.button_label_login) { _, _ ->
                        val loginFragmentBundle = Bundle()
                        loginFragmentBundle.putString("emailExtra", email)
                        val loginFragment = LoginFragment.newInstance(launcher)
                        loginFragment.arguments = loginFragmentBundle
                        // The login screen is pushed with no transition; the negative button only
                        // dismisses, leaving the user on sign-up.
                        accessGateActivity?.let {accessGate->
                            accessGate.navigationManager?.pushFragment(loginFragment, FragmentTransactionFactory.TRANSITION_TYPE_NONE)
                        }
                    }
                    .setNegativeButton(R.string.button_label_signup) { _, _ ->
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            // The typeface is chosen from the lowercased application name; a null or unmatched
            // name falls back to the same Nunito Sans regular face as the first branch.
            val font = when (BaseApplication.instance.applicationConfigProperties.applicationName?.toLowerCase(Locale.getDefault())) {
                "ruelala" -> FontTypeHelper.getNunitoSansTypeFace(it, FontTypeHelper.FontStyle.REGULAR)
                "gilt" -> FontTypeHelper.getCabinTypeFace(it, FontTypeHelper.FontStyle.REGULAR)
                else -> FontTypeHelper.getNunitoSansTypeFace(it, FontTypeHelper.FontStyle.REGULAR)
            }
            // Looked up after show() because AlertDialog creates its content views only when
            // shown; each lookup may still return null, hence the safe calls.
            val messageTextView = dialog.findViewById<TextView>(android.R.id.message)
            messageTextView?.typeface = font
            val okButton = dialog.findViewById<Button>(android.R.id.button1)
            okButton?.typeface = font
            val cancelButton = dialog.findViewById<Button>(android.R.id.button2)
            cancelButton?.typeface = font
        }
    }

    override fun showLoading() {
        // Loading pushes a waiting fragment onto the host's navigation stack; hideLoading pops it,
        // so the two calls are meant to be paired.
        accessGateActivity?.navigationManager?.pushWaitingFragment(false, false)
    }

    override fun hideLoading() {
        accessGateActivity?.navigationManager?.popWaitingFragment()
    }

    override fun showLoginFailureMessage(message: String?) {
        // Pops the waiting fragment first, so a failure also ends the loading state before the
        // message appears.
        hideLoading()
        displaySnackbar(message)
    }

    override fun terminate() {
        accessGateActivity?.finish()
    }

    override fun displaySnackbar(message: String?) {
        // A null message shows nothing.
        message?.let{SnackbarUtil.showSnackbar(accessGateActivity, message)}
    }

    /**
     * The opt-in checkbox and its disclaimer appear only for international users; elsewhere
     * onStartShoppingClick sets opt-in to true without asking.
     */
    private fun setupInternational(isInternational:Boolean){
        if(isInternational){
            binding.signUpEmailOptInCheckBox.visibility = View.VISIBLE
            binding.signUpEmailOptInDisclaimer.visibility = View.VISIBLE
        }
        else{
            binding.signUpEmailOptInCheckBox.visibility = View.GONE
            binding.signUpEmailOptInDisclaimer.visibility = View.GONE
        }
    }
    private fun updateActionBar() {
        // Acts only when there is a host and this fragment is top of its navigation stack, so a
        // covered fragment never overwrites the title; navigationManager is asserted non-null once
        // a host exists.
        if (accessGateActivity != null && accessGateActivity?.navigationManager!!.isThisTopFragment(this@SignUpFragment)) {
            updateActionBar(mActivity, 1, getResourceString(R.string.action_bar_title_sign_up))
            hideAllMenuItems(mActivity)
        }
    }

    private fun initializeControls() {
        // The fields are wired first; visibility for the international and social options is
        // applied afterwards.
        initializeEmailEditText()
        initializePasswordEditText()
        initializeGenderButtons()
        initializeOptionalGenderText()
        initializeStartShoppingButton()
        initializeShowCheckBox()
        initializePrivacyTextView()
        initializeDisclaimerEmail()

        setupInternational(BaseApplication.isInternational)

        // The Google button and its divider are shown or hidden together, and the click listener
        // is attached only when they are shown.
        if (socialLoginEnabled()) {
            binding.signUpGoogleButton.visibility = View.VISIBLE
            binding.signUpEmailDivider.visibility = View.VISIBLE
            initializeGooglePlusButton()
        } else {
            binding.signUpGoogleButton.visibility = View.GONE
            binding.signUpEmailDivider.visibility = View.GONE
        }
    }

    private fun onStartShoppingClick() {
        // The keyboard is dismissed on every outcome, including validation failures.
        hideKeyboard(accessGateActivity!!)
        val emailAddress = binding.signUpEmailEditText.text.toString()
        val password = binding.signUpPasswordEditText.text.toString()

        // Checks run in order: either field empty, then email format, then password rule; only the
        // first failure is shown and tracked, and the presenter is called only when all pass.
        if (!TextUtils.isEmpty(emailAddress) && !TextUtils.isEmpty(password)) {
            if (!FormatUtil.isEmailValid(emailAddress)) {
                val message = getString(R.string.enter_valid_email)
                displaySnackbar(message)
                trackRegistrationError(message)
            } else if (!FormatUtil.isPasswordValid(password)) {
                val message = getString(R.string.short_password)
                displaySnackbar(message)
                trackRegistrationError(message)
            } else {
                registrationInfo.emailAddress = emailAddress
                registrationInfo.password = password
                registrationInfo.genderType = getGenderValue()
                // International users choose through the checkbox; all others are opted in.
                if (BaseApplication.isInternational){
                    registrationInfo.emailOptIn = binding.signUpEmailOptInCheckBox.isChecked
                }
                else{
                    registrationInfo.emailOptIn = true
                }
                mPresenter.onStartShoppingButtonClicked(registrationInfo)
            }
        } else {
            val message = getString(R.string.enter_valid_email_and_password)
            displaySnackbar(message)
            trackRegistrationError(message)
        }
    }

    private fun updateStartShoppingButton() {
        // Only the activated look changes; the button stays enabled, so a tap on an incomplete
        // form still reaches onStartShoppingClick and shows a validation message.
        binding.signUpStartShoppingButton.isActivated = (FormatUtil.isEmailValid(binding.signUpEmailEditText.text.toString())
                && FormatUtil.isPasswordValid(binding.signUpPasswordEditText.text.toString()))
    }

    /**
     * Female wins if both buttons are selected, and no selection gives UNKNOWN; the gender
     * listeners keep at most one button selected.
     */
    private fun getGenderValue() : RegistrationInfo.GenderType{
        var gender = RegistrationInfo.GenderType.UNKNOWN
        if (binding.signUpFemaleButton.isSelected) {
            gender = RegistrationInfo.GenderType.FEMALE
        } else if (binding.signUpMaleButton.isSelected) {
            gender = RegistrationInfo.GenderType.MALE
        }
        return gender
    }

    private fun initializeGooglePlusButton() {
        binding.signUpGoogleButton.setOnClickListener { mPresenter.onGoogleButtonClicked() }
    }

    private fun initializeGenderButtons() {
        // Both buttons start unselected; each click selects one and clears the other, so after the
        // first tap there is no way back to no selection.
        binding.signUpFemaleButton.isSelected = false
        binding.signUpFemaleButton.setOnClickListener {
            binding.signUpFemaleButton.isSelected = true
            binding.signUpMaleButton.isSelected = false
        }
        binding.signUpMaleButton.isSelected = false
        binding.signUpMaleButton.setOnClickListener {
            binding.signUpFemaleButton.isSelected = false
            binding.signUpMaleButton.isSelected = true
        }
    }

    private fun initializeEmailEditText() {
        // Skipped entirely while the host is null, including the autocomplete adapter and the text
        // watcher.
        accessGateActivity?.let{
            binding.signUpEmailEditText.initializeFormValidation()
            binding.signUpEmailEditText.setAdapter(EmailAutoCompleteAdapter(it))
            binding.signUpEmailEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable) {
                    // Re-evaluates the button after every edit so its look tracks the current
                    // email and password.
                    updateStartShoppingButton()
                }
            })
        }
    }

    private fun initializePasswordEditText() {
        binding.signUpPasswordEditText.initializeFormValidation()
        // The masking is set up here; the show checkbox later swaps only the transformation
        // method, not the input type.
        binding.signUpPasswordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.signUpPasswordEditText.transformationMethod = PasswordTransformationMethod()
        binding.signUpPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateStartShoppingButton()
            }
        })

        // The Done key submits the form; returning false lets the default IME handling still run.
        binding.signUpPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onStartShoppingClick()
            }
            false
        }
    }

    private fun initializeStartShoppingButton() {
        binding.signUpStartShoppingButton.isEnabled = true
        binding.signUpStartShoppingButton.isActivated = false
        binding.signUpStartShoppingButton.setOnClickListener { onStartShoppingClick() }
    }

    private fun initializeShowCheckBox() {
        binding.signUpShowCheckBox.setOnCheckedChangeListener { _, isChecked ->
            LogSafe.d("signupShowCheckBox onCheckChanged")

            // The selection is captured before the transformation is swapped and restored after
            // it, so the cursor position survives the change.
            val selectionStart = binding.signUpPasswordEditText.selectionStart
            val selectionEnd = binding.signUpPasswordEditText.selectionEnd

            if (isChecked) {
                binding.signUpPasswordEditText.transformationMethod = null
                binding.signUpPasswordEditText.setSelection(selectionStart, selectionEnd)
                // Analytics fires only when the password is revealed, not when it is masked again.
                trackRegistrationSelectedShowPassword()
            } else {
                binding.signUpPasswordEditText.transformationMethod = PasswordTransformationMethod()
                binding.signUpPasswordEditText.setSelection(selectionStart, selectionEnd)
            }
        }
    }

    private fun initializePrivacyTextView() {
        // Chooses between two sets of help-centre links based on the application flag; the titles
        // become both the link text and the key getClickableSpan uses for analytics.
        if (BaseApplication.instance.isRuelalaApp) {
            val termsOfUse = getClickableSpan("https://help.store-one.example/hc/en-us/articles/360011471374", getResourceString(R.string.terms_of_use))
            val privacyPolicy = getClickableSpan("https://help.store-one.example/hc/en-us/articles/360011471454", getResourceString(R.string.privacy_policy))
            // The title list and the span list are parallel: the first title gets the first span,
            // the second gets the second.
            binding.signUpPolicyTV.setClickableSpan(getResourceString(R.string.by_signing_up_you_agree_to),
                    listOf(getResourceString(R.string.terms_of_use), getResourceString(R.string.privacy_policy)),
                    listOf(termsOfUse, privacyPolicy)
            )
        } else {
            val termsOfUse = getClickableSpan("https://help.store-two.example/hc/en-us/articles/360005897473", getResourceString(R.string.terms_of_use))
            val privacyPolicy = getClickableSpan("https://help.store-two.example/hc/en-us/articles/360005897533", getResourceString(R.string.privacy_policy))
            binding.signUpPolicyTV.setClickableSpan(getResourceString(R.string.by_signing_up_you_agree_to),
                    listOf(getResourceString(R.string.terms_of_use), getResourceString(R.string.privacy_policy)),
                    listOf(termsOfUse, privacyPolicy)
            )
        }
    }

    private fun initializeOptionalGenderText() {
        binding.genderOptional.setOnClickListener {
            // The label is informational only; tapping it shows a prompt and changes no selection.
            displaySnackbar(getResourceString(R.string.gender_optional_prompt))
        }
    }

    private fun initializeDisclaimerEmail() {
        binding.signUpEmailOptInDisclaimer.setOnClickListener {
            accessGateActivity?.let {
                // Opens the email concierge with the opt-in text and signup question strings; the
                // final false is passed through unchanged.
                launcher.launchEmailConcierge(it, getResourceString(R.string.email_opt_in_text), getResourceString(R.string.question_regarding_signup), false)
            }
        }
    }

    /**
     * Opens the URL in a web view page, then tags analytics by matching the title against the same
     * resource strings; a title matching neither tags nothing.
     */
    private fun getClickableSpan(url: String, title: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                accessGateActivity?.let{ activity ->
                    activity.navigationManager?.pushWebViewPageFragment(url, title, false, true)
                }
                when (title) {
                    getResourceString(R.string.terms_of_use) -> tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.TermsofUse.info)
                    getResourceString(R.string.privacy_policy) -> tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.PrivacyPolicy.info)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Set after super so this colour replaces the default link colour while the other
                // link styling from super is kept.
                super.updateDrawState(ds)
                ds.color = getResourceColor(R.color.grey_900) // Set the color here
            }
        }
    }

}
