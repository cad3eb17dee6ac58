/*
 * View contract for a question search result: gives the URL and image file, and shows a web page,
 * a progress dialog or one of several failure messages.
 */
package com.lanveno.scan.question;

import java.io.File;

public interface IQuestionResult {

    public String getUrl();

    public void showWebView(String url);

    public void showNoAnswer();

    public void showNoNetwork();

    public void showSearchFail();

    public void showFailMsg(String msg);

    public File getFile();

    public void showProgressDialog();

}
