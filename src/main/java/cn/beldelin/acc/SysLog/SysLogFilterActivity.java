/*
 * Filter form for the system log view. Each of the three spinners is filled with "全部" followed by
 * values read from the syslog table. The date fields are taken from the extras when SysLogActivity
 * sends the current criteria back, and otherwise default to the first and last day of the current
 * month. The date buttons open a DatePickerDialog seeded from the field's text and write the
 * picked day back in the app date pattern. OK starts SysLogActivity with the five values and
 * closes this screen; Cancel only closes it.
 */
package cn.beldelin.acc.SysLog;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SysLogFilterActivity extends AppCompatActivity {

    private Button btnSysLogFilterDateBeg;
    private Button btnSysLogFilterDateEnd;

    private EditText etSysLogFilterDateBeg;
    private EditText etSysLogFilterDateEnd;

    private Spinner spSysLogFilterUser;
    private Spinner spSysLogFilterHostName;
    private Spinner spSysLogFilterIPAddress;

    private Button btnSysLogFilterOK;
    private Button btnSysLogFilterCancel;

    private Toolbar tbSysLogFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed because the layout supplies its own Toolbar, which is set up
        // below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_syslogfilter);

        // 获取传入参数
        Bundle bundle = getIntent().getExtras();

        // 控件
        btnSysLogFilterOK = findViewById(R.id.btnSysLogFilterOK);
        // Every view looked up here is used later in onCreate, so the layout must define all of
        // these ids.
        btnSysLogFilterCancel = findViewById(R.id.btnSysLogFilterCancel);

        spSysLogFilterUser = findViewById(R.id.spSysLogFilterUser);
        spSysLogFilterHostName = findViewById(R.id.spSysLogFilterHostName);
        spSysLogFilterIPAddress = findViewById(R.id.spSysLogFilterIPAddress);

        btnSysLogFilterDateBeg = findViewById(R.id.btnSysLogFilterDateBeg);
        btnSysLogFilterDateEnd = findViewById(R.id.btnSysLogFilterDateEnd);

        etSysLogFilterDateBeg = findViewById(R.id.etSysLogFilterDateBeg);
        etSysLogFilterDateEnd = findViewById(R.id.etSysLogFilterDateEnd);

        // Toolbar
        tbSysLogFilter = findViewById(R.id.tbSysLogFilter);
        // Title text is made white so it shows on the toolbar's background.
        tbSysLogFilter.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tbSysLogFilter.setTitle("过滤条件");

        // Spinner
        List<String> listSysLogFilterUser = new ArrayList<>();
        // "全部" is put at index 0, so the default selection means no user filter. SysLogActivity
        // checks for this exact string.
        listSysLogFilterUser.add("全部");
        // The column is requested with distinct and ordered by sid ascending, so the spinner lists
        // values drawn from existing log rows.
        listSysLogFilterUser.addAll(MainActivity.mSQLManager.getStringListFromTable("syslog", "distinct suser", "", "order by sid asc"));
        // Spinner text uses the textsizeLarger dimension, converted to pixels.
        SpinnerAdapter spinnerAdapterUser = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, listSysLogFilterUser, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spSysLogFilterUser.setAdapter(spinnerAdapterUser);

        List<String> listSysLogFilterHostName = new ArrayList<>();
        // The host name spinner is filled the same way as the user spinner, with its own "全部"
        // entry first.
        listSysLogFilterHostName.add("全部");
        listSysLogFilterHostName.addAll(MainActivity.mSQLManager.getStringListFromTable("syslog", "distinct shostname", "", "order by sid asc"));
        SpinnerAdapter spinnerAdapterHostName = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, listSysLogFilterHostName, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spSysLogFilterHostName.setAdapter(spinnerAdapterHostName);

        List<String> listSysLogFilterIPAddress = new ArrayList<>();
        // The IP address spinner follows the same pattern, filtering on sipaddress.
        listSysLogFilterIPAddress.add("全部");
        listSysLogFilterIPAddress.addAll(MainActivity.mSQLManager.getStringListFromTable("syslog", "distinct sipaddress", "", "order by sid asc"));
        SpinnerAdapter spinnerAdapterIPAddress = new SpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, listSysLogFilterIPAddress, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        spSysLogFilterIPAddress.setAdapter(spinnerAdapterIPAddress);

        // 设定值
        if (bundle.getBoolean("Intent")) {
            etSysLogFilterDateBeg.setText(bundle.getString("DateBeg"));
            etSysLogFilterDateEnd.setText(bundle.getString("DateEnd"));

            // Restores each spinner to the value the log screen was using, found by its text among
            // the spinner items.
            spSysLogFilterUser.setSelection(BeldeLinFunction.getItemPosition(spSysLogFilterUser, bundle.getString("User")));
            spSysLogFilterHostName.setSelection(BeldeLinFunction.getItemPosition(spSysLogFilterHostName, bundle.getString("HostName")));
            spSysLogFilterIPAddress.setSelection(BeldeLinFunction.getItemPosition(spSysLogFilterIPAddress, bundle.getString("IPAddress")));
        } else {
            // The default range is the whole current month.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // The time of day stays as "now", but only the date part is formatted into the field.
            calendar.set(year, month, 1);
            etSysLogFilterDateBeg.setText(BeldeLinFunction.formatDate(calendar.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));

            // Calendar months are zero-based, so month + 1 is passed to getDayCount for the last
            // day of the month.
            calendar.set(year, month, BeldeLinFunction.getDayCount(year, month + 1));
            etSysLogFilterDateEnd.setText(BeldeLinFunction.formatDate(calendar.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
        }

        btnSysLogFilterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens a date picker starting on the date in the begin field.
        btnSysLogFilterDateBeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
                try {
                    // If the field text does not parse, the calendar keeps today's date and the
                    // picker opens there.
                    calendar.setTime(simpleDateFormat.parse(etSysLogFilterDateBeg.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // DatePickerDialog uses the same zero-based months as Calendar, so the values pass
                // through unchanged.
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        etSysLogFilterDateBeg.setText(BeldeLinFunction.formatDate(calendar.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
                    }
                }, year, month, day).show();
            }
        });
        // The end date button works exactly like the begin button but reads and writes the end
        // field.
        btnSysLogFilterDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
                try {
                    // As with the begin field, unparseable text leaves the picker starting on
                    // today.
                    calendar.setTime(simpleDateFormat.parse(etSysLogFilterDateEnd.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        etSysLogFilterDateEnd.setText(BeldeLinFunction.formatDate(calendar.getTime(), BeldeLinACCFunction.getFormatDateTime("Date")));
                    }
                }, year, month, day).show();
            }
        });
        // Sends the five criteria as extras to a new SysLogActivity. No "Intent" extra is added,
        // because only the filter screen reads it.
        btnSysLogFilterOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSysLog = new Intent(v.getContext(), SysLogActivity.class);
                intentSysLog.putExtra("DateBeg", etSysLogFilterDateBeg.getText().toString());
                intentSysLog.putExtra("DateEnd", etSysLogFilterDateEnd.getText().toString());
                // The spinner item text is sent as is, so choosing "全部" turns that column's filter
                // off in SysLogActivity.
                intentSysLog.putExtra("User", spSysLogFilterUser.getSelectedItem().toString());
                intentSysLog.putExtra("HostName", spSysLogFilterHostName.getSelectedItem().toString());
                intentSysLog.putExtra("IPAddress", spSysLogFilterIPAddress.getSelectedItem().toString());
                startActivity(intentSysLog);
                // Closing the form means Back from the log screen does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
