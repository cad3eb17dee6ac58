/*
 * Loads a book's reader content over the network and turns it into views. Outline, unit and
 * question XML are fetched through BookInfoFactory from paths built on BookstoreActivity.Host and
 * the book's preview path, then parsed by BookReaderXMLParse. getContent resolves an outline or
 * unit into a map keyed "loadFilePath", or "questionEntities" plus "questionDir".
 * getReaderContentView reads that map back, so it must be called after getContent with the same
 * type. For remote question directories it also collects <bmp> image names and downloads missing
 * images into a local folder in the background.
 */
package com.melsarel.learn.resources.lib.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.image.ImageDownloadFromHttp;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.learn.resources.lib.BookReaderWebView;
import com.melsarel.learn.resources.lib.BookstoreActivity;
import com.melsarel.learn.resources.lib.R;
import com.melsarel.learn.resources.lib.ReaderQuestionView;
import com.melsarel.learn.resources.lib.entity.BookEntity;
import com.melsarel.learn.resources.lib.entity.OutlineEntity;
import com.melsarel.learn.resources.lib.entity.QuestionEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;
import com.melsarel.learn.resources.lib.factory.BookInfoFactory;
import com.melsarel.learn.resources.lib.xml.BookReaderXMLParse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReaderOnline implements ReaderInterface {
	
	private BookInfoFactory mBookInfoFactory;
    private BookReaderXMLParse mBookReaderXMLParse;
    private BookEntity mBookEntity;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    
    
    /**
     * The inflater is taken from the constructor's context and reused by getReaderContentView for
     * every question view.
     */
    public ReaderOnline(BookEntity bookEntity, Context context) {
	    this.mBookEntity = bookEntity;
	    mBookReaderXMLParse = new BookReaderXMLParse();
	    this.mContext = context;
	    this.mBookInfoFactory = new BookInfoFactory();
	    this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    
	@Override
	public ArrayList<OutlineEntity> getOutlineEntities() {
		ArrayList<OutlineEntity> outlineEntities = new ArrayList<OutlineEntity>();
		// The preview path is appended to the host as is, so it must start with its own separator;
		// fetch or parse failures are printed and leave the empty list.
		String indexPath = BookstoreActivity.Host+ mBookEntity.getPreviewPath();
		try {
			String strContent = mBookInfoFactory.getBookTextContent(mContext, indexPath);
			if (StringUtil.isEmpty(strContent)) {
				return outlineEntities;
			}
			outlineEntities = mBookReaderXMLParse.parseOutlineEntities(strContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outlineEntities;
	}

	@Override
	public ArrayList<UnitEntity> getUnitEntities(OutlineEntity outlineEntity) {
		ArrayList<UnitEntity> unitEntities = new ArrayList<UnitEntity>();
		// Units sit beside the preview file, e.g. preview "/b/m/index.xml" and outline "ch1/u.xml"
		// give Host + "/b/m/ch1/u.xml".
		String indexPath = BookstoreActivity.Host+new File(mBookEntity.getPreviewPath()).getParentFile().getAbsolutePath()+ "/" + outlineEntity.getPath();
		try {
			String strContent = mBookInfoFactory.getBookTextContent(mContext, indexPath);
			if (StringUtil.isEmpty(strContent)) {
				return unitEntities;
			}
			unitEntities = mBookReaderXMLParse.parseUnitEntities(strContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unitEntities;
	}

	@Override
	public Map<String, Object> getContent(Context mContext, OutlineEntity outlineEntity, UnitEntity unitEntity) {
		// Returns null when there is no outline, and an empty map when no type is resolved or the
		// type is neither "html" nor "question".
		Map<String, Object> localResultInfo = null;
		if (outlineEntity == null) {
		} else {
			localResultInfo = new HashMap<String, Object>();
			String path = null;
			String type = null;
			if (unitEntity == null) {
				// With no unit, the outline itself is shown as HTML, but only if it has a path;
				// otherwise type stays null and nothing is stored.
				if (!StringUtil.isEmpty(outlineEntity.getPath())) {
					type = "html";
					path = BookstoreActivity.Host+ new File(mBookEntity.getPreviewPath()).getParentFile().getAbsolutePath()+"/"+outlineEntity.getPath();
				}
			} else {
				// Unit paths are relative to the outline's own directory, e.g. preview
				// "/b/m/index.xml", outline "ch1/outline.xml", unit "u1.xml" give Host +
				// "/b/m/ch1/u1.xml"; an outline with no directory adds nothing.
				String outlineDir = new File(outlineEntity.getPath()).getParent();
				path = BookstoreActivity.Host+ new File(mBookEntity.getPreviewPath()).getParentFile().getAbsolutePath()+"/"+(outlineDir == null ? "" : outlineDir+"/")+unitEntity.getPath();
				type = unitEntity.getType();
			}
			if ("html".equals(type)) {
				localResultInfo.put("loadFilePath", path);
			} else if ("question".equals(type)) {
				localResultInfo.put("questionEntities", getWebQuestionEntities(path));
				// questionDir is the question file's URL with its last segment removed, and serves
				// as the base for <bmp> image names.
				localResultInfo.put("questionDir", getContentPath(path));
			}
		}
		return localResultInfo;
	}
	
	
	@Override
	public View getReaderContentView(Context context, String type, Map<String, Object> localResultInfo) {
		View view = null;
		if ("html".equals(type)) {
			view = new BookReaderWebView(context, localResultInfo.get("loadFilePath").toString());
		} else if ("question".equals(type)) {
			
			ReaderQuestionView questionView = null;
			
			questionView = (ReaderQuestionView) mLayoutInflater.inflate(R.layout.reader_question, null);
			
			ArrayList<QuestionEntity> questionEntities = (ArrayList<QuestionEntity>) localResultInfo.get("questionEntities");
			//判断题目中是否含有 图片，题目内容有图片就可能存在答案和描述中
			
			String dirPath = localResultInfo.get("questionDir").toString();
			if (!StringUtil.isEmpty(dirPath) && dirPath.startsWith("http://")) {//网络加载
				ArrayList<String> imgPaths = getImagePathFromQuestion(questionEntities, dirPath);
				dirPath = getLocalDirPath(dirPath);
				// The download runs asynchronously and is not awaited, so the view receives the
				// directory before the images are saved.
				downloadImageForQuestion(context, imgPaths, dirPath + "/img/");
				System.out.println("questionDir == "+ dirPath);
			}
			
			questionView.setQuestionEntities(questionEntities, dirPath);
			view = questionView;
		}
		return view;
	}
	
	/**
	 * 获取内容地址路径
	 * @param filePath
	 * @return
	 */
    private String getContentPath(String filePath) {
        if (!StringUtil.isEmpty(filePath)) {
            int index = filePath.lastIndexOf("/");
            if (index > -1) {
                filePath = filePath.substring(0, index);
            } else {
                filePath = "";
            }
        }
        return filePath;
    }
    
    /**
     * 取到包含图片的图片路径
     * @param questionEntities
     * @param questionDir
     * @return
     */
    private ArrayList<String> getImagePathFromQuestion(ArrayList<QuestionEntity> questionEntities, String questionDir){
    	// Each question contributes images from its answer, content and description, in that
    	// order; an empty directory yields an empty list.
    	ArrayList<String> imgPaths = new ArrayList<String>();
    	if (!StringUtil.isEmpty(questionDir)) {
    		if (!questionDir.endsWith("/")) {
    			questionDir = questionDir+"/";
    		}
    		for (QuestionEntity questionEntity : questionEntities) {
    			imgPaths.addAll(getImagePath(questionEntity.getAnswer(), questionDir));
    			imgPaths.addAll(getImagePath(questionEntity.getContent(), questionDir));
    			imgPaths.addAll(getImagePath(questionEntity.getDescription(), questionDir));
			}
    		for (String path : imgPaths) {
				System.out.println(path);
			}
		}
		return imgPaths;
    }
    /**
     * 正则获取带图片的地址信息
     * @param originalmessage
     * @param questionDir
     * @return
     */
    private ArrayList<String> getImagePath(String originalmessage, String questionDir){
    	ArrayList<String> imgNames = new ArrayList<String>();
    	if (!StringUtil.isEmpty(originalmessage)) {

    	Pattern  p=Pattern.compile("<bmp>([^<]+)");     //<bmp>文件名.bmp</bmp>
    	Matcher m = p.matcher(originalmessage);
    	while (m.find()) {
    		String bmp = m.group(0);
    		String fileName = bmp.replace("<bmp>", "");
    		String fileName2 = questionDir + fileName;
    		imgNames.add(fileName2);
    	}
		}
		return imgNames;
    }
    
    private void downloadImageForQuestion(final Context context, final ArrayList<String> imagePaths, final String dirName) {
    	
    	// Images are saved under dirName by file name only, and a file already on disk is not
    	// downloaded again.
    	if (!StringUtil.isEmpty(dirName)) {
    		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>(){
    			
    			@Override
    			public Void call() {
    				return null;
    			}
    		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>(){
    			@Override
    			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progressListener) {
    				
    				ImageDownloadFromHttp mDownloadFromHttp = new ImageDownloadFromHttp(context);
    				File dirFile = new File(dirName);
    				if (!dirFile.exists() ) {
    					dirFile.mkdirs();
    				}
    				for (String imagePath : imagePaths) {
        				String imageName = new File(imagePath).getName();
        				String imagePath2 = new File(dirName, imageName).getPath();
        				File imageFile = new File(imagePath2);
        				if (!imageFile.exists()) {
            				// The URL is encoded before download; a null bitmap is skipped
            				// silently, and a saved one is recycled at once to free memory.
            				Bitmap bitmap = mDownloadFromHttp.downloadBitmap(StringUtil.urlEncode(imagePath));
            				if(bitmap != null) {
            					BitmapUtils.saveBitmap(bitmap, imagePath2);
            					BitmapUtils.recycleBitmap(bitmap);
            					bitmap = null;
            				}
						}
					}
    				
    				return null;
    			}
    		}, new AsyncTaskEmulate.PostCall<Map<String,Object>>() {
    			
    			@Override
    			public void handle(Map<String, Object> result) {
    				
    			}
    		}, null);
		}
    }

    /**
     * Returns null when the SD card is not mounted. For preview "/books/math/index.xml" the book
     * folder is "math"; a question path containing "math/u1" maps to root folder
     * "txtw/book/math/u1", otherwise to "txtw/book/math".
     */
    private String getLocalDirPath(String questionPath) {
		
        String filePath = null;
		if (FileUtil.isSdcardMounted()) {
			File bookFile = new File(mBookEntity.getPreviewPath());
			String bookName = bookFile.getName();
			String path = mBookEntity.getPreviewPath().substring(0, mBookEntity.getPreviewPath().indexOf(bookName)-1);
			String directory = path.substring(path.lastIndexOf("/")+1);
			if (questionPath.indexOf(directory) > -1) {
				directory = questionPath.substring(questionPath.indexOf(directory));
			}
			File dirFile = FileUtil.getRootFolder("txtw/book/"+directory);
			filePath = dirFile.getPath();
        }
        return filePath;
    }

	/**
	 * Fetching and parsing are guarded separately, so a failure at either step yields an empty
	 * list rather than an exception.
	 */
	private ArrayList<QuestionEntity> getWebQuestionEntities(String path) {
		ArrayList<QuestionEntity> questionEntities = new ArrayList<QuestionEntity>();
		
		String strContent = null;
		try {
			strContent = mBookInfoFactory.getBookTextContent(mContext, path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (StringUtil.isEmpty(strContent)) {
			return questionEntities;
		}
		try {
			questionEntities = mBookReaderXMLParse.parseQuestionEntities(strContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questionEntities;
	}

}
