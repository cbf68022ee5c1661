/*
 * Collects filter criteria for a report: year and month range, foreign currency, account level,
 * account range and four flags. It then starts ReportChiefActivity with them and closes itself.
 * onCreate fills the spinners and loads defaults, either from the incoming extras or from
 * MainActivity's current year and month. The four year/month listeners keep the begin period no
 * later than the end period and refresh the date-range label through getDate. Two buttons open
 * AcctActivity for a result, and onActivityResult writes the chosen account ID into the matching
 * field.
 */
package cn.beldelin.acc.Report.ReportChief;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.beldelin.acc.Acct.AcctActivity;
import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives entirely in the view fields below. Nothing is saved beyond what the views
 * themselves restore.
 */
public class ReportChiefSelActivity extends AppCompatActivity {
    private Button btnReportChiefSelAcctBeg, btnReportChiefSelAcctEnd;
    private Button btnReportChiefSelOK, btnReportChiefSelCancel;
    private Spinner spReportChiefSelYearBeg, spReportChiefSelYearEnd;
    private Spinner spReportChiefSelMonthBeg, spReportChiefSelMonthEnd;
    /**
     * ForCy holds the currency list from mSQLManager.getCyList(). AcctLevel offers the strings "1"
     * to "6".
     */
    private Spinner spReportChiefSelForCy, spReportChiefSelAcctLevel;
    private EditText etReportChiefSelAcctBeg, etReportChiefSelAcctEnd;
    private TextView tvReportChiefDate;
    private CheckBox cbReportChiefSelShow1, cbReportChiefSelShow2;
    /**
     * Show1, Show2, Cls and Acct are passed through as plain booleans under the same key names.
     */
    private CheckBox cbReportChiefSelCls, cbReportChiefSelAcct;
    private Toolbar tbReportChiefSel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_reportchiefsel);

        // extras is used without a null check further down, so every caller must put at least one
        // extra, normally the "Intent" flag.
        Bundle extras = this.getIntent().getExtras();
        btnReportChiefSelOK = findViewById(R.id.btnReportChiefSelOK);
        btnReportChiefSelCancel = findViewById(R.id.btnReportChiefSelCancel);
        spReportChiefSelYearBeg = findViewById(R.id.spReportChiefSelYearBeg);
        spReportChiefSelYearEnd = findViewById(R.id.spReportChiefSelYearEnd);
        spReportChiefSelMonthBeg = findViewById(R.id.spReportChiefSelMonthBeg);
        spReportChiefSelMonthEnd = findViewById(R.id.spReportChiefSelMonthEnd);
        spReportChiefSelForCy = findViewById(R.id.spReportChiefSelForCy);
        spReportChiefSelAcctLevel = findViewById(R.id.spReportChiefSelAcctLevel);
        etReportChiefSelAcctBeg = findViewById(R.id.etReportChiefSelAcctBeg);
        etReportChiefSelAcctEnd = findViewById(R.id.etReportChiefSelAcctEnd);
        tvReportChiefDate = findViewById(R.id.tvReportChiefSelDate);
        cbReportChiefSelShow1 = findViewById(R.id.cbReportChiefSelShow1);
        cbReportChiefSelShow2 = findViewById(R.id.cbReportChiefSelShow2);
        cbReportChiefSelCls = findViewById(R.id.cbReportChiefSelCls);
        cbReportChiefSelAcct = findViewById(R.id.cbReportChiefSelAcct);
        btnReportChiefSelAcctBeg = findViewById(R.id.btnReportChiefSelAcctBeg);
        btnReportChiefSelAcctEnd = findViewById(R.id.btnReportChiefSelAcctEnd);
        tbReportChiefSel = findViewById(R.id.tbReportChiefSel);
        //定义Toolbar标题文字颜色
        tbReportChiefSel.setTitleTextColor(ContextCompat.getColor(ReportChiefSelActivity.this, R.color.colorWhite));
        //定义Toolbar标题
        tbReportChiefSel.setTitle("过滤条件");

        //装入年度
        List<String> lsYearList = new ArrayList<>();
        // Years run from the stored start year up to MainActivity.miYear inclusive. For example,
        // 2020 and 2023 give "2020", "2021", "2022", "2023". If the start year is later than
        // miYear the list is empty.
        int iStartYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
        for (int i = iStartYear; i <= MainActivity.miYear; i++) {
            lsYearList.add(String.valueOf(i));
        }

        // The begin and end year spinners share one adapter, so a position found in one is valid
        // in the other.
        SpinnerAdapter spYearAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, lsYearList,
                getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportChiefSelYearBeg.setAdapter(spYearAdapter);
        spReportChiefSelYearEnd.setAdapter(spYearAdapter);
        //装入月份
        List<String> lsMonthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Months are zero-padded ("01" to "12") so that lookups with "%02d" strings and with
            // the saved MonthBeg/MonthEnd extras find them.
            lsMonthList.add(String.format("%02d", i));
        }

        SpinnerAdapter spMonthAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, lsMonthList,
                getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportChiefSelMonthBeg.setAdapter(spMonthAdapter);
        spReportChiefSelMonthEnd.setAdapter(spMonthAdapter);
        // 装入外币币别
        List<String> lsCyList = MainActivity.mSQLManager.getCyList();
        SpinnerAdapter spCurrencyListAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, lsCyList,
                getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportChiefSelForCy.setAdapter(spCurrencyListAdapter);
        // 装入科目层级
        List<String> lsAcctLevelList = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            lsAcctLevelList.add(String.valueOf(i));
        }
        SpinnerAdapter spAcctLevelAdapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, lsAcctLevelList,
                getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportChiefSelAcctLevel.setAdapter(spAcctLevelAdapter);

        //装入缺省值
        if (extras.getBoolean("Intent")) {
            spReportChiefSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelYearBeg, extras.getString("YearBeg")));
            spReportChiefSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelMonthBeg, extras.getString("MonthBeg")));
            spReportChiefSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelYearEnd, extras.getString("YearEnd")));
            spReportChiefSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelMonthEnd, extras.getString("MonthEnd")));
            spReportChiefSelForCy.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelForCy, extras.getString("ForCy")));
            spReportChiefSelAcctLevel.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelAcctLevel, extras.getString("AcctLevel")));
            etReportChiefSelAcctBeg.setText(extras.getString("AcctBeg"));
            etReportChiefSelAcctEnd.setText(extras.getString("AcctEnd"));
            cbReportChiefSelShow1.setChecked(extras.getBoolean("Show1"));
            cbReportChiefSelShow2.setChecked(extras.getBoolean("Show2"));
            cbReportChiefSelCls.setChecked(extras.getBoolean("Cls"));
            cbReportChiefSelAcct.setChecked(extras.getBoolean("Acct"));
        } else {
            spReportChiefSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelYearBeg, String.format("%04d", MainActivity.miYear)));
            spReportChiefSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelMonthBeg, String.format("%02d", MainActivity.miMonth)));
            // Positions are looked up in the begin spinners, which works because they share
            // adapters with the end spinners. "%04d" matches the String.valueOf year items for
            // four-digit years.
            spReportChiefSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelYearBeg, String.format("%04d", MainActivity.miYear)));
            spReportChiefSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelMonthBeg, String.format("%02d", MainActivity.miMonth)));
        }
        //选择年月显示日期范围
        spReportChiefSelYearBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If the new begin year passes the end year, the end year is moved up to match.
                // For example, begin 2023 with end 2022 sets end to 2023.
                if (Integer.parseInt(spReportChiefSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spReportChiefSelYearEnd.getSelectedItem().toString())) {
                    spReportChiefSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelYearEnd, spReportChiefSelYearBeg.getSelectedItem().toString()));
                }
                // This runs after the year fix, so the month comparison sees the corrected years.
                // With begin 2023-05 and end 2022-03, the end year becomes 2023 and then the end
                // month becomes 05.
                MonthBegChanged();
                tvReportChiefDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A begin-month change only needs the month check. The year order is already handled by
        // the year listeners.
        spReportChiefSelMonthBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MonthBegChanged();
                tvReportChiefDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spReportChiefSelYearEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This mirrors the begin-year rule the other way round: lowering the end year
                // below the begin year pulls the begin year down to it.
                if (Integer.parseInt(spReportChiefSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spReportChiefSelYearEnd.getSelectedItem().toString())) {
                    spReportChiefSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelYearBeg, spReportChiefSelYearEnd.getSelectedItem().toString()));
                }
                // On equal years, an end month earlier than the begin month moves the begin month
                // down, not the end month up.
                MonthEndChanged();
                tvReportChiefDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spReportChiefSelMonthEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MonthEndChanged();
                tvReportChiefDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 取消
        btnReportChiefSelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without starting the report or returning anything.
                finish();
            }
        });
        // 选择 AcctBeg
        btnReportChiefSelAcctBeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current field text is passed as AcctID so AcctActivity can start from it.
                // Request code 1 marks the begin field in onActivityResult.
                Intent i = new Intent(v.getContext(), AcctActivity.class);
                i.putExtra("ParentActivity", "ReportChiefSelActivity");
                i.putExtra("AcctID", etReportChiefSelAcctBeg.getText().toString());
                startActivityForResult(i, 1);
            }
        });
        // 选择 AcctEnd
        btnReportChiefSelAcctEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), AcctActivity.class);
                i.putExtra("ParentActivity", "ReportChiefSelActivity");
                i.putExtra("AcctID", etReportChiefSelAcctEnd.getText().toString());
                // Request code 2 routes the picked ID to the end field.
                startActivityForResult(i, 2);
            }
        });
        // 生成报表
        btnReportChiefSelOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account range is completed only when at least one field has text. An empty
                // begin becomes BeldeLinACCFunction.getMinID("Acct") and an empty end becomes
                // getMaxID("Acct"). When both are empty, both stay empty and are passed on that
                // way.
                if (!((etReportChiefSelAcctBeg.getText().toString() == null || etReportChiefSelAcctBeg.getText().toString().equals(""))
                        && (etReportChiefSelAcctEnd.getText().toString() == null || etReportChiefSelAcctEnd.getText().toString().equals("")))) {
                    if (etReportChiefSelAcctBeg.getText().toString() == null || etReportChiefSelAcctBeg.getText().toString().equals(""))
                        etReportChiefSelAcctBeg.setText(BeldeLinACCFunction.getMinID("Acct"));
                    if (etReportChiefSelAcctEnd.getText().toString() == null || etReportChiefSelAcctEnd.getText().toString().equals(""))
                        etReportChiefSelAcctEnd.setText(BeldeLinACCFunction.getMaxID("Acct"));
                }

                // The extra keys match those onCreate reads in its "Intent" branch. Renaming one
                // here requires the same change there.
                Intent i = new Intent(v.getContext(), ReportChiefActivity.class);
                i.putExtra("YearBeg", spReportChiefSelYearBeg.getSelectedItem().toString());
                i.putExtra("MonthBeg", spReportChiefSelMonthBeg.getSelectedItem().toString());
                i.putExtra("YearEnd", spReportChiefSelYearEnd.getSelectedItem().toString());
                i.putExtra("MonthEnd", spReportChiefSelMonthEnd.getSelectedItem().toString());
                i.putExtra("ForCy", spReportChiefSelForCy.getSelectedItem().toString());
                i.putExtra("AcctLevel", spReportChiefSelAcctLevel.getSelectedItem().toString());
                i.putExtra("AcctBeg", etReportChiefSelAcctBeg.getText().toString());
                i.putExtra("AcctEnd", etReportChiefSelAcctEnd.getText().toString());
                i.putExtra("Show1", cbReportChiefSelShow1.isChecked());
                i.putExtra("Show2", cbReportChiefSelShow2.isChecked());
                i.putExtra("Cls", cbReportChiefSelCls.isChecked());
                i.putExtra("Acct", cbReportChiefSelAcct.isChecked());
                startActivity(i);
                // The filter screen finishes once the report is started.
                finish();
            }
        });
    }

    /**
     * This applies only when both years are equal. A begin month later than the end month drags
     * the end month up to it. For example, 2023-07 to 2023-04 becomes 2023-07 to 2023-07.
     * Different years need no check because the year listeners already keep begin ≤ end.
     */
    private void MonthBegChanged() {
        if (spReportChiefSelYearBeg.getSelectedItem().toString().equals(spReportChiefSelYearEnd.getSelectedItem().toString())) {
            if (Integer.parseInt(spReportChiefSelMonthBeg.getSelectedItem().toString()) > Integer.parseInt(spReportChiefSelMonthEnd.getSelectedItem().toString()))
                spReportChiefSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelMonthEnd, spReportChiefSelMonthBeg.getSelectedItem().toString()));
        }
    }

    /**
     * This is the counterpart for an end-month change. With equal years and begin 2023-07,
     * choosing end 04 moves the begin month back to 04.
     */
    private void MonthEndChanged() {
        if (spReportChiefSelYearBeg.getSelectedItem().toString().equals(spReportChiefSelYearEnd.getSelectedItem().toString())) {
            if (Integer.parseInt(spReportChiefSelMonthBeg.getSelectedItem().toString()) > Integer.parseInt(spReportChiefSelMonthEnd.getSelectedItem().toString()))
                spReportChiefSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportChiefSelMonthBeg, spReportChiefSelMonthEnd.getSelectedItem().toString()));
        }
    }

    /**
     * Builds the label text for tvReportChiefDate: the first day of the begin month through the
     * day given by getDayCount for the end month, joined by " 至 ".
     */
    private String getDate() {
        // The deprecated Date constructor takes the year minus 1900 and a 0-based month. For
        // example, 2023 and "03" give Date(123, 2, 1), which is 1 March 2023.
        Date tdDateBeg = new Date(Integer.parseInt(spReportChiefSelYearBeg.getSelectedItem().toString()) - 1900,
                Integer.parseInt(spReportChiefSelMonthBeg.getSelectedItem().toString()) - 1, 1);
        // The end day comes from BeldeLinFunction.getDayCount, called with the same 1900-offset
        // year and the 1-based month taken from the spinner.
        Date tdDateEnd = new Date(Integer.parseInt(spReportChiefSelYearEnd.getSelectedItem().toString()) - 1900,
                Integer.parseInt(spReportChiefSelMonthEnd.getSelectedItem().toString()) - 1,
                BeldeLinFunction.getDayCount(Integer.parseInt(spReportChiefSelYearEnd.getSelectedItem().toString()) - 1900,
                        Integer.parseInt(spReportChiefSelMonthEnd.getSelectedItem().toString())));
        // The pattern comes from BeldeLinACCFunction.getFormatDateTime("Date"), so both dates use
        // the app's configured date format.
        SimpleDateFormat sdf = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
        return sdf.format(tdDateBeg) + " 至 " + sdf.format(tdDateEnd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the result is RESULT_OK. Any other outcome leaves the account
        // field unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            etReportChiefSelAcctBeg.setText(data.getStringExtra("AcctID"));
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            etReportChiefSelAcctEnd.setText(data.getStringExtra("AcctID"));
        }
    }
}
