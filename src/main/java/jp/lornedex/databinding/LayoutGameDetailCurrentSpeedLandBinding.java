/*
 * Abstract data binding that exposes one TextView, txtCurrentSpeed, stored by the constructor; no
 * variables are declared.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutGameDetailCurrentSpeedLandBinding extends ViewDataBinding {
  public final TextView txtCurrentSpeed;

  public LayoutGameDetailCurrentSpeedLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtCurrentSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCurrentSpeed = txtCurrentSpeed;
  }
}
