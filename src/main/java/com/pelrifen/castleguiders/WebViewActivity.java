package com.pelrifen.castleguiders;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the guide page whose address the lists pass in the "url" extra.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
