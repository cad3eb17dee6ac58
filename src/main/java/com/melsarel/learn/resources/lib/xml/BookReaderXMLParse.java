/*
 * Parses book content XML into entity lists using a JDOM SAXBuilder. It handles three kinds of
 * document: outlines, units and exercise questions. Each kind has a String variant and a reader
 * variant. The outline and unit String variants encode the text as UTF-8 bytes and parse those
 * bytes directly, while the question String variant delegates to its reader variant. Every builder
 * uses the shared resolver, which answers each external entity with empty input. Exceptions are
 * caught and printed, and the list built so far is returned. Because the whole document is built
 * before any entity is made, malformed XML yields an empty list rather than null.
 */
package com.melsarel.learn.resources.lib.xml;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.learn.resources.lib.entity.ChoiceQuestionEntity;
import com.melsarel.learn.resources.lib.entity.OutlineEntity;
import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 绘本内容文件解析
 */
public class BookReaderXMLParse {

    /**
     * Element and attribute names looked up in the parsed documents.
     */
    private static final String DIR = "dir";
    private static final String NAME = "name";
    private static final String PATH = "path";
    private static final String CONTENT = "content";
    private static final String TYPE = "type";
    private static final String QUESTION = "question";
    private static final String ANSWER = "answer";
    private static final String DESCRIPTION = "description";
    private static final String ITEM = "item";

    // 不加载外部实体
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // An empty source makes the parser read nothing for each external DTD or entity
            // reference, so only the text passed in is parsed.
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * 解析目录配置<br/>
     * 返回OutlineEntity实例列表和OutlineEntity的子级实例列表
     */
    public ArrayList<OutlineEntity> parseOutlineEntities(String content) {
        // A new builder is made on every call, and the resolver is the only state shared between
        // calls.
        SAXBuilder sax = new SAXBuilder();
        sax.setEntityResolver(NO_EXTERNAL_ENTITIES);
        ArrayList<OutlineEntity> result = new ArrayList<OutlineEntity>();
        try {
            // The text is turned into UTF-8 bytes, which matches the parser's default encoding
            // when the document declares none.
            ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes("UTF-8"));
            Document document = sax.build(bais);
            Element rootElement = document.getRootElement();// 获取根节点
            @SuppressWarnings("unchecked")
            List<Object> listFirst = rootElement.getChildren(DIR);// 读取一级目录节点 返回所有的子节点列表
            for (int i = 0; i < listFirst.size(); i++) {
                OutlineEntity outlineEntityFirst = new OutlineEntity();
                Element elementFirst = (Element) listFirst.get(i);
                Attribute attNameFirst = elementFirst.getAttribute(NAME);// 读取目录名称
                Attribute attPathFirst = elementFirst.getAttribute(PATH);// 读取目录路径
                // A missing name or path attribute leaves that field at the entity's default
                // value.
                if (attNameFirst != null) {
                    outlineEntityFirst.setName(attNameFirst.getValue());
                }
                if (attPathFirst != null) {
                    outlineEntityFirst.setPath(attPathFirst.getValue());
                }
                @SuppressWarnings("unchecked")
                List<Object> listSecond = elementFirst.getChildren(DIR);// 获取二级目录节点
                // Only dir elements directly under a first-level dir are read, so any deeper dir
                // nesting is ignored. Leaf entries never get setChildOutlines called.
                if (listSecond != null && !listSecond.isEmpty()) {
                    ArrayList<OutlineEntity> outlineSecondList = new ArrayList<OutlineEntity>();
                    for (int j = 0; j < listSecond.size(); j++) {
                        OutlineEntity outlineEntitySecond = new OutlineEntity();
                        Element elementSecond = (Element) listSecond.get(j);
                        Attribute attNameSecond = elementSecond.getAttribute(NAME);// 读取目录名称
                        Attribute attPathSecond = elementSecond.getAttribute(PATH);// 读取目录路径
                        if (attNameSecond != null) {
                            outlineEntitySecond.setName(attNameSecond.getValue());
                        }
                        if (attPathSecond != null) {
                            outlineEntitySecond.setPath(attPathSecond.getValue());
                        }
                        outlineSecondList.add(outlineEntitySecond);
                    }
                    outlineEntityFirst.setChildOutlines(outlineSecondList);
                }

                result.add(outlineEntityFirst);
            }
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析目录配置<br/>
     * 返回OutlineEntity实例列表和OutlineEntity的子级实例列表
     */
    public ArrayList<OutlineEntity> parseOutlineEntities(InputStreamReader isr) {
        // Same walk as the String variant, but the decoding of the characters is decided by the
        // reader the caller passes in.
        SAXBuilder sax = new SAXBuilder();
        sax.setEntityResolver(NO_EXTERNAL_ENTITIES);
        ArrayList<OutlineEntity> result = new ArrayList<OutlineEntity>();
        Document document;
        try {
            document = sax.build(isr);
            Element rootElement = document.getRootElement();// 获取根节点
            @SuppressWarnings("unchecked")
            List<Object> listFirst = rootElement.getChildren(DIR);// 读取一级目录节点 返回所有的子节点列表
            for (int i = 0; i < listFirst.size(); i++) {
                OutlineEntity outlineEntityFirst = new OutlineEntity();
                Element elementFirst = (Element) listFirst.get(i);
                Attribute attNameFirst = elementFirst.getAttribute(NAME);// 读取目录名称
                Attribute attPathFirst = elementFirst.getAttribute(PATH);// 读取目录路径
                if (attNameFirst != null) {
                    outlineEntityFirst.setName(attNameFirst.getValue());
                }
                if (attPathFirst != null) {
                    outlineEntityFirst.setPath(attPathFirst.getValue());
                }
                @SuppressWarnings("unchecked")
                List<Object> listSecond = elementFirst.getChildren(DIR);// 获取二级目录节点
                if (listSecond != null && !listSecond.isEmpty()) {
                    ArrayList<OutlineEntity> outlineSecondList = new ArrayList<OutlineEntity>();
                    for (int j = 0; j < listSecond.size(); j++) {
                        OutlineEntity outlineEntitySecond = new OutlineEntity();
                        Element elementSecond = (Element) listSecond.get(j);
                        Attribute attNameSecond = elementSecond.getAttribute(NAME);// 读取目录名称
                        Attribute attPathSecond = elementSecond.getAttribute(PATH);// 读取目录路径
                        if (attNameSecond != null) {
                            outlineEntitySecond.setName(attNameSecond.getValue());
                        }
                        if (attPathSecond != null) {
                            outlineEntitySecond.setPath(attPathSecond.getValue());
                        }
                        outlineSecondList.add(outlineEntitySecond);
                    }
                    outlineEntityFirst.setChildOutlines(outlineSecondList);
                }

                result.add(outlineEntityFirst);
            }
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 单元：解析单元配置<br/>
     * 返回UnitEntity实例列表
     */
    public ArrayList<UnitEntity> parseUnitEntities(String content) {
        // Unit files are flat: each direct content child of the root becomes one UnitEntity, and
        // no nesting is read.
        SAXBuilder sax = new SAXBuilder();
        sax.setEntityResolver(NO_EXTERNAL_ENTITIES);
        ArrayList<UnitEntity> result = new ArrayList<UnitEntity>();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes("UTF-8"));
            Document document = sax.build(bais);
            Element rootElement = document.getRootElement();// 获取根节点
            @SuppressWarnings("unchecked")
            List<Object> listFirst = rootElement.getChildren(CONTENT);// 读取一级目录节点 返回所有的子节点列表
            for (int i = 0; i < listFirst.size(); i++) {
                UnitEntity entity = new UnitEntity();
                Element elementFirst = (Element) listFirst.get(i);
                Attribute attNameFirst = elementFirst.getAttribute(NAME);// 读取目录名称
                Attribute attPathFirst = elementFirst.getAttribute(PATH);// 读取路径
                // The type stays a string here, while question types are parsed as int.
                Attribute attTypeFirst = elementFirst.getAttribute(TYPE);// 读取目录类型
                if (attNameFirst != null) {
                    entity.setName(attNameFirst.getValue());
                }
                if (attPathFirst != null) {
                    entity.setPath(attPathFirst.getValue());
                }
                if (attTypeFirst != null) {
                    entity.setType(attTypeFirst.getValue());
                }

                // An element with none of the three attributes still yields an entity, so the list
                // length equals the number of content elements.
                result.add(entity);
            }
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 单元：解析单元配置<br/>
     * 返回UnitEntity实例列表
     */
    public ArrayList<UnitEntity> parseUnitEntities(InputStreamReader isr) {
        // Reader counterpart of the String unit parser, with the same rules.
        SAXBuilder sax = new SAXBuilder();
        sax.setEntityResolver(NO_EXTERNAL_ENTITIES);
        ArrayList<UnitEntity> result = new ArrayList<UnitEntity>();
        try {
            Document document = sax.build(isr);
            Element rootElement = document.getRootElement();// 获取根节点
            @SuppressWarnings("unchecked")
            List<Object> listFirst = rootElement.getChildren(CONTENT);// 读取一级目录节点 返回所有的子节点列表
            for (int i = 0; i < listFirst.size(); i++) {
                UnitEntity entity = new UnitEntity();
                Element elementFirst = (Element) listFirst.get(i);
                Attribute attNameFirst = elementFirst.getAttribute(NAME);// 读取目录名称
                Attribute attPathFirst = elementFirst.getAttribute(PATH);// 读取路径
                Attribute attTypeFirst = elementFirst.getAttribute(TYPE);// 读取目录类型
                if (attNameFirst != null) {
                    entity.setName(attNameFirst.getValue());
                }
                if (attPathFirst != null) {
                    entity.setPath(attPathFirst.getValue());
                }
                if (attTypeFirst != null) {
                    entity.setType(attTypeFirst.getValue());
                }

                result.add(entity);
            }
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 习题：解析习题配置
     */
    public ArrayList<QuestionEntity> parseQuestionEntities(InputStreamReader isr) {
        // Raw format writes elements back without reformatting, so the inner markup of content and
        // item elements keeps its original spacing and tags.
        XMLOutputter xmlOut = new XMLOutputter(Format.getRawFormat());// 原样输出xml
        ArrayList<QuestionEntity> result = new ArrayList<QuestionEntity>();
        SAXBuilder sax = new SAXBuilder();
        sax.setEntityResolver(NO_EXTERNAL_ENTITIES);
        Document document;
        try {
            document = sax.build(isr);
            Element rootElement = document.getRootElement();// 获取根节点
            @SuppressWarnings("unchecked")
            List<Object> listFirst = rootElement.getChildren(QUESTION);// 读取一级目录节点 返回所有的子节点列表
            for (int i = 0; i < listFirst.size(); i++) {
                Element elementFirst = (Element) listFirst.get(i);
                @SuppressWarnings("unchecked")
                List<Object> listSecond = elementFirst.getChildren(QUESTION);// 获取二级目录节点
                for (int j = 0; j < listSecond.size(); j++) {
                    Element elementSecond = (Element) listSecond.get(j);
                    QuestionEntity entity = new QuestionEntity();
                    Attribute attType = elementSecond.getAttribute(TYPE);// 获取type类型
                    Attribute attName = elementSecond.getAttribute(NAME);// 获取name
                    Element elementContent = elementSecond.getChild(CONTENT);// 获取题目内容content
                    Element elementAnswer = elementSecond.getChild(ANSWER);// 获取题目答案answer
                    Element elementDescription = elementSecond.getChild(DESCRIPTION);// 获取题目解析description
                    @SuppressWarnings("unchecked")
                    List<Object> listItem = elementSecond.getChildren(ITEM);
                    // A question without item children gets an empty choice list, so callers can
                    // iterate it without a null check.
                    if (listItem != null) {
                        ArrayList<ChoiceQuestionEntity> choiceQuestionEntities = new ArrayList<ChoiceQuestionEntity>();
                        for (int k = 0; k < listItem.size(); k++) {
                            Element elementItem = (Element) listItem.get(k);
                            if (elementItem != null) {
                                ChoiceQuestionEntity choiceQuetionEntity = new ChoiceQuestionEntity();
                                Attribute attItemName = elementItem.getAttribute(NAME);
                                if (attItemName != null) {
                                    choiceQuetionEntity.setItem(attItemName.getValue());
                                }
                                // The whole item element is serialized and its wrapper tags are
                                // then stripped, leaving the inner markup. For example, <item
                                // name="A">x<b>y</b></item> yields content x<b>y</b> and item A.
                                String strItem = xmlOut.outputString(elementItem);// 获取选择答案内容
                                if (!StringUtil.isEmpty(strItem)) {
                                    // The pattern removes only opening tags written as <item
                                    // name=..., and every closing item tag is removed as well.
                                    strItem = strItem.replaceAll("<item name=([^>]+)>",
                                            "");
                                    strItem = strItem.replace("</item>", "");
                                }
                                choiceQuetionEntity.setContent(strItem);
                                choiceQuestionEntities.add(choiceQuetionEntity);
                            }
                        }
                        entity.setChoiceQuestionEntities(choiceQuestionEntities);
                    }
                    if (attName != null) {
                        entity.setName(attName.getValue());
                    }
                    if (attType != null) {
                        // A type that is not an integer throws a JDOM conversion exception. The
                        // catch below then drops this question and every later one, and returns
                        // only the earlier ones.
                        entity.setType(attType.getIntValue());
                    }

                    if (elementContent != null) {
                        // As with items, the element is serialized and the literal <content> and
                        // </content> tags are removed. This leaves its inner markup and only
                        // strips an opening tag that has no attributes.
                        String strContent = xmlOut.outputString(elementContent);
                        if (!StringUtil.isEmpty(strContent)) {
                            strContent = strContent.replace("<content>", "");
                            strContent = strContent.replace("</content>",
                                    "");
                            entity.setContent(strContent);
                        }
                    }

                    if (elementAnswer != null) {
                        // getValue returns only the text, so any markup inside answer and
                        // description is flattened, unlike content and items.
                        entity.setAnswer(elementAnswer.getValue());
                    }

                    if (elementDescription != null) {
                        entity.setDescription(elementDescription.getValue());
                    }
                    result.add(entity);
                }
            }
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 习题：解析习题配置
     */
    public ArrayList<QuestionEntity> parseQuestionEntities(String content) {
        // Starts as an empty list so a failure before the delegated call still returns a non-null
        // result.
        ArrayList<QuestionEntity> result = new ArrayList<QuestionEntity>();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(
                    content.getBytes("UTF-8"));
            // The reader decodes with the platform default charset. Text written as UTF-8
            // therefore survives only where that default is UTF-8, as it is on Android.
            InputStreamReader isr = new InputStreamReader(bais);
            // The result comes from the reader variant, which catches its own parse errors.
            result = parseQuestionEntities(isr);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
