/*
 * Shows a ledger report for the period, currency and account criteria received from the launching
 * screen, and lets the user move between accounts or open a row's detail ledger. Each load goes
 * through showReport. It shows a progress dialog and queries SQLManagerTmpChief on a worker
 * thread. The results are then posted through the main-looper handler, which builds the
 * RecyclerView adapter and the filter labels. When bAcct is set, listTV, mCurrentRow and mAcctID
 * hold the account list and the current account. The First, Prior, Next and Last buttons and the
 * search screen's result change them, and each change triggers another showReport. Tapping a row
 * checks its period against the start period in sysoption before launching ReportDetailActivity.
 */
package cn.beldelin.acc.Report.ReportChief;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Report.ReportDetail.ReportDetailActivity;
import cn.beldelin.acc.Report.ReportSearch.ReportSearchActivity;
import cn.beldelin.acc.SQL.SQLManagerTmpChief;

import java.util.ArrayList;
import java.util.List;

/**
 * The criteria fields are set once in onCreate and never reassigned. Each showReport call, the
 * filter screen and the detail screen are fed from them.
 */
public class ReportChiefActivity extends AppCompatActivity {

    // 定义字段(全局变量)
    private TextView tvReportChiefCount;
    private RecyclerView rvReportChief;
    private Button tbReportChiefbtnFilter;
    private TextView tvReportChiefFilter1;
    private TextView tvReportChiefFilter2;
    private Button tbReportChiefbtnFirst;
    private Button tbReportChiefbtnPrior;
    private Button tbReportChiefbtnNext;
    private Button tbReportChiefbtnLast;
    private Button tbReportChiefbtnSearch;
    /**
     * Period bounds, currency name, account level and account range arrive as strings. The year
     * and month strings must parse as integers, because the row-click date check calls
     * Integer.valueOf on them.
     */
    private String strYearBeg;
    private String strMonthBeg;
    private String strYearEnd;
    private String strMonthEnd;
    private String strForCy;
    private String strAcctLevel;
    private String strAcctBeg;
    private String strAcctEnd;
    /**
     * bAcct switches on account mode: listTV is loaded, the row-click date check uses the query's
     * end period, and the query range is passed on. bShow1, bShow2 and bCls are only handed
     * through to the queries and the filter screen.
     */
    private boolean bShow1;
    private boolean bShow2;
    private boolean bCls;
    private boolean bAcct;
    /**
     * The account ID of the current row, passed to every setData query and shown in the second
     * filter label. An empty value means no account has been chosen yet.
     */
    public String mAcctID = "";
    /**
     * The index into listTV, -1 until a load or a navigation button sets it. The buttons clamp it
     * to the range 0 to size-1.
     */
    public int mCurrentRow = -1;
    /**
     * Replaced on each load only when bAcct is set. Otherwise it stays empty, so all four
     * navigation buttons return at once and search gets an empty list.
     */
    public List<SQLManagerTmpChief.TmpChiefTV> listTV = new ArrayList<>();
    /**
     * Shown at the start of every showReport and dismissed after the main-thread update, or when a
     * row click stops at the date check.
     */
    public static AlertDialog progressDialog;
    /**
     * Bound to the main looper, so results computed on the worker thread are applied to views on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Missing string extras come back from the Bundle as null and missing booleans as false. The
     * first showReport runs before any listener exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportchief);

        // 显示返回上级箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow enabled here is handled in onOptionsItemSelected by finishing.
        getSupportActionBar().setHomeButtonEnabled(true);

        // 从Intent取值
        Intent intent = getIntent();
        Bundle bl = intent.getExtras();
        strYearBeg = bl.getString("YearBeg");
        strMonthBeg = bl.getString("MonthBeg");
        strYearEnd = bl.getString("YearEnd");
        strMonthEnd = bl.getString("MonthEnd");
        strForCy = bl.getString("ForCy");
        strAcctLevel = bl.getString("AcctLevel");
        strAcctBeg = bl.getString("AcctBeg");
        strAcctEnd = bl.getString("AcctEnd");
        bShow1 = bl.getBoolean("Show1");
        bShow2 = bl.getBoolean("Show2");
        bCls = bl.getBoolean("Cls");
        bAcct = bl.getBoolean("Acct");

        // findView
        tvReportChiefCount = findViewById(R.id.tvReportChiefCount);
        rvReportChief = findViewById(R.id.rvReportChief);
        tbReportChiefbtnFilter = findViewById(R.id.tbReportChiefbtnFilter);
        tvReportChiefFilter1 = findViewById(R.id.tvReportChiefFilter1);
        tvReportChiefFilter2 = findViewById(R.id.tvReportChiefFilter2);
        tbReportChiefbtnFirst = findViewById(R.id.tbReportChiefbtnFirst);
        tbReportChiefbtnPrior = findViewById(R.id.tbReportChiefbtnPrior);
        tbReportChiefbtnNext = findViewById(R.id.tbReportChiefbtnNext);
        tbReportChiefbtnLast = findViewById(R.id.tbReportChiefbtnLast);
        tbReportChiefbtnSearch = findViewById(R.id.tbReportChiefbtnSearch);

        // 显示总分类账信息
        showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct);

        // ※设置按钮监听操作
        tbReportChiefbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SelActivity跳转(Filter)
                Intent intent = new Intent(view.getContext(), ReportChiefSelActivity.class);
                // The selection screen gets a true Intent flag plus all current criteria. This
                // activity then finishes, so the next query opens a new instance instead of
                // stacking on this one.
                intent.putExtra("Intent", true);
                intent.putExtra("YearBeg", strYearBeg);
                intent.putExtra("MonthBeg", strMonthBeg);
                intent.putExtra("YearEnd", strYearEnd);
                intent.putExtra("MonthEnd", strMonthEnd);
                intent.putExtra("ForCy", strForCy);
                intent.putExtra("AcctLevel", strAcctLevel);
                intent.putExtra("AcctBeg", strAcctBeg);
                intent.putExtra("AcctEnd", strAcctEnd);
                intent.putExtra("Show1", bShow1);
                intent.putExtra("Show2", bShow2);
                intent.putExtra("Cls", bCls);
                intent.putExtra("Acct", bAcct);
                startActivity(intent);

                // 关闭此Activity
                finish();
            }
        });

        // Jumps to row 0. First and Prior are disabled because no row lies before it, and Next and
        // Last are enabled.
        tbReportChiefbtnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an empty list, for example outside account mode, the press does nothing and
                // no reload happens.
                if (listTV.size() <= 0) return;

                // 设置新的当前行并设置按钮可用区间
                mCurrentRow = 0;
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                tbReportChiefbtnFirst.setEnabled(false);
                tbReportChiefbtnPrior.setEnabled(false);
                tbReportChiefbtnNext.setEnabled(true);
                tbReportChiefbtnLast.setEnabled(true);

                // 界面刷新
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct);
            }
        });

        tbReportChiefbtnPrior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listTV.size() <= 0) return;

                // 设置新的当前行并设置按钮可用区间
                mCurrentRow--;
                // isEnabled stays true whenever the decrement lands above 0. With 5 accounts,
                // pressing at row 3 gives row 2 with all four buttons enabled.
                boolean isEnabled = true;
                // Reaching or passing the first row clamps to row 0 and disables First and Prior.
                if (mCurrentRow <= 0) {
                    mCurrentRow = 0;
                    isEnabled = false;
                }
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                tbReportChiefbtnFirst.setEnabled(isEnabled);
                tbReportChiefbtnPrior.setEnabled(isEnabled);
                tbReportChiefbtnNext.setEnabled(true);
                tbReportChiefbtnLast.setEnabled(true);

                // 界面刷新
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct);
            }
        });

        // Mirrors Prior. With 5 accounts, pressing at row 3 gives row 4, which equals size-1, so
        // the clamp disables Next and Last. First and Prior are always re-enabled.
        tbReportChiefbtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listTV.size() <= 0) return;

                // 设置新的当前行并设置按钮可用区间
                mCurrentRow++;
                boolean isEnabled = true;
                if (mCurrentRow >= (listTV.size() - 1)) {
                    mCurrentRow = (listTV.size() - 1);
                    isEnabled = false;
                }
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                tbReportChiefbtnFirst.setEnabled(true);
                tbReportChiefbtnPrior.setEnabled(true);
                tbReportChiefbtnNext.setEnabled(isEnabled);
                tbReportChiefbtnLast.setEnabled(isEnabled);

                // 界面刷新
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct);
            }
        });

        // Jumps to the final index: with 5 accounts that is row 4. Next and Last are disabled
        // because nothing follows it.
        tbReportChiefbtnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listTV.size() <= 0) return;

                // 设置新的当前行并设置按钮可用区间
                mCurrentRow = (listTV.size() - 1);
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                tbReportChiefbtnFirst.setEnabled(true);
                tbReportChiefbtnPrior.setEnabled(true);
                tbReportChiefbtnNext.setEnabled(false);
                tbReportChiefbtnLast.setEnabled(false);

                // 界面刷新
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct);
            }
        });

        // Builds one label per account, in the same text form as the second filter label. Position
        // i in the search list is therefore listTV index i, and that correspondence lets the
        // returned CurrentRow be used directly.
        tbReportChiefbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String strAcct;
                List<String> list = new ArrayList<>();

                for (int i = 0; i < listTV.size(); i++) {
                    // 取得科目编码
                    strAcct = listTV.get(i).getSAcctID();

                    // 添加
                    list.add("【会计科目：" + "〔" + strAcct + "〕 " + BeldeLinACCFunction.getAcctName(strAcct) + "】  ");
                }

                // SearchActivity跳转
                Intent intent = new Intent(view.getContext(), ReportSearchActivity.class);
                intent.putExtra("ParentActivity", "ReportChiefActivity");
                intent.putStringArrayListExtra("List", (ArrayList<String>) list);
                intent.putExtra("CurrentRow", mCurrentRow);
                // Request code 1 is the value onActivityResult matches before reading the returned
                // row.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Only an OK result for request 1 is handled. The returned CurrentRow is used as a listTV
     * index to pick the account, then the report is reloaded for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SearchActivity返回处理
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bl = data.getExtras();
            if (bl != null) {

                // 取得当前行的科目ID并显示界面
                mCurrentRow = bl.getInt("CurrentRow");
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct);
            }
        }
    }

    /**
     * Each caller passes the activity's own criteria fields, so the parameters mirror them. The
     * method returns right after starting the worker thread, and the views change later on the
     * main thread.
     */
    public void showReport(String strYearBeg, String strMonthBeg, String strYearEnd, String strMonthEnd, String strForCy, String strAcctLevel, String strAcctBeg, String strAcctEnd, boolean bShow1, boolean bShow2, boolean bCls, boolean bAcct) {

        // 显示'进度条'
        progressDialog = BeldeLinFunction.showProgressDialog(this, "正在加载，请稍后...");

        // Holds the database work. The last statement of the method runs it on a newly created
        // thread.
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {

                // A new SQLManagerTmpChief is built over the shared MainActivity.mSQLManager for
                // each load.
                SQLManagerTmpChief sqlManagerTmpChief = new SQLManagerTmpChief(MainActivity.mSQLManager);

                // 如果按科目查询
                if (bAcct) {

                    // 取得科目列表
                    listTV = sqlManagerTmpChief.setTV(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd);

                    // The current account is looked up by ID, so after a reload the same account
                    // stays current even if its position in the list changed.
                    if (listTV.size() >= 1) {

                        // 取得当前ID在列表中的位置
                        mCurrentRow = sqlManagerTmpChief.indexOfListTmpChiefTV(listTV, mAcctID);
                        // A negative index with no account chosen yet, as on the first load, makes
                        // the first account current. The report and the second label then show row
                        // 0's account.
                        if (mCurrentRow < 0 && (mAcctID.equals("") || mAcctID == null)) {
                            mCurrentRow = 0;
                            mAcctID = listTV.get(mCurrentRow).getSAcctID();
                        }
                    }
                }

                // 取得报表数据
                List<SQLManagerTmpChief.TmpChief> list = sqlManagerTmpChief.setData(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctLevel, strAcctBeg, strAcctEnd, bShow1, bShow2, bCls, bAcct, mAcctID);

                // 回到主线程处理UI更新
                handler.post(new Runnable() {
                    // Runs on the main thread. It uses the list produced by the worker together
                    // with the criteria captured by showReport.
                    @Override
                    public void run() {

                        // 判断选择的币别是否为外币
                        Boolean isForeignCy;
                        // Finds the ID of the chosen currency by its name, escaped with
                        // sqlEscapeString, and the base currency from sysoption.
                        String strForeignCy = MainActivity.mSQLManager.getStringFromTable("acy", "scyid", "where scyname = " + DatabaseUtils.sqlEscapeString(String.valueOf(strForCy)));
                        String strBaseCy = MainActivity.mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
                        // A lookup result of "*", or an ID equal to the base currency, counts as
                        // not foreign. isForeignCy is handed to the adapter.
                        if (strForeignCy.equals("*") || strForeignCy.equals(strBaseCy)) {
                            isForeignCy = false;
                        } else {
                            isForeignCy = true;
                        }

                        // 设置RecyclerView
                        ReportChiefLinearAdapter mReportChiefAdapter = new ReportChiefLinearAdapter(ReportChiefActivity.this, list, new ReportChiefLinearAdapter.OnItemClickListener() {
                            // Row click handler. It checks the period against the system start
                            // period, builds the detail query from the row and opens
                            // ReportDetailActivity.
                            @Override
                            public void OnItemClick(View view, int position, List<SQLManagerTmpChief.TmpChief> list) {
                                // Negative positions are ignored.
                                if (position < 0) return;

                                // ReportDetailActivity跳转
                                Intent intent = new Intent(view.getContext(), ReportDetailActivity.class);

                                // 查询明细分类账前判断启用期间
                                Boolean isDateOK;
                                // The start year and month come from sysoption. A detail ledger is
                                // refused for any period before them.
                                int inStartYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
                                int inStartMonth = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartmonth", "");

                                // 如果按科目查询
                                if (bAcct) {

                                    // 日期比较
                                    if (Integer.valueOf(strYearEnd) < inStartYear) {
                                        isDateOK = false;
                                    } else if (Integer.valueOf(strYearEnd) == inStartYear) {
                                        // When the years are equal, the month decides. With a
                                        // start of 2023/04, an end month of 03 fails and 04
                                        // passes. An earlier end year always fails, and a later
                                        // one always passes.
                                        if (Integer.valueOf(strMonthEnd) < inStartMonth) {
                                            isDateOK = false;
                                        } else {
                                            isDateOK = true;
                                        }
                                    } else {
                                        isDateOK = true;
                                    }
                                    // On failure the alert is shown, the progress dialog is closed
                                    // if present, and no detail screen is started.
                                    if (!isDateOK) {
                                        BeldeLinFunction.showAlertDialog(view.getContext(), "明细分类账不能反映启用期间之前的数据！");
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        return;
                                    }

                                // 其他查询
                                } else {

                                    // 日期比较
                                    if (Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000 < inStartYear) {
                                        isDateOK = false;
                                    } else if (Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000 == inStartYear) {
                                        // getSPeriod() is read as two year digits plus 2000, one
                                        // skipped character, then the month from index 3. A period
                                        // whose first two characters are 23 and whose tail is 05
                                        // gives 2023 and month 5, which is then compared with the
                                        // start period as in account mode.
                                        if (Integer.valueOf(list.get(position).getSPeriod().substring(3)) < inStartMonth) {
                                            isDateOK = false;
                                        } else {
                                            isDateOK = true;
                                        }
                                    } else {
                                        isDateOK = true;
                                    }
                                    if (!isDateOK) {
                                        BeldeLinFunction.showAlertDialog(view.getContext(), "明细分类账不能反映启用期间之前的数据！");
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        return;
                                    }
                                }

                                // In account mode the whole query range is forwarded. Otherwise
                                // the tapped row's single period becomes both begin and end: year
                                // digits 23 and month 5 send "2023" and "05" for both.
                                if (bAcct) {

                                    // 根据条件进行'明细分类账查询'
                                    intent.putExtra("YearBeg", strYearBeg);
                                    intent.putExtra("MonthBeg", strMonthBeg);
                                    intent.putExtra("YearEnd", strYearEnd);
                                    intent.putExtra("MonthEnd", strMonthEnd);

                                // 其他查询
                                } else {

                                    // 得到选中的YearBeg、MonthBeg、YearEnd、MonthEnd并进行'明细分类账查询'
                                    intent.putExtra("YearBeg", String.format("%04d", Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000));
                                    intent.putExtra("MonthBeg", String.format("%02d", Integer.valueOf(list.get(position).getSPeriod().substring(3))));
                                    intent.putExtra("YearEnd", String.format("%04d", Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000));
                                    intent.putExtra("MonthEnd", String.format("%02d", Integer.valueOf(list.get(position).getSPeriod().substring(3))));
                                }

                                // A row ID may carry an auxiliary item after the first hyphen.
                                String strAcctID = list.get(position).getSAcctID();

                                // 如果有辅助核算项则取出并从科目编码中去除
                                String strObjID;
                                // For example, "1001-003" splits into account "1001" and item
                                // "003". An item part exactly two characters long, such as
                                // "1001-03", ends the click without opening anything.
                                int inPos = strAcctID.indexOf("-");
                                if (inPos >= 0) {
                                    strObjID = strAcctID.substring(inPos + 1);
                                    strAcctID = strAcctID.substring(0, inPos);

                                    // 辅助项代码长度为2时不查询
                                    if (strObjID.length() == 2) return;

                                 // 无辅助项
                                } else {
                                    // "*" is sent as ObjID when the row ID has no hyphen.
                                    strObjID = "*";
                                }

                                // 得到科目是否为明细科目
                                int inDetail = MainActivity.mSQLManager.getIntFromTable("aacct", "sdetail", "where sacctid = " + DatabaseUtils.sqlEscapeString(strAcctID));

                                // 根据条件进行'明细分类账查询'
                                intent.putExtra("ForCy", strForCy);
                                // The detail query is narrowed to the single AcctID and ObjID set
                                // below, so the account range extras are sent empty.
                                intent.putExtra("AcctBeg", "");
                                intent.putExtra("AcctEnd", "");
                                intent.putExtra("Show1", true);
                                intent.putExtra("Show2", false);
                                intent.putExtra("Show3", false);
                                // Detail is true only when the aacct row for the account has
                                // sdetail equal to 1. A missing account therefore gets false
                                // unless getIntFromTable returns 1.
                                if (inDetail == 1) intent.putExtra("Detail", true);
                                else intent.putExtra("Detail", false);
                                // Cls is true exactly when the row ID contained a hyphen.
                                if (inPos >= 0) intent.putExtra("Cls", true);
                                else intent.putExtra("Cls", false);
                                intent.putExtra("ParentActivity", true);
                                intent.putExtra("AcctID", strAcctID);
                                intent.putExtra("ObjID", strObjID);
                                startActivity(intent);
                            }
                        }, isForeignCy);

                        // 为RecyclerView设置Adapter
                        rvReportChief.setLayoutManager(new LinearLayoutManager(ReportChiefActivity.this));
                        // Each reload builds a new adapter, which replaces the previous rows
                        // wholesale.
                        rvReportChief.setAdapter(mReportChiefAdapter);

                        // 显示查询条件
                        tvReportChiefFilter1.setText("★会计期间：" + strYearBeg + "年" + strMonthBeg + "月至" + strYearEnd + "年" + strMonthEnd + "月★  ☆币别：" + strForCy + "☆  ");
                        // With a current account, the second label names it. Otherwise that label
                        // is hidden, and the first label gets normal padding on all four sides.
                        if (!mAcctID.equals("")) {
                            tvReportChiefFilter2.setText("【会计科目：" + "〔" + mAcctID + "〕 " + BeldeLinACCFunction.getAcctName(mAcctID) + "】  ");
                            tvReportChiefFilter2.setVisibility(View.VISIBLE);
                        } else {
                            tvReportChiefFilter1.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.textviewPaddingNormal),
                                    getResources().getDimensionPixelSize(R.dimen.textviewPaddingNormal),
                                    getResources().getDimensionPixelSize(R.dimen.textviewPaddingNormal),
                                    getResources().getDimensionPixelSize(R.dimen.textviewPaddingNormal));
                            tvReportChiefFilter2.setVisibility(View.GONE);
                        }

                        // 显示记录条数信息
                        tvReportChiefCount.setText("共" + list.size() + "条数据");

                        // 日志处理
                        BeldeLinACCFunction.setSysLog(ReportChiefActivity.this, "查询总分类账", 1);

                        // 关闭'进度条'
                        if (progressDialog != null) {
                            // Dismissal comes last, after the rows, labels, count and system log
                            // entry have been updated.
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        };

        // 在子线程中加载数据
        new Thread(loadTask).start();
    }

    /**
     * The home arrow closes this screen, and the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
