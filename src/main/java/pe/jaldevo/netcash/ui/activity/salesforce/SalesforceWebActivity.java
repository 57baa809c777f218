/*
 * Opens the URL passed in the "_x" intent extra in a WebView with JavaScript and DOM storage
 * enabled, and keeps every link navigation inside that WebView. The drawer button returns
 * RESULT_OK with a "close" extra set to true, then finishes. Back walks the WebView's history
 * before leaving the activity.
 */
package pe.jaldevo.netcash.ui.activity.salesforce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import app.base.BasePresenter;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

public class SalesforceWebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void restoreState(Bundle b) {

    }

    @Override
    public void initScreen() {
        ImageButton button_drawer = (ImageButton) findViewById(R.id.button_drawer);

        button_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller can detect this exit by the "close" extra in the result intent.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("close", true);
                setResult(Activity.RESULT_OK,resultIntent);
                finish();
            }
        });

        Intent intent = getIntent();
        // The notification message is only logged; nothing else on this screen uses it.
        final String notificationMessage = intent.getStringExtra("_notificationMessage");
        final String url = intent.getStringExtra("_x");
        NetcashApp.logDebug("SALESFORCE WEBVIEW: ", "Notification Message: " + notificationMessage);
        NetcashApp.logDebug("SALESFORCE WEBVIEW: ", "URL: " + url);

        //Call webview to show URL
        setupWebView(url);
    }

    /**
     * No presenter backs this screen.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }

    @Override
    public void setTranslucentActive(boolean flag) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesforce_web;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    public void setupWebView(String url) {
        webView = (WebView) findViewById(R.id.mc_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits the page's width to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Once the history is exhausted, control passes to BaseActivity.callSuperBackPressed.
            super.callSuperBackPressed();
        }
    }
}
