/*
 * Gives shared code fixed names for the lite app's string ids. Each field holds the R.string id of
 * the same name, so the shared screens can pass these ids straight to setTitle and setSummary, as
 * AppUtils and AboutLinks do, without referring to the app's own R class.
 */
package berserker.android.livewallpapers.waterizelib;

import berserker.android.livewallpapers.waterizelite.R;

/**
 * String resource ids, taken from the generated R.
 */
public final class StringResourceIds {
    public static final int options_title = R.string.options_title;
    public static final int background_picker_activity_title = R.string.background_picker_activity_title;
    public static final int error_invalid_image = R.string.error_invalid_image;

    /**
     * Title and summary ids come in pairs that share a prefix, one pair per options entry.
     */
    public static final int preference_texture_type_title = R.string.preference_texture_type_title;
    public static final int preference_texture_type_summary = R.string.preference_texture_type_summary;
    public static final int preference_upgrade_version_title = R.string.preference_upgrade_version_title;
    public static final int preference_upgrade_version_summary = R.string.preference_upgrade_version_summary;
    public static final int preference_custom_image_title = R.string.preference_custom_image_title;
    public static final int preference_custom_image_summary = R.string.preference_custom_image_summary;
    public static final int preference_sound_volume_title = R.string.preference_sound_volume_title;
    public static final int preference_sound_volume_summary = R.string.preference_sound_volume_summary;
    public static final int preference_particles_alpha_title = R.string.preference_particles_alpha_title;
    public static final int preference_particles_alpha_summary = R.string.preference_particles_alpha_summary;
    public static final int preference_particles_size_title = R.string.preference_particles_size_title;
    public static final int preference_particles_size_summary = R.string.preference_particles_size_summary;

    /**
     * Labels for the two ways of choosing a custom background, and the texts of the custom image
     * dialog.
     */
    public static final int options_image_picker_open_gallery = R.string.options_image_picker_open_gallery;
    public static final int options_image_picker_browse_files = R.string.options_image_picker_browse_files;
    public static final int custom_image_dialog_title = R.string.custom_image_dialog_title;
    public static final int custom_image_dialog_message = R.string.custom_image_dialog_message;
    public static final int custom_image_load_error = R.string.custom_image_load_error;

    /**
     * The more_apps pair titles the store link entry built by AppUtils.createMarketLinkPreference;
     * the about pair titles the entry built by AboutLinks.createPreference.
     */
    public static final int more_apps_title = R.string.more_apps_title;
    public static final int more_apps_summary = R.string.more_apps_summary;
    public static final int about_title = R.string.about_title;
    public static final int about_summary = R.string.about_summary;
}
