/*
 * Turns scroll visibility of book store list rows into exposure and click logs, sending each
 * through FormatLogHelper and a BookStoreItemClickEvent tracking call. A caller first hands over
 * the row models with injectData, then reports each row's show or hide change through
 * exposureDataAction. That method keeps a shown flag per position in exposedMap and stamps
 * exposureTime and scanTime onto the shared ListItemModel objects. A row hidden after at least
 * 1000 ms on screen gets its books logged, and some row types also notify the
 * RankingExposureListener at most once per 2000 ms. pageResume and pagePause restamp and flush the
 * rows visible in a LinearLayoutManager when the page comes back or leaves.
 */
package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.storetabs.BookstoreSubFragment;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书城曝光上报log
 */
public class BookStoreExposureLog extends BaseLogFactory {

    /**
     * Receiver of ranking exposure notifications; null is allowed and simply skips them.
     */
    private RankingExposureListener logCallback;

    /**
     * When null the log path is just TOP_PATH; otherwise its channelId picks the path suffix in
     * getChannel.
     */
    private ChannelEntity channel;
    public static final String TOP_PATH = "bookStore";
    /**
     * Last known shown state per adjusted list position; an absent key means the row has not been
     * seen yet. Entries survive injectData, so a position keeps its old state after the list is
     * replaced.
     */
    private HashMap<Integer, Boolean> exposedMap = new HashMap<>();
    /**
     * Null until the first injectData; the methods reading it return early or swallow the
     * resulting exception in that case.
     */
    private List<ListItemModel> itemList;

    /*获取带有channel的曝光上报path*/
    private String getChannelPath() {
        // For example channelId "2" gives "bookStore/jingxuan", while an unmapped channelId gives
        // "bookStore/" because getChannel returns an empty string.
        if (channel == null) {
            return TOP_PATH;
        } else {
            return TOP_PATH + "/" + getChannel();
        }
    }

    public void setBookStoreLogCallback(RankingExposureListener mLogCallback) {
        this.logCallback = mLogCallback;
    }

    @Override
    public void setUserPath(String userPath) {

    }

    /**
     * 数据保存,添加不显示数据到停留时间，显示的数据记录开始时间
     * @param isShow 是否显示
     * @param position 第几条数据
     */
    @Override
    public void exposureDataAction(boolean isShow, int position) {
        //头部数据不需要记录
        try {
            // Errors such as a null itemList or a position past the end are caught below, and the
            // call then does nothing more.
            if (itemList.size() == 0)
                return;
            // When the first row has type 0, callers' positions are shifted by one, so position 0
            // maps to the row after that first row.
            if (itemList.get(0).type == 0) {
                position++;
            }
            // First sighting: the given state is stored and exposureTime is stamped even when
            // isShow is false, so a later hide measures from this moment.
            if (!exposedMap.containsKey(position)) {
                exposedMap.put(position, isShow);
                ListItemModel itemModel = itemList.get(position);
                if (itemModel != null) {
                    itemModel.exposureTime = System.currentTimeMillis();
                    itemList.set(position, itemModel);
                } else {
                    return;
                }
            } else {
                if (exposedMap.size() == 0 || itemList.size() == 0)
                    return;
                // Repeated reports of the same state are ignored, so only changes do any work.
                if (exposedMap.get(position) == isShow) {
                    return;
                }
                if (exposedMap.get(position) != isShow) {
                    if (itemList.size() == 0)
                        return;
                    ListItemModel itemModel = itemList.get(position);
                    if (itemModel == null) {
                        return;
                    }

                    // Shown to hidden: dwell time is measured, e.g. shown at 10000 ms and hidden
                    // at 11500 ms gives scanTime 1500, which passes the 1000 ms threshold and logs
                    // the books. reportRankingByType runs whatever the dwell time, subject to its
                    // own 2000 ms throttle.
                    if (exposedMap.get(position) && !isShow) {
                        itemModel.scanTime = System.currentTimeMillis() - itemModel.exposureTime;
                        itemList.set(position, itemModel);
                        if (itemModel.scanTime >= 1000) {
                            reportItemExposure(itemModel, position);
                        }
                        reportRankingByType(itemModel);

                    } else if (!exposedMap.get(position) && isShow) {
                        // Hidden to shown restarts the dwell clock from now.
                        itemModel.exposureTime = System.currentTimeMillis();
                        itemList.set(position, itemModel);
                    }
                    // Storing the new state makes the next call compare against it.
                    exposedMap.put(position, isShow);
                }
            }
        } catch (Exception e) {
            // No Handler
        }
    }

    /**
     * Logs one exposure entry per book of the row: first the books of contentList, then the books
     * of the ranking tab chosen by the static BookstoreSubFragment.selectRankPosition, whose name
     * goes into the rank event. Books with a null or empty reportInfo are skipped, and a JSON
     * error skips only that book. Each entry carries the row's scanTime and the adjusted position,
     * and is written with "1" as the last geneLog argument where checkBookClick uses "2".
     */
    private void reportItemExposure(ListItemModel itemModel, int position) {

        List<ListItemCellModel> books = itemModel.contentList;
        List<ListItemCellModel> rankBooks = new ArrayList<>();
        String rankName = "";
        // The ranking list is used only when it is non-empty and the selected tab has books;
        // selectRankPosition must be a valid index into it, or the exception reaches the caller.
        if (itemModel.channelInfoRankVOList != null && itemModel.channelInfoRankVOList.size() > 0 && itemModel.channelInfoRankVOList.get(BookstoreSubFragment.selectRankPosition).bookInfoVOList.size() > 0) {
            rankBooks.addAll(itemModel.channelInfoRankVOList.get(BookstoreSubFragment.selectRankPosition).bookInfoVOList);
            rankName = itemModel.channelInfoRankVOList.get(BookstoreSubFragment.selectRankPosition).name;
        }

        int size = books.size();
        int contentRankSize = rankBooks.size();
        // Nothing to log when both sources are empty.
        if (size == 0 && contentRankSize == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            CommonLogBean mLogBean = new CommonLogBean();
            BookInfo book = books.get(i);
            if (book.reportInfo == null || book.reportInfo.size() == 0) {
                continue;
            }
            try {
                // The map is turned into JSON and parsed again, giving the string stored in
                // reportInfo for both the log entry and the tracking event.
                JSONObject bookItemJSON = new JSONObject(new JSONObject(book.reportInfo).toString());
                mLogBean.exposureTime = System.currentTimeMillis();
                mLogBean.scanTime = itemModel.scanTime;
                mLogBean.reportInfo = bookItemJSON.toString();
                mLogBean.position = position;
                FormatLogHelper.getInstance().geneLog(mLogBean, "2", this.getChannelPath(), "1");
                BookStoreItemClickEvent.trackItemExposureEvent(book.bookId, book.bookName, itemModel.type, itemModel.title, this.getChannelPath(), mLogBean.reportInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < contentRankSize; i++) {
            CommonLogBean mLogBean = new CommonLogBean();
            BookInfo book = rankBooks.get(i);
            if (book.reportInfo == null || book.reportInfo.size() == 0) {
                continue;
            }
            try {
                JSONObject bookItemJSON = new JSONObject(new JSONObject(book.reportInfo).toString());
                mLogBean.exposureTime = System.currentTimeMillis();
                mLogBean.scanTime = itemModel.scanTime;
                mLogBean.reportInfo = bookItemJSON.toString();
                mLogBean.position = position;
                FormatLogHelper.getInstance().geneLog(mLogBean, "2", this.getChannelPath(), "1");
                BookStoreItemClickEvent.trackRankItemExposureEvent(rankName, book.bookId, book.bookName, itemModel.type, itemModel.title, this.getChannelPath(), mLogBean.reportInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 特殊事件曝光上报
     * @param itemModel 列表项
     */
    private void reportRankingByType(ListItemModel itemModel) {
        // Only these row type codes feed the ranking listener; every other type stops here.
        if (itemModel.type == 27 || itemModel.type == 12 || itemModel.type == 28 || itemModel.type == 2) {
            reportRankingExposure(itemModel);
        }
    }

    // 距上次上报超过2s才再次上报
    private void reportRankingExposure(ListItemModel itemModel) {
        // The throttle state lives on the row model: a report at 5000 ms blocks further ones until
        // after 7000 ms, and a value of 0 means never reported.
        if (itemModel.rankingExposureTime == 0 || System.currentTimeMillis() - itemModel.rankingExposureTime > 2000) {
            itemModel.rankingExposureTime = System.currentTimeMillis();
            if (logCallback != null) {
                logCallback.rankingExposure(itemModel);
            }
        }
    }

    /**
     * 书籍点击上报
     * @param model 被点击的书籍
     * @param position 位置
     */
    public void checkBookClick(ListItemCellModel model, int position) {
        // Clicks are logged at once with no dwell check; a null or empty reportInfo logs nothing.
        // The entry sets clickTime instead of exposureTime and scanTime.
        Map<String, Object> reportInfo = model.reportInfo;
        if (reportInfo != null && reportInfo.size() != 0) {
            try {
                CommonLogBean mLogBean = new CommonLogBean();
                JSONObject bookItemJSON = new JSONObject(new JSONObject(reportInfo).toString());
                mLogBean.clickTime = System.currentTimeMillis();
                mLogBean.reportInfo = bookItemJSON.toString();
                mLogBean.position = position;
                FormatLogHelper.getInstance().geneLog(mLogBean, "2", this.getChannelPath(), "2");
                BookStoreItemClickEvent.trackItemClickEvent(model.bookId, model.bookName, this.getChannelPath(), mLogBean.reportInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dataExposure(final Object adapter) {
    }

    @Override
    public void dataClick(Object value) {
    }

    /**
     * 传入BookStore 数据对象
     * @param models 数据列表
     */
    @Override
    public void injectData(Object models) {
        // The list is copied into this instance's own list, but the row models are shared with the
        // caller, so timestamps written here appear on the caller's objects. A null models throws
        // in addAll after clear, leaving an empty list; a non-List input throws on the cast and
        // leaves the list as it was.
        try {
            List<ListItemModel> mList = (List<ListItemModel>) models;
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            itemList.clear();
            itemList.addAll(mList);
        } catch (Exception e) {
        }

    }

    /**
     * 标记所有的停留时间（如果没有显示的记录曝光时间和停留时间）
     * @param param 布局管理器
     */
    @Override
    public void pagePause(Object param) {
        // param must be a LinearLayoutManager or null; the cast is outside the try, so any other
        // type throws to the caller.
        LinearLayoutManager lManager = (LinearLayoutManager) param;
        if (lManager == null) return;
        try {
            if (itemList == null) {
                return;
            }
            if (itemList.size() == 0)
                return;

            // Adapter positions are used directly as list indexes here, without the shift applied
            // in exposureDataAction.
            int first_pos = lManager.findFirstVisibleItemPosition();
            int last_pos = lManager.findLastVisibleItemPosition();
            //判断是否在当前显示范围
            for (int i = first_pos; i <= last_pos; i++) {
                View childView = lManager.findViewByPosition(i);
                int orientation = lManager.getOrientation();
                // Rows with no attached view or a view that is not VISIBLE are skipped.
                if (childView == null || (childView != null && childView.getVisibility() != View.VISIBLE)) {
                    continue;
                }
                ListItemModel itemModel = itemList.get(i);
                if (itemModel == null)
                    continue;
                // When the visible range starts at the top, rows of type 0 are left out.
                if (first_pos == 0 && itemModel.type == 0) {
                    continue;
                }
                //判断是否显示
                boolean isExposured = false;
                // A row counts as exposed only in a vertical layout with more than half its
                // measured height on screen: a 400 px row needs at least 201 px visible.
                Rect rect = new Rect();
                childView.getGlobalVisibleRect(rect);
                //计算展示的高度
                int show_height = rect.height();
                //竖直方向且显示的高度超过一半，则曝光记录
                isExposured = orientation == LinearLayoutManager.VERTICAL && show_height > childView.getMeasuredHeight() / 2;
                long currentTime = System.currentTimeMillis();
                // This local only gates the 1000 ms check; the logged entry takes
                // itemModel.scanTime, set by the last hide or zeroed by pageResume.
                long scanTime = currentTime - itemModel.exposureTime;
                //曝光时间大于1s才算曝光
                if (isExposured && scanTime >= 1000) {
                    reportItemExposure(itemModel, i);
                }
                // exposedMap is not updated here, so later exposureDataAction calls still compare
                // against the old state.
                if (isExposured) {
                    reportRankingByType(itemModel);
                }
            }

        } catch (Exception e) {
            // NO Handler
        }
    }

    /**
     * 计算进入到当前页面时的曝光时间
     * @param param 布局管理器
     */
    @Override
    public void pageResume(Object param) {
        // Same cast rule as pagePause: anything but a LinearLayoutManager or null throws outside
        // the try.
        LinearLayoutManager lManager = (LinearLayoutManager) param;
        if (lManager == null) return;
        try {
            if (itemList == null) {
                return;
            }
            if (itemList.size() == 0)
                return;
            int first_pos = lManager.findFirstVisibleItemPosition();
            int last_pos = lManager.findLastVisibleItemPosition();
            //判断是否在当前显示范围
            for (int i = first_pos; i <= last_pos; i++) {
                View childView = lManager.findViewByPosition(i);
                int orientation = lManager.getOrientation();
                if (childView == null || (childView != null && childView.getVisibility() != View.VISIBLE)) {
                    continue;
                }
                //判断是否显示
                boolean isExposured = false;
                Rect rect = new Rect();
                childView.getGlobalVisibleRect(rect);
                //计算展示的高度
                int show_height = rect.height();
                //竖直方向且显示的高度超过一半，则曝光记录
                isExposured = orientation == LinearLayoutManager.VERTICAL && show_height > childView.getMeasuredHeight() / 2;
                // No header skip or shift here: every exposed visible row restarts its dwell clock
                // and clears scanTime, so the next pause measures only time since resume.
                ListItemModel itemModel = itemList.get(i);
                if (itemModel == null)
                    continue;
                if (isExposured) {
                    itemModel.exposureTime = System.currentTimeMillis();
                    itemModel.scanTime = 0;
                }
            }
        } catch (Exception e) {
            // No Handler
        }
    }

    /**
     * Implemented by the owner to react to ranking row exposures; it runs on whatever thread calls
     * exposureDataAction or pagePause.
     */
    public interface RankingExposureListener {
        void rankingExposure(ListItemModel itemModel);
    }

    public void setBookChannel(ChannelEntity bookChannel) {
        this.channel = bookChannel;
    }

    /**
     * Returns null with no channel and an empty string for an unlisted channelId; only ids "1" to
     * "5" get a named suffix.
     */
    public String getChannel() {
        if (channel == null) {
            return null;
        }
        switch (channel.channelId) {
            case "1":
                return "tuijian";
            case "2":
                return "jingxuan";
            case "3":
                return "nanpin";
            case "4":
                return "nvpin";
            case "5":
                return "chuban";
            default:
                return "";
        }
    }

    /**
     * Swaps the model at an index from 0 to size minus 1; null models and out of range indexes are
     * ignored, and no header shift is applied.
     */
    public void replaceItemData(int position, ListItemModel model) {
        if (model == null) {
            return;
        }
        if (itemList.size() != 0 && position >= 0 && position <= itemList.size() - 1) {
            itemList.set(position, model);
        }
    }
}
