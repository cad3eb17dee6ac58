/*
 * Holds the intent extra keys QuestionEditSpan uses to launch EditTextActivity.
 */
package com.melsarel.learn.resources.lib;

public class EditTextActivity{
	public static final String INTENT_NAME_OBJ = "obj";
	
	public static final String INTENT_NAME_OLD_DATA = "oldData";
}
