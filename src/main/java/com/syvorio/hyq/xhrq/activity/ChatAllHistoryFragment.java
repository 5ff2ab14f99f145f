/*
 * Lists message summaries (MsgInfo) from TxImUtils, newest first, each with an unread badge, a
 * formatted time and the latest text. refresh rebuilds the list from TxImUtils when the fragment
 * resumes while visible, when it is shown again, and after a deletion. Tapping a row marks it read
 * and routes by message type, either to a business screen through MainActivity.goTo or to
 * ChatActivity with title, sender id and type extras. Long-press deletion removes that type's data
 * through TxImUtils and tells MainActivity to update its unread label. The host must be
 * MainActivity, because onActivityCreated casts to it.
 */
package com.syvorio.hyq.xhrq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvorio.consulting.ConsultingActivity;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_back_bottle.BackBottleActivity;
import com.syvorio.module_back_order.BackOrderAct;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.txim.MsgInfo;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_complaint.ComplaintAct;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_repairs.RepairActivity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class ChatAllHistoryFragment extends Fragment {
    private static final String TAG = "ChatAllHistoryFragment";
    /**
     * Bound in onActivityCreated; until then setErrorMsg does nothing.
     */
    public TextView error_msg_tv;
    /**
     * Mirrors the last onHiddenChanged value, so onResume skips refreshing while the fragment is
     * hidden.
     */
    private boolean hidden;
    /**
     * Backing list shared with mAdapter; refresh replaces its contents in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<MsgInfo> MsgInfoList = new ArrayList<>();
    private CommonAdapter<MsgInfo> mAdapter;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_history, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        mainActivity = (MainActivity) requireActivity();
        TopBar topbar = getView().findViewById(R.id.topbar);
        LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(mainActivity);

        if (loginUserInfo != null) {
            if (loginUserInfo.getUserName() != null) {
                // Produces the messages_text string followed by "-" and the user name; without a
                // user or name only messages_text is shown.
                topbar.setTitle(String.format(getString(R.string.messages_text) + "-%s", loginUserInfo.getUserName()));
            } else {
                topbar.setTitle(R.string.messages_text);
            }
        } else {
            topbar.setTitle(R.string.messages_text);
        }

        error_msg_tv = getView().findViewById(R.id.error_msg_tv);
        mAdapter = new CommonAdapter<MsgInfo>(mainActivity, MsgInfoList, R.layout.item_chat_list) {
            @Override
            public void convert(ViewHolder helper, MsgInfo item) {
                helper.setText(R.id.conversation_title, item.getMsgDes());
                TextView conversation_unreadTv = (TextView) helper.getView(R.id.conversation_unread);
                // The badge is hidden at 0, shows the exact count from 1 to 99 and shows "99+"
                // above that, for example 150.
                if (item.getUnReadCount() > 0) {
                    conversation_unreadTv.setVisibility(View.VISIBLE);
                    if (item.getUnReadCount() > 99) {
                        conversation_unreadTv.setText("99+");
                    } else {
                        conversation_unreadTv.setText(String.valueOf(item.getUnReadCount()));
                    }
                } else {
                    conversation_unreadTv.setVisibility(View.GONE);
                }
                //时间戳
                helper.setText(R.id.conversation_time, getTimeFormatText(new Date(item.getSendTimestamp() * 1000L)));

                //最新一条消息
                helper.setText(R.id.conversation_last_msg, item.getMessage());
            }
        };
        ListView listView = getView().findViewById(R.id.list);
        mainActivity.setListViewDivider(listView, 2.0F);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores rapid repeated taps so one tap opens only one screen.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // The click position indexes MsgInfoList directly, which is the list the adapter
                // displays.
                MsgInfo msgInfo = MsgInfoList.get(position);
                // Marks the item read and redraws before navigating, so the badge disappears right
                // away.
                msgInfo.readAll();
                mAdapter.notifyDataSetChanged();
                // 按消息类型跳转到对应页面
                businessJump(msgInfo);
            }
        });
        registerForContextMenu(listView);
    }

    /**
     * Compares the type case-insensitively against fixed codes, each opening its own screen
     * through MainActivity. callA-8 and callA-9 also depend on DLHEnvironment flags and show a
     * toast when disabled. Any other type opens ChatActivity for that sender and type.
     */
    public void businessJump(MsgInfo msgInfo) {
        //派车
        if ("callA-1".equalsIgnoreCase(msgInfo.getMsgType())) {
            mainActivity.goTo(DispatchActivity.class);
        }
        //退瓶
        else if ("callA-3".equalsIgnoreCase(msgInfo.getMsgType())) {
            mainActivity.goTo(BackBottleActivity.class);
        }
        // 报修
        else if ("callA-2".equalsIgnoreCase(msgInfo.getMsgType())) {
            mainActivity.goTo(RepairActivity.class);
        }
        // 投诉
        else if ("callA-8".equalsIgnoreCase(msgInfo.getMsgType())) {
            if (DLHEnvironment.enableComplaint()) {
                mainActivity.goTo(ComplaintAct.class);
            } else {
                ToastUtils.show("运气到家没有启用投诉功能");
            }
        }
        else if ("callA-9".equalsIgnoreCase(msgInfo.getMsgType())) {
            if (DLHEnvironment.enableBackOrderDispose()) {
                mainActivity.goTo(BackOrderAct.class);
            } else {
                ToastUtils.show("运气到家没有启用投诉功能");
            }
        }
        //咨询
        else if ("callA-11".equalsIgnoreCase(msgInfo.getMsgType())) {
            mainActivity.goTo(ConsultingActivity.class);
        } else if ("callA-13".equalsIgnoreCase(msgInfo.getMsgType())) {
            mainActivity.goTo(SecurityCheckTaskActivity.class);
        } else {
            Intent intent = new Intent(mainActivity, ChatActivity.class);
            String title;
            // Uses the segment after the first "-" as the title, for example "A-B-C" gives "B"; a
            // description without "-" is used whole.
            if (msgInfo.getMsgDes().contains("-")) {
                String[] list = msgInfo.getMsgDes().split("-");
                title = list[1];
            } else {
                title = msgInfo.getMsgDes();
            }
            // The extra keys match the ones ChatActivity reads in onCreate.
            intent.putExtra("title", title);
            intent.putExtra("fromUserID", msgInfo.getFromUserId());
            intent.putExtra("msgType", msgInfo.getMsgType());
            startActivity(intent);
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Uses the delete_message menu, which is separate from the chat screen's menu.
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_messages) {
            if (((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position < mAdapter.getCount()) {
                // 删除此消息
                MsgInfo msgInfo = mAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
                // Only entries with a non-empty type are removed, because TxImUtils.removeData is
                // keyed by the type.
                if (!TextUtils.isEmpty(msgInfo.getMsgType())) {
                    TxImUtils.getInstance().removeData(msgInfo.getMsgType());
                    refresh();
                    mainActivity.updateUnreadLabel();
                }
            }
            // 更新界面
            refresh();
            return true;
        }
        return super.onContextItemSelected(item);
    }


    /**
     * An empty msg keeps the previous text and only changes visibility.
     */
    public void setErrorMsg(boolean isSHow, String msg) {

        if (error_msg_tv == null) {
            return;
        }

        if (!TextUtils.isEmpty(msg)) {
            error_msg_tv.setText(msg);
        }
        if (isSHow) {
            error_msg_tv.setVisibility(View.VISIBLE);
        } else {
            error_msg_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from TxImUtils into the shared list and re-sorts it; the adapter is notified only
     * once onActivityCreated has created it.
     */
    public void refresh() {
        MsgInfoList.clear();
        MsgInfoList.addAll(TxImUtils.getInstance().getMsgInfos());
        sortMsgInfoByLastChatTime(MsgInfoList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts descending by send time, for example 100, 300, 200 becomes 300, 200, 100; ties compare
     * as 0.
     */
    private void sortMsgInfoByLastChatTime(ArrayList<MsgInfo> MsgInfoList) {
        Collections.sort(MsgInfoList, new Comparator<MsgInfo>() {
            @Override
            public int compare(MsgInfo o1, MsgInfo o2) {
                if (o2.getSendTimestamp() == o1.getSendTimestamp()) {
                    return 0;
                }
                return o2.getSendTimestamp() > o1.getSendTimestamp() ? 1 : -1;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Compares the message date's year and day-of-year with today. Same day gives "H:mm" (for
     * example "9:05"). The previous day in the same year gives the "昨天" prefix. Earlier in the
     * same year gives month and day, and any other year, or a later date this year, gives the full
     * date with year. Dec 31 last year seen on Jan 1 therefore uses the full-year form.
     */
    public String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }

        String timeStr = null;
        long todayDayIndex; //当前天在年中的位置
        long thisYear;   //当前年份
        long msgDayIndex; //消息日期在年中的位置
        long msgYear;     //消息所在年份
        long msgMinute;   //以前的时间戳的分钟数
        long msgHour;     //以前的时间戳的小时数
        long msgWeek;     //以前的时间戳星期几
        String min;

        //当前年月日
        Calendar calendar = Calendar.getInstance();
        todayDayIndex = calendar.get(Calendar.DAY_OF_YEAR);
        thisYear = calendar.get(Calendar.YEAR);

        //聊天时间
        calendar.setTime(date);
        msgYear = calendar.get(Calendar.YEAR);
        msgDayIndex = calendar.get(Calendar.DAY_OF_YEAR);
        msgHour = calendar.get(Calendar.HOUR_OF_DAY);
        msgMinute = calendar.get(Calendar.MINUTE);
        // Hours are not padded but minutes are, for example 14 and 7 give "14:07".
        min = msgHour + ":";
        if (msgMinute < 10) {
            min += "0" + msgMinute;
        } else {
            min += msgMinute;
        }

        msgWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (todayDayIndex == msgDayIndex && thisYear == msgYear) {
            //今天
            timeStr = min;
        } else if ((todayDayIndex - msgDayIndex == 1) && (thisYear == msgYear)) {
            //昨天
            timeStr = "昨天 " + min;
        } else if ((todayDayIndex - msgDayIndex > 1) && (thisYear == msgYear)) {
            //今年更早
            timeStr = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " " + min + " ";
        } else {
            //以前
            timeStr = msgYear + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + min + " ";
        }
        return timeStr;
    }
}
