/*
 * Shows one page of a calendar event list in a RecyclerView. The page is driven by a
 * CalendarListViewModel that holds the DateModel passed in through newInstance. onCreate hands
 * that model to the view model, and onViewCreated builds the adapter and scroll paging.
 * setupViewModel then starts a refresh and observes the results. Each new list hides the spinners,
 * redraws the adapter, picks an index to scroll to once, and shows the empty view when the adapter
 * holds a single item. When the parent is a CalendarFragment, clicks open game details there, and
 * a default page that turns out empty moves the parent's defaultPosition back by one, both in
 * onResume and in the list observer.
 */
package jp.lornedex.ui.calendar

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import jp.lornedex.R
import jp.lornedex.databinding.FragmentCalendarListBinding
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.DateModel
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.showRetryAPIDialog
import jp.lornedex.utill.toDate

class CalendarListFragment : BaseFragment()  {
    /**
     * Index of this page among the parent's pages. newInstance sets it directly on the instance
     * rather than through arguments, and it is compared with the parent's defaultPosition.
     */
    private var position = 0
    /**
     * Set on the first global layout after a list arrives, so the jump to the chosen event happens
     * once per fragment instance; later lists and layouts do not scroll again.
     */
    private var isScrollToDated = false
    lateinit var binding: FragmentCalendarListBinding
    private lateinit var viewModel: CalendarListViewModel

    /**
     * Null until setupView creates it, which is why its item count is read with safe calls and
     * falls back to 0.
     */
    private var adapter: CalendarListAdapter? = null

    /**
     * Given to the retry dialog; a retry asks the view model to repeat the call with the current
     * context.
     */
    private val retryEventListAPI: RetryAPIListener = object : RetryAPIListener{
        override fun onRetry() {
            viewModel.onRetry(requireContext())
        }
    }

    companion object {
        /**
         * Stores the DateModel under "date_model" for onCreate to read back; being Serializable
         * lets it live in the arguments bundle.
         */
        fun newInstance(
            dateModel: DateModel,
            position: Int
        ): CalendarListFragment {
            val args = Bundle().apply {
                putSerializable("date_model", dateModel)
            }
            return CalendarListFragment().apply {
                arguments = args
                this.position = position
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //保存したインスタンスが有れば、そこから取り出す
        viewModel = ViewModelProvider(this).get(CalendarListViewModel::class.java)
        // Needs the "date_model" argument from newInstance; if it is missing, the cast to the
        // non-null DateModel throws.
        viewModel.dateModel = arguments?.get("date_model") as DateModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentCalendarListBinding>(inflater, R.layout.fragment_calendar_list, container, false)!!
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        if (parent is CalendarFragment) {
            // Repeats the observer's check on resume: with a loaded response and one adapter item,
            // this default page counts as empty and the parent's default moves back one, for
            // example from 3 to 2.
            if (position == parent.defaultPosition) {
                if ((adapter != null && adapter?.itemCount == 1)
                    && viewModel.eventListResponse.value != null) {
                    parent.defaultPosition = parent.defaultPosition - 1
                    parent.setDefaultPosition()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()
    }

    private fun setupView() {
        adapter =
            CalendarListAdapter(viewModel)
        // The adapter reports a row index, which is used directly as the event list index. Rows
        // past the end of the list give null, and events with a null id are ignored.
        adapter?.clickListener = { position ->
            val eventList = viewModel.eventListResponse.value
            val event: Archive? = eventList?.getOrNull(position)
            if (event != null && event.id != null) {
                if (parentFragment is CalendarFragment) (parentFragment as CalendarFragment).openGameDetail(
                    event
                )
            }
        }

        binding.rcvCalendar.adapter = adapter
        val layoutManager = binding.rcvCalendar.layoutManager as LinearLayoutManager
        binding.rcvCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging starts when the last fully visible row is the adapter's last, for example
                // row 20 of 21 items. The loading and full flags keep continued scrolling from
                // firing repeated or needless calls.
                val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastItemPosition == (adapter?.itemCount ?: 0) - 1) {
                    // end items, callback load more
                    if (viewModel.isLoadingData || viewModel.isFullData) return
                    viewModel.onLoadMore(requireContext())
                }
            }
        })
        AdsUtils.loadAds(binding.adManagerAdView)
        AdsUtils.sendCustomTargetingAds("calendar")
    }

    private fun setupViewModel() {
        // The refresh starts before the observers attach. LiveData hands its current value to an
        // observer once it becomes active, so a value set earlier still reaches it.
        viewModel.onRefresh(requireContext())

        // These observers are bound to the view lifecycle and removed with the view. The isAdded
        // checks stay as a guard against touching the binding once detached.
        viewModel.onStartRefreshAPI.observe(viewLifecycleOwner) {
            if (isAdded) binding.progress.visibility = View.VISIBLE
        }
        viewModel.onStartLoadMoreAPI.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progressLoadMore.visibility = View.VISIBLE
            }
        }
        viewModel.eventListResponse.observe(viewLifecycleOwner) {
            val itemCount: Int
            if (!isAdded) return@observe
            // Both spinners are cleared whatever call produced the list, since this observer
            // cannot tell a refresh result from a load-more result.
            binding.progress.visibility = View.GONE
            binding.progressLoadMore.visibility = View.GONE
            // Redraws every row, so appended load-more results and a replaced refresh list are
            // both shown.
            adapter?.notifyDataSetChanged()
            val eventList = viewModel.eventListResponse.value
            if (eventList != null) {
                val size = eventList.size
                var scrollToDatedOnOpen = 0
                var isTodayFound = false
                // Picks the index to open at. This is the first event on or after the deeplink's
                // day in the same year and month, or else the first event that is today or later.
                // A deeplink match breaks out of the loop; a today match does so only when there is
                // no deeplink day that a later event could still match.
                for (i in 0 until size) {
                    val event = eventList[i]
                    // Events without a start_datetime leave date null and are treated below as
                    // starting now.
                    var date = event?.start_datetime?.toDate("yyyy-MM-dd HH:mm:ss")
                    val parentFragment = parentFragment
                    if (parentFragment is CalendarFragment) {
                        val eventCalendar = Calendar.getInstance()
                        date?.let { eventCalendar.time = it }
                        if(parentFragment.dayFromDeeplink != null) {
                            val yearEvent = parentFragment.yearFromDeeplink
                            val monthEvent = parentFragment.monthFromDeeplink
                            val dayEvent = parentFragment.dayFromDeeplink
                            val year = eventCalendar[Calendar.YEAR]
                            // Calendar.MONTH counts from zero, so 1 is added to compare with the
                            // deeplink month.
                            val month = eventCalendar[Calendar.MONTH] + 1
                            val day = eventCalendar[Calendar.DATE]
                            // For example, with a deeplink day of 10 and events in the same year
                            // and month on days 8, 9 and 12, indexes 0 and 1 fail because 10 is
                            // greater than their day, and index 2 is chosen.
                            if (yearEvent != null && (yearEvent == year
                                        && (monthEvent != null && monthEvent == month)
                                        && dayEvent!! <= day)
                            ) {
                                scrollToDatedOnOpen = i
                                break
                            }
                        }
                    }

                    val todayInMillis =
                        if (date != null) date.time else System.currentTimeMillis()
                    // An event counts when it falls on today or starts later, and only the first
                    // such index is kept. For example, events from yesterday, earlier today and
                    // tomorrow pick index 1.
                    if (!isTodayFound && (DateUtils.isToday(todayInMillis) || todayInMillis >= System.currentTimeMillis())) {
                        scrollToDatedOnOpen = i
                        isTodayFound = true
                        if ((parentFragment as? CalendarFragment)?.dayFromDeeplink == null) break
                    }
                }

                // scroll to today position on open
                if (scrollToDatedOnOpen > 0) {
                    binding.rcvCalendar.viewTreeObserver
                        .addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (!isScrollToDated) {
                                    isScrollToDated = true
                                    val layoutManager =
                                        binding.rcvCalendar.layoutManager as LinearLayoutManager
                                    // An offset of 0 places the chosen event at the top edge of
                                    // the list.
                                    layoutManager.scrollToPositionWithOffset(
                                        scrollToDatedOnOpen,
                                        0
                                    )
                                }
                            }
                        })
                }

                itemCount = adapter?.itemCount ?: 0
                // An item count of 1 shows the empty view; any other count hides it.
                binding.viewEmptyCalendar.visibility =
                    if (itemCount == 1) View.VISIBLE
                else View.GONE
                if (parentFragment is CalendarFragment) {
                    val parent = parentFragment as CalendarFragment
                    val defaultPosition = parent.defaultPosition
                    // position is this page's index and itemCount the adapter's item count, ad
                    // footer included. A default page that loaded with no items moves the parent's
                    // default back by one.
                    if (position == defaultPosition && itemCount == 1) {
                        parent.defaultPosition = parent.defaultPosition - 1
                        parent.setDefaultPosition()
                    }
                }
            }
        }
        viewModel.onFailedAPIGetEventList.observe(viewLifecycleOwner) { errorMessage ->
            if (!isAdded) return@observe
            // Both failure observers cast activity to BaseActivity, so the host activity must be
            // one.
            if (activity == null) return@observe
            binding.progress.visibility = View.GONE
            binding.progressLoadMore.visibility = View.GONE
            (activity as BaseActivity).showErrorMessageDialog(errorMessage!!)
        }
        viewModel.onAPIGetEventListFailure.observe(viewLifecycleOwner) {
            if (!isAdded) return@observe
            if (activity == null) return@observe
            binding.progress.visibility = View.GONE
            binding.progressLoadMore.visibility = View.GONE
            // This failure path shows a retry dialog wired to retryEventListAPI instead of a
            // message.
            showRetryAPIDialog(activity as BaseActivity, retryEventListAPI)
        }
    }
}
