/*
 * Runs the demo set's general ledger, detail ledger and account balance reports through their
 * filter screens under Robolectric, and checks each figure against amounts worked out by hand from
 * the demo vouchers. The helpers follow the app's own path: a filter screen's OK button starts the
 * report with an intent, TestAcc.await waits on the report's static progressDialog while rows
 * load, and item() binds single rows through the adapter so that any row can be read or clicked.
 * Row clicks are followed into the next screen by building the started activity from its intent.
 * One check watches StrictMode for cursors the report builders leave open.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Report.ReportBal.ReportBalActivity;
import cn.beldelin.acc.Report.ReportBal.ReportBalSelActivity;
import cn.beldelin.acc.Report.ReportChief.ReportChiefActivity;
import cn.beldelin.acc.Report.ReportChief.ReportChiefSelActivity;
import cn.beldelin.acc.Report.ReportDetail.ReportDetailActivity;
import cn.beldelin.acc.Report.ReportDetail.ReportDetailSelActivity;
import cn.beldelin.acc.Report.ReportSearch.ReportSearchActivity;
import cn.beldelin.acc.Report.ReportSearch.ReportSearchLinearAdapter;
import cn.beldelin.acc.SQL.SQLManagerTmpBal;
import cn.beldelin.acc.SQL.SQLManagerTmpChief;
import cn.beldelin.acc.Vch.VchActivity;

/**
 * 总分类账、明细分类账、科目余额表与报表查找，演示账套 2026-01..03（过滤条件默认为当前期间 2026-03、人民币、一级科目）。
 * 数字由演示凭证手算，例如 1122 应收账款：1月 转-2 借 67,800，2月 收-1 贷 67,800、转-1 借 35,595，3月 收-1 贷 35,595、转-1 借 22,600。
 */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    @Before
    public void setUp() {
        TestAcc.main("Admin");
    }


    private static String text(View view, int id) {
        // strip() removes any padding around the displayed text, so assertions compare the bare
        // value.
        return ((TextView) view.findViewById(id)).getText().toString().strip();
    }

    private static String text(Activity activity, int id) {
        // Looks the view up from the window's decor view, so the same reader works for fields of
        // the activity itself.
        return text(activity.getWindow().getDecorView(), id);
    }

    // 列表第 pos 行：由适配器建立并绑定的行视图
    @SuppressWarnings("unchecked")
    private static View item(Activity activity, int rv, int pos) {
        RecyclerView view = activity.findViewById(rv);
        RecyclerView.Adapter adapter = view.getAdapter();
        // The holder is created and bound directly through the adapter rather than by laying out
        // the list, so a row beyond the visible screen can still be read, and the listeners bound
        // with it respond to performClick.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static void select(Activity activity, int id, String value) {
        Spinner spinner = activity.findViewById(id);
        // getItemPosition turns the displayed text into the spinner index, so callers choose
        // values as the user sees them.
        spinner.setSelection(BeldeLinFunction.getItemPosition(spinner, value));
    }

    // 过滤界面按“确定”后打开的报表
    private static <T extends Activity> T open(Activity sel, int ok, Class<T> report) {
        // Pressing OK must start the expected report class, and the report is built from that
        // exact intent so it receives the filter's extras.
        sel.findViewById(ok).performClick();
        Intent intent = shadowOf(sel).getNextStartedActivity();
        assertEquals(report.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(report, intent).setup().get();
    }

    private static ReportChiefSelActivity chiefSel() {
        return Robolectric.buildActivity(ReportChiefSelActivity.class, new Intent().putExtra("Intent", false)).setup().get();
    }

    private static ReportChiefActivity chief(ReportChiefSelActivity sel) throws InterruptedException {
        ReportChiefActivity chief = open(sel, R.id.btnReportChiefSelOK, ReportChiefActivity.class);
        // Rows load after setup, so the await on the static progressDialog must finish before any
        // row is read.
        TestAcc.await(() -> ReportChiefActivity.progressDialog);
        return chief;
    }

    private static ReportDetailActivity detail(Intent intent) throws InterruptedException {
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        TestAcc.await(() -> ReportDetailActivity.progressDialog);
        return detail;
    }

    private static ReportDetailActivity detail(String monthBeg, String acct) throws InterruptedException {
        ReportDetailSelActivity sel = Robolectric.buildActivity(ReportDetailSelActivity.class,
                new Intent().putExtra("Intent", false)).setup().get();
        // Using the same code as both start and end limits the ledger to that one account,
        // starting at the chosen month.
        select(sel, R.id.spReportDetailSelMonthBeg, monthBeg);
        ((EditText) sel.findViewById(R.id.etReportDetailSelAcctBeg)).setText(acct);
        ((EditText) sel.findViewById(R.id.etReportDetailSelAcctEnd)).setText(acct);
        sel.findViewById(R.id.btnReportDetailSelOK).performClick();
        Intent intent = shadowOf(sel).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), intent.getComponent().getClassName());
        return detail(intent);
    }

    // 总分类账中以 acct 开头的行：点击后打开的明细账
    private static ReportDetailActivity detail(ReportChiefActivity chief, String acct) throws InterruptedException {
        int count = ((RecyclerView) chief.findViewById(R.id.rvReportChief)).getAdapter().getItemCount();
        // Rows are scanned in order, and the first whose account cell starts with acct is clicked;
        // if none matches, the AssertionError carries the prefix.
        for (int i = 0; i < count; i++) {
            View row = item(chief, R.id.rvReportChief, i);
            if (text(row, R.id.tvReportChiefBaseItemAcct).startsWith(acct)) {
                row.performClick();
                return detail(shadowOf(chief).getNextStartedActivity());
            }
        }
        throw new AssertionError(acct);
    }

    private static ReportBalActivity bal(String level) throws InterruptedException {
        ReportBalSelActivity sel = Robolectric.buildActivity(ReportBalSelActivity.class,
                new Intent().putExtra("Intent", false)).setup().get();
        // Only the currency choice and the account level change; every other filter keeps the
        // screen's default.
        select(sel, R.id.spReportBalSelForCy, "综合本位币");
        select(sel, R.id.spReportBalSelAcctLevel, level);
        ReportBalActivity bal = open(sel, R.id.btnReportBalSelOK, ReportBalActivity.class);
        TestAcc.await(() -> ReportBalActivity.progressDialog);
        return bal;
    }

    @Test
    public void generalLedgerShowsOpeningMovementAndClosingAndOpensTheDetailLedger() throws InterruptedException {
        ReportChiefActivity chief = chief(chiefSel());
        assertEquals("共14条数据", text(chief, R.id.tvReportChiefCount));   // 3月人民币一级科目 14 个
        View row = item(chief, R.id.rvReportChief, 2);
        assertEquals("1122", text(row, R.id.tvReportChiefBaseItemAcct).substring(0, 4));
        assertEquals("26.03", text(row, R.id.tvReportChiefBaseItemPeriod));
        assertEquals("期初余额", text(row, R.id.tvReportChiefBaseItemBeg));
        assertEquals("借", text(row, R.id.tvReportChiefBaseItemBegDC));
        assertEquals("35,595.00", text(row, R.id.tvReportChiefBaseItemBegBal));   // 67,800 − 67,800 + 35,595
        assertEquals("22,600.00", text(row, R.id.tvReportChiefBaseItemDebit));
        assertEquals("35,595.00", text(row, R.id.tvReportChiefBaseItemCredit));
        // The closing 22,600 is the opening 35,595 plus the debit 22,600, minus the credit 35,595.
        assertEquals("22,600.00", text(row, R.id.tvReportChiefBaseItemBal));
        assertEquals("借", text(row, R.id.tvReportChiefBaseItemDC));
        // The year-to-date columns count from January: debits 67,800 + 35,595 + 22,600 = 125,995,
        // and credits 67,800 + 35,595 = 103,395.
        assertEquals("125,995.00", text(row, R.id.tvReportChiefBaseItemYTDDebit));
        assertEquals("103,395.00", text(row, R.id.tvReportChiefBaseItemYTDCredit));
        // Opening the report writes exactly one 查询总分类账 entry to syslog.
        assertEquals(1, MainActivity.mSQLManager.getCountFromTable("syslog", "where scontent = '查询总分类账'"));

        row.performClick();
        Intent intent = shadowOf(chief).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The click passes the row's account, * as the object and the row's month as MonthBeg,
        // with Detail set.
        assertEquals("1122", intent.getStringExtra("AcctID"));
        assertEquals("*", intent.getStringExtra("ObjID"));
        assertEquals("03", intent.getStringExtra("MonthBeg"));
        assertTrue(intent.getBooleanExtra("Detail", false));
        ReportDetailActivity detail = detail(intent);
        assertEquals("【会计科目：〔1122〕 应收账款】", text(detail, R.id.tvReportDetailFilter2));
        // The five rows are the opening balance, March's two vouchers, the month total and the
        // year total.
        assertEquals("共5条数据", text(detail, R.id.tvReportDetailCount));
    }

    @Test
    public void detailLedgerRunsTheBalanceThroughEachVoucherAndOpensTheVoucher() throws InterruptedException {
        // 10020101 工商银行 1-3月（3月无发生）：+500,000 −60,000 −10,000 | +67,800 −113,000 −35,000
        ReportDetailActivity detail = detail("01", "10020101");
        // The eleven rows are the carried-forward line, January's three vouchers with its month
        // and year totals, and February's three vouchers with its own; March has no movement and
        // adds no rows.
        assertEquals("共11条数据", text(detail, R.id.tvReportDetailCount));
        assertEquals("上年结转", text(item(detail, R.id.rvReportDetail, 0), R.id.tvReportDetailBaseItemExp));
        // Total rows repeat the balance of the voucher before them, which is why 430,000.00 and
        // 349,800.00 each appear three times.
        String[] balances = {"0.00", "500,000.00", "440,000.00", "430,000.00", "430,000.00", "430,000.00",
                "497,800.00", "384,800.00", "349,800.00", "349,800.00", "349,800.00"};
        for (int i = 0; i < balances.length; i++) {
            assertEquals(balances[i], text(item(detail, R.id.rvReportDetail, i), R.id.tvReportDetailBaseItemBal));
        }
        View feb = item(detail, R.id.rvReportDetail, 9);
        assertEquals("本期合计", text(feb, R.id.tvReportDetailBaseItemExp));
        // February's debit is 67,800, and its credit is 113,000 + 35,000 = 148,000.
        assertEquals("67,800.00", text(feb, R.id.tvReportDetailBaseItemDebit));
        assertEquals("148,000.00", text(feb, R.id.tvReportDetailBaseItemCredit));
        View year = item(detail, R.id.rvReportDetail, 10);
        assertEquals("本年累计", text(year, R.id.tvReportDetailBaseItemExp));
        // The year total adds January: debit 500,000 + 67,800 = 567,800, and credit 60,000 +
        // 10,000 + 148,000 = 218,000.
        assertEquals("567,800.00", text(year, R.id.tvReportDetailBaseItemDebit));
        assertEquals("218,000.00", text(year, R.id.tvReportDetailBaseItemCredit));
        assertEquals(1, MainActivity.mSQLManager.getCountFromTable("syslog", "where scontent = '查询明细分类账'"));

        View line = item(detail, R.id.rvReportDetail, 7);   // 2月 付-1 支付货款
        assertEquals("付-1", text(line, R.id.tvReportDetailBaseItemGroupNum));
        // This 付-1 pays 113,000, which takes the balance from 497,800.00 to 384,800.00.
        assertEquals("2026-02-06", text(line, R.id.tvReportDetailBaseItemDate));
        // Clicking a voucher line opens VchActivity at that voucher's period, group, number and
        // entry index.
        line.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(VchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2026, intent.getIntExtra("PeriodYear", 0));
        assertEquals(2, intent.getIntExtra("PeriodMonth", 0));
        assertEquals("付", intent.getStringExtra("Group"));
        assertEquals(1, intent.getIntExtra("Num", 0));
        assertEquals(1, intent.getIntExtra("EntryID", -1));   // 第2条分录，下标 1
    }

    @Test
    public void detailLedgerStartingMidYearOpensWithTheBalanceAndCountsTheYearFromJanuary() throws InterruptedException {
        ReportDetailActivity detail = detail("03", "1122");
        View open = item(detail, R.id.rvReportDetail, 0);
        assertEquals("期初余额", text(open, R.id.tvReportDetailBaseItemExp));
        // Because the ledger starts in March, row 0 is the balance carried into March (35,595)
        // rather than the carried-forward line from the prior year.
        assertEquals("35,595.00", text(open, R.id.tvReportDetailBaseItemBal));
        assertEquals("平", text(item(detail, R.id.rvReportDetail, 1), R.id.tvReportDetailBaseItemDC));   // 收-1 收回 35,595
        // After the collection the balance is zero, and the 22,600 debit then brings it to
        // 22,600.00.
        assertEquals("22,600.00", text(item(detail, R.id.rvReportDetail, 2), R.id.tvReportDetailBaseItemBal));
        // Row 3 is the March total and row 4 the year total, which still counts January and
        // February.
        View year = item(detail, R.id.rvReportDetail, 4);
        assertEquals("本年累计", text(year, R.id.tvReportDetailBaseItemExp));
        assertEquals("125,995.00", text(year, R.id.tvReportDetailBaseItemDebit));   // 67,800 + 35,595 + 22,600
        assertEquals("103,395.00", text(year, R.id.tvReportDetailBaseItemCredit));  // 67,800 + 35,595
    }

    @Test
    public void generalLedgerObjectRowOpensTheLedgerOfThatObjectOnly() throws InterruptedException {
        ReportChiefSelActivity sel = chiefSel();
        ((CheckBox) sel.findViewById(R.id.cbReportChiefSelCls)).setChecked(true);
        ReportChiefActivity chief = chief(sel);
        // 1122 华北商贸 3月：转-1 借 22,600；同月 收-1 贷 35,595 属远洋进出口，不计入
        ReportDetailActivity detail = detail(chief, "1122-0101");
        // The four rows are the opening, the one March voucher, the month total and the year
        // total.
        assertEquals("共4条数据", text(detail, R.id.tvReportDetailCount));
        View month = item(detail, R.id.rvReportDetail, 2);
        assertEquals("本期合计", text(month, R.id.tvReportDetailBaseItemExp));
        assertEquals("22,600.00", text(month, R.id.tvReportDetailBaseItemDebit));
        // A credit of 0.00 shows that the other object's 35,595 collection is kept out.
        assertEquals("0.00", text(month, R.id.tvReportDetailBaseItemCredit));
        View year = item(detail, R.id.rvReportDetail, 3);
        assertEquals("90,400.00", text(year, R.id.tvReportDetailBaseItemDebit));   // 1月 67,800 + 22,600
        assertEquals("67,800.00", text(year, R.id.tvReportDetailBaseItemCredit));  // 2月 收-1
        // 2202 东方电子 3月无凭证：本年累计仍取该单位的余额行（1月 贷 113,000，2月 借 113,000）
        detail = detail(chief, "2202-0102");
        // With no March vouchers, the ledger has only the opening, the month total and the year
        // total, which sits at row 2.
        year = item(detail, R.id.rvReportDetail, 2);
        assertEquals("本年累计", text(year, R.id.tvReportDetailBaseItemExp));
        assertEquals("113,000.00", text(year, R.id.tvReportDetailBaseItemDebit));
        assertEquals("113,000.00", text(year, R.id.tvReportDetailBaseItemCredit));
    }

    // 报表逐科目查询后关闭游标：未关闭的游标被回收时由 StrictMode 报告
    @Test
    public void reportsCloseTheirCursors() {
        // Unreachable cursors from earlier tests are finalized first, so any leak reported later
        // comes from the two builds in the try block.
        collectGarbage();   // 先回收之前留下的对象
        // The list is synchronized because finalizers report from their own thread, and
        // Runnable::run delivers each violation on that thread.
        List<String> leaks = Collections.synchronizedList(new ArrayList<>());
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyListener(Runnable::run, v -> {
            // Only cursor finalization messages are kept; other leaked SQLite objects are ignored.
            if (v.getMessage().startsWith("Finalizing a Cursor")) leaks.add(v.getMessage());
        }).build());
        try {
            // Both builders are called directly for January through March in 人民币, without any
            // screens, so only their own cursors are in play.
            new SQLManagerTmpChief(MainActivity.mSQLManager).setData("2026", "01", "2026", "03", "人民币", "1", "", "", false, false, true, false, "");
            new SQLManagerTmpBal(MainActivity.mSQLManager).setData("2026", "01", "2026", "03", "人民币", "1", "", "", false, false, true, false);
            collectGarbage();
        } finally {
            // The previous policy is restored even on failure, so the leak listener does not stay
            // active after this check.
            StrictMode.setVmPolicy(policy);
        }
        // The first leaked message becomes the failure text, so a failure names the first leak.
        assertEquals(leaks.isEmpty() ? "" : leaks.get(0), 0, leaks.size());
    }

    private static void collectGarbage() {
        // Three rounds of gc and runFinalization give objects freed by one round's finalizers a
        // chance to be finalized too; System.gc is only a request.
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
    }

    @Test
    public void detailFilterClearsAndLocksShow1WithoutDetailAccounts() {
        ReportDetailSelActivity sel = Robolectric.buildActivity(ReportDetailSelActivity.class,
                new Intent().putExtra("Intent", false)).setup().get();
        CheckBox detail = sel.findViewById(R.id.cbReportDetailSelDetail);
        CheckBox show1 = sel.findViewById(R.id.cbReportDetailSelShow1);
        // show3 is read to show that toggling the detail box leaves it alone.
        CheckBox show3 = sel.findViewById(R.id.cbReportDetailSelShow3);
        detail.performClick();   // 取消“明细科目”：“只显示有已过账凭证的科目”清除并锁定
        assertFalse(show1.isChecked());
        assertFalse(show1.isEnabled());
        assertTrue(show3.isChecked());
        detail.performClick();   // 再勾选：只解锁，不改勾选
        assertFalse(show1.isChecked());
        assertTrue(show1.isEnabled());
        assertTrue(show3.isChecked());
    }

    @Test
    public void balanceTableTotalsBalance() throws InterruptedException {
        ReportBalActivity bal = bal("1");
        assertEquals("共15条数据", text(bal, R.id.tvReportBalCount));   // 14 个一级科目 + 合计
        // The total row comes last, after the 14 accounts, at index 14.
        View total = item(bal, R.id.rvReportBal, 14);
        // Each pair of total columns is equal, as debits and credits balance across the top
        // accounts: opening 501,000, movement 71,395 and closing 522,495.
        assertEquals("501,000.00", text(total, R.id.tvReportBal1ItemBegDebit));
        assertEquals("501,000.00", text(total, R.id.tvReportBal1ItemBegCredit));
        assertEquals("71,395.00", text(total, R.id.tvReportBal1ItemDebit));
        assertEquals("71,395.00", text(total, R.id.tvReportBal1ItemCredit));
        assertEquals("522,495.00", text(total, R.id.tvReportBal1ItemEndDebit));
        assertEquals("522,495.00", text(total, R.id.tvReportBal1ItemEndCredit));
        assertEquals(1, MainActivity.mSQLManager.getCountFromTable("syslog", "where scontent = '查询科目余额表'"));
    }

    @Test
    public void balanceTableAtLevel2ListsSubAccountsButTotalsOnlyTopAccounts() throws InterruptedException {
        ReportBalActivity bal = bal("2");
        assertEquals("共22条数据", text(bal, R.id.tvReportBalCount));   // + 100201 100202 221101 222101 660201..03
        // Sub-accounts follow their parent, so 100201 and 100202 come right after 1002, at rows 2
        // and 3.
        assertTrue(text(item(bal, R.id.rvReportBal, 2), R.id.tvReportBal1ItemAcct).startsWith("100201"));
        assertTrue(text(item(bal, R.id.rvReportBal, 3), R.id.tvReportBal1ItemAcct).startsWith("100202"));
        View total = item(bal, R.id.rvReportBal, 21);
        // The total at row 21 matches the level-1 closing of 522,495.00, so sub-account rows are
        // not added on top of their parents.
        assertEquals("522,495.00", text(total, R.id.tvReportBal1ItemEndDebit));
        assertEquals("522,495.00", text(total, R.id.tvReportBal1ItemEndCredit));
    }

    @Test
    public void searchChoiceShowsThatAccount() throws InterruptedException {
        ReportChiefSelActivity sel = chiefSel();
        ((CheckBox) sel.findViewById(R.id.cbReportChiefSelAcct)).setChecked(true);
        ReportChiefActivity chief = chief(sel);
        assertEquals("【会计科目：〔1001〕 库存现金】", text(chief, R.id.tvReportChiefFilter2));

        chief.findViewById(R.id.tbReportChiefbtnSearch).performClick();
        Intent intent = shadowOf(chief).getNextStartedActivityForResult().intent;
        ReportSearchActivity search = Robolectric.buildActivity(ReportSearchActivity.class, intent).setup().get();
        // The search screen lists the same 14 accounts that the report covers.
        assertEquals("共14条数据", text(search, R.id.tvReportSearchCount));
        ((SearchView) search.findViewById(R.id.tbReportSearchsvFind)).setQuery("1122", false);
        RecyclerView list = search.findViewById(R.id.rvReportSearch);
        assertEquals(2, ((ReportSearchLinearAdapter) list.getAdapter()).mPosition);   // 定位到 1122
        item(search, R.id.rvReportSearch, 2).performClick();
        // Clicking the row finishes the search with that account as its result. Handing the result
        // to the report reloads it for 1122, which is why the await runs again.
        assertTrue(search.isFinishing());
        shadowOf(chief).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        TestAcc.await(() -> ReportChiefActivity.progressDialog);

        assertEquals("【会计科目：〔1122〕 应收账款】", text(chief, R.id.tvReportChiefFilter2));
        assertEquals("共1条数据", text(chief, R.id.tvReportChiefCount));
        // 22,600.00 is 1122's March closing balance.
        assertEquals("22,600.00", text(item(chief, R.id.rvReportChief, 0), R.id.tvReportChiefBaseItemBal));
    }

    @Test
    public void foreignCurrencyShowsOriginalAndBaseAmounts() throws InterruptedException {
        ReportChiefSelActivity sel = chiefSel();
        // Choosing 美元 switches the report to the foreign-currency layout, with columns for both
        // the original and the base amounts.
        select(sel, R.id.spReportChiefSelForCy, "美元");
        ReportChiefActivity chief = chief(sel);
        assertEquals("共1条数据", text(chief, R.id.tvReportChiefCount));   // 只有 1002 银行存款有美元
        View row = item(chief, R.id.rvReportChief, 0);   // 3月 收-1：USD 5,000 × 7.119 = 35,595
        assertEquals("5,000.00", text(row, R.id.tvReportChiefForcyItemDebitFor));
        assertEquals("35,595.00", text(row, R.id.tvReportChiefForcyItemDebit));
        assertEquals("5,000.00", text(row, R.id.tvReportChiefForcyItemBalFor));
        assertEquals("35,595.00", text(row, R.id.tvReportChiefForcyItemBal));
        assertEquals("借", text(row, R.id.tvReportChiefForcyItemDC));

        // The filter button starts the filter screen with the report's current conditions, which
        // bring back the 美元 choice and the March date range.
        chief.findViewById(R.id.tbReportChiefbtnFilter).performClick();   // 过滤：条件带回过滤界面
        Intent intent = shadowOf(chief).getNextStartedActivity();
        sel = Robolectric.buildActivity(ReportChiefSelActivity.class, intent).setup().get();
        assertEquals("美元", ((Spinner) sel.findViewById(R.id.spReportChiefSelForCy)).getSelectedItem().toString());
        assertEquals("2026-03-01 至 2026-03-31", text(sel, R.id.tvReportChiefSelDate));
    }
}
