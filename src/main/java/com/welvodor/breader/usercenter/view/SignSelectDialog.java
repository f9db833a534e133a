/*
 * Shows a sign-in draw dialog with six card slots. Tapping a slot sends a SignInRequest with the
 * draw id and the 1-based slot number. On success the returned DrawInfo list is written into the
 * cards, and a two-stage flip reveals the chosen card first and then the others in staggered
 * order. The requesting flag blocks overlapping requests. The handler created in onCreate drives
 * the delays, and dismiss clears it. Every constructor that passes its guard calls show(), which
 * runs onCreate and so binds the views before any click can arrive.
 */
package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SignInRequest;
import com.welvodor.breader.commonlib.external.BKBookCallBack;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.DrawInfo;
import com.welvodor.breader.usercenter.view.widget.Rotate3dAnimation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SignSelectDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Notified with (null, 0, null) from dismiss; constructors that take no callback leave it
     * null, so dismissing them notifies no one.
     */
    private BKBookCallBack callback;
    private List<DrawInfo> drawInfos;
    /**
     * 0-based slot index set by requestDraw and used by refreshItems and selectItem; it is sent to
     * the server as index + 1.
     */
    private int selectedIndex = 0;//选中的位置
    private ArrayList<ItemViews> frameItems;
    private Activity activity;
    private ImageView topImage;
    private Handler handler;
    /**
     * Step of the staggered flip: with 100, the chosen card flips at once, and card i of the
     * others starts at 100 + 100 * (i + 1) ms.
     */
    private int delayMillis = 100;
    /**
     * Set before a SignInRequest is sent and cleared in both success and fail, so taps during a
     * request are ignored.
     */
    private boolean requesting;//是否正在请求
    private String drawId;//签到id

    /**
     * All four constructors call show() at the end, so building the dialog displays it; the
     * position argument is not stored.
     */
    public SignSelectDialog(Activity cxt, int position, BKBookCallBack callBack) {
        super(cxt);
        activity = cxt;
        this.callback = callBack;
        show();
    }

    public SignSelectDialog(Activity cxt, int position) {
        super(cxt);
        activity = cxt;
        show();
    }

    public SignSelectDialog(Activity cxt, BKBookCallBack callBack) {
        super(cxt);
        activity = cxt;
        this.callback = callBack;
        show();
    }

    /**
     * Only this constructor stores drawId, and requestDraw sends drawId.
     */
    public SignSelectDialog(Activity activity, String drawId, BKBookCallBack callBack) {
        super(activity);
        // Returns before show(), so the dialog is never displayed; callback is not yet assigned,
        // so this dismiss fires no callback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            this.dismiss();
            return;
        }
        this.activity = activity;
        this.drawId = drawId;
        this.callback = callBack;
        show();
    }

    /**
     * Must run after the content view is set in onCreate, because it looks up views in that
     * layout.
     */
    private void initView() {
        topImage = (ImageView) findViewById(R.id.draw_top_iv);
        topImage.setImageResource(R.mipmap.sign_draw_top_bg);
        frameItems = new ArrayList<>();
        FrameLayout fl1 = (FrameLayout) findViewById(R.id.draw_fl1);
        fl1.setOnClickListener(this);
        FrameLayout fl2 = (FrameLayout) findViewById(R.id.draw_fl2);
        fl2.setOnClickListener(this);
        FrameLayout fl3 = (FrameLayout) findViewById(R.id.draw_fl3);
        fl3.setOnClickListener(this);
        FrameLayout fl4 = (FrameLayout) findViewById(R.id.draw_fl4);
        fl4.setOnClickListener(this);
        FrameLayout fl5 = (FrameLayout) findViewById(R.id.draw_fl5);
        fl5.setOnClickListener(this);
        FrameLayout fl6 = (FrameLayout) findViewById(R.id.draw_fl6);
        fl6.setOnClickListener(this);

        ItemViews itemViews1 = new ItemViews(fl1, (TextView) findViewById(R.id.draw_tv1));
        ItemViews itemViews2 = new ItemViews(fl2, (TextView) findViewById(R.id.draw_tv2));
        ItemViews itemViews3 = new ItemViews(fl3, (TextView) findViewById(R.id.draw_tv3));
        ItemViews itemViews4 = new ItemViews(fl4, (TextView) findViewById(R.id.draw_tv4));
        ItemViews itemViews5 = new ItemViews(fl5, (TextView) findViewById(R.id.draw_tv5));
        ItemViews itemViews6 = new ItemViews(fl6, (TextView) findViewById(R.id.draw_tv6));
        // Insertion order makes frameItems index i match both the index that onClick passes to
        // requestDraw and the position of the DrawInfo that refreshItems writes into it.
        frameItems.add(itemViews1);
        frameItems.add(itemViews2);
        frameItems.add(itemViews3);
        frameItems.add(itemViews4);
        frameItems.add(itemViews5);
        frameItems.add(itemViews6);
        // Starts drawInfos as an empty list; requestDraw replaces it with the server response.
        initData();

        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        drawInfos = new ArrayList<>();
    }

    @Override
    public void dismiss() {
        //回收资源
        if (handler != null) {
            // Drops pending flip runnables, so delayed animations do not touch the card views
            // after the dialog is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
        if (callback != null) {
            callback.callback(null, 0, null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Maps the six slot frames to indices 0 to 5; any other view id is only reported to
        // analytics.
        if (view.getId() == R.id.draw_fl1) {
            requestDraw(0);
        } else if (view.getId() == R.id.draw_fl2) {
            requestDraw(1);
        } else if (view.getId() == R.id.draw_fl3) {
            requestDraw(2);
        } else if (view.getId() == R.id.draw_fl4) {
            requestDraw(3);
        } else if (view.getId() == R.id.draw_fl5) {
            requestDraw(4);
        } else if (view.getId() == R.id.draw_fl6) {
            requestDraw(5);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before initView so its findViewById calls resolve; the handler is created
        // here, before any tap can reach selectItem.
        setCoverNightView(R.layout.bk_usercenter_sign_layout);
        initView();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        handler = new Handler();
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopuAnimationDown);
    }

    /**
     * 延迟翻出
     */
    private void selectItem(final int index) {
        // The chosen card flips immediately with the selected background. The others wait one
        // delayMillis step, and each is then scheduled at its own growing delay. For example, with
        // index 2 the cards 0, 1, 3, 4 and 5 start at 200, 300, 500, 600 and 700 ms.
        hideItem(frameItems.get(index), R.mipmap.draw_select_bg);
        //隐藏出来
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < frameItems.size(); i++) {
                    if (i != index) {
                        final int position = i;
                        handler.postDelayed(new Runnable() {//递增显示
                            @Override
                            public void run() {
                                hideItem(frameItems.get(position), R.mipmap.draw_front_bg);
                            }
                        }, delayMillis * (i + 1));
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * 更新抽奖结果
     */
    private void refreshItems() {
        // Resets every card to the default background with invisible text, so only revealItem
        // makes a title show. The chosen card gets the theme color and the others gray. The
        // response must hold at most six entries, since frameItems has six.
        topImage.setImageResource(R.mipmap.sign_draw_top_bg);
        for (int i = 0; i < drawInfos.size(); i++) {
            DrawInfo info = drawInfos.get(i);
            ItemViews itemViews = frameItems.get(i);
            if (i == selectedIndex) {
                itemViews.mTextView.setText(info.getTitle());
                itemViews.mTextView.setTextColor(getContext().getResources().getColor(R.color.main_theme_color));
                itemViews.mTextView.setVisibility(View.INVISIBLE);
                itemViews.mFrameLayout.setBackgroundResource(R.mipmap.draw_default_bg);
            } else {
                itemViews.mTextView.setText(info.getTitle());
                itemViews.mTextView.setTextColor(Color.GRAY);
                itemViews.mTextView.setVisibility(View.INVISIBLE);
                itemViews.mFrameLayout.setBackgroundResource(R.mipmap.draw_default_bg);
            }
        }
        selectItem(selectedIndex);
    }

    /**
     * 显示后面
     */
    private void hideItem(final ItemViews itemViews, final int imageId) {
        // First half of a flip: the card turns from 0 to 90 degrees about its centre over 100 ms,
        // ending edge-on. Its end listener then calls revealItem, which swaps the background while
        // the card cannot be seen.
        final View frameLayout = itemViews.mFrameLayout;

        // Create a Rotate3dAnimation
        float centerX = frameLayout.getWidth() / 2.0f;
        float centerY = frameLayout.getHeight() / 2.0f;
        //set背景
        frameLayout.setBackgroundResource(R.mipmap.draw_default_bg);
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(0, 90, centerX, centerY, 0.0f, false);
        frameLayout.setAnimation(rotation);
        // Once we have the animation, we just have to apply it to the View.
        rotation.setDuration(100);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                revealItem(itemViews, imageId);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frameLayout.startAnimation(rotation);
    }

    /**
     * Taps while a request is pending return here. selectedIndex is stored before the request so
     * that refreshItems knows which card was picked; for example, tapping the third card sends
     * "3".
     */
    private void requestDraw(int index) {
        if (requesting) {
            return;
        }
        requesting = true;
        selectedIndex = index;
        new SignInRequest(activity, drawId + "", (selectedIndex + 1) + "", new RequestCallback() {
            @Override
            public void success(Object response) {
                // A null response only clears the flag; no card is flipped.
                if (response != null) {
                    drawInfos = (List<DrawInfo>) response;
                    refreshItems();
                }
                requesting = false;
            }

            @Override
            public void fail(String error) {
                // On failure a toast shows the error and the flag is cleared, so another slot can
                // be tapped.
                AppCommonUtils.showToast(error,false);
                requesting = false;
            }
        });
    }

    /**
     * 显示前面
     */
    private void revealItem(ItemViews itemViews, final int imageId) {
        // Second half of a flip: the new background and the visible text are set first, and then
        // the card turns from -90 back to 0 degrees over 100 ms.
        final View frameLayout = itemViews.mFrameLayout;
        // Create a Rotate3dAnimation
        float centerX = frameLayout.getWidth() / 2.0f;
        float centerY = frameLayout.getHeight() / 2.0f;
        //set背景
        frameLayout.setBackgroundResource(imageId);
        itemViews.mTextView.setVisibility(View.VISIBLE);
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(-90, 0, centerX, centerY, 0.0f, false);
        frameLayout.setAnimation(rotation);
        // Once we have the animation, we just have to apply it to the View.
        rotation.setDuration(100);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once a card is revealed, its frame stops taking clicks, so it cannot start
                // another request.
                frameLayout.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frameLayout.startAnimation(rotation);
    }

    /**
     * Pairs one slot's frame with its title text, so the flip code can change both together.
     */
    private class ItemViews {
        public FrameLayout mFrameLayout;
        public TextView mTextView;

        public ItemViews(FrameLayout view, TextView view2) {
            mFrameLayout = view;
            mTextView = view2;
        }
    }

}
