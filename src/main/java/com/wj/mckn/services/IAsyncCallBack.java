package com.wj.mckn.services;

/**
 * 异步调用服务的结果回调。
 */
public interface IAsyncCallBack<T>
{
	/**服务器返回成功**/
	void OperatedSuccess(T obj);

	/**调用失败(网络或服务器错误)**/
	void OperatedFail(T obj, String failCode);

	/**服务器拒绝，desc为服务器给出的说明**/
	void OperatedUserDefineFail(String desc, String failCode);
}
