/*
 * Date helpers for display: fixed US-locale formatters, a lazily built Calendar parsed from the
 * lazy gdDate string through getCalendarWithTimeZero, and converters from ISO date-time strings
 * and epoch seconds to formatted text.
 */
package com.lanvolix.ruelala.data.util

import com.lornelio.ruelala.core.util.TimeUtil
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

val ETA_DATE_FORMAT: DateTimeFormatter  = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)
val ORDER_TIME_DATE_DISPLAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy hh:mm a", Locale.US)
val CHECKOUT_ETA_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)
val CHECKOUT_ETA_DATE_FORMAT_ACCESSIBILITY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM dd", Locale.US)
/**
 * Computed once, on first access, and then kept for the rest of the process.
 */
val gdDateStandard: Calendar by lazy { getCalendarWithTimeZero(gdDate) }

fun getCalendarWithTimeZero(date: String): Calendar {
    // The !! throws if the string does not match the dd-MMM-yyyy pattern.
    val cal = TimeUtil.convertTimeStringToCalendar(date, "dd-MMM-yyyy")!!
    // Sets the same day again with hour of day, minute and second at zero.
    cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0)
    return cal
}

val gdDate: String by lazy { "24-Dec-${Calendar.getInstance().get(Calendar.YEAR)}" }

fun getDateWithoutTime(dateTime: String): String {
    return try {
        // LocalDateTime.parse accepts no offset, so every Z is removed and the time is read as
        // local, not converted. Any parse failure returns an empty string.
        val date =if(dateTime.contains("Z")) LocalDateTime.parse(dateTime.replace("Z", "")) else LocalDateTime.parse(dateTime)
        date.format(CHECKOUT_ETA_DATE_FORMAT)
    } catch (e: Exception) {
        ""
    }
}

/**
 * The receiver is in seconds, not milliseconds, since the epoch. It is read as GMT and shifted to
 * the device zone, so 0 shows the previous evening on devices west of GMT.
 */
fun Long.toDate(formatter: DateTimeFormatter): String =
    ZonedDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.of("GMT"))
        .withZoneSameInstant(ZoneId.systemDefault())
        .format(formatter)
