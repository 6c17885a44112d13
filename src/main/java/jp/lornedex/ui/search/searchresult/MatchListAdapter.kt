/*
 * Shows search results from the view model's eventListResponse as list rows, followed by one ad
 * footer row. The item count and view type both come from the current list size, so the footer
 * always takes the final position. Row taps go through a per-holder lambda to clickListener with
 * the row's layout position.
 */
package jp.lornedex.ui.search.searchresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemVideoListBinding
import jp.lornedex.databinding.LayoutViewAdFooterBinding
import jp.lornedex.utill.AdsUtils

class MatchListAdapter(
    private val viewModel: SearchResultViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the adapter position of a tapped result row; while null, taps do nothing.
     */
    var clickListener: ((Int) -> Unit)? = null

    // One extra row for the ad footer
    override fun getItemCount(): Int {
        // When the list value is null the count is 1, so only the footer appears.
        return (viewModel.eventListResponse.value?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 results itemCount is 4, so positions 0 to 2 are rows and position 3 is the
        // footer.
        return if (position == itemCount - 1) M_VIEW_TYPE_FOOTER else M_VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == M_VIEW_TYPE_NORMAL) {
            (holder as MainViewHolder).let {
                // The position indexes the list directly because the footer comes after every
                // result.
                holder.binding.archive = viewModel.eventListResponse.value?.get(position)
                it.bind(position)
            }
        } else {
            (holder as FooterViewHolder).let {
                it.bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == M_VIEW_TYPE_NORMAL) {
            val binding = ItemVideoListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // clickListener is read when the tap happens, so a listener set after holders exist
            // still receives taps.
            holder = MainViewHolder(binding) {
                clickListener?.invoke(it)
            }
        } else {
            val binding = LayoutViewAdFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = FooterViewHolder(binding)
        }

        return holder
    }

    inner class MainViewHolder(
        val binding: ItemVideoListBinding,
        onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // layoutPosition is read at tap time, so it reflects where the row is now rather than
            // where it was created.
            binding.root.setOnClickListener { onClick.invoke(layoutPosition) }
        }

        fun bind(position: Int) {
            val isLastItem = position == itemCount - 1
            binding.viewDivider.visibility = if (isLastItem) View.GONE else View.VISIBLE

        }
    }

    inner class FooterViewHolder(
        private val binding: LayoutViewAdFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Runs on every bind, so an ad load is requested each time the footer is bound again.
            AdsUtils.loadAds(binding.adManagerAdView)
            AdsUtils.sendCustomTargetingAds("search_result")
        }
    }

    companion object {
        const val M_VIEW_TYPE_NORMAL = 1
        const val M_VIEW_TYPE_FOOTER = 2
    }
}
