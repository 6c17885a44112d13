/*
 * Declares the typed view holder for the web-view screen, keeping one public final reference per
 * view plus a nested binding for the back-action header; the concrete subclass finds the views and
 * passes them to the constructor, which stores them once.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final View div1;

    @NonNull
    public final Group groupTop;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ScrollView svNewsContent;

    @NonNull
    public final TextView txtIntroTitle;

    @NonNull
    public final TextView txtNewsContent;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final View viewLine;

    /**
     * Holds a nested binding, so the header's views are reached through it rather than from this
     * object's root.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewWebviewHeader;

    @NonNull
    public final WebView wvContent;

    /**
     * Parameters follow alphabetical field order, not layout order, so callers pass div1 first and
     * wvContent last.
     */
    public ActivityWebviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View div1, Group groupTop, ProgressBar progress,
            ScrollView svNewsContent, TextView txtIntroTitle, TextView txtNewsContent,
            TextView txtTime, View viewLine, LayoutHeaderActionBackBinding viewWebviewHeader,
            WebView wvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.div1 = div1;
        this.groupTop = groupTop;
        this.progress = progress;
        this.svNewsContent = svNewsContent;
        this.txtIntroTitle = txtIntroTitle;
        this.txtNewsContent = txtNewsContent;
        this.txtTime = txtTime;
        this.viewLine = viewLine;
        this.viewWebviewHeader = viewWebviewHeader;
        this.wvContent = wvContent;
    }
}
