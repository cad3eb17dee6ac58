/*
 * Shows the messages of one box as swipeable pages, built from a serialized list in the intent and
 * opened at the tapped position. When an unread inbox message is shown, its id goes into the
 * static readMsgId, which MessageActivity reads and clears when this screen returns. On the last
 * page it asks messageControl for more messages if the box's entity controller reports more in
 * total, and addAll appends a further list to the one the pages were built from. Draft-saved and
 * sent results from a child screen are passed upward and close this screen.
 */
package com.melsarel.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melsarel.library.BaseActivity;
import com.melsarel.library.control.RefreshEntityController;
import com.melsarel.message.R;
import com.melsarel.message.adapter.MessageDetailAdapter;
import com.melsarel.message.adapter.MessageListViewAdapter;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.fragment.MessageRecordFragment;
import com.melsarel.message.session.MyActivitySession;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final int PAGE_SIZE = 20;
    public ViewPager vp;
    public static final String  INTO_POSITION="intoPosition";
    public static final String  ATTACH_BEANS="attach_beans";
    public static final  String FLAG_MESSAGE_ACTIVITY="flag_message_activity";
     boolean notice;
    View llFinishBack;
    View llShowMore;
    ArrayList<MessageAttachEntity> userList;
    int flag;
    int  intoPostion;
    // 保存已读的 id
    public static List<Integer> readMsgId =  new ArrayList<Integer>();
    private MessageControl messageControl;
    private MessageActivity messageActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        setValue();
        setListener();
    }
    private void setListener() {
        vp.setOnPageChangeListener(this);
    }
    private void setValue() {
        // Fetches the box screen registered in MessageActivity.onCreate so onPageSelected can
        // reach its pager adapter.
        messageActivity= (MessageActivity) MyActivitySession.getMyActivitySession().getActivity("MessageActivity");
        Intent intent = getIntent();
        userList=  (ArrayList<MessageAttachEntity>) intent.getSerializableExtra(ATTACH_BEANS);
        // Box index using the MessageActivity constants, defaulting to 0, the inbox.
        flag  = intent.getIntExtra(FLAG_MESSAGE_ACTIVITY, 0);
        intoPostion =  intent.getIntExtra(INTO_POSITION, 0);
        messageControl=new MessageControl(this);

        MessageDetailAdapter adapter = new MessageDetailAdapter(this,userList,flag);
        vp.setAdapter(adapter);
        // The page listener is attached after this call in setListener, so the opening page does
        // not pass through onPageSelected.
        vp.setCurrentItem(intoPostion);
    }
    private void setView() {
        setContentView(R.layout.my_message_deatil);
         vp = (ViewPager) findViewById(R.id.pager);
    }
      public MessageDetailAdapter getAdapter(){
          return (MessageDetailAdapter) vp.getAdapter();
      }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passing the code up makes MessageActivity switch to drafts or sent after this screen
        // closes.
        if (resultCode ==  MessageControl.RESULT_DRAFT_SAVED) {
            setResult(MessageControl.RESULT_DRAFT_SAVED);
            finish();
        } else if (resultCode == MessageControl.RESULT_SENT) {
            setResult(MessageControl.RESULT_SENT);
            finish();
        }
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageSelected(int position) {
        MessageAttachEntity singlemessageAttachEntity = userList.get(position);
        // Only unread (isRead 0) messages opened from the inbox are recorded; READ_DETAIL signals
        // the list adapter that a detail view marked something read.
        if (flag==MessageActivity.IN_BOX && singlemessageAttachEntity.isRead==0){
            MessageListViewAdapter.READ_DETAIL=true;
            if(!readMsgId.contains(singlemessageAttachEntity.msgId)) {
                readMsgId.add(Integer.valueOf(singlemessageAttachEntity.msgId));
            }
        }
       // For example, with 20 messages loaded the last position is 19; if the controller's total
       // is 45, then 20 < 45 and more are fetched, while a total of 20 fetches nothing.
       if (position==userList.size()-1){
           MessageActivity.PagerAdapter mPagerAdapter =  messageActivity.getPagerAdapter();
           // getItem with the box index returns the fragment MessageActivity already holds for
           // that box.
           MessageRecordFragment<MessageAttachEntity> mMessageAttachList = mPagerAdapter.getItem(flag);
           RefreshEntityController<MessageAttachEntity> mEntityController=  mMessageAttachList.entityController;
           int totalNumber = mEntityController.getTotalNumber();
           if(position + 1 < totalNumber) {
               messageControl.getDetailMessage(this,   position, flag);
           }
       }
    }
    public void addAll(List<MessageAttachEntity> list){
        userList.addAll(list);
    }
}
