package com.welvodor.breader.commonlib.view.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welvodor.breader.commonlib.view.guide.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen guide: a dark mask with holes over the target views and a layout (setTopView) laid
 * over it. Built with with / withShape / setTopView / setCancelBackPressed / setCallBack, shown
 * with show(); the CallBack gets the guide when it is shown and when it is gone.
 */
public class Curtain {

    public interface CallBack {
        void onShow(IGuide guide);

        void onDismiss(IGuide guide);
    }

    /**
     * Alpha 0x99 is 153 of 255, a black about 60% opaque.
     */
    private static final int MASK_COLOR = 0x99000000;

    private final Activity activity;
    private final List<HollowInfo> hollows = new ArrayList<HollowInfo>();
    private int topLayoutId;
    /**
     * By default back closes the guide.
     */
    private boolean cancelBackPressed = true;
    private CallBack callBack;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    public Curtain with(View targetView) {
        return withShape(targetView, null);
    }

    /**
     * A null target is skipped without notice: the guide still shows, just without that hole.
     * Passing the same view twice cuts two holes.
     */
    public Curtain withShape(View targetView, Shape shape) {
        if (targetView != null) {
            hollows.add(new HollowInfo(targetView, shape));
        }
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topLayoutId = layoutId;
        return this;
    }

    /**
     * False keeps the guide on screen when back is pressed.
     */
    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        // Showing a dialog for a finishing or destroyed activity fails with a bad window token.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Each show builds a new dialog. Top view and cancelability are read now, while holes and
        // callback are read live, so later changes to them still take effect.
        new GuideDialog(activity).show();
    }

    private class GuideDialog extends Dialog implements IGuide {

        private final FrameLayout root;
        private View topView;

        GuideDialog(Context context) {
            // A translucent, fullscreen theme lets the activity show through the cleared holes.
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            root = new FrameLayout(context);
            // The mask goes in first so the top view is drawn above it.
            root.addView(new MaskView(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (topLayoutId != 0) {
                // Inflating against root gives the top layout its FrameLayout params. Attaching
                // happens on the next line.
                topView = LayoutInflater.from(context).inflate(topLayoutId, root, false);
                root.addView(topView);
            }
            setContentView(root);
            setCancelable(cancelBackPressed);
            // Touches outside never close the guide. It ends only through dismissGuide, or through
            // back when that is allowed.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                // The window must not paint a background, or the cleared holes would show it
                // instead of the activity.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(android.content.DialogInterface dialog) {
                    if (callBack != null) {
                        callBack.onShow(GuideDialog.this);
                    }
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    if (callBack != null) {
                        callBack.onDismiss(GuideDialog.this);
                    }
                }
            });
        }

        @Override
        public View findViewByIdInTopView(int id) {
            return topView == null ? null : topView.findViewById(id);
        }

        @Override
        public void dismissGuide() {
            dismiss();
        }
    }

    /**
     * Paints the mask and clears the hollows, each at its target's place relative to this view.
     */
    private class MaskView extends View {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] selfLocation = new int[2];
        private final int[] targetLocation = new int[2];

        MaskView(Context context) {
            super(context);
            // A software layer makes CLEAR erase this view's own pixels to transparent. Without
            // it, the holes would not show the activity.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(MASK_COLOR);
            // Both positions are on screen, so their difference is the target's place inside the
            // mask. A target at (100, 300) with the mask at (0, 75) gets a hole at (100, 225).
            getLocationOnScreen(selfLocation);
            for (HollowInfo info : hollows) {
                info.targetView.getLocationOnScreen(targetLocation);
                int left = targetLocation[0] - selfLocation[0];
                int top = targetLocation[1] - selfLocation[1];
                // targetBound is refreshed on every draw, before the shape reads it.
                info.targetBound.set(left, top, left + info.targetView.getWidth(), top + info.targetView.getHeight());
                if (info.shape != null) {
                    info.shape.drawShape(canvas, clearPaint, info);
                } else {
                    canvas.drawRect(info.targetBound, clearPaint);
                }
            }
        }
    }
}
