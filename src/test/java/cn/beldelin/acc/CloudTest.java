/*
 * Drives the app's cloud login and main screens under Robolectric against a live MySQL-protocol
 * server, checking both what the screens show and what lands in the server's tables. The JDBC
 * helpers connect as root to seed rows or read them back directly. login(), chooseSet(), main()
 * and signIn() build the activities the way the app hands data between them, and idle() runs
 * queued main-looper work after each step. Every test first checks that the server answers and
 * stores its connection settings in the "acc" preferences the screens read, and any server row a
 * test changes is put back in a finally block.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import cn.beldelin.acc.Login.LoginActivity;
import cn.beldelin.acc.Report.ReportBal.ReportBalActivity;
import cn.beldelin.acc.Report.ReportBal.ReportBalSelActivity;
import cn.beldelin.acc.SQLList.SQLListActivity;
import cn.beldelin.acc.SQLList.SQLListLoginActivity;
import cn.beldelin.acc.SysUser.SysUserKeyActivity;

/** 云版（miSQL 2）：本机 MariaDB（bash .ci/mariadb start：127.0.0.1:3307，root 口令 acc-cloud） */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * This host is used both for the root JDBC connections and in the server\name text that the
     * login tab shows.
     */
    private static final String SERVER = "127.0.0.1";

    // 服务器未启动时直接失败
    @Before
    public void setUp() throws Exception {
        db("mysql").close();
        LoginTest.grantStorage();
        // commit writes synchronously, so the settings are stored before any activity in the test
        // reads them.
        prefs().putString("MySQLServerName", SERVER).putString("MySQLServerPortNumber", "3307")
                .putString("MySQLServerPassWord", "acc-cloud").commit();
    }

    // SQLManager 的连接是静态的：每个测试后关闭
    @After
    public void tearDown() {
        // Each static is checked on its own because a test may open only the login screen's
        // manager or only the main one.
        if (MainActivity.mSQLManager != null) MainActivity.mSQLManager.destroy();
        if (LoginActivity.mSQLManager != null) LoginActivity.mSQLManager.destroy();
    }

    /**
     * Connects as root straight to the named database, bypassing the app, to seed rows or to read
     * back what the app wrote.
     */
    private static Connection db(String name) throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + SERVER + ":3307/" + name, "root", "acc-cloud");
    }

    /**
     * Binds args to the ? marks in order (JDBC counts from 1) and returns the first column of the
     * first row; it always runs against acc_demo.
     */
    private static int count(String sql, Object... args) throws SQLException {
        try (Connection c = db("acc_demo"); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * Binds the same way as count but runs an update, on any database; the connection and
     * statement close when it returns.
     */
    private static void execute(String database, String sql, Object... args) throws SQLException {
        try (Connection c = db(database); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        }
    }

    /**
     * This is the same preference file the app reads, as the later checks on MySQLUserName show.
     */
    private static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("acc", Context.MODE_PRIVATE).edit();
    }

    /**
     * Runs the tasks queued on the main looper, so work posted by clicks and dialogs has finished
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the most recent AlertDialog, which is how the app reports refusals and
     * failures.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // 登录界面的“云版”页；Robolectric 默认没有网络地址，先给活动网络一个 IPv4 地址
    private static LoginActivity login() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress(InetAddress.getByName("192.168.1.8"), 24));
        // Gives the active network an IPv4 address before the login screen is built.
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
        // setup() takes the activity through create, start and resume, so the tabs exist before
        // page 1, the cloud tab, is selected without animation.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.vpLogin)).setCurrentItem(1, false);
        // Once idle has run, the cloud page is bound, and its widgets are reached below through
        // LoginActivity's static fields.
        idle();
        return activity;
    }

    /**
     * Clicking the set-name button must start SQLListActivity for a result. The request is
     * returned so the caller can build that activity from its intent and hand its result back with
     * receiveResult.
     */
    private static ShadowActivity.IntentForResult chooseSet(LoginActivity login) {
        LoginActivity.btnLogin2FileName.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SQLListActivity.class.getName(), pick.intent.getComponent().getClassName());
        return pick;
    }

    /**
     * Robolectric does not lay out views by itself. Measuring and laying out at a fixed 1080 by
     * 2000 makes the RecyclerView create and bind holders for the visible rows; without it,
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    // login2 把这些附加数据交给 MainActivity（到期检查之后）
    private static MainActivity main() {
        // SQL 2 picks the cloud path in MainActivity; these are the same extras the successful
        // login2 is shown to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("User", "Admin")
                .putExtra("ServerName", SERVER).putExtra("Name", "云演示账套").putExtra("DBName", "acc_demo")
                .putExtra("ExpireDate", "").putExtra("SQL", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Fills in the user name and password and presses OK, then idles so the resulting dialog or
     * finish is in place before the caller checks it.
     */
    private static void signIn(SQLListLoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.etSQLListLoginUser)).setText(user);
        ((EditText) activity.findViewById(R.id.etSQLListLoginPassWord)).setText(password);
        activity.findViewById(R.id.btnSQLListLoginOK).performClick();
        idle();
    }

    @Test
    public void cloudUserLoginRefusesUnknownUserAndWrongPasswordThenIsStored() throws Exception {
        LoginActivity login = login();
        // With no stored cloud user, the list asks for one first by starting SQLListLoginActivity
        // for a result.
        SQLListActivity list = Robolectric.buildActivity(SQLListActivity.class, chooseSet(login).intent).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SQLListLoginActivity.class.getName(), ask.intent.getComponent().getClassName());
        ((SearchView) list.findViewById(R.id.tbSQLListsvFind)).setQuery("云", true);    // 列表尚未载入
        SQLListLoginActivity user = Robolectric.buildActivity(SQLListLoginActivity.class, ask.intent).setup().get();

        // An unknown user and a wrong password each show a dialog and keep the screen open; only
        // the right pair finishes it.
        signIn(user, "nobody", "demo123");
        assertEquals("不存在的用户名！", message());
        signIn(user, "demo", "other123");
        assertEquals("密码输入错误！", message());
        assertTrue(!user.isFinishing());
        signIn(user, "demo", "demo123");
        assertTrue(user.isFinishing());
        // On success the user name goes back in the result, and both credentials are stored in the
        // "acc" preferences for later sessions.
        assertEquals("demo", shadowOf(user).getResultIntent().getStringExtra("UserName"));
        assertEquals("demo", user.getSharedPreferences("acc", Context.MODE_PRIVATE).getString("MySQLUserName", ""));
        assertEquals("demo123", user.getSharedPreferences("acc", Context.MODE_PRIVATE).getString("MySQLUserPassWord", ""));

        // Handing the result back makes the list load the user's sets; the demo user owns two.
        shadowOf(list).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(user).getResultIntent());
        assertEquals("共2条数据", ((TextView) list.findViewById(R.id.tvSQLListCount)).getText().toString());
    }

    @Test
    public void storedUserSeesOwnSetsAndTheChoiceFillsTheCloudTab() throws Exception {
        // With credentials already stored, the list loads at once without asking for a user.
        prefs().putString("MySQLUserName", "demo").putString("MySQLUserPassWord", "demo123").commit();
        LoginActivity login = login();
        ShadowActivity.IntentForResult pick = chooseSet(login);
        SQLListActivity list = Robolectric.buildActivity(SQLListActivity.class, pick.intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvSQLList);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("到期账套", ((TextView) row(rv, 1).findViewById(R.id.tvSQLListItemName)).getText().toString());

        // Clicking a row finishes the list with that set as its result. Passing the result to the
        // login screen fills the set-name text as server\name and fills the user spinner with that
        // set's users, in order.
        row(rv, 0).performClick();
        assertTrue(list.isFinishing());
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(SERVER + "\\云演示账套", LoginActivity.tvLogin2FileName.getText().toString());
        Spinner users = LoginActivity.mspLogin2User;
        assertEquals(Arrays.asList("Admin", "出纳"), Arrays.asList(users.getItemAtPosition(0), users.getItemAtPosition(1)));
    }

    /**
     * Sets the set-name text as the chooser would, then presses login and lets the result settle.
     */
    private static void login2(String name) {
        LoginActivity.tvLogin2FileName.setText(SERVER + "\\" + name);
        LoginActivity.btnLogin2Login.performClick();
        idle();
    }

    @Test
    public void login2RefusesExpiredAndOthersSetsAndOpensMainWithSql2() throws Exception {
        // A stored MySQLDBName makes the cloud tab start with the demo set already filled in.
        prefs().putString("MySQLUserName", "demo").putString("MySQLUserPassWord", "demo123").putString("MySQLDBName", "acc_demo").commit();
        LoginActivity login = login();
        assertEquals(SERVER + "\\云演示账套", LoginActivity.tvLogin2FileName.getText().toString());

        // An expired set and a set owned by another user are both refused with a dialog naming the
        // set, and no activity is started.
        login2("到期账套");
        assertTrue(message().contains("您的当前账套【acc_expired】已经到期"));
        login2("他人账套");
        assertEquals("当前账套【他人账套】的所属用户并不是〖demo〗，请检查！", message());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Raising the set's recorded version above the app's V8.7 makes login refuse and show the
        // update button. The finally block restores the version even if the login throws, so later
        // tests open the set normally.
        execute("acc_demo", "update sysoption set spver = ?", 8.8);
        try {
            login2("云演示账套");
        } finally {
            execute("acc_demo", "update sysoption set spver = ?", 8.7);
        }
        assertTrue(message().contains("V8.8，\n当前财务软件的版本为：移动会计 V8.7"));
        assertEquals(View.VISIBLE, LoginActivity.btnLogin2Update.getVisibility());

        login2("云演示账套");
        // Once the versions match, login starts MainActivity with the cloud extras that main()
        // also uses.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("SQL", 0));
        assertEquals("acc_demo", intent.getStringExtra("DBName"));
        assertEquals("云演示账套", intent.getStringExtra("Name"));
        assertEquals("Admin", intent.getStringExtra("User"));
        assertEquals("", intent.getStringExtra("ExpireDate"));
    }

    @Test
    public void mainWithSql2ShowsTheCloudSetsHome() {
        MainActivity main = main();
        // The header joins the server\name text with the cloud-set marker, the company and the
        // accounting standard; the toolbar subtitle shows the current period and user.
        assertEquals(SERVER + "\\云演示账套 『云版账套』 【演示科技有限公司】 〖新会计准则〗",
                ((TextView) main.findViewById(R.id.tvFrgHomeFileName)).getText().toString());
        assertEquals("【2026年03月】 〖Admin〗", ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.tbFrgHome)).getSubtitle().toString());
    }

    @Test
    public void balanceReportReadsAndLogAndPasswordWriteTheServer() throws Exception {
        main();
        // The log count is read first, so the later check needs only one new row, whatever earlier
        // runs left on the server.
        int iLogs = count("select count(*) from syslog where suser = ? and scontent = ?", "Admin", "查询科目余额表");
        ReportBalSelActivity sel = Robolectric.buildActivity(ReportBalSelActivity.class, new Intent().putExtra("Intent", false)).setup().get();
        sel.findViewById(R.id.btnReportBalSelOK).performClick();
        ReportBalActivity bal = Robolectric.buildActivity(ReportBalActivity.class, shadowOf(sel).getNextStartedActivity()).setup().get();
        RecyclerView rv = bal.findViewById(R.id.rvReportBal);
        // The report sets its adapter only after its data arrives, so this polls every 50 ms for
        // up to 30 s (600 rounds), running the looper each time.
        for (int i = 0; i < 600 && rv.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        View first = row(rv, 0);
        String strAcct = ((TextView) first.findViewById(R.id.tvReportBal1ItemAcct)).getText().toString();
        assertTrue(strAcct, strAcct.startsWith("1001") && strAcct.endsWith("库存现金"));
        assertEquals("8,800.00", ((TextView) first.findViewById(R.id.tvReportBal1ItemEndDebit)).getText().toString());
        assertEquals(iLogs + 1, count("select count(*) from syslog where suser = ? and scontent = ?", "Admin", "查询科目余额表"));

        SysUserKeyActivity key = Robolectric.buildActivity(SysUserKeyActivity.class).setup().get();
        ((EditText) key.findViewById(R.id.etSysUserKeyPasswordNew1)).setText("k9");
        ((EditText) key.findViewById(R.id.etSysUserKeyPasswordNew2)).setText("k9");
        // The new password is written straight to the server's sysuser row for Admin; the finally
        // block resets it to the value the other tests log in with.
        key.findViewById(R.id.btnSysUserKeyOK).performClick();
        try {
            assertEquals(1, count("select count(*) from sysuser where suser = ? and spwd = ?", "Admin", "k9"));
        } finally {
            execute("acc_demo", "update sysuser set spwd = ? where suser = ?", "", "Admin");
        }
    }

    @Test
    public void exclusiveConnectionRefusesTheSet() throws Exception {
        // The holder connection stays open for the whole check, so the id and host recorded below
        // belong to a live session.
        try (Connection holder = db("acc_demo"); Statement st = holder.createStatement()) {
            ResultSet rs = st.executeQuery("select id, host from information_schema.processlist where id = connection_id()");
            rs.next();
            // A row with stype 1 in mysql.processlist marks that session as holding the set
            // exclusively, and main() must then refuse to open the set.
            execute("mysql", "insert into mysql.processlist (sid, suser, shost, sdb, scommand, stime, sstate, stype) values (?, 'root', ?, 'acc_demo', 'Sleep', 0, '', 1)",
                    rs.getLong(1), rs.getString(2));
            try {
                MainActivity main = main();
                assertEquals("连接数据库失败！\n错误信息：尚有独占数据库连接，请检查！", message());
                assertTrue(main.isFinishing());
            } finally {
                // Deleting every stype 1 row puts the server back the way other tests expect, even
                // when the assertions fail.
                execute("mysql", "delete from mysql.processlist where stype = 1");
            }
        }
    }
}
