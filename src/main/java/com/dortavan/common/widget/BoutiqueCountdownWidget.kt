/*
 * Shows a countdown to a set end time as one text label inside an inflated layout. Each assignment
 * to endDate replaces the running timer, and each update that timer reports goes through
 * updateRemainingTime, which picks a message by how much time is left. When the urgency flag read
 * at construction is off, only the text changes. When it is on, the remaining time is sorted into
 * tiers that also restyle the container, clock icon and label.
 */
package com.dortavan.common.widget

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.helpers.FontTypeHelper
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.isUrgencyTimerEnabled
import java.util.Locale

class BoutiqueCountdownWidget : LinearLayout {
    /**
     * Set by initialize. Because the layout is inflated with this view as its root and attached,
     * inflate returns this widget itself, so the lookups below search its children.
     */
    lateinit var pageView: View

    private var countdownTimer: CountdownTimer? = null
    /**
     * Read once when the widget is built, so a later change to the flag does not switch an
     * existing widget between the two display modes.
     */
    private val isUrgencyTestEnabled: Boolean = isUrgencyTimerEnabled()

    /**
     * Looked up on first use and then cached, including a null result, so the layout must be
     * inflated before any update runs.
     */
    private val countdownWidgetContainer: LinearLayout? by lazy { pageView.findViewById(R.id.countdownBG) }
    private val iconTextView: IconTextView? by lazy { pageView.findViewById(R.id.clockIcon) }
    private val closesInTextView: TextView? by lazy { pageView.findViewById(R.id.closesInTV) }

    var endDate: Long = 0
        set(value) {
            field = value
            // Every assignment stops the earlier timer, then builds and starts a new one for the
            // new end date, even when the value is unchanged.
            initializeCountdownTimer()
        }

    constructor(context: Context): super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    fun hideWidget() {
        visibility = View.GONE
    }

    fun showWidget() {
        visibility = View.VISIBLE
    }

    private fun initializeCountdownTimer() {
        // The previous timer is cancelled before it is replaced, so only the newest timer is kept
        // and started.
        countdownTimer?.cancel()
        // The callback passes each RemainingTime the timer delivers to updateRemainingTime.
        countdownTimer = CountdownTimer(endDate) { remainingTime ->
            updateRemainingTime(remainingTime)
        }
        countdownTimer?.start()
    }

    private fun initialize(context: Context) {
        pageView = LayoutInflater.from(context).inflate(R.layout.boutique_countdown_widget, this)
    }

    private fun updateRemainingTime(countdown: RemainingTime) {
        // Plain mode only sets text. For example, with 0 days, 0 hours and 2,700,000 ms left, the
        // value is divided by 1000 to get seconds, and formatElapsedTime gives 45:00 inside the
        // less-than-hour string.
        val timeText = if (!isUrgencyTestEnabled) {
            when {
                countdown.remainingTime.toInt() == 0 -> getResourceString(R.string.bcv_closed)
                // More than one day uses the plural string, and exactly one day uses the singular.
                countdown.days > 1 -> getResourceString(R.string.bcw_days, countdown.days)
                countdown.days.toInt() == 1 -> getResourceString(R.string.bcw_day, countdown.days)
                countdown.hours.toInt() >= 1 -> {
                    if (countdown.hours.toInt() == 1) {
                        getResourceString(R.string.bcw_hour, countdown.hours)
                    } else {
                        getResourceString(R.string.bcw_hours, countdown.hours)
                    }
                }
                else -> getResourceString(R.string.bcw_less_than_hour, DateUtils.formatElapsedTime(countdown.remainingTime / 1000))
            }
        } else {
            when {
                // The closed styling is set here directly: the icon is hidden, the text is normal
                // weight and black, and the container gets a white background with eight pixels of
                // padding on each side.
                countdown.remainingTime.toInt() == 0 -> {
                    countdownWidgetContainer?.visibility = VISIBLE
                    iconTextView?.visibility = GONE
                    closesInTextView?.setTypeface(null, Typeface.NORMAL)
                    closesInTextView?.setTextColor(resources.getColor(R.color.black))

                    countdownWidgetContainer?.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.background_white_solid, null)
                    countdownWidgetContainer?.setPadding(8, 8, 8, 8)

                    getResourceString(R.string.bcv_closed)
                }
                // The tier boundaries are seven or more days, one to six days, at least one hour,
                // and then under an hour. For example, 3 days falls into tier two and shows the
                // plural days string.
                countdown.days >= 7 -> {
                    applyTierOne()
                }
                countdown.days in 1..6 -> {
                    applyTierTwo(countdown)
                }
                countdown.hours.toInt() >= 1 -> {
                    applyTierThree(countdown)
                }
                else -> {
                    applyTierFour(countdown)
                }
            }
        }

        // Every branch yields a string, so the label is overwritten on each update. Tier one
        // returns an empty string, which clears the label.
        closesInTextView?.text = timeText

        // Checking for rueLaLa app and setting the Gravity
        if (!BaseApplication.instance.isRuelalaApp) {
            countdownWidgetContainer?.gravity = Gravity.END
        }
    }

    private fun applyTierOne(): String {
        // INVISIBLE hides the countdown but keeps its space in the parent layout, unlike GONE.
        countdownWidgetContainer?.visibility = View.INVISIBLE
        iconTextView?.visibility = View.GONE
        return ""
    }

    private fun applyTierTwo(countdown: RemainingTime): String {
        countdownWidgetContainer?.visibility = View.VISIBLE
        iconTextView?.visibility = View.GONE
        val timeText = if (countdown.days.toInt() == 1) {
            getResourceString(R.string.bcw_day, countdown.days)
        } else {
            getResourceString(R.string.bcw_days, countdown.days)
        }
        closesInTextView?.typeface = getFontStyle(FontTypeHelper.FontStyle.BOLD)
        closesInTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        // Clears the white background and padding that an earlier closed update may have left.
        countdownWidgetContainer?.setBackgroundResource(0)
        countdownWidgetContainer?.setPadding(0, 0, 0, 0)
        return timeText
    }

    private fun applyTierThree(countdown: RemainingTime): String {
        countdownWidgetContainer?.visibility = View.VISIBLE
        iconTextView?.visibility = View.VISIBLE
        val timeText = if (countdown.hours.toInt() == 1) {
            getResourceString(R.string.bcw_hour, countdown.hours)
        } else {
            getResourceString(R.string.bcw_hours, countdown.hours)
        }
        // Regular weight is requested here, but getFontStyle only applies the requested style in
        // its default branch.
        closesInTextView?.typeface = getFontStyle(FontTypeHelper.FontStyle.REGULAR)
        closesInTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        countdownWidgetContainer?.setBackgroundResource(0)
        countdownWidgetContainer?.setPadding(0, 0, 0, 0)
        return timeText
    }

    private fun applyTierFour(countdown: RemainingTime): String {
        countdownWidgetContainer?.visibility = View.VISIBLE
        iconTextView?.visibility = View.VISIBLE
        // The milliseconds are converted to seconds because formatElapsedTime takes seconds.
        val timeText = getResourceString(R.string.bcw_less_than_hour,
            DateUtils.formatElapsedTime(countdown.remainingTime / 1000))
        closesInTextView?.typeface = getFontStyle(FontTypeHelper.FontStyle.REGULAR)
        closesInTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        countdownWidgetContainer?.setBackgroundResource(0)
        countdownWidgetContainer?.setPadding(0, 0, 0, 0)
        return timeText
    }

    /**
     * The app name is lowercased with a fixed locale so the match does not depend on the device
     * language. Two specific app names each get a fixed face and weight, and only the default
     * branch uses the requested style.
     */
    private fun getFontStyle(fontStyle: FontTypeHelper.FontStyle): Typeface? {
        val appName = BaseApplication.instance.appName.lowercase(Locale.US)
        return when (appName) {
            "ruelala" -> FontTypeHelper.getNunitoSansTypeFace(context, FontTypeHelper.FontStyle.BOLD)
            "gilt" -> FontTypeHelper.getCabinTypeFace(context, FontTypeHelper.FontStyle.SEMIBOLD)
            else -> FontTypeHelper.getOpenSansTypeFace(context, fontStyle)
        }
    }
}
