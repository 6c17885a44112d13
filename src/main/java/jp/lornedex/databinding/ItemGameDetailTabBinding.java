package jp.lornedex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_game_detail_tab: no views besides the root and no variables.
 */
public abstract class ItemGameDetailTabBinding extends ViewDataBinding {
  public ItemGameDetailTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
