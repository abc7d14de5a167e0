/*
 * Static entry points for the account endpoints. Each builds a throwaway DefaultServices and sends
 * params as the call's cond. Login and GetMine go through QueryMapString, so every reply value is
 * a string. The two revisions use Execute and return fastjson's parsed values. Every method passes
 * on whatever the HTTP call or the parsing throws.
 */
package com.wj.mckn.services;

import java.util.Map;

public class UserService
{
	private static final String LOGIN_URL = "ExpUser/Login";
	
	private static final String GET_MINE_URL = "ExpUser/GetMine";
	
	private static final String REVISE_NICKNAME_URL = "ExpUser/ReviseNickname";
	
	private static final String REVISE_PASSWORD_URL = "ExpUser/RevisePassword";

	/**<pre>登录</pre>*/
	public static Map<String,Object> Login(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		// ManageTest.loginCode calls this directly and casts code to String, which works because
		// QueryMapString turns every value into text.
		return service.QueryMapString(BusinessFunction.getFullWSUrl(LOGIN_URL), params);
	}
	
	/**<pre>获取我的信息</pre>*/
	public static Map<String,Object> GetMine(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_MINE_URL), params);
	}
	
	/**<pre>修改昵称</pre>*/
	public static Map<String,Object> ReviseNickname(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		// Execute, not QueryMapString, so reply values keep the types the JSON gives them.
		return service.Execute(BusinessFunction.getFullWSUrl(REVISE_NICKNAME_URL), params);
	}
	
	/**<pre>修改密码</pre>*/
	public static Map<String,Object> RevisePassword(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.Execute(BusinessFunction.getFullWSUrl(REVISE_PASSWORD_URL), params);
	}
}
