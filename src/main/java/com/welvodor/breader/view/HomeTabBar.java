/*
 * Drives the home screen's bottom tab bar. Click handlers on the tab containers turn each click
 * into a tab index (store 0, free 1, task 2, shelf 3, space 4), mark that container selected and
 * pass the index to the TabSelectListener. The task tab has two alternative containers, taskRl and
 * taskCommonRl, and selection acts on whichever of them is visible. At construction, if the static
 * app config has tab button info and the current time is inside its window, icons and text colors
 * are replaced with locally cached image files, and missing files are queued for download instead.
 */
package com.welvodor.breader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bikann.coolpad.R;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.external.IconCacheHelper;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 底部导航条
 */
public class HomeTabBar implements View.OnClickListener {
    /**
     * taskTipTv is looked up from the window's root view rather than from the bar, so it may sit
     * outside the bar's layout.
     */
    private TextView taskPointTv, taskTipTv;
    private TextView discoveryPointTv;//发现点
    /**
     * Set by setDiscoveryCurrentPointVisiable and only tested for emptiness in hideDiscoveryPoint.
     */
    private String discoveryKey;
    private View rootView;
    /**
     * taskRl and taskCommonRl are two alternative task tabs; for type 6 the button title decides
     * which is visible, and updateTabSelection selects whichever is visible.
     */
    private View shelfRl, storeRl, freeRl, spaceRl, taskRl, taskCommonRl;
    //图标
    private ImageView storeIv, shelfIv, taskIv, freeIv, spaceIv, taskCommonIv;
    //文字
    private TextView storeTv, shelfTv, taskTv, freeTv, spaceTv, taskCommonTv;
    //监听
    private HomeTabBar.TabSelectListener listener;
    /**
     * Passed to IconCacheHelper.onDownLoad when a cached icon file is missing.
     */
    private Context context;

    /**
     * 构造
     *
     * @param tabBar
     * @param listener
     * @param context
     */
    public HomeTabBar(View tabBar, HomeTabBar.TabSelectListener listener, Context context) {
        this.rootView = tabBar;
        this.listener = listener;
        this.context = context;
        // Runs after the fields are set because applyTabButtons needs context for downloads; the
        // listener is not called during construction.
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        //底部总控制
        shelfRl = rootView.findViewById(R.id.home_shelf_rl);
        shelfRl.setOnClickListener(this);
        storeRl = rootView.findViewById(R.id.home_store_rl);
        storeRl.setOnClickListener(this);
        freeRl = rootView.findViewById(R.id.home_free_rl);
        freeRl.setOnClickListener(this);
        spaceRl = rootView.findViewById(R.id.home_space_rl);
        spaceRl.setOnClickListener(this);
        taskRl = rootView.findViewById(R.id.home_task_rl);
        taskRl.setOnClickListener(this);
        taskTipTv = rootView.getRootView().findViewById(R.id.task_home_tip);
        taskTipTv.setVisibility(View.GONE);
        taskCommonRl = rootView.findViewById(R.id.home_task_common_rl);
        taskCommonRl.setOnClickListener(this);

        taskPointTv = rootView.findViewById(R.id.task_point_tv);
        taskPointTv.setVisibility(View.GONE);
        discoveryPointTv = rootView.findViewById(R.id.discovery_point_tv);
        discoveryPointTv.setVisibility(View.GONE);

        //图标IV
        shelfIv = rootView.findViewById(R.id.shelf_iv);
        storeIv = rootView.findViewById(R.id.store_iv);
        taskIv = rootView.findViewById(R.id.task_iv);
        freeIv = rootView.findViewById(R.id.free_iv);
        spaceIv = rootView.findViewById(R.id.space_iv);
        taskCommonIv = rootView.findViewById(R.id.task_common_iv);

        //文字TV
        shelfTv = rootView.findViewById(R.id.shelf_tv);
        storeTv = rootView.findViewById(R.id.store_tv);
        taskTv = rootView.findViewById(R.id.task_tv);
        freeTv = rootView.findViewById(R.id.free_tv);
        spaceTv = rootView.findViewById(R.id.space_tv);
        taskCommonTv = rootView.findViewById(R.id.task_common_tv);

        //显示默认的底部动态配置
        AppStaticConfigInfo configInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        // Without config, the layout's default icons and colors stay in place.
        if (configInfo == null || configInfo.getTabButtonsInfo() == null) {
            return;
        }
        //在开始和结束时间之间才更换底部tab
        long startTime = configInfo.getTabButtonsInfo().getStartTime();
        long endTime = configInfo.getTabButtonsInfo().getEndTime();
        long currentTime = System.currentTimeMillis();
        // Both bounds are exclusive, and the check happens only once here. For example, with start
        // 1000 and end 2000, times 1000 and 2000 keep the defaults and 1500 applies the config.
        if (currentTime > startTime && currentTime < endTime) {
            //更换资源
            applyTabButtons(configInfo.getTabButtonsInfo());
        }
    }

    /**
     * 根据类型获取文字控件
     *
     * @param type
     * @return
     */
    private TextView getTabTextView(int type, String commonTitle) {
        // Maps a config type code (1 shelf, 2 store, 4 free, 5 space, 6 task) to its label; any
        // other code, such as 3, returns null and applyTabButtons skips that button.
        TextView textView = null;
        switch (type) {
            case 1:
                textView = shelfTv;
                break;
            case 2:
                textView = storeTv;
                break;
            case 6:
                // For type 6 this also switches container visibility: an empty title keeps the
                // plain task tab, and a non-empty one shows the common task tab.
                if (TextUtils.isEmpty(commonTitle)) {
                    taskRl.setVisibility(View.VISIBLE);
                    taskCommonRl.setVisibility(View.GONE);
                    textView = taskTv;
                } else {
                    taskRl.setVisibility(View.GONE);
                    taskCommonRl.setVisibility(View.VISIBLE);
                    textView = taskCommonTv;
                }
                break;
            case 4:
                textView = freeTv;
                break;
            case 5:
                textView = spaceTv;
                break;
        }
        return textView;
    }

    /**
     * 切换
     *
     * @param position
     */
    public void changeTabSelectPosition(int position) {
        // Positions 5 and above are ignored. Lower values are passed on unchanged, so a value with
        // no matching case leaves every tab unselected but still reaches the listener.
        if (position >= 5) {
            return;
        }
        updateTabSelection(position);
        notifyTabClick(position);
    }

    public boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
        // isFinishing alone. A null activity counts as destroyed.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // While the launch manager locks the tabs, a click is only tracked: the selection does not
        // change and the listener is not called.
        if (HomeLaunchManager.getInstance().isNeedLockHomeTab()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // These indexes differ from the config type codes; the shelf, for instance, is index 3
        // here but type 1 in applyTabButtons.
        switch (v.getId()) {
            case R.id.home_shelf_rl:
                //书架
                updateTabSelection(3);
                notifyTabClick(3);
                break;
            case R.id.home_store_rl:
                updateTabSelection(0);
                notifyTabClick(0);
                break;
            case R.id.home_task_rl:
            case R.id.home_task_common_rl:
                //任务中心
                updateTabSelection(2);
                notifyTabClick(2);

                // Opening the task tab by click stores today's date under lastSignKey;
                // changeTabSelectPosition(2) does not.
                String currentDate = AppCommonUtils.getCurrentDate();
                PreferenceUtils.setPreferences("lastSignKey", currentDate);
                break;
            case R.id.home_free_rl:
                updateTabSelection(1);
                notifyTabClick(1);
                break;
            case R.id.home_space_rl:
                updateTabSelection(4);
                notifyTabClick(4);
                break;
        }
        // The locked path returns early, so it makes the same tracking call itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Unlike changeTabSelectPosition, this updates the visuals and records the tab in
     * HomeLaunchManager without calling the listener.
     */
    public void setCurrentItem(int currentTab) {
        updateTabSelection(currentTab);
        HomeLaunchManager.getInstance().setCurrentTab(currentTab);
    }

    /**
     * 设置发现点
     *
     * @param isShow
     * @param key
     */
    public void setDiscoveryCurrentPointVisiable(boolean isShow, String key) {
        // The key is stored even when the dot view is null, and it is what later allows
        // hideDiscoveryPoint to act.
        discoveryKey = key;
        if (discoveryPointTv != null) {
            if (isShow) {
                discoveryPointTv.setVisibility(View.VISIBLE);
            } else {
                discoveryPointTv.setVisibility(View.GONE);
            }
        }
    }

    public void setCurrentPointVisible(boolean show) {
    }

    /**
     * 设置任务中心红点
     *
     * @param show
     */
    public void setTaskPointVisiable(boolean show) {
        //隐藏红点
        if (taskPointTv != null) {
            taskPointTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置新用户去看书
     *
     * @param show
     */
    public void setTaskTipsVisiable(String showText, boolean show) {
        if (taskTipTv != null) {
            // A null or empty text hides the tip even when show is true.
            if (show && !TextUtils.isEmpty(showText)) {
                taskTipTv.setVisibility(View.VISIBLE);
                taskTipTv.setText(showText);
            } else {
                taskTipTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新tab选择显示
     *
     * @param type
     */
    private void updateTabSelection(int type) {
        // Every container is cleared first so at most one stays selected; of the two task
        // containers only the visible one is cleared.
        shelfRl.setSelected(false);
        storeRl.setSelected(false);
        if (taskCommonRl.getVisibility() == View.VISIBLE) {
            taskCommonRl.setSelected(false);
        } else {
            taskRl.setSelected(false);
        }
        freeRl.setSelected(false);
        spaceRl.setSelected(false);
        // An index with no case here leaves all tabs unselected.
        switch (type) {
            case 0:
                storeRl.setSelected(true);
                break;
            case 2:
                if (taskCommonRl.getVisibility() == View.VISIBLE) {
                    taskCommonRl.setSelected(true);
                } else {
                    taskRl.setSelected(true);
                }
                break;
            // Choosing the shelf also dismisses the discovery dot before marking the shelf
            // selected.
            case 3:
                //点掉红点
                hideDiscoveryPoint();
                shelfRl.setSelected(true);
                break;
            case 1:
                freeRl.setSelected(true);
                break;
            case 4:
                spaceRl.setSelected(true);
                break;
        }
    }

    /**
     * Acts only when a non-empty discoveryKey was set; it stores true under KEY_DISCOVERY_POINT
     * and hides the dot, otherwise the dot stays as it is.
     */
    private void hideDiscoveryPoint() {
        if (discoveryPointTv != null) {
            if (!TextUtils.isEmpty(discoveryKey)) {
                PreferenceUtils.setPreferences("KEY_DISCOVERY_POINT", true);
                //发现底部点隐藏
                discoveryPointTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部tab更换资源
     *
     * @param buttonInfo
     */
    private void applyTabButtons(AppStaticConfigInfo.TabButtonInfo buttonInfo) {
        // Any exception, such as Color.parseColor rejecting a malformed color or a null button
        // list, stops the remaining buttons and is reported as an event; buttons already handled
        // keep their changes.
        try {
            for (AppStaticConfigInfo.TabButton button : buttonInfo.getTabButtonsList()) {
                if (button == null) {
                    continue;
                }
                String seclet = button.getSelectIcon();
                String def = button.getIcon();
                String commonDef = button.getCommonIcon();
                String commonSeclet = button.getCommonSelectIcon();
                //tab点击选中文字颜色
                String selectColor = button.getSelectColor();
                //未选中文字颜色
                String noSelectColor = button.getColor();
                //按钮文字
                String commonTitle = button.getTitle();
                //类型
                int type = button.getType();
                //图标控件
                ImageView imageView = getTabImageView(type, commonTitle);
                //文字控件
                TextView textView = getTabTextView(type, commonTitle);
                //控件为空
                if (imageView == null || textView == null) {
                    // Skips buttons whose type has no matching tab; getTabImageView and
                    // getTabTextView have already adjusted task visibility for type 6.
                    continue;
                }
                //通用背景icon路径
                String commonBgNoSelectPath = "";
                //通用背景选中路径
                String commonBgSelectPath = "";
                // Paths come from each URL's last path segment, so these are local file locations
                // whether or not the file has been downloaded.
                String defPath = getCachedIconPath(def);
                String sectetPath = getCachedIconPath(seclet);

                // For the task tab, if either common background file is still missing, its
                // download starts and the plain task tab is shown for now.
                if (type == 6 && !TextUtils.isEmpty(commonDef) && !TextUtils.isEmpty(commonSeclet)) {
                    //通用背景内容不为空
                    commonBgNoSelectPath = getCachedIconPath(commonDef);
                    if (!TextUtils.isEmpty(commonBgNoSelectPath) && !IconCacheHelper.isFileExists(commonBgNoSelectPath)) {
                        IconCacheHelper.onDownLoad(commonDef, context);
                        taskCommonRl.setVisibility(View.GONE);
                        taskRl.setVisibility(View.VISIBLE);
                    }
                    commonBgSelectPath = getCachedIconPath(commonSeclet);
                    if (!TextUtils.isEmpty(commonBgSelectPath) && !IconCacheHelper.isFileExists(commonBgSelectPath)) {
                        IconCacheHelper.onDownLoad(commonSeclet, context);
                        taskCommonRl.setVisibility(View.GONE);
                        taskRl.setVisibility(View.VISIBLE);
                    }
                }

                // First case: a titled button whose plain selected and unselected icons are both
                // cached.
                if (!TextUtils.isEmpty(commonTitle) && !TextUtils.isEmpty(sectetPath) && !TextUtils.isEmpty(defPath) &&
                        IconCacheHelper.isFileExists(sectetPath) && IconCacheHelper.isFileExists(defPath)) {
                    boolean noSelectBgExist = IconCacheHelper.isFileExists(commonBgNoSelectPath);
                    boolean selectBgExist = IconCacheHelper.isFileExists(commonBgSelectPath);
                    // A titled task button gets the common backgrounds only when both files exist;
                    // otherwise it falls back to the plain task tab.
                    if (type == 6) {
                        if (noSelectBgExist && selectBgExist) {
                            taskCommonRl.setVisibility(View.VISIBLE);
                            taskRl.setVisibility(View.GONE);
                            //通用底部背景图
                            IconCacheHelper.setBackGround(imageView, commonBgNoSelectPath, commonBgSelectPath);
                        } else {
                            taskCommonRl.setVisibility(View.GONE);
                            taskRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //通用底部背景图
                        IconCacheHelper.setBackGround(imageView, defPath, sectetPath);
                    }
                    //通用底部文字颜色
                    if (!TextUtils.isEmpty(noSelectColor) && !TextUtils.isEmpty(selectColor)) {
                        // Colors are applied only when both are given; a color string that does
                        // not parse throws and ends the loop through the catch below.
                        int selectColor1 = Color.parseColor(selectColor);
                        int noSelectColor1 = Color.parseColor(noSelectColor);
                        IconCacheHelper.setTextColor(selectColor1, noSelectColor1, textView, button.getTitle());
                    }
                } else if (type == 6 && TextUtils.isEmpty(commonTitle) && !TextUtils.isEmpty(commonBgNoSelectPath) && !TextUtils.isEmpty(commonBgSelectPath) &&
                        IconCacheHelper.isFileExists(commonBgNoSelectPath) && IconCacheHelper.isFileExists(commonBgSelectPath)) {
                    //通用底部背景图
                    IconCacheHelper.setBackGround(imageView, commonBgNoSelectPath, commonBgSelectPath);
                    //通用底部文字颜色
                    if (!TextUtils.isEmpty(noSelectColor) && !TextUtils.isEmpty(selectColor)) {
                        int selectColor1 = Color.parseColor(selectColor);
                        int noSelectColor1 = Color.parseColor(noSelectColor);
                        // This case is a title-less task button whose common backgrounds are both
                        // cached. The plain task tab is forced visible again here, and only when
                        // both colors are present.
                        taskCommonRl.setVisibility(View.GONE);
                        taskRl.setVisibility(View.VISIBLE);
                        IconCacheHelper.setTextColor(selectColor1, noSelectColor1, textView, button.getTitle());
                    }
                } else {
                    //如果有一个找不到，就全部都重新下载。
                    IconCacheHelper.onDownLoad(seclet, context);
                    // If neither case above applies, the plain icons are downloaded again, and the
                    // common ones too when both are configured. The files can only be used the
                    // next time the bar is constructed.
                    IconCacheHelper.onDownLoad(def, context);
                    if (!TextUtils.isEmpty(commonDef) && !TextUtils.isEmpty(commonSeclet)) {
                        IconCacheHelper.onDownLoad(commonDef, context);
                        IconCacheHelper.onDownLoad(commonSeclet, context);
                    }
                }
            }
        } catch (Exception e) {
            // Reports through the global app context, not the context held by this bar.
            EventReporter.onEvent(AppContextHolder.globalContext, "HOME_BOTTOM_TAB_EXCEPTION",
                    "exception", e.getMessage());
        }
    }

    /**
     * Maps an icon URL to a file named after its last path segment in a breader folder under the
     * public Pictures directory, creating the folder if needed. For example, a URL ending in
     * /tab/shelf_sel.png maps to Pictures/breader/shelf_sel.png, so two URLs with the same last
     * segment share one file. A null URL, or one with no path segment, throws
     * NullPointerException, which applyTabButtons catches.
     */
    private String getCachedIconPath(String iconUrl) {
        File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        String cachePath = "breader";
        File imageDir = new File(externalFilesDir, cachePath);
        if (!imageDir.exists()) {
            //创建文件夹
            imageDir.mkdirs();
        }
        //获取文件名
        String sourceUrl = iconUrl;
        String fileName = Uri.parse(sourceUrl).getLastPathSegment();
        File imageFile = new File(imageDir, fileName);
        return imageFile.getAbsolutePath();
    }

    /**
     * Mirrors getTabTextView: same type codes, the same null for unknown types, and the same
     * visibility switch for the task tab.
     */
    private ImageView getTabImageView(int type, String commonTitle) {
        ImageView imageView = null;
        switch (type) {
            case 1:
                imageView = shelfIv;
                break;
            case 2:
                imageView = storeIv;
                break;
            case 6:
                if (TextUtils.isEmpty(commonTitle)) {
                    taskRl.setVisibility(View.VISIBLE);
                    taskCommonRl.setVisibility(View.GONE);
                    imageView = taskIv;
                } else {
                    taskRl.setVisibility(View.GONE);
                    taskCommonRl.setVisibility(View.VISIBLE);
                    imageView = taskCommonIv;
                }
                break;
            case 4:
                imageView = freeIv;
                break;
            case 5:
                imageView = spaceIv;
                break;
        }
        return imageView;
    }

    /**
     * 回调tab 点击切换
     *
     * @param type
     */
    private void notifyTabClick(int type) {
        // A null listener is allowed; the selection still changes visually.
        if (listener != null) {
            listener.onClick(type);
        }
    }


    /**
     * 切换回调
     */
    public interface TabSelectListener {
        /**
         * Receives a tab index: 0 to 4 from clicks, or any value below 5 from
         * changeTabSelectPosition.
         */
        void onClick(int postion);
    }


}
