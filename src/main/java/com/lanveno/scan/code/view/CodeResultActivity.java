/*
 * Shows what a scanned code contained. setView reads the "content" string from the launching
 * intent, and ResultPresenter.initView turns it into a kind code. initView then places the
 * matching fragment (text, web, file or picture) into R.id.content. The fragments read the same
 * "content" extra from this activity's intent themselves. setValue builds the title bar, whose
 * back button finishes the activity.
 */
package com.lanveno.scan.code.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.lanveno.scan.R;
import com.lanveno.scan.code.presenter.ResultPresenter;
import com.lanveno.scan.view.BaseTitleActivity;

public class CodeResultActivity extends BaseTitleActivity {
    FragmentTransaction fragmentTransaction;
    String message;
    /**
     * Kind codes compared against the value ResultPresenter.initView returns, in order text, web,
     * file, picture.
     */
    private final int text = 0;
    private final int web = 1;
    private final int file = 2;
    private final int pic = 3;
    int fragment;
    private ResultPresenter resultPresenter;

    public CodeResultActivity() {
        resultPresenter = new ResultPresenter(this);
    }

    @Override
    public void loadLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_code_result);
    }

    @Override
    public void setView() {
        message = getIntent().getStringExtra("content");
        Log.e("QR code message:", message);
        // A value outside 0 to 3 matches no case in initView, so the transaction commits with no
        // fragment added.
        fragment = resultPresenter.initView(message);
        initView();
    }

    @Override
    public void setValue() {
        initToolbar();
        setTopTitle(getString(R.string.code_result_status_text1));
        setLeftBtn(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {
    }

    private void initView() {
        // R.id.content comes from the layout set in loadLayout, which must be in place before this
        // transaction commits.
        FragmentManager manager = getFragmentManager();
        fragmentTransaction = manager.beginTransaction();
        switch (fragment) {
            case text: {
                TextFragment text = new TextFragment();
                fragmentTransaction.replace(R.id.content, text);
                break;
            }
            case web: {
                WebFragment web = new WebFragment();
                fragmentTransaction.replace(R.id.content, web);
                break;
            }
            case file: {
                FileFragment file = new FileFragment();
                fragmentTransaction.replace(R.id.content, file);
                break;
            }
            case pic: {
                PictureFragment picture = new PictureFragment();
                fragmentTransaction.replace(R.id.content, picture);
                break;
            }
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Finishes at once, so back never only pops the transaction that initView put on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
