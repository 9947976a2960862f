/*
 * Shows a WebView that loads the URL passed in the "url" argument, with a progress bar and a back
 * control in the title bar. initData sets the web settings, adds a chrome client for progress and
 * adds a view client that keeps http and https in the view. It hands other schemes and downloads
 * to outside apps and registers a JavaScript bridge named "android". The view client records each
 * started page in pageUrl. The bridge's phone and site calls act only when isTrustedPage finds
 * that page's host equal to the starting URL's host. onDestroy detaches and destroys the WebView.
 */
package com.welretro.android.view.fragment.doubl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.view.activity.driver.WebActivity;
import com.welretro.android.view.dialog.AppDialog;

import java.lang.ref.WeakReference;

/**
 * @describe:网页加载
 */
public class WebViewFrag extends BaseSwipeBackPresenterFragment {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.web_base)
    public WebView webBase;
    /**
     * Starting URL from the arguments, and the reference host for isTrustedPage.
     */
    String webPath;
    /**
     * Written by onPageStarted on the main thread and read by bridge calls on another thread,
     * hence volatile.
     */
    private volatile String pageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.frag_web;
    }


    @Override
    public void initData() {
        title_bar_title.setText(getResources().getString(R.string.app_name));
        // The fragment must be given arguments before it is shown, or getArguments returns null
        // here.
        webPath = getArguments().getString("url");
        pbWebBase.setMax(100);
        WebSettings webSettings = webBase.getSettings();
        // Resources come from the cache whenever a copy exists, even an expired one, and from the
        // network only otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置 缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //低版本先不加载图片，页面加载完成后再加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // Below KitKat, images stay off while loading, and onPageFinished turns them on once
            // the page is done.
            webSettings.setLoadsImagesAutomatically(false);
        }
        //开启硬件加速
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webBase.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webBase.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);

        // The bridge holds only a weak reference to this fragment, so registering it does not by
        // itself keep the fragment alive.
        webBase.addJavascriptInterface(new AndroidtoJs(this), "android");
        webSettings.setSupportZoom(true);          //支持缩放，是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(true);
        //打开本地缓存提供JS调用
        webSettings.setDomStorageEnabled(true);
        webBase.setSaveEnabled(true);
        //保持屏幕常亮
        webBase.setKeepScreenOn(true);
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar can already be null if the view binding was cleared while the
                // page was still loading.
                if (pbWebBase != null)
                    pbWebBase.setProgress(newProgress);

                super.onProgressChanged(view, newProgress);

            }
        });

        webBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This flips the setting only when it was left off, which is the pre-KitKat case.
                if (!webBase.getSettings().getLoadsImagesAutomatically()) {
                    webBase.getSettings().setLoadsImagesAutomatically(true);
                }
                pbWebBase.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
                // Each started page load updates the page that bridge calls are checked against.
                pageUrl = url;
                pbWebBase.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Any other scheme, such as tel: or mailto:, goes to an outside app. A failure,
                // for example no app for the scheme, is only logged, and returning true keeps the
                // WebView from loading it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return false;
            }

        });

        // Downloads are not handled in the view. The file URL is given to whichever app handles
        // ACTION_VIEW for it.
        webBase.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        webBase.loadUrl(webPath);
    }


    @OnClick(R.id.title_bar_tv_bck)
    public void onViewClicked(View view) {
        // With more than one entry on the fragment back stack this fragment is popped. Otherwise
        // the whole activity finishes, with its exit transition where the platform supports one.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount()>1)
        pop();
        else ActivityCompat.finishAfterTransition(_mActivity);
    }


    public static class AndroidtoJs {
        private WeakReference<WebViewFrag> mAtivity;

        private AndroidtoJs(WebViewFrag activity) {
            mAtivity = new WeakReference<WebViewFrag>(activity);
        }

        @JavascriptInterface
        public void showShare(String content) {
            Logger.e("showShare" + content);
            ToastUtil.show("222222222");
        }

        @JavascriptInterface
        public void showShare() {
            Logger.e("callPhone");

            ToastUtil.show("222222222");
        }

        @JavascriptInterface
        public void callPhone() {
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            // Calls from a page whose host differs from the starting one are ignored without any
            // reply.
            if (!mAtivity.get().isTrustedPage()) return;
            // JS calls arrive on the WebView's bridge thread; the dialog needs the main thread.
            mAtivity.get()._mActivity.runOnUiThread(() -> mAtivity.get().showDialog(phone));
        }

        @JavascriptInterface
        public void visitSite() {
        }

        @JavascriptInterface
        public void visitSite(String url) {
            // Same host check as callPhone, and a trusted page gets the url opened unchanged as
            // the "url" extra of a new WebActivity.
            if (!mAtivity.get().isTrustedPage()) return;
            Logger.e(url);
            Intent intent = new Intent(mAtivity.get()._mActivity, WebActivity.class);
            intent.putExtra("url", url);
            mAtivity.get().startActivity(intent);
        }
    }

    private boolean isTrustedPage() {
        String page = pageUrl;
        if (page == null || webPath == null) return false;
        String host = Uri.parse(webPath).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    /**
     * Asks before dialing. Confirming opens the dialer with the number filled in but does not
     * place the call, and cancelling only closes the dialog.
     */
    public void showDialog(final String phone) {
        final AppDialog hintDialog = new AppDialog(_mActivity, R.style.dialog_style);
        hintDialog.setDialogHint(phone);
        hintDialog.show();
        hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                hintDialog.dismiss();
            }
        }, "呼叫");
        hintDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
            }
        }, "取消");
        hintDialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page currently shown under the same "url" key that the starting argument uses.
        outState.putString("url", webBase.getUrl());
    }

    @Override
    public void onDestroy() {
        // webBase is null once the view binding has been cleared, and teardown is then skipped.
        if (webBase != null) {
            //先从父容器中移除webview,然后再销毁webview
            ViewParent parent =  webBase.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webBase);
            }
            webBase.stopLoading();
            webBase.getSettings().setJavaScriptEnabled(false);
            webBase.clearHistory();
            webBase.clearView();
            webBase.removeAllViews();

            webBase.destroy();

        }
        super.onDestroy();
    }
}
