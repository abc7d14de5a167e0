/*
 * Builds server URLs and turns request conditions into JSON. Every base address comes from one
 * server root, which the mckn.server system property can replace. As a result, the web-service,
 * HTML, activity and image bases all resolve to the same app/service path.
 */
package com.wj.mckn.services;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessFunction 
{
	//服务器地址(系统属性mckn.server可指向别的服务器)
	private static final String ServerAddress = System.getProperty("mckn.server", "http://www.delivery-service.example/");
	
	//文件服务器地址
	private static final String FileServerAddress = ServerAddress + "app/service/";
	
	//Webservice地址
	private static final String WS_BASE_URL = FileServerAddress;
	
	//Html任务处理地址
	private static final String HTML_BASE_URL = FileServerAddress;
	
	//启动广告任务处理地址
	private static final String ACTIVITY_BASE_URL = FileServerAddress;
	
	//图片服务器地址
	private static final String IMG_BASE_URL = FileServerAddress;
	
	/**
	 * <pre> 
	 * 将Map<String,String>类型的参数装换成String;
	 * </pre>
	 */
	public static String ToJsonConditions(Map<String,String> map)
	{
		// A null map serialises as an empty JSON object instead of failing.
		if(map==null)
			return "{}";
		else
			return JSON.toJSONString(map);
	}
	
	/**
	 * <pre> 
	 * 将List<HashMap<String,String>>类型的参数装换成String;
	 * </pre>
	 */
	public static String ToJsonConditions(List<HashMap<String,String>> map)
	{
		// A null list also yields {}, an object rather than an empty array.
		if(map==null)
			return "{}";
		else
			return JSON.toJSONString(map);
	}
	
	/**
	 * <pre> 
	 * 根据部分URL返回全部WebService的URL;
	 * </pre>
	 */
	public static String getFullWSUrl(String relativePathUrl)
	{
		// Plain concatenation, and the base already ends in a slash. For example
		// ExpOrder/GetOrderList becomes the root plus app/service/ExpOrder/GetOrderList, so
		// relative paths must not start with a slash.
		return WS_BASE_URL + relativePathUrl;
	}
	
	/**
	 * <pre>
	 * 根据部分URL返回全部图片服务器的URL;
	 * </pre>
	 */
	public static String getFullImgUrl(String relativePathUrl)
	{
		String returnValue = relativePathUrl;
		
		if(returnValue==null)
		{
			returnValue = "";
		}
		else
		{
			if(returnValue.indexOf("http://")<0)
				returnValue = IMG_BASE_URL + relativePathUrl;
		}
		
		return returnValue;
	}
	
	/**
	 * <pre>
	 * 根据部分URL返回全部Html任务处理的URL;
	 * </pre>
	 */
	public static String getFullFileUrl(String relativePathUrl)
	{
		if(relativePathUrl.indexOf("http://")<0)
			return HTML_BASE_URL + relativePathUrl;
		else
			return relativePathUrl;
	}
}
