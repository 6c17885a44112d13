/*
 * Lists the four tutorial pages in display order, each with its image and text resources; the
 * first and last are flagged for the activity's fragment choice and finish button.
 */
package jp.lornedex.ui.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.lornedex.R

/**
 * Resource ids default to 0, meaning no resource is given, as with iconRes and desc2 for every
 * page.
 */
enum class TutorialPages(
    @DrawableRes val imageRes: Int = 0,
    @DrawableRes private val iconRes: Int = 0,
    @StringRes val title: Int = 0,
    @StringRes val desc: Int = 0,
    @StringRes val desc2: Int = 0
) {
    PAGE1(
        R.mipmap.tutorial_page1_logo,
        title = R.string.tutorial_title_1,
        desc = R.string.tutorial_desc_1
    ),
    PAGE2(R.mipmap.tutorial2, title = R.string.tutorial_title_2, desc = R.string.tutorial_desc_2),
    PAGE3(R.mipmap.tutorial3, title = R.string.tutorial_title_3, desc = R.string.tutorial_desc_3),
    PAGE4(R.mipmap.tutorial4, title = R.string.tutorial_title_4, desc = R.string.tutorial_desc_4);

    /**
     * These flags are tied to fixed entries, so adding a page after PAGE4 requires updating
     * isLastPage.
     */
    val isFirstPage get() = this == PAGE1
    val isLastPage get() = this == PAGE4
}
