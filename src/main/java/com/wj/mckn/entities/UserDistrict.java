/*
 * Serializable type that has no fields apart from its serial version id.
 */
package com.wj.mckn.entities;

import java.io.Serializable;

/**
 * 城市区域(UserCache中的列表类型)。
 */
public class UserDistrict implements Serializable
{
	private static final long serialVersionUID = 1L;
}
