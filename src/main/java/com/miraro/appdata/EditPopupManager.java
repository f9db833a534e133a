package com.miraro.appdata;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * The bookshelf's two popups: the "more" menu under its button (switch between list and grid,
 * edit the shelf) and, while editing, the bar at the bottom that deletes the selected books.
 */
public class EditPopupManager {
    private final Activity activity;
    private final ShelfActions actions;
    private PopupWindow morePopup;
    private PopupWindow editPopup;
    private TextView deleteView;

    public EditPopupManager(Activity activity, ShelfActions actions) {
        this.activity = activity;
        this.actions = actions;
    }

    public void showPopupWindow(View anchor, boolean listMode, List<BookInfo> bookList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.addView(menuItem(listMode ? "宫格模式" : "列表模式", true, new Runnable() {
            @Override
            public void run() {
                actions.switchShelfView();
            }
        }));
        // Editing needs books to select.
        menu.addView(menuItem("编辑书架", bookList != null && !bookList.isEmpty(), new Runnable() {
            @Override
            public void run() {
                actions.showEditMode();
            }
        }));
        morePopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        morePopup.setOutsideTouchable(true);
        morePopup.showAsDropDown(anchor);
    }

    private TextView menuItem(String text, boolean enabled, final Runnable action) {
        TextView item = new TextView(activity);
        int padding = AppCommonUtils.dipToPixel(12);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setText(text);
        item.setTextColor(enabled ? Color.DKGRAY : Color.LTGRAY);
        item.setEnabled(enabled);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                action.run();
            }
        });
        return item;
    }

    public void showEditPopupWindow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (editPopup == null) {
            deleteView = new TextView(activity);
            deleteView.setGravity(Gravity.CENTER);
            deleteView.setBackgroundColor(Color.WHITE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actions.deleteSelectBooks();
                }
            });
            editPopup = new PopupWindow(deleteView, ViewGroup.LayoutParams.MATCH_PARENT, AppCommonUtils.dipToPixel(50), false);
        }
        setEditPopupDelContent(0);
        if (!editPopup.isShowing()) {
            editPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows how many books are selected; with none selected there is nothing to delete.
     */
    public void setEditPopupDelContent(int selectNum) {
        if (deleteView == null) {
            return;
        }
        deleteView.setText(selectNum > 0 ? "删除(" + selectNum + ")" : "删除");
        deleteView.setTextColor(selectNum > 0 ? Color.RED : Color.LTGRAY);
        deleteView.setEnabled(selectNum > 0);
    }

    public void dismissEditPopupWindow() {
        if (editPopup != null && editPopup.isShowing()) {
            editPopup.dismiss();
        }
    }
}
