/*
 * Subclasses put their arguments into params in the constructor and implement CallService. execute
 * runs CallService off the main thread, and onPostExecute converts the reply and routes it to the
 * callback on the main thread.
 */
package com.wj.mckn.async;

import android.os.AsyncTask;

import com.wj.mckn.services.IAsyncCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 在后台线程调用一个服务，结果(每个值为字符串)交给回调：code为"0"时OperatedSuccess，
 * 服务器拒绝时OperatedUserDefineFail(desc, code)，调用失败时OperatedFail。
 */
public abstract class AbstractServiceTask extends AsyncTask<Void, Void, Map<String, Object>>
{
	/**本次调用的参数**/
	protected final Map<String, String> params = new HashMap<String, String>();

	private final IAsyncCallBack<Map<String, String>> callBack;

	private Exception error = null;

	protected AbstractServiceTask(IAsyncCallBack<Map<String, String>> callBack)
	{
		this.callBack = callBack;
	}

	protected abstract Map<String, Object> CallService(Map<String, String> params) throws Exception;

	@Override
	protected Map<String, Object> doInBackground(Void... args)
	{
		try
		{
			// An exception is kept in error and signalled by returning null.
			return CallService(params);
		}
		catch (Exception e)
		{
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, Object> result)
	{
		if (result == null)
		{
			// A null map from CallService with no exception also lands here, and the message is
			// then the text "null".
			callBack.OperatedFail(null, String.valueOf(error));
			return;
		}
		Map<String, String> obj = new HashMap<String, String>();
		// Every value becomes its toString form, so a numeric code 0 and the text "0" both count
		// as success; a code of 1 goes to OperatedUserDefineFail together with desc.
		for (Map.Entry<String, Object> e : result.entrySet())
			obj.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());

		if ("0".equals(obj.get("code")))
			callBack.OperatedSuccess(obj);
		else
			callBack.OperatedUserDefineFail(obj.get("desc"), obj.get("code"));
	}
}
