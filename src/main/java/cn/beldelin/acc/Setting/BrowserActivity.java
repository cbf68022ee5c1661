/*
 * Shows the page named by the "URL" extra in a WebView, with the "Title" extra as the title, and
 * closes on the up arrow.
 */
package cn.beldelin.acc.Setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.beldelin.acc.databinding.ActivityBrowserBinding;

/**
 * 浏览：以 "Title" 为标题，在本页内打开 "URL"（用户协议、隐私政策等）。
 */
public class BrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBrowserBinding binding = ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // A missing "Title" extra gives a null title.
        setTitle(getIntent().getStringExtra("Title"));

        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app. JavaScript stays at the WebView default, which is off.
        binding.wvBrowser.setWebViewClient(new WebViewClient());
        binding.wvBrowser.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 返回箭头关闭本页
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
