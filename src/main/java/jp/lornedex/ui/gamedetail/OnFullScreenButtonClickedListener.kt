/*
 * Callback reporting a player's full-screen toggle, with its view and tag.
 */
package jp.lornedex.ui.gamedetail

import android.view.View

interface OnFullScreenButtonClickedListener {
    fun onFullScreenButtonClicked(v: View?, tag: String, isFullScreen: Boolean)
}
