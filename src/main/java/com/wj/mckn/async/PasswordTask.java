/*
 * Task that sends the current password as "opwd" and the new one as "npwd" to
 * UserService.RevisePassword. Any code other than "0" reaches OperatedUserDefineFail with the
 * server's desc.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.UserService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 修改密码，服务器核对原密码。
 */
public class PasswordTask extends AbstractServiceTask
{
	public PasswordTask(String oldPassword, String newPassword, Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
		params.put("opwd", oldPassword);
		params.put("npwd", newPassword);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return UserService.RevisePassword(params);
	}
}
