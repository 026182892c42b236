/*
 * Tests of the options activity in both editions: which entries each edition shows, and how
 * dependent entries are enabled from shared preferences. Also covered are the upgrade and about
 * actions that start store and share intents, a slider whose value Settings reads, and Up closing
 * the screen. The static open and click helpers are also used by CustomImageTest and PickerTest.
 * open sets the edition flag before the activity is built, so the screen reflects that flag. click
 * idles the main looper after clicking so dialogs and other posted work have run before the caller
 * asserts.
 */
package berserker.android.livewallpapers.waterizelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.SeekBar;

import berserker.android.corelib.SeekBarPreference;
import berserker.android.livewallpapers.waterizelite.WaterizeWallpaperOptions;
import berserker.render.Settings;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Before
    public void setUp() {
        Device.startWallpaper();
    }

    @After
    public void tearDown() {
        IWaterizeWallpaperService.setLiteEdition(true);
    }

    /**
     * The flag must be set before building, since the screen is set up during build; each test
     * class's tearDown turns lite back on.
     */
    static IWaterizeWallpaperOptions open(boolean lite) {
        IWaterizeWallpaperService.setLiteEdition(lite);
        return Robolectric.buildActivity(WaterizeWallpaperOptions.class).setup().get();
    }

    static void click(IWaterizeWallpaperOptions options, Preference preference) {
        // performClick takes the screen the preference belongs to.
        preference.performClick(options.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liteScreenShowsTexturePickerUpgradeAboutAndMoreApps() {
        PreferenceScreen screen = open(true).getPreferenceScreen();
        // The lite screen has exactly four top-level entries.
        assertEquals(4, screen.getPreferenceCount());
        String titles = "";
        // Titles are joined with a trailing bar so one comparison checks both order and content.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            titles += screen.getPreference(i).getTitle() + "|";
        }
        assertEquals("Background|Upgrade to the full version|About|More apps|", titles);
        assertTrue(screen.getPreference(0) instanceof BackgroundPickerPreference);
    }

    @Test
    public void fullScreenHasItsCategoriesAndSliders() {
        PreferenceScreen screen = open(false).getPreferenceScreen();
        for (String key : new String[] {"display", "audio", "particles", "links"}) {
            assertTrue(screen.findPreference("preference_category_" + key) instanceof PreferenceCategory);
        }
        for (String key : new String[] {"sound_volume", "particles_alpha", "particles_size", "ripples_damping"}) {
            assertTrue(key, screen.findPreference(key) instanceof SeekBarPreference);
        }
        assertTrue(screen.findPreference("texture_type_picker") instanceof BackgroundPickerPreference);
        // The links category holds two entries.
        assertEquals(2, ((PreferenceCategory) screen.findPreference("preference_category_links")).getPreferenceCount());
    }

    @Test
    public void dependentEntriesAreGreyedOut() {
        IWaterizeWallpaperOptions options = open(false);
        PreferenceScreen screen = options.getPreferenceScreen();
        // With default preferences these three entries start disabled.
        assertFalse(screen.findPreference("particles_speed").isEnabled());
        assertFalse(screen.findPreference("rain_radius").isEnabled());
        assertFalse(screen.findPreference("sound_volume").isEnabled());

        // The asserts follow the commit directly, so the screen must update dependent entries as
        // soon as the values change: particles type 3 enables speed, rain amount 2 enables radius,
        // and turning shadows off disables dynamic shadows.
        options.sharedPreferences.edit().putString("particles_type", "3").putString("rain_amount", "2")
                .putBoolean("particles_shadows", false).commit();
        assertTrue(screen.findPreference("particles_speed").isEnabled());
        assertTrue(screen.findPreference("rain_radius").isEnabled());
        assertFalse(screen.findPreference("particles_dynamic_shadows").isEnabled());

        // Particles type 0 disables trails.
        options.sharedPreferences.edit().putString("particles_type", "0").commit();
        assertFalse(screen.findPreference("particles_trails").isEnabled());
    }

    @Test
    public void upgradeEntryOpensTheFullEditionInTheStore() {
        IWaterizeWallpaperOptions options = open(true);
        // Index 1 on the lite screen is the upgrade entry, per the title check above.
        click(options, options.getPreferenceScreen().getPreference(1));
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Upgrade points at the full edition's package, while the about dialog's rate link below
        // points at the lite package.
        assertEquals("market://details?id=berserker.android.livewallpapers.waterize", intent.getDataString());
    }

    @Test
    public void aboutDialogOpensItsLinks() {
        IWaterizeWallpaperOptions options = open(true);
        Preference about = options.getPreferenceScreen().getPreference(2);
        click(options, about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rate button dismisses the dialog before starting the store intent.
        dialog.findViewById(ViewIds.support_dialog_option_rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=berserker.android.livewallpapers.waterizelite",
                shadowOf(options).getNextStartedActivity().getDataString());

        // A second click opens a new about dialog, since the first was dismissed; share starts an
        // intent that wraps another in EXTRA_INTENT, whose text is the web store link.
        click(options, about);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.support_dialog_option_share).performClick();
        Intent share = shadowOf(options).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=berserker.android.livewallpapers.waterizelite",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sliderStoresAnIntThatSettingsReads() {
        IWaterizeWallpaperOptions options = open(false);
        // Set before the click, since the volume slider starts disabled with default preferences.
        options.sharedPreferences.edit().putString("sound_type", "1").commit();
        click(options, options.getPreferenceScreen().findPreference("sound_volume"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is the SeekBar itself.
        SeekBar seekBar = (SeekBar) shadowOf(dialog).getView();
        seekBar.setProgress(40);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the positive-button handling has stored the value before Settings reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, Settings.getSoundVolume());
    }

    @Test
    public void upClosesTheScreen() {
        IWaterizeWallpaperOptions options = open(true);
        // A menu item with android.R.id.home stands for a tap on the Up button.
        options.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(options, 0, android.R.id.home, 0, 0, ""));
        assertTrue(options.isFinishing());
    }
}
