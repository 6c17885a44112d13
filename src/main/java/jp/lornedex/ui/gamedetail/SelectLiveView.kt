/*
 * A panel that inflates its layout into itself and lets the user choose archives from a horizontal
 * list. It hides itself on back or on confirm. setContent must be called to fill the list. The
 * adapter and this view share one selection list: the adapter adds and removes entries, and its
 * callback updates the confirm button's image. Confirm hands the selection to the listener given
 * through setListener, but only when the selection is not empty.
 */
package jp.lornedex.ui.gamedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import jp.lornedex.R
import jp.lornedex.databinding.ViewSelectMultiViewBinding
import jp.lornedex.remote.model.response.Archive

class SelectLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setListener is called. Confirm still hides the view when no listener is set.
     */
    private var listener: OnSelectLiveButtonClickListener? = null
    private var liveList: List<Archive>? = null
    /**
     * After setContent, this is the same object the adapter changes, so picks show up here without
     * copying.
     */
    private var selectedItemsList: ArrayList<Archive> = arrayListOf()
    private var binding: ViewSelectMultiViewBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_select_multi_view,
            this,
            true
        )
        setupView()
    }

    private fun setupView() {
        binding.backButton.setOnClickListener {
            visibility = View.GONE
        }
        binding.selectedLiveButton.setOnClickListener {
            // With nothing selected, confirm does nothing and the panel stays visible.
            if (selectedItemsList.size == 0) return@setOnClickListener

            listener?.onSelected(selectedItemsList)
            visibility = View.GONE
        }
    }

    fun setContent(liveList: List<Archive>, selectedItemsList: ArrayList<Archive>) {
        this.liveList = liveList
        // The caller's list is kept by reference, so the caller also sees the changes the adapter
        // makes.
        this.selectedItemsList = selectedItemsList
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter =
            SelectLiveAdapter(liveList, selectedItemsList, object : SelectLiveAdapter.Listener {
                override fun onClickItem(selectedLiveList: ArrayList<Archive>) {
                    // The adapter passes back the same list object it was given, so this keeps the
                    // field pointing at that list.
                    this@SelectLiveView.selectedItemsList = selectedLiveList
                    // The disabled image for an empty selection matches the empty check on the
                    // confirm button.
                    binding.selectedLiveButton.setImageResource(
                        if (selectedLiveList.size == 0)
                            R.mipmap.ic_button_multi_view_show_selected_live_disable
                        else
                            R.mipmap.ic_button_multi_view_show_selected_live
                    )
                }
            })

        // Each call builds a new adapter and layout manager, replacing any earlier ones.
        binding.liveList.apply {
            setHasFixedSize(true)
            this@apply.layoutManager = layoutManager
            this@apply.adapter = adapter
        }
        // Shows the total number of archives offered, not how many are selected.
        binding.currentLive.text =
            resources.getString(R.string.multi_view_current_live, liveList.size)

    }

    fun setListener(l: OnSelectLiveButtonClickListener) {
        this.listener = l
    }
}
