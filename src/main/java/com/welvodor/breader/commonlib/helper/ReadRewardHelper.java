/*
 * Tracks reading-reward tasks for the reader. It caches the task list that initReadTaskList
 * fetches and counts effective chapter reads in shared preferences. On each queryTask call it
 * decides which tasks become triggered or completed and drives the ReadTaskListener views. Trigger
 * and completion state is kept twice: as flags on the cached TaskVOS objects and as JSON id lists
 * under preference keys, and saveTaskState copies the stored lists back onto each new fetch. Tasks
 * of subType 1 and 2 use lists that survive a new day, while subType 3 and 6 use the today and
 * single-book keys that clearLocalTask wipes. One shown-task slot (isShowTrigger plus
 * mTriggerTaskID) lets only one task's view be claimed at a time, and queryTask does nothing until
 * a fetch has cached a model.
 */
package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.UserInfoFetcher;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.TaskFinishRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.bus.DebrisCenterReadTaskEvent;
import com.welvodor.breader.commonlib.bus.ReadTaskTranslateEvent;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ReadExcitationEvent;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;
import com.welvodor.breader.commonlib.model.readMotivation.ExtraResultModel;
import com.welvodor.breader.commonlib.model.readMotivation.PushLogReadExcitationInfo;
import com.welvodor.breader.commonlib.model.readMotivation.ReadChapterTaskListModel;
import com.welvodor.breader.commonlib.model.readMotivation.TriggeredSingleBookListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读激励任务：
 */
public class ReadRewardHelper {

    /**
     * Last task list cast in initReadTaskList's success callback. queryTask reads it through
     * getChapterTaskList and changes its TaskVOS flags in place, and clearLocalTask and
     * cleanReadTask set it to null.
     */
    private ChapterTaskListModel chapterTaskListModel;
    /**
     * True while some task holds the single shown-task slot. queryTask claims the slot for a new
     * task only when this is false, and setReadExcitationData, refreshReadTask and initialization
     * release it.
     */
    private boolean isShowTrigger;
    /**
     * Id of the task holding the shown-task slot, or -1 when none does. setReadExcitationData
     * updates views and frees the slot only when the completing task's id matches this value.
     */
    private int mTriggerTaskID = -1;

    // 用于操作吸底surprise数据任务类型
    private int surpriseNum = 0;
    //用于记录用户注册天数（事件埋点使用）
    private int registerDay = 0;
    //用于记录下一次使用App时刷新数据
    private boolean nextDayRefresh;

    /**
     * Shared instance, created lazily by getInstance(). Every caller shares the cached model and
     * the slot state above.
     */
    private static ReadRewardHelper sInstance = null;

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private ReadRewardHelper() {

    }

    /**
     * Double-checked creation. The outer null check skips the lock once the instance exists, and
     * the inner check under the class lock stops two threads that both passed the outer check from
     * each creating one.
     */
    public static ReadRewardHelper getInstance() {
        if (sInstance == null) {
            synchronized (ReadRewardHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReadRewardHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Resets the trigger slot, the bottom-notice distance and the cached register day. It keeps
     * chapterTaskListModel, nextDayRefresh and every preference, so a later queryTask still runs
     * on the cached list and can reclaim the slot for an already triggered task.
     */
    public void initialization() {
        mTriggerTaskID = -1;
        isShowTrigger = false;
        surpriseNum = 0;
        registerDay = 0;
    }

    /**
     * 刷新阅读任务（不是重新请求阅读任务）
     */
    public void refreshReadTask() {
        clearLocalTask();//本地SP对应今日的数据要清除
        // Consumed by initReadTaskList's success callback, which clears it and posts
        // DebrisCenterReadTaskEvent. The fail and exception paths clear it without posting.
        nextDayRefresh = true;
        isShowTrigger = false;
        // Both slot fields are cleared together. If isShowTrigger were false but an old id were
        // left here, a task with that id would be treated as already shown.
        mTriggerTaskID = -1;
        initReadTaskList();
    }

    /**
     * 是否需要刷新阅读任务（按本地日期判断）
     */
    public boolean isRefreshReadTask() {
        // Reads the date of the last check. When it is missing or differs from
        // AppCommonUtils.getCurrentDate(), the current date is written back before returning true.
        // So only the first call on a given date returns true, and later calls on that date return
        // false; callers must act on the first true they get.
        String frontTime = PreferenceUtils.getPreferences("KEY_READING_MOTIVATION_REFRESH_TASK", null);
        if (TextUtils.isEmpty(frontTime)) {
            PreferenceUtils.setPreferences("KEY_READING_MOTIVATION_REFRESH_TASK", AppCommonUtils.getCurrentDate());
            return true;
        } else {
            if (!AppCommonUtils.getCurrentDate().equals(frontTime)) {
                PreferenceUtils.setPreferences("KEY_READING_MOTIVATION_REFRESH_TASK", AppCommonUtils.getCurrentDate());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 清除所有本地阅读任务数据
     */
    public void cleanReadTask() {
        // Also removes the long-lived keys that clearLocalTask keeps (effectiveReadChapter,
        // isTriggeredTask, isFinishedTask, hasShowReadSurprise, triggeredSingleBookList), so
        // subType 1 and 2 tasks lose their triggered and finished state as well. The refresh-date
        // key is left in place.
        setChapterTaskListModel(null);
        PreferenceUtils.removeByKey("effectiveReadChapter");
        PreferenceUtils.removeByKey("todayEffectiveReadChapter");
        PreferenceUtils.removeByKey("isTriggeredTask");
        PreferenceUtils.removeByKey("todayIsTriggeredTask");
        PreferenceUtils.removeByKey("isFinishedTask");
        PreferenceUtils.removeByKey("todayIsFinishedTask");
        PreferenceUtils.removeByKey("hasShowReadSurprise");
        PreferenceUtils.removeByKey("singleBookIsTriggeredTask");
        PreferenceUtils.removeByKey("singleBookIsFinishedTask");
        PreferenceUtils.removeByKey("singleBookEffectiveReadChapter");
        PreferenceUtils.removeByKey("triggeredSingleBookList");
    }

    /**
     * 过一天 清除今日数据
     */
    public void clearLocalTask() {
        // Keeps effectiveReadChapter, isTriggeredTask, isFinishedTask, hasShowReadSurprise and
        // triggeredSingleBookList, so subType 1 and 2 progress carries across days while the today
        // and single-book counters and lists restart. The cached model is dropped, so queryTask
        // returns early until the next fetch succeeds.
        setChapterTaskListModel(null);
        PreferenceUtils.removeByKey("todayIsTriggeredTask");
        PreferenceUtils.removeByKey("todayIsFinishedTask");
        PreferenceUtils.removeByKey("todayEffectiveReadChapter");
        PreferenceUtils.removeByKey("singleBookIsTriggeredTask");
        PreferenceUtils.removeByKey("singleBookIsFinishedTask");
        PreferenceUtils.removeByKey("singleBookEffectiveReadChapter");
    }

    /**
     * 只保留仍属于当前单本任务配置的已触发书籍
     *
     * @param model :阅读任务对象
     */
    private void updateSingleTriggeredTask(ChapterTaskListModel model) {
        // Any exception in here is swallowed. The single write at the end is the only change, so a
        // failure leaves the stored list as it was.
        try {
            TriggeredSingleBookListModel triggeredSingleBookListModel = new TriggeredSingleBookListModel();
            List<TriggeredSingleBookListModel.SingleBook> list = new ArrayList<>();
            // Null when no subType 6 task has a non-empty book list. In that case the check below
            // skips all work and the stored list is kept unchanged.
            List<ChapterTaskListModel.TaskVOS.BookInfoVOList> singleBookInfoVOList = getSingleBookInfoVOList(model);
            String storedJson = PreferenceUtils.getPreferences("triggeredSingleBookList", "");
            if (!TextUtils.isEmpty(storedJson) && singleBookInfoVOList != null) {
                TriggeredSingleBookListModel storedModel = AppGsonUtils.GsonToBean(storedJson, TriggeredSingleBookListModel.class);
                if (storedModel != null && storedModel.list != null && storedModel.list.size() > 0) {
                    // Keeps each stored book whose id appears in the configured single-book list.
                    // For example, stored ids 7 and 9 against configured ids 9 and 12 leave only
                    // 9. A stored id that matches two configured entries is added once per match.
                    for (int i=0; i<storedModel.list.size(); i++) {
                        for (int j = 0; j < singleBookInfoVOList.size(); j++) {
                            if (storedModel.list.get(i).bookId == singleBookInfoVOList.get(j).bookId) {
                                TriggeredSingleBookListModel.SingleBook book = new TriggeredSingleBookListModel.SingleBook();
                                book.bookId = storedModel.list.get(i).bookId;
                                list.add(book);
                            }
                        }
                    }
                    // An empty result writes an empty string rather than an empty list. The
                    // TextUtils.isEmpty checks here and in saveSingleTaskPreferences treat that as
                    // no saved list.
                    if (list.size() > 0) {
                        triggeredSingleBookListModel.list = list;
                        PreferenceUtils.setPreferences("triggeredSingleBookList", AppGsonUtils.GsonString(triggeredSingleBookListModel));
                    } else {
                        PreferenceUtils.setPreferences("triggeredSingleBookList", "");
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param model :阅读任务对象
     * @param triggerType :触发类型(0:完成，1:触发)
     */
    public String getPushStr(ChapterTaskListModel.TaskVOS model, long userId, int triggerType) {
        // Both branches fill the same id, reward and user fields and differ only in the trigger
        // flag: 1 for triggerType 1, 0 for any other value. If filling or serialising throws, for
        // example for a null model, the method returns null, and that null is what the log calls
        // below receive as content.
        PushLogReadExcitationInfo info = new PushLogReadExcitationInfo();
        try {
            if (triggerType == 1) {
                info.id = model.id;
                info.rewardType = model.rewardType;
                info.rewardNum = model.rewardNum;
                info.userId = userId;
                info.trigger = 1;
            } else {
                info.rewardType = model.rewardType;
                info.rewardNum = model.rewardNum;
                info.id = model.id;
                info.userId = userId;
                info.trigger = 0;
            }
            return AppGsonUtils.GsonString(info);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 触发时打点
     *
     * @param model :阅读任务对象
     */
    private void triggerDot(ChapterTaskListModel.TaskVOS model, ChapterTaskListModel.UserInfoBO userInfoBO) {
        // Logs the trigger three ways: through PushLogInfoHelper, as an exposure event with task
        // id, register day and reward number, and as a ReadExcitationEvent trigger track.
        // queryTask calls this only for the task that claims the shown-task slot, so a task
        // triggered while the slot is taken is saved but not reported here.
        String content = getPushStr(model, userInfoBO.userId, 1);
        PushLogInfoHelper.getInstance().geneExcitationLog("18", content, "2");
        /*触发后通路打点*/
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", model.id + "");
        map.put("registDay", userInfoBO.registerDay + "");
        map.put("rewardNum", model.rewardNum + "");
        EventReporter.onEvent(AppContextHolder.globalContext, "READ_EXCITATION_TASK_DIALOG_EXPOSURE", map);

        ReadExcitationEvent.trackTriggerReadExcitationTaskEvent(model.id + "", model.rewardNum, userInfoBO.registerDay);
    }

    /**
     * 完成时打点
     * @param model :阅读任务对象
     */
    private void finishDot(ChapterTaskListModel.TaskVOS model, long userId, int registerDay) {
        // Matches triggerDot but for completion: the push string carries trigger flag 0 and the
        // finish exposure event name is used. It takes the user id and register day as parameters
        // because setReadExcitationData has no UserInfoBO.
        String content = getPushStr(model, userId, 0);
        PushLogInfoHelper.getInstance().geneExcitationLog("18", content, "2");
        /*完成后通路打点*/
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", model.id + "");
        map.put("registDay", registerDay + "");
        map.put("rewardNum", model.rewardNum + "");
        EventReporter.onEvent(AppContextHolder.globalContext, "READ_EXCITATION_TASK_FINISH_EXPOSURE", map);

        ReadExcitationEvent.trackCompleteReadExcitationTaskEvent(model.id + "", model.rewardNum, registerDay);
    }

    /**
     * 根据完成任务条件 设置阅读任务对象进度以及完成状态
     * @param model :阅读任务对象
     * @param listener :监听器
     */
    private void setReadExcitationData(ChapterTaskListModel.TaskVOS model, long userId, boolean hasReachedConditions, int registerDay,
                                       final ReadTaskListener listener) {
        // Only the task holding the shown-task slot touches views and releases the slot. A task
        // completed while another holds the slot is still marked, saved and reported below, but
        // its view state is left alone.
        if (mTriggerTaskID == model.id) {
            // A null listener skips only the view updates. The task is still completed, saved and
            // reported, and the trigger slot is freed.
            if (listener != null) {
                listener.hideReadTaskProgressView();
                listener.showChapterProgressView();
                listener.showBindPhoneView();

                if(hasReachedConditions && model.rewardType == 1) { // 达成条件且rewardType=1时，弹红包
                    // finishReadTask receives rewardNum as couponNum and the register day as
                    // readDay. When hasReachedConditions is false, the views above still switch
                    // back but no reward is shown.
                    listener.finishReadTask(model.rewardNum, model.id, registerDay);
                }
            }
            // Freed after the listener calls, so the next queryTask can let another task claim the
            // slot.
            isShowTrigger = false;
            mTriggerTaskID = -1;
        }
        // Set on the cached model before persisting, so the rest of this queryTask pass and later
        // passes see it. queryTask skips a task only when it is both completed and triggered.
        model.isCompleted = true;
        // The key matches how long the state should last. subType 1 and 2 go to isFinishedTask,
        // which clearLocalTask keeps; subType 3 goes to the daily list and subType 6 to the
        // single-book list, both wiped on a new day. Any other subType is flagged only in memory
        // and loses the flag on the next fetch.
        if (model.subType == 1 || model.subType == 2) {
            saveReadChapterTaskPreferences("isFinishedTask", model.id);
        } else if (model.subType == 3) {
            saveReadChapterTaskPreferences("todayIsFinishedTask", model.id);
        } else if (model.subType == 6) {
            saveReadChapterTaskPreferences("singleBookIsFinishedTask", model.id);
        }
        // A false hasReachedConditions comes from an overshot count or a closed register window,
        // so the task is closed with no finish log and no TaskFinishRequest.
        if (hasReachedConditions) {
            //打点
            finishDot(model, userId, registerDay);
            // Both callbacks are empty, so the request's outcome changes nothing here. Local
            // completion was already saved above, whatever the result.
            new TaskFinishRequest(model.id, new RequestCallback() {
                @Override
                public void success(Object data) {
                }

                @Override
                public void fail(String message) {

                }
            });
        }
    }

    /**
     * 实时检测完全阅读任务的进度以及完成效果
     * @param model :阅读任务对象
     * @param triggerCondition :触发条件
     * @param finishCondition :完成条件
     * @param todayEffectiveReadChapter :有效阅读章节数
     * @param registerDay :注册天数
     * @param userId :用户id
     * @param listener :监听
     */
    private void finishTasks(ChapterTaskListModel.TaskVOS model, ExtraResultModel.TriggerCondition triggerCondition, ExtraResultModel.FinishCondition finishCondition,
                             int todayEffectiveReadChapter, int registerDay, long userId, final ReadTaskListener listener) {
        // Each branch passes true when the finish count is hit exactly inside the register window,
        // and false once the count is overshot or the window has closed; otherwise nothing happens
        // and the check repeats next chapter. For subType 1 the count is chapters read since the
        // trigger chapter: with eqChapter 3 and needReadChapter 2, a count of 5 gives 5 - 3 == 2
        // and a reward, while 6 gives 3 > 2 and a silent completion.
        if (model.subType == 1) {
            if (finishCondition.ltRegisterDate != null && finishCondition.needReadChapter != null) {
                if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter == finishCondition.needReadChapter && registerDay < finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter > finishCondition.needReadChapter || registerDay >= finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            } else if (finishCondition.ltRegisterDate == null && finishCondition.needReadChapter != null) {
                if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter == finishCondition.needReadChapter) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter > finishCondition.needReadChapter) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            } else if (finishCondition.ltRegisterDate != null && finishCondition.needReadChapter == null) {
                if (registerDay < finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (registerDay >= finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            }
        } else if (model.subType == 2) {
            // subType 2 compares the daily count itself with gtChapter. With gtChapter 10, a count
            // of 10 inside the register window rewards, and 11 closes the task silently.
            if (finishCondition.ltRegisterDate != null && finishCondition.gtChapter != null) {
                if (todayEffectiveReadChapter == finishCondition.gtChapter && registerDay < finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (todayEffectiveReadChapter > finishCondition.gtChapter || registerDay >= finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            } else if (finishCondition.ltRegisterDate == null && finishCondition.gtChapter != null) {
                if (todayEffectiveReadChapter == finishCondition.gtChapter) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (todayEffectiveReadChapter > finishCondition.gtChapter) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            } else if (finishCondition.ltRegisterDate != null && finishCondition.gtChapter == null) {
                if (registerDay < finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (registerDay >= finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            }
        } else if (model.subType == 3) {
            // subType 3 and 6 need all three finish fields, otherwise nothing happens. A reward
            // needs registerDay strictly between gtregisterDate and ltRegisterDate; for example,
            // bounds 2 and 7 accept register days 3 to 6.
            if (finishCondition.ltRegisterDate != null && finishCondition.needReadChapter != null && finishCondition.gtregisterDate != null) {
                if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter == finishCondition.needReadChapter && registerDay < finishCondition.ltRegisterDate && registerDay > finishCondition.gtregisterDate) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter >
                        finishCondition.needReadChapter || registerDay >= finishCondition.ltRegisterDate) {
                    // The silent branch checks only an overshot count or the upper bound, so a
                    // register day at or below gtregisterDate leaves the task open.
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            }
        } else if (model.subType == 6) {
            // Same rules as subType 3, but queryTask passes the single-book chapter count in the
            // todayEffectiveReadChapter parameter for this type.
            if (finishCondition.ltRegisterDate != null && finishCondition.needReadChapter != null && finishCondition.gtregisterDate != null) {
                if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter == finishCondition.needReadChapter && registerDay < finishCondition.ltRegisterDate && registerDay > finishCondition.gtregisterDate) {
                    setReadExcitationData(model, userId, true, registerDay, listener);
                } else if (triggerCondition.eqChapter != null && todayEffectiveReadChapter - triggerCondition.eqChapter >
                        finishCondition.needReadChapter || registerDay >= finishCondition.ltRegisterDate) {
                    setReadExcitationData(model, userId, false, registerDay, listener);
                }
            }
        }
    }

    /**
     * 请求阅读任务列表
     */
    public void initReadTaskList() {
        //跨天则清除今日数据
        if(isRefreshReadTask()) {
            // Clears only when isRefreshReadTask reports a new date. That call records the date,
            // so this check uses up the day's single true result.
            clearLocalTask();
        }

        // On success the response is cast and cached even when it has no user info or tasks; the
        // setup below runs only when both are present. A null response leaves the previous cache
        // and nextDayRefresh untouched.
        new UserInfoFetcher(null, new RequestCallback() {
            @Override
            public void success(Object data) {
                if(data != null) {
                    try {
                        chapterTaskListModel = (ChapterTaskListModel) data;
                        if(chapterTaskListModel.userInfoBO != null && chapterTaskListModel.taskVOS != null && chapterTaskListModel.taskVOS.size() > 0) {
                            //判断一下 是否初次拿到数据
                            int frontEffectiveChapter = PreferenceUtils.getPreferences("effectiveReadChapter", -1);
                            // -1 means the count was never seeded. Only the first usable response
                            // seeds it from the user info, and later responses leave the locally
                            // counted value alone.
                            if (frontEffectiveChapter == -1) {
                                PreferenceUtils.setPreferences("effectiveReadChapter", chapterTaskListModel.userInfoBO.effectiveReadChapter);
                            }
                            // Copies the locally saved trigger and finish ids onto the new TaskVOS
                            // objects, so tasks triggered or finished before this fetch keep that
                            // state.
                            saveTaskState(chapterTaskListModel);
                            //发送翻译事件
                            sendTranslateEvent();
                            if(nextDayRefresh) { //重置之后的请求数据，提醒刷新碎片中心
                                nextDayRefresh = false;
                                sendDebrisCenterReadTask();
                            }
                            //更新当前单本任务的书籍列表
                            updateSingleTriggeredTask(chapterTaskListModel);
                        }
                    }catch (Exception e) {
                        // Any exception in the setup also clears the flag, so the debris-center
                        // event is not posted for this refresh. If the cast succeeded, the cache
                        // already holds the new model at this point.
                        nextDayRefresh = false;
                    }
                }

            }

            @Override
            public void fail(String message) {
                //请求数据失败，重置跨天刷新标记
                nextDayRefresh = false;
            }
        });
    }

    /**
     * 发送翻译事件
     */
    private void sendTranslateEvent() {
        // Posted on the default EventBus with no fields set, after each fetch that passes the
        // user-info and task checks.
        ReadTaskTranslateEvent event = new ReadTaskTranslateEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 发送碎片中心阅读任务事件
     */
    private void sendDebrisCenterReadTask() {
        // Posted only for the first usable fetch after refreshReadTask, as gated by
        // nextDayRefresh.
        DebrisCenterReadTaskEvent event = new DebrisCenterReadTaskEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 匹配本地已存储的任务触发和完成状态
     * @param model
     */
    private void saveTaskState(ChapterTaskListModel model) {
        //获取已经存储在本地的任务触发列表
        String triggerStr = PreferenceUtils.getPreferences("isTriggeredTask", "");
        //获取已经存储在本地的今日任务触发列表
        String todayTriggerStr = PreferenceUtils.getPreferences("todayIsTriggeredTask", "");
        //获取已经存储在本地的单本任务触发列表
        String singleBookTriggerStr = PreferenceUtils.getPreferences("singleBookIsTriggeredTask", "");
        //获取已经存储在本地的任务完成列表
        String completedStr = PreferenceUtils.getPreferences("isFinishedTask", "");
        //获取已经存储在本地的今日任务完成列表
        String todayCompletedStr = PreferenceUtils.getPreferences("todayIsFinishedTask", "");
        //获取已经存储在本地的单本任务完成列表
        String singleBookCompletedStr = PreferenceUtils.getPreferences("singleBookIsFinishedTask", "");

        // Each of the six blocks parses one stored id list and flags every task whose id matches:
        // the three trigger lists set isTrigger and the three finish lists set isCompleted. Ids
        // are matched across all tasks regardless of subType, flags are only ever set to true, and
        // empty strings, null parses and null or empty lists are skipped.
        if (!TextUtils.isEmpty(triggerStr)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(triggerStr, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> list = readChapterTaskListModel.list;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < readChapterTaskListModel.list.size(); i++) {
                        for(int j = 0; j < model.taskVOS.size(); j++) {
                            if(readChapterTaskListModel.list.get(i).id == model.taskVOS.get(j).id) {
                                model.taskVOS.get(j).isTrigger = true;
                            }
                        }
                    }
                }
            }
        }

        // The daily trigger list is empty after a new day, because clearLocalTask removes it.
        if (!TextUtils.isEmpty(todayTriggerStr)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(todayTriggerStr, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> list = readChapterTaskListModel.list;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < readChapterTaskListModel.list.size(); i++) {
                        for(int j = 0; j < model.taskVOS.size(); j++) {
                            if(readChapterTaskListModel.list.get(i).id == model.taskVOS.get(j).id) {
                                model.taskVOS.get(j).isTrigger = true;
                            }
                        }
                    }
                }
            }
        }

        // The single-book trigger list is likewise removed by clearLocalTask.
        if (!TextUtils.isEmpty(singleBookTriggerStr)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(singleBookTriggerStr, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> list = readChapterTaskListModel.list;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < readChapterTaskListModel.list.size(); i++) {
                        for(int j = 0; j < model.taskVOS.size(); j++) {
                            if(readChapterTaskListModel.list.get(i).id == model.taskVOS.get(j).id) {
                                model.taskVOS.get(j).isTrigger = true;
                            }
                        }
                    }
                }
            }
        }

        // A task found in a finish list and in any trigger list is later skipped entirely by
        // queryTask.
        if (!TextUtils.isEmpty(completedStr)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(completedStr, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> list = readChapterTaskListModel.list;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < readChapterTaskListModel.list.size(); i++) {
                        for(int j = 0; j < model.taskVOS.size(); j++) {
                            if(readChapterTaskListModel.list.get(i).id == model.taskVOS.get(j).id) {
                                model.taskVOS.get(j).isCompleted = true;
                            }
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(todayCompletedStr)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(todayCompletedStr, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> list = readChapterTaskListModel.list;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < readChapterTaskListModel.list.size(); i++) {
                        for(int j = 0; j < model.taskVOS.size(); j++) {
                            if(readChapterTaskListModel.list.get(i).id == model.taskVOS.get(j).id) {
                                model.taskVOS.get(j).isCompleted = true;
                            }
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(singleBookCompletedStr)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(singleBookCompletedStr, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> list = readChapterTaskListModel.list;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < readChapterTaskListModel.list.size(); i++) {
                        for(int j = 0; j < model.taskVOS.size(); j++) {
                            if(readChapterTaskListModel.list.get(i).id == model.taskVOS.get(j).id) {
                                model.taskVOS.get(j).isCompleted = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询当前是否还有需要完成的任务信息
     *
     * @param isEffectiveRead   本章阅读是否为有效阅读
     */
    public void queryTask(boolean isEffectiveRead, String bookId, final ReadTaskListener listener) {
        // With no model, task list or user info, nothing is counted, so chapters read before the
        // first successful fetch are not added to any counter.
        ChapterTaskListModel model = getChapterTaskList();

        if (model == null || model.taskVOS == null || model.userInfoBO == null) {
            return;
        }
        //上一次获取的有效阅读章节总数
        int frontEffectiveChapter = PreferenceUtils.getPreferences("effectiveReadChapter", -1);
        //今天内的有效阅读章节数
        int todayEffectiveReadChapter = PreferenceUtils.getPreferences("todayEffectiveReadChapter", 0);
        //当前书籍的有效阅读章节数
        int singleBookEffectiveReadChapter = PreferenceUtils.getPreferences("singleBookEffectiveReadChapter", 0);

        //查询当前所阅读的书籍是否确认已经参加了这个任务
        boolean isAttendSingleTaskBook = ReadMotivationTaskHelper.getInstance().isTriggeredSingleTaskBook(bookId);

        //本章为有效阅读时累加章节数
        if (isEffectiveRead) {
            // Counters are updated before any task is checked, so the chapter that reaches a
            // trigger count is the one that triggers. With eqChapter 3 and a stored count of 2,
            // this call raises it to 3 and the equality test below fires.
            todayEffectiveReadChapter++;

            // Written as the stored value plus one, so an unseeded -1 becomes 0. The task checks
            // below do not read it; they use the daily and single-book counts.
            PreferenceUtils.setPreferences("effectiveReadChapter", frontEffectiveChapter + 1);

            PreferenceUtils.setPreferences("todayEffectiveReadChapter", todayEffectiveReadChapter);
        }
        //查询当前所阅读的书籍是否属于任务的配置的书籍范围
        boolean isAdditionalTaskBook = ReadMotivationTaskHelper.getInstance().isAdditionalTaskBook(bookId, model.taskVOS);
        // The single-book count grows only for effective reads of a book that both
        // ReadMotivationTaskHelper checks accept. subType 6 uses it for both trigger and finish.
        if(isEffectiveRead && isAttendSingleTaskBook && isAdditionalTaskBook) {
            singleBookEffectiveReadChapter ++;
            PreferenceUtils.setPreferences("singleBookEffectiveReadChapter", singleBookEffectiveReadChapter);
        }

        // Cached for getRegisterDay(), refreshed on every query that gets past the early return.
        registerDay = model.userInfoBO.registerDay;

        boolean isNewClient = false;
        try {
            // The try covers parsing, finishTasks and listener callbacks; any exception ends the
            // whole pass and the catch below runs.
            isNewClient = model.haveExcitationTask == 1;

            for (int i = 0; i < model.taskVOS.size(); i++) {
                // Tasks are skipped when the extra result fails to parse, a trigger or finish
                // condition is missing, subType is 0, the task is both completed and triggered, or
                // it is subType 6 and the current book fails either check. A task completed but
                // not triggered still goes through the checks.
                ExtraResultModel extraResultModel = AppGsonUtils.GsonToBean(model.taskVOS.get(i).extraResult, ExtraResultModel.class);
                if (extraResultModel == null) {
                    continue;
                }
                if (extraResultModel.triggerCondition == null || extraResultModel.finishCondition == null) {
                    continue;
                }

                if (model.taskVOS.get(i).subType == 0) {
                    continue;
                }

                if (model.taskVOS.get(i).isCompleted && model.taskVOS.get(i).isTrigger) {
                    continue;
                }

                if (!isAttendSingleTaskBook || !isAdditionalTaskBook) {
                    if(model.taskVOS.get(i).subType == 6) {
                        continue;
                    }
                }

                ExtraResultModel.TriggerCondition triggerCondition = extraResultModel.triggerCondition;
                ExtraResultModel.FinishCondition finishCondition = extraResultModel.finishCondition;

                //触发
                if (model.taskVOS.get(i).subType == 1 || model.taskVOS.get(i).subType == 2) {

                    // Already triggered tasks only refresh or claim the view. The task holding the
                    // slot is redrawn on every chapter, while another triggered task claims the
                    // slot only when it is empty.
                    if (model.taskVOS.get(i).isTrigger) {
                        if (mTriggerTaskID == model.taskVOS.get(i).id) {
                            if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                        } else if (!isShowTrigger) {
                            isShowTrigger = true;
                            mTriggerTaskID = model.taskVOS.get(i).id;
                            if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                        }
                    } else {
                        //判断注册时间和任务开始结束时间，以及读到第几章才可以触发
                        if (triggerCondition.ltRegisterDate != null && triggerCondition.eqChapter != null) {
                            // surpriseNum keeps the smallest positive distance to a trigger
                            // chapter, with 0 meaning unset. With eqChapter 3 and 5 and a count of
                            // 1, the first task sets 2 and the second, at distance 4, leaves it.
                            // It is only lowered here and reset by initialization(), so it holds
                            // the smallest distance seen since then.
                            if (model.userInfoBO.registerDay < triggerCondition.ltRegisterDate && todayEffectiveReadChapter < triggerCondition.eqChapter) {
                                if (surpriseNum == 0) {
                                    surpriseNum = triggerCondition.eqChapter - todayEffectiveReadChapter;
                                } else if (surpriseNum > triggerCondition.eqChapter - todayEffectiveReadChapter) {
                                    surpriseNum = triggerCondition.eqChapter - todayEffectiveReadChapter;
                                }
                            }
                            // Triggering needs the count to equal eqChapter exactly, so a task
                            // whose chapter count has already been passed never triggers through
                            // this path.
                            if(model.userInfoBO.registerDay < triggerCondition.ltRegisterDate && todayEffectiveReadChapter == triggerCondition.eqChapter) {
                                // isTrigger and the saved id are set even when the slot is taken.
                                // Such a task claims the slot on a later query through the
                                // already-triggered branch above.
                                model.taskVOS.get(i).isTrigger = true;
                                saveReadChapterTaskPreferences("isTriggeredTask", model.taskVOS.get(i).id);
                                if (!isShowTrigger) {
                                    isShowTrigger = true;
                                    if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                                    mTriggerTaskID = model.taskVOS.get(i).id;
                                    triggerDot(model.taskVOS.get(i), model.userInfoBO);
                                }
                            }
                        } else if (triggerCondition.ltRegisterDate != null && triggerCondition.eqChapter == null) {
                            // With only a register limit, the task triggers on the first query
                            // inside the window, whatever the chapter count.
                            if (model.userInfoBO.registerDay < triggerCondition.ltRegisterDate) {
                                model.taskVOS.get(i).isTrigger = true;
                                saveReadChapterTaskPreferences("isTriggeredTask", model.taskVOS.get(i).id);
                                if (!isShowTrigger) {
                                    isShowTrigger = true;
                                    if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                                    mTriggerTaskID = model.taskVOS.get(i).id;
                                    triggerDot(model.taskVOS.get(i), model.userInfoBO);
                                }
                            }
                        } else if (triggerCondition.ltRegisterDate == null && triggerCondition.eqChapter != null) {
                            if (todayEffectiveReadChapter < triggerCondition.eqChapter) {
                                if (surpriseNum == 0) {
                                    surpriseNum = triggerCondition.eqChapter - todayEffectiveReadChapter;
                                } else if (surpriseNum > triggerCondition.eqChapter - todayEffectiveReadChapter) {
                                    surpriseNum = triggerCondition.eqChapter - todayEffectiveReadChapter;
                                }
                            }
                            if (todayEffectiveReadChapter == triggerCondition.eqChapter) {
                                model.taskVOS.get(i).isTrigger = true;
                                saveReadChapterTaskPreferences("isTriggeredTask", model.taskVOS.get(i).id);
                                if (!isShowTrigger) {
                                    isShowTrigger = true;
                                    if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                                    mTriggerTaskID = model.taskVOS.get(i).id;
                                    triggerDot(model.taskVOS.get(i), model.userInfoBO);
                                }
                            }
                        }
                    }
                    // Completion is checked right after the trigger step in the same pass, for
                    // triggered and untriggered tasks alike; finishTasks alone decides whether an
                    // untriggered task gets closed.
                    finishTasks(model.taskVOS.get(i), triggerCondition, finishCondition, todayEffectiveReadChapter, model.userInfoBO.registerDay, model.userInfoBO.userId, listener);
                    continue;
                }else if (model.taskVOS.get(i).subType == 3) {
                    if (model.taskVOS.get(i).isTrigger) {
                        if (mTriggerTaskID == model.taskVOS.get(i).id) {
                            if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                        } else if (!isShowTrigger) {
                            isShowTrigger = true;
                            mTriggerTaskID = model.taskVOS.get(i).id;
                            if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                        }
                    } else {
                        if (triggerCondition.ltRegisterDate != null && triggerCondition.eqChapter != null && triggerCondition.gtregisterDate != null) {
                            // subType 3 uses the daily count and needs all three trigger fields,
                            // with the register day strictly between gtregisterDate and
                            // ltRegisterDate.
                            if (triggerCondition.gtregisterDate < model.userInfoBO.registerDay && model.userInfoBO.registerDay < triggerCondition.ltRegisterDate && todayEffectiveReadChapter < triggerCondition.eqChapter) {
                                if (surpriseNum == 0) {
                                    surpriseNum = triggerCondition.eqChapter - todayEffectiveReadChapter;
                                } else if (surpriseNum > triggerCondition.eqChapter - todayEffectiveReadChapter) {
                                    surpriseNum = triggerCondition.eqChapter - todayEffectiveReadChapter;
                                }
                            }
                            if (triggerCondition.gtregisterDate < model.userInfoBO.registerDay && model.userInfoBO.registerDay < triggerCondition.ltRegisterDate && todayEffectiveReadChapter == triggerCondition.eqChapter) {
                                // Called for every trigger of this subType, before the slot check,
                                // so it runs even when another task holds the slot.
                                if (listener != null) listener.handleBookAtEndOfChapter(model.taskVOS.get(i).pushBookAtEndOfChapter);
                                model.taskVOS.get(i).isTrigger = true;
                                // Saved to the daily list, so after clearLocalTask on a new day a
                                // subType 3 task can trigger again.
                                saveReadChapterTaskPreferences("todayIsTriggeredTask", model.taskVOS.get(i).id);
                                if (!isShowTrigger) {
                                    isShowTrigger = true;
                                    if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, todayEffectiveReadChapter, registerDay, isNewClient);
                                    mTriggerTaskID = model.taskVOS.get(i).id;
                                    triggerDot(model.taskVOS.get(i), model.userInfoBO);
                                }
                            }
                        }
                    }
                    finishTasks(model.taskVOS.get(i), triggerCondition, finishCondition, todayEffectiveReadChapter, model.userInfoBO.registerDay, model.userInfoBO.userId, listener);
                } else if(model.taskVOS.get(i).subType == 6) {
                    if (model.taskVOS.get(i).isTrigger) {
                        if (mTriggerTaskID == model.taskVOS.get(i).id) {
                            // The view receives the single-book count instead of the daily count
                            // for this type.
                            if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, singleBookEffectiveReadChapter, registerDay, isNewClient);
                        } else if (!isShowTrigger) {
                            isShowTrigger = true;
                            mTriggerTaskID = model.taskVOS.get(i).id;
                            if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, singleBookEffectiveReadChapter, registerDay, isNewClient);
                        }
                    } else {
                        if (triggerCondition.ltRegisterDate != null && triggerCondition.eqChapter != null && triggerCondition.gtregisterDate != null) {
                            // Triggers when the single-book count equals eqChapter. This type
                            // never adds a distance to surpriseNum.
                            if (triggerCondition.gtregisterDate < model.userInfoBO.registerDay && model.userInfoBO.registerDay < triggerCondition.ltRegisterDate && singleBookEffectiveReadChapter == triggerCondition.eqChapter) {
                                model.taskVOS.get(i).isTrigger = true;
                                saveReadChapterTaskPreferences("singleBookIsTriggeredTask", model.taskVOS.get(i).id);
                                if (!isShowTrigger) {
                                    isShowTrigger = true;
                                    if (listener != null) listener.showTaskView(model.taskVOS.get(i), extraResultModel, singleBookEffectiveReadChapter, registerDay, isNewClient);
                                    mTriggerTaskID = model.taskVOS.get(i).id;
                                    triggerDot(model.taskVOS.get(i), model.userInfoBO);
                                }
                            }
                        }
                    }
                    finishTasks(model.taskVOS.get(i), triggerCondition, finishCondition, singleBookEffectiveReadChapter, model.userInfoBO.registerDay, model.userInfoBO.userId, listener);
                }
            }
            // The bottom notice needs a pending distance, no saved hasShowReadSurprise flag, and a
            // register day of 0.
            boolean hasShowReadSurprise = PreferenceUtils.getPreferences("hasShowReadSurprise", false);
            if (surpriseNum != 0 && !hasShowReadSurprise) {
                if(model.userInfoBO.registerDay == 0) {
                    if (listener != null) listener.showBottomNoticeView(surpriseNum, isNewClient);
                }
            }
        } catch (Exception e) {
            // On any failure the task views are hidden and chapter progress is shown. Flags and
            // counters saved earlier in the pass are kept.
            if (listener != null) {
                listener.hideBottomNoticeView();
                listener.hideReadTaskProgressView();
                listener.showChapterProgressView();
            }
        }
    }

    /**
     * 将任务id追加保存到指定的本地任务列表
     * @param taskId :任务id
     */
    public void saveReadChapterTaskPreferences(String preferenceKey, int taskId) {
        // Appends the id without checking for duplicates; since saveTaskState only sets flags, a
        // repeated id has no further effect there. For example, a stored list holding 4 plus id 7
        // gives ids 4 then 7. If the stored value parses to null or has a null list, nothing is
        // written and the id is dropped.
        String frontSaveInfo = PreferenceUtils.getPreferences(preferenceKey, "");
        if (!TextUtils.isEmpty(frontSaveInfo)) {
            ReadChapterTaskListModel readChapterTaskListModel = AppGsonUtils.GsonToBean(frontSaveInfo, ReadChapterTaskListModel.class);
            if (readChapterTaskListModel != null) {
                List<ReadChapterTaskListModel.FinishTask> listFinish = readChapterTaskListModel.list;
                if (listFinish != null) {
                    ReadChapterTaskListModel.FinishTask finishTask = new ReadChapterTaskListModel.FinishTask();
                    finishTask.id = taskId;
                    listFinish.add(finishTask);
                    PreferenceUtils.setPreferences(preferenceKey, AppGsonUtils.GsonString(readChapterTaskListModel));
                }
            }
        } else {
            // An empty or missing value starts a new one-element list.
            ReadChapterTaskListModel model = new ReadChapterTaskListModel();
            ReadChapterTaskListModel.FinishTask task = new ReadChapterTaskListModel.FinishTask();
            task.id = taskId;
            List<ReadChapterTaskListModel.FinishTask> list = new ArrayList<>();
            list.add(task);
            model.list = list;
            PreferenceUtils.setPreferences(preferenceKey, AppGsonUtils.GsonString(model));
        }
    }

    /**
     * 保存已触发单本任务的书籍id
     * @param bookId :书籍id
     */
    public void saveSingleTaskPreferences(long bookId) {
        // Same append-or-create pattern as saveReadChapterTaskPreferences, but for book ids under
        // triggeredSingleBookList and with exceptions swallowed. updateSingleTriggeredTask later
        // drops ids that are no longer in the configured single-book list.
        try {
            String frontSaveInfo = PreferenceUtils.getPreferences("triggeredSingleBookList", "");
            if (!TextUtils.isEmpty(frontSaveInfo)) {
                TriggeredSingleBookListModel triggeredSingleBookListModel = AppGsonUtils.GsonToBean(frontSaveInfo, TriggeredSingleBookListModel.class);
                if (triggeredSingleBookListModel != null) {
                    List<TriggeredSingleBookListModel.SingleBook> listSingle = triggeredSingleBookListModel.list;
                    if (listSingle != null) {
                        TriggeredSingleBookListModel.SingleBook singleBook = new TriggeredSingleBookListModel.SingleBook();
                        singleBook.bookId = bookId;
                        listSingle.add(singleBook);
                        PreferenceUtils.setPreferences("triggeredSingleBookList", AppGsonUtils.GsonString(triggeredSingleBookListModel));
                    }
                }
            } else {
                TriggeredSingleBookListModel model = new TriggeredSingleBookListModel();
                TriggeredSingleBookListModel.SingleBook task = new TriggeredSingleBookListModel.SingleBook();
                task.bookId = bookId;
                List<TriggeredSingleBookListModel.SingleBook> list = new ArrayList<>();
                list.add(task);
                model.list = list;
                PreferenceUtils.setPreferences("triggeredSingleBookList", AppGsonUtils.GsonString(model));
            }
        }catch (Exception e) {
        }
    }
    /**
     * 获取任务列表数据结构列表
     */
    public ChapterTaskListModel getChapterTaskList() {
        // Returns the cached object itself, so flag changes made through it are seen by queryTask.
        // It is null before the first successful fetch and after either clear method.
        return chapterTaskListModel;
    }

    /**
     * 设置任务列表数据结构列表
     * @param chapterTaskList :任务列表数据结构列表
     */
    public void setChapterTaskListModel(ChapterTaskListModel chapterTaskList) {
        // Passing null makes queryTask return early until a new model is set or fetched.
        this.chapterTaskListModel = chapterTaskList;
    }

    /**
     * 获取正在触发的任务Id
     */
    public int getTriggerTaskID() {
        // -1 when no task holds the shown-task slot.
        return mTriggerTaskID;
    }

    /**
     * 获取用户注册天数
     */
    public int getRegisterDay() {
        // Value from the last queryTask that passed its early return; 0 after initialization() or
        // before any such query.
        return registerDay;
    }

    /**
     * Returns the book list of the first subType 6 task with a non-empty list, or null when none
     * has one; later subType 6 tasks are ignored. taskVOS must be non-null.
     */
    private List<ChapterTaskListModel.TaskVOS.BookInfoVOList> getSingleBookInfoVOList(ChapterTaskListModel chapterTaskList) {
        List<ChapterTaskListModel.TaskVOS.BookInfoVOList> list = null;
        for (int i=0; i<chapterTaskList.taskVOS.size(); i++) {
            if (chapterTaskList.taskVOS.get(i).subType == 6 && chapterTaskList.taskVOS.get(i).excitationSingleBookInfoVOList != null && chapterTaskList.taskVOS.get(i).excitationSingleBookInfoVOList.size() > 0) {
                list = chapterTaskList.taskVOS.get(i).excitationSingleBookInfoVOList;
                return list;
            }
        }
        return list;
    }

    /**
     * =============================================================
     * 阅读任务相关的接口定义
     * =============================================================
     */
    public interface ReadTaskListener {

        /**
         * effectiveReadChapter is the daily count for subTypes 1 to 3 and the single-book count
         * for subType 6. isNew is true when haveExcitationTask is 1.
         */
        void showTaskView(ChapterTaskListModel.TaskVOS model, ExtraResultModel extraResultModel, int effectiveReadChapter, int registerDay, boolean isNew);

        /**
         * Called when the shown task completes and when queryTask fails.
         */
        void hideReadTaskProgressView();

        /**
         * Receives the task's pushBookAtEndOfChapter value each time a subType 3 task triggers.
         */
        void handleBookAtEndOfChapter(int bookIdAtEndOfChapter);

        void showBindPhoneView();

        /**
         * couponNum is the task's rewardNum and readDay the register day. It is called only when
         * the task holding the slot completes with its conditions reached and rewardType 1.
         */
        void finishReadTask(int couponNum, int taskId, int readDay);

        void showChapterProgressView();

        /**
         * chaptersLeft is the number of chapters left to the nearest trigger.
         */
        void showBottomNoticeView(int chaptersLeft, boolean isNew);

        /**
         * Called only from queryTask's failure path.
         */
        void hideBottomNoticeView();
    }
}
