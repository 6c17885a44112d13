/*
 * Feeds the carousel's RecyclerView a fixed number of views inflated from one layout. After the
 * optional listener fills a view, a LayoutListener is registered on that view. After the next
 * layout, that listener swaps the RecyclerView's first decoration for an ItemSpacingDecoration
 * built from the spacing and centering flags.
 */
package app.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.CarouselViewListener;

/**
 * Fixed-count adapter that inflates layoutId for each item. Binding is handed to the data source only
 * when one is set.
 */
public final class CarouselAdapter extends RecyclerView.Adapter  {
    public final CarouselOffset carouselOffset;

    public final RecyclerView recyclerView;
    public final boolean centered;
    public final int spacing;
    @Nullable
    public final CarouselViewListener dataSource;
    public final int layoutId;
    public final int itemCount;

    public CarouselAdapter(@Nullable CarouselViewListener dataSource, int layoutId, int itemCount, RecyclerView recyclerView, int spacing, boolean centered) {
        this.dataSource = dataSource;
        this.layoutId = layoutId;
        this.itemCount = itemCount;
        this.recyclerView = recyclerView;
        this.centered = centered;
        this.spacing = spacing;
        this.carouselOffset = new CarouselOffset();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; attaching it to
        // parent here would add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CarouselViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this adapter only creates
        // CarouselViewHolder.
        CarouselViewHolder carouselHolder = (CarouselViewHolder) holder;
        final CarouselViewListener dataSource = this.dataSource;
        if (dataSource != null) {
            dataSource.onBindView(carouselHolder.itemView, position);
        }
        View view = carouselHolder.itemView;
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A fresh listener is added on every bind, recycled views included; each one removes
        // itself after its first global layout.
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(recyclerView, centered, view, spacing));
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at construction, so showing a different number of items needs a new
        // adapter.
        return itemCount;
    }

    /**
     * Holder with no cached child views; binding works directly on itemView.
     */
    public static final class CarouselViewHolder extends RecyclerView.ViewHolder  {
        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
