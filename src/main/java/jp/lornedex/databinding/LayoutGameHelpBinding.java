/*
 * Abstract data binding holding one TextView, txtGameHelp, assigned once by the constructor; no
 * variables or setters are declared.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutGameHelpBinding extends ViewDataBinding {
  public final TextView txtGameHelp;

  public LayoutGameHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtGameHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtGameHelp = txtGameHelp;
  }
}
