/*
 * Static file helpers for finding and opening book and courseware resources on local storage.
 * getEnglisthPath first renames, recursively, each subfolder whose name holds a CJK ideograph to
 * the given position number. It then searches depth-first for a file by name whose absolute path
 * holds no such character, and the shared static path field carries the result through the
 * recursion. scanLocalCoach registers unpacked book folders and downloaded zip files in the book
 * DAO and then reads the list back. openBook either launches the reader on an existing folder or
 * unzips a downloaded archive in the background before launching it.
 */
package com.lanveno.study.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.lanveno.study.activity.ReadDetailActivity;
import com.lanveno.study.dao.BookInfoDao;
import com.lanveno.study.entity.BookInfoEntity;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.ZipUtil;
import com.melsarel.base.utils.download.DownloadEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

/**
 * 文件工具类
 * */
public class MyFileUtil {

    /**
     * This field is shared by all calls. playFlash resets it on entry at every level, and each
     * recursive call overwrites it, so it is only meaningful right after a top-level search
     * returns.
     */
    public static String path = null;

    /**
     * @desc:通过文件夹获取正确的资源文件夹名称
     * @param dir
     * @param enterFile
     * @param position
     * @return
     */
    public static String getEnglisthPath(File dir, String enterFile,
                                          int position, Context context) {

        File f = dir;
        // Renaming runs first, so the later path check in playFlash can pass for files that sat
        // under renamed folders.
        showAllFile(f, position, context);
        String path = playFlash(f, enterFile);

        return path;
    }

    /**
     * @desc:通过文件名称查找文件绝对路径
     * @param dir
     * @param str
     * @return
     */
    public static String playFlash(File dir, String str) {
        // Reset at every level, including recursive ones. Each caller tests the returned value,
        // not the field.
        path = null;
        File[] fs = dir.listFiles();
        if (fs != null) {
            int len = fs.length;
            for (int i = 0; i < len; i++) {
                if (!fs[i].isDirectory()) {
                    if (fs[i].getName().equals(str)) {// 判断是否是想要找的文件
                        // A file with a matching name is skipped when any part of its absolute
                        // path still holds an ideograph, and the search goes on.
                        if (!isChineseChar(fs[i].getAbsolutePath())) {
                            path = fs[i].getAbsolutePath();
                            break; // 找到 停止循环
                        }
                    }
                } else {
                    try {
                        // Exceptions from a subfolder are swallowed, so that branch simply counts
                        // as not found.
                        path = playFlash(fs[i], str);
                        if (null != path) {
                            break; // 找到 停止循环
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            path = null;
        }

        return path;
    }

    /**
     * @param str
     * @return判断是否是中文
     */
    public static boolean isChineseChar(String str) {

        boolean temp = false;
        // Matches one character in the range U+4E00 to U+9FA5, and a single such character
        // anywhere makes the result true.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }

    /**
     * @desc:遍历修改含中文的文件夹名为数字
     * @param f
     */
    public static void showAllFile(File f, int position, Context context) {
        File[] fs = f.listFiles();
        if (fs != null) {
            for (int i = 0; i < fs.length; i++) {
                if (fs[i].isDirectory()) {
                    String name = fs[i].getName();
                    boolean hasChinese = isChineseChar(name); // 判断文件夹名是否含中文，是则改名为数字
                    if (hasChinese) {
                        // Every folder with an ideograph gets the position number as its name; for
                        // example, position 3 gives parent/3. The boolean returned by renameTo is
                        // not checked.
                        fs[i].renameTo(new File(fs[i].getParent() + "/"
                                + position));
                    }
                    try {
                        showAllFile(fs[i], position, context);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 扫描区域所有书籍试讲
     *
     * @param sqlDatabase
     * @return 区域所有的书籍试讲
     */
    public static List<BookInfoEntity> scanLocalCoach(BookInfoDao sqlDatabase,
                                                      String path) {
        List<BookInfoEntity> list = new ArrayList<BookInfoEntity>();

        // A missing root folder is created, and an empty list is returned without touching the
        // DAO.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            File[] files = file.listFiles();

            // The book id is the entry's index in listFiles, so ids depend on the order of the
            // directory listing.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // A subfolder counts as an unpacked book only if it holds index.xml, and its
                    // folder name becomes the book name.
                    File indexFile = new File(files[i].getAbsolutePath()
                            + "/index.xml");
                    if (indexFile.exists()) {
                        BookInfoEntity localCoach = new BookInfoEntity();
                        localCoach.setBookId(i);
                        localCoach.setBookName(files[i].getName());
                        localCoach.setGradeId(getGradeId(files[i].getName()));
                        localCoach.setFilePath(files[i].getAbsolutePath());
                        sqlDatabase.addBookInfoEntity(localCoach);
                    }
                } else if (files[i].isFile()) {
                    // Zip files are recognised by a last underscore-separated part equal to
                    // Dat.zip. The first part, URL-decoded, becomes the book name; for example,
                    // Name_x_Dat.zip gives Name. The record keeps the zip path and a null file
                    // path.
                    String[] s = files[i].getName().split("_");
                    if ("Dat.zip".equals(s[s.length - 1])) {
                        String bookName = URLDecoder.decode(s[0]);

                        BookInfoEntity localCoach = new BookInfoEntity();
                        localCoach.setBookId(i);
                        localCoach.setBookName(bookName);
                        localCoach.setGradeId(getGradeId(bookName));
                        localCoach.setZipPath(path + "/" + files[i].getName());
                        localCoach.setFilePath(null);
                        sqlDatabase.addBookInfoEntity(localCoach);
                    }

                }
            }
            // The returned list comes from the DAO query with -1, not from the entities built in
            // this loop.
            list = sqlDatabase.getBookInfoList(-1);
        }
        return list;
    }

    /**
     * Returns the id of the first fixed substring found in the name, checking them in order from 1
     * to 14; a name matching none gives -1.
     */
    private static int getGradeId(String bookName) {
        if (bookName.contains("\u04bb\ufffd\uaf36")){
            return 1;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 2;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 3;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 4;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 5;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 6;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 7;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 8;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\uaf36")){
            return 9;
        }else if (bookName.contains("\ufffd\ufffd\u04bb")) {
            return 10;
        }else if (bookName.contains("\ufffd\u07f6\ufffd")) {
            return 11;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\ufffd")) {
            return 12;
        }else if (bookName.contains("\ufffd\ufffd\ufffd\ufffd")) {
            return 13;
        }else if (bookName.contains("\u0461\ufffd\ufffd")) {
            return 14;
        }else{
            return -1;
        }
    }


    /**
     * @param content
     * @return重定义url
     */
    public static String decodeUrl(String content) {
        StringBuilder decodeString = new StringBuilder();
        char c;
        String s = null;
        int len = content.length();
        // Each %XX triple is decoded on its own through URLDecoder, and every other character is
        // copied unchanged, so a plus sign stays a plus sign. For example, a%20b gives "a b". A
        // percent sign in one of the last two positions reads past the end and throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < len; i++) {
            c = content.charAt(i);
            if ('%' == c) {
                s = "" + c + content.charAt(i + 1) + content.charAt(i + 2);
                decodeString.append(URLDecoder.decode(s));
                i = i + 2;
            } else {
                decodeString.append(c);
            }
        }
        return decodeString.toString();
    }

    /**
     * 打开书籍
     *
     * @param entity
     */
    public static boolean openBook(final Context context, BookInfoEntity entity) {
        // The download record is looked up by resource host plus zip path.
        String url = entity.getResHost() + entity.getZipPath();
        String filePath = entity.getFilePath();
        DownloadDao downloadDao = new DownloadDao(context);
        DownloadEntity downloadEntity = downloadDao
                .getDownloadEntityByUrl(url);
        // A book with no file path is never opened, even when a download record exists.
        if (filePath == null || "".equals(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // An existing folder opens the reader directly, and the method returns true.
        if (file.exists()) {
            Intent intent = new Intent(context, ReadDetailActivity.class);
            intent.putExtra("localZipPath", filePath);
           context.startActivity(intent);
        } else {
            if (downloadEntity == null) {
                return false;
            } else {
                // Otherwise the archive is expected at the save folder and file name of the
                // download record. It is unzipped into a folder named after the book, inside that
                // same save folder.
                filePath = downloadEntity.getSaveDirPath() + "/"
                        + downloadEntity.getSaveFileName();
            }
            if (filePath == null || "".equals(filePath)) {
                return false;
            } else {
                file = new File(filePath);
                if (file.exists()) {
                    String targetDir = downloadEntity.getSaveDirPath()
                            + "/" + entity.getBookName();
                    unzipAndOpenBook(context, filePath, targetDir);
                    // true here means only that the open has started; the reader launches later,
                    // once unzipping finishes.
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @desc:通过异步解压数据，跳转至详情页
     * @param zipFile
     * @param targetDir
     * @param context
     */
    public static void unzipAndOpenBook(final Context context,
                                        final String zipFile, final String targetDir) {

        // Unzip errors are only printed, and onPostExecute still starts the reader on the target
        // folder.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    ZipUtil.getInstance().unzip(zipFile, targetDir);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Intent intent = new Intent(context, ReadDetailActivity.class);
                // The extra passes the unzipped folder under the key localZipPath. The next line
                // casts context to Activity to call startActivityForResult with request code 0, so
                // a context that is not an Activity fails there.
                intent.putExtra("localZipPath", targetDir);
                ((Activity) context).startActivityForResult(intent, 0);
            }
        }.execute();
    }

    /**
     * @return SDK版本号
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
