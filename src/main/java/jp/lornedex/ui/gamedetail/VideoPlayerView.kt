/*
 * Wraps a Brightcove video view and its overlay controls in one frame, with mute, full-screen and
 * empty flags that both the click handlers and the public calls read and change. The host wires
 * the listeners, then calls setContent to load and start a video. pause, resume, stop,
 * initializeVideoPlayer and clear move the view between playing, paused, reset and released. Mute
 * and full-screen taps update their flag first, then report the new value together with the view's
 * tag, so a host holding several players can tell them apart. A tap on the video area shows the
 * controls and restarts a delayed runnable on the view's message queue.
 */
package jp.lornedex.ui.gamedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.brightcove.player.util.LifecycleUtil
import jp.lornedex.R
import jp.lornedex.databinding.ViewVideoPlayerBinding
import jp.lornedex.remote.model.response.Archive

/**
 * One Brightcove player with its own controls (play/pause, mute, full screen). The view's tag
 * names the player in the mute and full-screen callbacks. A tap on the video shows the controls,
 * which hide again after CONTROLLER_HIDE_DELAY ms.
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this frame as soon as the
     * view is constructed.
     */
    val binding: ViewVideoPlayerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_player, this, true)

    private var lifecycleUtil: LifecycleUtil? = null
    private var onMuteListener: OnMuteChangedListener? = null
    private var onFullScreenClickListener: OnFullScreenButtonClickedListener? = null
    /**
     * Posted by showController and removed by stop, initializeVideoPlayer and clear, so a hide
     * queued earlier cannot fire after the view is reset or released.
     */
    private val hideControllerRunnable = GameDetailSwitchRunnable(this, 4)
    /**
     * Survives setContent: each new video is given the current mute state.
     */
    private var isMuted = false
    private var isFullScreen = false
    /**
     * While this is true, resume and showController return at once, so an empty slot neither
     * starts playback nor shows controls.
     */
    private var isEmpty = false

    init {
        binding.pauseButton.setOnClickListener { pause() }
        binding.playButton.setOnClickListener { resume() }
        binding.imgMute.setOnClickListener {
            setMute(!isMuted)
            // tag is nullable, and Kotlin's toString on null gives "null", so an untagged view
            // still reports under that name.
            onMuteListener?.onChanged(this, tag.toString(), isMuted)
        }
        binding.imgFullscreen.setOnClickListener {
            // The view changes no layout of its own; it only flips the flag and passes the new
            // value on, so the first tap sends true.
            isFullScreen = !isFullScreen
            onFullScreenClickListener?.onFullScreenButtonClicked(this, tag.toString(), isFullScreen)
        }
        binding.videoContainer.setOnClickListener { showController() }
    }

    fun setLifecycleUtil(lifecycleUtil: LifecycleUtil) {
        this.lifecycleUtil = lifecycleUtil
    }

    fun setOnMuteListener(listener: OnMuteChangedListener) {
        onMuteListener = listener
    }

    fun setOnFullScreenClickListener(listener: OnFullScreenButtonClickedListener) {
        onFullScreenClickListener = listener
    }

    /**
     * Loads the archive's video into the player and starts it.
     */
    fun setContent(archive: Archive) {
        binding.textGameTitle.text = archive.game_name
        binding.videoPlayer.setVideoId(archive.video_id)
        // Reapplies the current flag, so a player that was muted stays muted on the next archive.
        binding.videoPlayer.setMute(isMuted)
        resume()
    }

    fun setMute(isMute: Boolean) {
        isMuted = isMute
        binding.videoPlayer.setMute(isMute)
        binding.imgMute.setImageResource(
            if (isMute) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off
        )
    }

    /**
     * An empty slot shows the placeholder image instead of a player and has no controls.
     */
    fun setEmptyScreen(isEmpty: Boolean) {
        this.isEmpty = isEmpty
        binding.emptyImage.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE, so the video area keeps its space in the layout.
        binding.videoContainer.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        binding.controllerContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // Playback is stopped only on entering the empty state; clearing the flag later does not
        // restart anything, and setContent or resume must do that.
        if (isEmpty) binding.videoPlayer.stopPlayback()
    }

    fun showFullScreenButton(isShow: Boolean) {
        binding.imgFullscreen.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * A live has no position to seek to, so its seek bar and time texts are hidden.
     */
    fun hideSeekBar(isHide: Boolean) {
        binding.bcSeekBar.visibility = if (isHide) View.INVISIBLE else View.VISIBLE
        binding.layoutDuration.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    fun pause() {
        binding.videoPlayer.pause()
        setPlayingButtons(false)
    }

    fun resume() {
        if (isEmpty) return
        binding.videoPlayer.start()
        setPlayingButtons(true)
    }

    fun stop() {
        // Cancels a pending hide, so the controls keep whatever visibility they have when playback
        // stops.
        removeCallbacks(hideControllerRunnable)
        pause()
    }

    /**
     * Back to the state of a new view, before other archives are set.
     */
    fun initializeVideoPlayer() {
        removeCallbacks(hideControllerRunnable)
        binding.videoPlayer.stopPlayback()
        // Only the full-screen flag is reset; isMuted and isEmpty keep their values.
        isFullScreen = false
        setPlayingButtons(false)
        binding.controllerContainer.visibility = View.VISIBLE
    }

    fun clear() {
        removeCallbacks(hideControllerRunnable)
        binding.videoPlayer.stopPlayback()
        // Dropping the listeners and lifecycleUtil leaves the view holding no references to its
        // host after release.
        onMuteListener = null
        onFullScreenClickListener = null
        lifecycleUtil = null
    }

    private fun showController() {
        if (isEmpty) return
        binding.controllerContainer.visibility = View.VISIBLE
        removeCallbacks(hideControllerRunnable)
        // Removing the runnable before reposting it restarts the full 3000 ms on every tap,
        // instead of queueing several hides.
        postDelayed(hideControllerRunnable, CONTROLLER_HIDE_DELAY)
    }

    private fun setPlayingButtons(isPlaying: Boolean) {
        // Exactly one of the two buttons is visible: true shows pause and false shows play.
        binding.pauseButton.visibility = if (isPlaying) View.VISIBLE else View.GONE
        binding.playButton.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    companion object {
        private const val CONTROLLER_HIDE_DELAY = 3000L

        @JvmStatic
        fun hideController(view: VideoPlayerView) {
            view.binding.controllerContainer.visibility = View.GONE
        }
    }
}
