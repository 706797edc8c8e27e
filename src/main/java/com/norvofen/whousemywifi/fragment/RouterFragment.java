/*
 * Builds its view in code: a WebView on the router's web page at the DHCP gateway address, or a
 * plain text message when no gateway is known.
 */
package com.norvofen.whousemywifi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.common.util.WifiUtil;

/**
 * The router's admin page, at the gateway's address from DHCP.
 */
public class RouterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String gateway = WifiUtil.getGateway(getContext());
        if (gateway.isEmpty()) {
            TextView notOnWifi = new TextView(getContext());
            notOnWifi.setText(R.string.not_on_wifi);
            return notOnWifi;
        }
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages and links load inside this WebView instead of going to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // The gateway address is the host, with a trailing slash for the root page.
        webView.loadUrl("http://" + gateway + "/");
        return webView;
    }
}
