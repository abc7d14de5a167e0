/*
 * Task that sends the user name as "uname" and the password as "pwd" to UserService.Login.
 * LoginActivity reads sid, role and uname from a successful reply.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.UserService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 登录。
 */
public class LoginTask extends AbstractServiceTask
{
	public LoginTask(String userName, String passWord, Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
		params.put("uname", userName);
		params.put("pwd", passWord);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return UserService.Login(params);
	}
}
