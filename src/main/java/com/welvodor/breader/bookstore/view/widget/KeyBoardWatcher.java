package com.welvodor.breader.bookstore.view.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：比较view所在窗口可见区域高度的变化，变化超过窗口高度1/4视为键盘弹出。
 */
public class KeyBoardWatcher {

    private final View rootView;
    private int visibleHeight = 0;
    private final KeyBoardListener listener;

    private KeyBoardWatcher(Activity activity, KeyBoardListener listener, View view) {
        // The root of the given view's window is watched, so a dialog's own window can be
        // observed. Without a view, the activity's decor view is used.
        this.rootView = view != null ? view.getRootView() : activity.getWindow().getDecorView();
        this.listener = listener;
        // setListener keeps no reference, so this tree observer is what keeps the watcher alive.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged();
            }
        });
    }

    /**
     * view为要监听的窗口中的任一视图(如对话框的内容)，为null时监听activity的窗口
     */
    public static void setListener(Activity activity, KeyBoardListener listener, View view) {
        new KeyBoardWatcher(activity, listener, view);
    }

    private void onLayoutChanged() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // The first layout only records the baseline height and sends no event.
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        if (visibleHeight == height) {
            return;
        }
        // A quarter of the root view height. For example, a 2000 px root needs a change of more
        // than 500 px. Smaller changes leave the baseline as it is, so they add up against it.
        int threshold = rootView.getHeight() / 4;
        if (visibleHeight - height > threshold) {
            if (listener != null) {
                // Reports the change in pixels, then makes the new height the baseline.
                listener.keyBoardShow(visibleHeight - height);
            }
            visibleHeight = height;
        } else if (height - visibleHeight > threshold) {
            if (listener != null) {
                listener.keyBoardHide(height - visibleHeight);
            }
            visibleHeight = height;
        }
    }

    public interface KeyBoardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
