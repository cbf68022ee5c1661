/*
 * Shows the system operation log entries that fall inside a date range, optionally narrowed by
 * user, host name and IP address. The five criteria arrive as Intent extras, usually from
 * SysLogFilterActivity. A worker thread builds and runs the query. A runnable posted to the main
 * thread then reads the cursor into SysLog objects, hands them to SysLogLinearAdapter, shows the
 * row count, records the viewing in the log and dismisses the progress dialog. The filter button
 * passes the current criteria back to the filter screen and finishes, so the two screens replace
 * each other instead of stacking up.
 */
package cn.beldelin.acc.SysLog;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SysLogActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so the cursor reading and all view updates run on the UI thread
     * once the worker thread has queried.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shown in onCreate before the worker thread starts and dismissed at the end of the posted
     * runnable.
     */
    public static AlertDialog progressDialog;

    /**
     * Created fresh on the worker thread, filled on the main thread, then given to the adapter,
     * which keeps this same list.
     */
    private List<SysLog> listSysLog;

    /**
     * A new instance is assigned on each cursor row, so every list element is a distinct object.
     */
    private SysLog syslog;
    private RecyclerView rvSysLog;
    private SysLogLinearAdapter linearAdapter;
    private TextView tvSysLogCount;

    /**
     * Criteria read from the extras. The dates use the pattern from getFormatDateTime("Date"); the
     * other three hold either a column value or "全部".
     */
    private String strDateBeg;
    private String strDateEnd;
    private String strUser;
    private String strHostName;
    private String strIPAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syslog);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The activity must be started with these extras; the filter strings are later compared
        // with equals, so each one must be present.
        Bundle bundle = getIntent().getExtras();

        strDateBeg = bundle.getString("DateBeg");
        strDateEnd = bundle.getString("DateEnd");
        strUser = bundle.getString("User");
        strHostName = bundle.getString("HostName");
        strIPAddress = bundle.getString("IPAddress");

        tvSysLogCount = findViewById(R.id.tvSysLogCount);
        rvSysLog = findViewById(R.id.rvSysLog);

        Button tbSysLogbtnFilter = findViewById(R.id.tbSysLogbtnFilter);
        tbSysLogbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Intent" set to true makes the filter screen pre-fill with these criteria
                // instead of the current-month defaults.
                Intent intentFilter = new Intent(v.getContext(), SysLogFilterActivity.class);
                intentFilter.putExtra("Intent", true);
                intentFilter.putExtra("DateBeg", strDateBeg);
                intentFilter.putExtra("DateEnd", strDateEnd);
                intentFilter.putExtra("User", strUser);
                intentFilter.putExtra("HostName", strHostName);
                intentFilter.putExtra("IPAddress", strIPAddress);
                startActivity(intentFilter);
                // Finishing here, and again on OK in the filter screen, keeps only one of the two
                // screens on the back stack.
                finish();
            }
        });

        progressDialog = BeldeLinFunction.showProgressDialog(this, "正在加载，请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same date pattern the filter screen uses to write the fields, so these strings
                // parse back.
                SimpleDateFormat formatDate = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));

                String sql_suser = "";
                String sql_shostname = "";
                String sql_sipaddress = "";
                String dateBeg = "";
                String dateEnd = "";
                listSysLog = new ArrayList<SysLog>();

                // Single quotes are doubled so the values stay inside the SQL string literals
                if (!strUser.equals("全部")) {
                    sql_suser = " and suser = '" + strUser.replace("'", "''") +"'";
                }

                if (!strHostName.equals("全部")) {
                    sql_shostname = " and shostname = '" + strHostName.replace("'", "''") +"'";
                }

                if (!strIPAddress.equals("全部")) {
                    sql_sipaddress = " and sipaddress = '" + strIPAddress.replace("'", "''") +"'";
                }

                try {
                    // The end bound becomes midnight of the day after the chosen end date. With
                    // the strict "<" below, every entry logged on day D is included when D is the
                    // end date.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(formatDate.parse(strDateEnd));
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    // Rewritten as yyyy-MM-dd HH:mm:ss, the layout the adapter parses sdate with.
                    // Text in this fixed-width, zero-padded form sorts in time order.
                    dateBeg = BeldeLinFunction.formatDate(formatDate.parse(strDateBeg), "yyyy-MM-dd HH:mm:ss");
                    dateEnd = BeldeLinFunction.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Newest entries come first by descending sid.
                String sql = "select * from syslog where sdate >= '" + dateBeg + "' and sdate < '" + dateEnd + "'"
                        + sql_suser + sql_shostname + sql_sipaddress + " order by sid desc";
                // The query runs on the worker thread, but the cursor is read and closed on the
                // main thread.
                final Cursor cursor = MainActivity.mSQLManager.select(sql, null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                            syslog = new SysLog();

                            // The display number is the cursor position plus one, so the newest
                            // row is number 1; it is not the stored sid.
                            syslog.setSNum(cursor.getPosition() + 1);
                            syslog.setSDate(cursor.getString(cursor.getColumnIndex("sdate")));
                            syslog.setSUser(cursor.getString(cursor.getColumnIndex("suser")));
                            syslog.setSHostName(cursor.getString(cursor.getColumnIndex("shostname")));
                            syslog.setSIPAddress(cursor.getString(cursor.getColumnIndex("sipaddress")));
                            syslog.setSContent(cursor.getString(cursor.getColumnIndex("scontent")));
                            syslog.setSStatus(cursor.getInt(cursor.getColumnIndex("sstatus")));
                            listSysLog.add(syslog);
                        }
                        // Closed once every row has been copied into listSysLog.
                        cursor.close();

                        // Position 0 makes the adapter highlight the first row. The empty listener
                        // still lets clicks move the highlight.
                        linearAdapter = new SysLogLinearAdapter(SysLogActivity.this, listSysLog, 0, new SysLogLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                            }
                        });
                        rvSysLog.setLayoutManager(new LinearLayoutManager(SysLogActivity.this));
                        rvSysLog.setAdapter(linearAdapter);
                        rvSysLog.scrollToPosition(0);

                        tvSysLogCount.setText("共" + listSysLog.size() + "条数据");

                        // Written after the query, so this new entry is not in the list just
                        // shown. The adapter displays status 1 as success.
                        BeldeLinACCFunction.setSysLog(SysLogActivity.this, "查看系统操作日志", 1);

                        // The null check covers the dialog reference not being set.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button just closes this screen without reopening the filter.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One displayed log row. SNum is the on-screen sequence number, and SStatus is shown as
     * success only when it equals 1.
     */
    public class SysLog {
        private int SNum;
        private String SDate;
        private String SUser;
        private String SHostName;
        private String SIPAddress;
        private String SContent;
        private int SStatus;

        public String getSDate() {
            return SDate;
        }

        public void setSDate(String SDate) {
            this.SDate = SDate;
        }

        public String getSUser() {
            return SUser;
        }

        public void setSUser(String SUser) {
            this.SUser = SUser;
        }

        public String getSHostName() {
            return SHostName;
        }

        public void setSHostName(String SHostName) {
            this.SHostName = SHostName;
        }

        public String getSIPAddress() {
            return SIPAddress;
        }

        public void setSIPAddress(String SIPAddress) {
            this.SIPAddress = SIPAddress;
        }

        public String getSContent() {
            return SContent;
        }

        public void setSContent(String SContent) {
            this.SContent = SContent;
        }

        public int getSNum() {
            return SNum;
        }

        public void setSNum(int SNum) {
            this.SNum = SNum;
        }

        public int getSStatus() {
            return SStatus;
        }

        public void setSStatus(int SStatus) {
            this.SStatus = SStatus;
        }
    }
}
