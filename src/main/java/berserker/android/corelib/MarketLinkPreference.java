package berserker.android.corelib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * A preference that opens its URL, such as a store listing, when clicked.
 */
public class MarketLinkPreference extends Preference {
	private final String url;

	public MarketLinkPreference(Context context, String url) {
		super(context);
		this.url = url;
	}

	@Override
	protected void onClick() {
		super.onClick();

		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
