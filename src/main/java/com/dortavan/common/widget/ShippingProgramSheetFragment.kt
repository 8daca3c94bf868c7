/*
 * Shows a bottom sheet that explains the member's shipping program and turns one phrase of its
 * text into a tappable link. onViewCreated wires the close button and fills the three text views
 * through updateShippingModalContent, which picks strings by app flavor and by the member's
 * isRue365 and isRue30 flags. setClickableSpan renders HTML-formatted copy, puts a span over the
 * link phrase, and on tap dismisses the sheet before asking the listener to open a web page or a
 * product detail page. onCreateDialog makes the sheet fill the screen height and open fully
 * expanded.
 */
package com.dortavan.common.widget

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanvolix.ruelala.data.model.member.Member
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ShippingProgramSheetBinding
import com.dortavan.common.lib.ab.experiments.LoyaltyShippingUpdate
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.getRue365Product
import com.dortavan.common.util.formatHtmlString
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.setContent

/**
 * member decides which copy the sheet shows, and listener receives the navigation request when a
 * link inside that copy is tapped.
 */
class ShippingProgramSheetFragment(val member: Member, val listener: ProductDetailListener) :
    BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every use sits in onViewCreated or later.
     */
    private lateinit var binding: ShippingProgramSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShippingProgramSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sheetCloseButton.setOnClickListener { dismissModal() }

        // Runs after onCreateView, so the binding's text views exist by the time content is
        // written into them.
        updateShippingModalContent(
            binding.shippingProgramTitle,
            binding.shippingProgramDetails,
            binding.shippingProgramAdditionalDetails
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet frame is looked up inside the show listener, and the safe call below skips
        // resizing when no view with that id is found.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                val layoutParams = it.layoutParams
                // Forcing MATCH_PARENT height together with STATE_EXPANDED makes the sheet open at
                // full height instead of stopping at a collapsed peek height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    private fun updateShippingModalContent(
        modalTitleTextView: TextView,
        programDetailsTextView: TextView,
        additionalDetailsTextView: TextView
    ) {
        // The app flavor picks one of two string sets, and the member flags then pick the branch.
        // isRue365 is tested first, so a member with both flags gets the isRue365 content.
        if (BaseApplication.getInstance().isRuelalaApp()) {
            when {
                member.isRue365 -> {
                    setContent(modalTitleTextView, getResourceString(R.string.rue_365_shipping_modal_title))
                    setClickableSpan(
                        programDetailsTextView,
                        getResourceString(R.string.rue_365_shipping_program_details),
                        getResourceString(R.string.rue_365_dedicated_contact_link_text),
                        "https://help.shop-alpha.example/hc/en-us/articles/1001"
                    )
                    setClickableSpan(
                        additionalDetailsTextView,
                        getResourceString(R.string.rue_365_shipping_program_additional_details),
                        getResourceString(R.string.terms_and_conditions_link_text),
                        "https://help.shop-alpha.example/hc/en-us/articles/1002-Membership-Terms"
                    )
                }
                member.isRue30 -> {
                    setContent(modalTitleTextView, getResourceString(R.string.rue_30_shipping_modal_title))
                    // A fresh LoyaltyShippingUpdate is read on each call, and its switch only
                    // swaps the details copy. The title and additional details stay the same
                    // either way.
                    if (LoyaltyShippingUpdate().isSwitchEnabled) {
                        // No url is passed, so the default empty string makes a tap open the
                        // product from getRue365Product instead of a web page.
                        setClickableSpan(
                            programDetailsTextView,
                            getResourceString(R.string.rue_30_shipping_program_details_update),
                            getResourceString(R.string.learn_more_link_text),
                        )
                    } else {
                        setClickableSpan(
                            programDetailsTextView,
                            getResourceString(R.string.rue_30_shipping_program_details),
                            getResourceString(R.string.learn_more_link_text),
                        )
                    }
                    setContent(
                        additionalDetailsTextView,
                        getResourceString(R.string.rue_30_shipping_program_additional_details)
                    )
                }
                else -> {
                    // Members with neither flag reuse the isRue30 title and additional details,
                    // and only the details copy differs.
                    setContent(modalTitleTextView, getResourceString(R.string.rue_30_shipping_modal_title))
                    setClickableSpan(
                        programDetailsTextView,
                        getResourceString(R.string.no_shipping_program_details_rue),
                        getResourceString(R.string.learn_more_link_text),
                    )
                    setContent(
                        additionalDetailsTextView,
                        getResourceString(R.string.rue_30_shipping_program_additional_details)
                    )
                }
            }
        } else {
            when {
                member.isRue365 -> {
                    // This flavor mirrors the branch above with its own titles and links, but it
                    // reuses the rue_365 and rue_30 additional-details strings.
                    setContent(modalTitleTextView, getResourceString(R.string.gua_shipping_modal_title))
                    setClickableSpan(
                        programDetailsTextView,
                        getResourceString(R.string.gua_shipping_program_details),
                        getResourceString(R.string.priority_service_link_text),
                        "https://help.shop-beta.example/hc/en-us/articles/2001"
                    )
                    setClickableSpan(
                        additionalDetailsTextView,
                        getResourceString(R.string.rue_365_shipping_program_additional_details),
                        getResourceString(R.string.terms_and_conditions_link_text),
                        "https://help.shop-beta.example/hc/en-us/articles/2002-Membership-Terms"
                    )
                }
                member.isRue30 -> {
                    setContent(modalTitleTextView, getResourceString(R.string.gu_shipping_modal_title))
                    if (LoyaltyShippingUpdate().isSwitchEnabled) {
                        setClickableSpan(
                            programDetailsTextView,
                            getResourceString(R.string.gu_shipping_program_details_update),
                            getResourceString(R.string.learn_more_link_text)
                        )
                    } else {
                        setClickableSpan(
                            programDetailsTextView,
                            getResourceString(R.string.gu_shipping_program_details),
                            getResourceString(R.string.learn_more_link_text)
                        )
                    }
                    setContent(
                        additionalDetailsTextView,
                        getResourceString(R.string.rue_30_shipping_program_additional_details)
                    )
                }
                else -> {
                    setContent(modalTitleTextView, getResourceString(R.string.gu_shipping_modal_title))
                    setClickableSpan(
                        programDetailsTextView,
                        getResourceString(R.string.no_shipping_program_details_gilt),
                        getResourceString(R.string.learn_more_link_text)
                    )
                    setContent(
                        additionalDetailsTextView,
                        getResourceString(R.string.rue_30_shipping_program_additional_details)
                    )
                }
            }
        }
    }


    /**
     * url defaults to empty, and that empty value is how the click handler tells a product-detail
     * link apart from a web link.
     */
    private fun setClickableSpan(
        textView: TextView,
        content: String,
        linkText: String,
        url: String = "",
    ) {
        // HTML is formatted before searching, so indexOf sees the displayed text rather than the
        // markup, and the span offsets match what the user reads.
        SpannableString(formatHtmlString(content)).apply {
            // Only the first occurrence is linked. For content "See details. Learn more" with
            // linkText "Learn more", start is 13 and end is 23. If linkText is absent, indexOf
            // gives -1 and setSpan rejects the negative start.
            val startIndex = this.indexOf(linkText)
            val endIndex = startIndex + linkText.length
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The sheet closes first, so the requested destination is not left sitting
                        // behind it.
                        dismissModal()

                        // An empty url means "open the product detail page". Any other value is
                        // opened in a web view, with an empty string as the second argument.
                        if (url.isEmpty()) {
                            listener.navigateToProductDetail(getRue365Product())
                        } else {
                            listener.navigateToWebView(url, "")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super applies the standard link color and underline. Only the color is
                        // then replaced with grey_900, so the underline stays.
                        super.updateDrawState(ds)
                        ds.color = getResourceColor(R.color.grey_900)
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan,
            // and the link would never fire.
            textView.text = this
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }



    /**
     * Both the close button and every link tap route through here, so each of them closes the
     * sheet the same way.
     */
    private fun dismissModal() {
        dismiss()
    }
}
