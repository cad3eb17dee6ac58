/*
 * Fetches a book's text from the /study/bookFile service. It adds the book path to the common HTTP
 * parameters, downloads through the inherited synch method and lets BookInfoJsonParse pull out the
 * content field. The content is then Base64-decoded and the bytes are read as GBK text; every
 * failure along the way yields null.
 */
package com.melsarel.learn.resources.lib.factory;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.rsautil.Coder;
import com.melsarel.learn.resources.lib.json.parse.BookInfoJsonParse;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;

import java.util.Map;

public class BookInfoFactory extends LibAbstractServiceDataSynch {
    /**
     * 文件路径
     */
    private static final String PATH = "path";
    /**
     * Json解析
     */
    private BookInfoJsonParse mBookInfoJsonParse = new BookInfoJsonParse();


    /**
     * 获得书本的文本内容
     *
     * @param context 上下文
     * @param path    书本路径
     * @return 书本文本内容
     */
    public String getBookTextContent(Context context, String path) {
        Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
        map.put(PATH, path);

        try {
            // The result is cast to RetObj; state 0 counts as success, and any other state falls
            // through to the null return.
            RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/study/bookFile", map, 1);
            if (retObj.getState() == 0) {
                map = mBookInfoJsonParse.bookContentJsonParse(retObj);
                // The parser only stores CONTENT when the response's ret is 0, so a missing key
                // means the service reported an error.
                if (map.get(BookInfoJsonParse.CONTENT) != null) {
                    String strContent = map.get(BookInfoJsonParse.CONTENT).toString();
                    if (!StringUtil.isEmpty(strContent)) {
                        // Content arrives Base64-encoded and is decoded with Coder.decryptBASE64;
                        // any exception from decoding or the GBK conversion is caught below and
                        // the method returns null.
                        return new String(Coder.decryptBASE64(strContent), "GBK");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a non-zero state, missing or empty content, or any exception.
        return null;
    }
}
