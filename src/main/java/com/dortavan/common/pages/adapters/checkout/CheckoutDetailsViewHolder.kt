/*
 * Binds one checkout-details row of a RecyclerView by pushing checkout UI state, the cached
 * shipping country and currency, an international flag, a prompt flag and an optional campaign
 * into lazily looked-up child views. bind first stores the campaign and UI data in fields, because
 * onClick reads them later to decide what to pass back. It then draws the campaign banner and
 * country prompt, the shipping upsell, the shipping banner, the asterisk note and the price
 * summary. Last, it chooses domestic or international visibility for the address, payment, country
 * and currency lines. User actions go to OnCheckoutDetailsInteractionListener through the onClick
 * dispatcher keyed by view id, the CVV text watcher and the upsell checkbox callback.
 */
package com.dortavan.common.pages.adapters.checkout

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lornelio.ruelala.core.extensions.focusAndShowKeyboard
import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.ShippingProgramType
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.lib.ab.experiments.LoyaltyShippingUpdate
import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign
import com.dortavan.common.util.formatHtmlString
import com.dortavan.common.util.getFlagDrawable
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.isAfterpayEnabled
import com.dortavan.common.util.shouldDisplayAfterpayMessage
import com.dortavan.common.viewmodel.AddressStatus
import com.dortavan.common.viewmodel.AsteriskUIData
import com.dortavan.common.viewmodel.CheckoutUIData
import com.dortavan.common.viewmodel.CvvValidationError
import com.dortavan.common.viewmodel.PaymentMethodUIData
import com.dortavan.common.viewmodel.PaymentStatus
import com.dortavan.common.viewmodel.PlaceOrderButtonUIData
import com.dortavan.common.viewmodel.ShippingAddressUIData
import com.dortavan.common.viewmodel.ShippingBannerUIData
import com.dortavan.common.viewmodel.ShippingUpSellUIData
import com.dortavan.common.viewmodel.SummaryUIData
import com.dortavan.common.widget.BubbleCheckBoxWithDetail

/**
 * The holder is its own View.OnClickListener, so every view given setOnClickListener(this) ends up
 * in onClick, which tells them apart by view id.
 */
class CheckoutDetailsViewHolder(itemView: View, private val listener: OnCheckoutDetailsInteractionListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Campaign from the latest bind. onClick passes it, possibly null, to onBannerUrlClick and
     * onBannerFootNoteClick.
     */
    private var cartCheckoutCampaign: CartCheckoutCampaign? = null
    /**
     * UI data from the latest bind. onClick reads the afterpay help URL from it, so it has to be
     * set before any click can arrive.
     */
    private var cartCheckoutUIData: CheckoutUIData? = null

    /**
     * Each view is looked up once, on first access, and then cached for the life of the holder.
     * Because findViewById returns a platform type, a call made with ?. skips a view that is
     * missing from the layout, while a direct call on a missing view throws.
     */
    private val shippingAddressView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_shipping_address)
    }
    private val shippingAddressEditButton by lazy {
        itemView.findViewById<ImageView>(R.id.shipping_address_edit)
    }
    private val shippingAddressTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_shipping_address_text)
    }
    private val paymentMethodView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_payment_method)
    }
    private val paymentMethodTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_payment_method_text)
    }
    private val paymentMethodImageView by lazy {
        itemView.findViewById<ImageView>(R.id.view_payment_method_image)
    }
    private val paymentMethodEditButton by lazy {
        itemView.findViewById<ImageView>(R.id.view_payment_method_edit)
    }
    private val checkoutInternationalPromptView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_international_line)
    }
    private val checkoutChangeShippingCountryButton by lazy {
        itemView.findViewById<Button>(R.id.checkout_change_shipping_country_button)
    }
    private val evergageBanner by lazy {
        itemView.findViewById<View>(R.id.evergage_banner)
    }
    private val evergageMessage by lazy {
        itemView.findViewById<TextView>(R.id.evergage_message)
    }
    private val asteriskCopyTextView by lazy {
        itemView.findViewById<TextView>(R.id.checkout_asterisk_text)
    }
    private val coloradoTaxTextView by lazy {
        itemView.findViewById<TextView>(R.id.checkout_colorado_tax_textview)
    }
    private val shippingUpSell by lazy {
        itemView.findViewById<BubbleCheckBoxWithDetail>(R.id.shipping_upsell)
    }
    private val checkoutShippingBannerView by lazy {
        itemView.findViewById<View>(R.id.checkout_shipping_banner_view)
    }
    private val checkoutShippingPart0TextView by lazy {
        itemView.findViewById<TextView>(R.id.shipping_banner_part_0)
    }
    private val checkoutShippingPart1TextView by lazy {
        itemView.findViewById<TextView>(R.id.shipping_banner_part_1)
    }
    private val checkoutShippingPart2TextView by lazy {
        itemView.findViewById<TextView>(R.id.shipping_banner_part_2)
    }

    private val orderSubtotalTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_order_subtotal)
    }
    private val orderTaxValueTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_order_tax_value)
    }
    private val shippingAmountLineView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_shipping_amount_line)
    }
    private val shippingLabelTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_shipping_label)
    }
    private val shippingValueTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_shipping_value)
    }
    private val orderCreditLayoutView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_order_credit_layout)
    }
    private val orderCreditValueTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_order_credit_value)
    }
    private val orderCreditLabelTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_order_credit_label)
    }
    private val discountLinearLayoutView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_discount_linear_layout)
    }
    private val orderTaxLineView by lazy {
        itemView.findViewById<View>(R.id.view_checkout_order_tax_line)
    }
    private val discountValueTextView by lazy {
        itemView.findViewById<TextView>(R.id.view_checkout_discount_value)
    }
    private val checkoutOrderTotalLayout by lazy {
        itemView.findViewById<View>(R.id.checkout_order_total_layout)
    }
    private val checkoutOrderTotalValueTextView by lazy {
        itemView.findViewById<TextView>(R.id.checkout_order_total_value)
    }
    private val checkoutOrderTotalSavingsTextView by lazy {
        itemView.findViewById<TextView>(R.id.checkout_order_total_savings)
    }
    private val shippingCountryTextView by lazy {
        itemView.findViewById<TextView>(R.id.international_shipping_country_text)
    }
    private val shippingCountryImageView by lazy {
        itemView.findViewById<ImageView>(R.id.international_shipping_country_image)
    }
    private val shippingCurrencyLineView by lazy {
        itemView.findViewById<View>(R.id.international_currency)
    }
    private val shippingCurrencyTextView by lazy {
        itemView.findViewById<TextView>(R.id.international_currency_text)
    }

    private val shippingCountryLineView by lazy {
        itemView.findViewById<View>(R.id.international_shipping_country)
    }

    private val afterpayMessageTextView by lazy {
        itemView.findViewById<TextView>(R.id.afterpay_view_textview)
    }

    private val afterpayView by lazy {
        itemView.findViewById<View>(R.id.afterpay_view)
    }

    private val cvvRequiredViewGroup by lazy {
        itemView.findViewById<View>(R.id.cvv_required_group)
    }

    private val cvvChangeButton by lazy {
        itemView.findViewById<View>(R.id.cvv_change_button)
    }

    private val cvvDescriptionLabel by lazy {
        itemView.findViewById<TextView>(R.id.cvv_label)
    }

    private val cvvInputEditText by lazy {
        itemView.findViewById<TextInputEditText>(R.id.cvv_number_field)
    }

    private val cvvCardImage by lazy {
        itemView.findViewById<AppCompatImageView>(R.id.cvv_card_image)
    }

    /**
     * Reports the CVV text to the listener after each change is applied. That includes the
     * programmatic setText in showCvvWidgets, so each bind of a CVV-required method also fires
     * onCvvChanged.
     */
    private val cvvTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.onCvvChanged(s.toString())
        }

        // Only the final text is needed, so the before and during callbacks do nothing.
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Chooses how the campaign banner looks. With a campaign, when the ESW switch is on and the
     * app ships internationally, it shows a plain message. Otherwise it shows an HTML message, a
     * click target and a footnote. A null campaign only hides the banner. updateAsteriskView runs
     * after this in bind and can replace or hide the footnote text set here.
     */
    private fun updateCampaignView(campaign: CartCheckoutCampaign?) {
        if (campaign != null) {
            if (ESW().isSwitchEnabled && BaseApplication.instance.isShippingInternational()) {
                // A null message in this branch changes nothing, so the banner keeps whatever
                // visibility it had before.
                campaign.message()?.let { updateCampaignForInternational(it) }
            } else {
                evergageBanner?.visibility = View.VISIBLE
                campaign.message()?.let { message ->
                    evergageMessage?.setText(formatHtmlString(message), TextView.BufferType.SPANNABLE)
                }
                // The listener is cleared when there is no click URL, because a recycled holder
                // may still carry the listener from an earlier campaign.
                if (campaign.clickUrl() != null) {
                    evergageBanner?.setOnClickListener(this)
                } else {
                    evergageBanner?.setOnClickListener(null)
                }


                asteriskCopyTextView?.visibility = View.VISIBLE
                // A null footnote becomes an empty string, so the text view is made visible but
                // shows nothing.
                asteriskCopyTextView?.setText(formatHtmlString(campaign.footnote()
                        ?: ""), TextView.BufferType.SPANNABLE)
                // When footnoteUrl is null, the click listener already on the footnote view stays
                // as it is.
                if (campaign.footnoteUrl() != null) {
                    asteriskCopyTextView?.setOnClickListener(this)
                }
            }
        } else {
            evergageBanner?.visibility = View.GONE
        }
    }

    /**
     * The international variant sets plain text instead of parsed HTML, limits it to two lines and
     * paints the banner white.
     */
    private fun updateCampaignForInternational(message: String) {
        evergageBanner?.visibility = View.VISIBLE
        evergageMessage.text = message
        evergageMessage.maxLines = 2

        evergageBanner.setBackgroundColor(Color.WHITE)
    }

    /**
     * Shows or hides the change-country prompt. When it is hidden, the button listener set by an
     * earlier bind stays in place, but the button cannot be reached while its parent is gone.
     */
    private fun updateChangeShippingCountry(shouldChangeShippingCountry: Boolean) {
        if (shouldChangeShippingCountry) {
            checkoutInternationalPromptView?.let {
                it.visibility = View.VISIBLE
            }

            // A tap on this button goes through onClick to onCountryCurrencyOptionClick.
            checkoutChangeShippingCountryButton?.setOnClickListener(this)
        } else {
            checkoutInternationalPromptView?.let {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point called by the adapter. The campaign and the prompt update even when
     * cartCheckoutUIData is null. In that case every other view keeps the state from the previous
     * bind.
     */
    fun bind(cartCheckoutUIData: CheckoutUIData?, borderFreeCache: BorderFreeCache, isInternational: Boolean, shouldChangeShippingCountryPromptIfRequired: Boolean, cartCheckoutCampaign: CartCheckoutCampaign?) {
        this.cartCheckoutCampaign = cartCheckoutCampaign
        this.cartCheckoutUIData = cartCheckoutUIData

        updateCampaignView(cartCheckoutCampaign)

        updateChangeShippingCountry(shouldChangeShippingCountryPromptIfRequired)

        // Sections below depend on the UI data, so they run only when it is non-null.
        cartCheckoutUIData?.let {

            updateShippingUpSellView(it.shippingUpSellUIData, listener)
            updateShippingBannerView(it.shippingBannerUIData)
            updateAsteriskView(it.asteriskUIData)
            // The summary is drawn before the branch below, so it is updated in all three cases:
            // domestic, international with ESW, and international without ESW.
            updateSummaryView(it.summaryUIData, it.placeOrderButtonUIData, it.shippingAddressUIData, isInternational)

            // Three layouts. Domestic shows and fills the address and payment rows plus the
            // Colorado tax note. International with ESW hides all of these and the country and
            // currency lines. International without ESW shows the country and currency lines,
            // filled from borderFreeCache.
            if (isInternational) {
                if (ESW().isSwitchEnabled) {

                    shippingAddressView?.visibility = View.GONE
                    paymentMethodView?.visibility = View.GONE
                    shippingCountryLineView?.visibility = View.GONE
                    shippingCurrencyLineView?.visibility = View.GONE
                    afterpayView?.visibility = View.GONE
                    coloradoTaxTextView?.visibility = View.GONE

                } else {

                    shippingAddressView?.visibility = View.GONE
                    paymentMethodView?.visibility = View.GONE
                    shippingCountryLineView?.visibility = View.VISIBLE
                    shippingCurrencyLineView?.visibility = View.VISIBLE
                    afterpayView?.visibility = View.VISIBLE
                    updateShippingCountryView(borderFreeCache.country)
                    updateCurrencyView(borderFreeCache.currency)

                    // This line runs after the VISIBLE set above, so afterpayView ends up GONE in
                    // this branch.
                    afterpayView?.visibility = View.GONE
                    this.coloradoTaxTextView?.visibility = View.GONE
                }

            } else {

                // updatePaymentMethodView, called below, can make afterpayView visible again,
                // which happens only on this domestic path.
                shippingAddressView?.visibility = View.VISIBLE
                paymentMethodView?.visibility = View.VISIBLE
                shippingCountryLineView?.visibility = View.GONE
                shippingCurrencyLineView?.visibility = View.GONE
                updateShippingAddressView(it.shippingAddressUIData)
                updatePaymentMethodView(it.paymentMethodUIData)

                this.coloradoTaxTextView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the upsell checkbox when data.show is true. The RUE30 detail text takes precedence
     * over the LoyaltyShippingUpdate text. If neither applies, the detail line keeps its earlier
     * text. The checked state picks between the asterisk and the plain checkbox message.
     */
    private fun updateShippingUpSellView(data: ShippingUpSellUIData, onCheckoutDetailsInteractionListener: OnCheckoutDetailsInteractionListener) {
        if (data.show) {
            if (data.shippingProgramType == ShippingProgramType.RUE30) {
                shippingUpSell?.updateDetails(itemView.context.getString(R.string.shipping_upsell_detail_two_rue_30))
            } else if (LoyaltyShippingUpdate().isSwitchEnabled) {
                shippingUpSell?.updateDetails(itemView.context.getString(R.string.shipping_upsell_detail_two_update))
            }
            // data.price is formatted into shipping_upsell_detail_one as a string argument.
            shippingUpSell?.setPricingDetails(itemView.context.getString(R.string.shipping_upsell_detail_one, data.price))
            shippingUpSell?.visibility = View.VISIBLE
            shippingUpSell?.setChecked(data.isChecked)
            if (data.isChecked) {
                shippingUpSell?.setCheckboxMessage(itemView.context.getString(R.string.shipping_upsell_message_asterisk))
            } else {
                shippingUpSell?.setCheckboxMessage(itemView.context.getString(R.string.shipping_upsell_message))
            }
            // The action is replaced on every bind and receives no state, so the listener must
            // work out the new checked value itself.
            shippingUpSell?.setCheckedAction {
                onCheckoutDetailsInteractionListener.onUpdateShippingUpSellChecked()
            }
        } else {
            shippingUpSell?.visibility = View.GONE
        }
    }

    /**
     * Fills the three-part shipping banner. RUE365 uses small grey text with a bold middle part.
     * RUE30 shows a day count or a last-day message. Any other program type shows a place-order
     * prompt. Parts are restyled on every bind because a recycled holder may have been styled for
     * another program type.
     */
    private fun updateShippingBannerView(data: ShippingBannerUIData) {
        if (data.show) {


            checkoutShippingBannerView?.visibility = View.VISIBLE

            if (data.programType == ShippingProgramType.RUE365) {

                checkoutShippingPart1TextView?.setText(R.string.text_unlimited_annual_part_0)

                // In the RUE365 case all three parts are visible. Part 0 is made visible
                // explicitly because the other branches can hide it.
                checkoutShippingPart0TextView?.run {
                    visibility = View.VISIBLE
                    setText(R.string.text_unlimited_annual_part_0)
                    setTextAppearance(R.style.body_small)
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_900))
                }
                checkoutShippingPart1TextView?.run {
                    setText(R.string.text_unlimited_annual_part_1)
                    setTextAppearance(R.style.body_small)
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_900))
                    // The current typeface, which setTextAppearance just took from the style, is
                    // reused with bold added.
                    setTypeface(typeface, Typeface.BOLD)
                }
                checkoutShippingPart2TextView?.run {
                    setText(R.string.text_unlimited_annual_part_2)
                    TextViewCompat.setTextAppearance(checkoutShippingPart2TextView, R.style.body_small)
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_900))
                }

            } else if (data.programType == ShippingProgramType.RUE30) {
                // The day count is capped at 31. For example, 45 days left shows as 31, and 0
                // takes the last-day layout.
                var daysCount = if (data.freeShippingDaysLeft > 31) 31 else data.freeShippingDaysLeft
                // With zero days left, part 0 is hidden and the highlighted middle part reads
                // last_day.
                if (daysCount == 0) {
                    checkoutShippingPart0TextView?.visibility = View.GONE
                    checkoutShippingPart1TextView?.setText(R.string.last_day)
                    checkoutShippingPart1TextView?.setTextAppearance(R.style.body_medium)
                    checkoutShippingPart1TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.brandPrimaryColor1))

                    checkoutShippingPart2TextView?.setText(R.string.text_of_free_shipping_star)
                    checkoutShippingPart2TextView?.let { TextViewCompat.setTextAppearance(it, R.style.body_medium) }
                    checkoutShippingPart2TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_600))


                } else {
                    // Singular or plural label. 1 gives day and 5 gives days, so part 1 reads "5
                    // days".
                    val dayString = if (daysCount > 1) itemView.context.getString(R.string.days)
                    else itemView.context.getString(R.string.day)

                    checkoutShippingPart0TextView?.visibility = View.VISIBLE
                    checkoutShippingPart0TextView?.setTextAppearance(R.style.body_medium)
                    checkoutShippingPart0TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_600))

                    // String.format uses the default locale to print the number.
                    checkoutShippingPart1TextView?.text = String.format("%d %s", daysCount, dayString)
                    checkoutShippingPart1TextView?.setTextAppearance(R.style.body_medium)
                    checkoutShippingPart1TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.brandPrimaryColor1))

                    checkoutShippingPart2TextView?.setText(R.string.text_days_of_free_shipping_star)
                    checkoutShippingPart2TextView?.setTextAppearance(R.style.body_medium)
                    checkoutShippingPart2TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_600))

                }
            } else {
                // Fallback for program types other than RUE365 and RUE30. Part 0 is hidden and the
                // brand-coloured highlight moves to the last part.
                checkoutShippingPart0TextView?.visibility = View.GONE
                checkoutShippingPart1TextView?.setText(R.string.text_place_order)
                checkoutShippingPart1TextView?.setTextAppearance(R.style.body_medium)
                checkoutShippingPart1TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_600))

                checkoutShippingPart2TextView?.setText(R.string.text_ship_free_banner_star)
                checkoutShippingPart2TextView?.setTextAppearance(R.style.body_medium)
                checkoutShippingPart2TextView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.brandPrimaryColor1))
            }
        } else {
            checkoutShippingBannerView?.visibility = View.GONE
        }
    }

    /**
     * Controls the footnote under the banner. It runs after updateCampaignView, so when show is
     * true it replaces the campaign footnote text, and when show is false it hides that view even
     * if the campaign made it visible.
     */
    private fun updateAsteriskView(data: AsteriskUIData) {
        if (data.show) {
            asteriskCopyTextView?.visibility = View.VISIBLE
            if (data.hasShippingUpSell) {
                // The upsell footnote is HTML parsed in legacy mode. The other cases set plain
                // string resources.
                asteriskCopyTextView?.text = Html.fromHtml(itemView.context.getString(R.string.shipping_upsell_asterisk_text), Html.FROM_HTML_MODE_LEGACY)
            } else {
                // RUE365 and RUE30 both map to standard_shipping_only. Every other value, null
                // included, maps to shipping_free_for_30_after.
                asteriskCopyTextView?.setText(when (data.programType) {
                    ShippingProgramType.RUE365 -> R.string.standard_shipping_only
                    ShippingProgramType.RUE30 -> R.string.standard_shipping_only
                    else -> R.string.shipping_free_for_30_after
                })
            }
            // A tap goes to onBannerFootNoteClick with the stored campaign, which may be null.
            asteriskCopyTextView?.setOnClickListener(this)
        } else {
            asteriskCopyTextView?.visibility = View.GONE
        }
    }

    /**
     * Fills the address row, which is always clickable on this path. NoAddresses shows an
     * error-coloured add prompt. AddressSelected shows address1 in grey, and a null address makes
     * the text empty. NotRetrieved clears the text. Any other status shows the select prompt. The
     * last two keep the text colour from the previous bind.
     */
    private fun updateShippingAddressView(data: ShippingAddressUIData) {
        shippingAddressView?.setOnClickListener(this)
        when (data.shippingAddressStatus) {
            AddressStatus.NoAddresses -> {
                shippingAddressTextView.setText(R.string.add_a_shipping_address)
                shippingAddressTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.error_color))
            }
            AddressStatus.AddressSelected -> {
                shippingAddressTextView.setText(data.address?.address1)
                shippingAddressTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_900))
            }
            AddressStatus.NotRetrieved -> {
                shippingAddressTextView?.text = ""
            }
            else -> {
                shippingAddressTextView?.setText(R.string.select_shipping_address)
            }
        }

        // The activated state of both views follows enableShipmentAddressField, so drawables and
        // colours that depend on state can show whether the field can be used.
        shippingAddressEditButton?.isActivated = data.enableShipmentAddressField
        shippingAddressTextView?.isActivated = data.enableShipmentAddressField
    }

    /**
     * Fills the payment row. CVV widgets go first because they decide whether the row itself takes
     * clicks. The text, its colour, the card icon and the afterpay promo line follow from
     * paymentMethodStatus and the selected method.
     */
    private fun updatePaymentMethodView(data: PaymentMethodUIData) {
        showCvvWidgets(data)

        // These three statuses count as errors and turn the text error-coloured.
        // PaymentMethodSelected and any other status use grey_900.
        val showErrorText = (data.paymentMethodStatus == PaymentStatus.NoPaymentMethods || data.paymentMethodStatus == PaymentStatus.NotRetrieved || data.paymentMethodStatus == PaymentStatus.NoPaymentMethodSelected)
        if (data.paymentMethodStatus == PaymentStatus.NotRetrieved) {
            paymentMethodTextView?.text = ""
        } else if (data.paymentMethodStatus == PaymentStatus.PaymentMethodSelected) {
            // An afterpay method shows the afterpay message on up to two lines. Other methods show
            // their one-line paymentDescription.
            if (data.selectedPaymentMethod is AfterpayPaymentMethod) {
                paymentMethodTextView?.text = data.afterpayData?.message
                paymentMethodTextView?.maxLines = 2
            } else {
                paymentMethodTextView?.text = data.selectedPaymentMethod?.paymentDescription
                paymentMethodTextView?.maxLines = 1
            }
        } else if (data.paymentMethodStatus == PaymentStatus.NoPaymentMethods) {
            paymentMethodTextView?.setText(R.string.add_a_payment_method)
        } else {
            paymentMethodTextView?.setText(R.string.add_a_payment_method)
        }
        paymentMethodTextView?.setTextColor(if (showErrorText) ContextCompat.getColor(itemView.context, R.color.error_color) else ContextCompat.getColor(itemView.context, R.color.grey_900))

        // The card icon is shown only when the selected method has a cardType and no error status
        // applies. For example, a method without a cardType hides the icon.
        data.selectedPaymentMethod?.cardType?.let { cardType ->
            if (showErrorText) {
                paymentMethodImageView?.visibility = View.GONE
            } else {
                paymentMethodImageView?.visibility = View.VISIBLE
                paymentMethodImageView?.setImageResource(cardType.iconResouceId)
            }
        } ?: run {
            paymentMethodImageView?.visibility = View.GONE
        }

        // The promo line appears when the selected method is not afterpay and both afterpay checks
        // pass. If afterpay is available it shows messageNotSelected, otherwise message. With null
        // afterpayData the text becomes null, so it is empty.
        if (data.selectedPaymentMethod !is AfterpayPaymentMethod && isAfterpayEnabled && shouldDisplayAfterpayMessage()) {
            afterpayView?.visibility = View.VISIBLE
            afterpayMessageTextView?.text = if (data.afterpayData?.available == true) data.afterpayData?.messageNotSelected else data.afterpayData?.message
            afterpayView?.setOnClickListener(this)
        } else {
            afterpayView?.visibility = View.GONE
        }
    }

    /**
     * Fills the price summary. Tax, shipping and total show the to-be-determined acronym until an
     * address exists, because they depend on it. Credit, discount and savings lines appear only
     * when flagged. The total line is hidden for international orders.
     */
    private fun updateSummaryView(summaryData: SummaryUIData, placeOrderButtonData: PlaceOrderButtonUIData, shippingAddressUIData: ShippingAddressUIData, isInternational: Boolean) {
        val tobedetermined = itemView.context.getString(R.string.to_be_determined_acronym)

        if (isInternational) {
            // International orders show the subtotal in the larger title_1 style, because the
            // total line below is hidden for them.
            orderSubtotalTextView.setTextAppearance(R.style.title_1)
        } else {
            orderSubtotalTextView.setTextAppearance(R.style.body_medium)
        }

        orderSubtotalTextView?.text = summaryData.orderSubtotal?.convertedString()
        orderTaxLineView?.visibility = if (summaryData.showTax) View.VISIBLE else View.GONE
        if (summaryData.showTax) {
            // Tax is only filled when showTax is true, so a hidden line keeps its older text.
            orderTaxValueTextView?.text = if (shippingAddressUIData.address != null) summaryData.tax?.convertedString() else tobedetermined
        }
        shippingAmountLineView?.visibility = if (summaryData.showShipping) View.VISIBLE else View.GONE
        if (summaryData.showShipping) {
            shippingLabelTextView?.setText(R.string.shipping_)
            // The text colour is set inside the expression before the text is assigned. A zero
            // shipping amount shows price_free in the accent colour. A null amount fails the ==
            // true check and shows an empty grey value.
            shippingValueTextView.text = if (shippingAddressUIData.address != null) {
                if (summaryData.shipping?.isZero() == true) {
                    shippingValueTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.accent))
                    getResourceString(R.string.price_free)
                } else {
                    shippingValueTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_900))
                    summaryData.shipping?.convertedString()
                }
            } else {
                tobedetermined
            }
        }

        if (summaryData.hasCredit) {
            orderCreditLayoutView?.visibility = View.VISIBLE
            // Credit and discount amounts are both inserted into credit_or_discount_value as its
            // single argument.
            orderCreditValueTextView?.text = itemView.context.getString(R.string.credit_or_discount_value, summaryData.credit?.convertedString())
            orderCreditLabelTextView?.setText(R.string.credit)
        } else {
            orderCreditLayoutView?.visibility = View.GONE
        }

        if (summaryData.hasDiscount) {
            discountLinearLayoutView?.visibility = View.VISIBLE
            discountValueTextView?.text = itemView.context.getString(R.string.credit_or_discount_value, summaryData.discount?.convertedString())
        } else {
            discountLinearLayoutView?.visibility = View.GONE
        }

        if (!isInternational) {
            checkoutOrderTotalLayout?.visibility = View.VISIBLE
            checkoutOrderTotalValueTextView?.text = if (shippingAddressUIData.address == null)
                tobedetermined
            else
                placeOrderButtonData.totalAmount?.convertedString()
        } else {
            checkoutOrderTotalLayout?.visibility = View.GONE
        }

        // Savings need both a non-null totalSaving and showSavingAmount. Either one missing hides
        // the line.
        if (placeOrderButtonData.totalSaving != null && placeOrderButtonData.showSavingAmount) {
            checkoutOrderTotalSavingsTextView?.visibility = View.VISIBLE
            checkoutOrderTotalSavingsTextView?.text = itemView.context.getString(R.string.text_total_savings, placeOrderButtonData.totalSaving?.convertedString())
        } else {
            checkoutOrderTotalSavingsTextView?.visibility = View.GONE
        }
    }

    /**
     * Shows the country code, not the name, beside its flag, and makes the line open country
     * selection through onClick.
     */
    private fun updateShippingCountryView(country: Country) {
        shippingCountryTextView?.text = country.countryCode
        shippingCountryImageView?.setImageDrawable(getFlagDrawable(country.countryCode))
        shippingCountryLineView?.setOnClickListener(this)
    }

    /**
     * Shows the currency code. A tap goes to onSelectCurrencyClick through onClick.
     */
    private fun updateCurrencyView(currency: CurrencyModel) {
        shippingCurrencyTextView?.text = currency.code
        shippingCurrencyLineView?.setOnClickListener(this)
    }

    /**
     * Same as updateShippingCountryView but for InternationalInformation: it shows the country
     * name and looks up the flag by ISO code.
     */
    private fun updateShippingCountryViewEsw(internationalInformation: InternationalInformation) {
        shippingCountryTextView?.text = internationalInformation.countryName
        shippingCountryImageView?.setImageDrawable(getFlagDrawable(internationalInformation.countryIsoCode))
        shippingCountryLineView?.setOnClickListener(this)
    }

    /**
     * Switches the payment row between plain selection and CVV entry. For a method that needs a
     * CVV, the row stops taking clicks, so only the change button opens payment selection, and the
     * edit icon is hidden. AMERICAN_EXPRESS gets a 4-digit hint, limit and image, and other cards
     * get 3.
     */
    private fun showCvvWidgets(data: PaymentMethodUIData) {
        // With no selected method, the CVV group is hidden and the row click and edit button are
        // restored.
        data.selectedPaymentMethod?.let { paymentMethod ->
            resetCvvViews()
            if (paymentMethod.isCvvRequired) {
                val isAMEX = paymentMethod.cardType == CreditCard.CreditCardType.AMERICAN_EXPRESS
                cvvRequiredViewGroup.visibility = View.VISIBLE
                paymentMethodView?.setOnClickListener(null)
                cvvChangeButton.setOnClickListener(this)
                cvvInputEditText.setHint(if (isAMEX) R.string.cvv_4_digits else R.string.cvv_3_digits)
                // Assigning a new array replaces every filter on the field, leaving only the
                // length limit for this card type.
                cvvInputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(if (isAMEX) 4 else 3))
                cvvCardImage.setImageResource(if (isAMEX) R.drawable.ic_cvv_amex else R.drawable.ic_cvv_card)

                // Removing before adding keeps one watcher on the field. Without the removal, each
                // rebind would add another watcher and onCvvChanged would fire once per copy.
                cvvInputEditText.removeTextChangedListener(cvvTextWatcher)
                cvvInputEditText.addTextChangedListener(cvvTextWatcher)
                // This runs after the watcher is attached, so it reports the stored CVV to the
                // listener. A null cvv sets empty text and reports "".
                cvvInputEditText.setText(data.cvvVerificationData?.cvv)
                // Errors are drawn after the reset and after the text is restored, so their
                // styling is what remains.
                data.cvvVerificationData?.validationError?.run {
                    displayCvvErrors(this)
                }
                paymentMethodEditButton.visibility = View.GONE
            } else {
                cvvRequiredViewGroup.visibility = View.GONE
                paymentMethodView?.setOnClickListener(this)
                cvvChangeButton.setOnClickListener(null)
                paymentMethodEditButton.visibility = View.VISIBLE
            }
        } ?: run {
            cvvRequiredViewGroup.visibility = View.GONE
            paymentMethodView?.setOnClickListener(this)
            cvvChangeButton.setOnClickListener(null)
            paymentMethodEditButton.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the CVV field as invalid with the feedback colour, the error background and an alert
     * icon at the end, then picks the label. ServerError shows its own message text, and the other
     * error types use string resources.
     */
    private fun displayCvvErrors(validationError: CvvValidationError) {
        cvvDescriptionLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.feedback))
        cvvInputEditText.background = ContextCompat.getDrawable(itemView.context, R.drawable.cvv_edit_text_error_background)
        cvvInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alert_small, 0)
        when (validationError) {
            is CvvValidationError.InvalidCvv -> cvvDescriptionLabel.setText(R.string.label_invalid_cvv)
            is CvvValidationError.NonceCreationFailed -> cvvDescriptionLabel.setText(R.string.label_braintree_nonce_generation_failed)
            is CvvValidationError.ServerError -> cvvDescriptionLabel.text = validationError.message
            is CvvValidationError.EmptyCvv -> {
                cvvDescriptionLabel.setText(R.string.label_enter_cvv)
                // Focus and keyboard are queued with post, so they run after the current bind work
                // finishes on the UI thread instead of in the middle of it.
                cvvInputEditText.post { cvvInputEditText.focusAndShowKeyboard() }
            }
        }
    }

    /**
     * Undoes every style change made by displayCvvErrors and puts the label back to the enter-CVV
     * prompt.
     */
    private fun resetCvvViews() {
        cvvDescriptionLabel.setText(R.string.label_enter_cvv)
        cvvDescriptionLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_900))
        cvvInputEditText.background = ContextCompat.getDrawable(itemView.context, R.drawable.cvv_edit_text_background)
        cvvInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Sends each click to the listener by view id. The payment row and the CVV change button both
     * open payment selection. Ids not listed are ignored. The afterpay tap does nothing when no
     * help URL is present in the stored UI data.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.evergage_banner -> listener.onBannerUrlClick(cartCheckoutCampaign)
            R.id.checkout_asterisk_text -> listener.onBannerFootNoteClick(cartCheckoutCampaign)
            R.id.view_checkout_international_line -> listener.onInternationalPromptClick()
            R.id.view_checkout_shipping_address -> listener.onShippingAddressClick()
            R.id.view_checkout_payment_method, R.id.cvv_change_button -> listener.onPaymentMethodClick()
            R.id.international_shipping_country -> listener.onSelectCountryClick()
            R.id.international_currency -> listener.onSelectCurrencyClick()
            R.id.checkout_change_shipping_country_button -> listener.onCountryCurrencyOptionClick()
            R.id.afterpay_view -> {
                cartCheckoutUIData?.paymentMethodUIData?.afterpayData?.helpURL?.let { listener.showAfterpayInfoWebView(it) }
            }
        }

    }

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
         * parent is passed only so the layout parameters resolve against it.
         */
        fun create(parent: ViewGroup, listener: OnCheckoutDetailsInteractionListener): CheckoutDetailsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_details, parent, false)
            return CheckoutDetailsViewHolder(view, listener)
        }
    }
}
