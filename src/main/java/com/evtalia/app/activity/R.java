package com.evtalia.app.activity;

/**
 * Wrapper class holding references to all application resources.
 */
public final class R {
    public static final class layout {
        public static final int action_center_act = 0x7f030000;
        public static final int action_center_lv_item = 0x7f030001;
        public static final int action_desc_act = 0x7f030002;
        public static final int activity_main = 0x7f030003;
        public static final int activity_news = 0x7f030004;
        public static final int activity_welcome = 0x7f030005;
        public static final int add_comment_act = 0x7f030006;
        public static final int add_fav_to_wx = 0x7f030007;
        public static final int alert_dialog_menu_layout = 0x7f030008;
        public static final int alert_dialog_menu_list_layout = 0x7f030009;
        public static final int alert_dialog_menu_list_layout_cancel = 0x7f03000a;
        public static final int alert_dialog_menu_list_layout_special = 0x7f03000b;
        public static final int alert_dialog_menu_list_layout_title = 0x7f03000c;
        public static final int alert_dialog_ui = 0x7f03000d;
        public static final int alertet = 0x7f03000e;
        public static final int auto_seach_list_item = 0x7f03000f;
        public static final int can_yin_mei_shi_act = 0x7f030010;
        public static final int card_password_update_act = 0x7f030011;
        public static final int charge_act = 0x7f030012;
        public static final int choose_eara_item_selector = 0x7f030013;
        public static final int choose_item = 0x7f030014;
        public static final int comment = 0x7f030015;
        public static final int comment_act = 0x7f030016;
        public static final int comment_xlv_item = 0x7f030017;
        public static final int dai_que_ren_act = 0x7f030018;
        public static final int daijinjuan_act = 0x7f030019;
        public static final int daijinjuan_lv_item = 0x7f03001a;
        public static final int daijinquanlistact = 0x7f03001b;
        public static final int daijinquanlistdesc_act = 0x7f03001c;
        public static final int dialog_loading = 0x7f03001d;
        public static final int dituact = 0x7f03001e;
        public static final int entry = 0x7f03001f;
        public static final int erweima = 0x7f030020;
        public static final int fanli_act_xlv_item = 0x7f030021;
        public static final int fanlimingxi_act = 0x7f030022;
        public static final int fhtshop_act = 0x7f030023;
        public static final int forget_password_act = 0x7f030024;
        public static final int fragment_main = 0x7f030025;
        public static final int get_from_wx = 0x7f030026;
        public static final int gridview = 0x7f030027;
        public static final int grouped_controls_title = 0x7f030028;
        public static final int grouped_controls_title_return = 0x7f030029;
        public static final int guide1 = 0x7f03002a;
        public static final int hlt_card_bind_act = 0x7f03002b;
        public static final int image_button = 0x7f03002c;
        public static final int index_act = 0x7f03002d;
        public static final int index_action_act = 0x7f03002e;
        public static final int index_framelayout = 0x7f03002f;
        public static final int index_listview_item = 0x7f030030;
        public static final int jifendesc_act = 0x7f030031;
        public static final int jifenduihuanperson_item = 0x7f030032;
        public static final int jifenshangcheng_act = 0x7f030033;
        public static final int jifenshangcheng_act_item = 0x7f030034;
        public static final int jifenshouyi_act = 0x7f030035;
        public static final int jihuokajifen_act = 0x7f030036;
        public static final int left_listview_item = 0x7f030037;
        public static final int list_item = 0x7f030038;
        public static final int liu_yan_act = 0x7f030039;
        public static final int liu_yan_act_lv_item = 0x7f03003a;
        public static final int login_act = 0x7f03003b;
        public static final int login_password_update_act = 0x7f03003c;
        public static final int main = 0x7f03003d;
        public static final int mclcardbind_act = 0x7f03003e;
        public static final int message_act = 0x7f03003f;
        public static final int mlc_index_act = 0x7f030040;
        public static final int mlc_login_act = 0x7f030041;
        public static final int mlcperson_act = 0x7f030042;
        public static final int mlcshopdesc_act = 0x7f030043;
        public static final int mm_activity = 0x7f030044;
        public static final int mm_example_ui = 0x7f030045;
        public static final int mm_preference = 0x7f030046;
        public static final int mm_preference_catalog = 0x7f030047;
        public static final int mm_preference_checkbox = 0x7f030048;
        public static final int mm_preference_child = 0x7f030049;
        public static final int mm_preference_content_choice = 0x7f03004a;
        public static final int mm_preference_content_domainmail = 0x7f03004b;
        public static final int mm_preference_content_domainmaillist = 0x7f03004c;
        public static final int mm_preference_content_keyvalue = 0x7f03004d;
        public static final int mm_preference_dialog_edittext = 0x7f03004e;
        public static final int mm_preference_image = 0x7f03004f;
        public static final int mm_preference_info = 0x7f030050;
        public static final int mm_preference_list_content = 0x7f030051;
        public static final int mm_preference_null = 0x7f030052;
        public static final int mm_preference_screen = 0x7f030053;
        public static final int mm_preference_self_vuser = 0x7f030054;
        public static final int mm_preference_submenu = 0x7f030055;
        public static final int mm_preference_widget_empty = 0x7f030056;
        public static final int mm_title = 0x7f030057;
        public static final int more_act = 0x7f030058;
        public static final int my_friend_act = 0x7f030059;
        public static final int my_friend_act_lv_item = 0x7f03005a;
        public static final int my_friend_detail_act = 0x7f03005b;
        public static final int my_friend_detail_act_lv_item_left = 0x7f03005c;
        public static final int my_friend_detail_act_lv_item_right = 0x7f03005d;
        public static final int my_gonghui_act = 0x7f03005e;
        public static final int my_order_act = 0x7f03005f;
        public static final int my_order_act_lv_item = 0x7f030060;
        public static final int my_order_detail_act = 0x7f030061;
        public static final int new_password_act = 0x7f030062;
        public static final int online_service_act = 0x7f030063;
        public static final int pay = 0x7f030064;
        public static final int pay_result = 0x7f030065;
        public static final int paycode_manager_act = 0x7f030066;
        public static final int person_act = 0x7f030067;
        public static final int person_data_act = 0x7f030068;
        public static final int phone_register_act = 0x7f030069;
        public static final int popup_layout = 0x7f03006a;
        public static final int popupwindowmenu = 0x7f03006b;
        public static final int pull_to_refresh_header_horizontal = 0x7f03006c;
        public static final int pull_to_refresh_header_vertical = 0x7f03006d;
        public static final int qu_bu_act = 0x7f03006e;
        public static final int qubu = 0x7f03006f;
        public static final int right_listview_item = 0x7f030070;
        public static final int search_act = 0x7f030071;
        public static final int security_image = 0x7f030072;
        public static final int send_to_wx = 0x7f030073;
        public static final int sendrequest_dialog = 0x7f030074;
        public static final int shangcheng_act = 0x7f030075;
        public static final int shangpuxiangqingact = 0x7f030076;
        public static final int shipping_address_act = 0x7f030077;
        public static final int shop_desc_act = 0x7f030078;
        public static final int shop_desc_action_act = 0x7f030079;
        public static final int shop_desc_album = 0x7f03007a;
        public static final int shop_desc_album_act = 0x7f03007b;
        public static final int shop_desc_comment_act = 0x7f03007c;
        public static final int shop_desc_index_act = 0x7f03007d;
        public static final int shop_desc_intro_act = 0x7f03007e;
        public static final int shopfenlei_act = 0x7f03007f;
        public static final int shopfenleiact_item = 0x7f030080;
        public static final int show_from_wx = 0x7f030081;
        public static final int sort_act = 0x7f030082;
        public static final int sort_act_candan_lv_item = 0x7f030083;
        public static final int sort_xlv_item = 0x7f030084;
        public static final int tb_munion_aditem = 0x7f030085;
        public static final int test = 0x7f030086;
        public static final int test_popup_window = 0x7f030087;
        public static final int tfsearch = 0x7f030088;
        public static final int tfsearchgridview = 0x7f030089;
        public static final int toggle_button = 0x7f03008a;
        public static final int transfer_act = 0x7f03008b;
        public static final int transfer_contact_act = 0x7f03008c;
        public static final int tui_jian_act = 0x7f03008d;
        public static final int tui_jian_act_xlv_item = 0x7f03008e;
        public static final int umeng_common_download_notification = 0x7f03008f;
        public static final int umeng_update_dialog = 0x7f030090;
        public static final int view_distance = 0x7f030091;
        public static final int view_region = 0x7f030092;
        public static final int webalert = 0x7f030093;
        public static final int weiguoqi_frg = 0x7f030094;
        public static final int weishiyong_frg = 0x7f030095;
        public static final int wu_xiao_act = 0x7f030096;
        public static final int wu_xiao_act_lv_item = 0x7f030097;
        public static final int xianshang_act = 0x7f030098;
        public static final int xianshang_xlv_item = 0x7f030099;
        public static final int xlistview_footer = 0x7f03009a;
        public static final int xlistview_header = 0x7f03009b;
        public static final int yonghuxieyi_act = 0x7f03009c;
        public static final int you_xiao_act = 0x7f03009d;
        public static final int you_xiao_act_lv_item = 0x7f03009e;
        public static final int zhi_fu_ye_mian_act = 0x7f03009f;
        public static final int zhou_bian_act = 0x7f0300a0;
        public static final int zhou_bian_act_xlv_item = 0x7f0300a1;
        public static final int zhou_bian_yi_act = 0x7f0300a2;
        public static final int zhoubianditu = 0x7f0300a3;
    }
    public static final class attr {
        public static final int sidebuffer=0x7f010000;

        public static final int activeColor=0x7f010001;

        public static final int inactiveColor=0x7f010002;

        public static final int radius=0x7f010003;

        public static final int spacing=0x7f010004;

        public static final int centered=0x7f010005;

        public static final int fadeOut=0x7f010006;

        public static final int inactiveType=0x7f010007;

        public static final int activeType=0x7f010008;

        public static final int snap=0x7f010009;

        public static final int titlePadding=0x7f01000a;

        public static final int clipPadding=0x7f01000b;

        public static final int selectedColor=0x7f01000c;

        public static final int selectedBold=0x7f01000d;

        public static final int selectedSize=0x7f01000e;

        public static final int textColor=0x7f01000f;

        public static final int textSize=0x7f010010;

        public static final int footerLineHeight=0x7f010011;

        public static final int footerColor=0x7f010012;

        public static final int footerTriangleHeight=0x7f010013;

        public static final int customTypeface=0x7f010014;

        public static final int border_width=0x7f010015;

        public static final int border_color=0x7f010016;

        public static final int ptrRefreshableViewBackground=0x7f010017;

        public static final int ptrHeaderBackground=0x7f010018;

        public static final int ptrHeaderTextColor=0x7f010019;

        public static final int ptrHeaderSubTextColor=0x7f01001a;

        public static final int ptrMode=0x7f01001b;

        public static final int ptrShowIndicator=0x7f01001c;

        public static final int ptrDrawable=0x7f01001d;

        public static final int ptrDrawableStart=0x7f01001e;

        public static final int ptrDrawableEnd=0x7f01001f;

        public static final int ptrOverScroll=0x7f010020;

        public static final int ptrHeaderTextAppearance=0x7f010021;

        public static final int ptrSubHeaderTextAppearance=0x7f010022;

        public static final int ptrAnimationStyle=0x7f010023;

        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010024;

        public static final int ptrListViewExtrasEnabled=0x7f010025;

        public static final int ptrRotateDrawableWhilePulling=0x7f010026;

        public static final int ptrAdapterViewBackground=0x7f010027;

        public static final int ptrDrawableTop=0x7f010028;

        public static final int ptrDrawableBottom=0x7f010029;
    }
    public static final class styleable {
    	/** Attributes that can be used with a CircleFlowIndicator. */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };

    	/** Offset of {@link com.evtalia.app.activity.R.attr#activeColor} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_activeColor = 0;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#activeType} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_activeType = 7;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#centered} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_centered = 4;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#fadeOut} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_fadeOut = 5;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#inactiveColor} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_inactiveColor = 1;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#inactiveType} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_inactiveType = 6;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#radius} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_radius = 2;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#snap} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_snap = 8;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#spacing} in the {@link #CircleFlowIndicator} array. */
        public static final int CircleFlowIndicator_spacing = 3;

    	/** Attributes that can be used with a ViewFlow. */
        public static final int[] ViewFlow = {
            0x7f010000
        };

    	/** Offset of {@link com.evtalia.app.activity.R.attr#sidebuffer} in the {@link #ViewFlow} array. */
        public static final int ViewFlow_sidebuffer = 0;

    	/** Attributes that can be used with a CircleImageView. */
        public static final int[] CircleImageView = {
            0x7f010015, 0x7f010016
        };

    	/** Offset of {@link com.evtalia.app.activity.R.attr#border_color} in the {@link #CircleImageView} array. */
        public static final int CircleImageView_border_color = 1;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#border_width} in the {@link #CircleImageView} array. */
        public static final int CircleImageView_border_width = 0;

    	/** Attributes that can be used with a TitleFlowIndicator. */
        public static final int[] TitleFlowIndicator = {
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014
        };

    	/** Offset of {@link com.evtalia.app.activity.R.attr#clipPadding} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_clipPadding = 1;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#customTypeface} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_customTypeface = 10;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#footerColor} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_footerColor = 8;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#footerLineHeight} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_footerLineHeight = 7;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#footerTriangleHeight} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#selectedBold} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_selectedBold = 3;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#selectedColor} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_selectedColor = 2;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#selectedSize} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_selectedSize = 4;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#textColor} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_textColor = 5;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#textSize} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_textSize = 6;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#titlePadding} in the {@link #TitleFlowIndicator} array. */
        public static final int TitleFlowIndicator_titlePadding = 0;

    	/** Attributes that can be used with a PullToRefresh. */
        public static final int[] PullToRefresh = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029
        };

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrAdapterViewBackground} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrAnimationStyle} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrAnimationStyle = 12;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrDrawable} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrDrawable = 6;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrDrawableBottom} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrDrawableBottom = 18;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrDrawableEnd} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrDrawableEnd = 8;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrDrawableStart} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrDrawableStart = 7;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrDrawableTop} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrDrawableTop = 17;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrHeaderBackground} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrHeaderBackground = 1;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrHeaderSubTextColor} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrHeaderTextAppearance} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrHeaderTextColor} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrListViewExtrasEnabled} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrMode} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrMode = 4;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrOverScroll} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrOverScroll = 9;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrRefreshableViewBackground} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrRotateDrawableWhilePulling} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrScrollingWhileRefreshingEnabled} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrShowIndicator} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrShowIndicator = 5;

    	/** Offset of {@link com.evtalia.app.activity.R.attr#ptrSubHeaderTextAppearance} in the {@link #PullToRefresh} array. */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }
    public static final class anim {
        public static final int anim_load_dialog = 0x7f040000;
        public static final int fade_in_anim = 0x7f040001;
        public static final int fade_out_anim = 0x7f040002;
        public static final int pophidden_anim = 0x7f040003;
        public static final int popshow_anim = 0x7f040004;
        public static final int push_up_in = 0x7f040005;
        public static final int slide_in_from_bottom = 0x7f040006;
        public static final int slide_in_from_top = 0x7f040007;
        public static final int slide_out_to_bottom = 0x7f040008;
        public static final int slide_out_to_top = 0x7f040009;
    }
    public static final class color {
        public static final int black = 0x7f09000b;
        public static final int blue = 0x7f090001;
        public static final int btn_nommal = 0x7f09000f;
        public static final int btn_press = 0x7f090010;
        public static final int choose_eara_item_press_color = 0x7f09000c;
        public static final int dark_bg = 0x7f090007;
        public static final int darkgrey = 0x7f090012;
        public static final int div_gray = 0x7f090009;
        public static final int grey = 0x7f090011;
        public static final int gui = 0x7f09000e;
        public static final int hei = 0x7f090004;
        public static final int lan = 0x7f090002;
        public static final int lightgrey = 0x7f090014;
        public static final int lightransparent = 0x7f090016;
        public static final int mm_actbtn_text = 0x7f09001b;
        public static final int mm_btn_text = 0x7f09001c;
        public static final int mm_choice_text_color = 0x7f09001d;
        public static final int mm_hyper_text = 0x7f09001e;
        public static final int mm_list_textcolor_one = 0x7f09001f;
        public static final int mm_list_textcolor_time = 0x7f090020;
        public static final int mm_list_textcolor_two = 0x7f090021;
        public static final int mm_pref_summary = 0x7f090022;
        public static final int mm_pref_title = 0x7f090023;
        public static final int mm_style_one_btn_text = 0x7f090024;
        public static final int mm_style_two_btn_text = 0x7f090025;
        public static final int mm_title_btn_text = 0x7f090026;
        public static final int navpage = 0x7f090018;
        public static final int no_color = 0x7f09000d;
        public static final int popup_left_bg = 0x7f090005;
        public static final int popup_main_background = 0x7f09000a;
        public static final int popup_right_bg = 0x7f090006;
        public static final int popup_right_bg_selected = 0x7f090008;
        public static final int semitransparent = 0x7f090015;
        public static final int shopdesc_test_tab = 0x7f090003;
        public static final int tb_munion_item_force = 0x7f09001a;
        public static final int toasterro = 0x7f090013;
        public static final int transparent = 0x7f090017;
        public static final int white = 0x7f090000;
        public static final int yaundian = 0x7f090019;
    }
    public static final class drawable {
        public static final int action_center = 0x7f020000;
        public static final int action_center_bg = 0x7f020001;
        public static final int action_center_btn = 0x7f020002;
        public static final int activity = 0x7f020003;
        public static final int address = 0x7f020004;
        public static final int anim_load_dialog = 0x7f020005;
        public static final int arrow_right = 0x7f020006;
        public static final int bandhui = 0x7f020007;
        public static final int banner = 0x7f020008;
        public static final int beauty = 0x7f020009;
        public static final int bg_bandcard = 0x7f02000a;
        public static final int bg_customreview_image_default = 0x7f02000b;
        public static final int bgbg = 0x7f02000c;
        public static final int bk = 0x7f02000d;
        public static final int bpl_1 = 0x7f02000e;
        public static final int bpl_2 = 0x7f02000f;
        public static final int bpl_3 = 0x7f020010;
        public static final int bpl_4 = 0x7f020011;
        public static final int bpl_5 = 0x7f020012;
        public static final int btn_1 = 0x7f020013;
        public static final int btn_2 = 0x7f020014;
        public static final int btn_3 = 0x7f020015;
        public static final int btn_4 = 0x7f020016;
        public static final int btn_5 = 0x7f020017;
        public static final int btn_6 = 0x7f020018;
        public static final int btn_7 = 0x7f020019;
        public static final int btn_8 = 0x7f02001a;
        public static final int btn_bg = 0x7f02001b;
        public static final int btn_check_off_disable = 0x7f02001c;
        public static final int btn_check_off_normal = 0x7f02001d;
        public static final int btn_check_on_disable = 0x7f02001e;
        public static final int btn_check_on_normal = 0x7f02001f;
        public static final int btn_style_alert_dialog_background = 0x7f020020;
        public static final int btn_style_alert_dialog_button = 0x7f020021;
        public static final int btn_style_alert_dialog_button_normal = 0x7f020022;
        public static final int btn_style_alert_dialog_button_pressed = 0x7f020023;
        public static final int btn_style_alert_dialog_cancel = 0x7f020024;
        public static final int btn_style_alert_dialog_cancel_normal = 0x7f020025;
        public static final int btn_style_alert_dialog_special = 0x7f020026;
        public static final int btn_style_alert_dialog_special_normal = 0x7f020027;
        public static final int btn_style_alert_dialog_special_pressed = 0x7f020028;
        public static final int btn_style_one = 0x7f020029;
        public static final int btn_style_one_disabled = 0x7f02002a;
        public static final int btn_style_one_focused = 0x7f02002b;
        public static final int btn_style_one_normal = 0x7f02002c;
        public static final int btn_style_one_pressed = 0x7f02002d;
        public static final int btpn = 0x7f02002e;
        public static final int canyinmeishi = 0x7f02002f;
        public static final int cardband = 0x7f020030;
        public static final int cardkey = 0x7f020031;
        public static final int cardpasswordupdate = 0x7f020032;
        public static final int charge = 0x7f020033;
        public static final int check_set = 0x7f020034;
        public static final int chongzhi = 0x7f020035;
        public static final int chongzhi1 = 0x7f020036;
        public static final int choose_eara_item_selector = 0x7f020037;
        public static final int choose_item_right = 0x7f020038;
        public static final int choose_item_selected = 0x7f020039;
        public static final int choose_plate_item_selector = 0x7f02003a;
        public static final int choosearea_bg_left = 0x7f02003b;
        public static final int choosearea_bg_mid = 0x7f02003c;
        public static final int choosearea_bg_right = 0x7f02003d;
        public static final int choosebar_down = 0x7f02003e;
        public static final int choosebar_line = 0x7f02003f;
        public static final int choosebar_press_down = 0x7f020040;
        public static final int choosebar_press_up = 0x7f020041;
        public static final int ck = 0x7f020042;
        public static final int ck_bg = 0x7f020043;
        public static final int collect = 0x7f020044;
        public static final int collect_bg = 0x7f020045;
        public static final int collect_set = 0x7f020046;
        public static final int congzhi = 0x7f020047;
        public static final int daijinquan = 0x7f020048;
        public static final int daijinquans = 0x7f020049;
        public static final int dajinjuan_1 = 0x7f02004a;
        public static final int dajinjuan_11 = 0x7f02004b;
        public static final int dajinjuan_2 = 0x7f02004c;
        public static final int dajinjuan_22 = 0x7f02004d;
        public static final int dajinjuan_3 = 0x7f02004e;
        public static final int dajinjuan_33 = 0x7f02004f;
        public static final int dajinjuan_4 = 0x7f020050;
        public static final int datuweizhi = 0x7f020051;
        public static final int default_ptr_flip = 0x7f020052;
        public static final int default_ptr_rotate = 0x7f020053;
        public static final int dengdaiye = 0x7f020054;
        public static final int denglumimaxiugai = 0x7f020055;
        public static final int dianping = 0x7f020056;
        public static final int dot_blur = 0x7f020057;
        public static final int dot_focus = 0x7f020058;
        public static final int duihuan = 0x7f020059;
        public static final int email = 0x7f02005a;
        public static final int email_ = 0x7f02005b;
        public static final int entertainment = 0x7f02005c;
        public static final int expand_tab_selector = 0x7f02005d;
        public static final int fanli = 0x7f02005e;
        public static final int fanlimingxi = 0x7f02005f;
        public static final int fanlitu = 0x7f020060;
        public static final int fenxiang = 0x7f020061;
        public static final int fx2 = 0x7f020062;
        public static final int fx3 = 0x7f020063;
        public static final int gerenzhiliao = 0x7f020064;
        public static final int gerenziliao = 0x7f020065;
        public static final int gerenziliao1 = 0x7f020066;
        public static final int gh = 0x7f020067;
        public static final int gonghui_bg = 0x7f020068;
        public static final int guide_1 = 0x7f020069;
        public static final int guide_2 = 0x7f02006a;
        public static final int guide_3 = 0x7f02006b;
        public static final int header = 0x7f02006c;
        public static final int headre = 0x7f02006d;
        public static final int hot = 0x7f02006e;
        public static final int huanyingye1 = 0x7f02006f;
        public static final int huanyingye2 = 0x7f020070;
        public static final int huanyingye3 = 0x7f020071;
        public static final int ic_dialog_alert = 0x7f020072;
        public static final int ic_dialog_long_click = 0x7f020073;
        public static final int ic_launcher = 0x7f020074;
        public static final int ic_preference_first_normal = 0x7f020075;
        public static final int ic_preference_first_pressed = 0x7f020076;
        public static final int ic_preference_last_normal = 0x7f020077;
        public static final int ic_preference_last_pressed = 0x7f020078;
        public static final int ic_preference_normal = 0x7f020079;
        public static final int ic_preference_one_normal = 0x7f02007a;
        public static final int ic_preference_one_pressed = 0x7f02007b;
        public static final int ic_preference_pressed = 0x7f02007c;
        public static final int ic_preference_single_normal = 0x7f02007d;
        public static final int ic_preference_single_pressed = 0x7f02007e;
        public static final int ic_preference_top_normal = 0x7f02007f;
        public static final int ic_preference_top_pressed = 0x7f020080;
        public static final int ico1 = 0x7f020081;
        public static final int ico2 = 0x7f020082;
        public static final int ico3 = 0x7f020083;
        public static final int ico4 = 0x7f020084;
        public static final int ico_load_bg = 0x7f020085;
        public static final int ico_load_front = 0x7f020086;
        public static final int icon10 = 0x7f020087;
        public static final int icon9 = 0x7f020088;
        public static final int icon_gcoding = 0x7f020089;
        public static final int index = 0x7f02008a;
        public static final int index_set = 0x7f02008b;
        public static final int index_st = 0x7f02008c;
        public static final int index_text = 0x7f02008d;
        public static final int indicator_arrow = 0x7f02008e;
        public static final int indicator_bg_bottom = 0x7f02008f;
        public static final int indicator_bg_top = 0x7f020090;
        public static final int jiazaitu = 0x7f020091;
        public static final int jifenshangcheng = 0x7f020092;
        public static final int jshop_banner_default = 0x7f020093;
        public static final int kabangding = 0x7f020094;
        public static final int kajiaoyimingxi = 0x7f020095;
        public static final int kamimaxiugai = 0x7f020096;
        public static final int lianmengshangjia = 0x7f020097;
        public static final int life_service = 0x7f020098;
        public static final int line = 0x7f020099;
        public static final int line2 = 0x7f02009a;
        public static final int line2tm = 0x7f02009b;
        public static final int list_selector_background = 0x7f02009c;
        public static final int login_bg = 0x7f02009d;
        public static final int login_bg_title = 0x7f02009e;
        public static final int login_et_bg = 0x7f02009f;
        public static final int loginpasswordupdate = 0x7f0200a0;
        public static final int logo = 0x7f0200a1;
        public static final int logo_left = 0x7f0200a2;
        public static final int lvyoujiudian = 0x7f0200a3;
        public static final int main_bg = 0x7f0200a4;
        public static final int main_bottom = 0x7f0200a5;
        public static final int message_bg = 0x7f0200a6;
        public static final int mm_checkbox_btn = 0x7f0200a7;
        public static final int mm_checkbox_mini = 0x7f0200a8;
        public static final int mm_checkbox_mini_checked = 0x7f0200a9;
        public static final int mm_checkbox_mini_normal = 0x7f0200aa;
        public static final int mm_edit = 0x7f0200ab;
        public static final int mm_edit_focused = 0x7f0200ac;
        public static final int mm_edit_normal = 0x7f0200ad;
        public static final int mm_listitem_disable = 0x7f0200ae;
        public static final int mm_listitem_normal = 0x7f0200af;
        public static final int mm_listitem_pressed = 0x7f0200b0;
        public static final int mm_submenu = 0x7f0200b1;
        public static final int mm_submenu_normal = 0x7f0200b2;
        public static final int mm_submenu_pressed = 0x7f0200b3;
        public static final int mm_title_act_btn_disable = 0x7f0200b4;
        public static final int mm_title_act_btn_focused = 0x7f0200b5;
        public static final int mm_title_act_btn_normal = 0x7f0200b6;
        public static final int mm_title_act_btn_pressed = 0x7f0200b7;
        public static final int mm_title_back_focused = 0x7f0200b8;
        public static final int mm_title_back_normal = 0x7f0200b9;
        public static final int mm_title_back_pressed = 0x7f0200ba;
        public static final int mm_title_bg = 0x7f0200bb;
        public static final int mm_title_btn_back = 0x7f0200bc;
        public static final int mm_title_btn_focused = 0x7f0200bd;
        public static final int mm_title_btn_normal = 0x7f0200be;
        public static final int mm_title_btn_pressed = 0x7f0200bf;
        public static final int mm_title_btn_right = 0x7f0200c0;
        public static final int mm_trans = 0x7f0200c1;
        public static final int more = 0x7f0200c2;
        public static final int more_set = 0x7f0200c3;
        public static final int more_st = 0x7f0200c4;
        public static final int msg = 0x7f0200c5;
        public static final int my_order_view = 0x7f0200c6;
        public static final int myorder = 0x7f0200c7;
        public static final int myshare = 0x7f0200c8;
        public static final int nav01 = 0x7f0200c9;
        public static final int nav02 = 0x7f0200ca;
        public static final int nav03 = 0x7f0200cb;
        public static final int nav04 = 0x7f0200cc;
        public static final int nav05 = 0x7f0200cd;
        public static final int paymanager = 0x7f0200ce;
        public static final int person = 0x7f0200cf;
        public static final int person_bg = 0x7f0200d0;
        public static final int person_set = 0x7f0200d1;
        public static final int person_st = 0x7f0200d2;
        public static final int persondata = 0x7f0200d3;
        public static final int phone = 0x7f0200d4;
        public static final int phone_ico = 0x7f0200d5;
        public static final int pl_1 = 0x7f0200d6;
        public static final int pl_1_set = 0x7f0200d7;
        public static final int pl_2 = 0x7f0200d8;
        public static final int pl_2_set = 0x7f0200d9;
        public static final int pl_3 = 0x7f0200da;
        public static final int pl_3_set = 0x7f0200db;
        public static final int pl_4 = 0x7f0200dc;
        public static final int pl_4_set = 0x7f0200dd;
        public static final int pl_5 = 0x7f0200de;
        public static final int pl_5_set = 0x7f0200df;
        public static final int popup = 0x7f0200e0;
        public static final int position3 = 0x7f0200e1;
        public static final int preference_first_item = 0x7f0200e2;
        public static final int preference_item = 0x7f0200e3;
        public static final int preference_last_item = 0x7f0200e4;
        public static final int preference_one_item = 0x7f0200e5;
        public static final int r = 0x7f0200e6;
        public static final int renzheng = 0x7f0200e7;
        public static final int renzheng2 = 0x7f0200e8;
        public static final int restaurant_food = 0x7f0200e9;
        public static final int right_arrow = 0x7f0200ea;
        public static final int s4 = 0x7f0200eb;
        public static final int s5 = 0x7f0200ec;
        public static final int s6 = 0x7f0200ed;
        public static final int sc1 = 0x7f0200ee;
        public static final int sc2 = 0x7f0200ef;
        public static final int search = 0x7f0200f0;
        public static final int search2 = 0x7f0200f1;
        public static final int search3 = 0x7f0200f2;
        public static final int search_1 = 0x7f0200f3;
        public static final int selector_left_normal = 0x7f0200f4;
        public static final int send_img = 0x7f0200f5;
        public static final int send_music_thumb = 0x7f0200f6;
        public static final int send_music_thumb_backup = 0x7f0200f7;
        public static final int service = 0x7f0200f8;
        public static final int shangchaobaihuo = 0x7f0200f9;
        public static final int shanghcaobaihuo = 0x7f0200fa;
        public static final int shanghu = 0x7f0200fb;
        public static final int shanghuzhongxin = 0x7f0200fc;
        public static final int shangpudatu = 0x7f0200fd;
        public static final int shangpuxiaotupiao = 0x7f0200fe;
        public static final int share = 0x7f0200ff;
        public static final int share1 = 0x7f020100;
        public static final int share_pyq = 0x7f020101;
        public static final int share_qq = 0x7f020102;
        public static final int share_set = 0x7f020103;
        public static final int share_wb = 0x7f020104;
        public static final int sharp = 0x7f020105;
        public static final int sharp1 = 0x7f020106;
        public static final int sharp2 = 0x7f020107;
        public static final int sharp3 = 0x7f020108;
        public static final int sharp4 = 0x7f020109;
        public static final int sharp5 = 0x7f02010a;
        public static final int sharp6 = 0x7f02010b;
        public static final int sharp_btn = 0x7f02010c;
        public static final int shenghuofuwu = 0x7f02010d;
        public static final int shenghuowenti = 0x7f02010e;
        public static final int shop_desc_text = 0x7f02010f;
        public static final int shoucang = 0x7f020110;
        public static final int shoucang1 = 0x7f020111;
        public static final int shouyechongzhi = 0x7f020112;
        public static final int sms = 0x7f020113;
        public static final int sort = 0x7f020114;
        public static final int sort_set = 0x7f020115;
        public static final int sort_st = 0x7f020116;
        public static final int star0 = 0x7f020117;
        public static final int star01 = 0x7f020118;
        public static final int star02 = 0x7f020119;
        public static final int star03 = 0x7f02011a;
        public static final int star04 = 0x7f02011b;
        public static final int star05 = 0x7f02011c;
        public static final int star1 = 0x7f02011d;
        public static final int star2 = 0x7f02011e;
        public static final int star3 = 0x7f02011f;
        public static final int star4 = 0x7f020120;
        public static final int star5 = 0x7f020121;
        public static final int star_red_0 = 0x7f020122;
        public static final int star_red_1 = 0x7f020123;
        public static final int star_red_2 = 0x7f020124;
        public static final int star_red_3 = 0x7f020125;
        public static final int star_red_4 = 0x7f020126;
        public static final int star_red_5 = 0x7f020127;
        public static final int stars1 = 0x7f020128;
        public static final int stars2 = 0x7f020129;
        public static final int stars3 = 0x7f02012a;
        public static final int stars4 = 0x7f02012b;
        public static final int stars5 = 0x7f02012c;
        public static final int start = 0x7f02012d;
        public static final int tb_munion_icon = 0x7f02012e;
        public static final int tb_munion_item_selector = 0x7f02012f;
        public static final int title_pic2 = 0x7f020130;
        public static final int toggle_text = 0x7f020131;
        public static final int top = 0x7f020132;
        public static final int top_sharp = 0x7f020133;
        public static final int tourist_hotel = 0x7f020134;
        public static final int transfer = 0x7f020135;
        public static final int tt_join = 0x7f020136;
        public static final int tt_mmxg = 0x7f020137;
        public static final int tt_pay = 0x7f020138;
        public static final int tt_return = 0x7f020139;
        public static final int tt_shoper = 0x7f02013a;
        public static final int tt_tel = 0x7f02013b;
        public static final int tt_zz = 0x7f02013c;
        public static final int u_kefu = 0x7f02013d;
        public static final int umeng_common_gradient_green = 0x7f02013e;
        public static final int umeng_common_gradient_orange = 0x7f02013f;
        public static final int umeng_common_gradient_red = 0x7f020140;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020141;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020142;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020143;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020144;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020145;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020146;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020147;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020148;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020149;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f02014a;
        public static final int umeng_update_button_check_selector = 0x7f02014b;
        public static final int umeng_update_button_close_bg_selector = 0x7f02014c;
        public static final int umeng_update_button_ok_bg_focused = 0x7f02014d;
        public static final int umeng_update_button_ok_bg_normal = 0x7f02014e;
        public static final int umeng_update_button_ok_bg_selector = 0x7f02014f;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020150;
        public static final int umeng_update_close_bg_normal = 0x7f020151;
        public static final int umeng_update_close_bg_tap = 0x7f020152;
        public static final int umeng_update_dialog_bg = 0x7f020153;
        public static final int umeng_update_title_bg = 0x7f020154;
        public static final int umeng_update_wifi_disable = 0x7f020155;
        public static final int user_info_bg = 0x7f020156;
        public static final int vouchers = 0x7f020157;
        public static final int weixin = 0x7f020158;
        public static final int weizhi = 0x7f020159;
        public static final int welcome = 0x7f02015a;
        public static final int wodedingdan = 0x7f02015b;
        public static final int xianshangjiaoyimingxi = 0x7f02015c;
        public static final int xiuxianyule = 0x7f02015d;
        public static final int xlistview_arrow = 0x7f02015e;
        public static final int zaixiankefu = 0x7f02015f;
        public static final int zhifumaguanli = 0x7f020160;
        public static final int zhifumauanli = 0x7f020161;
        public static final int zhuanzhang = 0x7f020162;
        public static final int zhucejihuo = 0x7f020163;
    }
    public static final class id {
        public static final int a = 0x7f08004f;
        public static final int aa = 0x7f080190;
        public static final int action = 0x7f080104;
        public static final int action_center = 0x7f0800b4;
        public static final int action_center_lv = 0x7f08000e;
        public static final int action_desc_btn = 0x7f080017;
        public static final int action_desc_iv = 0x7f080015;
        public static final int action_settings = 0x7f0801ec;
        public static final int action_webview_iv = 0x7f080016;
        public static final int ad_image = 0x7f0801a3;
        public static final int add_comment_act_btn = 0x7f080029;
        public static final int add_comment_act_content = 0x7f080028;
        public static final int add_comment_act_name = 0x7f080021;
        public static final int add_comment_act_return = 0x7f080020;
        public static final int album = 0x7f080103;
        public static final int all = 0x7f080053;
        public static final int all_frg_lv_item_pay_date_tv = 0x7f0801c5;
        public static final int all_frg_lv_item_pay_money_tv = 0x7f0801c6;
        public static final int all_frg_lv_item_pay_shanghu_tv = 0x7f0801c8;
        public static final int all_frg_lv_item_pay_status_btn = 0x7f0801cb;
        public static final int all_frg_lv_item_pay_status_tv = 0x7f0801cc;
        public static final int all_frg_lv_item_pay_time_tv = 0x7f0801c9;
        public static final int all_frg_lv_item_pay_trans_tv = 0x7f0801c7;
        public static final int all_frg_lv_item_paycode_status_tv = 0x7f0801ca;
        public static final int all_frg_lv_item_paycode_tv = 0x7f0801c4;
        public static final int appay_btn = 0x7f080151;
        public static final int asdfgh = 0x7f0800e8;
        public static final int authcode_change_btn = 0x7f08017a;
        public static final int authcode_et = 0x7f08017b;
        public static final int authcode_iv = 0x7f080178;
        public static final int auto_add = 0x7f08003d;
        public static final int auto_content = 0x7f08003f;
        public static final int auto_edit = 0x7f0801a4;
        public static final int auto_gridview = 0x7f0801a7;
        public static final int auto_image = 0x7f08003e;
        public static final int auto_listview = 0x7f0801a6;
        public static final int b = 0x7f080073;
        public static final int bad = 0x7f080056;
        public static final int baifenbi = 0x7f08018f;
        public static final int bmapView = 0x7f0801eb;
        public static final int bookname = 0x7f080118;
        public static final int bookslist = 0x7f080119;
        public static final int both = 0x7f080005;
        public static final int btn1 = 0x7f08001e;
        public static final int btn_start = 0x7f0800d1;
        public static final int button = 0x7f0801ae;
        public static final int button1 = 0x7f080060;
        public static final int button2 = 0x7f0800b9;
        public static final int button3 = 0x7f0800bc;
        public static final int call = 0x7f080188;
        public static final int card_password_update_act_cardnum = 0x7f080043;
        public static final int card_password_update_act_confirm_btn = 0x7f080047;
        public static final int card_password_update_act_new_pw = 0x7f080045;
        public static final int card_password_update_act_new_pw_sure = 0x7f080046;
        public static final int card_password_update_act_old_pw = 0x7f080044;
        public static final int card_password_update_act_return_imgbtn = 0x7f080042;
        public static final int chakanxiangxi = 0x7f080191;
        public static final int chakanyonghuxieyi = 0x7f080167;
        public static final int change_webview = 0x7f0800be;
        public static final int changre_balance = 0x7f08004a;
        public static final int changre_money = 0x7f08004b;
        public static final int changre_username = 0x7f080049;
        public static final int checkBox1 = 0x7f080168;
        public static final int check_pay_btn = 0x7f080152;
        public static final int check_timeline_supported_btn = 0x7f08006e;
        public static final int circleImageView1 = 0x7f0800fd;
        public static final int collect = 0x7f080182;
        public static final int comment = 0x7f08004d;
        public static final int comment_act_add = 0x7f080051;
        public static final int comment_act_return_imgbtn = 0x7f080050;
        public static final int comment_id = 0x7f080105;
        public static final int comment_lv = 0x7f08019a;
        public static final int comment_shop = 0x7f0800ff;
        public static final int comment_xlv = 0x7f08004e;
        public static final int comment_xlv_item_conten_sj = 0x7f08005c;
        public static final int comment_xlv_item_content = 0x7f080057;
        public static final int comment_xlv_item_name = 0x7f080059;
        public static final int comment_xlv_item_star = 0x7f080058;
        public static final int comment_xlv_item_time = 0x7f08005a;
        public static final int comment_xlv_item_time_sj = 0x7f08005d;
        public static final int content = 0x7f080109;
        public static final int content_list = 0x7f080036;
        public static final int content_ll = 0x7f080112;
        public static final int count = 0x7f08018e;
        public static final int daijinjuan = 0x7f0800b5;
        public static final int daijinjuan_lv = 0x7f08005f;
        public static final int daijinquanlist_lv = 0x7f080061;
        public static final int date = 0x7f080137;
        public static final int dengji = 0x7f0801e1;
        public static final int dialog_button_cancel = 0x7f08003a;
        public static final int dialog_button_ok = 0x7f08003b;
        public static final int dialog_title_image = 0x7f080039;
        public static final int disabled = 0x7f080002;
        public static final int ditu = 0x7f080186;
        public static final int ditu_act_return_imgbtn = 0x7f080065;
        public static final int ditu_act_title = 0x7f080066;
        public static final int ditu_web = 0x7f080067;
        public static final int edittext_container = 0x7f080111;
        public static final int edtInput = 0x7f08003c;
        public static final int erweima_img = 0x7f08006f;
        public static final int expandtab_view = 0x7f080174;
        public static final int fanli_all = 0x7f080074;
        public static final int fanli_xlv = 0x7f080072;
        public static final int fanlimingxi_act_return = 0x7f080070;
        public static final int fill = 0x7f080001;
        public static final int firstDomainMail = 0x7f08010c;
        public static final int five = 0x7f08014c;
        public static final int fl_inner = 0x7f08016e;
        public static final int flip = 0x7f08000a;
        public static final int forget_password_act_code_btn = 0x7f080079;
        public static final int forget_password_act_code_et = 0x7f080078;
        public static final int forget_password_act_id_number_et = 0x7f080077;
        public static final int forget_password_act_phone_et = 0x7f080076;
        public static final int forget_password_act_submit_btn = 0x7f08007a;
        public static final int forget_password_return = 0x7f080075;
        public static final int four = 0x7f08014b;
        public static final int framelayout = 0x7f0800a6;
        public static final int get_appdata = 0x7f080081;
        public static final int get_img = 0x7f08007d;
        public static final int get_music = 0x7f08007e;
        public static final int get_text = 0x7f08007c;
        public static final int get_token = 0x7f080034;
        public static final int get_token_scope_et = 0x7f080033;
        public static final int get_video = 0x7f08007f;
        public static final int get_webpage = 0x7f080080;
        public static final int gonghui = 0x7f08012c;
        public static final int gonghui_return = 0x7f080129;
        public static final int good = 0x7f080054;
        public static final int goto_fav_btn = 0x7f08006c;
        public static final int goto_pay = 0x7f08004c;
        public static final int goto_pay_btn = 0x7f08006b;
        public static final int goto_send_btn = 0x7f08006a;
        public static final int gridview = 0x7f08000b;
        public static final int group = 0x7f08010a;
        public static final int guide1 = 0x7f080085;
        public static final int haha = 0x7f080048;
        public static final int hehe = 0x7f080084;
        public static final int hlt_card_bind_a_key_open_card_btn = 0x7f08008a;
        public static final int hlt_card_bind_a_key_open_card_cardnum_tv = 0x7f08008c;
        public static final int hlt_card_bind_a_key_open_card_ll = 0x7f08008b;
        public static final int hlt_card_bind_a_key_open_card_transaction_tv = 0x7f08008d;
        public static final int hlt_card_bind_act_one = 0x7f08009f;
        public static final int hlt_card_bind_act_two = 0x7f0800a0;
        public static final int hlt_card_bind_akey_jiebang_btn = 0x7f08009d;
        public static final int hlt_card_bind_akey_jiebang_ll = 0x7f08009c;
        public static final int hlt_card_bind_apply_card_btn = 0x7f08009e;
        public static final int hlt_card_bind_auth_code_et = 0x7f080090;
        public static final int hlt_card_bind_balance_tv = 0x7f080089;
        public static final int hlt_card_bind_bing_confime_btn = 0x7f080091;
        public static final int hlt_card_bind_card_huoqu_cardpassword_btn = 0x7f08008f;
        public static final int hlt_card_bind_card_number_tv = 0x7f080088;
        public static final int hlt_card_bind_custom_card_btn = 0x7f080098;
        public static final int hlt_card_bind_custom_card_ll = 0x7f080099;
        public static final int hlt_card_bind_custom_cardnum_et = 0x7f08009a;
        public static final int hlt_card_bind_custom_cardnum_tv = 0x7f080093;
        public static final int hlt_card_bind_custom_code_et = 0x7f080096;
        public static final int hlt_card_bind_custom_confime_btn = 0x7f080097;
        public static final int hlt_card_bind_custom_ll = 0x7f080092;
        public static final int hlt_card_bind_custom_password_et = 0x7f080095;
        public static final int hlt_card_bind_custom_password_ets = 0x7f0800d3;
        public static final int hlt_card_bind_custom_sure_btn = 0x7f08009b;
        public static final int hlt_card_bind_custom_transaction_tv = 0x7f080094;
        public static final int hlt_card_bind_huoqu_cardpassword_et = 0x7f08008e;
        public static final int hlt_card_bind_username_tv = 0x7f080087;
        public static final int huiyuandengji = 0x7f0801df;
        public static final int huiyuandengjixianshi = 0x7f0801e0;
        public static final int huoquzhoubian = 0x7f080173;
        public static final int huoquzhoubian_return = 0x7f0801ea;
        public static final int icon_preference_imageview = 0x7f08010f;
        public static final int imageView1 = 0x7f08000f;
        public static final int imageView2 = 0x7f0800f3;
        public static final int imageView3 = 0x7f0800f4;
        public static final int image_iv = 0x7f080110;
        public static final int img_bg = 0x7f080063;
        public static final int img_front = 0x7f080064;
        public static final int index = 0x7f080019;
        public static final int index_act_canyinmeishi = 0x7f0800a9;
        public static final int index_act_gerenzhuanzhang = 0x7f0800b1;
        public static final int index_act_huiyuanzhuanqu = 0x7f0800b2;
        public static final int index_act_lv = 0x7f0800b3;
        public static final int index_act_shangcaobaihuo = 0x7f0800ab;
        public static final int index_act_shanghuzhongxin = 0x7f0800ad;
        public static final int index_act_shenghuowenti = 0x7f0800b0;
        public static final int index_act_wodedingdan = 0x7f0800ac;
        public static final int index_act_xiuxianyule = 0x7f0800af;
        public static final int index_act_yingyuan = 0x7f0800ae;
        public static final int index_act_zhifumaguanli = 0x7f0800aa;
        public static final int index_ll = 0x7f0800a5;
        public static final int index_lv_item_img = 0x7f0800b7;
        public static final int index_msv = 0x7f0800a4;
        public static final int info_wv = 0x7f0801c1;
        public static final int intro = 0x7f080102;
        public static final int is_timeline_cb = 0x7f08017c;
        public static final int jiaoyimingxi = 0x7f0800ea;
        public static final int jifenshangcheng_gv = 0x7f0800bd;
        public static final int kajifen = 0x7f0800eb;
        public static final int kehucontent = 0x7f0800c4;
        public static final int kehutitle = 0x7f08007b;
        public static final int launch_wx_btn = 0x7f08006d;
        public static final int left_beizhu = 0x7f080124;
        public static final int left_date = 0x7f080123;
        public static final int left_item_name = 0x7f0800c0;
        public static final int left_money = 0x7f080125;
        public static final int linearLayout1 = 0x7f080071;
        public static final int listView = 0x7f0801bf;
        public static final int listView2 = 0x7f0801c0;
        public static final int list_item_textview = 0x7f0800c1;
        public static final int liu_yan_act_lv = 0x7f0800c3;
        public static final int liu_yan_act_lv_item_btn = 0x7f0800c6;
        public static final int liu_yan_act_return_imgbtn = 0x7f0800c2;
        public static final int ll = 0x7f0800bf;
        public static final int login_act_forget_password_btn = 0x7f0800cb;
        public static final int login_login_btn = 0x7f0800c9;
        public static final int login_password_et = 0x7f0800c8;
        public static final int login_password_update_act_confirm_btn = 0x7f0800d0;
        public static final int login_password_update_act_new_pw = 0x7f0800ce;
        public static final int login_password_update_act_new_pw_sure = 0x7f0800cf;
        public static final int login_password_update_act_old_pw = 0x7f0800cd;
        public static final int login_password_update_act_return_imgbtn = 0x7f0800cc;
        public static final int login_register_btn = 0x7f0800ca;
        public static final int login_username_et = 0x7f080062;
        public static final int ly = 0x7f0801c3;
        public static final int manualOnly = 0x7f080006;
        public static final int message = 0x7f0800ee;
        public static final int message_act_chongzhixiaoxi = 0x7f0800e2;
        public static final int message_act_jiaoyixiaoxi = 0x7f0800dd;
        public static final int message_act_liuyan = 0x7f0800d5;
        public static final int message_act_qiugou = 0x7f0800da;
        public static final int message_act_shangjialiuyan = 0x7f0800db;
        public static final int message_act_shouhou = 0x7f0800d9;
        public static final int message_act_tousu = 0x7f0800d7;
        public static final int message_act_tuikuanxiaoxi = 0x7f0800e0;
        public static final int message_act_wuliuxiaoxi = 0x7f0800de;
        public static final int message_act_xitongxiaoxi = 0x7f0800dc;
        public static final int message_act_xunwen = 0x7f0800d8;
        public static final int message_act_zhifuxiaoxi = 0x7f0800e6;
        public static final int message_act_zhuanzhangxiaoxi = 0x7f0800e4;
        public static final int messageinfo = 0x7f0800ef;
        public static final int middle = 0x7f080055;
        public static final int mlc_person_balance = 0x7f0800ec;
        public static final int mlc_shopdesc_address = 0x7f080196;
        public static final int mlc_shopdesc_intro = 0x7f080194;
        public static final int mlc_shopdesc_phone = 0x7f080195;
        public static final int mm_body_sv = 0x7f080108;
        public static final int mm_preference_ll_id = 0x7f080113;
        public static final int mm_root_view = 0x7f080106;
        public static final int mm_trans_layer = 0x7f080107;
        public static final int money = 0x7f080136;
        public static final int money1 = 0x7f0801d0;
        public static final int more = 0x7f08001b;
        public static final int msg_return = 0x7f0800d4;
        public static final int my_firend_act_item_date = 0x7f08011e;
        public static final int my_firend_act_item_money = 0x7f08011d;
        public static final int my_firend_act_item_name = 0x7f08011c;
        public static final int my_friend_act_lv = 0x7f08011b;
        public static final int my_friend_act_return_imgbtn = 0x7f08011a;
        public static final int my_friend_detail_act_btn = 0x7f080121;
        public static final int my_friend_detail_act_et = 0x7f080120;
        public static final int my_friend_detail_act_lv = 0x7f080122;
        public static final int my_friend_detail_act_return_imgbtn = 0x7f08011f;
        public static final int my_order_act_imgbtn = 0x7f08012e;
        public static final int my_order_detail_act_all = 0x7f080141;
        public static final int my_order_detail_act_apply = 0x7f08013e;
        public static final int my_order_detail_act_date = 0x7f08013d;
        public static final int my_order_detail_act_imgbtn = 0x7f080139;
        public static final int my_order_detail_act_money = 0x7f08013c;
        public static final int my_order_detail_act_order_sn = 0x7f08013b;
        public static final int my_order_detail_act_pay = 0x7f080142;
        public static final int my_order_detail_act_status = 0x7f08013a;
        public static final int my_order_detail_act_style = 0x7f080140;
        public static final int my_order_detail_act_sure = 0x7f08013f;
        public static final int my_order_lv = 0x7f08005e;
        public static final int myorder_daiqueren = 0x7f08012f;
        public static final int myorder_jiaoyiwancheng = 0x7f080133;
        public static final int myorder_jujuetuikuan = 0x7f080131;
        public static final int myorder_tab_rg = 0x7f080101;
        public static final int myorder_tuikuanwancheng = 0x7f080132;
        public static final int myorder_tuikuanzhong = 0x7f080130;
        public static final int name = 0x7f08012b;
        public static final int nav_title = 0x7f080115;
        public static final int new_password_act_et = 0x7f080143;
        public static final int new_password_act_sure_et = 0x7f080144;
        public static final int new_password_submit_btn = 0x7f080145;
        public static final int one = 0x7f080148;
        public static final int online_service_act_confirm_btn = 0x7f08014f;
        public static final int online_service_act_content_et = 0x7f08014e;
        public static final int online_service_act_radiogroup = 0x7f080147;
        public static final int online_service_act_return_imgbtn = 0x7f080146;
        public static final int online_service_act_title_et = 0x7f08014d;
        public static final int openid_et = 0x7f08002a;
        public static final int order_sn = 0x7f080134;
        public static final int paycode_manager_act_return_imgbtn = 0x7f080153;
        public static final int paycodemanager_quanbu = 0x7f080154;
        public static final int paycodemanager_wuxiao = 0x7f080156;
        public static final int paycodemanager_youxiao = 0x7f080155;
        public static final int person = 0x7f08001c;
        public static final int person_act_cardpasswordupdate = 0x7f0800f2;
        public static final int person_act_chongzhi = 0x7f0800f7;
        public static final int person_act_daijinquan = 0x7f0800fa;
        public static final int person_act_duihuan = 0x7f0800fb;
        public static final int person_act_jihuokajifen = 0x7f0800fc;
        public static final int person_act_kabangding = 0x7f0800f9;
        public static final int person_act_loginpasswordupdate = 0x7f0800f5;
        public static final int person_act_persondata = 0x7f0800e9;
        public static final int person_act_yijianfankui = 0x7f0800f8;
        public static final int person_act_zhuanzhang = 0x7f0800f6;
        public static final int person_balance_tv = 0x7f0800ed;
        public static final int person_card_tv = 0x7f0800f1;
        public static final int person_data_act = 0x7f08015d;
        public static final int person_data_act_confirm_btn = 0x7f080161;
        public static final int person_data_act_email_et = 0x7f080159;
        public static final int person_data_act_idcard_et = 0x7f08015c;
        public static final int person_data_act_name_et = 0x7f08015b;
        public static final int person_data_act_qq_et = 0x7f08015a;
        public static final int person_data_act_return_imgbtn = 0x7f080158;
        public static final int person_data_act_sex_rg = 0x7f08015e;
        public static final int person_gv = 0x7f08012d;
        public static final int person_phone_tv = 0x7f0800f0;
        public static final int person_rank_tv = 0x7f08012a;
        public static final int phone = 0x7f080150;
        public static final int phone_register_act_btn = 0x7f080166;
        public static final int phone_register_act_code_btn = 0x7f080165;
        public static final int phone_register_act_code_et = 0x7f080164;
        public static final int phone_register_act_et = 0x7f080163;
        public static final int phone_register_return = 0x7f080162;
        public static final int pop_listview_left = 0x7f080169;
        public static final int pop_listview_right = 0x7f08016a;
        public static final int popup_layout = 0x7f080037;
        public static final int popup_text = 0x7f080038;
        public static final int pullDownFromTop = 0x7f080007;
        public static final int pullFromEnd = 0x7f080004;
        public static final int pullFromStart = 0x7f080003;
        public static final int pullUpFromBottom = 0x7f080008;
        public static final int pull_to_refresh_image = 0x7f08016f;
        public static final int pull_to_refresh_progress = 0x7f080170;
        public static final int pull_to_refresh_sub_text = 0x7f080172;
        public static final int pull_to_refresh_text = 0x7f080171;
        public static final int querenzhifu = 0x7f0801e4;
        public static final int radio0 = 0x7f080023;
        public static final int radio1 = 0x7f080024;
        public static final int radio2 = 0x7f080025;
        public static final int radio3 = 0x7f080026;
        public static final int radio4 = 0x7f080027;
        public static final int radioButton1 = 0x7f080160;
        public static final int radioButton2 = 0x7f08015f;
        public static final int radioGroup1 = 0x7f080022;
        public static final int refresh_mini_pb = 0x7f080179;
        public static final int reg_btn = 0x7f080069;
        public static final int result_tv = 0x7f080068;
        public static final int return_imgbtn = 0x7f0801ac;
        public static final int returns = 0x7f080086;
        public static final int right_beizhu = 0x7f080128;
        public static final int right_date = 0x7f080126;
        public static final int right_item_name = 0x7f080175;
        public static final int right_money = 0x7f080127;
        public static final int rotate = 0x7f080009;
        public static final int scrollview = 0x7f08000d;
        public static final int search_act_return = 0x7f080176;
        public static final int search_act_xlv = 0x7f080177;
        public static final int search_button = 0x7f0801a5;
        public static final int search_iv = 0x7f080083;
        public static final int secondDomainMail = 0x7f08010d;
        public static final int send_appdata = 0x7f080030;
        public static final int send_emoji = 0x7f080032;
        public static final int send_file = 0x7f080031;
        public static final int send_img = 0x7f08002c;
        public static final int send_music = 0x7f08002d;
        public static final int send_text = 0x7f08002b;
        public static final int send_video = 0x7f08002e;
        public static final int send_webpage = 0x7f08002f;
        public static final int sendrequest = 0x7f08017d;
        public static final int sendrequest_content = 0x7f08017f;
        public static final int sendrequest_tip = 0x7f08017e;
        public static final int shangchengcontent = 0x7f0800c7;
        public static final int shangchengtitle = 0x7f0800c5;
        public static final int shanghuname = 0x7f0801e2;
        public static final int shangjia = 0x7f08005b;
        public static final int shangpuxiangqing_return = 0x7f080180;
        public static final int share = 0x7f0800fe;
        public static final int share_pyq_iv = 0x7f080197;
        public static final int share_qqqnoze_iv = 0x7f080198;
        public static final int shengchengerweima = 0x7f0801db;
        public static final int shop_desc_act_address = 0x7f080187;
        public static final int shop_desc_act_call = 0x7f080189;
        public static final int shop_desc_act_fanli = 0x7f08018b;
        public static final int shop_desc_act_image = 0x7f080183;
        public static final int shop_desc_act_phone = 0x7f08018a;
        public static final int shop_desc_act_pinglun = 0x7f08018d;
        public static final int shop_desc_act_return_imgbtn = 0x7f080181;
        public static final int shop_desc_act_title = 0x7f080100;
        public static final int shop_desc_act_tuijiandu_img = 0x7f080185;
        public static final int shop_desc_act_webview = 0x7f08018c;
        public static final int shop_desc_act_zhifu = 0x7f080184;
        public static final int shop_distance = 0x7f0801e8;
        public static final int shop_gv = 0x7f080192;
        public static final int shop_image = 0x7f0801e6;
        public static final int shop_intro = 0x7f0801e7;
        public static final int shop_name = 0x7f080138;
        public static final int shop_wu_album = 0x7f080199;
        public static final int shurujine = 0x7f0801e3;
        public static final int sort = 0x7f08001a;
        public static final int sort_quanbushanghu = 0x7f08019c;
        public static final int sort_tuijianshanghu = 0x7f08019d;
        public static final int sort_xlv_item_content_tv = 0x7f0801a2;
        public static final int sort_xlv_item_img = 0x7f0801a1;
        public static final int sort_xlv_item_title_tv = 0x7f0801a0;
        public static final int sort_youhuishanghu = 0x7f08019e;
        public static final int sort_zhoubianshanghu = 0x7f08019f;
        public static final int sousuo_et = 0x7f080040;
        public static final int status = 0x7f080135;
        public static final int stroke = 0x7f080000;
        public static final int tab_comment = 0x7f080052;
        public static final int tab_rg = 0x7f080018;
        public static final int textView = 0x7f0800d6;
        public static final int textView1 = 0x7f080010;
        public static final int textView10 = 0x7f0800e3;
        public static final int textView11 = 0x7f0800e5;
        public static final int textView12 = 0x7f0800e7;
        public static final int textView13 = 0x7f080193;
        public static final int textView2 = 0x7f080011;
        public static final int textView3 = 0x7f080012;
        public static final int textView4 = 0x7f080013;
        public static final int textView5 = 0x7f080014;
        public static final int textView6 = 0x7f0800ba;
        public static final int textView7 = 0x7f0800b8;
        public static final int textView8 = 0x7f0800df;
        public static final int textView9 = 0x7f0800e1;
        public static final int text_tv = 0x7f080114;
        public static final int textview_about = 0x7f08016d;
        public static final int textview_edit = 0x7f08016b;
        public static final int textview_file = 0x7f08016c;
        public static final int thirdDomainMail = 0x7f08010e;
        public static final int three = 0x7f08014a;
        public static final int time = 0x7f0801cf;
        public static final int title = 0x7f08010b;
        public static final int title_btn = 0x7f0800a1;
        public static final int title_btn1 = 0x7f080117;
        public static final int title_btn4 = 0x7f080116;
        public static final int title_btn_iv = 0x7f0800a2;
        public static final int title_btn_tv = 0x7f0800a3;
        public static final int title_tt = 0x7f080082;
        public static final int transfer_act_beizhu_et = 0x7f0801aa;
        public static final int transfer_act_money_et = 0x7f0801a9;
        public static final int transfer_act_return_imgbtn = 0x7f0801a8;
        public static final int transfer_act_sure_btn = 0x7f0801ab;
        public static final int tui_jian_act_xlv = 0x7f080041;
        public static final int tuichu = 0x7f080157;
        public static final int tv_loc_info = 0x7f0800d2;
        public static final int two = 0x7f080149;
        public static final int umeng_common_icon_view = 0x7f0801af;
        public static final int umeng_common_notification = 0x7f0801b3;
        public static final int umeng_common_notification_controller = 0x7f0801b0;
        public static final int umeng_common_progress_bar = 0x7f0801b6;
        public static final int umeng_common_progress_text = 0x7f0801b5;
        public static final int umeng_common_rich_notification_cancel = 0x7f0801b2;
        public static final int umeng_common_rich_notification_continue = 0x7f0801b1;
        public static final int umeng_common_title = 0x7f0801b4;
        public static final int umeng_update_content = 0x7f0801ba;
        public static final int umeng_update_frame = 0x7f0801b7;
        public static final int umeng_update_id_cancel = 0x7f0801bd;
        public static final int umeng_update_id_check = 0x7f0801bb;
        public static final int umeng_update_id_close = 0x7f0801b9;
        public static final int umeng_update_id_ignore = 0x7f0801be;
        public static final int umeng_update_id_ok = 0x7f0801bc;
        public static final int umeng_update_wifi_indicator = 0x7f0801b8;
        public static final int unregister = 0x7f080035;
        public static final int viewPager = 0x7f0800b6;
        public static final int view_pager = 0x7f08001d;
        public static final int viewflow = 0x7f0800a7;
        public static final int viewflowindic = 0x7f0800a8;
        public static final int webView1 = 0x7f0800bb;
        public static final int webview = 0x7f08000c;
        public static final int welcome_bg = 0x7f08001f;
        public static final int wu_xiao_act_lv = 0x7f0801da;
        public static final int xianshang_act_return = 0x7f0801cd;
        public static final int xianshang_xlv = 0x7f0801ce;
        public static final int xlistview_footer_content = 0x7f0801d1;
        public static final int xlistview_footer_hint_textview = 0x7f0801d3;
        public static final int xlistview_footer_progressbar = 0x7f0801d2;
        public static final int xlistview_header_arrow = 0x7f0801d8;
        public static final int xlistview_header_content = 0x7f0801d4;
        public static final int xlistview_header_hint_textview = 0x7f0801d6;
        public static final int xlistview_header_progressbar = 0x7f0801d9;
        public static final int xlistview_header_text = 0x7f0801d5;
        public static final int xlistview_header_time = 0x7f0801d7;
        public static final int you_xiao_act_lv = 0x7f0801c2;
        public static final int youwu_pl = 0x7f08019b;
        public static final int zhi_fu_ye_mian_act_return_imgbtn = 0x7f0801dc;
        public static final int zhifufangshi = 0x7f0801dd;
        public static final int zhifufangshixianshi = 0x7f0801de;
        public static final int zhou_bian_act_xlv = 0x7f0801e5;
        public static final int zhoubian_return = 0x7f0801e9;
        public static final int zuijin = 0x7f0801ad;
    }
    public static final class dimen {
        public static final int LargeTextSize = 0x7f050011;
        public static final int BasicTextSize = 0x7f050012;
        public static final int TitleTextSize = 0x7f050013;
        public static final int SmallTextSize = 0x7f050014;
        public static final int SmallerTextSize = 0x7f050015;
        public static final int LargestTextSize = 0x7f050016;
        public static final int ChattingTextSize = 0x7f050017;
        public static final int ChattingContentMinHeight = 0x7f050018;
        public static final int PreferenceItemHeight = 0x7f050019;
        public static final int ConversationItemHeight = 0x7f05001a;
        public static final int LargeAvatarSize = 0x7f05001b;
        public static final int indicator_right_padding = 0x7f05001c;
        public static final int indicator_corner_radius = 0x7f05001d;
        public static final int indicator_internal_padding = 0x7f05001e;
        public static final int header_footer_left_right_padding = 0x7f05001f;
        public static final int header_footer_top_bottom_padding = 0x7f050020;
        public static final int eight = 0x7f050021;
        public static final int twenty = 0x7f050022;
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int eighty = 0x7f050002;
        public static final int index_listview_img = 0x7f050003;
        public static final int ten_dimen = 0x7f050004;
        public static final int fifteen_dimen = 0x7f050005;
        public static final int forty_dimen = 0x7f050006;
        public static final int sixty_dimen = 0x7f050007;
        public static final int button_text_size = 0x7f050008;
        public static final int expand_tab_item_height = 0x7f050009;
        public static final int expand_tab_eara_height = 0x7f05000a;
        public static final int head_bar_height = 0x7f05000b;
        public static final int forty_eight = 0x7f05000c;
        public static final int twenty_four = 0x7f05000d;
        public static final int sixteen = 0x7f05000e;
        public static final int thirty_two = 0x7f05000f;
        public static final int one = 0x7f050010;
    }
    public static final class array {
        public static final int send_img_item = 0x7f0a0000;
        public static final int send_file_item = 0x7f0a0001;
        public static final int send_music_item = 0x7f0a0002;
        public static final int send_video_item = 0x7f0a0003;
        public static final int send_webpage_item = 0x7f0a0004;
        public static final int send_appdata_item = 0x7f0a0005;
        public static final int send_emoji_item = 0x7f0a0006;
        public static final int send_emoji_item_format = 0x7f0a0007;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int action_settings = 0x7f060001;
        public static final int hello_world = 0x7f060002;
        public static final int hello = 0x7f060003;
        public static final int pull_to_refresh_pull_label = 0x7f06000a;
        public static final int pull_to_refresh_release_label = 0x7f06000b;
        public static final int pull_to_refresh_refreshing_label = 0x7f06000c;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f06000d;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f06000e;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f06000f;
        public static final int xlistview_footer_hint_normal = 0x7f060008;
        public static final int xlistview_footer_hint_ready = 0x7f060009;
        public static final int xlistview_header_hint_normal = 0x7f060004;
        public static final int xlistview_header_hint_ready = 0x7f060005;
        public static final int xlistview_header_hint_loading = 0x7f060006;
        public static final int xlistview_header_last_time = 0x7f060007;
        public static final int news_button = 0x7f060010;
        public static final int tab_index = 0x7f060011;
        public static final int tab_sort = 0x7f060012;
        public static final int tab_person = 0x7f060013;
        public static final int tab_more = 0x7f060014;
        public static final int login_username = 0x7f060015;
        public static final int login_password = 0x7f060016;
        public static final int login_login = 0x7f060017;
        public static final int login_register = 0x7f060018;
        public static final int person_center = 0x7f060019;
        public static final int bind_card_set = 0x7f06001a;
        public static final int hlt_card_bind_unwrap = 0x7f06001b;
        public static final int hlt_card_bind_collar = 0x7f06001c;
        public static final int hlt_card_bind_warm_prompt = 0x7f06001d;
        public static final int hlt_card_bind_applay_card = 0x7f06001e;
        public static final int hlt_card_bind_a_key_solution = 0x7f06001f;
        public static final int hlt_card_bind_a_key_open_card = 0x7f060020;
        public static final int hlt_card_bind_custom_card = 0x7f060021;
        public static final int hlt_card_bind_a_key_open = 0x7f060022;
        public static final int hlt_card_bind_custom = 0x7f060023;
        public static final int hlt_card_bind_card_wait_cardpassword = 0x7f060024;
        public static final int hlt_card_bind_card_cardpassword = 0x7f060025;
        public static final int hlt_card_bind_auth_code = 0x7f060026;
        public static final int hlt_card_bind_card_huoqu_cardpassword_str = 0x7f060027;
        public static final int hlt_card_bind_bing_confime = 0x7f060028;
        public static final int login_act_login_str = 0x7f060029;
        public static final int no_data = 0x7f06002a;
        public static final int app_ok = 0x7f06002c;
        public static final int app_cancel = 0x7f06002d;
        public static final int app_continue = 0x7f06002e;
        public static final int app_tip = 0x7f06002f;
        public static final int app_send = 0x7f060030;
        public static final int app_set = 0x7f060031;
        public static final int app_save = 0x7f060032;
        public static final int app_delete = 0x7f060033;
        public static final int app_nextstep = 0x7f060034;
        public static final int app_prevstep = 0x7f060035;
        public static final int app_finish = 0x7f060036;
        public static final int app_find = 0x7f060037;
        public static final int app_edit = 0x7f060038;
        public static final int app_back = 0x7f06002b;
        public static final int applet_secimg_title = 0x7f060039;
        public static final int applet_secimg_change = 0x7f06003a;
        public static final int applet_seccode_tip = 0x7f06003b;
        public static final int applet_seccode_fail_tip = 0x7f06003c;
        public static final int verify_password_null_tip = 0x7f06003d;
        public static final int fmt_date = 0x7f06003e;
        public static final int fmt_longdate = 0x7f06003f;
        public static final int fmt_datetime = 0x7f060040;
        public static final int fmt_patime = 0x7f060041;
        public static final int fmt_longtime = 0x7f060042;
        public static final int fmt_in60min = 0x7f060043;
        public static final int fmt_justnow = 0x7f060044;
        public static final int fmt_dawn = 0x7f060045;
        public static final int fmt_morning = 0x7f060046;
        public static final int fmt_noon = 0x7f060047;
        public static final int fmt_afternoon = 0x7f060048;
        public static final int fmt_evening = 0x7f060049;
        public static final int fmt_pre_yesterday = 0x7f06004a;
        public static final int fmt_iap_err = 0x7f06004b;
        public static final int app_share = 0x7f06004c;
        public static final int enter = 0x7f06004d;
        public static final int reg = 0x7f06004e;
        public static final int goto_pay = 0x7f060050;
        public static final int goto_send = 0x7f06004f;
        public static final int goto_fav = 0x7f060051;
        public static final int launch_wx = 0x7f060052;
        public static final int check_timeline_supported = 0x7f060053;
        public static final int send_to_wx_title = 0x7f060054;
        public static final int get_from_wx_title = 0x7f060055;
        public static final int pay_by_wx_title = 0x7f060057;
        public static final int show_from_wx_title = 0x7f060056;
        public static final int errcode_success = 0x7f060058;
        public static final int errcode_cancel = 0x7f060059;
        public static final int errcode_deny = 0x7f06005a;
        public static final int errcode_unknown = 0x7f06005b;
        public static final int launch_from_wx = 0x7f06005c;
        public static final int input_openid = 0x7f06005d;
        public static final int input_scope = 0x7f06005e;
        public static final int is_timeline = 0x7f060061;
        public static final int receive = 0x7f060060;
        public static final int send = 0x7f06005f;
        public static final int send_text = 0x7f060062;
        public static final int send_text_default = 0x7f060063;
        public static final int send_img = 0x7f060064;
        public static final int send_img_file_not_exist = 0x7f060065;
        public static final int send_file = 0x7f060066;
        public static final int send_file_file_not_exist = 0x7f060067;
        public static final int send_pic = 0x7f060068;
        public static final int send_music = 0x7f060069;
        public static final int send_video = 0x7f06006a;
        public static final int send_webpage = 0x7f06006b;
        public static final int send_appdata = 0x7f06006c;
        public static final int send_emoji = 0x7f06006d;
        public static final int share_text_to_weixin = 0x7f06006e;
        public static final int share_text_default = 0x7f06006f;
        public static final int share_url_to_weixin = 0x7f060070;
        public static final int share_pic_to_weixin = 0x7f060071;
        public static final int share_music_to_weixin = 0x7f060072;
        public static final int share_video_to_weixin = 0x7f060073;
        public static final int share_appdata_to_weixin = 0x7f060074;
        public static final int register_as_weixin_app_sender = 0x7f060075;
        public static final int unregister_from_weixin = 0x7f060077;
        public static final int get_token_from_weixin = 0x7f060076;
        public static final int show_from_wx_tip = 0x7f060078;
        public static final int pay_by_wx = 0x7f060079;
        public static final int pay_by_wxap = 0x7f06007a;
        public static final int check_pay = 0x7f06007b;
        public static final int input_sign = 0x7f06007e;
        public static final int input_package_value = 0x7f06007d;
        public static final int input_reqkey = 0x7f06007c;
        public static final int get_access_token_fail = 0x7f060081;
        public static final int get_access_token_succ = 0x7f060080;
        public static final int getting_access_token = 0x7f06007f;
        public static final int get_prepayid_fail = 0x7f060085;
        public static final int get_prepayid_succ = 0x7f060084;
        public static final int getting_prepayid = 0x7f060082;
        public static final int paying = 0x7f060083;
        public static final int pay_result_tip = 0x7f060086;
        public static final int pay_result_callback_msg = 0x7f060087;
        public static final int search_ivs = 0x7f060088;
        public static final int tb_munion_tip_download_prefix = 0x7f060089;
        public static final int umeng_common_action_info_exist = 0x7f06008a;
        public static final int umeng_common_info_interrupt = 0x7f06008b;
        public static final int umeng_common_action_pause = 0x7f06008c;
        public static final int umeng_common_action_continue = 0x7f06008d;
        public static final int umeng_common_action_cancel = 0x7f06008e;
        public static final int umeng_common_download_notification_prefix = 0x7f06008f;
        public static final int umeng_common_pause_notification_prefix = 0x7f060090;
        public static final int umeng_common_start_download_notification = 0x7f060091;
        public static final int umeng_common_start_patch_notification = 0x7f060092;
        public static final int umeng_common_network_break_alert = 0x7f060093;
        public static final int umeng_common_download_failed = 0x7f060094;
        public static final int umeng_common_download_finish = 0x7f060095;
        public static final int umeng_common_patch_finish = 0x7f060096;
        public static final int umeng_common_silent_download_finish = 0x7f060097;
        public static final int umeng_common_icon = 0x7f060098;
        public static final int UMBreak_Network = 0x7f060099;
        public static final int UMNewVersion = 0x7f06009b;
        public static final int UMUpdateTitle = 0x7f06009a;
        public static final int UMUpdateContent = 0x7f06009c;
        public static final int UMUpdateSize = 0x7f06009d;
        public static final int UMTargetSize = 0x7f06009e;
        public static final int UMGprsCondition = 0x7f06009f;
        public static final int UMUpdateNow = 0x7f0600a0;
        public static final int UMNotNow = 0x7f0600a2;
        public static final int UMIgnore = 0x7f0600a3;
        public static final int UMToast_IsUpdating = 0x7f0600a4;
        public static final int UMDialog_InstallAPK = 0x7f0600a5;
        public static final int UMAppUpdate = 0x7f0600a1;
        public static final int UMUpdateCheck = 0x7f0600a6;
    }
    public static final class style {
        public static final int NavPage = 0x7f07001a;

        public static final int dialog = 0x7f070019;

            public static final int MyDialog = 0x7f070011;

            public static final int PopupWindowAnimation = 0x7f070012;

            public static final int person_list_rl = 0x7f070013;

            public static final int person_list_img = 0x7f070014;

            public static final int person_list_imgright =0x7f070015;

            public static final int person_list_text=0x7f070016;

            public static final int person_list_textright=0x7f070017;

            public static final int person_list_view=0x7f070018;

            public static final int msg = 0x7f07000f;

            public static final int view = 0x7f070010;

            public static final int messageabtn = 0x7f07000e;

            public static final int hcbtv1= 0x7f07000d;

            public static final int cpuet=0x7f070009;

            public static final int cputv=0x7f070008;

            public static final int top_rl = 0x7f07000a;

            public static final int bottom_img = 0x7f07000b;

            public static final int hcbtv = 0x7f07000c;

            public static final int btn_match = 0x7f070007;

            public static final int btn_style = 0x7f070004;
            public static final int top_text   = 0x7f070005;
            public static final int top_return = 0x7f070006;

            public static final int twowrap= 0x7f070002;
            public static final int MMTitle = 0x7f07001b;
            public static final int MMTitleButton = 0x7f07001c;
            public static final int MMFooter = 0x7f07001d;
            public static final int MMBody = 0x7f07001e;
            public static final int MMScroll = 0x7f07001f;
            public static final int MMBlock = 0x7f070020;
            public static final int MMSplit = 0x7f070021;
            public static final int MMLabelSplit = 0x7f070022;
            public static final int MMEditText = 0x7f070023;
            public static final int MMLine = 0x7f070024;
            public static final int MMLineEditText = 0x7f070025;
            public static final int MMMultiLineEditText = 0x7f070026;
            public static final int MMLineEditPass = 0x7f070027;
            public static final int MMButton = 0x7f070028;
            public static final int MMCheckBox = 0x7f070029;
            public static final int MMLineButton = 0x7f07002a;
            public static final int MMToolbarButton = 0x7f07002b;
            public static final int MMLineActionButton = 0x7f07002c;
            public static final int MMBriefText = 0x7f07002d;
            public static final int MMLabel = 0x7f07002e;
            public static final int MMLineLabel = 0x7f07002f;
            public static final int MMLogin = 0x7f070030;
            public static final int MMDivider = 0x7f070031;
            public static final int MMListItem = 0x7f070032;
            public static final int MMFriendListItem = 0x7f070033;
            public static final int MMListCatalog = 0x7f070034;
            public static final int MMFontTitleInList = 0x7f070036;
            public static final int MMFontTipInList = 0x7f070037;
            public static final int MMFontTimeInList = 0x7f070038;
            public static final int MMPreference = 0x7f07004e;
            public static final int MMPreferenceScreen = 0x7f07004f;
            public static final int MMPreference_Child = 0x7f070050;
            public static final int MMPreference_Information = 0x7f070051;
            public static final int MMPreference_CheckBoxPreference = 0x7f070053;
            public static final int MMPreference_RingtonePreference = 0x7f070054;
            public static final int MMPreference_DialogPreference_YesNoPreference = 0x7f070055;
            public static final int MMPreference_DialogPreference_EditTextPreference = 0x7f070057;
            public static final int MMListView = 0x7f070058;

            public static final int MMFontPreferenceProfile = 0x7f070039;
            public static final int MMFontPreferenceLarge = 0x7f07003a;
            public static final int MMFontPreferenceSmall = 0x7f07003b;
            public static final int MMFontPreferenceSummary = 0x7f07003c;
            public static final int MMFontEmptyMsgLarge = 0x7f07003d;
            public static final int MMPreferenceTextLarge = 0x7f07003e;
            public static final int MMPreferenceTextSmall = 0x7f07003f;
            public static final int AppBaseTheme = 0x7f070000;
            public static final int AppTheme = 0x7f070001;

            public static final int paycodemanager = 0x7f070003;

            public static final int mlc_index_btn = 0x7f07004d;

            public static final int ChoicePreferenceButton = 0x7f070035;

            public static final int MMPreference_Catagory = 0x7f070052;

            public static final int MMPreference_DialogPreference = 0x7f070056;

            public static final int DataSheetAnimation = 0x7f07004b;

            public static final int HyperText = 0x7f07004a;

            public static final int TitleText = 0x7f07004c;

            public static final int ChattingUISplit = 0x7f070040;
            public static final int ChattingUIText = 0x7f070041;
            public static final int ChattingUIFMessageText = 0x7f070042;
            public static final int ChattingUIVoiceLength = 0x7f070043;
            public static final int ChattingUIMailSenderText = 0x7f070044;
            public static final int ChattingUISenderText = 0x7f070045;
            public static final int ChattingUIContent = 0x7f070046;
            public static final int ChattingUIThumbnail = 0x7f070047;
            public static final int ChattingUIWordCount = 0x7f070048;
            public static final int ChattingUISystem = 0x7f070049;

            public static final int MMTheme_Basic                             =0x7f070059;
            public static final int MMTheme_Preference                             =0x7f07005a;
            public static final int MMTheme_Search                             =0x7f07005b;
            public static final int MMTheme_Launcher                             =0x7f07005c;
            public static final int MMTheme_DataSheet                             =0x7f07005d;
            public static final int noBgFullScreen = 0x7f07005e;
    }
    
    public static final class menu {
        public static final int main = 0x7f0b0000;
    }
}
