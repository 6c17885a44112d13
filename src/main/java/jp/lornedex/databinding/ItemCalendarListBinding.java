/*
 * Holds the view references of the calendar list row and the Archive it shows. The static inflate
 * methods build it from R.layout.item_calendar_list, and a subclass implements setArchive, which
 * stores the value in mArchive and refreshes the bound views. Callers inflate first, then call
 * setArchive, and can read the last value back through getArchive.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Archive;

public abstract class ItemCalendarListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView multiAnglePict;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDayOfWeek;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtGameName;

  @NonNull
  public final TextView txtStartDateTime;

  @NonNull
  public final ConstraintLayout viewDate;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView viewFavorite;

  @NonNull
  public final TextView viewStatus;

  /**
   * Last Archive passed to setArchive. It stays null until one is set, and getArchive returns it
   * as is.
   */
  protected Archive mArchive;

  /**
   * Receives views that the subclass has already located in the inflated layout and keeps each in
   * a final field, so the references stay fixed for the life of this binding.
   */
  public ItemCalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView multiAnglePict, TextView txtDay, TextView txtDayOfWeek,
      TextView txtEventName, TextView txtGameName, TextView txtStartDateTime,
      ConstraintLayout viewDate, View viewDivider, ImageView viewFavorite, TextView viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.multiAnglePict = multiAnglePict;
    this.txtDay = txtDay;
    this.txtDayOfWeek = txtDayOfWeek;
    this.txtEventName = txtEventName;
    this.txtGameName = txtGameName;
    this.txtStartDateTime = txtStartDateTime;
    this.viewDate = viewDate;
    this.viewDivider = viewDivider;
    this.viewFavorite = viewFavorite;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ItemCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflation gets the default component (null unless one was set)
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the row layout id with the caller's component. The three-argument overload routes here
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static ItemCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_calendar_list, root, attachToRoot, component);
  }

  /**
   * Implementations store the value in mArchive and schedule a rebind; null is allowed.
   */
  public abstract void setArchive(@Nullable Archive archive);

  @Nullable
  public Archive getArchive() {
    return mArchive;
  }
}
