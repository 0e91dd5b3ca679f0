/*
 * Queues edits (add, update, remove) against a caller's V2TIMMessage list and applies them one by
 * one on a background thread. Every public overload ends in the synchronized addTask. It records
 * an IMMsgTaskInfo carrying one payload: a single message, a message list, or a message id. When
 * no run is active, it starts a thread whose startTask walks the shared taskList by index,
 * dispatches on the task type and marks each task finished. Once the index passes the end,
 * isRunning is cleared and IMMsgData.refreshPage(true) is called. The list passed in is only used
 * when a call starts a new run; tasks queued during a run are applied to that run's list.
 */
package zyxd.fish.imnewlib.data;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.eventbus.EventVideoState;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.chatpage.IMNChatEventAgent;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

public class IMMsgDataTask
{
    /**
     * Holds both pending and finished tasks; finished ones are pruned only when no run is active,
     * so the indexes startTask walks stay stable during a run.
     */
    private List<IMMsgTaskInfo> taskList;
    /**
     * Read and written under this object's monitor: set in addTask, cleared in startTask's end
     * check.
     */
    private boolean isRunning = false;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object.
     */
    private static volatile IMMsgDataTask ourInstance;

    private static final String TAG = "IMMsgDataTask_";
    public static IMMsgDataTask getInstance()
    {
        if (ourInstance == null)
        {
            synchronized (IMMsgDataTask.class)
            {
                if (ourInstance == null)
                {
                    ourInstance = new IMMsgDataTask();
                }

            }
        }
        return ourInstance;
    }

    private IMMsgDataTask()
    {
        taskList = new ArrayList<>();
    }

    /**
     * 任务类型：1、新增消息 2、更新消息 3、删除消息
     */
    public void addTask(List<V2TIMMessage> mList, V2TIMMessage newMsg, int taskType)
    {
        // Each public overload fills exactly one payload (message, message id or message list) and
        // passes null for the other two.
        addTask(mList,null,newMsg, null, taskType);
    }

    public void addTask(List<V2TIMMessage> mList, String updateMsgId, int taskType)
    {
        addTask(mList,null,null, updateMsgId, taskType);
    }

    public void addTask(List<V2TIMMessage> mList, List<V2TIMMessage> newMsgList, int taskType)
    {

        addTask(mList,newMsgList,null, null, taskType);
    }

    /**
     * Pruning is skipped while running because startTask addresses tasks by position, and removing
     * entries would shift a task under its index.
     */
    private synchronized void addTask(List<V2TIMMessage> mList, List<V2TIMMessage> newMsgList, V2TIMMessage newMsg, String updateMsgId, int taskType)
    {
        if (!isRunning)
        {
            if (taskList.size() > 0)
            {
                // Iterates a copy because removing from taskList while looping over it directly
                // would throw ConcurrentModificationException.
                List<IMMsgTaskInfo> tempTaskList = new ArrayList<>(taskList);
                for (IMMsgTaskInfo msgTaskInfo : tempTaskList)
                {
                    if (msgTaskInfo.isFinish())
                    {
                        taskList.remove(msgTaskInfo);
                    }
                }
            }
        }

        IMMsgTaskInfo taskInfo = new IMMsgTaskInfo();
        taskInfo.setFinish(false);
        taskInfo.setMessage(newMsg);
        taskInfo.setMsgId(updateMsgId);
        taskInfo.setType(taskType);
        taskInfo.setMessageList(newMsgList);
        taskList.add(taskInfo);
        // Only a call that finds no active run starts a thread; later tasks are just appended and
        // reached by the running index walk, since taskList.size() is re-read on each step.
        if (!isRunning)
        {
            isRunning = true;
            prepareTask(mList);
        }
    }

    private void prepareTask(List<V2TIMMessage> dataList)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                int index = 0;
                startTask(dataList, index);
            }
        }).start();
    }

    /**
     * Recursive, one call per task starting at index 0; a task appended during the run is reached
     * because the end check compares against the current size.
     */
    private void startTask(List<V2TIMMessage> dataList, int index)
    {
        // The end check and the cleared flag share addTask's lock, so a task added meanwhile
        // either is seen here or starts a new thread.
        synchronized (this) {
            if(index >= taskList.size()){
                LogUtil.logLogic(TAG + "任务已遍历完成：");
                isRunning = false;
                IMMsgData.getInstance().refreshPage(true);
                return;
            }
        }

        IMMsgTaskInfo taskInfo = taskList.get(index);
        // Null or already finished entries are skipped; a type other than 1, 2 or 3 falls through
        // the switch and is still marked finished.
        if(taskInfo != null && !taskInfo.isFinish()) {
            int type = taskInfo.getType();
            switch (type) {
                case 1:
                    add(dataList, taskInfo);
                    break;
                case 2:
                    update(dataList, taskInfo);
                    break;
                case 3:
                    remove(dataList, taskInfo);
                    break;
            }
            // Marking it finished is what lets the next idle addTask prune it from taskList.
            taskInfo.setFinish(true);
            startTask(dataList, index + 1);
        }else {
            startTask(dataList, index + 1);
        }
    }



    /**
     * 更新消息
     */
    private void update(List<V2TIMMessage> mList, IMMsgTaskInfo taskInfo)
    {
        V2TIMMessage msg = taskInfo.getMessage();
        if (msg != null)
        {
            /**
             * 1、集合如果为空，则直接添加
             * 2、循环遍历集合，如果是同一条消息，就能更新
             * */
            if (mList.size() == 0)
            {
                mList.add(msg);
            }
            else
            {
                for (int i = 0; i < mList.size(); i++)
                {
                    V2TIMMessage item;
                    try
                    {
                        item = mList.get(i);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                        item = null;
                    }
                    try
                    {
                        if (item != null && TextUtils.equals(msg.getMsgID(), item.getMsgID()))
                        {
                            try
                            {
                                mList.set(i, msg);
                            }
                            catch (IndexOutOfBoundsException e)
                            {
                                e.printStackTrace();
                            }
                            catch (NullPointerException e)
                            {
                                e.printStackTrace();
                            }
                            catch (IllegalArgumentException e)
                            {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }

            return;
        }

        // List payload: each message replaces its first id match, and messages with no match are
        // dropped rather than appended.
        List<V2TIMMessage> msgList = taskInfo.getMessageList();
        if (msgList != null && msgList.size() > 0)
        {
            for (V2TIMMessage message : msgList)
            {
                for (int i = 0; i < mList.size(); i++)
                {
                    V2TIMMessage item;
                    try
                    {
                        item = mList.get(i);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                        item = null;
                    }
                    try
                    {
                        if (item != null && TextUtils.equals(message.getMsgID(), item.getMsgID()))
                        {
                            try
                            {
                                mList.set(i, message);
                            }
                            catch (IndexOutOfBoundsException e)
                            {
                                e.printStackTrace();
                            }
                            catch (NullPointerException e)
                            {
                                e.printStackTrace();
                            }
                            catch (IllegalArgumentException e)
                            {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }



        // 按msgId更新消息的本地类型
        String msgId = taskInfo.getMsgId();
        if (TextUtils.isEmpty(msgId))
        {
            return;
        }
        // 集合为空，直接返回
        if (mList.size() == 0)
        {
            return;
        }
        if(TextUtils.isEmpty(msgId)){
            return;
        }
        // 循环遍历集合，找出msgID相同的，将本地自定义数据的消息类型设为12
        for (int i = 0; i < mList.size(); i++)
        {
            V2TIMMessage message = mList.get(i);
            if (null != message)
            {
                try
                {
                    String id = message.getMsgID();
                    if (TextUtils.equals(msgId, id))
                    {
                        // The whole local custom data is overwritten with the JSON of a fresh
                        // bean, so any earlier local data on that message is replaced.
                        IMNMsgLocalBean bean = new IMNMsgLocalBean();
                        bean.setMsgType(IMNChatMsgType.REVOKED);
                        Gson gson = new Gson();
                        message.setLocalCustomData(gson.toJson(bean));
                        // The entry is the same object already changed in place; the set only
                        // rewrites the same slot.
                        mList.set(i, message);
                        break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加新消息
     */
    private void add(List<V2TIMMessage> mList, IMMsgTaskInfo taskInfo)
    {
        V2TIMMessage msg = taskInfo.getMessage();
        if (msg != null)
        {
            if (filterNewMsg(msg)) return;
            updateIntimacy(msg);
            IMNChatEventAgent.checkAnimationGift(msg);

            if (mList.size() == 0)
            {
                mList.add(msg);
            }
            else
            {
                for (int i = 0; i < mList.size(); i++)
                {
                    V2TIMMessage item;
                    try
                    {
                        item = mList.get(i);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                        item = null;
                    }
                    if (item != null && TextUtils.equals(item.getMsgID(), msg.getMsgID()))
                    {
                        try
                        {
                            mList.set(i, msg);
                        }
                        catch (IndexOutOfBoundsException e)
                        {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IllegalArgumentException e)
                        {
                            e.printStackTrace();
                        }

                        return;
                    }
                }
                mList.add(msg);
            }
            return;
        }

        // When the cache is empty the batch is added whole with no duplicate check inside the
        // batch.
        List<V2TIMMessage> msgList = taskInfo.getMessageList();
        if (msgList != null && msgList.size() > 0)
        {
            LogUtil.logLogic(TAG + "添加消息，cache:" + mList.size()+"_new:" +msgList.size());
            if (mList.size() == 0)
            {
                mList.addAll(msgList);
            }
            else
            {
                // Matches run against a snapshot, so only entries present before this batch are
                // replaced. Indexes agree with mList because new messages are only appended after
                // them. Example: cache [a, b], batch [b', c] → b' overwrites index 1, c is
                // appended → [a, b', c]. Two batch messages sharing an id not in the snapshot are
                // both appended.
                List<V2TIMMessage> cacheList = new ArrayList<>(mList);
                // 多条需要判断去重
                for (V2TIMMessage message : msgList)
                {
                    LogUtil.logLogic(TAG + "添加消息，遍历");
                    boolean isAdd = true;
                    for (int i = 0; i < cacheList.size(); i++)
                    {
                        V2TIMMessage item;
                        try
                        {
                            item = cacheList.get(i);
                        }
                        catch (IndexOutOfBoundsException e)
                        {
                            e.printStackTrace();
                            item = null;
                        }
                        if (item != null && TextUtils.equals(message.getMsgID(),item.getMsgID()))
                        {
                            try
                            {
                                // 覆盖
                                mList.set(i,message);
                            }
                            catch (IndexOutOfBoundsException e)
                            {
                                e.printStackTrace();
                            }
                            catch (NullPointerException e)
                            {
                                e.printStackTrace();
                            }
                            catch (IllegalArgumentException e)
                            {
                                e.printStackTrace();
                            }

                            LogUtil.logLogic(TAG + "添加消息，添加新的覆盖");
                            isAdd = false;
                            break;
                        }
                    }
                    if(isAdd){
                        LogUtil.logLogic(TAG + "添加消息，添加新的");
                        mList.add(message);
                    }
                }
            }
        }
    }

    /**
     * 过滤新消息，需要过滤时返回true
     */
    private boolean filterNewMsg(V2TIMMessage message)
    {
        String fromId = message.getUserID();
        if (systemMsgFlagList.contains(fromId))
        {
            IMNLog.e("IMMsgDataTask_添加新消息4");
            return true;
        }

        // 过滤消息
        String content = IMNMsgParser.getContent(message);
        if (!TextUtils.isEmpty(content))
        {
            for (String c : filterContentList)
            {
                if (content.contains(c))
                    return true;
            }
        }

        // The first string sets isCloseVideo to false and the other two set it to true; the value
        // is posted on the default EventBus either way.
        if( "dksxt".equals(content) || "gbsxt".equals(content) || "spbrl".equals(content)) {
            if( "dksxt".equals(content) )
                Constants.isCloseVideo = false;
            if( "gbsxt".equals(content) )
                Constants.isCloseVideo = true;
            if( "spbrl".equals(content) )
                Constants.isCloseVideo = true;
            EventBus.getDefault().post(new EventVideoState(Constants.isCloseVideo));
            IMNLog.e("IMMsgDataTask_添加新消息7 videoClose:" + Constants.isCloseVideo);
            return true;
        }
        return false;
    }

    /**
     * Filled once in the static block below: sender ids are matched exactly with contains, content
     * entries as substrings.
     */
    private static final List<String> systemMsgFlagList = new ArrayList<>();
    private static final List<String> filterContentList = new ArrayList<>();

    static
    {
        systemMsgFlagList.add("notify_tips");
        systemMsgFlagList.add("dynamic_tips");
        systemMsgFlagList.add("notify_service");
        systemMsgFlagList.add("notify_service");
        systemMsgFlagList.add("video_effect");
        systemMsgFlagList.add("nights_service");

        filterContentList.add("voiceYes");
        filterContentList.add("voiceNo");
        filterContentList.add("gameGifType");
    }

    /**
     * 自定义更新亲密度
     */
    private void updateIntimacy(V2TIMMessage msg)
    {
        String customStr = msg.getCloudCustomData();
        if (TextUtils.isEmpty(customStr))
        {
            return;
        }
        Gson gson = new Gson();
        MsgCustomInfoBean customInfoBean = gson.fromJson(customStr, MsgCustomInfoBean.class);
        if (customInfoBean != null)
        {
            IMNLog.e("IMMsgDataTask_回调刷新聊天页面消息:" + customInfoBean.getIntimacy());
            impageinfo userInfo = IMMsgData.getInstance().getUserInfo(Constants.chatPageUserId);
            if (userInfo != null)
            {
                userInfo.setR(customInfoBean.getIntimacy());
            }
        }
    }

    /**
     * 移除消息
     */
    private void remove(List<V2TIMMessage> mList, IMMsgTaskInfo taskInfo)
    {
        if (mList == null)
        {
            return;
        }
        if (mList.size() == 0)
        {
            return;
        }

        V2TIMMessage msg = taskInfo.getMessage();
        if (msg != null)
        {
            for (int i = 0; i < mList.size(); i++)
            {
                V2TIMMessage combineInfo;
                try
                {
                    combineInfo = mList.get(i);
                }
                catch (IndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                    combineInfo = null;
                }
                try
                {
                    if (combineInfo != null && TextUtils.equals(msg.getMsgID(), combineInfo.getMsgID()))
                    {
                        // Breaking right after removal keeps the loop from reading the element
                        // that shifted into index i.
                        mList.remove(i);
                        break;
                    }
                }
                catch (IndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                }
                catch (UnsupportedOperationException e)
                {
                    e.printStackTrace();
                }

            }
            return;
        }

        List<V2TIMMessage> msgList = taskInfo.getMessageList();
        if (msgList != null && msgList.size() > 0)
        {
            for (V2TIMMessage message : msgList)
            {
                for (int i = 0; i < mList.size(); i++)
                {
                    V2TIMMessage combineInfo;
                    try
                    {
                        combineInfo = mList.get(i);
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                        combineInfo = null;
                    }
                    try
                    {
                        if (combineInfo != null && TextUtils.equals(message.getMsgID(), combineInfo.getMsgID()))
                        {
                            mList.remove(i);
                            break;
                        }
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                    }
                    catch (UnsupportedOperationException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
            return;
        }

        // 删除指定id的消息
        String msgId = taskInfo.getMsgId();
        if (TextUtils.isEmpty(msgId))
        {
            return;
        }

        // 找出msgId相同的，并移除
        for (int i = 0; i < mList.size(); i++)
        {
            V2TIMMessage item;
            try
            {
                item = mList.get(i);
            }
            catch (IndexOutOfBoundsException e)
            {
                e.printStackTrace();
                item = null;
            }
            try
            {
                if (item != null && TextUtils.equals(msgId, item.getMsgID()))
                {
                    mList.remove(i);
                    break;
                }
            }
            catch (IndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
            catch (UnsupportedOperationException e)
            {
                e.printStackTrace();
            }
        }
    }

}
