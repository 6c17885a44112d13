package app.carousel;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * maxFlingDuration and millisecondsPerInch are read by CarouselSmoothScroller to set snap timing.
 */
public final class CarouselSnapHelper extends LinearSnapHelper {
    public final int maxFlingDuration = 1000;
    public final float millisecondsPerInch = 100;
    public OrientationHelper orientationHelper = null;
    public Context context;
    public Scroller scroller = null;
    public int halfSpace = 0;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // A non-null RecyclerView supplies the context and scroller. Null clears both, so createScroller() then
        // returns null for managers that are not ScrollVectorProvider.
        if (recyclerView != null) {
            context = recyclerView.getContext();
            scroller = new Scroller(context, new DecelerateInterpolator());
        } else {
            context = null;
            scroller = null;
        }
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // The helper is built from the first layout manager seen and reused afterwards, even if
        // another manager is passed later.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        // Only the first slot is set; the second always stays 0.
        out[0] = orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding();
        return out;
    }

    @Nullable
    @Override
    public final int[] calculateScrollDistance(int velocityX, int velocityY) {
        int[] out = new int[2];

        // Before calculateDistanceToFinalSnap() or findSnapView() has built the helper, the result is {0, 0}.
        if (orientationHelper == null) {
            return out;
        }

        // halfSpace is computed once and cached, but a computed 0 is recomputed on the next call.
        // For example, end 1000 and start 40 give 480.
        if (halfSpace == 0) {
            halfSpace = (orientationHelper.getEndAfterPadding() - orientationHelper.getStartAfterPadding()) / 2;
        }

        // x is bounded to plus or minus halfSpace and y is fixed at 0, so out[1] is always 0.
        // scroller must have been set by a non-null attachToRecyclerView() call.
        scroller.fling(0, 0, velocityX, velocityY, -halfSpace, halfSpace, 0, 0);
        out[0] = scroller.getFinalX();
        out[1] = scroller.getFinalY();
        return out;
    }

    @Nullable
    @Override
    public final LinearSmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        // ScrollVectorProvider managers go to createSnapScroller(). Any other manager gets a
        // CarouselSmoothScroller, which needs the context from attachment.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return super.createSnapScroller(layoutManager);
        }
        if (context == null) {
            return null;
        }
        return new CarouselSmoothScroller(this, context, layoutManager);
    }

    @Nullable
    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        View snapView = null;
        if (layoutManager == null) {
            return null;
        }
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        int containerStart = orientationHelper.getStartAfterPadding();

        int absClosest = Integer.MAX_VALUE;

        // Picks the child whose decorated start is nearest the start after padding. Ties keep the earlier child. Returns
        // null when there is no manager or no children.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int absDistance = Math.abs(childStart - containerStart);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                snapView = child;
            }
        }
        return snapView;
    }
}
