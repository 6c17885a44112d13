/*
 * Turns an inflated layout's root view into the matching data binding object, choosing the binding
 * class from the layout resource id and checking the root view's tag against the one string that
 * layout expects. A static table first maps each known resource id to a dense local number from 1
 * to 80, and getDataBinder then uses that number in a switch: numbers 1 to 50 are handled in place
 * and higher ones are passed to internalGetViewDataBinding1. Two nested holder classes hold the
 * reverse tables, binding variable number to name and tag string to resource id. Adding or
 * removing a layout means editing the constant, the lookup entry, the switch case and the tag
 * table together.
 */
package jp.lornedex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.lornedex.databinding.ActivityAgreementBindingImpl;
import jp.lornedex.databinding.ActivityFavoriteBindingImpl;
import jp.lornedex.databinding.ActivityGuidanceBindingImpl;
import jp.lornedex.databinding.ActivityMainBindingImpl;
import jp.lornedex.databinding.ActivityMultiViewBindingImpl;
import jp.lornedex.databinding.ActivityMyChannelBindingImpl;
import jp.lornedex.databinding.ActivityNewsListBindingImpl;
import jp.lornedex.databinding.ActivityPlanSelectionBindingImpl;
import jp.lornedex.databinding.ActivityPrefectureListBindingImpl;
import jp.lornedex.databinding.ActivityRegionListBindingImpl;
import jp.lornedex.databinding.ActivitySelectFavoriteCompetitionBindingImpl;
import jp.lornedex.databinding.ActivityTutorialBindingImpl;
import jp.lornedex.databinding.ActivityUniversityListBindingImpl;
import jp.lornedex.databinding.ActivityUserProfileBindingImpl;
import jp.lornedex.databinding.ActivityUserProfileConfirmBindingImpl;
import jp.lornedex.databinding.ActivityWebviewBindingImpl;
import jp.lornedex.databinding.DialogOpenReviewBindingImpl;
import jp.lornedex.databinding.DialogProfileInfoChangedBindingImpl;
import jp.lornedex.databinding.DialogRegisterMyUnivasBindingImpl;
import jp.lornedex.databinding.FragmentBottomSheetSearchFilterBindingImpl;
import jp.lornedex.databinding.FragmentBottomSheetSearchSortBindingImpl;
import jp.lornedex.databinding.FragmentBottomSheetSelectBirthdayBindingImpl;
import jp.lornedex.databinding.FragmentBottomSheetShareBindingImpl;
import jp.lornedex.databinding.FragmentCalendarBindingImpl;
import jp.lornedex.databinding.FragmentCalendarListBindingImpl;
import jp.lornedex.databinding.FragmentFilterPremiumBindingImpl;
import jp.lornedex.databinding.FragmentFilterYearBindingImpl;
import jp.lornedex.databinding.FragmentFirstTutorialBindingImpl;
import jp.lornedex.databinding.FragmentGameDetailBindingImpl;
import jp.lornedex.databinding.FragmentGameDetailWebviewBindingImpl;
import jp.lornedex.databinding.FragmentHomeBindingImpl;
import jp.lornedex.databinding.FragmentMultiView1BindingImpl;
import jp.lornedex.databinding.FragmentMultiView2BindingImpl;
import jp.lornedex.databinding.FragmentMultiView3BindingImpl;
import jp.lornedex.databinding.FragmentMultiView4BindingImpl;
import jp.lornedex.databinding.FragmentMultiViewBindingImpl;
import jp.lornedex.databinding.FragmentMultiViewPattern1BindingImpl;
import jp.lornedex.databinding.FragmentMultiViewPattern2BindingImpl;
import jp.lornedex.databinding.FragmentMultiViewPattern3BindingImpl;
import jp.lornedex.databinding.FragmentPlanSelectionBindingImpl;
import jp.lornedex.databinding.FragmentPrefectureListBindingImpl;
import jp.lornedex.databinding.FragmentPremiumTutorialBindingImpl;
import jp.lornedex.databinding.FragmentRedeemBindingImpl;
import jp.lornedex.databinding.FragmentRegionListBindingImpl;
import jp.lornedex.databinding.FragmentSearchBindingImpl;
import jp.lornedex.databinding.FragmentSearchCompetitionBindingImpl;
import jp.lornedex.databinding.FragmentSearchResultBindingImpl;
import jp.lornedex.databinding.FragmentSearchVideoListBindingImpl;
import jp.lornedex.databinding.FragmentSettingBindingImpl;
import jp.lornedex.databinding.FragmentTournamentListBindingImpl;
import jp.lornedex.databinding.FragmentTutorialBindingImpl;
import jp.lornedex.databinding.FragmentUniversityListBindingImpl;
import jp.lornedex.databinding.FragmentVideoTypeListBindingImpl;
import jp.lornedex.databinding.ItemCalendarListBindingImpl;
import jp.lornedex.databinding.ItemCalendarTabBindingImpl;
import jp.lornedex.databinding.ItemCompetitionListBindingImpl;
import jp.lornedex.databinding.ItemFavoriteHeaderBindingImpl;
import jp.lornedex.databinding.ItemGameDetailAboutBindingImpl;
import jp.lornedex.databinding.ItemGameDetailInfoBindingImpl;
import jp.lornedex.databinding.ItemGameDetailTabBindingImpl;
import jp.lornedex.databinding.ItemLiveDeliveryListBindingImpl;
import jp.lornedex.databinding.ItemNewsListBindingImpl;
import jp.lornedex.databinding.ItemParticipantListBindingImpl;
import jp.lornedex.databinding.ItemPlaybackSpeedListBindingImpl;
import jp.lornedex.databinding.ItemPlaybackSpeedListLandBindingImpl;
import jp.lornedex.databinding.ItemRegionListBindingImpl;
import jp.lornedex.databinding.ItemSelectFavoriteCompetitionListBindingImpl;
import jp.lornedex.databinding.ItemSelectMultiViewBindingImpl;
import jp.lornedex.databinding.ItemSelectedFavoriteCompetitionListBindingImpl;
import jp.lornedex.databinding.ItemTopBannerBindingImpl;
import jp.lornedex.databinding.ItemUnivasCupRankingListBindingImpl;
import jp.lornedex.databinding.ItemVideoHorizontalListBindingImpl;
import jp.lornedex.databinding.ItemVideoListBindingImpl;
import jp.lornedex.databinding.LayoutGameDetailControllerLandBindingImpl;
import jp.lornedex.databinding.LayoutGameDetailCurrentSpeedLandBindingImpl;
import jp.lornedex.databinding.LayoutGameDetailSpeedListLandBindingImpl;
import jp.lornedex.databinding.LayoutGameHelpBindingImpl;
import jp.lornedex.databinding.LayoutViewAdFooterBindingImpl;
import jp.lornedex.databinding.ViewSelectMultiViewBindingImpl;
import jp.lornedex.databinding.ViewVideoPlayerBindingImpl;

/**
 * Mapper for this module's layouts; collectDependencies adds one more mapper for layouts it does
 * not cover. Its tables are filled in static initializers, so they are complete before any method
 * can read them and are never written afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 80 with no gaps or repeats. Zero is left unused on
   * purpose: SparseIntArray.get returns 0 for a missing key, so 0 can only mean "not one of this
   * module's layouts". These are compile-time constants, which is what lets them serve as switch
   * case labels whatever values the resource ids hold.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYFAVORITE = 2;

  private static final int LAYOUT_ACTIVITYGUIDANCE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMULTIVIEW = 5;

  private static final int LAYOUT_ACTIVITYMYCHANNEL = 6;

  private static final int LAYOUT_ACTIVITYNEWSLIST = 7;

  private static final int LAYOUT_ACTIVITYPLANSELECTION = 8;

  private static final int LAYOUT_ACTIVITYPREFECTURELIST = 9;

  private static final int LAYOUT_ACTIVITYREGIONLIST = 10;

  private static final int LAYOUT_ACTIVITYSELECTFAVORITECOMPETITION = 11;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 12;

  private static final int LAYOUT_ACTIVITYUNIVERSITYLIST = 13;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 14;

  private static final int LAYOUT_ACTIVITYUSERPROFILECONFIRM = 15;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 16;

  private static final int LAYOUT_DIALOGOPENREVIEW = 17;

  private static final int LAYOUT_DIALOGPROFILEINFOCHANGED = 18;

  private static final int LAYOUT_DIALOGREGISTERMYUNIVAS = 19;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSEARCHFILTER = 20;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSEARCHSORT = 21;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSELECTBIRTHDAY = 22;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSHARE = 23;

  private static final int LAYOUT_FRAGMENTCALENDAR = 24;

  private static final int LAYOUT_FRAGMENTCALENDARLIST = 25;

  private static final int LAYOUT_FRAGMENTFILTERPREMIUM = 26;

  private static final int LAYOUT_FRAGMENTFILTERYEAR = 27;

  private static final int LAYOUT_FRAGMENTFIRSTTUTORIAL = 28;

  private static final int LAYOUT_FRAGMENTGAMEDETAIL = 29;

  private static final int LAYOUT_FRAGMENTGAMEDETAILWEBVIEW = 30;

  private static final int LAYOUT_FRAGMENTHOME = 31;

  private static final int LAYOUT_FRAGMENTMULTIVIEW = 32;

  private static final int LAYOUT_FRAGMENTMULTIVIEW1 = 33;

  private static final int LAYOUT_FRAGMENTMULTIVIEW2 = 34;

  private static final int LAYOUT_FRAGMENTMULTIVIEW3 = 35;

  private static final int LAYOUT_FRAGMENTMULTIVIEW4 = 36;

  private static final int LAYOUT_FRAGMENTMULTIVIEWPATTERN1 = 37;

  private static final int LAYOUT_FRAGMENTMULTIVIEWPATTERN2 = 38;

  private static final int LAYOUT_FRAGMENTMULTIVIEWPATTERN3 = 39;

  private static final int LAYOUT_FRAGMENTPLANSELECTION = 40;

  private static final int LAYOUT_FRAGMENTPREFECTURELIST = 41;

  private static final int LAYOUT_FRAGMENTPREMIUMTUTORIAL = 42;

  private static final int LAYOUT_FRAGMENTREDEEM = 43;

  private static final int LAYOUT_FRAGMENTREGIONLIST = 44;

  private static final int LAYOUT_FRAGMENTSEARCH = 45;

  private static final int LAYOUT_FRAGMENTSEARCHCOMPETITION = 46;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 47;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEOLIST = 48;

  private static final int LAYOUT_FRAGMENTSETTING = 49;

  /**
   * Highest number handled directly in the first switch of getDataBinder; anything above it
   * reaches that switch's default branch.
   */
  private static final int LAYOUT_FRAGMENTTOURNAMENTLIST = 50;

  /**
   * Lowest number handled by internalGetViewDataBinding1. Renumbering around this boundary means
   * moving cases between the two switches, or the moved layout would reach neither its case nor a
   * thrown error.
   */
  private static final int LAYOUT_FRAGMENTTUTORIAL = 51;

  private static final int LAYOUT_FRAGMENTUNIVERSITYLIST = 52;

  private static final int LAYOUT_FRAGMENTVIDEOTYPELIST = 53;

  private static final int LAYOUT_ITEMCALENDARLIST = 54;

  private static final int LAYOUT_ITEMCALENDARTAB = 55;

  private static final int LAYOUT_ITEMCOMPETITIONLIST = 56;

  private static final int LAYOUT_ITEMFAVORITEHEADER = 57;

  private static final int LAYOUT_ITEMGAMEDETAILABOUT = 58;

  private static final int LAYOUT_ITEMGAMEDETAILINFO = 59;

  private static final int LAYOUT_ITEMGAMEDETAILTAB = 60;

  private static final int LAYOUT_ITEMLIVEDELIVERYLIST = 61;

  private static final int LAYOUT_ITEMNEWSLIST = 62;

  private static final int LAYOUT_ITEMPARTICIPANTLIST = 63;

  private static final int LAYOUT_ITEMPLAYBACKSPEEDLIST = 64;

  private static final int LAYOUT_ITEMPLAYBACKSPEEDLISTLAND = 65;

  private static final int LAYOUT_ITEMREGIONLIST = 66;

  private static final int LAYOUT_ITEMSELECTFAVORITECOMPETITIONLIST = 67;

  private static final int LAYOUT_ITEMSELECTMULTIVIEW = 68;

  private static final int LAYOUT_ITEMSELECTEDFAVORITECOMPETITIONLIST = 69;

  private static final int LAYOUT_ITEMTOPBANNER = 70;

  private static final int LAYOUT_ITEMUNIVASCUPRANKINGLIST = 71;

  private static final int LAYOUT_ITEMVIDEOHORIZONTALLIST = 72;

  private static final int LAYOUT_ITEMVIDEOLIST = 73;

  private static final int LAYOUT_LAYOUTGAMEDETAILCONTROLLERLAND = 74;

  private static final int LAYOUT_LAYOUTGAMEDETAILCURRENTSPEEDLAND = 75;

  private static final int LAYOUT_LAYOUTGAMEDETAILSPEEDLISTLAND = 76;

  private static final int LAYOUT_LAYOUTGAMEHELP = 77;

  private static final int LAYOUT_LAYOUTVIEWADFOOTER = 78;

  private static final int LAYOUT_VIEWSELECTMULTIVIEW = 79;

  /**
   * Highest local number, which matches the 80 entries put into INTERNAL_LAYOUT_ID_LOOKUP and the
   * capacity both lookup tables are created with.
   */
  private static final int LAYOUT_VIEWVIDEOPLAYER = 80;

  /**
   * Maps a resource id such as R.layout.fragment_home to its local number, 31 in that case.
   * Resource ids are sparse, large integers, so a SparseIntArray keyed by them stands in for a
   * switch over the raw ids. The capacity of 80 equals the number of puts below, so filling it
   * needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Each put pairs one layout resource with its local constant. The pairing has to agree with
    // the switch case that builds that layout's binding, or a layout would be dispatched to the
    // wrong binding class and its tag check would fail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_guidance, LAYOUT_ACTIVITYGUIDANCE);
    // Worked example: a lookup of R.layout.activity_main yields 4, and getDataBinder then expects
    // the tag "layout/activity_main_0" and builds ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_multi_view, LAYOUT_ACTIVITYMULTIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_my_channel, LAYOUT_ACTIVITYMYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_news_list, LAYOUT_ACTIVITYNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_plan_selection, LAYOUT_ACTIVITYPLANSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_prefecture_list, LAYOUT_ACTIVITYPREFECTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_region_list, LAYOUT_ACTIVITYREGIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_select_favorite_competition, LAYOUT_ACTIVITYSELECTFAVORITECOMPETITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_university_list, LAYOUT_ACTIVITYUNIVERSITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_user_profile_confirm, LAYOUT_ACTIVITYUSERPROFILECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.dialog_open_review, LAYOUT_DIALOGOPENREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.dialog_profile_info_changed, LAYOUT_DIALOGPROFILEINFOCHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.dialog_register_my_univas, LAYOUT_DIALOGREGISTERMYUNIVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_bottom_sheet_search_filter, LAYOUT_FRAGMENTBOTTOMSHEETSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_bottom_sheet_search_sort, LAYOUT_FRAGMENTBOTTOMSHEETSEARCHSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_bottom_sheet_select_birthday, LAYOUT_FRAGMENTBOTTOMSHEETSELECTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_bottom_sheet_share, LAYOUT_FRAGMENTBOTTOMSHEETSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_calendar_list, LAYOUT_FRAGMENTCALENDARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_filter_premium, LAYOUT_FRAGMENTFILTERPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_filter_year, LAYOUT_FRAGMENTFILTERYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_first_tutorial, LAYOUT_FRAGMENTFIRSTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_game_detail, LAYOUT_FRAGMENTGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_game_detail_webview, LAYOUT_FRAGMENTGAMEDETAILWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view, LAYOUT_FRAGMENTMULTIVIEW);
    // The multi view layouts with suffixes 1 to 4 and pattern 1 to 3 are separate resources, each
    // with its own local number (33 to 39), its own tag string and its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_1, LAYOUT_FRAGMENTMULTIVIEW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_2, LAYOUT_FRAGMENTMULTIVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_3, LAYOUT_FRAGMENTMULTIVIEW3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_4, LAYOUT_FRAGMENTMULTIVIEW4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_pattern_1, LAYOUT_FRAGMENTMULTIVIEWPATTERN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_pattern_2, LAYOUT_FRAGMENTMULTIVIEWPATTERN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_multi_view_pattern_3, LAYOUT_FRAGMENTMULTIVIEWPATTERN3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_plan_selection, LAYOUT_FRAGMENTPLANSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_prefecture_list, LAYOUT_FRAGMENTPREFECTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_premium_tutorial, LAYOUT_FRAGMENTPREMIUMTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_redeem, LAYOUT_FRAGMENTREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_region_list, LAYOUT_FRAGMENTREGIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_search_competition, LAYOUT_FRAGMENTSEARCHCOMPETITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_search_video_list, LAYOUT_FRAGMENTSEARCHVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_tournament_list, LAYOUT_FRAGMENTTOURNAMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_university_list, LAYOUT_FRAGMENTUNIVERSITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.fragment_video_type_list, LAYOUT_FRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_calendar_list, LAYOUT_ITEMCALENDARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_calendar_tab, LAYOUT_ITEMCALENDARTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_competition_list, LAYOUT_ITEMCOMPETITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_favorite_header, LAYOUT_ITEMFAVORITEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_game_detail_about, LAYOUT_ITEMGAMEDETAILABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_game_detail_info, LAYOUT_ITEMGAMEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_game_detail_tab, LAYOUT_ITEMGAMEDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_live_delivery_list, LAYOUT_ITEMLIVEDELIVERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_news_list, LAYOUT_ITEMNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_participant_list, LAYOUT_ITEMPARTICIPANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_playback_speed_list, LAYOUT_ITEMPLAYBACKSPEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_playback_speed_list_land, LAYOUT_ITEMPLAYBACKSPEEDLISTLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_region_list, LAYOUT_ITEMREGIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_select_favorite_competition_list, LAYOUT_ITEMSELECTFAVORITECOMPETITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_select_multi_view, LAYOUT_ITEMSELECTMULTIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_selected_favorite_competition_list, LAYOUT_ITEMSELECTEDFAVORITECOMPETITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_top_banner, LAYOUT_ITEMTOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_univas_cup_ranking_list, LAYOUT_ITEMUNIVASCUPRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_video_horizontal_list, LAYOUT_ITEMVIDEOHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.item_video_list, LAYOUT_ITEMVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.layout_game_detail_controller_land, LAYOUT_LAYOUTGAMEDETAILCONTROLLERLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.layout_game_detail_current_speed_land, LAYOUT_LAYOUTGAMEDETAILCURRENTSPEEDLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.layout_game_detail_speed_list_land, LAYOUT_LAYOUTGAMEDETAILSPEEDLISTLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.layout_game_help, LAYOUT_LAYOUTGAMEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.layout_view_ad_footer, LAYOUT_LAYOUTVIEWADFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.view_select_multi_view, LAYOUT_VIEWSELECTMULTIVIEW);
    // Last entry; the put count here must stay equal to the number of LAYOUT_ constants so that
    // every constant is reachable from a resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.lornedex.R.layout.view_video_player, LAYOUT_VIEWVIDEOPLAYER);
  }

  /**
   * Builds the binding for one root view. Control runs from the resource id through
   * INTERNAL_LAYOUT_ID_LOOKUP to a local number, then to a switch case that checks the tag and
   * constructs the binding. Outcomes: null for a resource id that is not in the table,
   * RuntimeException for an untagged view, IllegalArgumentException for a wrong tag, otherwise a
   * new binding object on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table reads back as 0 rather than throwing, which the next
    // test relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are known layouts. For an unknown id the method falls through to the
    // final return of null without touching the view, so a null view with an unknown id passes
    // without error.
    if(localizedLayoutId > 0) {
      // The view's tag is read once and passed on to the second switch, so both halves compare
      // against the same value. A null view here throws NullPointerException from getTag.
      final Object tag = view.getTag();
      // A missing tag is rejected before any case runs, so the per-layout messages below only ever
      // report a non-null tag that was simply the wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The local number picks the case. Each case accepts exactly one tag string, compared with
      // the literal's equals, so a tag that is not a String, such as an Integer, never matches and
      // ends in the IllegalArgumentException.
      switch(localizedLayoutId) {
        // Worked example: layoutId R.layout.activity_agreement maps to 1; with tag
        // "layout/activity_agreement_0" this case returns a new ActivityAgreementBindingImpl for
        // the given component and view.
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          // Reached when the layout is known but the root view carries another layout's tag, for
          // example "layout/activity_main_0"; the message quotes the received tag so the
          // mismatched layout can be found.
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDANCE: {
          if ("layout/activity_guidance_0".equals(tag)) {
            return new ActivityGuidanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guidance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIVIEW: {
          if ("layout/activity_multi_view_0".equals(tag)) {
            return new ActivityMultiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCHANNEL: {
          if ("layout/activity_my_channel_0".equals(tag)) {
            return new ActivityMyChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSLIST: {
          if ("layout/activity_news_list_0".equals(tag)) {
            return new ActivityNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANSELECTION: {
          if ("layout/activity_plan_selection_0".equals(tag)) {
            return new ActivityPlanSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFECTURELIST: {
          if ("layout/activity_prefecture_list_0".equals(tag)) {
            return new ActivityPrefectureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prefecture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIONLIST: {
          if ("layout/activity_region_list_0".equals(tag)) {
            return new ActivityRegionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_region_list is invalid. Received: " + tag);
        }
        // The tag string repeats the layout's resource name with the "layout/" prefix and "_0"
        // suffix; the same string is the key in InnerLayoutIdLookup, so renaming the layout means
        // changing both.
        case  LAYOUT_ACTIVITYSELECTFAVORITECOMPETITION: {
          if ("layout/activity_select_favorite_competition_0".equals(tag)) {
            return new ActivitySelectFavoriteCompetitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_favorite_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIVERSITYLIST: {
          if ("layout/activity_university_list_0".equals(tag)) {
            return new ActivityUniversityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_university_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILECONFIRM: {
          if ("layout/activity_user_profile_confirm_0".equals(tag)) {
            return new ActivityUserProfileConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENREVIEW: {
          if ("layout/dialog_open_review_0".equals(tag)) {
            return new DialogOpenReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEINFOCHANGED: {
          if ("layout/dialog_profile_info_changed_0".equals(tag)) {
            return new DialogProfileInfoChangedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_info_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGISTERMYUNIVAS: {
          if ("layout/dialog_register_my_univas_0".equals(tag)) {
            return new DialogRegisterMyUnivasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_register_my_univas is invalid. Received: " + tag);
        }
        // Local number 20. The bottom sheet layouts are matched like every other case: one exact
        // tag, one binding class, no fallback to a neighbouring layout.
        case  LAYOUT_FRAGMENTBOTTOMSHEETSEARCHFILTER: {
          if ("layout/fragment_bottom_sheet_search_filter_0".equals(tag)) {
            return new FragmentBottomSheetSearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_search_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETSEARCHSORT: {
          if ("layout/fragment_bottom_sheet_search_sort_0".equals(tag)) {
            return new FragmentBottomSheetSearchSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_search_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETSELECTBIRTHDAY: {
          if ("layout/fragment_bottom_sheet_select_birthday_0".equals(tag)) {
            return new FragmentBottomSheetSelectBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_select_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETSHARE: {
          if ("layout/fragment_bottom_sheet_share_0".equals(tag)) {
            return new FragmentBottomSheetShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARLIST: {
          if ("layout/fragment_calendar_list_0".equals(tag)) {
            return new FragmentCalendarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERPREMIUM: {
          if ("layout/fragment_filter_premium_0".equals(tag)) {
            return new FragmentFilterPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERYEAR: {
          if ("layout/fragment_filter_year_0".equals(tag)) {
            return new FragmentFilterYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_year is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTTUTORIAL: {
          if ("layout/fragment_first_tutorial_0".equals(tag)) {
            return new FragmentFirstTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEDETAIL: {
          if ("layout/fragment_game_detail_0".equals(tag)) {
            return new FragmentGameDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEDETAILWEBVIEW: {
          if ("layout/fragment_game_detail_webview_0".equals(tag)) {
            return new FragmentGameDetailWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_detail_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Local number 32 for the plain multi view fragment; its tag
        // "layout/fragment_multi_view_0" differs from the numbered variants below only in the part
        // before "_0", so a swapped resource id fails the check instead of building the wrong
        // class.
        case  LAYOUT_FRAGMENTMULTIVIEW: {
          if ("layout/fragment_multi_view_0".equals(tag)) {
            return new FragmentMultiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view is invalid. Received: " + tag);
        }
        // Worked example: R.layout.fragment_multi_view_1 maps to 33, and the accepted tag is
        // "layout/fragment_multi_view_1_0", the resource name followed by "_0".
        case  LAYOUT_FRAGMENTMULTIVIEW1: {
          if ("layout/fragment_multi_view_1_0".equals(tag)) {
            return new FragmentMultiView1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIVIEW2: {
          if ("layout/fragment_multi_view_2_0".equals(tag)) {
            return new FragmentMultiView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIVIEW3: {
          if ("layout/fragment_multi_view_3_0".equals(tag)) {
            return new FragmentMultiView3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIVIEW4: {
          if ("layout/fragment_multi_view_4_0".equals(tag)) {
            return new FragmentMultiView4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIVIEWPATTERN1: {
          if ("layout/fragment_multi_view_pattern_1_0".equals(tag)) {
            return new FragmentMultiViewPattern1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_pattern_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIVIEWPATTERN2: {
          if ("layout/fragment_multi_view_pattern_2_0".equals(tag)) {
            return new FragmentMultiViewPattern2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_pattern_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIVIEWPATTERN3: {
          if ("layout/fragment_multi_view_pattern_3_0".equals(tag)) {
            return new FragmentMultiViewPattern3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_view_pattern_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANSELECTION: {
          if ("layout/fragment_plan_selection_0".equals(tag)) {
            return new FragmentPlanSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFECTURELIST: {
          if ("layout/fragment_prefecture_list_0".equals(tag)) {
            return new FragmentPrefectureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prefecture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMTUTORIAL: {
          if ("layout/fragment_premium_tutorial_0".equals(tag)) {
            return new FragmentPremiumTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDEEM: {
          if ("layout/fragment_redeem_0".equals(tag)) {
            return new FragmentRedeemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_redeem is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIONLIST: {
          if ("layout/fragment_region_list_0".equals(tag)) {
            return new FragmentRegionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_region_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCOMPETITION: {
          if ("layout/fragment_search_competition_0".equals(tag)) {
            return new FragmentSearchCompetitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEOLIST: {
          if ("layout/fragment_search_video_list_0".equals(tag)) {
            return new FragmentSearchVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // Local number 50, the last case in this switch; number 51 and up are not listed here and
        // reach the default branch.
        case  LAYOUT_FRAGMENTTOURNAMENTLIST: {
          if ("layout/fragment_tournament_list_0".equals(tag)) {
            return new FragmentTournamentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tournament_list is invalid. Received: " + tag);
        }
        // Any positive number without a case here is forwarded along with the already read tag;
        // since the lookup table only yields 1 to 80, that means exactly 51 to 80.
        default:
          // Layouts 51 and above are handled by the second lookup method
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the resource id was not in INTERNAL_LAYOUT_ID_LOOKUP; every path for a
    // known id either returns a binding or throws first.
    return null;
  }

  /**
   * Second half of the dispatch, reached only from the default branch of getDataBinder. It relies
   * on the caller having rejected a null tag already, so the tag passed in is never null here.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases 51 to 80 follow the same check-then-build pattern as the first switch. Worked example:
    // R.layout.item_video_list maps to 73, passes through the default branch, and with tag
    // "layout/item_video_list_0" returns a new ItemVideoListBindingImpl.
    switch(localizedLayoutId) {
      // Local number 51, the first layout handled in this method.
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new FragmentTutorialBindingImpl(component, view);
        }
          // Thrown when the tutorial layout's root view carries some other tag; the message names
          // the expected layout and quotes the received value.
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNIVERSITYLIST: {
        if ("layout/fragment_university_list_0".equals(tag)) {
          return new FragmentUniversityListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for fragment_university_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOTYPELIST: {
        if ("layout/fragment_video_type_list_0".equals(tag)) {
          return new FragmentVideoTypeListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for fragment_video_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALENDARLIST: {
        if ("layout/item_calendar_list_0".equals(tag)) {
          return new ItemCalendarListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_calendar_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALENDARTAB: {
        if ("layout/item_calendar_tab_0".equals(tag)) {
          return new ItemCalendarTabBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_calendar_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPETITIONLIST: {
        if ("layout/item_competition_list_0".equals(tag)) {
          return new ItemCompetitionListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_competition_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVORITEHEADER: {
        if ("layout/item_favorite_header_0".equals(tag)) {
          return new ItemFavoriteHeaderBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_favorite_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILABOUT: {
        if ("layout/item_game_detail_about_0".equals(tag)) {
          return new ItemGameDetailAboutBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_game_detail_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILINFO: {
        if ("layout/item_game_detail_info_0".equals(tag)) {
          return new ItemGameDetailInfoBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_game_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILTAB: {
        if ("layout/item_game_detail_tab_0".equals(tag)) {
          return new ItemGameDetailTabBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_game_detail_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEDELIVERYLIST: {
        if ("layout/item_live_delivery_list_0".equals(tag)) {
          return new ItemLiveDeliveryListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_live_delivery_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSLIST: {
        if ("layout/item_news_list_0".equals(tag)) {
          return new ItemNewsListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTICIPANTLIST: {
        if ("layout/item_participant_list_0".equals(tag)) {
          return new ItemParticipantListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_participant_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYBACKSPEEDLIST: {
        if ("layout/item_playback_speed_list_0".equals(tag)) {
          return new ItemPlaybackSpeedListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_playback_speed_list is invalid. Received: " + tag);
      }
      // The landscape playback speed list item is its own layout (65) with its own tag, separate
      // from the portrait item at 64.
      case  LAYOUT_ITEMPLAYBACKSPEEDLISTLAND: {
        if ("layout/item_playback_speed_list_land_0".equals(tag)) {
          return new ItemPlaybackSpeedListLandBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_playback_speed_list_land is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREGIONLIST: {
        if ("layout/item_region_list_0".equals(tag)) {
          return new ItemRegionListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_region_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTFAVORITECOMPETITIONLIST: {
        if ("layout/item_select_favorite_competition_list_0".equals(tag)) {
          return new ItemSelectFavoriteCompetitionListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_select_favorite_competition_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTMULTIVIEW: {
        if ("layout/item_select_multi_view_0".equals(tag)) {
          return new ItemSelectMultiViewBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_select_multi_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDFAVORITECOMPETITIONLIST: {
        if ("layout/item_selected_favorite_competition_list_0".equals(tag)) {
          return new ItemSelectedFavoriteCompetitionListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_selected_favorite_competition_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPBANNER: {
        if ("layout/item_top_banner_0".equals(tag)) {
          return new ItemTopBannerBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_top_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUNIVASCUPRANKINGLIST: {
        if ("layout/item_univas_cup_ranking_list_0".equals(tag)) {
          return new ItemUnivasCupRankingListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_univas_cup_ranking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOHORIZONTALLIST: {
        if ("layout/item_video_horizontal_list_0".equals(tag)) {
          return new ItemVideoHorizontalListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_video_horizontal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOLIST: {
        if ("layout/item_video_list_0".equals(tag)) {
          return new ItemVideoListBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for item_video_list is invalid. Received: " + tag);
      }
      // Local number 74. The three game detail "land" layouts each map to a distinct binding
      // class, so each needs its own exact tag.
      case  LAYOUT_LAYOUTGAMEDETAILCONTROLLERLAND: {
        if ("layout/layout_game_detail_controller_land_0".equals(tag)) {
          return new LayoutGameDetailControllerLandBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for layout_game_detail_controller_land is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEDETAILCURRENTSPEEDLAND: {
        if ("layout/layout_game_detail_current_speed_land_0".equals(tag)) {
          return new LayoutGameDetailCurrentSpeedLandBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for layout_game_detail_current_speed_land is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEDETAILSPEEDLISTLAND: {
        if ("layout/layout_game_detail_speed_list_land_0".equals(tag)) {
          return new LayoutGameDetailSpeedListLandBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for layout_game_detail_speed_list_land is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGAMEHELP: {
        if ("layout/layout_game_help_0".equals(tag)) {
          return new LayoutGameHelpBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for layout_game_help is invalid. Received: " + tag);
      }
      // Local number 78 for the ad footer layout, checked and built like the others.
      case  LAYOUT_LAYOUTVIEWADFOOTER: {
        if ("layout/layout_view_ad_footer_0".equals(tag)) {
          return new LayoutViewAdFooterBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for layout_view_ad_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSELECTMULTIVIEW: {
        if ("layout/view_select_multi_view_0".equals(tag)) {
          return new ViewSelectMultiViewBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for view_select_multi_view is invalid. Received: " + tag);
      }
      // Local number 80, the highest value INTERNAL_LAYOUT_ID_LOOKUP can return and the last case.
      case  LAYOUT_VIEWVIDEOPLAYER: {
        if ("layout/view_video_player_0".equals(tag)) {
          return new ViewVideoPlayerBindingImpl(component, view);
        }
          throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
      }
    }
    // Reached only for a number between 51 and 80 with no case above; with all thirty cases
    // present, known layouts return or throw before getting here.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null at once;
   * for a known layout the first view must carry a tag, otherwise RuntimeException. No path in
   * this method builds a binding, so each call ends in null or that exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot cause an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local table as the single-view overload, so the same 80 layouts
    // count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the tag is not read at all and the method goes straight to returning
    // null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Shared exit for an unknown layout and for a known layout whose first view has a tag.
    return null;
  }

  /**
   * Returns the other mappers to consult alongside this one. The list holds exactly one entry and
   * is newly allocated on each call, so a caller may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters library mapper is created on every call rather than
    // cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a binding variable number into its name using InnerBrLookup. Worked example: 6
   * returns "playbackSpeed" and 11 returns "viewModel"; a number outside 0 to 11 returns null,
   * since SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers initialization of InnerBrLookup, so its table is built only when a
    // name is first asked for, not when this mapper is loaded.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root view tag back into its layout resource
   * id. Worked example: "layout/fragment_home_0" returns R.layout.fragment_home, while null or any
   * unknown string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered early with 0; the 0 result tells callers no layout matched.
    if (tag == null) {
      return 0;
    }
    // The lookup holds boxed Integer values, and a missing key yields null rather than an
    // exception.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the variable number to name table. Being a nested static class, it is initialized
   * by the JVM on first use, which happens in convertBrIdToString, and that initialization runs
   * once even under concurrent first calls.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Key 0 maps to "_all"; keys 1 to 11 follow in alphabetical order of their names. Numbers
      // and names must stay paired this way, since convertBrIdToString returns exactly what is
      // stored here.
      sKeys.put(0, "_all");
      sKeys.put(1, "archive");
      sKeys.put(2, "blog");
      sKeys.put(3, "isSelected");
      sKeys.put(4, "live");
      sKeys.put(5, "page");
      sKeys.put(6, "playbackSpeed");
      sKeys.put(7, "ranking");
      sKeys.put(8, "skipLogin");
      sKeys.put(9, "title");
      sKeys.put(10, "topImage");
      sKeys.put(11, "viewModel");
    }
  }

  /**
   * Holder for the tag string to resource id table used by getLayoutId, built on first access in
   * the same lazy, once-only way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 80 for 80 entries; with HashMap's default load factor of 0.75 the table starts at
     * 128 slots with a threshold of 96, so all 80 puts fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Every key here is a tag string that some case in getDataBinder accepts, and every value is
      // the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same local number. For
      // activity_agreement that chain is tag to resource to 1 to ActivityAgreementBindingImpl;
      // breaking any link makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_agreement_0", jp.lornedex.R.layout.activity_agreement);
      sKeys.put("layout/activity_favorite_0", jp.lornedex.R.layout.activity_favorite);
      sKeys.put("layout/activity_guidance_0", jp.lornedex.R.layout.activity_guidance);
      sKeys.put("layout/activity_main_0", jp.lornedex.R.layout.activity_main);
      sKeys.put("layout/activity_multi_view_0", jp.lornedex.R.layout.activity_multi_view);
      sKeys.put("layout/activity_my_channel_0", jp.lornedex.R.layout.activity_my_channel);
      sKeys.put("layout/activity_news_list_0", jp.lornedex.R.layout.activity_news_list);
      sKeys.put("layout/activity_plan_selection_0", jp.lornedex.R.layout.activity_plan_selection);
      sKeys.put("layout/activity_prefecture_list_0", jp.lornedex.R.layout.activity_prefecture_list);
      sKeys.put("layout/activity_region_list_0", jp.lornedex.R.layout.activity_region_list);
      sKeys.put("layout/activity_select_favorite_competition_0", jp.lornedex.R.layout.activity_select_favorite_competition);
      sKeys.put("layout/activity_tutorial_0", jp.lornedex.R.layout.activity_tutorial);
      sKeys.put("layout/activity_university_list_0", jp.lornedex.R.layout.activity_university_list);
      sKeys.put("layout/activity_user_profile_0", jp.lornedex.R.layout.activity_user_profile);
      sKeys.put("layout/activity_user_profile_confirm_0", jp.lornedex.R.layout.activity_user_profile_confirm);
      sKeys.put("layout/activity_webview_0", jp.lornedex.R.layout.activity_webview);
      sKeys.put("layout/dialog_open_review_0", jp.lornedex.R.layout.dialog_open_review);
      sKeys.put("layout/dialog_profile_info_changed_0", jp.lornedex.R.layout.dialog_profile_info_changed);
      sKeys.put("layout/dialog_register_my_univas_0", jp.lornedex.R.layout.dialog_register_my_univas);
      sKeys.put("layout/fragment_bottom_sheet_search_filter_0", jp.lornedex.R.layout.fragment_bottom_sheet_search_filter);
      sKeys.put("layout/fragment_bottom_sheet_search_sort_0", jp.lornedex.R.layout.fragment_bottom_sheet_search_sort);
      sKeys.put("layout/fragment_bottom_sheet_select_birthday_0", jp.lornedex.R.layout.fragment_bottom_sheet_select_birthday);
      sKeys.put("layout/fragment_bottom_sheet_share_0", jp.lornedex.R.layout.fragment_bottom_sheet_share);
      sKeys.put("layout/fragment_calendar_0", jp.lornedex.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_list_0", jp.lornedex.R.layout.fragment_calendar_list);
      sKeys.put("layout/fragment_filter_premium_0", jp.lornedex.R.layout.fragment_filter_premium);
      sKeys.put("layout/fragment_filter_year_0", jp.lornedex.R.layout.fragment_filter_year);
      sKeys.put("layout/fragment_first_tutorial_0", jp.lornedex.R.layout.fragment_first_tutorial);
      sKeys.put("layout/fragment_game_detail_0", jp.lornedex.R.layout.fragment_game_detail);
      sKeys.put("layout/fragment_game_detail_webview_0", jp.lornedex.R.layout.fragment_game_detail_webview);
      sKeys.put("layout/fragment_home_0", jp.lornedex.R.layout.fragment_home);
      sKeys.put("layout/fragment_multi_view_0", jp.lornedex.R.layout.fragment_multi_view);
      sKeys.put("layout/fragment_multi_view_1_0", jp.lornedex.R.layout.fragment_multi_view_1);
      sKeys.put("layout/fragment_multi_view_2_0", jp.lornedex.R.layout.fragment_multi_view_2);
      sKeys.put("layout/fragment_multi_view_3_0", jp.lornedex.R.layout.fragment_multi_view_3);
      sKeys.put("layout/fragment_multi_view_4_0", jp.lornedex.R.layout.fragment_multi_view_4);
      sKeys.put("layout/fragment_multi_view_pattern_1_0", jp.lornedex.R.layout.fragment_multi_view_pattern_1);
      sKeys.put("layout/fragment_multi_view_pattern_2_0", jp.lornedex.R.layout.fragment_multi_view_pattern_2);
      sKeys.put("layout/fragment_multi_view_pattern_3_0", jp.lornedex.R.layout.fragment_multi_view_pattern_3);
      sKeys.put("layout/fragment_plan_selection_0", jp.lornedex.R.layout.fragment_plan_selection);
      sKeys.put("layout/fragment_prefecture_list_0", jp.lornedex.R.layout.fragment_prefecture_list);
      sKeys.put("layout/fragment_premium_tutorial_0", jp.lornedex.R.layout.fragment_premium_tutorial);
      sKeys.put("layout/fragment_redeem_0", jp.lornedex.R.layout.fragment_redeem);
      sKeys.put("layout/fragment_region_list_0", jp.lornedex.R.layout.fragment_region_list);
      sKeys.put("layout/fragment_search_0", jp.lornedex.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_competition_0", jp.lornedex.R.layout.fragment_search_competition);
      sKeys.put("layout/fragment_search_result_0", jp.lornedex.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_video_list_0", jp.lornedex.R.layout.fragment_search_video_list);
      sKeys.put("layout/fragment_setting_0", jp.lornedex.R.layout.fragment_setting);
      sKeys.put("layout/fragment_tournament_list_0", jp.lornedex.R.layout.fragment_tournament_list);
      sKeys.put("layout/fragment_tutorial_0", jp.lornedex.R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_university_list_0", jp.lornedex.R.layout.fragment_university_list);
      sKeys.put("layout/fragment_video_type_list_0", jp.lornedex.R.layout.fragment_video_type_list);
      sKeys.put("layout/item_calendar_list_0", jp.lornedex.R.layout.item_calendar_list);
      sKeys.put("layout/item_calendar_tab_0", jp.lornedex.R.layout.item_calendar_tab);
      sKeys.put("layout/item_competition_list_0", jp.lornedex.R.layout.item_competition_list);
      sKeys.put("layout/item_favorite_header_0", jp.lornedex.R.layout.item_favorite_header);
      sKeys.put("layout/item_game_detail_about_0", jp.lornedex.R.layout.item_game_detail_about);
      sKeys.put("layout/item_game_detail_info_0", jp.lornedex.R.layout.item_game_detail_info);
      sKeys.put("layout/item_game_detail_tab_0", jp.lornedex.R.layout.item_game_detail_tab);
      sKeys.put("layout/item_live_delivery_list_0", jp.lornedex.R.layout.item_live_delivery_list);
      sKeys.put("layout/item_news_list_0", jp.lornedex.R.layout.item_news_list);
      sKeys.put("layout/item_participant_list_0", jp.lornedex.R.layout.item_participant_list);
      sKeys.put("layout/item_playback_speed_list_0", jp.lornedex.R.layout.item_playback_speed_list);
      sKeys.put("layout/item_playback_speed_list_land_0", jp.lornedex.R.layout.item_playback_speed_list_land);
      sKeys.put("layout/item_region_list_0", jp.lornedex.R.layout.item_region_list);
      sKeys.put("layout/item_select_favorite_competition_list_0", jp.lornedex.R.layout.item_select_favorite_competition_list);
      sKeys.put("layout/item_select_multi_view_0", jp.lornedex.R.layout.item_select_multi_view);
      sKeys.put("layout/item_selected_favorite_competition_list_0", jp.lornedex.R.layout.item_selected_favorite_competition_list);
      sKeys.put("layout/item_top_banner_0", jp.lornedex.R.layout.item_top_banner);
      sKeys.put("layout/item_univas_cup_ranking_list_0", jp.lornedex.R.layout.item_univas_cup_ranking_list);
      sKeys.put("layout/item_video_horizontal_list_0", jp.lornedex.R.layout.item_video_horizontal_list);
      sKeys.put("layout/item_video_list_0", jp.lornedex.R.layout.item_video_list);
      sKeys.put("layout/layout_game_detail_controller_land_0", jp.lornedex.R.layout.layout_game_detail_controller_land);
      sKeys.put("layout/layout_game_detail_current_speed_land_0", jp.lornedex.R.layout.layout_game_detail_current_speed_land);
      sKeys.put("layout/layout_game_detail_speed_list_land_0", jp.lornedex.R.layout.layout_game_detail_speed_list_land);
      sKeys.put("layout/layout_game_help_0", jp.lornedex.R.layout.layout_game_help);
      sKeys.put("layout/layout_view_ad_footer_0", jp.lornedex.R.layout.layout_view_ad_footer);
      sKeys.put("layout/view_select_multi_view_0", jp.lornedex.R.layout.view_select_multi_view);
      // Final entry, so the map holds exactly one key per local number from 1 to 80.
      sKeys.put("layout/view_video_player_0", jp.lornedex.R.layout.view_video_player);
    }
  }
}
