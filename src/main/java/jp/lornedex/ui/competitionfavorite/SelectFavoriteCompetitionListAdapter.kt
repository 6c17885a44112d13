package jp.lornedex.ui.competitionfavorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.s_2
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemSelectFavoriteCompetitionListBinding
import jp.lornedex.remote.model.response.Competition
import java.util.ArrayList

class SelectFavoriteCompetitionListAdapter(
    val competitions: ArrayList<Competition>,
    val onCheckedChange: s_2<Competition>
) : RecyclerView.Adapter<SelectFavoriteCompetitionListAdapter.ViewHolder>() {

    override fun getItemCount(): Int = competitions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The competition is looked up at click time by the position captured at bind. Whole-list
        // redraws keep that position current.
        holder.bind(position) {
            onCheckedChange.postValue(competitions[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemSelectFavoriteCompetitionListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    inner class ViewHolder(private val binding: ItemSelectFavoriteCompetitionListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, onCheckedChange: (position: Int) -> Unit) {
            val competition = competitions[position]

            binding.cbSelect.text = competition.name

            // Check status
            binding.cbSelect.isChecked = competition.isSelected

            binding.cbSelect.setOnClickListener {
                onCheckedChange(position)
            }
        }
    }
}
