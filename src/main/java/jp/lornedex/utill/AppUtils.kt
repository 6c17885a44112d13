/*
 * Works out the account tier from values in PreferencesManager: the student flag, the premium plan
 * string and several date strings. An account is free when it is neither student, paid nor
 * temporarily paid. Temporary paid status applies only to students with an empty registration date
 * whose limit date has not passed. Each check creates a new PreferencesManager, and any parse
 * failure returns false.
 */
package jp.lornedex.utill

import android.content.Context

import java.util.Calendar
import java.util.Date

import jp.lornedex.PreferencesManager

object AppUtils {
    fun savePremiumPlan(context: Context, sdk: String) {
        PreferencesManager(context).premiumPlan = sdk
    }

    fun isStudentAccount(context: Context): Boolean {
        return PreferencesManager(context).isStudent
    }

    fun isFreeAccount(context: Context): Boolean {
        return !isStudentAccount(context) && !isPayedAccount(context) && !isTempPayedAccount(context)
    }

    /**
     * The limit day D is moved to 23:59 and compared with today at 00:00, so the result is true
     * through the whole of day D.
     */
    fun isTempPayedAccount(context: Context): Boolean {
        if (isStudentAccount(context)) {
            val premiumMyUnivasRegistDate = PreferencesManager(context).premiumMyUnivasRegistDate
            if (premiumMyUnivasRegistDate.isNullOrEmpty()) {
                val premiumRegistLimitDate = PreferencesManager(context).premiumRegistLimitDate
                var date: Date? = null
                try {
                    date = premiumRegistLimitDate.toDate("yyyy-MM-dd")
                    date?.hours = 23
                    date?.minutes = 59

                    val dateCompare = Date()
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                    cal.set(Calendar.MINUTE, 0)
                    // Milliseconds are not cleared here, so today's midnight keeps the current
                    // millisecond value.
                    cal.set(Calendar.SECOND, 0)

                    dateCompare.time = cal.time.time

                    return (dateCompare <= date!!);
                } catch (exception: Exception) {
                    return false
                }
            }
        }
        return false
    }

    /**
     * Compares today's midnight with midnight of the limit day, so the result becomes true from
     * the day after the limit. Unlike isTempPayedAccount, it does not check the student flag.
     */
    fun isExpiredTempPayedAccount(context: Context): Boolean {
        val premiumRegistLimitDate = PreferencesManager(context).premiumRegistLimitDate
        var date: Date? = null
        try {
            date = premiumRegistLimitDate.toDate("yyyy-MM-dd")
            val dateCompare = Date()
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            dateCompare.time = cal.time.time
            // If toDate returns null, the !! throws and the catch returns false.
            return (dateCompare > date!!);
        } catch (exception: Exception) {
            return false
        }
    }

    /**
     * The expiry string includes hours and minutes, so the account counts as paid until that exact
     * minute has passed.
     */
    fun isPayedAccount(context: Context): Boolean {
        val premiumExpiryDate = PreferencesManager(context).premiumExpiryDate
        var date: Date? = null
        try {
            date =
                premiumExpiryDate.toDate("yyyy-MM-dd HH:mm")

            return (Date() <= date);
        } catch (exception: Exception) {
            return false
        }
    }
}
