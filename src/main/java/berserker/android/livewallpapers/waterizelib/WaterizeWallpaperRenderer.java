/*
 * libGDX wallpaper listener that extends the shared Renderer with Android hooks. It watches the
 * "preferences" file from create until dispose, so any change there, including those written by
 * the options screen, triggers reloadSettings. Wallpaper offset changes and preview state are
 * passed straight to the base renderer; icon drops are ignored.
 */
package berserker.android.livewallpapers.waterizelib;

import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

import berserker.render.Renderer;
import berserker.render.TargetInfo;

public class WaterizeWallpaperRenderer extends berserker.render.Renderer
        implements SharedPreferences.OnSharedPreferenceChangeListener, AndroidWallpaperListener {

    /**
     * Non-null exactly while the listener is registered; dispose clears it so resume can register
     * again.
     */
    private SharedPreferences sharedPreferences = null;
    /**
     * Supplies the Context used to open the shared preferences file.
     */
    final IWaterizeWallpaperService service;

    public WaterizeWallpaperRenderer(IWaterizeWallpaperService service, TargetInfo deviceInfo) {
        super(deviceInfo);

        this.service = service;
        Log.d("waterize", "WaterizeRendererAndroid()");
    }

    /**
     * Both create and resume call this; the null check keeps the listener from being registered
     * twice. A failure is logged and leaves the field null, so the next resume tries again.
     */
    private void registerPreferenceListener() {

        if (sharedPreferences == null) {
            try {
                // Mode 0 is private mode; the name must match the one the options activity sets,
                // or changes made there would never arrive.
                sharedPreferences = service.getSharedPreferences("preferences", 0);
                sharedPreferences.registerOnSharedPreferenceChangeListener(this);

                Renderer.log("registerOnSharedPreferenceChangeListener");
            } catch (Exception e) {
                Renderer.log(e);
            }
        }
    }

    @Override
    public void create() {
        super.create();

        registerPreferenceListener();
    }

    @Override
    public void dispose() {
        // Clearing the field in finally means a failed unregister still lets a later resume
        // register afresh.
        super.dispose();

        if (sharedPreferences != null) {
            try {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
                Renderer.log("unregisterOnSharedPreferenceChangeListener");
            } catch (Exception e) {
                Renderer.log(e);
            } finally {
                sharedPreferences = null;
            }
        }
    }

    @Override
    public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
            float yOffsetStep, int xPixelOffset, int yPixelOffset) {

        // Passes all six offset values unchanged so the base renderer can pan with the home
        // screen.
        updateOffset(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
                yPixelOffset);
    }

    /**
     * An icon dropped on the home screen leaves the water as it is.
     */
    @Override
    public void iconDropped(int x, int y) {
    }

    /**
     * Every key triggers a full reload; the key is not inspected.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        reloadSettings();
    }

    @Override
    public void previewStateChange(boolean isPreview) {
        // Lets the base renderer know whether it is drawing in the wallpaper preview.
        setPreview(isPreview);
    }

    @Override
    public void resume() {
        super.resume();

        // Re-registers after a dispose, since dispose clears the listener and its field.
        registerPreferenceListener();
    }
}
