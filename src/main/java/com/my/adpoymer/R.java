package com.my.adpoymer;

/**
 * 
 * ClassName: R
 * Function:  资源类
 */
public final class R {

	private R() {}

	public static final class drawable {
		public static final int my_round_bg_10 = 2131165530;
		public static final int btn_close_click;
		public static final int mob_btn_close_click;
		public static final int my_shake_round_parcel = 2131165539;
		public static final int my_video_round_parcel = 2131165558;
		public static final int my_splash_shape_bg = 2131165550;
		public static final int my_splash_pic_bag_line = 2131165549;
		public static final int my_splash_line_shixin = 2131165547;
		public static final int my_splash_mask_shape_25 = 2131165548;
		public static final int my_round_details_bg_8 = 2131165534;
		public static final int my_round_square_bg = 2131165537;
		public static final int my_splash_dw_round_bag = 2131165545;
		public static final int my_splash_dw_bag = 2131165544;
		public static final int my_splash_line = 2131165546;
		public static final int my_circle_solid_main = 2131165508;
		public static final int my_splash_blue_round_bag = 2131165542;
		public static final int my_round_blue_bg = 2131165532;
		public static final int select_carefor = 2131165591;
		public static final int content_btn_bg = 2131165292;
		public static final int my_frodo_rate_star_small_on_holo_light = 2131165510;
		public static final int my_insert_close_btn = 2131165520;
		public static final int my_insert_red_shape = 2131165521;
		public static final int my_splash_blue_bag = 2131165541;
		public static final int my_insert_blue_shape = 2131165519;
		public static final int my_schedule_bg = 2131165538;
		public static final int my_txt_shape = 2131165556;
		/**ks_logo**/
		public static final int my_ks_logo_d;
		public static final int qm_logo;
		public static final int my_retry_bg = 2131165528;
		public static final int my_native_close;
		public static final int my_ad_logo_width_txt;
		public static final int my_native_shake_line = 2131165526;
		public static final int money0;
		public static final int my_envelope_bg = 2131165509;
		public static final int mob_rounded_button_bg = 2131165462;
		public static final int mob_hand = 2131165439;
		public static final int mob_open_close = 2131165450;
		public static final int mob_pause = 2131165453;
		public static final int mob_back = 2131165432;
		public static final int mob_play = 2131165454;
		public static final int mob_adicon = 2131165428;

		public static final int my_ic_ad_slide_hand_new = 2131165513;

		public static final int my_gdt_txt_shape_close;

		public static final int my_pic_shake_line = 2131165527;
		public static final int my_roll_close = 2131165529;
		public static final int mob_roll_close = 2131165460;
		public static final int mob_scrollbar = 2131165464;
		public static final int mob_expand = 2131165437;
		public static final int mob_frodo_rate_star_small_on_holo_light = 2131165438;
		public static final int my_ic_splash_slide_up_new;

		public static final int my_ic_shake_hand_new;

		public static final int mob_anim_shake;
		public static final int my_splash_shape_custom;
		public static final int mob_img_shape = 2131165441;
		public static final int my_header_ad_logo = 2131165512;
		public static final int mob_logo = 2131165442;
		public static final int my_look_bg = 2131165524;
		public static final int mob_look_bg = 2131165444;
		public static final int mob_mute_img_selector = 2131165448;
		public static final int btn_ad_logo = 2131165277;
		public static final int my_ic_sig_image_shake_new;
		public static final int mob_anim_shake_wring;
		public static final int mob_shake_one = 2131165467;
		public static final int mob_anim_shake_small;
		public static final int my_slide_parting_line = 2131165540;
		public static final int my_round_content_bg = 2131165533;
		public static final int my_launcher_rec_bg = 2131165523;
		public static final int my_splash_txt_l_shape = 2131165554;
		public static final int my_round_bg_5 = 2131165531;
		public static final int my_splash_txt_h_shape_25 = 2131165553;
		public static final int my_splash_circle_solid = 2131165543;
		public static final int mob_shake_two = 2131165469;
		public static final int my_blue_round_bag_5 = 2131165506;
		public static final int mob_shake_two_50 = 2131165470;
		public static final int mob_shake_one_50 = 2131165468;
		public static final int my_bottom_bg = 2131165507;
		public static final int my_insert_blue_cir_shape = 2131165518;
		public static final int my_splash_txt_h_shape = 2131165552;
		public static final int my_txt_shape_close = 2131165557;
		public static final int mob_txt_shape_close;

		public static final int mob_zz_player_expand;
		public static final int mob_zz_player_shrink;
		public static final int mob_zz_player_play;
		public static final int mob_zz_player_pause;
		public static final int mob_zz_player_shape_default_progress;
		public static final int mob_zz_player_shape_default_second_progress;
		public static final int mob_zz_player_shape_default_background;
		public static final int mob_red_gift = 2131165458;

		public static final int mob_ripple_click = 2131165459;
		public static final int mob_video_close = 2131165481;
		public static final int mob_progress_thumb = 2131165455;
		public static final int mib_jz_bottom_seek_progress = 2131165397;
		public static final int mib_jz_bottom_seek_thumb = 2131165398;
		public static final int mib_jz_seek_thumb_normal = 2131165420;
		public static final int mib_jz_seek_thumb_pressed = 2131165421;
		public static final int mib_jz_bottom_bg = 2131165395;
		public static final int mib_jz_bottom_progress = 2131165396;
		public static final int mib_jz_click_play_selector;
		public static final int mib_jz_click_pause_selector;
		public static final int mib_jz_click_replay_selector;
		public static final int mib_jz_dialog_progress_bg = 2131165409;
		public static final int mib_jz_dialog_progress = 2131165408;
		public static final int mib_jz_title_bg = 2131165425;
		public static final int mib_jz_back_normal = 2131165384;
		public static final int mib_jz_back_pressed = 2131165385;
		public static final int mib_jz_share_normal = 2131165422;
		public static final int mib_jz_share_pressed = 2131165423;
		public static final int mib_jz_click_share_selector = 2131165406;
		public static final int mib_jz_battery_level_10;
		public static final int mib_jz_battery_level_30;
		public static final int mib_jz_battery_level_50;
		public static final int mib_jz_battery_level_70;
		public static final int mib_jz_battery_level_90;
		public static final int mib_jz_battery_level_100;
		public static final int mib_jz_back_tiny_normal = 2131165386;
		public static final int mib_jz_back_tiny_pressed = 2131165387;
		public static final int mib_jz_click_back_selector = 2131165401;
		public static final int mib_jz_click_back_tiny_selector = 2131165402;
		public static final int mob_bottom_bg = 2131165433;
		public static final int mib_jz_pause_normal = 2131165414;
		public static final int mib_jz_pause_pressed = 2131165415;
		public static final int mib_jz_play_normal = 2131165416;
		public static final int mib_jz_play_pressed = 2131165417;
		public static final int mib_jz_restart_normal = 2131165418;
		public static final int mib_jz_restart_pressed = 2131165419;
		public static final int mib_jz_enlarge;
		public static final int mib_jz_shrink;
		public static final int mib_jz_loading = 2131165412;
		public static final int mib_jz_loading_bg = 2131165413;
		public static final int mib_jz_clarity_popwindow_bg = 2131165400;
		public static final int mib_jz_volume_progress_bg = 2131165427;
		public static final int mib_jz_volume_icon = 2131165426;
		public static final int mib_jz_brightness_video = 2131165399;
		public static final int mib_jz_add_volume;
		public static final int mib_jz_close_volume;
		public static final int mib_jz_backward_icon;
		public static final int mib_jz_forward_icon;
		public static final int mob_ub_logo;
		public static final int mob_zz_player_loading = 2131165486;
		public static final int mob_packet_rounded_bg = 2131165452;
		public static final int mob_zz_player_loading_rotate = 2131165487;
		public static final int mob_video_progressbar = 2131165482;

		public static final int mob_r_t_bg = 2131165457;

		public static final int mob_m_b_rd_c_btn = 2131165447;

		public static final int mob_round_red_pic_bg = 2131165461;
		public static final int mob_sound_on_l = 2131165473;
		public static final int mob_sound_off_l = 2131165472;
		public static final int mob_m_b_rd_bg = 2131165445;
		public static final int mob_select_carefor = 2131165465;

		public static final int mob_voice_slise;
		public static final int mob_voice;
		public static final int mob_shake = 2131165466;
		public static final int mob_splash_txt_l_shape = 2131165476;

		public static final int mob_splash_shape_bg = 2131165474;

		public static final int mob_btn_ad_logo = 2131165434;
		public static final int mob_content_btn_bg = 2131165436;
		public static final int mob_header_ad_logo = 2131165440;
		public static final int mob_logo_shape = 2131165443;
		public static final int mob_m_b_rd_btn = 2131165446;
		public static final int mob_native_close = 2131165449;
		public static final int mob_packet_content_bg = 2131165451;
		public static final int mob_r_back = 2131165456;
		public static final int mob_rounded_splice_bg = 2131165463;
		public static final int mob_shrink = 2131165471;
		public static final int mob_splash_txt_h_shape = 2131165475;
		public static final int mob_splash_txt_shape = 2131165477;
		public static final int mob_txt_shape = 2131165478;
		public static final int my_adicon;
		public static final int my_ic_shake_phone_new = 2131165515;
		public static final int my_round_gradient_border = 2131165535;
		public static final int my_round_red_bg_10 = 2131165536;
		public static final int my_splash_txt_shape = 2131165555;
		public static final int slide_00000 = 2131165633;
		public static final int slide_00001 = 2131165634;
		public static final int slide_00002 = 2131165635;
		public static final int slide_00003 = 2131165636;
		public static final int slide_00004 = 2131165637;
		public static final int slide_00005 = 2131165638;
		public static final int slide_00006 = 2131165639;
		public static final int slide_00007 = 2131165640;
		public static final int slide_00008 = 2131165641;
		public static final int slide_00009 = 2131165642;
		public static final int slide_00010 = 2131165643;
		public static final int slide_00011 = 2131165644;
		public static final int slide_00012 = 2131165645;
		public static final int slide_00013 = 2131165646;
		public static final int slide_00014 = 2131165647;
		public static final int slide_00015 = 2131165648;
		public static final int slide_00016 = 2131165649;
		public static final int slide_00017 = 2131165650;
		public static final int slide_00018 = 2131165651;
		public static final int slide_00019 = 2131165652;
		public static final int slide_00020 = 2131165653;
		public static final int slide_00021 = 2131165654;
		public static final int slide_00022 = 2131165655;
		public static final int slide_00023 = 2131165656;
		public static final int slide_00024 = 2131165657;
		public static final int slide_00025 = 2131165658;
		public static final int slide_00026 = 2131165659;
		public static final int slide_00027 = 2131165660;
		public static final int slide_00028 = 2131165661;
		public static final int slide_00029 = 2131165662;
		public static final int slide_00030 = 2131165663;
		public static final int slide_00031 = 2131165664;
		public static final int slide_00032 = 2131165665;
		public static final int slide_00033 = 2131165666;
		public static final int slide_00034 = 2131165667;
		public static final int slide_00035 = 2131165668;
		public static final int slide_00036 = 2131165669;
		public static final int slide_00037 = 2131165670;
		public static final int slide_00038 = 2131165671;
		public static final int slide_00039 = 2131165672;
		public static final int slide_00040 = 2131165673;

		// assigned here so these ids are not compile-time constants
		static {
			btn_close_click = 2131165282;
			mib_jz_add_volume = 2131165383;
			mib_jz_backward_icon = 2131165388;
			mib_jz_battery_level_10 = 2131165389;
			mib_jz_battery_level_100 = 2131165390;
			mib_jz_battery_level_30 = 2131165391;
			mib_jz_battery_level_50 = 2131165392;
			mib_jz_battery_level_70 = 2131165393;
			mib_jz_battery_level_90 = 2131165394;
			mib_jz_click_pause_selector = 2131165403;
			mib_jz_click_play_selector = 2131165404;
			mib_jz_click_replay_selector = 2131165405;
			mib_jz_close_volume = 2131165407;
			mib_jz_enlarge = 2131165410;
			mib_jz_forward_icon = 2131165411;
			mib_jz_shrink = 2131165424;
			mob_anim_shake = 2131165429;
			mob_anim_shake_small = 2131165430;
			mob_anim_shake_wring = 2131165431;
			mob_btn_close_click = 2131165435;
			mob_txt_shape_close = 2131165479;
			mob_ub_logo = 2131165480;
			mob_voice = 2131165483;
			mob_voice_slise = 2131165484;
			mob_zz_player_expand = 2131165485;
			mob_zz_player_pause = 2131165488;
			mob_zz_player_play = 2131165489;
			mob_zz_player_shape_default_background = 2131165490;
			mob_zz_player_shape_default_progress = 2131165491;
			mob_zz_player_shape_default_second_progress = 2131165492;
			mob_zz_player_shrink = 2131165493;
			money0 = 2131165494;
			my_ad_logo_width_txt = 2131165504;
			my_adicon = 2131165505;
			my_gdt_txt_shape_close = 2131165511;
			my_ic_shake_hand_new = 2131165514;
			my_ic_sig_image_shake_new = 2131165516;
			my_ic_splash_slide_up_new = 2131165517;
			my_ks_logo_d = 2131165522;
			my_native_close = 2131165525;
			my_splash_shape_custom = 2131165551;
			qm_logo = 2131165574;
		}

		private drawable() {}

	}

	public static final class layout {

		public static final int my_splash_image = 2131427583;
		public static final int my_native_bottom_view = 2131427566;
		public static final int ad_splash_corner_logo;
		public static final int ad_insert_corner_logo;
		public static final int ad_native_corner_logo;
		//-------instal------
		public static final int my_instal_pic_text = 2131427563;
		public static final int my_instal_pic_text_noborder = 2131427564;
		/********* 横幅 **************/
		public static final int mob_banner_pic_text;
		public static final int my_banner_one_pic;
		public static final int my_banner_one_pic_transparent_ = 2131427546;
		public static final int my_suspension_one_pic;
		public static final int my_banner_three_pic = 2131427549;
		public static final int my_banner_three_one_pic = 2131427548;

		public static final int my_banner_center_view = 2131427543;
		public static final int my_banner_image = 2131427544;

		public static final int my_suspension_pic_text;
		public static final int my_vivo_banner_pic_text = 2131427589;

		public static final int my_insert_blue_btn;
		
		public static final int my_insert_horizontal_template;

		public static final int my_insert_portrait_red_template;

		public static final int my_insert_onepic;
		public static final int my_insert_recommend;
		public static final int my_insertl_title_two_pic;
		public static final int my_insertl_title_pic;
		public static final int mob_insertl_title_pic = 2131427497;

		public static final int my_recommended_plate_layout;

		public static final int my_insert_envelope_template;

		public static final int my_insert_bottom_view = 2131427552;

		public static final int my_insert_portrait_template;

		public static final int my_insert_image = 2131427555;

		public static final int my_recommended_sideling_layout;

		public static final int my_shake_content_layout = 2131427572;

		public static final int my_banner_pic_text;

		public static final int my_splash_element_plate_layout;

		public static final int my_splash_blue_horizontal;
		
		public static final int my_splash_blue_vivo_horizontal = 2131427574;

		public static final int my_splash_dw_horizontal;

		public static final int my_splash_dw_vivo_horizontal = 2131427578;

		public static final int pic_title_logo;

		public static final int mob_pic_title_logo;

		public static final int transverse_one_pic = 2131427646;

		public static final int mob_transverse_one_pic = 2131427508;

		public static final int pic_two;

		public static final int mob_pic_two;

		public static final int pic_threenew;

		public static final int mob_pic_threenew;

		public static final int pic_three = 2131427611;

		public static final int pic_five;

		public static final int mob_pic_five;
		public static final int pic_four;

		public static final int mob_pic_four;

		public static final int pic_eight = 2131427606;

		public static final int mob_pic_eight = 2131427499;

		public static final int pic_nine = 2131427610;

		public static final int mob_pic_nine = 2131427502;

		public static final int my_splash_recommend;

		public static final int my_splash_foot_hot_spot_view;

		public static final int my_splash_vertical_image;

		public static final int mob_api_splash_recommend;

		public static final int tanx_telrono_splash_recommend;

		public static final int mob_api_splash_oneimage;

		public static final int  my_jd_splash_oneimage;

		public static final int pic_three_tanx;

		public static final int mob_api_splash_gdt_new;

		public static final int tanx_telrono_splash_gdt_new;

		public static final int mob_insert_recommend;
		public static final int mob_activity_ad;

		public static final int my_roll_title_pic;

		public static final int my_roll_title_two_pic;

		public static final int mob_zz_media_video_player;

		public static final int mob_zz_video_player_controller;

		public static final int mob_zz_video_player;

		public static final int mob_zz_video_player_title_bar;

		public static final int my_rounded_halfarc_view;

		public static final int mib_jz_layout_std;

		public static final int mib_jz_layout_clarity;

		public static final int mib_jz_layout_clarity_item;

		public static final int mib_jz_dialog_brightness;

		public static final int mib_jz_dialog_progress;

		public static final int mib_jz_dialog_volume;

		public static final int mob_activity_my_ad;

		public static final int mob_download_dialog;
		public static final int mob_video_dialog;
		public static final int mob_video_player;

		public static final int mob_jz_layout_std;

		public static final int mob_reward_top_view = 2131427506;

		public static final int banner_red_packet;
		public static final int hw_native_container_layout = 2131427434;
		public static final int layout;
		public static final int mob_insert_bluecircle;
		public static final int mob_insert_onepic;
		public static final int mob_splash_bottom_view = 2131427507;
		public static final int my_insert_blue_cir;
		public static final int my_insert_red_cir;
		public static final int my_splash_bottom_view = 2131427575;
		public static final int my_splash_bottom_webview = 2131427576;
		public static final int my_splash_fold_plate_layout;
		public static final int my_splash_gdt_recommend;
		public static final int my_top_slide_view = 2131427588;
		public static final int native_slide_details_layout = 2131427590;
		public static final int pic_five_vivo = 2131427608;
		public static final int pic_three_vivo = 2131427613;
		public static final int pic_title_qm_pic;
		public static final int pic_title_vivo_pic = 2131427617;
		public static final int pic_two_qm;
		public static final int pic_two_vivo = 2131427620;

		// assigned here so these ids are not compile-time constants
		static {
			ad_insert_corner_logo = 2131427371;
			ad_native_corner_logo = 2131427372;
			ad_splash_corner_logo = 2131427373;
			banner_red_packet = 2131427375;
			layout = 2131427464;
			mib_jz_dialog_brightness = 2131427481;
			mib_jz_dialog_progress = 2131427482;
			mib_jz_dialog_volume = 2131427483;
			mib_jz_layout_clarity = 2131427484;
			mib_jz_layout_clarity_item = 2131427485;
			mib_jz_layout_std = 2131427486;
			mob_activity_ad = 2131427487;
			mob_activity_my_ad = 2131427488;
			mob_api_splash_gdt_new = 2131427489;
			mob_api_splash_oneimage = 2131427490;
			mob_api_splash_recommend = 2131427491;
			mob_banner_pic_text = 2131427492;
			mob_download_dialog = 2131427493;
			mob_insert_bluecircle = 2131427494;
			mob_insert_onepic = 2131427495;
			mob_insert_recommend = 2131427496;
			mob_jz_layout_std = 2131427498;
			mob_pic_five = 2131427500;
			mob_pic_four = 2131427501;
			mob_pic_threenew = 2131427503;
			mob_pic_title_logo = 2131427504;
			mob_pic_two = 2131427505;
			mob_video_dialog = 2131427509;
			mob_video_player = 2131427510;
			mob_zz_media_video_player = 2131427511;
			mob_zz_video_player = 2131427512;
			mob_zz_video_player_controller = 2131427513;
			mob_zz_video_player_title_bar = 2131427514;
			my_banner_one_pic = 2131427545;
			my_banner_pic_text = 2131427547;
			my_insert_blue_btn = 2131427550;
			my_insert_blue_cir = 2131427551;
			my_insert_envelope_template = 2131427553;
			my_insert_horizontal_template = 2131427554;
			my_insert_onepic = 2131427556;
			my_insert_portrait_red_template = 2131427557;
			my_insert_portrait_template = 2131427558;
			my_insert_recommend = 2131427559;
			my_insert_red_cir = 2131427560;
			my_insertl_title_pic = 2131427561;
			my_insertl_title_two_pic = 2131427562;
			my_jd_splash_oneimage = 2131427565;
			my_recommended_plate_layout = 2131427567;
			my_recommended_sideling_layout = 2131427568;
			my_roll_title_pic = 2131427569;
			my_roll_title_two_pic = 2131427570;
			my_rounded_halfarc_view = 2131427571;
			my_splash_blue_horizontal = 2131427573;
			my_splash_dw_horizontal = 2131427577;
			my_splash_element_plate_layout = 2131427579;
			my_splash_fold_plate_layout = 2131427580;
			my_splash_foot_hot_spot_view = 2131427581;
			my_splash_gdt_recommend = 2131427582;
			my_splash_recommend = 2131427584;
			my_splash_vertical_image = 2131427585;
			my_suspension_one_pic = 2131427586;
			my_suspension_pic_text = 2131427587;
			pic_five = 2131427607;
			pic_four = 2131427609;
			pic_three_tanx = 2131427612;
			pic_threenew = 2131427614;
			pic_title_logo = 2131427615;
			pic_title_qm_pic = 2131427616;
			pic_two = 2131427618;
			pic_two_qm = 2131427619;
			tanx_telrono_splash_gdt_new = 2131427630;
			tanx_telrono_splash_recommend = 2131427631;
		}

		private layout() {}

	}

	// aapt 10 gives attr and anim type ids of its own that public.xml can't pin, so these two
	// classes take the generated com.zq.qf.R values (README, "Resources").
	public static final class attr {

		public static final int circle_radius = com.zq.qf.R.attr.circle_radius;
		public static final int circle_type = com.zq.qf.R.attr.circle_type;
		public static final int roundHeight = com.zq.qf.R.attr.roundHeight;
		public static final int roundWidth = com.zq.qf.R.attr.roundWidth;
		public static final int ratio = com.zq.qf.R.attr.ratio;
		public static final int mob_ratable = com.zq.qf.R.attr.mob_ratable;
		public static final int mob_star_padding = com.zq.qf.R.attr.mob_star_padding;
		public static final int mob_stat_half = com.zq.qf.R.attr.mob_stat_half;
		public static final int mob_stat_off = com.zq.qf.R.attr.mob_stat_off;
		public static final int mob_stat_on = com.zq.qf.R.attr.mob_stat_on;
		public static final int ratable = com.zq.qf.R.attr.ratable;
		public static final int star_padding = com.zq.qf.R.attr.star_padding;
		public static final int stat_half = com.zq.qf.R.attr.stat_half;
		public static final int stat_off = com.zq.qf.R.attr.stat_off;
		public static final int stat_on = com.zq.qf.R.attr.stat_on;

		private attr() {}
	}

	public static final class color {
		public static final int colorWhite = 2131034161;
		public static final int transparent = 2131034413;

		private color() {}

	}

	public static final class dimen {
		public static final int falling_anim_length = 2131099804;
		public static final int falling_anim_length_rand = 2131099805;
		public static final int falling_anim_bezier_x_rand = 2131099803;
		public static final int hiad_10_dp = 2131099814;
		public static final int small_text_size = 2131100125;
		public static final int normal_text_size = 2131100105;
		public static final int sdk_desc_size = 2131100122;
		public static final int sdk_text_size = 2131100123;
		public static final int normal_bar_height = 2131100103;
		public static final int normal_margin = 2131100104;
		public static final int mob_normal_bar_height = 2131099914;
		public static final int mob_normal_margin = 2131099915;
		public static final int mob_normal_text_size = 2131099916;
		public static final int mob_sdk_desc_size = 2131099917;
		public static final int mob_sdk_text_size = 2131099918;
		public static final int mob_small_text_size = 2131099919;

		public static final int mib_jz_start_button_w_h_fullscreen;

		public static final int mib_jz_start_button_w_h_normal;

		// assigned here so these ids are not compile-time constants
		static {
			mib_jz_start_button_w_h_fullscreen = 2131099912;
			mib_jz_start_button_w_h_normal = 2131099913;
		}

		private dimen() {}
	}

	public static final class id {
		public static final int csb;
		public static final int imageView1;
		public static final int mob_scroll_container;
		public static final int video_container;
		public static final int video_item = 2131231922;
		public static final int video_quality_wrapper_area = 2131231923;

		public static final int top_icon;
		public static final int mob_img_shake;
		public static final int my_native_ad_container;

		public static final int falling;
		public static final int my_frame_shake;
		public static final int my_img_blur;

		public static final int my_img_roll_icon = 2131231397;

		public static final int my_txt_title;
		public static final int my_txt_des;
		public static final int my_txt_close;
		public static final int my_img_shake;

		public static final int my_rel_banner = 2131231422;
		public static final int my_rel_blue_card = 2131231423;
		public static final int my_title_region = 2131231442;
		public static final int my_btn_open;

		public static final int my_container_parent = 2131231382;

		public static final int my_btn_close;
		public static final int my_content_container;

		public static final int my_img_splash;

		public static final int surface_container;
		public static final int ly_txt_des;
		public static final int ly_btn_open;
		public static final int layout_bottom;

		public static final int ly_btn_banner_close;
		public static final int ly_btn_banner_logo;
		public static final int ly_img_suspension_pic;
		public static final int ly_txt_suspension_title;
		public static final int ly_txt_suspension_desc;
		public static final int ly_txt_banner_title;
		public static final int ly_txt_banner_desc;
		public static final int my_img_pic;
		public static final int ly_rel_instal = 2131231263;
		public static final int ly_txt_instal_title = 2131231274;
		public static final int my_rounded_relativeLayout;
		public static final int my_arc_line_view;
		public static final int line_view = 2131231197;
		public static final int my_sideling_content;

		public static final int my_halfArcView;
		public static final int my_splash_rounded_view;
		public static final int my_sideling_parent = 2131231434;

		public static final int my_sideling_round_point = 2131231435;
		public static final int my_gg = 2131231389;
		public static final int my_app_age;
		public static final int my_linder_appinfo;

		public static final int media_region_parent;
		public static final int my_portrait_parent;
		public static final int no;
		public static final int parting_view;
		public static final int footer_rounded_view;
		public static final int img_eight_one = 2131231073;
		public static final int txt_eight = 2131231859;

		public static final int img_eight_three = 2131231074;
		public static final int rel_eight = 2131231523;
		public static final int txt_parent = 2131231865;

		public static final int ly_rel_click = 2131231262;
		public static final int hot_img_shake;
		public static final int qc_b_rl = 2131231504;
		public static final int qc_top = 2131231508;

		public static final int my_rippleView = 2131231424;
		public static final int my_img_shake_parent;
		public static final int img_normal_one = 2131231084;
		public static final int qc_b_tv_ll = 2131231505;
		public static final int qc_rd_c_ll = 2131231506;
		public static final int txt_two;
		public static final int ly_gg = 2131231245;
		public static final int ly_gg_two = 2131231246;
		public static final int layout_top;
		public static final int ly_bottom_view;

		public static final int img_eight_two = 2131231075;
		public static final int ly_img_h = 2131231248;
		public static final int ly_img_l = 2131231251;
		public static final int ly_img_instal_icon_pic = 2131231249;

		public static final int ly_img_pic;
		public static final int ly_txt_title;

		public static final int my_img_banner_pic;
		public static final int my_custom_parent;
		public static final int img_icon;

		public static final int img_five_da_icon;

		public static final int media_view_one_pic = 2131231313;
		public static final int ly_rel_suspension;

		public static final int img_replay;

		public static final int hw_native_layout = 2131231050;
		public static final int rel_one;

		public static final int txt_one;
		public static final int txt_one_desc;
		public static final int img_one;
		public static final int img_two;
		public static final int ly_star_rate = 2131231265;
		public static final int my_star_rate = 2131231438;

		public static final int media_view_one;
		public static final int txt_three;
		public static final int img_three;
		public static final int my_rec_title = 2131231421;
		public static final int txt_my_ad = 2131231862;

		public static final int my_video_bg;

		public static final int fullscreen;
		public static final int img_five;
		public static final int mob_frame = 2131231323;

		public static final int rl_one = 2131231570;

		public static final int ad_corner_view;
		public static final int adx_corner_content;
		public static final int back;
		public static final int back_tiny;
		public static final int banner_gdt_media;
		public static final int banner_media_play;
		public static final int banner_three_img_one = 2131230817;
		public static final int banner_three_img_three = 2131230818;
		public static final int banner_three_img_two = 2131230819;
		public static final int banner_three_viewpager = 2131230820;
		public static final int battery_level;
		public static final int battery_time_layout;
		public static final int bottom_progress;
		public static final int bottom_seek_progress;
		public static final int brightness_progressbar;
		public static final int bt_app_download;
		public static final int bt_app_download_parent;
		public static final int clarity;
		public static final int current;
		public static final int duration_image_tip;
		public static final int duration_progressbar;
		public static final int father_background_parent;
		public static final int fl = 2131231017;
		public static final int fl_btn_banner_close;
		public static final int frame_insert;
		public static final int frame_shake;
		public static final int icon_close;
		public static final int img_icon_eight = 2131231079;
		public static final int img_icon_five;
		public static final int img_icon_one;
		public static final int img_icon_three;
		public static final int img_icon_two;
		public static final int img_one_t;
		public static final int img_rollback_close;
		public static final int img_three_qm;
		public static final int iv_app_logo;
		public static final int iv_exit;
		public static final int iv_play_pause;
		public static final int iv_toggle_expandable;
		public static final int iv_top_region;
		public static final int iv_voice;
		public static final int li_title_region = 2131231191;
		public static final int linder_eight = 2131231192;
		public static final int linear_insert_two;
		public static final int linear_m = 2131231200;
		public static final int loading;
		public static final int ly_btn_button;
		public static final int ly_img_banner_pic;
		public static final int ly_img_instal_pic = 2131231250;
		public static final int ly_img_logo;
		public static final int ly_img_splash = 2131231254;
		public static final int ly_img_suspension_mediaview;
		public static final int ly_native_ad_container;
		public static final int ly_nine_text = 2131231258;
		public static final int ly_nine_text_look = 2131231259;
		public static final int ly_open_recommend = 2131231260;
		public static final int ly_rel_banner;
		public static final int ly_suspension_ad_container;
		public static final int ly_txt_banner_parent;
		public static final int ly_txt_close;
		public static final int ly_txt_desc;
		public static final int ly_txt_instal_desc = 2131231273;
		public static final int ly_vp_banner = 2131231278;
		public static final int media_banner_one = 2131231301;
		public static final int media_instal = 2131231302;
		public static final int media_my_insert = 2131231303;
		public static final int media_my_play_five;
		public static final int media_my_play_one;
		public static final int media_my_play_three;
		public static final int media_my_splash;
		public static final int media_splash_img_pic;
		public static final int media_tanx_framelayout;
		public static final int media_view_five;
		public static final int media_view_three;
		public static final int media_view_two;
		public static final int message;
		public static final int mob_hand;
		public static final int mob_image_logo;
		public static final int mob_logo_parent = 2131231327;
		public static final int mob_rel_left = 2131231328;
		public static final int mob_txt_logo;
		public static final int my_ad_push_text;
		public static final int my_ad_recommended_line;
		public static final int my_ad_recommended_text;
		public static final int my_ad_webview;
		public static final int my_age_icp_content;
		public static final int my_app_icp;
		public static final int my_app_name;
		public static final int my_app_version;
		public static final int my_app_version_develop;
		public static final int my_app_version_gongnengjieshao;
		public static final int my_app_version_quanxian;
		public static final int my_app_version_yinsixieyi;
		public static final int my_banner_close;
		public static final int my_bottom_view = 2131231377;
		public static final int my_bu_download;
		public static final int my_container_close;
		public static final int my_ds_download;
		public static final int my_envelope_parent;
		public static final int my_father_container = 2131231387;
		public static final int my_hlfarc_view;
		public static final int my_image_parent;
		public static final int my_img_logo;
		public static final int my_img_shake_region = 2131231400;
		public static final int my_img_shake_ssp;
		public static final int my_img_web_back;
		public static final int my_insert_icon;
		public static final int my_insert_parent;
		public static final int my_insert_slide_up;
		public static final int my_linder_one = 2131231408;
		public static final int my_linear_tanchuang;
		public static final int my_media_splash;
		public static final int my_media_splash_parent;
		public static final int my_merdia_parent;
		public static final int my_native_ad_container_two;
		public static final int my_open_recommend = 2131231415;
		public static final int my_origami_region = 2131231416;
		public static final int my_pic_rel_x = 2131231417;
		public static final int my_quanxian_shuoming;
		public static final int my_rec_container;
		public static final int my_ripple_click;
		public static final int my_rounded_folding_view;
		public static final int my_rounded_halfarc_parent;
		public static final int my_shake_content;
		public static final int my_shake_hot_parent;
		public static final int my_shake_n_n_parent;
		public static final int my_shake_parent;
		public static final int my_slide_parent;
		public static final int my_tab_parent;
		public static final int my_tanchuang_web;
		public static final int my_title_parent = 2131231441;
		public static final int my_title_region_parent = 2131231443;
		public static final int my_top_region;
		public static final int my_txt_desc;
		public static final int my_txt_skip;
		public static final int my_txt_tanchuang_title;
		public static final int my_txt_web_desc;
		public static final int my_txt_web_title;
		public static final int my_upplogo;
		public static final int myapi_native_ad_container;
		public static final int niu_shake;
		public static final int qc_rd_c_rat = 2131231507;
		public static final int rel_banner_left = 2131231520;
		public static final int rel_bottom = 2131231521;
		public static final int rel_close = 2131231522;
		public static final int rel_five;
		public static final int rel_img_five = 2131231525;
		public static final int rel_img_one;
		public static final int rel_img_two = 2131231527;
		public static final int rel_img_videos = 2131231528;
		public static final int rel_insert_center = 2131231529;
		public static final int rel_insert_pic = 2131231530;
		public static final int rel_m = 2131231531;
		public static final int rel_nine = 2131231532;
		public static final int rel_open;
		public static final int rel_region = 2131231535;
		public static final int rel_three;
		public static final int rel_top;
		public static final int rel_trans = 2131231538;
		public static final int rel_transverse_one = 2131231539;
		public static final int rel_two;
		public static final int replay_text;
		public static final int retry_btn;
		public static final int retry_layout;
		public static final int rl_play_pause;
		public static final int rl_toggle_expandable;
		public static final int round_parent;
		public static final int scrollbar = 2131231605;
		public static final int scrollbar_container = 2131231606;
		public static final int slide_parting;
		public static final int slide_view_content;
		public static final int splash_shake_content;
		public static final int start;
		public static final int start_layout = 2131231662;
		public static final int tanx_native_ad_container;
		public static final int thumb;
		public static final int title;
		public static final int title_region_parent;
		public static final int top_region = 2131231729;
		public static final int total;
		public static final int tv_app_desc;
		public static final int tv_app_name;
		public static final int tv_brightness;
		public static final int tv_current;
		public static final int tv_current_time;
		public static final int tv_custom;
		public static final int tv_custom_des;
		public static final int tv_duration;
		public static final int tv_look_detail = 2131231816;
		public static final int tv_shake_custom;
		public static final int tv_time;
		public static final int tv_total_time;
		public static final int tv_volume;
		public static final int txt_five;
		public static final int txt_five_title;
		public static final int txt_region = 2131231866;
		public static final int txt_three_qm;
		public static final int txt_tran_desc = 2131231869;
		public static final int txt_tran_title = 2131231870;
		public static final int txt_two_desc;
		public static final int video_container_two;
		public static final int video_current_time;
		public static final int view_dialog;
		public static final int view_line = 2131231926;
		public static final int volume_image_tip;
		public static final int volume_progressbar;
		public static final int vp_bt_app_download;
		public static final int vp_iv_app_logo;
		public static final int vp_iv_exit;
		public static final int vp_rl_app_recommend;
		public static final int vp_rl_app_show;
		public static final int vp_tv_app_name;
		public static final int vp_tv_app_recommend;
		public static final int yes;
		public static final int zz_player_controller;
		public static final int zz_player_fl_loading;
		public static final int zz_player_pb_loading;
		public static final int zz_player_player_container;
		public static final int zz_player_title_bar;
		public static final int zzvv_main;

		// assigned here so these ids are not compile-time constants
		static {
			ad_corner_view = 2131230791;
			adx_corner_content = 2131230794;
			back = 2131230813;
			back_tiny = 2131230814;
			banner_gdt_media = 2131230815;
			banner_media_play = 2131230816;
			battery_level = 2131230823;
			battery_time_layout = 2131230824;
			bottom_progress = 2131230830;
			bottom_seek_progress = 2131230831;
			brightness_progressbar = 2131230833;
			bt_app_download = 2131230834;
			bt_app_download_parent = 2131230835;
			clarity = 2131230880;
			csb = 2131230898;
			current = 2131230918;
			duration_image_tip = 2131230952;
			duration_progressbar = 2131230953;
			falling = 2131231003;
			father_background_parent = 2131231004;
			fl_btn_banner_close = 2131231018;
			footer_rounded_view = 2131231024;
			frame_insert = 2131231027;
			frame_shake = 2131231029;
			fullscreen = 2131231030;
			hot_img_shake = 2131231049;
			icon_close = 2131231063;
			imageView1 = 2131231070;
			img_five = 2131231076;
			img_five_da_icon = 2131231077;
			img_icon = 2131231078;
			img_icon_five = 2131231080;
			img_icon_one = 2131231081;
			img_icon_three = 2131231082;
			img_icon_two = 2131231083;
			img_one = 2131231085;
			img_one_t = 2131231086;
			img_replay = 2131231087;
			img_rollback_close = 2131231088;
			img_three = 2131231089;
			img_three_qm = 2131231090;
			img_two = 2131231091;
			iv_app_logo = 2131231105;
			iv_exit = 2131231114;
			iv_play_pause = 2131231128;
			iv_toggle_expandable = 2131231139;
			iv_top_region = 2131231141;
			iv_voice = 2131231147;
			layout_bottom = 2131231186;
			layout_top = 2131231188;
			linear_insert_two = 2131231199;
			loading = 2131231226;
			ly_bottom_view = 2131231240;
			ly_btn_banner_close = 2131231241;
			ly_btn_banner_logo = 2131231242;
			ly_btn_button = 2131231243;
			ly_btn_open = 2131231244;
			ly_img_banner_pic = 2131231247;
			ly_img_logo = 2131231252;
			ly_img_pic = 2131231253;
			ly_img_suspension_mediaview = 2131231255;
			ly_img_suspension_pic = 2131231256;
			ly_native_ad_container = 2131231257;
			ly_rel_banner = 2131231261;
			ly_rel_suspension = 2131231264;
			ly_suspension_ad_container = 2131231266;
			ly_txt_banner_desc = 2131231267;
			ly_txt_banner_parent = 2131231268;
			ly_txt_banner_title = 2131231269;
			ly_txt_close = 2131231270;
			ly_txt_des = 2131231271;
			ly_txt_desc = 2131231272;
			ly_txt_suspension_desc = 2131231275;
			ly_txt_suspension_title = 2131231276;
			ly_txt_title = 2131231277;
			media_my_play_five = 2131231304;
			media_my_play_one = 2131231305;
			media_my_play_three = 2131231306;
			media_my_splash = 2131231307;
			media_region_parent = 2131231308;
			media_splash_img_pic = 2131231309;
			media_tanx_framelayout = 2131231310;
			media_view_five = 2131231311;
			media_view_one = 2131231312;
			media_view_three = 2131231314;
			media_view_two = 2131231315;
			message = 2131231319;
			mob_hand = 2131231324;
			mob_image_logo = 2131231325;
			mob_img_shake = 2131231326;
			mob_scroll_container = 2131231329;
			mob_txt_logo = 2131231330;
			my_ad_push_text = 2131231362;
			my_ad_recommended_line = 2131231363;
			my_ad_recommended_text = 2131231364;
			my_ad_webview = 2131231365;
			my_age_icp_content = 2131231366;
			my_app_age = 2131231367;
			my_app_icp = 2131231368;
			my_app_name = 2131231369;
			my_app_version = 2131231370;
			my_app_version_develop = 2131231371;
			my_app_version_gongnengjieshao = 2131231372;
			my_app_version_quanxian = 2131231373;
			my_app_version_yinsixieyi = 2131231374;
			my_arc_line_view = 2131231375;
			my_banner_close = 2131231376;
			my_btn_close = 2131231378;
			my_btn_open = 2131231379;
			my_bu_download = 2131231380;
			my_container_close = 2131231381;
			my_content_container = 2131231383;
			my_custom_parent = 2131231384;
			my_ds_download = 2131231385;
			my_envelope_parent = 2131231386;
			my_frame_shake = 2131231388;
			my_halfArcView = 2131231390;
			my_hlfarc_view = 2131231391;
			my_image_parent = 2131231392;
			my_img_banner_pic = 2131231393;
			my_img_blur = 2131231394;
			my_img_logo = 2131231395;
			my_img_pic = 2131231396;
			my_img_shake = 2131231398;
			my_img_shake_parent = 2131231399;
			my_img_shake_ssp = 2131231401;
			my_img_splash = 2131231402;
			my_img_web_back = 2131231403;
			my_insert_icon = 2131231404;
			my_insert_parent = 2131231405;
			my_insert_slide_up = 2131231406;
			my_linder_appinfo = 2131231407;
			my_linear_tanchuang = 2131231409;
			my_media_splash = 2131231410;
			my_media_splash_parent = 2131231411;
			my_merdia_parent = 2131231412;
			my_native_ad_container = 2131231413;
			my_native_ad_container_two = 2131231414;
			my_portrait_parent = 2131231418;
			my_quanxian_shuoming = 2131231419;
			my_rec_container = 2131231420;
			my_ripple_click = 2131231425;
			my_rounded_folding_view = 2131231426;
			my_rounded_halfarc_parent = 2131231427;
			my_rounded_relativeLayout = 2131231428;
			my_shake_content = 2131231429;
			my_shake_hot_parent = 2131231430;
			my_shake_n_n_parent = 2131231431;
			my_shake_parent = 2131231432;
			my_sideling_content = 2131231433;
			my_slide_parent = 2131231436;
			my_splash_rounded_view = 2131231437;
			my_tab_parent = 2131231439;
			my_tanchuang_web = 2131231440;
			my_top_region = 2131231444;
			my_txt_close = 2131231445;
			my_txt_des = 2131231446;
			my_txt_desc = 2131231447;
			my_txt_skip = 2131231448;
			my_txt_tanchuang_title = 2131231449;
			my_txt_title = 2131231450;
			my_txt_web_desc = 2131231451;
			my_txt_web_title = 2131231452;
			my_upplogo = 2131231453;
			my_video_bg = 2131231454;
			myapi_native_ad_container = 2131231455;
			niu_shake = 2131231462;
			no = 2131231463;
			parting_view = 2131231482;
			rel_five = 2131231524;
			rel_img_one = 2131231526;
			rel_one = 2131231533;
			rel_open = 2131231534;
			rel_three = 2131231536;
			rel_top = 2131231537;
			rel_two = 2131231540;
			replay_text = 2131231541;
			retry_btn = 2131231543;
			retry_layout = 2131231544;
			rl_play_pause = 2131231571;
			rl_toggle_expandable = 2131231579;
			round_parent = 2131231587;
			slide_parting = 2131231630;
			slide_view_content = 2131231631;
			splash_shake_content = 2131231643;
			start = 2131231658;
			surface_container = 2131231671;
			tanx_native_ad_container = 2131231689;
			thumb = 2131231716;
			title = 2131231718;
			title_region_parent = 2131231722;
			top_icon = 2131231728;
			total = 2131231730;
			tv_app_desc = 2131231761;
			tv_app_name = 2131231764;
			tv_brightness = 2131231770;
			tv_current = 2131231785;
			tv_current_time = 2131231787;
			tv_custom = 2131231788;
			tv_custom_des = 2131231789;
			tv_duration = 2131231792;
			tv_shake_custom = 2131231839;
			tv_time = 2131231844;
			tv_total_time = 2131231852;
			tv_volume = 2131231858;
			txt_five = 2131231860;
			txt_five_title = 2131231861;
			txt_one = 2131231863;
			txt_one_desc = 2131231864;
			txt_three = 2131231867;
			txt_three_qm = 2131231868;
			txt_two = 2131231871;
			txt_two_desc = 2131231872;
			video_container = 2131231919;
			video_container_two = 2131231920;
			video_current_time = 2131231921;
			view_dialog = 2131231925;
			volume_image_tip = 2131231937;
			volume_progressbar = 2131231938;
			vp_bt_app_download = 2131231939;
			vp_iv_app_logo = 2131231940;
			vp_iv_exit = 2131231941;
			vp_rl_app_recommend = 2131231943;
			vp_rl_app_show = 2131231944;
			vp_tv_app_name = 2131231945;
			vp_tv_app_recommend = 2131231946;
			yes = 2131231958;
			zz_player_controller = 2131231960;
			zz_player_fl_loading = 2131231961;
			zz_player_pb_loading = 2131231962;
			zz_player_player_container = 2131231963;
			zz_player_title_bar = 2131231964;
			zzvv_main = 2131231965;
		}

		private id() {}
	}

	public static final class string {
		public static final int app_name = 2131755106;
		public static final int identifier_hiad_str_2;
		public static final int identifier_hiad_str_3;

		public static final int ad_action;
		public static final int ad_custom_content = 2131755036;
		public static final int ad_details;
		public static final int ad_download;
		public static final int ad_download_action = 2131755039;
		public static final int ad_open = 2131755040;
		public static final int ad_push = 2131755041;
		public static final int ad_recommended = 2131755042;
		public static final int ad_shake_download_action = 2131755043;
		public static final int ad_title = 2131755044;
		public static final int advertisement_name = 2131755045;
		public static final int click_download_ation_app = 2131755119;
		public static final int click_more_content;
		public static final int click_to_restart = 2131755121;
		public static final int click_video_details = 2131755122;
		public static final int description = 2131755126;
		public static final int my_ad_tip = 2131755247;
		public static final int my_look_tip = 2131755248;
		public static final int mybadnetwork = 2131755249;
		public static final int no_url;
		public static final int recommended_content = 2131755271;
		public static final int replay = 2131755272;
		public static final int shake_adx_more_content;
		public static final int shake_click_more = 2131755275;
		public static final int shake_download_action;
		public static final int shake_iphone = 2131755277;
		public static final int shake_more_content;
		public static final int shake_noe_shake = 2131755279;
		public static final int shake_zhuan_more_content = 2131755280;
		public static final int skip = 2131755281;
		public static final int slide_boundary_action = 2131755282;
		public static final int slide_have = 2131755283;
		public static final int tips_not_wifi;
		public static final int tips_not_wifi_cancel;
		public static final int tips_not_wifi_confirm;
		public static final int video_loading_failed = 2131755501;

		// assigned here so these ids are not compile-time constants
		static {
			ad_action = 2131755035;
			ad_details = 2131755037;
			ad_download = 2131755038;
			click_more_content = 2131755120;
			identifier_hiad_str_2 = 2131755182;
			identifier_hiad_str_3 = 2131755183;
			no_url = 2131755255;
			shake_adx_more_content = 2131755274;
			shake_download_action = 2131755276;
			shake_more_content = 2131755278;
			tips_not_wifi = 2131755287;
			tips_not_wifi_cancel = 2131755288;
			tips_not_wifi_confirm = 2131755289;
		}

		private string() {}
	}

	public static final class xml {
		public static final int network_security_config = 2131951619;
		public static final int my_file_path = 2131951618;

		private xml() {}
	}

	public static final class style {
		public static final int mib_jz_style_dialog_progress;
		public static final int mob_dialog;

		public static final int mib_jz_popup_toast_anim = 2131821322;
		public static final int AppTheme_NoActionBar = 2131820553;
		public static final int native_insert_dialog = 2131821325;

		// assigned here so these ids are not compile-time constants
		static {
			mib_jz_style_dialog_progress = 2131821323;
			mob_dialog = 2131821324;
		}

		private style() {}
	}

	public static final class anim {

		public static final int my_enter_from_bottom;
		public static final int my_enter_from_top;
		public static final int my_exit_from_bottom;
		public static final int my_exit_from_top;
		public static final int my_icon_ad_shake_animation;
		public static final int my_slide_arrow_animation;

		// assigned here so these ids are not compile-time constants
		static {
			my_enter_from_bottom = com.zq.qf.R.anim.my_enter_from_bottom;
			my_enter_from_top = com.zq.qf.R.anim.my_enter_from_top;
			my_exit_from_bottom = com.zq.qf.R.anim.my_exit_from_bottom;
			my_exit_from_top = com.zq.qf.R.anim.my_exit_from_top;
			my_icon_ad_shake_animation = com.zq.qf.R.anim.my_icon_ad_shake_animation;
			my_slide_arrow_animation = com.zq.qf.R.anim.my_slide_arrow_animation;
		}

		private anim() {}
	}

	public static final class styleable {

		public static final int[] customImageView = new int[] { R.attr.ratio };
		public static final int customImageView_ratio;
		public static final int[] CircleView = new int[] { R.attr.circle_radius, R.attr.circle_type };
		public static final int CircleView_circle_radius;
		public static final int CircleView_circle_type;

		public static final int RoundAngleImageView_roundWidth = 1;
		public static final int RoundAngleImageView_roundHeight = 0;
		public static final int[] RoundAngleImageView = new int[] { R.attr.roundHeight, R.attr.roundWidth };

		public static final int[] StarRatingView = new int[] { R.attr.ratable, R.attr.star_padding, R.attr.stat_half, R.attr.stat_off, R.attr.stat_on };
		public static final int StarRatingView_ratable;
		public static final int StarRatingView_star_padding;
		public static final int StarRatingView_stat_half;
		public static final int StarRatingView_stat_off;
		public static final int StarRatingView_stat_on;

		public static final int[] mobStarRatingView = new int[] { R.attr.mob_ratable, R.attr.mob_star_padding, R.attr.mob_stat_half, R.attr.mob_stat_off, R.attr.mob_stat_on };
		public static final int mobStarRatingView_mob_ratable;
		public static final int mobStarRatingView_mob_star_padding;
		public static final int mobStarRatingView_mob_stat_half;
		public static final int mobStarRatingView_mob_stat_off;
		public static final int mobStarRatingView_mob_stat_on;

		// assigned here so these indices are not compile-time constants
		static {
			CircleView_circle_radius = 0;
			CircleView_circle_type = 1;
			StarRatingView_ratable = 0;
			StarRatingView_star_padding = 1;
			StarRatingView_stat_half = 2;
			StarRatingView_stat_off = 3;
			StarRatingView_stat_on = 4;
			customImageView_ratio = 0;
			mobStarRatingView_mob_ratable = 0;
			mobStarRatingView_mob_star_padding = 1;
			mobStarRatingView_mob_stat_half = 2;
			mobStarRatingView_mob_stat_off = 3;
			mobStarRatingView_mob_stat_on = 4;
		}

		private styleable() {}
	}
}
