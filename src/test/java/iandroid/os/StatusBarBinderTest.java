/*
 * Sends calls through the binder path between the StatusBar proxy and stub. asInterface is given a
 * local RecordingStatusBar, and the test asserts that it still returns a StatusBarProxy, so each
 * call below is marshalled. The recorder condenses each call into one entry of calls, in order.
 * The asserts then check that an options map, a NotificationInfo list, a null argument and an int
 * return survive the trip. They also check that a MapCallbackStub passed across reaches its
 * original listener when the receiving side calls it back.
 */
package iandroid.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarBinderTest {

	/** The status bar app's side: records what arrives. */
	static class RecordingStatusBar extends StatusBarStub {
		/**
		 * Entries are in call order: 0 is options, 1 is notifications, 2 is the added
		 * notification, 3 is the cancel-with-id and 4 is the callback. The getNotificationCount
		 * call adds none.
		 */
		final List<Object> calls = new ArrayList<>();

		@Override
		public void setNotifications(List<NotificationInfo> infos) {
			// Only the first info is recorded, as "title/tag", e.g. "2 new/mail".
			calls.add(infos.get(0).title + "/" + infos.get(0).id.tag);
		}

		@Override
		public void addNotification(NotificationInfo info) {
			calls.add(info);
		}

		@Override
		public void setMapCallback(MapCallback callback) {
			calls.add(callback);
		}

		@Override
		public void cancelNotification(String tag) {
			calls.add(tag);
		}

		@Override
		public void cancelNotificationWithId(String packageName, int id, String tag) {
			// Concatenated with no separator: "c.pkg", 4 and "t" give "c.pkg4t".
			calls.add(packageName + id + tag);
		}

		@Override
		public int getNotificationCount() {
			// A fixed count, so the test can see an int return value come back through the proxy.
			return 7;
		}

		@Override
		public void setActivityOptions(String packageName, String className, Map options) {
			// The class name followed by the map's toString, e.g. "a.pkg.Home{theme=1}", which
			// proves the map's entries crossed intact.
			calls.add(className + options);
		}

		@Override
		public void notifyActivityVisible(String packageName, String className) {
			calls.add(packageName);
		}

		@Override
		public android.os.IBinder asBinder() {
			// The stub is its own binder, which is what lets asInterface accept the recorder
			// directly.
			return this;
		}
	}

	@Test
	public void theProxyCarriesEachCallToTheStub() throws Exception {
		RecordingStatusBar remote = new RecordingStatusBar();
		StatusBar statusBar = StatusBarStub.asInterface(remote);
		// Even for an in-process binder the proxy is used, so the calls below test the marshalling
		// path.
		assertTrue(statusBar instanceof StatusBarProxy);

		HashMap<String, Object> options = new HashMap<>();
		options.put("theme", 1);
		statusBar.setActivityOptions("a.pkg", "a.pkg.Home", options);
		statusBar.setNotifications(Arrays.asList(new NotificationInfo(
				new NotificationInfo.NotificationId("b.pkg", 3, "mail"), "2 new", "From Ann", 5L)));
		// A null notification must arrive as null; index 2 is checked below.
		statusBar.addNotification(null);
		statusBar.cancelNotificationWithId("c.pkg", 4, "t");
		final List<Map> received = new ArrayList<>();
		statusBar.setMapCallback(new MapCallbackStub() {
			@Override
			public void onMapReceived(Map map) {
				received.add(map);
			}
		});

		assertEquals(7, statusBar.getNotificationCount());
		assertEquals("a.pkg.Home{theme=1}", remote.calls.get(0));
		assertEquals("2 new/mail", remote.calls.get(1));
		assertNull(remote.calls.get(2));
		assertEquals("c.pkg4t", remote.calls.get(3));

		// The callback the stub got is the local stub itself, so a map sent back reaches it.
		HashMap<String, Integer> counts = new HashMap<>();
		counts.put("b.pkg", 2);
		((MapCallback) remote.calls.get(4)).onMapReceived(counts);
		// The listener got exactly one map, equal to counts, so the map travelled back through the
		// callback's binder.
		assertEquals(Arrays.asList(counts), received);
	}
}
