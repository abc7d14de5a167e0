/*
 * Called when config loading ends; LoginActivity auto-logs in regardless of success.
 */
package com.wj.mckn.interfaces;

/**
 * 系统配置初始化完成的回调。
 */
public interface ISystemConfigCompleteListener
{
	void initComplated(boolean success);
}
