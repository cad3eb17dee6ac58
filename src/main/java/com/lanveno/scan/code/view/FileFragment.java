/*
 * Shows a file link from a scan and starts its download. onCreateView takes the "content" extra of
 * the host activity's intent as the URL and shows its last path segment as the name. The button
 * then hands off to ResultPresenter.downloadFile. The presenter drives the screen back through the
 * IFileFragment methods here, reading the URL, progress bar and context, and pushing speed,
 * percentage and status messages. Every view field is bound in onCreateView, so those callbacks
 * need it to have run first; the speed and percentage labels start hidden.
 */
package com.lanveno.scan.code.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveno.scan.R;
import com.lanveno.scan.code.IFileFragment;
import com.lanveno.scan.code.presenter.ResultPresenter;

public class FileFragment extends Fragment implements IFileFragment {
    String url;
    Button download;
    ProgressBar progressBar;
    TextView speed;
    TextView progress;
    private ResultPresenter resultPresenter;

    public FileFragment() {
        resultPresenter = new ResultPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        url = getActivity().getIntent().getStringExtra("content");

        // Text after the last slash: "dir/sub/report.pdf" gives "report.pdf". With no slash
        // lastIndexOf is -1, so the index is 0 and the whole string is used. A trailing slash
        // gives an empty name.
        String name = url.substring(url.lastIndexOf("/") + 1);
        TextView fileName = (TextView) view.findViewById(R.id.fileName);
        if (name != null) {
            fileName.setText(name);
        }
        download = (Button) view.findViewById(R.id.file_download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultPresenter.downloadFile();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.bar);
        speed = (TextView) view.findViewById(R.id.speed);
        progress = (TextView) view.findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        speed.setVisibility(View.GONE);
        return view;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void setSpeed(String value) {
        speed.setText(value);
    }

    @Override
    public void setProgress(int pro) {
        progressBar.setProgress(pro);
        // Bar and label move together: 42 sets the bar to 42 and the label to "42%".
        progress.setText(pro + "%");
    }

    @Override
    public void showProgressBar() {
        Toast.makeText(getActivity(), R.string.downloading, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownloadMessage(String msg) {
        // INVISIBLE rather than GONE hides the bar but keeps its space, so the layout does not
        // shift when the message is shown.
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the application context, so the result outlives the activity, or null once the
     * fragment is detached.
     */
    @Override
    public Context getmContext() {
        return getActivity() == null ? null : this.getActivity().getApplicationContext();
    }
}
