package jp.lornedex.ui.universityfavorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.s_2
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemRegionListBinding
import jp.lornedex.remote.model.response.Region

class RegionListAdapter(val regions: List<Region>?, val onClickItem: s_2<Region>): RecyclerView.Adapter<RegionListAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is bound and regions?.get is never reached for a
        // null list.
        return regions?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row reports only its position, and the Region is looked up again at click time.
        holder.bind(position) {
            onClickItem.postValue(regions?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRegionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemRegionListBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, onClickItem: (Int) -> Unit) {
            val region = regions?.get(position)
            binding.txtName.text = region?.name
            binding.root.setOnClickListener {
                onClickItem(position)
            }
        }
    }
}
