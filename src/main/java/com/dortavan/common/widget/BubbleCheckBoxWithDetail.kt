/*
 * Builds a compound view with one checkbox message above two detail text views, styled from XML
 * attributes, where the details hide while the box is checked. Every constructor calls initialize,
 * which inflates the binding and then reads text, colors, tint and fonts from the styled
 * attributes. The binding must exist before any public setter runs. User toggles come back through
 * onCheckedChanged into setChecked, so detail visibility always follows the check state.
 * setCheckedAction adds a separate click hook on the checkbox.
 */
package com.dortavan.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.BubbleCheckboxWithDetailsBinding
import com.dortavan.common.util.getResourceColor
import io.reactivex.functions.Action

class BubbleCheckBoxWithDetail : LinearLayout, CompoundButton.OnCheckedChangeListener {

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        initialize(context, attrs)
    }

    /**
     * Assigned in initialize, which every constructor runs, and read by every public method.
     */
    private lateinit var binding: BubbleCheckboxWithDetailsBinding
    /**
     * The negative attribute in the first row matches the unchecked state and the second row
     * matches checked; rows pair by index with the color array built in initialize.
     */
    private val mCheckboxStates = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )

    /**
     * Run only from the click listener installed by setCheckedAction.
     */
    private var mCheckedAction: Action? = null

    private fun initialize(context: Context, attrs: AttributeSet?) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleCheckBoxWithDetail)
        val inflater = LayoutInflater.from(context)
        // Attaching to this adds the inflated views as children of the layout.
        binding = BubbleCheckboxWithDetailsBinding.inflate(inflater, this, true)

        try {
            binding.bubbleCheckboxMessage.text = typedArray.getString(R.styleable.BubbleCheckBoxWithDetail_checkBoxMessage)
            binding.bubbleCheckboxDetailOne.text = typedArray.getString(R.styleable.BubbleCheckBoxWithDetail_checkBoxDetailOne)
            binding.bubbleCheckboxDetailTwo.text = typedArray.getString(R.styleable.BubbleCheckBoxWithDetail_checkBoxDetailTwo)

            // Routes each toggle through setChecked. Its own isChecked assignment does not loop,
            // because CompoundButton notifies only when the value actually changes.
            binding.bubbleCheckboxMessage.setOnCheckedChangeListener(this)

            // When the attribute is absent, getColor returns the fallback, here black_100 for each
            // of the three texts.
            val checkboxMessageColor = typedArray.getColor(R.styleable.BubbleCheckBoxWithDetail_checkBoxMessageColor, getResourceColor(R.color.black_100))
            binding.bubbleCheckboxMessage.setTextColor(checkboxMessageColor)

            val detailOneColor = typedArray.getColor(R.styleable.BubbleCheckBoxWithDetail_checkBoxDetailOneColor, getResourceColor(R.color.black_100))
            binding.bubbleCheckboxDetailOne.setTextColor(detailOneColor)

            val detailTwoColor = typedArray.getColor(R.styleable.BubbleCheckBoxWithDetail_checkBoxDetailTwoColor, getResourceColor(R.color.black_100))
            binding.bubbleCheckboxDetailTwo.setTextColor(detailTwoColor)

            val color = typedArray.getColor(R.styleable.BubbleCheckBoxWithDetail_checkBoxSelectedColor, context.getColor(R.color.colorPrimary))
            // Both states get the same color, so the tint does not change on toggle; without the
            // attribute that color is colorPrimary.
            val checkboxColors = intArrayOf(color, color)
            binding.bubbleCheckboxMessage.buttonTintList = ColorStateList(mCheckboxStates, checkboxColors)

            // A result of 0 means no font was given, and both branches below are then skipped.
            var messageFontResourceId = typedArray.getResourceId(R.styleable.BubbleCheckBoxWithDetail_checkBoxMessageFont, 0)
            // Resources.getFont needs API 26 (O); older devices load the font through
            // ResourcesCompat instead.
            if (messageFontResourceId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val typeface = BaseApplication.getInstance().resources.getFont(messageFontResourceId)
                binding.bubbleCheckboxMessage.typeface = typeface
            } else if (messageFontResourceId != 0) {
                binding.bubbleCheckboxMessage.typeface = ResourcesCompat.getFont(context, messageFontResourceId)
            }
            val firstDetailFontResourceId = typedArray.getResourceId(R.styleable.BubbleCheckBoxWithDetail_checkBoxDetailOneFont, 0)
            if (firstDetailFontResourceId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val typeface = context.resources.getFont(firstDetailFontResourceId)
                binding.bubbleCheckboxDetailOne.typeface = typeface
            } else if (firstDetailFontResourceId != 0) {
                binding.bubbleCheckboxDetailOne.typeface = ResourcesCompat.getFont(context, firstDetailFontResourceId)
            }

            val secondDetailfontResourceId = typedArray.getResourceId(R.styleable.BubbleCheckBoxWithDetail_checkBoxDetailTwoFont, 0)
            if (secondDetailfontResourceId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val typeface = context.resources.getFont(secondDetailfontResourceId)
                binding.bubbleCheckboxDetailTwo.typeface = typeface
            } else if (secondDetailfontResourceId != 0) {
                binding.bubbleCheckboxDetailTwo.typeface = ResourcesCompat.getFont(context, secondDetailfontResourceId)
            }

        } catch (e: Throwable) {
        }

        // This sits after the try/catch, so the typed array is recycled even when styling threw.
        typedArray.recycle()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setChecked(isChecked)
    }

    /**
     * Sets the checkbox label itself, not a detail line.
     */
    fun setCheckboxMessage(message: String) {
        binding.bubbleCheckboxMessage.text = message
    }

    /**
     * Writes detail one; detail two is set by updateDetails.
     */
    fun setPricingDetails(message: String) {
        binding.bubbleCheckboxDetailOne.text = message
    }

    /**
     * Replaces any earlier action; the click listener is added to the checked-change listener and
     * does not replace it.
     */
    fun setCheckedAction(checked: Action) {
        mCheckedAction = checked

        binding.bubbleCheckboxMessage.setOnClickListener {
            if (mCheckedAction != null) {
                mCheckedAction!!.run()
            }
        }
    }

    /**
     * Can be called directly as well as from onCheckedChanged. GONE collapses the details' space,
     * so the view shrinks to the checkbox row while checked.
     */
    fun setChecked(checked: Boolean) {
        binding.bubbleCheckboxMessage.isChecked = checked
        if (checked) {
            binding.bubbleCheckboxDetailOne.visibility = View.GONE
            binding.bubbleCheckboxDetailTwo.visibility = View.GONE
        } else {
            binding.bubbleCheckboxDetailOne.visibility = View.VISIBLE
            binding.bubbleCheckboxDetailTwo.visibility = View.VISIBLE
        }
        invalidate()
    }

    fun updateDetails(message: String) {
        binding.bubbleCheckboxDetailTwo.text = message
    }
}
