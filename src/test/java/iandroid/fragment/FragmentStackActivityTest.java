/*
 * Exercises FragmentStackActivity's fragment stack. It pushes two fragments and checks that
 * setTitle shows in the custom title view and that the back button is hidden with one fragment and
 * shown with two. Back pops the top fragment and restores the earlier title, and back on the last
 * fragment finishes the activity. Page is a bare fragment that shows the text it was built with.
 * settle idles the main looper so that posted fragment work completes before each check.
 */
package iandroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.resource.Ids;

@RunWith(RobolectricTestRunner.class)
public class FragmentStackActivityTest {

	/**
	 * A minimal fragment whose view is a TextView of its "text" argument, so each pushed page has
	 * content.
	 */
	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView view = new TextView(inflater.getContext());
			// Reads the arguments that of() sets, so a Page must be built through of().
			view.setText(getArguments().getString("text"));
			return view;
		}

		static Page of(String text) {
			Page page = new Page();
			Bundle arguments = new Bundle();
			arguments.putString("text", text);
			page.setArguments(arguments);
			return page;
		}
	}

	/**
	 * Runs main-looper work that falls due within a second, so that pushes, pops and title changes
	 * posted there have taken effect before asserting.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void pushesAndPopsFragmentsWithTheTitleBarFollowing() {
		ActivityController<FragmentStackActivity> controller = Robolectric.buildActivity(FragmentStackActivity.class);
		// A theme without an action bar, as a custom title needs.
		controller.get().setTheme(android.R.style.Theme_Light);
		// setup() takes the activity through create, start and resume, so its title bar views
		// exist for findViewById.
		FragmentStackActivity activity = controller.setup().get();
		TextView title = (TextView) activity.findViewById(Ids.title);

		activity.pushFragment(Page.of("main"));
		activity.setTitle("Settings");
		settle();
		assertEquals("Settings", title.getText().toString());
		// With only one fragment on the stack there is nothing to go back to; INVISIBLE hides the
		// button but keeps its space in the bar.
		assertEquals(View.INVISIBLE, activity.findViewById(Ids.navigation_back_button).getVisibility());

		Page personalization = Page.of("personalization");
		activity.pushFragment(personalization);
		activity.setTitle("Personalization");
		settle();
		assertEquals("Personalization", title.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(Ids.navigation_back_button).getVisibility());
		assertTrue(personalization.isAdded());

		// Popping the top fragment detaches it and brings back the title set for the fragment
		// below.
		activity.onBackPressed();
		settle();
		assertEquals("Settings", title.getText().toString());
		assertFalse(personalization.isAdded());

		// With one fragment left, back finishes the activity instead of popping. No settle is
		// needed, as the finishing flag is already set when onBackPressed returns.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
