/*
 * Shows up to three entries of the ranking list held in HomeViewModel. It reads that list live on
 * every count and bind instead of keeping its own copy. Each row gets a 1-based rank number and a
 * background that alternates between two light blue shades by position.
 */
package jp.lornedex.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.ItemUnivasCupRankingListBinding
import jp.lornedex.remote.model.response.Ranking

class UnivasCupRankingListAdapter(
    private val viewModel: HomeViewModel
) : RecyclerView.Adapter<UnivasCupRankingListAdapter.ViewHolder>() {

    fun items(): List<Ranking>? {
        // Null when the response value, its ranking() result or the list is absent; getItemCount
        // then reports 0.
        return viewModel.rankingReasponse.value?.ranking()?.ranking
    }

    override fun getItemCount(): Int {
        // For example, 5 rankings give 3 rows and 2 rankings give 2 rows.
        return items()?.size?.run {
            if (this > 3) 3 else this // show at most 3 rankings
        } ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull avoids an out-of-range error if the list shrank after the count was taken; the
        // row then binds a null ranking.
        holder.binding.ranking = items()?.getOrNull(position)
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUnivasCupRankingListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding) {
        }
    }

    inner class ViewHolder(
        val binding: ItemUnivasCupRankingListBinding,
        onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onClick(layoutPosition) }
        }

        fun bind(position: Int) {

            // Even positions (ranks 1 and 3) get the 20 percent shade, and odd positions (rank 2)
            // get the 10 percent shade.
            if (position % 2 == 0) {
                binding.viewContent.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.light_blue_20_percent
                    )
                )
            } else {
                binding.viewContent.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.light_blue_10_percent
                    )
                )
            }
            // The rank shown comes from the row position, not from the ranking data, so position 0
            // displays "1".
            binding.txtRankNumber.text = "${position + 1}"
        }
    }

}
