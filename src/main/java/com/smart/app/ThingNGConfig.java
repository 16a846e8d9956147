/*
 * Holds the app's build-time settings as public static final fields: feature flags, numeric
 * identifiers, and strings, several of which carry JSON text or comma-separated lists. No methods
 * are declared, so other code reads the fields directly. Every field is a boolean, int or String
 * initialised from a literal, which makes each a compile-time constant. javac copies such a value
 * into each class that reads it, so a changed value reaches callers only when they are recompiled.
 */
package com.smart.app;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation tells code shrinkers to retain this class and its members under
 * their names, so lookups by name still find them after shrinking.
 */
@Keep
public final class ThingNGConfig {
    public static final boolean bundle = false;
    public static final String version = "1.7.0";
    /**
     * One string whose entries are separated by commas, each entry being colon-separated pairs of
     * hex digits; readers must split on commas themselves to get the entries, and the text is kept
     * exactly as written, including case.
     */
    public static final String android_package_signs = "FF:66:48:CA:08:31:E2:8E:DB:21:ED:C2:3E:09:46:AD:20:FE:6A:27:EB:BD:E4:52:E2:73:F7:FC:B6:77:FE:17,61:5F:0A:FB:EA:D9:84:06:CE:9B:D0:CB:B1:3A:F1:43:05:A6:09:F4:FA:60:6F:30:84:A8:33:24:8C:B6:8C:07,65:7D:22:6A:02:B3:6A:E8:5F:69:2D:EB:0D:96:B3:17:5C:5D:21:CA:FE:70:66:F4:FC:D4:81:28:74:E4:9C:60,65:7D:22:6A:02:B3:6A:E8:5F:69:2D:EB:0D:96:B3:17:5C:5D:21:CA:FE:70:66:F4:FC:D4:81:28:74:E4:9C:60,9E:3D:ED:CA:97:BF:74:D1:43:8A:D0:64:E0:16:4E:A9:45:41:D7:2A:41:17:EE:E7:B9:C7:74:7B:CB:9E:CD:63";
    /**
     * alias_debug and alias hold identical text, so debug and release readers get the same value
     * until one of the two literals is edited.
     */
    public static final String alias_debug = "apartment.vendor.example";
    public static final String alias = "apartment.vendor.example";
    public static final boolean forceHttps = false;
    public static final int appType = 7;
    public static final int appId = 44962;
    public static final String storepass_debug = "STOREPASS_PLACEHOLDER";
    public static final String appEncryptKeyDebugV2 = "";
    public static final String appEncryptSecretDebugV2 = "";
    public static final String appEncryptImageDebugV2 = "";
    public static final String appEncryptKeyProdV2 = "";
    public static final String appEncryptSecretProdV2 = "";
    public static final String appEncryptImageProdV2 = "";
    public static final String appEncryptKeyCvProdV2 = "";
    public static final String appEncryptSecretCvProdV2 = "";
    public static final String appEncryptImageCvProdV2 = "";
    public static final int packageId = 5706016;
    public static final String region = "China";
    public static final String base_version = "odm/v1.5.9";
    /**
     * buildEnv and platform are Strings, so readers compare them by content with equals rather
     * than as flags.
     */
    public static final String buildEnv = "prod";
    public static final String platform = "android";
    public static final boolean is_root_exit_app = false;
    public static final boolean is_scene_support = true;
    public static final boolean use_ssl_pinning = true;
    public static final boolean need_open_source = true;
    public static final boolean is_camera_support = true;
    public static final boolean is_need_ble_support = true;
    public static final boolean is_need_music_light_support = true;
    public static final boolean is_privacy_settings_disable = true;
    public static final boolean is_privacy_settings_launch_show = false;
    public static final boolean is_ez_support = true;
    public static final boolean is_geofence_support = false;
    public static final boolean is_scan_support = true;
    public static final boolean is_body_detection_support = false;
    public static final boolean is_tutk_support = false;
    public static final boolean is_device_category_support = true;
    public static final boolean is_need_blemesh_support = true;
    public static final boolean is_gesture_support = true;
    public static final boolean is_config_activator_ez = true;
    /**
     * Unlike the boolean flags around it, this is a primitive int, so it can never be null; a
     * reader always gets a number, and 0 or 1 here is a real value rather than an unset one.
     */
    public static final int managementWay = 1;
    public static final boolean is_mall_support = false;
    public static final boolean is_3d_touch_support = false;
    public static final boolean is_siri_support = false;
    public static final boolean is_shortcut_scene_support = false;
    public static final boolean is_speech_support = false;
    public static final boolean is_cloud_storage_support = false;
    public static final boolean is_huawei_pkg = false;
    public static final boolean is_support_storage = false;
    public static final boolean is_support_widget = false;
    public static final boolean is_support_service = true;
    public static final boolean is_support_home_manager = true;
    public static final boolean is_google_home_support = false;
    public static final boolean is_google_fit_support = false;
    public static final boolean is_app_background_toast = false;
    public static final boolean is_echo_support = false;
    public static final boolean is_alexa_flip_support = false;
    public static final boolean is_taste_support = false;
    public static final boolean is_xiaowei_support = false;
    public static final boolean is_tmail_support = false;
    public static final boolean is_rokid_support = false;
    public static final boolean is_dueros_support = false;
    public static final boolean is_dingdong_support = false;
    /**
     * package_mode, login_flow and use_third_login are ints set to 0; because they are
     * compile-time constants, a branch that compares them to another number can be dropped by the
     * compiler in calling classes.
     */
    public static final int package_mode = 0;
    public static final int login_flow = 0;
    public static final int use_third_login = 0;
    public static final boolean is_order_list_support = false;
    public static final boolean is_service_agreement_open = true;
    public static final boolean is_privacy_policy_open = true;
    public static final boolean app_scan_device_function_close = false;
    public static final boolean is_about_menu_private_need = true;
    public static final int about_menu_get_from = 1;
    public static final boolean is_about_menu_faq_need = false;
    public static final int language_mode = 0;
    public static final String sppech_ifly_app_id = "";
    /**
     * 86,400,000 fits easily in an int, but arithmetic on it in int overflows quickly: multiplying
     * by 24 gives 2,073,600,000, which still fits, while multiplying by 25 gives 2,160,000,000,
     * above the int maximum of 2,147,483,647. Widen to long before multiplying.
     */
    public static final int expectedTime = 86400000;
    public static final String network_config_mode = "";
    /**
     * "{}" is the text of an empty JSON object, not an empty string, so a JSON parser returns an
     * object with no keys instead of failing; userRegionPrepar, userRegion and tabbar_rn_config
     * hold the same text.
     */
    public static final String userRegionDaily = "{}";
    public static final String userRegionPrepar = "{}";
    public static final boolean is_dashboard_enable = true;
    public static final String amapKey = "";
    public static final String userRegion = "{}";
    public static final boolean is_update_user_icon_enable = false;
    public static final boolean is_pair_device_edit_enable = false;
    public static final boolean home_adv_room_card_add_to_home = true;
    /**
     * hub_page_button_style, portrait_edit_mode and splashStyle hold digits as Strings, so readers
     * compare them with equals or parse them before any numeric use.
     */
    public static final String hub_page_button_style = "1";
    public static final String portrait_edit_mode = "2";
    public static final String tab_selected_color = "";
    public static final String speakerScheme = "";
    public static final String ICP_Record = "浙ICP备2024063847号-3A";
    public static final boolean open_diyHome = false;
    public static final String qqMusicAppID = "";
    public static final boolean securityOpen = true;
    public static final String packErrCode = "";
    /**
     * The backslash escapes exist only in source; at run time the value is a JSON object.
     * subBucketId is quoted as a JSON string, which keeps all 18 digits. As a JSON number,
     * 606429826869428319 would be above 2^53, about 9.007 × 10^15, so parsing it as a double would
     * lose precision. It still fits in a Java long.
     */
    public static final String languageBucket = "{\"subBucketId\":\"606429826869428319\",\"subVersion\":4}";
    public static final boolean is_splash_screen_support = false;
    /**
     * Despite the is_ prefix this field is a String, not a boolean; splitting "86,91" on the comma
     * yields the two entries "86" and "91".
     */
    public static final String is_mobile_register_support = "86,91";
    public static final boolean is_language_switch_used = false;
    public static final String app_scheme = "apartmentvendorexample";
    public static final boolean is_child_privacy_enable = true;
    public static final boolean is_privacy_withdraw_enable = true;
    public static final boolean is_show_person_info_export = true;
    public static final boolean is_show_search = false;
    public static final String mapbox_key = "";
    public static final String huawei_app_id = "";
    public static final String mi_app_id = "";
    public static final String meizu_app_id = "";
    public static final String oppo_app_id = "";
    public static final String vivo_app_id = "";
    public static final String vivo_app_key = "";
    public static final String honor_app_id = "";
    public static final String gcm_sender_id = "";
    public static final String xg_access_id = "";
    public static final String xg_app_id = "";
    public static final boolean is_ifttt_support = false;
    public static final String decryptionAlgorithm = "";
    public static final String mist_style = "";
    public static final boolean is_third_sdk_enable = true;
    public static final String google_flip_client_id = "";
    public static final String tiktokClientKey = "";
    public static final String tiktokClientSecret = "";
    public static final boolean isLinkBranchLanguage = true;
    public static final String tabbar_rn_config = "{}";
    public static final String push_factory = "umeng";
    public static final String google_maps_key = "";
    public static final String youzan_client_id = "";
    public static final String youzan_kdt_id = "";
    public static final boolean is_iwatch_support = false;
    public static final boolean is_mall_support_self = false;
    public static final String mall_link = "";
    public static final String mall_link_self = "";
    public static final String mall_order_link_self = "";
    /**
     * branch_language_id holds the same digits as subBucketId inside languageBucket, but the two
     * are separate literals, so editing one leaves the other unchanged.
     */
    public static final String branch_language_id = "606429826869428319";
    public static final String ap_mode_ssid = "SmartLife";
    public static final boolean is_ap_mode_support = true;
    public static final boolean user_privacy_prompt_enable = true;
    /**
     * A JSON object with five boolean keys, all true; a reader that looks up a key spelled
     * differently from these exact names finds nothing.
     */
    public static final String activator_auto_serach_capacity = "{\"searchTypeZigbee\":true,\"searchTypeEZ\":true,\"searchTypePegasus\":true,\"searchTypeBle\":true,\"searchTypeWired\":true}";
    /**
     * The digits are kept as text; Integer.parseInt would accept them, since 1,724,123,170 is
     * below 2,147,483,647.
     */
    public static final String build_commit_id = "1724123170";
    public static final String keypass_debug = "KEYPASS_PLACEHOLDER";
    public static final String splashStyle = "0";
    /**
     * A JSON object mapping the key "EU" to an array holding the single number 91, so readers get
     * an array even when it has only one element.
     */
    public static final String countryCodes = "{\"EU\":[91]}";
    public static final boolean saas_is_support_repair = false;
    public static final String saas_support_task_state = "";
}
