/*
 * A small browser for the product page: a WebView with JavaScript on, an address field, and back,
 * forward, home and reload buttons. The WebViewClient keeps navigation inside the WebView and
 * writes each starting page's URL into the address field. Pressing Go on the keyboard loads the
 * typed text. The home button and the first load both use MainActivity.mstrUrlProductPage.
 */
package cn.beldelin.acc.ui.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.databinding.FragmentBrowserProductpageBinding;

//浏览：产品主页
public class BrowserFragment extends Fragment {

    private FragmentBrowserProductpageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBrowserProductpageBinding.inflate(inflater, container, false);
        final WebView webView = binding.wvFrgBrowserFrgProductPage;
        webView.getSettings().setJavaScriptEnabled(true);
        //在本页内打开链接，地址栏显示当前网址
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.etFrgBrowserFrgProductPageUrl.setText(url);
            }
        });
        //地址栏回车打开输入的网址
        binding.etFrgBrowserFrgProductPageUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The trimmed text is loaded exactly as typed; no scheme is added.
                    webView.loadUrl(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        binding.tbFrgBrowserFrgProductPagebtnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The canGoBack and canGoForward checks make the buttons do nothing at either end
                // of the history.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        binding.tbFrgBrowserFrgProductPagebtnGoForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });
        binding.tbFrgBrowserFrgProductPagebtnHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(MainActivity.mstrUrlProductPage);
            }
        });
        binding.tbFrgBrowserFrgProductPagebtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        webView.loadUrl(MainActivity.mstrUrlProductPage);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before the binding is dropped, because the fragment outlives
        // its view and the listeners above hold the WebView and the binding.
        binding.wvFrgBrowserFrgProductPage.destroy();
        binding = null;
    }
}
