package com.telvarix.fingerprintlockergps.free;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class color {
        public static final int color=0x7f090001;
        public static final int color2=0x7f090000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080005;
        public static final int clock_size=0x7f080002;
        public static final int galery_image_size=0x7f080004;
        public static final int info_text_size=0x7f080001;
        public static final int settings_size=0x7f080003;
        public static final int text_size=0x7f080000;
    }
    public static final class drawable {
        public static final int arrow3=0x7f020000;
        public static final int backk=0x7f020001;
        public static final int bar=0x7f020002;
        public static final int border1=0x7f020003;
        public static final int border2=0x7f020004;
        public static final int border3=0x7f020005;
        public static final int btn_of=0x7f020006;
        public static final int btn_on=0x7f020007;
        public static final int button3=0x7f020008;
        public static final int cat_cars=0x7f020009;
        public static final int cat_celebs=0x7f02000a;
        public static final int cat_games=0x7f02000b;
        public static final int cat_movies=0x7f02000c;
        public static final int cat_others=0x7f02000d;
        public static final int cat_sports=0x7f02000e;
        public static final int fiction2=0x7f02000f;
        public static final int hover=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int sett=0x7f020012;
        public static final int settings2=0x7f020013;
        public static final int subcat_celebs_fem=0x7f020014;
        public static final int subcat_celebs_male=0x7f020015;
        public static final int subcat_sport__base=0x7f020016;
        public static final int subcat_sport__nba=0x7f020017;
        public static final int subcat_sport_am_fot=0x7f020018;
        public static final int subcat_sport_hockey=0x7f020019;
        public static final int subcat_sport_others=0x7f02001a;
        public static final int subcat_sport_soccer=0x7f02001b;
        public static final int theme_asc_backk=0x7f02001c;
        public static final int theme_asc_bar=0x7f02001d;
        public static final int theme_asc_fiction2=0x7f02001e;
        public static final int theme_asc_hover=0x7f02001f;
        public static final int theme_grl_backk=0x7f020020;
        public static final int theme_grl_bar=0x7f020021;
        public static final int theme_grl_fiction2=0x7f020022;
        public static final int theme_grl_hover=0x7f020023;
        public static final int theme_juv_backk=0x7f020024;
        public static final int theme_juv_bar=0x7f020025;
        public static final int theme_juv_fiction2=0x7f020026;
        public static final int theme_juv_hover=0x7f020027;
        public static final int theme_min_backk=0x7f020028;
        public static final int theme_min_bar=0x7f020029;
        public static final int theme_min_fiction2=0x7f02002a;
        public static final int theme_min_hover=0x7f02002b;
        public static final int warning_image=0x7f02002c;
    }
    public static final class id {
        public static final int ImageView01=0x7f0c000d;
        public static final int RelativeLayout01=0x7f0c006a;
        public static final int TextView01=0x7f0c0015;
        public static final int TextView02=0x7f0c006e;
        public static final int TextView03=0x7f0c006d;
        public static final int TextView04=0x7f0c001a;
        public static final int Title=0x7f0c005d;
        public static final int action_settings=0x7f0c0075;
        public static final int active_layout=0x7f0c0029;
        public static final int addHolder_layout=0x7f0c0024;
        public static final int addTextView=0x7f0c0025;
        public static final int alert_button=0x7f0c0006;
        public static final int american_img=0x7f0c0058;
        public static final int appList_hover_layout=0x7f0c000c;
        public static final int app_list_layout=0x7f0c000b;
        public static final int app_lock_button=0x7f0c003f;
        public static final int app_locker_title_text=0x7f0c0008;
        public static final int apply_layout=0x7f0c0046;
        public static final int apply_theme=0x7f0c0054;
        public static final int back_button=0x7f0c0048;
        public static final int bar_holder=0x7f0c0021;
        public static final int basebal_img=0x7f0c0059;
        public static final int border=0x7f0c0065;
        public static final int border_w=0x7f0c0073;
        public static final int button1=0x7f0c0047;
        public static final int buy=0x7f0c000e;
        public static final int cars_img=0x7f0c004c;
        public static final int celebrities_img=0x7f0c004d;
        public static final int close_button=0x7f0c0004;
        public static final int confirmEmail=0x7f0c0070;
        public static final int email=0x7f0c0028;
        public static final int email_layout=0x7f0c0027;
        public static final int enable_lock_layout=0x7f0c0007;
        public static final int enterEmail=0x7f0c006f;
        public static final int female_img=0x7f0c004f;
        public static final int fingerPrintView=0x7f0c0023;
        public static final int forgot=0x7f0c0019;
        public static final int fragment_clock_digital=0x7f0c0020;
        public static final int games_img=0x7f0c004a;
        public static final int hockey_img=0x7f0c005a;
        public static final int hover=0x7f0c001e;
        public static final int imageView1=0x7f0c0026;
        public static final int image_holder=0x7f0c0061;
        public static final int important=0x7f0c0016;
        public static final int important_info=0x7f0c0018;
        public static final int info_button=0x7f0c0041;
        public static final int info_text=0x7f0c001f;
        public static final int info_uninstal=0x7f0c0045;
        public static final int later=0x7f0c000f;
        public static final int left_btn=0x7f0c0055;
        public static final int listView_layout=0x7f0c0009;
        public static final int main_layout=0x7f0c001c;
        public static final int male_img=0x7f0c0050;
        public static final int movies_img=0x7f0c004b;
        public static final int myPageView=0x7f0c0053;
        public static final int nba_img=0x7f0c0057;
        public static final int next_button=0x7f0c0069;
        public static final int ok_button=0x7f0c001b;
        public static final int other_sports_img=0x7f0c005c;
        public static final int others_img=0x7f0c004e;
        public static final int progressBar=0x7f0c0000;
        public static final int relativeLayout1=0x7f0c0003;
        public static final int relativeLayout2=0x7f0c0001;
        public static final int relativeLayout3=0x7f0c005e;
        public static final int relativeLayoutY=0x7f0c0064;
        public static final int relativeLayoutYY=0x7f0c0063;
        public static final int relativeLayout_app_lock=0x7f0c003e;
        public static final int relativeLayout_info=0x7f0c0040;
        public static final int relativeLayout_infoo=0x7f0c0037;
        public static final int relativeLayout_themes=0x7f0c003c;
        public static final int relativeLayout_tutorial=0x7f0c0042;
        public static final int relativeLayout_uninstal=0x7f0c0044;
        public static final int relativeLayoutx=0x7f0c0034;
        public static final int right_btn=0x7f0c0056;
        public static final int scaner_bar=0x7f0c0022;
        public static final int scrollView1=0x7f0c000a;
        public static final int secret_Button_seek_x=0x7f0c0033;
        public static final int secret_Button_seek_x_t=0x7f0c0060;
        public static final int secret_Button_seek_y=0x7f0c0036;
        public static final int secret_Button_seek_y_t=0x7f0c0067;
        public static final int secret_Button_text_x=0x7f0c0032;
        public static final int secret_Button_text_x_t=0x7f0c005f;
        public static final int secret_Button_text_y=0x7f0c0035;
        public static final int secret_Button_text_y_t=0x7f0c0068;
        public static final int seekVolume=0x7f0c002d;
        public static final int soccer_img=0x7f0c005b;
        public static final int sports_img=0x7f0c0049;
        public static final int textActive=0x7f0c002a;
        public static final int textView1=0x7f0c0005;
        public static final int textView2=0x7f0c0017;
        public static final int textVolume=0x7f0c002c;
        public static final int text_y=0x7f0c0062;
        public static final int theme_name=0x7f0c0052;
        public static final int themes_button=0x7f0c003d;
        public static final int timeout_layout=0x7f0c0039;
        public static final int timeout_seek=0x7f0c003b;
        public static final int timeout_text_=0x7f0c003a;
        public static final int titel_text=0x7f0c0051;
        public static final int trick_layout=0x7f0c001d;
        public static final int trick_layout_t=0x7f0c0066;
        public static final int trick_layout_w=0x7f0c0074;
        public static final int tutorial_button=0x7f0c0043;
        public static final int uninst1=0x7f0c0010;
        public static final int uninst2=0x7f0c0011;
        public static final int uninst3=0x7f0c0012;
        public static final int uninst4=0x7f0c0013;
        public static final int uninst5=0x7f0c0014;
        public static final int uninstal_alert_button=0x7f0c0071;
        public static final int uninstal_button=0x7f0c0072;
        public static final int vibration_interval_seek=0x7f0c0031;
        public static final int vibration_interval_text=0x7f0c0030;
        public static final int vibration_seek=0x7f0c002f;
        public static final int vibration_seek_t=0x7f0c006c;
        public static final int vibration_text=0x7f0c002e;
        public static final int vibration_text_t=0x7f0c006b;
        public static final int volume_layout=0x7f0c002b;
        public static final int webView_ad=0x7f0c0002;
        public static final int where_is_SB=0x7f0c0038;
    }
    public static final class layout {
        public static final int ads_dialog_layout=0x7f030000;
        public static final int alert_dialog_layout=0x7f030001;
        public static final int app_locker_layout=0x7f030002;
        public static final int buy_dialog_layout=0x7f030003;
        public static final int feedback_dialog_layout=0x7f030004;
        public static final int info_dialog_layout=0x7f030005;
        public static final int main=0x7f030006;
        public static final int rate_dialog_layout=0x7f030007;
        public static final int settings_layout=0x7f030008;
        public static final int start_layout=0x7f030009;
        public static final int theme_layout=0x7f03000a;
        public static final int themes_celebrities_layout=0x7f03000b;
        public static final int themes_galery_layout=0x7f03000c;
        public static final int themes_spots_layout=0x7f03000d;
        public static final int tutorial_1_layout=0x7f03000e;
        public static final int tutorial_2_layout=0x7f03000f;
        public static final int tutorial_info_layout=0x7f030010;
        public static final int uninstal_alert_dialog_layout=0x7f030011;
        public static final int uninstal_dialog_layout=0x7f030012;
        public static final int where_is_sb_layout=0x7f030013;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int denied=0x7f050000;
        public static final int granted=0x7f050001;
        public static final int scan=0x7f050002;
        public static final int scan1=0x7f050003;
        public static final int scan2=0x7f050004;
        public static final int scan3=0x7f050005;
    }
    public static final class string {
        public static final int action_settings=0x7f060003;
        public static final int addText=0x7f060028;
        public static final int admin_receiver_status=0x7f060015;
        public static final int admin_receiver_status_disable_warning=0x7f060017;
        public static final int admin_receiver_status_disabled=0x7f060018;
        public static final int admin_receiver_status_enabled=0x7f060016;
        public static final int appLocker_info=0x7f06002b;
        public static final int app_name=0x7f060001;
        public static final int apply=0x7f06000a;
        public static final int buy_text=0x7f06001c;
        public static final int coming_soon=0x7f060029;
        public static final int conclusion=0x7f060025;
        public static final int description=0x7f060010;
        public static final int description_context=0x7f06000f;
        public static final int description_title=0x7f06000e;
        public static final int device_desctiption=0x7f060014;
        public static final int email=0x7f06000c;
        public static final int feedback_text=0x7f06002a;
        public static final int first_step=0x7f060020;
        public static final int forgot=0x7f060011;
        public static final int ga_trackingId=0x7f060000;
        public static final int important=0x7f06001a;
        public static final int important_info=0x7f06001b;
        public static final int info_text_denied=0x7f060005;
        public static final int info_text_pass=0x7f060004;
        public static final int info_text_rescan=0x7f060007;
        public static final int info_text_scan=0x7f060006;
        public static final int info_text_scaning=0x7f060008;
        public static final int label=0x7f060013;
        public static final int morescan=0x7f060009;
        public static final int rate_text=0x7f06001d;
        public static final int seacond_step=0x7f060021;
        public static final int settings=0x7f06000b;
        public static final int third_step=0x7f060022;
        public static final int third_step_1=0x7f060023;
        public static final int third_step_2=0x7f060024;
        public static final int tutorial_intro=0x7f06001f;
        public static final int uninstal=0x7f060019;
        public static final int uninstal_alert=0x7f06001e;
        public static final int unloack=0x7f060002;
        public static final int username=0x7f06000d;
        public static final int warning=0x7f060012;
        public static final int fourth_step=0x7f060026;
        public static final int fourth_step_1=0x7f060027;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
    }
    public static final class xml {
        public static final int my_admin=0x7f040000;
    }
}
