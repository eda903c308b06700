/*
 * Shows an HTML page bundled in the app's assets inside a WebView, below a toolbar and a banner
 * ad. onCreate builds the layout and shows a non-cancelable progress dialog, then calls
 * setupWebView. The WebView client in setupWebView closes that dialog through dismiss when a page
 * finishes loading. The back key on the WebView steps through its history, and the toolbar arrow
 * goes through handleBackPress. The lifecycle methods pass pause and resume on to the WebView and
 * release both the WebView and the dialog on destroy.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import core.BaseAdActivity;

import utils.AppUtils;
import utils.ToastUtils;

public class TravelGuideActivity extends BaseAdActivity {

    /**
     * Stays null until setupWebView finds it, so each lifecycle method checks for null before
     * using it.
     */
    public WebView webView;
    /**
     * Created and shown in onCreate, then closed by dismiss once a page finishes, or by onDestroy.
     */
    public ProgressDialog loadingDialog;
    public LinearLayout myBannerLinearLayout;

    // Back key released: step back through the WebView history when possible
    private boolean onWebViewKey(View view, int i3, KeyEvent keyEvent) {
        // Any other key, a key-down event or an empty history returns false, so the event falls
        // through to normal handling; 4 and 1 are KeyEvent.KEYCODE_BACK and ACTION_UP.
        if (i3 != 4 || keyEvent.getAction() != 1 || !this.webView.canGoBack()) {
            return false;
        }
        try {
            this.webView.goBack();
        } catch (Exception unused) {
        }
        // The event counts as consumed even if goBack threw, so the activity does not also react
        // to the key.
        return true;
    }


    @Override
    public void onBackAction() {
        // Finishes straight away, without walking WebView history; only the key listener does
        // that.
        finish();
    }

    public final void dismiss() {
        // The finishing or destroyed check avoids touching a dialog whose window may already be
        // gone, since this runs from an asynchronous page callback.
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        try {
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing())
                this.loadingDialog.dismiss();
        } catch (Exception unused) {
        }
    }

    public final void setupWebView() {
        try {
            this.webView = (WebView) findViewById(2131362955);
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Replaces the WebView's default user agent with a fixed mobile browser string.
            settings.setUserAgentString(
                    "Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>");
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView webView, String str) {
                    super.onLoadResource(webView, str);
                }

                @Override
                public void onPageFinished(WebView webView, String str) {
                    super.onPageFinished(webView, str);
                    // Every finished load, including later navigations inside the page, calls
                    // dismiss; dismiss skips a dialog that is null or already hidden.
                    TravelGuideActivity.this.dismiss();
                }

                @Override
                public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                    super.onPageStarted(webView, str, bitmap);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
            });
            // The listener sits on the WebView itself, so back presses reach onWebViewKey only
            // while the WebView has focus.
            this.webView.setOnKeyListener((v, keyCode, event) -> TravelGuideActivity.this.onWebViewKey(v, keyCode, event));

            // The starting page comes from the APK's assets folder, not from the network.
            this.webView.loadUrl("file:///android_asset/trip_check.html");
        } catch (Exception unused) {
        }
    }


    public final void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(2131362857);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(2131231269);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar arrow goes through handleBackPress instead of calling finish
                    // directly.
                    TravelGuideActivity.this.handleBackPress();
                }
            });
        } catch (Exception unused2) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(2131558446);
            setupToolbar();
            this.myBannerLinearLayout = findViewById(2131361917);
            loadBannerAd(AppUtils.travelGuideBannerId, myBannerLinearLayout, false, true);
            try {
                this.loadingDialog = new ProgressDialog(activity);
                this.loadingDialog.setTitle("Loading");
                this.loadingDialog.setMessage("Please wait...");
                this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                this.loadingDialog.setIndeterminate(false);
                // Because the dialog is not cancelable, the user cannot close it with back; it
                // stays until a page finishes or the activity is destroyed.
                this.loadingDialog.setCancelable(false);
                AppUtils.setupDialog(activity, this.loadingDialog);
                ProgressDialog progressDialog = this.loadingDialog;
                if (progressDialog != null)
                    progressDialog.show();
            } catch (Exception unused) {
            }
            // Loading starts only after the dialog is up, so onPageFinished finds it showing.
            setupWebView();
        } catch (Exception unused2) {
            // Only failures from setContentView, the banner lookup or loadBannerAd reach here. The
            // toolbar, dialog and WebView steps catch their own exceptions.
            ToastUtils.show(this, "Try Again");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed here as well, in case no page ever finished before the activity was
        // destroyed.
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        WebView webView = this.webView;
        // destroy releases the WebView's resources; the field is not cleared afterwards.
        if (webView != null)
            webView.destroy();
    }

    @Override
    public void onPause() {
        WebView webView = this.webView;
        // Called before super so the WebView pauses its extra processing as the activity leaves
        // the foreground; onResume does the reverse after super.
        if (webView != null)
            webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null)
            webView.onResume();
    }
}
