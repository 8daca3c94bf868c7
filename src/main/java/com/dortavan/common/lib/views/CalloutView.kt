/*
 * Shows a single callout row made of an icon and a Markdown message, filled from a Callout, from
 * gift info, from a shipping message with a day count, or from bulleted text. The binding is
 * created and attached during construction, so any loader may be called once the view exists. Each
 * icon loader turns an icon key into a drawable resource through fetchIconDrawableID and sends the
 * message text to MarkwonProcessor. Loaders given null or empty input hide the inflated root
 * rather than this LinearLayout itself.
 */
package com.dortavan.common.lib.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.lanvolix.ruelala.data.model.gfh.GFHInfo
import com.lanvolix.ruelala.data.model.product.Callout
import com.dortavan.common.R
import com.dortavan.common.databinding.CalloutViewBinding
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.lib.markdown.MarkwonProcessor

class CalloutView : LinearLayout {

    private lateinit var binding: CalloutViewBinding

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Inflates with no parent and then adds the root as a child of this view, so binding.root
        // sits inside the CalloutView and is what the loaders hide.
        binding = CalloutViewBinding.inflate(LayoutInflater.from(context)).apply {
            addView(root)
        }
    }

    fun loadCallout(callout: Callout?) {
        callout?.let {
            // A missing icon key becomes an empty string, which fetchIconDrawableID maps to 0.
            binding.calloutIcon.loadImage(fetchIconDrawableID(it.icon ?: ""))
            MarkwonProcessor.setMarkDown(binding.calloutMessage, it.message)
            // For multi-line messages the icon gets fixed size_24 by size_24 params anchored to
            // the top with a large start margin. Single-line messages leave the icon's current
            // layout params unchanged.
            if (it.message.contains("\n")){
                val layoutParams = LayoutParams(resources.getDimension(R.dimen.size_24).toInt(), resources.getDimension(R.dimen.size_24).toInt()).apply {
                     gravity = Gravity.TOP
                     marginStart = resources.getDimension(R.dimen.standard_margin_large).toInt()
                 }
                binding.calloutIcon.layoutParams = layoutParams
            }
        } ?: run {
            binding.root.visibility = View.GONE
        }
    }

    fun loadGfhCallout(gfhInfo: GFHInfo) {
        binding.calloutIcon.loadImage(fetchIconDrawableID(GFH_ICON))
        MarkwonProcessor.setMarkDown(binding.calloutMessage, gfhInfo.message)
    }

    fun loadShipping30Callout(callout: Callout?, daysLeft: Int) {
        callout?.let {
            // The callout message is the format string and daysLeft fills its specifier, so "Ends
            // in %d days" with 5 gives "Ends in 5 days". Formatting uses the default locale.
            val message = String.format(it.message, daysLeft)
            binding.calloutIcon.loadImage(fetchIconDrawableID(it.icon ?: ""))
            MarkwonProcessor.setMarkDown(binding.calloutMessage, message)
        } ?: run {
            binding.root.visibility = View.GONE
        }
    }

    fun loadBulletedTextCallout(callout: String?) {
        if (!callout.isNullOrEmpty()) {
            // The icon is hidden and the text turns secondary only in this loader; the other
            // loaders do not set these back.
            binding.calloutIcon.visibility = View.GONE
            binding.calloutMessage.setTextColor(resources.getColor(R.color.textSecondary, null))
            MarkwonProcessor.setMarkDownForBullets(binding.calloutMessage, callout)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    fun updateCalloutMessageStyle(isBold: Boolean) {
        if (isBold) {
            TextViewCompat.setTextAppearance(binding.calloutMessage, R.style.body_medium_bold)
        } else {
            TextViewCompat.setTextAppearance(binding.calloutMessage, R.style.body_medium)
        }
    }

    /**
     * Maps known icon keys to drawables, so "truck" gives R.drawable.ic_truck. Unknown or empty
     * keys return 0.
     */
    private fun fetchIconDrawableID(icon: String): Int {
        return when (icon) {
            GFH_ICON -> R.drawable.ic_gift
            ARROW_ICON -> R.drawable.ic_returns
            TAG_ICON -> R.drawable.ic_tag
            TRUCK_ICON -> R.drawable.ic_truck
            else -> 0
        }
    }

    companion object {
        private const val GFH_ICON = "gfh"
        private const val TAG_ICON = "tag"
        private const val ARROW_ICON = "arrow"
        private const val TRUCK_ICON = "truck"
    }
}
