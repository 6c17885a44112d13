/*
 * Adds a DividerItemDecoration in the given orientation to the RecyclerView, optionally replacing
 * its divider drawable.
 */
package jp.lornedex.utill

import android.content.Context

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

fun RecyclerView.addDividerItemDecoration(context: Context, orientation: Int, drawableResource: Int?){
    val decoration = DividerItemDecoration(context,orientation)
    // If the resource id is null or the drawable cannot be loaded, the decoration keeps its
    // default divider taken from the theme.
    drawableResource?.let {
        ContextCompat.getDrawable(context,it)?.let { drawable ->
            decoration.setDrawable(drawable)
        }
    }
    this.addItemDecoration(decoration)
}
