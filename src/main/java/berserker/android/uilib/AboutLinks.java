/*
 * Adds an "about" entry to a preference screen and shows a dialog of link options when it is
 * clicked. The URL fields are read each time the dialog is built, so callers set them once after
 * construction. Each option in the inflated layout gets a listener that starts its intent and then
 * dismisses the dialog.
 */
package berserker.android.uilib;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;

import berserker.android.livewallpapers.waterizelib.LayoutIds;
import berserker.android.livewallpapers.waterizelib.StringResourceIds;
import berserker.android.livewallpapers.waterizelib.ViewIds;

/**
 * The "about" entry: a dialog that offers the app's links. Rate opens marketUrl, like
 * socialPageUrl, join communityUrl, support storeUrl, and share sends webStoreUrl as text.
 */
public class AboutLinks {
	/**
	 * Public and read only by showDialog when a click opens the dialog, so they may be filled in
	 * at any time before that.
	 */
	public String marketUrl = null;
	public String socialPageUrl = null;
	public String communityUrl = null;
	public String storeUrl = null;
	public String webStoreUrl = null;

	private final Context context;
	private final int iconId;
	/** The dialog shows the current wallpaper as its icon instead of iconId. */
	private final boolean showWallpaper;

	public AboutLinks(Context context, int iconId, boolean showWallpaper) {
		this.context = context;
		this.iconId = iconId;
		this.showWallpaper = showWallpaper;
	}

	public Preference createPreference() {
		// The anonymous subclass keeps Preference's own click handling and then opens the dialog.
		Preference result = new Preference(context) {
			@Override
			protected void onClick() {
				super.onClick();
				showDialog();
			}
		};
		// It holds no value, so nothing is written to the shared preferences.
		result.setPersistent(false);
		result.setTitle(StringResourceIds.about_title);
		result.setSummary(StringResourceIds.about_summary);
		return result;
	}

	private void showDialog() {
		// The support_dialog layout must contain every option id linked below, because link calls
		// setOnClickListener on each findViewById result directly.
		View view = LayoutInflater.from(context).inflate(LayoutIds.support_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
		if (showWallpaper) {
			builder.setIcon(WallpaperManager.getInstance(context).getDrawable());
		} else {
			builder.setIcon(iconId);
		}
		// The dialog is created before the options are linked, so each listener can dismiss it.
		AlertDialog dialog = builder.create();

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The shared text is webStoreUrl itself, not a link that gets opened.
		share.putExtra(Intent.EXTRA_TEXT, webStoreUrl);

		link(view, dialog, ViewIds.support_dialog_option_rate, open(marketUrl));
		link(view, dialog, ViewIds.support_dialog_option_facebook_like, open(socialPageUrl));
		link(view, dialog, ViewIds.support_dialog_option_join_gplus_community, open(communityUrl));
		link(view, dialog, ViewIds.support_dialog_option_support_developer, open(storeUrl));
		// The chooser, which has no title, lets the user pick the app that sends the text.
		link(view, dialog, ViewIds.support_dialog_option_share, Intent.createChooser(share, null));
		// Close has no intent, so a click on it only dismisses the dialog.
		link(view, dialog, ViewIds.support_dialog_option_close, null);
		dialog.show();
	}

	private static Intent open(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/**
	 * A click starts the intent, if any, and closes the dialog.
	 */
	private void link(View view, final AlertDialog dialog, int viewId, final Intent intent) {
		view.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (intent != null) {
					context.startActivity(intent);
				}
				dialog.dismiss();
			}
		});
	}
}
