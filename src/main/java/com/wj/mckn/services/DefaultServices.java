/*
 * Sends each call as one URL-encoded POST and hands the JSON reply text to fastjson.
 * QueryMapString and Execute differ only in how they parse the text that Post returns. Instances
 * keep no state. Any connection error, non-200 status or unparsable reply reaches the caller as an
 * exception.
 */
package com.wj.mckn.services;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.wj.mckn.global.GlobalFunctions;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 以HTTP POST调用服务器：公共参数(GlobalFunctions.GetAsyncRequestParams)逐项发送，本次调用的参数以JSON放在cond中；
 * 服务器返回一个JSON对象，code为"0"表示成功，否则desc为说明。
 */
public class DefaultServices<T>
{
	/**
	 * 查询，返回的每个值都是字符串(列表为其JSON文本)。
	 */
	public Map<String,Object> QueryMapString(String url, Map<String,String> params) throws Exception
	{
		// Parsing as Map<String,String> turns every value into text, so a nested list such as
		// _olst arrives as its JSON string. Copying into a HashMap only widens the value type to
		// Object.
		return new HashMap<String,Object>(JSON.parseObject(Post(url, params), new TypeReference<Map<String,String>>(){}));
	}

	/**
	 * 执行操作，返回服务器的结果。
	 */
	public Map<String,Object> Execute(String url, Map<String,String> params) throws Exception
	{
		// Execute keeps fastjson's own value types, so nested objects and arrays stay parsed
		// instead of becoming text.
		return JSON.parseObject(Post(url, params));
	}

	private String Post(String url, Map<String,String> params) throws Exception
	{
		Map<String,String> fields = GlobalFunctions.GetAsyncRequestParams();
		// The call's own params never go out as separate form fields, only inside cond as one JSON
		// text.
		fields.put("cond", BusinessFunction.ToJsonConditions(params));

		StringBuilder body = new StringBuilder();
		for (Map.Entry<String,String> e : fields.entrySet())
		{
			// Null values are left out rather than sent empty, since URLEncoder.encode cannot take
			// null.
			if (e.getValue() == null)
				continue;
			if (body.length() > 0)
				body.append('&');
			body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			// Any status other than 200 throws before the body is read, so an error page never
			// reaches the JSON parser.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read blocks until it has at least one byte or returns -1 at end of stream, so the
			// loop stops only at the end.
			for (int n; (n = in.read(buffer)) > 0; )
				reply.write(buffer, 0, n);
			in.close();
			return reply.toString("UTF-8");
		}
		finally
		{
			conn.disconnect();
		}
	}
}
