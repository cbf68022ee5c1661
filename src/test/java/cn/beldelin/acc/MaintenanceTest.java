/*
 * Robolectric tests of the system-maintenance screens against the demo set that setUp opens as
 * Admin; the database is then read directly through SQLManager.mDatabase. Each test builds a
 * screen with an intent like the one the main screen sends, drives it, and checks both what is
 * shown and what is stored. The stored checks cover row counts against SQL counts, syslog entries
 * written, the saved password and number format, and free pages after compaction. The helpers wait
 * for lists that are loaded off the main thread, lay views out at a fixed size so row holders
 * exist, and page through the option ViewPager2.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.beldelin.acc.Acct.AcctActivity;
import cn.beldelin.acc.Cy.CyActivity;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Obj.ObjActivity;
import cn.beldelin.acc.Report.ReportChief.ReportChiefSelActivity;
import cn.beldelin.acc.SQL.SQLManager;
import cn.beldelin.acc.SysLog.SysLogActivity;
import cn.beldelin.acc.SysLog.SysLogFilterActivity;
import cn.beldelin.acc.SysOption.SysOptionActivity;
import cn.beldelin.acc.SysUser.SysUserActivity;
import cn.beldelin.acc.SysUser.SysUserKeyActivity;
import cn.beldelin.acc.databinding.ActivitySysoptionBinding;

/** 系统维护：会计科目、核算项目、币别、用户、口令、操作日志、账套选项 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    @Before
    public void setUp() {
        // Called only for its effect of opening the demo set as Admin; the returned controller is
        // not used.
        TestAcc.main("Admin");
    }

    @Test
    public void eachListShowsTheDemoRowsAndIsLogged() throws Exception {
        // Each call compares the count label and the adapter size with an SQL count over the same
        // table, checks the first row's name, and expects exactly one log entry for opening the
        // list.
        checkList(AcctActivity.class, "AcctID", R.id.rvAcct, R.id.tvAcctCount, "aacct", R.id.tvAcctItemAcctName, "库存现金", "查看会计科目列表");
        // The where clause leaves out the '*' row, which the list does not show, so both counts
        // agree.
        checkList(ObjActivity.class, "ObjID", R.id.rvObj, R.id.tvObjCount, "aobj where sobjid <> '*'", R.id.tvObjItemObjName, "华北商贸有限公司", "查看核算项目列表");
        RecyclerView rv = checkList(CyActivity.class, "CyID", R.id.rvCy, R.id.tvCyCount, "acy where scyid <> '*'", R.id.tvCyItemCyName, "人民币", "查看币别维护列表");
        // The demo exchange rate is shown with four decimals here; the option test below expects
        // two after changing the format.
        assertEquals("【记账汇率：7.1000】", text(rv, 1, R.id.tvCyItemBegRate));
        rv = checkList(SysUserActivity.class, "User", R.id.rvSysUser, R.id.tvSysUserCount, "sysuser", R.id.tvSysUserItemUser, "Admin", "查看系统用户列表");
        assertEquals("出纳", text(rv, 1, R.id.tvSysUserItemUser));
    }

    @Test
    public void acctPickerReturnsTheChosenIdToItsFilter() throws Exception {
        ReportChiefSelActivity sel = Robolectric.buildActivity(ReportChiefSelActivity.class,
                new Intent().putExtra("Intent", false)).setup().get();
        sel.findViewById(R.id.btnReportChiefSelAcctBeg).performClick();
        // The begin-account button starts the account list for a result instead of as a plain
        // screen.
        ShadowActivity.IntentForResult pick = shadowOf(sel).getNextStartedActivityForResult();
        AcctActivity acct = Robolectric.buildActivity(AcctActivity.class, pick.intent).setup().get();
        RecyclerView rv = list(acct, R.id.rvAcct);
        // Clicking a row while picking finishes the list with RESULT_OK; the row at position 1
        // carries account 1002.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(acct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(acct).getResultCode());
        // Robolectric does not deliver the result between the two separately built activities, so
        // it is handed back by hand.
        shadowOf(sel).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(acct).getResultIntent());
        assertEquals("1002", ((EditText) sel.findViewById(R.id.etReportChiefSelAcctBeg)).getText().toString());
    }

    @Test
    public void passwordChangeRefusesAWrongOldOneAndTwoDifferentNewOnes() {
        SysUserKeyActivity key = Robolectric.buildActivity(SysUserKeyActivity.class).setup().get();
        // The demo Admin password is empty, so "x" is a wrong old password.
        assertEquals("旧口令输入错误，请检查！", changePassword(key, "x", "9z", "9z"));
        assertEquals("两次新口令输入不一致，请检查！", changePassword(key, "", "9z", "9y"));
        // Neither refusal wrote anything; the stored password is still empty.
        assertEquals("", query("select spwd from sysuser where suser = 'Admin'"));

        // The success path shows no dialog, so this call's return value is not checked.
        changePassword(key, "", "9z", "9z");
        assertTrue(key.isFinishing());
        // 下次登录比较的就是这一列
        assertEquals("9z", query("select spwd from sysuser where suser = 'Admin'"));
    }

    @Test
    public void logFilterByUserShowsOnlyThatUsersEntriesAndKeepsTheCriteria() throws Exception {
        SysLogFilterActivity filter = Robolectric.buildActivity(SysLogFilterActivity.class,
                new Intent().putExtra("Intent", false)).setup().get();
        ((EditText) filter.findViewById(R.id.etSysLogFilterDateBeg)).setText("2026-03-01");
        ((EditText) filter.findViewById(R.id.etSysLogFilterDateEnd)).setText("2026-03-31");
        Spinner user = filter.findViewById(R.id.spSysLogFilterUser);
        // getItemPosition finds the spinner index of 出纳, so the test does not depend on the order
        // of users.
        user.setSelection(BeldeLinFunction.getItemPosition(user, "出纳"));
        filter.findViewById(R.id.btnSysLogFilterOK).performClick();
        Intent intent = shadowOf(filter).getNextStartedActivity();

        SysLogActivity log = Robolectric.buildActivity(SysLogActivity.class, intent).setup().get();
        RecyclerView rv = list(log, R.id.rvSysLog);
        // The date range and user narrow the demo log to two entries, the newest of which failed.
        assertEquals(2, rv.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("系统用户：出纳", text(rv, i, R.id.tvSysLogItemUser));
        }
        assertEquals("失败", text(rv, 0, R.id.tvSysLogItemStatus));

        // The filter button reopens the filter, and the new screen comes back showing the criteria
        // that were applied.
        log.findViewById(R.id.tbSysLogbtnFilter).performClick();
        filter = Robolectric.buildActivity(SysLogFilterActivity.class, shadowOf(log).getNextStartedActivity()).setup().get();
        assertEquals("出纳", ((Spinner) filter.findViewById(R.id.spSysLogFilterUser)).getSelectedItem());
        assertEquals("2026-03-01", ((EditText) filter.findViewById(R.id.etSysLogFilterDateBeg)).getText().toString());
    }

    @Test
    public void sysOptionSavesCompanyAndNumberFormatThatOtherScreensUse() throws Exception {
        SysOptionActivity option = Robolectric.buildActivity(SysOptionActivity.class).setup().get();
        page(option, 1);
        SysOptionActivity.etSysOptionBaseCompany.setText("新演示公司");
        page(option, 3);
        // Index 2 of the exchange-rate spinner; after saving, the currency list shows the rate
        // with two decimals.
        SysOptionActivity.spSysOptionFormatExchRate.setSelection(2);
        option.findViewById(R.id.btnSysOptionOK).performClick();

        assertTrue(option.isFinishing());
        // The stored format string is compared as a whole.
        assertEquals("404222", query("select spointformat from sysoption"));
        assertEquals("1", query("select count(*) from syslog where scontent = '修改账套选项'"));
        RecyclerView rv = list(open(CyActivity.class, "CyID"), R.id.rvCy);
        assertEquals("【记账汇率：7.10】", text(rv, 1, R.id.tvCyItemBegRate));
        // Opening main again reloads the company name into the static mstrCompany.
        TestAcc.main("Admin");
        assertEquals("新演示公司", MainActivity.mstrCompany);
    }

    @Test
    public void formatTabShowsDefaultsForAShortPointFormat() {
        // An empty point format is too short to read, so each format spinner falls back to its
        // default.
        SQLManager.mDatabase.execSQL("update sysoption set spointformat = ''");
        SysOptionActivity option = Robolectric.buildActivity(SysOptionActivity.class).setup().get();
        page(option, 3);
        assertEquals("4", SysOptionActivity.spSysOptionFormatQty.getSelectedItem());
        assertEquals("4", SysOptionActivity.spSysOptionFormatPrice.getSelectedItem());
        assertEquals("2", SysOptionActivity.spSysOptionFormatAmount.getSelectedItem());
        assertEquals("4", SysOptionActivity.spSysOptionFormatExchRate.getSelectedItem());
        assertEquals("2", SysOptionActivity.spSysOptionFormatJob.getSelectedItem());
    }

    @Test
    public void optionLayoutBindsWithItsFourTabs() {
        SysOptionActivity option = Robolectric.buildActivity(SysOptionActivity.class).setup().get();
        // A separate binding is inflated so the option layout itself can be checked for its four
        // tabs.
        ActivitySysoptionBinding binding = ActivitySysoptionBinding.inflate(option.getLayoutInflater());
        assertEquals(4, binding.tlSysOption.getTabCount());
        assertEquals("数据格式", binding.tlSysOption.getTabAt(3).getText().toString());
    }

    @Test
    public void compactVacuumsTheFileAndLogsIt() throws Exception {
        // Dropping a table that holds a 200000-byte blob leaves free pages in the file, which the
        // next line asserts as a precondition.
        SQLManager.mDatabase.execSQL("create table junk as select zeroblob(200000) as b");
        SQLManager.mDatabase.execSQL("drop table junk");
        assertTrue(Integer.parseInt(query("pragma freelist_count")) > 0);

        SysOptionActivity option = Robolectric.buildActivity(SysOptionActivity.class).setup().get();
        View root = page(option, 0);
        root.findViewById(R.id.btnSysOptionOptionShrink).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button of the confirm dialog starts compaction; the idle then lets it
        // finish and show its result.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A freelist count of zero shows the file was vacuumed.
        assertEquals("0", query("pragma freelist_count"));
        assertEquals("收缩账套成功！", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("1", query("select count(*) from syslog where scontent = '收缩账套'"));
    }

    private static RecyclerView checkList(Class<? extends Activity> cls, String idExtra, int rvId, int countId,
                                          String table, int nameId, String firstName, String log) throws Exception {
        Activity activity = open(cls, idExtra);
        RecyclerView rv = list(activity, rvId);
        // table is pasted into the SQL as given, so it may carry its own where clause.
        String count = query("select count(*) from " + table);
        assertEquals("共" + count + "条数据", ((TextView) activity.findViewById(countId)).getText().toString());
        assertEquals(Integer.parseInt(count), rv.getAdapter().getItemCount());
        assertEquals(firstName, text(rv, 0, nameId));
        assertEquals("1", query("select count(*) from syslog where scontent = '" + log + "'"));
        return rv;
    }

    private static Activity open(Class<? extends Activity> cls, String idExtra) {
        // The empty id extra and ParentActivity "MainActivity" match how the main screen opens a
        // list for browsing rather than picking.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("ParentActivity", "MainActivity").putExtra(idExtra, "");
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 等工作线程查完、主线程装好列表，再排版出各行 */
    private static RecyclerView list(Activity activity, int id) throws InterruptedException {
        RecyclerView rv = activity.findViewById(id);
        // Up to 3000 passes of 10 ms, about 30 seconds: the sleep lets the worker thread finish,
        // and the idle runs the posted step that sets the adapter; on timeout it returns anyway
        // and the later row lookups fail.
        for (int i = 0; i < 3000 && rv.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(rv);
        return rv;
    }

    private static void layout(View view) {
        // Fixed exact sizes; the 6000-pixel height gives holders to the rows that the text lookups
        // read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** 翻到第几页，返回该页碎片的视图 */
    private static View page(SysOptionActivity option, int position) {
        ViewPager2 pager = option.findViewById(R.id.vpSysOption);
        // Jumping without smooth scroll, then laying out the whole window, makes ViewPager2 create
        // the page fragment.
        pager.setCurrentItem(position, false);
        layout(option.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
        // equals the position.
        return option.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Returns the text of one view inside a laid-out row; a row without a holder makes this
        // throw.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String changePassword(SysUserKeyActivity key, String old, String new1, String new2) {
        key.etSysUserKeyPasswordOld.setText(old);
        key.etSysUserKeyPasswordNew1.setText(new1);
        key.etSysUserKeyPasswordNew2.setText(new2);
        key.findViewById(R.id.btnSysUserKeyOK).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Returns the latest dialog's message, or an empty string when no dialog has been shown.
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    private static String query(String sql) {
        return DatabaseUtils.stringForQuery(SQLManager.mDatabase, sql, null);
    }
}
