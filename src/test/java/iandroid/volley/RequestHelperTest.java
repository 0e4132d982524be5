/*
 * Runs ApiRequest against a JDK HttpServer on an ephemeral loopback port, which the
 * iandroid.api.url system property points requests at. The @After step stops the server and clears
 * the property. The first request reads "/me" and should fill Account's camel-case fields from
 * snake_case JSON keys. The second gets a body that isn't JSON and must end in a Volley ParseError
 * instead of a value. As the answers arrive asynchronously, each wait loop sleeps and idles the
 * main looper until something arrives or time runs out.
 */
package iandroid.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.sun.net.httpserver.HttpServer;

import iandroid.volley.request.ApiRequest;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
	/**
	 * Created by the test itself and stopped in stopServer.
	 */
	private HttpServer server;

	/**
	 * Fields filled from the answer's display_name and unread_count keys.
	 */
	public static class Account {
		String displayName;
		int unreadCount;
	}

	@After
	public void stopServer() {
		// A delay of 0 closes the server at once, without waiting for open exchanges.
		server.stop(0);
		System.clearProperty("iandroid.api.url");
	}

	@Test
	public void apiRequestParsesTheAnswerWithUnderscoreNames() throws Exception {
		final List<String> paths = new ArrayList<>();
		// Port 0 lets the system pick a free port, read back below, and a backlog of 0 uses the
		// system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// HttpServer picks the longest matching context, so "/api/me" lands here and its path is
		// recorded, while "/api/broken" goes to its own handler.
		server.createContext("/api", exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			byte[] body = "{\"display_name\":\"Ann\",\"unread_count\":3}".getBytes(StandardCharsets.UTF_8);
			// The stated length matches the body, so the client reads one complete response.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		// Returns a 200 status with a body that is not JSON, so only parsing can fail.
		server.createContext("/api/broken", exchange -> {
			byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// The base URL ends in "/api", and the request path "/me" is appended to it, giving the
		// "/api/me" asserted below.
		System.setProperty("iandroid.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api");

		final List<Account> answers = new ArrayList<>();
		new ApiRequest<Account>(Request.Method.GET, "/me", Account.class) { }
				.asObservable(RuntimeEnvironment.getApplication())
				.subscribe(answers::add);

		// Waits up to 500 rounds of 10 ms, stopping at the first answer.
		for (int i = 0; i < 500 && answers.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, answers.size());
		assertEquals("Ann", answers.get(0).displayName);
		assertEquals(3, answers.get(0).unreadCount);
		// Exactly one request hit the recording context, at the joined path.
		assertEquals("[/api/me]", paths.toString());

		// An answer that is not JSON is an error, not an empty success.
		final List<Throwable> errors = new ArrayList<>();
		new ApiRequest<Account>(Request.Method.GET, "/broken", Account.class) { }
				.asObservable(RuntimeEnvironment.getApplication())
				.subscribe(answers::add, errors::add);
		// Stops on the first error, or on a second answer that should not have come.
		for (int i = 0; i < 500 && errors.isEmpty() && answers.size() == 1; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, answers.size());
		// On failure, the error list's text shows what arrived instead.
		assertTrue(errors.toString(), errors.get(0) instanceof com.android.volley.ParseError);
	}
}
