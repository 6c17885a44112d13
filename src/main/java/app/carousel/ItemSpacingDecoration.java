/*
 * Pads items horizontally. Without a peek size each item gets the whole gap on its right. With
 * one, the gap is split across both sides, and the first and last items get edge padding so they
 * can sit centered.
 */
package app.carousel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int peekSize;

    public ItemSpacingDecoration(int peekSize, int spacing) {
        this.spacing = spacing;
        this.peekSize = peekSize;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = peekSize > 0 ? spacing / 2 : spacing;
        outRect.left = peekSize > 0 ? spacing / 2 : 0;
        if ((state.getItemCount() - 1) == parent.getChildLayoutPosition(view)) {
            // Example: parent width 1080 and peek 800 give 540 - 400 = 140 pixels of end padding.
            outRect.right = peekSize > 0 ? (parent.getMeasuredWidth() / 2 - peekSize / 2) : 0;
        }
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = peekSize > 0 ? (parent.getMeasuredWidth() / 2 - peekSize / 2) : 0;
        }
    }
}
