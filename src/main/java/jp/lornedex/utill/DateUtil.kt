/*
 * Works out the expiry text and the current validity of a purchase, identified by its SKU string,
 * from a purchase time in epoch milliseconds. getExpiryDate adds a period with Calendar in the
 * default time zone and formats it through toFormatedString. inDay instead counts whole local
 * calendar days between the purchase date and today. SKUs not listed fall through both methods:
 * getExpiryDate returns the purchase time itself and inDay returns false.
 */
package jp.lornedex.utill

import android.util.Log

import java.util.Calendar
import java.util.Date

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import org.threeten.bp.temporal.ChronoUnit

object DateUtil {

    fun getExpiryDate(purchaseTime: Long, skuId: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(purchaseTime)
        when (skuId) {
            "premiumplan_g" -> {
                //購入日から1か月後の〇〇日から次の月の〇〇日まで
                // months between the purchase date and today
                val passedDayFromPurchaseToToday = ZonedDateTime.ofInstant(Instant.ofEpochMilli(purchaseTime), ZoneId.systemDefault()).toLocalDate()
                    .until(LocalDate.now(), ChronoUnit.MONTHS)
                // until with MONTHS counts completed months. A purchase 2 months and 10 days ago
                // gives 2 and adds 3 months, which is the first monthly anniversary after today. A
                // purchase less than a month ago, or dated after today, adds one month.
                if (passedDayFromPurchaseToToday < 1) {
                    calendar.add(Calendar.MONTH, 1)
                } else {
                    calendar.add(Calendar.MONTH, passedDayFromPurchaseToToday.toInt() + 1)
                }
            }
            "1day_tickets" -> {
                // Adds exactly 24 hours to the purchase instant, not up to the end of that day.
                calendar.add(Calendar.HOUR, 24)
            }
            "7days_tickets" -> {
                calendar.add(Calendar.HOUR, 7 * 24)
            }
        }
        val expireDate =  calendar.time
        // The same formatted string is logged at debug level and then returned.
        Log.d("有効期限", expireDate.toFormatedString("yyyy-MM-dd HH:mm"))
        return expireDate.toFormatedString("yyyy-MM-dd HH:mm")
    }

    fun inDay(purchaseTime: Long, skuId: String): Boolean{
        val calendar = Calendar.getInstance()
        calendar.time = Date(purchaseTime)

        when(skuId){
            "1day_tickets" ->
            {
                // days between the purchase date and today
                val diff = ZonedDateTime.ofInstant(Instant.ofEpochMilli(purchaseTime), ZoneId.systemDefault()).toLocalDate().until(LocalDate.now(), ChronoUnit.DAYS)
                // diff counts calendar days, not 24-hour spans. A 1day ticket therefore reads true
                // only on its local purchase date, even though getExpiryDate reports 24 hours
                // later. A 7day ticket bought 6 days ago gives 6 < 7, which is true.
                if (diff < 1) {
                    return true
                }
            }
            "7days_tickets" ->
            {
                val diff = ZonedDateTime.ofInstant(Instant.ofEpochMilli(purchaseTime), ZoneId.systemDefault()).toLocalDate().until(LocalDate.now(), ChronoUnit.DAYS)
                if (diff < 7) {
                    return true
                }
            }
        }
        return false
    }
}
