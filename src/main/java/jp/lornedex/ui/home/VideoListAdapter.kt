/*
 * Lists archive videos, binding each Archive to a row and styling its dividers from public
 * settings the caller can change before rows are bound. A tap passes the row's layout position to
 * clickListener. The listener is looked up at click time, so it can be set after the adapter is
 * created. A settings change reaches only rows bound afterwards.
 */
package jp.lornedex.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.ItemVideoListBinding
import jp.lornedex.remote.model.response.Archive

class VideoListAdapter(var archives: List<Archive>?) :
    RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {

    /**
     * Resource id used for both the top and bottom divider colors; null keeps the colors set in
     * the row layout.
     */
    @ColorRes
    var dividerColorId: Int? = null

    var clickListener: ((Int) -> Unit)? = null
    var isShowTopDivider: Boolean = false

    override fun getItemCount(): Int {
        return archives?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // get is not bounds-checked, so position must stay within archives, which holds while the
        // list matches the last count.
        holder.binding.archive = archives?.get(position)
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding) { clickListener?.invoke(it) }
    }

    inner class ViewHolder(val binding: ItemVideoListBinding, onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onClick(layoutPosition) }
        }

        fun bind(position: Int) {

            // Applied only when set, so a recycled row keeps whatever divider color it was given
            // before.
            dividerColorId?.also {
                binding.viewDivider.setBackgroundColor(ContextCompat.getColor(binding.root.context, it))
                binding.viewTopDivider.setBackgroundColor(ContextCompat.getColor(binding.root.context, it))
            }

            // The top divider appears only above row 0 and only when isShowTopDivider is true.
            binding.viewTopDivider.visibility =
                if (position == 0 && isShowTopDivider) View.VISIBLE else View.GONE
            // The bottom divider is hidden only on the last row; with 4 items, rows 0 to 2 show it
            // and row 3 does not.
            binding.viewDivider.visibility =
                if (position == itemCount - 1) View.GONE else View.VISIBLE
            binding.txtStartDateTime.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white_80_percent
                )
            )
        }
    }
}
