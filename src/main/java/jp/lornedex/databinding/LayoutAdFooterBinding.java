/*
 * View binding for an ad footer whose root is a LinearLayout: bind throws NullPointerException for
 * a null view and casts any other view to LinearLayout.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutAdFooterBinding {
  private final LinearLayout rootView;

  private LayoutAdFooterBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutAdFooterBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdFooterBinding((LinearLayout) rootView);
  }
}
