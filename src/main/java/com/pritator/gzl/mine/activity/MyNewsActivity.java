/*
 * Shows the current user's locally saved messages, marks them all read on the server when the
 * screen opens, and lets the user delete entries from a sliding menu. initView loads the list
 * stored under JinLinApp.getSfzh() into MyList and then sends one update request through
 * MessagePresenter. onUpdateSuccess saves the list back, posts GetMessage(0) on EventBus and
 * clears notifications. Deletes change MyList and rewrite local storage right away, with no server
 * call. Pull-to-refresh and load-more are switched off, because all data comes from storage.
 */
package com.pritator.gzl.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.base.BaseRecycleViewActivity;
import com.pritator.gzl.base.bean.MyNewsEnitity;
import com.pritator.gzl.base.event.GetMessage;
import com.pritator.gzl.base.utils.ListDataSave;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.mine.R;
import com.pritator.gzl.mine.adapter.MyNewsAdapter;
import com.pritator.gzl.mine.bean.UpdateOrDeleteMessageEntity;
import com.pritator.gzl.mine.bean.param.MessageUpdateOrDeleteParam;
import com.pritator.gzl.mine.mvp.message.MessageContract;
import com.pritator.gzl.mine.mvp.message.MessagePresenter;
import com.ycbjie.notificationlib.NotificationUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class MyNewsActivity extends BaseRecycleViewActivity implements MyNewsAdapter.IonSlidingViewClickListener, MessageContract.View {

    private MessagePresenter messagePresenter;
    /**
     * Holds the stored message beans. It is declared before the adapter field so that it is
     * already non-null when the adapter is built from it during field initialization.
     */
    private ArrayList MyList = new ArrayList();

    private BaseQuickAdapter adapter = new MyNewsAdapter(MyList, this);
    UserLoginEntity.LoginBean loginBean;
    private ListDataSave listDataSave;
    NotificationUtils notificationUtils;

    @Override
    public int getLayoutId() {
        return R.layout.acivity_mynews;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.lbl_my_news);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loginBean = LoginStatusManager.Companion.getInstance().getLoginInfo();
        listDataSave = new ListDataSave(this, JinLinApp.getSfzh());
        // The list must be filled before updateAllMessageIsRead runs, because that method walks
        // MyList to collect the ids.
        MyList.addAll(listDataSave.getDataList(JinLinApp.getSfzh()));
        setListData(isRefresh(), MyList);
        // The presenter must exist before updateAllMessageIsRead, which calls it directly.
        messagePresenter = new MessagePresenter(this, this);
        //设置所有短信均为已读状态
        updateAllMessageIsRead();
        // Marks the list as fully loaded with the end footer hidden and disables swiping to
        // refresh, since there are no further pages to fetch.
        setRecycleViewAdapter().loadMoreEnd(true);
        mSwipeRefreshLayout.setEnabled(false);
        setRecycleViewAdapter().loadMoreComplete();
        // onUpdateSuccess uses this to clear shown notifications.
        notificationUtils = new NotificationUtils(this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
    }

    @Override
    public BaseQuickAdapter<Object,BaseViewHolder> setRecycleViewAdapter(){
        // Builds the adapter lazily only if it is null, so the one created at field initialization
        // over MyList is normally returned.
        if(adapter==null){
            adapter = new MyNewsAdapter(MyList, this);
        }
        return adapter;
    }

    private final View.OnClickListener errorListener = v -> refreshData();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //删除
    @Override
    public void onDeleteClick(View view, int position) {

        // Positions past the end are ignored. With more than one item, the adapter removes the row
        // and MyList is rebuilt from the adapter data. With a single item, for example position 0
        // of a one-item list, MyList is emptied directly, storage is cleared and the sliding menu
        // is closed.
        if (position < MyList.size()) {
            if (MyList.size() > 1) {
                if (position<adapter.getData().size()) {
                    //删除UI中的显示
                    adapter.remove(position);
                    //更新总的数据源（adapter.getData() 就是 MyList 时，先复制再清空）
                    ArrayList data = new ArrayList(adapter.getData());
                    MyList.clear();
                    MyList.addAll(data);
                    // Persists the shortened list under the same key it was loaded from.
                    listDataSave.setDataList2(JinLinApp.getSfzh(), MyList);
                    if (MyList.size() == 0) {
                        ListDataSave.clearAllMessage();
                    }

                }

            } else {
                MyList.remove(position);
                listDataSave.setDataList2(JinLinApp.getSfzh(), MyList);
                if (MyList.size() == 0) {
                    ListDataSave.clearAllMessage();
                }

                if (adapter != null && adapter instanceof MyNewsAdapter) {
                    ((MyNewsAdapter) adapter).closeMenu();
                }
                // Re-renders the now-empty list 100 ms later through a Handler on the current
                // thread, rather than straight after closeMenu.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setListData(false, MyList);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onUpdateFail(Throwable t) {
        // On failure, the beans stay marked read in memory but storage is not rewritten, so the
        // stored statuses are unchanged.
        dismissLoadingDialog();
    }

    @Override
    public <T> void onUpdateSuccess(T result, LinkedList<String> messageIds,LinkedList<Integer> positions) {
        // The result and the passed lists are ignored. The read status was already set on each
        // bean before the request, so saving MyList here persists it only once the server call
        // succeeds.
        Log.d("变成已读状态" ,"变成已读状态"+MyList.size());
        listDataSave.setDataList(JinLinApp.getSfzh(), MyList);
        EventBus.getDefault().post(new GetMessage(0));
        notificationUtils.clearNotification();
    }

    @Override
    public void onDeleteFail(Throwable t) {
        dismissLoadingDialog();
    }

    @Override
    public <T> void onDeleteSuccess(T result, LinkedList<String> messageIds,LinkedList<Integer> positions) {

    }


    //设置所有短信均为已读状态
    private void updateAllMessageIsRead(){
        // Builds a comma-joined id string, for example ids a, b, c give "a,b,c". Every bean is
        // flagged read locally, with its id and index recorded. An empty list still sends a
        // request with an empty id string.
        MessageUpdateOrDeleteParam param = new MessageUpdateOrDeleteParam();
        param.setMessageStatus("1");
        LinkedList<String> messageIds = new LinkedList<>();
        LinkedList<Integer> positions = new LinkedList<>();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < MyList.size(); i++) {
            MyNewsEnitity.Bean b = (MyNewsEnitity.Bean)MyList.get(i);
            if (i==0){
                buffer.append(b.getMessageId());
            }else {
                buffer.append(",");
                buffer.append(b.getMessageId());
            }
            b.setMessageStatus(ListDataSave.MessageStatus_read);
            messageIds.add(b.getMessageId());
            positions.add(i);
        }
        param.setIds(buffer.toString());
        messagePresenter.updateMessage(param, "/sisp/iface/message/updateOrDeleteMessages", UpdateOrDeleteMessageEntity.class,messageIds,positions);
    }

}
