/*
 * Shows a privacy policy page in a WebView. The root view is padded by the system bar insets, a
 * loader is made visible, and a PrivacyPolicyWebViewClient is attached before the page loads. Back
 * presses just close the screen.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.os.Bundle
import android.view.View

import app.di.InjectedActivity

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityPrivacyPolicyBinding

import utils.applySystemBarInsets

import webview.PrivacyPolicyWebViewClient

@AndroidEntryPoint
class PrivacyPolicyActivity : InjectedActivity() {

    /**
     * The binding is inflated lazily on its first access in setContentView, and later uses reuse
     * that same instance.
     */
    val binding by lazy { ActivityPrivacyPolicyBinding.inflate(layoutInflater) }

    override fun handleBackPress() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         setContentView(binding.root)

        applySystemBarInsets(binding.root) { view, insets ->
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }

        binding.loader.visibility = View.VISIBLE

        val webView = binding.webview

        val privacyPolicyUrl = "https://privacy.example/policy"

        // The client is set before loadUrl so that it receives callbacks for the first page load.
        webView.webViewClient = PrivacyPolicyWebViewClient(this)

        // Read but not used here
        intent.getBooleanExtra("fromPrivacy", false)

        webView.loadUrl(privacyPolicyUrl)
    }
}
