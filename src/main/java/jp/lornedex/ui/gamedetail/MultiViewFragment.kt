/*
 * Shows up to four live or archived videos side by side, driven by a list that MultiViewViewModel
 * fetches for the competition id in the arguments. onCreateView collects the four VideoPlayerView
 * containers into playerViews and attaches a Brightcove LifecycleUtil to each, then wires the view
 * model and the buttons. The first list response fills the players, and each later response opens
 * the selection overlay, whose choice rebuilds them. Constraint sets switch the grid between
 * patterns for one to four videos and a single-player full-screen layout, and
 * previousConstraintSet holds the grid to return to. The pause, stop and destroy callbacks pass on
 * to every player.
 */
package jp.lornedex.ui.gamedetail

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brightcove.player.util.LifecycleUtil
import com.google.android.exoplayer2.SimpleExoPlayer
import jp.lornedex.R
import jp.lornedex.databinding.FragmentMultiViewBinding
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.MovieType
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment

class MultiViewFragment : BaseFragment(){

    companion object {
        /**
         * Stores the possibly null competition id under KEY_COMPETITION_ID. setupView and
         * setupViewModel read it back from the arguments for each list request.
         */
        fun newInstance(competitionId: String?) : MultiViewFragment {
            val args = Bundle()
            args.putString("KEY_COMPETITION_ID", competitionId)

            val fragment = MultiViewFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onNoContentDismissed(fragment: MultiViewFragment, dialog: DialogInterface, which: Int) {
            fragment.requireActivity().finish()
        }
    }

    lateinit var binding: FragmentMultiViewBinding
    private lateinit var viewModel: MultiViewViewModel
    /**
     * Fixed slot order: index 0 is videoContainer, through index 3, which is videoContainer4.
     * setupBrightCoreVideo maps the n-th archive to slot n and treats slot 0 as the audible one.
     */
    private val playerViews : ArrayList<VideoPlayerView> = arrayListOf()
    /**
     * Snapshot of the grid layout, taken when a player goes full screen and applied again when it
     * leaves full screen.
     */
    private val previousConstraintSet = ConstraintSet()
    /**
     * Archives preselected in the selection overlay. It starts as the first four items of the
     * first response and is replaced by each choice made in the overlay.
     */
    private var selectedItemsList = arrayListOf<Archive>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentMultiViewBinding>(
            inflater, R.layout.fragment_multi_view, container, false, null
        )!!

        // playerViews must be filled before setupViewModel, because the list observer hands
        // archives to these slots by index.
        playerViews.add(binding.videoContainer)
        playerViews.add(binding.videoContainer2)
        playerViews.add(binding.videoContainer3)
        playerViews.add(binding.videoContainer4)

        // Each player gets its own LifecycleUtil, created with the saved state and the activity
        // and then stored on the view.
        for (player in playerViews) {
            val lifecycleUtil = LifecycleUtil(player.binding.videoPlayer)
            lifecycleUtil.onCreateView(savedInstanceState, requireActivity())
            player.setLifecycleUtil(lifecycleUtil)
        }

        setupViewModel()
        setupView()


        // The callback is registered against viewLifecycleOwner, so it is removed together with
        // the view. Back first closes a visible selection overlay, and it finishes the activity
        // only when the overlay is not visible.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.selectLiveView.visibility == View.VISIBLE) {
                    binding.selectLiveView.visibility = View.GONE
                } else {
                     requireActivity().finish()
                }
            }
        })

        return binding.root
    }

    override fun onDestroy() {
        for (player in playerViews) {
            player.clear()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        for (player in playerViews) {
            player.pause()
        }
    }

    /**
     * Stops all players first. A second pass then releases any player that is a SimpleExoPlayer
     * and stops playback on each one.
     */
    override fun onStop() {
        super.onStop()
        for (player in playerViews) {
            player.stop()
        }
        for (player in playerViews) {
            if (player.binding.videoPlayer is SimpleExoPlayer) {
                (player.binding.videoPlayer as SimpleExoPlayer).release()
            }
            player.binding.videoPlayer.stopPlayback()
        }
    }

    /**
     * Stays true until the first list response has been shown. After that, responses are treated
     * as results of the select-live button and open the overlay instead.
     */
    private var isFirst = true
    /**
     * Lays out the grid for the archive count, then walks the four slots in order. Example with
     * two archives: slot 1 plays archive 0 unmuted, slot 2 plays archive 1 muted, and slots 3 and
     * 4 show the empty screen and skip the listener setup through continue. Live archives have
     * their seek bar hidden.
     */
    private fun setupBrightCoreVideo(sourceArchives: List<Archive>) {
        // The button is shown by default here, and setViewPattern hides it again when only one
        // archive is present.
        playerViews[0].showFullScreenButton(true)
        setViewPattern(sourceArchives.size)
        var playIndex = 0
        for (player in playerViews) {
            playIndex++

            if (playIndex == 1) {
                //最初の動画はミュートなし。他はミュートに設定
                player.setMute(false)
            } else {
                player.setMute(true)
            }

            // playIndex is 1-based, so a slot is empty once playIndex exceeds the archive count.
            if (sourceArchives.size < playIndex) {
                player.setEmptyScreen(true)
                continue
            } else {
                player.setEmptyScreen(false)
            }

            val archive = sourceArchives[playIndex - 1]
            player.setContent(archive)
            player.hideSeekBar(archive.movie_type == MovieType.LIVE)

            // Unmuting one slot mutes every player whose tag differs from the reported tag; muting
            // a slot changes nothing else. Example: unmuting slot 3 mutes slots 1, 2 and 4.
            player.setOnMuteListener(object : OnMuteChangedListener {
                override fun onChanged(v: View?, tag: String, isMuted: Boolean) {
                    //ミュートにした場合のアクションは不要
                    if (isMuted) {
                        return
                    }

                    for (p in playerViews) {
                        if (p.tag.toString() != tag) {
                            //他をミュートにセットする
                            p.setMute(true)
                        }
                    }
                }
            })

            // Entering full screen: the player whose id matches the clicked view gets the
            // single-player layout, sound and playback, while every other player is paused and
            // muted. Leaving full screen: the saved grid is restored and each player is resumed.
            player.setOnFullScreenClickListener(object : OnFullScreenButtonClickedListener {
                override fun onFullScreenButtonClicked(v: View?, tag: String, isFullScreen: Boolean) {
                    Log.d("", tag + "：" + isFullScreen)
                    if (isFullScreen) {
                        for (p in playerViews) {
                            if (v != null && p.id == v.id) {
                                fullScreen(isFullScreen, v)
                                p.setMute(false)
                                p.binding.videoPlayer.start()
                            } else {
                                p.pause()
                                p.setMute(true)
                            }
                        }
                    } else {
                        fullScreen(isFullScreen, null)
                        for (p in playerViews) {
                            player.binding.videoPlayer.visibility = View.VISIBLE
                            p.resume()
                        }
                    }
                }
            })
        }
    }

    /**
     * Switches between the grid and a one-player layout. previousConstraintSet is cloned before
     * the new set is applied; otherwise leaving full screen would restore the wrong layout.
     */
    private fun fullScreen(isFullScreen: Boolean, selectedView: View?) {
        if (isFullScreen) {
            binding.playersContainer.run {
                previousConstraintSet.clone(binding.playersContainer)
                val newConstraintSet = ConstraintSet()
                // Each container id selects the layout resource that gives that container the
                // whole area. A null or unknown view matches no branch, so newConstraintSet gets
                // no layout cloned into it.
                when (selectedView?.id) {
                    R.id.video_container -> newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_1)
                    R.id.video_container2 -> newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_2)
                    R.id.video_container3 -> newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_3)
                    R.id.video_container4 -> newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_4)
                }

                newConstraintSet.applyTo(this).also {
                    setConstraintSet(null)
                }

                // The other three containers are set to INVISIBLE rather than GONE, so they stay
                // in the layout but are not drawn.
                when (selectedView?.id) {
                    R.id.video_container -> {
                        binding.videoContainer2.visibility = View.INVISIBLE
                        binding.videoContainer3.visibility = View.INVISIBLE
                        binding.videoContainer4.visibility = View.INVISIBLE
                    }
                    R.id.video_container2 -> {
                        newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_2)
                        binding.videoContainer.visibility = View.INVISIBLE
                        binding.videoContainer3.visibility = View.INVISIBLE
                        binding.videoContainer4.visibility = View.INVISIBLE
                    }
                    R.id.video_container3 -> {
                        newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_3)
                        binding.videoContainer.visibility = View.INVISIBLE
                        binding.videoContainer2.visibility = View.INVISIBLE
                        binding.videoContainer4.visibility = View.INVISIBLE
                    }
                    R.id.video_container4 -> {
                        newConstraintSet.clone(this@MultiViewFragment.context, R.layout.fragment_multi_view_4)
                        binding.videoContainer.visibility = View.INVISIBLE
                        binding.videoContainer2.visibility = View.INVISIBLE
                        binding.videoContainer3.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            // Restores the grid that was captured on entering full screen.
            binding.playersContainer.run {
                previousConstraintSet.applyTo(this).also {
                    setConstraintSet(null)
                }
            }
        }
    }
    
    /**
     * Picks the grid layout for one to four videos, and with a single video it hides the
     * full-screen button on slot 0. A count outside 1 to 4 matches no branch.
     */
    private fun setViewPattern(size: Int) {
        val newConstraintSet = ConstraintSet()
        when (size) {
            1 -> {
                newConstraintSet.clone(context, R.layout.fragment_multi_view_pattern_1)
                playerViews[0].showFullScreenButton(false)
            }
            2 -> newConstraintSet.clone(context, R.layout.fragment_multi_view_pattern_2)
            3 -> newConstraintSet.clone(context, R.layout.fragment_multi_view_pattern_3)
            4 -> newConstraintSet.clone(context, R.layout.fragment_multi_view_pattern_3)
        }
        // The container's own constraint set is cleared right after applying, the same as in
        // fullScreen.
        newConstraintSet.applyTo(binding.playersContainer).also {
            binding.playersContainer.setConstraintSet(null)
        }
    }

    private fun setupView() {
        binding.backButton.setOnClickListener {
            requireActivity().finish()
        }

        // Fetches the list again. Once the first response has been handled, isFirst is false, so
        // this response opens the selection overlay instead of replacing the players directly.
        binding.selectLiveButton.setOnClickListener {
            viewModel.getGameList(arguments?.getString("KEY_COMPETITION_ID"))
        }
    }
    private fun setupViewModel() {
        // The view model is scoped to this fragment, so it and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(MultiViewViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The first fetch starts before the observers below are attached. LiveData still delivers
        // the latest value once they attach.
        viewModel.getGameList(arguments?.getString("KEY_COMPETITION_ID"))

        viewModel.gameListResponse.observe(viewLifecycleOwner) { gameListResponse ->
            if (!isAdded) {
                return@observe
            }
            // An empty live list shows the no-content dialog and leaves the players untouched.
            if (gameListResponse?.live?.size == 0 && activity != null) {
                (activity as BaseActivity).showInfoMessageDialog(resources.getString(R.string.no_content_multi_view),
                    resources.getString(R.string.no_content_multi_view_button), GameDetailDialogListener(this, 1))
            } else if (isFirst){
                // Preselects up to the first four items for the overlay. setupBrightCoreVideo
                // receives the whole list but fills only the four slots.
                selectedItemsList = ArrayList(gameListResponse.live!!.take(4))
                setupBrightCoreVideo(gameListResponse.live!!)
                isFirst = !isFirst
            } else {
                binding.selectLiveView.visibility = View.VISIBLE
                binding.selectLiveView.setContent(gameListResponse.live!!, selectedItemsList)
                // On a choice, the grid is restored from any full-screen state, each player is
                // reinitialised, and the slots are filled again from the chosen items.
                binding.selectLiveView.setListener(object : OnSelectLiveButtonClickListener {
                    override fun onSelected(selectedItems: ArrayList<Archive>) {
                        selectedItemsList = selectedItems
                        fullScreen(false, null)
                        for (p in playerViews) {
                            p.initializeVideoPlayer()
                        }
                        setupBrightCoreVideo(selectedItemsList)
                    }
                })
            }
        }

        // Any failed or unsuccessful request shows the generic API error dialog.
        viewModel.onFailedAPI.observe(viewLifecycleOwner) {
            if (!isAdded) {
                return@observe
            }
            if (activity != null) {
                (activity as BaseActivity).showErrorMessageDialog(resources.getString(R.string.api_fail))
            }
        }
    }
}
