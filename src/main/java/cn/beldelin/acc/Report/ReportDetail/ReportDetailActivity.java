/*
 * Shows a detail ledger report for one account and, optionally, one accounting object at a time.
 * Filter criteria arrive as intent extras and are turned into a list of account/object pairs
 * (listTV). showReport loads the rows for the selected pair on a background thread and binds them
 * to the RecyclerView on the main thread. The navigation buttons and the search screen's result
 * change mCurrentRow, mAcctID and mObjID together, then call showReport again. The Filter button
 * hands the same criteria back to the selection screen and closes this one, and tapping a row
 * opens the matching voucher.
 */
package cn.beldelin.acc.Report.ReportDetail;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Report.ReportSearch.ReportSearchActivity;
import cn.beldelin.acc.SQL.SQLManagerTmpDetail;
import cn.beldelin.acc.Vch.VchActivity;

import java.util.ArrayList;
import java.util.List;

//明细分类账
public class ReportDetailActivity extends AppCompatActivity {
    /**
     * Assigned anew by each showReport call and dismissed by that call's main-thread callback once
     * the rows are bound.
     */
    public static AlertDialog progressDialog;
    private TextView tvReportDetailCount;
    private TextView tvReportDetailFilter1;
    private TextView tvReportDetailFilter2;
    private RecyclerView rvReportDetail;
    private Button tbReportDetailbtnFilter;
    private Button tbReportDetailbtnFirst;
    private Button tbReportDetailbtnPrior;
    private Button tbReportDetailbtnNext;
    private Button tbReportDetailbtnLast;
    private Button tbReportDetailbtnSearch;

    /**
     * True when another report opens this screen for one fixed account/object pair. showReport
     * then builds a one-entry list and disables navigation and search.
     */
    public boolean mParentActivity;
    /**
     * An empty string means no account is chosen yet, so showReport picks the first row of the
     * filtered list.
     */
    public String mAcctID = "";
    /**
     * "*" means no accounting object: the object part of the header and search labels is left out.
     */
    public String mObjID = "*";
    /**
     * Index into listTV of the pair being shown. It stays -1 until showReport or a button sets it.
     */
    public int mCurrentRow = -1;

    // 存放会计科目和核算项目的list
    public List<SQLManagerTmpDetail.TmpDetailTV> listTV = new ArrayList<>();

    /**
     * Bound to the main looper so the loader thread can hand its results to UI code.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // 接收
    private String strYearBeg;
    /**
     * These criteria are kept unchanged for every reload, and the Filter button sends them back
     * under the same keys.
     */
    private String strMonthBeg;
    private String strYearEnd;
    private String strMonthEnd;
    private String strForCy;
    private String strAcctBeg;
    private String strAcctEnd;
    private boolean bShow1;
    private boolean bShow2;
    private boolean bShow3;
    private boolean bDetail;
    private boolean bCls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportdetail);

        //设置ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Assumes the launching intent carries extras. String keys that are absent read as null
        // and boolean keys as false.
        Bundle bundle = getIntent().getExtras();
        strYearBeg = bundle.getString("YearBeg");
        strMonthBeg = bundle.getString("MonthBeg");
        strYearEnd = bundle.getString("YearEnd");
        strMonthEnd = bundle.getString("MonthEnd");
        strForCy = bundle.getString("ForCy");
        strAcctBeg = bundle.getString("AcctBeg");
        strAcctEnd = bundle.getString("AcctEnd");
        bShow1 = bundle.getBoolean("Show1");
        bShow2 = bundle.getBoolean("Show2");
        bShow3 = bundle.getBoolean("Show3");
        bDetail = bundle.getBoolean("Detail");
        bCls = bundle.getBoolean("Cls");

        tvReportDetailCount = findViewById(R.id.tvReportDetailCount);
        rvReportDetail = findViewById(R.id.rvReportDetail);
        tbReportDetailbtnFilter = findViewById(R.id.tbReportDetailbtnFilter);
        tvReportDetailFilter1 = findViewById(R.id.tvReportDetailFilter1);
        tvReportDetailFilter2 = findViewById(R.id.tvReportDetailFilter2);
        tbReportDetailbtnFirst = findViewById(R.id.tbReportDetailbtnFirst);
        tbReportDetailbtnPrior = findViewById(R.id.tbReportDetailbtnPrior);
        tbReportDetailbtnNext = findViewById(R.id.tbReportDetailbtnNext);
        tbReportDetailbtnLast = findViewById(R.id.tbReportDetailbtnLast);
        tbReportDetailbtnSearch = findViewById(R.id.tbReportDetailbtnSearch);

        // 查询其他类型报表的明细分类账
        mParentActivity = bundle.getBoolean("ParentActivity");
        // Only the parent-report path reads AcctID and ObjID. Otherwise the defaults "" and "*"
        // make showReport select the first row.
        if (mParentActivity) {
            mAcctID = bundle.getString("AcctID");
            mObjID = bundle.getString("ObjID");
        }

        // The first load starts here, before the listeners exist. Loading finishes asynchronously,
        // so the buttons become usable while the dialog is still shown.
        showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);

        // 条件过滤
        tbReportDetailbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current criteria plus "Intent" = true, then finishes, so the selection
                // screen builds the next report instead of stacking a second copy of this one.
                Intent intent = new Intent(v.getContext(), ReportDetailSelActivity.class);

                intent.putExtra("Intent", true);
                intent.putExtra("YearBeg", strYearBeg);
                intent.putExtra("MonthBeg", strMonthBeg);
                intent.putExtra("YearEnd", strYearEnd);
                intent.putExtra("MonthEnd", strMonthEnd);
                intent.putExtra("ForCy", strForCy);
                intent.putExtra("AcctBeg", strAcctBeg);
                intent.putExtra("AcctEnd", strAcctEnd);
                intent.putExtra("Show1", bShow1);
                intent.putExtra("Show2", bShow2);
                intent.putExtra("Show3", bShow3);
                intent.putExtra("Detail", bDetail);
                intent.putExtra("Cls", bCls);
                startActivity(intent);
                finish();
            }
        });

        // 查询第一条
        tbReportDetailbtnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every navigation handler returns at once on an empty list, because listTV.get
                // would otherwise throw.
                if (listTV.size() <= 0) return;
                mCurrentRow = 0;
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                mObjID = listTV.get(mCurrentRow).getSObjID();
                // Row 0 is the first entry, so First and Prior are disabled and Next and Last are
                // enabled.
                tbReportDetailbtnFirst.setEnabled(false);
                tbReportDetailbtnPrior.setEnabled(false);
                tbReportDetailbtnNext.setEnabled(true);
                tbReportDetailbtnLast.setEnabled(true);
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);
            }
        });

        // 查询上一条
        tbReportDetailbtnPrior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listTV.size() <= 0) return;
                // Reaching row 0 clamps the row and disables First and Prior.
                mCurrentRow--;
                boolean isEnabled = true;
                if (mCurrentRow <= 0) {
                    mCurrentRow = 0;
                    isEnabled = false;
                }
                // The new row's pair becomes the selection that showReport looks up again after it
                // rebuilds listTV.
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                mObjID = listTV.get(mCurrentRow).getSObjID();
                tbReportDetailbtnFirst.setEnabled(isEnabled);
                tbReportDetailbtnPrior.setEnabled(isEnabled);
                tbReportDetailbtnNext.setEnabled(true);
                tbReportDetailbtnLast.setEnabled(true);
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);
            }
        });

        // 查询下一条
        tbReportDetailbtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listTV.size() <= 0) return;
                mCurrentRow++;
                boolean isEnabled = true;
                // With 5 entries, moving from row 3 to row 4 meets 4 >= 4, so the row clamps to 4
                // and Next and Last are disabled. With one entry, the row clamps to 0 at once.
                if (mCurrentRow >= listTV.size() - 1) {
                    mCurrentRow = listTV.size() - 1;
                    isEnabled = false;
                }
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                mObjID = listTV.get(mCurrentRow).getSObjID();
                tbReportDetailbtnFirst.setEnabled(true);
                tbReportDetailbtnPrior.setEnabled(true);
                tbReportDetailbtnNext.setEnabled(isEnabled);
                tbReportDetailbtnLast.setEnabled(isEnabled);
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);
            }
        });

        // 查询最后一条
        tbReportDetailbtnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listTV.size() <= 0) return;
                // The last index is size - 1, so Next and Last are disabled and First and Prior
                // are enabled.
                mCurrentRow = listTV.size() - 1;
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                mObjID = listTV.get(mCurrentRow).getSObjID();
                tbReportDetailbtnFirst.setEnabled(true);
                tbReportDetailbtnPrior.setEnabled(true);
                tbReportDetailbtnNext.setEnabled(false);
                tbReportDetailbtnLast.setEnabled(false);
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);
            }
        });


        // 查询会计科目和核算项目
        tbReportDetailbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 传递查询数据
                ArrayList<String> list = new ArrayList<>();
                // Labels are built in listTV order, so the index the search screen returns can be
                // used directly as a listTV index.
                for (int i = 0; i < listTV.size(); i++) {
                    String acctID = listTV.get(i).getSAcctID();
                    String strAcct = "【会计科目：〔" + acctID + "〕 " + BeldeLinACCFunction.getAcctName(acctID) + "】  ";
                    String objID = listTV.get(i).getSObjID();
                    // The object name is looked up for every entry but appended only when the
                    // object is not "*".
                    String objName = MainActivity.mSQLManager.getStringFromTable("aobj", "sobjname", "where sobjid = " + sqlLiteral(objID));
                    if (!objID.equals("*")) {
                        strAcct += "〖核算项目：〔" + objID + "〕 " + objName + "〗  ";
                    }
                    list.add(strAcct);
                }

                Intent intent = new Intent(v.getContext(), ReportSearchActivity.class);
                intent.putExtra("ParentActivity", "ReportDetailActivity");
                intent.putStringArrayListExtra("List", list);
                intent.putExtra("CurrentRow", mCurrentRow);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });
    }

    // 退回处理(点击会计科目)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the search screen is handled. The returned CurrentRow is
        // used as a listTV index without a bounds check, and getInt gives 0 if the key is missing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                mCurrentRow = bundle.getInt("CurrentRow");
                mAcctID = listTV.get(mCurrentRow).getSAcctID();
                mObjID = listTV.get(mCurrentRow).getSObjID();
                showReport(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);
            }
        }
    }

    // 作用：使明细分类账的报表显示出来（过滤、多线程刷新、）
    public void showReport(String strYearBeg, String strMonthBeg, String strYearEnd, String strMonthEnd, String strForCy, String strAcctBeg, String strAcctEnd, Boolean bShow1, Boolean bShow2, Boolean bShow3, Boolean bDetail, Boolean bCls) {
        // A new helper wraps the shared MainActivity.mSQLManager on each call. The background
        // thread below also uses it.
        SQLManagerTmpDetail mSQLManagerTmpDetail = new SQLManagerTmpDetail(MainActivity.mSQLManager);

        // In parent mode, the fixed pair is appended to listTV, row 0 is selected, and all
        // navigation and search buttons are disabled.
        if (mParentActivity) {
            tbReportDetailbtnFirst.setEnabled(false);
            tbReportDetailbtnPrior.setEnabled(false);
            tbReportDetailbtnNext.setEnabled(false);
            tbReportDetailbtnLast.setEnabled(false);
            tbReportDetailbtnSearch.setEnabled(false);
            SQLManagerTmpDetail.TmpDetailTV detailTV = new SQLManagerTmpDetail.TmpDetailTV();
            detailTV.setSAcctID(mAcctID);
            detailTV.setSObjID(mObjID);
            listTV.add(detailTV);
            mCurrentRow = 0;
        } else {
            // 按过滤条件设置listTV对象
            listTV = mSQLManagerTmpDetail.setTV(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, strAcctBeg, strAcctEnd, bShow1, bShow2, bShow3, bDetail, bCls);
            // 如果listTV中存在数据
            if (listTV.size() >= 1) {
                // Keeps the current selection if its pair is still in the new list. If it is
                // missing and no account is chosen, the first row is selected. If it is missing
                // but an account is set, mCurrentRow stays negative and the old pair is still
                // loaded. An empty list leaves the row and the selection unchanged.
                mCurrentRow = mSQLManagerTmpDetail.indexOfListTmpDetailTV(listTV, mAcctID, mObjID);
                if (mCurrentRow < 0) {
                    if (mAcctID.equals("") || mAcctID == null) {
                        mCurrentRow = 0;
                        mAcctID = listTV.get(0).getSAcctID();
                        mObjID = listTV.get(mCurrentRow).getSObjID();
                    }
                }
            }
        }

        // 开启进度条
        progressDialog = BeldeLinFunction.showProgressDialog(this, "正在加载，请稍后...");

        // The query runs off the main thread and reads mAcctID and mObjID when run() executes, not
        // when the thread is created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 调用封装的方法setData（）

                // 按当前选中的会计科目和核算项目取数据
                List<SQLManagerTmpDetail.TmpDetail> list = mSQLManagerTmpDetail.setData(strYearBeg, strMonthBeg, strYearEnd, strMonthEnd, strForCy, mAcctID, mObjID);

                // Everything that touches views is posted back to the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 非本位币时置true；本位币或全部币别时置false
                        String scyID = MainActivity.mSQLManager.getStringFromTable("acy", "scyid", "where scyname = " + sqlLiteral(strForCy));
                        // The currency name is mapped to its id. An id of "*" or the base currency
                        // from sysoption counts as not foreign, and the adapter receives this
                        // flag.
                        String sysoptionScyID = MainActivity.mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
                        Boolean isForeignCy = true;
                        if (scyID.equals("*") || scyID.equals(sysoptionScyID)) {
                            isForeignCy = false;
                        }
                        // 通过适配器连接数据与UI
                        ReportDetailLinearAdapter adapter = new ReportDetailLinearAdapter(ReportDetailActivity.this, list, new ReportDetailLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position, List<SQLManagerTmpDetail.TmpDetail> data) {
                                // 数据结束时不予处理
                                if (position < 0) return;
                                String strGroupNum = data.get(position).getSGroupNum();
                                // Rows with an empty group number have no voucher to open, so the
                                // tap is ignored.
                                if (strGroupNum.equals("") || strGroupNum == null) return;

                                Intent intent = new Intent(view.getContext(), VchActivity.class);
                                // The first two characters of the period are a year offset from
                                // 2000 and the text from index 3 is the month. For example, "24"
                                // and "07" give year 2024 and month 7.
                                intent.putExtra("PeriodYear", Integer.valueOf(data.get(position).getSPeriod().substring(0, 2)) + 2000);
                                intent.putExtra("PeriodMonth", Integer.valueOf(data.get(position).getSPeriod().substring(3)));
                                // The group number is split at its first '-': "AB-12" sends group
                                // "AB" and number 12. A value without '-' makes substring throw.
                                intent.putExtra("Group", strGroupNum.substring(0, strGroupNum.indexOf("-")));
                                intent.putExtra("Num", Integer.valueOf(strGroupNum.substring(strGroupNum.indexOf("-") + 1)));
                                // One is subtracted from the entry id, so entry 1 is sent as 0.
                                intent.putExtra("EntryID", data.get(position).getSEntryID() - 1);
                                // 回到父activity时为true
                                intent.putExtra("ParentActivity", true);
                                startActivity(intent);
                            }
                        }, isForeignCy);

                        rvReportDetail.setLayoutManager(new LinearLayoutManager(ReportDetailActivity.this));
                        rvReportDetail.setAdapter(adapter);

                        // 更新UI
                        tvReportDetailFilter1.setText("★会计期间：" + strYearBeg + "年" + strMonthBeg + "月至" + strYearEnd + "年" + strMonthEnd + "月★  ☆币别：" + strForCy + "☆  ");
                        // This line is set only when an account is chosen, and the object label is
                        // appended to whatever text the line already holds.
                        if (!mAcctID.equals("")) tvReportDetailFilter2.setText("【会计科目：〔" + mAcctID + "〕 " + BeldeLinACCFunction.getAcctName(mAcctID) + "】  ");
                        if (!mObjID.equals("*")) {
                            String objName = MainActivity.mSQLManager.getStringFromTable("aobj", "sobjname", "where sobjid = " + sqlLiteral(mObjID));
                            tvReportDetailFilter2.setText(tvReportDetailFilter2.getText().toString() + "〖核算项目：〔" + mObjID + "〕 " + objName + "〗  ");
                        }
                        // The count is of the rows returned for the selected pair only.
                        tvReportDetailCount.setText("共" + list.size() + "条数据");

                        // One log entry is written per completed load.
                        BeldeLinACCFunction.setSysLog(ReportDetailActivity.this, "查询明细分类账", 1);
                        // 关闭进度条
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }


    // 将字符串转为SQL字符串常量
    private static String sqlLiteral(String value) {
        // String.valueOf turns null into the text "null" before escaping. sqlEscapeString wraps
        // the value in single quotes and doubles any inner quote, so a'b becomes 'a''b'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    // 退回处理，Toolbar上的legacy返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen. super is still called for every item.
        if (item.getItemId()==android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
