/*
 * Callback receiving the archives chosen in the live selection overlay.
 */
package jp.lornedex.ui.gamedetail

import jp.lornedex.remote.model.response.Archive

interface OnSelectLiveButtonClickListener {
    fun onSelected(selectedItems: ArrayList<Archive>)
}
