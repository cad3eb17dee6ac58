/*
 * Saves and reads string values as UTF-8 files named <key>.data in a dataCache folder under the
 * app's internal files directory, with an optional subfolder. The public get and set are static
 * synchronized, so they lock on the class and never run at the same time within one process. Both
 * delegate to private helpers that build the same path. For example, subfolder "home" and key
 * "user" map to <filesDir>/dataCache/home/user.data, and an empty subfolder drops that level.
 */
package com.melsarel.library.util;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 本地缓存工具类
 */
public class CacheDataUtil {

    // 本地存放缓存文件夹的根目录
    private static final String ROOT_DIR = "dataCache";



    /**
     * 获取本地缓存
     */
    public synchronized static String get(Context context, String subFolderName, String key) {
        return getContent(context,subFolderName,key);
    }

    /**
     * 设置本地缓存
     * @return 返回为true则成功,否则失败
     */
    public synchronized static boolean set(Context context, String subFolderName, String key, String content) {
        return setContent(context,subFolderName, key, content);
    }

    /**
     * 获得本地缓存
     */
    private static String getContent(Context context,String subFolderName, String key) {
        FileInputStream in = null;
        BufferedReader br = null;
        try {
            // 取得文件路径
            String fileDir = context.getFilesDir().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
            if(!StringUtil.isEmpty(subFolderName)){
                fileDir += subFolderName + File.separator;
            }
            // A null key becomes the literal file name null.data through string concatenation.
            String path = fileDir + key+ ".data";

            File f = new File(path);
            in = new FileInputStream(f);
            br = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF8")));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            // readLine strips line terminators, so text written as "a\nb" is read back as "ab".
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Reached only after a missing file or a read error, so callers get null rather than an
        // exception.
        return null;
    }


    /**
     * 设置本地缓存
     */
    private static boolean setContent(Context context,String subFolderName, String key, String content) {
        FileOutputStream fos = null;
        try {
            // 取得文件路径
            String fileDir = context.getFilesDir().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
            if(!StringUtil.isEmpty(subFolderName)){
                fileDir += subFolderName + File.separator;
            }
            File file = new File(fileDir);
            if (!file.exists()) {
                // Creates the dataCache folder and any subfolder before the first write; if they
                // cannot be made, opening the file below throws FileNotFoundException and set
                // returns false.
                file.mkdirs();
            }
            String path = fileDir  + key + ".data";

            File f = new File(path);
            // Opening the stream without append truncates any earlier file, so each set replaces
            // the whole value for that key.
            fos = new FileOutputStream(f);
            fos.write(content.getBytes("UTF8"));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }
}
