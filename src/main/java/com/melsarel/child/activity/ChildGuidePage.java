/*
 * Shows a child-side guide page with a frame animation and a Next button. Pressing Next clears the
 * stored show-guide flag, opens the system usage-access settings screen, and closes the guide. The
 * animation is stopped when the activity is destroyed.
 */
package com.melsarel.child.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.Log;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.util.GifUtil;

/**
 * 儿童端  弹出引导页面
 */
public class ChildGuidePage extends BaseCompatActivity {
    private static final String TAG = ChildGuidePage.class.getSimpleName();
    private TextView tvNext;
    private ImageView iv_guide_gif;

    static GifUtil.GifFrame[] frames;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "引导页面");
        setContentView(R.layout.child_guide_page);
        setValue();
    }

    private void setValue() {
        tvNext = (TextView) findViewById(R.id.tv_guide_next);
        iv_guide_gif = (ImageView) findViewById(R.id.iv_guide_gif);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before leaving, so it is already false by the time the
                // settings screen opens.
                ChildConstantSharedPreference.setShowAuthorityGuide(ChildGuidePage.this, false);
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ChildGuidePage.this.finish();
            }
        });


        iv_guide_gif.setBackgroundResource(R.drawable.jurisdition_list);
        // The animation list is set as the background and then read back as an AnimationDrawable
        // so it can be started and later stopped.
        animationDrawable = (AnimationDrawable) iv_guide_gif.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animationDrawable is null if the background was not available, so the check avoids
        // stopping a missing animation.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

}
