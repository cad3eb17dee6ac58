package com.melsarel.learn.resources.lib.reader;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.learn.resources.lib.BookReaderWebView;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.ReaderQuestionView;
import com.melsarel.learn.resources.lib.control.BookReaderControl;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.OutlineEntity;
import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;
import com.melsarel.learn.resources.lib.xml.BookReaderXMLParse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a downloaded book from the folder it was unpacked to (the book's local path). The files
 * are laid out as online: index.xml lists the outlines, an outline's path is relative to the
 * index's folder, a unit's path to the folder of its outline's file. The files are GBK text, as
 * the server's book files are.
 */
public class ReaderLocal implements ReaderInterface {

	/** 目录文件 */
	private static final String INDEX_FILE_NAME = "index.xml";
	/** 书本文件编码 */
	private static final String CHARSET = "GBK";

	private BookEntity mBookEntity;
	private BookReaderXMLParse mBookReaderXMLParse;

	public ReaderLocal(BookEntity bookEntity) {
		this.mBookEntity = bookEntity;
		this.mBookReaderXMLParse = new BookReaderXMLParse();
	}

	/**
	 * The local path is read at each call, so the book's folder set by unzipping is used.
	 */
	private File getBookDir() {
		return new File(mBookEntity.getLocalPath());
	}

	@Override
	public ArrayList<OutlineEntity> getOutlineEntities() {
		ArrayList<OutlineEntity> outlineEntities = new ArrayList<OutlineEntity>();
		File indexFile = new File(getBookDir(), INDEX_FILE_NAME);
		if (!indexFile.isFile()) {
			return outlineEntities;
		}
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(new FileInputStream(indexFile), CHARSET);
			outlineEntities = mBookReaderXMLParse.parseOutlineEntities(isr);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(isr);
		}
		return outlineEntities;
	}

	@Override
	public ArrayList<UnitEntity> getUnitEntities(OutlineEntity outlineEntity) {
		ArrayList<UnitEntity> unitEntities = new ArrayList<UnitEntity>();
		if (StringUtil.isEmpty(outlineEntity.getPath())) {
			return unitEntities;
		}
		File unitFile = new File(getBookDir(), outlineEntity.getPath());
		if (!unitFile.isFile()) {
			return unitEntities;
		}
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(new FileInputStream(unitFile), CHARSET);
			unitEntities = mBookReaderXMLParse.parseUnitEntities(isr);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(isr);
		}
		return unitEntities;
	}

	@Override
	public Map<String, Object> getContent(Context context, OutlineEntity outlineEntity, UnitEntity unitEntity) {
		// The same choices as ReaderOnline: null without an outline; the outline's own page
		// without a unit; else the unit's page or questions.
		Map<String, Object> localResultInfo = null;
		if (outlineEntity != null) {
			localResultInfo = new HashMap<String, Object>();
			File file = null;
			String type = null;
			if (unitEntity == null) {
				if (!StringUtil.isEmpty(outlineEntity.getPath())) {
					type = BookReaderControl.CONTEXT_TYPE_HTML;
					file = new File(getBookDir(), outlineEntity.getPath());
				}
			} else {
				File outlineFile = new File(getBookDir(), outlineEntity.getPath());
				file = new File(outlineFile.getParentFile(), unitEntity.getPath());
				type = unitEntity.getType();
			}
			if (BookReaderControl.CONTEXT_TYPE_HTML.equals(type)) {
				localResultInfo.put(BookReaderControl.MAP_KEY_LOAD_FILE_PATH, Uri.fromFile(file).toString());
			} else if (BookReaderControl.CONTEXT_TYPE_QUESTION.equals(type)) {
				localResultInfo.put(BookReaderControl.MAP_KEY_QUESTION_ENTITY, getQuestionEntities(file));
				// Image names in the questions are resolved against the question file's folder.
				localResultInfo.put(BookReaderControl.MAP_KEY_QUESTION_DIR, file.getParent());
			}
		}
		return localResultInfo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getReaderContentView(Context context, String type, Map<String, Object> localResultInfo) {
		View view = null;
		if (BookReaderControl.CONTEXT_TYPE_HTML.equals(type)) {
			view = new BookReaderWebView(context,
					localResultInfo.get(BookReaderControl.MAP_KEY_LOAD_FILE_PATH).toString());
		} else if (BookReaderControl.CONTEXT_TYPE_QUESTION.equals(type)) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ReaderQuestionView questionView = (ReaderQuestionView) layoutInflater.inflate(R.layout.reader_question, null);
			questionView.setQuestionEntities(
					(ArrayList<QuestionEntity>) localResultInfo.get(BookReaderControl.MAP_KEY_QUESTION_ENTITY),
					localResultInfo.get(BookReaderControl.MAP_KEY_QUESTION_DIR).toString());
			view = questionView;
		}
		return view;
	}

	/**
	 * An empty list when the file is missing or can't be read.
	 */
	private ArrayList<QuestionEntity> getQuestionEntities(File file) {
		ArrayList<QuestionEntity> questionEntities = new ArrayList<QuestionEntity>();
		if (!file.isFile()) {
			return questionEntities;
		}
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(new FileInputStream(file), CHARSET);
			questionEntities = mBookReaderXMLParse.parseQuestionEntities(isr);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(isr);
		}
		return questionEntities;
	}

	private void close(InputStreamReader isr) {
		if (isr != null) {
			try {
				isr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
