package berserker.android.livewallpapers.waterizelib;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the host's picker class. Its request code routes the result to the texture case of
 * ActivityResultTask.
 */
public class BackgroundPickerPreference extends Preference {

    final IWaterizeWallpaperOptions options;

    public BackgroundPickerPreference(IWaterizeWallpaperOptions options) {
        super(options);
        this.options = options;
    }

    @Override
    protected void onClick() {
        super.onClick();

        Intent intent = new Intent(options, options.getPickerClass());

        options.startActivityForResult(intent, IWaterizeWallpaperOptions.pickerRequestCode);
    }
}
