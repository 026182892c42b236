/*
 * Applies one successful activity result, which IWaterizeWallpaperOptions.onActivityResult posts
 * to its handler so it runs later on the UI thread. Image results (123 gallery, 124 file browser)
 * become a path passed to startImageLoad; a texture selection is written straight to texture_type.
 */
package berserker.android.livewallpapers.waterizelib;

import android.content.Intent;
import android.net.Uri;

import berserker.android.corelib.AppUtils;

/**
 * Applies picker results on the UI thread. Code 123 is a gallery URI, 124 a file-browser path and
 * pickerRequestCode a texture position.
 */
class ActivityResultTask implements Runnable {

    final IWaterizeWallpaperOptions options;
    private final int requestCode;
    private final Intent resultIntent;

    ActivityResultTask(IWaterizeWallpaperOptions options, int requestCode, Intent resultIntent) {
        this.options = options;
        this.requestCode = requestCode;
        this.resultIntent = resultIntent;
    }

    public void run() {
        switch (requestCode) {
            case 123:
                // customImagePreference is only created in the full edition, so image results are
                // dropped in the lite edition.
                if (options.customImagePreference != null) {
                    Uri uri = resultIntent.getData();
                    String path = AppUtils.getFilePathFromUri(options, uri);
                    options.startImageLoad(path);
                }
                break;
            case 124:
                if (options.customImagePreference != null) {
                    options.startImageLoad(resultIntent.getStringExtra("RESULT_PATH"));
                }
                break;
            case IWaterizeWallpaperOptions.pickerRequestCode: {
                // -1 means the picker sent no PARAM_SELECTION; otherwise position 4 is stored as
                // the string "4".
                int position = resultIntent.getIntExtra("PARAM_SELECTION", -1);
                if (position != -1) {
                    options.sharedPreferences.edit().putString("texture_type", String.valueOf(position)).commit();
                }
            }
            break;
        }
    }
}
