/*
 * Gives typed, public final access to 35 parts of a layout, each assigned once by the single
 * constructor. Thirty are plain views, among them an ad view, a WebView, a video player view,
 * three RecyclerViews, a ScrollView, a ProgressBar and a Button. The last five are bindings of
 * included layouts, so their inner views are reached through those objects' own fields rather than
 * directly. No bindable variables are declared, so the class only holds references and leaves all
 * behaviour to its callers.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentGameDetailBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ImageView imgForward;

    @NonNull
    public final ImageView imgFullscreenPortrait;

    @NonNull
    public final ImageView imgHelp;

    @NonNull
    public final ImageView imgMutePortrait;

    @NonNull
    public final ImageView imgPausePortrait;

    @NonNull
    public final ImageView imgRewind;

    @NonNull
    public final ImageView imgSpeedPortrait;

    /**
     * layoutController and layoutSpeedList are LinearLayouts while layoutPlayer between them is a
     * FrameLayout, so the casts that supply these three must keep them apart.
     */
    @NonNull
    public final LinearLayout layoutController;

    @NonNull
    public final FrameLayout layoutPlayer;

    @NonNull
    public final LinearLayout layoutSpeedList;

    @NonNull
    public final WebView multiAngleWebview;

    @NonNull
    public final Button planSelectionButton;

    @NonNull
    public final LinearLayout planSelectionLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvChapter;

    @NonNull
    public final RecyclerView rcvSpeedList;

    @NonNull
    public final RecyclerView rcvTimeStamp;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final TextView txtCloseSpeedList;

    @NonNull
    public final TextView txtHideOverview;

    @NonNull
    public final TextView txtHideParticipants;

    @NonNull
    public final TextView txtOverview;

    @NonNull
    public final TextView txtParticipants;

    @NonNull
    public final TextView txtShowAllOverview;

    @NonNull
    public final TextView txtShowAllParticipants;

    @NonNull
    public final TextView txtTabChapter;

    @NonNull
    public final TextView txtTabTimeStamp;

    @NonNull
    public final BrightcoveExoPlayerVideoView videoPlayer;

    /**
     * From here on the fields hold binding objects, not views; each wraps an included layout.
     */
    @NonNull
    public final LayoutGameDetailControllerLandBinding viewControllerLand;

    @NonNull
    public final LayoutGameDetailCurrentSpeedLandBinding viewCurrentSpeedLand;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    @NonNull
    public final LayoutGameHelpBinding viewHelp;

    @NonNull
    public final LayoutGameDetailSpeedListLandBinding viewSpeedListLand;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout's order. Among
     * them are eight ImageViews, nine TextViews, three RecyclerViews and three LinearLayouts, so a
     * caller that swaps two same-typed views still compiles but binds each field to the wrong
     * view. The argument list therefore has to be checked name by name.
     */
    public FragmentGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdManagerAdView adManagerAdView, ImageView btnShare, ImageView imgForward, ImageView imgFullscreenPortrait, ImageView imgHelp,
        ImageView imgMutePortrait, ImageView imgPausePortrait, ImageView imgRewind, ImageView imgSpeedPortrait,
        LinearLayout layoutController, FrameLayout layoutPlayer, LinearLayout layoutSpeedList,
        WebView multiAngleWebview, Button planSelectionButton, LinearLayout planSelectionLayout,
        ProgressBar progress, RecyclerView rcvChapter, RecyclerView rcvSpeedList,
        RecyclerView rcvTimeStamp, ScrollView scrollContent, TextView txtCloseSpeedList,
        TextView txtHideOverview, TextView txtHideParticipants, TextView txtOverview,
        TextView txtParticipants, TextView txtShowAllOverview, TextView txtShowAllParticipants,
        TextView txtTabChapter, TextView txtTabTimeStamp, BrightcoveExoPlayerVideoView videoPlayer,
        LayoutGameDetailControllerLandBinding viewControllerLand,
        LayoutGameDetailCurrentSpeedLandBinding viewCurrentSpeedLand,
        LayoutHeaderActionBackBinding viewHeader, LayoutGameHelpBinding viewHelp,
        LayoutGameDetailSpeedListLandBinding viewSpeedListLand) {
        // The three leading arguments go straight to ViewDataBinding. @NonNull on the fields
        // states what callers may rely on, but nothing here checks the arguments for null.
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView = adManagerAdView;
        this.btnShare = btnShare;
        this.imgForward = imgForward;
        this.imgFullscreenPortrait = imgFullscreenPortrait;
        this.imgHelp = imgHelp;
        this.imgMutePortrait = imgMutePortrait;
        this.imgPausePortrait = imgPausePortrait;
        this.imgRewind = imgRewind;
        this.imgSpeedPortrait = imgSpeedPortrait;
        this.layoutController = layoutController;
        this.layoutPlayer = layoutPlayer;
        this.layoutSpeedList = layoutSpeedList;
        this.multiAngleWebview = multiAngleWebview;
        this.planSelectionButton = planSelectionButton;
        this.planSelectionLayout = planSelectionLayout;
        this.progress = progress;
        this.rcvChapter = rcvChapter;
        this.rcvSpeedList = rcvSpeedList;
        this.rcvTimeStamp = rcvTimeStamp;
        this.scrollContent = scrollContent;
        this.txtCloseSpeedList = txtCloseSpeedList;
        this.txtHideOverview = txtHideOverview;
        this.txtHideParticipants = txtHideParticipants;
        this.txtOverview = txtOverview;
        this.txtParticipants = txtParticipants;
        this.txtShowAllOverview = txtShowAllOverview;
        this.txtShowAllParticipants = txtShowAllParticipants;
        this.txtTabChapter = txtTabChapter;
        this.txtTabTimeStamp = txtTabTimeStamp;
        this.videoPlayer = videoPlayer;
        this.viewControllerLand = viewControllerLand;
        this.viewCurrentSpeedLand = viewCurrentSpeedLand;
        this.viewHeader = viewHeader;
        this.viewHelp = viewHelp;
        this.viewSpeedListLand = viewSpeedListLand;
    }
}
