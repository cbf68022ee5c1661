/*
 * Fills the about screen from the app's own resources and build values, and closes when the action
 * bar's up arrow is pressed.
 */
package cn.beldelin.acc.Setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import cn.beldelin.acc.BuildConfig;
import cn.beldelin.acc.R;
import cn.beldelin.acc.databinding.ActivityAboutBinding;

/**
 * 关于：图标、软件名称、版本、公司、主页和版权，均取自本软件自身的值。
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        String strAppName = getString(R.string.app_name);
        binding.ivAboutLogo.setImageResource(R.mipmap.ic_launcher_foreground);
        binding.tvAboutAppName.setText(strAppName);
        // BuildConfig.VERSION_NAME is fixed at build time; "1.2" would show as "版本 V1.2".
        binding.tvAboutVersionName.setText("版本 V" + BuildConfig.VERSION_NAME);
        binding.tvAboutCompany.setText(strAppName);
        binding.tvAboutHomePage.setText(getString(R.string.productpage));
        binding.tvAboutCopyRight.setText("Copyright © " + strAppName + " 版权所有");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item, including home, also goes through the default handling.
        return super.onOptionsItemSelected(item);
    }
}
