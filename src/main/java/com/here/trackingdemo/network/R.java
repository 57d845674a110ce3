package com.here.trackingdemo.network;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int settings_application_environment_array = 2130903040;
    }

    public static final class string {
        private string() {}

        public static int about_app_name_and_version = 2131755035;
        public static int about_open_source_notices = 2131755037;
        public static int about_privacy = 2131755038;
        public static int about_privacy_supplement = 2131755039;
        public static int about_service_terms = 2131755040;
        public static int app_name = 2131755042;
        public static int claiming_label_or = 2131755056;
        public static int default_distance_suffix_kilometers = 2131755065;
        public static int default_distance_suffix_meters = 2131755066;
        public static int default_summary_off = 2131755067;
        public static int default_summary_on = 2131755068;
        public static int default_time_suffix_day = 2131755069;
        public static int default_time_suffix_days = 2131755070;
        public static int default_time_suffix_hours = 2131755071;
        public static int default_time_suffix_hours_full = 2131755072;
        public static int default_time_suffix_minutes = 2131755073;
        public static int default_time_suffix_seconds = 2131755074;
        public static int default_version_expired_error = 2131755075;
        public static int developer_terms_link = 2131755076;
        public static int kpi_key_network_received = 2131755087;
        public static int kpi_key_network_sent = 2131755088;
        public static int kpi_message_app_launch_cold_start = 2131755089;
        public static int kpi_message_app_launch_finish = 2131755090;
        public static int kpi_message_app_launch_warm_start = 2131755091;
        public static int kpi_message_battery_info = 2131755092;
        public static int kpi_message_battery_info_charging = 2131755093;
        public static int kpi_message_battery_info_charging_unknown = 2131755094;
        public static int kpi_message_battery_info_level = 2131755095;
        public static int kpi_message_battery_info_level_unknown = 2131755096;
        public static int kpi_message_battery_info_not_charging = 2131755097;
        public static int kpi_message_battery_info_temperature = 2131755098;
        public static int kpi_message_battery_info_temperature_unknown = 2131755099;
        public static int kpi_message_cpu_usage = 2131755100;
        public static int kpi_message_memory_usage = 2131755101;
        public static int kpi_message_network_traffic = 2131755102;
        public static int kpi_message_warning = 2131755111;
        public static int kpi_message_warning_negative_received_network_data = 2131755112;
        public static int kpi_message_warning_negative_sent_network_data = 2131755113;
        public static int kpi_message_warning_no_cpu_info_for_process_from_shell = 2131755114;
        public static int kpi_message_warning_no_cpu_info_from_shell = 2131755115;
        public static int kpi_tag_battery_info = 2131755116;
        public static int kpi_tag_cold_app_launch = 2131755117;
        public static int kpi_tag_cpu_usage = 2131755118;
        public static int kpi_tag_fetch_last_known_location = 2131755119;
        public static int kpi_tag_fetch_things = 2131755120;
        public static int kpi_tag_fetch_trace = 2131755121;
        public static int kpi_tag_geofence_transitions = 2131755122;
        public static int kpi_tag_memory_usage = 2131755123;
        public static int kpi_tag_network_traffic = 2131755124;
        public static int kpi_tag_phone_restart = 2131755125;
        public static int kpi_tag_restore_from_background = 2131755126;
        public static int kpi_tag_save_geofence = 2131755127;
        public static int kpi_tag_send_location = 2131755128;
        public static int kpi_tag_warm_app_launch = 2131755129;
        public static int kpi_tag_warning = 2131755130;
        public static int landing_force_update_message = 2131755131;
        public static int logging_file_information = 2131755132;
        public static int max_supported_screen_ratio = 2131755133;
        public static int oss_notices_path = 2131755146;
        public static int permissions_rationale_confirm = 2131755160;
        public static int permissions_rationale_title = 2131755161;
        public static int positioning_data_ble = 2131755162;
        public static int positioning_data_cell = 2131755163;
        public static int positioning_data_gps = 2131755164;
        public static int positioning_data_label = 2131755165;
        public static int positioning_data_wifi = 2131755166;
        public static int privacy_link = 2131755167;
        public static int privacy_supplement_link = 2131755168;
        public static int safety_link = 2131755176;
        public static int service_terms_link = 2131755178;
        public static int settings_application_environment_key = 2131755183;
        public static int settings_application_environment_title = 2131755184;
        public static int settings_application_environment_value_default = 2131755185;
        public static int settings_application_environment_value_development = 2131755186;
        public static int settings_application_environment_value_production = 2131755187;
        public static int settings_application_environment_value_staging = 2131755188;
        public static int settings_message_file_delete_error = 2131755220;
        public static int settings_message_file_delete_success = 2131755221;
        public static int settings_message_no_file_to_delete = 2131755222;
        public static int settings_summary_no_file_available = 2131755239;
        public static int settings_title_about = 2131755241;
        public static int settings_title_delete_logs_file = 2131755248;
        public static int settings_title_enable_logging_to_file = 2131755249;
        public static int settings_title_kpi = 2131755251;
        public static int settings_title_kpi_delete_file = 2131755252;
        public static int settings_title_kpi_enable_file = 2131755253;
        public static int settings_title_logging_settings = 2131755254;
        public static int terms_and_conditions_clickable_learn_more_about_privacy = 2131755274;
        public static int terms_and_conditions_clickable_privacy = 2131755275;
        public static int terms_and_conditions_clickable_terms = 2131755276;
        public static int terms_and_conditions_terms = 2131755277;
        public static int token_refresh_failed_bad_credentials = 2131755280;
        public static int token_refresh_failed_generic = 2131755281;
        public static int token_refresh_failed_internal_error = 2131755282;
        public static int token_refresh_failed_invalid_signature = 2131755283;
        public static int token_refresh_failed_invalid_thing_token = 2131755284;
        public static int token_refresh_failed_not_claimed = 2131755285;
        public static int tos_button_action_next = 2131755287;
    }
}
