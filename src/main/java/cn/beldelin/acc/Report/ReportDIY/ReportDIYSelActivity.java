/*
 * Collects the filters for a custom report (month or quarter period, year, month, report type and
 * report file) and opens ReportDIYActivity with them. onCreate fills the spinners, reads the
 * report files from the rpt folder and, when the launching extras carry a true "Intent" flag, puts
 * back the earlier choices under the same keys the OK button writes. mCurrentRow is shared by the
 * list's click and long-click callbacks and the OK button, and is the one record of which report
 * is chosen. getDate rebuilds the shown date range each time the period type, year or month
 * changes.
 */
package cn.beldelin.acc.Report.ReportDIY;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportDIYSelActivity extends AppCompatActivity {

    /**
     * Index into listRPT of the chosen report. It is -1 only until onCreate sets it; clicks and
     * long-clicks change it, and OK reads it.
     */
    public int mCurrentRow = -1;
    private RadioGroup rgReportDIYSelPeriodType;
    private Spinner spReportDIYSelYear, spReportDIYSelMonth, spReportDIYSelRPTType;
    private RecyclerView rvReportDIYSelRPT;
    private Button btnReportDIYSelOK, btnReportDIYSelCancel;
    private TextView tvReportDIYDate;
    private Toolbar tbReportDIYSel;
    private ReportDIYSelLinearAdapter linearAdapter;
    /**
     * File names of the listed reports, in the order the adapter shows them, so an adapter
     * position indexes straight into this list.
     */
    private List<String> listRPT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView; the toolbar set up below shows the title
        // instead.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reportdiysel);

        // Keys read from these extras ("Intent", "PeriodType", "Year", "Month", "RPTType",
        // "RPTName") are the same ones the OK button puts on its Intent, so a later return here
        // can show the same filters again.
        Bundle bundle = this.getIntent().getExtras();

        btnReportDIYSelOK = findViewById(R.id.btnReportDIYSelOK);
        btnReportDIYSelCancel = findViewById(R.id.btnReportDIYSelCancel);
        spReportDIYSelYear = findViewById(R.id.spReportDIYSelYear);
        spReportDIYSelMonth = findViewById(R.id.spReportDIYSelMonth);
        spReportDIYSelRPTType = findViewById(R.id.spReportDIYSelRPTType);
        tvReportDIYDate = findViewById(R.id.tvReportDIYSelDate);
        rvReportDIYSelRPT = findViewById(R.id.rvReportDIYSelRPT);
        tbReportDIYSel = findViewById(R.id.tbReportDIYSel);
        rgReportDIYSelPeriodType = findViewById(R.id.rgReportDIYSelPeriodType);
        // All three listeners rewrite the date text, so it always matches the current choices. The
        // check call below fires this one, which is why the spinner adapters must be set before
        // that point.
        rgReportDIYSelPeriodType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvReportDIYDate.setText(getDate());
            }
        });

        spReportDIYSelYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvReportDIYDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spReportDIYSelMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvReportDIYDate.setText(getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnReportDIYSelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDIYSelActivity.this.finish();
            }
        });

        tbReportDIYSel.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tbReportDIYSel.setTitle("过滤条件");

        List<String> yearList = new ArrayList<>();
        // Years run from sstartyear through MainActivity.miYear inclusive. For example, a start of
        // 2020 and a miYear of 2023 give "2020" to "2023". If the start year is later than miYear,
        // the list is empty.
        for (int i = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", ""); i <= MainActivity.miYear; i++) {
            yearList.add(String.valueOf(i));
        }

        SpinnerAdapter spAdapterYear = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, yearList, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportDIYSelYear.setAdapter(spAdapterYear);

        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero-padded, so 3 becomes "03". This matches the "%02d" lookup used for the default
            // month and the Month extra sent onward.
            monthList.add(String.format("%02d", i));
        }

        SpinnerAdapter spAdapterMonth = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, monthList, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportDIYSelMonth.setAdapter(spAdapterMonth);

        List<String> rptTypeList = new ArrayList<>();
        // Only one report type exists and the spinner is disabled, so RPTType is always this
        // value.
        rptTypeList.add("系统报表");

        SpinnerAdapter spAdapterRPTType = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, rptTypeList, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spReportDIYSelRPTType.setAdapter(spAdapterRPTType);
        spReportDIYSelRPTType.setEnabled(false);

        // A true flag restores every earlier choice. Otherwise only year and month default to
        // MainActivity's current ones, and the period type keeps its layout default.
        if (bundle.getBoolean("Intent")) {
            if (bundle.getBoolean("PeriodType")) {
                rgReportDIYSelPeriodType.check(R.id.rbReportDIYSelPeriodType1);
            } else {
                rgReportDIYSelPeriodType.check(R.id.rbReportDIYSelPeriodType2);
            }

            spReportDIYSelYear.setSelection(BeldeLinFunction.getItemPosition(spReportDIYSelYear, bundle.getString("Year")));
            spReportDIYSelMonth.setSelection(BeldeLinFunction.getItemPosition(spReportDIYSelMonth, bundle.getString("Month")));
            spReportDIYSelRPTType.setSelection(BeldeLinFunction.getItemPosition(spReportDIYSelRPTType, bundle.getString("RPTType")));
        } else {
            // "%04d" gives the same text as the year list entries for four-digit years, so the
            // lookup finds a match.
            spReportDIYSelYear.setSelection(BeldeLinFunction.getItemPosition(spReportDIYSelYear, String.format("%04d", MainActivity.miYear)));
            spReportDIYSelMonth.setSelection(BeldeLinFunction.getItemPosition(spReportDIYSelMonth, String.format("%02d", MainActivity.miMonth)));
        }

        listRPT = new ArrayList<>();

        // Sorting by name with String.compareTo orders the files by character code, so the list
        // order does not depend on how the file system returns entries.
        File[] filRPT = new File(MainActivity.mstrCurrentDir + File.separator + "rpt").listFiles();
        Arrays.sort(filRPT, (file1, file2) -> {
            String n1 = file1.getName();
            String n2 = file2.getName();
            return n1.compareTo(n2);
        });

        // Only report files belonging to the current book type are listed
        for (File file : filRPT) {
            // The suffix is a full-width bracket pair around mstrIsNew followed by ".rpt", for
            // example a name ending "（X）.rpt" when mstrIsNew is X.
            if (file.getName().endsWith("（" + MainActivity.mstrIsNew + "）.rpt")) {
                listRPT.add(file.getName());
            }
        }

        if (bundle.getBoolean("Intent")) {
            // The report is found again by name rather than by position, so the right row is
            // chosen even if other files were added or removed.
            mCurrentRow = listRPT.indexOf(bundle.getString("RPTName"));
        } else {
            // With no earlier choice, the first listed report is selected.
            mCurrentRow = 0;
        }

        // The adapter receives mCurrentRow as its starting row. A plain click only records the new
        // position.
        linearAdapter = new ReportDIYSelLinearAdapter(this, listRPT, mCurrentRow, new ReportDIYSelLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View itemView, int position) {
                mCurrentRow = position;
            }
        }, new ReportDIYSelLinearAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(final View view, final int position) {
                // A long-click also selects the row, then asks for confirmation before anything is
                // restored.
                mCurrentRow = position;

                AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
                dialog.setView(R.layout.layout_dialog_alertdialog);
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restoring passes the folder name "rpt" and the file name. The success
                        // message and a level-1 system log entry follow only after the user
                        // confirms.
                        BeldeLinACCFunction.restoreRPT(view.getContext(), "rpt", listRPT.get(position));
                        BeldeLinFunction.showAlertDialog(view.getContext(), "恢复默认成功！");
                        BeldeLinACCFunction.setSysLog(view.getContext(), "恢复默认自定义报表  【" + listRPT.get(position) + "】", 1);
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                // The custom layout's views exist only once the dialog is shown, so these lookups
                // must come after show().
                TextView tvAlertDialogTitle = alertDialog.findViewById(R.id.tvAlertDialogTitle);
                TextView tvAlertDialogDetail = alertDialog.findViewById(R.id.tvAlertDialogDetail);
                tvAlertDialogTitle.setText(R.string.app_name);
                tvAlertDialogDetail.setText("您确定要将自定义报表【" + listRPT.get(position) + "】恢复默认吗？");
            }
        });

        rvReportDIYSelRPT.setLayoutManager(new LinearLayoutManager(this));
        rvReportDIYSelRPT.setAdapter(linearAdapter);
        // Brings the restored or default row into view.
        rvReportDIYSelRPT.scrollToPosition(mCurrentRow);

        btnReportDIYSelOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ReportDIYActivity.class);

                // True means the monthly radio button, the same test getDate uses to pick its
                // month branch.
                intent.putExtra("PeriodType", rgReportDIYSelPeriodType.getCheckedRadioButtonId() == R.id.rbReportDIYSelPeriodType1);
                intent.putExtra("Year", spReportDIYSelYear.getSelectedItem().toString());
                intent.putExtra("Month", spReportDIYSelMonth.getSelectedItem().toString());
                intent.putExtra("RPTType", spReportDIYSelRPTType.getSelectedItem().toString());
                // The chosen file name is sent so ReportDIYActivity knows which report to run, and
                // so this screen can find the row again on return.
                intent.putExtra("RPTName", listRPT.get(mCurrentRow));

                // This screen finishes after starting the report, so it is removed from the back
                // stack.
                ReportDIYSelActivity.this.startActivity(intent);
                BeldeLinACCFunction.setSysLog(view.getContext(), "查询自定义报表  【" + listRPT.get(mCurrentRow) + "】  ", 1);
                ReportDIYSelActivity.this.finish();
            }
        });
    }

    /**
     * Returns the text "start 至 end" for the current choices, formatted with the date pattern from
     * getFormatDateTime("Date").
     */
    private String getDate() {
        Calendar calendarS, calendarE;
        // rbReportDIYSelPeriodType1 selects the single-month range; any other checked button takes
        // the quarter branch.
        if (rgReportDIYSelPeriodType.getCheckedRadioButtonId() == R.id.rbReportDIYSelPeriodType1) {
            calendarS = Calendar.getInstance();
            calendarE = Calendar.getInstance();

            // Calendar months are zero-based, so the spinner text is reduced by one ("03" becomes
            // 2, March). The range starts on day 1 and ends on the day from
            // BeldeLinFunction.getDayCount for the same year and month.
            calendarS.set(Integer.parseInt(spReportDIYSelYear.getSelectedItem().toString()), Integer.parseInt(spReportDIYSelMonth.getSelectedItem().toString()) - 1, 1);
            calendarE.set(Integer.parseInt(spReportDIYSelYear.getSelectedItem().toString()), Integer.parseInt(spReportDIYSelMonth.getSelectedItem().toString()) - 1, BeldeLinFunction.getDayCount(Integer.parseInt(spReportDIYSelYear.getSelectedItem().toString()), Integer.parseInt(spReportDIYSelMonth.getSelectedItem().toString())));
        } else {
            calendarS = Calendar.getInstance();
            calendarE = Calendar.getInstance();

            // Quarter period: starts on the first day of the quarter containing the selected month
            calendarS.set(Integer.parseInt(spReportDIYSelYear.getSelectedItem().toString()), BeldeLinFunction.getBegMonthFromQuarter(Integer.parseInt(spReportDIYSelMonth.getSelectedItem().toString())) - 1, 1);
            // The end date is the getDayCount day of the selected month itself, so the quarter
            // range runs from the quarter's first month up to the chosen month, not necessarily to
            // the quarter's end.
            calendarE.set(Integer.parseInt(spReportDIYSelYear.getSelectedItem().toString()), Integer.parseInt(spReportDIYSelMonth.getSelectedItem().toString()) - 1, BeldeLinFunction.getDayCount(Integer.parseInt(spReportDIYSelYear.getSelectedItem().toString()), Integer.parseInt(spReportDIYSelMonth.getSelectedItem().toString())));
        }

        Date dateS = calendarS.getTime();
        Date dateE = calendarE.getTime();

        // A new formatter is built on each call, so a change in the configured pattern shows up
        // the next time a selection changes.
        SimpleDateFormat formatter = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));

        return (formatter.format(dateS) + " 至 " + formatter.format(dateE));
    }
}
