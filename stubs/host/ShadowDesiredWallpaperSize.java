package host;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the system's wallpaper service (a Robolectric shadow): it keeps the size that the
 * launcher suggests for the wallpaper and answers it as the desired minimum size (0 until then).
 * It takes the place of Robolectric's own shadow, which fails on SDK 35 (it names an SDK 36 class).
 */
@Implements(WallpaperManager.class)
public class ShadowDesiredWallpaperSize {
	private static int width = 0;
	private static int height = 0;

	@Resetter
	public static void reset() {
		width = 0;
		height = 0;
	}

	@Implementation
	protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
		width = minimumWidth;
		height = minimumHeight;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return width;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return height;
	}
}
