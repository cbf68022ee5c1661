/*
 * Shows a filtered list of voucher entries read from the local table avch. onCreate takes eleven
 * filter values from the launching Intent, builds a SQL query from them and runs it on a
 * background thread. The resulting cursor is handed to the main thread through handler, where each
 * row becomes a VchView, the list is bound to the RecyclerView, the row count is shown and the
 * progress dialog is closed. The filter button reopens VchViewSelActivity with the current values
 * and closes this screen, while tapping a row opens VchActivity at that entry.
 */
package cn.beldelin.acc.Vch;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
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

import java.util.ArrayList;
import java.util.List;

//凭证浏览类
public class VchViewActivity extends AppCompatActivity {

    /**
     * Gets its layout manager and adapter only after the background query has finished, so it
     * stays empty while the progress dialog is showing.
     */
    private RecyclerView rvVchView;                       //列表
    /**
     * Static, so it is shared across instances of this screen; it is assigned in onCreate before
     * the query thread starts and dismissed in the runnable posted back to the main thread.
     */
    public static AlertDialog progressDialog;              //进度提示
    /**
     * Bound to the main looper, so runnables posted from the query thread run on the UI thread,
     * where views may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());  //主线程处理
    private TextView tvVchViewCount;                      //页面总计条数
    private Button tbVchViewbtnFilter;                    //列表筛选按扭

    /**
     * Built only after every cursor row has been copied into list.
     */
    private VchViewLinearAdapter linearAdapter;           //列表内容
    /**
     * Created on the query thread but filled on the main thread inside the posted runnable.
     */
    private List<VchView> list;                           //数据内容
    /**
     * Reassigned to a new object for each cursor row, so the list elements stay distinct even
     * though this one field is reused.
     */
    private VchView vchView;                              //当前凭证行

    /**
     * The year and month values must parse as integers, because the query passes them to
     * Integer.valueOf, which throws NumberFormatException on anything else.
     */
    private String strYearBeg;      //起始年份
    private String strMonthBeg;     //起始月份
    private String strYearEnd;      //结束年份
    private String strMonthEnd;     //结束月份
    /**
     * Compared with equals when the query is built, so it must not be null; unmatched text adds no
     * posted condition.
     */
    private String strPosted;       //是否记账
    /**
     * The value 全部 disables the group condition; any other value is matched exactly.
     */
    private String strGroup;        //凭证组
    /**
     * Empty account bounds are skipped; non-empty ones are compared with sacctid as quoted text.
     */
    private String strAcctBeg;      //起始科目
    private String strAcctEnd;      //结束科目
    /**
     * Matched as a substring of sexp by wrapping it in % wildcards.
     */
    private String strExp;          //摘要内容
    /**
     * Non-empty amount bounds are placed in the query as quoted literals and compared with
     * sfcyamt.
     */
    private String strFcyAmtBeg;    //原币起始金额
    private String strFcyAmtEnd;    //原币结束金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vchview);

        //显示顶部首页返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home button this enables is handled in onOptionsItemSelected, which closes the
        // screen.
        getSupportActionBar().setHomeButtonEnabled(true);

        //获取Intent内容
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so this screen relies on its
        // launcher supplying every key read below.
        strYearBeg = extras.getString("YearBeg");
        strMonthBeg = extras.getString("MonthBeg");
        strYearEnd = extras.getString("YearEnd");
        strMonthEnd = extras.getString("MonthEnd");
        strPosted = extras.getString("Posted");
        strGroup = extras.getString("Group");
        strAcctBeg = extras.getString("AcctBeg");
        strAcctEnd = extras.getString("AcctEnd");
        strExp = extras.getString("Exp");
        strFcyAmtBeg = extras.getString("FcyAmtBeg");
        strFcyAmtEnd = extras.getString("FcyAmtEnd");

        //关联控件
        tvVchViewCount = findViewById(R.id.tvVchViewCount);
        rvVchView = findViewById(R.id.rvVchView);
        tbVchViewbtnFilter = findViewById(R.id.tbVchViewbtnFilter);
        //绑定单击事件
        tbVchViewbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击列表筛选按扭，跳转列表筛选页面
                Intent intent = new Intent(v.getContext(), VchViewSelActivity.class);
                // Sends true under the key Intent, together with all current filter values, so the
                // filter screen receives the same criteria this list was built from.
                intent.putExtra("Intent", true);
                intent.putExtra("YearBeg", strYearBeg);
                intent.putExtra("MonthBeg", strMonthBeg);
                intent.putExtra("YearEnd", strYearEnd);
                intent.putExtra("MonthEnd", strMonthEnd);
                intent.putExtra("Posted", strPosted);
                intent.putExtra("Group", strGroup);
                intent.putExtra("AcctBeg", strAcctBeg);
                intent.putExtra("AcctEnd", strAcctEnd);
                intent.putExtra("Exp", strExp);
                intent.putExtra("FcyAmtBeg", strFcyAmtBeg);
                intent.putExtra("FcyAmtEnd", strFcyAmtEnd);
                startActivity(intent);
                // Closes this list so it does not stay on the back stack beneath the filter
                // screen.
                finish();
            }
        });

        //显示进度条画面
        progressDialog = BeldeLinFunction.showProgressDialog(VchViewActivity.this, "正在加载，请稍后...");
        // Builds the query from the filters before running it. Periods are compared as
        // year*100+month on both sides, so year 7 month 3 to year 7 month 12 becomes 703 to 712
        // inclusive. The posted text 已记账 adds sposted = 1, 未记账 adds sposted = 0, and any other
        // text adds no posted condition. Each text value has single quotes doubled before it is
        // embedded, so a'b becomes a''b. Rows are sorted by period, date, group, voucher number
        // and then entry number.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //实例化列表信息
                list = new ArrayList<VchViewActivity.VchView>();
                //数据库查询（输入值中的单引号转义后作为字面量拼接）
                String sql = "select * from avch " +
                        "where speriodyear * 100 + speriodmonth >= " + (Integer.valueOf(strYearBeg) * 100 + Integer.valueOf(strMonthBeg)) +
                        " and speriodyear * 100 + speriodmonth <= " + (Integer.valueOf(strYearEnd) * 100 + Integer.valueOf(strMonthEnd)) +
                        (strPosted.equals("已记账") ? " and sposted = 1" : (strPosted.equals("未记账") ? " and sposted = 0" : "")) +
                        (strGroup.equals("全部") ? "" : " and sgroup = '" + strGroup.replace("'", "''") + "'") +
                        ((strExp.equals("") || strExp == null) ? "" : " and sexp like '%" + strExp.replace("'", "''") + "%'") +
                        ((strFcyAmtBeg.equals("") || strFcyAmtBeg == null) ? "" : " and sfcyamt >= '" + strFcyAmtBeg.replace("'", "''") + "'") +
                        ((strFcyAmtEnd.equals("") || strFcyAmtEnd == null) ? "" : " and sfcyamt <= '" + strFcyAmtEnd.replace("'", "''") + "'") +
                        ((strAcctBeg.equals("") || strAcctBeg == null) ? "" : " and sacctid >= '" + strAcctBeg.replace("'", "''") + "'") +
                        ((strAcctEnd.equals("") || strAcctEnd == null) ? "" : " and sacctid <= '" + strAcctEnd.replace("'", "''") + "'") +
                        " order by speriodyear asc,speriodmonth asc,sdate asc,sgroup asc,snum asc,sentryid asc";
                // Declared final so the runnable posted below can capture it; it is read and
                // closed on the main thread, not on this worker thread.
                final Cursor cursorData = MainActivity.mSQLManager.select(sql, null);
                // All list filling, adapter creation and view updates happen inside this runnable
                // on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For an empty result, isAfterLast is already true, so the loop is
                        // skipped, the list stays empty and the count reads 共0条数据.
                        cursorData.moveToFirst();
                        while (!cursorData.isAfterLast()) {
                            // Columns are looked up by name, so the order of columns in avch does
                            // not matter here.
                            vchView = new VchView();
                            vchView.setSExp(cursorData.getString(cursorData.getColumnIndex("sexp")));
                            vchView.setSAcctID(cursorData.getString(cursorData.getColumnIndex("sacctid")));
                            vchView.setSClsID(cursorData.getString(cursorData.getColumnIndex("sclsid")));
                            vchView.setSObjID(cursorData.getString(cursorData.getColumnIndex("sobjid")));
                            vchView.setSTransID(cursorData.getString(cursorData.getColumnIndex("stransid")));
                            vchView.setSCyID(cursorData.getString(cursorData.getColumnIndex("scyid")));
                            vchView.setSSettleCode(cursorData.getString(cursorData.getColumnIndex("ssettlecode")));
                            vchView.setSSettleNo(cursorData.getString(cursorData.getColumnIndex("ssettleno")));
                            vchView.setSSettleDate(cursorData.getString(cursorData.getColumnIndex("ssettledate")));
                            vchView.setSCustID(cursorData.getString(cursorData.getColumnIndex("scustid")));
                            vchView.setSDeptID(cursorData.getString(cursorData.getColumnIndex("sdeptid")));
                            vchView.setSEmpID(cursorData.getString(cursorData.getColumnIndex("sempid")));
                            vchView.setSDate(cursorData.getString(cursorData.getColumnIndex("sdate")));
                            vchView.setSGroup(cursorData.getString(cursorData.getColumnIndex("sgroup")));
                            vchView.setSTopAcctID(cursorData.getString(cursorData.getColumnIndex("stopacctid")));
                            // Amount, rate, quantity and price columns are read as doubles; the
                            // serial, period, number, entry and flag columns further down are read
                            // as ints.
                            vchView.setSDebit(cursorData.getDouble(cursorData.getColumnIndex("sdebit")));
                            vchView.setSCredit(cursorData.getDouble(cursorData.getColumnIndex("scredit")));
                            vchView.setSExchRate(cursorData.getDouble(cursorData.getColumnIndex("sexchrate")));
                            vchView.setSFcyAmt(cursorData.getDouble(cursorData.getColumnIndex("sfcyamt")));
                            vchView.setSQty(cursorData.getDouble(cursorData.getColumnIndex("sqty")));
                            vchView.setSPrice(cursorData.getDouble(cursorData.getColumnIndex("sprice")));
                            vchView.setSSerialNum(cursorData.getInt(cursorData.getColumnIndex("sserialnum")));
                            vchView.setSPeriodYear(cursorData.getInt(cursorData.getColumnIndex("speriodyear")));
                            vchView.setSPeriodMonth(cursorData.getInt(cursorData.getColumnIndex("speriodmonth")));
                            vchView.setSNum(cursorData.getInt(cursorData.getColumnIndex("snum")));
                            vchView.setSEntryID(cursorData.getInt(cursorData.getColumnIndex("sentryid")));
                            vchView.setSPosted(cursorData.getInt(cursorData.getColumnIndex("sposted")));
                            vchView.setSChecked(cursorData.getInt(cursorData.getColumnIndex("schecked")));
                            //增加集合信息
                            list.add(vchView);
                            //下条数据
                            cursorData.moveToNext();
                        }
                        // Closed once every row has been copied; the adapter works only from list,
                        // not from the cursor.
                        cursorData.close();

                        //初始化
                        linearAdapter = new VchViewLinearAdapter(VchViewActivity.this, list, new VchViewLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position, List<VchView> list) {
                                // A negative position, such as RecyclerView's -1 for no position,
                                // opens nothing.
                                if (position < 0) {
                                    return;
                                }
                                //跳转凭证页面
                                Intent intent = new Intent(view.getContext(), VchActivity.class);
                                // Period year, period month, group and voucher number together
                                // select the voucher to open.
                                intent.putExtra("PeriodYear", list.get(position).getSPeriodYear());
                                intent.putExtra("PeriodMonth", list.get(position).getSPeriodMonth());
                                intent.putExtra("Group", list.get(position).getSGroup());
                                intent.putExtra("Num", list.get(position).getSNum());
                                // sentryid starts at 1 while the target expects a zero-based
                                // index, so entry 3 is sent as 2.
                                intent.putExtra("EntryID", list.get(position).getSEntryID() - 1);//分录号转为下标
                                intent.putExtra("ParentActivity", true);
                                // The list is not finished here, so Back from the voucher returns
                                // to this list.
                                startActivity(intent);
                            }
                        });

                        //设置列表滚动方向为垂直
                        rvVchView.setLayoutManager(new LinearLayoutManager(VchViewActivity.this));
                        //设置列表数据
                        rvVchView.setAdapter(linearAdapter);
                        //设置页面总计条数
                        tvVchViewCount.setText("共" + list.size() + "条数据");
                        //写流水日志
                        BeldeLinACCFunction.setSysLog(VchViewActivity.this,"浏览凭证",1);
                        //关闭进度提示
                        if (progressDialog != null) {
                            // Checked for null because it is a static field that other code can
                            // reach; it is dismissed only after the list, count and log entry are
                            // in place.
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    //返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is handled here; every item, including home, is still passed to super.
        switch (item.getItemId()) {
            case android.R.id.home://返回
                // Closes this screen and returns to whatever activity started it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //凭证视图
    public class VchView {
        /**
         * Each field holds one column of avch with the same name in lower case; the fields are
         * filled by the cursor loop in onCreate. Because this is an inner class and not static,
         * each instance also holds a reference to its VchViewActivity.
         */
        private String SExp;     //摘要
        private String SAcctID;  //科目编码
        /**
         * These three are copied as raw strings from sclsid, sobjid and stransid and are not
         * interpreted anywhere in this class.
         */
        private String SClsID;
        private String SObjID;
        private String STransID;
        private String SCyID;    //币种
        private String SSettleCode;//结算方式
        private String SSettleNo; //结算号
        private String SSettleDate;//结算日期
        private String SCustID;    //客户
        private String SDeptID;    //部门
        private String SEmpID;     //职员
        /**
         * The debit and credit amounts come from getDouble on sdebit and scredit.
         */
        private double SDebit;     //借方金额
        private double SCredit;    //贷方金额
        private double SExchRate;  //汇率
        /**
         * This is the column that the FcyAmtBeg and FcyAmtEnd filters bound.
         */
        private double SFcyAmt;    //原币金额
        private double SQty;       //数量
        private double SPrice;     //单价
        private String SDate;      //凭证日期
        private String SGroup;     //凭证组别
        private String STopAcctID; //一级科目
        private int SSerialNum;    //流水号
        /**
         * Used together with SPeriodMonth to form the year*100+month period key in the query
         * filter and when opening a voucher.
         */
        private int SPeriodYear;   //期间年份
        private int SPeriodMonth;  //期间月份
        private int SNum;          //凭证编号
        /**
         * One-based as stored; the row click handler subtracts 1 before passing it on.
         */
        private int SEntryID;      //分录号
        /**
         * The posted filter tests this column for 1 or 0, depending on the filter text.
         */
        private int SPosted;       //记账标志
        private int SChecked;      //审核标志

        /**
         * The getters and setters only read and write their field; the setters are called by the
         * cursor loop in onCreate.
         */
        public String getSExp() {
            return SExp;
        }

        public void setSExp(String SExp) {
            this.SExp = SExp;
        }

        public String getSAcctID() {
            return SAcctID;
        }

        public void setSAcctID(String SAcctID) {
            this.SAcctID = SAcctID;
        }

        public String getSClsID() {
            return SClsID;
        }

        public void setSClsID(String SClsID) {
            this.SClsID = SClsID;
        }

        public String getSObjID() {
            return SObjID;
        }

        public void setSObjID(String SObjID) {
            this.SObjID = SObjID;
        }

        public String getSTransID() {
            return STransID;
        }

        public void setSTransID(String STransID) {
            this.STransID = STransID;
        }

        public String getSCyID() {
            return SCyID;
        }

        public void setSCyID(String SCyID) {
            this.SCyID = SCyID;
        }

        public String getSSettleCode() {
            return SSettleCode;
        }

        public void setSSettleCode(String SSettleCode) {
            this.SSettleCode = SSettleCode;
        }

        public String getSSettleNo() {
            return SSettleNo;
        }

        public void setSSettleNo(String SSettleNo) {
            this.SSettleNo = SSettleNo;
        }

        public String getSSettleDate() {
            return SSettleDate;
        }

        public void setSSettleDate(String SSettleDate) {
            this.SSettleDate = SSettleDate;
        }

        public String getSCustID() {
            return SCustID;
        }

        public void setSCustID(String SCustID) {
            this.SCustID = SCustID;
        }

        public String getSDeptID() {
            return SDeptID;
        }

        public void setSDeptID(String SDeptID) {
            this.SDeptID = SDeptID;
        }

        public String getSEmpID() {
            return SEmpID;
        }

        public void setSEmpID(String SEmpID) {
            this.SEmpID = SEmpID;
        }

        public double getSDebit() {
            return SDebit;
        }

        public void setSDebit(double SDebit) {
            this.SDebit = SDebit;
        }

        public double getSCredit() {
            return SCredit;
        }

        public void setSCredit(double SCredit) {
            this.SCredit = SCredit;
        }

        public double getSExchRate() {
            return SExchRate;
        }

        public void setSExchRate(double SExchRate) {
            this.SExchRate = SExchRate;
        }

        public double getSFcyAmt() {
            return SFcyAmt;
        }

        public void setSFcyAmt(double SFcyAmt) {
            this.SFcyAmt = SFcyAmt;
        }

        public double getSQty() {
            return SQty;
        }

        public void setSQty(double SQty) {
            this.SQty = SQty;
        }

        public double getSPrice() {
            return SPrice;
        }

        public void setSPrice(double SPrice) {
            this.SPrice = SPrice;
        }

        public String getSDate() {
            return SDate;
        }

        public void setSDate(String SDate) {
            this.SDate = SDate;
        }

        public String getSGroup() {
            return SGroup;
        }

        public void setSGroup(String SGroup) {
            this.SGroup = SGroup;
        }

        public String getSTopAcctID() {
            return STopAcctID;
        }

        public void setSTopAcctID(String STopAcctID) {
            this.STopAcctID = STopAcctID;
        }

        public int getSSerialNum() {
            return SSerialNum;
        }

        public void setSSerialNum(int SSerialNum) {
            this.SSerialNum = SSerialNum;
        }

        /**
         * Read by the row click handler to fill the PeriodYear extra.
         */
        public int getSPeriodYear() {
            return SPeriodYear;
        }

        public void setSPeriodYear(int SPeriodYear) {
            this.SPeriodYear = SPeriodYear;
        }

        public int getSPeriodMonth() {
            return SPeriodMonth;
        }

        public void setSPeriodMonth(int SPeriodMonth) {
            this.SPeriodMonth = SPeriodMonth;
        }

        /**
         * Read by the row click handler to fill the Num extra.
         */
        public int getSNum() {
            return SNum;
        }

        public void setSNum(int SNum) {
            this.SNum = SNum;
        }

        /**
         * Read by the row click handler, which turns the one-based value into a zero-based index.
         */
        public int getSEntryID() {
            return SEntryID;
        }

        public void setSEntryID(int SEntryID) {
            this.SEntryID = SEntryID;
        }

        public int getSPosted() {
            return SPosted;
        }

        /**
         * Stores the sposted value exactly as read by getInt; the value is not checked here.
         */
        public void setSPosted(int SPosted) {
            this.SPosted = SPosted;
        }

        public int getSChecked() {
            return SChecked;
        }

        public void setSChecked(int SChecked) {
            this.SChecked = SChecked;
        }
    }
}
