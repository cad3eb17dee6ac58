/*
 * Column names, install-state values and the CREATE TABLE statement for a SQLite table of theme
 * packages; the install state column is INTEGER while its constants are the strings "1" and "0".
 */
package com.melsarel.launcher.theme;

public class MTheme {

	/** 主题表 */
	public static final String TABLENAME = "theme_list";

	public static final String _ID = "_id";

	/** 主题包名 */
	public static final String _PACKAGE = "package";

	/** 卸载或安装状态 */
	public static final String INSTALL_STATE = "installstate";

	/** 时间 */
	public static final String OPERATE_DATE = "operateDate";

	/** 已安装 */
	public static final String INSTALLSTATE = "1";

	/** 未安装 */
	public static final String UNINSTALLSTATE = "0";

	static final String createTable = "CREATE TABLE " + TABLENAME + " ( " +
		_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		_PACKAGE + " TEXT, " +
		INSTALL_STATE + " INTEGER, " +
		OPERATE_DATE + " LONG )";
	
}
