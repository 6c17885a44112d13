/*
 * Gets the Gson that DataModule builds in its private createGson through reflection, and checks
 * its custom parsing on two model classes. Dates are parsed from start_date of Tournament in
 * several formats, and a string that matches none of them throws JsonParseException. Long fields
 * are parsed from user_id of User. A non-numeric string there becomes 0 and does not stop the rest
 * of the object from being read.
 */
package jp.lornedex.remote

import com.google.gson.Gson
import com.google.gson.JsonParseException
import jp.lornedex.remote.model.response.Tournament
import jp.lornedex.remote.model.response.User
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** DataModule's Gson (the one its clients parse with): Date and long fields. */
class DataModuleGsonTest {
    /**
     * createGson is private, so it is called reflectively on the DataModule object. Renaming that
     * method breaks this test at class setup.
     */
    private val gson: Gson = DataModule::class.java.getDeclaredMethod("createGson")
        .apply { isAccessible = true }.invoke(DataModule) as Gson

    /**
     * Parses in the JVM's default zone; the expected values for formats with no zone are built
     * this way.
     */
    private fun local(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.JAPAN).parse(text)

    private fun startDate(json: String) =
        gson.fromJson("""{"start_date": "$json"}""", Tournament::class.java).start_date

    @Test
    fun datesInEachNamedFormat() {
        // Z is UTC whatever the device's zone is
        val zone = TimeZone.getDefault()
        // With Tokyo as the default zone, a Z time read as local time would be nine hours off and
        // fail. The original zone comes back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            assertEquals(Date(Instant.parse("2024-04-01T10:20:30.123Z").toEpochMilli()), startDate("2024-04-01T10:20:30.123Z"))
        } finally {
            TimeZone.setDefault(zone)
        }
        // With no zone given, the date and time are read as local time, with milliseconds at 0.
        assertEquals(local("2024-04-01 10:20:30.000"), startDate("2024-04-01T10:20:30"))
        assertEquals(local("2024-04-01 00:00:00.000"), startDate("2024-04-01"))
        // Only a prefix has to match: a space instead of the 'T' falls through to the date-only format.
        assertEquals(local("2024-04-01 00:00:00.000"), startDate("2024-04-01 10:20:30"))
    }

    @Test(expected = JsonParseException::class)
    fun dateNoFormatAcceptsFailsTheParse() {
        // No format matches day/month/year with slashes, so the test passes only if the parse
        // throws.
        startDate("01/04/2024")
    }

    @Test
    fun longFromNumberOrNumericStringElseZero() {
        assertEquals(42L, gson.fromJson("""{"user_id": 42}""", User::class.java).userId)
        assertEquals(42L, gson.fromJson("""{"user_id": "42"}""", User::class.java).userId)
        // "abc" becomes 0 and parsing goes on: accessToken on the next line is still read.
        assertEquals(0L, gson.fromJson("""{"user_id": "abc", "access_token": "t"}""", User::class.java).userId)
        assertEquals("t", gson.fromJson("""{"user_id": "abc", "access_token": "t"}""", User::class.java).accessToken)
    }
}
