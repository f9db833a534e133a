/*
 * Shows an in-reader overlay that asks the user to buy a book, built by inflating a ViewStub from
 * the given activity. The constructor inflates the panel and wires the close controls; showView
 * then fills in the book name, price and balance and sets up the charge and buy buttons. Buying
 * starts a BuyBookRequest whose callbacks either hide the panel with a success toast or only show
 * the error message. Charging posts a sticky ChargeThemeEvent before opening the charge screen.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.BuyBookRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.model.AccountInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 进入阅读页提示用户购买的view
 */

public class BuyBookView {

    /**
     * Activity that owns the ViewStub; it is also handed to BuyBookRequest as the request's
     * activity, and release sets it to null.
     */
    protected Activity mActivity;
    protected View mBuyBookView;

    public BuyBookView(Activity activity) {
        this.mActivity = activity;
        // The activity's content view must already contain the stub. A ViewStub can be inflated
        // only once, so create one instance per activity layout.
        ViewStub stub = activity.findViewById(R.id.fy_buy_book_view);
        mBuyBookView = stub.inflate();
        mBuyBookView.findViewById(R.id.fy_buy_book_layout_btn_blank).setOnClickListener(closeClickListener);
        mBuyBookView.findViewById(R.id.buy_book_view_close).setOnClickListener(closeClickListener);
    }

    /**
     * Shared by the close button and the blank area; each of the two ids hides the whole panel.
     * The Sensors tracking call runs for every click, after the visibility change.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.buy_book_view_close) {//点击关闭按钮
                mBuyBookView.setVisibility(View.GONE);
            }
            if (id == R.id.fy_buy_book_layout_btn_blank) {//点击空白处关闭
                mBuyBookView.setVisibility(View.GONE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void closeView() {
        mBuyBookView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        // GONE and INVISIBLE both count as not shown; only VISIBLE returns true.
        return mBuyBookView != null && mBuyBookView.getVisibility() == View.VISIBLE;
    }

    /**
     * Drops only the activity reference; the inflated view and its listeners stay in place.
     */
    public void release() {
        mActivity = null;
    }

    /**
     * Every call looks the views up again and replaces both button listeners, so the buy button
     * uses the bookId from the latest call. For example, price 30, balance 100 and scrolls 5
     * display "30书币" and "100书币 5书券". accountInfo must be non-null.
     */
    public void showView(final String bookId, String bookName, int chapterPrice, AccountInfo accountInfo) {
        mBuyBookView.setVisibility(View.VISIBLE);

        int balance = accountInfo.getBalance();
        int scrolls = accountInfo.getScrolls();

        TextView tv_title = mBuyBookView.findViewById(R.id.fy_buy_book_layout_tv_title);
        tv_title.setText(bookName);
        TextView tv_price = mBuyBookView.findViewById(R.id.fy_buy_book_layout_tv_price);
        tv_price.setText(chapterPrice + "书币");
        TextView tv_balance = mBuyBookView.findViewById(R.id.fy_buy_book_layout_tv_balance);
        tv_balance.setText(balance + "书币 " + scrolls + "书券");

        Button btn_charge = mBuyBookView.findViewById(R.id.fy_buy_book_layout_btn_charge);
        btn_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ChargeThemeEvent event = new ChargeThemeEvent();
                event.setChange(true);
                // Sticky, so the charge screen opened on the next line still receives the event if
                // it subscribes after the post. The panel stays visible.
                EventBus.getDefault().postSticky(event);
                NavigationUtils.startChargeActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View btn_buy = mBuyBookView.findViewById(R.id.fy_buy_book_layout_btn_buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                buyBook(bookId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The request object is not kept; only its callbacks report back. On success the panel is
     * hidden. On failure the server message is toasted and the panel stays open for another try.
     */
    private void buyBook(String bookId) {
        new BuyBookRequest(bookId, mActivity, new RequestCallback() {
            @Override
            public void success(Object data) {
                mBuyBookView.setVisibility(View.GONE);
                AppCommonUtils.showToast("购买成功！",false);
            }

            @Override
            public void fail(String errMsg) {
               AppCommonUtils.showToast(errMsg,false);
            }
        });
    }
}
