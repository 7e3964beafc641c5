/*
 * Holds analytics event names as string constants, plus static methods that send one event with a
 * parameter Bundle to both the Facebook App Events logger and Firebase Analytics. Most senders
 * read the user id and role from PersonalProfileUtils and send only when Utils.isNextStepEvent
 * accepts that id and the context; otherwise they write an error-level log line. Every Bundle
 * built here carries a "device" label from getDeviceName and a "date_time" string. Each backend
 * call sits in its own try block, so a failure while logging to one backend does not stop logging
 * to the other. Nothing is kept between calls; a Facebook logger is created anew for every event.
 */
package des.brain.ga.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * All members are static: the constants are the event names meant for the event argument of the
 * methods below, and the methods do the sending.
 */
public class CustomEvents {

    //View Events
    public final static String VIEW_NO_INTERNET = "no_internet_view";
    /**
     * Each value is the exact event name both backends receive, so changing a value starts a new
     * event in reports and cuts it off from earlier data, while renaming only the constant changes
     * nothing outside the code.
     */
    public final static String VIEW_SMT_WRONG = "something_went_wrong_view";
    public final static String VIEW_SMT_WRONG_RELOAD = "something_went_wrong_click_reload";
    public final static String VIEW_LOGIN = "login_view";
    public final static String VIEW_REG_SCREEN = "registration_view";
    public final static String VIEW_CREATE_PLAYER_ACCOUNT = "create_player_account_view";
    public final static String VIEW_PROFILE = "profile_view";
    public final static String VIEW_PAYMENTS = "payments_view";
    public final static String VIEW_CARD_LIST = "pop_card_list_view";
    public final static String VIEW_ADD_A_CARD = "pop_add_a_card_view";
    public final static String VIEW_UPLOAD_VIDEO_CHOOSE_CARD = "upload_vid_pop_choose_card_view";
    public final static String VIEW_UPLOAD_VIDEO_ADD_NEW_CARD = "upload_vid_pop_add_a_card_view";
    public final static String VIEW_DEFAULT_MSG = "default_message_view";
    public final static String VIEW_POPUP_LOGOUT = "pop_logout_view";
    public final static String VIEW_POPUP_UPDATE_APP = "pop_update_app_view";
    public final static String VIEW_PLAYER_CREATE_PSW_SCREEN = "player_create_psw_view";
    public final static String VIEW_RESET_PSW_PUT_EMAIL_SCREEN = "reset_psw_put_email_view";
    public final static String VIEW_RESET_PSW_UPD_PASSWORD_SCREEN = "reset_psw_upd_data_view";
    public final static String VIEW_POPUP_ERROR_ADDED_CARD = "pop_error_added_card_view";
    public final static String VIEW_POPUP_SUCCESS_ADDED_CARD = "pop_success_added_card_view";
    public final static String VIEW_TERM_OF_USE = "view_term_of_use";
    public final static String VIEW_CREDIT_CARDS_SCREEN = "view_credit_card";
    public final static String VIEW_CREDIT_CARDS_POPUP_CHANGE_DEF_CARD = "cred_card_sc_pop_change_def_card_view";
    public final static String VIEW_CREDIT_CARDS_POPUP_DELETE_CARD = "cred_card_sc_pop_del_card_view";

    /**
     * This group mixes screen displays and button presses under the same VIEW_ prefix; the value's
     * ending, not the constant's prefix, shows which kind each entry records.
     */
    public final static String VIEW_ONBOARDING_STATSCREEN = "onbrdn_start_vie";
    public final static String VIEW_ONBOARDING_STATSCREEN_BACK = "onbrdn_start_back_clk";
    public final static String VIEW_ONBOARDING_STATSCREEN_START = "onbrdn_start_start_clk";
    public final static String VIEW_ONBOARDING_LOGIN_SCREEN = "onbrdn_login_vie";
    public final static String VIEW_ONBOARDING_LOGIN_SCREEN_BACK = "onbrdn_login_back_clk";
    public final static String VIEW_ONBOARDING_LOGIN_SCREEN_FB_LOGIN = "onbrdn_login_fb_login_clk";
    public final static String VIEW_ONBOARDING_LOGIN_SCREEN_LOGIN = "onbrdn_login_login_clk";
    public final static String VIEW_ONBOARDING_CONGRATILATIONS_SCREEN = "onbrdn_congratiolations_vie";
    public final static String VIEW_ONBOARDING_CONGRATILATIONS_SCREEN_BACK = "onbrdn_congratiolations_back_clk";
    public final static String VIEW_ONBOARDING_CONGRATILATIONS_SCREEN_EXPORE_APP = "onbrdn_cong_expore_app_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN = "onbrdn_upload_vid_vie";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_BACK = "onbrdn_upload_vid_back_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_BACK_TO_UPLOADING = "onbrdn_upl_vid_scr_back_to_upl_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_EXPORE_APP = "onbrdn_upl_vid_expore_app_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_REMINDMELATER = "onbrdn_upl_vid_scr_remind_me_later_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_ULOAD = "onbrdn_upld_vid_scrn_upload_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_ULOAD_FRONT = "onbrdn_upl_vid_scr_upl_front_vid_clk";
    public final static String VIEW_ONBOARDING_UPLOAD_VIDEO_SCREEN_ULOAD_FRONT_AND_BACK = "onbrdn_upl_vid_scr_upl_f_and_b_vid_clk";
    public final static String VIEW_ONBOARDING_ALREADY_UPLOAD_VIDEO_SCREEN = "onbrdn_already_upload_vid_vie";

    //Click Events
    public final static String VIEW_VIDEO_STILL_CONVERT = "item_vid_det_pop_vid_still_conv_view";
    /**
     * These values end in "_clc", while the value just above this group ends in "_view" despite
     * sitting under the click heading.
     */
    public final static String CLICK_UPLOAD_VIDEO_CANCEL = "upload_vid_cancel_btn_clc";
    public final static String CLICK_UPLOAD_VIDEO_CANCEL_CHOOSE_CARD = "upload_vid_pop_choose_card_cancel_clc";
    public final static String CLICK_UPLOAD_VIDEO_CONFIRM_PAYMENT = "upload_vid_pop_conf_payment_clc";
    public final static String CLICK_UPLOAD_VIDEO_ADD_A_CARD = "upload_vid_pop_choose_card_add_card_clc";
    public final static String CLICK_UPLOAD_VIDEO_ADD_NEW_CARD_CANCEL = "upload_vid_pop_add_a_card_cancel_clc";
    public final static String CLICK_UPLOAD_VIDEO_ADD_NEW_CARD_CONTINUE = "upload_vid_pop_add_a_card_cont_clc";
    public final static String CLICK_POPUP_LOGOUT_CANCEL = "pop_logout_cancel_clc";
    public final static String CLICK_POPUP_LOGOUT_CONFIRM = "pop_logout_confirm_clc";
    public final static String CLICK_POPUP_UPDATE_APP_CANCEL = "pop_update_app_cancel_clc";
    public final static String CLICK_POPUP_UPDATE_APP_UPDATE = "pop_update_app_update_clc";
    public final static String CLICK_POPUP_ERROR_ADDED_CARD_OK = "pop_error_added_card_confirm_clc";
    public final static String CLICK_POPUP_SUCCESS_ADDED_CARD_OK = "pop_success_added_card_confirm_clc";
    public final static String CLICK_REG_SCREEN_SAVE = "registration_save_clc";
    public final static String CLICK_REG_SCREEN_CANCEL = "registration_cancel_clc";
    public final static String CLICK_LOGIN_SIGN_IN = "login_sign_in_clc";
    public final static String CLICK_LOGIN_SIGN_UP = "login_sign_up_clc";
    public final static String CLICK_LOGIN_FORGOT_PASSWORD = "login_forgot_password_clc";
    public final static String CLICK_LOGIN_FACEBOOK = "login_facebook_btn_clc";
    public final static String CLICK_CHANGE_LANG = "profile_change_language_clc";
    public final static String CLICK_PROFILE_SAVE = "profile_save_clc";
    public final static String CLICK_CHANGE_PROF_IMAGE = "profile_change_profile_image_clc";
    public static final String CLICK_POPUP_UNARCHIVE_VIDEO_CANCEL = "arch_vid_list_pop_unarch_vid_cancel_clc";
    public static final String CLICK_POPUP_UNARCHIVE_VIDEO_SUBMIT = "arch_vid_list_pop_unarch_vid_submit_clc";
    /**
     * Holds the same string as CLICK_PLAY_CURRENT_VIDEO further down, so events sent under either
     * constant arrive as one event name and cannot be told apart in reports.
     */
    public static final String CLICK_VIEW_VIDEO = "item_vid_detail_view_sep_vid_clc";
    public static final String CLICK_PAYMENTS_SEP_ITEM = "payments_separately_item_clc";
    public static final String CLICK_ADD_A_CARD_CANCEL = "pop_add_a_card_cancel_clc";
    public static final String CLICK_ADD_A_CARD_CONTINUE = "pop_add_a_card_continue_clc";
    public static final String CLICK_CARD_LIST_CANCEL = "pop_card_list_cancel_clc";
    public static final String CLICK_CARD_LIST_CONFIRM_PAYMENT = "pop_card_list_confirm_payment_clc";
    public static final String CLICK_CARD_LIST_ADD_A_CARD = "pop_card_list_add_a_card_clc";
    public static final String CLICK_UPLOAD_VIDEO_UPLOAD_FRONT_AND_BACK = "upload_vid_upl_front_and_back_vid_clc";
    public static final String CLICK_UPLOAD_VIDEO_UPLOAD_FRONT = "upload_vid_upload_front_video_clc";
    public static final String CLICK_VIDEO_ITEM_TO_PAYMENT = "home_vid_lst_item_vid_to_payment_clc";
    public static final String CLICK_PLAYER_CREATE_PSW_SCREEN_CANCEL = "player_create_psw_cancel_clc";
    public static final String CLICK_PLAYER_CREATE_PSW_SCREEN_SAVE = "player_create_psw_save_clc";
    public static final String CLICK_RESET_PSW_PUT_EMAIL_SCREEN_OK = "reset_psw_put_email_confirm_clc";
    public static final String CLICK_RESET_PSW_PUT_EMAIL_SCREEN_CANCEL = "reset_psw_put_email_cancel_clc";
    public static final String CLICK_RESET_PSW_UPD_PASSWORD_SCREEN_OK = "reset_psw_upd_data_confirm_clc";
    public static final String CLICK_RESET_PSW_UPD_PASSWORD_SCREEN_CANCEL = "reset_psw_upd_data_cancel_clc";
    public static final String CLICK_DEFAULT_MSG_CANCEL = "default_message_cancel_clc";
    public static final String CLICK_DEFAULT_MSG_NEW_VID = "default_message_choose_video_clc";
    public static final String CLICK_DEFAULT_MSG_SAVE = "default_message_save_clc";
    public static final String CLICK_CREATE_PLAYER_ACCOUNT_SAVE = "create_player_account_save_clc";
    public static final String CLICK_CREATE_PLAYER_ACCOUNT_CANCEL = "create_player_account_cancel_clc";
    public static final String CLICK_UPLOAD_VIDEO_EXAMPLE_VIDEO = "upload_vid_exmp_vid_clc";
    public static final String CLICK_UPLOAD_VIDEO_UPLOAD_FRONT_FACING_VIDEO = "upload_vid_front_video_clc";
    public static final String CLICK_UPLOAD_VIDEO_UPLOAD_SIDE_FACING_VIDEO = "upload_vid_back_video_clc";
    public static final String CLICK_UPLOAD_VIDEO_NEXT_BTN = "upload_vid_next_btn_clc";


    /**
     * Unlike the view and click names, these two record an upload result; the constant names tie
     * one value to the front video and the other to the back video.
     */
    public final static String SUCCESS_UPLOAD_FRONT_VIDEO = "event_succ_upload_on_server_f_video";
    public final static String SUCCESS_UPLOAD_BACK_VIDEO = "event_succ_upload_on_server_b_video";

    /**
     * The VIEW_ prefix notwithstanding, the value is a click name, built like the other click
     * events.
     */
    public static final String VIEW_TERM_OF_USE_CLICK = "term_of_use_agree_clc";


    /**
     * The cancel, confirm and submit names for the two credit card popups; the popup display names
     * sit in the view group near the top.
     */
    public final static String CLICK_CREDIT_CARDS_POPUP_CHANGE_DEF_CARD_CANCEL = "cred_card_sc_pop_ch_def_card_cancel_clc";
    public final static String CLICK_CREDIT_CARDS_POPUP_CHANGE_DEF_CARD_CONFIRM = "cred_card_sc_pop_ch_def_card_conf_clc";
    public final static String CLICK_CREDIT_CARDS_POPUP_DELETE_CARD_CANCEL = "cred_card_sc_pop_del_card_cancel_clc";
    public final static String CLICK_CREDIT_CARDS_POPUP_DELETE_CARD_SUBMIT = "cred_card_sc_pop_del_card_submit_clc";
    /**
     * Button presses on the credit card screen itself, separate from the presses inside its popups
     * above.
     */
    public final static String CLICK_CREDIT_CARDS_POPUP_CHANGE_DEF_CARD = "credit_card_change_def_card_clc";
    public final static String CLICK_CREDIT_CARDS_DELETE_CARD = "credit_card_delete_card_clc";
    public final static String CLICK_CREDIT_CARDS_ADD_A_CARD = "credit_card_add_a_card_clc";


    //Menu Event
    public static final String EVENT_CLICK_MENU = "clc_menu";
    /**
     * Each menu entry has its own event name, so the chosen entry is encoded in the name and no
     * item parameter is needed.
     */
    public static final String EVENT_CLICK_ITEM_MENU_HOME = "item_menu_home_clc";
    public static final String EVENT_CLICK_ITEM_MENU_MY_VID = "item_menu_my_videos_clc";
    public static final String EVENT_CLICK_ITEM_UPLOAD_NEW_VID = "item_menu_upload_new_video_clc";
    public static final String EVENT_CLICK_ITEM_PAYMENTS = "item_menu_payments_clc";
    public static final String EVENT_CLICK_ITEM_CRED_CARDS = "item_menu_credit_cards_clc";
    public static final String EVENT_CLICK_ITEM_PROFILE = "item_menu_profile_clc";
    public static final String EVENT_CLICK_ITEM_FEEDBACK = "item_menu_feedback_clc";
    public static final String EVENT_CLICK_ITEM_LOGIN = "item_menu_login_clc";
    public static final String EVENT_CLICK_ITEM_EXIT = "item_menu_exit_clc";
    public static final String EVENT_CLICK_ITEM_MENU = "item_menu_clc";
    public static final String EVENT_CLICK_ITEM_MY_ARCH_VID = "item_menu_my_archived_videos_clc";


    //Video List Events
    public static final String VIEW_EVENT_VIDEO_LIST = "home_vid_lst_view";
    /**
     * Both values share the same base text; the first adds a "view_" prefix to it and the second
     * is the bare text.
     */
    public static final String VIEW_NONAUTH_LIST_NOT_ARCHIVED = "view_nonAuth_home_list";
    public static final String PREFIX_NONAUTH_LIST_NOT_ARCHIVED = "nonAuth_home_list";
    public static final String CLICK_VIDEO_VIEW_DETAIL = "home_vid_lst_item_vid_view_detail_clc";
    public static final String CLICK_VIDEO_VIEW_DETAIL_TUTORIAL_VIDEO = "home_vid_lst_item_vid_view_det_tut_clc";
    public static final String CLICK_VIDEO_VIEW_DETAIL_INTRO_VIDEO = "home_vid_lst_item_view_detail_intro_clc";
    public static final String CLICK_BTN_TO_ARCHIVE = "home_vid_lst_btn_vid_item_to_arc_clc";
    public static final String CLICK_BTN_TO_UN_ARCHIVE = "arch_vid_list_btn_vid_item_to_unarch_cl";
    public static final String VIEW_EVENT_ARCHIVE_VIDEO_LIST= "arch_vid_list_view";
    public static final String VIEW_POPUP_ARCHIVE_VIDEO = "home_vid_lst_pop_arc_video_view";
    public static final String CLICK_POPUP_ARCHIVE_VIDEO_CANCEL = "home_vid_lst_pop_arc_vid_cancel_clc";
    public static final String CLICK_POPUP_ARCHIVE_VIDEO_SUBMIT = "home_vid_lst_pop_archive_vid_submit_clc";

    //FB Events
    public static final String FB_EVENT_OPEN_INTRO_VIDEO_PLAYER = "intro_vid_open";

    /**
     * Playback depth names for the intro video in steps of ten, from 10 to 100; despite the FB_
     * prefix, every sending method here delivers the event to Firebase as well.
     */
    public static final String FB_EVENT_INTRO_VIDEO_10_PROC_SAW = "intro_vid_depth_10";
    public static final String FB_EVENT_INTRO_VIDEO_20_PROC_SAW = "intro_vid_depth_20";
    public static final String FB_EVENT_INTRO_VIDEO_30_PROC_SAW = "intro_vid_depth_30";
    public static final String FB_EVENT_INTRO_VIDEO_40_PROC_SAW = "intro_vid_depth_40";
    public static final String FB_EVENT_INTRO_VIDEO_50_PROC_SAW = "intro_vid_depth_50";
    public static final String FB_EVENT_INTRO_VIDEO_60_PROC_SAW = "intro_vid_depth_60";
    public static final String FB_EVENT_INTRO_VIDEO_70_PROC_SAW = "intro_vid_depth_70";
    public static final String FB_EVENT_INTRO_VIDEO_80_PROC_SAW = "intro_vid_depth_80";
    public static final String FB_EVENT_INTRO_VIDEO_90_PROC_SAW = "intro_vid_depth_90";
    public static final String FB_EVENT_INTRO_VIDEO_100_PROC_SAW = "intro_vid_depth_100";
    public static final String FB_EVENT_OPEN_TUTORIAL_VIDEO_PLAYER = "tutorial_vid_open";

    /**
     * The same ten depth steps for the tutorial video, with its own name prefix so the two videos
     * report separately.
     */
    public static final String FB_EVENT_TUTORIAL_VIDEO_10_PROC_SAW = "tutorial_vid_depth_10";
    public static final String FB_EVENT_TUTORIAL_VIDEO_20_PROC_SAW = "tutorial_vid_depth_20";
    public static final String FB_EVENT_TUTORIAL_VIDEO_30_PROC_SAW = "tutorial_vid_depth_30";
    public static final String FB_EVENT_TUTORIAL_VIDEO_40_PROC_SAW = "tutorial_vid_depth_40";
    public static final String FB_EVENT_TUTORIAL_VIDEO_50_PROC_SAW = "tutorial_vid_depth_50";
    public static final String FB_EVENT_TUTORIAL_VIDEO_60_PROC_SAW = "tutorial_vid_depth_60";
    public static final String FB_EVENT_TUTORIAL_VIDEO_70_PROC_SAW = "tutorial_vid_depth_70";
    public static final String FB_EVENT_TUTORIAL_VIDEO_80_PROC_SAW = "tutorial_vid_depth_80";
    public static final String FB_EVENT_TUTORIAL_VIDEO_90_PROC_SAW = "tutorial_vid_depth_90";
    public static final String FB_EVENT_TUTORIAL_VIDEO_100_PROC_SAW = "tutorial_vid_depth_100";



    /**
     * Generic player open and depth names, used for any video that is not logged with the intro or
     * tutorial names.
     */
    public static final String FB_EVENT_OPEN_VIDEO_PLAYER = "vid_open";

    public static final String FB_EVENT_VIDEO_10_PROC_SAW = "vid_depth_10";
    public static final String FB_EVENT_VIDEO_20_PROC_SAW = "vid_depth_20";
    public static final String FB_EVENT_VIDEO_30_PROC_SAW = "vid_depth_30";
    public static final String FB_EVENT_VIDEO_40_PROC_SAW = "vid_depth_40";
    public static final String FB_EVENT_VIDEO_50_PROC_SAW = "vid_depth_50";
    public static final String FB_EVENT_VIDEO_60_PROC_SAW = "vid_depth_60";
    public static final String FB_EVENT_VIDEO_70_PROC_SAW = "vid_depth_70";
    public static final String FB_EVENT_VIDEO_80_PROC_SAW = "vid_depth_80";
    public static final String FB_EVENT_VIDEO_90_PROC_SAW = "vid_depth_90";
    public static final String FB_EVENT_VIDEO_100_PROC_SAW = "vid_depth_100";

    /**
     * searchVideo always sends under this name and passes the search text as a parameter rather
     * than in the name.
     */
    public static final String EVENT_SEARCH_VIDEO = "search_video";

    //Item Details Video List
    public static final String VIEW_EVENT_DETAIL_ITEM = "item_vid_detail_view";

    /**
     * Detail screen actions: separate download names for the video and for the image.
     */
    public static final String CLICK_DOWNLOAD_VIDEO = "item_vid_detail_down_sep_vid_clc";
    public static final String CLICK_DOWNLOAD_IMAGE = "item_vid_detail_down_sep_img_clc";

    public static final String CLICK_VIEW_IMAGE_EVENT_CLICK_ = "item_vid_detail_view_sep_img_clc";

    /**
     * Shares its value with CLICK_VIEW_VIDEO above, so both constants record the same event.
     */
    public static final String CLICK_PLAY_CURRENT_VIDEO = "item_vid_detail_view_sep_vid_clc";

    public static final String CLICK_ADD_COMMENT = "item_vid_detail_add_comm_clc";

    //Upload Video
    public static final String VIEW_EVENT_UPLOAD_VIDEO = "upload_vid_view";

    public final static String VIEW_POPUP_UNARCHIVE_VIDEO = "arch_vid_list_pop_unarch_vid_view";

    /**
     * The PAGE_ names follow one pattern in their values: "page_<path>_view" when a page is shown
     * and "page_<from>_go_page_<to>" when a button moves to another page.
     */
    public final static String PAGE_1_VIEW = "onbrdn_page_1_view";

    public final static String PAGE_1_BTN_CLICK = "onbrdn_page_1_go_page_1_5_clk";

    public final static String PAGE_1_5_VIEW = "onbrdn_page_1_5_view";

    public final static String PAGE_1_5_1_VIEW = "onbrdn_page_1_5_1_view";

    public final static String PAGE_1_5_1_1_VIEW = "onbrdn_page_1_5_1_1_view";

    public final static String PAGE_1_5_8_VIEW = "onbrdn_page_1_5_8_view";

    public final static String PAGE_1_5_8_1_VIEW = "onbrdn_page_1_5_8_1_view";

    public final static String PAGE_1_5_5_VIEW = "onbrdn_page_1_5_5_view";

    public final static String PAGE_1_5_5_BTN_CLICK_GO_TO_PAGE_1_5 = "onbrdn_page_1_5_5_go_page_1_5_clc";

    public final static String PAGE_1_5_5_BTN_CLICK_GO_TO_PAGE_1_5_1_1_BP = "onbrdn_page_1_5_5_go_page_1_5_1_1clc_bp";

    public final static String PAGE_1_5_5_BTN_CLICK_GO_TO_PAGE_1_5_1_1_DE = "onbrdn_page_1_5_5_go_page_1_5_1_1clc_de";

    public final static String PAGE_1_5_1_BTN_CLICK_2 = "onbrdn_page_1_5_1_go_page_1_5";

    /**
     * Each option on this page has its own constant; the selected option is carried in the event
     * name because the sending methods take no parameter for it.
     */
    public final static String PAGE_1_5_1_BTN_CLICK_NUMBER_35_24 = "onb_p_1_5_1_go_page_1_5_1_1_clk_35_24";

    public final static String PAGE_1_5_1_BTN_CLICK_NUMBER_54_36 = "onb_p_1_5_1_go_page_1_5_1_1_clk_54_36";

    public final static String PAGE_1_5_1_BTN_CLICK_NUMBER_23_12 = "onb_p_1_5_1_go_page_1_5_1_1_clk_23_12";

    public final static String PAGE_1_5_1_BTN_CLICK_NUMBER_11_3 = "onb_p_1_5_1_go_page_1_5_1_1_clk_11_3";

    public final static String PAGE_1_5_1_BTN_CLICK_NUMBER_less_2 = "onb_p_1_5_1_go_page_1_5_1_1_clk_less_2";

    public final static String PAGE_1_5_1_1_BTN_CLICK_CLOSE = "onbrdn_page_1_5_1_1_close_app_clc";

    public final static String PAGE_1_5_1_1_BTN_CLICK_GO_TO_PAGE_1_5_8 = "onbrdn_page_1_5_1_1_go_page_1_5_8clc";

    public final static String PAGE_1_5_8_BTN_CLICK_GO_TO_PAGE_1_5 = "onbrdn_page_1_5_8_go_page_1_5clc";

    public final static String PAGE_1_5_1_1_BTN_CLICK_GO_TO_PAGE_2 = "onbrdn_page_1_5_1_1_go_page_2clc";

    /**
     * The same pattern for the range options on this page: one event name per option, so each
     * choice counts separately.
     */
    public final static String PAGE_1_5_8_BTN_CLICK_GO_TO_PAGE_1_5_8_1_5000_15000 = "onb_p_1_5_8_go_page_1_5_8_1clc_5000_15000";

    public final static String PAGE_1_5_8_BTN_CLICK_GO_TO_PAGE_1_5_8_1_1000_5000 = "onb_p_1_5_8_go_page_1_5_8_1clc_1000_5000";

    public final static String PAGE_1_5_8_BTN_CLICK_GO_TO_PAGE_1_5_8_1_15000_100000 = "onb_p_1_5_8_go_page_1_5_8_1clc_15000_100000";

    public final static String PAGE_1_5_8_BTN_CLICK_GO_TO_PAGE_1_5_8_1_MORE_100000 = "onb_p_1_5_8_go_page_1_5_8_1clc_more_100000";

    public final static String PAGE_1_5_8_1_BTN_CLICK_GO_TO_PAGE_2 = "onbrdn_page_1_5_8_1_go_page_2_clc";

    public final static String PAGE_1_5_8_1_BTN_CLICK_CLOSE_APP = "onbrdn_page_1_5_8_1_close_app_clc";

    /**
     * These five are grouped under the PAGE_1 prefix, but their values name page 1_5 as the page
     * the button is on.
     */
    public final static String PAGE_1_BTN_CLICK_1 = "onbrdn_page_1_5_go_page_1_5_1_1_clk";

    public final static String PAGE_1_BTN_CLICK_2 = "onbrdn_page_1_5_go_page_1_5_1_clk";

    public final static String PAGE_1_BTN_CLICK_3 = "onbrdn_page_1_5_go_page_1_5_5_clk";

    public final static String PAGE_1_BTN_CLICK_4 = "onbrdn_page_1_5_go_page_1_5_8_clk";

    public final static String PAGE_1_BTN_CLICK_5 = "onbrdn_page_1_5_go_page_2_clk";

    public final static String PAGE_10_VIEW = "onbrdn_page_10_view";

    public final static String PAGE_10_BTN_CLICK = "onbrdn_page_10_go_page_2_clk";

    public final static String PAGE_2_VIEW = "onbrdn_page_2_view";

    public final static String PAGE_2_GO_TO_PAGE_3_CLICK = "onbrdn_page_2_go_page_3_clk";

    public final static String PAGE_2_GO_TO_PAGE_4_CLICK = "onbrdn_page_2_go_page_4_clk";

    public final static String PAGE_2_GO_TO_PAGE_2_5_CLICK = "onbrdn_page_2_go_page_2_5_clk";

    public final static String PAGE_2_FRONT_VIDEO_CLICK = "onbrdn_page_2_front_vid_clk";

    public final static String PAGE_2_BACK_CLICK = "onbrdn_page_2_back_vid_clk";

    /**
     * A pair recording the two answers on page 2, one name for each answer.
     */
    public final static String PAGE_2_NOT_ALLOW_VIDEO = "onbrdn_page_2_not_allow_video_clk";

    public final static String PAGE_2_ALLOW_VIDEO = "onbrdn_page_2_allow_video_clk";

    public final static String PAGE_2_5_VIEW = "onbrdn_page_2_5_view";

    public final static String PAGE_2_5_GO_TO_2_8_CLICK = "onbrdn_page_2_5_go_page_2_8_clk";

    public final static String PAGE_2_5_GO_TO_2_CLICK = "onbrdn_page_2_5_go_page_2_clk";

    public final static String PAGE_2_5_GO_TO_PIER_VIDEO = "onbrdn_page_2_5_go_video_clk";

    public final static String PAGE_2_8_VIEW = "onbrdn_page_2_8_view";

    public final static String PAGE_2_8_GO_TO_2_8_1 = "onbrdn_page_2_8_go_page_2_8_1_clk";

    public final static String PAGE_2_8_GO_TO_2_8_2 = "onbrdn_page_2_8_go_page_2_8_2_clk";

    public final static String PAGE_2_8_GO_TO_2_8_3 = "onbrdn_page_2_8_go_page_2_8_3_clk";

    public final static String PAGE_2_8_GO_TO_2_8_4 = "onbrdn_page_2_8_go_page_2_8_4_clk";

    public final static String PAGE_2_8_1_VIEW = "onbrdn_page_2_8_1_view";

    /**
     * The close-app names on the 2_8 subpages record the choice to leave the flow from each
     * subpage separately.
     */
    public final static String PAGE_2_8_1_CLOSE = "onbrdn_page_2_8_1_close_app_clk";

    public final static String PAGE_2_8_2_VIEW = "onbrdn_page_2_8_2_view";

    public final static String PAGE_2_8_2_CLOSE = "onbrdn_page_2_8_2_close_app_clk";

    public final static String PAGE_2_8_2_FB = "onbrdn_page_2_8_2_go_fb_clk";

    public final static String PAGE_2_8_3_VIEW = "onbrdn_page_2_8_3_view";

    public final static String PAGE_2_8_3_CLOSE = "onbrdn_page_2_8_3_close_app_clk";

    public final static String PAGE_2_8_3_FB = "onbrdn_page_2_8_3_go_fb_clk";

    public final static String PAGE_2_8_3_GO_TO_PAGE_2 = "onbrdn_page_2_8_3_go_page_2_clk";

    public final static String PAGE_2_8_4_VIEW = "onbrdn_page_2_8_4_view";

    public final static String PAGE_2_8_4_CLOSE = "onbrdn_page_2_8_4_close_app_clk";

    public final static String PAGE_2_8_4_GO_TO_PAGE_2 = "onbrdn_page_2_8_4_go_page_2_clk";

    public final static String PAGE_3_VIEW = "onbrdn_page_3_view";

    public final static String PAGE_3_CLOSE_APP_CLIK = "onbrdn_page_3_close_app_clk";

    public final static String PAGE_3_GO_PAGE_2_5_CLICK = "onbrdn_page_3_go_page_2_5_clk";

    public final static String PAGE_4_VIEW = "onbrdn_page_4_view";

    public final static String PAGE_4_GO_TO_PAGE_6_CLICK = "onbrdn_page_4_go_page_6_clk";

    public final static String PAGE_4_GO_TO_PAGE_5_CLICK = "onbrdn_page_4_go_page_5_clk";

    public final static String PAGE_5_VIEW = "onbrdn_page_5_view";

    public final static String PAGE_5_FB_CLICK = "onbrdn_page_5_fb_click";

    public final static String PAGE_5_EMAIL_CLICK = "onbrdn_page_5_email_click";

    public final static String PAGE_5_GO_TO_PAGE_5_1 = "onbrdn_page_5_go_page_5_1";

    public final static String PAGE_5_GO_TO_PAGE_6_CLICK = "onbrdn_page_5_go_page_6_clk";

    public final static String PAGE_5_1_VIEW = "onbrdn_page_5_1_view";

    public final static String PAGE_5_1_GO_FB_PAGE = "onbrdn_page_5_1_go_fb_clk";

    public final static String PAGE_5_1_CLOSE_APP = "onbrdn_page_5_1_close_app_clk";

    public final static String PAGE_6_VIEW = "onbrdn_page_6_view";

    public final static String PAGE_6_CLOSE_APP = "onbrdn_page_6_close_app_clk";

    public final static String PAGE_6_GO_TO_PAGE_5_CLICK = "onbrdn_page_6_go_page_5_clk";

    public final static String PAGE_7_VIEW = "onbrdn_page_7_view";

    public final static String PAGE_7_GO_TO_PAGE_5_1 = "onbrdn_page_7_go_page_5_1";

    public final static String PAGE_7_FB_CLICK = "onbrdn_page_7_fb_click";

    public final static String PAGE_7_EMAIL_CLICK = "onbrdn_page_7_email_click";

    public final static String PAGE_8_VIEW = "onbrdn_page_8_view";

    public final static String PAGE_8_GO_TO_PAGE_11_CLICK = "onbrdn_page_8_go_page_11_clk";

    public final static String PAGE_9_1_VIEW = "onbrdn_page_9_1_view";

    public final static String PAGE_9_1_CLOSE_APP = "onbrdn_page_9_1_close_app_clk";

    public final static String PAGE_9_2_VIEW = "onbrdn_page_9_2_view";

    public final static String PAGE_9_1_GO_TO_PAGE_5_CLICK = "onbrdn_page_9_1_go_page_5_clk";

    public final static String PAGE_9_2_CLOSE_APP = "onbrdn_page_9_2_close_app_clk";



    /**
     * Sends an onboarding step through generalEvent, so it gets the same user fields, gating and
     * failure handling as any general event.
     */
    public static void onboardingEvents(Context context, String event) {
        generalEvent(context, event);
    }

    /**
     * Sends a player open or depth event with the user id, role, time and device. It also serves
     * the tutorial and generic video names, since only the event argument differs.
     */
    public static void openIntroVideo(Context context, String event) {
        // Unlike generalEvent, these reads have no try block, so an exception from them leaves
        // this method before anything is sent.
        String user_id = PersonalProfileUtils.getUserId();
        String user_role = PersonalProfileUtils.getUserRole();

        // Nothing is sent unless this check accepts the user id; a rejected id only produces the
        // "you are have bad id" log line.
        if (Utils.isNextStepEvent(user_id, context)) {
            Bundle params = new Bundle();
            params.putString("user_id", user_id);
            params.putString("user_role", user_role);
            params.putString("date_time", PersonalProfileUtils.getCurrentDataTime());
            params.putString("device", getDeviceName());
            try {
                // Facebook is called first, then Firebase; each call has its own try so a Facebook
                // exception does not stop the Firebase event.
                logFacebookEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Facebook event", e.getMessage());
            }
            try {
                logFirebaseEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Firebase event", e.getMessage());
            }
        } else Log.e("you are have bad id", event);
        // Written on both branches, so logcat shows the event name whether or not it was sent.
        Log.e("custom_event", event);
    }


    /**
     * Adds the video type, url and detail item id to the usual user fields. Bundle.putString
     * accepts null, so a null argument is stored under its key as null rather than failing.
     */
    public static void openVideo(Context context, String event, String typeOfVideo, String url, String videoItemDetailsId) {
        String user_id = PersonalProfileUtils.getUserId();
        String user_role = PersonalProfileUtils.getUserRole();

        // Same gate as openIntroVideo: a rejected id means neither backend is called.
        if (Utils.isNextStepEvent(user_id, context)) {
            Bundle params = new Bundle();
            params.putString("user_id", user_id);
            params.putString("user_role", user_role);
            params.putString("type_of_video", typeOfVideo);
            params.putString("url", url);
            params.putString("item_vid_detail_id", videoItemDetailsId);
            params.putString("device", getDeviceName());
            params.putString("date_time", PersonalProfileUtils.getCurrentDataTime());
            try {
                logFacebookEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Facebook event", e.getMessage());
            }
            try {
                logFirebaseEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Firebase event", e.getMessage());
            }

        } else Log.e("you are have bad id", event);
        Log.e("custom_event", event);
    }

    /**
     * Logs a search under the fixed EVENT_SEARCH_VIDEO name, with the query text in the "search"
     * key.
     */
    public static void searchVideo(Context context, String what) {
        String event = CustomEvents.EVENT_SEARCH_VIDEO;

        String user_id = PersonalProfileUtils.getUserId();
        String user_role = PersonalProfileUtils.getUserRole();
        // Read before the gate like the id and role, and without a try block, so any exception
        // from these three reads ends the method early.
        boolean is_auth_user = PersonalProfileUtils.isAuth();

        if (Utils.isNextStepEvent(user_id, context)) {
            Bundle params = new Bundle();
            params.putString("user_id", user_id);
            params.putString("user_role", user_role);
            params.putString("search", what);
            // Stored as a real boolean here, while generalEvent and generalEventWithItemId store
            // the text "true" or "false" under the same key, so the same key arrives with two
            // value types.
            params.putBoolean("is_auth_user", is_auth_user);
            params.putString("device", getDeviceName());
            params.putString("date_time", PersonalProfileUtils.getCurrentDataTime());
            try {
                logFacebookEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Facebook event", e.getMessage());
            }
            try {
                logFirebaseEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Firebase event", e.getMessage());
            }

        } else Log.e("you are have bad id", what);
        Log.e("custom_event", event);
    }

    /**
     * Sends an event with only the time and device: no user fields are read and no gate is
     * checked, so the event is always attempted.
     */
    public static void nonAuthEvent(Context context, String event) {
        Bundle params = new Bundle();
        params.putString("date_time", PersonalProfileUtils.getCurrentDataTime());
        params.putString("device", getDeviceName());
        try {
            logFacebookEvent(context, event, params);
        } catch (Exception e) {
            Log.e("Facebook event", e.getMessage());
        }
        try {
            logFirebaseEvent(context, event, params);
        } catch (Exception e) {
            Log.e("Firebase event", e.getMessage());
        }
        Log.e("custom_event", event);
    }

    /**
     * The most tolerant sender: each read of user data and each Bundle put is wrapped on its own,
     * so a failure there leaves that field at its default or missing instead of stopping the
     * event.
     */
    public static void generalEvent(Context context, String event) {
        // Defaults used when a read below throws: an empty id and role and false for the auth
        // flag; the gate then receives the empty id.
        String user_id = "";
        String user_role = "";
        boolean is_auth_user = false;

        try {
            user_id = PersonalProfileUtils.getUserId();
        } catch (Exception e) {

        }

        try {
            user_role = PersonalProfileUtils.getUserRole();
        } catch (Exception e) {

        }

        try {
            is_auth_user = PersonalProfileUtils.isAuth();
        } catch (Exception e) {

        }

        // The gate sees whatever id survived the reads above, including the empty default when
        // getUserId threw.
        if (Utils.isNextStepEvent(user_id, context)) {
            Bundle params = new Bundle();
            try {
                params.putString("user_id", user_id);
            } catch (Exception e) {
            }
            try {
                params.putString("user_role", user_role);
            } catch (Exception e) {
            }

            try {
                // Converted to the text "true" or "false" before storing, matching
                // generalEventWithItemId.
                params.putString("is_auth_user", String.valueOf(is_auth_user));
            } catch (Exception e) {
            }

            try {
                params.putString("device", getDeviceName());
            } catch (Exception e) {
            }

            try {
                params.putString("date_time", PersonalProfileUtils.getCurrentDataTime());
            } catch (Exception e) {
            }

            // Same order and isolation as the other senders: Facebook first, then Firebase, each
            // failure logged and skipped.
            try {
                logFacebookEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Facebook event", e.getMessage());
            }
            try {
                logFirebaseEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Firebase event", e.getMessage());
            }
            // On the sent branch the event name is logged here and again after the if, so it
            // appears twice in logcat.
            Log.e("custom_event", event);
        } else Log.e("you are have bad id", event);
        Log.e("custom_event", event);
    }

    /**
     * Like generalEvent plus an "item_id" parameter, but its user reads and Bundle puts have no
     * try blocks, so an exception in them stops the method before either backend is called.
     */
    public static void generalEventWithItemId(Context context, String event, String item_id) {
        String user_id = PersonalProfileUtils.getUserId();
        String user_role = PersonalProfileUtils.getUserRole();
        boolean is_auth_user = PersonalProfileUtils.isAuth();

        if (Utils.isNextStepEvent(user_id, context)) {
            Bundle params = new Bundle();
            params.putString("user_id", user_id);
            params.putString("user_role", user_role);
            params.putString("is_auth_user", String.valueOf(is_auth_user));
            // A null item_id is stored as a null value under the key rather than being left out.
            params.putString("item_id", item_id);
            params.putString("device", getDeviceName());
            params.putString("date_time", PersonalProfileUtils.getCurrentDataTime());
            try {
                logFacebookEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Facebook event", e.getMessage());
            }
            try {
                logFirebaseEvent(context, event, params);
            } catch (Exception e) {
                Log.e("Firebase event", e.getMessage());
            }

        } else Log.e("you are have bad id", event);
        Log.e("custom_event", event);
    }

    /**
     * Creates a fresh AppEventsLogger for the context on every call and logs the event with its
     * Bundle. No catch here: callers wrap this call in their own try.
     */
    private static void logFacebookEvent(Context context, String event, Bundle params) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(event, params);
        // Flushing right after each event asks the SDK to send the queued events now instead of
        // waiting for its own batching schedule.
        logger.flush();
    }

    /**
     * Catches its own exceptions, so a failure to get the Firebase instance or log the event is
     * written to logcat and the caller's surrounding catch does not see it.
     */
    private static void logFirebaseEvent(Context context, String event, Bundle params) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(event, params);
        } catch (Exception e) {
            Log.e("Firebase logFirebaseEv", e.getMessage());
        }
    }

    /**
     * Builds a readable device label from the platform build fields; every sender puts it under
     * the "device" key.
     */
    public static String getDeviceName() {
        try{
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The comparison ignores case, so a model that already starts with the maker's name is
            // not given it twice: manufacturer "maker" with model "maker x1" gives "Maker x1",
            // while model "X1" gives "Maker X1".
            if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        }catch (Exception e){
            // Any exception in the block, such as a NullPointerException from a null build field,
            // gives this fixed label instead of failing the event.
            return "Unknown";
        }

    }

    /**
     * Uppercases only the first character and leaves the rest as it is; null or empty input gives
     * an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // For example "maker" becomes "Maker"; a string that already starts with an uppercase
            // letter is returned unchanged by the branch above.
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


}
