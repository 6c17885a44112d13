/*
 * Tabulates each product with a purchase time and the expiry string DateUtil.getExpiryDate should
 * return, plus whether inDay counts the purchase as still inside its window. Times are converted
 * to epoch milliseconds in the system zone, the same zone the expected strings use. The product
 * name is the assertion message, so a failing row names itself.
 */
package jp.lornedex.utill

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    private val zone = ZoneId.systemDefault()
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    private fun millis(t: LocalDateTime) = t.atZone(zone).toInstant().toEpochMilli()

    /** Expiry and restore window per product: tickets by hours, the monthly plan to the next monthly date after today. */
    @Test
    fun expiryAndRestoreWindowForEachProduct() {
        // Seconds and nanos are cleared so that the millis passed in and the expected minute
        // string describe the same instant.
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val justBought = now.minusHours(1)
        // Example: bought 2 months and 3 days ago, plus 1 or 2 months is still in the past, so the
        // next monthly date after today is plus 3 months.
        val twoMonthsAgo = now.minusMonths(2).minusDays(3)
        val eightDaysAgo = now.minusDays(8)
        for ((case, expected) in listOf(
            Triple("1day_tickets", justBought, justBought.plusHours(24)) to true,
            Triple("7days_tickets", justBought, justBought.plusDays(7)) to true,
            Triple("7days_tickets", eightDaysAgo, eightDaysAgo.plusDays(7)) to false,
            Triple("1day_tickets", eightDaysAgo, eightDaysAgo.plusDays(1)) to false,
            Triple("premiumplan_g", justBought, justBought.plusMonths(1)) to false,
            Triple("premiumplan_g", twoMonthsAgo, twoMonthsAgo.plusMonths(3)) to false,
            Triple("unknown", justBought, justBought) to false,
        )) {
            val (product, bought, expiry) = case
            assertEquals(product, expiry.format(format), DateUtil.getExpiryDate(millis(bought), product))
            // inDay is true only for the tickets bought an hour ago; the monthly plan and the
            // unknown product are false here.
            assertEquals(product, expected, DateUtil.inDay(millis(bought), product))
        }
        // Epoch zero still gives a 24-hour expiry, so 0 is handled as a real time and not as
        // missing.
        assertEquals(Instant.EPOCH.atZone(zone).plusHours(24).format(format), DateUtil.getExpiryDate(0, "1day_tickets"))
    }
}
