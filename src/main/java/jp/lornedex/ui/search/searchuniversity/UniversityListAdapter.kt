/*
 * Shows each university's name in a RecyclerView row and posts the tapped row's University to the
 * shared onClickedItem LiveData. The adapter keeps the list it is given by reference, so changes
 * made by the view model appear once RecyclerView is notified. Each ViewHolder is an inner class
 * because it reads the adapter's list directly.
 */
package jp.lornedex.ui.search.searchuniversity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemCompetitionListBinding
import jp.lornedex.remote.model.response.University

/**
 * onClickedItem is typically the view model's onClickedUniversityItem, so a click reaches its
 * observers.
 */
class UniversityListAdapter(
    val universities: ArrayList<University>,
    val onClickedItem: MutableLiveData<University>
) :
    RecyclerView.Adapter<UniversityListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return universities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCompetitionListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The lambda ignores its argument and uses the position captured when this row was bound.
        holder.bind(position) {
            onClickedItem.value = universities[position]
        }
    }

    inner class ViewHolder(private val binding: ItemCompetitionListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, onClickedItem: (position: Int) -> Unit) {
            val item = universities[position]
            binding.txtName.text = item.name
            // The listener is replaced on every bind, so a recycled view reports its newest
            // position.
            binding.root.setOnClickListener {
                onClickedItem(position)
            }
        }
    }
}
