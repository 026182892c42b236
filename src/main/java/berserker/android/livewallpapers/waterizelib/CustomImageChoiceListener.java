/*
 * Routes the choice from the custom image dialog. Index 0 opens the gallery and 1 the file
 * browser, matching the order in which CustomImagePreference adds its labels; any other index does
 * nothing.
 */
package berserker.android.livewallpapers.waterizelib;

import android.content.DialogInterface;

class CustomImageChoiceListener implements DialogInterface.OnClickListener {

    final CustomImagePreference preference;

    CustomImageChoiceListener(CustomImagePreference preference) {
        this.preference = preference;
    }

    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                preference.openPicker(true);
                break;
            case 1:
                preference.openPicker(false);
                break;
        }
    }
}
