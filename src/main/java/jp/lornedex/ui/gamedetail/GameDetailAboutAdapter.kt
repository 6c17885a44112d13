/*
 * Binds a list of TimeStamp entries to rows showing each entry's seek time and detail text. A tap
 * on a row passes that entry to the supplied callback. The list is held by reference, so callers
 * that change it must notify the adapter themselves.
 */
package jp.lornedex.ui.gamedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemGameDetailAboutBinding
import jp.lornedex.remote.model.response.TimeStamp

class GameDetailAboutAdapter(
    val list: ArrayList<TimeStamp>,
    private val defaultImageUrl: String,
    private val onItemClickListener: (Any) -> Unit
) : RecyclerView.Adapter<GameDetailAboutAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
        // A new listener replaces the one left from the view's previous row on every bind.
        holder.binding.root.setOnClickListener { onItemClickListener(list[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = ItemGameDetailAboutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ItemGameDetailAboutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(timeStamp: TimeStamp) {
            binding.textSeekTime.text = timeStamp.seectime
            binding.textDetail.text = timeStamp.detail
        }
    }
}
