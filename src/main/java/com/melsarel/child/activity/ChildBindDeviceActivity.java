/*
 * Offers two ways to get the client app onto another phone: a tab showing a QR code of the client
 * download path, and a tab where a phone number is entered so the download link is sent by SMS.
 * setValue inflates both tab views once and keeps them in tabViews, and MyPagerAdapter attaches
 * and detaches those same views by position. setTab2View sets btnSendSms, so it must run before
 * setListener. The QR bitmap is kept in a field so onDestroy can recycle it.
 */
package com.melsarel.child.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.ScanQrCodeUtil;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.SmsSendUtil;
import com.melsarel.library.view.XEditText;
import com.melsarel.library.view.dialog.MaterialDialog;
import com.melsarel.library.view.layout.BaseViewPager;
import com.melsarel.library.view.layout.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备界面：二维码及短信发送客户端下载地址
 */
public class ChildBindDeviceActivity extends BaseCompatActivity {
    private TextView mTvPath;
    private View btnSendSms;
    private PagerSlidingTabStrip mTabStrip;
    private BaseViewPager mViewPager;
    /**
     * The index is the pager position: 0 is the QR tab and 1 is the SMS tab, matching the order of
     * the adapter's titles.
     */
    private List<View> tabViews = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * Kept only so onDestroy can release the QR bitmap's memory.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_bind_device);
        setView();
        setValue();
        setListener();
    }

    private void setView() {
        // 初始化状态栏、导航栏
        initToolbar();
        setTransparentStatusBar();
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mViewPager = (BaseViewPager) findViewById(R.id.vp_add_download);

    }

    private void setValue() {
        setTopTitle(R.string.str_scan_bind);
        mInflater = LayoutInflater.from(this);

        // Inflated with no parent; the pager adds them to its container in instantiateItem.
        View tab1 = mInflater.inflate(R.layout.view_add_device_qrcode, null);
        View tab2 = mInflater.inflate(R.layout.view_add_device_sms_send, null);
        tabViews.add(tab1);
        tabViews.add(tab2);

        // Both tab views are filled in before the adapter is set, and setTab2View must run before
        // setListener because it assigns btnSendSms.
        setTab1View(tab1);
        setTab2View(tab2);

        MyPagerAdapter mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        // The tab strip reads its titles and page count from the adapter, so the adapter has to be
        // set on the pager first.
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setIndicatorPaddingBottom((int)ScreenUtil.convertDpToPixel(1, this));
    }

    private void setTab2View(View view) {
        btnSendSms = view.findViewById(R.id.btn_send_sms);
        mTvPath = (TextView) view.findViewById(R.id.tv_path);

        String clientDownloadPath = OemConstantSharedPreference.getClentDownLoadPath(this);
        // The download path is formatted into the tip resource, and the result is rendered with
        // Html.fromHtml so markup in that resource takes effect.
        String str = StringUtil.toDBC(getString(R.string.str_download_link_tip, clientDownloadPath));
        mTvPath.setText(Html.fromHtml(str));
    }

    private void setTab1View(View view) {
        ImageView imgQrCode = (ImageView) view.findViewById(R.id.img_qrcode);
        String clientDownloadPath = OemConstantSharedPreference.getClentDownLoadPath(this);
        // Encodes the same download path that the SMS tab shows, as a 330 by 330 image.
        bitmap = ScanQrCodeUtil.createImage(clientDownloadPath, 330, 330);
        imgQrCode.setImageBitmap(bitmap);
    }

    private void setListener() {
        WidgetOnClickListener listener = new WidgetOnClickListener();
        btnSendSms.setOnClickListener(listener);
    }

    private class WidgetOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The button is matched by resource ID, so the listener works with any view that has
            // that ID.
            if (v.getId() == R.id.btn_send_sms) {
                showInputChildPhoneNumberDialog(ChildBindDeviceActivity.this);
            }

        }

        /**
         * Reuses the nickname edit layout as a phone input. The clear image and the field's
         * right-hand drawable both empty the field, and the confirm button passes the current text
         * to sendSmsToChild. autoDismiss closes the dialog.
         */
        private void showInputChildPhoneNumberDialog(Context mContext) {
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .title(R.string.str_input_parent_phone_number)
                    .positiveTxt(R.string.str_confirm)
                    .negativeTxt(R.string.str_cancel)
                    .customView(R.layout.modify_nick)
                    .autoDismiss(true)
                    .build();
            View customView = dialog.getCustomView();
            final XEditText ed = (XEditText) customView.findViewById(R.id.ed_nick);
            ImageView imgClear = (ImageView) customView.findViewById(R.id.img_clear);

            imgClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed.setText("");
                }
            });

            ed.setDrawableRightListener(new XEditText.DrawableRightListener() {
                @Override
                public void onDrawableRightClick(View view) {
                    ed.setText("");
                }
            });

            dialog.getBuilder().setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    sendSmsToChild(ed.getText().toString());
                }
            });

            dialog.show();
        }

        private void sendSmsToChild(String strChildPhoneNumber) {
            // An empty number brings back the input prompt as a toast and stops before any SMS
            // work.
            if (StringUtil.isEmpty(strChildPhoneNumber)) {
                CustomToastUtil.toastInfo(ChildBindDeviceActivity.this,
                        ChildBindDeviceActivity.this.getString(R.string.str_input_parent_phone_number));
                return;
            }

            sendSmsToChild(ChildBindDeviceActivity.this, strChildPhoneNumber);
        }

        /**
         * Returns true only when the number passes isCellphone and sending has started; whether it
         * was delivered is reported later through mSmsSendResultInterface.
         */
        private boolean sendSmsToChild(Context mContext, String strChildPhoneNumber) {
            boolean result = false;
            SmsSendUtil mSmsSendUtil = new SmsSendUtil();
            mSmsSendUtil.setSmsSendResultInterface(mSmsSendResultInterface);

            // The message is built from the OEM name and the client download path held in
            // preferences.
            String strContent = ChildBindDeviceActivity.this.getString(R.string.str_sms_content_download,
                    OemConstantSharedPreference.getOemName(mContext),
                    OemConstantSharedPreference.getClentDownLoadPath(mContext));
            // An empty message means the data needed to build it is missing, so a data-error toast
            // is shown instead of sending.
            if (StringUtil.isEmpty(strContent)) {
                CustomToastUtil.toastInfo(mContext, ChildBindDeviceActivity.this.getString(R.string.str_data_error));
                return result;
            }

            if (StringUtil.isCellphone(strChildPhoneNumber)) {
                mSmsSendUtil.sendSms(mContext, strChildPhoneNumber, strContent);
                result = true;
            } else {
                CustomToastUtil.toastInfo(mContext, ChildBindDeviceActivity.this.getString(R.string.str_input_right_phone_please));
            }
            return result;
        }

        /**
         * Turns the asynchronous send result into a toast, using the context passed in with the
         * result.
         */
        private SmsSendUtil.SmsSendResultInterface mSmsSendResultInterface = new SmsSendUtil.SmsSendResultInterface() {
            @Override
            public void onSendSuccess(Context context, String phoneNumber, String content) {
                CustomToastUtil.toastInfo(context, context.getString(R.string.str_sent));
            }

            @Override
            public void onSendFailure(Context mContext, String phoneNumber, String content) {
                CustomToastUtil.toastInfo(mContext, mContext.getString(R.string.str_send_failure));
            }
        };
    }

    private class MyPagerAdapter extends PagerAdapter {
        /**
         * The number of titles sets getCount, so it must stay equal to the number of views in
         * tabViews.
         */
        String[] titles = new String[]{getString(R.string.str_qr_code), getString(R.string.str_sms_send)};

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(tabViews.get(position));
            return tabViews.get(position);
        }

        /**
         * Removes the cached view so the same instance can be added again when the page comes
         * back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView(tabViews.get(position));
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the QR bitmap's pixel memory and drops the reference before the activity is torn
        // down.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }
}
