/*
 * Drives the main screen's calendar tab under Robolectric against Backend.server and checks
 * several things: the month tabs, which tab is chosen by default, the error dialogs, the month
 * lists, paging, and the favourite stars. Each test opens the screen through openCalendarTab,
 * which builds MainActivity (optionally with deep-link extras) and selects nav2. It then reaches
 * into CalendarFragment and its child CalendarListFragment through their bindings. serverDates
 * reads the month list straight from the repository, so expected values come from the same data
 * the screen shows. waitForMain and settle pace the main looper between steps, and @After puts
 * back any lornedex.serviceUrl a test changed.
 */
package jp.lornedex.calendar

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.DateModel
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.calendar.CalendarFragment
import jp.lornedex.ui.calendar.CalendarListAdapter
import jp.lornedex.ui.calendar.CalendarListFragment
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.visibleTexts
import jp.lornedex.waitForMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.util.Calendar

/** The Calendar tab of the main screen (nav2): month tabs and month lists, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStandIn() {
        // Evaluated only for its initialisation side effect, so the server exists before the
        // activity makes its first request.
        Backend.server
        // past the app's one-time forced logout, which would close the main screen on its first resume
        PreferencesManager(app).isForceLogout202411 = true
        // the framework's clock (DateUtils.isToday) at the real date, as the app's own calls see it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @After
    fun restoreServiceUrl() {
        // Some tests point lornedex.serviceUrl at a failing address and leave it there; resetting
        // it after each test keeps the next test's requests reaching Backend.server.
        System.setProperty("lornedex.serviceUrl", Backend.server.serviceUrl())
    }

    /**
     * Fetches every month from the fixed start date to one year after today; %tF formats a
     * Calendar as yyyy-MM-dd. The !! makes a failed response fail the test here rather than at a
     * later assert.
     */
    private fun serverDates(): List<DateModel> {
        val to = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        return DataModule.eventApiRepository
            .getDates("2017-01-01", "%tF".format(to)).execute().body()!!.dates
    }

    /** Starts the main screen (a deep link into the calendar when [ref] = year, month, day) and taps nav2. */
    private fun openCalendarTab(vararg ref: Int): Pair<MainActivity, CalendarFragment> {
        // With ref given, the intent carries the calendar link, the deep-link flag and year and
        // month as String extras; day is added only when a third value is passed.
        val intent = MainActivity.createIntent(app)
        if (ref.isNotEmpty()) {
            intent.data = Uri.parse("univas-plus-app://action/calendar")
            intent.putExtra("is_deep_link_flag", true)
            intent.putExtra("year", ref[0].toString()).putExtra("month", ref[1].toString())
            if (ref.size > 2) intent.putExtra("day", ref[2].toString())
        }
        // setup() creates, starts and resumes the activity, so it is resumed before the bottom
        // item is switched.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Selecting nav2 moves the main pager to page 1, which getFragment(1) expects to hold the
        // CalendarFragment.
        activity.binding.bottomNavigation.selectedItemId = R.id.nav2
        val calendar = activity.getFragment(1) as CalendarFragment
        // Waits until the pager shows the calendar page and the month tabs have been built from
        // the dates response.
        waitForMain { activity.binding.pager.currentItem == 1 && calendar.binding.tabLayout.tabCount > 0 }
        settle(800) // the default tab is applied 500 ms after the tabs
        return activity to calendar
    }

    private fun monthList(calendar: CalendarFragment, position: Int): CalendarListFragment {
        // The list fragment is found by the tag "f" plus its position, the tag form
        // FragmentStateAdapter uses when item ids equal positions.
        waitForMain { calendar.childFragmentManager.findFragmentByTag("f$position")?.isResumed == true }
        val list = calendar.childFragmentManager.findFragmentByTag("f$position") as CalendarListFragment
        // More than one item means at least one game row has arrived besides the ad footer, which
        // is always the last item.
        waitForMain { (list.binding.rcvCalendar.adapter?.itemCount ?: 0) > 1 }
        settle(300)
        return list
    }

    private fun adapterOf(list: CalendarListFragment) = list.binding.rcvCalendar.adapter as CalendarListAdapter

    /**
     * Scrolls the row to the top so RecyclerView binds it, then waits for its view holder; a row
     * far off screen has no holder until it is scrolled into view.
     */
    private fun rowView(list: CalendarListFragment, position: Int): View {
        val rcv = list.binding.rcvCalendar
        (rcv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        waitForMain { rcv.findViewHolderForAdapterPosition(position) != null }
        return rcv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Tab labels live in each tab's custom view; id picks the month or the year TextView.
     */
    private fun tabText(calendar: CalendarFragment, i: Int, id: Int) =
        calendar.binding.tabLayout.getTabAt(i)!!.customView!!.findViewById<TextView>(id)

    /**
     * Reads the private mListener by reflection and calls onRefresh directly, which runs the
     * fragment's refresh as a pull would, without a drag gesture.
     */
    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun showingDialogWith(text: String): AlertDialog {
        // Picks the most recent AlertDialog still showing whose visible texts include text; the
        // lambda runs again on each wait, so a dialog that appears later is still found.
        val find = {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && it.window!!.decorView.visibleTexts().contains(text) }
        }
        try {
            waitForMain { find() != null }
        } catch (e: AssertionError) {
            // On timeout, the failure lists every shown dialog with its class, showing state and
            // texts, so a wrong or already closed dialog shows up in the report.
            throw AssertionError("no dialog with $text: " + ShadowDialog.getShownDialogs().map { "${it.javaClass} ${it.isShowing} ${it.window?.decorView?.visibleTexts()}" })
        }
        return find()!!
    }

    @Test
    fun monthTabsFromTheCalendarTab() {
        // hanako is a student member: not a free account, so the multi-view button may show
        val (token, entityId) = DataModule.myUnivasApiRepository.loginSiwa("000456.apple.hanako").execute()
            .headers().let { it["token"]!! to it["entity_id"]!! }
        // The token and entity id come from the login response headers and are stored before the
        // activity starts, so the screen opens signed in.
        PreferencesManager(app).apply { setToken(token); setEntityId(entityId) }

        val (activity, calendar) = openCalendarTab()
        val dates = serverDates()
        val tabs = calendar.binding.tabLayout
        // There is one tab per server month, in the server's order.
        assertEquals(dates.size, tabs.tabCount)
        for (i in dates.indices) {
            assertEquals("${dates[i].month}月", tabText(calendar, i, R.id.txt_month).text.toString())
            assertEquals(dates[i].year.toString(), tabText(calendar, i, R.id.txt_year).text.toString())
            // A tab shows the year label only if it is the first tab or its year differs from the
            // tab before it.
            val firstOfYear = i == 0 || dates[i - 1].year != dates[i].year
            assertEquals(firstOfYear, tabText(calendar, i, R.id.txt_year).visibility == View.VISIBLE)
        }
        // default: this month, or the nearest earlier month
        val now = Calendar.getInstance()
        // Year and month become one comparable number, year*100 + month, with + 1 because
        // Calendar.MONTH is zero-based. For March of year Y this gives Y*100 + 3, and indexOfLast
        // picks the last server month not after it; if every month were later, it would give -1.
        val nowKey = now[Calendar.YEAR] * 100 + now[Calendar.MONTH] + 1
        val expected = dates.indexOfLast { it.year * 100 + it.month <= nowKey }
        // defaultPosition, the pager and the tab strip must all agree on the same index.
        assertEquals(expected, calendar.defaultPosition)
        assertEquals(expected, calendar.binding.pager.currentItem)
        assertEquals(expected, tabs.selectedTabPosition)

        // a touch on the extra view hides it
        val t = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at (5, 5) is dispatched with no matching up event; the down alone
        // must hide the view.
        calendar.binding.viewExtra.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(View.GONE, calendar.binding.viewExtra.visibility)

        // multi-view button: a paying/student member with live games on air
        waitForMain { calendar.binding.gamesChangeButton.visibility == View.VISIBLE }
        // Drains any intents started earlier, so the next one read is the one the button click
        // starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        calendar.binding.gamesChangeButton.performClick()
        assertEquals(MultiViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun datesErrorShowsDialogAndNoConnectionOffersRetry() {
        val (_, calendar) = openCalendarTab()
        // The current adapter is kept so the test can detect the reload: a successful retry
        // installs a new pager adapter.
        val before = calendar.binding.pager.adapter

        // HTTP error: api_fail dialog
        System.setProperty("lornedex.serviceUrl", Backend.server.serviceUrl() + "missing/")
        pullToRefresh(calendar.binding.swipeRefresh)
        val error = showingDialogWith(app.getString(R.string.api_fail))
        error.dismiss()

        // no connection: retry dialog; retry reloads the months
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("lornedex.serviceUrl", "http://127.0.0.1:$closedPort/service/")
        pullToRefresh(calendar.binding.swipeRefresh)
        val retry = showingDialogWith(app.getString(R.string.message_network_error))
        // The refresh spinner must stop even though the load failed.
        assertFalse(calendar.binding.swipeRefresh.isRefreshing)
        // The URL is restored before the retry, so the repeated request reaches Backend.server.
        System.setProperty("lornedex.serviceUrl", Backend.server.serviceUrl())
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // !== compares identity: the retry must install a new adapter rather than update the old
        // one.
        waitForMain { calendar.binding.pager.adapter !== before }
        assertNotSame(before, calendar.binding.pager.adapter)
        assertEquals(serverDates().size, calendar.binding.tabLayout.tabCount)
    }

    @Test
    fun defaultTabIsTheReferenceMonthElseTheNearestEarlierElseTheLast() {
        val dates = serverDates()
        // A month from the middle of the list, so the first-tab and last-tab fallbacks cannot make
        // the check pass by chance.
        val present = dates[dates.size / 2]
        val (_, onRef) = openCalendarTab(present.year, present.month)
        assertEquals(dates.indexOf(present), onRef.binding.pager.currentItem)

        // a month without games: the nearest earlier one
        val gap = dates.indices.first { i -> i > 0 && dates[i].year * 12 + dates[i].month - (dates[i - 1].year * 12 + dates[i - 1].month) > 1 }
        // Calendar.set takes a zero-based month, so month - 2 is the month just before dates[gap],
        // e.g. zero-based 4 (month 5) for month 6. For January, -1 rolls back to December of the
        // year before.
        val missing = Calendar.getInstance().apply { set(dates[gap].year, dates[gap].month - 2, 1) }
        val (_, onGap) = openCalendarTab(missing[Calendar.YEAR], missing[Calendar.MONTH] + 1)
        // The expected tab is the one just before the gap, the nearest earlier month with games.
        assertEquals(gap - 1, onGap.binding.pager.currentItem)

        // before every month: the last
        val (_, before) = openCalendarTab(2016, 12)
        assertEquals(dates.size - 1, before.binding.pager.currentItem)
    }

    @Test
    fun monthListFromTheCalendarTab() {
        // the deep link's day (2026/11/20) in a past month: the list opens at that day's first game
        val (_, calendar) = openCalendarTab(2026, 11, 20)
        // The year and month of the link choose the tab; its index must match that month's place
        // in the server list.
        val position = calendar.binding.pager.currentItem
        assertEquals(serverDates().indexOfFirst { it.year == 2026 && it.month == 11 }, position)
        val list = monthList(calendar, position)
        // eventListResponse holds the month's games in list order, and adapter positions line up
        // with it, as the row checks below rely on.
        val events = adapterOf(list).viewModel.eventListResponse.value!!
        val rcv = list.binding.rcvCalendar
        val first = (rcv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Start times are strings compared lexically; in the yyyy-MM-dd form that orders by date,
        // so the expected top row is the first game on or after the linked day.
        assertEquals(events.indexOfFirst { it.start_datetime!! >= "2026-11-20" }, first)

        // rows: day header on the first game of a day, icon, status label, date text
        for (i in first..first + 3) {
            val row = rowView(list, i)
            // Two rows share a day when their first ten characters, the date part of the start
            // time, are equal.
            val sameDay = events[i].start_datetime!!.take(10) == events[i - 1].start_datetime!!.take(10)
            // A repeated day keeps the header's space but hides it (INVISIBLE, not GONE).
            assertEquals(if (sameDay) View.INVISIBLE else View.VISIBLE, row.findViewById<View>(R.id.view_date).visibility)
            if (!sameDay) {
                // The day label is characters 8 and 9 of the start time with any leading zero
                // removed, e.g. 05 shows as 5.
                assertEquals(events[i].start_datetime!!.substring(8, 10).trimStart('0'),
                    row.findViewById<TextView>(R.id.txt_day).text.toString())
                // a past day: not marked as today
                assertEquals(ContextCompat.getColor(app, R.color.white), row.findViewById<TextView>(R.id.txt_day).currentTextColor)
            }
            val texts = row.visibleTexts()
            // The date text starts with the four-digit year followed by 年.
            assertTrue(texts.toString(), texts.any { it.startsWith(events[i].start_datetime!!.take(4) + "年") })
            assertTrue(texts.contains(events[i].game_name))
        }
        // the last row is the ad footer
        assertEquals(CalendarListAdapter.ITEM_VIEW_TYPE_AD_FOOTER, adapterOf(list).getItemViewType(adapterOf(list).itemCount - 1))

        // a tap on a single-camera game opens the native game detail in the tab
        rowView(list, first).performClick()
        // The tap's fragment transaction runs on the main looper, so settle lets it commit before
        // the container is read.
        settle(300)
        val detail = calendar.childFragmentManager.findFragmentById(R.id.container)
        assertTrue(detail is GameDetailFragment)
    }

    @Test
    fun monthListPagesToTheEndAndAMultiAngleGameOpensTheWebDetail() {
        val (_, calendar) = openCalendarTab(2026, 12, 1)
        val list = monthList(calendar, calendar.binding.pager.currentItem)
        val viewModel = adapterOf(list).viewModel
        // Requesting with limit 1 still returns lines, the month's total count of games.
        val lines = DataModule.productRepository.getEventCalendar(
            jp.lornedex.remote.model.request.GetEventCalendarRequest().apply { year = "2026"; month = "12"; limit = 1 }
        ).execute().body()!!.lines!!
        // The month must hold more than two pages of games, so paging runs at least twice.
        assertTrue(lines > 2 * viewModel.getEventCalendarRequest.limit)
        // Each pass scrolls to the last adapter item, which loads the next page, then waits for
        // archives to grow; isFullData ends the loop once the last page is in.
        while (!viewModel.isFullData) {
            val loaded = viewModel.archives.size
            list.binding.rcvCalendar.scrollToPosition(adapterOf(list).itemCount - 1)
            waitForMain { viewModel.archives.size > loaded }
        }
        // Every game must be loaded, no id loaded twice, and the adapter must hold them plus the
        // ad footer.
        assertEquals(lines, viewModel.archives.size)
        assertEquals(lines, viewModel.archives.map { it.id }.toSet().size)
        assertEquals(lines + 1, adapterOf(list).itemCount)

        // the day header of today's (or the next) games is marked only when it is today
        val today = "%tF".format(Calendar.getInstance())
        // next is the first game today or later; the header of its day and of the day before it
        // are checked. If there is none, next is -1 and the filter drops both indexes.
        val next = viewModel.archives.indexOfFirst { it.start_datetime!! >= today }
        val days = viewModel.archives.map { it.start_datetime!!.take(10) }
        // days.indexOf finds the first row of each day, the row that carries the header.
        val headers = listOf(next - 1, next).filter { it >= 0 }.map { days.indexOf(days[it]) }
        for (i in headers) {
            val isToday = viewModel.archives[i].start_datetime!!.startsWith(today)
            val day = rowView(list, i).findViewById<TextView>(R.id.txt_day)
            assertEquals(ContextCompat.getColor(app, if (isToday) R.color.blue_3 else R.color.white), day.currentTextColor)
        }

        // The first game with multi_angle 1; the month is expected to have one, or the index is
        // -1.
        val multiAngle = viewModel.archives.indexOfFirst { it.multi_angle == 1 }
        rowView(list, multiAngle).performClick()
        settle(300)
        assertTrue(calendar.childFragmentManager.findFragmentById(R.id.container) is GameDetailWebViewFragment)
    }

    @Test
    fun linkedLaterDayWinsOverEarlierUpcomingGamesAndAGameWithoutStartIsListed() {
        // a later month: every game is upcoming, the link's day is not the first
        val (_, calendar) = openCalendarTab(2027, 1, 9)
        val list = monthList(calendar, calendar.binding.pager.currentItem)
        val viewModel = adapterOf(list).viewModel
        val events = viewModel.eventListResponse.value!!
        val first = (list.binding.rcvCalendar.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // In a month where every game is upcoming, the list still opens at the linked day rather
        // than at the month's first game.
        assertEquals(events.indexOfFirst { it.start_datetime!! >= "2027-01-09" }, first)

        // a game listed without a start time counts as now
        viewModel.eventListResponse.value = listOf(Gson().fromJson("""{"id":1,"game_name":"TBD"}""", Archive::class.java)) + events
        settle(300)
        // The count grows by the injected game plus the ad footer: events.size + 2.
        assertEquals(events.size + 2, adapterOf(list).itemCount)
    }

    @Test
    fun starMarksGamesOfAFavouriteCompetition() {
        val (_, calendar) = openCalendarTab(2026, 11, 1)
        val list = monthList(calendar, calendar.binding.pager.currentItem)
        // Lets the first screen's rows finish binding before the favourites change, so only rows
        // bound afterwards can read them.
        settle(1_000)
        // favourites as the app stores them; rows read them when they are bound (those below the first screen)
        PreferencesManager(app).favoriteCompetitionsJson = """[{"id":"3","name":"バスケットボール","name_eng":"Basketball"}]"""
        val events = adapterOf(list).viewModel.eventListResponse.value!!
        // Position 8 onward is taken as below the first screen; games whose competition_id lists
        // several ids with commas are left out.
        val single = (8 until events.size).filter { !events[it].competition_id!!.contains(",") }
        // The month must have both a game of competition 3 and a game of another competition, so
        // the loop checks both outcomes.
        assertTrue(single.any { events[it].competition_id == "3" } && single.any { events[it].competition_id != "3" })
        for (i in single) {
            val star = rowView(list, i).findViewById<View>(R.id.view_favorite).visibility
            // The failure message carries the competition id and the stored JSON to show which
            // case went wrong.
            assertEquals(events[i].competition_id + " " + PreferencesManager(app).favoriteCompetitionsJson,
                if (events[i].competition_id == "3") View.VISIBLE else View.INVISIBLE, star)
        }
    }
}
