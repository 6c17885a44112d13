package jp.lornedex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGameDetailBinding extends ViewDataBinding {

    @NonNull
    public final WebView multiAngleWebview;

    @NonNull
    public final Button planSelectionButton;

    @NonNull
    public final LinearLayout planSelectionLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView txtHideOverview;

    @NonNull
    public final TextView txtOverview;

    @NonNull
    public final TextView txtParticipants;

    @NonNull
    public final TextView txtShowAllOverview;

    @NonNull
    public final TextView txtShowAllParticipants;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView multiAngleWebview, Button planSelectionButton, LinearLayout planSelectionLayout,
        ProgressBar progress, TextView txtHideOverview, TextView txtOverview,
        TextView txtParticipants, TextView txtShowAllOverview, TextView txtShowAllParticipants,
        LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiAngleWebview = multiAngleWebview;
        this.planSelectionButton = planSelectionButton;
        this.planSelectionLayout = planSelectionLayout;
        this.progress = progress;
        this.txtHideOverview = txtHideOverview;
        this.txtOverview = txtOverview;
        this.txtParticipants = txtParticipants;
        this.txtShowAllOverview = txtShowAllOverview;
        this.txtShowAllParticipants = txtShowAllParticipants;
        this.viewHeader = viewHeader;
    }
}
