/*
 * Lenient number parsing that never throws. Null input fails on trim and bad text fails on parse;
 * both are caught and give the default.
 */
package com.wj.mckn.utils;

public class TypeUtil
{
	/**
	 * 字符串转double，为空或格式不对时返回0。
	 */
	public static double toDouble(String value)
	{
		return toDouble(value, 0);
	}

	/**
	 * 字符串转double，为空或格式不对时返回defaultValue。
	 */
	public static double toDouble(String value, double defaultValue)
	{
		try
		{
			return Double.parseDouble(value.trim());
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}

	/**
	 * 字符串转int，为空或格式不对时返回0。
	 */
	public static int toInt(String value)
	{
		try
		{
			// There is no overload with a default for int. " 12 " gives 12, and "1.5" gives 0.
			return Integer.parseInt(value.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
