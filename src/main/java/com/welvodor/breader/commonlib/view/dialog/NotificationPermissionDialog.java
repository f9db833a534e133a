/*
 * Asks the user to enable notifications, showing an endlessly looping, auto-advancing pager of
 * three images above a pulsing open button. onCreate fills the image list and then builds the
 * views, starting a background thread that every two seconds posts a message to mHandler, which
 * moves the pager one page on the handler's thread. User drags pause and resume that thread
 * through interrupts and mScrollState. Both buttons and any dismissal go through stopScroll, which
 * cancels the animation, ends the thread, clears pending handler work and dismisses; the buttons
 * then notify the callback.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NotificationPermissionDialog extends CustomDialog {
    private ViewPager mPager;
    private TextView mDesc;

    private Activity mContext;
    private List<Integer> mImagesIds;
    /**
     * True while the scroll thread is in its two-second timing loop and false while it is paused
     * in its long sleep; the page change listener reads it to decide when to interrupt.
     */
    private boolean mScrollState = true;
    private static final int SCROLL = 1;
    private static final int SCROLL_DURATION = 2000;

    private OnNotificationCallback mCallback;

    private Thread mScrollThread;
    /**
     * Bound to the looper of the thread that constructs the dialog, so the pager is moved on that
     * thread although the timer runs on another.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == SCROLL){
                if(mPager == null){
                    return;
                }
                int currentItem = mPager.getCurrentItem();
                // The adapter reports Integer.MAX_VALUE pages, so advancing by one keeps cycling
                // through the images.
                mPager.setCurrentItem(currentItem + 1);
            }
        }
    };

    private ScaleAnimation mScaleAnimation;

    public NotificationPermissionDialog(Activity context) {
        super(context);
        // For a null, finishing or destroyed activity the context is not stored.
        if(context == null || context.isFinishing() || context.isDestroyed()){
            return;
        }
        mContext = context;
    }

    private void initData(){
        // This order is the order the pager shows the images, and the list size is the modulus the
        // adapter uses.
        mImagesIds = new ArrayList<>();
        mImagesIds.add(R.mipmap.notification_permission_1_w);
        mImagesIds.add(R.mipmap.notification_permission_2_w);
        mImagesIds.add(R.mipmap.notification_permission_3_w);
    }

    private void initView(){
        // Reported each time the dialog's content is created.
        EventReporter.onEvent(AppContextHolder.globalContext,"NOTIFICATION_PERMISSION_DIALOG_EXPOSURE");
        findViewById(R.id.notification_close).setOnClickListener(mOnClickListener);
        TextView open = findViewById(R.id.notification_open);
        open.setOnClickListener(mOnClickListener);
        startScaleAnimation(open);
        mDesc = (TextView) findViewById(R.id.notification_desc);
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.notification_desc));
        // Colors the characters from index 6 up to but not including index 10 of the description
        // string.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F76B1C")),6,10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mDesc.setText(spannableString);

        mPager = (ViewPager) findViewById(R.id.notification_pager);
        // The dialog can be closed by back or an outside tap as well as by its buttons; each way
        // ends the scroll through stopScroll.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopScroll();
            }
        });
        NotificationPagerAdapter adapter = new NotificationPagerAdapter();
        mPager.setAdapter(adapter);
        // Auto-scrolls the pager; an interrupt pauses it, a further interrupt resumes it, and it
        // ends once stopScroll has dropped mScrollThread
        mScrollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mScrollThread != null){
                    try {
                        // Marks the loop as running again, including after a resume from the long
                        // sleep.
                        mScrollState = true;
                        Thread.sleep(SCROLL_DURATION);
                        mHandler.sendEmptyMessage(SCROLL);
                    } catch (InterruptedException e) {
                        try {
                            mScrollState = false;
                            // Pauses the loop until the next interrupt; skipped once stopScroll
                            // has cleared the reference, so the loop then ends.
                            if (mScrollThread != null) Thread.sleep(Integer.MAX_VALUE);
                        } catch (InterruptedException ex) {
                        }
                    }
                }
            }
        });
        mScrollThread.start();

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Interrupts in two cases: a drag starts while the loop runs, which pauses it, or
                // a drag has moved to idle or settling while the loop is paused, which resumes it.
                // For example, dragging with mScrollState true pauses the thread; releasing into
                // settling with mScrollState false wakes it to wait two more seconds.
                if(!mScrollState && state != ViewPager.SCROLL_STATE_DRAGGING || mScrollState && state == ViewPager.SCROLL_STATE_DRAGGING){
                    mScrollThread.interrupt();
                }
            }
        });

    }

    private void startScaleAnimation(TextView openBtn){
        if(openBtn == null) return;
        // Scales the open button between 100 and 110 percent around its center, each half-cycle
        // taking 500 ms and reversing without end.
        mScaleAnimation = new ScaleAnimation(1.0f,1.1f,1.0f,1.1f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        mScaleAnimation.setDuration(500);
        mScaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        mScaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        // Starts 100 ms later through mHandler, so if stopScroll clears the handler's callbacks
        // first, the animation never starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(openBtn != null && mScaleAnimation != null){
                    openBtn.startAnimation(mScaleAnimation);
                }
            }
        },100);
    }

    private void stopScroll(){
        if(mScaleAnimation != null){
            mScaleAnimation.cancel();
        }
        Thread scrollThread = mScrollThread;
        if(scrollThread != null){
            // The reference is dropped before the interrupt wakes the thread from either sleep,
            // so the thread sees it gone and ends; a second stopScroll does nothing to it.
            mScrollThread = null;
            scrollThread.interrupt();
        }
        if(mHandler != null){
            // Drops any SCROLL message still queued so the pager is not moved after closing.
            mHandler.removeCallbacksAndMessages(null);
        }
        dismiss();
    }

    private class NotificationPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // The huge page count lets the pager keep moving forward; positions map back onto the
            // images by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            if(mImagesIds == null || mImagesIds.size() == 0){
                return super.instantiateItem(container, position);
            }
            // For example, position 4 with three images gives index 1, the second image.
            int index = position % mImagesIds.size();
            final int resId = mImagesIds.get(index);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(resId);
            // Each page is a new ImageView added to the container and returned as its own key,
            // which isViewFromObject and destroyItem rely on.
            container.addView(imageView);
            return imageView;
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.notification_close){
                // Closing stops the scroll and dismisses before the callback runs.
                stopScroll();
                if(mCallback != null){
                    mCallback.onNotificationAction();
                }
            }else if(id == R.id.notification_open){
                // Opens the permission settings before stopScroll dismisses the dialog, then tells
                // the callback and reports the click.
                NotificationPermissionHelper.openNotificationPermission(mContext);
                stopScroll();
                if(mCallback != null){
                    mCallback.onNotificationAction();
                }
                EventReporter.onEvent(AppContextHolder.globalContext,"NOTIFICATION_PERMISSION_DIALOG_CLICK");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_permission_dialog_layout);
        // initData must run first because the adapter created in initView reads mImagesIds.
        initData();
        initView();
    }

    /**
     * With no callback set, the buttons still close the dialog.
     */
    public void setCallback(OnNotificationCallback callback){
        mCallback = callback;
    }

    /**
     * Called after either button has closed the dialog, but not on a back press or an outside-tap
     * dismissal.
     */
    public interface OnNotificationCallback{
        void onNotificationAction();
    }
}
