/*
 * Turns the book list response held in a RetObj into a map. It stores ret and msg first; for ret 0
 * it adds the record count, the host string and a list of BookEntity built from each array
 * element's id, title, preview path, download path and size. BookstoreFactory then enriches that
 * list and replaces entries in it.
 */
package com.melsarel.learn.resources.lib.json.parse;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.learn.resources.lib.entity.BookEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 书城
 * 
 */

public class BookstoreJsonParse extends RetStatus {

    /**
     * 数据列表
     */
    public static final String LIST = "list";
    /**
     * The count and host keys are the same in the response JSON and in the returned map.
     */
    public static final String COUNT = "record_count";
    public static final String HOST = "host";

    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String PREVIEW_PATH = "preview_path";
    private static final String DOWNLOAD_PATH = "download_path";
    private static final String SIZE = "size";


    public Map<String, Object> bookListJsonParse(RetObj retObj) {
        // Null when the RetObj has no payload; otherwise a missing key or bad element stops
        // parsing, and the partial map is still returned.
        Map<String, Object> mapData = null;
        Object obj = retObj.getObj();
        if (obj == null) {
            return null;
        }
        mapData = new HashMap<String, Object>();

        String result = obj.toString();
        try {
            //返回json ， 转换为json对象
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.getInt("ret");
            mapData.put("ret", ret);
            mapData.put("msg", jsonObject.getString("msg"));
            if (ret == 0) {
                // The count is read before the array, so a missing list key leaves COUNT set but
                // no HOST or LIST.
                mapData.put(COUNT, jsonObject.getInt(COUNT));
                JSONArray jsonArr = jsonObject.getJSONArray(LIST);
                mapData.put(HOST, jsonObject.getString(HOST));
                int length = jsonArr.length();
                List<BookEntity> recordList = new ArrayList<BookEntity>();

                for (int i = 0; i < length; i++) {
                    BookEntity bookEntity = new BookEntity();
                    JSONObject json = jsonArr.getJSONObject(i);
                    bookEntity.setName(json.getString(TITLE));
                    bookEntity.setPreviewPath(json.getString(PREVIEW_PATH));
                    bookEntity.setDownloadPath(json.getString(DOWNLOAD_PATH));
                    // Size arrives as a string and is parsed to an int, e.g. "2048" becomes 2048;
                    // a non-numeric size throws NumberFormatException, which the general catch
                    // handles.
                    bookEntity.setSize(Integer.parseInt(json.getString(SIZE)));
                    // This server id becomes the service id that BookstoreFactory matches against
                    // stored books.
                    bookEntity.setServiceId(json.getInt(ID));
                    recordList.add(bookEntity);
                }

                // The list is stored only after every element has parsed, so one bad element drops
                // the whole list even when ret is 0.
                mapData.put(LIST, recordList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapData;
    }
}
