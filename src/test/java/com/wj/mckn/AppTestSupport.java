/*
 * Shared helpers for the Robolectric tests, which run the real app against the local
 * CourierServer. launch resets static state and starts the launcher activity. Robolectric records
 * started activities instead of starting them, so next takes each recorded intent and builds that
 * activity itself; login and open move from screen to screen through it. waitFor is how every test
 * waits: it keeps idling the main looper so that results posted from background work get
 * delivered.
 */
package com.wj.mckn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.mckn.activity.main.MainActivity;
import com.wj.mckn.services.UserCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * Starts the app as its launcher does, against one stand-in server per test JVM (stubs/), and
 * drives its screens: the host's part that Robolectric leaves to the caller.
 */
public class AppTestSupport
{
	public static final String PASSWORD = "123456";

	public static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stand-in once per JVM; BusinessFunction reads mckn.server once. */
	public static synchronized void startServer() throws Exception
	{
		// Port 0 lets the OS pick a free port. The returned base URL, ending in a slash, is stored
		// as a JVM-wide property, so later tests reuse the same running server and any data they
		// changed on it.
		if (System.getProperty("mckn.server") == null)
			System.setProperty("mckn.server", CourierServer.start(0));
	}

	/** Launches the manifest's launcher activity with the app's static state reset. */
	public static Activity launch() throws Exception
	{
		startServer();
		// UserCache fields are static and outlive a test, so a session or role left by an earlier
		// test would otherwise leak into this one.
		UserCache.SID = null;
		UserCache.UserRole = null;
		UserCache.UserName = null;
		UserCache.HelpUrl = null;
		// The image loader singleton stays initialised across tests. Destroying it lets the app's
		// startup initialise it again for this test's Application.
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		ResolveInfo launcher = app().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, main).setup().get();
	}

	/** From the start: types the pair on the login screen and returns the main screen it opens. */
	public static MainActivity login(String user, String password) throws Exception
	{
		Activity login = launch();
		((TextView) login.findViewById(R.id.edt_user_name)).setText(user);
		((TextView) login.findViewById(R.id.edt_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return next(MainActivity.class);
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			// Idling runs every task already queued on the main looper, including results that
			// background threads posted since the last pass. The condition is checked only after
			// that.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
		}
		fail("timed out");
	}

	/** Waits for the next started activity, checks its class and starts it. */
	public static <T extends Activity> T next(Class<T> cls) throws InterruptedException
	{
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each started activity is taken
		// only once. The one-element array holds the intent because a lambda cannot assign a
		// local.
		waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	/** Clicks a view and starts the activity that it opens. */
	public static <T extends Activity> T open(View view, Class<T> cls) throws InterruptedException
	{
		view.performClick();
		return next(cls);
	}

	/** Every text that the views under root show, in order; of a view on screen, only what is on it. */
	public static List<String> texts(View root)
	{
		List<String> out = new ArrayList<String>();
		// Views with no window, such as rows made by an adapter's getView, are read whole. An
		// attached view with no visible rect adds nothing, and neither do its children.
		if (root.getVisibility() != View.VISIBLE || (root.isAttachedToWindow() && !root.getGlobalVisibleRect(new Rect())))
			return out;
		if (root instanceof TextView && ((TextView) root).getText().length() > 0)
			out.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return out;
	}

	public static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
