/*
 * Keeps an int setting that is edited with a SeekBar in a dialog. The dialog opens at the stored
 * value, or at value when nothing is stored yet. OK hands the new progress to the change listener
 * before anything is saved, and Cancel leaves both the field and the stored int as they were.
 */
package berserker.android.corelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * A slider from 0 to max in a dialog. OK stores the value as an int under the key.
 */
public class SeekBarPreference extends DialogPreference {
	private final int max;
	private int value;
	private SeekBar seekBar = null;

	public SeekBarPreference(Context context, int max, int defaultValue) {
		super(context, null);
		this.max = max;
		this.value = defaultValue;
	}

	/**
	 * From a preference XML: android:max and android:defaultValue.
	 */
	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// max falls back to 100 when the attribute is absent; value keeps Java's default 0 until
		// onSetInitialValue runs.
		this.max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(max);
		seekBar.setProgress(getPersistedInt(value));
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// A listener that returns false rejects the change, so the old value stays.
		if (positiveResult && callChangeListener(seekBar.getProgress())) {
			value = seekBar.getProgress();
			persistInt(value);
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, value);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// The first time, the default from onGetDefaultValue is both kept and stored; later, the
		// stored int wins over it.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
		if (!restorePersistedValue) {
			persistInt(value);
		}
	}
}
