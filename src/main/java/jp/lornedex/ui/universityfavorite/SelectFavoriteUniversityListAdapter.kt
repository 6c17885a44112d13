package jp.lornedex.ui.universityfavorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.s_2
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemSelectFavoriteCompetitionListBinding
import jp.lornedex.remote.model.response.University

class SelectFavoriteUniversityListAdapter(val universities: ArrayList<University>, val onCheckedChange: s_2<University>): RecyclerView.Adapter<SelectFavoriteUniversityListAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return universities.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position) {
            // The university is read at click time using the position captured at bind, so the
            // list must not change between binding and clicking.
            onCheckedChange.postValue(universities[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectFavoriteCompetitionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemSelectFavoriteCompetitionListBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, onCheckedChange: (Int) -> Unit) {
            val university = universities[position]
            binding.cbSelect.text = university.name
            // Set on every bind so a recycled row never keeps the previous row's check. A click
            // listener is not fired by this assignment.
            binding.cbSelect.isChecked = university.isSelected
            binding.cbSelect.setOnClickListener {
                onCheckedChange(position)
            }
        }
    }
}
