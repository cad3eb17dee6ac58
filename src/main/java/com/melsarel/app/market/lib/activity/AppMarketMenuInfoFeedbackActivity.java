/*
 * Shows a feedback form with a contact field and a suggestion field under a custom title bar whose
 * text comes from the menuItemDetailTitle extra. onCreate sets up the window, then runs setView,
 * setValue and setListener in that order, because the last two use the views that setView finds.
 * The send button checks both fields and the contact format before passing them to
 * AppMarketControl.sendInfoFeedback. The back icon just finishes the activity.
 */
package com.melsarel.app.market.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.control.AppMarketControl;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.util.CustomToastUtil;

/**
 * App功能反馈
 */
public class AppMarketMenuInfoFeedbackActivity extends BaseActivity {
    
    private TextView tvTitleBarMainTitle;

    private ImageView ivTitleBarMainBack;
    
    private Button btSendInfoFeedback;
    
    private EditText etContactBy;//联系方式
    private EditText etProblemSuggest;//问题建议
    
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and the title layout
        // is applied only after it; in the other order the window rejects the request.
        super.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        // If the extra is absent this is null, and the title text then shows empty.
        title = getIntent().getStringExtra("menuItemDetailTitle");
        
        setContentView(R.layout.app_market_app_info_feedback_activity);
        super.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_common);
        
        setView();
        setValue();
        setListener();
    }

    private void setView() {
        ivTitleBarMainBack = (ImageView) findViewById(R.id.img_title_bar_main_back);
        
        tvTitleBarMainTitle = (TextView) findViewById(R.id.txt_title_bar_main_title);
        
        btSendInfoFeedback = (Button) findViewById(R.id.bt_send_info_feedback);
        
        etContactBy = (EditText) findViewById(R.id.et_contact_by);
        etProblemSuggest = (EditText) findViewById(R.id.et_problem_suggest);
    }

    private void setValue() {
        tvTitleBarMainTitle.setText(title);
        
        ivTitleBarMainBack.setImageDrawable(getResources().getDrawable(R.drawable.app_market_go_back));
    }

    private void setListener() {
        ivTitleBarMainBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppMarketMenuInfoFeedbackActivity.this.finish();
            }
        });
        
        btSendInfoFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String contactWayStr = etContactBy.getText().toString();
                String problemSuggestStr = etProblemSuggest.getText().toString();
                // Both fields are required; if either is empty, a toast reports incomplete input
                // and nothing is sent.
                if(StringUtil.isEmpty(contactWayStr) || StringUtil.isEmpty(problemSuggestStr)){
                    CustomToastUtil.toastInfo(AppMarketMenuInfoFeedbackActivity.this, getString(R.string.send_fail_info_incomplete));
                    return;
                }
                
                // 联系方式须为手机号或邮箱
                if(!StringUtil.isCellphone(contactWayStr) && !StringUtil.checkEmail(contactWayStr)){
                    // A contact that is neither a phone number nor an email is cleared so the user
                    // retypes it, and the send stops here.
                    etContactBy.setText("");
                    
                    CustomToastUtil.toastInfo(AppMarketMenuInfoFeedbackActivity.this, getString(R.string.str_input_right_phone));
                    return;
                }
                
                // This is reached only after both checks pass; a new control object is created for
                // each tap.
                AppMarketControl appMarketControl = new AppMarketControl();
                String appId = "小明";
                int serverId = 0;
                appMarketControl.sendInfoFeedback(AppMarketMenuInfoFeedbackActivity.this, contactWayStr, problemSuggestStr, serverId, appId);
            }
        });
    }
}
