package com.welvodor.breader.commonlib.video.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Plays an ad video from a url on a TextureView: setUrl, then start; pause / resume / release.
 * The picture is fitted into the view, or fills it cropped with setScreenScale(5).
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int SCREEN_SCALE_DEFAULT = 0;
    /**
     * Any other value fits the whole picture inside the view.
     */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private final TextureView textureView;
    /**
     * Created by start and created again by the next start after release.
     */
    private AdVideoPlayer player;
    private Surface surface;
    private String url;
    private boolean looping;
    private int screenScale = SCREEN_SCALE_DEFAULT;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        applyScale();
    }

    /**
     * Stored so a player created later in start gets the same volume.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /**
     * Creates the player for the url on the first call, then plays.
     */
    public void start() {
        // Without a url, start does nothing.
        if (player == null) {
            if (url == null) {
                return;
            }
            // looping is read only here. A setLooping call after the player exists has no effect
            // until release and the next start.
            player = new AdVideoPlayer(url, looping, new AdVideoPlayer.OnVideoSizeListener() {
                @Override
                public void onVideoSize(int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    applyScale();
                }
            });
            player.setVolume(leftVolume, rightVolume);
            // If the surface already exists it is handed over now; otherwise
            // onSurfaceTextureAvailable hands it over.
            if (surface != null) {
                player.setSurface(surface);
            }
        }
        player.start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Unlike start, resume never creates a player, so it does nothing before start or after
     * release.
     */
    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Cleared so applyScale does nothing until the next video reports its size.
        videoWidth = 0;
        videoHeight = 0;
    }

    public AdVideoPlayer getMediaPlayer() {
        return player;
    }

    private void applyScale() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // Both sizes are needed; otherwise the current transform is left as it is.
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scaleX = (float) viewWidth / videoWidth;
        float scaleY = (float) viewHeight / videoHeight;
        // The TextureView stretches the picture to the view, so each axis is scaled back to the
        // video's aspect and then by scale, about the center. With a 1080x1920 view and a
        // 1920x1080 video, fit uses 0.5625, giving a matrix of 1 by 0.316, a 1080x607 picture.
        // Crop uses 1.778, giving 3.16 by 1.
        float scale = screenScale == SCREEN_SCALE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted because the TextureView has not been laid out at the new size yet when this runs.
        post(new Runnable() {
            @Override
            public void run() {
                applyScale();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept so a player created later in start can get it.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the surface is released, so it never renders into a
        // released surface.
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Frames need no handling here; the TextureView shows them itself.
    }
}
