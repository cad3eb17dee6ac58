package com.lanveno.scan.question.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.lanveno.scan.R;
import com.lanveno.scan.question.IQuestionResult;
import com.lanveno.scan.question.presenter.QuestionResultPresenter;
import com.lanveno.scan.util.ImageHelper;
import com.lanveno.scan.view.BaseTitleActivity;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Searches the photo given as the intent's data (a file from the camera or a picked image) and
 * shows the first question found. "Again" returns RESULT_OK, on which QuestionInActivity opens the
 * camera for the next question.
 */
public class QuestionResultActivity extends BaseTitleActivity implements IQuestionResult, View.OnClickListener {

    private ImageView mImage;
    private WebView mWebView;
    private Button mBtnAgain;
    private ProgressDialog mProgressDialog;
    private QuestionResultPresenter mPresenter;
    private File mFile;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_question_result);
    }

    @Override
    public void setView() {
        mImage = (ImageView) findViewById(R.id.image);
        mWebView = (WebView) findViewById(R.id.webView);
        mBtnAgain = (Button) findViewById(R.id.again);
        mFile = toFile(getIntent().getData());
        mPresenter = new QuestionResultPresenter(this, this);
    }

    @Override
    public void setValue() {
        initToolbar();
        setTopTitle(R.string.question_result_text1);
        setLeftBtn(R.drawable.back, null);
        if (mFile != null) {
            ImageHelper.init().with(this).load(mFile).show(mImage);
        }
        mPresenter.showView();
    }

    @Override
    public void setListener() {
        mBtnAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.again) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A file Uri names the photo itself; a picked image (content Uri) is copied into the download
     * root first, since the upload takes a file. Null when there is no image.
     */
    private File toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(DownloadFileUtil.getRootPath(this), "album.jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The question-search address of the backend (string resource str_question_search_url).
     */
    @Override
    public String getUrl() {
        return getString(R.string.str_question_search_url);
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.question_result_searching), true, true);
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showWebView(String url) {
        dismissProgressDialog();
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    @Override
    public void showNoAnswer() {
        showFailMsg(getString(R.string.question_result_no_answer));
    }

    @Override
    public void showNoNetwork() {
        dismissProgressDialog();
        new AlertDialog.Builder(this)
                .setMessage(R.string.question_result_no_network)
                .setPositiveButton(R.string.question_result_set_network, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setNetwork();
                    }
                })
                .setNegativeButton(R.string.str_cancel, null)
                .show();
    }

    @Override
    public void showSearchFail() {
        showFailMsg(getString(R.string.question_result_fail));
    }

    @Override
    public void showFailMsg(String msg) {
        dismissProgressDialog();
        ToastUtil.ToastLengthShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
