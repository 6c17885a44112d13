/*
 * Advances the carousel one item per run, wrapping from the last item back to 0, and reposts
 * itself after the auto-play delay; once auto-play is off it posts nothing, so the loop stops.
 */
package app.carousel;

import androidx.annotation.NonNull;

import com.jama.carouselview.CarouselView;

public final class AutoPlayTask implements Runnable {
    @NonNull
    public final CarouselView carousel;

    public AutoPlayTask(@NonNull CarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void run() {
        if (carousel.getAutoPlay()) {
            if ((carousel.getSize() - 1) == carousel.getCurrentItem()) {
                carousel.setCurrentItem(0);
            } else {
                carousel.setCurrentItem(carousel.getCurrentItem() + 1);
            }
            carousel.autoPlayHandler.postDelayed(this, carousel.getAutoPlayDelay());
        }
    }
}
