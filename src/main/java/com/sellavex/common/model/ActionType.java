package com.sellavex.common.model;

import java.io.Serializable;

/**
 * <p>Description:
 * 		定义标准的数据操作类型。
 * </p>
 */

public class ActionType implements Serializable
{
	/**
	 * 保存数据
	 */
	public static final int INSERT = 0;
	
	/**
	 * 删除
	 */
	public static final int DELETE = 1;
	
	/**
	 * 修改
	 */
	public static final int MODIFY = 2;
	
	/**
	 * 查询
	 */
	public static final int QUERY = 3;
	/**
	 * 加载代码表
	 */
	public static final int LOADCODES = 4;
	
	/**
	 * 加载代码表
	 */
	public static final int LOADCODESMAP = 5;
	
	/**
	 * 取得单个数据
	 */
	public static final int GET = 6;
	
	/**
	 * 取得单个数据
	 */
	public static int GET() { return GET; }
}
