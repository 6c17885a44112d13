/*
 * Smooth scroller that takes its speed and its target distance from a CarouselSnapHelper, so
 * programmatic scrolls end with the target's start where the helper snaps, decelerating over a
 * capped time.
 */
package app.carousel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselSnapHelper snapHelper;
    @NonNull
    public final RecyclerView.LayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselSnapHelper snapHelper, @NonNull Context context, @NonNull RecyclerView.LayoutManager layoutManager) {
        super(context);
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public final float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
        // Speed scales with density: with the helper's 100 ms per inch at 400 dpi, each pixel
        // takes 0.25 ms.
        return snapHelper.millisecondsPerInch / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull RecyclerView.SmoothScroller.Action action) {
        int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
        int dx = snapDistances[0];
        int dy = snapDistances[1];
        int time = calculateTimeForDeceleration(Math.abs(dx));
        // Duration is clamped to between 1 ms and maxFlingDuration, so a zero-distance target
        // still gets a 1 ms action.
        action.update(dx, dy, Math.max(1, Math.min(snapHelper.maxFlingDuration, time)), mDecelerateInterpolator);
    }
}
