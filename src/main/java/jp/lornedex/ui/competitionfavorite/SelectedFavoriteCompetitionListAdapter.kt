/*
 * Shows the chosen favourite competitions in a fixed row of three slots and reports delete taps
 * through the shared onDeleteItem LiveData. onBindViewHolder hands each holder a callback that
 * posts competitions[position]. The holder shows the name and delete button for a filled slot and
 * hides the button for an empty one. The list is read only at bind time, so the owner must notify
 * the adapter after changing competitions.
 */
package jp.lornedex.ui.competitionfavorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.ItemSelectedFavoriteCompetitionListBinding
import jp.lornedex.remote.model.response.Competition

class SelectedFavoriteCompetitionListAdapter(
    var competitions: ArrayList<Competition>,
    var onDeleteItem: MutableLiveData<Competition>
) :
    RecyclerView.Adapter<SelectedFavoriteCompetitionListAdapter.ViewHolder>() {

    // Always shows three slots; slots without a competition are shown empty
    override fun getItemCount(): Int {
        // Only positions 0 to 2 are bound, so a fourth or later competition in the list is never
        // shown.
        return 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The callback ignores its Int argument and uses the captured position, so a tap posts the
        // item at the position that was bound.
        holder.bind(position) { onDeleteItem.value = competitions[position] }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectedFavoriteCompetitionListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemSelectedFavoriteCompetitionListBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(position: Int, onDeleteItem: (Int) -> Unit) {
            // A position past the list end, such as position 2 when there are two competitions,
            // gets an empty name and a hidden delete button, so it cannot be tapped.
            if (position < competitions.size) {
                binding.btnDelete.visibility = View.VISIBLE
                val item = competitions[position]
                binding.txtName.text = item.name
            } else {
                binding.btnDelete.visibility = View.GONE
                binding.txtName.text = binding.root.context.getString(R.string.empty)
            }

            // Each bind sets a new listener, replacing the one from the earlier position when the
            // holder is recycled.
            binding.btnDelete.setOnClickListener {
                onDeleteItem(position)
            }
        }
    }
}
