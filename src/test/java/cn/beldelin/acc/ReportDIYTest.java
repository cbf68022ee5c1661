/*
 * Drives the custom report screens against the demo account set: the template chooser, the report
 * view with its background computation, the formula editor, and the static formula evaluator.
 * Before each test, MainActivity is opened as Admin and the report templates are copied into the
 * account folder, because the screens read static fields that MainActivity fills and read .rpt
 * files from that folder. Report tests build ReportDIYActivity from an intent and wait for its
 * worker-thread computation through compute. They then read cells from the static listReportDIY
 * through row; a cell holds formula text before computing and a number after.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Report.ReportDIY.ReportDIYActivity;
import cn.beldelin.acc.Report.ReportDIY.ReportDIYFunctionActivity;
import cn.beldelin.acc.Report.ReportDIY.ReportDIYSelActivity;

@RunWith(RobolectricTestRunner.class)
public class ReportDIYTest {
    /**
     * BS and IS are the template file names, both as the chooser lists them and as passed in the
     * RPTName extra; the balance sheet is the third entry of the list, at position 2.
     */
    private static final String BS = "资产负债表（新会计准则）.rpt", IS = "利润表（月度）（新会计准则）.rpt";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Must come first: it opens the demo account set and fills MainActivity.mstrCurrentDir and
        // mSQLManager, which rpt and syslog read.
        TestAcc.main("Admin");
        BeldeLinACCFunction.initRPT(app, "rpt", false); // as the login screen does
    }

    private static File rpt(String name) {
        // Templates live in the rpt folder under the account set's current directory, the same
        // folder initRPT was given.
        return new File(MainActivity.mstrCurrentDir + File.separator + "rpt", name);
    }

    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static int syslog(String content) {
        // Counts syslog rows whose content starts with the given text; the trailing % makes it a
        // prefix match, so the rest of the logged message is ignored.
        return MainActivity.mSQLManager.getCountFromTable("syslog", "where scontent like '" + content + "%'");
    }

    private ReportDIYSelActivity sel() {
        // Intent false opens the chooser on its own rather than from a report's filter button, so
        // it starts at row 0.
        return Robolectric.buildActivity(ReportDIYSelActivity.class,
                new Intent(app, ReportDIYSelActivity.class).putExtra("Intent", false)).setup().get();
    }

    private ReportDIYActivity report(String name, String month) {
        Intent intent = new Intent(app, ReportDIYActivity.class).putExtra("PeriodType", true).putExtra("Year", "2026")
                .putExtra("Month", month).putExtra("RPTType", "系统报表").putExtra("RPTName", name);
        ReportDIYActivity activity = Robolectric.buildActivity(ReportDIYActivity.class, intent).setup().get();
        // Runs tasks posted during setup so the rows are bound before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // 计算 runs on a worker thread and posts the reload to the main looper
    private static void compute(ReportDIYActivity activity) throws Exception {
        activity.findViewById(R.id.tbReportDIYbtnPrintView).performClick();
        // Polls every 10 ms for up to 3000 rounds, about 30 seconds, idling the main looper so the
        // posted reload can run; it keeps going while the progress dialog still shows or mComputed
        // is still false.
        for (int i = 0; i < 3000 && (ReportDIYActivity.progressDialog.isShowing() || !ReportDIYActivity.mComputed); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the computation has finished, the toolbar button reads 设计; this assertion fails if
        // the loop only ran out of time.
        assertEquals("设计", ((TextView) activity.findViewById(R.id.tbReportDIYbtnPrintView)).getText().toString());
    }

    private static ReportDIYActivity.ReportDIY row(String id) {
        for (ReportDIYActivity.ReportDIY row : ReportDIYActivity.listReportDIY) {
            if (row.getID().equals(id)) {
                return row;
            }
        }
        // An unknown row ID fails the test with the ID as its message instead of returning null.
        throw new AssertionError(id);
    }

    private static RecyclerView.ViewHolder page0Row(ReportDIYActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rvFrgReportDIY);
        // A RecyclerView built in a test has no size and creates no view holders until it is
        // measured and laid out; without this, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsTheTemplatesOfTheSystemAndOpensTheChosenOne() throws Exception {
        // An empty template of another accounting system in the same folder; the count of 3 shows
        // the chooser lists only templates of the account set's own system.
        Files.write(rpt("资产负债表（企业会计制度）.rpt").toPath(), new byte[0]); // another system: not listed
        ReportDIYSelActivity activity = sel();
        RecyclerView rv = activity.findViewById(R.id.rvReportDIYSelRPT);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(0, activity.mCurrentRow);
        assertEquals("2026-03-01 至 2026-03-31", ((TextView) activity.findViewById(R.id.tvReportDIYSelDate)).getText().toString());

        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Clicking row 2 moves mCurrentRow there, and OK then starts the report with that template
        // and the period shown in tvReportDIYSelDate.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.mCurrentRow);
        activity.findViewById(R.id.btnReportDIYSelOK).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BS, next.getStringExtra("RPTName"));
        assertEquals("2026", next.getStringExtra("Year"));
        assertEquals("03", next.getStringExtra("Month"));
        assertTrue(next.getBooleanExtra("PeriodType", false));
        // Opening a report leaves exactly one log entry naming the template.
        assertEquals(1, syslog("查询自定义报表  【" + BS));
    }

    @Test
    public void balanceSheetComputesWithEqualTotals() throws Exception {
        ReportDIYActivity activity = report(BS, "03");
        // Before computing, a cell holds its formula text.
        assertEquals("[1001].y+[1002].y", row("hbzj").getBeg());
        // On the first page, position 7 is the asset total row and position 1 the cash row.
        assertEquals("资产总计", ((TextView) page0Row(activity, 7).itemView.findViewById(R.id.tvReportDIY3ItemName)).getText());
        compute(activity);

        // 货币资金 期末 by hand from the posted vouchers Jan-Mar: 1001 10,000 - 1,200 = 8,800;
        // 1002 500,000 - 70,000 + 67,800 - 148,000 + 35,595 = 385,395; together 394,195
        assertEquals("394195.0", row("hbzj").getBeg());
        // Both totals are 493,795, so the sheet balances and the flatted flags are set on the
        // total rows.
        assertEquals("493795.0", row("zczj").getBeg());
        assertEquals("493795.0", row("fzzj").getBeg());
        assertTrue(row("zczj").getIsBegFlatted() && row("fzzj").getIsBegFlatted() && row("zczj").getIsEndFlatted());
        // The adapter shows the stored 394195.0 with thousands separators and two decimals.
        assertEquals("394,195.00", ((TextView) page0Row(activity, 1).itemView.findViewById(R.id.tvReportDIY3ItemBeg)).getText());

        // 过滤 goes back to the filter with the criteria kept
        activity.findViewById(R.id.tbReportDIYbtnFilter).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        // The filter intent rebuilds the chooser on the same template row and period.
        ReportDIYSelActivity sel = Robolectric.buildActivity(ReportDIYSelActivity.class, filter).setup().get();
        assertEquals(2, sel.mCurrentRow);
        assertEquals("2026-03-01 至 2026-03-31", ((TextView) sel.findViewById(R.id.tvReportDIYSelDate)).getText().toString());
    }

    @Test
    public void incomeStatementGivesMonthAndYearToDate() throws Exception {
        compute(report(IS, "03"));
        // Beg = 本年累计 (_l), End = 本月 (_s)
        assertEquals("111500.0", row("yysr").getBeg());
        assertEquals("20000.0", row("yysr").getEnd());
        assertEquals("-7700.0", row("jlr").getBeg());
        assertEquals("6800.0", row("jlr").getEnd());
    }

    @Test
    public void editIsRefusedWhenMalformedAndSavedWhenValid() throws Exception {
        ReportDIYActivity activity = report(BS, "03");
        // A long press on the cash row's Beg cell starts the editor for a result, keyed c_hbzj_y:
        // c_, then the row ID, then _y for the Beg column that c_ references read.
        page0Row(activity, 1).itemView.findViewById(R.id.tvReportDIY3ItemBeg).performLongClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("c_hbzj_y", edit.getStringExtra("ID"));

        ReportDIYFunctionActivity editor = Robolectric.buildActivity(ReportDIYFunctionActivity.class, edit).setup().get();
        assertEquals("[1001].y+[1002].y", editor.etReportDIYFunctionFunction.getText().toString());
        editor.etReportDIYFunctionFunction.setText("[1001].y+");
        // A formula that ends in an operator is refused with an alert and the editor stays open,
        // so nothing is written.
        editor.findViewById(R.id.btnReportDIYFunctionOK).performClick();
        assertEquals("控件公式不能以操作符结尾，请检查！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(editor.isFinishing());

        editor.etReportDIYFunctionFunction.setText("[1001].y");
        editor.findViewById(R.id.btnReportDIYFunctionOK).performClick();
        // A valid formula is written back into the template file as a key=formula line, and the
        // returned result updates the row held by the report.
        assertTrue(text(rpt(BS)).contains("\nc_hbzj_y=[1001].y\n"));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("[1001].y", row("hbzj").getBeg());

        compute(activity);
        assertEquals("8800.0", row("hbzj").getBeg());
        // Only 1001 is left in the cash cell, so total assets become 493,795 - 385,395 = 108,400;
        // that no longer matches the liabilities total, and the flatted flag goes off.
        assertEquals("108400.0", row("zczj").getBeg()); // no longer equals 负债和所有者权益总计
        assertFalse(row("zczj").getIsBegFlatted());
    }

    @Test
    public void longPressRestoresTheShippedTemplate() throws Exception {
        // Changes the cash formula in the template first, so the restore has something to undo.
        BeldeLinFunction.setStringToProfile(rpt(BS).getPath(), "Function", "c_hbzj_y", "[1001].y");
        ReportDIYSelActivity activity = sel();
        RecyclerView rv = activity.findViewById(R.id.rvReportDIYSelRPT);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // A long press on row 2 asks to restore the balance sheet template, and the positive
        // button copies the packaged asset back over it.
        rv.findViewHolderForAdapterPosition(2).itemView.performLongClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要将自定义报表【" + BS + "】恢复默认吗？",
                ((TextView) dialog.findViewById(R.id.tvAlertDialogDetail)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (InputStream in = app.getAssets().open("rpt/" + BS)) {
            // After the restore, the file must equal the packaged asset exactly.
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), text(rpt(BS)));
        }
        assertEquals(1, syslog("恢复默认自定义报表  【" + BS));
    }

    @Test
    public void formulaRules() throws Exception {
        // Computing month 02 fills the cells that c_ references read and sets the month that
        // relative periods count from.
        compute(report(BS, "02"));
        // c_ reference: a computed cell, and a key no row has
        assertEquals("719600.0", ReportDIYActivity.compute("c_hbzj_y*2"));
        assertEquals("0.0", ReportDIYActivity.compute("c_none_y"));
        // parentheses, innermost first, then exp4j precedence
        assertEquals("12.0", ReportDIYActivity.compute("2*(3+(4-1))"));
        assertEquals("14.0", ReportDIYActivity.compute("2+3*4"));
        // relative period (+1 month from 2026/02) and absolute period
        assertEquals("8800.0", ReportDIYActivity.compute("[1001].y@{1}"));
        assertEquals("430000.0", ReportDIYActivity.compute("[1002].y@{2026,01}"));
        // foreign currency: the original USD amount
        assertEquals("5000.0", ReportDIYActivity.compute("[1002]$USD.y@{2026,03}"));
        // unknown account / currency give 0, an unknown type gives error
        assertEquals("0.0", ReportDIYActivity.compute("[9999].y+[1001]$EUR.y"));
        assertEquals("error", ReportDIYActivity.compute("[1001].zz"));
    }

    @Test
    public void formulaGroupsSideBySideAndNegativeGroups() throws Exception {
        compute(report(BS, "03"));
        // two groups side by side: (8,800 + 385,395) / 2
        assertEquals("197097.5", ReportDIYActivity.compute("([1001].y+[1002].y)/(1+1)"));
        // an operator before a group whose value is negative: 8,800 - (8,800 - 385,395)
        assertEquals("385395.0", ReportDIYActivity.compute("[1001].y-([1001].y-[1002].y)"));
    }
}
