/*
 * String and Date extensions wrapped around SimpleDateFormat, used by the binding adapters and
 * DateUtil. Each call builds a new formatter. Parsing through toDate uses the device's default
 * locale, while toFormatedString formats with Locale.JAPAN unless another locale is passed.
 */
package jp.lornedex.utill

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
internal fun String.stringToFullDateTime(): Date? {
    return this.toDate("yyyy-MM-dd HH:mm:ss")
}
internal fun String.toFullDate(): Date? {
    return this.toDate("yyyy-MM-dd")
}

/**
 * Both the parse and the format use the default locale and time zone, because no locale is passed
 * here.
 */
internal fun String.toFormatDateString(fromPattern: String, toPattern: String): String {
    val sdf = SimpleDateFormat(fromPattern)
    val date = sdf.parse(this)
    return SimpleDateFormat(toPattern).format(date)
}


/**
 * Compares the two dates by their "yyyy-MM-dd" text, so any two times on the same local day match;
 * a null argument gives false.
 */
internal fun Date.isSameDate(date: Date?): Boolean {
    return this.toFormatedString("yyyy-MM-dd") == date?.toFormatedString("yyyy-MM-dd")
}

internal fun Date.addDays(days: Int): Date {
    return this.add(Calendar.DATE, days)
}

/**
 * SimpleDateFormat.parse(String) throws ParseException for text it cannot parse, rather than
 * returning null.
 */
internal fun String.toDate(pattern: String): Date? {
    val sdf = SimpleDateFormat(pattern)
    return sdf.parse(this)
}

@SuppressLint("SimpleDateFormat")
internal fun Date.toFormatedString(pattern: String = "yyyy-MM-dd", locale: Locale = Locale.JAPAN): String {
    val sdf = SimpleDateFormat(pattern, locale)
    return sdf.format(this)
}

internal fun Date.toJapanseDate(): String {
    return SimpleDateFormat("yyyy年MM月dd日 (E)", Locale.JAPAN).format(this)
}

internal fun Date.toJapanseDateTime(): String {
    return SimpleDateFormat("yyyy年MM月dd日 (E) HH:mm", Locale.JAPAN).format(this)
}


/**
 * The cutoff is now minus 168 hours. Dates strictly after it, including future dates, count as
 * within a week.
 */
internal fun Date.isWithInAWeek(): Boolean {
    val weekDate = Calendar.getInstance().also {
        it.add(
            Calendar.HOUR,
            -168
        )
    }

    return this > weekDate.time
}

/**
 * Works on a fresh Calendar set from this Date, so the receiver is not modified and a new Date is
 * returned.
 */
internal fun Date.add(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance().also {
        it.time = this
        it.add(field, amount)
    }
    return calendar.time
}
