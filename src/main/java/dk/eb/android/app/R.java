package dk.eb.android.app;

public final class R {
    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int slide_in_from_right = 2130772018;
        public static int slide_out_to_right = 2130772019;
        public static int stay_out = 2130772021;
        public static int stay_in = 2130772020;
    }

    public static final class animator {
        public static int equalizer_morph_bar1 = 2130837507;
        public static int equalizer_morph_bar2 = 2130837508;
        public static int equalizer_morph_bar3 = 2130837509;
    }

    public static final class array {
        public static int article_section_colors = 2130903040;
    }

    public static final class color {
        public static int background_podcast = 2131099681;
        public static int bottom_navigation_background_news = 2131099682;
        public static int bottom_navigation_background_podcast = 2131099683;
        public static int bottom_navigation_unselected = 2131099684;
        public static int control_accent = 2131099714;
        public static int eb_red = 2131099757;
        public static int gray_black = 2131099770;
        public static int ic_bottom_bar_icon_state = 2131099773;
        public static int ic_launcher_background = 2131099774;
        public static int light_gray = 2131099775;
        public static int login_button_background = 2131099776;
        public static int login_button_text = 2131099777;
        public static int login_text_logged_in = 2131099778;
        public static int mini_player_accent_news = 2131100378;
        public static int mini_player_accent_podcast = 2131100379;
        public static int mini_player_background_news = 2131100380;
        public static int mini_player_background_podcast = 2131100381;
        public static int podcast_episode_metadata = 2131100440;
        public static int podcast_highlighted_name_and_season = 2131100441;
        public static int podcast_overview_divider = 2131100442;
        public static int section_112 = 2131100457;
        public static int section_biler = 2131100458;
        public static int section_breaking_news = 2131100459;
        public static int section_eb = 2131100460;
        public static int section_eb2 = 2131100461;
        public static int section_eb_horoskoper = 2131100462;
        public static int section_eb_live = 2131100463;
        public static int section_eb_opinionen = 2131100464;
        public static int section_ebladet = 2131100465;
        public static int section_ekstrabladet_tv = 2131100466;
        public static int section_ferie = 2131100467;
        public static int section_filmmagasinet = 2131100468;
        public static int section_flash = 2131100469;
        public static int section_forbrug = 2131100470;
        public static int section_kup = 2131100471;
        public static int section_livescore = 2131100472;
        public static int section_livescore2 = 2131100473;
        public static int section_megafonen = 2131100474;
        public static int section_min_side = 2131100475;
        public static int section_musik_top = 2131100476;
        public static int section_nationen = 2131100477;
        public static int section_nationen2 = 2131100478;
        public static int section_native = 2131100479;
        public static int section_native2 = 2131100480;
        public static int section_no_network = 2131100481;
        public static int section_nyheder = 2131100482;
        public static int section_nyheder2 = 2131100483;
        public static int section_opinionen_bloggerto = 2131100484;
        public static int section_poker = 2131100485;
        public static int section_roskildefestival16 = 2131100486;
        public static int section_sex_samliv = 2131100487;
        public static int section_sex_samliv2 = 2131100488;
        public static int section_skole_forside = 2131100489;
        public static int section_skolefodbold = 2131100490;
        public static int section_skolefodbold_forside = 2131100491;
        public static int section_spil = 2131100492;
        public static int section_sport = 2131100493;
        public static int section_test_magasiner = 2131100494;
        public static int section_tv = 2131100495;
        public static int section_tv_sport = 2131100496;
        public static int section_underholdning = 2131100497;
        public static int settings_section_background = 2131100498;
        public static int settings_section_background_text = 2131100499;
        public static int toolbar_navigation_background_news = 2131100506;
        public static int toolbar_navigation_background_podcast = 2131100507;
    }

    public static final class dimen {
        public static int article_image_size = 2131165266;
        public static int card_view_elevation = 2131165269;
        public static int card_view_horizontal_margin = 2131165270;
        public static int card_view_horizontal_padding = 2131165271;
        public static int card_view_vertical_margin = 2131165272;
        public static int card_view_vertical_padding = 2131165273;
        public static int cover_elevation = 2131165285;
        public static int cover_list_elevation = 2131165286;
        public static int expanded_player_controls_spacing = 2131165373;
        public static int expanded_player_padding_bottom = 2131165374;
        public static int expanded_player_padding_top = 2131165375;
        public static int layout_horizontal_margin_large = 2131165389;
        public static int layout_horizontal_margin_medium = 2131165390;
        public static int layout_horizontal_margin_small = 2131165391;
        public static int layout_horizontal_padding_medium = 2131165392;
        public static int layout_horizontal_padding_small = 2131165393;
        public static int layout_vertical_margin_small = 2131165394;
        public static int layout_vertical_padding_large = 2131165395;
        public static int layout_vertical_padding_medium = 2131165396;
        public static int layout_vertical_padding_small = 2131165397;
        public static int login_button_radius = 2131165398;
        public static int player_control_text_removal = 2131166037;
        public static int plus_icon_size = 2131166038;
        public static int podcast_card_border_radius = 2131166039;
        public static int podcast_card_border_radius_big = 2131166040;
        public static int podcast_episode_detail_plus_icon = 2131166041;
        public static int podcast_episode_gradient_size = 2131166042;
        public static int podcast_player_button_size_expanded = 2131166043;
        public static int podcast_player_height_mini = 2131166044;
        public static int podcast_player_padding_mini_large = 2131166045;
        public static int podcast_player_padding_mini_small = 2131166046;
        public static int text_horizontal_margin = 2131166055;
        public static int text_size_article_headline = 2131166056;
        public static int text_vertical_margin = 2131166057;
    }

    public static final class drawable {
        public static int audio_equalizer = 2131230840;
        public static int bg_podcast_episode = 2131230843;
        public static int dl_start = 2131230878;
        public static int exo_styled_controls_pause = 2131230958;
        public static int exo_styled_controls_play = 2131230959;
        public static int ic_check = 2131230983;
        public static int ic_close_filled = 2131230986;
        public static int ic_eb_app_logo = 2131230990;
        public static int ic_eb_launcher_logo = 2131230991;
        public static int ic_eb_launcher_logo_monochrome = 2131230992;
        public static int ic_eb_plus_black = 2131230993;
        public static int ic_eb_plus_white = 2131230994;
        public static int ic_eb_plus_white_black_shadow = 2131230995;
        public static int ic_equalizer = 2131230996;
        public static int ic_news_activity = 2131231005;
        public static int ic_podcast_activity = 2131231006;
        public static int ic_podcast_forward = 2131231007;
        public static int ic_podcast_rewind = 2131231008;
        public static int ic_settings = 2131231010;
        public static int ic_user_profile = 2131231011;

    }

    public static final class font {
        public static int work_sans_bold = 2131296257;
        public static int work_sans_medium = 2131296258;
        public static int work_sans_regular = 2131296259;

    }

    public static final class id {
        public static int animation_close_container = 2131361875;
        public static int appbar_layout = 2131361878;
        public static int article_card_view = 2131361880;
        public static int article_image = 2131361881;
        public static int article_overview_swipe_refresh = 2131361882;
        public static int article_plus_image = 2131361883;
        public static int article_recycler_view = 2131361884;
        public static int article_title = 2131361885;
        public static int breaking_news_section = 2131361903;
        public static int breaking_news_switch = 2131361904;
        public static int cmp_consent_button = 2131361933;
        public static int cmp_consent_card_view = 2131361934;
        public static int cmp_consent_heading = 2131361935;
        public static int coordinator_layout = 2131361951;
        public static int episode_details = 2131362004;
        public static int episode_details_to_podcast_seasons = 2131362005;
        public static int episode_gradient = 2131362006;
        public static int episode_title = 2131362007;
        public static int exo_ffwd_with_amount = 2131362027;
        public static int exo_play_pause = 2131362040;
        public static int exo_rew_with_amount = 2131362048;
        public static int expanded_podcast_player_control = 2131362062;
        public static int logged_in_user = 2131362133;
        public static int main_activity_nav_graph = 2131362136;
        public static int main_activity_nav_host = 2131362137;
        public static int media_player_layout = 2131362167;
        public static int mini_player_control = 2131362171;
        public static int navigation_bottom_bar = 2131362211;
        public static int navigation_toolbar = 2131362213;
        public static int news_overview = 2131362217;
        public static int notification_settings_heading = 2131362226;
        public static int notification_settings_section = 2131362227;
        public static int page_loading_progress = 2131362253;
        public static int player_controls_layout = 2131362265;
        public static int plus_subscription_icon = 2131362266;
        public static int plus_subscription_message = 2131362267;
        public static int podcast_details_layout = 2131362268;
        public static int podcast_episode_image = 2131362269;
        public static int podcast_overview = 2131362270;
        public static int podcast_overview_to_episode_details = 2131362271;
        public static int podcast_overview_to_podcast_seasons = 2131362272;
        public static int podcast_player_animation = 2131362273;
        public static int podcast_player_close = 2131362274;
        public static int podcast_player_drag_handle = 2131362275;
        public static int podcast_player_episode = 2131362276;
        public static int podcast_player_image = 2131362277;
        public static int podcast_player_spinner = 2131362278;
        public static int podcast_player_title = 2131362279;
        public static int podcast_seasons = 2131362280;
        public static int podcast_seasons_to_episode_details = 2131362281;
        public static int pop_up_to_article_overview = 2131362283;
        public static int pop_up_to_podcast_overview = 2131362284;
        public static int section_name = 2131362324;
        public static int series_title = 2131362328;
        public static int settings_notification_description = 2131362329;
        public static int settings_overview = 2131362330;
        public static int slide_in_settings_overview = 2131362341;
        public static int slide_in_web_view = 2131362342;
        public static int to_episode_details = 2131362416;
        public static int user_profile_icon = 2131362512;
        public static int user_profile_login_button = 2131362513;
        public static int user_profile_login_section = 2131362514;
        public static int user_profile_settings_heading = 2131362515;
        public static int user_profile_settings_section = 2131362516;
        public static int user_profile_subscription_heading = 2131362517;
        public static int web_view = 2131362529;
        public static int web_view_container = 2131362530;
        public static int web_view_swipe_refresh = 2131362531;
    }

    public static final class integer {
        public static int fade_transition_duration = 2131427340;
        public static int slide_transition_duration = 2131427402;
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int bottomsheet_podcast_player = 2131558429;
        public static int fragment_news_overview = 2131558462;
        public static int fragment_settings_overview = 2131558463;
        public static int fragment_web_view = 2131558464;
        public static int list_item_article = 2131558467;
        public static int section_notification_settings = 2131558542;
        public static int section_user_profile_settings = 2131558543;
        public static int ui_media_player_expanded = 2131558568;
        public static int ui_media_player_mini = 2131558569;

    }

    public static final class menu {
        public static int navigation_bottom_bar = 2131689472;
        public static int navigation_toolbar = 2131689473;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
    }

    public static final class navigation {
        public static int main_activity_nav_graph = 2131820544;
    }

    public static final class plurals {
        public static int hours_since_published = 2131886082;
        public static int podcast_bonus_episodes = 2131886084;
        public static int podcast_episodes = 2131886085;
        public static int podcast_seasons = 2131886086;
        public static int podcast_trailers = 2131886087;
    }

    public static final class string {
        public static int app_name = 2132017180;
        public static int article_description = 2132017182;
        public static int article_web_view_title = 2132017183;
        public static int breaking_news_title = 2132017190;
        public static int cmp_consent_heading = 2132017205;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017206;
        public static int default_topbar_title = 2132017229;
        public static int default_web_client_id = 2132017230;
        public static int dialog_action_cancel = 2132017232;
        public static int eb_plus_content = 2132017235;
        public static int eb_plus_content_new = 2132017236;
        public static int error_no_podcast_description = 2132017256;
        public static int error_no_podcast_title = 2132017257;
        public static int error_parsing_date = 2132017258;
        public static int error_unknown_action_generic = 2132017259;
        public static int error_unknown_sync_generic = 2132017260;
        public static int extra_bladet = 2132017316;
        public static int firebase_database_url = 2132017323;
        public static int gcm_defaultSenderId = 2132017324;
        public static int generic_ok = 2132017326;
        public static int google_api_key = 2132017327;
        public static int google_app_id = 2132017328;
        public static int google_crash_reporting_api_key = 2132017329;
        public static int google_storage_bucket = 2132017330;
        public static int login_generic_error_description = 2132017336;
        public static int login_generic_error_title = 2132017337;
        public static int logout_generic_error_description = 2132017338;
        public static int logout_generic_error_title = 2132017339;
        public static int navigation_bar_description = 2132017505;
        public static int no_available_network_description_news = 2132017507;
        public static int no_available_network_error_cant_perform_action = 2132017508;
        public static int no_available_network_title = 2132017509;
        public static int notification_settings_title = 2132017511;
        public static int open_cmp_dialog = 2132017512;
        public static int page_loading = 2132017513;
        public static int pause_podcast = 2132017519;
        public static int play_podcast = 2132017520;
        public static int plus_icon_description = 2132017521;
        public static int plus_subscription_heading = 2132017522;
        public static int podcast_download_episode_description = 2132017523;
        public static int podcast_episode_bonus = 2132017524;
        public static int podcast_episode_complete_marker = 2132017525;
        public static int podcast_episode_details = 2132017526;
        public static int podcast_episode_number = 2132017527;
        public static int podcast_episode_published_at = 2132017528;
        public static int podcast_episode_releases = 2132017529;
        public static int podcast_episode_trailer = 2132017530;
        public static int podcast_gradient_description = 2132017531;
        public static int podcast_image_description = 2132017532;
        public static int podcast_name_season_and_episode_number = 2132017533;
        public static int podcast_overview_all_podcasts = 2132017534;
        public static int podcast_overview_continue_listening = 2132017535;
        public static int podcast_overview_explore = 2132017536;
        public static int podcast_overview_highlighted = 2132017537;
        public static int podcast_overview_latest = 2132017538;
        public static int podcast_overview_title = 2132017539;
        public static int podcast_player = 2132017540;
        public static int podcast_player_animation_description = 2132017541;
        public static int podcast_player_close_description = 2132017542;
        public static int podcast_player_forward_description = 2132017543;
        public static int podcast_player_play_pause_description = 2132017544;
        public static int podcast_player_progress_bar = 2132017545;
        public static int podcast_player_rewind_description = 2132017546;
        public static int podcast_season_and_episode_number = 2132017547;
        public static int podcast_series_one_season_header = 2132017548;
        public static int podcast_series_season_header = 2132017549;
        public static int project_id = 2132017550;
        public static int push_modal_description = 2132017551;
        public static int push_modal_title = 2132017552;
        public static int push_warning_continue_button = 2132017553;
        public static int read_less = 2132017556;
        public static int read_more = 2132017557;
        public static int settings_overview_title = 2132017563;
        public static int update_failure = 2132017575;
        public static int user_not_logged_in = 2132017576;
        public static int user_profile_heading = 2132017577;
        public static int user_profile_icon_description = 2132017578;
        public static int user_profile_login_button = 2132017579;
        public static int user_profile_logout_button = 2132017580;
    }

    public static final class style {
        public static int Base_Theme_App = 2132082763;
        public static int TextAppearance_News_Body = 2132083260;
        public static int TextAppearance_News_Headline = 2132083261;
        public static int TextAppearance_Podcast_Body = 2132083262;
        public static int TextAppearance_Podcast_Heading = 2132083263;
        public static int TextAppearance_Podcast_MetaData = 2132083264;
        public static int TextAppearance_Podcast_Subtitle = 2132083265;
        public static int TextAppearance_Settings_Body = 2132083266;
        public static int TextAppearance_Settings_LoginButton = 2132083268;
        public static int TextAppearance_Settings_Login_Text = 2132083267;
        public static int TextAppearance_Settings_Title = 2132083269;
        public static int TextAppearance_Toolbar_Title = 2132083270;
        public static int ThemeOverlay_News_Dialog_Alert = 2132083501;
        public static int ThemeOverlay_News_ScrollView = 2132083502;
        public static int ThemeOverlay_News_Toolbar = 2132083503;
        public static int ThemeOverlay_Settings_Switch = 2132083504;
        public static int Theme_News = 2132083380;
        public static int Theme_News_SplashScreen = 2132083381;
        public static int Theme_Podcast = 2132083382;
        public static int Theme_Settings = 2132083383;
        public static int Widget_News_Button = 2132083890;
        public static int Widget_News_ProgressBar = 2132083891;
        public static int Widget_News_Toolbar = 2132083892;
        public static int Widget_Podcast_CardView = 2132083893;
        public static int Widget_Podcast_IconButton = 2132083894;
        public static int Widget_Podcast_Image = 2132083895;
        public static int Widget_Podcast_Image_Corner_Big = 2132083896;
        public static int Widget_Podcast_Image_Corner_Small = 2132083897;
        public static int Widget_Podcast_TabLayout = 2132083898;
        public static int Widget_Podcast_TextView_Body = 2132083899;
        public static int Widget_Settings_CardView = 2132083900;
        public static int Widget_Settings_Divider = 2132083901;
        public static int Widget_Settings_Switch = 2132083902;
        public static int Widget_Settings_TextInputLayout = 2132083903;
    }

    public static final class xml {
        public static int data_extraction_rules = 2132213760;
        public static int remote_config_defaults = 2132213762;
    }
}
