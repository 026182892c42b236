package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GL check (a Robolectric shadow). libGDX's AndroidGraphics.checkGL20()
 * asks EGL, whose classes come from the plain class path here with native methods that no library
 * backs. No GL runs here: the check answers that GL ES 2.0 is there.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowGdxAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
