package com.lanveno.study.utils;

import com.lanveno.study.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * 练习文件解析：根节点下每个 question 节点有 content、answer、description 三个子节点。
 */
public class TestXMLParser {

	/**
	 * isLocal 时按 GBK 读取 url 处的文件，否则 test 为 GBK 文本的 Base64。远程内容为空时返回
	 * null；读取或解析出错时返回已读到的题目。
	 */
	public static List<QuestionEntity> getTest(String url, String test, boolean isLocal) {
		List<QuestionEntity> questions = new ArrayList<QuestionEntity>();
		try {
			Document doc = UnitContentXMLParser.document(url, test, isLocal);
			if (doc == null) {
				return null;
			}
			for (Iterator<?> iter = doc.getRootElement().getChildren().iterator(); iter.hasNext();) {
				Element e = (Element) iter.next();
				QuestionEntity question = new QuestionEntity();
				question.setContent(e.getChildText("content"));
				question.setAnswer(e.getChildText("answer"));
				question.setDescription(e.getChildText("description"));
				questions.add(question);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questions;
	}
}
