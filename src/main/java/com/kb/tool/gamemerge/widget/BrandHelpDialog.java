/*
 * Bottom dialog for a help page: a title, plus a web view that loads a link from a
 * BrandHelperEntity. showHelp binds the data and wires the close and acknowledge buttons, which
 * both just dismiss. show is guarded, so nothing appears once the hosting activity is finishing or
 * destroyed. When the activity is destroyed, the inherited lifecycle hook dismisses the dialog
 * before the web view is destroyed.
 */
package com.kb.tool.gamemerge.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kb.tool.gamemerge.network.bean.BrandHelperEntity;
import com.kb.tool.gamemerge.utils.ActivityUtils;
import com.sinyee.babybus.gameworld.design.home.friends.fun.life.story.kbinstaller.R;

public class BrandHelpDialog extends BaseBottomDialog {

    private ImageView closeView;
    private TextView titleView;
    private FrameLayout webContainer;
    private MediumBoldTextView knowButton;
    private WebView webView;

    public BrandHelpDialog(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initWebView(context);
    }

    /**
     * The WebView is built in code and added so it fills its container. JavaScript and zoom are
     * off, and text zoom is pinned at 100 percent.
     */
    private void initWebView(Context context) {
        titleView = contentView.findViewById(R.id.tv_title);
        closeView = contentView.findViewById(R.id.iv_close);
        webContainer = contentView.findViewById(R.id.fl_webview_container);
        knowButton = contentView.findViewById(R.id.tv_i_know);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        webContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void bind(BrandHelperEntity  data) {
        // With null data the buttons are still wired, and the dialog shows the layout's default
        // title and an empty page.
        if (null != data ) {

            titleView.setText(data.getTitle());
            webView.loadUrl(data.getLink());
        }
        closeView.setOnClickListener(this::onCloseClicked);
        knowButton.setOnClickListener(this::onKnowClicked);
        show();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
    private void onKnowClicked(View view) {
        dismiss();
    }

    @Override
    public void show() {
        // If no Activity can be resolved from the context, or the one found is finishing, the
        // dialog is not shown.
        Activity activity = ActivityUtils.getActivity(getContext());
        if (null == activity || activity.isFinishing()){
            Log.i(tag, "弹窗失败，Activity已经结束");
            return;
        }
        // Activity.isDestroyed exists only from API 17, so older versions rely on the finishing
        // check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()){
                Log.i(tag, "弹窗失败，Activity已经销毁");
                return;
            }
        }
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_brand_help;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy dismisses the dialog first, so the web view is destroyed only after it
        // leaves the screen. With the field nulled, this instance must not be shown or bound again
        // afterwards.
        webView.destroy();
        webView = null;
    }

    public void showHelp(BrandHelperEntity data){
        this.bind(data);
        this.show();
    }
}
