/*
 * Controls a panel for buying chapters in batches, inflated once from a ViewStub in the given
 * activity. showView must run before any option or buy click. It stores the batch list, book id
 * and chapter count, looks up the views, fills six options from list entries 0 to 5 and selects
 * option 0. selectBatch records the chosen index, updates the chapter and price texts, shows the
 * charge button when the price exceeds the balance, and applies the highlight theme. Buy starts a
 * BuyBatchChapterTask for the selected batch. Closing asks the DismissListener first, which
 * decides whether the panel is hidden here.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.BuyBatchChapterTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BatchInfo;
import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * The panel itself is the click listener for the six option layouts and the buy button; onClick
 * tells them apart by view id.
 */
public class BuyBatchView implements View.OnClickListener {
    protected Activity activity; //所在的Activity
    public View rootView;
    private final View bottomPriceView;
    private final View bottomTitleView;
    private final View bottomView;
    private final View buyButton;
    private final View batchTitleView;
    private final View chargeView;
    /**
     * Null until showView stores it, so selectBatch and the buy branch of onClick depend on
     * showView having run.
     */
    private BatchListInfo batchListInfo;
    private String bookId;
    private LinearLayout batchLayout0;
    private LinearLayout batchLayout1;
    private LinearLayout batchLayout2;
    private LinearLayout batchLayout3;
    private LinearLayout batchLayout4;
    private LinearLayout batchLayout5;
    private TextView batchTitle0;
    private TextView batchTitle1;
    private TextView batchTitle2;
    private TextView batchTitle3;
    private TextView batchTitle4;
    private TextView batchTitle5;
    private TextView batchSubtitle0;
    private TextView batchSubtitle1;
    private TextView batchSubtitle2;
    private TextView batchSubtitle3;
    private TextView batchSubtitle4;
    private TextView batchSubtitle5;
    private TextView chapterCountText;
    private TextView priceText;
    private TextView balanceText;
    private Button chargeButton;
    /**
     * Passed unchanged to BuyBatchChapterTask; the chapter count shown on screen comes from
     * BatchInfo.getBuyNum instead.
     */
    private int buyChapterCount;
    private DismissListener dismissListener;
    /**
     * An index into getBatchInfoList in the range 0 to 5, set by selectBatch and reset to 0 by
     * every showView.
     */
    private int selectedIndex; //当前选中的批量档位

    public BuyBatchView(Activity activity) {
        this.activity = activity;
        // A ViewStub can be inflated only once, so only one BuyBatchView can be built per stub.
        ViewStub bottomViewStub = (ViewStub) activity.findViewById(R.id.fy_buy_batch_view);
        rootView = bottomViewStub.inflate();

        bottomPriceView = rootView.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        bottomTitleView = rootView.findViewById(R.id.fy_buy_chapter_layout_bottom_title_view);
        bottomView = rootView.findViewById(R.id.fy_buy_chapter_layout_bottom_view);
        buyButton = rootView.findViewById(R.id.fy_buy_batch_layout_btn_buy);
        batchTitleView = rootView.findViewById(R.id.fy_buy_batch_layout_tv_title);
        chargeView = rootView.findViewById(R.id.fy_buy_batch_layout_btn_charge);

        //点击消失
        View blankView = rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank);
        // Tapping the blank area outside the panel closes it the same way as the close button.
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                closeView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        View closeView = rootView.findViewById(R.id.buy_batch_view_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                closeView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void closeView() {
        // The listener is called first: false means the panel hides itself here, true leaves
        // visibility to the listener. setOnDismissListener has to be called before anything closes
        // the panel.
        boolean dismiss = dismissListener.onDismiss();
        if (!dismiss) {
            rootView.setVisibility(View.GONE);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.fy_buy_batch_layout_ll0) {
            selectBatch(0);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll1) {
            selectBatch(1);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll2) {
            selectBatch(2);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll3) {
            selectBatch(3);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll4) {
            selectBatch(4);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll5) {
            selectBatch(5);
        } else if (view.getId() == R.id.fy_buy_batch_layout_btn_buy) {
            // The batch id comes from the list entry at selectedIndex, so it always matches the
            // option last passed to selectBatch.
            String batchId = batchListInfo.getBatchInfoList().get(selectedIndex).getBatchId();
            new BuyBatchChapterTask(bookId, batchId, buyChapterCount, activity, new BuyBatchChapterTask.BalanceNotEnoughListener() {
                @Override
                public void onBalanceNotEnough(String msg) {
                    AppCommonUtils.showToast(msg, false);

                    //买不起的时候，通知换肤
                    ChargeThemeEvent event = new ChargeThemeEvent();
                    event.setChange(true);
                    EventBus.getDefault().postSticky(event);

                    NavigationUtils.startChargeActivity();
                }

                @Override
                public void fail(String msg) {
                    AppCommonUtils.showToast("购买失败：" + msg, false);
                }

                @Override
                public void success(Object data) {
                    AppCommonUtils.showToast("购买成功！", false);
                    // onCLoseAllBuyView runs before closeView, so the other buy views are told to
                    // close before this panel asks onDismiss.
                    if (dismissListener != null) {
                        dismissListener.onCLoseAllBuyView();
                    }
                    closeView();
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void release() {
        // Drops this object's reference to the activity; the views found earlier are still held.
        activity = null;
    }

    public void setAccountInfo(String balance, String scrolls) {
        // The two amounts are joined with fixed unit labels; for example, balance "120" and
        // scrolls "30" give "120书币 30书券".
        balanceText.setText(balance + "书币 " + scrolls + "书券");
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }


    public void showView(BatchListInfo batchListInfo, String bookId, int buyChapterCount) {
        rootView.setVisibility(View.VISIBLE);
        // The blank overlay is made visible again here, undoing any earlier hideBg.
        rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank).setVisibility(View.VISIBLE);

        this.batchListInfo = batchListInfo;
        this.bookId = bookId;
        this.buyChapterCount = buyChapterCount;
        // This is the same view id that batchTitleView was read from; here it shows the selected
        // chapter count.
        chapterCountText = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv_title);
        priceText = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        balanceText = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_balance);
        // Balance and scrolls come from the batch list's account info, and both are turned into
        // strings for display.
        setAccountInfo(String.valueOf(batchListInfo.getAccountInfo().getBalance()), String.valueOf(batchListInfo.getAccountInfo().getScrolls()));

        chargeButton = (Button) rootView.findViewById(R.id.fy_buy_batch_layout_btn_charge);
        // The charge button posts the same sticky theme event and opens the charge screen as a
        // failed buy does, and it also reports a charge-click event.
        chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //买不起的时候，通知换肤
                ChargeThemeEvent event = new ChargeThemeEvent();
                event.setChange(true);
                EventBus.getDefault().postSticky(event);

                NavigationUtils.startChargeActivity();
                //充值按钮点击埋点统计
                EventReporter.onEvent(AppContextHolder.globalContext, "PATCH_BUY_CHARGE_IMMEDIATELY");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Listeners are reattached on every showView; setOnClickListener replaces the previous
        // one, so repeated shows do not stack listeners.
        batchLayout0 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll0);
        batchLayout0.setOnClickListener(this);
        batchLayout1 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll1);
        batchLayout1.setOnClickListener(this);
        batchLayout2 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll2);
        batchLayout2.setOnClickListener(this);
        batchLayout3 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll3);
        batchLayout3.setOnClickListener(this);
        batchLayout4 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll4);
        batchLayout4.setOnClickListener(this);
        batchLayout5 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll5);
        batchLayout5.setOnClickListener(this);

        batchTitle0 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv0_title);
        // The six options read list entries 0 to 5 directly, so the batch list must hold at least
        // six entries or get throws IndexOutOfBoundsException.
        batchTitle0.setText(batchListInfo.getBatchInfoList().get(0).getTitle());
        batchSubtitle0 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv0_subtitle);
        batchSubtitle0.setText(batchListInfo.getBatchInfoList().get(0).getSubTitle());
        batchTitle1 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv1_title);
        batchTitle1.setText(batchListInfo.getBatchInfoList().get(1).getTitle());
        batchSubtitle1 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv1_subtitle);
        batchSubtitle1.setText(batchListInfo.getBatchInfoList().get(1).getSubTitle());
        batchTitle2 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv2_title);
        batchTitle2.setText(batchListInfo.getBatchInfoList().get(2).getTitle());
        batchSubtitle2 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv2_subtitle);
        batchSubtitle2.setText(batchListInfo.getBatchInfoList().get(2).getSubTitle());
        batchTitle3 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv3_title);
        batchTitle3.setText(batchListInfo.getBatchInfoList().get(3).getTitle());
        batchSubtitle3 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv3_subtitle);
        batchSubtitle3.setText(batchListInfo.getBatchInfoList().get(3).getSubTitle());
        batchTitle4 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv4_title);
        batchTitle4.setText(batchListInfo.getBatchInfoList().get(4).getTitle());
        batchSubtitle4 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv4_subtitle);
        batchSubtitle4.setText(batchListInfo.getBatchInfoList().get(4).getSubTitle());
        batchTitle5 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv5_title);
        batchTitle5.setText(batchListInfo.getBatchInfoList().get(5).getTitle());
        batchSubtitle5 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv5_subtitle);
        batchSubtitle5.setText(batchListInfo.getBatchInfoList().get(5).getSubTitle());

        View buyView = rootView.findViewById(R.id.fy_buy_batch_layout_btn_buy);
        buyView.setOnClickListener(this);
        // Every show starts with option 0 selected, which also fills the price text and sets the
        // charge button's visibility.
        selectBatch(0);
    }

    public boolean isShow() {
        // Also false before the panel is first shown, since the inflated root keeps the visibility
        // set in its layout until showView runs.
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * INVISIBLE rather than GONE hides the blank overlay but keeps its space in the layout;
     * showView makes it visible again.
     */
    public void hideBg() {
        View blankView = rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank);
        blankView.setVisibility(View.INVISIBLE);
    }


    private void selectBatch(int index) {
        selectedIndex = index;
        // The whole panel is reset to the normal theme first, and the switch below then highlights
        // the chosen option.
        ThemeManager.getInstance().changeNormalTheme(rootView);
        BatchInfo batchInfo = batchListInfo.getBatchInfoList().get(index);
        int price = batchInfo.getPrice();
        int balance = batchListInfo.getAccountInfo().getBalance();
        chapterCountText.setText("已选章节：" + batchInfo.getBuyNum() + "章");
        priceText.setText(price + "书币或书券");
        // Only the balance is compared, not the scrolls. A price of 50 against a balance of 40
        // shows the charge button; a price of 40 against 40 hides it, keeping its space.
        if (price > balance) {
            chargeButton.setVisibility(View.VISIBLE);
        } else {
            chargeButton.setVisibility(View.INVISIBLE);
        }

        switch (index) {
            case 0: {
                ThemeManager.getInstance().changeClickTheme(0);
                break;
            }
            case 1: {
                ThemeManager.getInstance().changeClickTheme(1);
                break;
            }
            case 2: {
                ThemeManager.getInstance().changeClickTheme(2);
                break;
            }
            case 3: {
                ThemeManager.getInstance().changeClickTheme(3);
                break;
            }
            case 4: {
                ThemeManager.getInstance().changeClickTheme(4);
                break;
            }
            case 5: {
                ThemeManager.getInstance().changeClickTheme(5);
                break;
            }
            default: {
                break;
            }
        }
    }

    //定义回调接口
    public interface DismissListener {
        /**
         * Returning true tells closeView that the caller dealt with the dismissal, so the panel is
         * not hidden there.
         */
        boolean onDismiss();
        void onCLoseAllBuyView();
    }
}
