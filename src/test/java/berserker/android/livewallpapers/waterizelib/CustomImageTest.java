/*
 * Robolectric tests of the custom-image flow on the full-edition options screen. Clicking the
 * preference opens a chooser dialog, and the chosen item starts an activity for a result. That
 * result is fed back, and a progress dialog stays up until the image has been loaded and sized
 * into Settings. setUp asks for a 720x1280 wallpaper and copies a bundled JPEG into external
 * storage as photo.jpg, which every test uses as its source. choose must come before finishLoad,
 * because finishLoad answers the request that choose returns; tearDown turns the lite flag back on
 * for later tests.
 */
package berserker.android.livewallpapers.waterizelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import berserker.android.corelib.AppUtils;
import berserker.android.uilib.FilePicker;
import berserker.render.Settings;

import com.badlogic.gdx.graphics.Pixmap;
import com.sun.net.httpserver.HttpServer;

import host.Device;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomImageTest {
    /**
     * Full-edition options activity, built fresh in each setUp.
     */
    private IWaterizeWallpaperOptions options;
    /**
     * Copy of the bundled texture in external storage, listed by the file browser and read by the
     * loaders.
     */
    private File jpeg;

    @Before
    public void setUp() throws Exception {
        Device.startWallpaper();
        // External storage is reported as mounted so the copy below and the file browser can use
        // the external storage path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        options = OptionsTest.open(false);
        // 720x1280 is the size the loaded image is fitted to; the expected 576 values in the tests
        // follow from it.
        WallpaperManager.getInstance(options).suggestDesiredDimensions(720, 1280);
        jpeg = new File(AppUtils.getExternalStoragePath(), "photo.jpg");
        Files.copy(options.getAssets().open("data/textures/3.jpg"), jpeg.toPath());
    }

    @After
    public void tearDown() {
        IWaterizeWallpaperService.setLiteEdition(true);
    }

    /** Clicks the custom image entry and the dialog's item: 0 gallery, 1 file browser. */
    private ShadowActivity.IntentForResult choose(int item) {
        OptionsTest.click(options, options.customImagePreference);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        return shadowOf(options).getNextStartedActivityForResult();
    }

    /**
     * Delivers RESULT_OK with the given intent, then idles the main looper so the load starts and
     * shows its progress dialog. It then polls up to 250 times every 20 ms, about five seconds,
     * letting background work post back. The test fails if the dialog is still showing after that.
     */
    private void finishLoad(ShadowActivity.IntentForResult request, Intent result) throws InterruptedException {
        shadowOf(options).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 250 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!progress.isShowing());
    }

    /**
     * Texture type -1 marks a custom image; width and height are the stored display size, not the
     * size of the PNG file.
     */
    private void assertStored(int width, int height) {
        assertEquals(-1, Settings.getTextureType());
        assertEquals(width, Settings.getCustomImageWidth());
        assertEquals(height, Settings.getCustomImageHeight());
    }

    @Test
    public void browsedJpegBecomesAPowerOfTwoCustomTexture() throws Exception {
        // Item 1 is the file browser, whose request code is 124.
        ShadowActivity.IntentForResult request = choose(1);
        assertEquals(124, request.requestCode);
        FilePicker picker = Robolectric.buildActivity(FilePicker.class, request.intent).setup().get();
        ListView list = picker.getListView();
        int row = 0;
        // Scans the browser rows until the copied JPEG is found, so the click below picks that
        // file.
        while (!jpeg.equals(list.getAdapter().getItem(row))) {
            row++;
        }
        list.performItemClick(null, row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's own result intent is passed back, as the system would pass it.
        finishLoad(request, shadowOf(picker).getResultIntent());
        // 720x1280 snaps to 576x1024; the square image takes the width, in a 1024x1024 PNG
        assertStored(576, 576);
        // Reads the PNG back from the path Settings derives from the device info; square image,
        // power-of-two size.
        Pixmap png = new Pixmap(Settings.getCustomImageFile(new WallpaperDeviceInfo(options, options)));
        assertEquals(1024, png.getWidth());
        assertEquals(1024, png.getHeight());
    }

    @Test
    public void filePickerOpensFoldersAndGoesBackUp() {
        // The folder is made before the browser opens so it shows up in the listing.
        File folder = new File(AppUtils.getExternalStoragePath(), "pictures");
        folder.mkdir();
        FilePicker picker = Robolectric.buildActivity(FilePicker.class, choose(1).intent).setup().get();
        ListView list = picker.getListView();
        // Row order asserted here: an entry for the parent of the storage directory, then the
        // folder, then the photo.
        assertEquals(folder.getParentFile().getParentFile(), list.getAdapter().getItem(0));
        assertEquals(folder, list.getAdapter().getItem(1));
        assertEquals(jpeg, list.getAdapter().getItem(2));

        // Opening the empty folder leaves only its up row; clicking that row returns to the
        // storage directory, and the picker stays open because no file was chosen.
        list.performItemClick(null, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(folder, list.getAdapter().getItem(1));
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void fileThatIsNoImageEndsInTheErrorToast() throws Exception {
        File text = new File(AppUtils.getExternalStoragePath(), "notes.txt");
        Files.write(text.toPath(), "no image".getBytes());
        // Skips the browser and hands the RESULT_PATH extra straight to the options screen.
        finishLoad(choose(1), new Intent().putExtra("RESULT_PATH", text.getPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The image could not be loaded: "));
        // A failed load leaves texture_type unset.
        assertNull(options.sharedPreferences.getString("texture_type", null));
    }

    @Test
    public void galleryResultIsReadFromItsUri() throws Exception {
        ShadowActivity.IntentForResult request = choose(0);
        // Item 0 is the gallery: request code 123, aimed at the MediaStore external images URI.
        assertEquals(123, request.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        // The gallery answers with a file URI in the intent data rather than a RESULT_PATH extra.
        finishLoad(request, new Intent().setData(Uri.fromFile(jpeg)));
        assertStored(576, 576);
    }

    @Test
    public void imageOnAnHttpUrlIsDownloaded() throws Exception {
        final byte[] body = Files.readAllBytes(jpeg.toPath());
        // Port 0 lets the system pick a free port; the server answers /photo.jpg with the JPEG's
        // bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.jpg", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.jpg";
            // An http URL in RESULT_PATH is downloaded and sized the same as the local file.
            finishLoad(choose(1), new Intent().putExtra("RESULT_PATH", url));
            assertStored(576, 576);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
