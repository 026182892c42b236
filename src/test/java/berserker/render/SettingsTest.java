/*
 * Tests of Settings and RenderUtils with the libGDX application that the Device harness starts.
 * They cover defaults and the fallback for bad values, the texture path chosen by screen height
 * and the assumed maximum texture size. They also cover how a custom image is sized into a
 * power-of-two PNG. store writes any value as its string form; setScreen overwrites the
 * Gdx.graphics size. target builds a TargetInfo of a given size whose data path is a fresh
 * temporary folder, so written images stay apart between tests.
 */
package berserker.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import berserker.gdx.Actor;
import berserker.gdx.RenderUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import host.Device;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings and RenderUtils as the running wallpaper's libGDX application serves them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private String folder;

	@Before
	public void setUp() throws Exception {
		Device.startWallpaper();
		// A new temporary folder for each test receives the custom image file.
		folder = Files.createTempDirectory("target").toString();
	}

	private static SharedPreferences.Editor edit() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
	}

	private static void store(String key, Object value) {
		edit().putString(key, String.valueOf(value)).commit();
	}

	private static void setScreen(int width, int height) {
		// Written by reflection so Settings and RenderUtils see the chosen screen size.
		ReflectionHelpers.setField(Gdx.graphics, "width", width);
		ReflectionHelpers.setField(Gdx.graphics, "height", height);
	}

	private TargetInfo target(final int width, final int height) {
		return new TargetInfo() {
			public boolean isSoundEnabled() {
				return true;
			}

			public String getAppDataPath() {
				return folder;
			}

			public int getImageWidth() {
				return width;
			}

			public int getImageHeight() {
				return height;
			}

			public String getInvalidImageMessage() {
				return "test";
			}

			public Actor getTiltSensor() {
				return null;
			}
		};
	}

	@Test
	public void defaultsAndBadValues() {
		assertEquals(50, Settings.getGridSize());
		assertEquals(0, Settings.getTextureType());
		assertTrue(Settings.isParticlesShadows());
		assertEquals(1f, Settings.getSoundVolumeFactor(), 0f);
		assertEquals(0.67f, Settings.getRipplesDampingFactor(), 1e-6f);
		assertNull(Settings.getParticlesAtlasName());
		// An unparsable grid size falls back to the default 50.
		store("grid_size", "fine");
		assertEquals(50, Settings.getGridSize());
		// Type 4 maps to type4.atlas, while type 6 gives no atlas.
		store("particles_type", 4);
		assertEquals("type4.atlas", Settings.getParticlesAtlasName());
		store("particles_type", 6);
		assertNull(Settings.getParticlesAtlasName());
	}

	@Test
	public void texturesAreHighResolutionFrom800Pixels() {
		// The high-resolution file is used once the height reaches 800; 799 still gets the normal
		// one.
		setScreen(480, 799);
		assertEquals("data/textures/7.jpg", Settings.getTexturePath(7));
		setScreen(480, 800);
		assertEquals("data/textures/7_hires.jpg", Settings.getTexturePath(7));
	}

	@Test
	public void maxTextureSizeIsAssumedFromTheScreen() {
		// The long side is 1920 in both cases, so the result follows the other side: 1080 gives
		// 1024 and 1920 gives 2048.
		setScreen(1920, 1080);
		assertEquals(1024, RenderUtils.getMaxTextureSize());
		setScreen(1920, 1920);
		assertEquals(2048, RenderUtils.getMaxTextureSize());
	}

	@Test
	public void portraitTargetSnapsToHalfThePowerOfTwoAndFixesTheWidth() {
		// Fitted to 720x1280, which snaps to 576x1024, the 1000x500 image fixes the width at 576
		// and keeps 2:1 for a height of 288. The PNG is the next power of two, 1024x512, with the
		// image at the top left and the rest transparent.
		Pixmap image = new Pixmap(1000, 500, Pixmap.Format.RGBA8888);
		image.setColor(0x336699ff);
		image.fill();
		LoadedImage loaded = Settings.loadFromPixmap(image, target(720, 1280));
		assertEquals(576, loaded.width);
		assertEquals(288, loaded.height);

		Pixmap png = new Pixmap(loaded.file);
		assertEquals(1024, png.getWidth());
		assertEquals(512, png.getHeight());
		assertEquals(0x336699ff, png.getPixel(0, 0));
		assertEquals(0x336699ff, png.getPixel(575, 287));
		assertEquals(0, png.getPixel(576, 0));
		assertEquals(0, png.getPixel(0, 288));
	}

	@Test
	public void landscapeTargetFixesTheHeight() {
		// The landscape 1280x720 target snaps to 1024x576, so the height is fixed at 576 and a 1:2
		// image is 288 wide in a 512-wide PNG.
		LoadedImage loaded = Settings.loadFromPixmap(new Pixmap(500, 1000, Pixmap.Format.RGB888), target(1280, 720));
		assertEquals(288, loaded.width);
		assertEquals(576, loaded.height);
		assertEquals(512, new Pixmap(loaded.file).getWidth());
	}

	@Test
	public void highResolutionImageIsClampedToTheMaxTextureSize() {
		// With high resolution on, the 4000x2000 target is capped to the maximum texture size:
		// 1024 wide, and 512 high to keep 2:1.
		edit().putBoolean("custom_image_hires", true).commit();
		LoadedImage loaded = Settings.loadFromPixmap(new Pixmap(1000, 500, Pixmap.Format.RGB888), target(4000, 2000));
		assertEquals(1024, loaded.width);
		assertEquals(512, loaded.height);
	}

	@Test
	public void nothingIsLoadedWithoutAnImageOrATarget() throws Exception {
		// A null image, a null target or an empty path each return null and write no file.
		assertNull(Settings.loadFromPixmap(null, target(720, 1280)));
		assertNull(Settings.loadFromPixmap(new Pixmap(1, 1, Pixmap.Format.RGB888), null));
		assertNull(Settings.loadFromPath("", target(720, 1280)));
		assertFalse(new FileHandle(folder + "/custom_image").exists());
	}
}
