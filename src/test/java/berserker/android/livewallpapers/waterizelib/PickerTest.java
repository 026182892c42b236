/*
 * Tests of the background picker activity. It is started for a result from the lite options
 * screen's first entry and lists 3 textures in lite or 19 in full. It returns the tapped row,
 * which the options screen stores as texture_type for Settings to read. Up closes it with
 * RESULT_CANCELED, and each row shows a small placeholder until its texture has loaded.
 */
package berserker.android.livewallpapers.waterizelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import berserker.render.Settings;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void setUp() {
        Device.startWallpaper();
    }

    @After
    public void tearDown() {
        IWaterizeWallpaperService.setLiteEdition(true);
    }

    @Test
    public void tappedTextureIsStoredByTheSettingsScreen() {
        IWaterizeWallpaperOptions options = OptionsTest.open(true);
        OptionsTest.click(options, options.getPreferenceScreen().getPreference(0));
        ShadowActivity.IntentForResult request = shadowOf(options).getNextStartedActivityForResult();
        // The request code is the constant the options screen uses to recognise the picker's
        // result.
        assertEquals(IWaterizeWallpaperOptions.pickerRequestCode, request.requestCode);

        IBackgroundPickerActivity picker = Robolectric.buildActivity(IBackgroundPickerActivity.class, request.intent).setup().get();
        ListView list = picker.getListView();
        assertEquals(3, list.getAdapter().getCount());
        // Tapping row 2 finishes the picker with RESULT_OK; the row ends up stored as texture "2".
        list.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result is handed back by hand, then the looper idles so the options screen has
        // stored it before the asserts.
        shadowOf(options).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", options.sharedPreferences.getString("texture_type", null));
        assertEquals(2, Settings.getTextureType());
    }

    @Test
    public void fullEditionListsNineteenTexturesAndUpClosesWithoutResult() {
        // The edition flag must be set before building; the picker also works without a launching
        // intent.
        IWaterizeWallpaperService.setLiteEdition(false);
        IBackgroundPickerActivity picker = Robolectric.buildActivity(IBackgroundPickerActivity.class).setup().get();
        assertEquals(19, picker.getListView().getAdapter().getCount());

        picker.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(picker, 0, android.R.id.home, 0, 0, ""));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void rowShowsLoadingThenTheTexture() throws InterruptedException {
        IBackgroundPickerActivity picker = Robolectric.buildActivity(IBackgroundPickerActivity.class).setup().get();
        BackgroundImageAdapter adapter = (BackgroundImageAdapter) picker.getListView().getAdapter();
        // Clears loaded images so row 1 starts from the placeholder rather than an image loaded
        // earlier.
        adapter.clearImages();
        ImageView image = (ImageView) adapter.getView(1, null, null).findViewById(ViewIds.background_image);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        // The placeholder is 48 pixels wide and shown FIT_CENTER.
        assertEquals(48, image.getDrawable().getIntrinsicWidth());

        // Polls up to 100 times every 20 ms for the loader to swap in the texture, which it shows
        // CENTER_CROP and 256 pixels wide.
        for (int i = 0; i < 100 && image.getScaleType() != ImageView.ScaleType.CENTER_CROP; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        assertEquals(256, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
