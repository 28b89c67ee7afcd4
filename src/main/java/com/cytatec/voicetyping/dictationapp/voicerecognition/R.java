package com.cytatec.voicetyping.dictationapp.voicerecognition;

public final class R {
  private R() {}

  public static final class anim {
    public static final int click_anim = 0x7f010018;

    public static final int click_anim_repeat = 0x7f010019;

    public static final int cycle = 0x7f01001a;

    public static final int shake = 0x7f01002d;

    private anim() {}
  }

  public static final class color {
    public static final int appBarTextColor = 0x7f05001d;

    public static final int black = 0x7f050022;

    public static final int color_selected = 0x7f050033;

    public static final int defaultTextColor = 0x7f05003f;

    public static final int editTextBg = 0x7f05006a;

    public static final int errorColor = 0x7f05006b;

    public static final int grey = 0x7f050087;

    public static final int infoColor = 0x7f05008a;

    public static final int normalColor = 0x7f0502fa;

    public static final int purple_200 = 0x7f050306;

    public static final int purple_500 = 0x7f050307;

    public static final int purple_700 = 0x7f050308;

    public static final int successColor = 0x7f05030f;

    public static final int teal_200 = 0x7f050316;

    public static final int teal_700 = 0x7f050317;

    public static final int warningColor = 0x7f05031a;

    public static final int white = 0x7f05031b;

    private color() {}
  }

  public static final class drawable {
    public static final int am = 0x7f070082;

    public static final int az = 0x7f070085;

    public static final int bd = 0x7f070086;

    public static final int bg = 0x7f070087;

    public static final int bg_drawable = 0x7f070088;

    public static final int btn_delete_text = 0x7f07008d;

    public static final int button_gradient = 0x7f070093;

    public static final int check_states = 0x7f070094;

    public static final int cl = 0x7f070095;

    public static final int cn = 0x7f070097;

    public static final int cy = 0x7f0700ae;

    public static final int cz = 0x7f0700af;

    public static final int de = 0x7f0700b0;

    public static final int dk = 0x7f0700b6;

    public static final int emoji_bestit = 0x7f0700b7;

    public static final int emoji_loveit = 0x7f0700b8;

    public static final int emoji_need_improvement = 0x7f0700b9;

    public static final int emoji_normal = 0x7f0700ba;

    public static final int emoji_poor = 0x7f0700bb;

    public static final int es = 0x7f0700bc;

    public static final int et = 0x7f0700bd;

    public static final int fi = 0x7f0700be;

    public static final int focus = 0x7f0700bf;

    public static final int fr = 0x7f0700c0;

    public static final int ge = 0x7f0700c1;

    public static final int gp = 0x7f0700e5;

    public static final int gr = 0x7f0700e6;

    public static final int hand_writing_anim = 0x7f0700e7;

    public static final int hr = 0x7f0700e8;

    public static final int hu = 0x7f0700e9;

    public static final int ic_about_setting = 0x7f0700ea;

    public static final int ic_adsfree = 0x7f0700eb;

    public static final int ic_arrow_down = 0x7f0700ed;

    public static final int ic_back = 0x7f0700ee;

    public static final int ic_basque_128 = 0x7f0700ef;

    public static final int ic_bg_button_setting = 0x7f0700f0;

    public static final int ic_bg_handwriting = 0x7f0700f1;

    public static final int ic_bgr = 0x7f0700f2;

    public static final int ic_button_setting = 0x7f0700f3;

    public static final int ic_camera = 0x7f0700f4;

    public static final int ic_camera_capture = 0x7f0700f5;

    public static final int ic_camera_capture_selected = 0x7f0700f6;

    public static final int ic_camera_gallery = 0x7f0700f7;

    public static final int ic_camera_gallery_selected = 0x7f0700f8;

    public static final int ic_camera_live = 0x7f0700f9;

    public static final int ic_camera_live_selected = 0x7f0700fa;

    public static final int ic_camera_noti = 0x7f0700fb;

    public static final int ic_camera_sample = 0x7f0700fc;

    public static final int ic_camera_setting = 0x7f0700fd;

    public static final int ic_capture_camera = 0x7f0700fe;

    public static final int ic_chat = 0x7f0700ff;

    public static final int ic_chat_bubble_left = 0x7f070100;

    public static final int ic_chat_bubble_right = 0x7f070101;

    public static final int ic_chat_setting = 0x7f070102;

    public static final int ic_check_white_24dp = 0x7f070103;

    public static final int ic_clear = 0x7f070104;

    public static final int ic_clear_white_24dp = 0x7f070106;

    public static final int ic_clipboard_sample = 0x7f070107;

    public static final int ic_clipboard_setting = 0x7f070108;

    public static final int ic_cloase_noti = 0x7f070109;

    public static final int ic_close_iap = 0x7f07010b;

    public static final int ic_copy = 0x7f07010c;

    public static final int ic_cross_dialogue = 0x7f07010d;

    public static final int ic_cross_dialogue_dim = 0x7f07010e;

    public static final int ic_daily = 0x7f07010f;

    public static final int ic_delete_lang = 0x7f070110;

    public static final int ic_done_writing = 0x7f070111;

    public static final int ic_down_setting = 0x7f070112;

    public static final int ic_download_language = 0x7f070113;

    public static final int ic_engine_mic = 0x7f070114;

    public static final int ic_engine_speak = 0x7f070115;

    public static final int ic_error_outline_white_24dp = 0x7f070116;

    public static final int ic_exit = 0x7f070117;

    public static final int ic_faq = 0x7f070118;

    public static final int ic_favorite = 0x7f070119;

    public static final int ic_favorites = 0x7f07011a;

    public static final int ic_handwriting = 0x7f07011b;

    public static final int ic_history = 0x7f07011c;

    public static final int ic_hotel_booking = 0x7f07011d;

    public static final int ic_iap_image = 0x7f07011e;

    public static final int ic_info = 0x7f07011f;

    public static final int ic_info_outline_white_24dp = 0x7f070120;

    public static final int ic_lang_download = 0x7f070122;

    public static final int ic_languages_setting = 0x7f070123;

    public static final int ic_launcher = 0x7f070124;

    public static final int ic_launcher_background = 0x7f070125;

    public static final int ic_launcher_foreground = 0x7f070126;

    public static final int ic_line = 0x7f070127;

    public static final int ic_locate = 0x7f070128;

    public static final int ic_main_bg = 0x7f07012c;

    public static final int ic_mic = 0x7f07012d;

    public static final int ic_mic_chat = 0x7f07012e;

    public static final int ic_mic_home = 0x7f07012f;

    public static final int ic_mic_home_below = 0x7f070130;

    public static final int ic_mic_more_text = 0x7f070131;

    public static final int ic_mic_translator = 0x7f070132;

    public static final int ic_missing_engine = 0x7f070133;

    public static final int ic_more = 0x7f070134;

    public static final int ic_notification_setting = 0x7f070139;

    public static final int ic_ok = 0x7f07013a;

    public static final int ic_phraphase_to = 0x7f07013b;

    public static final int ic_privacy = 0x7f07013c;

    public static final int ic_rateus = 0x7f07013d;

    public static final int ic_remove_setting = 0x7f07013e;

    public static final int ic_scan_writing = 0x7f07013f;

    public static final int ic_search = 0x7f070140;

    public static final int ic_settings = 0x7f070142;

    public static final int ic_share = 0x7f070143;

    public static final int ic_shareapp = 0x7f070144;

    public static final int ic_shopping = 0x7f070145;

    public static final int ic_sidemenu = 0x7f070146;

    public static final int ic_sound = 0x7f070147;

    public static final int ic_sound_chat = 0x7f070148;

    public static final int ic_speak_translate_noti = 0x7f070149;

    public static final int ic_star_filled = 0x7f07014a;

    public static final int ic_star_unfill = 0x7f07014b;

    public static final int ic_stat_translate = 0x7f07014c;

    public static final int ic_state_checked = 0x7f07014d;

    public static final int ic_state_unchecked = 0x7f07014e;

    public static final int ic_stt_noti = 0x7f07014f;

    public static final int ic_stt_sample = 0x7f070150;

    public static final int ic_stt_tts = 0x7f070151;

    public static final int ic_studies = 0x7f070152;

    public static final int ic_translate = 0x7f070153;

    public static final int ic_translate_home = 0x7f070154;

    public static final int ic_translate_noti = 0x7f070155;

    public static final int ic_translator = 0x7f070156;

    public static final int ic_translator_btn = 0x7f070157;

    public static final int ic_translator_setting = 0x7f070158;

    public static final int ic_transportation = 0x7f070159;

    public static final int ic_traveling = 0x7f07015a;

    public static final int ic_tts_sample = 0x7f07015b;

    public static final int ic_unfavorites = 0x7f07015c;

    public static final int ic_up_setting = 0x7f07015d;

    public static final int ic_update = 0x7f07015e;

    public static final int ic_widget = 0x7f07015f;

    public static final int ic_widget_setting = 0x7f070160;

    public static final int id = 0x7f070161;

    public static final int il = 0x7f070162;

    public static final int in = 0x7f070163;

    public static final int ir = 0x7f070164;

    public static final int is = 0x7f070165;

    public static final int is_lang_switch = 0x7f070166;

    public static final int it = 0x7f070167;

    public static final int jp = 0x7f070168;

    public static final int kannada_128 = 0x7f070169;

    public static final int ke = 0x7f07016a;

    public static final int kh = 0x7f07016b;

    public static final int kr = 0x7f07016c;

    public static final int lk = 0x7f07016d;

    public static final int lt = 0x7f07016e;

    public static final int lu = 0x7f07016f;

    public static final int lv = 0x7f070170;

    public static final int mg = 0x7f070186;

    public static final int mk = 0x7f070187;

    public static final int my = 0x7f0701ad;

    public static final int nl = 0x7f0701af;

    public static final int np = 0x7f0701bc;

    public static final int nz = 0x7f0701bd;

    public static final int ph = 0x7f0701be;

    public static final int phrasebook = 0x7f0701bf;

    public static final int pk = 0x7f0701c0;

    public static final int pl = 0x7f0701c1;

    public static final int progress = 0x7f0701c2;

    public static final int pt = 0x7f0701c3;

    public static final int rect_bg_round_deny = 0x7f0701c4;

    public static final int rect_bg_round_grey = 0x7f0701c5;

    public static final int rect_full_round = 0x7f0701c7;

    public static final int rect_partial_round_20sdp = 0x7f0701c8;

    public static final int rect_round = 0x7f0701ca;

    public static final int rect_round_5sdp = 0x7f0701cb;

    public static final int rect_round_white = 0x7f0701cc;

    public static final int rect_selected_round = 0x7f0701cd;

    public static final int ro = 0x7f0701ce;

    public static final int round_white_container = 0x7f0701cf;

    public static final int rs = 0x7f0701d0;

    public static final int ru = 0x7f0701d1;

    public static final int sa = 0x7f0701d2;

    public static final int sd = 0x7f0701d3;

    public static final int se = 0x7f0701d4;

    public static final int si = 0x7f0701d5;

    public static final int th = 0x7f0701d7;

    public static final int toast_frame = 0x7f0701d8;

    public static final int ua = 0x7f0701dc;

    public static final int us = 0x7f0701dd;

    public static final int vn = 0x7f0701de;

    public static final int za = 0x7f0701df;

    private drawable() {}
  }

  public static final class font {
    public static final int popins_regular = 0x7f080000;

    public static final int popins_semibold = 0x7f080001;

    private font() {}
  }

  public static final class id {
    public static final int action_notification_off = 0x7f090047;

    public static final int action_notification_on = 0x7f090048;

    public static final int action_widget_off = 0x7f09004a;

    public static final int action_widget_on = 0x7f09004b;

    public static final int adView = 0x7f09004e;

    public static final int ad_advertiser = 0x7f09004f;

    public static final int ad_app_icon = 0x7f090050;

    public static final int ad_body = 0x7f090051;

    public static final int ad_call_to_action = 0x7f090052;

    public static final int ad_frame = 0x7f090053;

    public static final int ad_headline = 0x7f090054;

    public static final int ad_media = 0x7f090055;

    public static final int ad_price = 0x7f090056;

    public static final int ad_stars = 0x7f090057;

    public static final int ad_store = 0x7f090058;

    public static final int ad_view = 0x7f090059;

    public static final int arrow_lang = 0x7f090067;

    public static final int bottom_layout = 0x7f090076;

    public static final int bottomspinner = 0x7f090077;

    public static final int btnCopy = 0x7f090081;

    public static final int btnSpeak = 0x7f090082;

    public static final int btnSpeakText = 0x7f090083;

    public static final int btnTranslateFromInput = 0x7f090084;

    public static final int btnTranslateToInput = 0x7f090085;

    public static final int btn_cancel = 0x7f090086;

    public static final int btn_clear = 0x7f090087;

    public static final int btn_copy = 0x7f090088;

    public static final int btn_crop = 0x7f090089;

    public static final int btn_ok = 0x7f09008a;

    public static final int btn_purchase = 0x7f09008b;

    public static final int btn_right = 0x7f09008c;

    public static final int btn_rotate_left = 0x7f09008d;

    public static final int btn_share = 0x7f09008e;

    public static final int btn_speak = 0x7f09008f;

    public static final int btn_start = 0x7f090090;

    public static final int btn_translate = 0x7f090091;

    public static final int buttonClear = 0x7f090093;

    public static final int buttonRecognize = 0x7f090095;

    public static final int camera = 0x7f090098;

    public static final int camera_option_layout = 0x7f090099;

    public static final int cat_title = 0x7f09009d;

    public static final int chat_lang_layout = 0x7f0900a6;

    public static final int constraint_camera = 0x7f0900b6;

    public static final int cropImageView = 0x7f0900c0;

    public static final int customDialogtitletext = 0x7f0900c9;

    public static final int dataRecyclerView = 0x7f0900ce;

    public static final int decider = 0x7f0900d2;

    public static final int dialog_rating_button_feedback_cancel = 0x7f0900dd;

    public static final int dialog_rating_button_feedback_submit = 0x7f0900de;

    public static final int dialog_rating_button_negative = 0x7f0900df;

    public static final int dialog_rating_button_positive = 0x7f0900e0;

    public static final int dialog_rating_buttons = 0x7f0900e1;

    public static final int dialog_rating_feedback = 0x7f0900e2;

    public static final int dialog_rating_feedback_buttons = 0x7f0900e3;

    public static final int dialog_rating_feedback_title = 0x7f0900e4;

    public static final int dialog_rating_icon = 0x7f0900e5;

    public static final int dialog_rating_rating_bar = 0x7f0900e6;

    public static final int dialog_rating_title = 0x7f0900e7;

    public static final int draw_view = 0x7f0900f8;

    public static final int edt_stt = 0x7f090100;

    public static final int fav_img = 0x7f09010f;

    public static final int favorite = 0x7f090110;

    public static final int first_languageBtn = 0x7f090115;

    public static final int fragment = 0x7f090121;

    public static final int fragment_phrases = 0x7f090123;

    public static final int frame_anim = 0x7f090124;

    public static final int frame_camera = 0x7f090125;

    public static final int frame_container = 0x7f090126;

    public static final int frame_expand = 0x7f090127;

    public static final int frame_favorite = 0x7f090128;

    public static final int frame_import = 0x7f090129;

    public static final int frame_live = 0x7f09012a;

    public static final int frame_phrasebook = 0x7f09012b;

    public static final int frame_translated = 0x7f09012c;

    public static final int home_stt_options = 0x7f090160;

    public static final int icon_camera = 0x7f090164;

    public static final int icon_close = 0x7f090165;

    public static final int icon_stt = 0x7f090168;

    public static final int icon_translate = 0x7f090169;

    public static final int icon_tts = 0x7f09016a;

    public static final int imageView4 = 0x7f09016f;

    public static final int imgCountry = 0x7f090170;

    public static final int img_capture = 0x7f090171;

    public static final int img_cat = 0x7f090172;

    public static final int img_clear = 0x7f090173;

    public static final int img_close = 0x7f090174;

    public static final int img_copy = 0x7f090175;

    public static final int img_copy_second = 0x7f090176;

    public static final int img_demo = 0x7f090177;

    public static final int img_download_lang = 0x7f090178;

    public static final int img_exit_dialog = 0x7f090179;

    public static final int img_expand = 0x7f09017a;

    public static final int img_fav = 0x7f09017b;

    public static final int img_fav_copy = 0x7f09017c;

    public static final int img_fav_remove = 0x7f09017d;

    public static final int img_fav_share = 0x7f09017e;

    public static final int img_fav_speak = 0x7f09017f;

    public static final int img_iap = 0x7f090180;

    public static final int img_menu = 0x7f090181;

    public static final int img_mic = 0x7f090182;

    public static final int img_open = 0x7f090183;

    public static final int img_overlay = 0x7f090184;

    public static final int img_recognize = 0x7f090185;

    public static final int img_share = 0x7f090186;

    public static final int img_share_second = 0x7f090187;

    public static final int img_speak = 0x7f090188;

    public static final int img_switch_lang = 0x7f090189;

    public static final int langBg = 0x7f090195;

    public static final int layout = 0x7f090196;

    public static final int layout_default = 0x7f090197;

    public static final int layout_lang_selector = 0x7f090198;

    public static final int layout_price = 0x7f090199;

    public static final int layout_translation = 0x7f09019a;

    public static final int linearLayout10 = 0x7f0901a2;

    public static final int main = 0x7f0901a7;

    public static final int more_apps = 0x7f0901cb;

    public static final int navBar = 0x7f0901e5;

    public static final int noButton = 0x7f0901f0;

    public static final int pb = 0x7f09020d;

    public static final int pb_lang = 0x7f09020e;

    public static final int pb_loading = 0x7f09020f;

    public static final int rv_all_lang = 0x7f090227;

    public static final int rv_downloaded_lang = 0x7f090228;

    public static final int rv_faqs = 0x7f090229;

    public static final int rv_fav = 0x7f09022a;

    public static final int rv_his = 0x7f09022b;

    public static final int rv_languages = 0x7f09022c;

    public static final int rv_list = 0x7f09022d;

    public static final int rv_phrases = 0x7f09022e;

    public static final int scroller = 0x7f090239;

    public static final int searchView = 0x7f09023a;

    public static final int second_languageBtn = 0x7f090253;

    public static final int source_translator = 0x7f090266;

    public static final int splash_animation = 0x7f09026d;

    public static final int surfaceView = 0x7f090284;

    public static final int t_demo = 0x7f090285;

    public static final int textFrom = 0x7f090297;

    public static final int textResult = 0x7f090298;

    public static final int textTo = 0x7f09029c;

    public static final int text_view = 0x7f0902a2;

    public static final int toast_icon = 0x7f0902ad;

    public static final int toast_root = 0x7f0902ae;

    public static final int toast_text = 0x7f0902af;

    public static final int toolBar = 0x7f0902b1;

    public static final int top_layout = 0x7f0902b4;

    public static final int topspinner = 0x7f0902b5;

    public static final int translate = 0x7f0902be;

    public static final int translatedFromText = 0x7f0902bf;

    public static final int translatedToText = 0x7f0902c0;

    public static final int tts = 0x7f0902c2;

    public static final int txtLanguages = 0x7f0902c3;

    public static final int txtLanguagesNati = 0x7f0902c4;

    public static final int txt_ad = 0x7f0902c5;

    public static final int txt_adv = 0x7f0902c6;

    public static final int txt_all_lang = 0x7f0902c7;

    public static final int txt_answer = 0x7f0902c8;

    public static final int txt_camera = 0x7f0902c9;

    public static final int txt_chk_1 = 0x7f0902ca;

    public static final int txt_chk_2 = 0x7f0902cb;

    public static final int txt_default_lang = 0x7f0902cc;

    public static final int txt_detal = 0x7f0902cd;

    public static final int txt_detected_text = 0x7f0902ce;

    public static final int txt_download_lang = 0x7f0902cf;

    public static final int txt_downloaded_lang = 0x7f0902d0;

    public static final int txt_engine = 0x7f0902d1;

    public static final int txt_fav = 0x7f0902d2;

    public static final int txt_fav_source = 0x7f0902d3;

    public static final int txt_fav_target = 0x7f0902d4;

    public static final int txt_foreign = 0x7f0902d5;

    public static final int txt_home = 0x7f0902d6;

    public static final int txt_import = 0x7f0902d7;

    public static final int txt_info = 0x7f0902d8;

    public static final int txt_lifetime = 0x7f0902d9;

    public static final int txt_live = 0x7f0902da;

    public static final int txt_loading = 0x7f0902db;

    public static final int txt_mic = 0x7f0902dc;

    public static final int txt_mic_other = 0x7f0902dd;

    public static final int txt_native_lang = 0x7f0902de;

    public static final int txt_navigator = 0x7f0902df;

    public static final int txt_original = 0x7f0902e0;

    public static final int txt_other_lang = 0x7f0902e1;

    public static final int txt_price = 0x7f0902e2;

    public static final int txt_question = 0x7f0902e3;

    public static final int txt_remove_ads = 0x7f0902e4;

    public static final int txt_source_label = 0x7f0902e5;

    public static final int txt_source_lang = 0x7f0902e6;

    public static final int txt_splash_head = 0x7f0902e7;

    public static final int txt_splash_sub_head = 0x7f0902e8;

    public static final int txt_stt = 0x7f0902e9;

    public static final int txt_sub = 0x7f0902ea;

    public static final int txt_target_label = 0x7f0902eb;

    public static final int txt_target_lang = 0x7f0902ec;

    public static final int txt_title = 0x7f0902ed;

    public static final int txt_translate = 0x7f0902ee;

    public static final int txt_translated = 0x7f0902ef;

    public static final int txt_tts = 0x7f0902f0;

    public static final int view_stt = 0x7f0902f8;

    public static final int view_tts = 0x7f0902fe;

    public static final int yesButton = 0x7f09030c;

    private id() {}
  }

  public static final class layout {
    public static final int action_bar = 0x7f0c001c;

    public static final int activity_camera = 0x7f0c001d;

    public static final int activity_chat = 0x7f0c001e;

    public static final int activity_crop_image = 0x7f0c001f;

    public static final int activity_engine = 0x7f0c0020;

    public static final int activity_faqs = 0x7f0c0021;

    public static final int activity_favorite = 0x7f0c0022;

    public static final int activity_hand_writing = 0x7f0c0023;

    public static final int activity_history = 0x7f0c0024;

    public static final int activity_home = 0x7f0c0025;

    public static final int activity_iapactivity = 0x7f0c0026;

    public static final int activity_language_selector = 0x7f0c0027;

    public static final int activity_languages = 0x7f0c0028;

    public static final int activity_more = 0x7f0c0029;

    public static final int activity_phrase_book = 0x7f0c002a;

    public static final int activity_settings = 0x7f0c002b;

    public static final int activity_splash = 0x7f0c002c;

    public static final int activity_translator = 0x7f0c002d;

    public static final int ad_view = 0x7f0c002e;

    public static final int camera_demo = 0x7f0c0032;

    public static final int camera_dialog = 0x7f0c0033;

    public static final int camera_view = 0x7f0c0034;

    public static final int chat_demo = 0x7f0c0035;

    public static final int chat_navigation_dialog = 0x7f0c0036;

    public static final int custom_notification = 0x7f0c003a;

    public static final int dialog_rating = 0x7f0c004a;

    public static final int engine_demo = 0x7f0c004c;

    public static final int engine_dialog = 0x7f0c004d;

    public static final int exit_dialog = 0x7f0c004e;

    public static final int favorite_dialog = 0x7f0c004f;

    public static final int fragment_category = 0x7f0c0053;

    public static final int fragment_sentence = 0x7f0c0054;

    public static final int hand_writing_demo = 0x7f0c0067;

    public static final int hand_writing_dialog = 0x7f0c0068;

    public static final int item_cat = 0x7f0c0069;

    public static final int item_downloaded_list = 0x7f0c006a;

    public static final int item_faq = 0x7f0c006b;

    public static final int item_fav = 0x7f0c006c;

    public static final int item_history = 0x7f0c006d;

    public static final int item_langauge_list = 0x7f0c006e;

    public static final int item_list = 0x7f0c006f;

    public static final int item_sentence = 0x7f0c0070;

    public static final int live_view = 0x7f0c0071;

    public static final int missing_engine_dialog = 0x7f0c0085;

    public static final int my_progress_view = 0x7f0c00a6;

    public static final int notification_dialog_layout = 0x7f0c00a9;

    public static final int overlay_permission_dialog = 0x7f0c00b7;

    public static final int phrasebook_dialog = 0x7f0c00b8;

    public static final int purchase_dialog = 0x7f0c00b9;

    public static final int sample_view = 0x7f0c00ba;

    public static final int temp_fragment = 0x7f0c00c0;

    public static final int toast_layout = 0x7f0c00c1;

    public static final int translated_item_layout = 0x7f0c00c2;

    public static final int translated_item_layout_other = 0x7f0c00c3;

    public static final int translator_demo = 0x7f0c00c4;

    public static final int translator_navigation_dialog = 0x7f0c00c5;

    public static final int unified_ad = 0x7f0c00c6;

    public static final int update_dialog = 0x7f0c00c7;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class raw {
    public static final int cat1 = 0x7f110000;

    public static final int cat2 = 0x7f110001;

    public static final int cat3 = 0x7f110002;

    public static final int cat4 = 0x7f110003;

    public static final int cat5 = 0x7f110004;

    public static final int cat6 = 0x7f110005;

    public static final int focus_lottie = 0x7f110007;

    public static final int languages = 0x7f110008;

    public static final int love = 0x7f110009;

    public static final int no_fav = 0x7f11000a;

    public static final int splash_screen = 0x7f11000b;

    private raw() {}
  }

  public static final class string {
    public static final int App_ID = 0x7f120000;

    public static final int DBName = 0x7f120001;

    public static final int action_accept = 0x7f12001d;

    public static final int action_deny = 0x7f12001e;

    public static final int adaptive_banner_ad_unit_id = 0x7f12001f;

    public static final int admob_interstitial_id = 0x7f120020;

    public static final int app_name = 0x7f120022;

    public static final int camera_permission_required = 0x7f12002a;

    public static final int closeTab = 0x7f12002f;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120030;

    public static final int default_web_client_id = 0x7f12004c;

    public static final int error_camera = 0x7f12004e;

    public static final int error_empty_fav = 0x7f12004f;

    public static final int error_generic = 0x7f120050;

    public static final int error_net = 0x7f120052;

    public static final int error_no_fav = 0x7f120053;

    public static final int error_no_history = 0x7f120054;

    public static final int facebook_Interstitial = 0x7f120058;

    public static final int fbSpeak2TextBanner = 0x7f12005c;

    public static final int fbSpeak2TextIntersitital = 0x7f12005d;

    public static final int fbTranslateBanner = 0x7f12005e;

    public static final int fbTranslateIntersitital = 0x7f12005f;

    public static final int firebase_database_url = 0x7f120061;

    public static final int gcm_defaultSenderId = 0x7f120063;

    public static final int google_api_key = 0x7f1200d4;

    public static final int google_app_id = 0x7f1200d5;

    public static final int google_crash_reporting_api_key = 0x7f1200d6;

    public static final int google_storage_bucket = 0x7f1200d7;

    public static final int home_btn_click = 0x7f1200d9;

    public static final int manage_cancel_sub = 0x7f1200eb;

    public static final int native_advanced_unit_id = 0x7f120147;

    public static final int no_conversation_available = 0x7f12014b;

    public static final int no_text_to_clear = 0x7f12014c;

    public static final int no_text_to_copy = 0x7f12014d;

    public static final int no_text_to_share = 0x7f12014e;

    public static final int no_text_to_speak = 0x7f12014f;

    public static final int open_app_ad = 0x7f12015a;

    public static final int overlay_permission = 0x7f12015b;

    public static final int privacy_policy_link = 0x7f120162;

    public static final int project_id = 0x7f120163;

    public static final int rating_dialog_cancel = 0x7f120164;

    public static final int rating_dialog_experience = 0x7f120165;

    public static final int rating_dialog_feedback_title = 0x7f120166;

    public static final int rating_dialog_maybe_later = 0x7f120167;

    public static final int rating_dialog_never = 0x7f120168;

    public static final int rating_dialog_submit = 0x7f120169;

    public static final int rating_dialog_suggestions = 0x7f12016a;

    public static final int rewarded_intersitial = 0x7f12016c;

    public static final int search_fav = 0x7f120174;

    public static final int search_his = 0x7f120175;

    public static final int search_lang = 0x7f120176;

    public static final int text_copies_success = 0x7f12017e;

    public static final int txt_about_us = 0x7f12017f;

    public static final int txt_ad = 0x7f120180;

    public static final int txt_advertisement = 0x7f120181;

    public static final int txt_all_lang = 0x7f120182;

    public static final int txt_camera = 0x7f120183;

    public static final int txt_camera_popup_description = 0x7f120184;

    public static final int txt_capture_in_portrait = 0x7f120185;

    public static final int txt_chat = 0x7f120186;

    public static final int txt_chat_now = 0x7f120187;

    public static final int txt_chat_popup_description = 0x7f120188;

    public static final int txt_check_now = 0x7f120189;

    public static final int txt_clipboard = 0x7f12018a;

    public static final int txt_close = 0x7f12018b;

    public static final int txt_crop_image = 0x7f12018c;

    public static final int txt_crop_in_portrait = 0x7f12018d;

    public static final int txt_demo = 0x7f12018e;

    public static final int txt_detected_text_instruction = 0x7f12018f;

    public static final int txt_download_engine = 0x7f120190;

    public static final int txt_download_lang = 0x7f120191;

    public static final int txt_download_model = 0x7f120192;

    public static final int txt_empty_translate = 0x7f120193;

    public static final int txt_exit = 0x7f120194;

    public static final int txt_exit_detail = 0x7f120195;

    public static final int txt_faqs = 0x7f120196;

    public static final int txt_fav_success = 0x7f120197;

    public static final int txt_favorite_navigation = 0x7f120198;

    public static final int txt_favorite_popup_description = 0x7f120199;

    public static final int txt_favorites = 0x7f12019a;

    public static final int txt_handwriting = 0x7f12019b;

    public static final int txt_handwriting_popup_description = 0x7f12019c;

    public static final int txt_history = 0x7f12019d;

    public static final int txt_import = 0x7f12019e;

    public static final int txt_lang_delete_dialog_msg = 0x7f12019f;

    public static final int txt_lang_delete_dialog_title = 0x7f1201a0;

    public static final int txt_lang_dialog_title = 0x7f1201a1;

    public static final int txt_lang_download_dialog_msg = 0x7f1201a2;

    public static final int txt_lang_english = 0x7f1201a3;

    public static final int txt_languages = 0x7f1201a4;

    public static final int txt_languages_downloaded = 0x7f1201a5;

    public static final int txt_lets_start = 0x7f1201a6;

    public static final int txt_live = 0x7f1201a7;

    public static final int txt_loading_ad = 0x7f1201a8;

    public static final int txt_missing_s2t_google_engine = 0x7f1201a9;

    public static final int txt_missing_t2s_google_engine = 0x7f1201aa;

    public static final int txt_more = 0x7f1201ab;

    public static final int txt_more_apps = 0x7f1201ac;

    public static final int txt_native_lang = 0x7f1201ad;

    public static final int txt_notification = 0x7f1201ae;

    public static final int txt_off = 0x7f1201af;

    public static final int txt_on = 0x7f1201b0;

    public static final int txt_other_lang = 0x7f1201b1;

    public static final int txt_phrasebook = 0x7f1201b2;

    public static final int txt_phrasebook_navigation = 0x7f1201b3;

    public static final int txt_phrasebook_popup_description = 0x7f1201b4;

    public static final int txt_privacy = 0x7f1201b5;

    public static final int txt_purchase = 0x7f1201b6;

    public static final int txt_purchase_detail = 0x7f1201b7;

    public static final int txt_rate_us = 0x7f1201b8;

    public static final int txt_remove_ads = 0x7f1201b9;

    public static final int txt_settings = 0x7f1201ba;

    public static final int txt_share = 0x7f1201bb;

    public static final int txt_splash_heading = 0x7f1201bc;

    public static final int txt_splash_sub_heading = 0x7f1201bd;

    public static final int txt_stt = 0x7f1201be;

    public static final int txt_stt_instruction = 0x7f1201bf;

    public static final int txt_stt_popup_description = 0x7f1201c0;

    public static final int txt_stt_tts = 0x7f1201c1;

    public static final int txt_translate = 0x7f1201c2;

    public static final int txt_translate_now = 0x7f1201c3;

    public static final int txt_translate_popup_description = 0x7f1201c4;

    public static final int txt_translated_text = 0x7f1201c5;

    public static final int txt_translator = 0x7f1201c6;

    public static final int txt_tts = 0x7f1201c7;

    public static final int txt_type_hint = 0x7f1201c8;

    public static final int txt_update = 0x7f1201c9;

    public static final int txt_update_detail = 0x7f1201ca;

    public static final int txt_view_fav = 0x7f1201cb;

    public static final int txt_widget = 0x7f1201cc;

    public static final int txt_your_lang = 0x7f1201cd;

    public static final int voice_input_required = 0x7f1201ce;

    public static final int watch_ad = 0x7f1201cf;

    private string() {}
  }

  public static final class style {
    public static final int AdAttribution = 0x7f130000;

    public static final int AppCompatAlertDialogStyle = 0x7f13000a;

    public static final int MyAppTheme = 0x7f130132;

    public static final int RatingBar = 0x7f130141;

    public static final int SearchAutoCompleteTextView = 0x7f130153;

    public static final int TextViewMain = 0x7f13020c;

    public static final int Theme_SpeakToText = 0x7f130275;

    private style() {}
  }

  public static final class xml {
    public static final int network_security_config = 0x7f150001;

    private xml() {}
  }
}
