/*
 * Shows a month-by-month calendar as a tab strip tied to a pager that ignores swipes, with one
 * page per entry of the view model's dates. After the view is created, deep-link extras may be
 * copied into the arguments. setupView then reads them back and wires the listeners, and
 * setupViewModel requests dates from a fixed start year up to one year ahead. When the dates
 * arrive, the adapter and tabs are built and the default tab is computed from the referenced year
 * and month. CalendarSwitchRunnable objects are then posted with delays. The companion's static
 * helpers hold the steps that set the pager position, size viewExtra and hide it on a touch or
 * page change, each taking the fragment explicitly.
 */
package jp.lornedex.ui.calendar

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Calendar

import jp.lornedex.MyApplication
import jp.lornedex.R
import jp.lornedex.databinding.FragmentCalendarBinding
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.addFragmentWithBackStack
import jp.lornedex.utill.combineWith
import jp.lornedex.utill.showRetryAPIDialog
import jp.lornedex.utill.toFormatedString

class CalendarFragment : BaseFragment() {
    lateinit var binding: FragmentCalendarBinding
    private lateinit var viewModel: CalendarViewModel
    private lateinit var pagerAdapter: CalendarPagerAdapter
    /**
     * Filled only in setupView, from the ref_day, ref_month and ref_year arguments; they stay null
     * when the matching key is absent.
     */
    var yearFromDeeplink: Int? = null
        private set
    var monthFromDeeplink: Int? = null
        private set
    var dayFromDeeplink: Int? = null
        private set
    /**
     * Set from calculateDefaultPosition once the dates load; read by the companion helpers to
     * choose the page and the width of viewExtra.
     */
    var defaultPosition = 0

    /**
     * call API get calendar dates again (retry)
     */
    private val retryGetDatesAPI: RetryAPIListener = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetDates(requireContext())
        }
    }

    /**
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so its dates survive a view being destroyed
        // and recreated while the fragment lives.
        viewModel = ViewModelProvider(this)[CalendarViewModel::class.java]
    }

    /**
     * Index of the referenced month; if it is missing, the nearest earlier month,
     * otherwise the last date.
     */
    private fun calculateDefaultPosition(): Int {
        val calendar = Calendar.getInstance()
        val referenceYear = if (arguments != null && requireArguments().containsKey("ref_year")) {
            requireArguments().getInt("ref_year")
        } else {
            calendar.get(Calendar.YEAR)
        }
        val referenceMonth = if (arguments != null && requireArguments().containsKey("ref_month")) {
            requireArguments().getInt("ref_month")
        } else {
            calendar.get(Calendar.MONTH) + 1 // Add 1 because calendar.get(Calendar.MONTH) always starts from zero
        }
        val dates = viewModel.dates
        // Tries for an exact match first. Example: dates 2023-11, 2023-12, 2024-02 with reference
        // 2024-01 give no match; the reversed search skips 2024-02 and picks 2023-12, index 1.
        var refDate = dates.firstOrNull { it.month == referenceMonth && it.year == referenceYear }
        if (refDate == null) {
            refDate =
                dates.reversed().firstOrNull { (it.month < referenceMonth && it.year == referenceYear) || it.year < referenceYear }
        }
        // A reference earlier than every date leaves refDate null, so the last index is used; an
        // empty list gives -1.
        return refDate?.let { dates.indexOf(it) } ?: (dates.size - 1)
    }

    /**
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, container, false)
        return binding.root
    }

    /**
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupView, because setupView reads the argument keys that
        // handleDeepLink writes.
        if (requireActivity().intent.getBooleanExtra("is_deep_link_flag", false)) {
            handleDeepLink()
        }
        setupView()
        setupViewModel()
    }

    private fun handleDeepLink() {
        val dataUri = requireActivity().intent?.data
        if (dataUri != null) {
            // if deep link request with original method [app link]
            val uriString = dataUri.toString()
            if (uriString.split("?").getOrNull(0) == "univas-plus-app://action/calendar") {
                // handle deep link request with original method
                val year = requireActivity().intent.extras?.get("year")?.toString()?.toIntOrNull()
                val month =
                    requireActivity().intent.extras?.get("month")?.toString()?.toIntOrNull()
                val day = requireActivity().intent.extras?.getString("day")?.toIntOrNull()
                // arguments?.putInt stores nothing when the fragment has no arguments Bundle, so
                // the deep-link values are then lost.
                day?.let {
                    arguments?.putInt("ref_day", it)
                }
                month?.let {
                    arguments?.putInt("ref_month", it)
                }
                year?.let {
                    arguments?.putInt("ref_year", it)
                }
                (requireActivity() as MainActivity).changePagerPosition(1)
            }
        }
    }

    private fun setCustomViewForTab() {
        for (i in viewModel.dates.indices) {
            // Inflated without a parent because TabLayout becomes the parent when the view is set
            // as the tab's custom view.
            val tabView: View? = LayoutInflater.from(context).inflate(R.layout.item_calendar_tab, null)
            val txtMonth = tabView?.findViewById<TextView>(R.id.txt_month)
            txtMonth?.text = resources.getString(R.string.month_value, viewModel.dates[i].month)
            val txtYear: TextView? = tabView?.findViewById(R.id.txt_year)
            txtYear?.text = viewModel.dates[i].year.toString()
            // The year label shows only on the first tab of each year. For example, with 2023-12,
            // 2024-01 and 2024-02, the labels show on tabs 0 and 1 and are hidden on tab 2.
            txtYear?.visibility =
                if (i > 0 && viewModel.dates[i].year == viewModel.dates[i - 1].year) {
                    // View will be hidden.
                    View.GONE
                } else {
                    // View will be shown.
                    View.VISIBLE
                }
            binding.tabLayout.getTabAt(i)?.customView = tabView
        }
    }

    private fun setTextColorForYear() {
        for (i in viewModel.dates.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            val txtYear = tab?.customView?.findViewById<TextView>(R.id.txt_year)
            // Every tab whose year equals the selected tab's year gets white text and all others
            // light blue, so the whole selected year is highlighted, not just one tab.
            if (viewModel.dates[i].year == viewModel.dates[binding.tabLayout.selectedTabPosition].year) {
                txtYear?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                txtYear?.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_blue))
            }
        }
    }

    /**
     * set width for [viewExtra] view will same with view of previous and next year
     */
    private fun setWidthForExtraView() {
        if (viewModel.dates.isNotEmpty()) {
            binding.tabLayout.post(CalendarSwitchRunnable(this, 2))
        }
    }

    private fun setupView() {
        if (arguments != null && requireArguments().containsKey("ref_day")) {
            dayFromDeeplink = requireArguments().getInt("ref_day")
        }
        if (arguments != null && requireArguments().containsKey("ref_month")) {
            monthFromDeeplink = requireArguments().getInt("ref_month")
        }
        if (arguments != null && requireArguments().containsKey("ref_year")) {
            yearFromDeeplink = requireArguments().getInt("ref_year")
        }
        // Paging is driven only by tab selection and code; swipe gestures on the pager are turned
        // off.
        binding.pager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!isAdded) {
                    return
                }
                val textView: TextView? = tab.customView?.findViewById(R.id.txt_month)
                textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                setTextColorForYear()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (!isAdded) {
                    return
                }
                val textView: TextView? = tab.customView?.findViewById(R.id.txt_month)
                textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_blue))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // handle refresh action (pull to refresh)
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once, before the reload starts, so the view model's reload
            // is not shown by this indicator.
            binding.swipeRefresh.isRefreshing = false
            viewModel.onRefresh(requireContext())
        }
        // Tied to the view lifecycle, so it is removed with the view. Both values must be
        // non-null, or the !! operators throw.
        MyApplication.showGameChangeButton.combineWith(MyApplication.isFreeAccount)
            .observe(viewLifecycleOwner) { pair ->
                val showBtn = pair.first
                val isFreeAccount = pair.second
                // The button is visible only when showing is enabled and the account is not a free
                // one.
                binding.gamesChangeButton.visibility =
                    if (showBtn!! && !isFreeAccount!!) View.VISIBLE else View.GONE
            }
        binding.gamesChangeButton.setOnClickListener {
            MultiViewActivity.createIntent(requireActivity()).let { startActivity(it) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewModel() {
        val fromDateCal = Calendar.getInstance()
        // The start is day 1 of month 0, that is January, of a fixed year; the time of day is left
        // as the current time.
        fromDateCal[Calendar.DAY_OF_MONTH] = 1
        fromDateCal[Calendar.MONTH] = 0
        fromDateCal[Calendar.YEAR] = 2017
        viewModel.fromDate = fromDateCal.time.toFormatedString()

        val toDateCal = Calendar.getInstance()
        // The end of the range is exactly one year after now.
        toDateCal.add(Calendar.YEAR, 1)
        viewModel.toDate = toDateCal.time.toFormatedString()

        viewModel.getDates(requireContext())
        // These observers are tied to the view lifecycle and removed with the view; each still
        // returns early when the fragment is no longer added.
        viewModel.onFinishedAPIGetDate.observe(viewLifecycleOwner) {
            if (!isAdded) { // Handling the issue is that `host` no longer attached to fragment
                return@observe
            }
            // The default position is computed before the adapter is set, so the delayed runnables
            // and the companion helpers read the new value.
            defaultPosition = calculateDefaultPosition()
            pagerAdapter = CalendarPagerAdapter(this, dates = viewModel.dates)
            binding.pager.adapter = pagerAdapter
            // attach creates one tab per adapter item, which is why setCustomViewForTab must come
            // after it: getTabAt returns null before the tabs exist.
            TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->
            }.attach()
            setCustomViewForTab()
            setTextColorForYear()
            setDefaultPosition()

            // Register the page change callback after the default position has been applied,
            // hiding the extra view once another page is selected.
            Handler(Looper.getMainLooper()).postDelayed(CalendarSwitchRunnable(this, 0), 600)
            binding.tabLayout.setOnTouchListener(CalendarTouchListener(this, 0))
            binding.viewExtra.setOnTouchListener(CalendarTouchListener(this, 1))
        }
        viewModel.onFailedAPIGetDate.observe(viewLifecycleOwner) {
            if (!isAdded) { // Handling the issue is that `host` no longer attached to fragment
                return@observe
            }
            // Assumes the host activity is a BaseActivity; the message from the event must be
            // non-null or the !! throws.
            if (activity != null) {
                (activity as BaseActivity).showErrorMessageDialog(it!!)
            }
        }
        viewModel.onAPIGetDateFailure.observe(viewLifecycleOwner) {
            if (!isAdded) { // Handling the issue is that `host` no longer attached to fragment
                return@observe
            }
            if (activity != null) {
                (activity as BaseActivity).showRetryAPIDialog(retryGetDatesAPI)
            }
        }
    }

    /**
     * Add new fragment to the container with back stack
     * @param fragment: new fragment will find out to display
     */
    fun addFragment(fragment: Fragment) {
        childFragmentManager.addFragmentWithBackStack(fragment, R.id.container)
    }

    /**
     * open game: [GameDetailWebViewFragment] (multi camera) or [GameDetailFragment] (single camera)
     * @param event [Archive]
     */
    fun openGameDetail(event: Archive) {
        // Only a multi_angle value of exactly 1 opens the web view screen. id, and for that screen
        // game_name, must be non-null or the !! throws.
        val fragment = if (event.multi_angle == 1) {
            // open [GameDetailWebViewFragment]
            GameDetailWebViewFragment.newInstance(event.id!!, event.game_name!!)
        } else {
            // open [GameDetailFragment]
            GameDetailFragment.newInstance(event.id!!)
        }
        addFragment(fragment)
    }

    /**
     * move to default position with time:
     *  -> set width for extra view (equal to view of previous and next year)
     *  -> post runnable for select default position for [pager]
     */
    fun setDefaultPosition() {
        setWidthForExtraView()
        // The width step is posted to the tab layout's queue, while this runnable waits 500 ms on
        // the main looper.
        Handler(Looper.getMainLooper()).postDelayed(CalendarSwitchRunnable(this, 1), 500)
    }

    companion object {
        /**
         * Only month and year are stored; a day reference can come only from a deep link.
         */
        fun newInstance(year: Int? = null, month: Int? = null): CalendarFragment {
            val args = Bundle()
            val fragment = CalendarFragment()
            month?.let {
                args.putInt("ref_month", it)
            }
            year?.let {
                args.putInt("ref_year", it)
            }
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun registerPageChangeListener(fragment: CalendarFragment) = with(fragment) {
            // Each call adds another callback. viewExtra is hidden on the first selection of any
            // page other than defaultPosition.
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position != defaultPosition) {
                        binding.viewExtra.visibility = View.GONE
                    }
                }
            })
        }

        @JvmStatic
        fun applyDefaultPosition(fragment: CalendarFragment) = with(fragment) {
            // false switches pages without the scroll animation.
            binding.pager.setCurrentItem(defaultPosition, false)
        }

        @JvmStatic
        fun applyExtraViewWidth(fragment: CalendarFragment) = with(fragment) {
            // Two tabs are counted when the default is the last date, otherwise three. Example: a
            // 1080 px screen with a 300 px first tab gives 1080 - 900 = 180 px, or 1080 - 600 =
            // 480 px on the last date.
            val numberOfTabItem =
                if (defaultPosition == viewModel.dates.size - 1) 2 else 3
            // Child 0 of a TabLayout is its internal strip of tab views, and that strip's child 0
            // is the first tab, whose width is used for every tab.
            val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
            val tabImageViewStrip = tabStrip.getChildAt(0) as LinearLayout
            // Uses the full display width from the system resources rather than this view's width.
            val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
            binding.viewExtra.post {
                // Deferred with post so the width is computed from the first tab's measured width.
                binding.viewExtra.layoutParams.width =
                    deviceWidth - tabImageViewStrip.width * numberOfTabItem
            }
        }

        @JvmStatic
        fun onTabLayoutTouch(fragment: CalendarFragment, view: View, event: MotionEvent) = with(fragment) {
            // Returns false so the touch is not consumed and the tab layout still handles it.
            binding.viewExtra.visibility = View.GONE
            false
        }

        @JvmStatic
        fun onViewExtraTouch(fragment: CalendarFragment, view: View, event: MotionEvent) = with(fragment) {
            // Hides the view it is touching but does not consume the event.
            binding.viewExtra.visibility = View.GONE
            false
        }
    }
}
