/*
 * Abstract holder for a screen built around a WebView, keeping a progress bar, a plain View, a
 * nested header binding and the WebView. Each is set once in the constructor.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGameDetailWebviewBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View viewLine;

    @NonNull
    public final LayoutHeaderActionBackBinding viewWebviewHeader;

    @NonNull
    public final WebView wvContent;

    public FragmentGameDetailWebviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar progress, View viewLine,
        LayoutHeaderActionBackBinding viewWebviewHeader, WebView wvContent) {
        // The base constructor must run before the final fields are assigned; it receives the
        // local field count that the base class uses for observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.viewLine = viewLine;
        this.viewWebviewHeader = viewWebviewHeader;
        this.wvContent = wvContent;
    }
}
