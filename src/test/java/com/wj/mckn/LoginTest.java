/*
 * Checks the three ways the login screen can end. A typed pair succeeds and is saved. A saved pair
 * logs in with nothing typed. A wrong password leaves the user on the screen with the server's
 * message.
 */
package com.wj.mckn;

import static com.wj.mckn.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mckn.kndx.R;
import com.wj.mckn.activity.login.LoginActivity;
import com.wj.mckn.activity.main.MainActivity;
import com.wj.mckn.services.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
	@Test
	public void typedPairLogsInAndIsSaved() throws Exception
	{
		login("dz1", PASSWORD);
		assertEquals("DZ", UserCache.UserRole);
		assertEquals("dz1", UserCache.UserName);
		// SID is a random UUID from the server, so the test only checks that it is not empty.
		assertFalse(UserCache.SID.isEmpty());
		Map<String, String> saved = UserCache.getLoginCredentials(app());
		assertEquals("dz1", saved.get("UserName"));
		assertEquals(PASSWORD, saved.get("PassWord"));
	}

	@Test
	public void savedPairLogsInByItself() throws Exception
	{
		UserCache.saveLoginCredentials(app(), "xg1", PASSWORD);
		// launch resets only UserCache's static fields, not the saved pair, so the credentials
		// saved above drive the automatic login.
		launch();
		next(MainActivity.class);
		assertEquals("XG", UserCache.UserRole);
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() throws Exception
	{
		Activity login = launch();
		assertEquals(LoginActivity.class, login.getClass());
		((android.widget.TextView) login.findViewById(R.id.edt_user_name)).setText("dz1");
		((android.widget.TextView) login.findViewById(R.id.edt_password)).setText("wrong");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertFalse(login.isFinishing());
		// launch cleared SID, so null here proves the failed login stored no session.
		assertNull(UserCache.SID);
	}
}
