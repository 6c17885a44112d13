package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_live_delivery_list. viewParent is the layout root itself. The carousel
 * inflates this layout with a plain inflater and fills the views by id, so nothing is bound here.
 */
public abstract class ItemLiveDeliveryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView multiAnglePict;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTournamentName;

  @NonNull
  public final ConstraintLayout viewParent;

  public ItemLiveDeliveryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView multiAnglePict, TextView title, TextView txtTournamentName,
      ConstraintLayout viewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.multiAnglePict = multiAnglePict;
    this.title = title;
    this.txtTournamentName = txtTournamentName;
    this.viewParent = viewParent;
  }
}
