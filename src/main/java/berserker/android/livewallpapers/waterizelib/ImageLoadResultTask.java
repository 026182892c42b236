/*
 * Runs on the UI thread after ImageLoadThread finishes. It records a loaded custom image in the
 * preferences or toasts the load error, then dismisses the progress dialog.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import berserker.android.corelib.AppUtils;
import berserker.render.LoadedImage;

class ImageLoadResultTask implements Runnable {

    final ImageLoadThread loadThread;
    private final LoadedImage loadedTexture;
    private final String errorMessage;
    private final ProgressDialog dialog;

    ImageLoadResultTask(ImageLoadThread loadThread, LoadedImage texture, String errorMessage, ProgressDialog dialog) {
        this.loadThread = loadThread;
        this.loadedTexture = texture;
        this.errorMessage = errorMessage;
        this.dialog = dialog;
    }

    public void run() {
        // A null texture means the load failed or returned nothing; errorMessage then holds the
        // text for the toast.
        if (loadedTexture != null) {
            try {
                // reset to first texture
                loadThread.options.sharedPreferences.edit()
                    .putString("texture_type", String.valueOf(0))
                    .commit();

                // store texture information
                SharedPreferences.Editor editor = loadThread.options.sharedPreferences.edit();
                // -1 marks the custom image as the texture; its width and height are stored as
                // strings like the other preference values.
                editor.putString("texture_type", String.valueOf(-1));
                editor.putString("custom_image_width", String.valueOf(loadedTexture.width));
                editor.putString("custom_image_height", String.valueOf(loadedTexture.height));
                editor.commit();
            } catch (Exception e) {
                // A failing commit is reported as a toast; the dialog is still dismissed below.
                AppUtils.showToast(loadThread.options, e.getMessage());
            }
        } else {
            AppUtils.showToast(loadThread.options, loadThread.options.getString(StringResourceIds.custom_image_load_error, errorMessage));
        }

        // Runs on both paths, so the non-cancellable dialog never stays on screen.
        dialog.dismiss();
    }
}
