/*
 * Shows a scrollable list of Cy records loaded from the acy table, with one row highlighted and a
 * search box for jumping to a row. onCreate sets up the toolbar search, then reads the rows on a
 * background thread and hands the cursor to the main thread through handler. On the main thread it
 * builds the list and reads the launching intent's extras. It then highlights the row whose ID
 * matches the CyID extra and wires up CyLinearAdapter. Both search callbacks move the highlight by
 * writing the adapter's public mPosition directly, then rebinding and scrolling to it.
 */
package cn.beldelin.acc.Cy;

import android.app.AlertDialog;
import android.database.Cursor;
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

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

public class CyActivity extends AppCompatActivity {

    /**
     * Filled from the launching intent's ParentActivity extra once the rows have been loaded.
     */
    private String mParentActivity;

    private List<Cy> listCy;
    private CyLinearAdapter linearAdapter;

    /**
     * Scratch reference, reassigned to a fresh Cy for each cursor row before it is added to
     * listCy.
     */
    private Cy cy;

    /**
     * Bound to the main looper so that cursor reading and every view update posted from the loader
     * thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static and assigned outside this class; it is dismissed only if set, once the list has been
     * shown.
     */
    public static android.app.AlertDialog progressDialog;


    private Toolbar tbCy;
    private SearchView tbCysvFind;
    private RecyclerView rvCy;
    private TextView tvCyCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cy);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tbCy = findViewById(R.id.tbCy);
        rvCy = findViewById(R.id.rvCy);

        tvCyCount = findViewById(R.id.tvCyCount);

        tbCysvFind = findViewById(R.id.tbCysvFind);
        tbCysvFind.setIconifiedByDefault(false);
        tbCysvFind.setSubmitButtonEnabled(true);
        tbCysvFind.setQueryHint("快速定位");
        tbCysvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit finds the next match after the highlighted row, without wrapping, so
                // pressing submit again steps through the matches. For example, with row 2
                // highlighted the scan starts at row 3. If nothing matches further down, the
                // highlight stays where it is.
                for (int mPosition = linearAdapter.mPosition + 1; mPosition < listCy.size(); mPosition++) {
                    if (((listCy.get(mPosition).getSCyID())
                            + (listCy.get(mPosition).getSCyName()))
                            .indexOf(query) >= 0) {
                        linearAdapter.mPosition = mPosition;
                        linearAdapter.notifyDataSetChanged();
                        rvCy.scrollToPosition(mPosition);
                        break;
                    }
                }

                // Returning false leaves the submit event to the SearchView's own default
                // handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing always restarts from row 0 and jumps to the first row whose ID followed
                // by its name contains the text. Empty text matches row 0, because indexOf("") is
                // 0.
                for (int i = 0; i < listCy.size(); i++) {
                    if ((listCy.get(i).getSCyID() + listCy.get(i).getSCyName()).indexOf(newText) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvCy.scrollToPosition(i);
                        break;
                    }
                }

                return false;
            }
        });

        // The query runs off the main thread; everything that touches views or the adapter is
        // posted back through handler.
        new Thread(new Runnable() {
            public void run() {
                listCy = new ArrayList<>();

                // Rows whose scyid is '*' are excluded, and the rows are sorted by ID so the list
                // order and the search order agree.
                Cursor cursor = MainActivity.mSQLManager.select("select scyid,scyname,soperate,sbegrate from acy where " +
                        "scyid <> '*' " +
                        "order by scyid asc", null);
                handler.post(new Runnable() {
                    public void run() {
                        cursor.moveToFirst(); // 读取数据，要先将游标移动到首个位置，并且Cursor的下标从0开始
                        while (!cursor.isAfterLast()) {
                            cy = new Cy();
                            cy.setSCyID(cursor.getString(cursor.getColumnIndex("scyid")));
                            cy.setSCyName(cursor.getString(cursor.getColumnIndex("scyname")));
                            cy.setSBegRate(cursor.getDouble(cursor.getColumnIndex("sbegrate")));

                            listCy.add(cy);

                            cursor.moveToNext(); // 游标移到下一条数据
                        }
                        cursor.close();

                        // The extras are read only after loading, because the wanted CyID must be
                        // looked up in the finished list.
                        Bundle bundle = CyActivity.this.getIntent().getExtras();
                        mParentActivity = bundle.getString("ParentActivity");
                        String cyID = bundle.getString("CyID");

                        // Both the -2 (empty list) and -1 (not found) results fall back to
                        // highlighting row 0.
                        int index = indexOfListCy(listCy, cyID);
                        if (index < 0)
                            index = 0;

                        // The click listener is non-null, so the adapter attaches click handling
                        // that moves the highlight on tap; the callback itself adds nothing more.
                        linearAdapter = new CyLinearAdapter(CyActivity.this, listCy, index, new CyLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View v, int position) {

                            }
                        });
                        rvCy.setLayoutManager(new LinearLayoutManager(CyActivity.this));
                        rvCy.setAdapter(linearAdapter);

                        rvCy.scrollToPosition(index);

                        // Shows the total row count, e.g. five rows give "共5条数据".
                        tvCyCount.setText("共" + listCy.size() + "条数据");

                        BeldeLinACCFunction.setSysLog(CyActivity.this, "查看币别维护列表", 1);

                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes this screen, and the event is still passed on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public class Cy {
        private String SCyID;          // 币别ID
        private String SCyName;        // 币别名称
        private double SBegRate;       // 记账汇率

        public String getSCyID() {
            return SCyID;
        }
        public void setSCyID(String SCyID) {
            this.SCyID = SCyID;
        }

        public String getSCyName() {
            return SCyName;
        }
        public void setSCyName(String SCyName) {
            this.SCyName = SCyName;
        }

        public double getSBegRate() {
            return SBegRate;
        }
        public void setSBegRate(double SBegRate) {
            this.SBegRate = SBegRate;
        }
    }

    /**
     * Returns the index of the first element whose ID equals SCyID, or -2 for an empty list and -1
     * when nothing matches. Because the argument sits on the right of equals, a null SCyID matches
     * nothing and gives -1.
     */
    public int indexOfListCy(List<Cy> list, String SCyID) {
        if (list.size() <= 0)
            return -2;

        int i;
        for (i = 0; i < list.size(); i++) {
            if (list.get(i).getSCyID().equals(SCyID))
                return i;
        }

        return -1;
    }
}
