/*
 * RecyclerView adapter over a list of IM messages. getItemViewType turns each message into a
 * layout id, using IMNChatMsgManager's message type and the centre, right and left tables in
 * IMNChatMsgType. onCreateViewHolder passes that id to IMNChatLayoutManager, and onBindViewHolder
 * hands the message and the one before it to IMNChatLoader. The list is held by reference, so
 * changes the caller makes appear after it notifies the adapter.
 */
package zyxd.fish.imnewlib.chatpage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.chatpage.manager.IMNChatLayoutManager;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatLoader;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgManager;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatMsgAdapter extends RecyclerView.Adapter {
    private List<V2TIMMessage> dataList;
    private List<V2TIMMessage> tempList;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Positions whose content has already been logged, so each position's content is logged only
     * once per adapter.
     */
    private List<Integer> positionList = new ArrayList<>();

    public IMNChatMsgAdapter(Activity act, List<V2TIMMessage> list) {
        context = act;
        this.dataList = list;
        inflater = LayoutInflater.from(act);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IMNChatLayoutManager.get(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        if (dataList == null) return;
        if (position >= dataList.size()) return;
        // The previous message is passed to the loader so it can compare neighbours; at position 0
        // it is null.
        V2TIMMessage prevMessage = (position - 1) >= 0 && (position - 1) < dataList.size() ? dataList.get(position - 1) : null;
        V2TIMMessage currentMessage = dataList.get(position);
        if (currentMessage == null) return;

        if (tempList == null) tempList = new ArrayList<>();
        else tempList.clear();
        try {
            tempList.addAll(dataList);
            // The last loader argument is true when the list's string form contains the system
            // notice that the red packet was returned because no reply came in time.
            if (dataList.toString().contains("你未及时回复消息，系统红包已被退回")) {
                IMNChatLoader.load(context, holder, currentMessage, prevMessage, position, true);
            } else {
                IMNChatLoader.load(context, holder, currentMessage, prevMessage, position, false);
            }
            tempList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Lookup order: the centre table for any sender, the right table only for own messages, then
     * the left table, then key 1 defaults. An own message whose type is only in the left table
     * therefore gets the left layout. With no match it falls back to the superclass type, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList != null) {
            int size = dataList.size();
            if (size > 0) {
                if (position < size) {
                    V2TIMMessage message = dataList.get(position);
                    if (message == null) return super.getItemViewType(position);
                    IMNLog.e("消息加载，开始加载解析啦，123开始:" + message.isSelf());
                    int msgType = IMNChatMsgManager.get(message);
                    int layoutType;
                    IMNLog.e("消息加载，msgType：" + msgType);
                    String content = IMNMsgParser.getContent(message);
                    if (!TextUtils.isEmpty(content)) {
                        if (!positionList.contains(position)) {
                            positionList.add(position);
                            IMNLog.e("消息加载，content：isSelf:" + message.isSelf() + "_position:" + position + "_" + content);
                        }
                    }
                    if (IMNChatMsgType.centreTypeList.containsKey(msgType)) {
                        Object object = IMNChatMsgType.centreTypeList.get(msgType);
                        if (object != null) {
                            layoutType = (int) object;
                            IMNLog.e("消息加载，layoutTypeCentre：" + layoutType);
                            return (int) object;
                        }
                    }
                    if (message.isSelf() && IMNChatMsgType.rightTypeList.containsKey(msgType)) {
                        Object object = IMNChatMsgType.rightTypeList.get(msgType);
                        if (object != null) {
                            layoutType = (int) object;
                            IMNLog.e("消息加载，layoutTypeRight：" + layoutType);
                            return (int) object;
                        }
                    }
                    if (IMNChatMsgType.leftTypeList.containsKey(msgType)) {
                        Object object = IMNChatMsgType.leftTypeList.get(msgType);
                        if (object != null) {
                            layoutType = (int) object;
                            IMNLog.e("消息加载，layoutTypeLeft：" + layoutType);
                            return (int) object;
                        }
                    }

                    // 默认类型
                    if (message.isSelf()) {
                        Object object = IMNChatMsgType.rightTypeList.get(1);
                        if (object != null) {
                            layoutType = (int) object;
                            IMNLog.e("消息加载，layoutTypeRight,default：" + layoutType);
                            return (int) object;
                        }
                    }
                    // The left default applies only when msgType is a key of the left table and an
                    // earlier lookup returned null for it.
                    if (IMNChatMsgType.leftTypeList.containsKey(msgType)) {
                        Object object = IMNChatMsgType.leftTypeList.get(1);
                        if (object != null) {
                            layoutType = (int) object;
                            IMNLog.e("消息加载，layoutTypeLeft,default：" + layoutType);
                            return (int) object;
                        }
                    }
                }
            }
        }
        IMNLog.e("消息加载，layoutType null");
        return super.getItemViewType(position);
    }
}
