/*
 * Calls DataModule's product, event, account and version repositories synchronously against the
 * local backend and checks the answers. Event lists are filtered, sorted and paged. Months with
 * events come back ascending, and calendar pages stay inside one month. Tournaments are listed by
 * competition, and creating a user followed by registering a device is recorded on Backend.server.
 * allPages and the calendar test use the same offset and limit loop, changing the request object
 * between calls.
 */
package jp.lornedex.remote

import jp.lornedex.Backend
import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.remote.model.request.GetEvenListRequest
import jp.lornedex.remote.model.request.GetEventCalendarRequest
import jp.lornedex.remote.model.request.RegisterDeviceRequest
import jp.lornedex.remote.model.request.SORT
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.UUID

/** The service and version clients (DataModule's repositories) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceRepositoriesTest {
    @Before
    fun pointAtStandIn() {
        Backend.server
    }

    /** Pages like SearchResultViewModel: offset += limit until the loaded count reaches lines. */
    private fun allPages(request: GetEvenListRequest): List<Archive> {
        val loaded = ArrayList<Archive>()
        do {
            val body = DataModule.productRepository.getEventList(request).execute().body()!!
            loaded.addAll(body.archives!!)
            // The loop also stops on an empty page, so it ends even if lines is more than the
            // server actually returns.
            request.offset += request.limit
        } while (loaded.size < body.lines!! && body.archives!!.isNotEmpty())
        return loaded
    }

    @Test
    fun eventListFiltersSortsAndPages() {
        val ascending = allPages(GetEvenListRequest().apply {
            competitionIds = "2"
            movieTypes = "1,2,3,4"
            contentTypes = "0"
            sort = SORT.ASC.value
            limit = 3
        })
        assertTrue(ascending.size > 3)
        // If no id repeats, no archive showed up on two pages.
        assertEquals(ascending.size, ascending.map { it.id }.toSet().size)
        for (a in ascending) {
            // competition_id is a comma-separated list, so an archive filed under several
            // competitions still matches "2".
            assertTrue(a.competition_id!!.split(",").contains("2"))
            assertTrue(a.movie_type!!.value in 1..4)
            assertEquals(ContentType.HAS_CONTENT, a.content_type)
        }
        // The order is checked across all pages at once, on the string form of start_datetime.
        assertEquals(ascending.map { it.start_datetime!! }.sorted(), ascending.map { it.start_datetime })

        val newest = DataModule.productRepository.getEventList(GetEvenListRequest().apply {
            competitionIds = "2"
            movieTypes = "1,2,3,4"
            contentTypes = "0"
            sort = SORT.DESC.value
            limit = 5
        }).execute().body()!!
        assertEquals(ascending.size, newest.lines)
        // The newest-first page of 5 must equal the ascending list's last five, reversed, compared
        // by id.
        assertEquals(ascending.takeLast(5).reversed().map { it.id }, newest.archives!!.map { it.id })
    }

    @Test
    fun datesAreAscendingMonths() {
        val dates = DataModule.eventApiRepository.getDates("2017-01-01", "2030-12-31").execute().body()!!.dates
        assertTrue(dates.isNotEmpty())
        // year * 100 + month gives a sortable key; April 2024 is 202404. If sorted().distinct()
        // equals the list, the months are strictly ascending with none repeated.
        val keys = dates.map { it.year * 100 + it.month }
        assertEquals(keys.sorted().distinct(), keys)
    }

    @Test
    fun calendarMonthPagesInStartOrder() {
        // Takes the earliest month that has events, so the calendar query below has something to
        // return.
        val first = DataModule.eventApiRepository.getDates("2017-01-01", "2030-12-31").execute().body()!!.dates.first()
        val request = GetEventCalendarRequest().apply {
            year = first.year.toString()
            month = first.month.toString()
            limit = 2
        }
        val loaded = ArrayList<Archive>()
        do {
            val body = DataModule.productRepository.getEventCalendar(request).execute().body()!!
            loaded.addAll(body.archives!!)
            request.offset += request.limit
        } while (loaded.size < body.lines!!)
        // Zero-padded prefix; year 2017 and month 3 give "2017-03-", so each loaded start_datetime
        // must fall in that month.
        val prefix = String.format(Locale.ROOT, "%04d-%02d-", first.year, first.month)
        assertTrue(loaded.isNotEmpty())
        assertTrue(loaded.all { it.start_datetime!!.startsWith(prefix) })
        assertEquals(loaded.map { it.start_datetime!! }.sorted(), loaded.map { it.start_datetime })
    }

    @Test
    fun tournamentsByCompetitionWithDates() {
        // Offsets 0 and 1 with limit 1 each return one tournament, and different ids show that the
        // offset moves. Null offset and limit on the later call return the whole list, whose size
        // must equal lines.
        val first = DataModule.productRepository.getTournamentList("1", null, 0, 1).execute().body()!!
        val second = DataModule.productRepository.getTournamentList("1", null, 1, 1).execute().body()!!
        assertTrue(first.lines!! >= 2)
        assertNotEquals(first.tournaments!![0].id, second.tournaments!![0].id)
        val all = DataModule.productRepository.getTournamentList("1", null, null, null).execute().body()!!.tournaments!!
        assertEquals(first.lines, all.size)
        for (t in all) {
            assertTrue(t.competition_ids!!.split(",").contains("1"))
            // end_date may equal start_date but must not come before it.
            assertTrue(!t.end_date!!.before(t.start_date))
            assertTrue(t.updated_at!!.after(t.end_date))
        }
    }

    @Test
    fun createUserThenRegisterDevice() {
        val uuid = UUID.randomUUID().toString()
        val response = DataModule.accountApiRepository.createUser(CreateUserRequest(uuid, null, "$uuid@anonymous.jp")).execute()
        assertTrue(response.isSuccessful)
        val user = response.body()!!
        assertNotEquals(1, user.success)
        assertTrue(user.userId > 0)
        assertTrue(user.accessToken.isNotEmpty())

        // userId is a Long and the request takes an Int, hence toInt.
        val device = RegisterDeviceRequest(uuid, "fcm-token-1", user.userId.toInt())
        assertTrue(DataModule.accountApiRepository.registerDevice(device).execute().isSuccessful)
        // Backend.server records each registered device as a map keyed by field name; last is the
        // one just sent.
        val sent = Backend.server.devices().last()
        assertEquals(user.userId.toString(), sent["user_id"])
        assertEquals("fcm-token-1", sent["fcm_token"])
        assertEquals(uuid, sent["uuid"])
    }

    @Test
    fun versionInfoIsTheAndroidMember() {
        // All three values must be the fixed ones the backend serves for this call.
        val info = DataModule.versionInfoRepository.getVersionInfo().execute().body()!!
        assertEquals("2.1.24", info.currentVersion)
        assertEquals(0, info.forceVersionUp)
        assertEquals(0, info.maintenance)
    }
}
