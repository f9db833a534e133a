package com.welvodor.breader.bookshelf.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookshelf.R;

/**
 * 书架封面上的打开书籍动画层：点击后封面绕左边翻开并放大到全屏，结束时进入阅读页；
 * 回到书架时反向合上，落回封面位置后移除。同一时刻只有一个打开的书(sOpenedBookView)。
 */
public class OpenBookView extends View {

    public static OpenBookView sOpenedBookView;

    private static final long DURATION = 600;

    private String bookId;
    private ViewGroup decorView;
    private FrameLayout windowLayout;
    private ImageView pageView;
    private ImageView coverView;
    private int coverLeft, coverTop, coverWidth, coverHeight;
    private AnimatorSet animatorSet;

    public OpenBookView(Context context) {
        super(context);
    }

    public OpenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //type为书籍类型，阅读页按bookId打开
    public void setBookId(String bookId, int type) {
        this.bookId = bookId;
    }

    public void startOpenBookAnimation(final Activity activity) {
        clearWindowView();
        // Falls back to this view when the sibling cover is missing or not laid out yet, so the
        // animation still has a start rectangle.
        View cover = getParent() instanceof View ? ((View) getParent()).findViewById(R.id.history_scroll_iv) : null;
        if (cover == null || cover.getWidth() == 0) {
            cover = this;
        }
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        cover.getLocationOnScreen(location);
        int[] decorLocation = new int[2];
        decorView.getLocationOnScreen(decorLocation);
        // Positions are taken relative to the decor view because the layer is added there and
        // translated inside it.
        coverLeft = location[0] - decorLocation[0];
        coverTop = location[1] - decorLocation[1];
        // At least 1 keeps the full-screen scale ratios below from dividing by zero.
        coverWidth = Math.max(cover.getWidth(), 1);
        coverHeight = Math.max(cover.getHeight(), 1);

        windowLayout = new FrameLayout(activity);
        pageView = new ImageView(activity);
        pageView.setBackgroundColor(Color.parseColor("#F6F1E7"));
        coverView = new ImageView(activity);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A snapshot is made only at a real size, since a zero-sized bitmap cannot be created;
        // otherwise the cover stays blank.
        if (cover.getWidth() > 0 && cover.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
            cover.draw(new Canvas(bitmap));
            coverView.setImageBitmap(bitmap);
        }
        windowLayout.addView(pageView, new FrameLayout.LayoutParams(coverWidth, coverHeight));
        windowLayout.addView(coverView, new FrameLayout.LayoutParams(coverWidth, coverHeight));
        decorView.addView(windowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // A far camera scaled by density keeps the perspective of the rotationY flip from
        // distorting it, on any screen density.
        coverView.setCameraDistance(8000 * density);
        coverView.setPivotX(0);

        // Scales so the cover fills the decor view, e.g. a 270 px wide cover on a 1080 px wide
        // screen grows to 4x.
        animatorSet = animate(coverLeft, coverTop, 0, 0,
                1f, (float) decorView.getWidth() / coverWidth, 1f, (float) decorView.getHeight() / coverHeight, 0f, -180f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
                if (bookId != null) {
                    NavigationUtils.startBookViewActivity(bookId, 0, "bookshelf", "bookshelf");
                }
            }
        });
        animatorSet.start();
    }

    //合上到原封面位置
    public void startCloseBookAnimation() {
        startCloseBookAnimation(-1, -1);
    }

    //合上到屏幕坐标(x, y)处的封面，坐标为负时用打开时的位置
    public void startCloseBookAnimation(int x, int y) {
        // Without an open layer there is nothing to animate, so only cleanup runs.
        if (windowLayout == null || decorView == null) {
            removeWindowView();
            return;
        }
        if (x >= 0 && y >= 0) {
            int[] decorLocation = new int[2];
            decorView.getLocationOnScreen(decorLocation);
            coverLeft = x - decorLocation[0];
            coverTop = y - decorLocation[1];
        }
        // Removing the listeners before cancel matters because cancel also fires onAnimationEnd,
        // which would otherwise open the reader in the middle of closing.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSet = animate(0, 0, coverLeft, coverTop,
                (float) decorView.getWidth() / coverWidth, 1f, (float) decorView.getHeight() / coverHeight, 1f, -180f, 0f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
                removeWindowView();
            }
        });
        animatorSet.start();
    }

    private AnimatorSet animate(float fromX, float fromY, float toX, float toY,
                                float fromScaleX, float toScaleX, float fromScaleY, float toScaleY,
                                float fromRotation, float toRotation) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(coverView, "rotationY", fromRotation, toRotation));
        for (View view : new View[]{pageView, coverView}) {
            // A top-left pivot makes scaling grow from the translated corner, so moving to (0, 0)
            // at full scale covers the screen.
            view.setPivotX(0);
            view.setPivotY(0);
            builder.with(ObjectAnimator.ofFloat(view, "translationX", fromX, toX));
            builder.with(ObjectAnimator.ofFloat(view, "translationY", fromY, toY));
            builder.with(ObjectAnimator.ofFloat(view, "scaleX", fromScaleX, toScaleX));
            builder.with(ObjectAnimator.ofFloat(view, "scaleY", fromScaleY, toScaleY));
        }
        set.setDuration(DURATION);
        return set;
    }

    //移除动画层
    public void removeWindowView() {
        clearWindowView();
        // The shared reference is cleared only when it still points to this view.
        if (sOpenedBookView == this) {
            sOpenedBookView = null;
        }
    }

    private void clearWindowView() {
        if (animatorSet != null) {
            // The field is cleared and the listeners removed before cancel, so the end callback of
            // the cancelled set does no navigation or removal.
            AnimatorSet running = animatorSet;
            animatorSet = null;
            running.removeAllListeners();
            running.cancel();
        }
        if (windowLayout != null && decorView != null) {
            decorView.removeView(windowLayout);
        }
        windowLayout = null;
        decorView = null;
        pageView = null;
        coverView = null;
    }
}
