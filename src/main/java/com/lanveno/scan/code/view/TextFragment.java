package com.lanveno.scan.code.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveno.scan.R;

/**
 * Shows scanned text that is no web, file or picture address, as it was scanned.
 */
public class TextFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(getActivity().getIntent().getStringExtra("content"));
        return view;
    }
}
