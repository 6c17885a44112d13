/*
 * Abstract binding for a horizontal video list item. It exposes two ImageViews and five TextViews
 * as public fields, filled once in the constructor, plus a bindable Archive. Subclasses read the
 * Archive through mArchive and receive it through the abstract setArchive.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.remote.model.response.Archive;

public abstract class ItemVideoHorizontalListBinding extends ViewDataBinding {
    @NonNull public final ImageView image;
    @NonNull public final ImageView multiAnglePict;
    @NonNull public final TextView pict;
    @NonNull public final TextView txtGameName;
    @NonNull public final TextView txtName;
    @NonNull public final TextView txtStartDateTime;
    @NonNull public final TextView viewNew;
    /**
     * The Archive given to setArchive, or null before one is assigned.
     */
    @Bindable protected Archive mArchive;
    public ItemVideoHorizontalListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image, ImageView multiAnglePict, TextView pict, TextView txtGameName
        , TextView txtName, TextView txtStartDateTime, TextView viewNew) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.multiAnglePict = multiAnglePict;
        this.pict = pict;
        this.txtGameName = txtGameName;
        this.txtName = txtName;
        this.txtStartDateTime = txtStartDateTime;
        this.viewNew = viewNew;
    }
    /**
     * Abstract, so the concrete binding decides how the Archive reaches the seven views.
     */
    public abstract void setArchive(@Nullable Archive archive);
}
