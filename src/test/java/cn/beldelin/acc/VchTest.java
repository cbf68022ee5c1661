/*
 * Tests the voucher screen, the voucher search and the voucher browse list against the demo
 * account set, opened as Admin before each test. Screens are built from intents, and because
 * queries run on a worker thread, each screen's static progressDialog is awaited through
 * TestAcc.await. Rows are read by binding the adapter directly through item. browse fills the
 * filter screen's controls, presses OK and opens the list from the intent that OK started. Results
 * from the search screen are handed back with receiveResult, as the system would.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.beldelin.acc.SQL.SQLManager;
import cn.beldelin.acc.Vch.VchActivity;
import cn.beldelin.acc.Vch.VchLinearAdapter;
import cn.beldelin.acc.Vch.VchSearchActivity;
import cn.beldelin.acc.Vch.VchViewActivity;
import cn.beldelin.acc.Vch.VchViewSelActivity;

/**
 * 凭证查询与凭证浏览，演示账套当前期间 2026-03：收-1、付-1、转-1…转-4（转-3 已复核、转-4 已保存，其余已记账）。
 */
@RunWith(RobolectricTestRunner.class)
public class VchTest {

    @Before
    public void setUp() {
        TestAcc.main("Admin");
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().strip();
    }

    // 列表第 pos 行：由适配器建立并绑定的行视图
    @SuppressWarnings("unchecked")
    private static android.view.View item(Activity activity, int rv, int pos) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(rv)).getAdapter();
        // Creates and binds a fresh holder instead of laying the list out, so any position can be
        // read whatever the list's size; the holder is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(rv), adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static String row(Activity activity, int rv, int pos, int id) {
        return ((TextView) item(activity, rv, pos).findViewById(id)).getText().toString().strip();
    }

    private static VchActivity vch(Intent intent) throws InterruptedException {
        VchActivity activity = Robolectric.buildActivity(VchActivity.class, intent).setup().get();
        TestAcc.await(() -> VchActivity.progressDialog);
        return activity;
    }

    // 过滤条件：起止月份、记账状态、凭证字、科目范围（年份只有 2026）
    private static VchViewActivity browse(int monthBeg, int monthEnd, int posted, int group, String acctBeg, String acctEnd)
            throws InterruptedException {
        // Intent false opens the filter on its own. Spinner indexes start at zero, so month m is
        // index m-1, while posted and group are passed as raw indexes.
        VchViewSelActivity sel = Robolectric.buildActivity(VchViewSelActivity.class,
                new Intent().putExtra("Intent", false)).setup().get();
        ((Spinner) sel.findViewById(R.id.spVchViewSelMonthBeg)).setSelection(monthBeg - 1);
        ((Spinner) sel.findViewById(R.id.spVchViewSelMonthEnd)).setSelection(monthEnd - 1);
        ((Spinner) sel.findViewById(R.id.spVchViewSelPosted)).setSelection(posted);
        ((Spinner) sel.findViewById(R.id.spVchViewSelGroup)).setSelection(group);
        ((EditText) sel.findViewById(R.id.etVchViewSelAcctBeg)).setText(acctBeg);
        ((EditText) sel.findViewById(R.id.etVchViewSelAcctEnd)).setText(acctEnd);
        // OK starts the browse list with the chosen filter, and that started intent is used to
        // build it.
        sel.findViewById(R.id.btnVchViewSelOK).performClick();
        VchViewActivity view = Robolectric.buildActivity(VchViewActivity.class,
                shadowOf(sel).getNextStartedActivity()).setup().get();
        TestAcc.await(() -> VchViewActivity.progressDialog);
        return view;
    }

    @Test
    public void firstVoucherOfThePeriodThenNext() throws InterruptedException {
        // 记下每张凭证分录查询（order by sentryid）的游标：显示完即须关闭
        List<Cursor> entryCursors = new CopyOnWriteArrayList<>();
        // Replaces the static database with a new connection on the same file. Its cursor factory
        // records every query ordered by sentryid, the per-voucher entry query, so the test can
        // later check that each cursor was closed.
        SQLManager.mDatabase = SQLiteDatabase.openDatabase(SQLManager.mDatabase.getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            if (query.toString().contains("order by sentryid")) entryCursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        VchActivity activity = vch(new Intent().putExtra("ParentActivity", false));
        // Opened without a parent, the screen shows the last voucher of the current period.
        assertEquals("凭证字：转", text(activity, R.id.tvVchGroup));    // 打开时是末张 转-4
        assertEquals("状态：已保存", text(activity, R.id.tvVchState));

        activity.findViewById(R.id.tbVchbtnFirst).performClick();
        TestAcc.await(() -> VchActivity.progressDialog);
        assertEquals("凭证字：收", text(activity, R.id.tvVchGroup));
        assertEquals("凭证号：1", text(activity, R.id.tvVchNum));
        assertEquals("2026-03-05", text(activity, R.id.tvVchDate));
        assertEquals("状态：已记账", text(activity, R.id.tvVchState));
        // The count of 3 is the number of entry lines on the first voucher.
        assertEquals("共3条数据", text(activity, R.id.tvVchCount));
        assertEquals("100202：美元户", row(activity, R.id.rvVch, 0, R.id.tvVchItemAcct));
        assertEquals("1122：应收账款", row(activity, R.id.rvVch, 1, R.id.tvVchItemAcct));

        activity.findViewById(R.id.tbVchbtnNext).performClick();
        TestAcc.await(() -> VchActivity.progressDialog);
        assertEquals("凭证字：付", text(activity, R.id.tvVchGroup));
        assertEquals("顺序号：2", text(activity, R.id.tvVchSerialNum));
        assertEquals("660203：办公费", row(activity, R.id.rvVch, 0, R.id.tvVchItemAcct));
        // There is one entry query per voucher shown: the last voucher at opening, then the first
        // and the next; every one must be closed once its voucher is displayed.
        assertEquals(3, entryCursors.size());    // 转-4、收-1、付-1
        for (Cursor cursor : entryCursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void searchFindsAVoucherOfAnotherPeriodAndShowsIt() throws InterruptedException {
        VchActivity activity = vch(new Intent().putExtra("ParentActivity", false));
        activity.findViewById(R.id.tbVchbtnSearch).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        VchSearchActivity search = Robolectric.buildActivity(VchSearchActivity.class, request).setup().get();
        TestAcc.await(() -> VchSearchActivity.progressDialog);
        // The search opens on the current period, whose 6 vouchers give 6 rows.
        assertEquals("共6条数据", text(search, R.id.tvVchSearchCount));

        ((Spinner) search.findViewById(R.id.tbVchSearchspPeriodMonth)).setSelection(1, false);    // 02 月
        // The selection listener runs from the looper, so time is advanced before waiting for the
        // reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));    // 布局后触发选择监听，重新加载
        TestAcc.await(() -> VchSearchActivity.progressDialog);
        assertEquals("共8条数据", text(search, R.id.tvVchSearchCount));
        // Row 7 is the last of the 8 rows: voucher 5 of month 02, with a debit of 66,000.
        assertEquals("凭证号：5", row(search, R.id.rvVchSearch, 7, R.id.tvVchSearchItemNum));
        assertEquals("66,000.00", row(search, R.id.rvVchSearch, 7, R.id.tvVchSearchItemDebit));

        // Clicking a row finishes the search with RESULT_OK; handed back to the voucher screen,
        // its result makes that screen load the chosen voucher in its own period.
        item(search, R.id.rvVchSearch, 7).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        TestAcc.await(() -> VchActivity.progressDialog);
        assertEquals("期间：2026年02月", text(activity, R.id.tvVchPeriod));
        assertEquals("凭证号：5", text(activity, R.id.tvVchNum));
        assertEquals("结转损益凭证", text(activity, R.id.tvVchModule));
        assertEquals("共7条数据", text(activity, R.id.tvVchCount));
    }

    @Test
    public void totalRowShowsTheVoucherSumInCapitals() throws InterruptedException {
        // 明细账一行打开 2026-02 转-2（计提工资：20000 + 15000 借，35000 贷），定位第 3 条分录
        VchActivity activity = vch(new Intent().putExtra("ParentActivity", true).putExtra("PeriodYear", 2026)
                .putExtra("PeriodMonth", 2).putExtra("Group", "转").putExtra("Num", 2).putExtra("EntryID", 2));
        // There are 4 rows: the voucher's three entries plus a total row at index 3, which shows
        // the sum in Chinese capital numerals in the account column and as a number in the debit
        // column.
        assertEquals("共4条数据", text(activity, R.id.tvVchCount));
        assertEquals("叁万伍仟元整", row(activity, R.id.rvVch, 3, R.id.tvVchItemAcct));
        assertEquals("35,000.00", row(activity, R.id.rvVch, 3, R.id.tvVchItemDebit));
        assertEquals("221101：工资", row(activity, R.id.rvVch, 2, R.id.tvVchItemAcct));
        // mPosition equals EntryID 2, counted from zero, so it points at the third entry, the one
        // the ledger asked to locate.
        assertEquals(2, ((VchLinearAdapter) ((RecyclerView) activity.findViewById(R.id.rvVch)).getAdapter()).mPosition);
    }

    @Test
    public void browseListsTheEntriesOfTheFilterWithTheirTotals() throws InterruptedException {
        // 2026-03 未记账的转字凭证：转-3（1000/1000）、转-4（20000 + 15000 / 35000）
        VchViewActivity view = browse(3, 3, 1, 3, "", "");
        // There are 5 entry lines, two for 转-3 and three for 转-4. Debits are 1,000 + 20,000 +
        // 15,000 = 36,000 and credits 1,000 + 35,000 = 36,000, summed from the displayed amounts
        // with separators removed.
        assertEquals("共5条数据", text(view, R.id.tvVchViewCount));
        double debit = 0, credit = 0;
        for (int i = 0; i < 5; i++) {
            debit += Double.parseDouble(row(view, R.id.rvVchView, i, R.id.tvVchViewItemDebit).replace(",", ""));
            credit += Double.parseDouble(row(view, R.id.rvVchView, i, R.id.tvVchViewItemCredit).replace(",", ""));
        }
        assertEquals(36000, debit, 0);
        assertEquals(36000, credit, 0);
        assertEquals("凭证号：4", row(view, R.id.rvVchView, 4, R.id.tvVchViewItemNum));
        assertEquals("记账：未记账", row(view, R.id.rvVchView, 4, R.id.tvVchViewItemPosted));
        // Opening the browse list logs exactly one 浏览凭证 entry.
        assertEquals(1, MainActivity.mSQLManager.getCountFromTable("syslog", "where scontent = '浏览凭证'"));

        // Clicking the last row opens its voucher with Num 4 and EntryID 2, that line's index
        // within the voucher counted from zero.
        item(view, R.id.rvVchView, 4).performClick();    // 打开该行的凭证：转-4 第 3 条分录
        Intent open = shadowOf(view).getNextStartedActivity();
        assertEquals(4, open.getIntExtra("Num", 0));
        assertEquals(2, open.getIntExtra("EntryID", -1));
    }

    @Test
    public void browseMatchingNothingShowsAnEmptyList() throws InterruptedException {
        // Unposted vouchers of any group in month 01: every voucher of that month is posted, so
        // the count reads 0 and the adapter is empty.
        VchViewActivity view = browse(1, 1, 1, 0, "", "");    // 2026-01 全部已记账
        assertEquals("共0条数据", text(view, R.id.tvVchViewCount));
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.rvVchView)).getAdapter().getItemCount());
    }

    @Test
    public void accountRangeExcludesLinesOutsideIt() throws InterruptedException {
        // The range from 6001 to 6401 includes both ends; the only two lines in it are on those
        // two accounts, with 6001 listed first.
        VchViewActivity view = browse(3, 3, 0, 0, "6001", "6401");
        assertEquals("共2条数据", text(view, R.id.tvVchViewCount));
        assertEquals("6001 - 主营业务收入", row(view, R.id.rvVchView, 0, R.id.tvVchViewItemAcct));
        assertEquals("6401 - 主营业务成本", row(view, R.id.rvVchView, 1, R.id.tvVchViewItemAcct));
    }
}
