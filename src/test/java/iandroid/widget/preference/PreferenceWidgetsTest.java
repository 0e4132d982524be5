/*
 * Tests the preference widgets against the default SharedPreferences. PreferenceSwitch reads its
 * key, label and default from attributes, and a tap toggles it and stores the boolean.
 * CategoryRadioGroup checks the PreferenceCheckBox child whose value matches the stored string and
 * writes a clicked child's value. While attached, it also follows changes made elsewhere, and once
 * detached it stops. PreferenceEntryView shows an EntryProvider's text for the stored or default
 * value, and the value, edit and loading rows fill their views from shared attributes. Before each
 * test, PreferenceStores' static instance is cleared by reflection so that every test starts with
 * a fresh store.
 */
package iandroid.widget.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import iandroid.preference.PreferenceStores;
import iandroid.widget.Switch;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.Ids;

@RunWith(RobolectricTestRunner.class)
public class PreferenceWidgetsTest {

	/**
	 * Sends a real down and up at (5,5), 50 ms apart, so the switch's own touch handling decides
	 * the toggle rather than performClick.
	 */
	private static void tap(android.view.View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Reads a private int field of Switch by name through reflection; if the field is renamed,
	 * this throws NoSuchFieldException.
	 */
	private static int knob(Switch button, String field) throws Exception {
		Field knob = Switch.class.getDeclaredField(field);
		knob.setAccessible(true);
		return knob.getInt(button);
	}

	@Before
	public void forgetTheStoreOfEarlierTests() throws Exception {
		// The store is made once per process, with the first test's application.
		Field instance = PreferenceStores.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Static field, so the target is null; this drops the store kept from an earlier test.
		instance.set(null, null);
	}

	@Test
	public void switchesAndRadioGroupsStoreTheirKeyWhenTapped() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The stored "5rows" differs from the group's "4rows" default, so the box checked later
		// proves that the stored value wins.
		preferences.edit().putString("layout", "5rows").commit();

		AttributeSet switchAttrs = Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.key, "search_enabled")
				.addAttribute(android.R.attr.text, "Search")
				.addAttribute(android.R.attr.defaultValue, "true").build();
		PreferenceSwitch preferenceSwitch = new PreferenceSwitch(activity, switchAttrs);
		Switch button = (Switch) preferenceSwitch.findViewById(Ids.switch_button);
		assertEquals("Search", ((TextView) preferenceSwitch.findViewById(Ids.text)).getText().toString());
		assertTrue(button.isChecked());

		tap(button);
		assertFalse(button.isChecked());
		// The tap has written false under the key by the time it returns.
		assertFalse(preferences.getBoolean("search_enabled", true));
		// Checked without the animation, the knob still ends at the right edge of its real width.
		int exactly = android.view.View.MeasureSpec.EXACTLY;
		button.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, exactly), android.view.View.MeasureSpec.makeMeasureSpec(60, exactly));
		button.layout(0, 0, 300, 60);
		button.setChecked(true);
		// The knob's left edge plus its expanded width lands exactly on the 300-pixel right edge
		// laid out above.
		assertEquals(300, knob(button, "knobLeft") + knob(button, "knobExpandedWidth"));
		button.setChecked(false);

		AttributeSet groupAttrs = Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.key, "layout")
				.addAttribute(android.R.attr.defaultValue, "4rows").build();
		CategoryRadioGroup group = new CategoryRadioGroup(activity, groupAttrs);
		PreferenceCheckBox[] boxes = new PreferenceCheckBox[3];
		String[] values = {"4rows", "5rows", "6rows"};
		for (int i = 0; i < values.length; i++) {
			// Each box carries only a value; which one is checked comes from the group's key and
			// the stored string.
			boxes[i] = new PreferenceCheckBox(activity, Robolectric.buildAttributeSet()
					.addAttribute(android.R.attr.value, values[i]).build());
			group.addView(boxes[i]);
		}
		// Box 1 holds "5rows", the value stored above.
		assertTrue(boxes[1].isChecked());

		// A click writes the box's value and moves the single check mark from box 1 to box 2.
		boxes[2].performClick();
		assertEquals("6rows", preferences.getString("layout", null));
		assertFalse(boxes[1].isChecked());
		assertTrue(boxes[2].isChecked());

		// Once attached, a change made elsewhere moves the check mark.
		activity.setContentView(group);
		// Now that the group is attached, a commit of "4rows" made straight to the preferences
		// moves the check to box 0.
		preferences.edit().putString("layout", "4rows").commit();
		assertTrue(boxes[0].isChecked());
		assertFalse(boxes[2].isChecked());

		// Each listener hears a change once, and a group taken off the screen no longer listens.
		final int[] heard = {0};
		PreferenceStores.get(activity).addListener((store, key) -> heard[0]++);
		preferences.edit().putString("layout", "5rows").commit();
		// One commit is heard exactly once by the listener added above.
		assertEquals(1, heard[0]);
		activity.setContentView(new android.widget.FrameLayout(activity));
		// The group is no longer in the content view, so the "6rows" write leaves box 1, which
		// holds "5rows", checked.
		preferences.edit().putString("layout", "6rows").commit();
		assertTrue(boxes[1].isChecked());
	}

	/** Shows a layout value by its number of rows. */
	public static class RowsEntryProvider implements iandroid.preference.EntryProvider {
		@Override
		public CharSequence getEntry(android.content.Context context, String value) {
			// The value's first character plus " rows", so "6rows" gives "6 rows"; a null value
			// gives "?".
			return value == null ? "?" : value.charAt(0) + " rows";
		}
	}

	@Test
	public void anEntryViewShowsTheEntryForTheStoredValue() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("layout", "6rows").commit();
		PreferenceEntryView view = new PreferenceEntryView(activity, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.key, "layout")
				.addAttribute(android.R.attr.text, "Layout")
				.addAttribute(android.R.attr.defaultValue, "4rows")
				.addAttribute(io.ilauncher.launcher2.R.attr.entryProvider, RowsEntryProvider.class.getName()).build());
		TextView value = (TextView) view.findViewById(Ids.value_text);
		assertEquals("6 rows", value.getText().toString());

		PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("layout").commit();
		// Once the key is removed, a refresh falls back to the "4rows" default and shows "4 rows";
		// the test triggers the refresh explicitly.
		view.updateValueText();
		assertEquals("4 rows", value.getText().toString());
	}

	@Test
	public void eachPreferenceRowInflatesItsViews() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// One attribute set feeds three kinds of row, and each row shows only the attributes its
		// layout uses.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.text, "Icon pack")
				.addAttribute(android.R.attr.title, "Name")
				.addAttribute(android.R.attr.hint, "Backup name")
				.addAttribute(android.R.attr.value, "Default").build();

		PreferenceValueView valueView = new PreferenceValueView(activity, attrs);
		assertEquals("Default", ((TextView) valueView.findViewById(Ids.value_text)).getText().toString());
		PreferenceEditText editText = new PreferenceEditText(activity, attrs);
		assertEquals("Name", ((TextView) editText.findViewById(Ids.title)).getText().toString());
		PreferenceValueWithLoadingStateView loading = new PreferenceValueWithLoadingStateView(activity, attrs);
		// Showing the loading state makes the loading view visible and takes the value view out of
		// layout with GONE.
		loading.setLoadingVisible(true);
		assertEquals(android.view.View.VISIBLE, loading.findViewById(Ids.loading).getVisibility());
		assertEquals(android.view.View.GONE, loading.findViewById(Ids.value).getVisibility());
	}
}
