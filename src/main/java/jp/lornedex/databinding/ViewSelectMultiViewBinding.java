/*
 * Abstract binding for the multi-view selection layout that holds five views as public final
 * fields, set once in the constructor. The parameters come in alphabetical field order, while
 * ViewSelectMultiViewBindingImpl takes each view from its own slot in the bindings array, which
 * follows a different order.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewSelectMultiViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView currentLive;

  @NonNull
  public final RecyclerView liveList;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView selectedLiveButton;

  public ViewSelectMultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView currentLive, RecyclerView liveList, TextView message, ImageView selectedLiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.currentLive = currentLive;
    this.liveList = liveList;
    this.message = message;
    this.selectedLiveButton = selectedLiveButton;
  }
}
