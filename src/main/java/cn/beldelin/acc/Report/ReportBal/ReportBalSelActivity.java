/*
 * Filter screen for the balance report. onCreate fills the year, month, currency and account-level
 * spinners. It then either restores an earlier filter from the launching Intent's extras or sets
 * both start and end to MainActivity's current year and month. Four selection listeners keep the
 * start no later than the end, by year and then by month within one year, and refresh the
 * date-range label through getDate. Two buttons open AcctActivity for a result that fills the
 * start or end account code, told apart by request codes 1 and 2. OK packs every choice into
 * extras for ReportBalActivity and closes this screen.
 */
package cn.beldelin.acc.Report.ReportBal;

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

public class ReportBalSelActivity extends AppCompatActivity {
    private Toolbar tbReportBalSel;

    /**
     * Year and month spinners hold strings; every ordering check parses the selected item back to
     * int.
     */
    private Spinner spReportBalSelYearBeg;
    private Spinner spReportBalSelYearEnd;
    private Spinner spReportBalSelMonthBeg;
    private Spinner spReportBalSelMonthEnd;
    private Spinner spReportBalSelForCy;
    private Spinner spReportBalSelAcctLevel;

    /**
     * Account-code bounds. Each can be typed or filled from AcctActivity's result, and OK fills a
     * blank one when the other is set.
     */
    private EditText etReportBalSelAcctBeg;
    private EditText etReportBalSelAcctEnd;

    private Button btnReportBalSelAcctBeg;
    private Button btnReportBalSelAcctEnd;
    private Button btnReportBalSelOK;
    private Button btnReportBalSelCancel;

    private TextView tvReportBalDate;

    /**
     * Option flags that are passed through unchanged as the boolean extras Show1, Show2, Cls and
     * Acct.
     */
    private CheckBox cbReportBalSelShow1;
    private CheckBox cbReportBalSelShow2;
    private CheckBox cbReportBalSelCls;
    private CheckBox cbReportBalSelAcct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reportbalsel);

        Bundle extras;
        // Read once and used only at the branch on the "Intent" flag, which decides between
        // restoring a filter and using defaults.
        extras = getIntent().getExtras();

        btnReportBalSelOK = findViewById(R.id.btnReportBalSelOK);
        btnReportBalSelCancel = findViewById(R.id.btnReportBalSelCancel);

        spReportBalSelYearBeg = findViewById(R.id.spReportBalSelYearBeg);
        spReportBalSelYearEnd = findViewById(R.id.spReportBalSelYearEnd);
        spReportBalSelMonthBeg = findViewById(R.id.spReportBalSelMonthBeg);
        spReportBalSelMonthEnd = findViewById(R.id.spReportBalSelMonthEnd);
        spReportBalSelForCy = findViewById(R.id.spReportBalSelForCy);
        spReportBalSelAcctLevel = findViewById(R.id.spReportBalSelAcctLevel);

        etReportBalSelAcctBeg = findViewById(R.id.etReportBalSelAcctBeg);
        etReportBalSelAcctEnd = findViewById(R.id.etReportBalSelAcctEnd);

        tvReportBalDate = findViewById(R.id.tvReportBalSelDate);

        cbReportBalSelShow1 = findViewById(R.id.cbReportBalSelShow1);
        cbReportBalSelShow2 = findViewById(R.id.cbReportBalSelShow2);
        cbReportBalSelCls    = findViewById(R.id.cbReportBalSelCls);
        cbReportBalSelAcct   = findViewById(R.id.cbReportBalSelAcct);

        btnReportBalSelAcctBeg = findViewById(R.id.btnReportBalSelAcctBeg);
        btnReportBalSelAcctEnd = findViewById(R.id.btnReportBalSelAcctEnd);

        tbReportBalSel = findViewById(R.id.tbReportBalSel);
        tbReportBalSel.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tbReportBalSel.setTitle("过滤条件");

        // 动态载入起始年，终止年数据
        List<String> spItems = new ArrayList<>();

        int iStartYear;
        // The first year offered comes from the sstartyear column of sysoption, and the list runs
        // to MainActivity.miYear inclusive.
        iStartYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
        // Example: a start year of 2020 and miYear 2023 give the items "2020", "2021", "2022",
        // "2023".
        for (int i = iStartYear; i <=  MainActivity.miYear; i++) {
            spItems.add(String.valueOf(i));
        }

        SpinnerAdapter dataAdapters;
        dataAdapters = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spItems, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportBalSelYearBeg.setAdapter(dataAdapters);
        // Both year spinners share one adapter, so an index found in one spinner's items points to
        // the same year in the other.
        spReportBalSelYearEnd.setAdapter(dataAdapters);

        // 动态载入起始月、终止月数据
        spItems = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero-padded to two digits, so month 3 is stored as "03". The defaults below format
            // miMonth the same way, so their lookups match these items.
            spItems.add(String.format("%02d", i));
        }

        dataAdapters = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spItems, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportBalSelMonthBeg.setAdapter(dataAdapters);
        // As with the years, both month spinners share this adapter and so have identical
        // positions.
        spReportBalSelMonthEnd.setAdapter(dataAdapters);

        // 动态载入币别
        spItems = MainActivity.mSQLManager.getCyList();
        dataAdapters = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spItems, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        // Currency items come straight from getCyList; the chosen text is later sent as ForCy.
        spReportBalSelForCy.setAdapter(dataAdapters);

        // 动态载入科目层级
        spItems = new ArrayList<>();
        // Account levels 1 to 6, sent as the text of the chosen item under AcctLevel.
        for (int i = 1; i<=6; i++) {
            spItems.add(String.valueOf(i));
        }
        dataAdapters = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, spItems, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportBalSelAcctLevel.setAdapter(dataAdapters);

        // With the flag set, every control is restored from extras under the same keys that OK
        // writes, so a caller can reopen this screen with the last filter.
        if (extras.getBoolean("Intent")) {
            spReportBalSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelYearBeg, extras.getString("YearBeg")));
            spReportBalSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelMonthBeg, extras.getString("MonthBeg")));
            spReportBalSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelYearEnd, extras.getString("YearEnd")));
            spReportBalSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelMonthEnd, extras.getString("MonthEnd")));
            spReportBalSelForCy.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelForCy, extras.getString("ForCy")));
            spReportBalSelAcctLevel.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelAcctLevel, extras.getString("AcctLevel")));

            etReportBalSelAcctBeg.setText(extras.getString("AcctBeg"));
            etReportBalSelAcctEnd.setText(extras.getString("AcctEnd"));

            cbReportBalSelShow1.setChecked(extras.getBoolean("Show1"));
            cbReportBalSelShow2.setChecked(extras.getBoolean("Show2"));
            cbReportBalSelCls.setChecked(extras.getBoolean("Cls"));
            cbReportBalSelAcct.setChecked(extras.getBoolean("Acct"));
        } else {
            // Without the flag, the start and end period both default to the current year and
            // month. The account bounds and check boxes keep their layout defaults.
            spReportBalSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelYearBeg, String.format("%04d", MainActivity.miYear)));
            spReportBalSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelMonthBeg, String.format("%02d", MainActivity.miMonth)));
            // Position lookups use the start spinners, but the shared adapters make the index
            // valid for the end spinners.
            spReportBalSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelYearBeg, String.format("%04d", MainActivity.miYear)));
            spReportBalSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelMonthBeg, String.format("%02d", MainActivity.miMonth)));
        }

        spReportBalSelYearBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If the start year passes the end year, the end year is moved up to match.
                // Example: start 2023 with end 2022 moves the end to 2023.
                if (Integer.parseInt(spReportBalSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spReportBalSelYearEnd.getSelectedItem().toString())) {
                    spReportBalSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelYearEnd, spReportBalSelYearBeg.getSelectedItem().toString()));
                }
                // Runs after the year correction, so the month rule compares the corrected years.
                MonthBegChanged();
                tvReportBalDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spReportBalSelMonthBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The month rule acts only when both years are equal. The label is refreshed on
                // every selection either way.
                MonthBegChanged();
                tvReportBalDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spReportBalSelYearEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of the start-year rule: an end year below the start year pulls the start
                // year down to it.
                if (Integer.parseInt(spReportBalSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spReportBalSelYearEnd.getSelectedItem().toString())) {
                    spReportBalSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelYearBeg, spReportBalSelYearEnd.getSelectedItem().toString()));
                }
                // Uses MonthEndChanged, which moves the start month rather than the end month, so
                // the spinner the user just set wins.
                MonthEndChanged();
                tvReportBalDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spReportBalSelMonthEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MonthEndChanged();
                tvReportBalDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //  确认不动作
        btnReportBalSelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without a result and without starting the report.
                ReportBalSelActivity.this.finish();
            }
        });

        //  科目余额：选择科目代码
        btnReportBalSelAcctBeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(view.getContext(), AcctActivity.class);

                intent.putExtra("ParentActivity", "ReportBalSelActivity");
                // Passes the current start text as AcctID so the chooser can open at it; an empty
                // field passes "".
                intent.putExtra("AcctID", etReportBalSelAcctBeg.getText().toString());

                // Request code 1 makes onActivityResult write the chosen code into the start
                // field.
                startActivityForResult(intent, 1);
            }
        });

        btnReportBalSelAcctEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(view.getContext(), AcctActivity.class);

                intent.putExtra("ParentActivity", "ReportBalSelActivity");
                intent.putExtra("AcctID", etReportBalSelAcctEnd.getText().toString());

                // Request code 2 routes the chosen code to the end field.
                startActivityForResult(intent, 2);
            }
        });

        //  确定开始科目余额查询操作
        btnReportBalSelOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank bound is filled only when the other bound has text. If both are blank,
                // both go out as empty strings. Example: start "1001" with a blank end fills the
                // end with getMaxID("Acct").
                if (( etReportBalSelAcctBeg.getText().toString() != null && !etReportBalSelAcctBeg.getText().toString().equals("")) ||
                        ( etReportBalSelAcctEnd.getText().toString() != null && !etReportBalSelAcctEnd.getText().toString().equals(""))) {
                    if (etReportBalSelAcctBeg.getText().toString() == null || etReportBalSelAcctBeg.getText().toString().equals("")) {
                        etReportBalSelAcctBeg.setText(BeldeLinACCFunction.getMinID("Acct"));
                    }
                    if (etReportBalSelAcctEnd.getText().toString() == null || etReportBalSelAcctEnd.getText().toString().equals("")) {
                        etReportBalSelAcctEnd.setText(BeldeLinACCFunction.getMaxID("Acct"));
                    }
                }

                Intent intent;
                intent = new Intent(view.getContext(), ReportBalActivity.class);

                // Each spinner's selected text and each check box state go out under the key names
                // that onCreate reads back when restoring.
                intent.putExtra("YearBeg", spReportBalSelYearBeg.getSelectedItem().toString());
                intent.putExtra("MonthBeg", spReportBalSelMonthBeg.getSelectedItem().toString());
                intent.putExtra("YearEnd", spReportBalSelYearEnd.getSelectedItem().toString());
                intent.putExtra("MonthEnd", spReportBalSelMonthEnd.getSelectedItem().toString());
                intent.putExtra("ForCy", spReportBalSelForCy.getSelectedItem().toString());
                intent.putExtra("AcctLevel", spReportBalSelAcctLevel.getSelectedItem().toString());
                intent.putExtra("AcctBeg", etReportBalSelAcctBeg.getText().toString());
                intent.putExtra("AcctEnd", etReportBalSelAcctEnd.getText().toString());
                intent.putExtra("Show1", cbReportBalSelShow1.isChecked());
                intent.putExtra("Show2", cbReportBalSelShow2.isChecked());
                intent.putExtra("Cls", cbReportBalSelCls.isChecked());
                intent.putExtra("Acct", cbReportBalSelAcct.isChecked());

                startActivity(intent);
                // Finished after the start so this screen leaves the back stack, and the report is
                // not stacked on top of a stale filter screen.
                ReportBalSelActivity.this.finish();
            }
        });
    }

    /**
     * Applies only when start and end years match. If the start month is then later than the end
     * month, the end month jumps to it. Example: both years 2023, start "05" and end "03" move the
     * end to "05".
     */
    private void MonthBegChanged() {
        if (spReportBalSelYearBeg.getSelectedItem().toString().equals(spReportBalSelYearEnd.getSelectedItem().toString())) {
            if (Integer.parseInt(spReportBalSelMonthBeg.getSelectedItem().toString()) > Integer.parseInt(spReportBalSelMonthEnd.getSelectedItem().toString())) {
                spReportBalSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelMonthEnd, spReportBalSelMonthBeg.getSelectedItem().toString()));
            }
        }
    }

    /**
     * Same check as MonthBegChanged, but the start month drops to the end month instead. Example:
     * end set to "02" while the start is "04" in the same year moves the start to "02".
     */
    private void MonthEndChanged() {
        if (spReportBalSelYearBeg.getSelectedItem().toString().equals(spReportBalSelYearEnd.getSelectedItem().toString())) {
            if (Integer.parseInt(spReportBalSelMonthBeg.getSelectedItem().toString()) > Integer.parseInt(spReportBalSelMonthEnd.getSelectedItem().toString())) {
                spReportBalSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportBalSelMonthBeg, spReportBalSelMonthEnd.getSelectedItem().toString()));
            }
        }
    }

    /**
     * Builds the label text from the four period spinners, without validating their order.
     */
    private String getDate() {
        // java.util.Date's deprecated constructor takes the year minus 1900 and a zero-based
        // month. Example: "2023" and "03" give Date(123, 2, 1), March 1, 2023.
        Date dateBeg = new Date(Integer.parseInt(spReportBalSelYearBeg.getSelectedItem().toString())-1900, Integer.parseInt(spReportBalSelMonthBeg.getSelectedItem().toString())-1, 1);
        // The end date uses the end spinners. Its day of month comes from
        // BeldeLinFunction.getDayCount, which is given the year already offset by 1900 and the
        // one-based month.
        Date dateEnd = new Date(Integer.parseInt(spReportBalSelYearEnd.getSelectedItem().toString())-1900, Integer.parseInt(spReportBalSelMonthEnd.getSelectedItem().toString())-1, BeldeLinFunction.getDayCount(Integer.parseInt(spReportBalSelYearEnd.getSelectedItem().toString())-1900, Integer.parseInt(spReportBalSelMonthEnd.getSelectedItem().toString())));

        // The date pattern is taken from getFormatDateTime("Date") rather than fixed here.
        SimpleDateFormat sdf = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));

        // Joins the two formatted dates with " 至 ", the separator shown in the label.
        return sdf.format(dateBeg) + " 至 " + sdf.format(dateEnd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are used only when AcctID is RESULT_OK; a cancelled chooser leaves the field as
        // it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            etReportBalSelAcctBeg.setText(data.getStringExtra("AcctID"));
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            etReportBalSelAcctEnd.setText(data.getStringExtra("AcctID"));
        }
    }
}
