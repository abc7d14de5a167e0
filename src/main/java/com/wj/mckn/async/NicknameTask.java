/*
 * Task that sends the new nickname under the key "nik" to UserService.ReviseNickname. Nothing is
 * checked locally, so an empty name is sent as given.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.UserService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 修改昵称。
 */
public class NicknameTask extends AbstractServiceTask
{
	public NicknameTask(String nickName, Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
		params.put("nik", nickName);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return UserService.ReviseNickname(params);
	}
}
