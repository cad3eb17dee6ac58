/*
 * Loads three fixed lists (subjects, grades and book levels) from compiled XML resources using the
 * Android pull parser. Each static method runs the same loop: it steps through events until
 * END_DOCUMENT, and on each start tag whose name matches, ignoring case, it builds one entity from
 * that tag's attributes. Other tags are skipped at any depth. The parser is closed in finally, and
 * any parse or IO error is printed, with the entities read up to that point returned.
 */
package com.melsarel.learn.resources.lib.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.entity.BookLevelEntity;
import com.melsarel.learn.resources.lib.entity.GradeEntity;
import com.melsarel.learn.resources.lib.entity.SubjectEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class BookXMLParse {
    /**
     * Tag and attribute names expected in the resource files.
     */
    private final static String NAME = "name";
    private final static String ALLOW_REMOVE = "allowRemove";
    private final static String HAVE = "have";
    private final static String CHINESE = "chinese";
    private final static String LEVEL = "level";
    private final static String POS = "pos";
    private final static String GRADE = "grade";
    private final static String PARENT_POS = "parentPos";
    private final static String SUBJECT = "subject";

    /**
     * 初始化科目列表
     */
    public static ArrayList<SubjectEntity> getInitSubjectEntities(Context context) {
        ArrayList<SubjectEntity> subjectEntities = new ArrayList<SubjectEntity>();
        // 获取xml资源文件
        XmlResourceParser xrp = context.getResources().getXml(R.xml.subject);
        try {
            // The loop reads the current event and moves forward with next() at the end of each
            // pass, so every event is visited exactly once.
            while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                    // 读入标签名称
                    String tagName = xrp.getName();
                    // Nesting is ignored: a subject tag at any depth, written in any letter case,
                    // produces an entry.
                    if (SUBJECT.equalsIgnoreCase(tagName)) {
                        SubjectEntity subjectEntity = new SubjectEntity();
                        // A missing string attribute gives null, and a missing or non-numeric
                        // allowRemove falls back to 0.
                        subjectEntity.setName(xrp.getAttributeValue(null, NAME));
                        subjectEntity.setAllowRemove(xrp
                                .getAttributeIntValue(null, ALLOW_REMOVE, 0));
                        subjectEntity.setHave(xrp.getAttributeValue(null, HAVE));
                        subjectEntity.setChinese(xrp.getAttributeValue(null, CHINESE));
                        subjectEntities.add(subjectEntity);
                    }
                }
                xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (xrp != null) {
                // Closing in finally releases the resource parser on both the normal and the
                // exception paths.
                xrp.close();
            }
        }
        return subjectEntities;
    }

    /**
     * 初始化年级列表
     */
    public static ArrayList<GradeEntity> getInitGradeEntity(Context context) {
        ArrayList<GradeEntity> gradeEntities = new ArrayList<GradeEntity>();
        // 获取xml资源文件
        XmlResourceParser xrp = context.getResources().getXml(R.xml.grade);
        try {
            while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                    // 读入标签名称
                    String tagName = xrp.getName();
                    // Grades are read flat, and their hierarchy is carried only through the
                    // parentPos attribute.
                    if (GRADE.equalsIgnoreCase(tagName)) {
                        GradeEntity gradeEntity = new GradeEntity();
                        gradeEntity.setName(xrp.getAttributeValue(null, NAME));
                        // For example, pos="3" parentPos="1" gives id 3 and parent 1; a missing
                        // attribute gives 0, which looks the same as an explicit 0.
                        gradeEntity.setId(xrp.getAttributeIntValue(null, POS, 0));
                        gradeEntity.setParent(xrp.getAttributeIntValue(null, PARENT_POS, 0));
                        gradeEntity.setChinese(xrp.getAttributeValue(null, CHINESE));
                        gradeEntities.add(gradeEntity);
                    }
                }
                xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (xrp != null) {
                xrp.close();
            }
        }
        return gradeEntities;
    }

    /**
     * 初始化分级列表
     */
    public static ArrayList<BookLevelEntity> getInitLevelEntities(Context context) {
        ArrayList<BookLevelEntity> bookLevelEntities = new ArrayList<BookLevelEntity>();
        // 获取xml资源文件
        XmlResourceParser xrp = context.getResources().getXml(R.xml.level);
        try {
            while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                    // 读入标签名称
                    String tagName = xrp.getName();
                    if (LEVEL.equalsIgnoreCase(tagName)) {
                        BookLevelEntity entity = new BookLevelEntity();
                        entity.setName(xrp.getAttributeValue(null, NAME));
                        // Levels carry pos as their id but, unlike grades, have no parent.
                        entity.setId(xrp.getAttributeIntValue(null, POS, 0));
                        entity.setChinese(xrp.getAttributeValue(null, CHINESE));
                        bookLevelEntities.add(entity);
                    }
                }
                xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (xrp != null) {
                xrp.close();
            }
        }
        return bookLevelEntities;
    }
}
