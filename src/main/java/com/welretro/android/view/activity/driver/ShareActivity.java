/*
 * Displays a web page in an embedded WebView with a progress bar and, outside the consignment-note
 * mode, runs the invite-reward flow. initData reads the extras first and starts the page load. It
 * then either hides the bottom bar, or builds the share action and asks the presenter for the
 * reward details, which come back through setMoney. The share board click and the QR dialog both
 * read shareUrl, which initData sets before any button can be pressed. The WebView is destroyed
 * before the activity's own teardown.
 */
package com.welretro.android.view.activity.driver;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterActivity;
import com.welretro.android.controler.IShareControler;
import com.welretro.android.presenter.driver.SharePresenter;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.dialog.ErWeiMaDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page "url". For the invite pages (type 0 driver, 1 owner) it also shows the reward
 * earned (get_shared) and shares "shareUrl" through the share board or as a QR code; type 2 (the
 * consignment note) is the page alone.
 */
public class ShareActivity extends BaseSwipeBackPresenterActivity<SharePresenter> implements IShareControler.IShareView {
    @BindView(R.id.share_pb)
    ProgressBar share_pb;
    @BindView(R.id.share_web)
    WebView share_web;
    @BindView(R.id.share_ll_bottom)
    LinearLayout share_ll_bottom;
    @BindView(R.id.share_money)
    TextView share_money;
    /**
     * This is the link handed to the share board media and to the QR dialog. It is null when the
     * intent has no "shareUrl" extra.
     */
    private String shareUrl;
    /**
     * This is the page mode read from the intent. A value of 2 hides the bottom bar, and any other
     * value shows it.
     */
    private int type;
    /**
     * Only initShare builds this, so it stays null when type is 2.
     */
    private ShareAction mShareAction;

    @Override
    public int getLayoutId() {
        return R.layout.d_activity_share;
    }

    @Override
    public void initData() {
        // The driver page writes "TYPE", the others "type"; both default to 0.
        type = getIntent().getIntExtra("type", getIntent().getIntExtra("TYPE", 0));
        shareUrl = getIntent().getStringExtra("shareUrl");
        initWeb(getIntent().getStringExtra("url"));
        // Every type other than 2, unknown values included, takes the invite branch.
        if (type == 2) {
            setPageTitle("托运单", true);
            share_ll_bottom.setVisibility(View.GONE);
        } else {
            setPageTitle("推荐有奖", true);
            share_ll_bottom.setVisibility(View.VISIBLE);
            initShare();
            Map<String, String> map = new HashMap<>();
            // The user id and the token come from shared preferences, and empty strings are sent
            // when nothing is stored.
            map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
            mPresenter.getDetails(SPUtils.newInstance().getString("token", ""), map);
        }
    }

    private void initWeb(String url) {
        // This range matches the 0 to 100 progress that onProgressChanged reports, so the value
        // can be passed straight through.
        share_pb.setMax(100);
        WebSettings webSettings = share_web.getSettings();
        // JavaScript and DOM storage are enabled for the page's scripts, and wide viewport with
        // overview mode scales wide pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        share_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                share_pb.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        share_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown again at each page start, including redirects, and hidden in
                // onPageFinished.
                share_pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                share_pb.setVisibility(View.GONE);
            }
        });
        // Loading starts only after both clients are attached, so the first page's start and
        // progress events reach the bar.
        share_web.loadUrl(url);
    }

    private void initShare() {
        // The board lists exactly two platforms, WEIXIN and WEIXIN_CIRCLE. The platform picked on
        // the board gets a fresh ShareAction that carries the web media.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Title and text come from get_config.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(SPUtils.newInstance().getString("share_title", ""));
                        web.setDescription(SPUtils.newInstance().getString("share_desc", ""));
                        web.setThumb(new UMImage(ShareActivity.this, R.mipmap.app_logo));
                        new ShareAction(ShareActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
    }

    /**
     * This reports the outcome of a share. Success and error show a toast, cancel is only logged,
     * and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            UIUtils.showToastSafe("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.e("分享失败啦");
            UIUtils.showToastSafe("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.e("分享取消了");
        }
    };

    @OnClick({R.id.share_share, R.id.share_erweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_share:
                ShareBoardConfig config = new ShareBoardConfig();
                // BG_SHAPE_NONE draws the board items without a background shape.
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
            case R.id.share_erweima:
                // The dialog is given the same shareUrl that the share board uses.
                new ErWeiMaDialog(this, shareUrl).show();
                break;
        }
    }

    @Override
    public void setMoney(String money, String xianjin) {
        // The money string is appended to the fixed prefix exactly as received, with no
        // formatting.
        share_money.setText("已获得奖励:¥" + money);
    }

    @Override
    protected void onDestroy() {
        // The WebView's resources are released before the base class teardown runs.
        share_web.destroy();
        super.onDestroy();
    }
}
