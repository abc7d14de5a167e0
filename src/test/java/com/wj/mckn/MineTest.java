/*
 * Tests the profile tab, whose figures come from GetMine and the config call. ManageTest and
 * MoneyScreensTest use profile as their way into every profile screen. It logs in and waits until
 * the tab's name field holds text, because that field exists only once the tab's view is built.
 */
package com.wj.mckn;

import static com.wj.mckn.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.wj.mckn.activity.main.MainActivity;
import com.wj.mckn.activity.mine.OperationActivity;
import com.wj.mckn.activity.mine.ReviseNicknameAvtivity;
import com.wj.mckn.activity.mine.SettingActivity;
import com.wj.mckn.activity.mine.UpdateActivity;
import com.wj.mckn.services.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest
{
	static MainActivity profile(String user) throws Exception
	{
		MainActivity main = login(user, PASSWORD);
		main.findViewById(R.id.tab_mine).performClick();
		waitFor(() -> main.findViewById(R.id.tv_name) != null && text(main, R.id.tv_name).length() > 0);
		return main;
	}

	@Test
	public void profileShowsTheServersFigures() throws Exception
	{
		MainActivity main = profile("dg1");
		assertEquals("李快递", text(main, R.id.tv_name));
		// dg1's figures: commission is 6 + 5 + 1.5 this month plus 5 + 6 + 1.5 last month, which
		// is 25.00; deposits are 500 + 200 - 100, which is 600.00.
		assertEquals("25.00", text(main, R.id.all_tv_commission));
		assertEquals("600.00", text(main, R.id.all_tv_deposit));
		// The server sends credit 8 for dg1, and the bar is expected at 4.0.
		assertEquals(4.0f, ((RatingBar) main.findViewById(R.id.ratingbar)).getRating(), 0.01);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_commission).getVisibility());
		assertNotNull(((ImageView) main.findViewById(R.id.user_img)).getDrawable());
	}

	@Test
	public void rowsOpenTheirScreens() throws Exception
	{
		MainActivity main = profile("xg1");
		// The commission row is hidden for an XG account, while the first test shows it is visible
		// for DG.
		assertEquals(View.GONE, main.findViewById(R.id.rl_commission).getVisibility());

		main.findViewById(R.id.rl_contact).performClick();
		Intent call = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number is the servicetel value from the config reply.
		assertEquals("tel:4000000000", call.getDataString());

		OperationActivity operation = open(main.findViewById(R.id.rl_operation), OperationActivity.class);
		// HelpUrl comes from the config's hurl, which is the server base plus app/help.html, and
		// the web view must load exactly that URL.
		assertTrue(UserCache.HelpUrl.endsWith("app/help.html"));
		assertEquals(UserCache.HelpUrl, shadowOf((WebView) operation.findViewById(R.id.web_help)).getLastLoadedUrl());

		SettingActivity setting = open(main.findViewById(R.id.rl_setting), SettingActivity.class);
		Activity update = open(setting.findViewById(R.id.rl_update), UpdateActivity.class);
		assertTrue(texts(update.findViewById(R.id.top_nav)).contains("版本更新"));
		((android.view.ViewGroup) update.findViewById(R.id.top_nav)).getChildAt(0).performClick();
		assertTrue(update.isFinishing());
	}

	@Test
	public void nameOpensNicknameScreenAndTheProfileReadsTheNewOne() throws Exception
	{
		MainActivity main = profile("dg2");
		Activity revise = open(main.findViewById(R.id.tv_name), ReviseNicknameAvtivity.class);
		((TextView) revise.findViewById(R.id.edt_nick_name)).setText("赵师傅");
		revise.findViewById(R.id.btn_revise).performClick();
		waitFor(() -> "昵称修改成功！".equals(ShadowToast.getTextOfLatestToast()));

		// Selecting the tab again reloads GetMine, so the new name shows only if the server stored
		// it. The change persists for later dg2 logins in the same JVM.
		main.findViewById(R.id.tab_mine).performClick();
		waitFor(() -> "赵师傅".equals(text(main, R.id.tv_name)));
	}
}
