/*
 * Sets the premium and student preferences to dates relative to now and checks AppUtils' account
 * checks at each boundary. shifted formats the current time moved by one Calendar field, and day
 * formats a date only. status gathers four checks in a fixed order, so each step compares a single
 * list. All steps share one preference store, so each step builds on what the previous step left
 * set, and the order of writes matters.
 */
package jp.lornedex.utill

import jp.lornedex.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar

/** AppUtils' member-status rules at their date edges. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesManager(app)

    /**
     * SimpleDateFormat uses the default locale and time zone, the same zone as
     * Calendar.getInstance.
     */
    private fun shifted(field: Int, amount: Int, pattern: String) =
        SimpleDateFormat(pattern).format(Calendar.getInstance().apply { add(field, amount) }.time)

    private fun day(offset: Int) = shifted(Calendar.DATE, offset, "yyyy-MM-dd")

    /** (free, student, temp-paid, expired temp) */
    private fun status() = listOf(AppUtils.isFreeAccount(app), AppUtils.isStudentAccount(app),
        AppUtils.isTempPayedAccount(app), AppUtils.isExpiredTempPayedAccount(app))

    @Test
    fun paidUntilTheExpiryMinute() {
        // Two minutes ahead, in minute format, still counts as paid; one minute back does not.
        prefs.premiumExpiryDate = shifted(Calendar.MINUTE, 2, "yyyy-MM-dd HH:mm")
        assertEquals(true, AppUtils.isPayedAccount(app))
        assertEquals(false, AppUtils.isFreeAccount(app))
        prefs.premiumExpiryDate = shifted(Calendar.MINUTE, -1, "yyyy-MM-dd HH:mm")
        assertEquals(false, AppUtils.isPayedAccount(app))
        assertEquals(true, AppUtils.isFreeAccount(app))
        // A date-only value is not paid even thirty days ahead, and an empty string is not paid
        // either.
        prefs.premiumExpiryDate = day(30)
        assertEquals(false, AppUtils.isPayedAccount(app))
        prefs.premiumExpiryDate = ""
        assertEquals(false, AppUtils.isPayedAccount(app))
    }

    @Test
    fun temporaryPaidStudentThroughTheLimitDay() {
        // Defaults: free, not a student, and no temporary dates.
        assertEquals(listOf(true, false, false, false), status())
        prefs.isStudent = true
        assertEquals(listOf(false, true, false, false), status())
        // A limit day of today still counts as temporarily paid; yesterday counts as expired.
        prefs.premiumRegistLimitDate = day(0)
        assertEquals(listOf(false, true, true, false), status())
        prefs.premiumRegistLimitDate = day(-1)
        assertEquals(listOf(false, true, false, true), status())
        prefs.premiumRegistLimitDate = day(1)
        // A registration date set alongside a future limit clears both temporary states.
        prefs.premiumMyUnivasRegistDate = day(-3)
        assertEquals(listOf(false, true, false, false), status())
        prefs.premiumMyUnivasRegistDate = ""
        prefs.isStudent = false
        assertEquals(listOf(true, false, false, false), status())
        // Expiry of the temporary state is reported for a non-student too, while the account stays
        // free.
        prefs.premiumRegistLimitDate = day(-1)
        assertEquals(listOf(true, false, false, true), status())
    }
}
