/*
 * Lists archived videos from the view model's event list response, binding one archive per row.
 * Row clicks pass the row position to an optional clickListener. Count and items both come from
 * the archives list, so a missing response or list shows no rows. bind styles the divider and
 * start time, and hides the divider on the last row.
 */
package jp.lornedex.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.ItemVideoListBinding

class FavoriteVideoAdapter(private val viewModel: HomeViewModel) : RecyclerView.Adapter<FavoriteVideoAdapter.ViewHolder>() {

    /**
     * When null, clicks are ignored.
     */
    var clickListener: ((Int) -> Unit)? = null

    override fun getItemCount() = viewModel.eventListResponse.value?.archives?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            archive = viewModel.eventListResponse.value?.archives?.get(position)
        }
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemVideoListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is looked up at click time, so one assigned after the holders are created
        // still receives clicks.
        return ViewHolder(binding) {
            clickListener?.invoke(it)
        }
    }

    inner class ViewHolder(val binding: ItemVideoListBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onClick(layoutPosition)
            }
        }

        fun bind(position: Int) {
            binding.viewDivider.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.blue_6))
            // Example: with 5 archives, row 4 hides its divider and rows 0 to 3 show it; itemCount
            // is the adapter's count.
            binding.viewDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            binding.txtStartDateTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white_80_percent))
            // Applies the archive and the styling right away.
            binding.executePendingBindings()
        }
    }
}
