/*
 * Robolectric tests of the main screen that TestAcc.main opens on the demo set, covering the
 * header lines, home tiles and their right checks, back handling, bottom tabs, backup on finish,
 * the settings list and the browser tab. The helpers find views by id, scroll a RecyclerView until
 * the target holder exists, click, then drain the main looper. Only after that do the assertions
 * read the next started intent, the latest dialog or toast, or the WebView shadow.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import cn.beldelin.acc.Acct.AcctActivity;
import cn.beldelin.acc.Login.LoginActivity;
import cn.beldelin.acc.Setting.AboutActivity;
import cn.beldelin.acc.Setting.SettingLinearAdapter;
import cn.beldelin.acc.Setting.SettingPermissionActivity;
import cn.beldelin.acc.ui.browser.BrowserFragment;
import cn.beldelin.acc.ui.home.HomeFragment;
import cn.beldelin.acc.ui.setting.SettingFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        // Drains queued main-looper work so navigation, dialogs and fragment changes are finished
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 点击主页的第position个功能块（先滚动到它）
    private static void clickTile(MainActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rvFrgHome);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the list is scrolled and idled before the lookup.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // 点击底部导航的一项，返回显示的页面
    private static Fragment tab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment, which is how the shown page is found.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // 点击设置页的第position行
    private static void clickSetting(MainActivity activity, int position) {
        // rvSetting only exists while the settings page is shown, so the helper switches to that
        // tab first.
        tab(activity, R.id.navigation_setting);
        RecyclerView rv = activity.findViewById(R.id.rvSetting);
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void homeShowsTitleSubtitleAndFileLine() {
        MainActivity activity = TestAcc.main("Admin").get();
        Toolbar toolbar = activity.findViewById(R.id.tbFrgHome);
        // The title carries the app version, and the subtitle carries the current period and the
        // logged-in user.
        assertEquals("移动会计 V8.7", toolbar.getTitle().toString());
        assertEquals("【2026年03月】 〖Admin〗", toolbar.getSubtitle().toString());
        // The file line joins the set path with the set type, the company and the accounting
        // standard, each in its own brackets.
        assertEquals(TestAcc.demoFile() + " 『安卓版账套』 【演示科技有限公司】 〖新会计准则〗",
                ((TextView) activity.findViewById(R.id.tvFrgHomeFileName)).getText().toString());
    }

    @Test
    public void tileOpensItsScreen() {
        MainActivity activity = TestAcc.main("Admin").get();
        clickTile(activity, 10);    // 会计科目
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcctActivity.class.getName(), intent.getComponent().getClassName());
        // The tile passes ParentActivity so the opened list knows it was reached from the main
        // screen.
        assertEquals("MainActivity", intent.getStringExtra("ParentActivity"));
    }

    @Test
    public void tileWithoutRightIsRefused() {
        MainActivity activity = TestAcc.main("出纳").get();    // 出纳没有会计科目权限
        clickTile(activity, 10);
        // A refused tile starts nothing and explains itself in a dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("对不起，您没有此项操作的权限！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void reLoginReturnsToLogin() {
        MainActivity activity = TestAcc.main("Admin").get();
        clickTile(activity, 18);    // 重新登录
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main screen finishes as it opens login, so pressing back from login does not return
        // to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstBackOnlyAsksForASecond() {
        // 两秒内第二次返回会调用System.exit，这里只测第一次
        MainActivity activity = TestAcc.main("Admin").get();
        activity.onBackPressed();
        // The first press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bottomTabsOpenTheirDestinations() {
        MainActivity activity = TestAcc.main("Admin").get();
        assertTrue(tab(activity, R.id.navigation_browser) instanceof BrowserFragment);
        assertTrue(tab(activity, R.id.navigation_setting) instanceof SettingFragment);
        // Home is visited last to show that switching back to the start destination also works.
        assertTrue(tab(activity, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void finishBacksUpOnlyWhenFlagIsSet() throws Exception {
        File demo = new File(TestAcc.demoFile());
        File bak = new File(demo.getParentFile(), "bak");
        TestAcc.main("Admin").get().finish();    // 演示账套soption[200]为'0'
        // With the flag off, finishing does not even create the bak folder.
        assertFalse(bak.exists());

        File copy = new File(demo.getParentFile(), "备份.macf");
        Files.copy(demo.toPath(), copy.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // substr counts from 1, so characters 1 to 200 are kept, the bound "1" becomes character
        // 201, and the rest starts again at 202; zero-based index 200 flips from '0' to '1' with
        // the length unchanged.
        db.execSQL("UPDATE sysoption SET soption = substr(soption, 1, 200) || ? || substr(soption, 202)",
                new Object[]{"1"});
        db.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("User", "Admin").putExtra("FileName", copy.getPath()).putExtra("SQL", 0);
        // A second main screen on the changed copy; its finish is what writes the backup.
        Robolectric.buildActivity(MainActivity.class, intent).setup().get().finish();
        String[] files = bak.list();
        assertEquals(1, files.length);
        // The backup name is the source name, an underscore and 12 digits; the file name is passed
        // as the failure message.
        assertTrue(files[0], files[0].matches("备份_\\d{12}\\.macf"));
        // Equal length is the check that the whole file was copied.
        assertEquals(copy.length(), new File(bak, files[0]).length());
    }

    @Test
    public void settingSearchSelectsMatchingRow() {
        MainActivity activity = TestAcc.main("Admin").get();
        tab(activity, R.id.navigation_setting);
        RecyclerView rv = activity.findViewById(R.id.rvSetting);
        ((SearchView) activity.findViewById(R.id.tbSettingsvFind)).setQuery("检查更新", false);
        assertEquals(7, ((SettingLinearAdapter) rv.getAdapter()).mPosition);
    }

    @Test
    public void permissionRowListsManifestPermissions() {
        MainActivity activity = TestAcc.main("Admin").get();
        clickSetting(activity, 6);    // 权限管理
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingPermissionActivity.class.getName(), intent.getComponent().getClassName());
        SettingPermissionActivity permission = Robolectric.buildActivity(SettingPermissionActivity.class, intent).setup().get();
        // The permission screen counts its rows and lists read storage first.
        assertEquals("共6条数据", ((TextView) permission.findViewById(R.id.tvSettingPermissionCount)).getText().toString());
        RecyclerView rv = permission.findViewById(R.id.rvSettingPermission);
        assertEquals("读取存储空间", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvSettingPermissionItemName)).getText().toString());
    }

    @Test
    public void aboutRowShowsVersionName() {
        MainActivity activity = TestAcc.main("Admin").get();
        clickSetting(activity, 8);    // 关于
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("版本 V8.7.240331", ((TextView) about.findViewById(R.id.tvAboutVersionName)).getText().toString());
    }

    @Test
    public void browserLoadsProductPageAndButtonsActOnWebView() {
        MainActivity activity = TestAcc.main("Admin").get();
        tab(activity, R.id.navigation_browser);
        WebView webView = activity.findViewById(R.id.wvFrgBrowserFrgProductPage);
        ShadowWebView shadow = shadowOf(webView);
        String home = activity.getString(R.string.productpage);
        assertEquals(home, shadow.getLastLoadedUrl());

        // Only after this call does the shadow record later loads as history and call back the
        // WebViewClient, so the URL box and buttons act the way they do on a device.
        shadow.performSuccessfulPageLoadClientCallbacks();    // 此后的加载记入历史并回调WebViewClient
        EditText url = activity.findViewById(R.id.etFrgBrowserFrgProductPageUrl);
        url.setText(activity.getString(R.string.bbs));
        // The GO action loads whatever is typed in the URL box.
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(activity.getString(R.string.bbs), shadow.getLastLoadedUrl());
        activity.findViewById(R.id.tbFrgBrowserFrgProductPagebtnHomePage).performClick();
        idle();
        // The home button loads the product page again and also writes it back into the URL box.
        assertEquals(home, shadow.getLastLoadedUrl());
        assertEquals(home, url.getText().toString());
        shadow.pushEntryToHistory(activity.getString(R.string.bbs));    // Robolectric不自行记录浏览历史
        shadow.pushEntryToHistory(home);
        activity.findViewById(R.id.tbFrgBrowserFrgProductPagebtnGoBack).performClick();
        activity.findViewById(R.id.tbFrgBrowserFrgProductPagebtnGoForward).performClick();
        activity.findViewById(R.id.tbFrgBrowserFrgProductPagebtnReload).performClick();
        // The shadow counts calls and does not move through its history, so each button is
        // expected to have made exactly one call.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals(1, shadow.getReloadInvocations());
    }
}
