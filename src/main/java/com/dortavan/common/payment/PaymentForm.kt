/*
 * A LinearLayout that inflates the card entry layout with data binding, binds it to a
 * PaymentViewModel and the hosting activity's lifecycle, and wires field behavior once paymentData
 * is assigned. The paymentData setter decides the mode. An existing card is pushed into the view
 * model, shows its brand icon and has all four inputs disabled. Anything else, including null,
 * enables focus reporting to the view model, card-number brand detection, expiry slash insertion
 * and auto-advance between fields. No listeners exist until paymentData is set, because only that
 * setter calls initializeListeners.
 */
package com.dortavan.common.payment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.prolificinteractive.creditcard.android.CreditCardTextWatcher
import com.lornelio.ruelala.core.util.FormatUtil
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.R
import com.dortavan.common.databinding.PaymentViewLayoutBinding
import com.dortavan.common.lib.views.RggInputLayout
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.util.InjectorUtils
import dagger.hilt.android.internal.managers.ViewComponentManager

class PaymentForm : LinearLayout {

    /**
     * Set at the end of initialize, so it is ready before any caller can assign paymentData, whose
     * setter reads it.
     */
    private lateinit var root: View

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    var viewModel: PaymentViewModel? = null
    private fun initialize(context: Context) {
        // The view model is always built for the ACCOUNT view type, whichever constructor is used.
        viewModel = InjectorUtils.providesPaymentViewModel(PaymentViewType.ACCOUNT)

        val inflater = LayoutInflater.from(context)
        val paymentBinding: PaymentViewLayoutBinding = DataBindingUtil
                .inflate(inflater, R.layout.payment_view_layout, this, true)

        paymentBinding.viewmodel = viewModel
        // activity is already assigned here, because property initializers run before the
        // secondary constructor bodies that call initialize.
        paymentBinding.lifecycleOwner = activity

        root = paymentBinding.root
    }

    // Hilt wraps the view context; the hosting activity is its base context
    val activity: FragmentActivity =
            (context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity

    private fun initializeListeners(view: View, allowUpdate: Boolean) {

        val cardNumberLayout: RggInputLayout = view.findViewById(R.id.cardNumberLayout)
        val cardNumberEditText: EditText = view.findViewById(R.id.cardNumberEditText)
        val expiryDateEditText: EditText = view.findViewById(R.id.expiryDateEditText)
        val expiryDateLayout: RggInputLayout = view.findViewById(R.id.expiryDateLayout)
        val nameOnCardEditText: EditText = view.findViewById(R.id.nameOnCardEditText)
        val nameOnCardLayout: RggInputLayout = view.findViewById(R.id.nameOnCardLayout)
        val securityCodeEditText: EditText = view.findViewById(R.id.securityCodeEditText)
        val securityCodeLayout: RggInputLayout = view.findViewById(R.id.securityCodeLayout)

        // Read-only mode only disables the inputs and attaches no focus or text listeners.
        if (!allowUpdate) {
            cardNumberLayout.setInputEnabled(false)
            securityCodeLayout.setInputEnabled(false)
            expiryDateLayout.setInputEnabled(false)
            nameOnCardLayout.setInputEnabled(false)
        } else {
            cardNumberEditText.onFocusChangeListener = generateFocusChangeListener(PaymentFieldType.CardNumber)
            securityCodeEditText.onFocusChangeListener = generateFocusChangeListener(PaymentFieldType.SecurityCode)
            expiryDateEditText.onFocusChangeListener = generateFocusChangeListener(PaymentFieldType.ExpiryDate)
            nameOnCardEditText.onFocusChangeListener = generateFocusChangeListener(PaymentFieldType.NameOnCard)

            cardNumberEditText.addTextChangedListener(CreditCardTextWatcher())
            cardNumberEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val ccType = CreditCard.CreditCardType.detect(s.toString())
                    // Whitespace is stripped so the length counts digits only, not spacing added
                    // while formatting. It is null when s is null, which matches neither branch
                    // below.
                    val numberLength = s?.replace(Regex("""\s"""), "")?.length

                    updateCreditCardLogo(ccType)

                    // && binds tighter than ||, so this fires for American Express at 15 digits or
                    // for any card at 16 digits.
                    if (ccType == CreditCard.CreditCardType.AMERICAN_EXPRESS && numberLength == 15 ||
                         numberLength == 16) {
                        // move focus to the next field
                        expiryDateEditText.requestFocus()
                        // Only when a security code was already entered, the view model is told
                        // that field has lost focus.
                        if (securityCodeEditText.text.length > 0) {
                            viewModel?.fieldFocusChanged(PaymentFieldType.SecurityCode, false)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Inserts the slash after the month
            expiryDateEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Matches exactly one character inserted at index 1. For example, typing "1"
                    // then "2" gives s = "12", which becomes "12/" with the cursor at the end. The
                    // setText call re-enters with start 0, so it does not loop. Deleting
                    // characters gives count 0 and never re-adds the slash.
                    if (start == 1 && start + count == 2 && s != null && !s.contains('/')) {
                        expiryDateEditText.setText("$s/")
                        expiryDateEditText.setSelection(expiryDateEditText.length())
                    }

                    // Auto Focus
                    if (expiryDateEditText.hasFocus() && expiryDateEditText.length() == 5) {
                        expiryDateEditText.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            securityCodeEditText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Advances at 3 characters only while the card number field holds fewer than 4
                    // characters.
                    if (securityCodeEditText.hasFocus() &&
                            cardNumberEditText.length() < 4 &&
                            securityCodeEditText.length() == 3) {
                        securityCodeEditText.focusSearch(View.FOCUS_DOWN)?.requestFocus()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // The card number field also feeds a watcher that is given both the security code and
            // name fields.
            cardNumberEditText.addTextChangedListener(FormatUtil.CVVMaxLengthWatcher(securityCodeEditText, nameOnCardEditText))
        }
    }

    /**
     * Each listener forwards its fixed field type plus the new focus state. It does nothing while
     * viewModel is null.
     */
    private fun generateFocusChangeListener(fieldType: PaymentFieldType): OnFocusChangeListener {
        return OnFocusChangeListener { _, hasFocus ->
            run {
                viewModel?.fieldFocusChanged(fieldType, hasFocus)
            }
        }
    }

    var paymentData: CreditCardPaymentData? = null
        set(value) {
            field = value
            // Only a non-null value with isExistingCard locks the form. A null value or a new card
            // leaves every field editable.
            if (value != null && value.isExistingCard) {
                viewModel?.paymentData = value
                updateCreditCardLogo(value.creditCardType)
                initializeListeners(root, false)
            } else {
                initializeListeners(root, true)
            }
        }

    /**
     * Shows the detected brand's icon, or the placeholder icon for null or UNKNOWN. It does
     * nothing if the card number layout is not found under root.
     */
    private fun updateCreditCardLogo(ccType: CreditCard.CreditCardType?, enabled: Boolean = true) {
        val paymentCardLayout: RggInputLayout? = root.findViewById(R.id.cardNumberLayout)

        if (paymentCardLayout != null) {
            if (ccType != null && ccType != CreditCard.CreditCardType.UNKNOWN) {
                paymentCardLayout.startIcon =
                        ResourcesCompat.getDrawable(this.resources, ccType.iconResouceId, null)
            } else {
                paymentCardLayout.startIcon =
                        ResourcesCompat.getDrawable(this.resources, R.drawable.empty_cc_icon, null)
            }
        }
    }
}
