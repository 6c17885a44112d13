// Stand-in for com.jama.carouselview's CarouselView (a JitPack-only library, not served): a
// horizontal carousel of `size` items inflated from one layout resource, with a dot indicator and
// optional auto-play. Built on the app's carousel internals in app/carousel (CarouselAdapter,
// CarouselSnapHelper, CarouselScrollListener, AutoPlayTask, with their ItemSpacingDecoration,
// LayoutListener and CarouselSmoothScroller). Its public fields are the ones those internals read.
package com.jama.carouselview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.AutoPlayTask;
import app.carousel.CarouselAdapter;
import app.carousel.CarouselScrollListener;
import app.carousel.CarouselSnapHelper;

public class CarouselView extends FrameLayout {
    /** Auto-play delay in milliseconds. */
    private static final int DEFAULT_AUTO_PLAY_DELAY = 3000;

    /** The dot indicator; CarouselScrollListener moves its selection. */
    public final Indicator pageIndicatorView;
    /** The horizontal layout manager of the carousel's RecyclerView. */
    public final LinearLayoutManager layoutManager;
    /** Snaps the nearest item into place; CarouselScrollListener asks it for the snapped view. */
    public final CarouselSnapHelper snapHelper;
    /** Main-thread handler that AutoPlayTask reposts itself on. */
    public final Handler autoPlayHandler = new Handler(Looper.getMainLooper());

    private final RecyclerView recyclerView;
    private CarouselViewListener carouselViewListener;
    private int size;
    private int resource;
    private int currentItem;
    private boolean autoPlay;
    private final AutoPlayTask autoPlayTask = new AutoPlayTask(this);

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        snapHelper = new CarouselSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new CarouselScrollListener(this));
        pageIndicatorView = new Indicator(context);
        float density = getResources().getDisplayMetrics().density;
        addView(pageIndicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(16 * density),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /** The layout resource each item is inflated from. */
    public void setResource(int resource) {
        this.resource = resource;
    }

    public void hideIndicator(boolean hide) {
        pageIndicatorView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        carouselViewListener = listener;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public int getAutoPlayDelay() {
        return DEFAULT_AUTO_PLAY_DELAY;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the item and scrolls it into view (a scroll that stops also lands here). */
    public void setCurrentItem(int item) {
        pageIndicatorView.setSelection(item);
        if (item != currentItem) {
            currentItem = item;
            recyclerView.smoothScrollToPosition(item);
        }
    }

    /** (Re)builds the carousel from the size, resource and listener set so far, at item 0. */
    public void show() {
        recyclerView.setAdapter(new CarouselAdapter(carouselViewListener, resource, size, recyclerView, 0, false));
        recyclerView.scrollToPosition(0);
        currentItem = 0;
        pageIndicatorView.setCount(size);
        pageIndicatorView.setSelection(0);
        autoPlayHandler.removeCallbacks(autoPlayTask);
        if (autoPlay) {
            autoPlayHandler.postDelayed(autoPlayTask, DEFAULT_AUTO_PLAY_DELAY);
        }
    }

    /** A row of dots, the selected one filled. */
    public static final class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int count;
        private int selection;

        Indicator(Context context) {
            super(context);
        }

        void setCount(int count) {
            this.count = count;
            invalidate();
        }

        public void setSelection(int position) {
            selection = position;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = getHeight() / 4f;
            float step = radius * 3;
            float x = (getWidth() - step * (count - 1)) / 2f;
            for (int n = 0; n < count; n++, x += step) {
                paint.setColor(n == selection ? Color.WHITE : Color.GRAY);
                canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            }
        }
    }
}
