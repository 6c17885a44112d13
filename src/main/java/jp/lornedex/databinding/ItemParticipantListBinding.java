package jp.lornedex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_participant_list: no views besides the root and no variables.
 */
public abstract class ItemParticipantListBinding extends ViewDataBinding {
  public ItemParticipantListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
