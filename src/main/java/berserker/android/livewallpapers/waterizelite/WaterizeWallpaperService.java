/*
 * Supplies the lite edition's details to the shared wallpaper service: its package, the store
 * search link from AppUtils, and the shared background picker activity.
 */
package berserker.android.livewallpapers.waterizelite;

import berserker.android.corelib.AppUtils;
import berserker.android.livewallpapers.waterizelib.IBackgroundPickerActivity;
import berserker.android.livewallpapers.waterizelib.IWaterizeWallpaperService;

/**
 * The wallpaper service that Android starts (see AndroidManifest.xml).
 */
public class WaterizeWallpaperService extends IWaterizeWallpaperService {

    /**
     * Taken from the runtime class, so this names this subclass's package.
     */
    public Package getPackage() {
        return getClass().getPackage();
    }

    public String getStoreUrl() {
        return AppUtils.MORE_APPS_URL;
    }

    public Class getPickerClass() {
        return IBackgroundPickerActivity.class;
    }
}
