/*
 * Shows a two-item dialog offering the gallery or a file browser as the source of a custom
 * background image. It then starts the chosen activity for a result on the hosting activity. Codes
 * 123 and 124 are what ActivityResultTask switches on to turn the result into a path.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.provider.MediaStore;

import berserker.android.corelib.AppUtils;
import berserker.android.uilib.FilePicker;

import java.util.ArrayList;

public class CustomImagePreference extends Preference {

    final Activity options;

    public CustomImagePreference(Activity options) {
        super(options);
        this.options = options;
    }

    /**
     * Any exception from starting the activity, such as ActivityNotFoundException when nothing
     * handles the pick intent, is shown as a toast instead of propagating.
     */
    final void openPicker(boolean fromGallery) {
        try {
            if (fromGallery) {
                options.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 123);
            } else {
                Intent intent = new Intent(options, FilePicker.class);
                // Browsing starts at external storage when it is ready and falls back to the
                // filesystem root otherwise.
                intent.putExtra("START_PATH", AppUtils.isExternalStorageReady() ? AppUtils.getExternalStoragePath() : "/");
                intent.putExtra("SELECTION_MODE", 0);
                options.startActivityForResult(intent, 124);
            }
        } catch (Exception e) {
            AppUtils.showToast(options, e.getMessage());
        }
    }

    @Override
    protected void onClick() {
        super.onClick();

        // Labels are added in the order CustomImageChoiceListener expects: gallery at index 0,
        // file browser at 1.
        ArrayList<String> options_list = new ArrayList<String>();
        options_list.add(options.getResources().getString(StringResourceIds.options_image_picker_open_gallery));
        options_list.add(options.getResources().getString(StringResourceIds.options_image_picker_browse_files));
        AlertDialog.Builder builder = new AlertDialog.Builder(options);
        AlertDialog alert = builder.setItems(options_list.toArray(new String[options_list.size()]),
                new CustomImageChoiceListener(this)).create();
        alert.show();
    }
}
