/*
 * Checks that AbstractAsyncCallBack shows a toast for both kinds of failure when it is given no
 * context.
 */
package com.wj.mckn;

import static com.wj.mckn.AppTestSupport.*;

import com.wj.mckn.async.AbstractServiceTask;
import com.wj.mckn.async.GetMineAsyncTask;
import com.wj.mckn.services.AbstractAsyncCallBack;
import com.wj.mckn.services.DefaultServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceErrorsTest
{
	private static AbstractAsyncCallBack<Map<String, String>> noContext()
	{
		// The null context sends the toast through MyApplication. Any success call fails the test
		// with an error.
		return new AbstractAsyncCallBack<Map<String, String>>(null) {
			@Override
			public void OperatedSuccess(Map<String, String> obj) {
				throw new AssertionError("no success expected");
			}
		};
	}

	@Test
	public void callWithoutSessionShowsTheServersRefusal() throws Exception
	{
		// launch clears SID, so the GetMine call carries no session and the server refuses it.
		launch();
		new GetMineAsyncTask(null, noContext()).execute();
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void unreachableServerShowsNetworkError() throws Exception
	{
		launch();
		new AbstractServiceTask(noContext()) {
			@Override
			protected Map<String, Object> CallService(Map<String, String> params) throws Exception {
				// Port 1 on the loopback address is expected to refuse the connection, so Post
				// throws and the network message is shown.
				return new DefaultServices<Map<String, String>>().QueryMapString("http://127.0.0.1:1/app/service/x", new HashMap<String, String>());
			}
		}.execute();
		waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
