/*
 * Wraps an inflated back-button header: bind finds the back button and title by id under the given
 * view, stops with an exception if either is absent, and otherwise returns an object holding the
 * root and both children, with the root reached through getRoot.
 */
package jp.lornedex.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import jp.lornedex.R

import androidx.viewbinding.ViewBindings

class LayoutHeaderActionBackBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val txtTitle: TextView,
) {

    /**
     * Returns the very view passed to bind, after its cast to ConstraintLayout.
     */
    fun getRoot(): ConstraintLayout {
        return rootView
    }

    companion object {
        /**
         * Bind view to its viewbinding
         *
         * @param view
         * @return binding for the view
         */
        @JvmStatic
        fun bind(view: View): LayoutHeaderActionBackBinding {
            return view.let {
                val btnBack = ViewBindings.findChildViewById<ImageView>(it, R.id.btn_back)
                
                
                // Lookups run in order, so when both ids are missing only the first is reported;
                // the message carries the full resource name, such as jp.lornedex:id/btn_back.
                if (btnBack == null) {
                    return it.resources.getResourceName(R.id.btn_back)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                val txtTitle = ViewBindings.findChildViewById<TextView>(it, R.id.txt_title)
                
                
                if (txtTitle == null) {
                    return it.resources.getResourceName(R.id.txt_title)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                // The cast throws ClassCastException if the bound view is not a ConstraintLayout,
                // even when both children were found.
                LayoutHeaderActionBackBinding(it as ConstraintLayout, btnBack, txtTitle)
            
            }
        }
    }
}
