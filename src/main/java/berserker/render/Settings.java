/*
 * Reads user settings through static getters from the libGDX preferences store named
 * "preferences", each falling back to a built-in default, and turns a custom image into a file
 * sized for the screen. Some keys are read as stored integers or booleans, others as strings
 * parsed into integers, so a key must be read the same way it was written. An image path goes
 * through loadFromPath to loadFromUrl or loadFromFile, and both end in loadFromPixmap.
 * loadFromPixmap fits the image to the target, draws it into a power-of-two canvas, writes it with
 * RenderUtils.writePng to the app's custom image file and returns a LoadedImage holding the drawn
 * size.
 */
package berserker.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import berserker.gdx.RenderUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Settings {

	public static int getGridSize() {
		return parseInteger("grid_size", 50);
	}

	public static int getTextureType() {
		return parseInteger("texture_type", 0);
	}

	public static String getTexturePath(int textureId) {
		return "data/textures/" + getTextureFileName(textureId);
	}

	public static boolean isHighResolution() {
		// True when either screen side is at least 800 pixels, so a 480x800 screen counts.
		if (Gdx.graphics.getWidth() >= 800 || Gdx.graphics.getHeight() >= 800) {
			return true;
		} else {
			return false;
		}
	}

	public static String getTextureFileName(int textureId) {
		if (isHighResolution()) {
			// Texture 3 on a high-resolution screen gives "3_hires.jpg", otherwise "3.jpg";
			// getTexturePath then prefixes "data/textures/".
			return textureId + "_hires.jpg";
		}
		return textureId + ".jpg";
	}

	public static int getRainAmount() {
		return parseInteger("rain_amount", 0);
	}
	
	public static int getRainRadius() {
		return parseInteger("rain_radius", 0);
	}

	public static int getSoundType() {
		return parseInteger("sound_type", 0);
	}

	public static int getSoundVolume() {
		return getInteger("sound_volume", 100);
	}

	public static float getSoundVolumeFactor() {
		// The stored percentage becomes a factor, e.g. 50 gives 0.5; the other factor getters
		// follow the same rule.
		return getSoundVolume() / 100f;
	}

	public static int getParticlesType() {
		return parseInteger("particles_type", 0);
	}

	public static int getParticlesSpeed() {
		return parseInteger("particles_speed", 2);
	}

	public static int getParticlesAmount() {
		return parseInteger("particles_amount", 2);
	}

	public static boolean isParticlesDynamicColor() {
		return getBoolean("particles_dynamic_color", false);
	}

	public static boolean isParticlesShadows() {
		return getBoolean("particles_shadows", true);
	}

	public static boolean isParticlesDynamicShadows() {
		return getBoolean("particles_dynamic_shadows", false);
	}

	public static int getParticlesAlpha() {
		return getInteger("particles_alpha", 90);
	}

	public static float getParticlesAlphaFactor() {
		return getParticlesAlpha() / 100f;
	}

	public static int getParticlesSize() {
		return getInteger("particles_size", 50);
	}

	public static float getParticlesSizeFactor() {
		return getParticlesSize() / 100f;
	}

	public static String getParticlesAtlasName() {
		String name = null;
		// Only types 1 to 5 have an atlas; any other value, including the default 0, returns null,
		// which callers must handle.
		switch (getParticlesType()) {
		case 1:
			name = "type1.atlas";
			break;
		case 2:
			name = "type2.atlas";
			break;
		case 3:
			name = "type3.atlas";
			break;
		case 4:
			name = "type4.atlas";
			break;
		case 5:
			name = "type5.atlas";
			break;
		}
		return name;
	}

	public static int getRipplesRadius() {
		return parseInteger("ripples_radius", 1);
	}

	public static int getRipplesSpeed() {
		return parseInteger("ripples_speed", 2);
	}

	public static int getRipplesDamping() {
		return getInteger("ripples_damping", 67);
	}

	public static float getRipplesDampingFactor() {
		return getRipplesDamping() / 100f;
	}

	public static int getRipplesDisplacement() {
		return getInteger("ripples_displacement", 16);
	}

	public static float getRipplesDisplacementFactor() {
		return getRipplesDisplacement() / 100f;
	}

	public static boolean isEnableScrolling() {
		return getBoolean("enable_scrolling", true);
	}

	public static boolean isReactTouch() {
		return getBoolean("particles_react_touch", true);
	}

	public static boolean isReactRain() {
		return getBoolean("particles_react_rain", true);
	}

	public static boolean isParticleTrails() {
		return getBoolean("particles_trails", false);
	}

	public static int getCustomImageWidth() {
		return parseInteger("custom_image_width", 0);
	}

	public static int getCustomImageHeight() {
		return parseInteger("custom_image_height", 0);
	}

	public static boolean isCustomImageHires() {
		return getBoolean("custom_image_hires", false);
	}

	public static boolean isLimitFps() {
		return getBoolean("limit_fps", false);
	}

	private static Preferences getPreferences() {
		return Gdx.app.getPreferences("preferences");
	}

	public static Integer getInteger(String key, int defaultValue) {
		Preferences preferences = getPreferences();
		if (preferences != null) {
			// Reads a value stored as an integer; any exception from the store is logged and the
			// default returned instead.
			try {
				return preferences.getInteger(key, defaultValue);
			} catch (Exception e) {
				Log.logError(e);
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		Preferences preferences = getPreferences();
		if (preferences != null) {
			try {
				return preferences.getBoolean(key, defaultValue);
			} catch (Exception e) {
				Log.logError(e);
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	public static String getString(String key) {
		// A missing key yields null, which parseInteger treats as absent.
		return getStringOrDefault(key, null);
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		Preferences preferences = getPreferences();
		if (preferences != null) {
			try {
				return preferences.getString(key, defaultValue);
			} catch (Exception e) {
				Log.logError(e);
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	private static Integer parseInteger(String key, Integer defaultValue) {
		// Keys read here are stored as strings; a missing value gives the default, and text that
		// is not an integer, such as "2.5", is logged and also gives the default.
		String value = getString(key);
		if (value != null) {
			try {
				return Integer.valueOf(value);
			} catch (Exception e) {
				Log.logError(e);
			}
		}
		return defaultValue;
	}

	public static LoadedImage loadFromPixmap(Pixmap pixmap, TargetInfo deviceInfo) {
		LoadedImage out = null;
		// Returns null without disposing the pixmap when the pixmap is null, no target info gives
		// a file, or a side is zero.
		if (pixmap != null) {
			FileHandle file = getCustomImageFile(deviceInfo);
			if (file != null) {
				final float origWidth = pixmap.getWidth();
				final float origHeight = pixmap.getHeight();
				Log.log("original image size: " + origWidth + "x" + origHeight);
				if (origWidth > 0 && origHeight > 0) {
					float launcherWidth = deviceInfo.getImageWidth();
					float launcherHeight = deviceInfo.getImageHeight();
					// Without a size from the target info, the screen size is used.
					if (launcherWidth <= 0 || launcherHeight <= 0) {
						launcherWidth = Gdx.graphics.getWidth();
						launcherHeight = Gdx.graphics.getHeight();
					}
					if (!isCustomImageHires()) {
						// snap the longer side to half the next power of two when that is closer
						int potWidth = MathUtils.nextPowerOfTwo((int) launcherWidth);
						int potHeight = MathUtils.nextPowerOfTwo((int) launcherHeight);
						final int halfWidth = potWidth / 2;
						final int halfHeight = potHeight / 2;
						// E.g. a 720x1280 target: the powers of two are 1024 and 2048, and 1280 is
						// 256 from 1024 but 768 from 2048, so the target becomes 576x1024. A
						// square target takes the width branch.
						if (launcherHeight > launcherWidth) {
							if (Math.abs(launcherHeight - halfHeight) < Math.abs(launcherHeight - potHeight)) {
								launcherWidth = launcherWidth * halfHeight / launcherHeight;
								launcherHeight = halfHeight;
							}
						} else {
							if (Math.abs(launcherWidth - halfWidth) < Math.abs(launcherWidth - potWidth)) {
								launcherHeight = launcherHeight * halfWidth / launcherWidth;
								launcherWidth = halfWidth;
							}
						}
					}
					Log.log("desidered launcher size: " + launcherWidth + "x" + launcherHeight);
					float rescaledWidth;
					float rescaledHeight;
					// check portrait or landscape
					if (launcherWidth > launcherHeight) {
						rescaledHeight = launcherHeight;
						rescaledWidth = launcherHeight * origWidth / origHeight;
					} else {
						rescaledWidth = launcherWidth;
						rescaledHeight = launcherWidth * origHeight / origWidth;
					}
					// clamp the longer side to the maximum texture size
					int maxTextureSize = RenderUtils.getMaxTextureSize();
					if (rescaledWidth > rescaledHeight) {
						// Only the longer side is tested, and the other side is scaled by the
						// aspect ratio, so both end within the limit.
						if (rescaledWidth > maxTextureSize) {
							rescaledWidth = maxTextureSize;
							rescaledHeight = rescaledWidth * origHeight / origWidth;
						}
					} else {
						if (rescaledHeight > maxTextureSize) {
							rescaledHeight = maxTextureSize;
							rescaledWidth = rescaledHeight * origWidth / origHeight;
						}
					}
					Log.log("rescaled image size: " + rescaledWidth + "x" + rescaledHeight);
					// Flooring keeps the drawn area inside the canvas; the example gives 576x432.
					final int finalWidth = MathUtils.floor(rescaledWidth);
					final int finalHeight = MathUtils.floor(rescaledHeight);
					// Canvas sides are rounded up to powers of two, here 1024x512.
					int potWidth = MathUtils.nextPowerOfTwo(finalWidth);
					int potHeight = MathUtils.nextPowerOfTwo(finalHeight);
					Log.log("pot image size: " + potWidth + "x" + potHeight);
					Pixmap resizedPixmap = new Pixmap(potWidth, potHeight, pixmap.getFormat());
					// The source is stretched into the top-left finalWidth by finalHeight area,
					// and the rest of the canvas is not drawn on.
					resizedPixmap.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, finalWidth,
							finalHeight);
					// On this path the input pixmap is disposed, so callers must not use it
					// afterwards.
					pixmap.dispose();
					RenderUtils.writePng(file, resizedPixmap);
					resizedPixmap.dispose();
					// The stored size is the drawn area, not the canvas, so users of the result
					// can tell which part holds the image.
					out = new LoadedImage(file, finalWidth, finalHeight);
				}
			}
		}
		return out;
	}

	public static LoadedImage loadFromFile(File file, TargetInfo deviceInfo) throws IOException {
		LoadedImage out = null;
		// Missing paths and directories give null.
		if (file != null && file.isFile()) {
			Log.log("loading custom image file '" + file.getAbsolutePath() + "'");
			out = loadFromPixmap(RenderUtils.readPixmap(file), deviceInfo);
		}
		return out;
	}

	public static LoadedImage loadFromPath(String path, TargetInfo deviceInfo) throws IOException {
		LoadedImage out = null;
		if (!RenderUtils.isEmpty(path)) {
			// Any text starting with "http", including https addresses, goes to the downloader;
			// anything else is treated as a local path.
			if (path.startsWith("http")) {
				out = loadFromUrl(path, deviceInfo);
			} else {
				out = loadFromFile(new File(path), deviceInfo);
			}
		}
		return out;
	}

	/**
	 * The output file is "custom_image" joined under the app data path, so each app has one.
	 */
	public static FileHandle getCustomImageFile(TargetInfo deviceInfo) {
		FileHandle file = null;
		if (deviceInfo != null) {
			file = new FileHandle(RenderUtils.joinPath(deviceInfo.getAppDataPath(), "custom_image"));
		}
		return file;
	}

	public static LoadedImage loadFromUrl(String urlStr, TargetInfo deviceInfo) throws IOException {
		LoadedImage out = null;
		Log.log("downloading url '" + urlStr + "'");
		URL url = new URL(urlStr);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(false);
		connection.setUseCaches(true);
		connection.connect();
		try {
			final int length = connection.getContentLength();
			// A server that sends no content length reports -1 here, so the download is skipped
			// and null is returned.
			if (length > 0) {
				byte[] bytes = readBytes(connection.getInputStream(), length);
				// Decodes the downloaded bytes as an encoded image before resizing.
				Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
				out = loadFromPixmap(pixmap, deviceInfo);
			}
		} finally {
			// Runs even if reading, decoding or writing throws.
			connection.disconnect();
		}
		return out;
	}

	private static byte[] readBytes(InputStream in, int length) throws IOException {
		byte[] chunk = new byte[8192];
		// Initial capacity is capped at one chunk, and the buffer grows as needed.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, chunk.length));
		int remaining = length;
		while (remaining > 0) {
			// Never asks for more than what remains, so exactly length bytes are read even if the
			// stream holds more.
			int read = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (read < 0) {
				// A stream that ends early throws instead of yielding a partial image.
				throw new EOFException();
			}
			buffer.write(chunk, 0, read);
			remaining -= read;
		}
		return buffer.toByteArray();
	}

}
