/*
 * Runs once after a bound item view is laid out. It replaces the RecyclerView's decoration at
 * index 0 with an ItemSpacingDecoration, using the view's width as the peek size only when
 * centered, and then unregisters itself.
 */
package app.carousel;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @NonNull
    public final RecyclerView recyclerView;
    public final boolean centered;
    @NonNull
    public final View view;
    public final int spacing;

    public LayoutListener(@NonNull RecyclerView recyclerView, boolean centered, @NonNull View view, int spacing) {
        this.recyclerView = recyclerView;
        this.centered = centered;
        this.view = view;
        this.spacing = spacing;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing index 0 and inserting at 0 means repeated layouts replace the spacing
        // decoration instead of stacking copies; whatever sits at index 0 is removed.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        if (centered) {
            recyclerView.addItemDecoration(new ItemSpacingDecoration(view.getWidth(), spacing), 0);
        } else {
            recyclerView.addItemDecoration(new ItemSpacingDecoration(0, spacing), 0);
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Self-removal limits each listener to a single run.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
