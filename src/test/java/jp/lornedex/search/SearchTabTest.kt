/*
 * Drives the Search tab of MainActivity under Robolectric as a guest against the local backend,
 * checking both what the screens show and the query strings that reach Backend.server. Navigation
 * runs through SearchFragment's child fragment manager, and top() is whichever fragment was added
 * last. A result screen holds an archive page and a posted page, and its filter sheet opens
 * pickers that write their choice back to the sheet. Most checks first mark the server's request
 * log and then parse only the requests sent after the mark, because the backend is shared across
 * tests. The recreate tests host SearchFragment alone in a plain activity and recreate it to check
 * restored state and leftover observers.
 */
package jp.lornedex.search

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.internal.SafeIterableMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.settle
import jp.lornedex.waitForMain
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.filteryear.FilterPremiumFragment
import jp.lornedex.ui.search.filteryear.FilterYearFragment
import jp.lornedex.ui.search.searchcompetition.SearchCompetitionFragment
import jp.lornedex.ui.search.searchfilter.SearchFilterBottomSheetFragment
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.search.searchresult.SearchVideoListFragment
import jp.lornedex.ui.search.searchsort.SearchSortBottomSheetFragment
import jp.lornedex.ui.search.searchuniversity.PrefectureListFragment
import jp.lornedex.ui.search.searchuniversity.RegionListFragment
import jp.lornedex.ui.search.searchuniversity.UniversityListFragment
import jp.lornedex.ui.search.tournament.TournamentListFragment
import jp.lornedex.ui.search.videotype.VideoTypeListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.Calendar
import java.util.concurrent.Executors

/** The Search tab (nav3) of the main screen, against the backend stand-in, as a guest. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    private lateinit var main: MainActivity
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var search: SearchFragment

    @Before
    fun openSearchTab() {
        // Written before MainActivity is built, so the activity finds them already in place when
        // it starts.
        PreferencesManager(RuntimeEnvironment.getApplication()).apply { skipLogin = true; isForceLogout202411 = true }
        Backend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Selecting nav3 switches to the Search tab. getFragment(2), the third tab, then holds the
        // SearchFragment.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav3
        settle(500)
        search = main.getFragment(2) as SearchFragment
    }

    /**
     * The newest child fragment, which is the screen on top while screens are added one over
     * another.
     */
    private fun top(): Fragment = search.childFragmentManager.fragments.last()
    /**
     * Found by tag, so it returns one result screen even if a second exists. The recreate test
     * checks that only one does.
     */
    private fun result() = search.childFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment
    /**
     * single throws unless exactly one page matches, so a result screen must hold one archive page
     * and one posted page.
     */
    private fun page(r: SearchResultFragment, archive: Boolean) = r.childFragmentManager.fragments
        .filterIsInstance<SearchVideoListFragment>().single { it.isSelectingArchiveMovieTab() == archive }
    /**
     * last picks the newest sheet if an older one is still held by the manager.
     */
    private fun filterSheet(r: SearchResultFragment) =
        r.childFragmentManager.fragments.filterIsInstance<SearchFilterBottomSheetFragment>().last()

    /**
     * performClick runs synchronously. settle then lets the main looper run the posted work, 500
     * ms by default.
     */
    private fun click(v: View, ms: Long = 500) { v.performClick(); settle(ms) }
    /**
     * Waits until the adapter has the row, scrolls to it, then waits for a bound view holder,
     * because rows off screen have none.
     */
    private fun RecyclerView.row(i: Int): View {
        waitForMain { adapter!!.itemCount > i }
        scrollToPosition(i)
        waitForMain { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun RecyclerView.clickRow(i: Int) = click(row(i))
    private fun RecyclerView.rowText(i: Int): String {
        // Every list read through this helper must have a txt_name text view in its rows; any
        // other list throws here.
        return row(i).findViewById<android.widget.TextView>(R.id.txt_name).text.toString()
    }

    /**
     * The search tab on its own in a host activity, which [recreateHost] recreates as the system does (not
     * MainActivity: the settings tab's forever observers of app-wide flags would outlive it into later tests).
     */
    private fun searchInHost() {
        // setup brings the host to resumed first. commitNow then adds the fragment and creates it
        // at once, so search can be read on the next line.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, SearchFragment()).commitNow()
        search = host.get().supportFragmentManager.fragments.single() as SearchFragment
        settle(500)
    }
    /** Recreates the host (e.g. on a night-mode switch): fragments come back from their saved state, view models live on. */
    private fun recreateHost() {
        // recreate destroys and rebuilds the activity, so the old SearchFragment is gone and
        // search is looked up again.
        host.recreate(); settle()
        search = host.get().supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }
    /** How many observers [data] holds: a view left behind that still observes counts as one too many. */
    private fun observers(data: LiveData<*>) =
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(data) as SafeIterableMap<*, *>).size()

    /**
     * The number of requests logged so far. sent drops that many entries, keeps requests whose
     * path ends in "/path" and turns each query into a decoded map. A request with no query gives
     * an empty map; "...eventlist?sort=desc&limit=20" gives {sort=desc, limit=20}.
     */
    private fun mark() = Backend.server.requests().size
    /** Query parameters of the requests to `path` sent since [mark]. */
    private fun sent(mark: Int, path: String) = Backend.server.requests().drop(mark)
        .filter { it.substringBefore('?').endsWith("/$path") }
        .map { uri -> uri.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") } }
    private fun query(m: Int, posted: Boolean): Map<String, String> {
        // A result screen sends two eventlist requests: the posted tab's with movie_types 5 and
        // the archive tab's with anything else. This waits for the kind asked for and returns the
        // latest one.
        waitForMain { sent(m, "media/eventlist").any { (it["movie_types"] == "5") == posted } }
        return sent(m, "media/eventlist").last { (it["movie_types"] == "5") == posted }
    }
    private fun archiveQuery(m: Int) = query(m, false)
    private fun postedQuery(m: Int) = query(m, true)
    /** The "by competition" screen on top, once the server's competitions are in. */
    private fun competitions() = (top() as SearchCompetitionFragment).also { c -> waitForMain { c.viewModel.competitions.isNotEmpty() } }

    /** Opens results for the competition named [name] from "by competition". */
    private fun openResultsFor(name: String): SearchResultFragment {
        click(search.binding.viewCompetition)
        val comp = competitions()
        val row = comp.viewModel.competitions.indexOfFirst { it.name == name }
        comp.binding.rcvFavoriteCompetition.clickRow(row)
        return result()
    }

    @Test
    fun searchTopOpensByCompetitionAndByUniversity() {
        assertTrue(search.binding.adManagerAdView.isShown)
        click(search.binding.viewCompetition)
        assertTrue(top() is SearchCompetitionFragment)
        click((top() as SearchCompetitionFragment).binding.viewHeader.btnBack)
        // The back button pops the competition screen, leaving the back stack empty.
        assertEquals(0, search.childFragmentManager.backStackEntryCount)
        click(search.binding.viewUniversity)
        assertTrue(top() is RegionListFragment)
    }

    @Test
    fun byCompetitionListsByKanaAndOpensResults() {
        click(search.binding.viewCompetition)
        val comp = competitions()
        val kana = comp.viewModel.competitions.map { it.nameKana.orEmpty() }
        // The backend serves 16 competitions, listed in nameKana order, where a null nameKana
        // sorts as an empty string.
        assertEquals(16, kana.size)
        assertEquals(kana.sorted(), kana)
        val rcv = comp.binding.rcvFavoriteCompetition
        assertEquals("アメリカンフットボール", rcv.rowText(0))

        val m = mark()
        val row = comp.viewModel.competitions.indexOfFirst { it.name == "陸上競技" }
        rcv.clickRow(row)
        // The tapped competition's id reaches the archive query as competition_ids.
        assertEquals("1", archiveQuery(m)["competition_ids"])

        // "all" opens results with the search top's own (empty) conditions
        click(result().binding.viewHeader.btnBack)
        val m2 = mark()
        // txtAll opens results with no competition, so the query has no competition_ids key at
        // all.
        click(comp.binding.txtAll)
        assertTrue(top() is SearchResultFragment)
        assertNull(archiveQuery(m2)["competition_ids"])
    }

    @Test
    fun byUniversityGoesRegionPrefectureUniversityAndSearchesByKeyword() {
        click(search.binding.viewUniversity)
        val region = top() as RegionListFragment
        val regions = region.binding.rcvRegionList
        // Walks 8 regions, picks index 2, then prefecture index 5, then the first of 5
        // universities.
        assertEquals(8, regions.adapter!!.itemCount)
        assertEquals("関東", regions.rowText(2))
        regions.clickRow(2)
        val pref = top() as PrefectureListFragment
        assertEquals("関東", pref.binding.txtRegionName.text.toString())
        val prefs = pref.binding.rcvPrefectureList
        assertEquals(7, prefs.adapter!!.itemCount)
        assertEquals("東京都", prefs.rowText(5))
        prefs.clickRow(5)
        val univ = top() as UniversityListFragment
        assertEquals("関東 / 東京都", univ.binding.txtRegionPrefectureName.text.toString())
        val univs = univ.binding.rcvUniversityList
        waitForMain { univs.adapter!!.itemCount > 0 }
        assertEquals(5, univs.adapter!!.itemCount)
        val first = univs.rowText(0)
        val m = mark()
        univs.clickRow(0)
        val r = result()
        val id = archiveQuery(m)["univercity_entity_ids"]!!
        // The chosen university's id goes out as univercity_entity_ids, spelled as the query
        // expects. The backend's university ids start with 3000.
        assertTrue(id.startsWith("3000"))

        // keyword search over the server's universities, from the region screen
        click(r.binding.viewHeader.btnBack)
        univ.binding.viewHeader.btnBack.performClick(); settle()
        assertEquals(0, search.childFragmentManager.backStackEntryCount)
        click(search.binding.viewUniversity)
        val region2 = top() as RegionListFragment
        region2.binding.editKeyWord.setText(first)
        // IME_ACTION_SEARCH runs the search the way the keyboard's search key would.
        region2.binding.editKeyWord.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitForMain { region2.binding.rcvUniversityList.isShown }
        assertEquals(first, region2.binding.rcvUniversityList.rowText(0))
        region2.binding.editKeyWord.setText("該当なしの語")
        region2.binding.editKeyWord.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // A keyword that matches no university shows the empty text instead of the list.
        waitForMain { region2.binding.txtEmptyUniversity.isShown }
    }

    @Test
    fun resultsShowBothTabsOpenDetailRefreshAndReturnWhenEmpty() {
        val m = mark()
        val r = openResultsFor("サッカー")
        // The complete first archive query for soccer: newest first, archive movie types 0 to 3,
        // both content types, first page of 20.
        assertEquals(mapOf("app_id" to "lornedex", "competition_ids" to "2", "sort" to "desc", "movie_types" to "0,1,2,3",
            "content_types" to "0,1", "offset" to "0", "limit" to "20"), archiveQuery(m))
        assertEquals("5", postedQuery(m)["movie_types"])
        assertEquals("0,1", postedQuery(m)["content_types"])
        val archive = page(r, true)
        waitForMain { archive.viewModel.eventListResponse.value != null }
        val total = archive.viewModel.totalItem
        assertTrue(total > 0)
        // The count shown above the tabs is the archive page's totalItem.
        assertEquals(total.toString(), r.binding.txtResultCount.text.toString())

        // pull to refresh asks the first page again
        val m2 = mark()
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called the way a pull would call it.
        val swipe = archive.binding.swipeRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        // A refresh starts over at offset 0.
        assertEquals("0", archiveQuery(m2)["offset"])

        // a row opens the game detail for that event
        val event = archive.viewModel.eventListResponse.value!![0]
        archive.binding.rcvSearchResult.clickRow(0)
        // An event with multi_angle 1 opens the web view detail, and any other value opens the
        // native detail.
        assertTrue(if (event.multi_angle == 1) top() is GameDetailWebViewFragment else top() is GameDetailFragment)
        // Pops the detail so the result screen is on top again before its tab is tapped.
        search.childFragmentManager.popBackStack(); settle()

        // soccer has no posted videos: the posted tab shows 0 and the empty view, which returns to the search top
        click(r.binding.btnTabPostedVideo)
        val posted = page(r, false)
        waitForMain { posted.viewModel.eventListResponse.value != null }
        assertEquals("0", r.binding.txtResultCount.text.toString())
        assertTrue(posted.binding.viewEmptyMatch.isShown)
        // The empty view belongs to the posted page only; the archive page, which has results,
        // must not show it.
        assertFalse(archive.binding.viewEmptyMatch.visibility == View.VISIBLE)
        click(posted.binding.btnReturnSearch)
        // btnReturnSearch pops every child fragment, back to the search top.
        assertEquals(0, search.childFragmentManager.fragments.size)
    }

    /** movie_types / content_types sent for each video-type choice, on each tab. */
    @Test
    fun movieAndContentTypesPerVideoTypeAndTab() {
        click(search.binding.viewCompetition)
        click((top() as SearchCompetitionFragment).binding.txtAll)
        val r = result()
        // Each pair is the archive movie_types and content_types expected for that choice. The
        // posted tab keeps 5 and 0,1 whatever the choice.
        for ((choice, archive) in listOf(
            MovieTypeFilter.ALL to ("0,1,2,3" to "0,1"),
            MovieTypeFilter.MISSED to ("3" to "0"),
            MovieTypeFilter.FULL_MATCH to ("4" to "0"),
            MovieTypeFilter.HIGHLIGHT to ("2" to "0"),
            MovieTypeFilter.SPECIAL to ("1,2,3" to "1"),
        )) {
            click(r.binding.btnFilter)
            // filterSheet(r) is looked up on each pass instead of kept, so the sheet that
            // btnFilter just opened is the one used.
            click(filterSheet(r).binding.viewVideoType)
            val picker = top() as VideoTypeListFragment
            val b = picker.binding
            click(when (choice) {
                MovieTypeFilter.ALL -> b.txtAll
                MovieTypeFilter.MISSED -> b.txtMovieTypeMissed
                MovieTypeFilter.FULL_MATCH -> b.txtMovieTypeFullMatch
                MovieTypeFilter.HIGHLIGHT -> b.txtMovieTypeHighlight
                MovieTypeFilter.SPECIAL -> b.txtMovieTypeSpecial
            })
            val m = mark()
            click(filterSheet(r).binding.btnDoFilter)
            // choice.name is the failure message, naming the choice that sent the wrong types.
            assertEquals(choice.name, archive, archiveQuery(m).let { it["movie_types"] to it["content_types"] })
            assertEquals(choice.name, "5" to "0,1", postedQuery(m).let { it["movie_types"] to it["content_types"] })
        }
    }

    @Test
    fun filterSheetAppliesEachPickerThenClearsAll() {
        val r = openResultsFor("サッカー")
        click(r.binding.btnFilter)
        // competition from the filter
        click(filterSheet(r).binding.viewCompetition)
        val comp = competitions()
        comp.binding.rcvFavoriteCompetition.clickRow(comp.viewModel.competitions.indexOfFirst { it.name == "陸上競技" })
        assertEquals("陸上競技", filterSheet(r).binding.txtCompetitionName.text.toString())
        // university from the filter: region -> prefecture -> university, back to the sheet
        click(filterSheet(r).binding.viewUniversity)
        (top() as RegionListFragment).binding.rcvRegionList.clickRow(2)
        (top() as PrefectureListFragment).binding.rcvPrefectureList.clickRow(5)
        val univs = (top() as UniversityListFragment).binding.rcvUniversityList
        val university = univs.rowText(0)
        univs.clickRow(0)
        // After the university pick, the back stack is down to two entries and the sheet shows
        // that university.
        assertEquals(2, search.childFragmentManager.backStackEntryCount)
        assertEquals(university, filterSheet(r).binding.txtUniversityName.text.toString())
        // year: the rows count back from the current year
        click(filterSheet(r).binding.viewYear)
        val years = (top() as FilterYearFragment).binding
        // txtYear0 is the current year and later rows count back, so 2022 is in the six rows only
        // while the current year is 2027 or earlier.
        assertEquals(main.getString(R.string.year_value, Calendar.getInstance().get(Calendar.YEAR)), years.txtYear0.text.toString())
        click(listOf(years.txtYear0, years.txtYear1, years.txtYear2, years.txtYear3, years.txtYear4, years.txtYear5)
            .single { it.text.toString() == main.getString(R.string.year_value, 2022) })
        assertEquals(main.getString(R.string.year_value, 2022), filterSheet(r).binding.txtYear.text.toString())
        // tournament, asked by the chosen competition and year
        val m = mark()
        click(filterSheet(r).binding.viewTournament)
        val tournaments = (top() as TournamentListFragment)
        waitForMain { tournaments.viewModel.tournaments.isNotEmpty() }
        // The tournament picker asks with the sheet's drafted competition 1 and year 2022, and
        // exactly one such request is sent when it opens.
        assertEquals(mapOf("app_id" to "lornedex", "competition_ids" to "1", "year" to "2022", "offset" to "0", "limit" to "20"),
            sent(m, "media/tournament").single())
        val tournamentId = tournaments.viewModel.tournaments[0].id
        tournaments.binding.rcvTournament.clickRow(0)
        // premium
        click(filterSheet(r).binding.viewPremium)
        click((top() as FilterPremiumFragment).binding.txtMultiAngle)
        assertEquals(main.getString(R.string.premium_multi_angle), filterSheet(r).binding.txtPremium.text.toString())

        val m2 = mark()
        click(filterSheet(r).binding.btnDoFilter)
        val q = archiveQuery(m2)
        assertEquals("1", q["competition_ids"])
        assertTrue(q["univercity_entity_ids"]!!.isNotEmpty())
        // The year goes out as fiscal_year on eventlist, while the tournament request calls it
        // year.
        assertEquals("2022", q["fiscal_year"])
        assertEquals(tournamentId.toString(), q["tournament_ids"])
        assertEquals("1", q["multi_angle"])
        // A selected btnFilter marks that some filter condition is in force.
        assertTrue(r.binding.btnFilter.isSelected)

        // clear all, then apply: no conditions are sent
        click(r.binding.btnFilter)
        // A shorter wait is used here because clearing only resets the sheet.
        click(filterSheet(r).binding.btnClearAllCondition, 200)
        assertEquals(main.getString(R.string.all), filterSheet(r).binding.txtCompetitionName.text.toString())
        val m3 = mark()
        click(filterSheet(r).binding.btnDoFilter)
        // After clearing, only the default keys are sent, with no competition, university, year,
        // tournament or premium.
        assertEquals(mapOf("app_id" to "lornedex", "sort" to "desc", "movie_types" to "0,1,2,3", "content_types" to "0,1",
            "offset" to "0", "limit" to "20"), archiveQuery(m3))
        assertFalse(r.binding.btnFilter.isSelected)
    }

    @Test
    fun sortSheetSearchesOldestThenNewest() {
        val r = openResultsFor("サッカー")
        fun sheet() = r.childFragmentManager.fragments.filterIsInstance<SearchSortBottomSheetFragment>().last()
        click(r.binding.btnSort)
        val m = mark()
        click(sheet().binding.radioSortByOldest)
        assertEquals("asc", archiveQuery(m)["sort"])
        // The sort button shows the label of the chosen order.
        assertEquals(main.getString(R.string.oldest), r.binding.btnSort.text.toString())
        click(r.binding.btnSort)
        val m2 = mark()
        click(sheet().binding.radioSortByNewest)
        assertEquals("desc", archiveQuery(m2)["sort"])
        assertEquals(main.getString(R.string.newest), r.binding.btnSort.text.toString())
    }

    @Test
    fun resultListPagesToTheEnd() {
        click(search.binding.viewCompetition)
        click((top() as SearchCompetitionFragment).binding.txtAll)
        val r = result()
        click(r.binding.btnFilter)
        click(filterSheet(r).binding.viewVideoType)
        click((top() as VideoTypeListFragment).binding.txtMovieTypeFullMatch)
        val m = mark()
        click(filterSheet(r).binding.btnDoFilter)
        val list = page(r, true)
        archiveQuery(m)
        waitForMain { !list.viewModel.isLoadingData }
        val total = list.viewModel.totalItem
        // A total of 21 to 40 means exactly two pages of 20, at offsets 0 and 20.
        assertTrue(total in 21..40)
        val rcv = list.binding.rcvSearchResult
        // Scrolling to the last row asks for the next page. Four rounds cover both pages, and the
        // extra rounds must send nothing more.
        repeat(4) { rcv.scrollToPosition(rcv.adapter!!.itemCount - 1); settle(300); waitForMain { !list.viewModel.isLoadingData } }
        assertEquals(listOf("0", "20"), sent(m, "media/eventlist").filter { it["movie_types"] == "4" }.map { it["offset"] })
        // When all items are loaded, the adapter holds one row more than the total.
        assertEquals(total + 1, rcv.adapter!!.itemCount)
        assertTrue(list.viewModel.isFullData)
    }

    @Test
    fun tournamentPickerPagesToTheEnd() {
        click(search.binding.viewCompetition)
        click((top() as SearchCompetitionFragment).binding.txtAll)
        val r = result()
        click(r.binding.btnFilter)
        val m = mark()
        click(filterSheet(r).binding.viewTournament)
        val picker = top() as TournamentListFragment
        val rcv = picker.binding.rcvTournament
        waitForMain { picker.viewModel.tournaments.isNotEmpty() }
        // Five rounds reach the end of the list. Offsets 0, 20 and 40 must each be asked once and
        // never again.
        repeat(5) { rcv.scrollToPosition(rcv.adapter!!.itemCount - 1); settle(300); waitForMain { !picker.viewModel.isLoadingData } }
        assertEquals(listOf("0", "20", "40"), sent(m, "media/tournament").map { it["offset"] })
        assertTrue(picker.viewModel.isFullData)
        assertEquals(picker.viewModel.tournaments.size + 1, rcv.adapter!!.itemCount)
        // its view made again (view model kept): no observer stays behind, and the first page replaces the list
        search.childFragmentManager.beginTransaction().detach(picker).commitNow()
        assertFalse(picker.viewModel.onFinishedAPIGetTournament.hasObservers())
        search.childFragmentManager.beginTransaction().attach(picker).commitNow()
        settle(); waitForMain { !picker.viewModel.isLoadingData }
        // Reattaching loads the first page again and replaces the list, so it holds 20 tournaments
        // instead of the earlier total.
        assertEquals(20, picker.viewModel.tournaments.size)
        // "all" leaves the tournament unset and returns to the sheet
        click(picker.binding.txtAll)
        assertEquals(main.getString(R.string.all), filterSheet(r).binding.txtTournamentName.text.toString())
    }

    /** Results on the posted tab with the filter sheet open, then the screen is recreated. */
    @Test
    fun recreatedResultsKeepTheirTabOpenNothingTwiceAndLeaveNoObservers() {
        // Hosted alone, so MainActivity's other tabs take no part in the recreation.
        searchInHost()
        val r = openResultsFor("サッカー")
        click(r.binding.btnTabPostedVideo)
        click(r.binding.btnFilter)
        recreateHost()
        // the competition tap is not replayed: one result screen
        val results = search.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>()
        assertEquals(1, results.size)
        val pages = results[0].childFragmentManager.fragments.filterIsInstance<SearchVideoListFragment>()
        // Sorted, the flags read false then true: one posted page and one archive page came back
        // after recreation.
        assertEquals(listOf(false, true), pages.map { it.isSelectingArchiveMovieTab() }.sorted())
        // the sheet, which lost its result screen and draft, is closed rather than crashing on a tap
        assertTrue(results[0].childFragmentManager.fragments.none { it is SearchFilterBottomSheetFragment })
        // the views left behind hold no observers
        assertEquals(1, observers(ViewModelProvider(search)[SearchViewModel::class.java].allCompetitionList))
        val competitions = search.childFragmentManager.fragments.filterIsInstance<SearchCompetitionFragment>().single()
        assertEquals(1, observers(competitions.viewModel.onClickedCompetitionItem))
        assertEquals(1, observers(pages[0].viewModel.eventListResponse))
    }

    /**
     * A filter picker the system recreates has no draft to write its choice to: it closes, back to the results;
     * the results screen left behind no longer observes the search top's conditions.
     */
    @Test
    fun recreatedTournamentPickerClosesAndOldResultsStopObserving() {
        searchInHost()
        click(search.binding.viewCompetition)
        click((top() as SearchCompetitionFragment).binding.txtAll)
        val r = result()
        click(r.binding.btnFilter)
        click(filterSheet(r).binding.viewTournament)
        assertTrue(top() is TournamentListFragment)
        recreateHost()
        assertTrue(top() is SearchResultFragment)
        // With no observer left on totalArchiveItem, the results screen from before recreation no
        // longer observes the search top's conditions.
        assertFalse(ViewModelProvider(search)[SearchViewModel::class.java].totalArchiveItem.hasObservers())
    }

    /** A university list the system recreates, opened from the filter, keeps its prefecture and its way back. */
    @Test
    fun recreatedUniversityListKeepsItsPrefectureAndReturnsToTheFilter() {
        searchInHost()
        // The region and prefecture live only on this view model passed to newInstance. The header
        // can show them after recreation only if they are restored from saved state.
        search.addFragment(UniversityListFragment.newInstance(SearchViewModel().apply {
            selectedRegion = Region(3, "関東"); selectedPrefecture = Prefecture(13, "東京都", 3) }, true))
        settle(500)
        recreateHost()
        val univ = top() as UniversityListFragment
        assertEquals("関東 / 東京都", univ.binding.txtRegionPrefectureName.text.toString())
        univ.binding.rcvUniversityList.clickRow(0)
        // Picking a university from the recreated list pops every child fragment.
        assertEquals(0, search.childFragmentManager.fragments.size)
    }

    /** A load-more answered after a refresh has started must not replace the refreshed first page. */
    @Test
    fun lateLoadMoreAnswerIsDropped() {
        click(search.binding.viewCompetition)
        click((top() as SearchCompetitionFragment).binding.txtAll)
        val r = result()
        click(r.binding.btnFilter)
        click(filterSheet(r).binding.viewVideoType)
        click((top() as VideoTypeListFragment).binding.txtMovieTypeFullMatch)
        click(filterSheet(r).binding.btnDoFilter)
        val list = page(r, true)
        // Waits for a full first page of 20 with no load running, so the load-more below asks for
        // offset 20.
        waitForMain { list.viewModel.archives.size == 20 && !list.viewModel.isLoadingData }
        val firstPage = list.viewModel.archives.map { it.id }
        // a relay to the stand-in that answers pages after the first one a second late
        val target = Backend.server.serviceUrl()
        // A thread pool lets the relay hold one request while it answers others.
        val relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        relay.executor = Executors.newCachedThreadPool()
        // Only the offset 20 request is held back a second, so the refresh's offset 0 answer
        // arrives first.
        relay.createContext("/") { ex ->
            if (ex.requestURI.rawQuery.orEmpty().contains("offset=20")) Thread.sleep(1000)
            val conn = URL(URL(target), ex.requestURI.toString()).openConnection() as HttpURLConnection
            // Forwards the Authorization header, then passes the backend's status and body back
            // unchanged.
            conn.setRequestProperty("Authorization", ex.requestHeaders.getFirst("Authorization"))
            val body = conn.inputStream.readBytes()
            ex.sendResponseHeaders(conn.responseCode, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        relay.start()
        // Both calls below must go through the relay, so the URL is switched before them and
        // target is restored in finally.
        System.setProperty("lornedex.serviceUrl", "http://127.0.0.1:${relay.address.port}/service/")
        val m = mark()
        try {
            // Load-more first, then refresh, so the refresh starts while the load-more answer is
            // still held back.
            list.onLoadMore(true)
            list.onRefresh(true)
            // 2500 ms outlasts the one-second hold, so the late answer has arrived before the
            // checks.
            settle(2500)
        } finally {
            System.setProperty("lornedex.serviceUrl", target)
            relay.stop(0)
        }
        // Both requests were sent, yet the list still holds exactly the first page and is not
        // marked as fully loaded.
        assertEquals(listOf("0", "20"), sent(m, "media/eventlist").map { it["offset"] })
        assertEquals(firstPage, list.viewModel.archives.map { it.id })
        assertFalse(list.viewModel.isFullData)
    }
}
