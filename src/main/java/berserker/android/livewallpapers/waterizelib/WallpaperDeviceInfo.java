/*
 * Answers the renderer's device questions from Android services: whether sound should play, the
 * image size to load, the app data path, the error text for a bad image and a tilt sensor. Each
 * lookup that can fail returns a fixed fallback instead of throwing. The image width falls back to
 * getDoubledWidth and the height to getScreenHeight.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.WallpaperManager;
import android.content.Context;
import android.media.AudioManager;

import berserker.android.corelib.AppUtils;
import berserker.android.sensor.TiltSensor;
import berserker.gdx.Actor;
import berserker.gdx.Speed;
import berserker.render.Renderer;
import berserker.render.TargetInfo;

public class WallpaperDeviceInfo extends TargetInfo {

    private Context context;
    /**
     * Supplies the package used for the app data path.
     */
    private WaterizeHost host;

    public WallpaperDeviceInfo(Context context, WaterizeHost host) {
        super();

        this.context = context;
        this.host = host;
    }

    /**
     * Silent and vibrate ringer modes mean no sound. Normal mode, or a missing audio manager,
     * means sound is on. An exception leaves the result false.
     */
    @Override
    public boolean isSoundEnabled() {
        boolean result = false;

        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                    case AudioManager.RINGER_MODE_VIBRATE:
                        return false;
                }
            }
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public String getAppDataPath() {
        return AppUtils.getAppDataPath(host.getPackage());
    }

    /**
     * Uses the wallpaper manager's desired minimum width. A value of 0 or less, or an exception,
     * falls back to getDoubledWidth.
     */
    @Override
    public int getImageWidth() {
        int result = 0;

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (wallpaperManager != null) {
                result = wallpaperManager.getDesiredMinimumWidth();
                if (result > 0) {
                    return result;
                }
            }
        } catch (Exception e) {
        }

        result = getDoubledWidth();

        return result;
    }

    /**
     * Same pattern as the width: a positive desired minimum height is used; otherwise
     * getScreenHeight is returned.
     */
    @Override
    public int getImageHeight() {
        int result = 0;

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (wallpaperManager != null) {
                result = wallpaperManager.getDesiredMinimumHeight();
                if (result > 0) {
                    return result;
                }
            }
        } catch (Exception e) {
        }

        result = getScreenHeight();

        return result;
    }

    @Override
    public String getInvalidImageMessage() {
        return context.getString(StringResourceIds.error_invalid_image);
    }

    /**
     * Returns null when the sensor cannot be created, after logging the exception, so callers must
     * handle a missing sensor.
     */
    @Override
    public Actor getTiltSensor() {
        TiltSensor result = null;

        try {
            result = new TiltSensor(context, Speed.slow);
        } catch (Exception e) {
            Renderer.log(e);
        }

        return result;
    }
}
