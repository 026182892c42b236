/*
 * Live wallpaper service that hands libGDX a WaterizeWallpaperRenderer with device info backed by
 * this service. The static edition flag chooses the texture count, preference XML and links in the
 * other activities of the process.
 */
package berserker.android.livewallpapers.waterizelib;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public abstract class IWaterizeWallpaperService extends AndroidLiveWallpaperService
        implements WaterizeHost {

    /**
     * Reads as lite until setLiteEdition is called; the value is shared by everything in the
     * process.
     */
    private static boolean liteEdition = true;

    public static void setLiteEdition(boolean isLite) {
        liteEdition = isLite;
    }

    public static boolean isLiteEdition() {
        return liteEdition;
    }

    /**
     * Public so a subclass can supply a different renderer; onCreateApplication always initializes
     * with whatever this returns.
     */
    public ApplicationListener createRenderer() {
        return new WaterizeWallpaperRenderer(this, new WallpaperDeviceInfo(this, this));
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Without this flag the wallpaper engine would not pass touch events to the renderer.
        cfg.getTouchEventsForLiveWallpaper = true;

        initialize(createRenderer(), cfg);
    }
}
