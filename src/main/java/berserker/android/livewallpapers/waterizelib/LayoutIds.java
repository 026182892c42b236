/*
 * Holds named int constants only, each a compile-time constant with the upper half 0x7f03 that
 * Java inlines into any class reading it. Unlike DrawableIds, the fields are grouped by blank
 * lines rather than declared in value order. Values jump back and forth:
 * background_picker_activity is 0x7f030016, while the next field, file_picker_actionbar, is
 * 0x7f03001b.
 */
package berserker.android.livewallpapers.waterizelib;

/**
 * No two of the 44 fields share a value. Together they cover 0x7f030000 through 0x7f03002e except
 * 0x7f030015, 0x7f03001e and 0x7f03001f, so those three are the only values in that span that
 * clash with no field here.
 */
public final class LayoutIds {
    public static final int background_picker_activity = 0x7f030016;
    public static final int file_picker_actionbar = 0x7f03001b;
    public static final int directory_picker = 0x7f030019;
    public static final int directory_picker_actionbar = 0x7f03001a;
    public static final int cropimage = 0x7f030018;
    public static final int handy = 0x7f03001d;
    public static final int background_picker_item = 0x7f030017;
    public static final int file_picker_item = 0x7f03001c;
    public static final int superactivitytoast = 0x7f030025;
    public static final int superactivitytoast_button = 0x7f030026;
    public static final int superactivitytoast_progresscircle = 0x7f030027;
    public static final int superactivitytoast_progresshorizontal = 0x7f030028;
    public static final int supercardtoast = 0x7f030029;
    public static final int supercardtoast_button = 0x7f03002a;
    public static final int supercardtoast_progresscircle = 0x7f03002b;
    public static final int supercardtoast_progresshorizontal = 0x7f03002c;
    public static final int supertoast = 0x7f03002d;
    public static final int support_dialog = 0x7f03002e;
    /**
     * ViewIds also has a field named showcase_button, holding 0x7f080023 instead. Both are plain
     * ints, so reading it from the wrong class compiles without error and yields the other number.
     */
    public static final int showcase_button = 0x7f030024;

    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;

    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__action_bar_home = 0x7f030000;

    public static final int abs__search_dropdown_item_icons_2line = 0x7f030012;

    public static final int abs__list_menu_item_checkbox = 0x7f03000a;
    public static final int abs__list_menu_item_icon = 0x7f03000b;
    public static final int abs__list_menu_item_radio = 0x7f03000c;
    public static final int abs__popup_menu_item_layout = 0x7f03000d;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abs__action_menu_layout = 0x7f030005;

    public static final int abs__action_mode_close_item = 0x7f030007;

    public static final int abs__screen_action_bar_overlay = 0x7f03000f;
    public static final int abs__screen_action_bar = 0x7f03000e;
    public static final int abs__search_view = 0x7f030013;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__screen_simple = 0x7f030010;
    public static final int abs__simple_dropdown_hint = 0x7f030014;

    public static final int preference_switch = 0x7f030020;
    public static final int preference_widget_switch = 0x7f030021;
    public static final int sherlock_spinner_dropdown_item = 0x7f030022;
    public static final int sherlock_spinner_item = 0x7f030023;
}
