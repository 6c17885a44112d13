/*
 * Binds a home header layout holding back and close image buttons and a LinearLayout: bind checks
 * the three ids one after another under the given view, throws on the first that is absent, then
 * wraps the root and the found children. LayoutMainHeaderBinding calls it with the view it finds
 * for the home header.
 */
package jp.lornedex.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import jp.lornedex.R

import androidx.viewbinding.ViewBindings

class LayoutHomeHeaderBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val closeButton: ImageView,
    @JvmField val linearLayout: LinearLayout,
) {

    companion object {
        /**
         * Bind view to its viewbinding
         *
         * @param view
         * @return binding for the view
         */
        @JvmStatic
        fun bind(view: View): LayoutHomeHeaderBinding {
            return view.let {
                val backButton = ViewBindings.findChildViewById<ImageView>(it, R.id.back_button)
                
                
                // The throw inside let leaves bind at once; the surrounding return never receives
                // a value, and it compiles only because the lambda's type is Nothing.
                if (backButton == null) {
                    return it.resources.getResourceName(R.id.back_button)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                val closeButton = ViewBindings.findChildViewById<ImageView>(it, R.id.close_button)
                
                
                if (closeButton == null) {
                    return it.resources.getResourceName(R.id.close_button)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(it, R.id.linearLayout)
                
                
                if (linearLayout == null) {
                    return it.resources.getResourceName(R.id.linearLayout)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                // The root must be a ConstraintLayout; unlike the back header binding, this one
                // keeps its root private and offers no getRoot accessor.
                LayoutHomeHeaderBinding(it as ConstraintLayout, backButton, closeButton, linearLayout)
            
            }
        }
    }
}
