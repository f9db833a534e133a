/*
 * Shows a row of type 11 as a vertically cycling ticker of notices. Each notice is a clickable
 * line of text, and a speaker icon animates beside it. On each bind, the delegate builds a
 * NoticeAdapter over the row's content list and attaches it to the holder's AdapterViewFlipper. It
 * also installs slide-up in and out animations and starts flipping. Flipping is then paused and
 * resumed with the holder's window attachment, or through the public start and stop methods.
 * Clicks open a deeplink or a URL, and both clicks and renders emit ad and notice tracking events.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AdReportManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AnnouncementClickEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 公告代理类
 */
public class NoticeFlipperDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly so that the delegate does not keep the activity reachable; binds return early
     * once it has been cleared.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private String sourcePage;
    /**
     * Reassigned on every bind, so it always refers to the flipper of the most recently bound
     * holder, and the public start and stop methods act on that one alone.
     */
    private AdapterViewFlipper flipperView;

    public NoticeFlipperDelegate(Activity activity, String sourcePage) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.sourcePage = sourcePage;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new FlipperHolder(inflater.inflate(R.layout.list_view_flipper_layout, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Only rows whose type is 11 are claimed by this delegate.
        return items.get(position).type == 11;
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FlipperHolder flipperHolder = (FlipperHolder) holder;
        flipperHolder.flipper.startFlipping();
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        FlipperHolder flipperHolder = (FlipperHolder) holder;
        flipperHolder.flipper.stopFlipping();
    }

    public void startFlipping() {
        // flipperView is null until the first bind, so calls made earlier do nothing.
        if (flipperView!=null)
            flipperView.startFlipping();
    }

    public void stopFlipping() {
        if (flipperView!=null)
            flipperView.stopFlipping();
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        // With the activity gone, the holder is left as it was and nothing is bound.
        if (activity == null) {
            return;
        }
        ListItemModel model = items.get(position);
        FlipperHolder flipperHolder = (FlipperHolder) holder;
        flipperView = flipperHolder.flipper;
        // A fresh adapter is built for every bind over model.contentList; a null list yields a
        // count of zero, so the flipper shows nothing.
        NoticeAdapter adapter = new NoticeAdapter(activity, model.contentList, inflater, sourcePage);
        flipperView.setAdapter(adapter);

        // The in animation moves the new notice from one item height below to rest, and the out
        // animation moves the old one from rest to one item height above. With a dimension of 30
        // px, for example, the new view goes from 30 to 0 and the old from 0 to -30, each over 400
        // ms.
        int heightOffset = (int) activity.getResources().getDimension(R.dimen.list_item_view_flipper_item_height);
        ObjectAnimator in = ObjectAnimator.ofFloat(flipperHolder.flipper, "translationY", heightOffset, 0);
        ObjectAnimator out = ObjectAnimator.ofFloat(flipperHolder.flipper, "translationY", 0, -heightOffset);
        in.setDuration(400);
        out.setDuration(400);
        flipperHolder.flipper.setInAnimation(in);
        flipperHolder.flipper.setOutAnimation(out);
        flipperHolder.flipper.startFlipping();
        // 设置公告喇叭图标动画
        AnimationDrawable drawable = (AnimationDrawable) flipperHolder.speakerIcon.getBackground();
        // The speaker icon's background must be an AnimationDrawable in the layout, or the cast
        // above throws ClassCastException.
        drawable.start();
    }

    private void openUrl(String scheme, String sourceName) {
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.startsWith("breader://")) {
                NavigationUtils.navigationBreaderScheme(scheme, sourceName);
            } else {
                NavigationUtils.startMainBrowser(scheme, sourceName);
            }
        }
    }

    private class FlipperHolder extends RecyclerView.ViewHolder {

        AdapterViewFlipper flipper;
        ImageView speakerIcon;

        FlipperHolder(View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.view_flipper);
            speakerIcon = itemView.findViewById(R.id.iv_view_flipper_speaker);
        }
    }

    /**
     * Supplies one TextView per notice to the flipper and wires up click tracking and exposure
     * tracking for it.
     */
    private class NoticeAdapter extends BaseAdapter {

        List<ListItemCellModel> items;
        LayoutInflater inflater;
        String sourceName;
        Activity activity;

        public NoticeAdapter(Activity activity, List<ListItemCellModel> list, LayoutInflater inflater, String sourceName) {
            this.items = list;
            this.inflater = inflater;
            this.sourceName = sourceName;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            // Assumes i is within range of a non-null list, as getCount reports.
            return items == null ? null : items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // The inflated root is cast to TextView below, so the item layout's root must be a
                // TextView.
                convertView = inflater.inflate(R.layout.list_view_flipper_item_layout, viewGroup, false);
            }
            ListItemCellModel item = items.get(i);
            ((TextView) convertView).setText(item.title);
            // The listener is replaced on every call, so a recycled view always acts on the item
            // currently shown at position i.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String scheme = item.scheme;
                    AdConfigModel.AdPosItem clickAdInfo = item.adInfo;
                    // Ad items that carry opAdInfo try an app deeplink first; other items go
                    // straight to openUrl with the plain scheme.
                    if (clickAdInfo != null && clickAdInfo.opAdInfo != null) {
                        String dpURL = clickAdInfo.opAdInfo.dpUrl;
                        String packageName = clickAdInfo.opAdInfo.packageName;
                        // For adApiType 11, both the deeplink and the fallback scheme are passed
                        // through checkReportUrl before use.
                        if (clickAdInfo.adApiType == 11) {
                            dpURL = AdReportManager.getInstance().checkReportUrl(dpURL);
                            scheme = AdReportManager.getInstance().checkReportUrl(scheme);
                        }
                        // The deeplink is used only when a package name is given, that app is
                        // installed, and a deeplink URL exists; otherwise it falls back to the
                        // scheme.
                        if (!TextUtils.isEmpty(packageName) && AppUtils.isApkInstalled(activity, packageName) && !TextUtils.isEmpty(dpURL)) {
                            AppUtils.openAPPAsDeeplink(activity, dpURL);
                        } else {
                            openUrl(scheme, sourceName);
                        }
                    } else {
                        openUrl(scheme, sourceName);
                    }
                    //广告点击
                    if (item != null) {
                        AdConfigModel.AdPosItem adInfo = item.adInfo;
                        if (adInfo != null) {
                            if (adInfo.adApiType == 11) {
                                // Click tracking runs after navigation. For adApiType 11 a click
                                // report goes out first, then the ad category is set before the
                                // click event and click context are recorded.
                                AdReportManager.getInstance().clickReport(adInfo);
                            }
                            BKEventUtils.setupAdCategory(adInfo, "book_store_broad_cast");
                            AdClickEvent.trackEvent(adInfo);
                            BKAdClickContext.getInstance().setup(adInfo);
                        }
                    }
                    // The notice click event is sent for every click, whether or not the item is
                    // an ad.
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_NOTICE_CLICK");
                    AnnouncementClickEvent.trackAnnouncementClickEvent(item.title, i, sourcePage, item.scheme, "书城");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //广告曝光
            if (item != null) {
                // Exposure is reported on each getView call, so every render of a notice counts
                // again, including each time the flipper cycles back to it.
                AdConfigModel.AdPosItem adInfo = item.adInfo;
                if (adInfo != null) {
                    BKEventUtils.setupAdCategory(adInfo, "book_store_broad_cast");
                    if (adInfo.adApiType == 11) {
                        AdReportManager.getInstance().exposureReport(adInfo);
                    }
                    AdExposureEvent.trackNoticeEvent(adInfo, item.title);
                }
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_NOTICE_EXPOSURE");
            return convertView;
        }
    }
}
