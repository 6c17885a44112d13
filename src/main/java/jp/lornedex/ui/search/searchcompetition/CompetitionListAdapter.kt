/*
 * Shows one row per competition followed by a single ad footer row, and reports a tapped
 * competition by setting it as the value of the LiveData passed in. The adapter keeps a reference
 * to the caller's list rather than a copy and reads it on every bind, so whoever fills that list
 * must call a notify method afterwards. View type 1 builds and binds a competition row, and any
 * other type builds the footer, which starts an ad load each time it is bound.
 */
package jp.lornedex.ui.search.searchcompetition

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemCompetitionListBinding
import jp.lornedex.databinding.LayoutViewAdFooterBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.utill.AdsUtils

class CompetitionListAdapter(
    val competitions: ArrayList<Competition>,
    val onClickedItem: MutableLiveData<Competition>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    inner class MainViewHolder(private val binding: ItemCompetitionListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click lambda captures the position from bind time, so a tap reports the index the
         * row had when it was last bound.
         */
        fun bind(position: Int, onClickedItem: (Int) -> Unit) {
            val item = competitions[position]
            binding.txtName.text = item.name
            binding.root.setOnClickListener {
                onClickedItem(position)
            }
        }
    }

    inner class FooterViewHolder(private val binding: LayoutViewAdFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // This runs on every bind of the footer, so scrolling it out and back in requests
            // another ad and sends the targeting again.
            AdsUtils.loadAds(binding.adManagerAdView)
            AdsUtils.sendCustomTargetingAds("search_competition")
        }
    }

    // One extra row at the end for the ad footer
    override fun getItemCount(): Int {
        // With an empty list the count is 1, so only the footer shows.
        return competitions.size + 1
    }

    // 2 = ad footer, 1 = competition row
    override fun getItemViewType(position: Int): Int {
        // Example: with 3 competitions itemCount is 4, so position 3 is the footer and positions 0
        // to 2 are rows.
        return if (position == itemCount-1) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // The cast holds because onCreateViewHolder builds a MainViewHolder for type 1 and
                // a FooterViewHolder for every other type.
                holder as MainViewHolder
                holder.bind(position) {
                    // Whoever observes the LiveData receives the competition at this position.
                    onClickedItem.value = competitions[position]
                }
            }
            2 -> {
                holder as FooterViewHolder
                holder.bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemCompetitionListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MainViewHolder(binding)
            }
            else -> {
                val binding = LayoutViewAdFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
        }
    }
}
