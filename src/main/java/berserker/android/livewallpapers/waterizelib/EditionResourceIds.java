package berserker.android.livewallpapers.waterizelib;

import berserker.android.livewallpapers.waterizelite.R;

/**
 * Preference screens of the two editions, taken from the generated R.
 */
public final class EditionResourceIds {
    public static final int options_lite = R.xml.edition_options_lite;
    public static final int options_full = R.xml.edition_options_full;
}
