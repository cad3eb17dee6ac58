/*
 * Builds XStream instances for one class, configured from its annotations and limited to a
 * whitelist of types, and uses a fresh instance for each conversion to or from XML.
 */
package com.melsarel.base.utils.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class XStreamUtils {
	
	public static XStream getXStream(Class<?> clz){
		XStream xstream = new XStream(new DomDriver());
		xstream.processAnnotations(clz);
		allowTypes(xstream, clz);
		return xstream;
	}

	private static void allowTypes(XStream xstream, Class<?> clz) {
		// Starting from NONE means only the types allowed below can be read by fromXML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypes(new Class[] { String.class, Date.class, BigDecimal.class, BigInteger.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(clz);
		String name = clz.getName();
		// Also allow the class's whole package and subpackages: for a class named a.b.C the
		// wildcard is a.b.**; a class in the default package has no dot and gets no wildcard.
		int index = name.lastIndexOf('.');
		if (index > 0) {
			xstream.allowTypesByWildcard(new String[] { name.substring(0, index) + ".**" });
		}
	}
	
	public static String object2Xml(Class<?> clz, Object object) {
		XStream xstream = getXStream(clz);
		String xmlStr = xstream.toXML(object);
		return xmlStr;
	}

	public static Object xml2Object(Class<?> clz, String xml) {
		XStream xstream = getXStream(clz);
		Object obj = xstream.fromXML(xml);
		return obj;
	}
}
