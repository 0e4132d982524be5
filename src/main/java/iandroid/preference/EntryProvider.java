package iandroid.preference;

import android.content.Context;
import android.text.TextUtils;

/**
 * Gives the text a preference row shows for a stored value.
 */
public interface EntryProvider {

	CharSequence getEntry(Context context, String value);

	/**
	 * Looks the value up in parallel arrays of values and the entries shown for them; an unknown
	 * value shows as itself.
	 */
	class SimpleEntryProvider implements EntryProvider {
		private final CharSequence[] values;
		private final CharSequence[] entries;

		public SimpleEntryProvider(CharSequence[] values, CharSequence[] entries) {
			this.values = values;
			this.entries = entries;
		}

		@Override
		public CharSequence getEntry(Context context, String value) {
			for (int i = 0; i < values.length; i++) {
				if (TextUtils.equals(values[i], value)) {
					return entries[i];
				}
			}
			return value;
		}
	}
}
