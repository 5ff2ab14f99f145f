/*
 * Shows the chat history with one user from the Tencent IM SDK, keeping only messages whose
 * MsgInfo type equals the msgType passed in the intent, as rows of text and time. getData pages
 * backward 20 messages per request, using the last raw message fetched so far as the anchor. It
 * sorts each page's matching messages oldest first and prepends them to chatMsgInfoArrayList,
 * which the adapter shares. Pull-to-refresh asks for the next page after a one-second delay,
 * guarded by isloading and haveMoreData. Paging stops once a page comes back empty or a message is
 * older than the DLHDateUtils cutoff. A long-press menu deletes a message from local storage or
 * copies its text.
 */
package com.syvorio.hyq.xhrq.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.txim.ChatMsgInfo;
import com.syvorio.module_base.txim.DateUtils;
import com.syvorio.module_base.txim.MsgInfo;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.TopBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChatActivity extends BaseActivity {
    private static final String TAG = "ChatActivity";
    private ListView listView;
    private ClipboardManager clipboard;
    /**
     * Cleared when a page is empty or a message crosses the date cutoff; once false,
     * pull-to-refresh only shows the no-more-messages toast.
     */
    private boolean haveMoreData = true;
    /**
     * Set true before each history request and false when a request ends without starting another,
     * so overlapping pull-to-refresh loads are refused.
     */
    private boolean isloading;
    /**
     * Every raw message fetched so far, including ones filtered out by type; its last element is
     * the anchor for the next page.
     */
    private ArrayList<V2TIMMessage> v2TIMMessagesList = new ArrayList<>();
    /**
     * Null on the first request; afterwards it is the last element of v2TIMMessagesList, so each
     * request continues where the previous page ended.
     */
    private V2TIMMessage lastMsg = null;
    private CommonAdapter<ChatMsgInfo> mAdapter;
    /**
     * Rows shown by mAdapter: each page is in ascending time order, and older pages are inserted
     * at index 0.
     */
    private ArrayList<ChatMsgInfo> chatMsgInfoArrayList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private String fromUserID;
    private String title;
    private String msgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setWindowBackground();
        title = getIntent().getStringExtra("title");
        fromUserID = getIntent().getStringExtra("fromUserID");
        msgType = getIntent().getStringExtra("msgType");

        DLog.d(TAG, String.format("title=%s   fromUserID=%s   msgType=%s", title, fromUserID, msgType));

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        // Falls back to a fixed title when the extra is missing or empty.
        if (!TextUtils.isEmpty(title)) {
            topbar.setTitle(title);
        } else {
            topbar.setTitle("消息");
        }
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.list);
        swipeRefreshLayout = findViewById(R.id.chat_swipe_layout);
        // 设置下拉刷新的按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Only loads when the list is scrolled to its first row, no request is
                        // running and more data may exist; in every other case, including a load
                        // still in progress, it shows the no-more-messages toast.
                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            getData();
                        } else {
                            showToast(getResources().getString(R.string.no_more_messages));
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);

            }
        });

        mAdapter = new CommonAdapter<ChatMsgInfo>(mContext, chatMsgInfoArrayList, R.layout.item_chat) {
            @Override
            public void convert(ViewHolder helper, ChatMsgInfo item) {
                helper.setText(R.id.chat_content_tv, item.getMsgInfo().getMessageOfNewline());
                // The SDK timestamp is in seconds; the 1000L factor converts it to milliseconds in
                // long arithmetic for Date.
                String timestamp = DateUtils.getTimestampString(mContext, new Date(item.getV2TIMMessage().getTimestamp() * 1000L));
                helper.setText(R.id.timestamp_tv, timestamp);
            }
        };
        listView.setAdapter(mAdapter);
        // Posted so the spinner starts once the layout has run; getData turns it off when its
        // request finishes.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // 显示刷新动画
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        getData();
        // Long-pressing a row then opens the chat_delete_message menu handled below.
        registerForContextMenu(listView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.chat_delete_message, menu);

    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_messages) {
            // The row position from the context menu is bounds-checked against the adapter before
            // use.
            if (((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position < mAdapter.getCount()) {
                final ChatMsgInfo chatMsgInfo = mAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
                // Deletes only the local copy; the row is removed from the shared list in the
                // success callback, so a failed delete leaves the list unchanged.
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(chatMsgInfo.getV2TIMMessage(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                        chatMsgInfoArrayList.remove(chatMsgInfo);
                        mAdapter.notifyDataSetChanged();
                        showToast("消息删除成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast("消息删除失败，" + desc);
                    }
                });

            }
            return true;
        } else if (item.getItemId() == R.id.copy_message) {
            if (((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position < mAdapter.getCount()) {
                // Copies the same text the row displays, with no label.
                ClipData clip = ClipData.newPlainText(null, mAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position).getMsgInfo().getMessageOfNewline());
                clipboard.setPrimaryClip(clip);
                showToast("消息复制成功");
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Sorts ascending by SDK timestamp, for example 300, 100, 200 becomes 100, 200, 300. Equal
     * timestamps compare as 0, and Collections.sort is stable, so such messages keep their fetched
     * order.
     */
    private void sortMessagesListByTimestamp(ArrayList<ChatMsgInfo> MsgInfoList) {
        Collections.sort(MsgInfoList, new Comparator<ChatMsgInfo>() {
            @Override
            public int compare(ChatMsgInfo o1, ChatMsgInfo o2) {
                if (o2.getV2TIMMessage().getTimestamp() == o1.getV2TIMMessage().getTimestamp()) {
                    return 0;
                }
                return o2.getV2TIMMessage().getTimestamp() > o1.getV2TIMMessage().getTimestamp() ? -1 : 1;
            }
        });
    }

    private void getData() {

        // Anchors the request on the last raw message fetched, so filtered-out messages are not
        // requested again.
        if (v2TIMMessagesList.size() > 0) {
            lastMsg = v2TIMMessagesList.get(v2TIMMessagesList.size() - 1);
        }

        isloading = true;

        V2TIMManager.getMessageManager().getC2CHistoryMessageList(fromUserID, 20, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Drops the result if the activity is closing, so no views or toasts are touched
                // after it goes away.
                if (ChatActivity.this.isFinishing() || ChatActivity.this.isDestroyed()) {
                    return;
                }

                if (v2TIMMessages.size() > 0) {

                    // All raw messages are kept, including ones whose type does not match, so the
                    // next anchor moves past them.
                    v2TIMMessagesList.addAll(v2TIMMessages);
                    ArrayList<ChatMsgInfo> temp = new ArrayList<>();

                    for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
                        MsgInfo msgInfo = TxImUtils.getInstance().getMsgInfo(v2TIMMessage);
                        if (msgInfo != null) {
                            if (msgInfo.getMsgType().equals(msgType)) {
                                temp.add(new ChatMsgInfo(msgInfo, v2TIMMessage));
                            }
                        }
                        //判断今天之前的记录要不要显示
                        //判断是否可能还有消息
                        if (v2TIMMessage.getTimestamp() * 1000 < DLHDateUtils.getDateStartTimestamp(DLHDateUtils.nowDateTime(), -1)) {
                            haveMoreData = false;
                            break;
                        }
                    }

                    // A page with no matching messages triggers the next request at once, for
                    // example 20 messages of other types. The early return leaves isloading true
                    // and the spinner on until the nested call finishes.
                    if (temp.size() == 0) {
                        if (haveMoreData) {
                            getData();
                            return;
                        } else {
                            showToast(getResources().getString(R.string.no_more_messages));
                        }
                    } else {
                        // Taken before sorting and equal to the number of new rows minus one. With
                        // 5 new rows, position 4 selects the last new row, so the rows shown
                        // before the load appear just below it.
                        int position = temp.size() - 1;
                        //对聊天消息先按照时间戳排序
                        sortMessagesListByTimestamp(temp);
                        chatMsgInfoArrayList.addAll(0, temp);
                        mAdapter.notifyDataSetChanged();
                        listView.setSelection(position); //跳转到原加载的位置
                    }
                } else {
                    // An empty page means the history is exhausted.
                    haveMoreData = false;
                    showToast(getResources().getString(R.string.no_more_messages));
                }
                isloading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int code, String desc) {
                if (ChatActivity.this.isFinishing() || ChatActivity.this.isDestroyed()) {
                    return;
                }
                isloading = false;
                swipeRefreshLayout.setRefreshing(false);
                showToast(desc);
            }
        });
    }

}
