/*
 * Routes both failure callbacks to one toast helper. OperatedFail ignores its object and code and
 * always shows the fixed network message, while OperatedUserDefineFail shows desc exactly as
 * given.
 */
package com.wj.mckn.services;

import android.content.Context;
import android.widget.Toast;

import com.wj.mckn.app.MyApplication;

/**
 * 失败时以Toast提示的回调，调用者只需实现OperatedSuccess；context为null时用Application提示。
 */
public abstract class AbstractAsyncCallBack<T> implements IAsyncCallBack<T>
{
	private Context context;

	public AbstractAsyncCallBack(Context context)
	{
		this.context = context;
	}

	@Override
	public void OperatedFail(T obj, String failCode)
	{
		show("网络连接失败，请稍后重试");
	}

	@Override
	public void OperatedUserDefineFail(String desc, String failCode)
	{
		show(desc);
	}

	private void show(String text)
	{
		// Even a null context still toasts, through MyApplication's instance. failCode is never
		// shown.
		Context ctx = context != null ? context : MyApplication.getInstance();
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}
}
