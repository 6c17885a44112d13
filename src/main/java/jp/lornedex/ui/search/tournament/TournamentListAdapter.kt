/*
 * Shows a list of tournaments in a RecyclerView with one ad footer row after them. Tournament rows
 * take positions 0 to size-1 and the footer takes the last position. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder to
 * that kind before binding it. A tapped row hands its tournament to clickListener. The adapter
 * keeps the caller's list by reference, so whoever adds to that list must notify the adapter.
 */
package jp.lornedex.ui.search.tournament

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemCompetitionListBinding
import jp.lornedex.databinding.LayoutViewAdFooterBinding
import jp.lornedex.remote.model.response.Tournament
import jp.lornedex.utill.AdsUtils

class TournamentListAdapter(val tournaments: ArrayList<Tournament>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_FOOTER = 2
    }

    /**
     * Stays null until the owner sets it, and while it is null, tapping a row does nothing.
     */
    var clickListener: ((Tournament) -> Unit)? = null

    /**
     * With 3 tournaments the count is 4 and the footer sits at position 3, and an empty list still
     * yields the footer alone.
     */
    override fun getItemCount(): Int = tournaments.size + 1 //add footer

    override fun getItemViewType(position: Int): Int {
        // The footer is worked out from the count rather than stored, so it stays last as the list
        // grows.
        if (position == itemCount - 1) return VIEW_TYPE_FOOTER
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            (holder as MainViewHolder).bind(position) {
                // Looks up the tournament by the position captured when the row was bound.
                clickListener?.invoke(tournaments[position])
            }
        } else {
            (holder as FooterViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = ItemCompetitionListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MainViewHolder(binding)
        } else {
            val binding = LayoutViewAdFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            FooterViewHolder(binding)
        }

    }

    inner class FooterViewHolder(private val binding: LayoutViewAdFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(pos: Int) {
            // Each bind of the footer loads the ad and sends the targeting again.
            AdsUtils.loadAds(binding.adManagerAdView)
            AdsUtils.sendCustomTargetingAds("search_filter_tournament")
        }
    }

    inner class MainViewHolder(private val binding: ItemCompetitionListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(pos: Int, onClickedItem: (Int) -> (Unit)) {

            binding.txtName.text = tournaments[pos].name

            binding.root.setOnClickListener {
                onClickedItem.invoke(pos)
            }
        }

    }

}
