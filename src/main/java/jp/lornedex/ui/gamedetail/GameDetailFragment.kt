package jp.lornedex.ui.gamedetail

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.google.android.exoplayer2.PlaybackParameters
import com.google.gson.Gson
import jp.lornedex.MyApplication
import jp.lornedex.R
import jp.lornedex.databinding.FragmentGameDetailBinding
import jp.lornedex.remote.model.response.EventDetail
import jp.lornedex.remote.model.response.TimeStamp
import jp.lornedex.remote.model.response.TypedTimeStamp
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.removeFragmentFromParent
import jp.lornedex.utill.showRetryAPIDialog

/**
 * Native game detail: title, the Brightcove player with its portrait and landscape (full-screen)
 * controllers and playback-speed lists, chapters and time stamps (a tap seeks the player),
 * overview and participants (each folded with a show-all link), share and, for free accounts, the
 * plan-selection prompt in place of the video. Multi-angle games are not shown here
 * (EventDetailObserver leaves the screen for them).
 */
class GameDetailFragment : BaseFragment() {

    lateinit var binding: FragmentGameDetailBinding
    lateinit var viewModel: GameDetailViewModel

    /**
     * Line count of the overview as laid out without a limit, measured by EventDetailObserver.
     */
    var overviewLineCount = 0
    var competitionId: String? = null

    private var isFullScreen = false
    private lateinit var playbackSpeedListAdapter: PlaybackSpeedListAdapter
    private lateinit var playbackSpeedListLandAdapter: PlaybackSpeedListAdapter

    private val retryGetGameDetailAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetGameDetail()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_detail, container, false)
        viewModel = ViewModelProvider(this)[GameDetailViewModel::class.java]
        viewModel.gameId = arguments?.getInt(KEY_EVENT_ID) ?: -1
        viewModel.getPlaybackSpeedList(requireContext())
        setupView()
        setupViewModel()
        viewModel.getGameDetail()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.multiAngleWebview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.multiAngleWebview.onPause()
        binding.videoPlayer.pause()
        updatePlayButtons()
    }

    /**
     * Leaves full screen first; otherwise pops the screen from the tab container that holds it.
     */
    override fun onBackPressed() {
        if (isFullScreen) setFullScreen(false)
        else if (isAdded) parentFragmentManager.removeFragmentFromParent(this)
    }

    /**
     * Free accounts may not watch: the video is hidden and PremiumObserver shows the plan prompt.
     */
    fun setPremiumOnlyView() {
        val visibility = if (MyApplication.isFreeAccount.value == true) View.GONE else View.VISIBLE
        binding.multiAngleWebview.visibility = visibility
        binding.layoutPlayer.visibility = visibility
    }

    /**
     * Gives the player the event's video and starts it (not for free accounts), and fills the
     * chapter and time-stamp lists from the event's time_stamp JSON.
     */
    fun setupBrightCoreVideo() {
        val detail = viewModel.eventDetailReasponse.value?.detail
        binding.videoPlayer.setVideoId(detail?.video_id)
        if (MyApplication.isFreeAccount.value != true) binding.videoPlayer.start()
        updatePlayButtons()
        setupTimeStamps(detail)
    }

    private fun setupTimeStamps(detail: EventDetail?) {
        val typed = if (detail?.time_stamp.isNullOrEmpty()) emptyArray()
            else Gson().fromJson(detail!!.time_stamp, Array<TypedTimeStamp>::class.java)
        // Type 1 lists are the chapters (with thumbnails); any other type holds time stamps.
        val chapters = typed.filter { it.time_stamp_type == 1 }.flatMap { it.list.toList() }
            .sortedWith(DurationComparator())
        val timeStamps = typed.filter { it.time_stamp_type != 1 }.flatMap { it.list.toList() }
            .sortedWith(DurationComparator())
        val imageUrl = detail?.header_image ?: ""
        binding.rcvChapter.adapter = GameDetailInfoAdapter(ArrayList(chapters), imageUrl) { seekTo(it as TimeStamp) }
        binding.rcvTimeStamp.adapter = GameDetailAboutAdapter(ArrayList(timeStamps), imageUrl) { seekTo(it as TimeStamp) }
    }

    /** duration is in seconds; the player seeks in milliseconds. */
    private fun seekTo(timeStamp: TimeStamp) {
        binding.videoPlayer.seekTo((timeStamp.duration * 1000).toInt())
        binding.videoPlayer.start()
        updatePlayButtons()
    }

    private fun setupView() {
        binding.viewHeader.btnBack.setOnClickListener(GameDetailClickListener(this, 1))
        binding.txtShowAllOverview.setOnClickListener(GameDetailClickListener(this, 2))
        binding.txtHideOverview.setOnClickListener(GameDetailClickListener(this, 3))
        binding.txtShowAllParticipants.setOnClickListener(GameDetailClickListener(this, 4))
        binding.txtParticipants.addTextChangedListener(ParticipantsTextWatcher(this))
        binding.btnShare.setOnClickListener(GameDetailClickListener(this, 5))
        binding.imgPausePortrait.setOnClickListener(GameDetailClickListener(this, 6))
        binding.imgRewind.setOnClickListener(GameDetailClickListener(this, 7))
        binding.imgForward.setOnClickListener(GameDetailClickListener(this, 8))
        binding.imgMutePortrait.setOnClickListener(GameDetailClickListener(this, 9))
        binding.imgSpeedPortrait.setOnClickListener(GameDetailClickListener(this, 10))
        binding.imgFullscreenPortrait.setOnClickListener(GameDetailClickListener(this, 11))
        binding.viewControllerLand.imgPause.setOnClickListener(GameDetailClickListener(this, 12))
        binding.viewControllerLand.imgMute.setOnClickListener(GameDetailClickListener(this, 13))
        binding.viewControllerLand.imgSpeed.setOnClickListener(GameDetailClickListener(this, 14))
        binding.viewControllerLand.imgFullscreen.setOnClickListener(GameDetailClickListener(this, 15))
        binding.videoPlayer.setOnClickListener(GameDetailClickListener(this, 16))
        binding.txtCloseSpeedList.setOnClickListener(GameDetailClickListener(this, 17))
        binding.viewSpeedListLand.txtSpeedListTitle.setOnClickListener(GameDetailClickListener(this, 18))
        binding.viewCurrentSpeedLand.txtCurrentSpeed.setOnClickListener(GameDetailClickListener(this, 19))
        binding.txtTabTimeStamp.setOnClickListener(GameDetailClickListener(this, 20))
        binding.txtTabChapter.setOnClickListener(GameDetailClickListener(this, 21))
        binding.imgHelp.setOnClickListener(GameDetailClickListener(this, 22))
        binding.viewHelp.txtGameHelp.setOnClickListener(GameDetailClickListener(this, 23))
        binding.txtHideParticipants.setOnClickListener(GameDetailClickListener(this, 24))
        binding.layoutController.setOnClickListener(GameDetailClickListener(this, 25))
        binding.viewControllerLand.root.setOnClickListener(GameDetailClickListener(this, 25))

        binding.viewHelp.txtGameHelp.text = getString(R.string.frag_game_help)
        binding.txtTabChapter.isSelected = true
        binding.rcvChapter.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvTimeStamp.layoutManager = LinearLayoutManager(requireContext())
        // One speed list per orientation over the same speeds; a pick in either marks both.
        playbackSpeedListAdapter = PlaybackSpeedListAdapter(viewModel.playbackSpeeds, false)
        playbackSpeedListLandAdapter = PlaybackSpeedListAdapter(viewModel.playbackSpeeds, true)
        playbackSpeedListAdapter.clickListener = { selectPlaybackSpeed(it) }
        playbackSpeedListLandAdapter.clickListener = { selectPlaybackSpeed(it) }
        binding.rcvSpeedList.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvSpeedList.adapter = playbackSpeedListAdapter
        binding.viewSpeedListLand.rcvPlaybackSpeed.layoutManager = LinearLayoutManager(requireContext())
        binding.viewSpeedListLand.rcvPlaybackSpeed.adapter = playbackSpeedListLandAdapter
        viewModel.playbackSpeeds.forEach { it.checked = it.value == 1.0f }

        AdsUtils.loadAds(binding.adManagerAdView)
        binding.multiAngleWebview.webViewClient = WebViewClient()
        binding.multiAngleWebview.settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Marks the picked speed, hands it to the player, closes both lists and shows the current speed for a moment.
     */
    private fun selectPlaybackSpeed(position: Int) {
        viewModel.playbackSpeeds.forEachIndexed { index, speed -> speed.checked = index == position }
        (binding.videoPlayer.videoDisplay as ExoPlayerVideoDisplayComponent).exoPlayer
            ?.setPlaybackParameters(PlaybackParameters(viewModel.playbackSpeeds[position].value))
        playbackSpeedListAdapter.notifyDataSetChanged()
        playbackSpeedListLandAdapter.notifyDataSetChanged()
        binding.layoutSpeedList.visibility = View.GONE
        binding.viewSpeedListLand.root.visibility = View.GONE
        binding.viewCurrentSpeedLand.txtCurrentSpeed.text = viewModel.playbackSpeeds[position].title
        binding.viewCurrentSpeedLand.root.visibility = View.VISIBLE
        binding.root.removeCallbacks(hideCurrentSpeed)
        binding.root.postDelayed(hideCurrentSpeed, CURRENT_SPEED_SHOW_TIME)
    }

    private val hideController = GameDetailSwitchRunnable(this, 1)
    private val hideCurrentSpeed = GameDetailSwitchRunnable(this, 2)

    private fun togglePlay() {
        if (binding.videoPlayer.isPlaying) binding.videoPlayer.pause() else binding.videoPlayer.start()
        updatePlayButtons()
    }

    private fun updatePlayButtons() {
        val icon = if (binding.videoPlayer.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        binding.imgPausePortrait.setImageResource(icon)
        binding.viewControllerLand.imgPause.setImageResource(icon)
    }

    private fun toggleMute() {
        binding.videoPlayer.setMute(!binding.videoPlayer.isMute)
        val icon = if (binding.videoPlayer.isMute) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        binding.imgMutePortrait.setImageResource(icon)
        binding.viewControllerLand.imgMute.setImageResource(icon)
    }

    private fun seekBy(ms: Int) {
        binding.videoPlayer.seekTo(binding.videoPlayer.currentPosition + ms)
    }

    /** The list of the current orientation: over the player in full screen, else under it. */
    private fun openSpeedList() {
        if (isFullScreen) binding.viewSpeedListLand.root.visibility = View.VISIBLE
        else binding.layoutSpeedList.visibility = View.VISIBLE
    }

    private fun showController() {
        if (isFullScreen) binding.viewControllerLand.root.visibility = View.VISIBLE
        else binding.layoutController.visibility = View.VISIBLE
        binding.root.removeCallbacks(hideController)
        binding.root.postDelayed(hideController, CONTROLLER_SHOW_TIME)
    }

    /**
     * Full screen turns the screen to landscape, gives the player the whole screen and swaps the
     * portrait controller for the landscape one.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
        requireActivity().requestedOrientation = if (fullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val pageVisibility = if (fullScreen) View.GONE else View.VISIBLE
        binding.viewHeader.getRoot().visibility = pageVisibility
        binding.scrollContent.visibility = pageVisibility
        binding.layoutController.visibility = pageVisibility
        binding.layoutSpeedList.visibility = View.GONE
        binding.viewSpeedListLand.root.visibility = View.GONE
        binding.viewControllerLand.root.visibility = if (fullScreen) View.VISIBLE else View.GONE
        binding.layoutPlayer.layoutParams.height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT
            else resources.getDimensionPixelSize(R.dimen.game_detail_player_height)
        binding.layoutPlayer.requestLayout()
    }

    private fun setupViewModel() {
        viewModel.onStartAPIGetGameDetail.observeForever {
            if (isAdded) binding.progress.visibility = View.VISIBLE
        }
        viewModel.eventDetailReasponse.observeForever { event ->
            // The observer rewrites member_text (commas to line breaks) before the texts are set.
            EventDetailObserver(this).invoke(event)
            if (isAdded && event.detail?.multi_angle != 1) {
                binding.txtOverview.text = event.detail?.overview
                binding.txtParticipants.text = event.detail?.member_text
            }
        }
        MyApplication.isFreeAccount.observeForever(Observer(PremiumObserver(this)))
        MyApplication.isFreeAccount.observeForever {
            // Ads are for free accounts only.
            if (isAdded) binding.adManagerAdView.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.onFailedAPI.observeForever {
            if (!isAdded) return@observeForever
            binding.progress.visibility = View.GONE
            (activity as BaseActivity).showErrorMessageDialog(getString(R.string.api_fail))
        }
        viewModel.onAPIGameDetailFailure.observeForever {
            if (!isAdded) return@observeForever
            binding.progress.visibility = View.GONE
            (activity as BaseActivity).showRetryAPIDialog(retryGetGameDetailAPI)
        }
    }

    companion object {
        private const val KEY_EVENT_ID = "KEY_EVENT_ID"
        private const val CONTROLLER_SHOW_TIME = 3000L
        private const val CURRENT_SPEED_SHOW_TIME = 2000L
        private const val SEEK_STEP_MS = 10_000

        fun newInstance(eventId: Int): GameDetailFragment {
            val args = Bundle()
            args.putInt(KEY_EVENT_ID, eventId)
            val fragment = GameDetailFragment()
            fragment.arguments = args
            return fragment
        }

        /** Header back button. */
        @JvmStatic
        fun onBackClick(fragment: GameDetailFragment, view: View) {
            fragment.onBackPressed()
        }

        /** "Show all" under the overview: unfolds it. */
        @JvmStatic
        fun onShowAllOverviewClick(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtOverview.maxLines = Int.MAX_VALUE
            txtOverview.ellipsize = null
            txtShowAllOverview.visibility = View.GONE
            txtHideOverview.visibility = View.VISIBLE
        }

        /** "Hide" under the unfolded overview: back to three lines. */
        @JvmStatic
        fun onHideOverviewClick(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtOverview.maxLines = 3
            txtOverview.ellipsize = TextUtils.TruncateAt.END
            txtHideOverview.visibility = View.GONE
            txtShowAllOverview.visibility = View.VISIBLE
        }

        /** "Show all" under the participants: unfolds the list. */
        @JvmStatic
        fun onShowAllParticipantsClick(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtParticipants.maxLines = Int.MAX_VALUE
            txtShowAllParticipants.visibility = View.GONE
            txtHideParticipants.visibility = View.VISIBLE
        }

        /** Share button: the share sheet with this game. */
        @JvmStatic
        fun onShareClick(fragment: GameDetailFragment, view: View) {
            ShareBottomSheetFragment.show(fragment.childFragmentManager, null,
                fragment.viewModel.eventDetailReasponse.value?.detail, false)
        }

        /** Portrait controller: play / pause. */
        @JvmStatic
        fun onPlayPausePortraitClick(fragment: GameDetailFragment, view: View) = fragment.togglePlay()

        /** Portrait controller: back 10 seconds. */
        @JvmStatic
        fun onRewindClick(fragment: GameDetailFragment, view: View) = fragment.seekBy(-SEEK_STEP_MS)

        /** Portrait controller: forward 10 seconds. */
        @JvmStatic
        fun onForwardClick(fragment: GameDetailFragment, view: View) = fragment.seekBy(SEEK_STEP_MS)

        /** Portrait controller: mute on / off. */
        @JvmStatic
        fun onMutePortraitClick(fragment: GameDetailFragment, view: View) = fragment.toggleMute()

        /** Portrait controller: the speed list. */
        @JvmStatic
        fun onSpeedPortraitClick(fragment: GameDetailFragment, view: View) = fragment.openSpeedList()

        /** Portrait controller: full screen. */
        @JvmStatic
        fun onFullScreenPortraitClick(fragment: GameDetailFragment, view: View) = fragment.setFullScreen(true)

        /** Landscape controller: play / pause. */
        @JvmStatic
        fun onPlayPauseLandClick(fragment: GameDetailFragment, view: View) = fragment.togglePlay()

        /** Landscape controller: mute on / off. */
        @JvmStatic
        fun onMuteLandClick(fragment: GameDetailFragment, view: View) = fragment.toggleMute()

        /** Landscape controller: the speed list. */
        @JvmStatic
        fun onSpeedLandClick(fragment: GameDetailFragment, view: View) = fragment.openSpeedList()

        /** Landscape controller: leaves full screen. */
        @JvmStatic
        fun onFullScreenLandClick(fragment: GameDetailFragment, view: View) = fragment.setFullScreen(false)

        /** A tap on the video shows the controller for a while. */
        @JvmStatic
        fun onVideoPlayerClick(fragment: GameDetailFragment, view: View) = fragment.showController()

        /** Closes the portrait speed list. */
        @JvmStatic
        fun onCloseSpeedListClick(fragment: GameDetailFragment, view: View) {
            fragment.binding.layoutSpeedList.visibility = View.GONE
        }

        /** The landscape speed list's title closes it. */
        @JvmStatic
        fun onSpeedListTitleLandClick(fragment: GameDetailFragment, view: View) {
            fragment.binding.viewSpeedListLand.root.visibility = View.GONE
        }

        /** The current-speed label opens the speed list. */
        @JvmStatic
        fun onCurrentSpeedLandClick(fragment: GameDetailFragment, view: View) = fragment.openSpeedList()

        /** Time-stamp tab. */
        @JvmStatic
        fun onTimeStampTabClick(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtTabTimeStamp.isSelected = true
            txtTabChapter.isSelected = false
            rcvTimeStamp.visibility = View.VISIBLE
            rcvChapter.visibility = View.GONE
        }

        /** Chapter tab. */
        @JvmStatic
        fun onChapterTabClick(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtTabTimeStamp.isSelected = false
            txtTabChapter.isSelected = true
            rcvTimeStamp.visibility = View.GONE
            rcvChapter.visibility = View.VISIBLE
        }

        /** Help button: shows the player help. */
        @JvmStatic
        fun onHelpClick(fragment: GameDetailFragment, view: View) {
            fragment.binding.viewHelp.root.visibility = View.VISIBLE
        }

        /** A tap on the help closes it. */
        @JvmStatic
        fun onGameHelpClick(fragment: GameDetailFragment, view: View) {
            fragment.binding.viewHelp.root.visibility = View.GONE
        }

        /** "Hide" under the unfolded participants: back to five lines. */
        @JvmStatic
        fun onHideParticipantsClick(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtParticipants.maxLines = 5
            txtHideParticipants.visibility = View.GONE
            txtShowAllParticipants.visibility = View.VISIBLE
        }

        /** A tap on a controller's background hides it at once. */
        @JvmStatic
        fun onControllerBackgroundClick(fragment: GameDetailFragment, view: View) = hideControllerViews(fragment)

        /** Hides the controllers (posted by showController). */
        @JvmStatic
        fun hideControllerViews(fragment: GameDetailFragment) {
            fragment.binding.layoutController.visibility = View.GONE
            fragment.binding.viewControllerLand.root.visibility = View.GONE
        }

        /** Hides the current-speed label (posted by selectPlaybackSpeed). */
        @JvmStatic
        fun hideCurrentSpeedLabel(fragment: GameDetailFragment) {
            fragment.binding.viewCurrentSpeedLand.root.visibility = View.GONE
        }
    }
}
