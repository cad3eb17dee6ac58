/*
 * Turns request objects into body text and response text back into objects.
 */
package com.melsarel.base.utils.restful.serializers;

public interface HttpSerializer {
    String getContentType();
    String serialize(Object requestData);
    Object deserialize(String responseText, Class type);
}
