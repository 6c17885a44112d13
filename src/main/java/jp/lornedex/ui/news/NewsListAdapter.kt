/*
 * Renders the news list straight from the view model's LiveData. Taps are reported by writing the
 * row's layout position into clickItemPosition, which NewsListActivity observes to open the item.
 */
package jp.lornedex.ui.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemNewsListBinding

class NewsListAdapter(val viewModel: NewsListViewModel) :
    RecyclerView.Adapter<NewsListAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return viewModel.news.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.blog = viewModel.news.value?.get(position)
        // Applies the new binding at once, so a recycled row does not briefly show its previous
        // item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNewsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding) { viewModel.clickItemPosition.value = it }
    }

    inner class ViewHolder(val binding: ItemNewsListBinding, onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onClick(layoutPosition) }
        }
    }
}
