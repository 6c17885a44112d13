/*
 * Adapts the calendar's event list in viewModel.eventListResponse to a RecyclerView and appends
 * one ad footer row, so the row count is the list size plus one. Main rows show a competition
 * image. They show a date header only on the first event of each day, with special colours for
 * today, and a favourite marker. Taps on main rows are passed to clickListener as the row's
 * position. The footer row loads an ad each time it is bound.
 */
package jp.lornedex.ui.calendar

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ItemCalendarListBinding
import jp.lornedex.databinding.LayoutViewAdFooterBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.isSameDate
import jp.lornedex.utill.toDate
import jp.lornedex.utill.toFormatedString
import java.util.Locale

class CalendarListAdapter(val viewModel: CalendarListViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the position of a tapped event row; while it is null, taps are ignored.
     */
    var clickListener: ((Int) -> Unit)? = null

    companion object {
        const val ITEM_VIEW_TYPE_MAIN = 1
        const val ITEM_VIEW_TYPE_AD_FOOTER = 2
    }

    override fun getItemCount(): Int {
        // A null list counts as zero, so there is always at least the footer. For example, 3
        // events give 4 rows: positions 0 to 2 are events and 3 is the ad.
        val listSize = viewModel.eventListResponse.value?.size ?: 0

        return listSize + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // itemCount - 1 equals the list size, so the footer is always last; with an empty
            // list, position 0 is the footer.
            itemCount - 1 -> ITEM_VIEW_TYPE_AD_FOOTER
            else -> ITEM_VIEW_TYPE_MAIN
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_MAIN -> {
                (holder as MainViewHolder).apply {
                    binding.archive = viewModel.eventListResponse.value?.get(position)
                    bind(position)
                }
            }
            else -> (holder as FooterViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_MAIN) {
            val binding: ItemCalendarListBinding =
                ItemCalendarListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // The lambda reads clickListener when the tap happens, so a listener set after holders
            // are created still receives taps.
            return MainViewHolder(binding) {
                clickListener?.invoke(it)
            }
        } else {
            val binding: LayoutViewAdFooterBinding =
                LayoutViewAdFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return FooterViewHolder(binding)
        }
    }

    inner class MainViewHolder(
        val binding: ItemCalendarListBinding,
        onClick: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // layoutPosition is read at click time, so a recycled holder reports its current
                // row, not the row it was first bound to.
                onClick.invoke(layoutPosition)
            }
        }

        fun bind(position: Int) {
            val context = binding.root.context

            val archive = viewModel.eventListResponse.value?.get(position)

            // competition_id may hold several comma-separated ids; only the first picks the image,
            // e.g. "a,b" uses "a".
            val competitionName =
                archive?.competition_id?.split(",")?.firstOrNull()
            binding.image.setImageResource(Competition.getCompetitionResourceId(competitionName, binding.root.context).second)

            val startDateTime =
                archive?.start_datetime?.toDate("yyyy-MM-dd HH:mm:ss")

            // The date header is shown only for the first event of each day
            val isSameAsPrevious = if (position > 0) {
                val previousDateTime =
                    viewModel.eventListResponse.value?.get(position - 1)?.start_datetime?.toDate("yyyy-MM-dd HH:mm:ss")

                startDateTime != null && startDateTime.isSameDate(previousDateTime)
            } else {
                false
            }

            if (!isSameAsPrevious) {
                binding.viewDate.visibility = View.VISIBLE
                binding.txtDay.text = startDateTime?.toFormatedString("d")
                binding.txtDayOfWeek.text = startDateTime?.toFormatedString("E", Locale.JAPANESE)

                // Default colours are set on every bind because holders are recycled; without
                // this, a row reused from today's row would keep the yellow style.
                binding.viewDate.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_11))
                binding.txtDay.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.txtDayOfWeek.setTextColor(ContextCompat.getColor(context, R.color.light_blue))

                if (startDateTime != null && DateUtils.isToday(startDateTime.time)) {
                    binding.viewDate.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
                    binding.txtDay.setTextColor(ContextCompat.getColor(context, R.color.blue_3))
                    binding.txtDayOfWeek.setTextColor(ContextCompat.getColor(context, R.color.blue_3))
                }
            } else {
                // INVISIBLE keeps the header's space, so rows stay aligned whether or not the date
                // is shown.
                binding.viewDate.visibility = View.INVISIBLE
            }

            val favoriteCompetitions = PreferencesManager(context).getFavoriteCompetitionList()

            // Favourite ids are compared with the whole competition_id string. A null favourites
            // list or no match hides the marker.
            binding.viewFavorite.visibility = if (
                        favoriteCompetitions?.any { favorite ->
                            favorite.id == archive?.competition_id
                        } == true
                    ) View.VISIBLE else View.INVISIBLE

            // The first row has no divider above it.
            binding.viewDivider.visibility = if (position == 0) View.GONE else View.VISIBLE
        }
    }

    inner class FooterViewHolder(private val binding: LayoutViewAdFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val adView: AdManagerAdView = binding.adManagerAdView
            // The ad is requested again on every bind of the footer, and each bind also sends the
            // "calendar" custom targeting.
            AdsUtils.loadAds(adView)

            AdsUtils.sendCustomTargetingAds("calendar")
        }
    }
}
