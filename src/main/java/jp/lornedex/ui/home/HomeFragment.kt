/*
 * Runs the home screen: it inflates the data-bound layout, gets a HomeViewModel scoped to the
 * fragment, and wires lists, a banner pager, a live carousel and many buttons to it. User actions
 * come in through the @JvmStatic handlers in the companion and through HomeClickListener
 * instances. These either start activities or push detail and search fragments onto the child
 * fragment manager through addFragment. View model LiveData flows back through observers
 * registered in setupViewModel, which refresh adapters and show retry dialogs. onStart and onStop
 * copy the competition and university selection between the view model and MainActivity.
 */
package jp.lornedex.ui.home

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.FragmentHomeBinding
import jp.lornedex.remote.model.request.GetEvenListRequest
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.ui.gamedetail.ShareBottomSheetFragment
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.setting.mychannel.MyChannelActivity
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.addFragmentWithBackStack
import jp.lornedex.utill.combineWith
import jp.lornedex.utill.pxFromDp
import jp.lornedex.utill.showRetryAPIDialog

class HomeFragment : BaseFragment() {
    /**
     * Adds one to the stored home visit counter on every resume, reading and then writing through
     * two separate PreferencesManager instances; a stored 4 becomes 5.
     */
    override fun onResume() {
        super.onResume()

        val homeVisitCount = PreferencesManager(requireContext()).homeVisitCount
        PreferencesManager(requireContext()).homeVisitCount = homeVisitCount + 1
    }

    /**
     * Holds the factory and the static handlers the layout binds to. Each handler receives the
     * fragment explicitly because companion members have no instance, and uses with(fragment) to
     * reach its private members.
     */
    companion object {
        /**
         * The arguments bundle is empty, so arguments is non-null but holds no keys.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }

        /** Opens a card's game: the web view detail for multi_angle 1, else the native detail. */
        private fun HomeFragment.openCard(archive: Archive?) {
            val id = archive?.id
            val isMulti = (archive?.multi_angle == 1)
            val fragment = if (isMulti)
                // Only the web view detail takes the game name; the native detail is built from
                // the id alone.
                GameDetailWebViewFragment.newInstance(id!!, archive?.game_name!!)
            else
                GameDetailFragment.newInstance(id!!)
            addFragment(fragment)
        }

        /**
         * Opens archive index 0; getOrNull yields null instead of throwing when the list is
         * shorter or top info has not loaded.
         */
        @JvmStatic
        fun onArchiveVideoFirstClick(fragment: HomeFragment, view: View) =
            fragment.openCard(fragment.viewModel.topInfoResponse.value?.archive?.getOrNull(0))

        /**
         * A user who skipped login goes to the guidance screen with the flags false and true;
         * anyone else goes to the channel screen.
         */
        @JvmStatic
        fun onGuidanceOrMyChannelClick(fragment: HomeFragment, view: View) = with(fragment) {
            if (preferencesManager.skipLogin) {
                startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            } else {
                startActivity(MyChannelActivity.createIntent(requireContext()))
            }
        }

        /**
         * A fresh SearchViewModel carries the home screen's current competition, university and
         * movie tab, so the search result opens with the same filters as home.
         */
        @JvmStatic
        fun onSearchCompetitionClick(fragment: HomeFragment, view: View) = with(fragment) {
            val searchViewModel = SearchViewModel()
            searchViewModel.selectedCompetition = viewModel.selectedCompetition.value
            searchViewModel.selectedUniversity = viewModel.selectedUniversity.value
            searchViewModel.selectedMovieTab = viewModel.selectedMovieTab
            addFragment(SearchResultFragment.newInstance(searchViewModel))
        }

        /**
         * Uses the link of the second banner image picked at random in the top info observer; a
         * null picked image, or a null or empty link, returns without opening anything.
         */
        @JvmStatic
        fun onTopBannerLinkClick(fragment: HomeFragment, view: View) = with(fragment) {
            val url = viewModel.randomSecondImage?.value?.link
            if (url.isNullOrEmpty()) {
                return@with
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /**
         * The two isSelected writes keep exactly one tab highlighted; storing the tab before
         * getEventList makes the reload use the new tab.
         */
        @JvmStatic
        fun onTabArchiveVideoClick(fragment: HomeFragment, view: View) = with(fragment) {
            binding.btnTabArchiveVideo.isSelected = true
            binding.btnTabPostedVideo.isSelected = false
            viewModel.selectedMovieTab = MovieTypeTab.TAB_ARCHIVE.value
            viewModel.getEventList()
        }

        /**
         * Mirror of onTabArchiveVideoClick for the posted tab.
         */
        @JvmStatic
        fun onTabPostedVideoClick(fragment: HomeFragment, view: View) = with(fragment) {
            binding.btnTabArchiveVideo.isSelected = false
            binding.btnTabPostedVideo.isSelected = true
            viewModel.selectedMovieTab = MovieTypeTab.TAB_POSTED.value
            viewModel.getEventList()
        }

        /**
         * Built from the host activity rather than the fragment context.
         */
        @JvmStatic
        fun onMultiViewClick(fragment: HomeFragment, view: View) = with(fragment) {
            startActivity(MultiViewActivity.createIntent(requireActivity()))
        }

        /**
         * Opens archive index 1, the second card; list rows start at index 2.
         */
        @JvmStatic
        fun onArchiveVideoSecondClick(fragment: HomeFragment, view: View) =
            fragment.openCard(fragment.viewModel.topInfoResponse.value?.archive?.getOrNull(1))

        /**
         * Opens posted index 0, the first posted card.
         */
        @JvmStatic
        fun onPostedVideoFirstClick(fragment: HomeFragment, view: View) =
            fragment.openCard(fragment.viewModel.topInfoResponse.value?.posted?.getOrNull(0))

        /**
         * Opens posted index 1, the second posted card; posted list rows start at index 2.
         */
        @JvmStatic
        fun onPostedVideoSecondClick(fragment: HomeFragment, view: View) =
            fragment.openCard(fragment.viewModel.topInfoResponse.value?.posted?.getOrNull(1))

        /**
         * Unlike onSearchCompetitionClick, only the posted tab is set; the current competition and
         * university are not carried over.
         */
        @JvmStatic
        fun onSearchVideoPostedClick(fragment: HomeFragment, view: View) = with(fragment) {
            val searchViewModel = SearchViewModel()
            searchViewModel.selectedMovieTab = MovieTypeTab.TAB_POSTED.value
            addFragment(SearchResultFragment.newInstance(searchViewModel))
        }

        /**
         * Opens a fixed page in the host's web view with an empty title; the as? cast yields null
         * when the host is not a BaseActivity, and then nothing happens.
         */
        @JvmStatic
        fun onOpenUnivasCupAboutClick(fragment: HomeFragment, view: View) = with(fragment) {
            (activity as? BaseActivity)?.openWebview("", "https://www.college-sports.example/app/cup-about/")
        }

        /**
         * Starts an archive search with the ALL type filter and isAllMovieTypeWithoutLive set, and
         * with no competition or university filter.
         */
        @JvmStatic
        fun onSearchVideoArchiveClick(fragment: HomeFragment, view: View) = with(fragment) {
            val searchViewModel = SearchViewModel()
            searchViewModel.selectedMovieTab = MovieTypeTab.TAB_ARCHIVE.value
            searchViewModel.selectedMovieTypeFilter = MovieTypeFilter.ALL.value
            searchViewModel.isAllMovieTypeWithoutLive = true
            addFragment(SearchResultFragment.newInstance(searchViewModel))
        }

        /**
         * Same pattern as onOpenUnivasCupAboutClick, with the ranking page.
         */
        @JvmStatic
        fun onUnivasCupRankingClick(fragment: HomeFragment, view: View) = with(fragment) {
            (activity as? BaseActivity)?.openWebview("", "https://www.college-sports.example/app/cup-ranking/")
        }

        /**
         * Same branching on skipLogin as onGuidanceOrMyChannelClick, bound to a second button.
         */
        @JvmStatic
        fun onGuidanceOrMyChannelSecondClick(fragment: HomeFragment, view: View) = with(fragment) {
            if (preferencesManager.skipLogin) {
                startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            } else {
                startActivity(MyChannelActivity.createIntent(requireContext()))
            }
        }

        /**
         * Always opens the channel screen, whatever skipLogin holds.
         */
        @JvmStatic
        fun onMyChannelClick(fragment: HomeFragment, view: View) = with(fragment) {
            startActivity(MyChannelActivity.createIntent(requireContext()))
        }
    }

    /**
     * Adds the fragment into R.id.container of this fragment's child manager with a back stack
     * entry, so Back returns to home; every detail and search screen opened here goes through it.
     */
    fun addFragment(fragment: Fragment) {
        this.childFragmentManager.run {
            addFragmentWithBackStack(fragment, R.id.container)
        }
    }

    /**
     * Set in onCreateView; it is public so the companion handlers can reach the tab buttons.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Scoped to the fragment, not its view, so it survives view recreation while the fragment
     * lives.
     */
    private lateinit var viewModel: HomeViewModel

    /**
     * Replaced on every top info update that carries images; the page listener and the
     * autoChangeBanner observer read whichever instance is current.
     */
    private lateinit var topBannerPagerAdapter: TopBannerPagerAdapter

    /**
     * These two adapters show rows after the first two items; their click positions are shifted by
     * 2 into the full lists.
     */
    private lateinit var archiveVideoListAdapter: VideoListAdapter
    private lateinit var postedVideoListAdapter: VideoListAdapter
    private lateinit var favVideoListAdapter: FavoriteVideoAdapter

    /**
     * Reads its data from the view model, so updates only need notifyDataSetChanged.
     */
    private lateinit var rankinListAdapter: UnivasCupRankingListAdapter

    private lateinit var favHeaderAdapter: FavoriteHeaderAdapter

    /**
     * Created on first use, which has to come after attach because requireContext throws before
     * that.
     */
    private val preferencesManager: PreferencesManager by lazy {
        PreferencesManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Bound LiveData expressions update only once a lifecycle owner is set.
        binding.lifecycleOwner = this@HomeFragment
        // Registers the view model on the fragment's lifecycle so its lifecycle callbacks run
        // along with the fragment's.
        viewModel = ViewModelProvider(this@HomeFragment).get(HomeViewModel::class.java).apply {
            lifecycle.addObserver(this)
        }
        binding.viewModel = viewModel

        // DeepLink
        if (requireActivity().intent.getBooleanExtra("is_deep_link_flag", false)) {
            handleDeepLink()
        }

        // setupView creates the adapters that setupViewModel's observers use, so this order must
        // stay.
        setupView()
        setupViewModel()

        return binding.root
    }

    /**
     * Gives the carousel one page per live item, or zero pages when top info or its live list is
     * null. Called again on every top info update and from reloadCursorView.
     */
    private fun setCursorView() {
        binding.carouselViewLiveVideo?.let {
            it.setSize((viewModel.topInfoResponse.value?.live?.size ?: 0))
            it.setResource(R.layout.item_live_delivery_list)
            it.hideIndicator(true)
            it.setCarouselViewListener(this::bindCursorItem)
            it.show()
        }
    }

    /**
     * Fills one carousel page: it sets the click action, header image, title, tournament label and
     * multi-angle badge, then sizes the page.
     */
    private fun bindCursorItem(view: View, position: Int) {
        // The item is looked up when the click happens, so it uses the current top info; a missing
        // item or id does nothing.
        view.setOnClickListener {
            val live = viewModel.topInfoResponse.value?.live?.getOrNull(position)
            val id = live?.id
            if (live != null && id != null) {
                val fragment = if (live.multi_angle == 1)
                    GameDetailWebViewFragment.newInstance(id, live.game_name!!)
                else
                    GameDetailFragment.newInstance(id)
                addFragment(fragment)
            }
        }
        val item = viewModel.topInfoResponse.value?.live?.get(position)
        item?.let {
            val url = item.header_image
            url?.let {
                val imageView = view.findViewById<ImageView>(R.id.image)
                // requireContext throws once the fragment is detached, so the image load is
                // skipped then.
                if (isAdded) {
                    Glide.with(requireContext())
                        .load(url)
                        .into(imageView)
                }
            }
            item.game_name?.let {
                view.findViewById<TextView>(R.id.title).text = item.game_name
            }
            // Prefers the short tournament name, then the full name, otherwise blank; a short name
            // of "" and a full name of "X" shows "X".
            view.findViewById<TextView>(R.id.txt_tournament_name).text = if (!item.tournament_short_name.isNullOrEmpty()) item.tournament_short_name
            else if (!item.tournament_name.isNullOrEmpty()) item.tournament_name
            else ""
            // The badge shows only when multi_angle is exactly 1; null or any other value hides
            // it.
            view.findViewById<ImageView>(R.id.multi_angle_pict).visibility = if (item.multi_angle == 1) View.VISIBLE else View.GONE

            // The width is set in a post, after the page is laid out. It uses the full display
            // width from system resources: a 1080 px screen gives (1080 - 76) / 3 = 334 px by
            // integer division.
            view.findViewById<View>(R.id.view_parent).post {
                val sWidth = (Resources.getSystem().displayMetrics.widthPixels)
                val margin = 76
                view.findViewById<View>(R.id.view_parent).layoutParams.width = (sWidth - margin) / 3
            }
        }
    }

    /**
     * Sets the initial button states, builds the adapters, wires click listeners, pull-to-refresh,
     * the banner pager, ads and the free-account observers. It needs viewModel set first.
     */
    private fun setupView() {
        binding.btnShowAllFavorite.isSelected = true
        binding.btnShowAllArchive.isSelected = true
        binding.btnShowAllPosted.isSelected = true
        binding.btnUnivasCupRankingSeeAll.isSelected = true
        binding.btnRankingOverview.paint
            ?.isUnderlineText = true
        // A row click opens archive[position + 2]; row 0 opens index 2, after the two cards that
        // open indexes 0 and 1.
        archiveVideoListAdapter = VideoListAdapter(viewModel.topInfoResponse.value?.otherArchive).apply {
            dividerColorId = R.color.blue_6
            isShowTopDivider = true
            clickListener = { position: Int ->
                val archive = viewModel.topInfoResponse.value?.archive?.getOrNull(position + 2)
                val id = archive?.id
                val isMulti = (archive?.multi_angle == 1)
                val fragment = if (isMulti)
                    GameDetailWebViewFragment.newInstance(id!!, archive?.game_name!!)
                else
                    GameDetailFragment.newInstance(id!!)
                addFragment(fragment)
            }
        }
        binding.rcvArchiveVideo.adapter = archiveVideoListAdapter

        // Same shift for posted videos: row 0 opens posted index 2.
        postedVideoListAdapter = VideoListAdapter(viewModel.topInfoResponse.value?.otherPosted).apply {
            dividerColorId = R.color.blue_6
            isShowTopDivider = true
            clickListener = { position: Int ->
                val archive = viewModel.topInfoResponse.value?.posted?.getOrNull(position + 2)
                val id = archive?.id
                val isMulti = (archive?.multi_angle == 1)
                val fragment = if (isMulti)
                    GameDetailWebViewFragment.newInstance(id!!, archive?.game_name!!)
                else
                    GameDetailFragment.newInstance(id!!)
                addFragment(fragment)
            }
        }
        binding.rcvPostedVideo.adapter = postedVideoListAdapter

        // Favorite rows map one-to-one onto eventListResponse archives, with no offset, and use
        // get instead of getOrNull.
        favVideoListAdapter = FavoriteVideoAdapter(viewModel).apply {
            clickListener = { position: Int ->
                val archive = viewModel.eventListResponse.value?.archives?.get(position)
                val id = archive?.id
                val isMulti = (archive?.multi_angle == 1)
                val fragment = if (isMulti)
                    GameDetailWebViewFragment.newInstance(id!!, archive?.game_name!!)
                else
                    GameDetailFragment.newInstance(id!!)
                addFragment(fragment)
            }
        }
        binding.rcvFavoriteVideo.adapter = favVideoListAdapter

        // The ranking and favorite header adapters both take the view model and read their data
        // from it.
        rankinListAdapter = UnivasCupRankingListAdapter(viewModel)
        binding.rcvUnivasCupRanking.adapter = rankinListAdapter

        favHeaderAdapter = FavoriteHeaderAdapter(viewModel)
        binding.rcvFavoriteHeader.adapter = favHeaderAdapter
        // The favorite header list scrolls horizontally.
        binding.rcvFavoriteHeader.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // Each clickable view gets a HomeClickListener built with this fragment and its own
        // integer; no two views share a value.
        binding.viewArchiveVideo1.root.setOnClickListener(HomeClickListener(this, 2))
        binding.viewArchiveVideo2.root.setOnClickListener(HomeClickListener(this, 9))

        binding.viewPostedVideo1.root.setOnClickListener(HomeClickListener(this, 10))
        binding.viewPostedVideo2.root.setOnClickListener(HomeClickListener(this, 11))

        binding.btnUnivasCupRankingSeeAll.setOnClickListener(HomeClickListener(this, 15))
        binding.btnRankingOverview.setOnClickListener(HomeClickListener(this, 13))
        binding.btnShowAllArchive.setOnClickListener(HomeClickListener(this, 14))
        binding.btnShowAllPosted.setOnClickListener(HomeClickListener(this, 12))

        binding.btnSettingMyChannel.setOnClickListener(HomeClickListener(this, 3))
        binding.btnRegisterFavorite.setOnClickListener(HomeClickListener(this, 17))
        binding.btnRegisterFavorite2.setOnClickListener(HomeClickListener(this, 16))
        binding.btnShowAllFavorite.setOnClickListener(HomeClickListener(this, 4))

        // The spinner is cleared at once, before the reload starts, so it never stays up waiting
        // for the response.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            viewModel.onRefresh()
        }

        // Horizontal padding and pageMargin come from dimension resources converted with pxFromDp;
        // offscreenPageLimit 5 keeps up to five pages alive on each side.
        val margin = requireActivity().pxFromDp(resources.getDimension(R.dimen.margin_xnormal)).toInt()
        binding.pagerBanner.setPadding(margin, 0, margin, 0)
        binding.pagerBanner.offscreenPageLimit = 5
        binding.pagerBanner.pageMargin = requireActivity().pxFromDp(resources.getDimension(R.dimen.margin_xsmall)).toInt()
        // Automatic rotation is paused while the user drags or the pager settles, and restarted
        // once the pager is idle.
        binding.pagerBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewModel.restartAutoChangeBanner()
                } else {
                    viewModel.resetAutoChangeBanner()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The banner pager's position is mapped through getAdjustPosition onto
            // pagerBannerFake. The tab indicator is attached to pagerBannerFake, so this keeps the
            // indicator in step.
            override fun onPageSelected(position: Int) {
                val adj = topBannerPagerAdapter.getAdjustPosition(position)
                binding.pagerBannerFake.setCurrentItem(adj)
            }

        })

        binding.imgSecondBanner.setOnClickListener(HomeClickListener(this, 5))

        binding.btnTabArchiveVideo.isSelected = true
        binding.btnTabArchiveVideo.setOnClickListener(HomeClickListener(this, 6))
        binding.btnTabPostedVideo.setOnClickListener(HomeClickListener(this, 7))

        // ゲーム変更ボタン 判定条件 & Click
        MyApplication.showGameChangeButton.combineWith(MyApplication.isFreeAccount).observe(viewLifecycleOwner, Observer {
            // Shown only when showGameChangeButton is true and isFreeAccount is false.
            binding.gamesChangeButton.visibility = if (it.first!! && !it.second!!) View.VISIBLE else View.GONE
        })
        binding.gamesChangeButton.setOnClickListener(HomeClickListener(this, 8))

        // Loads the banner ad and sends the "TOP" targeting value through AdsUtils.
        AdsUtils.run {
            loadAds(binding.adManagerAdView)
            sendCustomTargetingAds("TOP")
        }
        // Two observers share isFreeAccount: PremiumBannerObserver handles the premium banner, and
        // the ad view is visible only for exactly true, so null or false hides it.
        MyApplication.isFreeAccount.observe(viewLifecycleOwner, Observer(PremiumBannerObserver(this)))
        MyApplication.isFreeAccount.observe(viewLifecycleOwner, Observer {
            binding.adManagerAdView.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    /**
     * Connects each view model LiveData to the UI. Several observers use adapters built in
     * setupView or the banner adapter built in the top info observer.
     */
    private fun setupViewModel() {
        // These observers are tied to the view's lifecycle: they fire only while the view is
        // started and are removed when it is destroyed, so a recreated view does not add a second
        // set next to the first.
        viewModel.topInfoResponse.observe(viewLifecycleOwner, Observer {
            // Every UI observer checks isAdded before touching context-dependent work.
            if (this@HomeFragment.isAdded) {
                setCursorView()
                // The list data is replaced wholesale, and then both lists redraw in full.
                archiveVideoListAdapter.archives = viewModel.topInfoResponse.value?.otherArchive
                postedVideoListAdapter.archives = viewModel.topInfoResponse.value?.otherPosted
                archiveVideoListAdapter.notifyDataSetChanged()
                postedVideoListAdapter.notifyDataSetChanged()
                // When images exist, a new banner adapter is built, the pager jumps to its
                // firstPosition, and the fake pager gets an adapter over the same images. The tab
                // mediator is attached again so the tab count matches, and rotation restarts; null
                // images keep the previous banner.
                viewModel.topInfoResponse.value?.images?.let { images ->
                    topBannerPagerAdapter = TopBannerPagerAdapter(
                        images,
                        viewModel.onClickedTopBannerItem
                    )
                    binding.pagerBanner.adapter = topBannerPagerAdapter
                    binding.pagerBanner.setCurrentItem(topBannerPagerAdapter.firstPosition)
                    binding.pagerBannerFake.adapter = TopBannerStateFakeAdapter(
                        this,
                        images
                    )
                    TabLayoutMediator(binding.tabLayout, binding.pagerBannerFake) { tab, position ->
                    }.attach()
                    viewModel.restartAutoChangeBanner()
                }
                // random() throws on an empty list, hence the isNotEmpty check; an empty list
                // keeps the previous pick.
                viewModel.topInfoResponse.value?.second_images?.let { secondImages ->
                    if (secondImages.isNotEmpty()) {
                        viewModel.randomSecondImage.value = secondImages.random()
                    }
                }
            }
        })

        // Banner taps with a null or empty link are ignored; any other link opens through an
        // ACTION_VIEW intent.
        viewModel.onClickedTopBannerItem.observe(viewLifecycleOwner, Observer {
            var url = it.link
            if (!url.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        })

        // Advances one page and wraps after the last: with a count of 5, current 4 goes to 0 and
        // current 2 goes to 3.
        viewModel.autoChangeBanner.observe(viewLifecycleOwner, Observer {
            var pos = if (binding.pagerBanner.currentItem != topBannerPagerAdapter.count - 1) binding.pagerBanner.currentItem + 1 else 0
            binding.pagerBanner.setCurrentItem(pos, true)
        })

        viewModel.rankingReasponse.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {
                rankinListAdapter.notifyDataSetChanged()
            }
        })

        // Both favorite lists lead to getFavoriteFinished, which acts only after both loads are
        // done.
        viewModel.favoriteCompetitionList.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {
                getFavoriteFinished()
            }
        })

        viewModel.favoriteUniversityList.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {
                getFavoriteFinished()
            }
        })

        // A new request per selection drops filters left from the previous one, so only the
        // competition id is sent.
        viewModel.selectedCompetition.observe(viewLifecycleOwner, Observer {
            if (null != it) {
                favHeaderAdapter.notifyDataSetChanged()
                viewModel.getEvenListRequest = GetEvenListRequest()
                viewModel.getEvenListRequest.competitionIds = it.id
                viewModel.getEventList()
            }
        })

        // Same as above, filtering by the university's entityId only.
        viewModel.selectedUniversity.observe(viewLifecycleOwner, Observer {
            if (null != it) {
                favHeaderAdapter.notifyDataSetChanged()
                viewModel.getEvenListRequest = GetEvenListRequest()
                viewModel.getEvenListRequest.universityEntityIds = it.entityId
                viewModel.getEventList()
            }
        })

        viewModel.eventListResponse.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {
                favVideoListAdapter.notifyDataSetChanged()
            }
        })

        // Generic API failures show one error dialog; the host is cast to BaseActivity without a
        // check.
        viewModel.onFailedAPI.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {
                activity?.let { activity ->
                    (activity as BaseActivity).showErrorMessageDialog(requireContext().getString(R.string.api_fail))
                }
            }
        })

        // Each specific failure opens a retry dialog whose listener calls the matching retry
        // method on the view model.
        viewModel.onAPIGetEventListFailure.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {activity?.let { activity ->
                (activity as BaseActivity).showRetryAPIDialog(retryEventListAPI)
            }
            }
        })
        viewModel.onAPIGetRankingFailure.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {activity?.let { activity ->
                (activity as BaseActivity).showRetryAPIDialog(retryGetRankingAPI)
            }
            }
        })
        viewModel.onAPIGetTopInfoFailure.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {activity?.let { activity ->
                (activity as BaseActivity).showRetryAPIDialog(retryGetTopInfoAPI)
            }
            }
        })
        viewModel.onAPIGetUniversityFailure.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {activity?.let { activity ->
                (activity as BaseActivity).showRetryAPIDialog(retryGetTUniversitiesAPI)
            }
            }
        })
        viewModel.onAPIGetCompetitionFailure.observe(viewLifecycleOwner, Observer {
            if (this@HomeFragment.isAdded) {activity?.let { activity ->
                (activity as BaseActivity).showRetryAPIDialog(retryGetGetCompetitionsAPI)
            }
            }
        })
    }

    /**
     * The retry listeners are created once per fragment and read viewModel only when retry is
     * pressed, which is after onCreateView has set it.
     */
    private val retryEventListAPI = object: RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetEventList()
        }
    }
    private val retryGetRankingAPI = object: RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetRanking()
        }
    }
    private val retryGetTopInfoAPI = object: RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetTopInfo()
        }
    }
    private val retryGetTUniversitiesAPI = object: RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetUniversities()
        }
    }
    private val retryGetGetCompetitionsAPI = object: RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetCompetitions()
        }
    }

    /**
     * Whichever favorite observer fires second passes the check. It then picks the selected
     * favorite, redraws the header and stores both lists as JSON; a null list is stored as "null"
     * by Gson.
     */
    private fun getFavoriteFinished() {
        if (!this@HomeFragment.isAdded || !viewModel.isDoneGetCompetition || !viewModel.isDoneGetUniversity){
            return
        }

        viewModel.setSelectedFavorite()
        favHeaderAdapter.notifyDataSetChanged()

        /**
         * ローカルへ保存
         */
        PreferencesManager(requireContext()).favoriteUniversitiesJson = Gson().toJson(viewModel.favoriteUniversityList.value)
        PreferencesManager(requireContext()).favoriteCompetitionsJson = Gson().toJson(viewModel.favoriteCompetitionList.value)
    }

    /**
     * Setting these values fires the selection observers below once the view starts. A non-null
     * competition and university each rebuild the request and call getEventList. The university
     * observer runs second, so its request, filtered by university only, is the one left in place.
     */
    override fun onStart() {
        super.onStart()
        // MainActivityの選択状態を反映
        viewModel.selectedCompetition.value = (requireActivity() as MainActivity).selectedCompetition
        viewModel.selectedUniversity.value = (requireActivity() as MainActivity).selectedUniversity
    }

    /**
     * Writes the current selection back to MainActivity, so the next onStart, on this or a new
     * HomeFragment, restores it.
     */
    override fun onStop() {
        super.onStop()

        // MainActivityへ選択状態を保存
        (requireActivity() as MainActivity).selectedCompetition = viewModel.selectedCompetition.value
        (requireActivity() as MainActivity).selectedUniversity = viewModel.selectedUniversity.value
    }

    /**
     * Dispatches on the intent's data URI with the query string removed. The game-detail path
     * needs an "id" extra that parses to a positive Int: "42" opens game 42, while "abc" or "0"
     * does nothing. The share path opens the share sheet with null arguments and true.
     */
    private fun handleDeepLink() {
        requireActivity().intent?.data?.toString()?.split("?")?.getOrNull(0)?.let { urlPath ->
            when (urlPath) {
                "univas-plus-app://action/game_detail" -> {
                    // GameDetail Fragment
                    val gameId = requireActivity().intent.extras?.get("id")?.toString()?.toIntOrNull()
                    if (gameId != null && gameId > 0)
                        addFragment(GameDetailFragment.newInstance(gameId))
                }
                "univas-plus-app://action/share" -> {
                    // ShareBottomSheet
                    ShareBottomSheetFragment.show(childFragmentManager, null, null, true)
                }
            }
        }
    }

    /**
     * Public entry point that rebuilds the live carousel from the current top info.
     */
    fun reloadCursorView() {
        setCursorView()
    }
}
