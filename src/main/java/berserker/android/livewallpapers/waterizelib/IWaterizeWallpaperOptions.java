/*
 * Settings screen for the wallpaper, built in onCreate from the edition's XML plus preferences
 * added in code. It stores values in the "preferences" file that the renderer also listens to.
 * Picker results come back through onActivityResult and are posted to handler as
 * ActivityResultTask. A custom image path starts an ImageLoadThread under a modal progress dialog;
 * that thread posts ImageLoadResultTask back to the same handler to save the result and dismiss
 * the dialog. Every preference change re-runs updatePreferenceStates so dependent options are
 * enabled only when they apply.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import berserker.android.corelib.AppUtils;
import berserker.android.corelib.MarketLinkPreference;
import berserker.android.corelib.SeekBarPreference;
import berserker.android.uilib.AboutLinks;
import berserker.render.Renderer;
import berserker.render.Settings;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

public abstract class IWaterizeWallpaperOptions extends SherlockPreferenceActivity
    implements SharedPreferences.OnSharedPreferenceChangeListener, WaterizeHost {

    /**
     * The request code BackgroundPickerPreference sends and ActivityResultTask handles.
     */
    static final int pickerRequestCode = 125;
    /**
     * Shared by both editions; onCreate places it at the screen root in lite and in the display
     * category in full.
     */
    private BackgroundPickerPreference texturePreference = null;

    /**
     * Stays null in the lite edition; ActivityResultTask uses that to ignore image results.
     */
    CustomImagePreference customImagePreference = null;
    /**
     * Set in onCreate; the result tasks write texture_type and the custom image size through it.
     */
    SharedPreferences sharedPreferences = null;
    /**
     * Holds only the most recently started loader; joinLoaderThread waits for it and clears it.
     */
    private Thread loaderThread = null;
    /**
     * Created on the thread that builds the activity, the main thread, so every task posted here
     * runs on the UI thread.
     */
    Handler handler = new Handler();

    /**
     * A key missing from the loaded XML is skipped silently rather than failing.
     */
    private void setPreferenceEnabled(PreferenceScreen preferenceScreen, String key, boolean isEnabled) {
        Preference pref = preferenceScreen.findPreference(key);
        if (pref != null) {
            pref.setEnabled(isEnabled);
        }
    }

    /**
     * The dialog cannot be cancelled by the user; ImageLoadResultTask dismisses it whether loading
     * succeeds or fails.
     */
    void startImageLoad(String path) {
        Renderer.log("loading: " + path);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(StringResourceIds.custom_image_dialog_title);
        progressDialog.setIcon(DrawableIds.icon);
        progressDialog.setMessage(getString(StringResourceIds.custom_image_dialog_message));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The activity serves as both the Context and the WaterizeHost for the device info the
        // loader uses.
        WallpaperDeviceInfo deviceInfo = new WallpaperDeviceInfo(this, this);
        loaderThread = new ImageLoadThread(this, path, deviceInfo, progressDialog);
        loaderThread.start();
    }

    /**
     * Blocks the calling thread until the loader ends; an interruption or other exception is
     * ignored, and the field is cleared either way.
     */
    private void joinLoaderThread() {
        if (loaderThread != null) {
            try {
                loaderThread.join();
            } catch (Exception e) {
            } finally {
                loaderThread = null;
            }
        }
    }

    /**
     * The lite edition returns at once and leaves every preference as its XML declares it. A null
     * screen also returns, since nothing can be found on it yet.
     */
    private void updatePreferenceStates() {
        if (IWaterizeWallpaperService.isLiteEdition()) {
            return;
        }

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen == null) {
            return;
        }

        // Particle type 0 disables every particle option. Dynamic shadows further need shadows on:
        // type 2 with shadows off enables all particle options except dynamic shadows.
        boolean isParticlesDisabled = Settings.getParticlesType() == 0;
        setPreferenceEnabled(preferenceScreen, "particles_speed", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_amount", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_dynamic_color", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_alpha", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_size", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_react_touch", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_react_rain", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_trails", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_shadows", !isParticlesDisabled);
        setPreferenceEnabled(preferenceScreen, "particles_dynamic_shadows", !isParticlesDisabled && Settings.isParticlesShadows());

        // Volume applies only when a sound type other than 0 is chosen, and the rain radius only
        // when the rain amount is non-zero.
        setPreferenceEnabled(preferenceScreen, "sound_volume", Settings.getSoundType() != 0);

        setPreferenceEnabled(preferenceScreen, "rain_radius", Settings.getRainAmount() != 0);
    }

    /**
     * Builds the about links. Market and web store links target the lite or full package to match
     * the running edition, and storeUrl comes from the subclass through WaterizeHost.
     */
    protected AboutLinks createAppInfo(boolean showWallpaper) {
        boolean isLite = IWaterizeWallpaperService.isLiteEdition();
        AboutLinks result = new AboutLinks(this, DrawableIds.icon, showWallpaper);
        
        result.marketUrl = isLite ?
            "market://details?id=berserker.android.livewallpapers.waterizelite" :
            "market://details?id=berserker.android.livewallpapers.waterize";
        
        result.socialPageUrl = "http://social.example/wallpaper-page";
        result.communityUrl = "https://community.example/communities/1";
        
        result.storeUrl = getStoreUrl();
        
        result.webStoreUrl = isLite ?
            "http://play.google.com/store/apps/details?id=berserker.android.livewallpapers.waterizelite" :
            "http://play.google.com/store/apps/details?id=berserker.android.livewallpapers.waterize";
        
        return result;
    }

    /**
     * Hook for subclasses; onCreate calls it before the preference file name is set and before the
     * XML is loaded.
     */
    protected void configurePreferences() {
        // do nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped. Successful ones are posted, so
        // ActivityResultTask runs only after this callback returns.
        if (resultCode == Activity.RESULT_OK) {
            handler.post(new ActivityResultTask(this, requestCode, data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringResourceIds.options_title);
        }

        // prepare shared preferences and attach listener
        configurePreferences();
        getPreferenceManager().setSharedPreferencesName("preferences");
        sharedPreferences = getPreferenceManager().getSharedPreferences();
        // The listener is registered before any preference exists, so updatePreferenceStates must
        // cope with a partly built screen.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        boolean isLiteEdition = IWaterizeWallpaperService.isLiteEdition();

        // load preference XML
        if (isLiteEdition) {
            addPreferencesFromResource(EditionResourceIds.options_lite);
        } else {
            addPreferencesFromResource(EditionResourceIds.options_full);
        }

        // setup second-level preferences
        texturePreference = new BackgroundPickerPreference(this);
        texturePreference.setKey("texture_type_picker");
        texturePreference.setTitle(StringResourceIds.preference_texture_type_title);
        texturePreference.setSummary(StringResourceIds.preference_texture_type_summary);
        texturePreference.setOrder(0);

        // general preferences
        Preference appPref = createAppInfo(false).createPreference();
        Preference marketPref = AppUtils.createMarketLinkPreference(this);

        // Lite places the texture picker, upgrade link and general links directly on the root
        // screen in that order.
        if (isLiteEdition) {
            // attach anything general to preference screen directly
            getPreferenceScreen().addPreference(texturePreference);

            // add the "upgrade to full version" preference
            Preference upgradePref = new MarketLinkPreference(this, "market://details?id=berserker.android.livewallpapers.waterize");
            // A link that stores no value, so clicking it leaves the preferences file unchanged.
            upgradePref.setPersistent(false);
            upgradePref.setTitle(StringResourceIds.preference_upgrade_version_title);
            upgradePref.setSummary(StringResourceIds.preference_upgrade_version_summary);
            getPreferenceScreen().addPreference(upgradePref);

            // attach links
            getPreferenceScreen().addPreference(appPref);
            getPreferenceScreen().addPreference(marketPref);
        } else {
            // display container
            PreferenceCategory pc = (PreferenceCategory) getPreferenceScreen().findPreference("preference_category_display");
            customImagePreference = new CustomImagePreference(this);
            customImagePreference.setTitle(StringResourceIds.preference_custom_image_title);
            customImagePreference.setSummary(StringResourceIds.preference_custom_image_summary);
            customImagePreference.setOrder(0);
            pc.addPreference(texturePreference);
            pc.addPreference(customImagePreference);

            // audio container
            pc = (PreferenceCategory) getPreferenceScreen().findPreference("preference_category_audio");
            // These seek bars are persistent under keys that updatePreferenceStates also toggles,
            // such as sound_volume, particles_alpha and particles_size.
            SeekBarPreference soundVolumePref = new SeekBarPreference(this, 100, 100);
            soundVolumePref.setTitle(StringResourceIds.preference_sound_volume_title);
            soundVolumePref.setSummary(StringResourceIds.preference_sound_volume_summary);
            soundVolumePref.setKey("sound_volume");
            soundVolumePref.setDefaultValue(100);
            soundVolumePref.setPersistent(true);
            pc.addPreference(soundVolumePref);

            // particles container
            pc = (PreferenceCategory) getPreferenceScreen().findPreference("preference_category_particles");
            SeekBarPreference particlesAlphaPref = new SeekBarPreference(this, 100, 90);
            particlesAlphaPref.setTitle(StringResourceIds.preference_particles_alpha_title);
            particlesAlphaPref.setSummary(StringResourceIds.preference_particles_alpha_summary);
            particlesAlphaPref.setKey("particles_alpha");
            particlesAlphaPref.setDefaultValue(90);
            particlesAlphaPref.setPersistent(true);
            pc.addPreference(particlesAlphaPref);

            SeekBarPreference particlesSizePref = new SeekBarPreference(this, 100, 50);
            particlesSizePref.setTitle(StringResourceIds.preference_particles_size_title);
            particlesSizePref.setSummary(StringResourceIds.preference_particles_size_summary);
            particlesSizePref.setKey("particles_size");
            particlesSizePref.setDefaultValue(50);
            particlesSizePref.setPersistent(true);
            pc.addPreference(particlesSizePref);

            // links container
            pc = (PreferenceCategory) getPreferenceScreen().findPreference("preference_category_links");
            pc.addPreference(appPref);
            pc.addPreference(marketPref);
        }

        // Runs once after every preference is attached; later runs come from
        // onSharedPreferenceChanged.
        updatePreferenceStates();
    }

    @Override
    protected void onDestroy() {
        // Waits for any loader before unregistering, so the thread's work ends while the activity
        // is still set up.
        joinLoaderThread();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onPause() {
        // Pausing blocks until a running image load ends; its result task is still posted to
        // handler and runs on the UI thread afterwards.
        joinLoaderThread();
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key, not just the controlling ones, re-evaluates all enabled states.
        updatePreferenceStates();
    }
}
