/*
 * Binds invited or shared contacts to recycler rows, showing name, phone and a status label. The
 * list only grows through addEntities and empties through clear, and neither calls a notify method
 * here. The label text depends on both the entity state and the adapter type.
 */
package com.melsarel.library.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsarel.library.R;
import com.melsarel.library.adapter.holder.FriendViewHolder;
import com.melsarel.library.entity.InviteFriendEntity;
import com.melsarel.library.view.recycler.BaseUltraAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友适配器
 */
public class InviteFriendAdapter extends BaseUltraAdapter<FriendViewHolder> {

    private List<InviteFriendEntity> entitys = new ArrayList<InviteFriendEntity>();
    private LayoutInflater inflater;
    private ColorStateList inviteSuccessTextColor;// 邀请成功字色
    private ColorStateList invitedTextColor;// 已邀请字色
    /**
     * Fixed at construction; 1 selects the invite wording, any other value the share wording.
     */
    private int mType;// 1 为邀请, 其他为分享

    public InviteFriendAdapter(Context context, int contactType) {
        inflater = LayoutInflater.from(context);
        inviteSuccessTextColor = context.getResources().getColorStateList(R.color.invited_friend_invited);
        invitedTextColor = context.getResources().getColorStateList(R.color.invited_friend_send);
        mType = contactType;
    }

    public void addEntities(List<InviteFriendEntity> entitys) {

        // Appends after the existing entries; passing null throws from addAll.
        this.entitys.addAll(entitys);
    }

    public List<InviteFriendEntity> getData(){
        return this.entitys;
    }

    public void clear() {
        entitys.clear();
    }

    @Override
    public int getCount() {
        return entitys.size();
    }

    @Override
    public void onBindHolder(FriendViewHolder holder, int position) {
        InviteFriendEntity entity = entitys.get(position);
        // A null or empty name is shown as blank text, so a reused holder never keeps an earlier
        // row's name.
        if(!TextUtils.isEmpty(entity.getName())){
            holder.tvName.setText(entity.getName());
        } else {
            holder.tvName.setText("");
        }

        holder.tvPhoneNumber.setText(entity.getPhone());

        // State 1 gets the success label in one color, and every other state gets the sent label
        // in the other; for example state 0 with type 1 shows str_invited.
        if (entity.getState() == 1) {// 邀请成功
            if (mType == 1) {
                holder.tvType.setText(R.string.str_invite_success);
            } else {
                holder.tvType.setText(R.string.str_share_success);
            }
            holder.tvType.setTextColor(inviteSuccessTextColor);
        } else {
            if (mType == 1) {
                holder.tvType.setText(R.string.str_invited);
            } else {
                holder.tvType.setText(R.string.str_have_shared);
            }

            holder.tvType.setTextColor(invitedTextColor);
        }
    }

    @Override
    public FriendViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.invite_friends_item, viewGroup, false);
        // The holder is built with its two extra arguments set to null.
        return new FriendViewHolder(view, null, null);
    }
}
