/*
 * Shows the child device's account screen and lets the user change the nickname and head image,
 * check for updates and share. onCreate binds views, then fills them from preferences and device
 * info, then attaches listeners; this order matters because setValue uses the views and creates
 * childAccountControl, which setListener then registers this activity with. ChildAccountControl
 * does the edits and reports back through modifyDeviceNick and updateHead. A head change runs from
 * the control's dialog, through a gallery pick or camera shot, into a crop step, and finally to
 * modifySingleHead with the cropped file.
 */
package com.melsarel.child.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.UMengUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.image.PicassoHelper;
import com.melsarel.child.R;
import com.melsarel.child.control.ChildAccountControl;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.BaseCompatActivity;
import com.melsarel.library.control.InviteFriendControl;
import com.melsarel.library.entity.DeviceEntity;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.version.upgrade.VersionUpgradeQuick;
import com.melsarel.library.view.imageView.polygon.PolygonImageView;

import java.io.File;

/**
 * 儿童端用户账户界面
 */
public class ChildAccountActivity extends BaseCompatActivity implements ChildAccountControl.onDataChangeCallback {
    private PolygonImageView imgHead;
	private TextView tvAccount;
	private TextView tvNick;
	private TextView tvDeviceNum;

	private Button btnCheckUpdate;
	private Button btnChangeHead;
	private LinearLayout llyCheckUpdate;
	private LinearLayout llyNick;

    private TextView mTvVersion;

    private TextView tvParentPhone;
	private View lineParentPhone;
	private LinearLayout llyParentPhone;

	/**
	 * Built in setValue with only the bind ID and nickname from preferences, then passed to the
	 * control for both nickname and head edits.
	 */
	private DeviceEntity deviceEntity;

	private ChildAccountControl childAccountControl;
	/**
	 * Analytics event names read by clickEvent at index 0 (nickname), 1 (head) and 2 (share), so
	 * the resource array needs at least three entries.
	 */
	private String[] mUmengEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView must come first because setValue writes into the views it finds, and setValue
		// must precede setListener because it creates childAccountControl.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_child_account_main);
		setView();
		setValue();
		setListener();
	}

	private void setView() {
        initToolbar(true);
        setTransparentStatusBar();

		imgHead = (PolygonImageView) findViewById(R.id.img_head);
		btnChangeHead = (Button) findViewById(R.id.btn_change_head);
		llyNick = (LinearLayout) findViewById(R.id.lly_nick);
		tvNick = (TextView) findViewById(R.id.tv_nick);
		tvDeviceNum = (TextView) findViewById(R.id.tv_device_num);
		llyCheckUpdate = (LinearLayout) findViewById(R.id.lly_check_update);
		btnCheckUpdate = (Button) findViewById(R.id.bt_check_update);
		tvAccount = (TextView) findViewById(R.id.tv_account);
		mTvVersion = (TextView) findViewById(R.id.tv_version);
		tvParentPhone = (TextView) findViewById(R.id.tv_parent_phone);
		lineParentPhone = findViewById(R.id.line_parent_phone_num);
		llyParentPhone = (LinearLayout) findViewById(R.id.lly_parent_phone_num);
	}

	private void setValue() {
		mUmengEvent = getResources().getStringArray(R.array.umeng_even_child_act_user);
		setTopTitle(R.string.str_account_info_manage);
		// The toolbar action button gets its own listener instance; onClick recognises it by view
		// ID, since no field holds that button.
		setActBtn(R.drawable.ic_action_share, null, new WidgetOnClickListener());

		// Created here rather than in setListener so the callback registration there has an object
		// to attach to.
		childAccountControl = new ChildAccountControl();
		tvDeviceNum.setText(PhoneInfoUtil.getDeviceID(this));
		tvAccount.setText(ChildCommonUtil.getLoginUserName(this));
        mTvVersion.setText(getString(R.string.str_child_check_and_upload) +
                ApplicationVersionUtils.getVersionName(this));

		tvNick.setText(ChildCommonUtil.getDeviceNickName(this));

		deviceEntity = new DeviceEntity();
		deviceEntity.setBindId(LibConstantSharedPreference.getBindId(this));
		deviceEntity.setNick(LibConstantSharedPreference.getNickName(this));

		// Only when the stored OEM type equals the literal "FJYD" are the parent phone row and its
		// divider hidden; otherwise the row shows the bound phone or a not-bound message.
		if ("FJYD".equals(OemConstantSharedPreference.getOemType(this))) {
			lineParentPhone.setVisibility(View.GONE);
			llyParentPhone.setVisibility(View.GONE);
		}

		String bindPhone = ChildConstantSharedPreference.getBindPhone(this);
		if (!StringUtil.isEmpty(bindPhone)) {
			tvParentPhone.setText(bindPhone);
		} else {
			tvParentPhone.setText(R.string.str_not_bind_phone);
		}

        String img = ChildConstantSharedPreference.getHeadImage(this);
        // An empty path sends updateHead to its URL branch, so the head stored in preferences is
        // loaded from the network.
        updateHead(img, "");
	}

	private void setListener() {
		WidgetOnClickListener listener = new WidgetOnClickListener();
		llyCheckUpdate.setOnClickListener(listener);
		btnCheckUpdate.setOnClickListener(listener);
		btnChangeHead.setOnClickListener(listener);
		llyNick.setOnClickListener(listener);
		tvNick.setOnClickListener(listener);

		// After this, the control's nickname and head results reach modifyDeviceNick and
		// updateHead on this activity.
		childAccountControl.setOnDataChangeCallback(this);
	}

	@Override
	public void modifyDeviceNick(String nick) {
		tvNick.setText(nick);
	}

    @Override
    public void updateHead(String url, String path) {
        // A local path takes priority over the URL; if both are empty the current image is left as
        // it is.
        if (!TextUtils.isEmpty(path)) { //本地照片显示

            Bitmap bitmap = BitmapUtils.decodeBitmapToSquare(path);
            imgHead.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(url)) { //网络照片显示
            String realUrl = getRealUrl(url);
            PicassoHelper.with(this).load(realUrl, imgHead, R.drawable.ic_head_default);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the gallery, the camera or
        // the crop step ends the head change with nothing uploaded.
        if (resultCode == RESULT_OK) {
            // 100: 相册选择, 101: 拍照, 102: 裁剪完成
            if (ChildAccountControl.REQUEST_CODE_PICK == requestCode) {
                // A gallery pick returns its image URI in the result intent; that image is cropped
                // into the output location the control provides.
                Uri uri = data.getData();
                LibCommonUtil.startCrop(uri, ChildAccountControl.getCropOutputUri(this, true),
                        ChildAccountActivity.this, ChildAccountControl.REQUEST_CODE_CROP);
            } else if (ChildAccountControl.REQUEST_CODE_CAMERA == requestCode) {
                // The camera result does not carry the image here; its file path comes from the
                // control, and if that path is empty no crop is started.
                String cameraOutput = ChildAccountControl.getCameraOutput(this, false);
                if (!StringUtil.isEmpty(cameraOutput)) {
                    Uri uri = Uri.fromFile(new File(cameraOutput));
                    LibCommonUtil.startCrop(uri, ChildAccountControl.getCropOutputUri(this, true),
                            ChildAccountActivity.this, ChildAccountControl.REQUEST_CODE_CROP);
                }
            } else if (ChildAccountControl.REQUEST_CODE_CROP == requestCode) {
                String cropOutput = ChildAccountControl.getCropOutput(this, false);
                File file = new File(cropOutput);
                // The upload starts only if the crop step actually wrote its output file.
                if (file.exists()) {
                    System.out.println("-------------------"+ file.length());
                    handleCrop(resultCode, cropOutput);
                }
            }
        }
    }

    /**
     * Callers reach this only after checking RESULT_OK, so the check here passes on every current
     * call.
     */
    private void handleCrop(int resultCode, String filePath) {
        if (resultCode == RESULT_OK) {
            childAccountControl.modifySingleHead(this, deviceEntity, filePath);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private class WidgetOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The update row and its button do the same thing, as do the nickname row and its
			// text.
			if (v == llyCheckUpdate || v == btnCheckUpdate) {
				VersionUpgradeQuick.versionUpgradeChildFore(ChildAccountActivity.this, PhoneInfoUtil.getDeviceID(ChildAccountActivity.this));
			} else if (v == llyNick || v == tvNick) {
				clickEvent(0);
				childAccountControl.modifyNickDialog(ChildAccountActivity.this, deviceEntity);
			} else if (v == btnChangeHead) {
				clickEvent(1);
				childAccountControl.showModifyHeadDialog(ChildAccountActivity.this);
			} else if (v.getId() == getActBtnResId()) {
				clickEvent(2);
                // Stores the share mode before the dialog opens, so the shared invite flow knows
                // this is a share and not an invite.
                LibConstantSharedPreference.setInviteOrShare(ChildAccountActivity.this, LibSystemInfo.SHARE_FRIEND);
				InviteFriendControl inviteFriendControl = new InviteFriendControl();
                inviteFriendControl.showShareWaysDialog(ChildAccountActivity.this,
                        ChildCommonUtil.getLoginUserName(ChildAccountActivity.this));
			}
		}
	}

	private void clickEvent(int index) {
		UMengUtil.onEvent(this, mUmengEvent[index]);
	}

    private String getRealUrl(String url) {
        if (!url.startsWith("http")) {
            String domain = "http://" + getString(R.string.str_ic_address) + ":" + getString(R.string.str_ic_port);
            url = domain + url;
        }
        return url;
    }

}
