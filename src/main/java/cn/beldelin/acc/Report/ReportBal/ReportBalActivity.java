/*
 * Shows a balance report for the filter values passed in the launching intent. showReport opens a
 * progress dialog and builds the rows on a new background thread through SQLManagerTmpBal.setData.
 * It then posts back to the main thread to fill the header, attach a ReportBalLinearAdapter, show
 * the row count, write a system log entry and dismiss the dialog. The filter button sends the
 * current values to ReportBalSelActivity and closes this screen. Tapping a row opens
 * ReportDetailActivity for that row's account and period, unless the period falls before the start
 * period stored in sysoption.
 */
package cn.beldelin.acc.Report.ReportBal;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Report.ReportDetail.ReportDetailActivity;
import cn.beldelin.acc.SQL.SQLManagerTmpBal;

import java.util.List;

public class ReportBalActivity extends AppCompatActivity {

    // 成员变量
    private String strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy,
            strAcctLevel, strAcctBeg, strAcctEnd;
    /**
     * bAcct chooses the adapter layout and how a tapped row's period is set: true uses the whole
     * filter range, false uses the row's own period. bShow1, bShow2 and bCls are only passed on to
     * setData and to the filter screen.
     */
    private Boolean bShow1, bShow2, bCls, bAcct;
    private RecyclerView rvReportBal;
    private TextView tvReportBalFilter, tvReportBalCount;
    private Button tbReportBalbtnFilter;
    // 进度框
    public static AlertDialog progressDialog = null;
    // 处理器
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportbal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // 读取传入的查询条件
        Bundle bundle = this.getIntent().getExtras();
        // These keys are the same ones the filter button writes back, so reopening the filter
        // screen starts from the current values; Bundle.getBoolean gives false for an absent key.
        strYearBeg = bundle.getString("YearBeg");
        strMonthBeg = bundle.getString("MonthBeg");
        strYearEnd = bundle.getString("YearEnd");
        strMonthEnd = bundle.getString("MonthEnd");
        strForCy = bundle.getString("ForCy");
        strAcctLevel = bundle.getString("AcctLevel");
        strAcctBeg = bundle.getString("AcctBeg");
        strAcctEnd = bundle.getString("AcctEnd");
        bShow1 = bundle.getBoolean("Show1");
        bShow2 = bundle.getBoolean("Show2");
        bCls = bundle.getBoolean("Cls");
        bAcct = bundle.getBoolean("Acct");

        tvReportBalCount = findViewById(R.id.tvReportBalCount);
        rvReportBal = findViewById(R.id.rvReportBal);
        tbReportBalbtnFilter = findViewById(R.id.tbReportBalbtnFilter);
        tvReportBalFilter = findViewById(R.id.tvReportBalFilter);

        // Runs after every view is looked up, because the posted UI step writes to these views.
        showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd,
                strForCy, strAcctLevel, strAcctBeg, strAcctEnd,
                bShow1, bShow2, bCls, bAcct);

        // Besides the current filter values, the extra "Intent" = true is added for the selection
        // screen.
        tbReportBalbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ReportBalSelActivity.class);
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
                // Closes this report so a new run from the filter screen does not stack on top of
                // it.
                finish();
            }
        });
    }

    // 显示“科目余额表”函数
    public void showReport(final String strYearBeg, final String strMonthBeg,
                           final String strYearEnd, final String strMonthEnd,
                           final String strForCy,
                           final String strAcctLevel,
                           final String strAcctBeg, final String strAcctEnd,
                           final Boolean bShow1, final Boolean bShow2,
                           final Boolean bCls,
                           final Boolean bAcct) {

        // Created on the main thread before the worker starts; the static field lets the posted UI
        // step and the row click handler dismiss it.
        progressDialog = BeldeLinFunction.showProgressDialog(this, "正在加载，请稍后...");

        // Does the database work off the main thread; only the UI step below touches views.
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                // 创建表类
                SQLManagerTmpBal mSQLManagerTmpBal = new SQLManagerTmpBal(MainActivity.mSQLManager);
                // 向表中添加数据
                final List<SQLManagerTmpBal.TmpBal> finalList = mSQLManagerTmpBal.setData(strYearBeg, strMonthBeg,
                        strYearEnd, strMonthEnd,
                        strForCy,
                        strAcctLevel,
                        strAcctBeg, strAcctEnd,
                        bShow1, bShow2,
                        bCls,
                        bAcct);

                // The handler is bound to the main looper, so this block runs on the UI thread
                // after setData has returned the list.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 标题
                        tvReportBalFilter.setText("★会计期间：" + strYearBeg + "年" + strMonthBeg + "月至" +
                                strYearEnd + "年" + strMonthEnd + "月★  " +
                                "☆币别：" + strForCy + "☆  ");

                        // 调用自定义的ReportBalLinearAdapter，并将list传递进去
                        ReportBalLinearAdapter mAdapter = new ReportBalLinearAdapter(ReportBalActivity.this, finalList, new ReportBalLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position, List<SQLManagerTmpBal.TmpBal> list) {

                                // Ignores invalid positions and the last row, which is the totals
                                // row and has no detail to open.
                                if (position < 0) return;
                                // 合计行
                                if (position == list.size() - 1) return;

                                Intent intent = new Intent(view.getContext(), ReportDetailActivity.class);

                                // 启用年、月
                                int iStartYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
                                // Start year and month read from sysoption; a tapped period
                                // earlier than these is rejected below with an alert.
                                int iStartMonth = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartmonth", "");

                                // With bAcct the check uses the filter's end period, e.g. start
                                // 2020/3 and end 2020/2 is rejected. Otherwise it uses the row
                                // period: the first two characters plus 2000 give the year, the
                                // third character is skipped, and the rest is the month, so
                                // "21?05" becomes 2021/5.
                                if (bAcct == true) {
                                    if (Integer.valueOf(strYearEnd) < iStartYear ||
                                            (Integer.valueOf(strYearEnd) == iStartYear && Integer.valueOf(strMonthEnd) < iStartMonth)) {
                                        BeldeLinFunction.showAlertDialog(view.getContext(), "明细分类账不能反映启用期间之前的数据！");
                                        // 关闭进度框
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        return;
                                    }
                                } else {
                                    if (Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000 < iStartYear ||
                                            (Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000 == iStartYear &&
                                                    Integer.valueOf(list.get(position).getSPeriod().substring(3)) < iStartMonth)) {
                                        BeldeLinFunction.showAlertDialog(view.getContext(), "明细分类账不能反映启用期间之前的数据！");
                                        // 关闭进度框
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        return;
                                    }
                                }
                                // 按会计期间
                                if (bAcct == true) {
                                    intent.putExtra("YearBeg", strYearBeg);
                                    intent.putExtra("MonthBeg", strMonthBeg);
                                    intent.putExtra("YearEnd", strYearEnd);
                                    intent.putExtra("MonthEnd", strMonthEnd);
                                } else {
                                    // A per-row period opens a single month: a row period with
                                    // "21" and "05" gives YearBeg = YearEnd = "2021" and MonthBeg
                                    // = MonthEnd = "05".
                                    intent.putExtra("YearBeg", String.format("%04d", Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000));
                                    intent.putExtra("MonthBeg", String.format("%02d", Integer.valueOf(list.get(position).getSPeriod().substring(3))));
                                    intent.putExtra("YearEnd", String.format("%04d", Integer.valueOf(list.get(position).getSPeriod().substring(0, 2)) + 2000));
                                    intent.putExtra("MonthEnd", String.format("%02d", Integer.valueOf(list.get(position).getSPeriod().substring(3))));
                                }

                                // An account ID with "-" is split into account and object, e.g.
                                // "1122-0001" gives AcctID "1122" and ObjID "0001". A
                                // two-character object part, as in "1122-01", marks a summary row
                                // and opens nothing. An ID without "-" uses ObjID "*".
                                String strAcctIDTemp = list.get(position).getSAcctID();
                                String strAcctID = "";
                                String strObjID = "";
                                // 判断是否包含“-”
                                int iPosition = strAcctIDTemp.indexOf("-");
                                if (iPosition >= 0) {
                                    strObjID = strAcctIDTemp.substring(iPosition + 1);
                                    strAcctID = strAcctIDTemp.substring(0, iPosition);
                                    // 是否为汇总
                                    if (strObjID.length() == 2)
                                        return;
                                } else {
                                    strAcctID = strAcctIDTemp;
                                    strObjID = "*";
                                }

                                // 明细科目
                                int iDetail = MainActivity.mSQLManager.getIntFromTable("aacct",
                                        "sdetail", "where sacctid = '" + strAcctID.replace("'", "''") + "'");

                                // The detail screen gets a fixed setup: currency from this report,
                                // empty account range, Show1 on, Show2 and Show3 off.
                                intent.putExtra("ForCy", strForCy);  // 币别
                                intent.putExtra("AcctBeg", "");
                                intent.putExtra("AcctEnd", "");
                                intent.putExtra("Show1", true);
                                intent.putExtra("Show2", false);
                                intent.putExtra("Show3", false);
                                // 是否为明细科目
                                if (iDetail == 1) {
                                    // iDetail comes from aacct.sdetail for the bare account ID,
                                    // with single quotes doubled before they go into the where
                                    // clause. Only the value 1 marks a detail account.
                                    intent.putExtra("Detail", true);
                                } else {
                                    intent.putExtra("Detail", false);
                                }
                                // 是否分类
                                if (iPosition >= 0) {
                                    // Cls is true only when the row ID contained an object part
                                    // after "-".
                                    intent.putExtra("Cls", true);
                                } else {
                                    intent.putExtra("Cls", false);
                                }
                                // Tells the detail screen it was opened from a report row rather
                                // than from its own filter.
                                intent.putExtra("ParentActivity", true);
                                intent.putExtra("AcctID", strAcctID); // AcctID
                                intent.putExtra("ObjID", strObjID); // ObjID
                                startActivity(intent);
                            }
                        }, bAcct);
                        // The adapter is built with bAcct, so its row layout matches the list
                        // setData returned.
                        rvReportBal.setLayoutManager(new LinearLayoutManager(ReportBalActivity.this));
                        rvReportBal.setAdapter(mAdapter);

                        // 显示总记录条数
                        tvReportBalCount.setText("共" + finalList.size() + "条数据");

                        // Writes the query to the system log only after the rows are shown.
                        BeldeLinACCFunction.setSysLog(ReportBalActivity.this, "查询科目余额表", 1);

                        // 关闭进度框
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });
            }
        };

        // Each call starts its own thread.
        Thread myThread = new Thread(myRunnable);
        myThread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
