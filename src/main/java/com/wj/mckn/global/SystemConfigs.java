/*
 * Fetches system configuration for the current city in the background and spreads the result into
 * static fields here and in UserCache. An optional listener is then told whether this worked. It
 * gets true only after every field is stored, so code that reads START_AD or UserCache.HelpUrl
 * should wait for initComplated.
 */
package com.wj.mckn.global;

import android.app.Activity;

import com.wj.mckn.async.SystemConfigTask;
import com.wj.mckn.interfaces.ISystemConfigCompleteListener;
import com.wj.mckn.services.IAsyncCallBack;
import com.wj.mckn.services.UserCache;

import java.util.Map;

public class SystemConfigs 
{
	public static String START_AD = "";			//启动广告图URL
	public static String STRAT_AD_TIME = "";	//启动广告显示时长
	/**
	 * Copied once when the class loads, so a later change to UserCache.City is not seen here.
	 */
	public static String city = UserCache.City;	//当前城市
	
	/**
	 * <pre>
	 * 系统配置初始化；
	 * </pre>
	 */
	public static void init(final Activity activity, final ISystemConfigCompleteListener complateCallBack)
	{
		SystemConfigTask task = new SystemConfigTask(city,null,new IAsyncCallBack<Map<String,String> >(){
			@Override
			public void OperatedSuccess(Map<String, String> obj) 
			{
				START_AD = obj.get("rsurl");
				STRAT_AD_TIME = obj.get("rst");
				
				UserCache.Protocol = obj.get("protocol");
				UserCache.About = obj.get("about");
				UserCache.Website = obj.get("website");
				UserCache.HelpUrl = obj.get("hurl");
				UserCache.Servicetel = obj.get("servicetel");
				
				if(complateCallBack!=null)
					complateCallBack.initComplated(true);
			}

			@Override
			public void OperatedFail(Map<String, String> obj, String failCode) 
			{
				if(complateCallBack!=null)
					complateCallBack.initComplated(false);
			}

			@Override
			public void OperatedUserDefineFail(String desc, String failCode) 
			{
				if(complateCallBack!=null)
					complateCallBack.initComplated(false);
			}
		});
		// Returns at once; the callback methods above run when the task finishes.
		task.execute();
	}
}
