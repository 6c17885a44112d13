/*
 * Declares the typed view fields and the Archive variable for the item_video_list layout, and
 * inflates that layout through the data-binding runtime. A subclass such as
 * ItemVideoListBindingImpl fills the nine view fields through the constructor and implements
 * setArchive. getArchive returns the Archive last stored there, and null before that.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Archive;

public abstract class ItemVideoListBinding extends ViewDataBinding {
  public final ImageView image;

  public final ImageView multiAnglePict;

  public final TextView pict;

  public final TextView txtEventName;

  public final TextView txtGameName;

  public final TextView txtStartDateTime;

  /**
   * viewDivider and viewTopDivider are plain Views that receive no data in
   * ItemVideoListBindingImpl.
   */
  public final View viewDivider;

  public final TextView viewNew;

  public final View viewTopDivider;

  /**
   * Written by the subclass's setArchive and read by its executeBindings and by getArchive.
   */
  protected Archive mArchive;

  /**
   * Subclasses must pass the views in exactly this parameter order, because each argument lands in
   * the field at the same position.
   */
  public ItemVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView multiAnglePict, TextView pict, TextView txtEventName,
      TextView txtGameName, TextView txtStartDateTime, View viewDivider, TextView viewNew,
      View viewTopDivider) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // ItemVideoListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.multiAnglePict = multiAnglePict;
    this.pict = pict;
    this.txtEventName = txtEventName;
    this.txtGameName = txtGameName;
    this.txtStartDateTime = txtStartDateTime;
    this.viewDivider = viewDivider;
    this.viewNew = viewNew;
    this.viewTopDivider = viewTopDivider;
  }

  public abstract void setArchive(Archive archive);

  public Archive getArchive() {
    return mArchive;
  }

  public static ItemVideoListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result holds only if R.layout.item_video_list resolves to an ItemVideoListBinding
    // subclass.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_list, root, attachToRoot, component);
  }
}
