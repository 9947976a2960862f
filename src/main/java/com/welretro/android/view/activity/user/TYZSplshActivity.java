/*
 * Waiting screen shown briefly before an order opens. A one-shot timer starts in initData; when it
 * completes, the activity starts the order detail or payment screen with the same order_id and pay
 * extras, then finishes itself. onDestroy cancels the timer, so leaving the screen early opens
 * nothing.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:订单倒计时Activity，结束后打开订单详情
 * </p>
 */
public class TYZSplshActivity extends BaseActivity {
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tyz_splash;
    }

    @Override
    public void initData() {
        // Emits 0, 1, 2 and 3 at 0 s, 1 s, 2 s and 3 s, then completes, so navigation happens
        // about three seconds after start. The ticks themselves are only logged.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // -------------->以下操作在主线程工作
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        Logger.e(tick + "");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Intent intent = new Intent(TYZSplshActivity.this, TYZDingDanDeailActivity.class);
                        intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                        intent.putExtra("pay", getIntent().getBooleanExtra("pay", false));
                        startActivity(intent);
                        finish();
                    }
                }).subscribe();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the pending ticks and the completion action, so a screen closed within
        // the three seconds never launches the detail activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
