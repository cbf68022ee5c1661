/*
 * Shows a filter screen for the detail ledger report. It fills spinners for the year range, months
 * and currencies, and restores earlier choices when the launching intent has "Intent" set to true;
 * otherwise both ends default to the current year and month from MainActivity. The four year and
 * month listeners keep the begin period no later than the end period and refresh the date range
 * label. The two account buttons open AcctActivity for a result. OK packs every choice into extras
 * for ReportDetailActivity and closes this screen.
 */
package cn.beldelin.acc.Report.ReportDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * 通用明细账过滤条件
 */
public class ReportDetailSelActivity extends AppCompatActivity {

    /**
     * Every view field is bound once by findViewById in onCreate, and the listeners and helper
     * methods then read them. Those views must be bound before any listener can fire.
     */
    private Toolbar tbReportDetailSel;
    private Button btnReportDetailSelOK;
    private Button btnReportDetailSelCancel;
    /**
     * Year and month spinners hold plain strings: four-digit years, and months "01" to "12". Each
     * begin/end pair shares one adapter, so a position found on one spinner of the pair is also
     * valid for the other.
     */
    private Spinner spReportDetailSelYearBeg;
    private Spinner spReportDetailSelYearEnd;
    private Spinner spReportDetailSelMonthBeg;
    private Spinner spReportDetailSelMonthEnd;
    /**
     * Lists the currencies from getCyList. When no earlier filter is restored, no selection is
     * set, so it stays on the adapter's first entry.
     */
    private Spinner spReportDetailSelForCy;
    private EditText etReportDetailSelAcctBeg;
    private EditText etReportDetailSelAcctEnd;
    private TextView tvReportDetailDate;
    private CheckBox cbReportDetailSelShow1;
    private CheckBox cbReportDetailSelShow2;
    private CheckBox cbReportDetailSelShow3;
    private CheckBox cbReportDetailSelDetail;
    private CheckBox cbReportDetailSelCls;
    private Button btnReportDetailSelAcctBeg;
    private Button btnReportDetailSelAcctEnd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. The title bar is turned off
        // because the layout's own Toolbar shows the title.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reportdetailsel);

        // Carries either the previous filter (when "Intent" is true) or only the launch flag. The
        // keys read below are the same ones the OK handler writes.
        Bundle bundleIntent = getIntent().getExtras();

        btnReportDetailSelOK = findViewById(R.id.btnReportDetailSelOK);
        btnReportDetailSelCancel = findViewById(R.id.btnReportDetailSelCancel);

        spReportDetailSelYearBeg = findViewById(R.id.spReportDetailSelYearBeg);
        spReportDetailSelYearEnd = findViewById(R.id.spReportDetailSelYearEnd);
        spReportDetailSelMonthBeg = findViewById(R.id.spReportDetailSelMonthBeg);
        spReportDetailSelMonthEnd = findViewById(R.id.spReportDetailSelMonthEnd);
        spReportDetailSelForCy = findViewById(R.id.spReportDetailSelForCy);
        etReportDetailSelAcctBeg = findViewById(R.id.etReportDetailSelAcctBeg);
        etReportDetailSelAcctEnd = findViewById(R.id.etReportDetailSelAcctEnd);
        tvReportDetailDate = findViewById(R.id.tvReportDetailSelDate);
        cbReportDetailSelShow1 = findViewById(R.id.cbReportDetailSelShow1);
        cbReportDetailSelShow2 = findViewById(R.id.cbReportDetailSelShow2);
        cbReportDetailSelShow3 = findViewById(R.id.cbReportDetailSelShow3);
        cbReportDetailSelDetail = findViewById(R.id.cbReportDetailSelDetail);
        cbReportDetailSelCls = findViewById(R.id.cbReportDetailSelCls);
        btnReportDetailSelAcctBeg = findViewById(R.id.btnReportDetailSelAcctBeg);
        btnReportDetailSelAcctEnd = findViewById(R.id.btnReportDetailSelAcctEnd);

        tbReportDetailSel = findViewById(R.id.tbReportDetailSel);
        tbReportDetailSel.setTitleTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        tbReportDetailSel.setTitle("过滤条件");

        List<String> itemList;
        itemList = new ArrayList<>();
        // Builds one entry per year from the start year in sysoption up to MainActivity.miYear,
        // inclusive. For example, a start year N and a current year N+2 give three entries. If the
        // start year is later than miYear, the list is empty.
        for (int i = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", ""); i <= MainActivity.miYear; i++) {
            itemList.add(String.valueOf(i));
        }
        SpinnerAdapter adapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemList, this.getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportDetailSelYearBeg.setAdapter(adapter);
        spReportDetailSelYearEnd.setAdapter(adapter);

        itemList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero-padding keeps month strings two digits wide. This matches the "%02d" lookups
            // below, the "01" lookup in the OK handler, and the values sent in the extras.
            itemList.add(String.format("%02d", i));
        }
        adapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemList, this.getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportDetailSelMonthBeg.setAdapter(adapter);
        spReportDetailSelMonthEnd.setAdapter(adapter);

        itemList = MainActivity.mSQLManager.getCyList();
        adapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemList, this.getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportDetailSelForCy.setAdapter(adapter);

        // Restores a filter sent back by the report. Each spinner is positioned by text through
        // getItemPosition, and the text fields and checkboxes are set directly.
        if (bundleIntent.getBoolean("Intent")) {
            spReportDetailSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelYearBeg, bundleIntent.getString("YearBeg")));
            spReportDetailSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthBeg, bundleIntent.getString("MonthBeg")));
            spReportDetailSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelYearEnd, bundleIntent.getString("YearEnd")));
            spReportDetailSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthEnd, bundleIntent.getString("MonthEnd")));
            spReportDetailSelForCy.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelForCy, bundleIntent.getString("ForCy")));
            etReportDetailSelAcctBeg.setText(bundleIntent.getString("AcctBeg"));
            etReportDetailSelAcctEnd.setText(bundleIntent.getString("AcctEnd"));
            // Setting these checkboxes happens before their listeners are attached further down.
            // The Show3 and Detail enabling rules are therefore not applied to the restored state
            // here.
            cbReportDetailSelShow1.setChecked(bundleIntent.getBoolean("Show1"));
            cbReportDetailSelShow2.setChecked(bundleIntent.getBoolean("Show2"));
            cbReportDetailSelShow3.setChecked(bundleIntent.getBoolean("Show3"));
            cbReportDetailSelDetail.setChecked(bundleIntent.getBoolean("Detail"));
            cbReportDetailSelCls.setChecked(bundleIntent.getBoolean("Cls"));
        } else {
            // With no earlier filter, the range defaults to the single current month: begin and
            // end both point to miYear and miMonth. The currency and checkboxes keep their layout
            // defaults.
            spReportDetailSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelYearBeg, String.format("%04d", MainActivity.miYear)));
            spReportDetailSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthBeg, String.format("%02d", MainActivity.miMonth)));
            // The position is looked up on the begin spinners. Because each pair shares its
            // adapter, the same position selects the same text on the end spinners.
            spReportDetailSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelYearBeg, String.format("%04d", MainActivity.miYear)));
            spReportDetailSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthBeg, String.format("%02d", MainActivity.miMonth)));
        }

        spReportDetailSelYearBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // If the new begin year is after the end year, the end year is pulled up to match.
                // For example, with begin 5 years later than end, the end moves to the begin year.
                // The month check then runs, because the years may now be equal.
                if (Integer.parseInt(spReportDetailSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spReportDetailSelYearEnd.getSelectedItem().toString())) {
                    spReportDetailSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelYearEnd, spReportDetailSelYearBeg.getSelectedItem().toString()));
                }
                MonthBegChanged();
                // The date label is only written from these spinner listeners. When the spinners
                // report their first selections, this is what fills it.
                tvReportDetailDate.setText(getDate());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spReportDetailSelMonthBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                MonthBegChanged();
                tvReportDetailDate.setText(getDate());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spReportDetailSelYearEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Mirror of the begin-year rule: an end year earlier than the begin year pulls the
                // begin year down to it. MonthEndChanged then fixes the months for equal years.
                if (Integer.parseInt(spReportDetailSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spReportDetailSelYearEnd.getSelectedItem().toString())) {
                    spReportDetailSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelYearBeg, spReportDetailSelYearEnd.getSelectedItem().toString()));
                }
                MonthEndChanged();
                tvReportDetailDate.setText(getDate());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spReportDetailSelMonthEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                MonthEndChanged();
                tvReportDetailDate.setText(getDate());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Cancel closes the screen without starting the report or setting a result.
        btnReportDetailSelCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               finish();
            }
        });

        btnReportDetailSelAcctBeg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the account picker with the current begin text as AcctID. The chosen ID
                // comes back in onActivityResult under request code 1.
                Intent intent = new Intent(v.getContext(), AcctActivity.class);
                intent.putExtra("ParentActivity", "ReportBalSelActivity");
                intent.putExtra("AcctID", etReportDetailSelAcctBeg.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        btnReportDetailSelAcctEnd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same picker for the end account. Request code 2 tells onActivityResult to write
                // into the end field.
                Intent intent = new Intent(v.getContext(), AcctActivity.class);
                intent.putExtra("ParentActivity", "ReportBalSelActivity");
                intent.putExtra("AcctID", etReportDetailSelAcctEnd.getText().toString());
                startActivityForResult(intent, 2);
            }
        });

        btnReportDetailSelOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The start year and start month are read fresh from sysoption on each click.
                int nStartYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
                int nStartMonth = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartmonth", "");

                // When the begin period sits in the start year but before the start month, the
                // begin month is set to "01". The extras below read the selection back, so they
                // carry this adjusted month.
                if (Integer.valueOf(spReportDetailSelYearBeg.getSelectedItem().toString()) == nStartYear &&
                        Integer.valueOf(spReportDetailSelMonthBeg.getSelectedItem().toString()) < nStartMonth) {
                    spReportDetailSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthBeg, "01"));
                }

                // Only when at least one account bound is filled in, the empty bound is replaced
                // by the lowest or highest "Acct" ID. This turns a one-sided bound into a full
                // range. If both fields are empty, both are sent empty.
                if ((etReportDetailSelAcctBeg.getText().toString() != null && !etReportDetailSelAcctBeg.getText().toString().equals(""))
                    || (etReportDetailSelAcctEnd.getText().toString() != null && !etReportDetailSelAcctEnd.getText().toString().equals(""))) {
                    if (etReportDetailSelAcctBeg.getText().toString() == null || etReportDetailSelAcctBeg.getText().toString().equals("")) {
                        etReportDetailSelAcctBeg.setText(BeldeLinACCFunction.getMinID("Acct"));
                    }

                    if (etReportDetailSelAcctEnd.getText().toString() == null || etReportDetailSelAcctEnd.getText().toString().equals("")) {
                        etReportDetailSelAcctEnd.setText(BeldeLinACCFunction.getMaxID("Acct"));
                    }
                }

                // These extra keys match the ones read in the restore branch above, so the report
                // can return the same filter here. The "ParentActivity" extra is the boolean
                // false.
                Intent intent = new Intent(v.getContext(), ReportDetailActivity.class);
                intent.putExtra("YearBeg", spReportDetailSelYearBeg.getSelectedItem().toString());
                intent.putExtra("MonthBeg", spReportDetailSelMonthBeg.getSelectedItem().toString());
                intent.putExtra("YearEnd", spReportDetailSelYearEnd.getSelectedItem().toString());
                intent.putExtra("MonthEnd", spReportDetailSelMonthEnd.getSelectedItem().toString());
                intent.putExtra("ForCy", spReportDetailSelForCy.getSelectedItem().toString());
                intent.putExtra("AcctBeg", etReportDetailSelAcctBeg.getText().toString());
                intent.putExtra("AcctEnd", etReportDetailSelAcctEnd.getText().toString());
                intent.putExtra("Show1", cbReportDetailSelShow1.isChecked());
                intent.putExtra("Show2", cbReportDetailSelShow2.isChecked());
                intent.putExtra("Show3", cbReportDetailSelShow3.isChecked());
                intent.putExtra("Detail", cbReportDetailSelDetail.isChecked());
                intent.putExtra("Cls", cbReportDetailSelCls.isChecked());
                intent.putExtra("ParentActivity", false);
                startActivity(intent);
                // Closing after starting the report keeps this filter screen off the back stack.
                finish();
            }
        });

        // Show3 rule, shared with the Show2 listener: Show3 is checked and enabled only while both
        // Show1 and Show2 are unchecked. Checking either one clears and disables Show3.
        cbReportDetailSelShow1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbReportDetailSelShow3.setChecked(false);
                    cbReportDetailSelShow3.setEnabled(false);
                } else if (cbReportDetailSelShow2.isChecked()) {
                    cbReportDetailSelShow3.setChecked(false);
                    cbReportDetailSelShow3.setEnabled(false);
                } else {
                    cbReportDetailSelShow3.setChecked(true);
                    cbReportDetailSelShow3.setEnabled(true);
                }
            }
        });

        cbReportDetailSelShow2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same Show3 rule seen from Show2: when Show2 turns off but Show1 is still on,
                // Show3 stays cleared and disabled.
                if (isChecked) {
                    cbReportDetailSelShow3.setChecked(false);
                    cbReportDetailSelShow3.setEnabled(false);
                } else if (cbReportDetailSelShow1.isChecked()) {
                    cbReportDetailSelShow3.setChecked(false);
                    cbReportDetailSelShow3.setEnabled(false);
                } else {
                    cbReportDetailSelShow3.setChecked(true);
                    cbReportDetailSelShow3.setEnabled(true);
                }
            }
        });

        // Cls and Show1 are only available while Detail is checked. Unchecking Detail clears and
        // disables both; clearing Show1 runs its listener, which recomputes Show3.
        cbReportDetailSelDetail.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbReportDetailSelCls.setEnabled(true);
                    cbReportDetailSelShow1.setEnabled(true);
                } else {
                    cbReportDetailSelCls.setChecked(false);
                    cbReportDetailSelCls.setEnabled(false);
                    cbReportDetailSelShow1.setChecked(false);
                    cbReportDetailSelShow1.setEnabled(false);
                }
            }
        });
    }

    /**
     * Applies only when begin and end years are equal; across different years any months are
     * allowed. A begin month later than the end month pushes the end month up to it. For example,
     * begin 07 and end 03 in the same year moves the end to 07.
     */
    private void MonthBegChanged() {
        if (spReportDetailSelYearBeg.getSelectedItem().toString().equals(spReportDetailSelYearEnd.getSelectedItem().toString())) {
            if (Integer.parseInt(spReportDetailSelMonthBeg.getSelectedItem().toString()) >
                    Integer.parseInt(spReportDetailSelMonthEnd.getSelectedItem().toString())) {
                spReportDetailSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthEnd, spReportDetailSelMonthBeg.getSelectedItem().toString()));
            }
        }
    }

    /**
     * Counterpart for the end side: in the same year, an end month earlier than the begin month
     * pulls the begin month down. For example, end 02 with begin 06 moves the begin to 02.
     */
    private void MonthEndChanged() {
        if (spReportDetailSelYearBeg.getSelectedItem().toString().equals(spReportDetailSelYearEnd.getSelectedItem().toString())) {
            if (Integer.parseInt(spReportDetailSelMonthBeg.getSelectedItem().toString()) >
                    Integer.parseInt(spReportDetailSelMonthEnd.getSelectedItem().toString())) {
                spReportDetailSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spReportDetailSelMonthBeg, spReportDetailSelMonthEnd.getSelectedItem().toString()));
            }
        }
    }

    /**
     * Builds the label text for the selected range. It goes from the first day of the begin month
     * to the day given by getDayCount for the end month, and is formatted with the app's "Date"
     * pattern.
     */
    private String getDate() {
        // The java.util.Date constructor takes the year minus 1900 and a zero-based month. So
        // month string "03" becomes 2 here, with day 1.
        Date dateBeg =  new Date(Integer.parseInt(spReportDetailSelYearBeg.getSelectedItem().toString()) - 1900, Integer.parseInt(spReportDetailSelMonthBeg.getSelectedItem().toString()) - 1, 1);
        Date dateEnd =  new Date(Integer.parseInt(spReportDetailSelYearEnd.getSelectedItem().toString()) - 1900,
                Integer.parseInt(spReportDetailSelMonthEnd.getSelectedItem().toString()) - 1,
                BeldeLinFunction.getDayCount(Integer.parseInt(spReportDetailSelYearEnd.getSelectedItem().toString()) - 1900, Integer.parseInt(spReportDetailSelMonthEnd.getSelectedItem().toString())));

        SimpleDateFormat sdf = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));

        // Both dates use one formatter and are joined with " 至 ". The result is shown in
        // tvReportDetailSelDate.
        return sdf.format(dateBeg) + " 至 " + sdf.format(dateEnd);
    }

    /**
     * Routes the picker's AcctID back to the field that asked for it: code 1 writes the begin
     * field and code 2 writes the end field. Any result other than RESULT_OK leaves both fields as
     * they were.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            etReportDetailSelAcctBeg.setText(data.getStringExtra("AcctID"));
        }
        if (requestCode == 2 && resultCode == RESULT_OK)
        {
            etReportDetailSelAcctEnd.setText(data.getStringExtra("AcctID"));
        }
    }
}
