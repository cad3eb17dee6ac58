/*
 * Fills a recycler list with the ways to invite or share, and picks the title array once, when the
 * adapter is built, from the stored invite-or-share mode. Each row's holder gets the same
 * itemClick listener. On a tap it closes the hosting MaterialDialog if that is showing, then acts
 * on the row position. Position 0 opens InviteFriendActivity with the username and the current
 * mode, 1 calls InviteFriendControl.sendByWeixin, and 2 starts ScanQrCodeActivity. The order of
 * entries in the title arrays therefore has to match the index constants.
 */
package com.melsarel.library.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsarel.base.utils.StartActivityUtil;
import com.melsarel.library.R;
import com.melsarel.library.activity.InviteFriendActivity;
import com.melsarel.library.activity.ScanQrCodeActivity;
import com.melsarel.library.adapter.holder.ShareToFriendViewHolder;
import com.melsarel.library.control.InviteFriendControl;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.view.dialog.MaterialDialog;
import com.melsarel.library.view.recycler.BaseUltraAdapter;
import com.melsarel.library.view.recycler.BaseViewHolder;

public class ShareToFriendAdapter extends BaseUltraAdapter<ShareToFriendViewHolder> {

	/**
	 * These row positions are the cases in ItemClickEvent, and they line up by index with the
	 * title array and the imgs icons.
	 */
	private static final int INDEX_SEND_BY_SMS = 0;
	private static final int INDEX_SEND_BY_WEIXIN = 1;
	private static final int INDEX_SEND_BY_QR_CODE = 2;
	
	// 可以分享的好友类型列表

	private String[] listItems;

    private LayoutInflater inflater;
    private Activity mContext ;

    /**
     * onBindHolder reads this by row position, so entry i is drawn beside title i.
     */
    int[] imgs = {R.drawable.selector_sms_btn,
            R.drawable.selector_weixin_btn,
             R.drawable.selector_scan_btn};
    int[] imgsInvite = {R.drawable.selector_sms_btn,
            R.drawable.selector_weixin_btn,
            R.drawable.selector_weibo_btn,
            R.drawable.selector_scan_btn};

	/**
	 * Sent to InviteFriendActivity as the "username" extra when the SMS row is tapped.
	 */
	private String userName;
	/**
	 * The dialog that hosts this list; it may be null, and then clicks skip the dismiss step.
	 */
	private MaterialDialog mMaterialDialog;
	

	/**
	 * The mode is read only here to choose the titles, so the row count stays the same for the
	 * adapter's life even if the stored mode changes later.
	 */
	public ShareToFriendAdapter(Activity context,String username,MaterialDialog dialog) {
        if(LibConstantSharedPreference.getInviteOrShare(context) == LibSystemInfo.INVITE_FRIEND){
		    listItems = context.getResources().getStringArray(R.array.arr_social_way);
        } else {
            listItems = context.getResources().getStringArray(R.array.arr_share_way);
        }
        mContext = context;
        inflater = LayoutInflater.from(mContext);
		userName = username;
		mMaterialDialog = dialog;
	}

	@Override
	public int getCount() {
		// The row count comes only from the title array chosen in the constructor.
		return listItems.length;
	}

	@Override
	public void onBindHolder(ShareToFriendViewHolder viewHolder, int position) {
		// The title and the icon are both looked up by position, and the icon comes from imgs in
		// either mode.
		viewHolder.tvTitle.setText(listItems[position]);
        if(LibConstantSharedPreference.getInviteOrShare(mContext) == LibSystemInfo.INVITE_FRIEND){
            viewHolder.ivImage.setImageResource(imgs[position]);
        } else {
            viewHolder.ivImage.setImageResource(imgs[position]);
        }
	}

	@Override
	public ShareToFriendViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View convertView = inflater.inflate(R.layout.share_to_friends_list_item,
                viewGroup, false);
		// No long-click listener is passed, and every row shares the one itemClick instance.
		return new ShareToFriendViewHolder(convertView,itemClick,null);
	}

    BaseViewHolder.OnItemClick itemClick = new BaseViewHolder.OnItemClick() {
        @Override
        public void onItemClick(View v, int position) {
            // The dialog is closed before the chosen action runs, so it is gone before the next
            // screen opens.
            if(mMaterialDialog != null && mMaterialDialog.isShowing()){
                mMaterialDialog.dismiss();
            }
            ItemClickEvent(position);
        }
    };



    /**
     * A position outside 0 to 2 matches no case and does nothing.
     */
    private void ItemClickEvent(int position){
        switch(position){
            case INDEX_SEND_BY_SMS : {// 短信
                Intent intent = new Intent(mContext, InviteFriendActivity.class);
                // The activity receives the mode as read at click time, not the one read at
                // construction.
                intent.putExtra("contact_friend_type", LibConstantSharedPreference.getInviteOrShare(mContext));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("username",userName);
                mContext.startActivity(intent);
                return ;
            }
            case INDEX_SEND_BY_WEIXIN : {// 微信
                // A new control is made on each tap, and nothing is kept between taps.
                InviteFriendControl control = new InviteFriendControl();
                control.sendByWeixin(mContext);
                return ;
            }
            case INDEX_SEND_BY_QR_CODE : {// 二维码
                StartActivityUtil.startActivity(mContext, ScanQrCodeActivity.class);
                return ;
            }
        }
    }
}
