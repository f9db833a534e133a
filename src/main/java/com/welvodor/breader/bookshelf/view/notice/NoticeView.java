/*
 * Shows a ticker of bookshelf notices one line at a time, using an AdapterViewFlipper inside an
 * inflated layout. The constructor inflates the layout and sets up upward slide animations.
 * setDataAndClickListener then stores the listener, installs a NoticeAdapter over the model's
 * notice list and starts flipping. Each time the adapter binds a row it reports ad exposure and a
 * shelf notice event, and a tap on a row reports an ad click before passing it to the stored
 * NoticeClickListener. releaseResources stops and drops the flipper, after which start and stop
 * calls do nothing.
 */
package com.welvodor.breader.bookshelf.view.notice;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miraro.appdata.AdReportManager;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.NoticeModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class NoticeView extends LinearLayout {
    private AdapterViewFlipper noticeFlipper;
    private LinearLayout noticeLayout;
    private Context context;
    private View contentView;

    /**
     * Each row's click handler reads this field when the row is tapped, not when it is built, so
     * it must be set before the first tap.
     */
    private NoticeClickListener clickListener;

    public NoticeView(Context context) {
        super(context);
        this.context = context;
        initBasicView();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBasicView();
    }

    public View getRootLayout() {
        return noticeLayout;
    }

    public void initBasicView() {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // explicit match-parent width and wrap-content height are passed to addView instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.bookshelf_notice_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);

        noticeLayout = (LinearLayout) contentView.findViewById(R.id.ll_bookshelf_notice);
        noticeFlipper = (AdapterViewFlipper) contentView.findViewById(R.id.bookshelf_notice_viewFlipper);

        // Each notice slides by one row height. For a height of 40 px, the incoming view moves
        // from 40 to 0 and the outgoing one from 0 to -40, both over 400 ms, so the text scrolls
        // upward.
        int height = (int) getResources().getDimension(R.dimen.bookshelf_notice_height);
        ObjectAnimator objectAnimatorIn = ObjectAnimator.ofFloat(noticeFlipper, "translationY", height, 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(noticeFlipper, "translationY", 0, -height);

        objectAnimatorIn.setDuration(400);
        objectAnimator.setDuration(400);

        noticeFlipper.setInAnimation(objectAnimatorIn);
        noticeFlipper.setOutAnimation(objectAnimator);
    }

    /**
     * 初始化轮播文字
     */
    public void initMarqueeTextView(NoticeModel noticeModel, final NoticeClickListener clickListener) {
        // Rows read the clickListener field at tap time, so callers use setDataAndClickListener,
        // which assigns that field before getting here.
        NoticeAdapter adapter = new NoticeAdapter(noticeModel.noticeInfoList);
        noticeFlipper.setAdapter(adapter);
    }

    /**
     * Adapter over the notice list whose rows are TextViews from bookshelf_notice_item_layout; a
     * null list gives zero rows.
     */
    private class NoticeAdapter extends BaseAdapter {
        List<NoticeModel.NoticeInfo> noticeInfos;

        public NoticeAdapter(List<NoticeModel.NoticeInfo> noticeInfos) {
            this.noticeInfos = noticeInfos;
        }

        @Override
        public int getCount() {
            return noticeInfos == null ? 0 : noticeInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return noticeInfos == null ? null : noticeInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A recycled view is reused and rebound, and only a missing one is inflated.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.bookshelf_notice_item_layout, viewGroup, false);
            }
            final NoticeModel.NoticeInfo noticeInfo = noticeInfos.get(position);
            // The cast expects the root of bookshelf_notice_item_layout to be a TextView.
            TextView textView = (TextView) view;
            textView.setText(noticeInfo.content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Ad bookkeeping runs only for notices that carry ad info. The category is
                    // set, an adApiType of 11 also sends an AdReportManager click report, and the
                    // ad is stored in BKAdClickContext before the listener is called.
                    if (noticeInfo != null && noticeInfo.adInfo != null) {
                        BKEventUtils.setupAdCategory(noticeInfo.adInfo, "book_shelf_broad_cast");
                        if (noticeInfo.adInfo.adApiType == 11) {
                            AdReportManager.getInstance().clickReport(noticeInfo.adInfo);
                        }

                        AdClickEvent.trackEvent(noticeInfo.adInfo);
                        BKAdClickContext.getInstance().setup(noticeInfo.adInfo);
                    }
                    // Notices without ad info still reach the listener, with a null ad item.
                    clickListener.onNoticeClick(noticeInfo.content, position, noticeInfo.scheme, noticeInfo.adInfo);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Exposure is reported each time getView binds this row, not once per notice.
            if (noticeInfo != null && noticeInfo.adInfo != null) {
                BKEventUtils.setupAdCategory(noticeInfo.adInfo, "book_shelf_broad_cast");
                if (noticeInfo.adInfo.adApiType == 11) {
                    AdReportManager.getInstance().exposureReport(noticeInfo.adInfo);
                }

                AdExposureEvent.trackNoticeEvent(noticeInfo.adInfo, noticeInfo.content);
            }

            // 埋点：书架展示轮播信息
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NOTICE_EXPOSURE");
            return view;
        }
    }

    /*
    释放资源
     */
    public void releaseResources() {
        // Nulling the flipper turns startFlippering and stopFlippering into no-ops afterwards,
        // because both check for it.
        if (contentView != null) {
            if (noticeFlipper != null) {
                noticeFlipper.stopFlipping();
                noticeFlipper = null;
            }
            contentView = null;
        }
    }

    public void setDataAndClickListener(NoticeModel noticeModel, final NoticeClickListener clickListener) {
        this.clickListener = clickListener;
        initMarqueeTextView(noticeModel, clickListener);
        // Expects the flipper from initBasicView to still exist, which means releaseResources has
        // not been called yet.
        noticeFlipper.startFlipping();
    }

    public void startFlippering() {
        // Both checks matter after releaseResources, which clears these two fields.
        if (contentView != null && noticeFlipper != null) {
            noticeFlipper.startFlipping();
        }
    }

    public void stopFlippering() {
        if (contentView != null && noticeFlipper != null) {
            noticeFlipper.stopFlipping();
        }
    }
}
