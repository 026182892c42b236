/*
 * Holds named int constants only, each with the upper half 0x7f08 and each a compile-time constant
 * that Java inlines into any class reading it. The fields are grouped by blank lines but are not
 * in value order. All 87 values are distinct, so any of them can appear together as case labels in
 * one switch statement.
 */
package berserker.android.livewallpapers.waterizelib;

/**
 * Values run from 0x7f080001 for normal up to 0x7f080070 for file_picker_menu_toolbar. The only
 * values in that span that no field holds are 0x7f080002 to 0x7f08000c, 0x7f08000e to 0x7f080013,
 * 0x7f080048, 0x7f08005a to 0x7f08005d and 0x7f08006b to 0x7f08006d.
 */
public final class ViewIds {

    public static final int normal = 0x7f080001;
    public static final int mini = 0x7f080022;

    public static final int abs__action_bar = 0x7f080036;
    public static final int abs__action_bar_container = 0x7f080035;

    public static final int abs__action_bar_title = 0x7f080026;
    public static final int abs__action_bar_subtitle = 0x7f080027;

    public static final int abs__home = 0x7f08001c;
    public static final int abs__up = 0x7f08001d;
    public static final int abs__action_menu_divider = 0x7f08001e;
    public static final int abs__action_menu_presenter = 0x7f08001f;
    public static final int abs__progress_circular = 0x7f080020;
    public static final int abs__progress_horizontal = 0x7f080021;

    public static final int listMode = 0x7f080014;
    public static final int tabMode = 0x7f080015;
    /**
     * wrap_content, at 0x7f08000d, is the only field whose value lies between normal at 0x7f080001
     * and listMode at 0x7f080014.
     */
    public static final int wrap_content = 0x7f08000d;
    public static final int abs__expand_activities_button = 0x7f08002c;
    public static final int abs__image = 0x7f08002d;
    public static final int abs__list_item = 0x7f08002f;
    public static final int abs__shortcut = 0x7f080034;
    public static final int abs__title = 0x7f080031;
    public static final int abs__textButton = 0x7f080029;
    public static final int abs__icon = 0x7f080030;
    public static final int abs__activity_chooser_view_content = 0x7f08002b;
    public static final int abs__default_activity_button = 0x7f08002e;

    public static final int abs__checkbox = 0x7f080032;

    public static final int useLogo = 0x7f080016;

    public static final int abs__radio = 0x7f080033;

    public static final int disableHome = 0x7f08001b;
    public static final int homeAsUp = 0x7f080018;
    public static final int showHome = 0x7f080017;
    public static final int showCustom = 0x7f08001a;
    public static final int showTitle = 0x7f080019;

    public static final int abs__split_action_bar = 0x7f080039;
    public static final int abs__action_mode_bar_stub = 0x7f08003a;
    public static final int abs__action_mode_bar = 0x7f08003b;
    public static final int abs__action_context_bar = 0x7f080037;
    public static final int abs__content = 0x7f080038;
    public static final int abs__submit_area = 0x7f080045;
    public static final int abs__imageButton = 0x7f080028;
    public static final int abs__action_mode_close_button = 0x7f08002a;

    public static final int abs__search_badge = 0x7f08003e;
    public static final int abs__search_plate = 0x7f080042;
    public static final int abs__search_edit_frame = 0x7f080040;
    public static final int abs__search_go_btn = 0x7f080046;
    public static final int abs__search_close_btn = 0x7f080044;
    public static final int abs__search_voice_btn = 0x7f080047;
    public static final int abs__search_mag_icon = 0x7f080041;
    public static final int abs__search_src_text = 0x7f080043;

    public static final int abs__search_button = 0x7f08003f;
    public static final int edit_query = 0x7f08003c;
    public static final int abs__search_bar = 0x7f08003d;

    /**
     * This block covers 0x7f080049 through 0x7f080059, but its first five fields are out of order.
     * background_image at 0x7f08004a comes before background_picker_activity_custom_content at
     * 0x7f080049, and discard, save and image hold 0x7f08004d, 0x7f08004c and 0x7f08004b in that
     * order. From rotateLeft at 0x7f08004e to file_picker_item_text at 0x7f080059, the values rise
     * by one per line.
     */
    public static final int background_image = 0x7f08004a;
    public static final int background_picker_activity_custom_content = 0x7f080049;
    public static final int discard = 0x7f08004d;
    public static final int save = 0x7f08004c;
    public static final int image = 0x7f08004b;
    public static final int rotateLeft = 0x7f08004e;
    public static final int rotateRight = 0x7f08004f;
    public static final int upDirectoryButton = 0x7f080050;
    public static final int selectCurrentDirectoryButton = 0x7f080051;
    public static final int fileListView = 0x7f080052;
    public static final int directory_picker_actionbar_name = 0x7f080053;
    public static final int directory_picker_actionbar_create = 0x7f080054;
    public static final int file_picker_file_label = 0x7f080055;
    public static final int file_picker_file_input = 0x7f080056;
    public static final int file_picker_button_save = 0x7f080057;
    public static final int file_picker_item_image = 0x7f080058;
    public static final int file_picker_item_text = 0x7f080059;
    /**
     * These six fields fill 0x7f08005e through 0x7f080063 exactly, one value each, but out of
     * order. root_layout takes 0x7f08005f and switchWidget, declared last, takes 0x7f08005e.
     */
    public static final int root_layout = 0x7f08005f;
    public static final int progressBar = 0x7f080063;
    public static final int message_textView = 0x7f080060;
    public static final int divider = 0x7f080061;
    public static final int button = 0x7f080062;
    public static final int switchWidget = 0x7f08005e;
    /**
     * The seven support_dialog_ fields rise by one per line, from the title at 0x7f080064 to close
     * at 0x7f08006a.
     */
    public static final int support_dialog_title = 0x7f080064;
    public static final int support_dialog_option_rate = 0x7f080065;
    public static final int support_dialog_option_facebook_like = 0x7f080066;
    public static final int support_dialog_option_join_gplus_community = 0x7f080067;
    public static final int support_dialog_option_share = 0x7f080068;
    public static final int support_dialog_option_support_developer = 0x7f080069;
    public static final int support_dialog_option_close = 0x7f08006a;

    /**
     * This showcase_button differs from LayoutIds.showcase_button, which holds 0x7f030024, so the
     * class name, not the field name, decides which number is read.
     */
    public static final int showcase_button = 0x7f080023;
    public static final int showcase_title_text = 0x7f080024;
    public static final int showcase_sub_text = 0x7f080025;

    public static final int directory_picker_menu_select = 0x7f08006e;
    public static final int directory_picker_menu_create = 0x7f08006f;
    public static final int file_picker_menu_toolbar = 0x7f080070;
}
