/*
 * Builds a BookEntity table of contents from a GBK-encoded XML document, read either from a local
 * file or from a Base64 string. The root's name attribute becomes the book name. Each child of the
 * root becomes a parent entry with its name and path: level 1 when it has no children, or level 2
 * with its children turned into child entries. Any exception is printed, and the book is returned
 * with whatever was filled in before the failure.
 */
package com.lanveno.study.utils;

import android.util.Base64;
import android.util.Log;

import com.lanveno.study.entity.BookEntity;
import com.lanveno.study.entity.ContentsChildEntity;
import com.lanveno.study.entity.ContentsParentEntity;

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
import org.xml.sax.InputSource;

public class ContentsXMLParser {
	
	public static BookEntity getContents(String url,String chapter,boolean isLocal){
		BookEntity book = new BookEntity();
		// The builder is non-validating, and the two features set below turn off external general
		// and parameter entities.
		SAXBuilder builder = new SAXBuilder(false);
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {   
        	StringReader reder=null;
        	// For remote input, chapter must be non-empty, otherwise null is returned before any
        	// parsing. It is Base64-decoded and the bytes are read as GBK text.
        	if(!isLocal){
    		if(chapter==null||chapter.equals(""))
    			return null;
        	    String content=new String(Base64.decode(chapter.getBytes(),Base64.DEFAULT),"GBK");
    			Log.e("content",content);
        	    reder = new StringReader(content);}
    		
            Document doc;
            // url is read only when isLocal is true, and chapter only when it is false.
            if(isLocal){
            FileInputStream in = new FileInputStream(new File(url));
            InputStreamReader reader = new InputStreamReader(in,"GBK");//获得xml的输入流
            doc = builder.build(reader);}
            else{
            	InputSource re=new InputSource(reder);
                doc = builder.build(re);
            }	                 //利用SAXBuilder的对象构造此xml文件的整棵文档树
          
            
            //将此xml文件的整棵文档树存放在doc中，便于操作
            Element book_info = doc.getRootElement();           
            book.setBookName(book_info.getAttributeValue("name"));
            Log.v("BookName",book.getBookName());
            
            List list = book_info.getChildren();
            
            List<ContentsParentEntity>contents_info = new ArrayList<ContentsParentEntity>();
            for(Iterator iter = list.iterator();iter.hasNext();){ //对于每个第一级节点
                ContentsParentEntity content_parent = new ContentsParentEntity();
                Element first = (Element)iter.next();
                content_parent.setName(first.getAttributeValue("name"));
                content_parent.setPath(first.getAttributeValue("path"));
                Log.v("Contents", content_parent.getName());
                List list2 = first.getChildren();                   //获得此第一级节点的子节点
                // The level depends only on whether children exist, and elements below the second
                // level are never read.
                if(list2.size()==0){                                    //若无子节点，则为一级目录
                    content_parent.setContentLev(1);
                }else{
                    List<ContentsChildEntity> list_item = new ArrayList<ContentsChildEntity>();
                    content_parent.setContentLev(2);
                    for(Iterator iteral = list2.iterator();iteral.hasNext();){
                        ContentsChildEntity content_item = new ContentsChildEntity();
                        Element c_item = (Element)iteral.next();
                        content_item.setName(c_item.getAttributeValue("name"));
                        content_item.setPath(c_item.getAttributeValue("path"));
                        list_item.add(content_item);
                    }
                    // Child entries keep document order, as do the parent entries added to
                    // contents_info.
                    content_parent.setList(list_item);
                }
                contents_info.add(content_parent);
            }
            book.setContentInfo(contents_info);
       
        } catch (Exception e) {   
            e.printStackTrace();   
        }     
		return book;
        
	}
}
