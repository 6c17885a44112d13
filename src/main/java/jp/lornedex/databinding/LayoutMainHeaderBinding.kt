/*
 * Binds a LinearLayout that includes both header variants: bind finds each included view by id,
 * checks that it exists, and hands it to the matching nested bind, so the back and home header
 * bindings are built from views inside this root. A missing id at either level, here or inside an
 * included layout, ends in a NullPointerException naming that id.
 */
package jp.lornedex.databinding

import android.view.View
import android.widget.LinearLayout

import jp.lornedex.R

import androidx.viewbinding.ViewBindings

class LayoutMainHeaderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val viewBackHeader: LayoutHeaderActionBackBinding,
    @JvmField val viewHomeHeader: LayoutHomeHeaderBinding,
) {

    companion object {
        /**
         * Bind view to its viewbinding
         *
         * @param view
         * @return binding for the view
         */
        @JvmStatic
        fun bind(view: View): LayoutMainHeaderBinding {
            return view.let {
                val viewBackHeader = ViewBindings.findChildViewById<View>(it, R.id.view_back_header)
                
                
                if (viewBackHeader == null) {
                    return it.resources.getResourceName(R.id.view_back_header)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                // The nested bind runs before the home header is looked up, so a missing child
                // inside the back header is reported ahead of a missing home header.
                val viewBackHeaderBinding = viewBackHeader.let { innerView -> LayoutHeaderActionBackBinding.bind(
                    innerView) }
                

                
                val viewHomeHeader = ViewBindings.findChildViewById<View>(it, R.id.view_home_header)
                
                
                if (viewHomeHeader == null) {
                    return it.resources.getResourceName(R.id.view_home_header)
                        .let { missingId ->
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    

                }
                val viewHomeHeaderBinding = viewHomeHeader.let { innerView -> LayoutHomeHeaderBinding.bind(
                    innerView) }
                // Casts the root to LinearLayout; each nested binding has already cast its own
                // view to ConstraintLayout.
                LayoutMainHeaderBinding(it as LinearLayout, viewBackHeaderBinding, viewHomeHeaderBinding)
            
            }
        }
    }
}
