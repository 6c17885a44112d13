/*
 * Binding adapters that data binding calls to push model values into views: images through Glide
 * or resource ids, visibility flags, date strings reformatted with the DateUtilKt extensions, and
 * a status badge styled by movie type and delivery state. Date inputs arrive as "yyyy-MM-dd
 * HH:mm:ss" strings or as Date objects and come out as Japanese-locale text, so those adapters
 * depend on that pattern in the data. The adapters are static and hold no state; setStatusLabel
 * hands off to setMovieTypeSpecial for NO_CONTENT items, and increaseTouch posts its work to the
 * parent view.
 */
package jp.lornedex.utill

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

import java.util.Date

import jp.lornedex.R
import jp.lornedex.remote.model.response.ContentType
import jp.lornedex.remote.model.response.DeliveryStats
import jp.lornedex.remote.model.response.MovieType

import androidx.core.content.ContextCompat

object BindingAdapters {
    /**
     * Glide loads the image asynchronously, so the picture can appear after the binding pass has
     * finished.
     */
    @BindingAdapter("app:src")
    @JvmStatic
    fun setImageUri(view: ImageView, imageUri: String?) =
        Glide.with(view).load(imageUri).into(view)

    /**
     * Despite the attribute name, on a TextView the id is read as a string resource and shown as
     * text.
     */
    @BindingAdapter("app:imageRes")
    @JvmStatic
    fun setImageRes(textView: TextView, imageRes: Int) {
        // Id 0 means no resource, so the current text is left as it is and getString is not
        // called.
        if (imageRes == 0) {
            return
        }
        val label = textView.context.resources.getString(imageRes)
        textView.text = label
    }

    /**
     * Same attribute as the TextView overload; data binding picks between them by the view type.
     */
    @BindingAdapter("app:imageRes")
    @JvmStatic
    fun setImageRes(imageView: ImageView, imageRes: Int) {
        imageView.setImageResource(imageRes)
    }

    @BindingAdapter("android:visibility")
    @JvmStatic
    fun isVisible(view: View, visibility: Boolean) {
        // false maps to GONE, not INVISIBLE, so a hidden view also gives up its space in the
        // layout.
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd HH:mm", dropping the seconds and turning the
     * dashes into dots. A null string leaves the text unchanged, and text that does not match the
     * input pattern makes SimpleDateFormat.parse throw ParseException.
     */
    @BindingAdapter("app:dateString")
    @JvmStatic
    fun setDateText(textView: TextView, dateString: String?) {
        dateString?.let {
            textView.text = it.toFormatDateString("yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")
        }
    }

    /**
     * Builds the date line for a movie card from the start datetime. The wording depends on the
     * movie type and, for LIVE, on the delivery state. Every pattern goes through toFormatedString
     * with Locale.JAPAN, so (E) prints a Japanese weekday.
     */
    @BindingAdapter("app:startDatetime","app:movieType","app:deliveryStates","app:posterPathH","app:contentType")
    @JvmStatic
    fun setStartDateTime(
        textView: TextView,
        dateString: String?,
        type: MovieType?,
        state: DeliveryStats?,
        posterPathH:String?,
        contentType: ContentType?
    ) {
        val date = dateString?.stringToFullDateTime()

        // Any type not listed, including null, reaches the else branch and clears the text to an
        // empty string.
        val text = when (type) {
            MovieType.HIGH_LITE, MovieType.MISSED, MovieType.FULL_MATCH, MovieType.ARCHIVE -> {

                // NO_CONTENT items never get the New! marker, even when they are recent.
                if (contentType==ContentType.NO_CONTENT){
                    date?.toFormatedString("yyyy年MM月dd日(E)")
                }else {
                    val result = date?.toFormatedString("yyyy年MM月dd日(E)")
                    // isWithInAWeek compares against now minus 168 hours, so a start three days
                    // ago shows the date followed by " New!". The single quotes make New! literal
                    // text in the pattern.
                    if (date?.isWithInAWeek() == true) {
                        date.toFormatedString("yyyy年MM月dd日(E) 'New!'")
                    } else {
                        result
                    }
                }
            }
            MovieType.POSTED_VIDEO -> date?.toFormatedString("yyyy年MM月dd日(E)")
            MovieType.LIVE -> {
                // The suffix says whether the stream is scheduled, on air or finished; only BEFORE
                // also shows the HH:mm start time. Any other state, including null or ARCHIVED,
                // returns early and leaves the previous text in place.
                when (state) {
                    DeliveryStats.BEFORE -> date?.toFormatedString("yyyy年MM月dd日(E) HH:mm 配信開始予定")
                    DeliveryStats.ON_AIR -> date?.toFormatedString("yyyy年MM月dd日(E) 試合配信中")
                    DeliveryStats.AFTER -> date?.toFormatedString("yyyy年MM月dd日(E) 配信終了（アーカイブ準備中）")
                    else -> return
                }
            }
            else -> ""
        }
        // text is null when dateString is null, and that clears the TextView.
        textView.text = text
    }

    /**
     * Unlike the card date line, this pattern has a space before the weekday, "yyyy年MM月dd日 (E)",
     * and shows no time. A null dateString leaves the text unchanged.
     */
    @BindingAdapter("app:japaneseDateString")
    @JvmStatic
    fun setJapaneseDateString(textView: TextView, dateString: String?) {
        dateString?.let {
            val date = it.stringToFullDateTime()
            textView.text = date?.toJapanseDate()
        }
    }

    /**
     * Writes "start ~ end" only when both dates are present; if either one is null, the previous
     * text stays.
     */
    @BindingAdapter("app:startDate","app:endDate")
    @JvmStatic
    fun setStartAndEndTime(
        textView: TextView,
        startDate: Date?,
        endDate: Date?
    ) {
        startDate?.toJapanseDate()?.let { start ->
            endDate?.toJapanseDate()?.let { end ->
                textView.text = "$start ~ $end"
            }
        }
    }

    /**
     * Styles a small badge by setting the background, label, text color and visibility together in
     * every visible branch. For every type except LIVE, NO_CONTENT wins and shows the special
     * badge. LIVE ignores contentType and takes its color from the delivery state.
     */
    @BindingAdapter(
        "app:statusLabelType",
        "app:statusLabelStats",
        "app:statusLabelContentType",
        "app:statusLabelPostedVideoAvailable"
    )
    @JvmStatic
    fun setStatusLabel(
        textView: TextView,
        type: MovieType?,
        state: DeliveryStats?,
        contentType: ContentType?,
        postedVideoAvailable: Boolean
    ) {
        val context = textView.context
        when (type) {
            MovieType.HIGH_LITE -> {
                if (contentType == ContentType.NO_CONTENT) {
                    setMovieTypeSpecial(textView)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_pict_green)
                    textView.text = context.resources.getString(R.string.movie_type_highlight)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    textView.visibility = View.VISIBLE
                }
            }
            MovieType.MISSED -> {
                if (contentType == ContentType.NO_CONTENT) {
                    setMovieTypeSpecial(textView)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_pict_brown)
                    textView.text = context.resources.getString(R.string.movie_type_missed)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    textView.visibility = View.VISIBLE
                }
            }
            MovieType.FULL_MATCH -> {
                if (contentType == ContentType.NO_CONTENT) {
                    setMovieTypeSpecial(textView)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_pict_blue)
                    textView.text = context.resources.getString(R.string.movie_type_full_match)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    textView.visibility = View.VISIBLE
                }
            }
            // ARCHIVE has no badge of its own; only NO_CONTENT makes it visible.
            MovieType.ARCHIVE -> {
                if (contentType == ContentType.NO_CONTENT) {
                    setMovieTypeSpecial(textView)
                } else {
                    textView.visibility = View.GONE
                }
            }
            // POSTED_VIDEO shows its badge only when the caller passes postedVideoAvailable as
            // true.
            MovieType.POSTED_VIDEO -> {
                if (contentType == ContentType.NO_CONTENT) {
                    setMovieTypeSpecial(textView)
                } else if (postedVideoAvailable) {
                    textView.setBackgroundResource(R.drawable.shape_pict_orange)
                    textView.text = context.resources.getString(R.string.movie_type_posted_video)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
            // All LIVE states share the status_live label and differ only in background: gray for
            // ARCHIVED and AFTER, red for ON_AIR, yellow for BEFORE.
            MovieType.LIVE -> {
                when (state) {
                    DeliveryStats.ARCHIVED -> {
                        textView.setBackgroundResource(R.drawable.shape_pict_gray)
                        textView.text = context.resources.getString(R.string.status_live)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        textView.visibility = View.VISIBLE
                    }
                    DeliveryStats.AFTER -> {
                        textView.setBackgroundResource(R.drawable.shape_pict_gray)
                        textView.text = context.resources.getString(R.string.status_live)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        textView.visibility = View.VISIBLE
                    }
                    DeliveryStats.ON_AIR -> {
                        textView.setBackgroundResource(R.drawable.shape_pict_red)
                        textView.text = context.resources.getString(R.string.status_live)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        textView.visibility = View.VISIBLE
                    }
                    DeliveryStats.BEFORE -> {
                        textView.setBackgroundResource(R.drawable.shape_pict_yellow)
                        textView.text = context.resources.getString(R.string.status_live)
                        // This is the only branch that sets black text instead of white.
                        textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                        textView.visibility = View.VISIBLE
                    }
                    else -> {
                        // A null or unlisted state hides the badge.
                        textView.visibility = View.GONE
                    }
                }
            }
            else -> {
                // A null type also lands here and hides the badge.
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by every NO_CONTENT branch: a transparent background with a white border, the special
     * label, white text, and the view made visible.
     */
    private fun setMovieTypeSpecial(view: TextView) {
        view.background = ContextCompat.getDrawable(
            view.context,
            R.drawable.round_rectangle_transparent_background_white_border
        )
        view.text =
            view.context.resources.getString(R.string.movie_type_special)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
        view.visibility = View.VISIBLE

    }

    /**
     * This single-argument overload is keyed by "app:startDateTime" with a capital T, so it is
     * separate from the five-attribute "app:startDatetime" adapter. It shows the Japanese date and
     * time followed by " 開始予定".
     */
    @BindingAdapter("app:startDateTime")
    @JvmStatic
    fun setStartDateTime(textView: TextView, dateString: String?){
        dateString?.let {
            textView.text = it.stringToFullDateTime()?.toJapanseDateTime() + " 開始予定"
        }
    }

    /**
     * Both bound values are ignored; the view is always set to GONE.
     */
    @BindingAdapter("app:isVisibility","app:deliveryType")
    @JvmStatic
    fun setVisibilityLabel(view:View, type: MovieType?, text: String?){
        view.visibility = View.GONE
    }

    /**
     * view タッチ領域拡大
     */
    @BindingAdapter("app:touchRect")
    @JvmStatic
    @JvmOverloads
    fun increaseTouch(view: View, dp: Float) {
        // dp is converted with the system display metrics rather than the view's context. For
        // example, 10 dp at density 2.0 gives 20 px, added on each side.
        val px: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
        // The parent must be a View, because the TouchDelegate is installed on the parent, which
        // forwards touches inside the rectangle to the child.
        val parent = view.parent as View
        // Posting delays the read until the parent runs the task, when getHitRect gives the
        // child's bounds in the parent's coordinates.
        parent.post{
            val increased = Rect().apply {
                view.getHitRect(this)
                top -= px
                left -= px
                bottom += px
                right += px
            }
            // A parent holds only one touchDelegate, so a later call for another child of the same
            // parent replaces this one.
            parent.touchDelegate = TouchDelegate(increased,view)
        }
    }
}
