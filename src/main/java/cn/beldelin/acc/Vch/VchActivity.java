/*
 * Shows the accounting vouchers of one period one at a time, with first, previous, next and last
 * buttons, a search screen and a jump to a linked voucher. onCreate takes the period either from
 * the launching intent or from MainActivity's current year and month. It loads one summary row per
 * voucher into the static listTV, ordered by serial number, and picks a starting row. displayVch
 * queries that voucher's entry lines on a background thread, then on the main thread fills the
 * header views and gives the RecyclerView the entry lines plus a total row. mCurrentRow is the
 * shared index into listTV that each navigation path updates before calling displayVch.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VchActivity extends AppCompatActivity {

    /**
     * Set from the "ParentActivity" extra; when true, onCreate opens the voucher named by mYear,
     * mMonth, mGroup and mNum instead of the last voucher of the current period.
     */
    public boolean  mParentActivity = false;
    /**
     * True only until the first displayVch callback runs; it makes that first display scroll to
     * mEntryID, and is then cleared so later displays start at the top.
     */
    public boolean  mIsOpenVch = false;
    public String   mGroup = "";

    public int      mYear = 0;
    public int      mMonth = 0;
    public int      mNum = 0;
    /**
     * Index into listTV of the voucher on screen; stays -1 when the period has no vouchers.
     */
    public int      mCurrentRow=-1;
    /**
     * Entry offset given to the adapter and scrolled to, but only on the first display of a
     * voucher opened by a caller.
     */
    public int      mEntryID = 0;


    /**
     * vch and list are rebuilt on every display callback; they hold only the voucher currently
     * shown.
     */
    private Vch         vch;
    private List<Vch>   list;
    /**
     * One summary row per voucher of the period, in sserialnum order; the "CurrentRow" index
     * exchanged with the search screen is a position in this list.
     */
    public  static List<VchTV> listTV;
    private VchTV       vchTV;

    /**
     * Shown at the start of displayVch and dismissed at the end of its main-thread callback.
     */
    public static AlertDialog progressDialog;

    private TextView        tvVchCount;                 //共*条数据
    private RecyclerView    rvVch;                      //数据列表
    private VchLinearAdapter   linearAdapter;

    private Button          tbVchbtnFirst;	            //工具栏-首张
    private Button          tbVchbtnPrior;	            //工具栏-前一张
    private Button          tbVchbtnNext;	            //工具栏-后一张
    private Button          tbVchbtnLast;	            //工具栏-末张
    private Button          tbVchbtnSearch;             //工具栏-查找

    private TextView        tvVchModule;                //模块类型

    //凭证信息
    private TextView        tvVchSerialNum;             //顺序号sserialnum
    private TextView        tvVchAttachment;            //附件数sattachment
    private TextView        tvVchDate;                  //过账日期sdate
    private TextView        tvVchInterCompanyID;        //关联凭证sintercompanyid
    private TextView        tvVchGroup;                 //凭证类别sgroup
    private TextView        tvVchNum;                   //凭证号snum
    private TextView        tvVchPeriod;                //会计年度 会计期间
    private TextView        tvVchState;                 //状态：已保存，已复核，已记账
    private TextView        tvVchPoster;                //记账人Poster
    private TextView        tvVchChecker;               //复核人Checker
    private TextView        tvVchPreparer;              //制单人Preparer

    /**
     * Bound to the main looper, so the background query in displayVch can post its view updates
     * back to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    //查找该凭证在主列表的位置
    public int indexOfListVchTV(List<VchTV> pList,int piPeriodYear, int piPeriodMonth, String psGroup, int piNum){
        // Linear scan that returns the first index whose year, month, group and number all match,
        // -1 when none match and -2 when the list is empty. For example, searching for group "A",
        // number 3 in a list whose third row is A-3 returns 2. A caller that tests for >= 0 treats
        // both negative results as no match.
        int rValue = -1;

        if (pList.size() <= 0){
            rValue = -2;
        }else {
            for (int i=0; i<pList.size(); i++){
                // The group is compared by value with equals, and the other three keys by ==.
                if ( (pList.get(i).getSPeriodYear()== piPeriodYear) &&
                        (pList.get(i).getSPeriodMonth()== piPeriodMonth) &&
                        (pList.get(i).getSGroup().equals(psGroup)) &&
                        (pList.get(i).getSNum() == piNum) )
                {
                    rValue = i;
                    break;
                }
            }
        }

        return rValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vch);

        //----显示返回按钮----Start
        ActionBar actionBar = getSupportActionBar();
        // The up arrow's tap arrives as android.R.id.home in onOptionsItemSelected, which finishes
        // the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        //----显示返回按钮----End

        //取主activity传递过来的值
        Bundle bundle = this.getIntent().getExtras();

        //共*条数据
        tvVchCount  = findViewById(R.id.tvVchCount);

        rvVch = findViewById(R.id.rvVch);

        //----导航工具栏----Start
        tbVchbtnFirst  = findViewById(R.id.tbVchbtnFirst);
        tbVchbtnPrior  = findViewById(R.id.tbVchbtnPrior);
        tbVchbtnNext   = findViewById(R.id.tbVchbtnNext);
        tbVchbtnLast   = findViewById(R.id.tbVchbtnLast);
        tbVchbtnSearch = findViewById(R.id.tbVchbtnSearch);
        //----导航工具栏----End

        //----凭证信息----Start
        tvVchModule         = findViewById(R.id.tvVchModule);
        tvVchSerialNum      = findViewById(R.id.tvVchSerialNum);
        tvVchAttachment     = findViewById(R.id.tvVchAttachment);
        tvVchDate           = findViewById(R.id.tvVchDate);
        tvVchInterCompanyID = findViewById(R.id.tvVchInterCompanyID);
        tvVchGroup          = findViewById(R.id.tvVchGroup);
        tvVchNum            = findViewById(R.id.tvVchNum);
        tvVchPeriod         = findViewById(R.id.tvVchPeriod);
        tvVchState          = findViewById(R.id.tvVchState);
        tvVchPoster         = findViewById(R.id.tvVchPoster);
        tvVchChecker        = findViewById(R.id.tvVchChecker);
        tvVchPreparer       = findViewById(R.id.tvVchPreparer);
        //----凭证信息----End

        listTV = new ArrayList<VchTV>();

        //获取主activity传递过来的值
        int iYear;
        int iMonth;

        // When the extra is true, the caller names one voucher by period, group and number, plus
        // an entry offset; otherwise the period comes from MainActivity's static year and month.
        mParentActivity =  bundle.getBoolean("ParentActivity");
        if (mParentActivity) {
            mYear = bundle.getInt("PeriodYear");
            mMonth = bundle.getInt("PeriodMonth");
            mGroup = bundle.getString("Group");
            mNum = bundle.getInt("Num");
            mEntryID = bundle.getInt("EntryID");

            // iYear and iMonth only choose which period's vouchers are loaded into listTV.
            iYear = mYear;
            iMonth = mMonth;
            mIsOpenVch = true;
        }else{
            iYear = MainActivity.miYear;
            iMonth = MainActivity.miMonth;
            mIsOpenVch = false;
        }

        //从数据库中读取凭证 //---from数据库---Start---

        //如何来实现凭证的排序顺序，应该以凭证的顺序号sserialnum为排序的依据
        String execSQL = "select distinct speriodyear,speriodmonth,sgroup,snum,sserialnum,sdate,spreparer,schecker,sposter,"+
                "sum(sdebit) as sdebit,sum(scredit) as scredit " +
                "from avch " +
                "where speriodyear = " + iYear + " and speriodmonth = " + iMonth +
                " group by sserialnum,speriodyear,speriodmonth,sgroup,snum " +
                "order by sserialnum asc";

        // The query groups avch lines by voucher and sums sdebit and scredit, so each cursor row
        // is one voucher with its totals. Ordering by sserialnum gives listTV the sequence the
        // navigation buttons walk through.
        Cursor cursor = MainActivity.mSQLManager.select(execSQL, null);

        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop never runs and
        // listTV stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // A fresh VchTV for each row is needed because the list keeps the reference, not a
            // copy.
            vchTV = new VchTV();
            vchTV.setSPeriodYear(cursor.getInt(cursor.getColumnIndex("speriodyear")));
            vchTV.setSPeriodMonth(cursor.getInt(cursor.getColumnIndex("speriodmonth")));
            vchTV.setSGroup(cursor.getString(cursor.getColumnIndex("sgroup")));
            vchTV.setSNum(cursor.getInt(cursor.getColumnIndex("snum")));
            vchTV.setSSerialNum(cursor.getInt(cursor.getColumnIndex("sserialnum")));
            vchTV.setSDate(cursor.getString(cursor.getColumnIndex("sdate")));
            vchTV.setSPreparer(cursor.getString(cursor.getColumnIndex("spreparer")));
            vchTV.setSChecker(cursor.getString(cursor.getColumnIndex("schecker")));
            vchTV.setSPoster(cursor.getString(cursor.getColumnIndex("sposter")));
            vchTV.setSDebit(cursor.getDouble(cursor.getColumnIndex("sdebit")));
            vchTV.setSCredit(cursor.getDouble(cursor.getColumnIndex("scredit")));

            listTV.add(vchTV);

            cursor.moveToNext();
        }
        // All needed values have been copied into listTV, so the cursor can be closed here.
        cursor.close();
        //----from数据库----End----

        //将凭证添加到RecyclerView中
        if (listTV.size() >= 1) {
            // Opened by a caller, the activity starts at the matching voucher; otherwise it starts
            // at the last one, e.g. with 5 vouchers mCurrentRow becomes 4.
            if (mParentActivity){
                mCurrentRow=indexOfListVchTV(listTV,mYear,mMonth,mGroup,mNum);
            } else{
                mCurrentRow = listTV.size() - 1;
            }

            //显示凭证信息
            displayVch(listTV.get(mCurrentRow));
        }

        //将数据集合的第一条记录信息添加到页面控件中
        tbVchbtnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every navigation handler returns early on an empty list, so listTV.get is never
                // reached with no rows.
                if (listTV.size() <= 0) {
                    return;
                }

                //切换导航工具的可用状态
                mCurrentRow = 0;
                displayVch(listTV.get(mCurrentRow));

                // On the first voucher nothing lies before it, so First and Prior are disabled and
                // Next and Last enabled.
                tbVchbtnFirst.setEnabled(false);
                tbVchbtnPrior.setEnabled(false);
                tbVchbtnNext.setEnabled(true);
                tbVchbtnLast.setEnabled(true);
            }
        });

        //前一条记录
        tbVchbtnPrior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listTV.size() <= 0) {
                    return;
                }

                boolean enabled = false;
                // The row is decremented and clamped at 0. From row 1 the new row is 0, which is
                // not below 0, so First and Prior stay enabled; another tap gives -1, which is
                // clamped to 0 and disables them.
                mCurrentRow--;
                if (mCurrentRow < 0) {
                    mCurrentRow = 0;
                }else{
                    enabled = true;
                }

                displayVch(listTV.get(mCurrentRow));

                tbVchbtnFirst.setEnabled(enabled);
                tbVchbtnPrior.setEnabled(enabled);
                tbVchbtnNext.setEnabled(true);
                tbVchbtnLast.setEnabled(true);
            }
        });

        //后一条记录
        tbVchbtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listTV.size() <= 0) {
                    return;
                }

                boolean enabled = false;

                // The row is incremented and clamped at the last index. With 5 vouchers, moving
                // from row 2 to 3 keeps Next and Last enabled; moving to 4 meets size - 1, so they
                // are disabled on arrival at the last row.
                mCurrentRow++;
                if (mCurrentRow >= listTV.size() - 1){
                    mCurrentRow = listTV.size() - 1;
                }else{
                    enabled = true;
                }

                displayVch(listTV.get(mCurrentRow));

                tbVchbtnFirst.setEnabled(true);
                tbVchbtnPrior.setEnabled(true);
                tbVchbtnNext.setEnabled(enabled);
                tbVchbtnLast.setEnabled(enabled);
            }
        });

        //末条记录
        tbVchbtnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listTV.size() <= 0) {
                    return;
                }

                // Jumping to the last index disables Next and Last and enables First and Prior.
                mCurrentRow = listTV.size() - 1;
                displayVch(listTV.get(mCurrentRow));

                tbVchbtnFirst.setEnabled(true);
                tbVchbtnPrior.setEnabled(true);
                tbVchbtnNext.setEnabled(false);
                tbVchbtnLast.setEnabled(false);
            }
        });

        //查找功能
        tbVchbtnSearch.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current row is passed to the search screen, and request code 1 is the value
                // onActivityResult checks before it reads the returned "CurrentRow".
                Intent  intent = new Intent(view.getContext(), VchSearchActivity.class);

                intent.putExtra("ParentActivity", "VchActivity");
                intent.putExtra("CurrentRow", mCurrentRow);

                startActivityForResult(intent,1);
            }
        });

        //关联凭证
        tvVchInterCompanyID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // displayVch writes this text as spaces, the five-character prefix "关联凭证：", then
                // "group-number". Skipping the prefix and splitting at the first "-" turns "A-12"
                // into group "A" and number 12.
                String strInterCompanyID=tvVchInterCompanyID.getText().toString();
                if (strInterCompanyID.indexOf("关联凭证：")!=-1) strInterCompanyID=strInterCompanyID.substring(strInterCompanyID.indexOf("关联凭证：")+5);
                String strGroup = strInterCompanyID.substring(0,strInterCompanyID.indexOf("-"));
                int iNum = Integer.valueOf(strInterCompanyID.substring(strInterCompanyID.indexOf("-")+1));
                // The linked voucher is looked up only within the current voucher's period; if it
                // is not found, the screen stays as it is.
                int iYear = listTV.get(mCurrentRow).getSPeriodYear();
                int iMonth = listTV.get(mCurrentRow).getSPeriodMonth();

                int iGotoRow = indexOfListVchTV(listTV, iYear, iMonth, strGroup, iNum);
                if (iGotoRow >= 0){
                    mCurrentRow = iGotoRow;
                    displayVch(listTV.get(mCurrentRow));
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a search result with RESULT_OK and extras changes the row; the navigation buttons
        // keep their enabled state.
        if(requestCode==1){
            if(resultCode==RESULT_OK){
                Bundle  bundle=data.getExtras();
                if(bundle!=null){
                    mCurrentRow = bundle.getInt("CurrentRow");
                    displayVch(listTV.get(mCurrentRow));
                }
            }
        }
    }

    /**
     * Shows the progress dialog, runs the entry-line query for voucher v on a new thread, then
     * posts all cursor reading, view updates and the cursor close to the main thread through
     * handler. v is identified by its year, month, group and number.
     */
    public void displayVch(VchTV v) {

        progressDialog = BeldeLinFunction.showProgressDialog(VchActivity.this, "正在加载，请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Lines are ordered by sentryid, so adapter positions and the mEntryID offset
                // follow entry order.
                String execSQL  = "select * from avch where speriodyear = " + v.getSPeriodYear() + " and speriodmonth = " + v.getSPeriodMonth()+ " and sgroup = '" + v.getSGroup() + "' and snum = " + v.getSNum()+
                        " order by sentryid asc";

                final   Cursor  cursor=MainActivity.mSQLManager.select(execSQL,null);

                //更新UI控件数据
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // A new list on each call means the adapter receives only this voucher's
                        // lines plus its total row.
                        list = new ArrayList<Vch>();
                        // sdate is parsed with this pattern and reformatted with the pattern from
                        // getFormatDateTime("Date"). If parsing fails, the stack trace is printed
                        // and the date view keeps its previous text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        double  fDebit = 0;
                        double  fCredit = 0;

                        //----凭证


                        if (cursor.moveToFirst()) {
                            // All header fields come from the voucher's first line; when the query
                            // returns no rows, the header views keep their previous values.
                            tvVchAttachment.setText(BeldeLinFunction.getSpace(2) + "附单据：" + cursor.getInt(cursor.getColumnIndex("sattachment")) + "张");
                            tvVchSerialNum.setText(BeldeLinFunction.getSpace(2) + "顺序号：" + cursor.getInt(cursor.getColumnIndex("sserialnum")));

                            Date utilDate = null;
                            try {
                                utilDate = sdf.parse(cursor.getString(cursor.getColumnIndex("sdate")));
                                SimpleDateFormat    sdfDate = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
                                tvVchDate.setText(sdfDate.format(utilDate));
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }

                            tvVchGroup.setText(BeldeLinFunction.getSpace(3) + "凭证字：" + cursor.getString(cursor.getColumnIndex("sgroup")));
                            tvVchNum.setText(BeldeLinFunction.getSpace(3) + "凭证号：" + cursor.getInt(cursor.getColumnIndex("snum")));
                            // The year is padded to four digits and the month to two, so month 3
                            // is shown as "03".
                            tvVchPeriod.setText(BeldeLinFunction.getSpace(2) + "期间：" + String.format("%04d", v.getSPeriodYear())+ "年" + String.format("%02d", v.getSPeriodMonth()) + "月");

                            // The state is chosen by priority: a non-empty poster means posted,
                            // shown in dark blue; otherwise a non-empty checker means checked;
                            // otherwise saved. The last two are shown in dark red.
                            if (!cursor.getString(cursor.getColumnIndex("sposter")).equals("")) {
                                tvVchState.setText(BeldeLinFunction.getSpace(2) + "状态：已记账");
                                tvVchState.setTextColor(ContextCompat.getColor(VchActivity.this, R.color.colorDarkBlue));
                            }else
                                if (!cursor.getString(cursor.getColumnIndex("schecker")).equals("")) {
                                    tvVchState.setText(BeldeLinFunction.getSpace(2) + "状态：已复核");
                                    tvVchState.setTextColor(ContextCompat.getColor(VchActivity.this, R.color.colorDarkRed));
                                }else{
                                    tvVchState.setText(BeldeLinFunction.getSpace(2) + "状态：已保存");
                                    tvVchState.setTextColor(ContextCompat.getColor(VchActivity.this, R.color.colorDarkRed));
                                }

                            tvVchPoster.setText(BeldeLinFunction.getSpace(2) + "记账：" + cursor.getString(cursor.getColumnIndex("sposter")));
                            tvVchChecker.setText(BeldeLinFunction.getSpace(2) + "复核：" + cursor.getString(cursor.getColumnIndex("schecker")));
                            tvVchPreparer.setText(BeldeLinFunction.getSpace(2) + "制单：" + cursor.getString(cursor.getColumnIndex("spreparer")));

                            // sintercompanyid is stored as "group-number", and the view is hidden
                            // when it is null or empty. Integer.valueOf drops leading zeros, so
                            // "A-007" is shown as "A-7", which is the form the click handler
                            // parses back.
                            String  strGroupNum = cursor.getString(cursor.getColumnIndex("sintercompanyid"));
                            if ((strGroupNum == null) || (strGroupNum.equals("")) ) {
                                tvVchInterCompanyID.setVisibility(View.GONE);
                                tvVchInterCompanyID.setText("");
                            }else{
                                String  strGroup = strGroupNum.substring(0, strGroupNum.indexOf("-"));
                                String  strNum = strGroupNum.substring(strGroupNum.indexOf("-")+1);

                                tvVchInterCompanyID.setVisibility(View.VISIBLE);
                                tvVchInterCompanyID.setText(BeldeLinFunction.getSpace(2)+"关联凭证：" + strGroup + "-" + Integer.valueOf(strNum));
                            }

                            //----模块/入账类型判断
                            int iGroupTypeCount = 0;
                            String  strModule = cursor.getString(cursor.getColumnIndex("smodule"));
                            // Only when MainActivity.miIsNew equals 17 does this count the
                            // voucher's lines whose sacctid starts with 6, 7 or 8; otherwise the
                            // count stays 0.
                            if (MainActivity.miIsNew == 17) {
                                String  strWhere = "where speriodyear = " + v.getSPeriodYear() + " and speriodmonth = " + v.getSPeriodMonth()+
                                        " and sgroup = '" + v.getSGroup() + "' and snum = " + v.getSNum() +
                                        " and (sacctid like '6%' or sacctid like '7%' or sacctid like '8%')";
                                iGroupTypeCount = MainActivity.mSQLManager.getCountFromTable("avch", strWhere);
                            }
                            // The module label is shown when the voucher has a non-empty module
                            // code or a non-zero count from above, and hidden otherwise.
                            if ((strModule != null && !(strModule.equals(""))) || (iGroupTypeCount>0)) {
                                // Known module codes get their own label. Any other code, or none,
                                // becomes a budget accounting voucher when the count above is at
                                // least 1, and a routine business voucher otherwise.
                                switch (strModule == null ? "" : strModule)
                                {
                                    case "RA":
                                        tvVchModule.setText(BeldeLinFunction.getSpace(2) + "期末调汇凭证");
                                        break;
                                    case "FA":
                                        tvVchModule.setText(BeldeLinFunction.getSpace(2) + "固定资产凭证");
                                        break;
                                    case "PR":
                                        tvVchModule.setText(BeldeLinFunction.getSpace(2) + "计提折旧凭证");
                                        break;
                                    case "PF":
                                        tvVchModule.setText(BeldeLinFunction.getSpace(2) + "结转损益凭证");
                                        break;
                                    case "VA":
                                        tvVchModule.setText(BeldeLinFunction.getSpace(2) + "减值准备凭证");
                                        break;
                                    case "PA":
                                        tvVchModule.setText(BeldeLinFunction.getSpace(2) + "工资分配凭证");
                                        break;
                                    default:
                                        if (iGroupTypeCount >= 1) {
                                            tvVchModule.setText(BeldeLinFunction.getSpace(2) + "预算会计凭证");
                                        }else{
                                            tvVchModule.setText(BeldeLinFunction.getSpace(2) + "日常业务凭证");
                                        }
                                        break;
                                }
                                tvVchModule.setVisibility(View.VISIBLE);
                            }else{
                                tvVchModule.setVisibility(View.GONE);
                            }

                        }


                        //----分录明细
                        cursor.moveToFirst();
                        // The cursor is rewound after the header reads, and each line adds to the
                        // debit and credit totals as well as to list.
                        while (!cursor.isAfterLast()) {

                            fDebit = fDebit + cursor.getDouble(cursor.getColumnIndex("sdebit"));
                            fCredit = fCredit + cursor.getDouble(cursor.getColumnIndex("scredit"));

                            // Each entry line becomes its own Vch with the account, summary,
                            // amounts, currency, settlement and the customer, department, employee
                            // and sobjid fields.
                            vch = new Vch();
                            vch.setSAcctID(cursor.getString(cursor.getColumnIndex("sacctid")));
                            vch.setSExp(cursor.getString(cursor.getColumnIndex("sexp")));
                            vch.setSDebit(cursor.getDouble(cursor.getColumnIndex("sdebit")));
                            vch.setSCredit(cursor.getDouble(cursor.getColumnIndex("scredit")));
                            vch.setSCyID(cursor.getString(cursor.getColumnIndex("scyid")));
                            vch.setSExchRate(cursor.getDouble(cursor.getColumnIndex("sexchrate")));
                            vch.setSFcyAmt(cursor.getDouble(cursor.getColumnIndex("sfcyamt")));
                            vch.setSSettleCode(cursor.getString(cursor.getColumnIndex("ssettlecode")));
                            vch.setSSettleNo(cursor.getString(cursor.getColumnIndex("ssettleno")));
                            vch.setSSettleDate(cursor.getString(cursor.getColumnIndex("ssettledate")));
                            vch.setSTransID(cursor.getString(cursor.getColumnIndex("stransid")));
                            vch.setSQty(cursor.getDouble(cursor.getColumnIndex("sqty")));
                            vch.setSPrice(cursor.getDouble(cursor.getColumnIndex("sprice")));
                            vch.setSCustID(cursor.getString(cursor.getColumnIndex("scustid")));
                            vch.setSDeptID(cursor.getString(cursor.getColumnIndex("sdeptid")));
                            vch.setSEmpID(cursor.getString(cursor.getColumnIndex("sempid")));
                            vch.setSObjID(cursor.getString(cursor.getColumnIndex("sobjid")));

                            list.add(vch);
                            cursor.moveToNext();
                        }
                        // The cursor is closed here, inside the posted runnable, because this is
                        // its last read.
                        cursor.close();

                        //----合计----
                        vch = new Vch();
                        // A total row is appended after the entries. Its account column holds
                        // f_DigitUppercase of the debit total, or stays empty when either total is
                        // zero.
                        vch.setSExp("合" + BeldeLinFunction.getSpace(2) + "计");
                        if ((fDebit == 0) || (fCredit == 0)){
                            vch.setSAcctID("");
                        }else{
                            vch.setSAcctID(BeldeLinFunction.f_DigitUppercase(fDebit));
                        }
                        vch.setSDebit(fDebit);
                        vch.setSCredit(fCredit);
                        list.add(vch);

                        // iOffset equals mEntryID only on the first display of a voucher opened by
                        // a caller; clearing mIsOpenVch makes every later display scroll to
                        // position 0.
                        int iOffset = 0;
                        if (mIsOpenVch) {
                            iOffset = mEntryID;
                        }
                        mIsOpenVch = false;

                        // A new adapter and layout manager are set on every display, and item
                        // clicks do nothing.
                        linearAdapter = new VchLinearAdapter(VchActivity.this, list, iOffset, new VchLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View v, int position) {
                            }
                        });

                        rvVch.setLayoutManager(new LinearLayoutManager(VchActivity.this));
                        rvVch.setAdapter(linearAdapter);

                        rvVch.scrollToPosition(iOffset);

                        // The count includes the total row, so a voucher with 3 entries shows
                        // "共4条数据".
                        tvVchCount.setText("共" + list.size() + "条数据");

                        // The dialog is dismissed only after all views are filled.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Summary of one voucher built from the grouped query, where SDebit and SCredit are the sums
     * over its lines. It is a static nested class, so it holds no reference to the activity.
     */
    public static class VchTV {
        private int     SPeriodYear = 0;    //会计年度
        private int     SPeriodMonth = 0;   //会计期间
        private String  SGroup;             //凭证类别
        private int     SNum = 0;           //凭证号
        private int     SSerialNum = 0;     //凭证顺序号
        private String  SDate;		        //过账日期
        private String  SPreparer;          //制单人
        private String  SChecker;           //审核人
        private String  SPoster;            //过账人
        private double  SDebit = 0;         //借方发生额
        private double  SCredit = 0;        //贷方发生额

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

        public String getSGroup() {
            return SGroup;
        }

        public void setSGroup(String SGroup) {
            this.SGroup = SGroup;
        }

        public int getSNum() {
            return SNum;
        }

        public void setSNum(int SNum) {
            this.SNum = SNum;
        }

        public int getSSerialNum() {
            return SSerialNum;
        }

        public void setSSerialNum(int SSerialNum) {
            this.SSerialNum = SSerialNum;
        }

        public String getSDate() {
            return SDate;
        }

        public void setSDate(String SDate) {
            this.SDate = SDate;
        }

        public String getSPreparer() {
            return SPreparer;
        }

        public void setSPreparer(String SPreparer) {
            this.SPreparer = SPreparer;
        }

        public String getSChecker() {
            return SChecker;
        }

        public void setSChecker(String SChecker) {
            this.SChecker = SChecker;
        }

        public String getSPoster() {
            return SPoster;
        }

        public void setSPoster(String SPoster) {
            this.SPoster = SPoster;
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
    }

    /**
     * One entry line of a voucher read from avch, or the appended total row. It is a non-static
     * inner class, so each instance is tied to a VchActivity instance.
     */
    public class Vch {
        private String  SExp;			    //摘要
        private String  SAcctID;			//科目编码
        private String  SClsID;             //项目编码
        private String  SObjID;             //作业编码
        private String  STransID;           //交易编码
        private String  SCyID;		        //币种编码
        private String  SSettleCode;	    //结算方式
        private String  SSettleNo;	        //结算号
        private String  SSettleDate;	    //结算日期
        private String  SCustID;            //客户
        private String  SDeptID;            //部门
        private String  SEmpID;             //人员
        private double  SDebit = 0;         //借方
        private double  SCredit = 0;        //贷方
        private double  SExchRate = 0;      //汇率
        private double  SFcyAmt = 0;        //外币金额
        private double  SQty = 0;           //数量
        private double  SPrice = 0;         //单价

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

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //点击返回箭头
        if(item.getItemId() == android.R.id.home){
            // The home arrow closes the screen; the item is still passed on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
