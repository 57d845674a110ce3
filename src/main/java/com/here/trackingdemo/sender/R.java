package com.here.trackingdemo.sender;

public final class R {
    private R() {
    }

    public static final class array {
        public static int settings_positioning_timeout_entries = 2130903041;
        public static int settings_positioning_timeout_values = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099695;
        public static int colorBackgroundDarkSwitch = 2131099696;
        public static int colorBlackTransparent = 2131099697;
        public static int colorButtonAccentPressed = 2131099698;
        public static int colorButtonDarkBackground = 2131099699;
        public static int colorButtonDarkPressed = 2131099700;
        public static int colorButtonDarkText = 2131099701;
        public static int colorButtonPressed = 2131099702;
        public static int colorDarkGrey = 2131099703;
        public static int colorDivider = 2131099704;
        public static int colorOrDivider = 2131099705;
        public static int colorPrimary = 2131099706;
        public static int colorPrimaryDark = 2131099707;
        public static int colorTextDarkSwitch = 2131099708;
        public static int colorTextEditHint = 2131099709;
        public static int colorTextGray = 2131099710;
        public static int colorTextWhite = 2131099711;
        public static int colorTosBackground = 2131099712;
        public static int textDisabled = 2131099798;
        public static int textInverse = 2131099799;
        public static int textLight = 2131099800;
        public static int textLightDisabled = 2131099801;
        public static int textSettingsDisabled = 2131099802;

        private color() {
        }
    }

    public static final class dimen {
        public static int eight_and_three_quarters_grid_unit = 2131165321;
        public static int eight_grid_unit = 2131165322;
        public static int five_and_three_eights_grid_unit = 2131165326;
        public static int five_and_three_quarters_grid_unit = 2131165327;
        public static int five_grid_unit = 2131165328;
        public static int four_grid_unit = 2131165329;
        public static int half_grid_unit = 2131165330;
        public static int nine_grid_unit = 2131165389;
        public static int one_and_half_grid_unit = 2131165405;
        public static int one_and_half_text_unit = 2131165406;
        public static int one_and_quarter_grid_unit = 2131165407;
        public static int one_and_quarter_text_unit = 2131165408;
        public static int one_and_seven_eights_grid_unit = 2131165409;
        public static int one_and_seven_eights_text_unit = 2131165410;
        public static int one_and_three_quarter_grid_unit = 2131165411;
        public static int one_and_three_quarters_text_unit = 2131165412;
        public static int one_eight_grid_unit = 2131165413;
        public static int one_fourth_grid_unit = 2131165414;
        public static int one_grid_unit = 2131165415;
        public static int seven_and_half_grid_unit = 2131165422;
        public static int seven_eights_grid_unit = 2131165423;
        public static int seven_grid_unit = 2131165424;
        public static int six_and_half_grid_unit = 2131165425;
        public static int six_grid_unit = 2131165426;
        public static int sixteen_and_half_grid_unit = 2131165427;
        public static int thirty_grid_unit = 2131165432;
        public static int three_eights_grid_unit = 2131165433;
        public static int three_grid_unit = 2131165434;
        public static int three_quarter_grid_unit = 2131165435;
        public static int three_text_units = 2131165436;
        public static int twelve_grid_unit = 2131165445;
        public static int twenty_five_grid_unit = 2131165446;
        public static int two_and_half_grid_unit = 2131165447;
        public static int two_and_half_text_units = 2131165448;
        public static int two_and_one_quarter_text_unit = 2131165449;
        public static int two_and_seven_eights_text_units = 2131165450;
        public static int two_grid_unit = 2131165451;
        public static int two_text_unit = 2131165452;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int about_item_selector = 2131230805;
        public static int button_accent_background_selector = 2131230816;
        public static int button_accent_outline_selector = 2131230817;
        public static int button_accent_textcolor_selector = 2131230818;
        public static int button_dark_selector = 2131230819;
        public static int edittext_color_selector = 2131230826;
        public static int here_logo = 2131230827;
        public static int ic_clear_white = 2131230835;
        public static int ic_notification = 2131230839;
        public static int ic_qr_code = 2131230840;
        public static int qr_frame = 2131230858;
        public static int rounded_corners = 2131230859;
        public static int txt_button_dialog_selector = 2131230863;
        public static int txt_settings_main_selector = 2131230864;
        public static int txt_settings_summary_selector = 2131230865;

        private drawable() {
        }
    }

    public static final class id {
        public static int about = 2131296262;
        public static int about_activity_layout = 2131296263;
        public static int action_setup_done = 2131296314;
        public static int app_name = 2131296322;
        public static int barcode_reader = 2131296325;
        public static int buttonsView = 2131296330;
        public static int camera_frame_view = 2131296331;
        public static int company_logo = 2131296343;
        public static int copyright_text = 2131296348;
        public static int debug_settings = 2131296351;
        public static int debug_settings_container = 2131296352;
        public static int device_id = 2131296360;
        public static int device_id_view = 2131296361;
        public static int divider_view = 2131296364;
        public static int enter_credentials_layout = 2131296371;
        public static int enter_device_id = 2131296372;
        public static int enter_device_secret = 2131296373;
        public static int enter_id_manually_button = 2131296374;
        public static int fl_container = 2131296385;
        public static int fragment_container = 2131296387;
        public static int go_to_settings = 2131296390;
        public static int instruction_activity_layout = 2131296401;
        public static int instruction_text = 2131296402;
        public static int leave = 2131296407;
        public static int open_source_notices = 2131296430;
        public static int open_source_notices_layout = 2131296431;
        public static int privacy = 2131296437;
        public static int privacy_supplement = 2131296438;
        public static int progress_bar = 2131296439;
        public static int provision_activity_layout = 2131296442;
        public static int qr_frame_layout = 2131296443;
        public static int qrcode = 2131296444;
        public static int qrcode_text = 2131296445;
        public static int scan_button = 2131296455;
        public static int scan_text_view = 2131296456;
        public static int service_switch = 2131296477;
        public static int service_switch_label = 2131296478;
        public static int service_terms = 2131296479;
        public static int snackbar_action = 2131296485;
        public static int snackbar_container = 2131296486;
        public static int snackbar_text = 2131296487;
        public static int statusBarBackground = 2131296498;
        public static int switchWidget = 2131296503;
        public static int thing_id = 2131296527;
        public static int thing_id_container = 2131296528;
        public static int thing_id_title = 2131296529;
        public static int thing_location_updates = 2131296530;
        public static int thing_location_updates_container = 2131296531;
        public static int thing_location_updates_title = 2131296532;
        public static int thing_name = 2131296533;
        public static int thing_name_container = 2131296534;
        public static int thing_name_title = 2131296535;
        public static int title = 2131296537;
        public static int toolbar = 2131296540;
        public static int tos_additional_info = 2131296543;
        public static int tos_next_button = 2131296544;
        public static int tos_next_button_container = 2131296545;
        public static int tos_service_info = 2131296546;
        public static int tos_service_link_info = 2131296547;
        public static int tos_title = 2131296548;
        public static int view_finder = 2131296560;
        public static int webview = 2131296568;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131492892;
        public static int activity_debug_settings = 2131492893;
        public static int activity_enter_credentials = 2131492894;
        public static int activity_instruction = 2131492895;
        public static int activity_main = 2131492896;
        public static int activity_open_source_notices = 2131492897;
        public static int activity_provision = 2131492898;
        public static int activity_terms_of_service = 2131492899;
        public static int dialog_time_not_synced = 2131492915;
        public static int fragment_claimed = 2131492917;
        public static int fragment_unclaimed = 2131492918;
        public static int list_item_settings = 2131492921;
        public static int preference_divider = 2131492943;
        public static int preference_item = 2131492948;
        public static int preference_item_category = 2131492949;
        public static int preference_item_switch = 2131492950;
        public static int snackbar_layout = 2131492962;
        public static int status_bar_background = 2131492963;
        public static int toolbar = 2131492965;

        private layout() {
        }
    }

    public static final class menu {
        public static int enter_credentials = 2131558400;
        public static int overflow_menu = 2131558401;
        public static int overflow_menu_debug = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_background = 2131623936;
        public static int ic_foreground = 2131623937;
        public static int ic_launcher = 2131623938;
        public static int ic_launcher_foreground = 2131623939;
        public static int ic_launcher_round = 2131623940;

        private mipmap() {
        }
    }

    public static final class string {
        public static int about_app_name_and_version = 2131755035;
        public static int about_copyright = 2131755036;
        public static int about_open_source_notices = 2131755037;
        public static int app_name = 2131755042;
        public static int button_action_close_app = 2131755045;
        public static int button_action_settings = 2131755046;
        public static int control_thing_update_reported_state = 2131755057;
        public static int data_collection_gps = 2131755059;
        public static int data_collection_gps_provider_disabled = 2131755060;
        public static int data_collection_gps_provider_enabled = 2131755061;
        public static int data_collection_nothing_to_send = 2131755062;
        public static int data_collection_wifi_no_results = 2131755063;
        public static int data_collection_wifi_with_results = 2131755064;
        public static int default_summary_off = 2131755067;
        public static int default_summary_on = 2131755068;
        public static int default_version_expired_error = 2131755075;
        public static int instruction_screen_body_text = 2131755082;
        public static int instruction_screen_enter_manually = 2131755083;
        public static int instruction_screen_header = 2131755084;
        public static int instruction_screen_scan_qr_code = 2131755085;
        public static int instruction_screen_trust_warning = 2131755086;
        public static int kpi_message_phone_restarted = 2131755103;
        public static int kpi_message_restore_from_background_finish = 2131755104;
        public static int kpi_message_restore_from_background_start = 2131755105;
        public static int kpi_message_send_location_finish_cancel = 2131755106;
        public static int kpi_message_send_location_finish_error = 2131755107;
        public static int kpi_message_send_location_finish_failure = 2131755108;
        public static int kpi_message_send_location_finish_success = 2131755109;
        public static int kpi_message_send_location_start = 2131755110;
        public static int landing_force_update_message = 2131755131;
        public static int notification_send_telemetry_error = 2131755136;
        public static int notification_send_telemetry_every_days = 2131755137;
        public static int notification_send_telemetry_every_hours = 2131755138;
        public static int notification_send_telemetry_every_minutes = 2131755139;
        public static int notification_send_telemetry_every_seconds = 2131755140;
        public static int notification_send_telemetry_failed = 2131755141;
        public static int notification_send_telemetry_successful = 2131755142;
        public static int notification_send_telemetry_waiting_for_claiming = 2131755143;
        public static int notification_thing_is_not_registered = 2131755144;
        public static int notification_thing_is_registered = 2131755145;
        public static int oss_notices_path = 2131755146;
        public static int permission_dialog_btn_settings = 2131755152;
        public static int permission_dialog_camera_message = 2131755153;
        public static int permission_dialog_default_message = 2131755154;
        public static int permission_dialog_default_message_31 = 2131755155;
        public static int permission_dialog_default_title = 2131755156;
        public static int permission_send_gps_locations_denied = 2131755157;
        public static int permission_snackbar_request = 2131755158;
        public static int permission_toast_missing_permission = 2131755159;
        public static int privacy_link = 2131755167;
        public static int privacy_supplement_link = 2131755168;
        public static int provision_automatic = 2131755169;
        public static int provision_automatic_error = 2131755170;
        public static int provision_error = 2131755171;
        public static int provision_error_internet = 2131755172;
        public static int provision_instruction_scan_qr_code = 2131755173;
        public static int provision_things_credentials_not_found = 2131755174;
        public static int provision_things_credentials_reset = 2131755175;
        public static int service_terms_link = 2131755178;
        public static int settings_alert_button_go_to_settings = 2131755179;
        public static int settings_alert_button_ignore = 2131755180;
        public static int settings_alert_message = 2131755181;
        public static int settings_alert_title = 2131755182;
        public static int settings_application_environment_key = 2131755183;
        public static int settings_application_environment_value_default = 2131755185;
        public static int settings_ble_timeout_in_seconds_default_value = 2131755189;
        public static int settings_ble_timeout_in_seconds_key = 2131755190;
        public static int settings_category_positioning_key = 2131755191;
        public static int settings_check_interval_default_value = 2131755192;
        public static int settings_check_interval_key = 2131755193;
        public static int settings_default_id = 2131755194;
        public static int settings_default_name = 2131755195;
        public static int settings_enable_sending_data_key = 2131755196;
        public static int settings_enable_sending_data_title = 2131755197;
        public static int settings_gps_timeout_in_seconds_default_value = 2131755198;
        public static int settings_gps_timeout_in_seconds_key = 2131755199;
        public static int settings_key_caching_delete_file = 2131755200;
        public static int settings_key_caching_enable_file = 2131755201;
        public static int settings_key_caching_settings = 2131755202;
        public static int settings_key_delete_logs_file = 2131755203;
        public static int settings_key_enable_file_logging = 2131755204;
        public static int settings_key_enable_service = 2131755205;
        public static int settings_key_kpi_delete_file = 2131755206;
        public static int settings_key_kpi_enable_file = 2131755207;
        public static int settings_key_kpi_settings = 2131755208;
        public static int settings_key_logging_settings = 2131755209;
        public static int settings_key_positioning_data = 2131755210;
        public static int settings_key_positioning_data_methods = 2131755211;
        public static int settings_key_service_configuration = 2131755212;
        public static int settings_key_show_notifications = 2131755213;
        public static int settings_key_thing_aliases_name = 2131755214;
        public static int settings_key_thing_icon = 2131755215;
        public static int settings_key_thing_name = 2131755216;
        public static int settings_key_thing_qrcode = 2131755217;
        public static int settings_location_update_distance_summary = 2131755218;
        public static int settings_location_update_summary = 2131755219;
        public static int settings_message_file_delete_error = 2131755220;
        public static int settings_message_file_delete_success = 2131755221;
        public static int settings_message_no_file_to_delete = 2131755222;
        public static int settings_positioning_timeout_10_seconds = 2131755223;
        public static int settings_positioning_timeout_10_seconds_value = 2131755224;
        public static int settings_positioning_timeout_15_seconds = 2131755225;
        public static int settings_positioning_timeout_15_seconds_value = 2131755226;
        public static int settings_positioning_timeout_20_seconds = 2131755227;
        public static int settings_positioning_timeout_20_seconds_value = 2131755228;
        public static int settings_positioning_timeout_30_seconds = 2131755229;
        public static int settings_positioning_timeout_30_seconds_value = 2131755230;
        public static int settings_positioning_timeout_5_seconds = 2131755231;
        public static int settings_positioning_timeout_5_seconds_value = 2131755232;
        public static int settings_request_consider_distance_key = 2131755233;
        public static int settings_request_distance_default_value = 2131755234;
        public static int settings_request_distance_key = 2131755235;
        public static int settings_request_interval_default_value = 2131755236;
        public static int settings_request_interval_key = 2131755237;
        public static int settings_request_interval_title = 2131755238;
        public static int settings_summary_no_file_available = 2131755239;
        public static int settings_thing_id_copied_to_clipboard = 2131755240;
        public static int settings_title_app_hint = 2131755242;
        public static int settings_title_ble_timeout = 2131755243;
        public static int settings_title_caching = 2131755244;
        public static int settings_title_caching_delete_file = 2131755245;
        public static int settings_title_caching_enable_file = 2131755246;
        public static int settings_title_debug_settings = 2131755247;
        public static int settings_title_gps_timeout = 2131755250;
        public static int settings_title_positioning_timeouts = 2131755255;
        public static int settings_title_qr_code = 2131755256;
        public static int settings_title_show_notifications = 2131755257;
        public static int settings_title_thing_id = 2131755258;
        public static int settings_title_thing_id_qr_alternative = 2131755259;
        public static int settings_title_thing_name = 2131755260;
        public static int settings_title_wifi_timeout = 2131755261;
        public static int settings_wifi_timeout_in_seconds_default_value = 2131755262;
        public static int settings_wifi_timeout_in_seconds_key = 2131755263;
        public static int setup_manual_device_id = 2131755264;
        public static int setup_manual_device_secret = 2131755265;
        public static int setup_manual_done = 2131755266;
        public static int setup_manual_error_message = 2131755267;
        public static int setup_manual_error_message_no_internet = 2131755268;
        public static int setup_manual_paste = 2131755269;
        public static int setup_manual_paste_instruction = 2131755270;
        public static int setup_manual_title = 2131755271;
        public static int terms_and_conditions_clickable_learn_more_about_privacy = 2131755274;
        public static int terms_and_conditions_clickable_privacy = 2131755275;
        public static int terms_and_conditions_clickable_terms = 2131755276;
        public static int terms_and_conditions_terms = 2131755277;
        public static int time_issue_dialog_message = 2131755278;
        public static int time_issue_dialog_title = 2131755279;
        public static int token_refresh_failed_generic = 2131755281;
        public static int token_refresh_failed_not_claimed = 2131755285;
        public static int tos_additional_info = 2131755286;
        public static int tos_button_action_next = 2131755287;
        public static int tos_service_info = 2131755288;
        public static int tos_service_terms = 2131755289;
        public static int tos_title = 2131755290;
        public static int unclaimed_screen_title = 2131755291;
        public static int url_here_tracker = 2131755292;
        public static int warning_dialog_confirm_button = 2131755295;
        public static int warning_dialog_message = 2131755296;
        public static int was_service_running_before_permission_changed = 2131755297;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820550;
        public static int AppTheme_Dialog = 2131820551;
        public static int AppTheme_NoActionBar = 2131820552;
        public static int AppTheme_NoActionBar_Fullscreen = 2131820553;
        public static int ButtonDarkStyle = 2131820743;
        public static int EditableLabelTextStyle = 2131820747;
        public static int EditableTextStyle = 2131820748;
        public static int InstructionText = 2131820749;
        public static int SettingsDarkSwitchTextStyle = 2131820812;
        public static int SettingsListItemContainerStyle = 2131820813;
        public static int SettingsListMainTextStyle = 2131820814;
        public static int SettingsListSummaryTextStyle = 2131820815;
        public static int SettingsPreferencesListItemContainerStyle = 2131820816;
        public static int TextViewAboutItem = 2131820901;
        public static int ToolbarPrimaryStyle = 2131820972;

        private style() {
        }
    }

    public static final class xml {
        public static int settings_debug = 2131951616;
        public static int settings_debug_caching = 2131951617;
        public static int settings_debug_kpi = 2131951618;
        public static int settings_debug_logging = 2131951619;
        public static int settings_debug_positioning = 2131951620;

        private xml() {
        }
    }
}
