/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * state and no logic, so a caller can only read a field. Every value here starts with the same
 * upper half, 0x7f02, and the fields are declared in ascending order of value, so the table reads
 * as one numbered sequence with a few holes. Each field is static, final and set from a literal,
 * so Java treats it as a compile-time constant and copies the number into any class that reads it.
 * That ties each reader to the value it saw when it was compiled.
 */
package berserker.android.livewallpapers.waterizelib;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one and an instance can still be created, though it would carry no state
 * because every field is static.
 */
public final class DrawableIds {
    /**
     * Values start at 0x7f020000 and rise by one per line through cling_button_bg at 0x7f020086.
     * Within that run a field's value equals 0x7f020000 plus its position counted from zero:
     * abs__ab_solid_dark_holo is the eighth field, position 7, hence 0x7f020007. A changed number
     * here reaches another class only after that class is recompiled, because the old value was
     * inlined there.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;
    public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;
    public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;
    public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;
    public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;
    public static final int abs__ab_share_pack_holo_dark = 0x7f020005;
    public static final int abs__ab_share_pack_holo_light = 0x7f020006;
    public static final int abs__ab_solid_dark_holo = 0x7f020007;
    public static final int abs__ab_solid_light_holo = 0x7f020008;
    public static final int abs__ab_solid_shadow_holo = 0x7f020009;
    public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;
    public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;
    public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;
    public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;
    public static final int abs__ab_transparent_dark_holo = 0x7f02000e;
    public static final int abs__ab_transparent_light_holo = 0x7f02000f;
    public static final int abs__activated_background_holo_dark = 0x7f020010;
    public static final int abs__activated_background_holo_light = 0x7f020011;
    public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;
    public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;
    public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;
    public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;
    public static final int abs__btn_cab_done_holo_dark = 0x7f020016;
    public static final int abs__btn_cab_done_holo_light = 0x7f020017;
    public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;
    public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;
    public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;
    public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;
    public static final int abs__cab_background_top_holo_dark = 0x7f02001c;
    public static final int abs__cab_background_top_holo_light = 0x7f02001d;
    public static final int abs__ic_ab_back_holo_dark = 0x7f02001e;
    public static final int abs__ic_ab_back_holo_light = 0x7f02001f;
    public static final int abs__ic_cab_done_holo_dark = 0x7f020020;
    public static final int abs__ic_cab_done_holo_light = 0x7f020021;
    public static final int abs__ic_clear = 0x7f020022;
    public static final int abs__ic_clear_disabled = 0x7f020023;
    public static final int abs__ic_clear_holo_light = 0x7f020024;
    public static final int abs__ic_clear_normal = 0x7f020025;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020026;
    public static final int abs__ic_clear_search_api_holo_light = 0x7f020027;
    public static final int abs__ic_commit_search_api_holo_dark = 0x7f020028;
    public static final int abs__ic_commit_search_api_holo_light = 0x7f020029;
    public static final int abs__ic_go = 0x7f02002a;
    public static final int abs__ic_go_search_api_holo_light = 0x7f02002b;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002c;
    public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002d;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002e;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f02002f;
    public static final int abs__ic_menu_share_holo_dark = 0x7f020030;
    public static final int abs__ic_menu_share_holo_light = 0x7f020031;
    public static final int abs__ic_search = 0x7f020032;
    public static final int abs__ic_search_api_holo_light = 0x7f020033;
    public static final int abs__ic_voice_search = 0x7f020034;
    public static final int abs__ic_voice_search_api_holo_light = 0x7f020035;
    public static final int abs__item_background_holo_dark = 0x7f020036;
    public static final int abs__item_background_holo_light = 0x7f020037;
    public static final int abs__list_activated_holo = 0x7f020038;
    public static final int abs__list_divider_holo_dark = 0x7f020039;
    public static final int abs__list_divider_holo_light = 0x7f02003a;
    public static final int abs__list_focused_holo = 0x7f02003b;
    public static final int abs__list_longpressed_holo = 0x7f02003c;
    public static final int abs__list_pressed_holo_dark = 0x7f02003d;
    public static final int abs__list_pressed_holo_light = 0x7f02003e;
    public static final int abs__list_selector_background_transition_holo_dark = 0x7f02003f;
    public static final int abs__list_selector_background_transition_holo_light = 0x7f020040;
    public static final int abs__list_selector_disabled_holo_dark = 0x7f020041;
    public static final int abs__list_selector_disabled_holo_light = 0x7f020042;
    public static final int abs__list_selector_holo_dark = 0x7f020043;
    public static final int abs__list_selector_holo_light = 0x7f020044;
    public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020045;
    public static final int abs__menu_dropdown_panel_holo_light = 0x7f020046;
    public static final int abs__progress_bg_holo_dark = 0x7f020047;
    public static final int abs__progress_bg_holo_light = 0x7f020048;
    public static final int abs__progress_horizontal_holo_dark = 0x7f020049;
    public static final int abs__progress_horizontal_holo_light = 0x7f02004a;
    public static final int abs__progress_medium_holo = 0x7f02004b;
    public static final int abs__progress_primary_holo_dark = 0x7f02004c;
    public static final int abs__progress_primary_holo_light = 0x7f02004d;
    public static final int abs__progress_secondary_holo_dark = 0x7f02004e;
    public static final int abs__progress_secondary_holo_light = 0x7f02004f;
    public static final int abs__search_dropdown_dark = 0x7f020050;
    public static final int abs__search_dropdown_light = 0x7f020051;
    public static final int abs__spinner_48_inner_holo = 0x7f020052;
    public static final int abs__spinner_48_outer_holo = 0x7f020053;
    public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;
    public static final int abs__spinner_ab_default_holo_light = 0x7f020055;
    public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;
    public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;
    public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;
    public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;
    public static final int abs__spinner_ab_holo_dark = 0x7f02005a;
    public static final int abs__spinner_ab_holo_light = 0x7f02005b;
    public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;
    public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;
    public static final int abs__tab_indicator_ab_holo = 0x7f02005e;
    public static final int abs__tab_selected_focused_holo = 0x7f02005f;
    public static final int abs__tab_selected_holo = 0x7f020060;
    public static final int abs__tab_selected_pressed_holo = 0x7f020061;
    public static final int abs__tab_unselected_pressed_holo = 0x7f020062;
    public static final int abs__textfield_search_default_holo_dark = 0x7f020063;
    public static final int abs__textfield_search_default_holo_light = 0x7f020064;
    public static final int abs__textfield_search_right_default_holo_dark = 0x7f020065;
    public static final int abs__textfield_search_right_default_holo_light = 0x7f020066;
    public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020067;
    public static final int abs__textfield_search_right_selected_holo_light = 0x7f020068;
    public static final int abs__textfield_search_selected_holo_dark = 0x7f020069;
    public static final int abs__textfield_search_selected_holo_light = 0x7f02006a;
    public static final int abs__textfield_searchview_holo_dark = 0x7f02006b;
    public static final int abs__textfield_searchview_holo_light = 0x7f02006c;
    public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006d;
    public static final int abs__textfield_searchview_right_holo_light = 0x7f02006e;
    /**
     * abs__toast_frame closes the run of abs__ names: all 112 of them hold 0x7f020000 through
     * 0x7f02006f, one value each. No two fields in this class share a value, so any set of them
     * can serve as case labels in one switch statement without a duplicate-label error.
     */
    public static final int abs__toast_frame = 0x7f02006f;
    /**
     * The colour names come in pairs, plain then translucent, and each pair takes two consecutive
     * values, for example background_red at 0x7f02007c and background_redtranslucent at
     * 0x7f02007d. background_tab sits between that pair and background_white at 0x7f02007e, which
     * pushes background_white to 0x7f02007f.
     */
    public static final int background_black = 0x7f020070;
    public static final int background_blacktranslucent = 0x7f020071;
    public static final int background_blue = 0x7f020072;
    public static final int background_bluetranslucent = 0x7f020073;
    public static final int background_green = 0x7f020074;
    public static final int background_greentranslucent = 0x7f020075;
    public static final int background_grey = 0x7f020076;
    public static final int background_greytranslucent = 0x7f020077;
    public static final int background_orange = 0x7f020078;
    public static final int background_orangetranslucent = 0x7f020079;
    public static final int background_purple = 0x7f02007a;
    public static final int background_purpletranslucent = 0x7f02007b;
    public static final int background_red = 0x7f02007c;
    public static final int background_redtranslucent = 0x7f02007d;
    public static final int background_tab = 0x7f02007e;
    public static final int background_white = 0x7f02007f;
    public static final int background_whitetranslucent = 0x7f020080;
    public static final int btn_cling_normal = 0x7f020081;
    public static final int btn_cling_pressed = 0x7f020082;
    public static final int camera_crop_height = 0x7f020083;
    public static final int camera_crop_width = 0x7f020084;
    public static final int cling = 0x7f020085;
    public static final int cling_button_bg = 0x7f020086;
    /**
     * The sequence jumps here from 0x7f020086 to 0x7f02009f, and no field in this class holds any
     * of the 24 values 0x7f020087 through 0x7f02009e. From this point on, a field's position no
     * longer matches its value minus 0x7f020000: divider_horizontal is at position 135 but holds
     * 0x9f in its low half, which is 159.
     */
    public static final int divider_horizontal = 0x7f02009f;
    public static final int divider_vertical = 0x7f0200a0;
    public static final int drawer_shadow = 0x7f0200a1;
    public static final int emphasis_separator = 0x7f0200a2;
    public static final int fab_shadow = 0x7f0200a3;
    public static final int file_picker_file = 0x7f0200a4;
    public static final int file_picker_folder = 0x7f0200a5;
    public static final int hand = 0x7f0200a6;
    /**
     * No field holds 0x7f0200a7; it is skipped between hand at 0x7f0200a6 and ic_drawer_dark at
     * 0x7f0200a8.
     */
    public static final int ic_drawer_dark = 0x7f0200a8;
    public static final int ic_drawer_light = 0x7f0200a9;
    public static final int ic_launcher = 0x7f0200aa;
    /**
     * No field holds any of the four values 0x7f0200ab through 0x7f0200ae, which lie between
     * ic_launcher and icon.
     */
    public static final int icon = 0x7f0200af;
    /**
     * The seven dark names (edit, exit, info, redo, save, share, undo) recur in the same order as
     * light names, with three other fields between the two runs. So each light field is its dark
     * twin plus 10: icon_dark_edit is 0x7f0200b2 and icon_light_edit is 0x7f0200bc.
     */
    public static final int icon_add = 0x7f0200b0;
    public static final int icon_close = 0x7f0200b1;
    public static final int icon_dark_edit = 0x7f0200b2;
    public static final int icon_dark_exit = 0x7f0200b3;
    public static final int icon_dark_info = 0x7f0200b4;
    public static final int icon_dark_redo = 0x7f0200b5;
    public static final int icon_dark_save = 0x7f0200b6;
    public static final int icon_dark_share = 0x7f0200b7;
    public static final int icon_dark_undo = 0x7f0200b8;
    public static final int icon_done = 0x7f0200b9;
    public static final int icon_facebook_like = 0x7f0200ba;
    public static final int icon_join_gplus_community = 0x7f0200bb;
    public static final int icon_light_edit = 0x7f0200bc;
    public static final int icon_light_exit = 0x7f0200bd;
    public static final int icon_light_info = 0x7f0200be;
    public static final int icon_light_redo = 0x7f0200bf;
    public static final int icon_light_save = 0x7f0200c0;
    public static final int icon_light_share = 0x7f0200c1;
    public static final int icon_light_undo = 0x7f0200c2;
    public static final int icon_rate = 0x7f0200c3;
    public static final int icon_share = 0x7f0200c4;
    public static final int icon_support_developer = 0x7f0200c5;
    public static final int indicator_autocrop = 0x7f0200c6;
    public static final int loading = 0x7f0200c7;
    /**
     * No field holds 0x7f0200c8 or 0x7f0200c9; both are skipped between loading and
     * selector_undobutton.
     */
    public static final int selector_undobutton = 0x7f0200ca;
    public static final int shadow = 0x7f0200cb;
    public static final int shape_undobarfocused = 0x7f0200cc;
    public static final int shape_undobarselected = 0x7f0200cd;
    /**
     * In this run each dark field takes an even value and its light twin takes the next odd one.
     * The run starts with switch_bg_disabled_holo_dark at 0x7f0200ce and ends with
     * switch_track_holo_light at 0x7f0200df.
     */
    public static final int switch_bg_disabled_holo_dark = 0x7f0200ce;
    public static final int switch_bg_disabled_holo_light = 0x7f0200cf;
    public static final int switch_bg_focused_holo_dark = 0x7f0200d0;
    public static final int switch_bg_focused_holo_light = 0x7f0200d1;
    public static final int switch_bg_holo_dark = 0x7f0200d2;
    public static final int switch_bg_holo_light = 0x7f0200d3;
    public static final int switch_inner_holo_dark = 0x7f0200d4;
    public static final int switch_inner_holo_light = 0x7f0200d5;
    public static final int switch_thumb_activated_holo_dark = 0x7f0200d6;
    public static final int switch_thumb_activated_holo_light = 0x7f0200d7;
    public static final int switch_thumb_disabled_holo_dark = 0x7f0200d8;
    public static final int switch_thumb_disabled_holo_light = 0x7f0200d9;
    public static final int switch_thumb_holo_dark = 0x7f0200da;
    public static final int switch_thumb_holo_light = 0x7f0200db;
    public static final int switch_thumb_pressed_holo_dark = 0x7f0200dc;
    public static final int switch_thumb_pressed_holo_light = 0x7f0200dd;
    public static final int switch_track_holo_dark = 0x7f0200de;
    public static final int switch_track_holo_light = 0x7f0200df;
    /**
     * The last two fields break the alphabetical order used above, since they follow the switch_
     * names, yet they still continue the ascending values at 0x7f0200e0 and 0x7f0200e1. The class
     * therefore stays sorted by value where it is not sorted by name, and 0x7f0200e1 is its
     * highest value.
     */
    public static final int overlay_black = 0x7f0200e0;
    public static final int overlay_dark_grey = 0x7f0200e1;
}
