/*
 * Shows the warning layout under the shared custom title bar, with the back image hidden and the
 * app name as title, and closes itself once stopped.
 */
package com.melsarel.child.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.child.ChildBaseActivity;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

public class WarningActivity extends ChildBaseActivity {
     

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.warning_main);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_main);
        
        setView();
    }

    private void setView() {
        ImageView title_bar_main_back_imgview = (ImageView) findViewById(R.id.img_title_bar_main_back);
        title_bar_main_back_imgview.setVisibility(View.GONE);
        
        TextView title_bar_main_title_txt = (TextView) findViewById(R.id.txt_title_bar_main_title);
        title_bar_main_title_txt.setText(R.string.application_name);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Back goes to the native desktop only when the stored desk state is 0; in that case this
        // screen also finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && OemConstantSharedPreference.getHaveDeskSate(this) == 0) {
            
            ChildCommonUtil.startNativeDesk(this);        
            finish();
        } 
        
        // False for every key, so no key event is reported as consumed here.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop means that leaving the screen by any route ends it rather than
        // keeping it in the background.
        this.finish();
    }
    
}
