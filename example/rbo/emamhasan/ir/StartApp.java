// The app's start under Robolectric, its host here: does the host's part and no more. It starts
// the web service's stand-in, points the JVM's HTTPS proxy at it and trusts its certificate, sends
// the connectivity state of a connected device, launches aval, then performs the actions given in
// -Dactions, one by one (separated by ";"): tap NAME, type NAME TEXT, pick NAME N, key back,
// net off, net on, service off, store on. After each it prints what a user would see and writes
// target/screen-N.png.
package rbo.emamhasan.ir;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import frontendservices.FrontendServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs under Robolectric with a 360x640 dp hdpi screen, so the fractions that the layout scripts
 * use come out as fixed pixel sizes. The test classes make their own instance, call launch in
 * their setup and then drive the app with act and settle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
	/**
	 * The local service the app's HTTPS traffic goes to. Each launch replaces it, and its calls
	 * list is what report prints and what the tests check.
	 */
	public FrontendServices service;
	/**
	 * The activity now in front. settle replaces it whenever the app starts another activity of
	 * its own package.
	 */
	public ActivityController<? extends Activity> controller;
	/**
	 * Intents the app started for other packages, in the order they were sent, so that tests can
	 * index them: 0 is the first since the instance was made.
	 */
	public final List<Intent> outside = new ArrayList<Intent>();
	/**
	 * Counts of the toasts, service calls and outside intents already printed, so that each report
	 * prints only the new ones; screens numbers the PNG files, starting at 1.
	 */
	private int toastsSeen, callsSeen, outsideSeen, screens;
	/**
	 * The dialog seen by the previous report, so that a dialog still showing is printed once and
	 * not on every later report.
	 */
	private Dialog dialogSeen;

	@Test
	public void run() throws Exception {
		// With no -Dactions the default "" splits to one blank entry, which is skipped, so only
		// the start is reported.
		launch();
		System.out.println("> start");
		report();
		for (String action : System.getProperty("actions", "").split(";")) {
			// Once the process has been killed, the remaining actions are skipped together with
			// their reports.
			if (action.isBlank() || ShadowProcess.wasKilled(android.os.Process.myPid()))
				continue;
			System.out.println("> " + action.trim());
			act(action.trim());
			report();
		}
		service.stop();
	}

	// A new process: the last one's activities and receivers are gone, and the app's classes start
	// from their first state.
	public void launch() throws Exception {
		// Destroys the previous activity only if it is still alive, because destroying it twice
		// would fail.
		if (controller != null && !current().isDestroyed())
			controller.pause().stop().destroy();
		// Removes every registered receiver, so that receivers of the old activity don't react to
		// the connectivity broadcast sent below.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			RuntimeEnvironment.getApplication().unregisterReceiver(w.broadcastReceiver);
		// Puts the modules' static fields back to a first-run state: isFirst is set to true,
		// boolean fields to false, and object fields such as mostCurrent to null. Resetting
		// main.processGlobalsRun makes initializeProcessGlobals run each module's _process_globals
		// again.
		for (Class<?> c : new Class<?>[] {aval.class, search.class, main.class}) {
			for (String name : new String[] {"isFirst", "afterFirstLayout", "processGlobalsRun", "mostCurrent", "previousOne"}) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, name.equals("isFirst") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
				} catch (NoSuchFieldException e) {
					// Not every module has every field.
				}
			}
		}
		// A fresh service for the new process; the old one is not stopped here, so callers stop it
		// themselves.
		service = new FrontendServices();
		// Sends HTTPS requests through a proxy on the loopback port of the service, and trusts
		// them through a socket factory built from the service's TLS context.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(service.port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(service.tls.getSocketFactory());
		// Sent before the activity is built; the broadcast is sticky, so aval's receiver gets the
		// connected state as soon as it registers.
		network(NetworkInfo.DetailedState.CONNECTED);
		// setup drives aval through create, start, resume and becoming visible.
		controller = Robolectric.buildActivity(aval.class).setup();
		settle();
	}

	public Activity current() {
		return controller.get();
	}

	public View view(String name) throws Exception {
		// The activity's field "_" + name holds a wrapper whose object is the view. A name with no
		// such field in the current activity's class throws NoSuchFieldException.
		Field f = current().getClass().getDeclaredField("_" + name);
		f.setAccessible(true);
		return (View) ((AbsObjectWrapper<?>) f.get(current())).getObject();
	}

	public void act(String action) throws Exception {
		// Splits into at most three parts, so typed text keeps its spaces: "type etx1 <a> & b"
		// gives "type", "etx1" and "<a> & b".
		String[] w = action.split(" ", 3);
		switch (w[0]) {
			case "tap":
				// A hidden view is reported and left unclicked, the way a user couldn't reach it.
				if (view(w[1]).isShown())
					view(w[1]).performClick();
				else
					System.out.println("  " + w[1] + " is not shown");
				break;
			case "type":
				((EditText) view(w[1])).setText(w.length > 2 ? w[2] : "");
				break;
			case "pick":
				View v = view(w[1]);
				int n = Integer.parseInt(w[2]);
				// Only the upper bound is checked. A Spinner's listener runs when settle idles the
				// looper, and a ListView row is built from the adapter and clicked with n as both
				// position and id.
				if (n >= ((AdapterView<?>) v).getCount())
					System.out.println("  " + w[1] + " has no item " + n);
				else if (v instanceof Spinner)
					((Spinner) v).setSelection(n);
				else
					((ListView) v).performItemClick(((ListView) v).getAdapter().getView(n, null, (ListView) v), n, n);
				break;
			case "key":
				// Any second word sends a back press as a down event followed by an up event.
				current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "net":
				// Any word other than "on" disconnects.
				network(w[1].equals("on") ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED);
				break;
			case "service":
				service.stop();
				break;
			case "store":
				// Registers a launcher activity for the store's package, so that the app's
				// package-manager queries find the store installed.
				ComponentName store = new ComponentName("com.farsitel.bazaar", "com.farsitel.bazaar.Main");
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
				IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
				launcher.addCategory(Intent.CATEGORY_LAUNCHER);
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);
				break;
			default:
				throw new IllegalArgumentException("Unknown action: " + action);
		}
		// Every action is followed by settle, so the report that follows sees its effects.
		settle();
	}

	// The connectivity broadcast that Android keeps (sticky) and sends on each change.
	private void network(NetworkInfo.DetailedState state) {
		boolean on = state == NetworkInfo.DetailedState.CONNECTED;
		// A Wi-Fi network with subtype 0 that is available; "on" also sets whether it counts as
		// connected.
		NetworkInfo ni = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, on);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ni);
		Intent i = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		i.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ni);
		// Sticky, so receivers registered later also get the last state.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(i);
	}

	// Lets messages, animations and HTTP jobs run, and starts or ends activities as Android would.
	public void settle() throws Exception {
		// Three rounds, because an activity started in one round can post work or start further
		// activities that only the next round handles.
		for (int round = 0; round < 3; round++) {
			// Drawing first steps the view animations before the looper runs the messages they
			// post.
			draw();
			// Moves the clock 1000 ms forward and runs every message due in that time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			// Waits while httpjob.running is above zero, idling the main looper so that results
			// get delivered; there is no time limit.
			while (httpjob.running.get() > 0) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				// An activity of this package replaces the current one. The old one is paused and
				// stopped, and it is destroyed only if it is finishing. The new one is built from
				// the sent intent, so its extras reach it.
				if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					controller.pause().stop();
					if (current().isFinishing())
						controller.destroy();
					controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
				} else {
					// Any other intent is only recorded for report and the tests.
					outside.add(next);
				}
			}
			// Handles an activity that finished without starting another one.
			if (current().isFinishing() && !current().isDestroyed())
				controller.pause().stop().destroy();
		}
	}

	// Draws a frame at the current time, which moves view animations on.
	private Bitmap draw() {
		View root = current().getWindow().getDecorView();
		if (root.isAttachedToWindow())
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		// Math.max guards a view not laid out yet, because Bitmap.createBitmap rejects a width or
		// height of 0.
		Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	// Robolectric draws no web page: the text of a shown one is printed instead.
	private void webViews(View v) {
		// Strips everything from the first <style to the last </style> and every tag, then
		// collapses whitespace. Recursion stops at a WebView and goes on only into ViewGroups.
		if (v instanceof WebView && v.isShown() && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null)
			System.out.println("  web view shows: " + shadowOf((WebView) v).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<style.*</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				webViews(((ViewGroup) v).getChildAt(i));
	}

	private void report() throws Exception {
		System.out.println("  activity: " + current().getClass().getSimpleName() + (current().isFinishing() ? " (finished)" : ""));
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++)
			System.out.println("  toast: " + shadowOf(toasts.get(toastsSeen)).getTextOfLatestToast());
		Dialog d = ShadowDialog.getLatestDialog();
		// Printed only when an AlertDialog is showing and differs from the one last seen;
		// dialogSeen is updated even when nothing is printed.
		if (d instanceof AlertDialog && d.isShowing() && d != dialogSeen)
			System.out.println("  dialog: " + shadowOf((AlertDialog) d).getTitle() + " | " + shadowOf((AlertDialog) d).getMessage());
		dialogSeen = d;
		webViews(current().getWindow().getDecorView());
		for (; outsideSeen < outside.size(); outsideSeen++)
			System.out.println("  intent to another app: " + outside.get(outsideSeen).getAction() + " " + outside.get(outsideSeen).getDataString());
		for (; callsSeen < service.calls.size(); callsSeen++)
			System.out.println("  service recorded: " + service.calls.get(callsSeen));
		if (ShadowProcess.wasKilled(android.os.Process.myPid()))
			System.out.println("  the app's process ended");
		// The pre-increment makes the start report write screen-1.png. The target directory must
		// already exist, or FileOutputStream throws.
		String file = "target/screen-" + (++screens) + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + file);
	}
}
