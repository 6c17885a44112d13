/*
 * Abstract data binding for the landscape speed list that exposes a RecyclerView, a title TextView
 * and the LinearLayout root, all final and set once in the constructor.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutGameDetailSpeedListLandBinding extends ViewDataBinding {
  public final RecyclerView rcvPlaybackSpeed;

  public final TextView txtSpeedListTitle;

  public final LinearLayout viewSpeedList;

  /**
   * viewSpeedList is the layout's root view; the subclass passes it from slot 0.
   */
  public LayoutGameDetailSpeedListLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvPlaybackSpeed, TextView txtSpeedListTitle,
      LinearLayout viewSpeedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvPlaybackSpeed = rcvPlaybackSpeed;
    this.txtSpeedListTitle = txtSpeedListTitle;
    this.viewSpeedList = viewSpeedList;
  }
}
