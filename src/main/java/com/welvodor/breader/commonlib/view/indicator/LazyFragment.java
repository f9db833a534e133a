package com.welvodor.breader.commonlib.view.indicator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A pager page that builds its view only when it is first shown. onCreateView returns an empty
 * frame; the first time the page is visible onCreateViewLazy runs, where the subclass calls
 * setContentView. The *Lazy callbacks then follow the page's visibility and lifecycle; none of
 * them runs before onCreateViewLazy.
 */
public class LazyFragment extends Fragment {

    private FrameLayout layout;
    private LayoutInflater layoutInflater;
    private Bundle savedState;
    private boolean isInit;
    private boolean isStarted;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        savedState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            initLazy();
        }
        return layout;
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (layout == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            initLazy();
            onResumeLazy();
        } else if (isVisibleToUser && !isStarted) {
            // A built page shown again, as when the user swipes or taps back to it
            onResumeLazy();
        }
        if (isInit) {
            if (isVisibleToUser && !isStarted) {
                isStarted = true;
                onFragmentStartLazy();
            } else if (!isVisibleToUser && isStarted) {
                isStarted = false;
                onFragmentStopLazy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && !isStarted && getUserVisibleHint()) {
            isStarted = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit && getUserVisibleHint()) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStarted) {
            isStarted = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        layout = null;
    }

    protected boolean isInit() {
        return isInit;
    }

    public void setContentView(int layoutResID) {
        layout.removeAllViews();
        layoutInflater.inflate(layoutResID, layout, true);
    }

    public void setContentView(View view) {
        layout.removeAllViews();
        layout.addView(view);
    }

    /**
     * The frame returned by onCreateView, holding the lazily set content.
     */
    public View getContentView() {
        return layout;
    }

    public View findViewById(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    /**
     * Hooks for subclasses, which call super first; the base itself has nothing to build or
     * release. onCreateViewLazy runs once, the first time the page is visible.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * The page became visible, or resumed while visible.
     */
    protected void onResumeLazy() {
    }

    /**
     * The page paused while visible.
     */
    protected void onPauseLazy() {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
