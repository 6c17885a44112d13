/*
 * Holds the five TextViews of a layout as public final fields, each set once by the constructor
 * from views a subclass resolves. Parameters run in alphabetical field order, and because all five
 * share one type, a caller that swaps two still compiles but binds the wrong view.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomSheetShareBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCopyLink;

    @NonNull
    public final TextView btnShareFacebook;

    @NonNull
    public final TextView btnShareLine;

    @NonNull
    public final TextView btnShareOthers;

    @NonNull
    public final TextView btnShareTwitter;

    public FragmentBottomSheetShareBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnCopyLink, TextView btnShareFacebook,
        TextView btnShareLine, TextView btnShareOthers, TextView btnShareTwitter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopyLink = btnCopyLink;
        this.btnShareFacebook = btnShareFacebook;
        this.btnShareLine = btnShareLine;
        this.btnShareOthers = btnShareOthers;
        this.btnShareTwitter = btnShareTwitter;
    }
}
