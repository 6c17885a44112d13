package app.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.CarouselView;

/**
 * Commits the settled position to the carousel when scrolling stops. onScrolled does nothing with
 * the deltas.
 */
public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
    @NonNull
    public final CarouselView carousel;

    public CarouselScrollListener(@NonNull CarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        carousel.getClass();
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        CarouselView carousel = this.carousel;
        // The position is resolved on every state change but only committed when idle, so
        // selection and current item are set together.
        View centerView = carousel.snapHelper.findSnapView(carousel.layoutManager);
        int position = carousel.layoutManager.getPosition(centerView);

        if (newState == 0) {
            // scroll has stopped.
            carousel.pageIndicatorView.setSelection(position);
            carousel.setCurrentItem(position);
        }
    }
}
