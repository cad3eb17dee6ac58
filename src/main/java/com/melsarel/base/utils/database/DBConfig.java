package com.melsarel.base.utils.database;

import java.util.List;

/**
 * Names a database file, its version and the model classes whose tables it holds.
 */
public class DBConfig {

	final String name;

	final int version;

	/**
	 * Kept as given, not copied: the DAO bases fill their list after building the config.
	 */
	final List<Class<? extends AbstractBaseModel>> models;

	public DBConfig(String name, int version, List<Class<? extends AbstractBaseModel>> models) {
		this.name = name;
		this.version = version;
		this.models = models;
	}
}
