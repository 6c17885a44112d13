package jp.lornedex.ui.gamedetail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.MyApplication
import jp.lornedex.R
import jp.lornedex.databinding.FragmentGameDetailBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.removeFragmentFromParent
import jp.lornedex.utill.showRetryAPIDialog

/**
 * Native game detail: title, the game's video page, overview and participants (each folded with a
 * show-all link) and, for free accounts, the plan-selection prompt in place of the video.
 * Multi-angle games are not shown here (EventDetailObserver leaves the screen for them).
 */
class GameDetailFragment : BaseFragment() {

    lateinit var binding: FragmentGameDetailBinding
    lateinit var viewModel: GameDetailViewModel

    /**
     * Line count of the overview as laid out without a limit, measured by EventDetailObserver.
     */
    var overviewLineCount = 0
    var competitionId: String? = null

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
    }

    /**
     * Leaves the screen: pops it from the tab container that holds it.
     */
    override fun onBackPressed() {
        if (isAdded) parentFragmentManager.removeFragmentFromParent(this)
    }

    /**
     * Free accounts may not watch: the video is hidden and PremiumObserver shows the plan prompt.
     */
    fun setPremiumOnlyView() {
        binding.multiAngleWebview.visibility =
            if (MyApplication.isFreeAccount.value == true) View.GONE else View.VISIBLE
    }

    /**
     * The video plays in the page EventDetailObserver loads into multiAngleWebview; it stays in
     * that view and may start without a tap.
     */
    fun setupBrightCoreVideo() {
        binding.multiAngleWebview.webViewClient = WebViewClient()
        binding.multiAngleWebview.settings.mediaPlaybackRequiresUserGesture = false
    }

    private fun setupView() {
        binding.viewHeader.btnBack.setOnClickListener(GameDetailClickListener(this, 1))
        binding.txtShowAllOverview.setOnClickListener(GameDetailClickListener(this, 2))
        binding.txtHideOverview.setOnClickListener(GameDetailClickListener(this, 3))
        binding.txtShowAllParticipants.setOnClickListener(GameDetailClickListener(this, 4))
        binding.txtParticipants.addTextChangedListener(ParticipantsTextWatcher(this))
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

        fun newInstance(eventId: Int): GameDetailFragment {
            val args = Bundle()
            args.putInt(KEY_EVENT_ID, eventId)
            val fragment = GameDetailFragment()
            fragment.arguments = args
            return fragment
        }

        /** Header back button. */
        @JvmStatic
        fun onClickType1(fragment: GameDetailFragment, view: View) {
            fragment.onBackPressed()
        }

        /** "Show all" under the overview: unfolds it. */
        @JvmStatic
        fun onClickType2(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtOverview.maxLines = Int.MAX_VALUE
            txtOverview.ellipsize = null
            txtShowAllOverview.visibility = View.GONE
            txtHideOverview.visibility = View.VISIBLE
        }

        /** "Hide" under the unfolded overview: back to three lines. */
        @JvmStatic
        fun onClickType3(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtOverview.maxLines = 3
            txtOverview.ellipsize = TextUtils.TruncateAt.END
            txtHideOverview.visibility = View.GONE
            txtShowAllOverview.visibility = View.VISIBLE
        }

        /** "Show all" under the participants: unfolds the list. */
        @JvmStatic
        fun onClickType4(fragment: GameDetailFragment, view: View) = with(fragment.binding) {
            txtParticipants.maxLines = Int.MAX_VALUE
            txtShowAllParticipants.visibility = View.GONE
        }
    }
}
