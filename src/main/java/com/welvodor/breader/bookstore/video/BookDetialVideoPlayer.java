/*
 * Shows a book's video on its detail page, using JzvdStd with a custom layout. init finds the
 * header views, pads the root below the status bar and sets the click handlers. The back and share
 * buttons, each with a wrapper twin, report to a BookDetialCallback passed to setmCallback, and
 * they do nothing until one is set. The volume button switches voiceOn and mutes or unmutes the
 * device music stream through AudioManager. isTopContainerVisiable shows the top bar and schedules
 * its hiding on a Handler shared by all instances.
 */
package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

public class BookDetialVideoPlayer extends JzvdStd {
    private ImageView backButton;
    private ImageView backWrapper;
    private ImageView volumeButton;
    /**
     * Starts false, so the first tap on the volume button unmutes and switches to the voice icon.
     */
    private boolean voiceOn;
    private AudioManager audioManager;
    private ImageView shareButton;
    private ImageView shareWrapperButton;
    private TextView titleView;
    private RelativeLayout rootLayout;

    private View topLayout;

    private BookDetialCallback callback;

    /**
     * Static, so one Handler serves every instance, and the delayed hides from all players queue
     * on it.
     */
    private static Handler handler = new Handler();

    public BookDetialVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor looks up the AudioManager; setVideoSilent and setVolumeVoice check
        // it for null and do nothing without it.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public BookDetialVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_detial_custom_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        rootLayout = (RelativeLayout) findViewById(R.id.root_video);
        backButton = (ImageView) findViewById(R.id.normal_back);
        backWrapper = (ImageView) findViewById(R.id.normal_back_wrapper);
        volumeButton = (ImageView) findViewById(R.id.book_detial_volume);
        shareButton = (ImageView) findViewById(R.id.book_detial_video_share);
        titleView = (TextView) findViewById(R.id.title_wrapper);
        topLayout = findViewById(R.id.layout_top_wrapper);
        shareWrapperButton = (ImageView) findViewById(R.id.book_detial_video_share_wrapper);

        // Pushes the content down by the status bar height so the header controls sit below the
        // status bar.
        rootLayout.setPadding(0, DeviceScreenUtils.getStatusBarHeight(getContext()), 0, 0);

        // The back button and its wrapper share the same action, so a tap on either ends the page
        // through the callback.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) { callback.onBookDetialFinish(); }

            }
        });
        backWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) { callback.onBookDetialFinish(); }
            }
        });

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, the stream state and the icon change together: voiceOn true means the
                // stream is unmuted and the voice icon shows.
                if (voiceOn) {
                    setVideoSilent();
                    voiceOn = false;
                    volumeButton.setImageResource(R.mipmap.book_detial_video_silent);
                } else {
                    setVolumeVoice();
                    voiceOn = true;
                    volumeButton.setImageResource(R.mipmap.book_detial_video_voice);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBookDetialShare();
                }
            }
        });

        shareWrapperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBookDetialShare();
                }
            }
        });
    }

    /**
     * 控制顶部布局是否显示，显示后3秒自动隐藏
     *
     * @param isVisiable 是否显示
     */
    public void isTopContainerVisiable(boolean isVisiable) {
        if (topLayout == null) { return; }
        if (isVisiable) {
            topLayout.setVisibility(View.VISIBLE);
            // Each call with true posts its own hide 3000 ms later, ending in GONE, while the
            // false branch uses INVISIBLE, which keeps the bar's space in the layout.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topLayout.setVisibility(GONE);
                }
            }, 3000);
        } else {
            topLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置书名
     *
     * @param bookName 书名
     */
    public void setBookName(String bookName) {
        if (titleView == null) { return; }
        titleView.setText(bookName);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Runs after super, so the battery and time row stays hidden in fullscreen whatever the
        // parent set in that call.
        batteryTimeLayout.setVisibility(GONE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
    }

    public void setVideoSilent() {
        try {
            if (audioManager != null) {
                // Mutes STREAM_MUSIC at the system level, which silences everything on that
                // stream, not only this player; any exception is caught, so the click handler
                // still updates the flag and icon.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        } catch (Exception e) {

        }
    }

    public void setVolumeVoice() {
        if (audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    public void setmCallback(BookDetialCallback callback) {
        this.callback = callback;
    }

    /**
     * Supplied by the hosting screen through setmCallback; both methods run on button clicks only.
     */
    public interface BookDetialCallback {
        void onBookDetialShare();
        void onBookDetialFinish();
    }


}
