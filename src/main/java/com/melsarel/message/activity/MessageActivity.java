/*
 * Hosts the inbox, drafts and sent boxes as three pages of a ViewPager and keeps the selected box
 * in a static index that drives refresh, delete and resume handling. onCreate first registers the
 * activity in a session so MessageDetailActivity can reach its pager adapter, then finds views,
 * builds the adapter and attaches listeners, in that order. The adapter keeps each box fragment in
 * a field, whether it creates the fragment or the fragment manager restores it, so the other
 * methods can call refresh or remove on the box being shown. A result from the write screen
 * switches to drafts or sent; any other result passes the ids read in the detail screen to
 * messageControl.changeMessageMark and refreshes the inbox. Static flags in MessageControl and
 * MessageDetailAdapter tell this activity when a deletion needs a reload.
 */
package com.melsarel.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.library.BaseFragmentActivity;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.message.R;
import com.melsarel.message.adapter.MessageDetailAdapter;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.fragment.DraftsFragment;
import com.melsarel.message.fragment.InboxFragment;
import com.melsarel.message.fragment.MessageRecordFragment;
import com.melsarel.message.fragment.OutboxFragment;
import com.melsarel.message.session.MyActivitySession;

import java.util.Map;

/***
 * 功能说明：收件箱，草稿箱，已发信箱  Fragment容器
 *
 */

public class MessageActivity extends BaseFragmentActivity  implements ViewPager.OnPageChangeListener {
    /**
     * llyBtn is the title area that opens the box-choice popup; the other three are the back,
     * refresh and compose buttons, told apart by identity in WidgetOnClickListener.
     */
    private  LinearLayout lyBtnBack, lyBtnRefresh,btnAddMessage,llyBtn;
    private TextView tvTitle;
    private ViewPager viewPager;
    private WidgetOnClickListener listener;
    private String[] messageTitleArray;
    private MessageControl messageControl;
    /**
     * Page indexes of the boxes: inbox 0, drafts 1, sent 2. The same order must hold in getItem,
     * instantiateItem and the strsForMessageTitle array, because onPageSelected uses the page
     * index directly as the title index.
     */
    public static final int IN_BOX = 0;
    public static final int  DRAFT_BOX = 1;//草稿箱
    public static final int OUT_BOX = 2;
    //箱子
    private InboxFragment inboxFragment;
    private OutboxFragment outboxFragment;
    private DraftsFragment draftsFragment;
    private MessageActivity context;
    private PagerAdapter viewPagerAdapter;
    private ImageView imgStateIcon;
    /**
     * Static, so the value outlives this instance; that is why the back button and onBackPressed
     * both set it to IN_BOX before leaving.
     */
    public static int currentSelectedBox=IN_BOX;//默认进入时候选中收件箱
    /**
     * Shared by the branches of getItem; an index outside 0..2 matches no branch and gets back
     * whichever fragment was set last.
     */
    private MessageRecordFragment<MessageAttachEntity> currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored under the key "MessageActivity" before the views exist so
        // MessageDetailActivity.setValue can look it up and call getPagerAdapter.
        MyActivitySession.getMyActivitySession().setActivity("MessageActivity", this);
        setContentView(R.layout.message_main);
        // setView must run first, since setValue and setListener use the views it finds.
        setView();
        setValue();
        setListener();
    }

    private void setView() {
        lyBtnBack = (LinearLayout) findViewById(R.id.btn_back);
        lyBtnRefresh = (LinearLayout) findViewById(R.id.refresh_btn);
        tvTitle = (TextView) findViewById(R.id.msg_title);
        llyBtn = (LinearLayout)findViewById(R.id.title_btn_layout);
        imgStateIcon = (ImageView) findViewById(R.id.forward_state_icon);
        btnAddMessage = (LinearLayout) findViewById(R.id.add_msg_btn);
        viewPager = (ViewPager)findViewById(R.id.pager);

    }

    private void setValue() {
        viewPagerAdapter=  new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Index 0 is the inbox, which matches the title at index 0 set below and the default of
        // currentSelectedBox.
        viewPager.setCurrentItem(IN_BOX);
        context = this;
        messageTitleArray = this.getResources().getStringArray(R.array.strsForMessageTitle);
        tvTitle.setText(messageTitleArray[0]); // 第一个标题
        messageControl = new MessageControl(this);
        messageControl.getStuInfo(this);

    }
    /**
     * Public so MessageDetailActivity can call getItem to reach a box's entity controller.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public MessageRecordFragment<MessageAttachEntity> getItem(int i) {
            if(i==IN_BOX){ //收件箱
                if (inboxFragment==null){
                    inboxFragment = new InboxFragment();
                }
                currentFragment=inboxFragment;
            }else if (i==OUT_BOX){//已发信箱
                if (outboxFragment==null){
                    outboxFragment = new OutboxFragment();
                }
                currentFragment=outboxFragment;
            }else if(i==DRAFT_BOX){   //草稿箱
                if (draftsFragment==null){
                    draftsFragment = new DraftsFragment();
                }
                currentFragment=draftsFragment;
            }
            return currentFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds, for example after the activity
            // is recreated, without calling getItem, so the fields are reassigned here to make
            // refresh and remove reach the fragment actually on screen.
            Object fragment = super.instantiateItem(container, position);
            if (position == IN_BOX) {
                inboxFragment = (InboxFragment) fragment;
            } else if (position == DRAFT_BOX) {
                draftsFragment = (DraftsFragment) fragment;
            } else if (position == OUT_BOX) {
                outboxFragment = (OutboxFragment) fragment;
            }
            return fragment;
        }



        @Override
        public int getCount() {
            return 3;
        }

    }

    private void setListener() {

        listener = new WidgetOnClickListener();
        lyBtnBack.setOnClickListener(listener);
        lyBtnRefresh.setOnClickListener(listener);
        llyBtn.setOnClickListener(listener);
        btnAddMessage.setOnClickListener(listener);
        // Page events update currentSelectedBox and the title, so every later refresh or delete
        // goes to the visible box.
        viewPager.setOnPageChangeListener(this);
    }
    // 按钮点击事件   UI、数据重新加载
    public void refreshAllAdapterView(){
        if(currentSelectedBox==IN_BOX && inboxFragment != null){  //收件箱刷新
            inboxFragment.refresh();
        }else if (currentSelectedBox==OUT_BOX && outboxFragment != null){  //已发信箱刷新
            outboxFragment.refresh();
        }else if (currentSelectedBox==DRAFT_BOX && draftsFragment != null){ //草稿箱刷新
            draftsFragment.refresh();
        }
    }
    //删除信息逻辑
    public void onDeleteComplete(MessageAttachEntity messageAttachEntity){
        if(currentSelectedBox==IN_BOX && inboxFragment != null){  //收件箱删除
            inboxFragment.remove(messageAttachEntity);
        }else if (currentSelectedBox==OUT_BOX && outboxFragment != null){  //已发信箱删除
            outboxFragment.remove(messageAttachEntity);
        }else if (currentSelectedBox==DRAFT_BOX && draftsFragment != null){ //草稿箱删除
            draftsFragment.remove(messageAttachEntity);
        }
    }

    /*
    *底部返回时候的逻辑
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
 // 从write返回,切换至草稿箱
        if (requestCode == 0 && resultCode ==  MessageControl.RESULT_DRAFT_SAVED) { //草稿箱刷新
            if(draftsFragment!=null){
                // setCurrentItem fires onPageSelected, which updates currentSelectedBox and the
                // title; refresh is called only when the drafts fragment already exists, otherwise
                // just the page switch happens.
                viewPager.setCurrentItem(DRAFT_BOX);
                draftsFragment.refresh();
            }else{
                viewPager.setCurrentItem(DRAFT_BOX);
            }
        }// 从write 返回,切换至已发信箱
        else if (requestCode == 0 && resultCode ==  MessageControl.RESULT_SENT) {
            if(outboxFragment!=null){
                viewPager.setCurrentItem(OUT_BOX);
                outboxFragment.refresh();
            }else{
                viewPager.setCurrentItem(OUT_BOX);
            }
        } // 从detail返回，修改已读数据
        else {
            // readMsgId在详情页面浏览未读消息时候会填充
            if (MessageDetailActivity.readMsgId.size() != 0) {
                Map<String, Object> params = LibCommonUtil.getHttpMapParameter(this);
                params.put("id", MessageDetailActivity.readMsgId);
                messageControl.changeMessageMark(this, params);
            }
            // Cleared after the request is issued so the same ids are not sent again on the next
            // return from the detail screen.
            MessageDetailActivity.readMsgId.clear();
            if(inboxFragment!=null){
                inboxFragment.refresh();
            }
        }
    }
    //删除成功后返回更新
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only inside a branch that found and refreshed a fragment, so it
        // stays set while the current box's fragment is null and is handled on a later resume.
        if (MessageControl.DELETE) {
            if (currentSelectedBox == IN_BOX && inboxFragment!= null) {
                inboxFragment.refresh();
                MessageControl.DELETE = false;
            }else if (currentSelectedBox== DRAFT_BOX &&draftsFragment != null) {
                draftsFragment.refresh();
                MessageControl.DELETE = false;
            }else if (currentSelectedBox==OUT_BOX && outboxFragment != null){
                outboxFragment.refresh();
                MessageControl.DELETE = false;
            }
        }
    }
    /**
     * MessageDetailActivity uses this to reach the fragment, and through it the entity controller,
     * of the box it was opened from.
     */
    public  PagerAdapter getPagerAdapter(){
        return viewPagerAdapter;
    }

    private class WidgetOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // currentSelectedBox is static, so it is reset before finishing so the next visit
            // starts at the inbox.
            if (v == lyBtnBack) {
                currentSelectedBox =IN_BOX;
                MessageActivity.this.finish();
            } else if (v == lyBtnRefresh ) {
                refreshAllAdapterView();
            } else if (v == btnAddMessage) {
                Intent intent = new Intent();
                intent.setClass(context, WriteMessageActivity.class);   //执行到写短信页面
                // The result comes back to onActivityResult with request code 0.
                MessageActivity.this.startActivityForResult(intent,0);
            } else if (v == llyBtn) {   //   短信类型选择弹出框
                    // The popup lists the same title array, so the chosen position is directly a
                    // page index; switching the page triggers onPageSelected, which updates the
                    // title and the selected box.
                    messageControl.showBoxPopup(context, getResources().getStringArray(R.array.strsForMessageTitle), new MessageControl.PopupClickListener() {
                        @Override
                        public void popClick(int pos) {
                            viewPager.setCurrentItem(pos);
                            // Puts the arrow icon back once a choice is made.
                            imgStateIcon.setBackgroundResource(R.drawable.forward_up);
                        }
                    }, false, imgStateIcon, true);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        currentSelectedBox=IN_BOX; //默认重新进来为收件箱
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
        System.out.println();
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    //草稿箱有删除标记时，滑到草稿箱刷新
    if(MessageDetailAdapter.flag_is_Draft&&position==DRAFT_BOX){
            MessageDetailAdapter.flag_is_Draft=false;
            currentSelectedBox= position;
            refreshAllAdapterView();
    }
    }

    @Override
    public void onPageSelected(int position) {
    currentSelectedBox= position;  //记录当前选中的箱子，索引：收件箱0，草稿箱1，已发信箱2
    // position indexes messageTitleArray, so the array needs at least three entries in page order.
    tvTitle.setText(messageTitleArray[position]);  //翻页时改变上面title
    }

}
