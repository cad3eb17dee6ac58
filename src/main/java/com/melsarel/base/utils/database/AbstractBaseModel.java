package com.melsarel.base.utils.database;

import java.io.Serializable;

/**
 * Base of the model classes a DataBaseDao stores. Each instance field of a subclass of a type the
 * DAO can store becomes a column of the model's table, named as the field.
 */
public abstract class AbstractBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
