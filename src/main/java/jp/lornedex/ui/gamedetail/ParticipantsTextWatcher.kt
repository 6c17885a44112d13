/*
 * Watches the participants text and, on every change, posts GameDetailSwitchRunnable with code 3
 * so the view is checked again after layout. updateShowAllParticipants shows the show-all link
 * only when the text exceeds the five-line limit.
 */
package jp.lornedex.ui.gamedetail

import android.text.Editable
import android.text.TextWatcher
import android.view.View

internal class ParticipantsTextWatcher(private val fragment: GameDetailFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Line count is only known after layout, so check it on the next frame
        fragment.binding.txtParticipants.post(GameDetailSwitchRunnable(fragment, 3))
    }

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        @JvmStatic
        fun updateShowAllParticipants(fragment: GameDetailFragment) {
            // For example, 6 laid-out lines show the link, and 5 or fewer hide it; before layout
            // lineCount is 0.
            fragment.binding.txtShowAllParticipants.visibility =
                if (fragment.binding.txtParticipants.lineCount > 5) View.VISIBLE else View.GONE
        }
    }
}
