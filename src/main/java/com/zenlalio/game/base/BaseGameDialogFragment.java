package com.zenlalio.game.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlalio.sdk.theme.StyleId;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 游戏sdk对话框基类：initData 读取参数，initViews 查找控件，setViewData 填充数据
 */
public abstract class BaseGameDialogFragment extends DialogFragment {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected abstract int getLayoutResourceId();

    protected abstract void initData();

    protected abstract void initViews(View view);

    protected abstract void setViewData();

    /**
     * initData runs here, before any view exists, so it must not touch views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleId.DIALOG_COMMON);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the view itself.
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        initViews(view);
        setViewData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no window when the fragment is not shown as a dialog. Overrides of
        // setDialogWindowStyle can use the window without a null check.
        if (getDialog() != null && getDialog().getWindow() != null) {
            setDialogWindowStyle();
        }
    }

    /**
     * 对话框窗口的位置与大小，子类按需覆盖
     */
    public void setDialogWindowStyle() {
    }

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view rather than in onDestroy. clear leaves the composite usable if the
        // view is created again.
        mCompositeDisposable.clear();
    }
}
