/*
 * Checks MainThreadScheduler's worker on Robolectric's main looper. Undelayed actions have run by
 * the time schedule returns, and delayed ones run only once the looper clock reaches their delay.
 * An action whose subscription is dropped never runs, and nothing runs after the worker itself is
 * unsubscribed. A second test uses observeOn to move a value emitted on an io thread onto the main
 * looper's thread.
 */
package iandroid.scheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MainThreadSchedulerTest {

	@Test
	public void runsOnTheMainLooperLaterWhenDelayedAndNotOnceUnsubscribed() {
		final List<String> ran = new ArrayList<>();
		Scheduler.Worker worker = MainThreadScheduler.getInstance().createWorker();

		// No looper idling happens before the assert below, so the undelayed action must run
		// within schedule itself.
		worker.schedule(() -> ran.add("now"));
		worker.schedule(() -> ran.add("later"), 100, TimeUnit.MILLISECONDS);
		// Unsubscribing the returned subscription before its time comes keeps this action from
		// ever running.
		worker.schedule(() -> ran.add("cancelled"), 100, TimeUnit.MILLISECONDS).unsubscribe();
		assertEquals(Arrays.asList("now"), ran);

		// 99 ms is one short of the 100 ms delay, so "later" is still pending; the extra 1 ms
		// reaches it, and only it runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
		assertEquals(Arrays.asList("now"), ran);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(Arrays.asList("now", "later"), ran);

		worker.unsubscribe();
		// 20 ms of idling passes this 10 ms delay, yet the unsubscribed worker must drop the
		// action.
		worker.schedule(() -> ran.add("after unsubscribe"), 10, TimeUnit.MILLISECONDS);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals(Arrays.asList("now", "later"), ran);
	}

	@Test
	public void observeOnDeliversBackgroundResultsOnTheMainThread() throws InterruptedException {
		final List<Thread> threads = new ArrayList<>();
		Observable.just(1).subscribeOn(Schedulers.io())
				.observeOn(MainThreadScheduler.getInstance())
				.subscribe(value -> threads.add(Thread.currentThread()));

		// The io thread runs concurrently, so this polls at most 200 times every 10 ms (about 2
		// s), idling the main looper each round so the delivery posted there can run.
		for (int i = 0; i < 200 && threads.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one delivery, and on the main looper's thread.
		assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), threads);
	}
}
