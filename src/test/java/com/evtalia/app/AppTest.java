package com.evtalia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.util.Base64;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtalia.server.MallServer;
import com.evtalia.server.Store;

import me.maxwin.view.XListView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend replacement with its seed state before each test; helpers for screens and replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Store server;

	@Before
	public void startServer() throws Exception {
		server = MallServer.start();
	}

	/** The login store as the login screen leaves it. */
	protected static SharedPreferences loggedIn(String username, String password, String bindCard) {
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("huang", 0);
		sp.edit().putBoolean("isLogin", true).putString("username", username)
				.putString("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT))
				.putString("bind_card", bindCard).putString("user_rank", "0").commit();
		return sp;
	}

	/** Runs the main looper, where replies arrive, until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("the screen never showed the reply");
			}
			Thread.sleep(20);
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the activity an intent names, as the device would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity the screen started last. */
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Starts the content of the host's current tab, which Robolectric's TabHost does not start. */
	protected static <T extends Activity> T tab(TabActivity host) throws ClassNotFoundException {
		ShadowTabHost tabHost = shadowOf(host.getTabHost());
		return start(shadowOf(tabHost.getCurrentTabSpec()).getContentAsIntent());
	}

	protected static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	protected static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	/** A pull up on the list, as the user's finger would give it, and the second its listener waits. */
	protected static void pullUp(PullToRefreshListView list) throws Exception {
		pull(list, false);
	}

	protected static void pullDown(PullToRefreshListView list) throws Exception {
		pull(list, true);
	}

	/** A finger drawn down from the list's top and lifted, as XListView takes a pull to refresh. */
	protected static void pullDown(XListView list) {
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	/** The list shows its refreshing state and calls its listener, as on the finger's release. */
	@SuppressWarnings("unchecked")
	private static void pull(PullToRefreshListView list, boolean down) throws Exception {
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> refresh =
				(PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list);
		list.setRefreshing(false);
		if (down) {
			refresh.onPullDownToRefresh(list);
		} else {
			refresh.onPullUpToRefresh(list);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Points the app's requests at a port where nothing listens, as when the network is down. */
	protected static void offline() throws IOException {
		ServerSocket nothing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		String port = String.valueOf(nothing.getLocalPort());
		nothing.close();
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyPort", port);
	}
}
