/*
 * Single-method callback interface that hands its implementer a string-keyed map of results.
 */
package com.melsarel.child.listener;

import java.util.Map;

public interface CheckPassword {

    public void onCheckPassword(Map<String, Object> resultMap);
}
