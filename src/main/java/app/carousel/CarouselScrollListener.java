/*
 * Keeps the carousel's page indicator and current item in step with the item the snap helper
 * picks, changing both only once scrolling comes to rest.
 */
package app.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.CarouselView;

public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
    @NonNull
    public final CarouselView carousel;

    public CarouselScrollListener(@NonNull CarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The snap view is looked up on every state change, but its position is used only when the
        // new state is idle.
        View snapView = carousel.snapHelper.findSnapView(carousel.layoutManager);
        int position = carousel.layoutManager.getPosition(snapView);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // scroll has stopped.
            carousel.pageIndicatorView.setSelection(position);
            carousel.setCurrentItem(position);
        }
    }
}
