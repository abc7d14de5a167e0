/*
 * Serializable type with no fields beyond its serial version id.
 */
package com.wj.mckn.entities;

import java.io.Serializable;

/**
 * 快递(UserCache中的列表类型)。
 */
public class Express implements Serializable
{
	private static final long serialVersionUID = 1L;
}
