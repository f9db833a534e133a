/*
 * Turns drags on the player surface into seek, volume and brightness changes, shown through a
 * CenterView overlay. GestureListener.onDown snapshots the music volume and window brightness, the
 * first onScroll of a touch fixes the gesture type, and every scroll then calls adjustSeek,
 * adjustVolume or adjustBrightness with the distance measured from the touch-down point. Volume
 * and brightness are applied on each scroll, while a seek only records seekPosition and sets
 * seekPending. onTouchEvent hides the overlay and performs the pending seek when the finger lifts.
 * initGestureViews has to run first, since it creates the overlay, the audio manager and the
 * detector used by all of these.
 */
package com.welvodor.breader.commonlib.video.controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.PlayerUtils;
import com.welvodor.breader.commonlib.video.widget.CenterView;

public abstract class GestureVideoController extends BaseVideoController {

    //以下为与手势调节进度、音量、亮度相关的成员变量
    protected GestureDetector gestureDetector;
    /**
     * Checked in onDown and onScroll; when false, drags change nothing, but single and double taps
     * are still handled.
     */
    protected boolean gestureEnabled;
    protected AudioManager audioManager;
    protected CenterView centerView;
    /**
     * Music-stream volume and window brightness captured at touch-down; drag offsets are added to
     * these fixed bases, so changes don't compound across scroll events.
     */
    protected int startVolume;
    protected float startBrightness;
    /**
     * Target in milliseconds computed by adjustSeek; it reaches the player only at finger-up, and
     * only while seekPending is true.
     */
    protected int seekPosition;
    protected boolean seekPending;//滑动调节进度后是否还需跳转
    
    public GestureVideoController(@NonNull Context context) {
        super(context);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * 调整亮度
     *
     * @param percent 滑动距离（向上滑动和向下滑动）
     */
    protected void adjustBrightness(float percent) {

        centerView.setVisibility(VISIBLE);
        // The regular controls are hidden while the overlay shows the level.
        hide();
        centerView.setProVisibility(View.VISIBLE);
        Context context = getContext();
        Window window = PlayerUtils.scanForActivity(context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int height = getMeasuredHeight();
        // -1 is the window's "no override" brightness value, so the drag starts from half
        // brightness instead.
        if (startBrightness == -1.0f) startBrightness = 0.5f;
        // Half the view height spans the full 0..1 range; e.g. height 1000 and a 250 px upward
        // drag from 0.5 give 250*2/1000 + 0.5 = 1.0, shown as 100%.
        float brightness = (percent * 2 / height) * 1.0f + startBrightness;
        if (brightness < 0) brightness = 0f;
        if (brightness > 1.0f) brightness = 1.0f;
        int alpha = (int) (brightness * 100);
        String text = alpha + "%";
        centerView.setTextView(text);
        centerView.setProPercent(alpha);
        // Only the host activity's window brightness changes, not the system setting.
        params.screenBrightness = brightness;
        window.setAttributes(params);

    }

    @Override
    protected void initGestureViews() {
        super.initGestureViews();
        //调节相关
        centerView = new CenterView(getContext());
        centerView.setVisibility(GONE);
        addView(centerView);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        // Touches on this view are fed to the gesture detector through this listener.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 手势调节音量
     *
     * @param percent 滑动距离（向上滑动和向下滑动）
     */
    protected void adjustVolume(float percent) {
        centerView.setVisibility(VISIBLE);
        hide();
        centerView.setProVisibility(View.VISIBLE);
        int STREAM_TYPE = AudioManager.STREAM_MUSIC;

        int mMaxVolume = audioManager.getStreamMaxVolume(STREAM_TYPE);

        int height = getMeasuredHeight();
        // Half the view height maps to the whole volume range; e.g. max 15, start 5, height 1000
        // and 250 px up give delta 7.5, index 12.5, label (int)(12.5/15*100) = 83% and stream
        // volume 12.
        float delta = percent * 2 / height * mMaxVolume;
        float index = delta + startVolume;

        if (index > mMaxVolume) index = mMaxVolume;
        if (index < 0) index = 0;
        int alpha = (int) (index/mMaxVolume * 100);
        String text = alpha + "%";
        centerView.setTextView(text);
        centerView.setProPercent(alpha);
        // Flags 0 means no system volume UI appears alongside the overlay.
        audioManager.setStreamVolume(STREAM_TYPE, (int) index, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isActionUp = event.getAction() == MotionEvent.ACTION_UP;
        // The overlay is closed and the seek committed only on a finger-up that the detector does
        // not consume.
        if (!gestureDetector.onTouchEvent(event) && isActionUp) {
            if (centerView.getVisibility() == VISIBLE) {
                centerView.setVisibility(GONE);
            }
            if (seekPending) {//手势调节进度的情况，在手指抬起时需要调用seekTo(long)方法以使播放器跳转到指定位置开始播放
                player.seekTo(seekPosition);
                // Cleared so a later finger-up does not repeat the same seek.
                seekPending = false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 手势调节进度
     *
     * @param percent 滑动距离（向左滑动和向右滑动）
     */
    protected void adjustSeek(float percent) {
        centerView.setVisibility(VISIBLE);
        hide();
        // The progress bar is hidden; seeking shows only the time text.
        centerView.setProVisibility(View.GONE);
        int width = getMeasuredWidth();
        int duration = (int) player.getDuration();
        int current = (int) player.getCurrentPosition();
        // One full view width equals 120000 ms, and a rightward drag gives a negative percent, so
        // it moves forward; e.g. width 1080, 540 px right and current 30000 give 90000, then
        // clamped to the duration. The offset is added to the position read on each call, not to a
        // value fixed at touch-down.
        int index = (int) (-percent / width * 120000.0F + current);
        if (index > duration) index = duration;
        if (index < 0) index = 0;

        String currentTime = formatTime(index);
        String totalTime = formatTime(duration);
        String text = currentTime + "/" + totalTime;
        centerView.setTextView(text);
        seekPosition = index;
        seekPending = true;
    }

    /**
     * The per-touch flags below are reset in onDown and fixed on the first scroll of each touch.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean firstScroll;//每次触摸屏幕后第一次scroll的标志
        private boolean horizontalScroll;//手势是否是水平滚动
        private boolean volumeScroll;//是否是调整音量
        private boolean brightnessScroll;//是否是调整亮度

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on a down claims the gesture so scroll events follow; disabled or
            // edge touches get the default result of false.
            if (!gestureEnabled || PlayerUtils.isEdge(getContext(), e)) {
                return super.onDown(e);
            }
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            startBrightness = PlayerUtils.scanForActivity(getContext()).getWindow().getAttributes().screenBrightness;
            firstScroll = true;
            horizontalScroll = false;
            brightnessScroll = false;
            volumeScroll = false;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Playback toggles unless the controller is locked; gestureEnabled is not checked
            // here.
            if (!locked) {
                togglePlayback();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // Flips the controls' visibility according to the showing flag.
            if(showing){
                hide();
            }else{
               show();
            }
            return true;
        }
        
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //如果关闭了手势，或者是在屏幕边沿上下滑动，则不会触发手势处理
            if (!gestureEnabled || PlayerUtils.isEdge(getContext(), e1)) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // e1 is the touch-down event, so deltaX and deltaY are totals since the finger went
            // down, while distanceX and distanceY are per-event steps; deltaY is positive when the
            // finger moves up.
            float mOldX = e1.getX(), mOldY = e1.getY();
            float x = e2.getX();
            float y = e2.getY();
            float deltaX = mOldX - x;
            float deltaY = mOldY - y;
            if (firstScroll) {
                // Direction is decided once, from the first step; equal distances count as
                // horizontal.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                if (!horizontalScroll) {
                    // Compares the current x with half the screen width: right half adjusts
                    // brightness, left half volume.
                    if (x > PlayerUtils.getScreenWidth(getContext(), true) / 2) {
                        brightnessScroll = true;
                    } else {
                        volumeScroll = true;
                    }
                }
                firstScroll = false;
            }
            if (horizontalScroll) {

                adjustSeek(deltaX);
            } else {
               if (brightnessScroll) {
                    adjustBrightness(deltaY);
               } else if (volumeScroll) {
                    adjustVolume(deltaY);

                }
            }
            return true;
        }
    }

}
