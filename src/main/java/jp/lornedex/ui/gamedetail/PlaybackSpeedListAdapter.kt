/*
 * Shows a list of playback speeds in a RecyclerView, using a landscape or portrait item layout
 * depending on the flag given at construction. getItemViewType turns that flag into view type 2 or
 * 1. onCreateViewHolder uses the view type to pick the holder class, and onBindViewHolder casts to
 * the holder class that matches the flag. Each holder reports taps as its layout position to
 * clickListener.
 */
package jp.lornedex.ui.gamedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemPlaybackSpeedListBinding
import jp.lornedex.databinding.ItemPlaybackSpeedListLandBinding
import jp.lornedex.remote.model.response.PlaybackSpeed
import java.util.ArrayList

class PlaybackSpeedListAdapter(
    private var playbackSpeeds: ArrayList<PlaybackSpeed>,
    private var isLandscape: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder lambdas read this property when a tap happens, so setting it after the holders
     * exist still takes effect. While it is null, taps are ignored.
     */
    var clickListener: ((Int) -> Unit)? = null
    override fun getItemCount(): Int = playbackSpeeds.size

    // 横向きは 2、縦向きは 1
    override fun getItemViewType(position: Int): Int =
        if (isLandscape) 2 else 1

    /**
     * 画面の向きに応じて、バインドするレイアウトを変える。
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // isLandscape is never reassigned in this class, so the holder built in onCreateViewHolder
        // always matches this cast.
        if (isLandscape) {
            (holder as LandscapeViewHolder).binding.playbackSpeed = playbackSpeeds[position]
        } else {
            (holder as PortraitViewHolder).binding.playbackSpeed = playbackSpeeds[position]
        }
    }

    /**
     * View type 2 comes from getItemViewType when isLandscape is true. Any other value gets the
     * portrait layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 2) {
            LandscapeViewHolder(
                ItemPlaybackSpeedListLandBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ) { clickListener?.invoke(it) }
        } else {
            PortraitViewHolder(
                ItemPlaybackSpeedListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ) { clickListener?.invoke(it) }
        }

    inner class LandscapeViewHolder(
        val binding: ItemPlaybackSpeedListLandBinding,
        onClick: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // layoutPosition is the row's position as currently laid out, so the listener gets
                // the index of the tapped item in playbackSpeeds.
                onClick(layoutPosition)
            }
        }
    }

    inner class PortraitViewHolder(
        val binding: ItemPlaybackSpeedListBinding,
        onClick: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onClick(layoutPosition)
            }
        }
    }
}
