/*
 * Lists the vouchers of one accounting period so the user can pick one, and returns the picked row
 * to the caller. onCreate fills the year spinner from the distinct years in table avch and the
 * month spinner with "01" to "12". When opened from VchActivity, it also preselects the period of
 * that activity's rows. Every spinner selection runs PeriodChanged, which queries the period on a
 * worker thread and rebuilds list and the adapter on the main thread through handler. Tapping a
 * row hands list back through VchActivity.listTV and finishes with RESULT_OK and the row position
 * under "CurrentRow".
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
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManager;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VchSearchActivity extends AppCompatActivity {
    private Toolbar tbVchSearch;
    private RecyclerView rvVchSearch;
    private TextView tvVchSearchCount;
    private VchSearchLinearAdapter linearAdapter;
    private Spinner tbVchSearchspPeriodYear, tbVchSearchspPeriodMonth;
    /**
     * Rows on screen; starts as VchActivity.listTV when opened from VchActivity, and each load
     * replaces it with a new list.
     */
    private List<VchActivity.VchTV> list = new ArrayList<>();
    private VchActivity.VchTV vchTV;
    private String mParentActivity;
    /**
     * Bound to the main looper so worker-thread query results are applied on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Period preselected in onCreate; stays 0 unless the parent is VchActivity, and PeriodChanged
     * compares each loaded period against it.
     */
    private int mInitYear, mInitMonth;
    /**
     * Row to highlight, taken from the intent (-1 when absent, which matches no adapter position);
     * set to 0 once a load shows a period other than the initial one.
     */
    private int mCurrentRow;
    /**
     * Static, so it outlives the activity instance; PeriodChanged dismisses whatever dialog it
     * holds before opening a new one.
     */
    public static AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vchsearch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回键
        getSupportActionBar().setHomeButtonEnabled(true);

        tbVchSearch = findViewById(R.id.tbVchSearch);
        rvVchSearch = findViewById(R.id.rvVchSearch);
        tvVchSearchCount = findViewById(R.id.tvVchSearchCount);
        tbVchSearchspPeriodYear = findViewById(R.id.tbVchSearchspPeriodYear);
        tbVchSearchspPeriodMonth = findViewById(R.id.tbVchSearchspPeriodMonth);

        List<String> yearlist = new ArrayList<>();
        // Years come from the data itself in ascending order; with an empty avch table the spinner
        // has no items and PeriodChanged falls back to year 0.
        Cursor cursor = SQLManager.select("select distinct speriodyear from avch order by speriodyear", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Stored without padding, so the "%04d" lookup below finds it only for four-digit
            // years.
            yearlist.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("speriodyear"))));
            cursor.moveToNext();
        }
        cursor.close();
        SpinnerAdapter yearadapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, yearlist,
                getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        tbVchSearchspPeriodYear.setAdapter(yearadapter);

        List<String> monthlist = new ArrayList<>();
        for (int i = 1; i <= 12; ++i) {
            // "%02d" gives "01" to "12", the same text the month lookup below formats, and
            // Integer.parseInt turns "09" back into 9.
            monthlist.add(String.format("%02d", i));
        }
        SpinnerAdapter monthadapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, monthlist,
                getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        tbVchSearchspPeriodMonth.setAdapter(monthadapter);

        Bundle bundle = getIntent().getExtras();
        mParentActivity = bundle.getString("ParentActivity");
        mCurrentRow = bundle.getInt("CurrentRow", -1);
        // Only "VchActivity" is handled; for any other parent the spinners keep their first items
        // and no period is preselected.
        switch (mParentActivity) {
            case "VchActivity":
                //获取期间
                list = VchActivity.listTV;
                // The period comes from the first row of the caller's list; with no rows it falls
                // back to MainActivity's current year and month.
                if (list.size() >= 1) {
                    mInitYear = list.get(0).getSPeriodYear();
                    mInitMonth = list.get(0).getSPeriodMonth();
                } else {
                    mInitYear = MainActivity.miYear;
                    mInitMonth = MainActivity.miMonth;
                }
                tbVchSearchspPeriodYear.setSelection(BeldeLinFunction.getItemPosition(tbVchSearchspPeriodYear, String.format("%04d", mInitYear)));
                tbVchSearchspPeriodMonth.setSelection(BeldeLinFunction.getItemPosition(tbVchSearchspPeriodMonth, String.format("%02d", mInitMonth)));
                break;
        }

        // Listeners are attached after the preselection, but each spinner still reports its
        // selection once when first laid out, so opening the screen runs PeriodChanged twice.
        tbVchSearchspPeriodYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorWhite));
                PeriodChanged(mCurrentRow);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        tbVchSearchspPeriodMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorWhite));
                PeriodChanged(mCurrentRow);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Shows a progress dialog, reads the period from both spinners, runs the query on a new thread
     * and posts the cursor to the main thread, where the rows, adapter and count text are rebuilt.
     * currentRow is captured at call time, so a reset of mCurrentRow made by this load only
     * affects later calls.
     */
    public void PeriodChanged(final int currentRow) {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = BeldeLinFunction.showProgressDialog(VchSearchActivity.this, "正在加载，请稍后...");
        // Each load closes only the dialog it opened, so a load that ends first leaves the dialog of a
        // later one open until that one's rows are shown.
        final AlertDialog dialog = progressDialog;
        //获取期间
        final int iYear = tbVchSearchspPeriodYear.getSelectedItem() != null ? Integer.parseInt(tbVchSearchspPeriodYear.getSelectedItem().toString()) : 0;
        final int iMonth = tbVchSearchspPeriodMonth.getSelectedItem() != null ? Integer.parseInt(tbVchSearchspPeriodMonth.getSelectedItem().toString()) : 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One row per voucher: grouping by serial number, period, group and number sums
                // the debit and credit lines. The ungrouped columns such as sdate and the three
                // names are taken by SQLite from one of the voucher's lines. Year and month are
                // ints, so concatenating them needs no quoting.
                String sql = "select distinct speriodyear,speriodmonth,sgroup,snum,sserialnum,sdate,spreparer,schecker,sposter,sum(sdebit) as sdebit,sum(scredit) as scredit from avch where speriodyear = "
                        + iYear + " and speriodmonth = " + iMonth + " group by sserialnum,speriodyear,speriodmonth,sgroup,snum order by sserialnum asc";
                // The query runs off the main thread; the open cursor is handed to the posted
                // runnable, which closes it.
                final Cursor cursor = SQLManager.select(sql, null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cursor is read and list is filled on the main thread, so list is
                        // only changed there.
                        // A fresh list is needed because list may still point at VchActivity.listTV
                        // or at the rows of an earlier load (both spinners load at start).
                        list = new ArrayList<>();
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            vchTV = new VchActivity.VchTV();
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
                            list.add(vchTV);
                            cursor.moveToNext();
                        }
                        cursor.close();
                        // Reset only when the loaded period differs from the initial one; for
                        // example, a row index of 5 opened with the period from VchActivity is
                        // kept for that period's loads and becomes 0 after switching months.
                        if (iYear != mInitYear || iMonth != mInitMonth) {
                            mCurrentRow = 0;
                        }
                        // A new adapter per load carries the new list and the row captured when
                        // this load started.
                        linearAdapter = new VchSearchLinearAdapter(VchSearchActivity.this, list, currentRow, new VchSearchLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                // Publishing list lets the returned position index the same rows
                                // the caller will then use.
                                VchActivity.listTV = list;
                                Intent intent = new Intent();
                                intent.putExtra("CurrentRow", position);
                                VchSearchActivity.this.setResult(RESULT_OK, intent);
                                VchSearchActivity.this.finish();
                            }
                        });
                        rvVchSearch.setLayoutManager(new LinearLayoutManager(VchSearchActivity.this));
                        rvVchSearch.setAdapter(linearAdapter);
                        rvVchSearch.scrollToPosition(currentRow);
                        // Shows the row count; 0 when the period has no vouchers.
                        tvVchSearchCount.setText("共" + list.size() + "条数据");

                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen without a result; super is still called for every
        // item.
        switch (item.getItemId()) {//这里的ID，android 本身已经定义好了
            case android.R.id.home: //返回事件
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
