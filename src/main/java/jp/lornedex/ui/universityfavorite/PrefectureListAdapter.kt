/*
 * Lists prefecture names and reports a tapped item by setting it on a LiveData supplied by the
 * caller, which the activity observes; a null list shows as empty.
 */
package jp.lornedex.ui.universityfavorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.databinding.ItemRegionListBinding
import jp.lornedex.remote.model.response.Prefecture

class PrefectureListAdapter(
    val prefectures: List<Prefecture>?,
    val onClickItem: MutableLiveData<Prefecture>
) : RecyclerView.Adapter<PrefectureListAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemRegionListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, onClickItem: (Int) -> Unit) {
            val prefecture = prefectures?.get(position)

            binding.txtName.text = prefecture?.name

            // The click carries the position captured at bind time, and onBindViewHolder maps it
            // back to the prefecture at that index.
            binding.root.setOnClickListener { onClickItem(position) }
        }
    }

    override fun getItemCount(): Int {
        return prefectures?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bind(position) {
            onClickItem.value = prefectures?.get(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRegionListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
