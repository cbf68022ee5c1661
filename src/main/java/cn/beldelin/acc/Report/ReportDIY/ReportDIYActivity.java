/*
 * Shows a report designed by the user, whose rows and cell formulas come from a profile file, and
 * switches between the raw formulas and their computed values. onCreate reads the report name and
 * period from the Intent. initData turns the profile's "Function" section into the static
 * listReportDIY and sets the title, the date line and the page count, and CustomPagerAdapter
 * supplies one fragment per page. The compute button evaluates every Beg and End formula on a
 * worker thread through compute. compute resolves parentheses, splits the text into terms held in
 * the static listArray, and resolves each term by a balance-table query through
 * MainActivity.mSQLManager or by reading another row's current cell. The period, report name, row
 * list, term list and fragment references are all static, so the static helpers can read them. A
 * cell reference therefore only sees a number once its row has been computed earlier in the same
 * pass.
 */
package cn.beldelin.acc.Report.ReportDIY;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class ReportDIYActivity extends AppCompatActivity {
    private Toolbar tbReportDIY;
    private TabLayout tlReportDIY;
    private ViewPager2 vpReportDIY;
    private FragmentStateAdapter pagerAdapter;

    /**
     * Whether the current report gets a visible TabLayout. initData sets it, and onCreate reads it
     * right after initData. A report name that matches no initData case keeps the defaults: no
     * tabs and one page, with listReportDIY left empty.
     */
    private boolean bTab = false;
    /**
     * Number of pages handed to CustomPagerAdapter. initData only ever sets a value from 1 to 5,
     * which is the range that createFragment handles by position.
     */
    private int iFragmentCount = 1;

    /**
     * All rows of the open report, in the key order of the profile section. Each initData call
     * assigns a new list. A compute pass overwrites each row's Beg and End formula text with its
     * result text in place, so the formulas only come back through another initData call.
     */
    public static List<ReportDIY> listReportDIY;

    /**
     * Scratch reference used by initData while it builds each row. After initData it points at the
     * last row added and has no further role.
     */
    private ReportDIY reportDIY;

    /**
     * Latest fragment instance for each page, stored by CustomPagerAdapter.createFragment. The
     * fields are static so the click handler and the Runnable posted by the worker can call
     * loadData on every page that exists. Pages never created stay null and are skipped.
     */
    private static ReportDIY0Fragment reportDIY0Fragment;
    private static ReportDIY1Fragment reportDIY1Fragment;
    private static ReportDIY2Fragment reportDIY2Fragment;
    private static ReportDIY3Fragment reportDIY3Fragment;
    private static ReportDIY4Fragment reportDIY4Fragment;

    /**
     * Terms of the formula currently being evaluated. setArrayDecompose rebuilds the list and
     * setArrayCompute reads it. Because there is only one static list, it is valid only between
     * those two calls. compute keeps that order by finishing all nested calls for parentheses
     * before it calls setArray.
     */
    public static List<Array> listArray;
    /**
     * Scratch reference used by setArrayDecompose while it appends each term to listArray.
     */
    private static Array array;

    private TextView tvReportDIYDate;

    private Button tbReportDIYbtnFilter;
    private Button tbReportDIYbtnPrintView;

    /**
     * File name of the report inside the "rpt" folder of MainActivity.mstrCurrentDir. initData and
     * getTabTitle match it exactly against their case labels, and the compute pass tests it for
     * the balance-sheet name.
     */
    public static String strRPTName;

    /**
     * Read from the "PeriodType" extra. When false, setArrayComputeCell replaces the start month
     * of period ranges with the result of BeldeLinFunction.getBegMonthFromQuarter. When true, a
     * range starts at the queried month itself, so it covers one month.
     */
    private static boolean bPeriodType;
    public static String strYear;
    public static String strMonth;
    public static String strRPTType;
    /**
     * mYear and mEndMonth are parsed from strYear and strMonth in onCreate. mEndMonth is the
     * 1-based month, so the Calendar calls in initData subtract 1 from it.
     */
    public static int mYear;
    public static int mEndMonth;

    private TextView tbReportDIYtvTitle;
    /**
     * False while the rows hold their profile formulas. True after a compute pass has replaced
     * them with results. The compute button branches on it and flips it both ways.
     */
    public static boolean mComputed;

    /**
     * Bound to the main looper, so work posted from the compute thread updates views on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static so the Runnable posted by the worker can dismiss the dialog that was shown when the
     * pass started.
     */
    public static AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdiy);

        // Every new instance starts in formula mode, because mComputed is static and may still be
        // true from an earlier instance.
        mComputed = false;

        //设置支持返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tbReportDIY = findViewById(R.id.tbReportDIY);
        tlReportDIY = findViewById(R.id.tlReportDIY);
        vpReportDIY = findViewById(R.id.vpReportDIY);
        tvReportDIYDate = findViewById(R.id.tvReportDIYDate);
        tbReportDIYtvTitle = findViewById(R.id.tbReportDIYtvTitle);
        tbReportDIYbtnFilter = findViewById(R.id.tbReportDIYbtnFilter);
        tbReportDIYbtnPrintView = findViewById(R.id.tbReportDIYbtnPrintView);

        // The launcher sends these extras, and the filter button below sends the same keys back to
        // ReportDIYSelActivity. A missing bundle, or a Year or Month extra that is not an integer,
        // throws here before any view is filled.
        Bundle bundle = this.getIntent().getExtras();
        bPeriodType = bundle.getBoolean("PeriodType");
        strYear = bundle.getString("Year");
        strMonth = bundle.getString("Month");
        strRPTType = bundle.getString("RPTType");
        strRPTName = bundle.getString("RPTName");

        mYear = Integer.valueOf(strYear);
        mEndMonth = Integer.valueOf(strMonth);

        // initData must run before the adapter is built. It sets bTab and iFragmentCount, which
        // decide the page count and whether tabs are shown.
        initData();

        // With tabs, TabLayoutMediator labels each page through getTabTitle. Without them, the
        // TabLayout is hidden and the single page is shown on its own.
        if (bTab){
            pagerAdapter = new CustomPagerAdapter(this, iFragmentCount);
            vpReportDIY.setAdapter(pagerAdapter);
            new TabLayoutMediator(tlReportDIY, vpReportDIY, (tab, position) -> {
                tab.setText(getTabTitle(position));
            }).attach();
        }
        else {
            pagerAdapter = new CustomPagerAdapter(this, iFragmentCount);
            vpReportDIY.setAdapter(pagerAdapter);
            tlReportDIY.setVisibility(View.GONE);
        }

        // Passes the current report and period back to the selection screen, with "Intent" set to
        // true. It then finishes this activity, so this copy does not stay on the back stack.
        tbReportDIYbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ReportDIYSelActivity.class);
                intent.putExtra("Intent", true);
                intent.putExtra("PeriodType", bPeriodType);
                intent.putExtra("Year", strYear);
                intent.putExtra("Month", strMonth);
                intent.putExtra("RPTType", strRPTType);
                intent.putExtra("RPTName", strRPTName);
                startActivity(intent);
                finish();
            }
        });

        tbReportDIYbtnPrintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formula mode: every cell is computed off the UI thread, because each term may
                // run several database queries. The progress dialog stays up until the posted
                // Runnable dismisses it.
                if(!mComputed){
                    progressDialog = BeldeLinFunction.showProgressDialog(v.getContext(), "正在加载，请稍后...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The optional "Order" key lists the sequence in which rows must be
                            // computed. A "c_" reference resolves to a number only if its row was
                            // computed earlier; otherwise setArrayComputeCell reads the raw
                            // formula and counts it as "0". Rows that others depend on must
                            // therefore come first. An empty value means plain list order.
                            String strOrder = BeldeLinFunction.getStringFromProfile(MainActivity.mstrCurrentDir + File.separator + "rpt" + File.separator + strRPTName, "Function", "Order");
                            if(!strOrder.equals("")){
                                List<ReportDIY> listCurrentReportDIY = new ArrayList<>();
                                List<String> listOrder = BeldeLinFunction.getStringListFromString(strOrder);
                                for (int i = 0; i < listOrder.size(); i++) {
                                    // The first two characters of each entry are dropped before it
                                    // is matched against a row ID, so an entry "x_101" looks up
                                    // row "101". An entry that names no row is skipped.
                                    String strOrderItem = listOrder.get(i).substring(2);
                                    int iIndex = indexOfListReportDIY(listReportDIY, strOrderItem);
                                    if (iIndex >= 0) {
                                        listCurrentReportDIY.add(listReportDIY.get(iIndex));
                                    }
                                }

                                // listCurrentReportDIY holds the same row objects as
                                // listReportDIY. These setBeg and setEnd calls therefore already
                                // update the shared rows, in Order sequence.
                                for (int i = 0; i < listCurrentReportDIY.size(); i++) {
                                    listCurrentReportDIY.get(i).setBeg(compute(listCurrentReportDIY.get(i).getBeg()));
                                    listCurrentReportDIY.get(i).setEnd(compute(listCurrentReportDIY.get(i).getEnd()));
                                }

                                // Writes back every row that appears in the Order list. Because
                                // the objects are shared, compute now runs on text that is already
                                // a result; for a plain number this gives the same value again.
                                // Rows missing from the Order list are not computed in this
                                // branch.
                                for (int i = 0; i < listReportDIY.size(); i++) {
                                    int iIndex = indexOfListReportDIY(listCurrentReportDIY, listReportDIY.get(i).getID());
                                    if (iIndex >= 0) {
                                        listReportDIY.get(i).setBeg(compute(listCurrentReportDIY.get(iIndex).getBeg()));
                                        listReportDIY.get(i).setEnd(compute(listCurrentReportDIY.get(iIndex).getEnd()));
                                    }
                                }

                                listCurrentReportDIY.clear();
                            } else{
                                // Without an Order key the rows are computed top to bottom. A
                                // reference to a row further down reads that row's raw formula,
                                // which counts as 0.
                                for (int i = 0; i < listReportDIY.size(); i++) {
                                    listReportDIY.get(i).setBeg(compute(listReportDIY.get(i).getBeg()));
                                    listReportDIY.get(i).setEnd(compute(listReportDIY.get(i).getEnd()));
                                }
                            }

                            // Any report whose name contains the balance-sheet title gets a flag
                            // on the rows with IDs "zczj" and "fzzj". The flag is set once for the
                            // Beg column and once for the End column.
                            if(strRPTName.indexOf("资产负债表") >= 0){
                                double dbBeg_Assets = 0;
                                double dbBeg_LiabilitiesEquity = 0;

                                // Both values are rounded to 2 places before the exact == test, so
                                // 100.004 and 100.0 both become 100.0 and count as equal. A
                                // non-numeric cell such as "error" makes Double.valueOf throw, and
                                // the catch below forces a mismatch.
                                try{
                                    dbBeg_Assets = BeldeLinFunction.roundDouble(Double.valueOf(listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "zczj")).getBeg()), 2);
                                    dbBeg_LiabilitiesEquity = BeldeLinFunction.roundDouble(Double.valueOf(listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "fzzj")).getBeg()), 2);
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                    // NaN equals nothing, so a total that is not a number (for
                                    // example "error") is not flagged as balanced.
                                    dbBeg_Assets = Double.NaN;
                                    dbBeg_LiabilitiesEquity = Double.NaN;
                                }

                                if(dbBeg_Assets == dbBeg_LiabilitiesEquity){
                                    // Both rows always receive the same Beg flag, true when the
                                    // rounded values match and false otherwise.
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "zczj")).setIsBegFlatted(true);
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "fzzj")).setIsBegFlatted(true);
                                } else {
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "zczj")).setIsBegFlatted(false);
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "fzzj")).setIsBegFlatted(false);
                                }

                                double dbEnd_Assets = 0;
                                double dbEnd_LiabilitiesEquity = 0;
                                try{
                                    // Same check for the End column, with the same 2-place
                                    // rounding and the same NaN fallback when a value is not a
                                    // number.
                                    dbEnd_Assets = BeldeLinFunction.roundDouble(Double.valueOf(listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "zczj")).getEnd()), 2);
                                    dbEnd_LiabilitiesEquity = BeldeLinFunction.roundDouble(Double.valueOf(listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "fzzj")).getEnd()), 2);
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                    dbEnd_Assets = Double.NaN;
                                    dbEnd_LiabilitiesEquity = Double.NaN;
                                }

                                if(dbEnd_Assets == dbEnd_LiabilitiesEquity){
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "zczj")).setIsEndFlatted(true);
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "fzzj")).setIsEndFlatted(true);
                                } else {
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "zczj")).setIsEndFlatted(false);
                                    listReportDIY.get(ReportDIYActivity.indexOfListReportDIY(ReportDIYActivity.listReportDIY, "fzzj")).setIsEndFlatted(false);
                                }
                            }

                            // Marks the rows as results. The posted Runnable then changes the
                            // button label to "设计" and reloads each existing page on the main
                            // thread.
                            mComputed = true;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tbReportDIYbtnPrintView.setText("设计");
                                    if (reportDIY0Fragment != null) {
                                        reportDIY0Fragment.loadData();
                                    }
                                    if (reportDIY1Fragment != null) {
                                        reportDIY1Fragment.loadData();
                                    }
                                    if (reportDIY2Fragment != null) {
                                        reportDIY2Fragment.loadData();
                                    }
                                    if (reportDIY3Fragment != null) {
                                        reportDIY3Fragment.loadData();
                                    }
                                    if (reportDIY4Fragment != null) {
                                        reportDIY4Fragment.loadData();
                                    }

                                    // Closes the dialog that was opened when this pass began,
                                    // after every existing page has reloaded.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }).start();
                }
                else {
                    // Design branch: initData rebuilds listReportDIY from the profile, which
                    // restores the formula text the compute pass overwrote. It also resets the
                    // title, the date line, bTab and iFragmentCount, but the adapter built in
                    // onCreate is kept.
                    initData();
                    tbReportDIYbtnPrintView.setText("计算");
                    mComputed = false;
                }

                // Runs in both branches. In the design branch it shows the restored formulas. In
                // the compute branch it runs at once while the worker is still busy, and the
                // worker reloads the pages again when it finishes.
                if (reportDIY0Fragment != null) {
                    reportDIY0Fragment.loadData();
                }
                if (reportDIY1Fragment != null) {
                    reportDIY1Fragment.loadData();
                }
                if (reportDIY2Fragment != null) {
                    reportDIY2Fragment.loadData();
                }
                if (reportDIY3Fragment != null) {
                    reportDIY3Fragment.loadData();
                }
                if (reportDIY4Fragment != null) {
                    reportDIY4Fragment.loadData();
                }

            }
        });
    }

    // 未匹配的报表名依次落入下一页签的判断
    private String getTabTitle(int position) {
        // Returns the tab caption for one page of the current report. For
        // "收入支出表（年度）（中小学校会计制度）.rpt", position 2 returns "结转结余". For "资产负债表（政府会计制度）.rpt", position
        // 2 matches nothing in cases 2, 3 and 4 and ends at the empty string.
        switch (position) {
            case 0:
                switch (strRPTName){
                    case "资产负债表（事业单位会计制度）.rpt":
                    case "资产负债表（行政单位会计制度）.rpt":
                        return "资产部类";
                    case "资产负债表（中小学校会计制度）.rpt":
                    case "资产负债表（事业单位会计制度.2013）.rpt":
                    case "资产负债表（农民专业合作社会计制度）.rpt":
                    case "资产负债表（医院会计制度）.rpt":
                    case "资产负债表（新会计准则）.rpt":
                    case "资产负债表（财政总预算会计制度）.rpt":
                    case "资产负债表（小企业会计制度）.rpt":
                    case "资产负债表（民间非营利组织会计制度）.rpt":
                    case "资产负债表（担保企业会计制度）.rpt":
                    case "资产负债表（月度）（行政单位会计制度.2013）.rpt":
                    case "资产负债表（高等学校会计制度）.rpt":
                    case "资产负债表（年度）（行政单位会计制度.2013）.rpt":
                    case "资产负债表（企业会计制度）.rpt":
                    case "资产负债表（社会保险基金会计制度）.rpt":
                    case "资产负债表（小企业会计准则）.rpt":
                    case "资产负债表（政府会计制度）.rpt":
                    case "资产负债表（科学事业单位会计制度）.rpt":
                    case "资产负债表（工会会计制度）.rpt":
                        return "资产";
                    case "盈余及盈余分配表（农民专业合作社会计制度）.rpt":
                        return "本年盈余";
                    case "现金流量表（担保企业会计制度）.rpt":
                    case "现金流量表（月度）（新会计准则）.rpt":
                    case "现金流量表（年度）（企业会计制度）.rpt":
                    case "现金流量表（月度）（农民专业合作社会计制度）.rpt":
                    case "现金流量表（年度）（农民专业合作社会计制度）.rpt":
                    case "现金流量表（年度）（新会计准则）.rpt":
                    case "现金流量表（月度）（小企业会计制度）.rpt":
                    case "现金流量表（年度）（小企业会计制度）.rpt":
                    case "现金流量表（月度）（企业会计制度）.rpt":
                        return "主表";
                    case "业务活动表（民间非营利组织会计制度）.rpt":
                        return "非限定性";
                    case "收入支出表（月度）（中小学校会计制度）.rpt":
                    case "收入支出总表（事业单位会计制度）.rpt":
                    case "收入支出表（年度）（中小学校会计制度）.rpt":
                    case "收入支出总表（行政单位会计制度）.rpt":
                        return "收入";
                    case "医疗收入费用明细表（医院会计制度）.rpt":
                        return "医疗收入";
                    case "净资产变动表（政府会计制度）.rpt":
                        return "累计盈余";
                    case "收入支出表（年度）（财政总预算会计制度）.rpt":
                    case "收入支出表（月度）（财政总预算会计制度）.rpt":
                        return "一般公共预算";
                }
            case 1:
                switch (strRPTName){
                    case "资产负债表（事业单位会计制度）.rpt":
                    case "资产负债表（行政单位会计制度）.rpt":
                        return "负债部类";
                    case "资产负债表（中小学校会计制度）.rpt":
                    case "资产负债表（事业单位会计制度.2013）.rpt":
                    case "资产负债表（医院会计制度）.rpt":
                    case "资产负债表（财政总预算会计制度）.rpt":
                    case "资产负债表（民间非营利组织会计制度）.rpt":
                    case "资产负债表（月度）（行政单位会计制度.2013）.rpt":
                    case "资产负债表（高等学校会计制度）.rpt":
                    case "资产负债表（年度）（行政单位会计制度.2013）.rpt":
                    case "资产负债表（社会保险基金会计制度）.rpt":
                    case "资产负债表（政府会计制度）.rpt":
                    case "资产负债表（科学事业单位会计制度）.rpt":
                        return "负债和净资产";
                    case "盈余及盈余分配表（农民专业合作社会计制度）.rpt":
                        return "盈余分配";
                    case "现金流量表（担保企业会计制度）.rpt":
                    case "现金流量表（月度）（新会计准则）.rpt":
                    case "现金流量表（年度）（企业会计制度）.rpt":
                    case "现金流量表（月度）（农民专业合作社会计制度）.rpt":
                    case "现金流量表（年度）（农民专业合作社会计制度）.rpt":
                    case "现金流量表（年度）（新会计准则）.rpt":
                    case "现金流量表（月度）（小企业会计制度）.rpt":
                    case "现金流量表（年度）（小企业会计制度）.rpt":
                    case "现金流量表（月度）（企业会计制度）.rpt":
                        return "补充资料";
                    case "资产负债表（农民专业合作社会计制度）.rpt":
                    case "资产负债表（小企业会计制度）.rpt":
                    case "资产负债表（担保企业会计制度）.rpt":
                        return "负债及所有者权益";
                    case "资产负债表（新会计准则）.rpt":
                    case "资产负债表（企业会计制度）.rpt":
                    case "资产负债表（小企业会计准则）.rpt":
                        return "负债和所有者权益";
                    case "业务活动表（民间非营利组织会计制度）.rpt":
                        return "限定性";
                    case "收入支出表（月度）（中小学校会计制度）.rpt":
                    case "收入支出总表（事业单位会计制度）.rpt":
                    case "收入支出表（年度）（中小学校会计制度）.rpt":
                    case "收入支出总表（行政单位会计制度）.rpt":
                        return "支出";
                    case "医疗收入费用明细表（医院会计制度）.rpt":
                        return "医疗费用";
                    case "净资产变动表（政府会计制度）.rpt":
                        return "专用基金";
                    case "收入支出表（年度）（财政总预算会计制度）.rpt":
                    case "收入支出表（月度）（财政总预算会计制度）.rpt":
                        return "政府性基金预算";
                    case "资产负债表（工会会计制度）.rpt":
                        return "负债与净资产";
                }
            case 2:
                switch (strRPTName){
                    case "业务活动表（民间非营利组织会计制度）.rpt":
                        return "合计";
                    case "收入支出表（月度）（中小学校会计制度）.rpt":
                    case "收入支出表（年度）（中小学校会计制度）.rpt":
                        return "结转结余";
                    case "净资产变动表（政府会计制度）.rpt":
                        return "权益法调整";
                    case "收入支出表（年度）（财政总预算会计制度）.rpt":
                    case "收入支出表（月度）（财政总预算会计制度）.rpt":
                        return "国有资本经营预算";
                }
            case 3:
                switch (strRPTName){
                    case "净资产变动表（政府会计制度）.rpt":
                        return "净资产合计";
                    case "收入支出表（年度）（财政总预算会计制度）.rpt":
                    case "收入支出表（月度）（财政总预算会计制度）.rpt":
                        return "财政专户管理资金";
                }
            case 4:
                switch (strRPTName){
                    case "收入支出表（年度）（财政总预算会计制度）.rpt":
                    case "收入支出表（月度）（财政总预算会计制度）.rpt":
                        return "专用基金";
                }
        }
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen. The event is
        // still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish(); // 结束Activity
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds listReportDIY from the "Function" section of the report's profile and sets the
     * title, date line, bTab and iFragmentCount for strRPTName. Each key starting with "x_" gives
     * one row. The text after "x_" is the row ID, and the key's value with double quotes removed
     * is the row name. The cell formulas come from keys built as "c_" + ID + a suffix that depends
     * on the report group. A name matching no case leaves the list empty and the other settings
     * unchanged.
     */
    private void initData() {
        listReportDIY = new ArrayList<>();
        List<String> listKey;
        int iIndex;
        String p_strIniFile = MainActivity.mstrCurrentDir + File.separator + "rpt" + File.separator + strRPTName;
        String p_strX_Key;
        String p_strC_Key_B;
        String p_strC_Key_E;

        // The key order returned from the profile becomes the row order, and with it the default
        // compute order.
        listKey = BeldeLinFunction.getKeyListFromProfile(p_strIniFile, "Function");

        Calendar instance = Calendar.getInstance();
        switch (strRPTName){
            case "资产负债表（事业单位会计制度）.rpt":
            case "资产负债表（行政单位会计制度）.rpt":
            case "资产负债表（农民专业合作社会计制度）.rpt":
            case "资产负债表（医院会计制度）.rpt":
            case "资产负债表（财政总预算会计制度）.rpt":
            case "资产负债表（小企业会计制度）.rpt":
            case "资产负债表（民间非营利组织会计制度）.rpt":
            case "资产负债表（担保企业会计制度）.rpt":
            case "资产负债表（月度）（行政单位会计制度.2013）.rpt":
            case "资产负债表（年度）（行政单位会计制度.2013）.rpt":
            case "资产负债表（企业会计制度）.rpt":
            case "资产负债表（社会保险基金会计制度）.rpt":
            case "资产负债表（工会会计制度）.rpt":
                // In this group the Beg cell reads the "_c" key and the End cell the "_y" key. For
                // example, row key "x_101" gives BegID "c_101_c" and EndID "c_101_y". The next
                // group uses the same steps with the two suffixes swapped.
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        p_strC_Key_B = "c_" + p_strX_Key + "_c";
                        p_strC_Key_E = "c_" + p_strX_Key + "_y";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        // IsColumn is true only when both cell keys exist in the section. A row
                        // with a name but a missing formula key gets false. Its Beg or End text is
                        // whatever getStringFromProfile returned for the missing key.
                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("资 产 负 债 表");
                // Calendar months count from 0, hence mEndMonth - 1. The day is the month's day
                // count from getDayCount, so the date line shows the last day of the period in the
                // app's "Date" format.
                instance.set(mYear, mEndMonth - 1, BeldeLinFunction.getDayCount(mYear, mEndMonth));
                tvReportDIYDate.setText(BeldeLinFunction.formatDate(instance.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
                bTab = true;
                // Two tabbed pages, labelled by getTabTitle positions 0 and 1.
                iFragmentCount = 2;
                break;
            case "资产负债表（中小学校会计制度）.rpt":
            case "资产负债表（事业单位会计制度.2013）.rpt":
            case "资产负债表（新会计准则）.rpt":
            case "资产负债表（高等学校会计制度）.rpt":
            case "资产负债表（小企业会计准则）.rpt":
            case "资产负债表（政府会计制度）.rpt":
            case "资产负债表（科学事业单位会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        // Same build as the group above with the suffixes swapped: Beg reads "_y"
                        // and End reads "_c". Row "101" therefore gets BegID "c_101_y" and EndID
                        // "c_101_c".
                        p_strC_Key_B = "c_" + p_strX_Key + "_y";
                        p_strC_Key_E = "c_" + p_strX_Key + "_c";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("资 产 负 债 表");
                instance.set(mYear, mEndMonth - 1, BeldeLinFunction.getDayCount(mYear, mEndMonth));
                tvReportDIYDate.setText(BeldeLinFunction.formatDate(instance.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
                bTab = true;
                iFragmentCount = 2;
                break;
            case "收入支出表（事业单位会计制度.2013）.rpt":
            case "收入费用总表（医院会计制度）.rpt":
            case "收支表（月度）（社会保险基金会计制度）.rpt":
            case "利润表（企业会计制度）.rpt":
            case "预算结转结余变动表（政府会计制度）.rpt":
            case "预算收入支出表（政府会计制度）.rpt":
            case "收入支出表（年度）（科学事业单位会计制度）.rpt":
            case "损益表（企业会计制度）.rpt":
            case "利润表（小企业会计制度）.rpt":
            case "收入费用表（月度）（政府会计制度）.rpt":
            case "收入支出表（月度）（工会会计制度）.rpt":
            case "收入支出表（月度）（科学事业单位会计制度）.rpt":
            case "收入费用表（年度）（政府会计制度）.rpt":
            case "收入支出表（行政单位会计制度.2013）.rpt":
            case "收入支出表（年度）（工会会计制度）.rpt":
            case "收入支出表（月度）（高等学校会计制度）.rpt":
            case "收入支出表（年度）（高等学校会计制度）.rpt":
            case "利润表（担保企业会计制度）.rpt":
            case "收支表（年度）（社会保险基金会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        // Income-style reports: Beg reads "_s" and End reads "_l". The title below
                        // is chosen by exact file name, and "利 润 表" is the fallback for every
                        // other name in this group.
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        p_strC_Key_E = "c_" + p_strX_Key + "_l";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                if(strRPTName.equals("损益表（企业会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("损 益 表");
                }
                else if(strRPTName.equals("收入支出表（行政单位会计制度.2013）.rpt") || strRPTName.equals("收入支出表（事业单位会计制度.2013）.rpt")
                        || strRPTName.equals("收入支出表（年度）（科学事业单位会计制度）.rpt") || strRPTName.equals("收入支出表（月度）（科学事业单位会计制度）.rpt")
                        || strRPTName.equals("收入支出表（年度）（高等学校会计制度）.rpt") || strRPTName.equals("收入支出表（月度）（高等学校会计制度）.rpt")
                        || strRPTName.equals("收入支出表（年度）（工会会计制度）.rpt") || strRPTName.equals("收入支出表（月度）（工会会计制度）.rpt")) {
                    tbReportDIYtvTitle.setText("收 入 支 出 表");
                }
                else if(strRPTName.equals("收入费用总表（医院会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("收 入 费 用 总 表");
                }
                else if(strRPTName.equals("收入费用表（年度）（政府会计制度）.rpt")
                        || strRPTName.equals("收入费用表（月度）（政府会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("收 入 费 用 表");
                }
                else if(strRPTName.equals("预算收入支出表（政府会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("预 算 收 入 支 出 表");
                }
                else if(strRPTName.equals("预算结转结余变动表（政府会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("预 算 结 转 结 余 变 动 表");
                }
                else if(strRPTName.equals("收支表（年度）（社会保险基金会计制度）.rpt") || strRPTName.equals("收支表（月度）（社会保险基金会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("收 支 表");
                }
                else {
                    tbReportDIYtvTitle.setText("利 润 表");
                }

                // These reports show the year and month as plain text instead of a computed end
                // date. They use a single page without tabs.
                tvReportDIYDate.setText(strYear + "年" + strMonth + "月");
                bTab = false;
                iFragmentCount = 1;
                break;
            case "利润表（月度）（小企业会计准则）.rpt":
            case "利润表（年度）（小企业会计准则）.rpt":
            case "利润表（月度）（新会计准则）.rpt":
            case "现金流量表（月度）（小企业会计准则）.rpt":
            case "现金流量表（年度）（小企业会计准则）.rpt":
            case "利润表（年度）（新会计准则）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        // The suffix order is reversed here: Beg reads "_l" and End reads "_s".
                        p_strC_Key_B = "c_" + p_strX_Key + "_l";
                        p_strC_Key_E = "c_" + p_strX_Key + "_s";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                if(strRPTName.equals("现金流量表（年度）（小企业会计准则）.rpt")
                        || strRPTName.equals("现金流量表（月度）（小企业会计准则）.rpt")){
                    tbReportDIYtvTitle.setText("现 金 流 量 表");
                }
                else {
                    tbReportDIYtvTitle.setText("利 润 表");
                }

                tvReportDIYDate.setText(strYear + "年" + strMonth + "月");
                bTab = false;
                iFragmentCount = 1;
                break;
            case "盈余及盈余分配表（农民专业合作社会计制度）.rpt":
            case "收入支出总表（事业单位会计制度）.rpt":
            case "医疗收入费用明细表（医院会计制度）.rpt":
            case "收入支出总表（行政单位会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        p_strC_Key_E = "c_" + p_strX_Key + "_l";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                if(strRPTName.equals("盈余及盈余分配表（农民专业合作社会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("盈 余 及 盈 余 分 配 表");
                }
                else if(strRPTName.equals("医疗收入费用明细表（医院会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("医 疗 收 入 费 用 明 细 表");
                }
                else {
                    tbReportDIYtvTitle.setText("收 入 支 出 总 表");
                }

                tvReportDIYDate.setText(strYear + "年" + strMonth + "月");
                // The suffixes match the single-page income group, but these four names get two
                // tabbed pages.
                bTab = true;
                iFragmentCount = 2;
                break;
            case "现金流量表（担保企业会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        // The End key has no suffix. Row "101" reads "c_101_s" for Beg and "c_101"
                        // for End.
                        p_strC_Key_E = "c_" + p_strX_Key;

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("现 金 流 量 表");
                tvReportDIYDate.setText(strYear + "年" + strMonth + "月");
                bTab = true;
                iFragmentCount = 2;
                break;
            case "现金流量表（月度）（新会计准则）.rpt":
            case "现金流量表（年度）（企业会计制度）.rpt":
            case "现金流量表（月度）（农民专业合作社会计制度）.rpt":
            case "现金流量表（年度）（农民专业合作社会计制度）.rpt":
            case "现金流量表（年度）（新会计准则）.rpt":
            case "现金流量表（月度）（小企业会计制度）.rpt":
            case "现金流量表（年度）（小企业会计制度）.rpt":
            case "现金流量表（月度）（企业会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        // Only an End cell exists. BegID and Beg are set to empty strings, not
                        // left null. getStringFromListReportDIY calls getBegID().equals on every
                        // row, so a null there would throw. compute later turns the empty Beg into
                        // "0".
                        p_strC_Key_E = "c_" + p_strX_Key;

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID("");
                        reportDIY.setBeg("");
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        // IsColumn depends only on the single End key.
                        iIndex = listKey.indexOf(p_strC_Key_E);
                        if (iIndex >= 0) {
                            reportDIY.setIsColumn(true);
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("现 金 流 量 表");
                instance.set(mYear, mEndMonth - 1, BeldeLinFunction.getDayCount(mYear, mEndMonth));
                tvReportDIYDate.setText(BeldeLinFunction.formatDate(instance.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
                bTab = true;
                iFragmentCount = 2;
                break;
            case "现金流量表（政府会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        // Same "_s" and "_l" layout as the income reports, but dated by year only.
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        p_strC_Key_E = "c_" + p_strX_Key + "_l";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("现 金 流 量 表");
                // The date line shows only the year, and the report has one page.
                tvReportDIYDate.setText(strYear + "年");
                bTab = false;
                iFragmentCount = 1;
                break;
            case "业务活动表（民间非营利组织会计制度）.rpt":
            case "收入支出表（月度）（中小学校会计制度）.rpt":
            case "收入支出表（年度）（中小学校会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        p_strC_Key_E = "c_" + p_strX_Key + "_l";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                if(strRPTName.equals("业务活动表（民间非营利组织会计制度）.rpt")){
                    tbReportDIYtvTitle.setText("业 务 活 动 表");
                } else {
                    tbReportDIYtvTitle.setText("收 入 支 出 表");
                }

                tvReportDIYDate.setText(strYear + "年" + strMonth + "月");
                bTab = true;
                // Three tabbed pages, labelled by getTabTitle positions 0 to 2.
                iFragmentCount = 3;
                break;
            case "净资产变动表（政府会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        p_strC_Key_E = "c_" + p_strX_Key + "_l";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("净 资 产 变 动 表");
                tvReportDIYDate.setText(strYear + "年");
                bTab = true;
                // Four tabbed pages. The date line shows only the year.
                iFragmentCount = 4;
                break;
            case "收入支出表（年度）（财政总预算会计制度）.rpt":
            case "收入支出表（月度）（财政总预算会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        p_strC_Key_B = "c_" + p_strX_Key + "_s";
                        p_strC_Key_E = "c_" + p_strX_Key + "_l";

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID(p_strC_Key_B);
                        reportDIY.setBeg(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_B));
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_B);
                        if (iIndex >= 0) {
                            iIndex = listKey.indexOf(p_strC_Key_E);
                            if(iIndex >= 0) {
                                reportDIY.setIsColumn(true);
                            } else {
                                reportDIY.setIsColumn(false);
                            }
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("收 入 支 出 表");
                tvReportDIYDate.setText(strYear + "年" + strMonth + "月");
                bTab = true;
                // Five tabbed pages, the most that CustomPagerAdapter creates.
                iFragmentCount = 5;
                break;
            case "现金流量表（月度）（医院会计制度）.rpt":
            case "现金流量表（月度）（民间非营利组织会计制度）.rpt":
            case "现金流量表（年度）（民间非营利组织会计制度）.rpt":
            case "现金流量表（年度）（医院会计制度）.rpt":
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i).startsWith("x_")) {
                        p_strX_Key = listKey.get(i).substring(2);
                        // Same single-End-cell layout as the cash flow group above: only "c_" + ID
                        // is read, and Beg stays empty.
                        p_strC_Key_E = "c_" + p_strX_Key;

                        reportDIY = new ReportDIY();
                        reportDIY.setID(p_strX_Key);
                        reportDIY.setName(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", "x_" + p_strX_Key).replace("\"", ""));
                        reportDIY.setBegID("");
                        reportDIY.setBeg("");
                        reportDIY.setEndID(p_strC_Key_E);
                        reportDIY.setEnd(BeldeLinFunction.getStringFromProfile(p_strIniFile, "Function", p_strC_Key_E));

                        iIndex = listKey.indexOf(p_strC_Key_E);
                        if (iIndex >= 0) {
                            reportDIY.setIsColumn(true);
                        } else {
                            reportDIY.setIsColumn(false);
                        }

                        listReportDIY.add(reportDIY);
                    }
                }

                tbReportDIYtvTitle.setText("现 金 流 量 表");
                instance.set(mYear, mEndMonth - 1, BeldeLinFunction.getDayCount(mYear, mEndMonth));
                tvReportDIYDate.setText(BeldeLinFunction.formatDate(instance.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
                // Unlike the earlier group with the same layout, these reports use one page
                // without tabs.
                bTab = false;
                iFragmentCount = 1;
                break;
        }
    }

    /**
     * Replaces one parenthesised group with its computed value. The group runs from the last "("
     * in the text to the first ")" after it. For "2*(3+(4-1))", the last "(" is at index 5 and the
     * first ")" after it is at index 9, so "4-1" is computed and the text becomes "2*(3+3.0)". For
     * "(1+2)*(3+4)" the group is "3+4", although an earlier ")" closes "1+2". A "(" with no ")"
     * anywhere after it makes substring throw StringIndexOutOfBoundsException.
     */
    private static String computeLastParentheses(String p_strFunction) {
        int iBeg = p_strFunction.lastIndexOf("(");
        int iEnd = p_strFunction.indexOf(")", iBeg);
        String strTemp = p_strFunction.substring(iBeg + 1, iEnd);
        // The group text goes through compute, so it is split and evaluated like a whole formula.
        // The result string, such as "3.0" or "-3.0", replaces the group together with both
        // brackets.
        return p_strFunction.substring(0, iBeg) + compute(strTemp) + p_strFunction.substring(iEnd + 1);
    }

    /**
     * Linear search that returns the index of the first row whose ID equals p_strID. It returns -1
     * when no row matches or the list is empty, and a -1 passed straight to List.get throws
     * IndexOutOfBoundsException.
     */
    private static int indexOfListReportDIY(List<ReportDIY> p_List, String p_strID) {
        int iIndex = -1;
        for (int i = 0; i < p_List.size(); i++) {
            if (p_List.get(i).getID().equals(p_strID)) {
                iIndex = i;
                break;
            }
        }
        return iIndex;
    }
    
    /**
     * Looks up a cell by its key, such as "c_101_y", and returns that row's current Beg or End
     * text. That text is a formula or a result, depending on how far the compute pass has got.
     * Each row's BegID is tested before its EndID, and the first matching row wins. No match gives
     * the empty string, which setArrayComputeCell turns into "0".
     */
    private static String getStringFromListReportDIY(List<ReportDIY> p_List, String p_strCellName) {
        String strCellValue = "";
        for (int i = 0; i < p_List.size(); i++) {
            if(p_List.get(i).getBegID().equals(p_strCellName)){
                strCellValue = p_List.get(i).getBeg();
                break;
            } else if(p_List.get(i).getEndID().equals(p_strCellName)){
                strCellValue = p_List.get(i).getEnd();
                break;
            }
        }
        return strCellValue;
    }

    /**
     * Splits the rows at the row whose ID is p_strKey. With p_bEnd true it returns the rows from
     * the start through that row; with p_bEnd false, the rows after it. For IDs a, b, c, d and key
     * "b", true gives [a, b] and false gives [c, d]. The flag flips at every row with that ID. A
     * missing key gives all rows for true and none for false.
     */
    public static List<ReportDIY> getKeyListFromListReportDIY(List<ReportDIY> p_List, String p_strKey, boolean p_bEnd) {
        List<ReportDIY> listContent = new ArrayList<>();
        for (int i = 0; i < p_List.size(); i++) {
            if (p_bEnd) {
                listContent.add(p_List.get(i));
                if (p_List.get(i).getID().equals(p_strKey)) {
                    p_bEnd = false;
                }
            } else {
                if (p_List.get(i).getID().equals(p_strKey)) {
                    p_bEnd = true;
                }
            }
        }
        return listContent;
    }

    /**
     * Evaluates the terms left in listArray by setArrayDecompose. A term that parses as a number
     * is used directly, and any other term goes to setArrayComputeCell. Numeric results are
     * rounded to 8 places, and negative ones are wrapped in parentheses. Terms 10 and -5 joined by
     * "-" become "10.0-(-5.0)", which exp4j evaluates to 15.0. The operators are applied only in
     * that final expression, so normal precedence holds: "2+3*4" gives 14.0.
     */
    public static String setArrayCompute(){
        double dbResult;
        String strTemp = "";
        String strFunction = "";
        String strResult = "";
        boolean bNumber = true;

        for(int i = 0; i < listArray.size(); i++){
            strFunction = listArray.get(i).getFunction();
            if(BeldeLinFunction.isNumber(strFunction)){
                // A literal term skips the cell lookup. Wrapping a negative result keeps the
                // joined text valid for exp4j after a preceding operator.
                dbResult = BeldeLinFunction.roundDouble(Double.valueOf(strFunction), 8);
                if(dbResult < 0){
                    listArray.get(i).setResult("(" + dbResult + ")");
                } else{
                    listArray.get(i).setResult(String.valueOf(dbResult));
                }
            } else{
                strTemp = setArrayComputeCell(strFunction);
                // strResult holds the text of the latest term resolved by setArrayComputeCell. It
                // is what the method returns when not every term is numeric.
                strResult = strTemp;
                if(BeldeLinFunction.isNumber(strTemp)){
                    dbResult = BeldeLinFunction.roundDouble(Double.valueOf(strTemp), 8);
                    if(dbResult < 0){
                        listArray.get(i).setResult("(" + dbResult + ")");
                    } else{
                        listArray.get(i).setResult(String.valueOf(dbResult));
                    }
                } else{
                    listArray.get(i).setResult(strTemp);
                    // One non-numeric result, such as "error", turns off the joined evaluation
                    // below.
                    bNumber = false;
                }
            }
        }

        if(bNumber){
            strTemp = "";
            for(int i = 0; i < listArray.size(); i++){
                // Each result is followed by its own operator, so the text ends with the "!" of
                // the last term. For example: "10.0-(-5.0)!".
                strTemp += listArray.get(i).getResult() + listArray.get(i).getOperation();
            }
            // Drops that final "!", which leaves operators only between terms. If listArray were
            // empty, strTemp would be empty here and substring would throw, but setArrayDecompose
            // always adds at least one term for non-empty input.
            strTemp = strTemp.substring(0,strTemp.length() - 1);
            
            Expression expression = new ExpressionBuilder(strTemp).build();
            // exp4j parses and evaluates the joined text. Its double result becomes the returned
            // string, for example "15.0".
            strResult = String.valueOf(expression.evaluate());
        }

        return strResult;
    }

    /**
     * Returns whichever of + - * / occurs first in the text, or "" when none does or the text is
     * empty. Each absent operator gets its own sentinel above 30000, so it never wins the minimum.
     * In "a*b+c", + is at index 3 and * at index 1, so "*" is returned.
     */
    public static String getFirstOperation(String p_strFunction){
        String strOperation = "";
        int iAdd = 0; // +
        int iSub = 0; // -
        int iMul = 0; // *
        int iDiv = 0; // /

        if(!p_strFunction.equals("") && p_strFunction != null){
            iAdd = p_strFunction.indexOf("+");
            iSub = p_strFunction.indexOf("-");
            iMul = p_strFunction.indexOf("*");
            iDiv = p_strFunction.indexOf("/");

            if(iAdd == -1){
                iAdd = 30001;
            }
            if(iSub == -1){
                iSub = 30002;
            }
            if(iMul == -1){
                iMul = 30003;
            }
            if(iDiv == -1){
                iDiv = 30004;
            }

            int iTemp = Math.min(Math.min(iAdd, iSub), Math.min(iMul, iDiv));

            // A minimum above 30000 means all four operators were absent, so no operator is
            // returned.
            if(iTemp > 30000){
                strOperation = "";
            } else {
                if (iTemp == iAdd) {
                    strOperation = "+";
                } else if (iTemp == iSub) {
                    strOperation = "-";
                } else if (iTemp == iMul) {
                    strOperation = "*";
                } else if (iTemp == iDiv) {
                    strOperation = "/";
                }
            }
        }

        return strOperation;
    }

    /**
     * Splits the formula into terms at every + - * / character. It stores the terms in a new
     * listArray, each with the operator that follows it, and gives the last term "!".
     * "c_1_y+c_2_y*2" becomes ("c_1_y","+"), ("c_2_y","*"), ("2","!"). The scan treats the text as
     * flat, so an operator character inside a bracketed account term also starts a new term.
     */
    public static void setArrayDecompose(String p_strFunction){
        if(!p_strFunction.equals("") && p_strFunction != null ){
            listArray = new ArrayList<Array>();
            
            String strTemp = getFirstOperation(p_strFunction);
            // A leading operator gets a "0" in front, so the first term is not empty: "-c_1_y"
            // becomes "0-c_1_y", evaluated as 0 minus the cell.
            if(!strTemp.equals("") && p_strFunction.startsWith(strTemp)){
                p_strFunction = "0" + p_strFunction;
            }
            
            if(!strTemp.equals("") && strTemp != null){
                while (true) {
                    array = new Array();
                    // indexOf finds the first occurrence of the chosen operator, and that is also
                    // the earliest operator of any kind. The term is everything before it, and the
                    // remaining text starts right after it.
                    array.setFunction(p_strFunction.substring(0, p_strFunction.indexOf(strTemp)));
                    array.setOperation(strTemp);
                    listArray.add(array);
                    p_strFunction = p_strFunction.substring(p_strFunction.indexOf(strTemp) + 1);
                    strTemp = getFirstOperation(p_strFunction);
                    if(strTemp.equals("")){
                        break;
                    }
                }

                // Whatever is left after the last operator becomes the final term. Its "!" marks
                // the end for setArrayCompute.
                array = new Array();
                array.setFunction(p_strFunction);
                array.setOperation("!");
                listArray.add(array);
            } else {
                array = new Array();
                array.setFunction(p_strFunction);
                array.setOperation("!");
                listArray.add(array);
            }
        }
    }

    /**
     * Decomposition must run right before computation because both use listArray. setArrayCompute
     * may call setArrayComputeCell but never compute, so the list is not replaced while it is
     * being read.
     */
    public static String setArray(String p_strFunction){
        setArrayDecompose(p_strFunction);
        return setArrayCompute();
    }

    /**
     * Evaluates one cell formula to a number string. The steps run in a fixed order: resolve
     * parenthesised groups innermost first, merge doubled signs, then split and evaluate what
     * remains. Empty text, or text that becomes empty, gives "0". The nested compute calls made by
     * computeLastParentheses all finish before setArray runs. So the shared static listArray is
     * rebuilt only once, after the text has no parentheses left.
     */
    public static String compute(String p_strFunction) {
        if(p_strFunction.indexOf("(") >= 0){
            while(true){
                if(p_strFunction.indexOf("(") >= 0){
                    p_strFunction = computeLastParentheses(p_strFunction);
                } else {
                    break;
                }
            }
        }

        // 再合并连续的正负号（括号的值为负时，"10-(2-5)" 此时为 "10--3.0"）
        p_strFunction = p_strFunction.replace("--","+");
        // Applied after the "--" step, this also collapses a triple sign: "1+--2" becomes "1++2"
        // and then "1+2". Without these steps, "10--3.0" would split into "10", "" and "3.0". The
        // empty term would reach setArrayComputeCell and answer "error".
        p_strFunction = p_strFunction.replace("++","+");
        p_strFunction = p_strFunction.replace("+-","-");
        p_strFunction = p_strFunction.replace("-+","-");

        // An empty Beg cell of a cash flow row, or a profile key with no value, ends here and
        // becomes "0".
        if(p_strFunction.equals("")){
            return "0";
        } else {
            return setArray(p_strFunction);
        }
    }

    // 计算单个取数项：[科目|类别|对象].类型@{期间}，# 取数量表，$ 后三位为币种；c_ 开头的引用其他单元格
    public static String setArrayComputeCell(String p_strFunction){
        if(p_strFunction.equals("") || p_strFunction == null){
            return "error";
        }

        // The first character picks the kind of term. "[" starts an account query and "c" a
        // reference to another cell of this report; anything else answers "error". Plain numbers
        // never arrive here, because setArrayCompute handles them first.
        String strType = p_strFunction.substring(0, 1);
        String strSubjects;
        String strRange;
        String strDate;
        String strCheckType;
        String strResult;
        double dbValue;
        int iYear;
        int iMonth;
        String strDC;
        String strCY;
        String strCls;
        String strObj;

        if(strType.equals("[")){
            // A term without a closing bracket cannot be parsed and answers "error".
            int iEnd = p_strFunction.indexOf("]");
            if(iEnd == -1){
                return "error";
            }

            strSubjects = p_strFunction.substring(1, iEnd);
            // The check type is the text after the first "." in the term, up to an optional "@".
            // "[1001].y" gives "y", and "[1001].s@{3}" gives "s" with a period part.
            strCheckType = p_strFunction.substring(p_strFunction.indexOf(".") + 1);

            int iIndex = strCheckType.indexOf("@");
            if(iIndex == -1){
                // Without "@", the term uses the report's own year and month.
                iYear = mYear;
                iMonth = Integer.valueOf(strMonth);
            } else{
                strRange = strCheckType.substring(iIndex + 1);
                strCheckType = strCheckType.substring(0, iIndex);

                iIndex = strRange.indexOf("{");
                if(iIndex == -1){
                    return "error";
                }
                strRange = strRange.substring(iIndex + 1);
                iIndex = strRange.indexOf("}");
                if(iIndex == -1){
                    return "error";
                }
                strRange = strRange.substring(0, iIndex);
                // A period without a comma is one number. It goes to getYearMonthByRange with the
                // report's year and end month, and the result is read as four year digits followed
                // by the month. A period with a comma gives the year in the first four characters
                // and the month from index 5 on. A missing brace answers "error", and a
                // non-numeric part throws NumberFormatException.
                if(strRange.indexOf(",") == -1){
                    iMonth = Integer.valueOf(strRange);
                    strDate = BeldeLinFunction.getYearMonthByRange(mYear, mEndMonth, iMonth);
                    iYear = Integer.valueOf(strDate.substring(0, 4));
                    iMonth = Integer.valueOf(strDate.substring(4));
                } else{
                    iYear = Integer.valueOf(strRange.substring(0, 4));
                    iMonth = Integer.valueOf(strRange.substring(5));
                }
            }

            // iBeg_Month is where the period sums (s, js, ds, yxjll) start and where the yc, jyc
            // and dyc opening balances are read. It equals the queried month unless bPeriodType is
            // false.
            int iBeg_Month = iMonth;
            if(bPeriodType == false){
                iBeg_Month = BeldeLinFunction.getBegMonthFromQuarter(iBeg_Month);
            }

            boolean bNum = false;
            // A "#" anywhere in the term switches every query to the abalqty table, rounded to 8
            // places, without the currency and SBase filters. Without "#", the abal table is used,
            // rounded to 2 places.
            if(p_strFunction.indexOf("#") == -1){
                bNum = false;
            } else{
                bNum = true;
            }

            strCY = "*";
            // A "$" must be followed by three characters, which are taken as the currency ID;
            // fewer throw StringIndexOutOfBoundsException. Without "$", the currency filter is
            // "*".
            if(p_strFunction.indexOf("$") == -1){
                strCY = "*";
            } else{
                strCY = p_strFunction.substring(p_strFunction.indexOf("$") + 1, p_strFunction.indexOf("$") + 4);
                MainActivity.mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
            }

            // The bracket text is "account", "account|class" or "account|class|object", and a
            // missing part becomes "*". When both class and object are "*", the queries below
            // match the account ID exactly. Otherwise they sum every account whose ID starts with
            // the given one, using SQLite's || concatenation in the like pattern.
            iIndex = strSubjects.indexOf("|");
            if(iIndex == -1){
                strCls = "*";
                strObj = "*";
            } else{
                strCls = strSubjects.substring(iIndex + 1);
                strSubjects = strSubjects.substring(0, iIndex);

                iIndex = strCls.indexOf("|");
                if(iIndex == -1){
                    strObj = "*";
                } else{
                    strObj = strCls.substring(iIndex + 1);
                    strCls = strCls.substring(0, iIndex);
                }
            }

            // 转义单引号后再拼接到 SQL 条件中
            strSubjects = strSubjects.replace("'", "''");
            strCls = strCls.replace("'", "''");
            strObj = strObj.replace("'", "''");
            strCY = strCY.replace("'", "''");

            // indexOf also matches "nxjll" and "yxjll". These types skip the existence checks and
            // the direction lookup, because their queries look up cash flow items in acfitem, not
            // accounts.
            if (strCheckType.indexOf("xjll") != -1) {
                strDC = "D";
            } else {
                // If the account, or a class, object or currency that is not "*", does not exist
                // in its table, the term answers "0" and no balance is read. The conditional
                // expressions skip the check for parts left as "*".
                if (MainActivity.mSQLManager.getCountFromTable("aacct", "where sacctid = '" + strSubjects + "'") == 0) {
                    return "0";
                }
                if (strCls.equals("*") ? false : (MainActivity.mSQLManager.getCountFromTable("acls", "where sclsid = '" + strCls + "'") == 0)) {
                    return "0";
                }
                if (strObj.equals("*") ? false : (MainActivity.mSQLManager.getCountFromTable("aobj", "where sobjid = '" + strObj + "'") == 0)) {
                    return "0";
                }
                if (strCY.equals("*") ? false : (MainActivity.mSQLManager.getCountFromTable("acy", "where scyid = '" + strCY + "'") == 0)) {
                    return "0";
                }
                // sdc is the account's direction. "D" keeps balances as stored; any other value
                // negates them in y, c and yc and selects the credit columns in l and s.
                strDC = MainActivity.mSQLManager.getStringFromTable("aacct", "sdc", "where sacctid = '" + strSubjects + "'");
            }

            // Each check type has four variants: the table (abalqty or abal, chosen by "#") times
            // the account match (exact or prefix, chosen by the class and object parts). Only the
            // column, the month filter and the sign differ between types.
            switch (strCheckType) {
                case "y": // 期末余额，贷方科目取反
                    // Closing balance of the queried month. With a direction other than "D", a
                    // stored sendbal of -500.0 gives "500.0".
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sendbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sendbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'") * -1, 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sendbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sendbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1) * -1, 2));
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sendbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sendbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'") * -1, 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sendbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sendbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1) * -1, 2));
                            }
                        }
                    }
                    return strResult;
                // Always reads the opening balance of month 1 of the term's year, whatever the
                // queried month is, with the same sign rule as y.
                case "c": // 年初余额（1月期初），贷方科目取反
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'") * -1, 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1) * -1, 2));
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'") * -1, 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = 1 and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1) * -1, 2));
                            }
                        }
                    }
                    return strResult;
                // Year-to-date turnover of the queried month: sytddebit for direction "D" and
                // sytdcredit otherwise, with no sign change.
                case "l": // 本年累计发生额，按科目方向取借方或贷方
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sytddebit", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sytdcredit", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sytddebit", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sytdcredit", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sytddebit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sytdcredit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sytddebit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sytdcredit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            }
                        }
                    }
                    return strResult;
                // Sums the monthly debit column (or credit column, for directions other than "D")
                // from iBeg_Month through iMonth. With bPeriodType true both bounds equal the
                // month, so only that month counts.
                case "s": // 期间发生额，按科目方向取借方或贷方
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sdebit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(scredit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sdebit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(scredit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sdebit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(scredit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sdebit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(scredit)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth >= " + iBeg_Month + " and " +
                                        "speriodmonth <= " + iMonth + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            }
                        }
                    }
                    return strResult;
                // Opening balance of iBeg_Month, negated for directions other than "D". For a
                // one-month range it is the opening balance of the queried month itself.
                case "yc": // 期间起始月期初余额，贷方科目取反
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'") * -1, 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid = '" + strSubjects + "' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1) * -1, 2));
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'"), 8));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "'") * -1, 8));
                            }
                        } else {
                            if (strDC.equals("D")) {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1), 2));
                            } else {
                                strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                        "speriodyear = " + iYear + " and " +
                                        "speriodmonth = " + iBeg_Month + " and " +
                                        "sacctid like '" + strSubjects + "' || '%' and " +
                                        "sclsid = '" + strCls + "' and " +
                                        "sobjid = '" + strObj + "' and " +
                                        "scyid = '" + strCY + "' and " +
                                        "SBase = " + 1) * -1, 2));
                            }
                        }
                    }
                    return strResult;
                // Keeps only a positive closing balance; zero or negative gives "0". The account
                // direction is not used here, unlike in y.
                case "jy": // 期末借方余额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sendbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sendbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sendbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sendbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    return strResult;
                // Year-to-date debit column of the queried month, for any direction.
                case "jl": // 本年累计借方发生额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sytddebit", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sytddebit", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    else {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sytddebit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sytddebit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    return strResult;
                // Debit sum from iBeg_Month through iMonth, for any direction.
                case "js": // 期间借方发生额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sdebit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sdebit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    else {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sdebit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sdebit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    return strResult;
                // Month 1 opening balance of the term's year, kept only when positive; zero or
                // negative gives "0".
                case "jc": // 年初借方余额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    return strResult;
                // Opening balance of iBeg_Month, kept only when positive; zero or negative gives
                // "0".
                case "jyc": // 期间起始月期初借方余额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue > 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    return strResult;
                // Keeps only a negative closing balance and returns its absolute value: -300.0
                // gives "300.0". Zero or positive gives "0".
                case "dy": // 期末贷方余额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sendbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sendbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sendbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sendbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    return strResult;
                // Month 1 opening balance, kept only when negative and returned as its absolute
                // value; zero or positive gives "0".
                case "dc": // 年初贷方余额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = 1 and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    return strResult;
                // Year-to-date credit column of the queried month, for any direction.
                case "dl": // 本年累计贷方发生额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sytdcredit", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sytdcredit", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    else {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sytdcredit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                           strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sytdcredit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    return strResult;
                // Credit sum from iBeg_Month through iMonth, for any direction.
                case "ds": // 期间贷方发生额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(scredit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(scredit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    else {
                        if (bNum == true) {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(scredit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'"), 8));
                        } else {
                            strResult = String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(scredit)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth >= " + iBeg_Month + " and " +
                                    "speriodmonth <= " + iMonth + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1), 2));
                        }
                    }
                    return strResult;
                // Opening balance of iBeg_Month, kept only when negative and returned as its
                // absolute value; zero or positive gives "0".
                case "dyc": // 期间起始月期初贷方余额
                    if(strCls.equals("*") && strObj.equals("*")) {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sbegbal", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid = '" + strSubjects + "' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    else {
                        if (bNum == true) {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abalqty", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "'");
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 8)));
                            } else{
                                strResult = "0";
                            }
                        } else {
                            dbValue = MainActivity.mSQLManager.getDoubleFromTable("abal", "sum(sbegbal)", "where " +
                                    "speriodyear = " + iYear + " and " +
                                    "speriodmonth = " + iBeg_Month + " and " +
                                    "sacctid like '" + strSubjects + "' || '%' and " +
                                    "sclsid = '" + strCls + "' and " +
                                    "sobjid = '" + strObj + "' and " +
                                    "scyid = '" + strCY + "' and " +
                                    "SBase = " + 1);
                            if (dbValue < 0) {
                                strResult = String.valueOf(Math.abs(BeldeLinFunction.roundDouble(dbValue, 2)));
                            } else{
                                strResult = "0";
                            }
                        }
                    }
                    return strResult;
                // Adds sdebit + scredit of the avch rows whose sid is the item's sid. It subtracts
                // the same sum for rows whose sid is that sid negated. When sysoption's sstartyear
                // equals MainActivity.miYear, the item's starting amount from abalinitcashflow is
                // added. Example: 300.0 on the item's sid, 50.0 on the negated sid and a starting
                // amount of 100.0 give 350.0.
                case "xjll": // 现金流量项目累计金额，启用年度加上初始金额
                    double dbStart = 0;
                    double dbAmount = MainActivity.mSQLManager.getDoubleFromTable("avch", "sum(sdebit + scredit)", "where " +
                            "speriodyear = " + iYear + " and " +
                            "speriodmonth <= " + iMonth + " and " +
                            "sid = (select sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")") +
                            MainActivity.mSQLManager.getDoubleFromTable("avch", "sum(sdebit + scredit)", "where " +
                            "speriodyear = " + iYear + " and " +
                            "speriodmonth <= " + iMonth + " and " +
                            "sid = (select ( -1) * sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")") * -1;

                    if(MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "") == MainActivity.miYear){
                        dbStart = MainActivity.mSQLManager.getDoubleFromTable("abalinitcashflow", "samount", "where " +
                                "sid = (select sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")");
                    }

                    return String.valueOf(BeldeLinFunction.roundDouble(dbAmount + dbStart, 2));
                case "nxjll": // 与 xjll 相同
                    double dbNStart = 0;
                    double dbNAmount = MainActivity.mSQLManager.getDoubleFromTable("avch", "sum(sdebit + scredit)", "where " +
                            "speriodyear = " + iYear + " and " +
                            "speriodmonth <= " + iMonth + " and " +
                            "sid = (select sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")") +
                            MainActivity.mSQLManager.getDoubleFromTable("avch", "sum(sdebit + scredit)", "where " +
                            "speriodyear = " + iYear + " and " +
                            "speriodmonth <= " + iMonth + " and " +
                            "sid = (select ( -1) * sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")") * -1;

                    if(MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "") == MainActivity.miYear){
                        dbNStart = MainActivity.mSQLManager.getDoubleFromTable("abalinitcashflow", "samount", "where " +
                                "sid = (select sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")");
                    }

                    return String.valueOf(BeldeLinFunction.roundDouble(dbNAmount + dbNStart, 2));
                // Same signed sum, limited to months iBeg_Month through iMonth and without the
                // starting amount.
                case "yxjll": // 现金流量项目期间金额
                    return String.valueOf(BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("avch", "sum(sdebit + scredit)", "where " +
                            "speriodyear = " + iYear + " and " +
                            "speriodmonth >= " + iBeg_Month + " and " +
                            "speriodmonth <= " + iMonth + " and " +
                            "sid = (select sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")") +
                            MainActivity.mSQLManager.getDoubleFromTable("avch", "sum(sdebit + scredit)", "where " +
                            "speriodyear = " + iYear + " and " +
                            "speriodmonth >= " + iBeg_Month + " and " +
                            "speriodmonth <= " + iMonth + " and " +
                            "sid = (select ( -1) * sid from acfitem where scfitemid = '" + strSubjects + "' and sisnew = " + MainActivity.miIsNew + ")") * -1, 2));
            }
            // A check type that matches no case answers "error", which turns off the joined
            // evaluation in setArrayCompute.
            return "error";
        } else if(strType.equals("c")){
            // A cell reference reads the current text of the named cell. An empty result, or a
            // formula not yet computed, counts as "0". A number is rounded to 8 places.
            strResult = getStringFromListReportDIY(listReportDIY, p_strFunction);
            if(strResult.equals("") || strResult == null){
                return "0";
            } else {
                if(BeldeLinFunction.isNumber(strResult)){
                    return String.valueOf(BeldeLinFunction.roundDouble(Double.valueOf(strResult), 8));
                } else{
                    return "0";
                }
            }
        } else{
            return "error";
        }
    }

    /**
     * One report row. ID comes from the "x_" key and Name is its caption. The row has two cells,
     * Beg and End, each with its profile key (BegID, EndID) and its text: a formula after
     * initData, or a result string after a compute pass. IsColumn records whether the row's
     * formula keys exist. IsBegFlatted and IsEndFlatted are set only on the "zczj" and "fzzj" rows
     * of balance sheets and otherwise stay false.
     */
    public static class ReportDIY {
        private String ID;
        private String Name;

        private String BegID;
        private String Beg;
        private String EndID;
        private String End;

        private boolean IsColumn;

        private boolean IsBegFlatted;
        private boolean IsEndFlatted;

        public String getID() {
            return ID;
        }
        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }
        public void setName(String name) {
            Name = name;
        }

        public String getBegID() {
            return BegID;
        }
        public void setBegID(String begID) {
            BegID = begID;
        }

        public String getBeg() {
            return Beg;
        }
        public void setBeg(String beg) {
            Beg = beg;
        }

        public String getEndID() {
            return EndID;
        }
        public void setEndID(String endID) {
            EndID = endID;
        }

        public String getEnd() {
            return End;
        }
        public void setEnd(String end) {
            End = end;
        }

        public boolean getIsColumn() {
            return IsColumn;
        }
        public void setIsColumn(boolean isColumn) {
            IsColumn = isColumn;
        }

        public boolean getIsBegFlatted() {
            return IsBegFlatted;
        }
        public void setIsBegFlatted(boolean isBegFlatted) {
            IsBegFlatted = isBegFlatted;
        }

        public boolean getIsEndFlatted() {
            return IsEndFlatted;
        }
        public void setIsEndFlatted(boolean isEndFlatted) {
            IsEndFlatted = isEndFlatted;
        }
    }

    /**
     * Supplies the ViewPager2 pages. Each created fragment is also stored in the matching static
     * field, so the compute button reloads the latest instance of each page. The count is fixed
     * when onCreate builds the adapter, so a later initData call does not change the number of
     * pages.
     */
    private static class CustomPagerAdapter extends FragmentStateAdapter {
        private int mFragmentCount;

        public CustomPagerAdapter(FragmentActivity fa, int p_FragmentCount) {
            super(fa);
            mFragmentCount = p_FragmentCount;
        }

        @Override
        public Fragment createFragment(int position) {
            // With one page, every position returns a ReportDIY0Fragment.
            if(mFragmentCount == 1){
                reportDIY0Fragment = new ReportDIY0Fragment();
                return reportDIY0Fragment;
            } else if(mFragmentCount == 2){
                // With two or more pages, the position picks the fragment class in order, from
                // ReportDIY0Fragment at position 0 to ReportDIY4Fragment at position 4. A count
                // outside 1 to 5 returns null for every position.
                switch (position) {
                    case 0:
                        reportDIY0Fragment = new ReportDIY0Fragment();
                        return reportDIY0Fragment;
                    case 1:
                        reportDIY1Fragment = new ReportDIY1Fragment();
                        return reportDIY1Fragment;
                }
            } else if(mFragmentCount == 3){
                switch (position) {
                    case 0:
                        reportDIY0Fragment = new ReportDIY0Fragment();
                        return reportDIY0Fragment;
                    case 1:
                        reportDIY1Fragment = new ReportDIY1Fragment();
                        return reportDIY1Fragment;
                    case 2:
                        reportDIY2Fragment = new ReportDIY2Fragment();
                        return reportDIY2Fragment;
                }
            } else if(mFragmentCount == 4){
                switch (position) {
                    case 0:
                        reportDIY0Fragment = new ReportDIY0Fragment();
                        return reportDIY0Fragment;
                    case 1:
                        reportDIY1Fragment = new ReportDIY1Fragment();
                        return reportDIY1Fragment;
                    case 2:
                        reportDIY2Fragment = new ReportDIY2Fragment();
                        return reportDIY2Fragment;
                    case 3:
                        reportDIY3Fragment = new ReportDIY3Fragment();
                        return reportDIY3Fragment;
                }
            } else if(mFragmentCount == 5){
                switch (position) {
                    case 0:
                        reportDIY0Fragment = new ReportDIY0Fragment();
                        return reportDIY0Fragment;
                    case 1:
                        reportDIY1Fragment = new ReportDIY1Fragment();
                        return reportDIY1Fragment;
                    case 2:
                        reportDIY2Fragment = new ReportDIY2Fragment();
                        return reportDIY2Fragment;
                    case 3:
                        reportDIY3Fragment = new ReportDIY3Fragment();
                        return reportDIY3Fragment;
                    case 4:
                        reportDIY4Fragment = new ReportDIY4Fragment();
                        return reportDIY4Fragment;
                }
            }

            return null;
        }

        @Override
        public int getItemCount() {
            return mFragmentCount;
        }
    }

    /**
     * One term of a flat formula. Function is its text, Result is the value setArrayCompute gives
     * it, and Operation is the operator that follows it, "!" for the last term.
     */
    public static class Array {
        private String Function;
        private String Result;
        private String Operation;

        public String getFunction() {
            return Function;
        }

        public void setFunction(String function) {
            Function = function;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String result) {
            Result = result;
        }

        public String getOperation() {
            return Operation;
        }

        public void setOperation(String operation) {
            Operation = operation;
        }
    }
}
