/*
 * Replaces the default tab views with brand-styled TextViews and gives special gift styling to a
 * tab at position 0 whose title is "gifts", ignoring case. The regular and bold typefaces are
 * chosen once per instance from the app name. Call addViews after the tabs exist: it builds the
 * custom views, sets the initial selected and gift styling, and registers a listener that restyles
 * tabs when selection changes. giftDrawable is shared between addViews and updateGiftIcon, which
 * tints it in place as selection changes.
 */
package com.dortavan.common.lib.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.helpers.FontTypeHelper
import java.util.Locale

class CustomViewTabLayout : TabLayout {
    /**
     * Holds the drawable given to the gift tab; tinting it in updateGiftIcon recolors the icon
     * already set on the TextView.
     */
    private var giftDrawable : Drawable? = null
    /**
     * Property initializers run after the super constructor, so context is available when the
     * typefaces are resolved here.
     */
    val regular: Typeface? = getFontStyle(FontTypeHelper.FontStyle.REGULAR)
    val bold: Typeface? = getFontStyle(FontTypeHelper.FontStyle.BOLD)
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Add custom views to each tab, modify it for Gift Tab
     */
    fun addViews() {
        // Only tabs present at call time get custom views; tabs added later keep the default view.
        for (i in 0 until tabCount) {
            getTabAt(i)?.let { tab ->
                val textView = createCustomTextView(tab.text)
                tab.customView = textView
                // The selected tab starts bold with the selected color. For the gift tab, the
                // updateGiftIcon calls below then overwrite this color.
                if (i == selectedTabPosition){
                    textView.typeface = bold
                    textView.setTextColor(ContextCompat.getColor(context, R.color.siteSectionTabHeaderSelectedTextColor))}
                // The gift tab is bold in every state. Its icon is tinted with the unselected
                // color before it is attached, and the next check switches it to the selected
                // look.
                if (isGiftTab(i, tab.text)){
                    textView.typeface = bold
                    giftDrawable = if (BaseApplication.instance.isRuelalaApp()) {
                        ContextCompat.getDrawable(context, R.drawable.ic_gift_icon_tab)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.ic_gift_fill_tab)
                    }
                    updateGiftIcon(textView)
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(giftDrawable, null, null, null)
                    textView.compoundDrawablePadding = GIFT_TAB_ICON_PADDING
                }
                // Set initial selected state for Gift Tab, if we have default selected tab as 0
                if (selectedTabPosition == 0 && isGiftTab(i, tab.text)){
                    updateGiftIcon(textView, true)
                }
            }
        }
        addOnTabSelectedListener(object: OnTabSelectedListener {
            override fun onTabSelected(p0: Tab?) {
                // Tabs without a TextView custom view give null here, and the safe calls below
                // then do nothing.
                val textView = p0?.customView as? TextView
                textView?.typeface = bold
                // The gift tab takes its colors from updateGiftIcon. Every other tab gets the
                // selected header color.
                if (isGiftTab(p0?.position, p0?.text)){
                    updateGiftIcon(textView, true)
                } else textView?.setTextColor(ContextCompat.getColor(context, R.color.siteSectionTabHeaderSelectedTextColor))
            }

            override fun onTabUnselected(p0: Tab?) {
                val textView = p0?.customView as? TextView
                if (isGiftTab(p0?.position, p0?.text)){
                    textView?.typeface = bold
                    updateGiftIcon(textView)
                } else {
                    // Unselected non-gift tabs return to the same typeface createCustomTextView
                    // gives them: regular for Ruelala, bold otherwise.
                    if (BaseApplication.instance.isRuelalaApp()) {
                        textView?.typeface = regular
                    } else {
                        textView?.typeface = bold
                    }
                    textView?.setTextColor(
                        ContextCompat.getColor(context, R.color.siteSectionTabHeaderUnselectedTextColor)
                    )
                }
            }

            override fun onTabReselected(p0: Tab?) {

            }
        })
    }

    /**
     * Create and return a custom TextView for Tabs
     */
    private fun createCustomTextView(tabText: CharSequence?): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            typeface = if (BaseApplication.instance.isRuelalaApp()) regular else bold
            // The textSize setter takes sp, so the pixel size is divided by density: 42px at
            // density 3.0 gives 14.
            textSize = this.resources.getDimensionPixelSize(R.dimen.tab_text_size)
                .toFloat() / this.resources.displayMetrics.density  // Set tab text size
            setTextColor(ContextCompat.getColor(context, R.color.siteSectionTabHeaderUnselectedTextColor))
            text = tabText
            letterSpacing = TAB_LETTER_SPACING
        }
    }

    private fun getFontStyle(fontStyle: FontTypeHelper.FontStyle): Typeface? {
        // The name is lowercased with Locale.US so the match does not depend on the device locale;
        // "Gilt" becomes "gilt" and selects Cabin.
        return when (BaseApplication.instance.getAppName().lowercase(Locale.US)) {
            "ruelala" -> FontTypeHelper.getNunitoSansTypeFace(context, fontStyle)
            "gilt" -> FontTypeHelper.getCabinTypeFace(context, fontStyle)
            // Default, for all other sites
            else -> FontTypeHelper.getOpenSansTypeFace(context, fontStyle)
        }
    }

    private fun isGiftTab(position: Int?, tabText: CharSequence?): Boolean {
        // A title of "Gifts" at position 0 returns true; the same title at position 1 returns
        // false.
        return position != null && position == 0 && tabText != null && tabText.contentEquals("gifts", true)
    }

    private fun updateGiftIcon(textView: TextView?, tabSelected: Boolean = false) {
        // Ruelala always uses red text and leaves the drawable untinted. Other apps tint both text
        // and icon white when selected and use the unselected header color otherwise.
        if (BaseApplication.instance.isRuelalaApp()) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.gift_tab_red))
        } else if (tabSelected) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            giftDrawable?.setTint(ContextCompat.getColor(context, R.color.white))
        } else {
            textView?.setTextColor(
                ContextCompat.getColor(
                    context, R.color.siteSectionTabHeaderUnselectedTextColor
                )
            )
            giftDrawable?.setTint(
                ContextCompat.getColor(
                    context, R.color.siteSectionTabHeaderUnselectedTextColor
                )
            )
        }
    }

    companion object {
        const val TAB_LETTER_SPACING = 0.175F
        /**
         * compoundDrawablePadding is set in pixels, so this value is 12px. TAB_LETTER_SPACING is
         * in ems.
         */
        const val GIFT_TAB_ICON_PADDING = 12
    }
}
