/*
 * Abstract binding for a top banner card driven by an Image model. It holds the banner ImageView
 * and a bindable topImage value, which the concrete subclass stores through setTopImage. Callers
 * inflate through the static helpers and then assign an Image, whose title and path the concrete
 * binding shows.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Image;

public abstract class ItemTopBannerBinding extends ViewDataBinding {
    @NonNull public final ImageView topBaner;
    /**
     * The current Image, or null; getTopImage returns it as stored.
     */
    @Bindable protected Image mTopImage;
    public ItemTopBannerBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView topBaner) {
        super(bindingComponent, root, localFieldCount);
        this.topBaner = topBaner;
    }
    /**
     * The implementation records the value, marks it dirty and requests a rebind.
     */
    public abstract void setTopImage(@Nullable Image topImage);

    @Nullable
    public Image getTopImage() {
        return mTopImage;
    }

    @NonNull
    public static ItemTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this banner's layout id to inflateInternal, which returns the matching generated
        // binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_top_banner, root, attachToRoot, component);
    }
}
