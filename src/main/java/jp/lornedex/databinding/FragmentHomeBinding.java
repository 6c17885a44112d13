/*
 * Declares typed, final references to every view of the fragment_home layout, plus a slot for a
 * HomeViewModel, so callers can reach the views without lookups by id. The static inflate methods
 * pass the layout to the data binding runtime, which builds a concrete subclass and calls this
 * constructor with views found in the inflated tree. The constructor only stores what it is given.
 * Some of the views come from included layouts and appear as nested bindings rather than plain
 * views. The model is read through getViewModel and written only through the abstract
 * setViewModel, so the subclass decides how a new model reaches the views.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.jama.carouselview.CarouselView;

import jp.lornedex.R;
import jp.lornedex.ui.home.HomeViewModel;

/**
 * Abstract because setViewModel has no body here; every instance is the concrete binding that
 * inflate returns.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The ad view comes from the Google Mobile Ads library; loading an ad into it is left to the
   * caller.
   */
  @NonNull
  public final AdManagerAdView adManagerAdView;

  @NonNull
  public final TextView btnRankingOverview;

  @NonNull
  public final Button btnRegisterFavorite;

  @NonNull
  public final Button btnRegisterFavorite2;

  @NonNull
  public final Button btnSettingMyChannel;

  @NonNull
  public final Button btnShowAllArchive;

  @NonNull
  public final Button btnShowAllFavorite;

  @NonNull
  public final Button btnShowAllPosted;

  @NonNull
  public final TextView btnTabArchiveVideo;

  @NonNull
  public final TextView btnTabPostedVideo;

  @NonNull
  public final Button btnUnivasCupRankingSeeAll;

  /**
   * CarouselView comes from an outside carousel library rather than the platform or AndroidX.
   */
  @NonNull
  public final CarouselView carouselViewLiveVideo;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ImageView gamesChangeButton;

  @NonNull
  public final ImageView imgSecondBanner;

  @NonNull
  public final ImageView imgStar;

  /**
   * pagerBanner is the older ViewPager, which takes a PagerAdapter, while pagerBannerFake below is
   * a ViewPager2, which takes a RecyclerView.Adapter; the two cannot share an adapter.
   */
  @NonNull
  public final ViewPager pagerBanner;

  @NonNull
  public final ViewPager2 pagerBannerFake;

  @NonNull
  public final ImageView premiumBanner1;

  @NonNull
  public final ImageView premiumBanner2;

  @NonNull
  public final ProgressBar progress;

  /**
   * None of the five RecyclerViews gets an adapter or layout manager here, so the caller must
   * attach both before any item appears.
   */
  @NonNull
  public final RecyclerView rcvArchiveVideo;

  @NonNull
  public final RecyclerView rcvFavoriteHeader;

  @NonNull
  public final RecyclerView rcvFavoriteVideo;

  @NonNull
  public final RecyclerView rcvPostedVideo;

  @NonNull
  public final RecyclerView rcvUnivasCupRanking;

  /**
   * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called on it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topArchiveVideos;

  @NonNull
  public final ConstraintLayout topPostedVideos;

  @NonNull
  public final TextView txtArchiveVideo;

  @NonNull
  public final TextView txtFeature;

  @NonNull
  public final TextView txtMyChannel;

  @NonNull
  public final TextView txtPostedVideo;

  @NonNull
  public final TextView txtUnivasCupRanking;

  /**
   * Included layouts arrive as nested bindings, so their inner views are reached through the
   * nested binding's own fields, not through this class.
   */
  @NonNull
  public final ItemVideoHorizontalListBinding viewArchiveVideo1;

  @NonNull
  public final ItemVideoHorizontalListBinding viewArchiveVideo2;

  /**
   * The header is another nested binding; its views belong to LayoutMainHeaderBinding and are not
   * duplicated as fields here.
   */
  @NonNull
  public final LayoutMainHeaderBinding viewHeader;

  @NonNull
  public final ConstraintLayout viewLive;

  /**
   * Nothing in this class sets the visibility of these three containers; showing one and hiding
   * the others is left to the caller.
   */
  @NonNull
  public final LinearLayout viewMyChannelData;

  @NonNull
  public final LinearLayout viewMyChannelNoData;

  @NonNull
  public final LinearLayout viewMyChannelNoMovie;

  @NonNull
  public final ItemVideoHorizontalListBinding viewPostedVideo1;

  @NonNull
  public final ItemVideoHorizontalListBinding viewPostedVideo2;

  /**
   * Read by getViewModel; this class never writes it, so it stays null until the subclass's
   * setViewModel assigns it.
   */
  protected HomeViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names. Many share a type (Button,
   * TextView, RecyclerView, ImageView), so a swapped argument in the subclass's call would still
   * compile yet bind the wrong view.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdManagerAdView adManagerAdView, TextView btnRankingOverview, Button btnRegisterFavorite,
      Button btnRegisterFavorite2, Button btnSettingMyChannel, Button btnShowAllArchive,
      Button btnShowAllFavorite, Button btnShowAllPosted, TextView btnTabArchiveVideo,
      TextView btnTabPostedVideo, Button btnUnivasCupRankingSeeAll,
      CarouselView carouselViewLiveVideo, FragmentContainerView container,
      ImageView gamesChangeButton, ImageView imgSecondBanner, ImageView imgStar,
      ViewPager pagerBanner, ViewPager2 pagerBannerFake, ImageView premiumBanner1,
      ImageView premiumBanner2, ProgressBar progress, RecyclerView rcvArchiveVideo,
      RecyclerView rcvFavoriteHeader, RecyclerView rcvFavoriteVideo, RecyclerView rcvPostedVideo,
      RecyclerView rcvUnivasCupRanking, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout,
      ConstraintLayout topArchiveVideos, ConstraintLayout topPostedVideos,
      TextView txtArchiveVideo, TextView txtFeature, TextView txtMyChannel, TextView txtPostedVideo,
      TextView txtUnivasCupRanking, ItemVideoHorizontalListBinding viewArchiveVideo1,
      ItemVideoHorizontalListBinding viewArchiveVideo2, LayoutMainHeaderBinding viewHeader,
      ConstraintLayout viewLive, LinearLayout viewMyChannelData, LinearLayout viewMyChannelNoData,
      LinearLayout viewMyChannelNoMovie, ItemVideoHorizontalListBinding viewPostedVideo1,
      ItemVideoHorizontalListBinding viewPostedVideo2) {
    // The base class is told how many observable fields to track; the count comes from the
    // subclass, not from this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.adManagerAdView = adManagerAdView;
    this.btnRankingOverview = btnRankingOverview;
    this.btnRegisterFavorite = btnRegisterFavorite;
    this.btnRegisterFavorite2 = btnRegisterFavorite2;
    this.btnSettingMyChannel = btnSettingMyChannel;
    this.btnShowAllArchive = btnShowAllArchive;
    this.btnShowAllFavorite = btnShowAllFavorite;
    this.btnShowAllPosted = btnShowAllPosted;
    this.btnTabArchiveVideo = btnTabArchiveVideo;
    this.btnTabPostedVideo = btnTabPostedVideo;
    this.btnUnivasCupRankingSeeAll = btnUnivasCupRankingSeeAll;
    this.carouselViewLiveVideo = carouselViewLiveVideo;
    this.container = container;
    this.gamesChangeButton = gamesChangeButton;
    this.imgSecondBanner = imgSecondBanner;
    this.imgStar = imgStar;
    this.pagerBanner = pagerBanner;
    this.pagerBannerFake = pagerBannerFake;
    this.premiumBanner1 = premiumBanner1;
    this.premiumBanner2 = premiumBanner2;
    this.progress = progress;
    this.rcvArchiveVideo = rcvArchiveVideo;
    this.rcvFavoriteHeader = rcvFavoriteHeader;
    this.rcvFavoriteVideo = rcvFavoriteVideo;
    this.rcvPostedVideo = rcvPostedVideo;
    this.rcvUnivasCupRanking = rcvUnivasCupRanking;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.topArchiveVideos = topArchiveVideos;
    this.topPostedVideos = topPostedVideos;
    this.txtArchiveVideo = txtArchiveVideo;
    this.txtFeature = txtFeature;
    this.txtMyChannel = txtMyChannel;
    this.txtPostedVideo = txtPostedVideo;
    this.txtUnivasCupRanking = txtUnivasCupRanking;
    this.viewArchiveVideo1 = viewArchiveVideo1;
    this.viewArchiveVideo2 = viewArchiveVideo2;
    this.viewHeader = viewHeader;
    this.viewLive = viewLive;
    this.viewMyChannelData = viewMyChannelData;
    this.viewMyChannelNoData = viewMyChannelNoData;
    this.viewMyChannelNoMovie = viewMyChannelNoMovie;
    this.viewPostedVideo1 = viewPostedVideo1;
    this.viewPostedVideo2 = viewPostedVideo2;
  }

  /**
   * The concrete binding supplies the body, and getViewModel returns only what that body leaves in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply a binding component explicitly; it is deprecated, and the three-argument
   * form delegates here with the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with root null, the layout
    // parameters on the XML root element are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
}
