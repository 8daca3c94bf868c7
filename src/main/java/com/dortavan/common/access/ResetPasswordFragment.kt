/*
 * Shows one e-mail field for a password reset and hands the typed address to
 * ResetPasswordPresenter, which answers through the ForgotPasswordView callbacks. The presenter is
 * attached when the layout is inflated and detached when it is destroyed. The send button follows
 * the field's validity on every edit and is disabled while a request is pending. It is enabled
 * again on failure, while success shows a confirmation and pops the fragment.
 */
package com.dortavan.common.access

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.lornelio.ruelala.core.util.FormatUtil
import com.dortavan.common.R
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.PageForgotPasswordBinding
import com.dortavan.common.pages.presenter.ResetPasswordPresenter
import com.dortavan.common.pages.views.ForgotPasswordView
import com.dortavan.common.util.EmailAutoCompleteAdapter
import com.dortavan.common.util.SnackbarUtil.Companion.showSnackbar
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.hideKeyboard

class ResetPasswordFragment : BaseFragment(), ForgotPasswordView {

    /**
     * Set only by newInstance and kept in a plain field rather than the arguments Bundle, so an
     * instance the system recreates starts with false. When true, the form gets full-size layout
     * params with zero margins.
     */
    private var notOnAccessGate = false
    private val mPresenter: ResetPasswordPresenter = ResetPasswordPresenter()
    private lateinit var binding: PageForgotPasswordBinding
    /**
     * Set in onAttach and null before it; the safe calls below make navigation and action bar
     * steps do nothing then.
     */
    private var baseActivity: BaseActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PageForgotPasswordBinding.inflate(inflater, container, false)
        if (notOnAccessGate) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            binding.forgotPasswordScreenLayout.layoutParams = layoutParams
        }
        mPresenter.attachView(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A reply that comes after the form has gone finds no view to report to.
        mPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        updateActionbar()
    }

    private fun updateActionbar() {
        // Only the top fragment may change the shared action bar; with no activity or navigation
        // manager this is false.
        val currentNavigationGroup = baseActivity?.navigationManager?.isThisTopFragment(this) ?: false
        if (currentNavigationGroup) {
            baseActivity?.let {
                updateActionBar(mActivity, 1, getResourceString(R.string.forgot_password))
                hideAllMenuItems(mActivity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeEditText()
        initializePasswordButton()
    }

    /**
     * No busy indicator is shown; the disabled send button is the only sign that a request is
     * pending.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BaseActivity.
        baseActivity = context as BaseActivity
    }

    override fun emailSentFailure(errorMessage: String?) {
        binding.forgotPasswordSend.isEnabled = true
        // A null message only re-enables the button.
        errorMessage?.let {
            showSnackbar(binding.root, it)
        }
    }

    override fun emailSentSuccess() {
        showSnackbar(binding.root, getResourceString(R.string.forgot_password_sent))
        baseActivity?.navigationManager?.popFragment(true)
    }

    private fun onSendClicked() {
        hideKeyboard(activity as BaseActivity)
        // Disabled before the call so repeat taps cannot start a second request; only
        // emailSentFailure turns it back on.
        binding.forgotPasswordSend.isEnabled = false
        mPresenter.onSendEmail(binding.forgotPasswordEditText.text.toString())
    }

    private fun updateSendButton() {
        // Runs after every edit, so the button is enabled exactly while FormatUtil.isEmailValid
        // accepts the current text.
        binding.forgotPasswordSend.isEnabled = FormatUtil.isEmailValid(binding.forgotPasswordEditText.text.toString())
    }

    private fun initializeEditText() {
        // Picking a suggestion replaces the text, so it also passes through the watcher below.
        binding.forgotPasswordEditText.setAdapter(EmailAutoCompleteAdapter(requireContext()))
        binding.forgotPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })
    }

    private fun initializePasswordButton() {
        binding.forgotPasswordSend.setOnClickListener { onSendClicked() }
    }

    companion object {

        fun newInstance(notOnAccessGate: Boolean = false): ResetPasswordFragment {
            val fragment = ResetPasswordFragment()
            fragment.notOnAccessGate = notOnAccessGate
            return fragment
        }
    }
}
