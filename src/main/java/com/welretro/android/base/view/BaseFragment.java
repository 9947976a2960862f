package com.welretro.android.base.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: inflates getLayoutId(), binds the views, then calls
 * onBindMap(savedInstanceState) and initData(); the views are unbound in onDestroyView.
 */
public abstract class BaseFragment extends SupportFragment implements IBaseView {

    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        onBindMap(savedInstanceState);
        initData();
    }

    /** Presenter bases create and attach their presenter here (once), before initData. */
    void initPresenter() {
    }

    /** Hook between binding and initData (map screens call mapView.onCreate here). */
    public void onBindMap(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void showContentPage(@NonNull int code) {
    }

    @Override
    public void showErrorPage(Throwable e) {
    }
}
