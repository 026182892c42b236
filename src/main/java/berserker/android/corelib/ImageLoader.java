package berserker.android.corelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import berserker.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows asset images as thumbnails. Each is decoded off the UI thread, scaled down, and kept in a
 * cache until clearCache. The loading drawable shows meanwhile, and a view that was given another
 * path since gets that one's picture only.
 */
public class ImageLoader {
	/** Thumbnails are scaled down by powers of two while their longer side stays at least this. */
	private static final int THUMBNAIL_SIZE = 256;

	private final Context context;
	private final ImageView.ScaleType imageScaleType;
	private final ImageView.ScaleType loadingScaleType;
	private final int loadingDrawableId;
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context, ImageView.ScaleType imageScaleType, ImageView.ScaleType loadingScaleType,
			int loadingDrawableId) {
		this.context = context;
		this.imageScaleType = imageScaleType;
		this.loadingScaleType = loadingScaleType;
		this.loadingDrawableId = loadingDrawableId;
	}

	public void displayImage(final String path, final ImageView imageView) {
		views.put(imageView, path);
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			show(imageView, bitmap);
			return;
		}

		imageView.setScaleType(loadingScaleType);
		imageView.setImageResource(loadingDrawableId);
		new Thread(new Runnable() {
			public void run() {
				final Bitmap loaded = decode(path);
				if (loaded != null) {
					cache.put(path, loaded);
					handler.post(new Runnable() {
						public void run() {
							if (path.equals(views.get(imageView))) {
								show(imageView, loaded);
							}
						}
					});
				}
			}
		}).start();
	}

	public void clearCache() {
		cache.clear();
	}

	private void show(ImageView imageView, Bitmap bitmap) {
		imageView.setScaleType(imageScaleType);
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * Returns null when the asset cannot be read.
	 */
	private Bitmap decode(String path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decodeAsset(path, options);
			options.inSampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			return decodeAsset(path, options);
		} catch (IOException e) {
			return null;
		}
	}

	private Bitmap decodeAsset(String path, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			StringUtils.closeQuietly(in);
		}
	}
}
