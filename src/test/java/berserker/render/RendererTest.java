/*
 * Robolectric tests of the wallpaper renderer started through the Device harness. They check that
 * the texture is chosen from shared preferences and reloaded when they change, and that the
 * background scrolls with the home screen. They also check that touches raise ripples that die
 * down, that a missing custom image falls back, and that particles and music follow settings and
 * ringer mode. Preferences are written before start, which creates the renderer, sizes it to
 * 480x800 and renders three frames. Later changes take effect on the next render, so each test
 * changes something, renders, then asserts.
 */
package berserker.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import berserker.android.livewallpapers.waterizelib.WaterizeWallpaperRenderer;

import com.badlogic.gdx.Gdx;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		// The file the tests write before start and between frames.
		preferences = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	private Renderer start() {
		Renderer renderer = Device.startWallpaper();
		renderer.create();
		renderer.resize(480, 800);
		for (int i = 0; i < 3; i++) {
			renderer.render();
		}
		return renderer;
	}

	@Test
	public void wallpaperRendersChosenTextureAndReloadsOnPreferenceChange() {
		preferences.edit().putString("texture_type", "1").commit();
		Renderer renderer = start();
		assertTrue(renderer instanceof WaterizeWallpaperRenderer);
		assertEquals("data/textures/1.jpg", renderer.backgroundFile.path());

		preferences.edit().putString("texture_type", "2").commit();
		// The change is only picked up on the next frame.
		renderer.render();
		assertEquals("data/textures/2.jpg", renderer.backgroundFile.path());
	}

	@Test
	public void backgroundScrollsWithTheHomeScreenExceptInPreview() {
		Renderer renderer = start();
		WaterizeWallpaperRenderer wallpaper = (WaterizeWallpaperRenderer) renderer;
		// a square texture on a 480x800 screen shows 0.6 of its width
		wallpaper.offsetChange(1f, 0f, 0.25f, 0f, -480, 0);
		renderer.render();
		// At offset 1 the texture coordinate in vertices[2] is 0.4, the full scroll range left by
		// the 0.6 on view; at offset 0 it is 0.
		assertEquals(0.4f, renderer.vertices[2], 1e-5f);
		wallpaper.offsetChange(0f, 0f, 0.25f, 0f, 0, 0);
		renderer.render();
		assertEquals(0f, renderer.vertices[2], 1e-5f);
		// In preview the texture ignores the offset and sits in the middle, at half of 0.4.
		wallpaper.previewStateChange(true);
		renderer.render();
		assertEquals(0.2f, renderer.vertices[2], 1e-5f);
	}

	@Test
	public void touchDisturbsTheWaterWhichCalmsDown() {
		Renderer renderer = start();
		long now = SystemClock.uptimeMillis();
		// Touch down at the screen centre, with a frame rendered before the touch is released.
		Device.engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
		renderer.render();
		Device.engine.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 240, 400, 0));
		// The peak surface height exceeds 0.1 right after the touch and falls below 0.01 after 600
		// more frames.
		assertTrue(maxHeight(renderer) > 0.1f);
		for (int i = 0; i < 600; i++) {
			renderer.render();
		}
		assertTrue(maxHeight(renderer) < 0.01f);
	}

	@Test
	public void missingCustomImageFallsBackToTextureZero() {
		// Custom image type -1 with sizes but no stored image file.
		preferences.edit().putString("texture_type", "-1").putString("custom_image_width", "100")
				.putString("custom_image_height", "100").commit();
		Renderer renderer = start();
		assertEquals("data/textures/0.jpg", renderer.backgroundFile.path());
	}

	@Test
	public void particlesAndSoundFollowTheSettings() {
		preferences.edit().putString("particles_type", "2").putString("particles_amount", "1").putString("sound_type", "1")
				.putBoolean("particles_dynamic_color", true).putBoolean("particles_trails", true).commit();
		// Every media source reports a 1000 ms length so the shadow player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Renderer renderer = start();
		// Particles type 2 with amount 1 yields 10 particles, and sound type 1 starts the music.
		assertEquals(10, renderer.particles.size);
		assertTrue(renderer.music.isPlaying());
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// A silent ringer stops the music on the next frame.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		renderer.render();
		assertFalse(renderer.music.isPlaying());

		// Type 0 for both removes every particle and drops the music player to null.
		preferences.edit().putString("particles_type", "0").putString("sound_type", "0").commit();
		renderer.render();
		assertEquals(0, renderer.particles.size);
		assertTrue(renderer.music == null);
	}

	/**
	 * Largest absolute height in the ripple grid, 0 for an empty grid.
	 */
	private static float maxHeight(Renderer renderer) {
		float max = 0f;
		for (float h : renderer.heights) {
			max = Math.max(max, Math.abs(h));
		}
		return max;
	}
}
