/*
 * Turns an inflated view into its data binding object by way of two lookups. A layout id from
 * R.layout is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to
 * 126. getDataBinder then switches on that number in blocks of 50, hands the third block to
 * getDataBinderForTag, and compares the root view's tag text to choose the binding class for the
 * variant that was inflated. The array overload serves the seven local numbers whose bindings take
 * an array of root views. getLayoutId goes the other way, from tag text back to layout id,
 * convertBrIdToString turns a small integer into a name string, and collectDependencies returns
 * five further mappers.
 */
package com.cylara.news.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AddLocationBinding;
import app.binding.AlertCardHeaderBinding;
import app.binding.AlertInboxItemBinding;
import app.binding.AlertListBindingImpl;
import app.binding.AlertSettingsBindingImpl;
import app.binding.ArticleBinding;
import app.binding.ArticleCardBindingImpl;
import app.binding.ArticleCardBindingImpl2;
import app.binding.ArticleDetailBindingImpl;
import app.binding.ArticleItemBinding2;
import app.binding.ArticleItemBindingImpl;
import app.binding.ArticleMapBindingImpl;
import app.binding.ArticleMetadataBinding;
import app.binding.BroadcastBinding;
import app.binding.BrowserBindingImpl;
import app.binding.CheckedTextBinding;
import app.binding.CloseBannerBinding;
import app.binding.CloseBannerWithIndicatorBinding;
import app.binding.CollectionItemBinding;
import app.binding.ComposeToolbarListBinding;
import app.binding.ContentCardXlargeBinding;
import app.binding.CoordinatorLayoutBindingImpl;
import app.binding.DailyForecastBindingImpl;
import app.binding.DatePickerBinding;
import app.binding.ErrorRetryBindingImpl;
import app.binding.ErrorViewBindingImpl;
import app.binding.FastLayoutBinding;
import app.binding.FeaturedVideoBindingImpl;
import app.binding.FragmentContainerBindingImpl;
import app.binding.FragmentHomeBinding;
import app.binding.FragmentSearchNewsBinding;
import binding.FragmentUnknownBinding;
import app.binding.GalleryBinding;
import app.binding.GraphTypeBinding;
import app.binding.GraphTypeDialogBinding;
import app.binding.GuidelineBinding2;
import app.binding.HomeBindingImpl;
import app.binding.HomeContainerBinding;
import app.binding.HomeFragmentBinding;
import app.binding.HourlyForecastBindingImpl;
import app.binding.ImageCardBinding;
import app.binding.ImageTitleBinding;
import app.binding.InAppMessageBindingImpl;
import app.binding.ItemTextBindingImpl;
import app.binding.LayoutOnboardingAlertTagItemBinding;
import app.binding.LayoutSubMenuItemBinding;
import app.binding.LayoutWeatherLayerLocationViewGuidelineSw600dpBinding;
import app.binding.ListRetryBinding;
import app.binding.LiveGameCardBinding;
import app.binding.LiveHeaderBinding;
import app.binding.LivestreamCardBinding;
import app.binding.LocationDialogBinding;
import app.binding.LocationDialogBindingImpl;
import app.binding.LocationsBinding;
import app.binding.LocationsFragmentBinding;
import app.binding.MapTypeBindingImpl;
import app.binding.MapsLayerBinding;
import app.binding.MaskSearchBinding;
import app.binding.NavigationMenuBinding;
import app.binding.NewsItemBindingImpl;
import app.binding.NewsListBindingImpl;
import app.binding.NewsThumbnailBindingImpl;
import app.binding.NextVideoOverlayBinding;
import app.binding.NextVideoOverlayBindingImpl;
import app.binding.NoScoresBindingImpl;
import app.binding.NotificationToggleBinding;
import app.binding.OnboardingBindingImpl;
import app.binding.OnboardingBindingImpl2;
import app.binding.OnboardingBindingImpl3;
import app.binding.OnboardingPageAltBindingImpl;
import app.binding.OnboardingPageBindingImpl;
import app.binding.PagerBinding;
import app.binding.PagerButtonBindingImpl;
import app.binding.PagerIndicatorBinding;
import app.binding.PagerWithDummyBindingImpl;
import app.binding.PlayableThumbnailBinding;
import app.binding.PodcastCarouselBinding2;
import app.binding.ProgressFragmentBindingImpl;
import app.binding.RadarBinding;
import app.binding.RadarFragmentBindingImpl;
import app.binding.RadarItemBinding;
import app.binding.RadarMapBinding;
import app.binding.RadarMapBindingImpl;
import app.binding.RadarTimelineBinding;
import app.binding.RadarTimelineBinding2;
import app.binding.RelativeRootBindingImpl;
import app.binding.RetryShimmerBinding;
import app.binding.SaveLocationsBindingImpl;
import app.binding.ScoreCardBinding;
import app.binding.ScoreCardBinding2;
import app.binding.ScoreTabsBindingImpl;
import app.binding.ScoresFragmentBinding;
import app.binding.ScrollToolbarBinding;
import app.binding.SearchBarBindingImpl;
import app.binding.SearchResultBinding;
import app.binding.SearchSuggestionsBindingImpl;
import app.binding.SearchedTextBindingImpl;
import app.binding.SectionHeaderBinding;
import app.binding.SectionHeaderBinding2;
import app.binding.SeeMoreBinding;
import app.binding.SeekBarBinding;
import app.binding.ShimmerBinding;
import app.binding.ShimmerHomeBinding;
import app.binding.ShimmerLayoutBindingImpl;
import app.binding.ShimmerListBinding;
import app.binding.SimpleFrameBinding;
import app.binding.SingleTextBindingImpl;
import app.binding.SingleTextBindingImpl2;
import app.binding.StoryCardAltBindingImpl;
import app.binding.StoryCardBinding;
import app.binding.StoryCardBindingImpl;
import app.binding.SwipeRetryListBindingImpl;
import app.binding.SwitchItemBinding;
import app.binding.TabLayoutBinding;
import app.binding.TabsBinding2;
import app.binding.TabsIconBinding;
import app.binding.TeamPickerBinding;
import app.binding.TeamPickerBindingImpl;
import app.binding.TenDayForecastBinding2;
import app.binding.TextPairBinding;
import app.binding.ThumbnailCardBinding;
import app.binding.ThumbnailItemBinding4;
import app.binding.TimelineItemBinding;
import app.binding.TimelineItemBindingImpl;
import app.binding.TitleFlipperBinding;
import app.binding.TitleTextBinding2;
import app.binding.TitleTextBindingImpl;
import app.binding.ToggleGroupBindingImpl;
import app.binding.ToolbarLayoutBinding2;
import app.binding.ToolbarTabsBinding;
import app.binding.ToolbarTextBinding;
import app.binding.TopNewsBinding;
import app.binding.UpNextBinding;
import app.binding.UpNextBinding2;
import app.binding.UpNextBindingImpl;
import app.binding.UpNextPlayerBindingImpl;
import app.binding.VideoCardBinding2;
import app.binding.VideoCardBinding3;
import app.binding.VideoDetailBindingImpl;
import app.binding.VideoItemBinding;
import app.binding.VideoPlayerBinding2;
import app.binding.ViewPagerButtonBinding;
import app.binding.ViewPagerDummyBinding;
import app.binding.WarCoverageBinding;
import app.binding.WeatherAlertSettingsBindingImpl;
import app.binding.WeatherDetailsBinding;
import app.binding.WeatherForecastBinding;
import app.binding.WeatherForecastBinding2;
import app.binding.WeatherForecastRadarBinding;
import app.binding.WeatherLocationsBinding;
import app.binding.WeatherSettingsBinding2;
import app.binding.WeatherSettingsItemBinding;

/**
 * Keeps no instance state: every table is static, so any number of instances answer the same way.
 * The outer static initializer fills INTERNAL_LAYOUT_ID_LOOKUP when this class is initialized. The
 * two nested classes are initialized separately by Java, so their tables are built only when
 * getLayoutId or convertBrIdToString first touches them. Local numbers never leave this class;
 * callers pass and receive R.layout values, tag strings and integer ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 126 without gaps, in the alphabetical order of the layout names
   * they stand for. Numbering starts at 1 because SparseIntArray.get answers 0 for a missing key,
   * so 0 has to stay free to mean that a layout id is not one this mapper knows.
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYGALLERY = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  /**
   * The first local number whose layout has more than one tag variant; its case in getDataBinder
   * accepts three different tags and builds a different class for each.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 4;

  private static final int LAYOUT_ALERTCARD = 5;

  private static final int LAYOUT_ALERTCARDHEADER = 6;

  private static final int LAYOUT_ARTICLENATIVECOMPONENTS = 7;

  private static final int LAYOUT_COMPOSEVIEW = 8;

  private static final int LAYOUT_CONTENTCARDLARGE = 9;

  private static final int LAYOUT_CONTENTCARDLATESTSMALL = 10;

  private static final int LAYOUT_CONTENTCARDLIVESTREAMITEM = 11;

  private static final int LAYOUT_CONTENTCARDMEDIUM = 12;

  private static final int LAYOUT_CONTENTCARDSMALL = 13;

  private static final int LAYOUT_CONTENTCARDVIDEOCAROUSEL = 14;

  private static final int LAYOUT_CONTENTCARDVIDEOCAROUSELITEM = 15;

  private static final int LAYOUT_CONTENTCARDVIDEOLARGE = 16;

  private static final int LAYOUT_CONTENTCARDVIDEOLATEST = 17;

  private static final int LAYOUT_CONTENTCARDXLARGE = 18;

  private static final int LAYOUT_CONTINUINGCOVERAGEHEADER = 19;

  private static final int LAYOUT_DATEPICKERLISTITEM = 20;

  private static final int LAYOUT_FRAGMENTADDLOCATION = 21;

  private static final int LAYOUT_FRAGMENTALERTINBOX = 22;

  private static final int LAYOUT_FRAGMENTALERTTAGLIST = 23;

  private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 24;

  private static final int LAYOUT_FRAGMENTBROWSER = 25;

  private static final int LAYOUT_FRAGMENTDEBUGSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTDETAIL = 27;

  private static final int LAYOUT_FRAGMENTGALLERY = 28;

  private static final int LAYOUT_FRAGMENTGALLERYDETAIL = 29;

  private static final int LAYOUT_FRAGMENTGRAPHTYPESELECTOR = 30;

  private static final int LAYOUT_FRAGMENTHOME = 31;

  private static final int LAYOUT_FRAGMENTLATESTNEWS = 32;

  private static final int LAYOUT_FRAGMENTLOCATIONSETTINGS = 33;

  private static final int LAYOUT_FRAGMENTMAPLAYERSETTINGS = 34;

  private static final int LAYOUT_FRAGMENTMESSAGEDIALOG = 35;

  private static final int LAYOUT_FRAGMENTNEWS = 36;

  private static final int LAYOUT_FRAGMENTONBOARDING = 37;

  private static final int LAYOUT_FRAGMENTPLAYER = 38;

  private static final int LAYOUT_FRAGMENTSCORECARD = 39;

  private static final int LAYOUT_FRAGMENTSCORES = 40;

  private static final int LAYOUT_FRAGMENTSEARCH = 41;

  private static final int LAYOUT_FRAGMENTSEARCHNEWS = 42;

  private static final int LAYOUT_FRAGMENTSECTION = 43;

  private static final int LAYOUT_FRAGMENTSPLASH = 44;

  private static final int LAYOUT_FRAGMENTTOPNEWS = 45;

  private static final int LAYOUT_FRAGMENTUNKNOWN = 46;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 47;

  private static final int LAYOUT_FRAGMENTVIDEOHUB = 48;

  private static final int LAYOUT_FRAGMENTWARTOPDIALOG = 49;

  /**
   * Last number of block 0: (50 - 1) / 50 = 0, so it is matched in the first inner switch of
   * getDataBinder rather than the second.
   */
  private static final int LAYOUT_FRAGMENTWATCH = 50;

  /**
   * First number of block 1: (51 - 1) / 50 = 1. If a constant moved across this boundary while its
   * case stayed in the old inner switch, getDataBinder would return null for it.
   */
  private static final int LAYOUT_FRAGMENTWEATHER = 51;

  private static final int LAYOUT_FRAGMENTWEATHERFORECAST = 52;

  private static final int LAYOUT_HOMETABLAYOUT = 53;

  private static final int LAYOUT_LATESTHEADER = 54;

  private static final int LAYOUT_LAYERLISTITEM = 55;

  private static final int LAYOUT_LAYOURTEAMPICKERVIEW = 56;

  private static final int LAYOUT_LAYOUTBOXAD = 57;

  private static final int LAYOUT_LAYOUTCHART = 58;

  private static final int LAYOUT_LAYOUTDATEPICKERVIEW = 59;

  private static final int LAYOUT_LAYOUTFIREBASEINAPPCARD = 60;

  private static final int LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW = 61;

  private static final int LAYOUT_LAYOUTINAPPMESSAGEVIEW = 62;

  private static final int LAYOUT_LAYOUTINAPPMESSAGES = 63;

  private static final int LAYOUT_LAYOUTLIVEEVENTS = 64;

  private static final int LAYOUT_LAYOUTLIVEGAMECARDVIEW = 65;

  private static final int LAYOUT_LAYOUTLOADINGSCORECARD = 66;

  private static final int LAYOUT_LAYOUTLOCATION = 67;

  private static final int LAYOUT_LAYOUTLOCATIONSLIST = 68;

  private static final int LAYOUT_LAYOUTLOCATIONSLISTITEM = 69;

  private static final int LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONS = 70;

  private static final int LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONSITEM = 71;

  private static final int LAYOUT_LAYOUTMAPTYPE = 72;

  private static final int LAYOUT_LAYOUTMAPSRADARGRIDITEM = 73;

  private static final int LAYOUT_LAYOUTMENUITEM = 74;

  private static final int LAYOUT_LAYOUTNEXTVIDEOCARD = 75;

  private static final int LAYOUT_LAYOUTONBOARDINGALERTLISTITEM = 76;

  private static final int LAYOUT_LAYOUTONBOARDINGALERTTAGITEM = 77;

  private static final int LAYOUT_LAYOUTOVERLAYTRANSPARENCY = 78;

  private static final int LAYOUT_LAYOUTRADARLAYER = 79;

  private static final int LAYOUT_LAYOUTRADAROVERLAY = 80;

  private static final int LAYOUT_LAYOUTRADARTIMELINE = 81;

  private static final int LAYOUT_LAYOUTRADARTIMELINEPOPUP = 82;

  private static final int LAYOUT_LAYOUTRADARTIMELINESELECTOR = 83;

  private static final int LAYOUT_LAYOUTRADARTITLE = 84;

  private static final int LAYOUT_LAYOUTSCORECARD = 85;

  private static final int LAYOUT_LAYOUTSEARCH = 86;

  private static final int LAYOUT_LAYOUTSEARCHBAR = 87;

  private static final int LAYOUT_LAYOUTSEARCHRESULTSHEADER = 88;

  private static final int LAYOUT_LAYOUTSUBMENUITEM = 89;

  private static final int LAYOUT_LAYOUTTEAMHEADER = 90;

  private static final int LAYOUT_LAYOUTTOOLBAR = 91;

  private static final int LAYOUT_LAYOUTUPNEXTACCORDIONVIEW = 92;

  private static final int LAYOUT_LAYOUTVIDEOENDCARD = 93;

  private static final int LAYOUT_LAYOUTVIDEOENDCARDFULLSCREEN = 94;

  private static final int LAYOUT_LAYOUTWEATHERALERTSETTINGS = 95;

  private static final int LAYOUT_LAYOUTWEATHERALERTTABS = 96;

  private static final int LAYOUT_LAYOUTWEATHERDAYFORECASTITEM = 97;

  private static final int LAYOUT_LAYOUTWEATHERFORECASTVIEW = 98;

  private static final int LAYOUT_LAYOUTWEATHERGRAPHSELECTION = 99;

  /**
   * Last number of block 1, since (100 - 1) / 50 = 1; the next number starts the block that
   * getDataBinder hands off.
   */
  private static final int LAYOUT_LAYOUTWEATHERLAYERLOCATIONVIEWGUIDELINE = 100;

  /**
   * First number handled by getDataBinderForTag: (101 - 1) / 50 = 2, so its case lives there and
   * not in either inner switch of getDataBinder.
   */
  private static final int LAYOUT_LAYOUTWEATHERLOCATIONBUTTONS = 101;

  private static final int LAYOUT_LAYOUTWEBVIEW = 102;

  private static final int LAYOUT_LIVEGAMECARDITEM = 103;

  private static final int LAYOUT_LOADSTATEITEM = 104;

  private static final int LAYOUT_NOSCORESAVAILABLEVIEW = 105;

  private static final int LAYOUT_RECENTSEARCHITEMS = 106;

  private static final int LAYOUT_RECOMMENDHEADER = 107;

  private static final int LAYOUT_RECOMMENDATIONVIDEOCARD = 108;

  private static final int LAYOUT_RETRYVIEW = 109;

  private static final int LAYOUT_RSNACTIVITYONBOARDING = 110;

  private static final int LAYOUT_SCORETABLAYOUT = 111;

  private static final int LAYOUT_SECTIONHEADER = 112;

  private static final int LAYOUT_SEEMORECTA = 113;

  private static final int LAYOUT_SETTINGSFRAGMENT = 114;

  private static final int LAYOUT_SHIMMERFAST = 115;

  private static final int LAYOUT_SHIMMERHOME = 116;

  private static final int LAYOUT_SHIMMERONBOARDING = 117;

  private static final int LAYOUT_SPORTHEADER = 118;

  private static final int LAYOUT_TEAMPICKER = 119;

  private static final int LAYOUT_TEAMPICKERLISTITEM = 120;

  private static final int LAYOUT_TOGGLELAYERLISTITEM = 121;

  private static final int LAYOUT_TRENDINGCARDITEM = 122;

  private static final int LAYOUT_UNKOWNITEM = 123;

  private static final int LAYOUT_UPNEXTVIDEOCARD = 124;

  private static final int LAYOUT_VIDEODETAILLEADVIDEOTEXT = 125;

  /**
   * Highest local number and the last in block 2, which therefore holds 26 numbers, 101 to 126.
   * Numbers up to 150 would still fall in block 2. A 151 would give (151 - 1) / 50 = 3, a block
   * with no case, so getDataBinder would return null for it.
   */
  private static final int LAYOUT_WATCHREADFLOATINGLAYOUT = 126;

  /**
   * Maps each R.layout value to its local number and is read by both getDataBinder overloads. The
   * 126 passed to the constructor equals the number of puts below, so the arrays need not grow.
   * The reference is public, static and final, so it is shared by all instances and visible to
   * other classes; its contents can still be changed through put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(126);

  static {
    // One put per local number: the 126 puts here cover each LAYOUT_ constant once. A layout
    // missing from this block is never bound by this mapper, even if a switch case exists for it,
    // because its lookup yields 0 and both overloads then return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_card, LAYOUT_ALERTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_card_header, LAYOUT_ALERTCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_native_components, LAYOUT_ARTICLENATIVECOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compose_view, LAYOUT_COMPOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_large, LAYOUT_CONTENTCARDLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_latest_small, LAYOUT_CONTENTCARDLATESTSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_live_stream_item, LAYOUT_CONTENTCARDLIVESTREAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_medium, LAYOUT_CONTENTCARDMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_small, LAYOUT_CONTENTCARDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_video_carousel, LAYOUT_CONTENTCARDVIDEOCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_video_carousel_item, LAYOUT_CONTENTCARDVIDEOCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_video_large, LAYOUT_CONTENTCARDVIDEOLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_video_latest, LAYOUT_CONTENTCARDVIDEOLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_xlarge, LAYOUT_CONTENTCARDXLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuing_coverage_header, LAYOUT_CONTINUINGCOVERAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker_list_item, LAYOUT_DATEPICKERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_location, LAYOUT_FRAGMENTADDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_inbox, LAYOUT_FRAGMENTALERTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_tag_list, LAYOUT_FRAGMENTALERTTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_settings, LAYOUT_FRAGMENTDEBUGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_detail, LAYOUT_FRAGMENTGALLERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_graph_type_selector, LAYOUT_FRAGMENTGRAPHTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_latest_news, LAYOUT_FRAGMENTLATESTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_settings, LAYOUT_FRAGMENTLOCATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_layer_settings, LAYOUT_FRAGMENTMAPLAYERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_dialog, LAYOUT_FRAGMENTMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score_card, LAYOUT_FRAGMENTSCORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scores, LAYOUT_FRAGMENTSCORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_news, LAYOUT_FRAGMENTSEARCHNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_section, LAYOUT_FRAGMENTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_news, LAYOUT_FRAGMENTTOPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unknown, LAYOUT_FRAGMENTUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_hub, LAYOUT_FRAGMENTVIDEOHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_war_top_dialog, LAYOUT_FRAGMENTWARTOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch, LAYOUT_FRAGMENTWATCH);
    // Numbers from here on belong to block 1. The order of the puts does not matter, because
    // SparseIntArray keeps its keys sorted by itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_forecast, LAYOUT_FRAGMENTWEATHERFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_header, LAYOUT_LATESTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_list_item, LAYOUT_LAYERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layour_team_picker_view, LAYOUT_LAYOURTEAMPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_box_ad, LAYOUT_LAYOUTBOXAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart, LAYOUT_LAYOUTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_date_picker_view, LAYOUT_LAYOUTDATEPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_firebase_inapp_card, LAYOUT_LAYOUTFIREBASEINAPPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inapp_message_lcb_card_view, LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inapp_message_view, LAYOUT_LAYOUTINAPPMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inapp_messages, LAYOUT_LAYOUTINAPPMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_events, LAYOUT_LAYOUTLIVEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_game_card_view, LAYOUT_LAYOUTLIVEGAMECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_score_card, LAYOUT_LAYOUTLOADINGSCORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location, LAYOUT_LAYOUTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_locations_list, LAYOUT_LAYOUTLOCATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_locations_list_item, LAYOUT_LAYOUTLOCATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_locations_search_suggestions, LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_locations_search_suggestions_item, LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_type, LAYOUT_LAYOUTMAPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_maps_radar_grid_item, LAYOUT_LAYOUTMAPSRADARGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_item, LAYOUT_LAYOUTMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_next_video_card, LAYOUT_LAYOUTNEXTVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_onboarding_alert_list_item, LAYOUT_LAYOUTONBOARDINGALERTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_onboarding_alert_tag_item, LAYOUT_LAYOUTONBOARDINGALERTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_overlay_transparency, LAYOUT_LAYOUTOVERLAYTRANSPARENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radar_layer, LAYOUT_LAYOUTRADARLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radar_overlay, LAYOUT_LAYOUTRADAROVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radar_timeline, LAYOUT_LAYOUTRADARTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radar_timeline_popup, LAYOUT_LAYOUTRADARTIMELINEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radar_timeline_selector, LAYOUT_LAYOUTRADARTIMELINESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_radar_title, LAYOUT_LAYOUTRADARTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_score_card, LAYOUT_LAYOUTSCORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_bar, LAYOUT_LAYOUTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_results_header, LAYOUT_LAYOUTSEARCHRESULTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sub_menu_item, LAYOUT_LAYOUTSUBMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_team_header, LAYOUT_LAYOUTTEAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_up_next_accordion_view, LAYOUT_LAYOUTUPNEXTACCORDIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_end_card, LAYOUT_LAYOUTVIDEOENDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_end_card_fullscreen, LAYOUT_LAYOUTVIDEOENDCARDFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_alert_settings, LAYOUT_LAYOUTWEATHERALERTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_alert_tabs, LAYOUT_LAYOUTWEATHERALERTTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_day_forecast_item, LAYOUT_LAYOUTWEATHERDAYFORECASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_forecast_view, LAYOUT_LAYOUTWEATHERFORECASTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_graph_selection, LAYOUT_LAYOUTWEATHERGRAPHSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_layer_location_view_guideline, LAYOUT_LAYOUTWEATHERLAYERLOCATIONVIEWGUIDELINE);
    // From this put on, the numbers (101 and above) are resolved by getDataBinderForTag, not by
    // the inner switches of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_location_buttons, LAYOUT_LAYOUTWEATHERLOCATIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_game_card_item, LAYOUT_LIVEGAMECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_state_item, LAYOUT_LOADSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_scores_available_view, LAYOUT_NOSCORESAVAILABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_search_items, LAYOUT_RECENTSEARCHITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_header, LAYOUT_RECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommendation_video_card, LAYOUT_RECOMMENDATIONVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retry_view, LAYOUT_RETRYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rsn_activity_onboarding, LAYOUT_RSNACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_tab_layout, LAYOUT_SCORETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header, LAYOUT_SECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.see_more_cta, LAYOUT_SEEMORECTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_fast, LAYOUT_SHIMMERFAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_home, LAYOUT_SHIMMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_onboarding, LAYOUT_SHIMMERONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_header, LAYOUT_SPORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_picker, LAYOUT_TEAMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_picker_list_item, LAYOUT_TEAMPICKERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toggle_layer_list_item, LAYOUT_TOGGLELAYERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trending_card_item, LAYOUT_TRENDINGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unkown_item, LAYOUT_UNKOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.up_next_video_card, LAYOUT_UPNEXTVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_detail_lead_video_text, LAYOUT_VIDEODETAILLEADVIDEOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_read_floating_layout, LAYOUT_WATCHREADFLOATINGLAYOUT);
  }

  /**
   * Picks and builds the binding for a single root view. The layout id is first turned into a
   * local number. For a known number the view must carry a tag, and the number selects a block and
   * a case. That case compares the tag with each accepted variant string: a match returns a new
   * binding, anything else throws IllegalArgumentException. Null comes back only for layout ids
   * missing from INTERNAL_LAYOUT_ID_LOOKUP or for a number that has no case.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a layout id that was never put, so the result is either 0 or
    // a number from 1 to 126; for example, R.layout.fragment_home gives 31.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids skip the whole body, so their views need not carry a tag, and the method
    // simply returns null for them.
    if(localizedLayoutId > 0) {
      // The tag is a directory prefix, a slash, the layout name and "_0", as in
      // "layout/fragment_home_0" or "layout-sw600dp/fragment_news_0". The cases compare it with
      // String.equals, so only an object equal to one of those exact strings matches.
      final Object tag = view.getTag();
      // An untagged view fails here with a plain RuntimeException before any case runs. A tag that
      // is present but has unexpected text fails later with IllegalArgumentException, whose
      // message names the layout and the text received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in blocks of 50 ids
      int mod_id = (localizedLayoutId - 1) / 50;
      // Worked example: number 31 gives (31 - 1) / 50 = 0 and is matched in the first inner
      // switch. Number 52 gives 51 / 50 = 1 and goes to the second, and 104 gives 103 / 50 = 2 and
      // is passed to getDataBinderForTag. Subtracting 1 first keeps 50 and 100 with the numbers
      // below them instead of opening a new block.
      switch (mod_id) {
        case  0: {
          // Lists every number from 1 to 50. Each case either returns or throws, so control leaves
          // this switch through the break below only for a number that has no case.
          switch(localizedLayoutId) {
            // Single-variant cases accept only the default "layout/" tag. The new binding gets the
            // view and component passed to this method, and calling again with the same view
            // builds a second binding object.
            case  LAYOUT_ACTIVITYDETAIL: {
              if ("layout/activity_detail_0".equals(tag)) {
                return new ProgressFragmentBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYGALLERY: {
              if ("layout/activity_gallery_0".equals(tag)) {
                return new FragmentContainerBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYHOME: {
              if ("layout/activity_home_0".equals(tag)) {
                return new HomeContainerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // Three tags for one layout give three classes. The sw600dp variant, which Android
            // picks when the smallest screen width is at least 600dp, gives ViewPagerDummyBinding.
            // The sw600dp landscape variant gives PagerWithDummyBindingImpl, and the default gives
            // PagerBinding. The tests are exact string comparisons, so their order does not change
            // which class is built.
            case  LAYOUT_ACTIVITYONBOARDING: {
              if ("layout-sw600dp/activity_onboarding_0".equals(tag)) {
                return new ViewPagerDummyBinding(view, component);
              }
              if ("layout-sw600dp-land/activity_onboarding_0".equals(tag)) {
                return new PagerWithDummyBindingImpl(view, component);
              }
              if ("layout/activity_onboarding_0".equals(tag)) {
                return new PagerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            }
            // Class names need not follow the layout name: the alert_card tag builds
            // AlertInboxItemBinding. Renaming a layout means changing its tag string here, its put
            // above and its key in InnerLayoutIdLookup together, or binding and reverse lookup
            // stop agreeing.
            case  LAYOUT_ALERTCARD: {
              if ("layout/alert_card_0".equals(tag)) {
                return new AlertInboxItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for alert_card is invalid. Received: " + tag);
            }
            case  LAYOUT_ALERTCARDHEADER: {
              if ("layout/alert_card_header_0".equals(tag)) {
                return new AlertCardHeaderBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for alert_card_header is invalid. Received: " + tag);
            }
            case  LAYOUT_ARTICLENATIVECOMPONENTS: {
              if ("layout/article_native_components_0".equals(tag)) {
                return new ArticleMetadataBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for article_native_components is invalid. Received: " + tag);
            }
            // Each exception text repeats the layout name and the tag received, so the message
            // alone is enough to see which layout got an unexpected tag.
            case  LAYOUT_COMPOSEVIEW: {
              if ("layout/compose_view_0".equals(tag)) {
                return new PodcastCarouselBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for compose_view is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDLARGE: {
              if ("layout/content_card_large_0".equals(tag)) {
                return new VideoCardBinding3(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_large is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDLATESTSMALL: {
              if ("layout/content_card_latest_small_0".equals(tag)) {
                return new TimelineItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_latest_small is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDLIVESTREAMITEM: {
              if ("layout/content_card_live_stream_item_0".equals(tag)) {
                return new LivestreamCardBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_live_stream_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDMEDIUM: {
              if ("layout/content_card_medium_0".equals(tag)) {
                return new ArticleCardBindingImpl2(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_medium is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDSMALL: {
              if ("layout/content_card_small_0".equals(tag)) {
                return new ArticleCardBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_small is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDVIDEOCAROUSEL: {
              if ("layout/content_card_video_carousel_0".equals(tag)) {
                return new NewsListBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_video_carousel is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDVIDEOCAROUSELITEM: {
              if ("layout/content_card_video_carousel_item_0".equals(tag)) {
                return new ArticleItemBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_video_carousel_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDVIDEOLARGE: {
              if ("layout/content_card_video_large_0".equals(tag)) {
                return new VideoItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_video_large is invalid. Received: " + tag);
            }
            // The sw600dp tag builds TimelineItemBindingImpl and the default tag builds
            // ArticleItemBindingImpl. The concrete class therefore differs by device, while the
            // declared return type stays ViewDataBinding.
            case  LAYOUT_CONTENTCARDVIDEOLATEST: {
              if ("layout-sw600dp/content_card_video_latest_0".equals(tag)) {
                return new TimelineItemBindingImpl(view, component);
              }
              if ("layout/content_card_video_latest_0".equals(tag)) {
                return new ArticleItemBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_video_latest is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTENTCARDXLARGE: {
              if ("layout/content_card_xlarge_0".equals(tag)) {
                return new ContentCardXlargeBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for content_card_xlarge is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTINUINGCOVERAGEHEADER: {
              if ("layout/continuing_coverage_header_0".equals(tag)) {
                return new SectionHeaderBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for continuing_coverage_header is invalid. Received: " + tag);
            }
            case  LAYOUT_DATEPICKERLISTITEM: {
              if ("layout/date_picker_list_item_0".equals(tag)) {
                return new TextPairBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for date_picker_list_item is invalid. Received: " + tag);
            }
            // Here the default tag is tested before the sw600dp one, the reverse of some other
            // cases. The two strings differ, so either order gives the same mapping.
            case  LAYOUT_FRAGMENTADDLOCATION: {
              if ("layout/fragment_add_location_0".equals(tag)) {
                return new WeatherAlertSettingsBindingImpl(view, component);
              }
              if ("layout-sw600dp/fragment_add_location_0".equals(tag)) {
                return new AddLocationBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_add_location is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTALERTINBOX: {
              if ("layout/fragment_alert_inbox_0".equals(tag)) {
                return new AlertListBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_alert_inbox is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTALERTTAGLIST: {
              if ("layout/fragment_alert_tag_list_0".equals(tag)) {
                return new ComposeToolbarListBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_alert_tag_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTARTICLEDETAIL: {
              if ("layout/fragment_article_detail_0".equals(tag)) {
                return new ArticleDetailBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTBROWSER: {
              if ("layout/fragment_browser_0".equals(tag)) {
                return new BrowserBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDEBUGSETTINGS: {
              if ("layout/fragment_debug_settings_0".equals(tag)) {
                return new ScrollToolbarBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_debug_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDETAIL: {
              if ("layout/fragment_detail_0".equals(tag)) {
                return new ArticleBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGALLERY: {
              if ("layout/fragment_gallery_0".equals(tag)) {
                return new GalleryBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGALLERYDETAIL: {
              if ("layout/fragment_gallery_detail_0".equals(tag)) {
                return new ArticleMapBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_gallery_detail is invalid. Received: " + tag);
            }
            // The default tag gives GraphTypeBinding and the sw600dp tag gives
            // GraphTypeDialogBinding. A landscape tag for this layout is not among the accepted
            // strings and would end in the exception.
            case  LAYOUT_FRAGMENTGRAPHTYPESELECTOR: {
              if ("layout/fragment_graph_type_selector_0".equals(tag)) {
                return new GraphTypeBinding(view, component);
              }
              if ("layout-sw600dp/fragment_graph_type_selector_0".equals(tag)) {
                return new GraphTypeDialogBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_graph_type_selector is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOME: {
              if ("layout/fragment_home_0".equals(tag)) {
                return new FragmentHomeBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLATESTNEWS: {
              if ("layout/fragment_latest_news_0".equals(tag)) {
                return new ShimmerListBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_latest_news is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOCATIONSETTINGS: {
              if ("layout/fragment_location_settings_0".equals(tag)) {
                return new WeatherLocationsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_location_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMAPLAYERSETTINGS: {
              if ("layout/fragment_map_layer_settings_0".equals(tag)) {
                return new MapsLayerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_map_layer_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMESSAGEDIALOG: {
              if ("layout/fragment_message_dialog_0".equals(tag)) {
                return new LocationDialogBinding(view, component);
              }
              if ("layout-sw600dp/fragment_message_dialog_0".equals(tag)) {
                return new LocationDialogBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
            }
            // The sw600dp tag maps to HomeFragmentBinding and the default tag to HomeBindingImpl,
            // so the object received for fragment_news is one of two classes, depending on which
            // file was inflated.
            case  LAYOUT_FRAGMENTNEWS: {
              if ("layout-sw600dp/fragment_news_0".equals(tag)) {
                return new HomeFragmentBinding(view, component);
              }
              if ("layout/fragment_news_0".equals(tag)) {
                return new HomeBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
            }
            // Three accepted tags, tested in the order sw600dp landscape, default, then sw600dp. A
            // plain "layout-land/" tag for this layout is not among them and would throw.
            // OnboardingBindingImpl2 and OnboardingBindingImpl3 belong to shimmer_onboarding
            // instead.
            case  LAYOUT_FRAGMENTONBOARDING: {
              if ("layout-sw600dp-land/fragment_onboarding_0".equals(tag)) {
                return new OnboardingPageAltBindingImpl(view, component);
              }
              if ("layout/fragment_onboarding_0".equals(tag)) {
                return new OnboardingBindingImpl(view, component);
              }
              if ("layout-sw600dp/fragment_onboarding_0".equals(tag)) {
                return new OnboardingPageBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
            }
            // A numeric suffix on a class name, such as the 2 in VideoPlayerBinding2, plays no
            // part in dispatch; only the local number and the tag text decide the class.
            case  LAYOUT_FRAGMENTPLAYER: {
              if ("layout/fragment_player_0".equals(tag)) {
                return new VideoPlayerBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSCORECARD: {
              if ("layout/fragment_score_card_0".equals(tag)) {
                return new ScoresFragmentBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_score_card is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSCORES: {
              if ("layout/fragment_scores_0".equals(tag)) {
                return new ScoreTabsBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_scores is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSEARCH: {
              if ("layout/fragment_search_0".equals(tag)) {
                return new NavigationMenuBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSEARCHNEWS: {
              if ("layout/fragment_search_news_0".equals(tag)) {
                return new FragmentSearchNewsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_search_news is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSECTION: {
              if ("layout/fragment_section_0".equals(tag)) {
                return new ToolbarTabsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSPLASH: {
              if ("layout/fragment_splash_0".equals(tag)) {
                return new RetryShimmerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTOPNEWS: {
              if ("layout/fragment_top_news_0".equals(tag)) {
                return new ListRetryBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_top_news is invalid. Received: " + tag);
            }
            // The class here comes from the binding package rather than app.binding, as its import
            // shows; dispatch for it works exactly like the other cases.
            case  LAYOUT_FRAGMENTUNKNOWN: {
              if ("layout/fragment_unknown_0".equals(tag)) {
                return new FragmentUnknownBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_unknown is invalid. Received: " + tag);
            }
            // Only the sw600dp landscape tag and the default tag are accepted; a plain sw600dp
            // tag, or any other text, throws.
            case  LAYOUT_FRAGMENTVIDEODETAIL: {
              if ("layout-sw600dp-land/fragment_video_detail_0".equals(tag)) {
                return new VideoDetailBindingImpl(view, component);
              }
              if ("layout/fragment_video_detail_0".equals(tag)) {
                return new FeaturedVideoBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTVIDEOHUB: {
              if ("layout/fragment_video_hub_0".equals(tag)) {
                return new SwipeRetryListBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_video_hub is invalid. Received: " + tag);
            }
            // Three variants: sw600dp landscape gives WarCoverageBinding, default gives
            // StoryCardBindingImpl and sw600dp gives StoryCardAltBindingImpl. A fourth variant
            // file would need its own test here and its own key in InnerLayoutIdLookup, or its tag
            // would be rejected.
            case  LAYOUT_FRAGMENTWARTOPDIALOG: {
              if ("layout-sw600dp-land/fragment_war_top_dialog_0".equals(tag)) {
                return new WarCoverageBinding(view, component);
              }
              if ("layout/fragment_war_top_dialog_0".equals(tag)) {
                return new StoryCardBindingImpl(view, component);
              }
              if ("layout-sw600dp/fragment_war_top_dialog_0".equals(tag)) {
                return new StoryCardAltBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_war_top_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWATCH: {
              if ("layout/fragment_watch_0".equals(tag)) {
                return new FastLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_watch is invalid. Received: " + tag);
            }
          }
          // Reached only when no case above matched, after which the method ends at the final
          // return null. Since every number from 1 to 50 is listed, this happens only if a number
          // in that range is added without a case.
          break;
        }
        // Block 1 covers numbers 51 to 100, again with one case per number.
        case  1: {
          switch(localizedLayoutId) {
            // Number 51, the first case of block 1; its two accepted tags differ only in the
            // sw600dp prefix, and each builds its own class.
            case  LAYOUT_FRAGMENTWEATHER: {
              if ("layout/fragment_weather_0".equals(tag)) {
                return new RadarFragmentBindingImpl(view, component);
              }
              if ("layout-sw600dp/fragment_weather_0".equals(tag)) {
                return new RadarMapBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWEATHERFORECAST: {
              if ("layout-sw600dp/fragment_weather_forecast_0".equals(tag)) {
                return new WeatherForecastBinding2(view, component);
              }
              if ("layout/fragment_weather_forecast_0".equals(tag)) {
                return new WeatherForecastRadarBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for fragment_weather_forecast is invalid. Received: " + tag);
            }
            case  LAYOUT_HOMETABLAYOUT: {
              if ("layout-sw600dp/home_tab_layout_0".equals(tag)) {
                return new TabsBinding2(view, component);
              }
              if ("layout/home_tab_layout_0".equals(tag)) {
                return new TabsIconBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_LATESTHEADER: {
              if ("layout/latest_header_0".equals(tag)) {
                return new TitleTextBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for latest_header is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYERLISTITEM: {
              if ("layout/layer_list_item_0".equals(tag)) {
                return new RadarItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layer_list_item is invalid. Received: " + tag);
            }
            // The name layour_team_picker_view appears here exactly as it does in the put and in
            // InnerLayoutIdLookup. All three must agree for binding and reverse lookup to find the
            // same layout.
            case  LAYOUT_LAYOURTEAMPICKERVIEW: {
              if ("layout/layour_team_picker_view_0".equals(tag)) {
                return new TeamPickerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layour_team_picker_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTBOXAD: {
              if ("layout/layout_box_ad_0".equals(tag)) {
                return new RelativeRootBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_box_ad is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHART: {
              if ("layout/layout_chart_0".equals(tag)) {
                return new HourlyForecastBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_chart is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDATEPICKERVIEW: {
              if ("layout/layout_date_picker_view_0".equals(tag)) {
                return new DatePickerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_date_picker_view is invalid. Received: " + tag);
            }
            // Two variants, tested sw600dp first. The default tag is a fixed string, not a
            // catch-all, so a tag with any other prefix still throws.
            case  LAYOUT_LAYOUTFIREBASEINAPPCARD: {
              if ("layout-sw600dp/layout_firebase_inapp_card_0".equals(tag)) {
                return new CloseBannerBinding(view, component);
              }
              if ("layout/layout_firebase_inapp_card_0".equals(tag)) {
                return new CloseBannerWithIndicatorBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_firebase_inapp_card is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW: {
              if ("layout/layout_inapp_message_lcb_card_view_0".equals(tag)) {
                return new BroadcastBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_inapp_message_lcb_card_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTINAPPMESSAGEVIEW: {
              if ("layout/layout_inapp_message_view_0".equals(tag)) {
                return new InAppMessageBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_inapp_message_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTINAPPMESSAGES: {
              if ("layout/layout_inapp_messages_0".equals(tag)) {
                return new TopNewsBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_inapp_messages is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLIVEEVENTS: {
              if ("layout/layout_live_events_0".equals(tag)) {
                return new LiveGameCardBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_live_events is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLIVEGAMECARDVIEW: {
              if ("layout/layout_live_game_card_view_0".equals(tag)) {
                return new PagerIndicatorBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_live_game_card_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOADINGSCORECARD: {
              if ("layout/layout_loading_score_card_0".equals(tag)) {
                return new ScoreCardBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_loading_score_card is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOCATION: {
              if ("layout/layout_location_0".equals(tag)) {
                return new LocationsFragmentBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_location is invalid. Received: " + tag);
            }
            // Unlike most cases, this constructor takes the component first and then an array of
            // views. The one view is wrapped in a one-element array, so the same class serves both
            // this path and the array overload, which also has a case for number 68.
            case  LAYOUT_LAYOUTLOCATIONSLIST: {
              if ("layout/layout_locations_list_0".equals(tag)) {
                return new SaveLocationsBindingImpl(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_locations_list is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOCATIONSLISTITEM: {
              if ("layout/layout_locations_list_item_0".equals(tag)) {
                return new WeatherSettingsItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_locations_list_item is invalid. Received: " + tag);
            }
            // Number 70 is another array-style binding: it is built here from a one-element array
            // and in the array overload from the caller's whole array.
            case  LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONS: {
              if ("layout/layout_locations_search_suggestions_0".equals(tag)) {
                return new SearchSuggestionsBindingImpl(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_locations_search_suggestions is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONSITEM: {
              if ("layout/layout_locations_search_suggestions_item_0".equals(tag)) {
                return new SingleTextBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_locations_search_suggestions_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAPTYPE: {
              if ("layout/layout_map_type_0".equals(tag)) {
                return new MapTypeBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_map_type is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAPSRADARGRIDITEM: {
              if ("layout/layout_maps_radar_grid_item_0".equals(tag)) {
                return new RadarMapBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_maps_radar_grid_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMENUITEM: {
              if ("layout/layout_menu_item_0".equals(tag)) {
                return new CollectionItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_menu_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTNEXTVIDEOCARD: {
              if ("layout-sw600dp/layout_next_video_card_0".equals(tag)) {
                return new ThumbnailItemBinding4(view, component);
              }
              if ("layout/layout_next_video_card_0".equals(tag)) {
                return new NewsThumbnailBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_next_video_card is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTONBOARDINGALERTLISTITEM: {
              if ("layout/layout_onboarding_alert_list_item_0".equals(tag)) {
                return new NotificationToggleBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_onboarding_alert_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTONBOARDINGALERTTAGITEM: {
              if ("layout/layout_onboarding_alert_tag_item_0".equals(tag)) {
                return new LayoutOnboardingAlertTagItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_onboarding_alert_tag_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTOVERLAYTRANSPARENCY: {
              if ("layout/layout_overlay_transparency_0".equals(tag)) {
                return new SeekBarBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_overlay_transparency is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRADARLAYER: {
              if ("layout/layout_radar_layer_0".equals(tag)) {
                return new CheckedTextBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_radar_layer is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRADAROVERLAY: {
              if ("layout/layout_radar_overlay_0".equals(tag)) {
                return new SwitchItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_radar_overlay is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRADARTIMELINE: {
              if ("layout/layout_radar_timeline_0".equals(tag)) {
                return new RadarTimelineBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_radar_timeline is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRADARTIMELINEPOPUP: {
              if ("layout/layout_radar_timeline_popup_0".equals(tag)) {
                return new ToggleGroupBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_radar_timeline_popup is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRADARTIMELINESELECTOR: {
              if ("layout/layout_radar_timeline_selector_0".equals(tag)) {
                return new RadarTimelineBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_radar_timeline_selector is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTRADARTITLE: {
              if ("layout/layout_radar_title_0".equals(tag)) {
                return new TitleTextBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_radar_title is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSCORECARD: {
              if ("layout/layout_score_card_0".equals(tag)) {
                return new ScoreCardBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_score_card is invalid. Received: " + tag);
            }
            // The default tag gives MaskSearchBinding and the sw600dp tag gives
            // CoordinatorLayoutBindingImpl. The fragment_search layout at number 41 is a separate
            // layout with its own single class.
            case  LAYOUT_LAYOUTSEARCH: {
              if ("layout/layout_search_0".equals(tag)) {
                return new MaskSearchBinding(view, component);
              }
              if ("layout-sw600dp/layout_search_0".equals(tag)) {
                return new CoordinatorLayoutBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSEARCHBAR: {
              if ("layout/layout_search_bar_0".equals(tag)) {
                return new SearchBarBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSEARCHRESULTSHEADER: {
              if ("layout/layout_search_results_header_0".equals(tag)) {
                return new SearchResultBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_search_results_header is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSUBMENUITEM: {
              if ("layout/layout_sub_menu_item_0".equals(tag)) {
                return new LayoutSubMenuItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_sub_menu_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTTEAMHEADER: {
              if ("layout/layout_team_header_0".equals(tag)) {
                return new ImageTitleBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_team_header is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTTOOLBAR: {
              if ("layout/layout_toolbar_0".equals(tag)) {
                return new TitleFlipperBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
            // Array-style constructor again, for number 92; the array overload passes its full
            // views array to the same class.
            case  LAYOUT_LAYOUTUPNEXTACCORDIONVIEW: {
              if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
                return new UpNextBinding(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
            }
            // "layout-land/" marks the landscape variant, which Android picks by orientation
            // alone, while "layout-sw600dp/" depends on screen width. Each of the three tags has
            // its own class, and the default tag gives NextVideoOverlayBindingImpl.
            case  LAYOUT_LAYOUTVIDEOENDCARD: {
              if ("layout-land/layout_video_end_card_0".equals(tag)) {
                return new UpNextBinding2(view, component);
              }
              if ("layout-sw600dp/layout_video_end_card_0".equals(tag)) {
                return new UpNextPlayerBindingImpl(view, component);
              }
              if ("layout/layout_video_end_card_0".equals(tag)) {
                return new NextVideoOverlayBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_video_end_card is invalid. Received: " + tag);
            }
            // The default tag gives UpNextBindingImpl and the landscape tag gives
            // NextVideoOverlayBinding. This layout has no sw600dp tag, so such text would throw.
            case  LAYOUT_LAYOUTVIDEOENDCARDFULLSCREEN: {
              if ("layout/layout_video_end_card_fullscreen_0".equals(tag)) {
                return new UpNextBindingImpl(view, component);
              }
              if ("layout-land/layout_video_end_card_fullscreen_0".equals(tag)) {
                return new NextVideoOverlayBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_video_end_card_fullscreen is invalid. Received: " + tag);
            }
            // Numbers 95, 96, 98 and 99 also use array-style constructors. Each is wrapped here in
            // the same way and has a matching case in the array overload.
            case  LAYOUT_LAYOUTWEATHERALERTSETTINGS: {
              if ("layout/layout_weather_alert_settings_0".equals(tag)) {
                return new AlertSettingsBindingImpl(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_weather_alert_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTWEATHERALERTTABS: {
              if ("layout/layout_weather_alert_tabs_0".equals(tag)) {
                return new ToolbarLayoutBinding2(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_weather_alert_tabs is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTWEATHERDAYFORECASTITEM: {
              if ("layout/layout_weather_day_forecast_item_0".equals(tag)) {
                return new TenDayForecastBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_weather_day_forecast_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTWEATHERFORECASTVIEW: {
              if ("layout/layout_weather_forecast_view_0".equals(tag)) {
                return new WeatherForecastBinding(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_weather_forecast_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTWEATHERGRAPHSELECTION: {
              if ("layout/layout_weather_graph_selection_0".equals(tag)) {
                return new WeatherDetailsBinding(component, new android.view.View[]{view});
              }
              throw new IllegalArgumentException("The tag for layout_weather_graph_selection is invalid. Received: " + tag);
            }
            // Number 100, the last case of block 1. The sw600dp tag gives a class named after that
            // variant, and the default tag gives GuidelineBinding2.
            case  LAYOUT_LAYOUTWEATHERLAYERLOCATIONVIEWGUIDELINE: {
              if ("layout-sw600dp/layout_weather_layer_location_view_guideline_0".equals(tag)) {
                return new LayoutWeatherLayerLocationViewGuidelineSw600dpBinding(view, component);
              }
              if ("layout/layout_weather_layer_location_view_guideline_0".equals(tag)) {
                return new GuidelineBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_weather_layer_location_view_guideline is invalid. Received: " + tag);
            }
          }
          // Same fall-through as block 0: a number from 51 to 100 without a case ends at the final
          // return null.
          break;
        }
        // Block 2, numbers 101 to 126, is handed off with the tag already checked for null. Its
        // result, including null for a number with no case there, is returned unchanged.
        case  2: {
          return getDataBinderForTag(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids this mapper does not know and for numbers with no case; neither
    // situation throws.
    return null;
  }

  /**
   * Builds a binding that receives an array of root views. Only seven numbers have a case here:
   * 68, 70, 92, 95, 96, 98 and 99, the same ones whose constructors take an array in the
   * single-view method. Every other number, including those with single-view bindings, returns
   * null from this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup; the check also keeps views[0] below from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; 0 means an unknown layout id and leads
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. Views after it are not inspected here, yet
      // the whole array is handed to the constructor.
      final Object tag = views[0].getTag();
      // As in the single-view method, a missing tag raises RuntimeException, while a tag with
      // wrong text raises IllegalArgumentException in the matching case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // One flat switch, with no block split, since it has only seven cases.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLOCATIONSLIST: {
          if ("layout/layout_locations_list_0".equals(tag)) {
            // The caller's own array is passed to the constructor, whereas the single-view method
            // passes a fresh one-element array holding its view.
            return new SaveLocationsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_locations_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCATIONSSEARCHSUGGESTIONS: {
          if ("layout/layout_locations_search_suggestions_0".equals(tag)) {
            return new SearchSuggestionsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_locations_search_suggestions is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPNEXTACCORDIONVIEW: {
          if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
            return new UpNextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEATHERALERTSETTINGS: {
          if ("layout/layout_weather_alert_settings_0".equals(tag)) {
            return new AlertSettingsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_weather_alert_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEATHERALERTTABS: {
          if ("layout/layout_weather_alert_tabs_0".equals(tag)) {
            return new ToolbarLayoutBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_weather_alert_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEATHERFORECASTVIEW: {
          if ("layout/layout_weather_forecast_view_0".equals(tag)) {
            return new WeatherForecastBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_weather_forecast_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEATHERGRAPHSELECTION: {
          if ("layout/layout_weather_graph_selection_0".equals(tag)) {
            return new WeatherDetailsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_weather_graph_selection is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known numbers that have no array-style binding.
    return null;
  }

  /**
   * Third dispatch block, for local numbers 101 to 126. It takes an already translated number, not
   * a layout id. Unlike getDataBinder, it does not test the tag for null: a null tag fails every
   * equals test and ends in IllegalArgumentException with "Received: null". A number without a
   * case returns null, and being static, the method can be called without an instance.
   */
  public static ViewDataBinding getDataBinderForTag(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 101, the first case of block 2. As in every case here, a listed tag builds the
      // binding and any other text throws.
      case  LAYOUT_LAYOUTWEATHERLOCATIONBUTTONS: {
        if ("layout/layout_weather_location_buttons_0".equals(tag)) {
          return new LocationsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_weather_location_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEBVIEW: {
        if ("layout/layout_webview_0".equals(tag)) {
          return new SimpleFrameBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEGAMECARDITEM: {
        if ("layout/live_game_card_item_0".equals(tag)) {
          return new LiveHeaderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for live_game_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADSTATEITEM: {
        if ("layout/load_state_item_0".equals(tag)) {
          return new ErrorViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for load_state_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOSCORESAVAILABLEVIEW: {
        if ("layout/no_scores_available_view_0".equals(tag)) {
          return new NoScoresBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for no_scores_available_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTSEARCHITEMS: {
        if ("layout/recent_search_items_0".equals(tag)) {
          return new SearchedTextBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recent_search_items is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDHEADER: {
        if ("layout/recommend_header_0".equals(tag)) {
          return new ItemTextBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recommend_header is invalid. Received: " + tag);
      }
      // Two tags are accepted: sw600dp landscape gives StoryCardBinding and default gives
      // NewsItemBindingImpl. A plain sw600dp tag throws.
      case  LAYOUT_RECOMMENDATIONVIDEOCARD: {
        if ("layout-sw600dp-land/recommendation_video_card_0".equals(tag)) {
          return new StoryCardBinding(view, component);
        }
        if ("layout/recommendation_video_card_0".equals(tag)) {
          return new NewsItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for recommendation_video_card is invalid. Received: " + tag);
      }
      case  LAYOUT_RETRYVIEW: {
        if ("layout/retry_view_0".equals(tag)) {
          return new ErrorRetryBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for retry_view is invalid. Received: " + tag);
      }
      // rsn_activity_onboarding is a separate layout from activity_onboarding, which has its own
      // number 4 and three variant classes. Its two tags are tested default first, then sw600dp.
      case  LAYOUT_RSNACTIVITYONBOARDING: {
        if ("layout/rsn_activity_onboarding_0".equals(tag)) {
          return new ViewPagerButtonBinding(view, component);
        }
        if ("layout-sw600dp/rsn_activity_onboarding_0".equals(tag)) {
          return new PagerButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rsn_activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_SCORETABLAYOUT: {
        if ("layout/score_tab_layout_0".equals(tag)) {
          return new TabLayoutBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for score_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADER: {
        if ("layout/section_header_0".equals(tag)) {
          return new SectionHeaderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SEEMORECTA: {
        if ("layout/see_more_cta_0".equals(tag)) {
          return new SeeMoreBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for see_more_cta is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new WeatherSettingsBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERFAST: {
        if ("layout/shimmer_fast_0".equals(tag)) {
          return new ShimmerBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for shimmer_fast is invalid. Received: " + tag);
      }
      // The default tag gives ShimmerLayoutBindingImpl and the sw600dp tag gives
      // ShimmerHomeBinding. shimmer_onboarding below tests its prefixes in the reverse order,
      // which has no effect because the strings are distinct.
      case  LAYOUT_SHIMMERHOME: {
        if ("layout/shimmer_home_0".equals(tag)) {
          return new ShimmerLayoutBindingImpl(view, component);
        }
        if ("layout-sw600dp/shimmer_home_0".equals(tag)) {
          return new ShimmerHomeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for shimmer_home is invalid. Received: " + tag);
      }
      // The sw600dp tag gives OnboardingBindingImpl3 and the default tag gives
      // OnboardingBindingImpl2, while OnboardingBindingImpl itself is built for
      // fragment_onboarding at number 37.
      case  LAYOUT_SHIMMERONBOARDING: {
        if ("layout-sw600dp/shimmer_onboarding_0".equals(tag)) {
          return new OnboardingBindingImpl3(view, component);
        }
        if ("layout/shimmer_onboarding_0".equals(tag)) {
          return new OnboardingBindingImpl2(view, component);
        }
        throw new IllegalArgumentException("The tag for shimmer_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_SPORTHEADER: {
        if ("layout/sport_header_0".equals(tag)) {
          return new DailyForecastBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for sport_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPICKER: {
        if ("layout/team_picker_0".equals(tag)) {
          return new TeamPickerBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for team_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPICKERLISTITEM: {
        if ("layout/team_picker_list_item_0".equals(tag)) {
          return new ImageCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for team_picker_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOGGLELAYERLISTITEM: {
        if ("layout/toggle_layer_list_item_0".equals(tag)) {
          return new RadarBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for toggle_layer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRENDINGCARDITEM: {
        if ("layout/trending_card_item_0".equals(tag)) {
          return new SingleTextBindingImpl2(view, component);
        }
        throw new IllegalArgumentException("The tag for trending_card_item is invalid. Received: " + tag);
      }
      // The name unkown_item is matched exactly as spelled here, and the put and the reverse map
      // use the same spelling.
      case  LAYOUT_UNKOWNITEM: {
        if ("layout/unkown_item_0".equals(tag)) {
          return new ToolbarTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for unkown_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPNEXTVIDEOCARD: {
        if ("layout/up_next_video_card_0".equals(tag)) {
          return new PlayableThumbnailBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for up_next_video_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEODETAILLEADVIDEOTEXT: {
        if ("layout/video_detail_lead_video_text_0".equals(tag)) {
          return new VideoCardBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for video_detail_lead_video_text is invalid. Received: " + tag);
      }
      // Number 126, the last case. A layout given a number from 127 to 150 would need its case
      // added in this switch.
      case  LAYOUT_WATCHREADFLOATINGLAYOUT: {
        if ("layout/watch_read_floating_layout_0".equals(tag)) {
          return new ThumbnailCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for watch_read_floating_layout is invalid. Received: " + tag);
      }
    }
    // Returned for any number without a case here. That includes numbers from blocks 0 and 1 when
    // passed in directly, since this switch does not list them.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout value, the reverse of the switches above. Several tags
   * share one value: "layout/activity_onboarding_0" and both sw600dp onboarding tags all give
   * R.layout.activity_onboarding, so the variant is lost in this direction. Null and unknown tags
   * give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is handled up front and also yields 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call reaches InnerLayoutIdLookup and so runs its static initializer; that table is
    // built at this point, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0 before
    // the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name string stored for localId in InnerBrLookup; for example, 19 gives "model" and
   * 0 gives "_all". SparseArray.get returns null for a key that was never put, so any id outside 0
   * to 33 yields null rather than an exception.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys runs that class's static initializer on first use.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the five mappers this one depends on, in a fixed order: the androidx base adapters
   * mapper first, then four mappers from other packages. A new list and new mapper instances are
   * created on every call, so changes a caller makes to the list do not reach later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Fully qualified names are required because each of these mappers has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cylara.news.DataBinderMapperImpl());
    result.add(new com.cylara.news.network.DataBinderMapperImpl());
    result.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    result.add(new com.cylara.news.weather.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from small integer ids to name strings, read in this class only by convertBrIdToString.
   * Being a nested class, it is filled on its first use, not when the outer class loads.
   */
  public static final class InnerBrLookup {
    /**
     * 34 is the exact number of entries, ids 0 to 33, so the arrays inside SparseArray need no
     * growth.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0 holds "_all". From 1 upward the names run alphabetically, from "ads" at 1 to
      // "weatherAlertsEnabled" at 33, so convertBrIdToString(33) returns the last of them.
      sKeys.put(0, "_all");
      sKeys.put(1, "ads");
      sKeys.put(2, "alertHeader");
      sKeys.put(3, "article");
      sKeys.put(4, "card");
      sKeys.put(5, "customHtml");
      sKeys.put(6, "datePickerViewModel");
      sKeys.put(7, "deescalatingHeader");
      sKeys.put(8, "disclaimer");
      sKeys.put(9, "header");
      sKeys.put(10, "hourlyViewModel");
      sKeys.put(11, "inAppArticle");
      sKeys.put(12, "inAppMessage");
      sKeys.put(13, "lightingAlertsEnabled");
      sKeys.put(14, "listener");
      sKeys.put(15, "liveEvents");
      sKeys.put(16, "liveGamesViewModel");
      sKeys.put(17, "locationSave");
      sKeys.put(18, "message");
      sKeys.put(19, "model");
      sKeys.put(20, "post");
      sKeys.put(21, "precipitationAlertsEnabled");
      sKeys.put(22, "sectionHeader");
      sKeys.put(23, "severeWeatherAlertsEnabled");
      sKeys.put(24, "slide");
      sKeys.put(25, "team");
      sKeys.put(26, "teamPicker");
      sKeys.put(27, "tenDayForecast");
      sKeys.put(28, "videoArticle");
      sKeys.put(29, "videoCarousel");
      sKeys.put(30, "videoCarouselCta");
      sKeys.put(31, "videoViewModel");
      sKeys.put(32, "viewModel");
      sKeys.put(33, "weatherAlertsEnabled");
    }
  }

  /**
   * Maps tag strings to R.layout values and is read by getLayoutId. Its keys are the tag strings
   * tested in the switch cases, one per variant, so a tag accepted when binding maps back to the
   * layout it came from. The 152 passed to the constructor is only HashMap's initial capacity.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(152);

    static {
      // Lookups match the whole string exactly and are case-sensitive, prefix included:
      // "layout/activity_detail_0" is found, but "activity_detail_0" alone is not.
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      // Three keys share one value: all onboarding variants map to R.layout.activity_onboarding,
      // and only getDataBinder tells them apart again, by comparing the tag.
      sKeys.put("layout-sw600dp/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout-sw600dp-land/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/alert_card_0", R.layout.alert_card);
      sKeys.put("layout/alert_card_header_0", R.layout.alert_card_header);
      sKeys.put("layout/article_native_components_0", R.layout.article_native_components);
      sKeys.put("layout/compose_view_0", R.layout.compose_view);
      sKeys.put("layout/content_card_large_0", R.layout.content_card_large);
      sKeys.put("layout/content_card_latest_small_0", R.layout.content_card_latest_small);
      sKeys.put("layout/content_card_live_stream_item_0", R.layout.content_card_live_stream_item);
      sKeys.put("layout/content_card_medium_0", R.layout.content_card_medium);
      sKeys.put("layout/content_card_small_0", R.layout.content_card_small);
      sKeys.put("layout/content_card_video_carousel_0", R.layout.content_card_video_carousel);
      sKeys.put("layout/content_card_video_carousel_item_0", R.layout.content_card_video_carousel_item);
      sKeys.put("layout/content_card_video_large_0", R.layout.content_card_video_large);
      sKeys.put("layout-sw600dp/content_card_video_latest_0", R.layout.content_card_video_latest);
      sKeys.put("layout/content_card_video_latest_0", R.layout.content_card_video_latest);
      sKeys.put("layout/content_card_xlarge_0", R.layout.content_card_xlarge);
      sKeys.put("layout/continuing_coverage_header_0", R.layout.continuing_coverage_header);
      sKeys.put("layout/date_picker_list_item_0", R.layout.date_picker_list_item);
      sKeys.put("layout/fragment_add_location_0", R.layout.fragment_add_location);
      sKeys.put("layout-sw600dp/fragment_add_location_0", R.layout.fragment_add_location);
      sKeys.put("layout/fragment_alert_inbox_0", R.layout.fragment_alert_inbox);
      sKeys.put("layout/fragment_alert_tag_list_0", R.layout.fragment_alert_tag_list);
      sKeys.put("layout/fragment_article_detail_0", R.layout.fragment_article_detail);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_debug_settings_0", R.layout.fragment_debug_settings);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_gallery_detail_0", R.layout.fragment_gallery_detail);
      sKeys.put("layout/fragment_graph_type_selector_0", R.layout.fragment_graph_type_selector);
      sKeys.put("layout-sw600dp/fragment_graph_type_selector_0", R.layout.fragment_graph_type_selector);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_latest_news_0", R.layout.fragment_latest_news);
      sKeys.put("layout/fragment_location_settings_0", R.layout.fragment_location_settings);
      sKeys.put("layout/fragment_map_layer_settings_0", R.layout.fragment_map_layer_settings);
      sKeys.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
      sKeys.put("layout-sw600dp/fragment_message_dialog_0", R.layout.fragment_message_dialog);
      sKeys.put("layout-sw600dp/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout-sw600dp-land/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout-sw600dp/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_score_card_0", R.layout.fragment_score_card);
      sKeys.put("layout/fragment_scores_0", R.layout.fragment_scores);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_news_0", R.layout.fragment_search_news);
      sKeys.put("layout/fragment_section_0", R.layout.fragment_section);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_top_news_0", R.layout.fragment_top_news);
      sKeys.put("layout/fragment_unknown_0", R.layout.fragment_unknown);
      sKeys.put("layout-sw600dp-land/fragment_video_detail_0", R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_video_detail_0", R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_video_hub_0", R.layout.fragment_video_hub);
      sKeys.put("layout-sw600dp-land/fragment_war_top_dialog_0", R.layout.fragment_war_top_dialog);
      sKeys.put("layout/fragment_war_top_dialog_0", R.layout.fragment_war_top_dialog);
      sKeys.put("layout-sw600dp/fragment_war_top_dialog_0", R.layout.fragment_war_top_dialog);
      sKeys.put("layout/fragment_watch_0", R.layout.fragment_watch);
      sKeys.put("layout/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout-sw600dp/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout-sw600dp/fragment_weather_forecast_0", R.layout.fragment_weather_forecast);
      sKeys.put("layout/fragment_weather_forecast_0", R.layout.fragment_weather_forecast);
      sKeys.put("layout-sw600dp/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/latest_header_0", R.layout.latest_header);
      sKeys.put("layout/layer_list_item_0", R.layout.layer_list_item);
      sKeys.put("layout/layour_team_picker_view_0", R.layout.layour_team_picker_view);
      sKeys.put("layout/layout_box_ad_0", R.layout.layout_box_ad);
      sKeys.put("layout/layout_chart_0", R.layout.layout_chart);
      sKeys.put("layout/layout_date_picker_view_0", R.layout.layout_date_picker_view);
      sKeys.put("layout-sw600dp/layout_firebase_inapp_card_0", R.layout.layout_firebase_inapp_card);
      sKeys.put("layout/layout_firebase_inapp_card_0", R.layout.layout_firebase_inapp_card);
      sKeys.put("layout/layout_inapp_message_lcb_card_view_0", R.layout.layout_inapp_message_lcb_card_view);
      sKeys.put("layout/layout_inapp_message_view_0", R.layout.layout_inapp_message_view);
      sKeys.put("layout/layout_inapp_messages_0", R.layout.layout_inapp_messages);
      sKeys.put("layout/layout_live_events_0", R.layout.layout_live_events);
      sKeys.put("layout/layout_live_game_card_view_0", R.layout.layout_live_game_card_view);
      sKeys.put("layout/layout_loading_score_card_0", R.layout.layout_loading_score_card);
      sKeys.put("layout/layout_location_0", R.layout.layout_location);
      sKeys.put("layout/layout_locations_list_0", R.layout.layout_locations_list);
      sKeys.put("layout/layout_locations_list_item_0", R.layout.layout_locations_list_item);
      sKeys.put("layout/layout_locations_search_suggestions_0", R.layout.layout_locations_search_suggestions);
      sKeys.put("layout/layout_locations_search_suggestions_item_0", R.layout.layout_locations_search_suggestions_item);
      sKeys.put("layout/layout_map_type_0", R.layout.layout_map_type);
      sKeys.put("layout/layout_maps_radar_grid_item_0", R.layout.layout_maps_radar_grid_item);
      sKeys.put("layout/layout_menu_item_0", R.layout.layout_menu_item);
      sKeys.put("layout-sw600dp/layout_next_video_card_0", R.layout.layout_next_video_card);
      sKeys.put("layout/layout_next_video_card_0", R.layout.layout_next_video_card);
      sKeys.put("layout/layout_onboarding_alert_list_item_0", R.layout.layout_onboarding_alert_list_item);
      sKeys.put("layout/layout_onboarding_alert_tag_item_0", R.layout.layout_onboarding_alert_tag_item);
      sKeys.put("layout/layout_overlay_transparency_0", R.layout.layout_overlay_transparency);
      sKeys.put("layout/layout_radar_layer_0", R.layout.layout_radar_layer);
      sKeys.put("layout/layout_radar_overlay_0", R.layout.layout_radar_overlay);
      sKeys.put("layout/layout_radar_timeline_0", R.layout.layout_radar_timeline);
      sKeys.put("layout/layout_radar_timeline_popup_0", R.layout.layout_radar_timeline_popup);
      sKeys.put("layout/layout_radar_timeline_selector_0", R.layout.layout_radar_timeline_selector);
      sKeys.put("layout/layout_radar_title_0", R.layout.layout_radar_title);
      sKeys.put("layout/layout_score_card_0", R.layout.layout_score_card);
      sKeys.put("layout/layout_search_0", R.layout.layout_search);
      sKeys.put("layout-sw600dp/layout_search_0", R.layout.layout_search);
      sKeys.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
      sKeys.put("layout/layout_search_results_header_0", R.layout.layout_search_results_header);
      sKeys.put("layout/layout_sub_menu_item_0", R.layout.layout_sub_menu_item);
      sKeys.put("layout/layout_team_header_0", R.layout.layout_team_header);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_up_next_accordion_view_0", R.layout.layout_up_next_accordion_view);
      // Landscape-only keys exist for the two video end card layouts. Like the sw600dp keys, they
      // map to the same value as the default key.
      sKeys.put("layout-land/layout_video_end_card_0", R.layout.layout_video_end_card);
      sKeys.put("layout-sw600dp/layout_video_end_card_0", R.layout.layout_video_end_card);
      sKeys.put("layout/layout_video_end_card_0", R.layout.layout_video_end_card);
      sKeys.put("layout/layout_video_end_card_fullscreen_0", R.layout.layout_video_end_card_fullscreen);
      sKeys.put("layout-land/layout_video_end_card_fullscreen_0", R.layout.layout_video_end_card_fullscreen);
      sKeys.put("layout/layout_weather_alert_settings_0", R.layout.layout_weather_alert_settings);
      sKeys.put("layout/layout_weather_alert_tabs_0", R.layout.layout_weather_alert_tabs);
      sKeys.put("layout/layout_weather_day_forecast_item_0", R.layout.layout_weather_day_forecast_item);
      sKeys.put("layout/layout_weather_forecast_view_0", R.layout.layout_weather_forecast_view);
      sKeys.put("layout/layout_weather_graph_selection_0", R.layout.layout_weather_graph_selection);
      sKeys.put("layout-sw600dp/layout_weather_layer_location_view_guideline_0", R.layout.layout_weather_layer_location_view_guideline);
      sKeys.put("layout/layout_weather_layer_location_view_guideline_0", R.layout.layout_weather_layer_location_view_guideline);
      sKeys.put("layout/layout_weather_location_buttons_0", R.layout.layout_weather_location_buttons);
      sKeys.put("layout/layout_webview_0", R.layout.layout_webview);
      sKeys.put("layout/live_game_card_item_0", R.layout.live_game_card_item);
      sKeys.put("layout/load_state_item_0", R.layout.load_state_item);
      sKeys.put("layout/no_scores_available_view_0", R.layout.no_scores_available_view);
      sKeys.put("layout/recent_search_items_0", R.layout.recent_search_items);
      sKeys.put("layout/recommend_header_0", R.layout.recommend_header);
      sKeys.put("layout-sw600dp-land/recommendation_video_card_0", R.layout.recommendation_video_card);
      sKeys.put("layout/recommendation_video_card_0", R.layout.recommendation_video_card);
      sKeys.put("layout/retry_view_0", R.layout.retry_view);
      sKeys.put("layout/rsn_activity_onboarding_0", R.layout.rsn_activity_onboarding);
      sKeys.put("layout-sw600dp/rsn_activity_onboarding_0", R.layout.rsn_activity_onboarding);
      sKeys.put("layout/score_tab_layout_0", R.layout.score_tab_layout);
      sKeys.put("layout/section_header_0", R.layout.section_header);
      sKeys.put("layout/see_more_cta_0", R.layout.see_more_cta);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/shimmer_fast_0", R.layout.shimmer_fast);
      sKeys.put("layout/shimmer_home_0", R.layout.shimmer_home);
      sKeys.put("layout-sw600dp/shimmer_home_0", R.layout.shimmer_home);
      sKeys.put("layout-sw600dp/shimmer_onboarding_0", R.layout.shimmer_onboarding);
      sKeys.put("layout/shimmer_onboarding_0", R.layout.shimmer_onboarding);
      sKeys.put("layout/sport_header_0", R.layout.sport_header);
      sKeys.put("layout/team_picker_0", R.layout.team_picker);
      sKeys.put("layout/team_picker_list_item_0", R.layout.team_picker_list_item);
      sKeys.put("layout/toggle_layer_list_item_0", R.layout.toggle_layer_list_item);
      sKeys.put("layout/trending_card_item_0", R.layout.trending_card_item);
      sKeys.put("layout/unkown_item_0", R.layout.unkown_item);
      sKeys.put("layout/up_next_video_card_0", R.layout.up_next_video_card);
      sKeys.put("layout/video_detail_lead_video_text_0", R.layout.video_detail_lead_video_text);
      // Last key. A new layout needs an entry here, as well as a put in INTERNAL_LAYOUT_ID_LOOKUP
      // and a switch case, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/watch_read_floating_layout_0", R.layout.watch_read_floating_layout);
    }
  }
}
