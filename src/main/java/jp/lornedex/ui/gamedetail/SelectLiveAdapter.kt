/*
 * Lists archives and lets the user pick up to four, keeping the picks in click order in the
 * selectedLiveList passed in by the caller. Each selected row shows its 1-based place in that
 * list. A tap changes the list, redraws every row so the numbers are renumbered, and then hands
 * the same list to the Listener.
 */
package jp.lornedex.ui.gamedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import jp.lornedex.databinding.ItemSelectMultiViewBinding
import jp.lornedex.remote.model.response.Archive

class SelectLiveAdapter(
    private val liveList: List<Archive>,
    private val selectedLiveList: ArrayList<Archive>,
    private val onItemClickListener: Listener
) : RecyclerView.Adapter<SelectLiveAdapter.ItemViewHolder>() {
    override fun getItemCount(): Int = liveList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(liveList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemSelectMultiViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ItemViewHolder(private val binding: ItemSelectMultiViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(live: Archive) {
            binding.live = live
            // Holders are reused, so the number is hidden first. Otherwise a recycled row could
            // keep an old number.
            binding.number.visibility = View.GONE
            // indexOf relies on Archive equality. The click handler uses this index from bind
            // time, and it stays current because every tap triggers a full rebind.
            val index = selectedLiveList.indexOf(live)
            if (index != -1) {
                // For example, the third archive picked shows "3". Removing the first pick
                // renumbers it to "2" after the redraw.
                binding.number.text = (index + 1).toString()
                binding.number.visibility = View.VISIBLE
            }
            binding.root.setOnClickListener {
                if (index == -1) {
                    // When four are already selected, the tap adds nothing, but the listener is
                    // still called.
                    if (selectedLiveList.size < 4)
                        selectedLiveList.add(live)
                } else {
                    selectedLiveList.remove(live)
                }

                // A full refresh is needed because removing one pick changes the number shown on
                // every later selected row.
                notifyDataSetChanged()
                onItemClickListener.onClickItem(selectedLiveList)
            }
            binding.executePendingBindings()
        }
    }


    interface Listener {
        fun onClickItem(selectedLiveList: ArrayList<Archive>)
    }
}
