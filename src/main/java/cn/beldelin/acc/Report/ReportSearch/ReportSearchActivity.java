/*
 * Shows a list of strings passed in by the caller as a selectable list, lets the user jump to rows
 * by text search, and returns the row the user taps. onCreate reads the "ParentActivity", "List"
 * and "CurrentRow" extras and hands the list and starting row to ReportSearchLinearAdapter. It
 * then wires the SearchView to move the adapter's public mPosition highlight. Tapping a row sends
 * its index back as the "CurrentRow" result with RESULT_OK and closes the activity.
 */
package cn.beldelin.acc.Report.ReportSearch;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;

import java.util.ArrayList;

public class ReportSearchActivity extends AppCompatActivity {
    private Toolbar tbReportSearch;//定义Toolbar
    private RecyclerView rvReportSearch;//定义RecyclerView
    private SearchView tbReportSearchsvFind;//定义SearchViewFind
    private TextView tvReportSearchCount;//定义TextViewCount
    public static android.app.AlertDialog progressDialog;//定义ProgressDialog

    private ReportSearchLinearAdapter linearAdapter;//定义适配器

    private String mParentActivity;//父活动的名称

    private ArrayList<String> list = new ArrayList<>();//定义List接收传递的值
    private Handler handler = new Handler(Looper.getMainLooper());//主线程的Handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportsearch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回键
        getSupportActionBar().setHomeButtonEnabled(true);//允许用户使用home键

        tbReportSearch = findViewById(R.id.tbReportSearch);
        rvReportSearch = findViewById(R.id.rvReportSearch);
        tvReportSearchCount = findViewById(R.id.tvReportSearchCount);

        tbReportSearchsvFind = findViewById(R.id.tbReportSearchsvFind);
        tbReportSearchsvFind.setIconifiedByDefault(false);//以填充方式显示输入框
        tbReportSearchsvFind.setSubmitButtonEnabled(true);//设置提交按钮
        tbReportSearchsvFind.setQueryHint("快速定位");
        tbReportSearchsvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit searches forward only, starting one past the highlighted row, and never
                // wraps. Example: mPosition 2 with matches at rows 1 and 5 moves to 5; submitting
                // again with no match after 5 leaves the highlight at 5. With mPosition -1 the
                // search starts at row 0.
                int iPosition = linearAdapter.mPosition;//记录选项的位置
                while (++iPosition < list.size()) {
                    if (list.get(iPosition).indexOf(query) >= 0) {
                        linearAdapter.mPosition = iPosition;
                        linearAdapter.notifyDataSetChanged();
                        rvReportSearch.scrollToPosition(iPosition);
                        break;
                    }
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing always jumps to the first row containing the text, counted from row 0. An
                // empty query matches row 0 because indexOf("") is 0. If nothing matches, the
                // highlight stays where it was.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).indexOf(newText) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvReportSearch.scrollToPosition(i);
                        break;
                    }
                }
                return false;
            }
        });

        Bundle bundle = getIntent().getExtras();//接收传递的数据
        mParentActivity = bundle.getString("ParentActivity");//接收父活动的名称
        switch (mParentActivity) {
            case "ReportChiefActivity": {
                // The field is replaced here, and the search listener above reads the field when
                // it runs, so it searches this same list object that the adapter shows.
                list = bundle.getStringArrayList("List");//接收列表数据 ArrayList<String>
                // -1 when the caller sent no row, which leaves no row highlighted.
                int currentRow = bundle.getInt("CurrentRow", -1);//接收选中的位置
                linearAdapter = new ReportSearchLinearAdapter(ReportSearchActivity.this, list, currentRow, new ReportSearchLinearAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // The caller reads the chosen index from this extra in its activity
                        // result.
                        intent.putExtra("CurrentRow", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                rvReportSearch.setLayoutManager(new LinearLayoutManager(ReportSearchActivity.this));
                rvReportSearch.setAdapter(linearAdapter);
                rvReportSearch.scrollToPosition(currentRow);
                tvReportSearchCount.setText("共" + list.size() + "条数据");
            }
            break;
            // Handled exactly like the branch above, so both parent activities share the same
            // extras and the same result contract.
            case "ReportDetailActivity": {
                list = bundle.getStringArrayList("List");//接收列表数据 ArrayList<String>
                int currentRow = bundle.getInt("CurrentRow", -1);//接收选中的位置
                linearAdapter = new ReportSearchLinearAdapter(ReportSearchActivity.this, list, currentRow, new ReportSearchLinearAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("CurrentRow", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                rvReportSearch.setLayoutManager(new LinearLayoutManager(ReportSearchActivity.this));
                rvReportSearch.setAdapter(linearAdapter);
                rvReportSearch.scrollToPosition(currentRow);
                tvReportSearchCount.setText("共" + list.size() + "条数据");
            }
            break;
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Going back through the home button finishes without setResult, so the caller gets
            // RESULT_CANCELED and no row.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
