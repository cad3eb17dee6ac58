/*
 * Shows a picture from a scan and saves it on request. The URL is the "content" extra of the host
 * activity's intent; ImageHelper loads it into the ImageView, and the save button calls
 * ResultPresenter.savePicture. The presenter reads back the shown drawable, the URL and the
 * application context through IPictureFragmentView. It reports through the two toast methods.
 */
package com.lanveno.scan.code.view;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanveno.scan.R;
import com.lanveno.scan.code.IPictureFragmentView;
import com.lanveno.scan.code.presenter.ResultPresenter;
import com.lanveno.scan.util.ImageHelper;

public class PictureFragment extends Fragment implements IPictureFragmentView {
    ImageView imageView;
    Button savePicture;
    String url;
    private ResultPresenter resultPresenter;

    public PictureFragment() {
        resultPresenter = new ResultPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        imageView = (ImageView) view.findViewById(R.id.picture);

        url = getActivity().getIntent().getStringExtra("content");
        // Keeps a cached bitmap of what the view draws, so its rendered image can be fetched from
        // the drawing cache.
        imageView.setDrawingCacheEnabled(true);
        ImageHelper.init().with(this).load(url).show(imageView);
        savePicture = (Button) view.findViewById(R.id.save);
        savePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultPresenter.savePicture();
            }
        });
        return view;
    }

    @Override
    public Drawable getDrawable() {
        // Whatever the ImageView holds at the moment of the call; null until the loader has set an
        // image.
        return imageView.getDrawable();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(getActivity(), getActivity().getString(R.string.file_fragment_text2), Toast.LENGTH_LONG).show();

    }

    @Override
    public Context getmContext() {
        // Requires the fragment to be attached: once detached, getActivity() returns null and this
        // call throws.
        return getActivity().getApplicationContext();
    }

    @Override
    public void showAlreadyDownload() {
        Toast.makeText(getActivity(), getActivity().getString(R.string.file_fragment_text3), Toast.LENGTH_LONG).show();

    }

}
