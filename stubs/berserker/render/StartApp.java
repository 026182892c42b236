package berserker.render;

import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.MotionEvent;

import berserker.android.livewallpapers.waterizelite.WaterizeWallpaperOptions;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start under Robolectric, the host here (see README): Android starts the wallpaper service,
 * its engine and surface, libGDX runs the renderer for some frames and a touch, then the
 * wallpaper's settings screen opens. It prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Renderer renderer = Device.startWallpaper();
		System.out.println("wallpaper service up; libGDX runs " + renderer.getClass().getName());
		renderer.create();
		renderer.resize(480, 800);
		for (int i = 0; i < 30; i++) {
			renderer.render();
		}
		long now = SystemClock.uptimeMillis();
		Device.engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
		renderer.render();
		Device.engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, 400, 0));
		float ripple = 0f;
		for (float h : renderer.heights) {
			ripple = Math.max(ripple, Math.abs(h));
		}
		System.out.println("wallpaper: background " + renderer.backgroundFile.path() + ", water grid " + renderer.columns
				+ "x" + renderer.rows + ", ripple height after a touch " + ripple + ", particles " + renderer.particles.size
				+ ", sound " + (renderer.music != null));

		WaterizeWallpaperOptions options = Robolectric.buildActivity(WaterizeWallpaperOptions.class).setup().get();
		System.out.println("settings screen: " + options.getTitle());
		print(options.getPreferenceScreen(), "  ");
	}

	private static void print(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			System.out.println(indent + p.getTitle() + (p.getSummary() != null ? " - " + p.getSummary() : ""));
			if (p instanceof PreferenceGroup) {
				print((PreferenceGroup) p, indent + "  ");
			}
		}
	}
}
