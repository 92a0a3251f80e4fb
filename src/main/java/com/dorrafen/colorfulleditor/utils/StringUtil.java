/*
 * Shared constants for store URLs, preference and extra keys, share text and ad timing values.
 * Only APP_CENTER_BASE_URL is final, and the rest are mutable static fields.
 */
package com.dorrafen.colorfulleditor.utils;

public class StringUtil {

    public static String PLAY_STORE_MORE_APPS_URL = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID&hl=en_IN";
    public static String CROPPED_IMAGE_PATH = "Cropped_image_path";
    public static int ADS_DISPLAY_TIME = 20;
    public static int ADS_RELOAD_TIME = 10000;
    public static String SHARE_TEXT = "Download Color Highlight: Black and White Photo Editor";
    public static final String APP_CENTER_BASE_URL = "https://app-center.example/api/v1/";
    public static String PLAY_STORE_BASE_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * Preference key under which AccountProvider stores the full-screen ad display time.
     */
    public static String FULLSCREEN_AD_DISPAY_TIME = "full_screen_dislay_time";
    public static String CURRENT_IMAGE_POSITION = "current_image_position";
    public static String SAVED_IMAGES = "saved_images";
}
