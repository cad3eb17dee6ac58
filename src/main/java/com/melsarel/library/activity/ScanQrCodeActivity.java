/*
 * Displays a QR code for an invite or share link, sized from the screen and captioned with the OEM
 * name. onCreate finds the views and then builds the bitmap, and onDestroy recycles it.
 */
package com.melsarel.library.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.ScanQrCodeUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.R;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;

public class ScanQrCodeActivity extends BaseCompatActivity{

    private Bitmap mBitmap;
    private ImageView imgQrCode;
    private int QR_WIDTH, QR_HEIGHT;
    private TextView tvCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qr_code);
        setView();
        setValue();
    }

    private void setView() {
        imgQrCode = (ImageView) findViewById(R.id.img_qr_code);
        tvCodeText = (TextView) findViewById(R.id.invite_frient_by_qrCode);
    }

    private void setValue(){
        // Integer division runs first: a 1080 by 1920 screen gives 1080/9*6 = 720 wide and
        // 1920/9*4 = 213*4 = 852 high.
        QR_WIDTH = ScreenUtil.getScreenWidth(this) / 9 * 6;
        QR_HEIGHT = ScreenUtil.getScreenHeight(this) / 9 * 4;

        tvCodeText.setText(getString(R.string.str_qr_code_content, OemConstantSharedPreference.getOemName(this)));

        // The stored invite-or-share flag picks the URL: the invite URL when it equals
        // LibSystemInfo.INVITE_FRIEND, otherwise the share URL.
        String comAdd = LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(this) ?
                OemConstantSharedPreference.getInviteFriendUrl(this) : OemConstantSharedPreference.getShareFriendUrl(this);
        mBitmap = ScanQrCodeUtil.createImage(comAdd, QR_WIDTH, QR_HEIGHT);
        imgQrCode.setImageBitmap(mBitmap);

        initToolbar();
        setTopTitle(R.string.str_qr_code);
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmap's pixel memory when the screen closes; the check avoids recycling it
        // twice.
        if(mBitmap != null && !mBitmap.isRecycled()){
            mBitmap.recycle();
        }
        super.onDestroy();
    }
}
