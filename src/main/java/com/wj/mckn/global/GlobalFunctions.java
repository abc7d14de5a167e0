/*
 * Static helpers shared across the app: reading the installed package's version, wiring global
 * resources into MyApplication at startup, building the common parameter map every server request
 * carries, and opening the login screen for a result. InitSystem must run first, because it stores
 * the ApplicationContext that the version lookups read through MyApplication.getInstance().
 * Without it the lookup throws inside GetAsyncRequestParams, and the appv entry is silently left
 * out.
 */
package com.wj.mckn.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.mckn.kndx.R;
import com.wj.mckn.activity.login.LoginActivity;
import com.wj.mckn.app.MyApplication;
import com.wj.mckn.services.UserCache;

import java.util.HashMap;
import java.util.Map;

public class GlobalFunctions 
{
	public static boolean IsLogining = false;
	
	/**
	 * Looks up this app's own package info with no flags; a failed lookup throws to the caller.
	 */
	public static int getVersionCode() throws Exception
	{ 
		Context ctx= MyApplication.getInstance().ApplicationContext;
		PackageManager packageManager = ctx.getPackageManager();  
		PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0); 
		return packInfo.versionCode;
	}  
	
	public static String getVersionName() throws Exception 
	{
		Context ctx= MyApplication.getInstance().ApplicationContext;
		PackageManager packageManager = ctx.getPackageManager();  
		PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0); 
		return packInfo.versionName;
	}
	
	/**
	 * 初始化系统全局资源。
	 * @param activity
	 */
	public static void InitSystem(Activity activity)
	{
		MyApplication myapp = MyApplication.getInstance();
		//------------------------------------
		//初始化全局资源
		//------------------------------------
		myapp.DEFAULT_LOADING_IMG = activity.getResources().getDrawable(R.drawable.loading);
		//初始化ApplicationContext
		myapp.ApplicationContext = activity.getApplicationContext();
		
		//初始化Universal-Image-Loader
		MyApplication.UIL.initImageLoader(activity);
		MyApplication.ScreenPixels.init(activity);
	}
	
	/**
	 * Builds a new map on each call so callers can add their own keys. sid and role come from
	 * UserCache and are null before login. appv is added only when the version lookup succeeds.
	 */
	public static Map<String,String> GetAsyncRequestParams()
	{
		Map<String,String> returnValue = new HashMap<String, String>();
		
		//公共参数
		returnValue.put("sid", UserCache.SID);
		returnValue.put("role", UserCache.UserRole);
		returnValue.put("dt", "2");
		returnValue.put("vt", "3");
		
		try 
		{
			int versionCode = GlobalFunctions.getVersionCode();
			returnValue.put("appv", versionCode+"");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	/**
	 * Instance method, so callers need a GlobalFunctions object; the result comes back to the
	 * activity's onActivityResult under loginRequestCode.
	 */
	public void TryLogin(Activity activity,int loginRequestCode)
	{
		Intent intent = new Intent();
		
		intent.setClass(activity, LoginActivity.class);
		
		activity.startActivityForResult(intent, loginRequestCode); //登陆	
	}
	
	public void TryLogin(Fragment fragment,int loginRequestCode)
	{
		Intent intent = new Intent();
		
		intent.setClass(fragment.getActivity(), LoginActivity.class);
		
		// Starting through the fragment sends the result to the fragment's own onActivityResult
		// with loginRequestCode.
		fragment.startActivityForResult(intent, loginRequestCode); //登陆	
	}

}
