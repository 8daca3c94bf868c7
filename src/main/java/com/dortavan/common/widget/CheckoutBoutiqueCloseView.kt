/*
 * Shows how long a boutique has left before closing, as a text view that refreshes once a second.
 * Setting endDate (in seconds) stores milliseconds and starts a CountDownTimer. Each tick calls
 * updateUI, which splits the time left into days, hours, minutes and seconds. It then picks text,
 * text color, visibility and one of three UiData looks. Detaching cancels the timer and attaching
 * starts a new one, but only if endDate was ever set.
 */
package com.dortavan.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dortavan.common.R
import java.util.concurrent.TimeUnit

class CheckoutBoutiqueCloseView : CustomFontTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // Gives the gray-border look before any endDate arrives.
        UiData.GrayBorder.updateTextView(this)

        val dp5 = resources.getDimension(R.dimen.standard_margin_small).toInt()

        setPadding(dp5, 0, 0, 0)
        compoundDrawablePadding = dp5
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Pairs a start-side clock icon with a background drawable. updateTextView applies both, so
     * switching looks is one call.
     */
    sealed class UiData(val icon: Int, val background: Int) {
        object GrayBackground: UiData(R.drawable.ic_clock_black, R.drawable.drawable_checkout_timer_gray_background)
        object GrayBorder: UiData(R.drawable.ic_clock_black, R.drawable.drawable_checkout_timer_gray_border)
        object PinkBackground: UiData(R.drawable.ic_clock_white, R.drawable.drawable_checkout_timer_pink_background)

        fun updateTextView(textView: AppCompatTextView) {
            textView.setBackgroundResource(background)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    /**
     * Stays null until endDate is first set; onAttachedToWindow uses that to decide whether to
     * restart.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Branches are tested top to bottom, so the first match wins. For example, 3 days 5 hours left
     * matches days > 1 and shows "3". Exactly 7 days still shows days, while 8 hides the view.
     * With 30 minutes left, days and hours are 0, so the last branch formats 1800 seconds as
     * "30:00".
     */
    private fun updateUI() {
        val remainingTime = calculateRemainingTime()

        when {
            // if the end date time is passed
            remainingTime.remainingTime <= 0 -> {
                setText(R.string.boutique_closed)
                setTextColor(ContextCompat.getColor(context, R.color.white_0))
                visibility = View.VISIBLE

                UiData.PinkBackground.updateTextView(this)
            }

            // if the days is greate than a week we should hide the textview
            remainingTime.days > 7 -> {
                visibility = View.GONE
            }

            // if the days is greater than one day, we should show the number of day left.
            remainingTime.days > 1 -> {
                text = context.getString(R.string.boutique_close_in_days, remainingTime.days.toString())
                visibility = View.VISIBLE

                UiData.GrayBorder.updateTextView(this)
            }

            // if the days is exactly one day, we should say boutique close in one day.
            remainingTime.days == 1L -> {
                setText(R.string.boutique_close_in_one_day)
                visibility = View.VISIBLE

                UiData.GrayBorder.updateTextView(this)
            }

            remainingTime.hours > 3 -> {
                text = context.getString(R.string.boutique_close_in_hours, remainingTime.hours.toString())
                visibility = View.VISIBLE

                UiData.GrayBackground.updateTextView(this)
            }

            else -> {
                text = context.getString(
                    R.string.boutique_close_in_less_than_3_hours,
                    DateUtils.formatElapsedTime(remainingTime.remainingTime / 1000) // to seconds
                )
                setTextColor(ContextCompat.getColor(context, R.color.white_0))
                visibility = View.VISIBLE

                UiData.PinkBackground.updateTextView(this)
            }
        }
    }

    /**
     * Peels off whole units from largest to smallest. For example, 90,061,500 ms gives 1 day,
     * leaving 3,661,500. That gives 1 hour, leaving 61,500, then 1 minute leaving 1,500, then 1
     * second with 500 ms over.
     */
    private fun calculateRemainingTime(): RemainingTime {
        val currTime = System.currentTimeMillis()
        val remainingTime = endDate - currTime

        return if (remainingTime <= 0) {
            RemainingTime(0, 0, 0, 0, 0, 0)
        } else {
            val days = remainingTime / TimeUnit.DAYS.toMillis(1)
            val daysMillis = TimeUnit.DAYS.toMillis(days)
            val remainingMillis = remainingTime - daysMillis

            val hours = remainingMillis / TimeUnit.HOURS.toMillis(1)
            val hoursMillis = TimeUnit.HOURS.toMillis(hours)
            val remainingMillis2 = remainingMillis - hoursMillis

            val minutes = remainingMillis2 / TimeUnit.MINUTES.toMillis(1)
            val minutesMillis = TimeUnit.MINUTES.toMillis(minutes)
            val remainingMillis3 = remainingMillis2 - minutesMillis

            val seconds = remainingMillis3 / TimeUnit.SECONDS.toMillis(1)
            val secondsMillis = TimeUnit.SECONDS.toMillis(seconds)
            val remainingMillis4 = remainingMillis3 - secondsMillis

            RemainingTime(remainingTime, days, hours, minutes, seconds, remainingMillis4)
        }
    }

    /**
     * Takes seconds and stores milliseconds, so 90 becomes 90,000. Every assignment restarts the
     * countdown.
     */
    var endDate: Long = 0L
        set(value) {
            field = value * TimeUnit.SECONDS.toMillis(1)

            startCountdown()
        }

    /**
     * Cancelling first keeps only one timer running. The duration is measured from now, so an
     * endDate already past makes the timer finish at once and show the closed state.
     */
    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(endDate - System.currentTimeMillis(), 1000L) {
            override fun onFinish() {
                updateUI()
            }

            // Runs about once a second; onFinish gives the last refresh, showing the closed state.
            override fun onTick(millisUntilFinished: Long) {
                updateUI()
            }
        }.start()
    }

    /**
     * Resumes the countdown cancelled in onDetachedFromWindow, measured again from the current
     * time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownTimer != null) {
            startCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
