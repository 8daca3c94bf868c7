/*
 * Shows a retry message screen whose title, description and button label come from fragment
 * arguments, falling back to string resources when an argument is missing. The default button
 * action checks connectivity. When online, it refreshes account details for a signed-in member,
 * pops this page, and goes back once more if a checkout page is then on top. When offline, it
 * shows a snackbar.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lornelio.ruelala.core.util.NetworkUtils
import com.dortavan.common.R
import com.dortavan.common.account.AccountRefresher
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseCheckoutPageFragment
import com.dortavan.common.base.RetryPage
import com.dortavan.common.databinding.ViewMessagingBinding
import com.dortavan.common.util.SnackbarUtil

class RetryPageFragment : RetryPage() {

    private var pageActivity: BaseActivity? = null
    private lateinit var binding: ViewMessagingBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get the activity to perform back page navigation
        try {
            // The host must be a BaseActivity; any other context fails here with a
            // ClassCastException naming the required class.
            pageActivity = context as BaseActivity?
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName)
        }

    }
    /**
     * Callers can replace this through setRetryClickListener, but onViewCreated reads the field
     * once, so only a replacement made before then reaches the button.
     */
    private var retryClickListener: View.OnClickListener? = View.OnClickListener {
        onRetryPressed()
    }

    override fun getRetryClickListener(): View.OnClickListener? = retryClickListener

    override fun setRetryClickListener(listener: View.OnClickListener?) {
        retryClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ViewMessagingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null argument falls back to its resource, so newInstance() with no texts
        // shows the default no-internet title, airplane-mode message and try-again label.
        binding.messagingTitle.text =
            arguments?.getString(TITLE) ?: getString(R.string.hmmm_no_internet)
        binding.messagingMessage.text =
            arguments?.getString(DESCRIPTION) ?: getString(R.string.airplane_mode)
        binding.buttonKeepShopping.text =
            arguments?.getString(ACTION_TEXT) ?: getString(R.string.try_again_caps)
        binding.buttonKeepShopping.setOnClickListener {
            onRetryPressed()
        }

        // This call replaces the listener set just above, so the button runs whatever
        // retryClickListener holds at this point.
        binding.buttonKeepShopping.setOnClickListener(retryClickListener)
        makeViewTouchOpaque(view)
    }

    private fun onRetryPressed() {
        if (NetworkUtils.isOnline(pageActivity)) {

            if (BaseApplication.member != null) {
                AccountRefresher().refreshMemberAccountDetailsNow(null)
            }

            // The top fragment is checked after the pop, so a checkout page under the retry page
            // is left as well.
            pageActivity?.navigationManager?.popRetryFragment()

            if (pageActivity?.navigationManager?.topFragment is BaseCheckoutPageFragment) {
                pageActivity?.onBackPressed()
            }
        } else {
            // The view is null once it has been destroyed, and then no snackbar is shown.
            view?.let { SnackbarUtil.showSnackbar(it, getString(R.string.network_problem)) }
        }
    }


    companion object {
        private const val TITLE = "RetryFragmentTitle"

        private const val DESCRIPTION = "RetryFragmentDescription"

        private const val ACTION_TEXT = "RetryFragmentActionText"

        /**
         * Null texts are stored as null, so onViewCreated reads null back and uses the resource
         * defaults.
         */
        fun newInstance(
            title: String? = null,
            description: String? = null,
            actionText: String? = null
        ): RetryPageFragment {
            val args = Bundle()
            val retryFragment = RetryPageFragment()
            args.apply {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putString(ACTION_TEXT, actionText)
            }
            retryFragment.arguments = args
            return retryFragment
        }
    }
}
