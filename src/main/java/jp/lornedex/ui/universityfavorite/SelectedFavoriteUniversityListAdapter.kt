package jp.lornedex.ui.universityfavorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.s_2
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.ItemSelectedFavoriteCompetitionListBinding
import jp.lornedex.remote.model.response.University

class SelectedFavoriteUniversityListAdapter(val universities: ArrayList<University>, val onDeleteItem: s_2<University>): RecyclerView.Adapter<SelectedFavoriteUniversityListAdapter.ViewHolder>() {
    // Always shows three slots; unused ones are rendered empty
    override fun getItemCount(): Int {
        return 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position) {
            // Only reachable for filled slots, because the delete button is hidden when position
            // is at or beyond universities.size.
            onDeleteItem.postValue(universities[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectedFavoriteCompetitionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemSelectedFavoriteCompetitionListBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, onDeleteItem: (Int) -> Unit) {
            // Example: with one university, slot 0 shows it, and slots 1 and 2 are blank with no
            // delete button.
            if (position < universities.size) {
                binding.apply {
                    btnDelete.visibility = View.VISIBLE
                    val university = universities[position]
                    txtName.text = university.name
                }
            } else {
                binding.apply {
                    // Both fields are reset here because a recycled holder may still show an
                    // earlier name and button.
                    btnDelete.visibility = View.GONE
                    txtName.text = root.context.getString(R.string.empty)
                }
            }
            binding.btnDelete.setOnClickListener {
                onDeleteItem(position)
            }
        }
    }
}
