/*
 * Shows TimeStamp entries as rows with seek time, detail text and an image loaded through Glide.
 * An entry's own image_url is used when it is present, and defaultImageUrl otherwise. Each row's
 * tap hands its entry to onItemClickListener. The image is decoded as a bitmap, fit centered, and
 * drawn with rounded corners through a custom BitmapImageViewTarget instead of being set directly.
 */
package jp.lornedex.ui.gamedetail

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import jp.lornedex.databinding.ItemGameDetailInfoBinding
import jp.lornedex.remote.model.response.TimeStamp

class GameDetailInfoAdapter(
    val list: ArrayList<TimeStamp>,
    val defaultImageUrl: String,
    private val onItemClickListener: (Any) -> Unit
) : RecyclerView.Adapter<GameDetailInfoAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
        // Rebinding a recycled view replaces its previous click listener, so a row never keeps a
        // stale handler.
        holder.binding.root.setOnClickListener { onItemClickListener(list[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGameDetailInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ItemGameDetailInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(timeStamp: TimeStamp) {
            binding.textSeekTime.text = timeStamp.seectime
            binding.textDetail.text = timeStamp.detail
            var imageUrl = defaultImageUrl
            // Entries with an empty image_url fall back to the adapter-wide default.
            if (timeStamp.image_url.isNotEmpty()) {
                imageUrl = timeStamp.image_url
            }

            // Glide.with ties the request to the row's context, so loading stops with that
            // context's lifecycle.
            Glide.with(binding.root.context)
                .asBitmap().apply(RequestOptions().fitCenter()).load(imageUrl).into(object :
                    BitmapImageViewTarget(binding.image) {
                    // Wraps the decoded bitmap in a RoundedBitmapDrawable rather than showing it
                    // as is. The cornerRadius is in pixels, so 20 rounds the corners without
                    // making a full circle, and anti-aliasing smooths the curved edges.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(binding.root.context.resources, resource)
                        circularBitmapDrawable.cornerRadius = 20.0f
                        circularBitmapDrawable.setAntiAlias(true)
                        binding.image.setImageDrawable(circularBitmapDrawable)
                    }
                })
        }
    }
}
