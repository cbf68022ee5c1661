/*
 * Robolectric tests drive the login screen from start to finish: choosing a set file, logging in,
 * each refusal message, the storage prompt, the file chooser, opening a shared file, and the
 * agreement link. Before each test, setUp grants storage access and points the activity's cached
 * storage root at that test's external directory. Each failure case comes from a copy of the demo
 * set that one SQL statement has changed, so the demo file itself stays untouched. Results are
 * read from the next started intent, the latest alert dialog and the "acc" shared preferences. The
 * widgets are static fields, so every helper assumes start has already run in the same test.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.molihuan.pathselector.activity.impl.PathSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import cn.beldelin.acc.Login.LoginActivity;
import cn.beldelin.acc.Setting.BrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Path of the demo set file, taken again for each test; its parent folder is the set folder
     * that copy writes into.
     */
    private String mDemo;

    // 用户在设备上授予的权限：存储读写与所有文件访问（Start 也用）
    static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The manage-all-files check reads the app-op mode, which the runtime grants above do not
        // set, so it is set to MODE_ALLOWED for this package's uid.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir("sdcard");    // isExternalStorageManager() 查第一个外部存储卷
    }

    @Before
    public void setUp() {
        grantStorage();
        mDemo = TestAcc.demoFile();
        // LoginActivity.SDCard 在类加载时取一次，Robolectric 每个测试换一个外部存储目录
        try {
            // SDCard is static, so set is called with a null target; a reflection failure is
            // turned into an AssertionError so that no test runs against a stale directory.
            Field sdcard = LoginActivity.class.getDeclaredField("SDCard");
            sdcard.setAccessible(true);
            sdcard.set(null, Environment.getExternalStorageDirectory());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted dialogs and activity starts have
        // happened before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume; the idle after it drains
        // work posted during those steps.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String message() {
        // Reads the newest dialog only, so after several logins in one test it holds the latest
        // refusal; it assumes some dialog has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // 演示账套的副本（在账套文件夹中），再执行sql（可无）
    private File copy(String name, String sql, Object... args) throws Exception {
        // A name with a folder part, such as "子目录/副本.macf", needs that folder to exist already;
        // the chooser test creates it first.
        File file = new File(new File(mDemo).getParent(), name);
        // REPLACE_EXISTING lets the same name be reused without failing.
        Files.copy(new File(mDemo).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (sql != null) {
            // The database is closed by try-with-resources before the copy is returned, so the
            // login reads the changed file.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
                db.execSQL(sql, args);
            }
        }
        return file;
    }

    // 选文件、用户、密码后点登录
    private static void login(String file, int user, String password) {
        // Writes straight into LoginActivity's static widgets, so start must have run first; user
        // is a spinner index, with 0 for Admin and 1 for 出纳 in the demo set.
        LoginActivity.tvLogin0FileName.setText(file);
        LoginActivity.mspLogin0User.setSelection(user);
        LoginActivity.etLogin0Password.setText(password);
        LoginActivity.btnLogin0Login.performClick();
        idle();
    }

    @Test
    public void startCreatesDemoSetAndListsItsUsers() {
        start(null);
        File dir = new File(mDemo).getParentFile();
        // Starting creates the demo file together with a bak folder and a non-empty rpt folder
        // beside it.
        assertTrue(new File(mDemo).isFile() && new File(dir, "bak").isDirectory() && new File(dir, "rpt").list().length > 0);
        assertEquals(mDemo, LoginActivity.tvLogin0FileName.getText().toString());
        Spinner spinner = LoginActivity.mspLogin0User;
        assertEquals(Arrays.asList("Admin", "出纳"), Arrays.asList(spinner.getItemAtPosition(0), spinner.getItemAtPosition(1)));
    }

    @Test
    public void loginReachesMainAndRemembersUserAndFile() {
        LoginActivity activity = start(null);
        login(mDemo, 1, "1234");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("出纳", intent.getStringExtra("User"));
        assertEquals(mDemo, intent.getStringExtra("FileName"));
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, intent.getIntExtra("SQL", -1));
        assertEquals("出纳", activity.getSharedPreferences("acc", Context.MODE_PRIVATE).getString("LastUser", ""));
        assertEquals(mDemo, activity.getSharedPreferences("acc", Context.MODE_PRIVATE).getString("PathName", ""));
    }

    @Test
    public void eachRefusalGivesItsMessage() throws Exception {
        LoginActivity activity = start(null);
        // An empty path gives the general message, while a path that does not exist gets its name
        // placed inside 【】.
        login("", 0, "");
        assertEquals("账套文件不存在或路径改变，请重新选择！", message());
        login(mDemo + ".gone", 0, "");
        assertEquals("账套文件【" + mDemo + ".gone】不存在或路径改变，请重新选择！", message());
        login(mDemo, 1, "x");
        assertEquals("密码输入错误！", message());
        // Setting sfinish to 0 takes the copy out of the daily-business state that login requires.
        login(copy("未启用.macf", "update sysoption set sfinish = ?", 0).getPath(), 0, "");
        assertEquals("当前版本仅支持登录日常业务状态的账套！", message());
        // A set version of 8.6, older than the app's 8.7, gives the upgrade advice.
        login(copy("旧版.macf", "update sysoption set spver = ?", 8.6).getPath(), 0, "");
        assertTrue(message().contains("V8.6，\n系统最新的账套版本为：移动会计 V8.7，\n建议您将当前账套在电脑端进行升级"));
        // The 出纳 row is removed from the copy, so a correct password still finds no matching user.
        login(copy("无用户.macf", "delete from sysuser where suser = ?", "出纳").getPath(), 1, "1234");
        assertEquals("不存在的系统用户！", message());
        // None of the refused logins above started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstLaunchAsksForStorageAndStaysUsable() {
        // Denying only write access makes start take the permission-request path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity activity = start(null);
        assertFalse(activity.isFinishing());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(mDemo, LoginActivity.tvLogin0FileName.getText().toString());
        // 用户拒绝：提示留在屏幕上，点确定才退出
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Request code 1, as sent by the activity; a denial leaves the explanation dialog showing
        // instead of finishing at once.
        assertEquals("账套文件读写权限为系统必选项，为保证您能够正常使用本APP，请允许这些权限！", message());
    }

    @Test
    public void newerSetShowsUpdateButtonWhichNeedsNetwork() throws Exception {
        start(null);
        // The update button stays hidden until a set newer than the app is chosen.
        assertEquals(View.GONE, LoginActivity.btnLogin0Update.getVisibility());
        login(copy("新版.macf", "update sysoption set spver = ?", 8.8).getPath(), 0, "");
        assertTrue(message().contains("V8.8，\n当前财务软件的版本为：移动会计 V8.7"));
        assertEquals(View.VISIBLE, LoginActivity.btnLogin0Update.getVisibility());
        LoginActivity.btnLogin0Update.performClick();    // Robolectric 默认没有网络地址
        idle();
        assertEquals("未检测到网络，请检查！", message());
    }

    @Test
    public void chooserHandsChosenFileBack() throws Exception {
        LoginActivity activity = start(null);
        File dir = new File(new File(mDemo).getParent(), "子目录");
        dir.mkdirs();
        // The copy goes into the subfolder; the .txt file beside it is an extra entry that the
        // chooser lists but the test never clicks.
        File chosen = copy("子目录/副本.macf", null);
        new File(dir, "说明.txt").createNewFile();
        LoginActivity.btnLogin0FileName.performClick();
        idle();
        // The chooser is built from the intent LoginActivity started; the chosen path reaches the
        // static file-name view without any receiveResult.
        PathSelectActivity chooser = Robolectric.buildActivity(PathSelectActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rvFile = chooser.findViewById(com.molihuan.pathselector.R.id.recv_file_show);
        click(rvFile, "子目录");
        click(rvFile, "副本.macf");
        assertEquals(chosen.getPath(), LoginActivity.tvLogin0FileName.getText().toString());
    }

    // 点击列表中文字为text的一行（列表在后台读取，最多等5秒）
    private static void click(RecyclerView rv, String text) throws InterruptedException {
        // 500 passes with a 10 ms sleep each wait about five seconds for the background listing
        // before failing with AssertionError.
        for (int n = 0; n < 500; n++) {
            idle();
            // Robolectric does not lay out the list by itself, so it is measured and laid out at a
            // fixed 480x2000 on every pass to create the visible rows.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 2000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView tv = rv.getChildAt(i).findViewById(com.molihuan.pathselector.R.id.tv_item_file_name);
                if (tv.getText().toString().equals(text)) {
                    rv.getChildAt(i).performClick();
                    idle();
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void viewIntentCopiesUnreadableFileUnderFreeName() throws Exception {
        File dir = new File(mDemo).getParentFile();
        // Taking the "(1)" name first means the incoming file must be saved as "(2)".
        copy("系统演示账套(1).macf", null);
        Uri uri = Uri.parse("content://other.app/external_files/Download/系统演示账套.macf");
        // The content URI yields the demo bytes; the message shows the path part /Download/...
        // resolved under the external storage directory.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(new File(mDemo).toPath())));
        start(new Intent(Intent.ACTION_VIEW, uri));
        File copied = new File(dir, "系统演示账套(2).macf");
        assertTrue(copied.isFile());
        assertEquals("尝试打开的账套文件【" + Environment.getExternalStorageDirectory() + "/Download/系统演示账套.macf】不可访问，已经为您将账套文件复制到【内部存储设备/移动会计/系统演示账套(2).macf】！", message());
        assertEquals(copied.getPath(), LoginActivity.tvLogin0FileName.getText().toString());
    }

    @Test
    public void agreementLinkOpensBrowserWithItsUrl() {
        LoginActivity activity = start(null);
        activity.findViewById(R.id.tvLoginAgreement).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // The browser is built from the intent the link started, so it reads the title and address
        // extras that LoginActivity put there.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("用户协议", browser.getTitle().toString());
        WebView webView = browser.findViewById(R.id.wvBrowser);
        assertEquals("https://www.acc-cloud.example/download/doc/agreement.html", shadowOf(webView).getLastLoadedUrl());
    }
}
