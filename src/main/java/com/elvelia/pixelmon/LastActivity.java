/*
 * Last screen: it shows the bundled asset page index3.html in the web view of its layout.
 */
package com.elvelia.pixelmon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class LastActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById finds no web view.
        setContentView(R.layout.last_activity);
        //Load the local page in the web view
        WebView webView = this.findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/index3.html");
    }
}
