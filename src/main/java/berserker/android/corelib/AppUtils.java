package berserker.android.corelib;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;
import android.provider.MediaStore;
import android.widget.Toast;

import berserker.android.livewallpapers.waterizelib.StringResourceIds;
import berserker.util.DirectoryUtils;
import berserker.util.StringUtils;

/**
 * Helpers shared by the app's screens.
 */
public class AppUtils {
	/** The store's list of the maker's apps. */
	public static final String MORE_APPS_URL = "market://search?q=berserker.android";

	/**
	 * The "more apps" entry: a link to the maker's apps in the store.
	 */
	public static Preference createMarketLinkPreference(Activity activity) {
		Preference result = new MarketLinkPreference(activity, MORE_APPS_URL);
		result.setPersistent(false);
		result.setTitle(StringResourceIds.more_apps_title);
		result.setSummary(StringResourceIds.more_apps_summary);
		return result;
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * A file: URI gives its path; a content URI, such as the gallery's, the file path that the
	 * media store holds for it, or null when it has none.
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String result = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
			cursor.close();
		}
		return result;
	}

	public static boolean isExternalStorageReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The package's folder on external storage, made when missing.
	 */
	public static String getAppDataPath(Package appPackage) {
		String result = StringUtils.resolvePath(getExternalStoragePath(), "Android/data/" + appPackage.getName());
		DirectoryUtils.ensureDirectory(result);
		return result;
	}
}
