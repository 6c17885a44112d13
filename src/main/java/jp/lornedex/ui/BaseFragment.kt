/*
 * Base for screens that host nested child fragments: back presses, clearing and the stack count
 * act on the child fragment manager, and new screens are pushed through the hosting tab fragment's
 * addFragment. On each resume it also runs a one-time forced logout. When the stored flag is unset
 * and today is past a hard-coded cutoff, it clears stored data, sets the flag and restarts the app
 * at the splash screen.
 */
package jp.lornedex.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import jp.lornedex.PreferencesManager
import jp.lornedex.ui.calendar.CalendarFragment
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.search.filteryear.FilterYearFragment
import jp.lornedex.ui.search.searchcompetition.SearchCompetitionFragment
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.search.searchuniversity.PrefectureListFragment
import jp.lornedex.ui.search.searchuniversity.RegionListFragment
import jp.lornedex.ui.search.searchuniversity.UniversityListFragment
import jp.lornedex.ui.search.tournament.TournamentListFragment
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.utill.removeFragmentFromParent
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

open class BaseFragment : Fragment() {
    /**
     * Only a GameDetailFragment child gets to handle the press itself. With any other top child,
     * or none, this fragment and its child manager go to removeFragmentFromParent, and nothing
     * happens once this fragment is detached.
     */
    open fun onBackPressed() {
        val fragment = childFragmentManager.fragments.lastOrNull { it is BaseFragment }
        if (fragment is GameDetailFragment) {
            fragment.onBackPressed()
        } else if (isAdded) {
            removeFragmentFromParent(childFragmentManager, this)
        }
    }

    fun clearChildFragment() {
        if (isAdded) {
            // Every child, not only BaseFragment ones, is passed to removeFragmentFromParent.
            for (child in childFragmentManager.fragments) {
                removeFragmentFromParent(childFragmentManager, child)
            }
        }
    }

    fun stackScreenCount(): Int = childFragmentManager.backStackEntryCount

    override fun onResume() {
        super.onResume()
        // One-time forced logout once the cutoff date has passed
        if (!PreferencesManager(requireContext()).isForceLogout202411) {
            val nowDate = LocalDate.now()
            val expireDate = LocalDate.parse("2024-11-21T19:00:00.000", DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            // LocalDate drops the time of day, so compareTo is 0 on the cutoff day itself and the
            // logout first fires on the following day.
            if (nowDate.compareTo(expireDate) > 0) {
                // The flag is written after clearData, so it survives whatever clearData removes
                // and later resumes skip this block.
                PreferencesManager(requireContext()).clearData()
                PreferencesManager(requireContext()).isForceLogout202411 = true
                requireActivity().runOnUiThread {
                    redirectToSplash(this)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when {
            this is HomeFragment || this is GameDetailFragment || this is GameDetailWebViewFragment || this is SearchCompetitionFragment ||
                    this is RegionListFragment || this is PrefectureListFragment || this is UniversityListFragment || this is SearchResultFragment || this is FilterYearFragment -> {}
            this is TournamentListFragment -> {}
            else -> {}
        }
    }

    fun addFragmentToParent(fragment: Fragment) {
        if (isAdded) {
            // Only the three tab hosts are handled; under any other parent the fragment is dropped
            // without notice.
            when {
                parentFragment is HomeFragment -> (parentFragment as HomeFragment).addFragment(fragment)
                parentFragment is CalendarFragment -> (parentFragment as CalendarFragment).addFragment(fragment)
                parentFragment is SearchFragment -> (parentFragment as SearchFragment).addFragment(fragment)
            }
        }
    }

    companion object {
        private fun redirectToSplash(baseFragment: BaseFragment) {
            Intent(baseFragment.requireContext(), SplashActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK starts the splash in a fresh task, and finish() then
                // ends the current activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                baseFragment.startActivity(it)
                baseFragment.requireActivity().finish()
            }
        }
    }
}
