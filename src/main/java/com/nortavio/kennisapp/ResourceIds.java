/*
 * Names the integer ids of an app's booleans, colours, drawables, view ids, layouts, menus,
 * plurals and strings, one nested class per kind, so callers write, for example,
 * ResourceIds.ColorRes.white instead of a bare number. There are no methods and no mutable state.
 * Each field is a public static final int set from a literal, which makes it a compile-time
 * constant. The Java compiler copies such a constant into every class that reads it, so a class
 * compiled against an old value keeps that old number until it is recompiled too. The value ranges
 * of the eight nested classes do not overlap, so any number shown here belongs to exactly one
 * class.
 */
package com.nortavio.kennisapp;

/**
 * Declared final, so it cannot be subclassed. Its only declared members are the eight nested
 * holder classes, so every constant is reached through a qualified name such as
 * ResourceIds.StringRes.app_name.
 */
public final class ResourceIds {
	
	/**
	 * Twelve constants that use each value from 2131034112 to 2131034123 exactly once. Declaration
	 * order is by name, not by value: abs__action_bar_embed_tabs is 2131034112, but
	 * abs__split_action_bar_is_narrow, listed sixth, is 2131034113. The next value above this
	 * block, 2131034124, is still well below ColorRes, which starts at 2131099648.
	 */
	public static final class BoolRes {

		/**
		 * The six abs__ entries take 2131034112 to 2131034117 and the six other entries take
		 * 2131034118 to 2131034123. The two prefix groups therefore fall into separate value runs
		 * as well as separate parts of the listing.
		 */
		public static final int abs__action_bar_embed_tabs = 2131034112;
		
		public static final int abs__action_bar_expanded_action_views_exclusive = 2131034114;
		
		public static final int abs__config_actionMenuItemAllCaps = 2131034116;
		
		public static final int abs__config_allowActionMenuItemTextWithIcon = 2131034117;
		
		public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 2131034115;
		
		public static final int abs__split_action_bar_is_narrow = 2131034113;
		
		public static final int custom_action_bar_icon = 2131034121;
		
		public static final int debug_log = 2131034119;
		
		public static final int debug_server = 2131034118;
		
		public static final int org_title_on_login = 2131034122;
		
		public static final int setting_organisation_subtitle = 2131034123;
		
		public static final int title_on_gridscreen = 2131034120;
	}

	/**
	 * Thirty-six constants. Thirty-two of them fill 2131099648 to 2131099679 without a repeat, and
	 * the remaining four sit at 2131099682 to 2131099685. As in BoolRes, the listing is by name,
	 * so neighbouring lines can hold distant values, such as abs__background_holo_light 2131099649
	 * next to abs__bright_foreground_disabled_holo_dark 2131099652.
	 */
	public static final class ColorRes {

		public static final int abs__background_holo_dark = 2131099648;
		
		public static final int abs__background_holo_light = 2131099649;
		
		public static final int abs__bright_foreground_disabled_holo_dark = 2131099652;
		
		public static final int abs__bright_foreground_disabled_holo_light = 2131099653;
		
		public static final int abs__bright_foreground_holo_dark = 2131099650;
		
		public static final int abs__bright_foreground_holo_light = 2131099651;
		
		/**
		 * The four abs__primary_text_* constants hold the four highest ColorRes values, 2131099682
		 * to 2131099685, even though they are listed among the other abs__ entries, which stay
		 * between 2131099648 and 2131099653.
		 */
		public static final int abs__primary_text_disable_only_holo_dark = 2131099682;
		
		public static final int abs__primary_text_disable_only_holo_light = 2131099683;
		
		public static final int abs__primary_text_holo_dark = 2131099684;
		
		public static final int abs__primary_text_holo_light = 2131099685;
		
		public static final int actionbar_item_pressed = 2131099656;
		
		public static final int black = 2131099663;
		
		public static final int blue = 2131099664;
		
		public static final int blue_dark = 2131099669;
		
		/**
		 * The same name also appears in DrawableRes, with 2130837627 against 2131099657 here. Java
		 * allows this because each nested class has its own scope, and a caller chooses between
		 * them only through the qualifying class name. Both are plain ints, so the compiler will
		 * not notice if one is passed where the other was meant.
		 */
		public static final int business_card_item_pressed = 2131099657;
		
		public static final int gray = 2131099662;
		
		/**
		 * In both the gray and green_kennis_app families, the value falls as the name gets
		 * lighter: gray 2131099662, gray_light 2131099661, gray_lighter 2131099660, gray_lightest
		 * 2131099659. Likewise green_kennis_app is 2131099677, _light 2131099676 and _lighter
		 * 2131099675, while _transparent sits just above at 2131099678.
		 */
		public static final int gray_light = 2131099661;
		
		public static final int gray_lighter = 2131099660;
		
		public static final int gray_lightest = 2131099659;
		
		public static final int green = 2131099667;
		
		public static final int green_dark = 2131099671;
		
		public static final int green_input_box_background = 2131099674;
		
		public static final int green_kennis_app = 2131099677;
		
		public static final int green_kennis_app_light = 2131099676;
		
		public static final int green_kennis_app_lighter = 2131099675;
		
		public static final int green_kennis_app_transparent = 2131099678;
		
		public static final int purple = 2131099665;
		
		public static final int purple_dark = 2131099670;
		
		public static final int red = 2131099668;
		
		public static final int red_dark = 2131099673;
		
		public static final int search_indicator = 2131099679;
		
		public static final int transparent = 2131099654;
		
		public static final int transparent_grey = 2131099655;
		
		public static final int white = 2131099658;
		
		public static final int yellow = 2131099666;
		
		public static final int yellow_dark = 2131099672;
	}

	/**
	 * Unlike BoolRes and ColorRes, these values rise by exactly one per line in declaration order.
	 * They run from abs__ab_bottom_solid_dark_holo at 2130837504 to verwijder_kennis_pressed at
	 * 2130837691, which makes 188 constants. A new constant listed in the middle would therefore
	 * break this one-per-line sequence unless the values after it were shifted.
	 */
	public static final class DrawableRes {

		public static final int abs__ab_bottom_solid_dark_holo = 2130837504;
		
		public static final int abs__ab_bottom_solid_inverse_holo = 2130837505;
		
		public static final int abs__ab_bottom_solid_light_holo = 2130837506;
		
		public static final int abs__ab_bottom_transparent_dark_holo = 2130837507;
		
		public static final int abs__ab_bottom_transparent_light_holo = 2130837508;
		
		public static final int abs__ab_share_pack_holo_dark = 2130837509;
		
		public static final int abs__ab_share_pack_holo_light = 2130837510;
		
		public static final int abs__ab_solid_dark_holo = 2130837511;
		
		public static final int abs__ab_solid_light_holo = 2130837512;
		
		public static final int abs__ab_solid_shadow_holo = 2130837513;
		
		public static final int abs__ab_stacked_solid_dark_holo = 2130837514;
		
		public static final int abs__ab_stacked_solid_light_holo = 2130837515;
		
		public static final int abs__ab_stacked_transparent_dark_holo = 2130837516;
		
		public static final int abs__ab_stacked_transparent_light_holo = 2130837517;
		
		public static final int abs__ab_transparent_dark_holo = 2130837518;
		
		public static final int abs__ab_transparent_light_holo = 2130837519;
		
		public static final int abs__activated_background_holo_dark = 2130837520;
		
		public static final int abs__activated_background_holo_light = 2130837521;
		
		public static final int abs__btn_cab_done_default_holo_dark = 2130837522;
		
		public static final int abs__btn_cab_done_default_holo_light = 2130837523;
		
		public static final int abs__btn_cab_done_focused_holo_dark = 2130837524;
		
		public static final int abs__btn_cab_done_focused_holo_light = 2130837525;
		
		public static final int abs__btn_cab_done_holo_dark = 2130837526;
		
		public static final int abs__btn_cab_done_holo_light = 2130837527;
		
		public static final int abs__btn_cab_done_pressed_holo_dark = 2130837528;
		
		public static final int abs__btn_cab_done_pressed_holo_light = 2130837529;
		
		public static final int abs__cab_background_bottom_holo_dark = 2130837530;
		
		public static final int abs__cab_background_bottom_holo_light = 2130837531;
		
		public static final int abs__cab_background_top_holo_dark = 2130837532;
		
		public static final int abs__cab_background_top_holo_light = 2130837533;
		
		public static final int abs__ic_ab_back_holo_dark = 2130837534;
		
		public static final int abs__ic_ab_back_holo_light = 2130837535;
		
		public static final int abs__ic_cab_done_holo_dark = 2130837536;
		
		public static final int abs__ic_cab_done_holo_light = 2130837537;
		
		public static final int abs__ic_clear = 2130837538;
		
		public static final int abs__ic_clear_disabled = 2130837539;
		
		public static final int abs__ic_clear_holo_light = 2130837540;
		
		public static final int abs__ic_clear_normal = 2130837541;
		
		public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837542;
		
		public static final int abs__ic_clear_search_api_holo_light = 2130837543;
		
		public static final int abs__ic_commit_search_api_holo_dark = 2130837544;
		
		public static final int abs__ic_commit_search_api_holo_light = 2130837545;
		
		public static final int abs__ic_go = 2130837546;
		
		public static final int abs__ic_go_search_api_holo_light = 2130837547;
		
		public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837548;
		
		public static final int abs__ic_menu_moreoverflow_holo_light = 2130837549;
		
		public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837550;
		
		public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837551;
		
		public static final int abs__ic_menu_share_holo_dark = 2130837552;
		
		public static final int abs__ic_menu_share_holo_light = 2130837553;
		
		public static final int abs__ic_search = 2130837554;
		
		public static final int abs__ic_search_api_holo_light = 2130837555;
		
		public static final int abs__ic_voice_search = 2130837556;
		
		public static final int abs__ic_voice_search_api_holo_light = 2130837557;
		
		public static final int abs__item_background_holo_dark = 2130837558;
		
		public static final int abs__item_background_holo_light = 2130837559;
		
		public static final int abs__list_activated_holo = 2130837560;
		
		public static final int abs__list_divider_holo_dark = 2130837561;
		
		public static final int abs__list_divider_holo_light = 2130837562;
		
		public static final int abs__list_focused_holo = 2130837563;
		
		public static final int abs__list_longpressed_holo = 2130837564;
		
		public static final int abs__list_pressed_holo_dark = 2130837565;
		
		public static final int abs__list_pressed_holo_light = 2130837566;
		
		public static final int abs__list_selector_background_transition_holo_dark = 2130837567;
		
		public static final int abs__list_selector_background_transition_holo_light = 2130837568;
		
		public static final int abs__list_selector_disabled_holo_dark = 2130837569;
		
		public static final int abs__list_selector_disabled_holo_light = 2130837570;
		
		public static final int abs__list_selector_holo_dark = 2130837571;
		
		public static final int abs__list_selector_holo_light = 2130837572;
		
		public static final int abs__menu_dropdown_panel_holo_dark = 2130837573;
		
		public static final int abs__menu_dropdown_panel_holo_light = 2130837574;
		
		public static final int abs__progress_bg_holo_dark = 2130837575;
		
		public static final int abs__progress_bg_holo_light = 2130837576;
		
		public static final int abs__progress_horizontal_holo_dark = 2130837577;
		
		public static final int abs__progress_horizontal_holo_light = 2130837578;
		
		public static final int abs__progress_medium_holo = 2130837579;
		
		public static final int abs__progress_primary_holo_dark = 2130837580;
		
		public static final int abs__progress_primary_holo_light = 2130837581;
		
		public static final int abs__progress_secondary_holo_dark = 2130837582;
		
		public static final int abs__progress_secondary_holo_light = 2130837583;
		
		public static final int abs__search_dropdown_dark = 2130837584;
		
		public static final int abs__search_dropdown_light = 2130837585;
		
		public static final int abs__spinner_48_inner_holo = 2130837586;
		
		public static final int abs__spinner_48_outer_holo = 2130837587;
		
		public static final int abs__spinner_ab_default_holo_dark = 2130837588;
		
		public static final int abs__spinner_ab_default_holo_light = 2130837589;
		
		public static final int abs__spinner_ab_disabled_holo_dark = 2130837590;
		
		public static final int abs__spinner_ab_disabled_holo_light = 2130837591;
		
		public static final int abs__spinner_ab_focused_holo_dark = 2130837592;
		
		public static final int abs__spinner_ab_focused_holo_light = 2130837593;
		
		public static final int abs__spinner_ab_holo_dark = 2130837594;
		
		public static final int abs__spinner_ab_holo_light = 2130837595;
		
		public static final int abs__spinner_ab_pressed_holo_dark = 2130837596;
		
		public static final int abs__spinner_ab_pressed_holo_light = 2130837597;
		
		public static final int abs__tab_indicator_ab_holo = 2130837598;
		
		public static final int abs__tab_selected_focused_holo = 2130837599;
		
		public static final int abs__tab_selected_holo = 2130837600;
		
		public static final int abs__tab_selected_pressed_holo = 2130837601;
		
		public static final int abs__tab_unselected_pressed_holo = 2130837602;
		
		public static final int abs__textfield_search_default_holo_dark = 2130837603;
		
		public static final int abs__textfield_search_default_holo_light = 2130837604;
		
		public static final int abs__textfield_search_right_default_holo_dark = 2130837605;
		
		public static final int abs__textfield_search_right_default_holo_light = 2130837606;
		
		public static final int abs__textfield_search_right_selected_holo_dark = 2130837607;
		
		public static final int abs__textfield_search_right_selected_holo_light = 2130837608;
		
		public static final int abs__textfield_search_selected_holo_dark = 2130837609;
		
		public static final int abs__textfield_search_selected_holo_light = 2130837610;
		
		public static final int abs__textfield_searchview_holo_dark = 2130837611;
		
		public static final int abs__textfield_searchview_holo_light = 2130837612;
		
		public static final int abs__textfield_searchview_right_holo_dark = 2130837613;
		
		public static final int abs__textfield_searchview_right_holo_light = 2130837614;
		
		/**
		 * This is the last abs__ entry, and the run of abs__ values ends here at 2130837615. The
		 * next line continues at 2130837616, so the abs__ block and the block that follows it meet
		 * without overlapping.
		 */
		public static final int abs__toast_frame = 2130837615;

		public static final int actionbar_background = 2130837616;
		
		public static final int actionbar_icon = 2130837617;
		
		public static final int actionbar_item_background = 2130837618;
		
		public static final int actionbar_item_background_pressed = 2130837619;
		
		public static final int actionbar_popup_background = 2130837620;
		
		public static final int actionbar_popup_item_background = 2130837621;
		
		public static final int benchmark_end = 2130837622;
		
		public static final int benchmark_middle = 2130837623;

		public static final int benchmark_start = 2130837624;

		public static final int benchmark_start_root = 2130837625;
		
		/**
		 * This entry and business_card_item_pressed below it are 2130837626 and 2130837627. The
		 * _pressed name is also declared in ColorRes with a different value, so the qualifying
		 * class decides which number a caller gets.
		 */
		public static final int business_card_item = 2130837626;
		
		public static final int business_card_item_pressed = 2130837627;
		
		public static final int button_ja = 2130837628;
		
		public static final int button_ja_normal = 2130837629;
		
		public static final int button_ja_pressed = 2130837630;
		
		public static final int button_nee = 2130837631;
		/**
		 * The button_nee, button_nee_normal and button_nee_pressed trio fills 2130837631 to
		 * 2130837633, in the same order as the button_ja trio above it, which fills 2130837628 to
		 * 2130837630.
		 */
		public static final int button_nee_normal = 2130837632;
		
		public static final int button_nee_pressed = 2130837633;

		public static final int checkbox_drawable = 2130837634;
		
		public static final int checkbox_drawable_inverted = 2130837635;
		public static final int checkbox_off = 2130837636;
		public static final int checkbox_off_inverted = 2130837637;
		public static final int checkbox_on = 2130837638;
		
		public static final int checkbox_on_inverted = 2130837639;

		public static final int checkbox_pressed = 2130837640;
		public static final int checkbox_pressed_inverted = 2130837641;
		public static final int contact_spacer = 2130837642;
		
		/**
		 * forgot_password is also the name of an IdRes constant, 2130968705, so an unqualified
		 * mention is ambiguous to a reader, although the Java compiler resolves it through the
		 * enclosing class.
		 */
		public static final int forgot_password = 2130837643;
		
		public static final int forgot_password_button = 2130837644;
		
		public static final int forgot_password_pressed = 2130837645;
		
		public static final int foto_aanpassen_overlay = 2130837646;

		public static final int foto_aanpassen_overlay_loading = 2130837647;
		public static final int foto_aanpassen_overlay_no_permission = 2130837648;
		public static final int foto_aanpassen_overlay_pressed = 2130837649;
		public static final int foto_aanpassen_overlay_selector = 2130837650;
		public static final int grid_background = 2130837651;
		/**
		 * The grid_image_* constants form eight pairs: benchmark, berichten, kennis, profiel,
		 * search, settings, share and textsearch. Each base name is followed directly by its
		 * _pressed name, which is one higher, for example grid_image_search 2130837660 and
		 * grid_image_search_pressed 2130837661. The whole run spans 2130837652 to 2130837667.
		 */
		public static final int grid_image_benchmark = 2130837652;
		
		public static final int grid_image_benchmark_pressed = 2130837653;
		
		public static final int grid_image_berichten = 2130837654;
		
		public static final int grid_image_berichten_pressed = 2130837655;
		
		public static final int grid_image_kennis = 2130837656;
		
		public static final int grid_image_kennis_pressed = 2130837657;
		
		public static final int grid_image_profiel = 2130837658;
		
		public static final int grid_image_profiel_pressed = 2130837659;
		
		public static final int grid_image_search = 2130837660;
		
		public static final int grid_image_search_pressed = 2130837661;
		
		public static final int grid_image_settings = 2130837662;
		
		public static final int grid_image_settings_pressed = 2130837663;
		
		public static final int grid_image_share = 2130837664;
		
		public static final int grid_image_share_pressed = 2130837665;
				
		public static final int grid_image_textsearch = 2130837666;
		
		public static final int grid_image_textsearch_pressed = 2130837667;
		
		public static final int ic_back = 2130837668;
		
		public static final int ic_comment = 2130837669;
		
		public static final int ic_launcher = 2130837670;
		
		public static final int ic_menu_card_add = 2130837671;
		
		public static final int ic_menu_card_email = 2130837672;
		
		public static final int ic_menu_card_share = 2130837673;

		public static final int ic_selection = 2130837674;
		
		public static final int ic_splash = 2130837675;
		
		public static final int ic_splash_no_connection = 2130837676;
		
		public static final int info_box_background = 2130837677;
		
		public static final int kennis_add = 2130837678;
		
		public static final int kennis_save = 2130837679;
		
		public static final int list_item_overlay_nieuw = 2130837680;
		
		public static final int login_background = 2130837681;
		
		/**
		 * rating_active, rating_active_big, rating_bar, rating_inactive, rating_inactive_big and
		 * ratingstars take 2130837682 to 2130837687 in this order. Because the values follow the
		 * listing, the order of the rating names alone fixes their numbers.
		 */
		public static final int rating_active = 2130837682;
		
		public static final int rating_active_big = 2130837683;
		public static final int rating_bar = 2130837684;
		
		public static final int rating_inactive = 2130837685;
		public static final int rating_inactive_big = 2130837686;
		
		public static final int ratingstars = 2130837687;
		
		public static final int slotje = 2130837688;
		
		public static final int verwijder_kennis = 2130837689;
		
		public static final int verwijder_kennis_button = 2130837690;
		public static final int verwijder_kennis_pressed = 2130837691;
	}

	/**
	 * These values span 2130968576 to 2130968762, but, as in ColorRes, the listing is by name
	 * rather than by value. Related ids can be found by value: a screen's ids often sit in one
	 * consecutive run even when their names are scattered through the alphabetical list.
	 */
	public static final class IdRes {

		/**
		 * abs__action_bar is 2130968613, one above abs__action_bar_container at 2130968612,
		 * although it is listed first. abs__action_context_bar 2130968614, abs__content 2130968615
		 * and abs__split_action_bar 2130968616 continue that run.
		 */
		public static final int abs__action_bar = 2130968613;
		
		public static final int abs__action_bar_container = 2130968612;
		
		public static final int abs__action_bar_subtitle = 2130968598;
		
		public static final int abs__action_bar_title = 2130968597;
		
		public static final int abs__action_context_bar = 2130968614;
		
		public static final int abs__action_menu_divider = 2130968588;
		
		public static final int abs__action_menu_presenter = 2130968589;
		
		public static final int abs__action_mode_bar = 2130968618;
		
		public static final int abs__action_mode_bar_stub = 2130968617;
		
		public static final int abs__action_mode_close_button = 2130968601;
		
		public static final int abs__activity_chooser_view_content = 2130968602;
		
		public static final int abs__checkbox = 2130968609;
		
		public static final int abs__content = 2130968615;
		
		public static final int abs__default_activity_button = 2130968605;
		
		public static final int abs__expand_activities_button = 2130968603;
		
		public static final int abs__home = 2130968586;
		
		public static final int abs__icon = 2130968607;
		
		public static final int abs__image = 2130968604;
		
		public static final int abs__imageButton = 2130968599;
		
		public static final int abs__list_item = 2130968606;

		public static final int abs__progress_circular = 2130968590;
		
		public static final int abs__progress_horizontal = 2130968591;
		
		public static final int abs__radio = 2130968610;
		
		public static final int abs__search_badge = 2130968621;
		
		public static final int abs__search_bar = 2130968620;

		public static final int abs__search_button = 2130968622;
		
		public static final int abs__search_close_btn = 2130968627;
		
		public static final int abs__search_edit_frame = 2130968623;

		public static final int abs__search_go_btn = 2130968629;
		
		public static final int abs__search_mag_icon = 2130968624;
		public static final int abs__search_plate = 2130968625;
		
		public static final int abs__search_src_text = 2130968626;
		
		public static final int abs__search_voice_btn = 2130968630;
		
		public static final int abs__shortcut = 2130968611;
		
		public static final int abs__split_action_bar = 2130968616;
		
		public static final int abs__submit_area = 2130968628;
		
		public static final int abs__textButton = 2130968600;
		
		public static final int abs__title = 2130968608;
		
		public static final int abs__up = 2130968587;

		public static final int actionbar_compat = 2130968592;
		
		public static final int actionbar_compat_item_refresh = 2130968595;
		
		public static final int actionbar_compat_item_refresh_progress = 2130968594;
		
		public static final int actionbar_compat_title = 2130968593;

		/**
		 * bottomTekst is the only camelCase name in this part of the listing, and it must be used
		 * with that exact spelling and capitalisation. Its value 2130968707 places it directly
		 * after the login ids, which end at login 2130968706.
		 */
		public static final int bottomTekst = 2130968707;

		public static final int bottom_bar = 2130968631;
		
		public static final int camera = 2130968753;

		/**
		 * The card ids run in pairs in which each *_box value is one below the field it holds, for
		 * example card_email_box 2130968647 and card_email 2130968648, or card_mobiel_box
		 * 2130968651 and card_mobiel 2130968652. profiel_niveaus_header 2130968656,
		 * profiel_textmatch_header 2130968658 and profiel_groepen_header 2130968660 sit between
		 * the card boxes, so the run from card_area 2130968640 to 2130968660 mixes card_ and
		 * profiel_ names.
		 */
		public static final int card_area = 2130968640;

		public static final int card_contact_box = 2130968646;
		
		public static final int card_email = 2130968648;
		public static final int card_email_box = 2130968647;
		public static final int card_employment = 2130968654;
		public static final int card_employment_box = 2130968653;

		public static final int card_foto = 2130968642;

		public static final int card_foto_frame = 2130968641;

		public static final int card_foto_overlay = 2130968643;
		public static final int card_groepen_box = 2130968659;
		public static final int card_mobiel = 2130968652;
		
		public static final int card_mobiel_box = 2130968651;

		public static final int card_naam = 2130968645;

		public static final int card_naam_box = 2130968644;
				
		public static final int card_niveau_box = 2130968655;
		
		public static final int card_telefoon = 2130968650;
		
		public static final int card_telefoon_box = 2130968649;
		public static final int card_textmatch_box = 2130968657;
		public static final int contact_input = 2130968726;
		
		public static final int custom_filter_button = 2130968636;
		
		public static final int custom_home_button = 2130968632;
		
		public static final int custom_kennis_button = 2130968635;
		
		public static final int custom_menu_button = 2130968633;
		
		public static final int custom_sectoren_button = 2130968634;
		/**
		 * The dialog ids come in two runs. dialog_text to dialog_header_title take 2130968665 to
		 * 2130968668, while dialog_toelichting_box to dialog_progress_bar take 2130968735 to
		 * 2130968741. The value order inside the second run is box 735, header 736, scroll view
		 * 737, toelichting 738, niveau box 739, niveau title 740 and progress bar 741.
		 */
		public static final int dialog_header_back = 2130968666;
		
		public static final int dialog_header_checkbox = 2130968667;
		
		public static final int dialog_header_title = 2130968668;
		
		public static final int dialog_niveau_box = 2130968739;
		
		public static final int dialog_niveau_title = 2130968740;

		public static final int dialog_progress_bar = 2130968741;

		public static final int dialog_scroll_view = 2130968737;
		
		public static final int dialog_text = 2130968665;
		
		public static final int dialog_toelichting = 2130968738;
		
		public static final int dialog_toelichting_box = 2130968735;
		
		public static final int dialog_toelichting_header = 2130968736;
		
		/**
		 * Together with wrap_content 2130968576, normal 577, listMode 578, tabMode 579, useLogo
		 * 580, showHome 581, homeAsUp 582, showTitle 583 and showCustom 584, disableHome at
		 * 2130968585 takes one of the ten lowest IdRes values. All ten are scattered through the
		 * alphabetical listing.
		 */
		public static final int disableHome = 2130968585;
		
		public static final int edit_query = 2130968619;

		public static final int feedback_area = 2130968637;

		public static final int filter_item_check = 2130968671;
		
		public static final int filter_item_name = 2130968670;
		
		public static final int forgot_password = 2130968705;

		public static final int foto_frame = 2130968719;
		
		public static final int gallery = 2130968754;

		public static final int grid = 2130968676;
		
		public static final int grid_background = 2130968675;
		
		public static final int grid_item_image = 2130968673;
		
		public static final int grid_item_text = 2130968674;
		
		public static final int groep_list_item_title = 2130968661;
		
		public static final int groepen_input = 2130968733;
		
		public static final int homeAsUp = 2130968582;
		
		public static final int kennis_ambitie = 2130968712;

		/**
		 * The kennis ids form one run from kennis_area 2130968708 to kennis_verwijderen_button
		 * 2130968717. Each *_blok comes one below the field it encloses: kennis_toelichting_blok
		 * 2130968713 is followed by kennis_toelichting 2130968714, and kennis_omschrijving_blok
		 * 2130968715 by kennis_omschrijving 2130968716.
		 */
		public static final int kennis_area = 2130968708;

		public static final int kennis_blok = 2130968710;
		
		public static final int kennis_omschrijving = 2130968716;
		public static final int kennis_omschrijving_blok = 2130968715;

		public static final int kennis_rating = 2130968711;
		
		public static final int kennis_title = 2130968709;
		
		public static final int kennis_toelichting = 2130968714;
		public static final int kennis_toelichting_blok = 2130968713;
		public static final int kennis_verwijderen_button = 2130968717;
		
		public static final int list = 2130968669;
		
		public static final int listMode = 2130968578;
		
		public static final int list_area = 2130968743;
		
		public static final int list_item_ambitie = 2130968687;
		
		public static final int list_item_benchmark = 2130968680;
		
		public static final int list_item_benchmark_bar_end = 2130968683;
		
		public static final int list_item_benchmark_bar_middle = 2130968682;
		
		public static final int list_item_benchmark_bar_start = 2130968681;
		
		public static final int list_item_benchmark_text = 2130968684;
		
		public static final int list_item_checkbox = 2130968690;
		public static final int list_item_lock = 2130968689;
		
		public static final int list_item_overlay = 2130968691;
		
		public static final int list_item_picture = 2130968679;
		
		public static final int list_item_star_bar = 2130968688;
		
		public static final int list_item_subtitle = 2130968686;
		public static final int list_item_text = 2130968742;
		
		public static final int list_item_title = 2130968685;
		
		public static final int list_progressbar = 2130968638;
		
		public static final int list_screen = 2130968693;
		
		public static final int list_search_hint = 2130968694;
		
		public static final int list_searchview_area = 2130968692;
		
		public static final int list_text = 2130968639;
		
		public static final int login = 2130968706;

		public static final int login_button_bar = 2130968704;

		public static final int login_email = 2130968702;
		
		public static final int login_feedback_box = 2130968697;

		public static final int login_feedback_text = 2130968699;
		public static final int login_input_box = 2130968700;
		
		public static final int login_progressbar = 2130968698;

		/**
		 * The login ids run without a break from login_root 2130968695 to login 2130968706, with
		 * bottomTekst directly after at 2130968707. In value order they are root, scrollview,
		 * feedback box, progressbar, feedback text, input box, toptekst, email, wachtwoord, button
		 * bar, forgot_password and login.
		 */
		public static final int login_root = 2130968695;
		
		public static final int login_scrollview = 2130968696;
		
		public static final int login_toptekst = 2130968701;
		
		public static final int login_wachtwoord = 2130968703;
		public static final int menu = 2130968749;

		/**
		 * The top of the IdRes range, 2130968749 to 2130968762, holds menu, camera, gallery and
		 * the menu_item_* ids. For example, menu_item_share_action_provider_action_bar is
		 * 2130968750 and menu_item_profiel is 2130968762, the highest IdRes value.
		 */
		public static final int menu_item_card_send_contact = 2130968752;
		
		public static final int menu_item_card_to_contacts = 2130968751;
		
		public static final int menu_item_cards = 2130968756;
		
		public static final int menu_item_groepen_add_these = 2130968757;
		
		public static final int menu_item_kennis_add = 2130968759;
		public static final int menu_item_kennis_add_these = 2130968758;
		
		public static final int menu_item_kennis_save = 2130968755;
		
		public static final int menu_item_login = 2130968761;
		
		public static final int menu_item_profiel = 2130968762;
		
		public static final int menu_item_search = 2130968760;
		
		public static final int menu_item_share_action_provider_action_bar = 2130968750;
		
		/**
		 * menu_refresh is not in the high menu_item run. Its value 2130968596 follows
		 * actionbar_compat 2130968592, actionbar_compat_title 2130968593,
		 * actionbar_compat_item_refresh_progress 2130968594 and actionbar_compat_item_refresh
		 * 2130968595.
		 */
		public static final int menu_refresh = 2130968596;
		public static final int naam_input = 2130968722;
		public static final int niveau_list_item_icon = 2130968662;
		public static final int niveau_list_item_rating_bar = 2130968664;
		public static final int niveau_list_item_title = 2130968663;
		public static final int normal = 2130968577;

		public static final int profiel_achternaam_field = 2130968725;
		
		/**
		 * The profile editing ids run from profiel_area 2130968718 through foto_frame 719,
		 * profiel_foto 720, overlay 721, naam_input 722, the three name fields 723 to 725 and
		 * contact_input 726. After that, each *_header is one below its *_field, for example
		 * profiel_phone_header 2130968729 and profiel_phone_field 2130968730, up to
		 * profiel_groepen 2130968734.
		 */
		public static final int profiel_area = 2130968718;
		
		public static final int profiel_email_field = 2130968728;
		public static final int profiel_email_header = 2130968727;
		
		public static final int profiel_foto = 2130968720;
		
		public static final int profiel_foto_overlay = 2130968721;
		
		public static final int profiel_groepen = 2130968734;
		public static final int profiel_groepen_header = 2130968660;
		
		public static final int profiel_mobile_field = 2130968732;
		public static final int profiel_mobile_header = 2130968731;
		public static final int profiel_niveaus_header = 2130968656;
		
		public static final int profiel_phone_field = 2130968730;
		
		public static final int profiel_phone_header = 2130968729;
		
		public static final int profiel_textmatch_header = 2130968658;
		public static final int profiel_tussenvoegsel_field = 2130968724;
				
		public static final int profiel_voornaam_field = 2130968723;
		
		public static final int selection_image = 2130968746;
		public static final int selection_progressbar = 2130968744;
		public static final int selection_text = 2130968745;

		public static final int showCustom = 2130968584;

		public static final int showHome = 2130968581;
		public static final int showTitle = 2130968583;

		public static final int splash_image = 2130968677;
		
		public static final int splash_text = 2130968678;

		public static final int tabMode = 2130968579;
		public static final int toast_icon = 2130968747;
		public static final int toast_text = 2130968748;
		public static final int tutlist_fragment = 2130968672;
		public static final int useLogo = 2130968580;
		public static final int wrap_content = 2130968576;

	}

	/**
	 * Forty-seven constants whose values rise by one per line in declaration order, from
	 * abs__action_bar_home 2130903040 to toast_layout 2130903086. For example, login_layout is
	 * 2130903077, 37 places after the first entry.
	 */
	public static final class LayoutRes {

		public static final int abs__action_bar_home = 2130903040;
		
		public static final int abs__action_bar_tab = 2130903041;
		
		public static final int abs__action_bar_tab_bar_view = 2130903042;
		
		public static final int abs__action_bar_title_item = 2130903043;
		
		public static final int abs__action_menu_item_layout = 2130903044;
		
		public static final int abs__action_menu_layout = 2130903045;
		
		public static final int abs__action_mode_bar = 2130903046;
		
		public static final int abs__action_mode_close_item = 2130903047;
		
		public static final int abs__activity_chooser_view = 2130903048;
		
		public static final int abs__activity_chooser_view_list_item = 2130903049;
		
		public static final int abs__list_menu_item_checkbox = 2130903050;
		
		public static final int abs__list_menu_item_icon = 2130903051;
		
		public static final int abs__list_menu_item_radio = 2130903052;
		
		public static final int abs__popup_menu_item_layout = 2130903053;
		
		public static final int abs__screen_action_bar = 2130903054;
		
		public static final int abs__screen_action_bar_overlay = 2130903055;
		
		public static final int abs__screen_simple = 2130903056;
		
		public static final int abs__screen_simple_overlay_action_mode = 2130903057;
		
		public static final int abs__search_dropdown_item_icons_2line = 2130903058;
		
		public static final int abs__search_view = 2130903059;
		
		public static final int abs__simple_dropdown_hint = 2130903060;
		
		public static final int bottom_bar_layout = 2130903061;
		
		/**
		 * The name is spelled buisiness and must be referenced that way. Renaming the field would
		 * change the source of every caller, and each of them would then need recompiling, because
		 * the old number was copied into them.
		 */
		public static final int buisiness_card_layout = 2130903062;
		public static final int card_groepen_layout = 2130903063;
		
		public static final int card_niveau_layout = 2130903064;
		
		public static final int card_niveau_layout_tekst = 2130903065;
		public static final int comment_fragment_layout = 2130903066;
		
		public static final int dialog_title_bar_layout = 2130903067;
		public static final int filter_fragment_layout = 2130903068;
		public static final int filter_list_item_layout = 2130903069;
		public static final int fragment_list_layout = 2130903070;
		
		public static final int grid_item_layout = 2130903071;
		
		public static final int grid_layout = 2130903072;
		public static final int init_layout = 2130903073;
		
		public static final int list_fragment_layout = 2130903074;
		
		public static final int list_item_layout = 2130903075;
		
		public static final int list_layout = 2130903076;
		
		public static final int login_layout = 2130903077;
		
		public static final int mijn_kennis_layout = 2130903078;
		
		public static final int mijn_profiel_layout = 2130903079;
		public static final int niveau_fragment_layout = 2130903080;
		public static final int niveau_list_item_layout = 2130903081;
		
		public static final int selection_layout = 2130903082;
		public static final int settings_layout = 2130903083;
		/**
		 * The two sherlock_spinner_* layouts take 2130903084 and 2130903085, the last values
		 * before toast_layout. They follow the same one-per-line order as the rest of this class.
		 */
		public static final int sherlock_spinner_dropdown_item = 2130903084;
		
		public static final int sherlock_spinner_item = 2130903085;
		public static final int toast_layout = 2130903086;
	}

	/**
	 * Thirteen constants that rise by one in declaration order, from card_menu 2131492864 to
	 * profiel_menu 2131492876. The highest of them, 2131492876, is the largest value in the whole
	 * file and lies 15990771 below Integer.MAX_VALUE, which is 2147483647.
	 */
	public static final class MenuRes {

		public static final int card_menu = 2131492864;
	
		public static final int card_menu_olderversions_deprecated = 2131492865;
				
		public static final int foto_input_menu = 2131492866;
		
		public static final int kennis_menu = 2131492867;

		public static final int list_menu_benchmark = 2131492868;

		public static final int list_menu_cards = 2131492869;
		
		public static final int list_menu_groepen = 2131492870;

		public static final int list_menu_kennis = 2131492871;
		
		public static final int list_menu_mijn_kennis = 2131492872;

		public static final int list_menu_search = 2131492873;
		
		public static final int list_menu_sector = 2131492874;
		
		public static final int login_menu = 2131492875;
		
		public static final int profiel_menu = 2131492876;
	}

	/**
	 * Two constants, info_niveau_header_prefix 2131427328 and search_hits 2131427329. They lie
	 * between StringRes, which ends at 2131296368, and MenuRes, which starts at 2131492864, so
	 * they overlap neither.
	 */
	public static final class PluralsRes {

		public static final int info_niveau_header_prefix = 2131427328;
		 
		public static final int search_hits = 2131427329;
	}
	
	/**
	 * These values span 2131296256 to 2131296368 and are listed by name, except TAG, which closes
	 * the class. Many groups that sit together by value are spread out in the listing, so checking
	 * the numbers is more reliable than reading the order of the lines.
	 */
	public static final class StringRes {
		
		public static final int abs__action_bar_home_description = 2131296256;
		
		public static final int abs__action_bar_up_description = 2131296257;
		
		public static final int abs__action_menu_overflow_description = 2131296258;
		
		public static final int abs__action_mode_done = 2131296259;
		
		public static final int abs__activity_chooser_view_see_all = 2131296260;
		
		public static final int abs__activitychooserview_choose_application = 2131296261;
		
		/**
		 * By value, the searchview descriptions run search 2131296264, query 265, clear 266,
		 * submit 267 and voice 268. The two shareactionprovider strings listed after them are
		 * lower, at 2131296262 and 2131296263.
		 */
		public static final int abs__searchview_description_clear = 2131296266;
		
		public static final int abs__searchview_description_query = 2131296265;
		
		public static final int abs__searchview_description_search = 2131296264;
		
		public static final int abs__searchview_description_submit = 2131296267;
		
		public static final int abs__searchview_description_voice = 2131296268;
		
		public static final int abs__shareactionprovider_share_with = 2131296262;
		
		public static final int abs__shareactionprovider_share_with_application = 2131296263;
		
		public static final int app_name = 2131296275;
		
		/**
		 * base_url 2131296365, image_url 2131296366, base_url_DEBUG 2131296367 and image_url_DEBUG
		 * 2131296368 are four separate constants with interleaved values. Nothing in this class
		 * chooses between a name and its _DEBUG partner; each caller names the one it reads.
		 */
		public static final int base_url = 2131296365;
		
		public static final int base_url_DEBUG = 2131296367;
		
		public static final int card_email_header = 2131296323;
		
		public static final int card_employment_header = 2131296326;
		
		public static final int card_groepen_header = 2131296329;
		
		public static final int card_menu_text = 2131296297;
		
		public static final int card_mobiel_header = 2131296325;
		
		/**
		 * The card_*_header strings run naam 2131296322, email 323, telefoon 324, mobiel 325,
		 * employment 326, niveaus 327, textmatch 328 and groepen 329. This is the same value order
		 * in which the matching card boxes appear in IdRes.
		 */
		public static final int card_naam_header = 2131296322;
		
		public static final int card_niveaus_header = 2131296327;
		public static final int card_no_image = 2131296296;
		public static final int card_telefoon_header = 2131296324;
		public static final int card_textmatch_header = 2131296328;
		public static final int custom_filter_button_text = 2131296359;
		
		public static final int custom_home_button_text = 2131296354;
		
		public static final int custom_info_button_text = 2131296355;
		
		public static final int custom_kennis_button_text = 2131296357;
		
		public static final int custom_opties_button_text = 2131296358;
		
		public static final int custom_sectoren_button_text = 2131296356;
		
		/**
		 * The default_* strings fill 2131296269 to 2131296273. default_naam is listed last of them
		 * but holds the lowest value, 2131296269, followed by default_cc, default_k,
		 * default_logintekst and default_logintekstbewerken.
		 */
		public static final int default_cc = 2131296270;
		
		public static final int default_k = 2131296271;
		
		public static final int default_logintekst = 2131296272;
		
		public static final int default_logintekstbewerken = 2131296273;
		
		public static final int default_naam = 2131296269;

		public static final int header_kennis_ambitie = 2131296314;

		public static final int header_kennis_niveau = 2131296313;
		public static final int header_kennis_omschrijving = 2131296312;
		public static final int header_kennis_toelichting = 2131296315;
		public static final int header_kennis_toelichting_hint = 2131296316;
		
		public static final int image_description = 2131296298;
		
		public static final int image_url = 2131296366;
		
		public static final int image_url_DEBUG = 2131296368;
		
		public static final int info_niveau_loading_header = 2131296352;
		
		public static final int info_niveau_no_result = 2131296353;
		
		public static final int info_toelichting_header = 2131296351;
		
		public static final int kennis_verwijderen_button_tekst = 2131296289;
		
		/**
		 * login also names an IdRes constant, 2130968706, against 2131296276 here. Qualify it with
		 * the class, because both are ints and mixing them up compiles without error.
		 */
		public static final int login = 2131296276;
		
		public static final int login_email_hint = 2131296344;
		
		public static final int login_email_stub = 2131296360;
		
		/**
		 * The login strings run toptext 2131296343, email hint 344, password hint 345, sources
		 * 346, incorrect email 347, password too short 348, forgot-password button 349 and login
		 * button 350. The two stubs sit apart at 2131296360 and 2131296361.
		 */
		public static final int login_feedback_incorrect_email = 2131296347;
		public static final int login_feedback_password_too_short = 2131296348;
		public static final int login_forgot_password_button_text = 2131296349;
		
		public static final int login_login_button_text = 2131296350;
		public static final int login_password_hint = 2131296345;
		
		public static final int login_password_stub = 2131296361;
		
		public static final int login_sources = 2131296346;
		
		public static final int login_toptext = 2131296343;
		public static final int menu_item_benchmark_text = 2131296278;

		public static final int menu_item_card_send_contact_text = 2131296282;
		
		public static final int menu_item_card_share_app_text = 2131296283;
		
		public static final int menu_item_card_to_contacts_text = 2131296281;
		
		public static final int menu_item_cards_text = 2131296280;
		
		public static final int menu_item_groepen_toevoegen_text = 2131296288;
		
		public static final int menu_item_kennis_text = 2131296286;
		
		public static final int menu_item_kennis_toevoegen_text = 2131296287;
		
		public static final int menu_item_login_text = 2131296284;
		
		public static final int menu_item_profiel_text = 2131296285;
		
		public static final int menu_item_search_text = 2131296277;
		
		public static final int menu_item_sector_text = 2131296279;
		
		public static final int no_benchmark_text = 2131296290;
		
		public static final int no_kennis_hint = 2131296294;
		
		public static final int no_result_text = 2131296292;
		
		public static final int no_result_text2 = 2131296293;
		public static final int no_selection_text = 2131296291;

		public static final int profiel_achternaam_hint = 2131296333;
		
		public static final int profiel_email_header = 2131296334;
		
		public static final int profiel_email_hint = 2131296335;
		
		public static final int profiel_groepen_header_text = 2131296340;
		
		public static final int profiel_groepen_tekst = 2131296342;
		
		public static final int profiel_image_warning = 2131296341;
		
		public static final int profiel_mobiel_header = 2131296338;
		
		public static final int profiel_mobiel_hint = 2131296339;
		
		public static final int profiel_naam_header = 2131296330;
		
		public static final int profiel_telefoon_header = 2131296336;
		
		public static final int profiel_telefoon_hint = 2131296337;
		
		public static final int profiel_tussenvoegsel_hint = 2131296332;
		public static final int profiel_voornaam_hint = 2131296331;
		
		public static final int search_result_title = 2131296295;
		
		public static final int setting_organisation = 2131296364;
		
		public static final int share_app_header_text = 2131296317;

		public static final int share_app_url = 2131296319;
		
		public static final int share_contact_header_text = 2131296318;
		
		public static final int share_description = 2131296321;
		
		public static final int share_title = 2131296320;
		
		public static final int textsearch_hint = 2131296362;
		
		public static final int textsearch_no_cards = 2131296363;
		
		public static final int title_benchmarks = 2131296301;
		
		public static final int title_berichten = 2131296308;
		
		public static final int title_deel = 2131296305;
		
		public static final int title_info_fragment = 2131296311;
		
		public static final int title_intellingen = 2131296302;
		
		public static final int title_kennis = 2131296307;
		
		public static final int title_mijn_groepen_zoeken = 2131296310;
		
		public static final int title_mijn_kennis_zoeken = 2131296309;

		public static final int title_profiel = 2131296306;
		
		public static final int title_search_result = 2131296304;
		public static final int title_selection = 2131296303;

		public static final int title_textsearch = 2131296300;
		
		public static final int title_zoeken = 2131296299;

		/**
		 * TAG is the only upper-case name and is declared last. Its value 2131296274 places it
		 * between default_logintekstbewerken 2131296273 and app_name 2131296275, so its position
		 * in the listing does not reflect where it falls in value order.
		 */
		public static final int TAG = 2131296274;
	}


}
