package com.welretro.android.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welretro.android.R;

import io.reactivex.disposables.CompositeDisposable;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every activity: sets getLayoutId() (below a title bar that stays hidden until
 * setPageTitle), binds the views, then calls initData().
 */
public abstract class BaseActivity extends SupportActivity implements IBaseView {

    /** Subscriptions of the screen, disposed in onDestroy. */
    protected CompositeDisposable disposable = new CompositeDisposable();

    private Unbinder mUnbinder;
    private View mTitleBar;
    private ImageView mTitleBack;
    private TextView mTitleText;
    private ImageView mTitleRight;

    public interface OnTitleRightClickListener {
        void onRightViewClick(View view);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    /** false: the layout fills the window, with no title bar. */
    protected boolean isShowTitleBar() {
        return true;
    }

    /** true: touching outside the focused EditText hides the soft keyboard. */
    protected boolean isShouldHideSoftKeyBoard() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isShowTitleBar()) {
            setContentView(R.layout.base_title_activity);
            mTitleBar = findViewById(R.id.base_title_bar);
            mTitleBack = findViewById(R.id.base_title_back);
            mTitleText = findViewById(R.id.base_title_text);
            mTitleRight = findViewById(R.id.base_title_right);
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
            mTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        } else {
            setContentView(getLayoutId());
        }
        mUnbinder = ButterKnife.bind(this);
        initPresenter();
        initData();
    }

    /** Presenter bases create and attach their presenter here, before initData. */
    void initPresenter() {
    }

    /** Shows the title bar with {@code title}; {@code showBack} shows the back arrow (goBack). */
    public void setPageTitle(String title, boolean showBack) {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleText.setText(title);
        mTitleBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /** Shows an image at the right of the title bar; a tap calls {@code listener}. */
    public void setTitleBarRightViewImg(@DrawableRes int res, final OnTitleRightClickListener listener) {
        mTitleRight.setImageResource(res);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightViewClick(v);
            }
        });
    }

    /** Back button of a screen: same as the back key (pops the top page, or finishes). */
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideSoftKeyBoard()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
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
