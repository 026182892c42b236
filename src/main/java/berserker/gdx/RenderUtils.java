/*
 * Static helpers for a libGDX app: clamping and lerp, path joining, reading image files into
 * Pixmaps, writing a Pixmap as PNG with PNGJ, resetting SpriteBatch matrices, and querying the GL
 * maximum texture size. Messages go to Gdx.app under the tag "GdxLib". queryMaxTextureSize makes a
 * GL call, so it must run where a GL context is current. Until it caches a value,
 * getMaxTextureSize falls back to a guess from the screen size.
 */
package berserker.gdx;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.ImageLineHelper;
import ar.com.hjg.pngj.ImageLineInt;
import ar.com.hjg.pngj.PngWriter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class RenderUtils {
	/**
	 * Stays null until a query returns a positive power of two, then keeps that value.
	 */
	private static Integer maxTextureSize = null;

	public static float clamp(float value, float min, float max) {
		// min is tested before max, so if min > max every value below min returns min; clamp(5, 0,
		// 3) gives 3.
		return (value < min) ? min : (value > max ? max : value);
	}

	/**
	 * Returns null when the file is null or not a regular file, or when the read returns no bytes;
	 * otherwise it decodes bytes read into an array sized by the file length.
	 */
	public static Pixmap readPixmap(File file) throws IOException {
		Pixmap retVal = null;
		if ((null != file) && file.isFile()) {
			int length = (int)file.length();
			byte[] content = new byte[length];
			FileInputStream in = new FileInputStream(file);
			try {
				if (0 < in.read(content)) {
					retVal = decodePixmap(content);
				}
			} finally {
				in.close();
			}
		}
		return retVal;
	}

	public static Pixmap decodePixmap(byte[] imgData) {
		return null == imgData ? null : new Pixmap(imgData, 0, imgData.length);
	}

	/**
	 * Examples: ("a", "b") gives "a/b", ("a/", "b") gives "a/b", (null, "b") gives "b", and ("a",
	 * "") gives "a".
	 */
	public static String joinPath(String path1, String path2) {
		String retVal = path1;
		if (!isEmpty(path2)) {
			if (isEmpty(path1)) {
				retVal = path2;
			} else if (path1.endsWith("/")) {
				retVal = path1 + path2;
			} else {
				retVal = path1 + "/" + path2;
			}
		}
		return retVal;
	}

	public static void queryMaxTextureSize() {
		if (null == maxTextureSize) {
			try {
				// Native byte order is needed because GL writes the integer in the platform's
				// order; only the first of the 16 slots is read.
				ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 4);
				buffer.order(ByteOrder.nativeOrder());
				IntBuffer ib = buffer.asIntBuffer();
				Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, ib);
				int temp = ib.get();
				// Other values are only logged and not cached, so a later call queries again.
				if ((temp > 0) && MathUtils.isPowerOfTwo(temp)) {
					maxTextureSize = Integer.valueOf(temp);
					log("GL_MAX_TEXTURE_SIZE=" + temp);
				} else {
					log("invalid GL_MAX_TEXTURE_SIZE value (" + temp + ")");
				}
			} catch (Exception e) {
				logError(e);
			}
		}
	}

	/**
	 * Writes the pixmap to the file as a PNG image, one row at a time.
	 *
	 * @param file
	 * @param pixmap
	 */
	public static void writePng(FileHandle file, Pixmap pixmap) {
		OutputStream os = file.write(false);

		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		// Only RGBA8888 pixmaps keep an alpha channel; every other format is written as 8-bit RGB.
		boolean hasAlpha = pixmap.getFormat() == Format.RGBA8888;
		ImageInfo info = new ImageInfo(width, height, 8, hasAlpha);

		PngWriter writer = new PngWriter(os, info);
		writer.setFilterPreserve(false);
		ImageLineInt line = new ImageLineInt(info);

		int alpha;
		int r;
		int g;
		int b;
		int pixel;

		for (int h = 0; h < height; h++) {
			for (int w = 0; w < width; w++) {
				// pixels come back as RGBA8888
				pixel = pixmap.getPixel(w, h);

				// Example: 0x11223344 unpacks to r 0x11, g 0x22, b 0x33, alpha 0x44; the mask
				// after the 24-bit shift drops the sign extension.
				r = (pixel >> 24) & 0xFF;
				g = (pixel & 0x00FF0000) >> 16;
				b = (pixel & 0x0000FF00) >> 8;
				alpha = (pixel & 0x000000FF);

				if (hasAlpha) {
					ImageLineHelper.setPixelRGBA8(line, w, r, g, b, alpha);
				} else {
					ImageLineHelper.setPixelRGB8(line, w, r, g, b);
				}
			}

			// The same ImageLineInt is refilled for every row before it is written.
			writer.writeRow(line, h);
		}

		writer.end();
	}

	public static void setOrthoProjection(SpriteBatch batch, float width, float height) {
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		// Resetting the transform keeps an earlier batch transform from being applied on top of
		// the new projection.
		batch.getTransformMatrix().idt();
	}

	public static void setCameraProjection(SpriteBatch batch, Camera camera) {
		batch.setProjectionMatrix(camera.projection);
		batch.getTransformMatrix().idt();
	}

	/**
	 * top is stored as y and height as bottom - top: (10, 20, 110, 70) gives x 10, y 20, width
	 * 100, height 50.
	 */
	public static void setBounds(Rectangle rect, float left, float top, float right, float bottom) {
		rect.x = left;
		rect.y = top;
		rect.width = right - left;
		rect.height = bottom - top;
	}

	public static void logError(Exception error) {
		// Only the message is logged, and it may be null.
		log(error.getMessage());
	}

	public static void log(String message) {
		Gdx.app.log("GdxLib", message);
	}

	public static float lerp(float t, float a, float b) {
		// t is not clamped: t = 0 gives a, t = 1 gives b, and t = 0.25 with a = 0, b = 8 gives 2.
		return a + (b - a) * t;
	}

	public static int getMaxTextureSize() {
		// Without a cached value the result is 1024, or 2048 when both screen dimensions are at
		// least 1920.
		int retVal = 1024;
		if (null != maxTextureSize) {
			retVal = maxTextureSize.intValue();
		} else {
			int width = Gdx.graphics.getWidth();
			int height = Gdx.graphics.getHeight();
			if ((width >= 1920) && (height >= 1920)) {
				retVal = 2048;
			}
		}
		return retVal;
	}

	public static boolean isEmpty(String value) {
		return (null == value) || (0 == value.length());
	}

	public static final boolean isPortrait() {
		// A square screen counts as not portrait.
		return (Gdx.graphics.getWidth() < Gdx.graphics.getHeight());
	}
}
