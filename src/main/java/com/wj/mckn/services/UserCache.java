/*
 * Process-wide static session state. It holds the server-issued SID, role and city, plus
 * configuration values that SystemConfigs fills in. Helpers read and save login credentials in a
 * local database through LoginCredentialsDBUtil. The static values vanish when the process ends;
 * only the saved credentials outlive it.
 */
package com.wj.mckn.services;

import android.content.Context;

import com.wj.mckn.db.LoginCredentialsDBUtil;
import com.wj.mckn.entities.Express;
import com.wj.mckn.entities.UserDistrict;

import java.util.List;
import java.util.Map;

public class UserCache 
{
	/**系统用户标识**/
	public static String SID = null;
	
	/**系统城市区域**/
	public static List<UserDistrict> DistrictList = null;
	
	/**快递列表**/
	public static List<Express> ExpressList = null;
	
	/**当前身份**/
	public static String UserRole = null;
	
	/**当前城市**/
	public static String City = null;
	
	/**协议**/
	public static String Protocol = null;
	
	/**关于我们、企业**/
	public static String About = null;
	
	/**网站**/
	public static String Website = null;
	
	/**帮助**/
	public static String HelpUrl = null;
	
	/**系统电话号码**/
	public static String Servicetel = null;
	
	/**直接获取版本编号值，或是能直接比较大小的字符串**/
	public static String Vscode = null;
	
	/**版本信息展示版本号**/
	public static String Vsn = null;
	
	/**版本升级下载地址**/
	public static String Vurl = null;
	
	/**是否强更**/
	public static int Isforce = 0;
	
	/**用户名**/
	public static String UserName = null;
	
	
	/**
	 * 检测是否已经登陆
	 * @return
	 */
	public static boolean IsLogin()
	{
		// Logged in means a non-null, non-empty SID; GetAsyncRequestParams sends this same SID
		// with every request.
		return (SID !=null && !"".equals(SID));
	}
	
	/**
	 * 读取登录信息
	 * @return Map<String,String>
	 */
	public static Map<String,String> getLoginCredentials(Context context)
	{
		Map<String,String> loginCredentials = null;
		
		// Returns null if opening or reading the database throws; the error is printed, not
		// rethrown.
		try 
		{
			LoginCredentialsDBUtil dButil = new LoginCredentialsDBUtil(context);
			dButil.open();
			loginCredentials = dButil.getLoginCredentials();
			dButil.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return loginCredentials;
	}
	
	/**
	 * 保存登录信息，用于下次自动登录
	 */
	public static void saveLoginCredentials(Context context,String userName,String passWord)
	{
		// Failures are printed and swallowed, so callers get no signal that the credentials were
		// not stored.
		try 
		{
			LoginCredentialsDBUtil dButil = new LoginCredentialsDBUtil(context);
			dButil.open();
			dButil.saveLoginCredentials(userName, passWord);
			dButil.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void logout(Context context)
	{
	}
}
