/*
 * Holds the month and year text views of the calendar tab layout in final fields that the subclass
 * constructor sets once; it binds no variables.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCalendarTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtYear;

  public ItemCalendarTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtMonth, TextView txtYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtMonth = txtMonth;
    this.txtYear = txtYear;
  }
}
