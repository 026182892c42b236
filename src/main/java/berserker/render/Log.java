package berserker.render;

import com.badlogic.gdx.Gdx;

/**
 * Log output of the render package, through the libGDX application when there is one.
 */
public class Log {
	private static final String TAG = "waterize";

	public static void log(String message) {
		if (Gdx.app != null) {
			Gdx.app.log(TAG, message);
		} else {
			System.out.println(TAG + ": " + message);
		}
	}

	public static void logError(Exception error) {
		if (Gdx.app != null) {
			Gdx.app.error(TAG, String.valueOf(error.getMessage()), error);
		} else {
			System.out.println(TAG + ": " + error);
		}
	}
}
