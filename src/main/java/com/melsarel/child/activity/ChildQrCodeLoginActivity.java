/*
 * Shows a QR code that a parent app scans to bind this child device, then waits for the bind to be
 * confirmed. The code packs device ID, custom ID and a type into a Base64 query on the OEM
 * download path. While the screen lives, a handler restarts the push service by custom ID every
 * five seconds. Each resume and each ACTION_LOGIN broadcast runs CheckBindControl's bind check,
 * and a successful result marks the user logged in and leaves for the desktop. The receiver is
 * registered from onCreate and unregistered in onDestroy, which also stops the push loop.
 */
package com.melsarel.child.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.ScanQrCodeUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.rsautil.Coder;
import com.melsarel.child.R;
import com.melsarel.child.control.CheckBindControl;
import com.melsarel.child.control.LoginControl;
import com.melsarel.child.service.PushService;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.view.QrCodeLoginClickableSpan;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.Map;

/**
 * 二维码扫描绑定
 */
public class ChildQrCodeLoginActivity extends BaseCompatActivity implements View.OnClickListener {
    private final String TAG = ChildQrCodeLoginActivity.class.getSimpleName();

    private ImageView mImgQrcode;
    private TextView mTvToAccountLogin;
    private CheckBindControl mCheckBindControl;
    /**
     * Sent by sendLogin; the receiver registered in register answers it with a fresh bind check
     * that shows toast and dialog.
     */
    private static final String ACTION_LOGIN = "com.lanveno.login";
    private TextView mTvStepOneTip;
    private MaterialDialog mLoadingDialog;
    /**
     * The only message the handler uses. At most one stays queued because onResume checks
     * hasMessages before sending.
     */
    private final int WHAT_START_PUSH = 1;
    /**
     * Read once in setValue. It feeds both the QR payload and the push loop, and the loop does
     * nothing while it is zero or negative.
     */
    private long customId;
    private TextView tvBottomHint;

    private LoginControl mLoginControl = new LoginControl();

    public static void sendLogin(Context context) {
        Intent intent = new Intent(ACTION_LOGIN);
        context.sendBroadcast(intent);
    }

    private void showLoadingDialog(Context context, String msg) {
        // Keeps the dialog returned by showLoading so hideLoadingDialog closes that same instance.
        mLoadingDialog = MDialogUtil.showLoading(context, mLoadingDialog, msg);
    }

    private void hideLoadingDialog(Context context) {
        MDialogUtil.hideLoading(mLoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bars are requested only from KitKat on, where those
        // flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.child_qrcode_login);

        setView();
        setValue();
        setListener();
    }

    private void setView() {
        initToolbar(true);
        setTopTitle(getString(R.string.str_scan_bind));
        mImgQrcode = (ImageView) findViewById(R.id.img_qrcode);
        mTvToAccountLogin = (TextView) findViewById(R.id.tv_to_account_login);
        mTvStepOneTip = (TextView) findViewById(R.id.tv_step_one_tip);
        tvBottomHint = (TextView) findViewById(R.id.tv_bottom_device_num);
    }

    private void setValue() {
        // customId must be set before setQrCode runs, because the payload embeds it.
        mCheckBindControl = new CheckBindControl();
        customId = mCheckBindControl.getCustomId();

        setQrCode();

        String strClickAndDownload = getString(R.string.str_click_and_download);
        String strContent = getString(R.string.str_login_parent_tip);
        // The clickable span covers the first occurrence of the download phrase in the tip. If the
        // phrase is absent (index -1), the tip stays plain text. For example, the phrase at index
        // 10 with length 4 gives a span from 10 to 14.
        int index = strContent.indexOf(strClickAndDownload);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strContent);
        if (index > -1) {
            QrCodeLoginClickableSpan clickableSpan = new QrCodeLoginClickableSpan(
                    this, this);
            spannableStringBuilder.setSpan(clickableSpan, index, index + strClickAndDownload.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mTvStepOneTip.setText(spannableStringBuilder);
        // Without LinkMovementMethod the span would be drawn but would not receive clicks.
        mTvStepOneTip.setMovementMethod(LinkMovementMethod.getInstance());

        tvBottomHint.setText(getString(R.string.txt_device_number) + PhoneInfoUtil.getDeviceID(this));
    }

    /** 二维码：家长端下载地址，首次启动时绑定校验取到后再画一次 */
    private void setQrCode() {
        // Any exception from encoding or QR generation is caught and printed, and the image view
        // keeps its previous bitmap.
        try {
            String clientUrl = "device_sn=" + PhoneInfoUtil.getDeviceID(this) + "&id=" + customId + "&type=2";

            // The whole query is Base64-encoded and appended after "?" to the OEM download path.
            clientUrl = OemConstantSharedPreference.getClentDownLoadPath(this) + "?" + Coder.encryptBASE64(clientUrl.getBytes());

            float screenDensity = ScreenUtil.getScreenDensity(this);

            // Converts 215 dp to pixels; at density 2.0 this gives round(430.0) = 430, so the
            // bitmap is 430 by 430.
            int size = Math.round(215 * screenDensity);
            Bitmap bmap = ScanQrCodeUtil.createImage(clientUrl, size, size);//创建一个215*215dp大小的二维码

            mImgQrcode.setImageBitmap(bmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mTvToAccountLogin.setOnClickListener(this);
        register();
    }

    /**
     * With isPopWindow false the desktop branch is always taken. TxtwService starts only when a
     * pop window is requested and activation is still needed.
     */
    public void runAfterLogin(boolean isPopWindow, String from) {
        if (isPopWindow
                && LibConstantSharedPreference.getUserNeedActivate(this)) {
            TxtwService.startService(this);
        } else {
            ChildCommonUtil.childGoToDesk(this);
        }
    }

    /**
     * 检测设备是否绑定
     *
     * @param showToast
     * @return
     */
    private CheckBindControl.OnCheckBind getCheckBind(final boolean showToast, final boolean showDialog) {
        CheckBindControl.OnCheckBind onCheckBind = new CheckBindControl.OnCheckBind() {

            @Override
            public void onShowDialog() {
                if (showDialog) {
                    showLoadingDialog(ChildQrCodeLoginActivity.this, getString(R.string.str_user_check_bind));
                }
            }

            @Override
            public void onDismissDialog() {
                hideLoadingDialog(ChildQrCodeLoginActivity.this);
            }

            @Override
            public void onComplete(Map<String, Object> result) {
                // The QR code is redrawn on every result, before the status is examined.
                setQrCode();
                int code = RetStatus.getServiceCode(result);
                String message = RetStatus.getServiceMessage(result);

                // Tested before the general success check; for this code the server message
                // appears only when showToast is set.
                if (code == -69) {
                    if (showToast) {
                        ToastUtil.ToastLengthShort(
                                ChildQrCodeLoginActivity.this,
                                message);
                    }
                } else if (RetStatus.isAccessServiceSucess(result)) {
                    ChildConstantSharedPreference.setUserIsLogin(
                            ChildQrCodeLoginActivity.this,
                            true);

                    // Desk state 0 runs the after-login step and finishes. State 1 goes to the
                    // desktop and finishes when the login flag reads true. Any other state keeps
                    // this screen open even though the flag was just set.
                    if (OemConstantSharedPreference
                            .getHaveDeskSate(ChildQrCodeLoginActivity.this) == 0) {
                        //登录后的操作
                        runAfterLogin(
                                false,
                                "onCheckBindSuccessed");
                        finish();
                    } else if (OemConstantSharedPreference
                            .getHaveDeskSate(ChildQrCodeLoginActivity.this) == 1
                            && ChildConstantSharedPreference.getUserIsLogin(ChildQrCodeLoginActivity.this)) {
                        ChildCommonUtil
                                .childGoToDesk(ChildQrCodeLoginActivity.this);
                        finish();
                    }

                }
            }
        };

        return onCheckBind;
    }

    @Override
    protected void onDestroy() {
        unregister();
        // Pending push messages are removed so the five-second loop cannot fire after destruction.
        boolean isHas = handler.hasMessages(WHAT_START_PUSH);
        if (isHas) {
            handler.removeMessages(WHAT_START_PUSH);
        }
        PushService.stopService(this, TAG);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isHas = handler.hasMessages(WHAT_START_PUSH);
        if (!isHas) {
            // Starts the push loop only if no message is queued, so repeated resumes do not stack
            // parallel loops.
            handler.sendEmptyMessage(WHAT_START_PUSH);
        }
        // The bind check runs only when LoginControl reports device admin ready.
        if (mLoginControl.checkDeviceMgr(this)) {
            mCheckBindControl.checkChildDeviceIsBind(this, getCheckBind(true, true));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each run reschedules itself after 5000 ms, so the push service restarts every five
            // seconds until onDestroy removes the message. With customId at zero or below, the
            // loop ends after the first message.
            if (customId > 0) {
                PushService.startServiceByCustomId(ChildQrCodeLoginActivity.this, customId);
                handler.sendEmptyMessageDelayed(WHAT_START_PUSH, 5000L);
            }
        }
    };

    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOGIN);
        // Registered once from onCreate through setListener; the unregister call in onDestroy
        // relies on this having run.
        registerReceiver(receiver, intentFilter);
    }

    private void unregister() {
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mCheckBindControl.checkChildDeviceIsBind(
                    ChildQrCodeLoginActivity.this,
                    getCheckBind(true, true)
            );
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_to_account_login) {
            // Opens the account login screen on top of this one without finishing it.
            Intent intent = new Intent(this, ChildLoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_step_one_tip) {
            UMengUtil.onEvent(this, getString(R.string.click_download_parent));
            Intent intent = new Intent(this, ChildBindDeviceActivity.class);
            startActivity(intent);
        }
    }

}
