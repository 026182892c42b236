/*
 * Loads the image at path off the UI thread through Settings.loadFromPath. It then posts an
 * ImageLoadResultTask to the options handler with either the result or an error message, so the
 * result is always handled on the UI thread.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.ProgressDialog;

import berserker.render.LoadedImage;
import berserker.render.Settings;
import berserker.util.StringUtils;

class ImageLoadThread extends Thread {

    final IWaterizeWallpaperOptions options;
    private final String path;
    private final WallpaperDeviceInfo deviceInfo;
    private final ProgressDialog dialog;

    ImageLoadThread(IWaterizeWallpaperOptions options, String path, WallpaperDeviceInfo deviceInfo, ProgressDialog dialog) {
        this.options = options;
        this.path = path;
        this.deviceInfo = deviceInfo;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String errorMessage = null;
        LoadedImage texture = null;

        try {
            texture = Settings.loadFromPath(path, deviceInfo);
        } catch (Exception e) {
            // Only the message is kept; the task decides success by whether texture is non-null.
            errorMessage = e.getMessage();
        }

        // A null or empty message becomes "unknown error"; for instance, a load that returns null
        // without throwing is reported with that text.
        final String errorMessageFinal = StringUtils.isNullOrEmpty(errorMessage) ? "unknown error" : errorMessage;

        options.handler.post(new ImageLoadResultTask(this, texture, errorMessageFinal, dialog));
    }
}
