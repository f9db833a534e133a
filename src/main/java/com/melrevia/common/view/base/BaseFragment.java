package com.melrevia.common.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getLayoutId into baseView once and then calls initView, where subclasses
 * find their views through baseView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept while the fragment lives, so initView runs once per fragment, not on each onCreateView.
     */
    protected View baseView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (baseView == null) {
            // false leaves attaching to the container to the fragment framework.
            baseView = inflater.inflate(getLayoutId(), container, false);
            initView();
        } else if (baseView.getParent() instanceof ViewGroup) {
            // A kept view is detached from its old container before the pager adds it again.
            ((ViewGroup) baseView.getParent()).removeView(baseView);
        }
        return baseView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
