package com.lanveno.study.utils;

import android.util.Base64;

import com.lanveno.study.entity.BookLessonEntity;
import com.lanveno.study.entity.LessonContentEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 课时文件解析：根节点的 name 为课时名，每个子节点是一个模块（name、type、path）。
 */
public class UnitContentXMLParser {

	/**
	 * isLocal 时按 GBK 读取 url 处的文件，否则 lesson 为 GBK 文本的 Base64。远程内容为空时返回
	 * null；读取或解析出错时返回已读到的部分。
	 */
	public static BookLessonEntity getUnitContent(String url, String lesson, boolean isLocal) {
		BookLessonEntity entity = new BookLessonEntity();
		try {
			Document doc = document(url, lesson, isLocal);
			if (doc == null) {
				return null;
			}
			Element root = doc.getRootElement();
			entity.setName(root.getAttributeValue("name"));
			List<LessonContentEntity> modules = new ArrayList<LessonContentEntity>();
			for (Iterator<?> iter = root.getChildren().iterator(); iter.hasNext();) {
				Element e = (Element) iter.next();
				LessonContentEntity module = new LessonContentEntity();
				module.setName(e.getAttributeValue("name"));
				module.setType(Integer.parseInt(e.getAttributeValue("type")));
				module.setPath(e.getAttributeValue("path"));
				modules.add(module);
			}
			entity.setUnitContent(modules);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 读取书中的 XML 文件：isLocal 时按 GBK 读取 url 处的文件，否则 content 为 GBK 文本的 Base64；
	 * 远程内容为空时返回 null。不解析外部实体。
	 */
	static Document document(String url, String content, boolean isLocal) throws Exception {
		SAXBuilder builder = new SAXBuilder(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		if (isLocal) {
			return builder.build(new InputStreamReader(new FileInputStream(new File(url)), "GBK"));
		}
		if (content == null || content.equals("")) {
			return null;
		}
		return builder.build(new StringReader(new String(Base64.decode(content.getBytes(), Base64.DEFAULT), "GBK")));
	}
}
