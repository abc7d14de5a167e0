/*
 * A thin runner over AppTestSupport. login carries it to the main screen, and texts walks only the
 * main window's decor view, so dialogs in other windows are not printed.
 */
package com.wj.mckn;

import android.view.View;
import android.widget.ListView;

import com.mckn.kndx.R;
import com.wj.mckn.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in server, launches the manifest's launcher in
 * Robolectric (the app's host here), logs in with -Dlogin and -Dpassword and prints the texts
 * that the main screen then shows. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		MainActivity main = AppTestSupport.login(System.getProperty("login", "dz1"), System.getProperty("password", AppTestSupport.PASSWORD));
		final View page = main.findViewById(R.id.main_content);
		// The order list inside main_content gets its adapter once the first page has loaded.
		// Printing earlier would show an empty list.
		AppTestSupport.waitFor(() -> ((ListView) page.findViewById(R.id.order_lv)).getAdapter() != null);
		for (String text : AppTestSupport.texts(main.getWindow().getDecorView()))
			System.out.println(text);
	}
}
