/*
 * Shows a row of favorite universities followed by favorite competitions, all read from
 * HomeViewModel LiveData. Positions below the university list size are universities; later
 * positions are offset by that size into the competition list. A tap sets the matching selected
 * LiveData in the view model and clears the other one. Binding compares each item with those
 * selections to choose the selected flag and a pressed or normal icon. The count comes from
 * favItemCount, which has to match the combined size of both lists or the list get calls go out of
 * range.
 */
package jp.lornedex.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.lornedex.databinding.ItemFavoriteHeaderBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.University

class FavoriteHeaderAdapter(val viewModel: HomeViewModel) : RecyclerView.Adapter<FavoriteHeaderAdapter.ViewHolder>() {
    /**
     * A null count gives an empty list.
     */
    override fun getItemCount() = viewModel.favItemCount.value ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: with 3 universities, positions 0 to 2 are universities and position 4 maps to
        // competition index 1.
        if (position < (viewModel.favoriteUniversityList.value?.size ?: 0)) {
            val university = viewModel.favoriteUniversityList.value?.get(position)
            holder.binding.title = university?.name
            // Null when no university is found; only true counts as selected below.
            val isSelected = university?.equals(viewModel.selectedUniversity.value)
            holder.binding.isSelected = isSelected
            // Selected items use the pressed image path and the first default resource, unselected
            // items use imagePath and the second.
            val iconPath = if (isSelected == true) university?.imagePathPress else university?.imagePath
            val resourceIds = University.getDefaultUniversityResourceId(holder.binding.root.context)
            val resourceId = if (isSelected == true) resourceIds?.first else resourceIds?.second
            // A null path skips the icon update entirely.
            if (iconPath != null) {
                if (iconPath.isNotEmpty()) {
                    // サーバーからの画像 -> ない -> ローカル画像利用
                    Picasso.with(holder.binding.root.context).load(iconPath).error(resourceId!!).into(holder.binding.icon)
                } else {
                    // An empty path uses the local default directly; the !! throws if no default
                    // pair was returned.
                    holder.binding.icon.setImageResource(resourceId!!)
                }
            }
        } else {
            // Subtracting the university count turns the adapter position into a competition
            // index.
            val choice = viewModel.favoriteCompetitionList.value?.get(position - (viewModel.favoriteUniversityList.value?.size
                ?: 0))
            holder.binding.isSelected = choice?.equals(viewModel.selectedCompetition.value)
            holder.binding.title = choice?.name
            // The selected flag is read back from the binding to pick the first or second
            // resource; a null pair leaves the icon unchanged.
            val icon = if (holder.binding.isSelected == true) {
                choice?.getCompetitionResourceId(holder.binding.root.context)?.first
            } else {
                choice?.getCompetitionResourceId(holder.binding.root.context)?.second
            }
            icon?.let {
                holder.binding.icon.setImageResource(it)
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFavoriteHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The other kind of selection is cleared before the new one is set, so the two are never
        // set together.
        return ViewHolder(binding) {
            if (it < (viewModel.favoriteUniversityList.value?.size ?: 0)) {
                viewModel.selectedCompetition.value = null
                viewModel.selectedUniversity.value = viewModel.favoriteUniversityList.value?.get(it)
            } else {
                viewModel.selectedUniversity.value = null
                viewModel.selectedCompetition.value = viewModel.favoriteCompetitionList.value?.get(it - (viewModel.favoriteUniversityList.value?.size ?: 0))
            }
        }
    }

    inner class ViewHolder(val binding: ItemFavoriteHeaderBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // layoutPosition is read at click time, not captured at bind time.
                onClick(layoutPosition)
            }
        }
    }
}
