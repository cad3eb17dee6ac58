/*
 * Shows a scanned web address and lets the user open it or leave. The fragment itself is the click
 * listener for both buttons and tells them apart by view id. Continue calls
 * ResultPresenter.openUrl, which gets the address and activity back through getUrl and
 * getMActivity. Stop finishes the host activity, closing the whole result screen, not just this
 * fragment.
 */
package com.lanveno.scan.code.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanveno.scan.R;
import com.lanveno.scan.code.IWebFragmentView;
import com.lanveno.scan.code.presenter.ResultPresenter;

public class WebFragment extends Fragment implements View.OnClickListener, IWebFragmentView {
    Button continueBtn;
    Button stop;
    String url;
    private ResultPresenter resultPresenter;

    public WebFragment() {
        resultPresenter = new ResultPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        TextView web = (TextView) view.findViewById(R.id.web);
        continueBtn = (Button) view.findViewById(R.id.continue_btn);
        stop = (Button) view.findViewById(R.id.stop);
        continueBtn.setOnClickListener(this);
        stop.setOnClickListener(this);
        url = getActivity().getIntent().getStringExtra("content");
        // With no "content" extra the text view keeps its layout text, and getUrl returns null.
        if (url != null) {
            web.setText(url);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_btn) {
            resultPresenter.openUrl();
        } else if (v.getId() == R.id.stop) {
            getActivity().finish();
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Activity getMActivity() {
        return getActivity();
    }
}
