/*
 * A LinearLayout that counts down to endDate and shows a "closing in" label followed by a coloured
 * time value. Construction inflates the bound layout and applies the styled attributes: gravity,
 * padding, font, sizes, colour, letter spacing and whether to animate. Each assignment to endDate
 * replaces the CountdownTimer. Every tick of that timer goes through updateRemainingTime, which
 * picks the wording and background, and then through setBoutiqueClosesInSpannableString, which
 * writes the text.
 */
package com.dortavan.common.lib.views

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.lornelio.ruelala.core.util.Logger
import com.dortavan.common.R
import com.dortavan.common.databinding.BoutiqueClosesTextViewBinding
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString
import com.dortavan.common.widget.CountdownTimer
import com.dortavan.common.widget.RemainingTime

class BoutiqueCountdownView : LinearLayout {

    private lateinit var binding: BoutiqueClosesTextViewBinding

    /**
     * Holds the running timer so that a new endDate can cancel it before another one starts.
     */
    private var countdownTimer: CountdownTimer? = null
    private var defaultTextColor: Int = 0
    /**
     * Read from the animateCountdown attribute; it only matters in the hours branch and the
     * under-an-hour branch of updateRemainingTime.
     */
    private var animateCountdown: Boolean = false
    /**
     * Holds a resource id from getResourceId, not a colour value, because renderAnimatedBackground
     * passes it to setBackgroundResource.
     */
    private var containerBackgroundColor: Int = 0

    /**
     * Every assignment restarts the countdown, even when the value is unchanged; 0 hides the whole
     * view.
     */
    var endDate: Long = 0
        set(value) {
            field = value
            initializeCountdownTimer()
        }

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
        // The layout is inflated into this view first, because the attribute steps below write
        // straight into the bound child views.
        binding = BoutiqueClosesTextViewBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoutiqueCountdownView)
        // A throw while reading attributes is logged, and the settings after the failing step are
        // not applied; finally still recycles the TypedArray.
        try {
            binding.boutiqueCountdownContainer?.gravity = typedArray.getInteger(R.styleable.BoutiqueCountdownView_containerGravity, Gravity.START)
            containerBackgroundColor = typedArray.getResourceId(R.styleable.BoutiqueCountdownView_containerBackgroundResource, R.color.white)
            val topPadding: Int = typedArray.getDimensionPixelSize(R.styleable.BoutiqueCountdownView_containerPaddingTop, 0)
            val bottomPadding: Int = typedArray.getDimensionPixelSize(R.styleable.BoutiqueCountdownView_containerPaddingBottom, 0)
            binding.boutiqueCountdownContainer?.setPadding(0, topPadding, 0, bottomPadding)

            val fontId = typedArray.getResourceId(R.styleable.BoutiqueCountdownView_font, 0)

            // Both branches apply the same font to the label and the countdown views; the clock
            // icon keeps its own typeface.
            if (fontId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val typeface = getResource().getFont(fontId)
                binding.boutiqueCountdown?.typeface = typeface
                binding.boutiqueClosesIn?.typeface = typeface
            } else if (fontId != 0) {
                binding.boutiqueClosesIn?.typeface = ResourcesCompat.getFont(context, fontId)
                binding.boutiqueCountdown?.typeface = ResourcesCompat.getFont(context, fontId)
            }

            val dimen = typedArray.getDimensionPixelSize(R.styleable.BoutiqueCountdownView_fontSize, 0).toFloat()
            binding.boutiqueClosesIn?.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
            binding.boutiqueCountdown?.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)

            // The icon size falls back to the text size, so fontSize 14px with no iconFontSize
            // gives a 14px icon.
            val iconFontSize = typedArray.getDimensionPixelSize(R.styleable.BoutiqueCountdownView_iconFontSize, dimen.toInt()).toFloat()
            binding.boutiqueClockIcon?.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFontSize)

            defaultTextColor = typedArray.getColor(R.styleable.BoutiqueCountdownView_defaultTextColor, getResourceColor(R.color.black_100))
            binding.boutiqueClosesIn?.setTextColor(defaultTextColor)
            binding.boutiqueCountdown?.setTextColor(defaultTextColor)

            val letterSpacing = typedArray.getFloat(R.styleable.BoutiqueCountdownView_letterSpacing, 0f)
            binding.boutiqueClosesIn?.letterSpacing = letterSpacing
            binding.boutiqueCountdown?.letterSpacing = letterSpacing

            animateCountdown = typedArray.getBoolean(R.styleable.BoutiqueCountdownView_animateCountdown, false)
            // The label reuses the containerGravity attribute, so it lines up the same way as the
            // container.
            binding.boutiqueClosesIn?.gravity = typedArray.getInteger(R.styleable.BoutiqueCountdownView_containerGravity, Gravity.START)
        } catch (ex: Throwable) {
            Logger.getInstance().logError(ex)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The branches are checked in order: nothing left shows the closed text with no time, more
     * than one day uses the plural day string, exactly one day the singular, at least one hour the
     * hours string, and anything less a clock-style time.
     */
    private fun updateRemainingTime(countdown: RemainingTime) {

        val closingInText: String
        var timeText = ""

        if (countdown.remainingTime.toInt() == 0) {
            closingInText = getResourceString(R.string.bcv_closed)
            renderAnimatedBackground(false)
        } else if (countdown.days > 1) {
            closingInText = getResourceString(R.string.bcv_closing_in)
            timeText = getResourceString(R.string.bcv_days, countdown.days)
            renderAnimatedBackground(false)
        } else if (countdown.days.toInt() == 1) {
            closingInText = getResourceString(R.string.bcv_closing_in)
            timeText = getResourceString(R.string.bcv_day, countdown.days)
            renderAnimatedBackground(false)
        } else if (countdown.hours.toInt() >= 1) {
            if (animateCountdown) {
                renderAnimatedBackground(animateCountdown)
                timeText = getResourceString(R.string.bcv_hours, countdown.hours)
            } else {
                renderAnimatedBackground(false)
                timeText = getResourceString(R.string.bcv_hours, countdown.hours)
            }

            // Drop the plural suffix for exactly one hour
            if (countdown.hours.toInt() == 1) {
                // For example, a formatted "1 hours" becomes "1 hour"; this relies on the string
                // resource ending in a one-character suffix.
                timeText = timeText.dropLast(1)
            }

            closingInText = getResourceString(R.string.bcv_closing_in)
        } else {
            if (animateCountdown) {
                renderAnimatedBackground(animateCountdown)
                closingInText = getResourceString(R.string.bcv_less_than_an_hour)
                // Dividing by 1000 turns milliseconds into the seconds that formatElapsedTime
                // expects; 2,725,000 ms becomes 2725 s and shows as "45:25".
                timeText = DateUtils.formatElapsedTime(countdown.remainingTime / 1000)
            } else {
                renderAnimatedBackground(false)
                closingInText = getResourceString(R.string.bcv_closing_in)
                timeText = DateUtils.formatElapsedTime(countdown.remainingTime / 1000)
            }
        }
        setBoutiqueClosesInSpannableString(closingInText, timeText)
    }

    private fun setBoutiqueClosesInSpannableString(closingInText: String, timeText: String) {

        // The two parts are joined by one space, so the closed state, whose timeText is empty,
        // ends with a trailing space.
        val mergedText = "$closingInText $timeText"
        val spannable = SpannableString(mergedText)
        // The colour starts at closingInText.length, so it covers the joining space and the time;
        // EXCLUSIVE_INCLUSIVE stretches it to any text added at the end.
        spannable.setSpan(
            ForegroundColorSpan(getResourceColor(R.color.boutiqueCountdownColor)),
            closingInText.length, mergedText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.boutiqueClosesIn?.text = spannable
        // The layout params are reset on every tick, not only once.
        binding.boutiqueClosesIn?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun renderAnimatedBackground(render: Boolean) {
        // The clock icon is hidden whether or not the background is drawn; its colour changes only
        // on the render path.
        binding.boutiqueClockIcon?.visibility = View.GONE
        if (render) {
            binding.boutiqueClockIcon?.setTextColor(getResourceColor(R.color.brandPrimaryColor1))
            binding.boutiqueCountdownContainer?.setBackgroundResource(containerBackgroundColor)
        } else {
            // Resource 0 clears any background left from an earlier animated tick.
            binding.boutiqueCountdownContainer?.setBackgroundResource(0)
        }
    }

    private fun initializeCountdownTimer() {

        // The timer of an earlier endDate stops, so only the current one writes the text.
        countdownTimer?.cancel()
        // A nonzero endDate shows the view and starts a new timer whose ticks feed
        // updateRemainingTime.
        if (endDate != 0L) {
            visibility = View.VISIBLE
            countdownTimer = CountdownTimer(endDate) {
                updateRemainingTime(it)
            }
            countdownTimer?.start()
        } else {
            visibility = View.GONE
        }
    }
}
