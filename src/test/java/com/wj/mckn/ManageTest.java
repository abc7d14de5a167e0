/*
 * Drives the account-management screen reached from the profile tab. It changes the password
 * through the server and logs out through the confirmation dialog. The server is started once per
 * JVM, so its data outlives each test; the password test therefore ends by restoring PASSWORD for
 * later dg2 logins.
 */
package com.wj.mckn;

import static com.wj.mckn.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.wj.mckn.activity.login.LoginActivity;
import com.wj.mckn.activity.mine.ManageActivity;
import com.wj.mckn.activity.mine.RevisePasswordActivity;
import com.wj.mckn.services.UserCache;
import com.wj.mckn.services.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManageTest
{
	private static ManageActivity manage(String user) throws Exception
	{
		return open(MineTest.profile(user).findViewById(R.id.rl_manage), ManageActivity.class);
	}

	private static void revise(Activity screen, String old, String password, String again, String toast) throws Exception
	{
		// Resetting first means the wait below matches only a toast raised by this attempt, not
		// the same text left by an earlier one.
		ShadowToast.reset();
		((TextView) screen.findViewById(R.id.edt_password)).setText(old);
		((TextView) screen.findViewById(R.id.edt_new_password)).setText(password);
		((TextView) screen.findViewById(R.id.edt_new_password_again)).setText(again);
		screen.findViewById(R.id.btn_revise).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String loginCode(String user, String password) throws Exception
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("uname", user);
		params.put("pwd", password);
		// Goes to the server directly, not through the screens, so it checks the stored state: "0"
		// means the pair was accepted and "1" means it was rejected.
		return (String) UserService.Login(params).get("code");
	}

	@Test
	public void passwordChangeIsCheckedByTheServer() throws Exception
	{
		ManageActivity manage = manage("dg2");
		assertEquals("dg2", text(manage, R.id.tv_account_number));
		Activity screen = open(manage.findViewById(R.id.rl_revise_password), RevisePasswordActivity.class);

		revise(screen, PASSWORD, "654321", "654320", "两次密码不一致");
		// Still "0" with the old password, so the mismatch was turned away before anything changed
		// on the server.
		assertEquals("0", loginCode("dg2", PASSWORD));
		revise(screen, "bad", "654321", "654321", "原密码错误");
		revise(screen, PASSWORD, "654321", "654321", "密码修改成功！");
		assertEquals("1", loginCode("dg2", PASSWORD));
		assertEquals("0", loginCode("dg2", "654321"));
		// Puts the original password back. Without this, later tests that log in as dg2 would
		// fail.
		revise(screen, "654321", PASSWORD, PASSWORD, "密码修改成功！");
	}

	@Test
	public void logoutAsksThenClearsTheSavedPair() throws Exception
	{
		ManageActivity manage = manage("dz1");
		manage.findViewById(R.id.btn_cancel).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定注销账户吗？", shadowOf(dialog).getMessage().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Cancelling must leave both the screen and the saved pair untouched.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(manage.isFinishing());
		assertEquals("dz1", UserCache.getLoginCredentials(app()).get("UserName"));

		manage.findViewById(R.id.btn_cancel).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Logging out empties the saved user name rather than removing the entry.
		assertEquals("", UserCache.getLoginCredentials(app()).get("UserName"));
		assertTrue(manage.isFinishing());

		// Cleared so that the wait below sees the login screen's own config load set it again.
		UserCache.HelpUrl = null;
		next(LoginActivity.class);
		waitFor(() -> UserCache.HelpUrl != null);
		// Half a second plus an idle gives any automatic login time to start an activity. With the
		// pair cleared, none must appear.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
