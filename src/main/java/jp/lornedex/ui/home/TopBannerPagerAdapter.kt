package jp.lornedex.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.s_2
import androidx.viewpager.widget.PagerAdapter

import jp.lornedex.databinding.ItemTopBannerBinding
import jp.lornedex.remote.model.response.Image

class TopBannerPagerAdapter(
	private var topImages: List<Image>,
	private var onClickedItem: s_2<Image>
) :
	PagerAdapter() {

	// start near the middle of the virtual page range, on a page showing the first image
	val firstPosition: Int =
		if (topImages.isEmpty()) 0 else 100000 / (topImages.size * 2) * topImages.size

	override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
		collection.removeView(view as View)
	}

	/**
	 * Maps a virtual page to an image index. Throws ArithmeticException if topImages is empty.
	 */
	fun getAdjustPosition(position: Int): Int {
		return position % topImages.size
	}

	/**
	 * A large virtual page count makes the banner appear to loop. Returning 0 when empty keeps
	 * getAdjustPosition from dividing by zero.
	 */
	override fun getCount(): Int {
		return if (topImages.isNotEmpty()) 100000 else 0
	}

	override fun instantiateItem(collection: ViewGroup, position: Int): Any {
		val inflater = LayoutInflater.from(collection.context)

		val binding = ItemTopBannerBinding.inflate(inflater, collection, false)

		collection.addView(binding.root)

		binding.root.setOnClickListener { }

		val adjustPosition = getAdjustPosition(position)

		binding.topImage = topImages[adjustPosition]

		binding.root.setOnClickListener {
			onClickedItem.postValue(topImages[adjustPosition])
		}

		return binding.root
	}

	/**
	 * instantiateItem returns the root view itself, so identity comparison matches it.
	 */
	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		return view === `object`
	}

}
