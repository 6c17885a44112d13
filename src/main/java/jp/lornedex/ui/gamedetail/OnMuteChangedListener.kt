/*
 * Callback reporting a player's mute change, with its view and tag.
 */
package jp.lornedex.ui.gamedetail

import android.view.View

interface OnMuteChangedListener {
    fun onChanged(v: View?, tag: String, isMuted: Boolean)
}
