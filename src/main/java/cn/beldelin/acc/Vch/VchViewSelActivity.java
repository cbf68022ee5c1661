/*
 * Collects voucher query criteria (year and month range, posted status, group, account range, an
 * Exp text and an FcyAmt range) and hands them as string extras to VchViewActivity. onCreate fills
 * the spinners from fixed lists and database tables. It then either restores earlier criteria,
 * when the launching intent's "Intent" extra is true, or defaults both ends to MainActivity's
 * current year and month. Selection listeners keep the begin period no later than the end period
 * and refresh the date-range label through getDate. The account buttons open AcctActivity with
 * request codes 1 and 2, and onActivityResult writes the returned AcctID into the matching field.
 */
package cn.beldelin.acc.Vch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.beldelin.acc.Acct.AcctActivity;
import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManager;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VchViewSelActivity extends AppCompatActivity {
    private Button btnVchViewSelOK,btnVchViewSelCancel,btnVchViewSelAcctBeg,btnVchViewSelAcctEnd;
    private Spinner spVchViewSelYearBeg,spVchViewSelYearEnd,spVchViewSelMonthBeg,spVchViewSelMonthEnd,spVchViewSelPosted,spVchViewSelGroup;
    private EditText etVchViewSelAcctBeg,etVchViewSelAcctEnd,etVchViewSelExp,etVchViewSelFcyAmtBeg,etVchViewSelFcyAmtEnd;
    private TextView tvVchViewDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vchviewsel);
        // extras is dereferenced without a check at the "Intent" test below, so callers must
        // always start this activity with extras attached.
        Bundle extras = this.getIntent().getExtras();

        btnVchViewSelOK = findViewById(R.id.btnVchViewSelOK);
        btnVchViewSelCancel = findViewById(R.id.btnVchViewSelCancel);

        spVchViewSelYearBeg = findViewById(R.id.spVchViewSelYearBeg);
        spVchViewSelYearEnd = findViewById(R.id.spVchViewSelYearEnd);
        spVchViewSelMonthBeg = findViewById(R.id.spVchViewSelMonthBeg);
        spVchViewSelMonthEnd = findViewById(R.id.spVchViewSelMonthEnd);

        spVchViewSelPosted = findViewById(R.id.spVchViewSelPosted);
        spVchViewSelGroup = findViewById(R.id.spVchViewSelGroup);

        etVchViewSelAcctBeg = findViewById(R.id.etVchViewSelAcctBeg);
        etVchViewSelAcctEnd = findViewById(R.id.etVchViewSelAcctEnd);

        tvVchViewDate = findViewById(R.id.tvVchViewSelDate);

        btnVchViewSelAcctBeg = findViewById(R.id.btnVchViewSelAcctBeg);
        btnVchViewSelAcctEnd = findViewById(R.id.btnVchViewSelAcctEnd);

        etVchViewSelExp = findViewById(R.id.etVchViewSelExp);
        etVchViewSelFcyAmtBeg = findViewById(R.id.etVchViewSelFcyAmtBeg);
        etVchViewSelFcyAmtEnd = findViewById(R.id.etVchViewSelFcyAmtEnd);

        List<String> listYear = new ArrayList<>();
        // Years run inclusively from the sysoption start year to MainActivity.miYear; a start of
        // 2021 with miYear 2023 gives "2021", "2022", "2023". If the start is later than miYear,
        // the list is empty and the year spinners have no selection.
        for (int i=MainActivity.mSQLManager.getIntFromTable("sysoption","sstartyear","");i<= MainActivity.miYear;i++){
            listYear.add(String.valueOf(i));
        }
        // One adapter instance serves both year spinners, so a position found in one spinner is
        // valid in the other.
        SpinnerAdapter adaYear = new SpinnerAdapter(this,android.R.layout.simple_spinner_dropdown_item,listYear,getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spVchViewSelYearBeg.setAdapter(adaYear);
        spVchViewSelYearEnd.setAdapter(adaYear);

        List<String> listMonth = new ArrayList<>();
        for (int i =1;i<=12;i++){
            // Zero-padded "01" to "12" so the labels match the %02d strings used for lookups;
            // comparisons parse them back with Integer.parseInt.
            listMonth.add(String.format("%02d",i));
        }
        SpinnerAdapter adaMonth = new SpinnerAdapter(this,android.R.layout.simple_spinner_dropdown_item,listMonth,getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spVchViewSelMonthBeg.setAdapter(adaMonth);
        spVchViewSelMonthEnd.setAdapter(adaMonth);

        List<String> listPosted = new ArrayList<>();
        // The selected label text itself is sent as the Posted extra, with the first entry
        // standing for no filter.
        listPosted.add("全部");
        listPosted.add("未记账");
        listPosted.add("已记账");
        SpinnerAdapter adaPosted = new SpinnerAdapter(this,android.R.layout.simple_spinner_dropdown_item,listPosted,getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spVchViewSelPosted.setAdapter(adaPosted);

        List<String> listGroup = new ArrayList<>();
        // Groups come in sorder order after the leading all entry; an empty table leaves only that
        // entry.
        Cursor cursor = SQLManager.select("select sgroup from avchgroup order by sorder asc", null);
        listGroup.add("全部");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            listGroup.add(cursor.getString(cursor.getColumnIndex("sgroup")));
        }
        // The cursor is closed once the group names are copied into the list, since the adapter
        // only needs the strings.
        cursor.close();
        SpinnerAdapter adaGroup = new SpinnerAdapter(this,android.R.layout.simple_spinner_dropdown_item,listGroup,getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spVchViewSelGroup.setAdapter(adaGroup);

        // Restores a previous query by looking up each saved label text in its spinner through
        // getItemPosition.
        if(extras.getBoolean("Intent")){
            spVchViewSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelYearBeg, extras.getString("YearBeg")));
            spVchViewSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelMonthBeg,extras.getString("MonthBeg")));
            spVchViewSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelYearEnd,extras.getString("YearEnd")));
            spVchViewSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelMonthEnd,extras.getString("MonthEnd")));
            spVchViewSelPosted.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelPosted,extras.getString("Posted")));
            spVchViewSelGroup.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelGroup,extras.getString("Group")));

            // Text fields are filled only in this branch; on a fresh start they stay empty.
            etVchViewSelAcctBeg.setText(extras.getString("AcctBeg"));
            etVchViewSelAcctEnd.setText(extras.getString("AcctEnd"));

            etVchViewSelExp.setText(extras.getString("Exp"));
            etVchViewSelFcyAmtBeg.setText(extras.getString("FcyAmtBeg"));
            etVchViewSelFcyAmtEnd.setText(extras.getString("FcyAmtEnd"));
        } else {
            // Both ends default to the current period. The end lookups use the begin spinners,
            // which share adapters with the end spinners and so give the same positions.
            spVchViewSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelYearBeg, String.format("%04d",MainActivity.miYear)));
            spVchViewSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelMonthBeg,String.format("%02d",MainActivity.miMonth)));
            spVchViewSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelYearBeg,String.format("%04d",MainActivity.miYear)));
            spVchViewSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelMonthBeg,String.format("%02d",MainActivity.miMonth)));
        }

        // If the begin year is raised past the end year, the end year is pulled up to match, and
        // then the months are rechecked. Example: begin 2024 and end 2023 sets the end to 2024,
        // and if the begin month is 05 and the end month 03, MonthBegChanged moves the end month
        // to 05.
        spVchViewSelYearBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(Integer.parseInt(spVchViewSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spVchViewSelYearEnd.getSelectedItem().toString())) {
                    spVchViewSelYearEnd.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelYearEnd,(spVchViewSelYearBeg.getSelectedItem().toString())));
                }
                MonthBegChanged();
                tvVchViewDate.setText(getDate());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Changing the begin month may push the end month forward when both years are equal.
        spVchViewSelMonthBeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MonthBegChanged();
                tvVchViewDate.setText(getDate());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirror of the begin-year rule: lowering the end year below the begin year pulls the
        // begin year down, and MonthEndChanged may then move the begin month back.
        spVchViewSelYearEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(Integer.parseInt(spVchViewSelYearBeg.getSelectedItem().toString()) > Integer.parseInt(spVchViewSelYearEnd.getSelectedItem().toString())) {
                    spVchViewSelYearBeg.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelYearBeg,spVchViewSelYearEnd.getSelectedItem().toString()));
                }
                MonthEndChanged();
                tvVchViewDate.setText(getDate());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Changing the end month may pull the begin month back when both years are equal.
        spVchViewSelMonthEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MonthEndChanged();
                tvVchViewDate.setText(getDate());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnVchViewSelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnVchViewSelAcctBeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current field text is passed as AcctID. Request code 1 tells
                // onActivityResult to write the chosen account into the begin field.
                Intent intent = new Intent(v.getContext(), AcctActivity.class);
                intent.putExtra("ParentActivity","VchViewSelActivity");
                intent.putExtra("AcctID",etVchViewSelAcctBeg.getText().toString());
                startActivityForResult(intent,1);
            }
        });
        btnVchViewSelAcctEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the begin button, except request code 2 routes the result to the end
                // field.
                Intent intent = new Intent(v.getContext(), AcctActivity.class);
                intent.putExtra("ParentActivity","VchViewSelActivity");
                intent.putExtra("AcctID",etVchViewSelAcctEnd.getText().toString());
                startActivityForResult(intent,2);
            }
        });

        btnVchViewSelOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果科目有任意值，再判断是否为空
                // 如果任一为空，则置 MinID 或 MaxID
                if (etVchViewSelAcctBeg.getText().toString()!=null&&!etVchViewSelAcctBeg.getText().toString().equals("")||
                        etVchViewSelAcctEnd.getText().toString()!=null&&!etVchViewSelAcctEnd.getText().toString().equals("")){
                    // Runs only when at least one bound was typed, so a one-sided range becomes
                    // closed. For example, an empty begin with end "1002" gets the minimum Acct ID
                    // as begin. If both are empty, both stay empty, and the fields shown on screen
                    // are changed before launch.
                    if(etVchViewSelAcctBeg.getText().toString()==null||etVchViewSelAcctBeg.getText().toString().equals("")){
                        etVchViewSelAcctBeg.setText(BeldeLinACCFunction.getMinID("Acct"));
                    }
                    if(etVchViewSelAcctEnd.getText().toString()==null||etVchViewSelAcctEnd.getText().toString().equals("")){
                        etVchViewSelAcctEnd.setText(BeldeLinACCFunction.getMaxID("Acct"));
                    }
                }

                // Every criterion travels as the displayed string, including spinner labels.
                // finish() removes this screen, so going back from the results does not land here.
                Intent intent = new Intent(v.getContext(), VchViewActivity.class);
                intent.putExtra("YearBeg",spVchViewSelYearBeg.getSelectedItem().toString());
                intent.putExtra("MonthBeg", spVchViewSelMonthBeg.getSelectedItem().toString());
                intent.putExtra("YearEnd",spVchViewSelYearEnd.getSelectedItem().toString());
                intent.putExtra("MonthEnd", spVchViewSelMonthEnd.getSelectedItem().toString());
                intent.putExtra("Posted",spVchViewSelPosted.getSelectedItem().toString());
                intent.putExtra("Group",spVchViewSelGroup.getSelectedItem().toString());
                intent.putExtra("AcctBeg",etVchViewSelAcctBeg.getText().toString());
                intent.putExtra("AcctEnd",etVchViewSelAcctEnd.getText().toString());
                intent.putExtra("Exp",etVchViewSelExp.getText().toString());
                intent.putExtra("FcyAmtBeg",etVchViewSelFcyAmtBeg.getText().toString());
                intent.putExtra("FcyAmtEnd",etVchViewSelFcyAmtEnd.getText().toString());
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * The months are compared only when both years are equal, because a later end year already
     * makes any month pair valid. With both years 2024, begin 07 and end 04, the end month is set
     * to 07.
     */
    private void MonthBegChanged(){
        if(spVchViewSelYearBeg.getSelectedItem().toString().equals(spVchViewSelYearEnd.getSelectedItem().toString())){
            if(Integer.parseInt(spVchViewSelMonthBeg.getSelectedItem().toString()) > Integer.parseInt(spVchViewSelMonthEnd.getSelectedItem().toString())) {
                spVchViewSelMonthEnd.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelMonthEnd,spVchViewSelMonthBeg.getSelectedItem().toString()));
            }
        }
    }
    /**
     * Symmetric to MonthBegChanged: an end month earlier than the begin month in the same year
     * drags the begin month back to the end month.
     */
    private void MonthEndChanged(){
        if(spVchViewSelYearBeg.getSelectedItem().toString().equals(spVchViewSelYearEnd.getSelectedItem().toString())){
            if(Integer.parseInt(spVchViewSelMonthBeg.getSelectedItem().toString()) > Integer.parseInt(spVchViewSelMonthEnd.getSelectedItem().toString())) {
                spVchViewSelMonthBeg.setSelection(BeldeLinFunction.getItemPosition(spVchViewSelMonthBeg,spVchViewSelMonthEnd.getSelectedItem().toString()));
            }
        }
    }
    /**
     * Uses the Date(year-1900, month-1, day) constructor. The begin date is day 1 of the begin
     * month, and the end date's day is whatever getDayCount returns for the end year and month.
     * Both dates use the pattern from getFormatDateTime("Date") and are joined by " 至 ".
     */
    private String getDate(){
        Date sdateBeg = new Date(Integer.parseInt(spVchViewSelYearBeg.getSelectedItem().toString())-1900,Integer.parseInt(spVchViewSelMonthBeg.getSelectedItem().toString())-1,1);
        Date sdateEnd = new Date(Integer.parseInt(spVchViewSelYearEnd.getSelectedItem().toString())-1900,Integer.parseInt(spVchViewSelMonthEnd.getSelectedItem().toString())-1,
                BeldeLinFunction.getDayCount(Integer.parseInt(spVchViewSelYearEnd.getSelectedItem().toString())-1900,Integer.parseInt(spVchViewSelMonthEnd.getSelectedItem().toString())));
        final SimpleDateFormat format = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
        return format.format(sdateBeg)+" 至 "+format.format(sdateEnd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply updates a field; a cancelled pick leaves the typed account
        // unchanged.
        if(requestCode == 1 && resultCode == RESULT_OK){
            etVchViewSelAcctBeg.setText(data.getStringExtra("AcctID"));
        }
        if(requestCode == 2 && resultCode == RESULT_OK){
            etVchViewSelAcctEnd.setText(data.getStringExtra("AcctID"));
        }
    }
}
