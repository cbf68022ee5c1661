/*
 * Shows a scrollable list of accounting items (id, name and detail flag) read from the aobj table.
 * One row is highlighted, and a search box moves the highlight. onCreate wires the views and the
 * search listener, shows a progress dialog, then runs the query on a worker thread. It posts the
 * cursor back to the main thread, where rows become Obj instances, the adapter is built and the
 * dialog is dismissed. The starting highlight comes from the ObjID extra, found with
 * indexOfListObj. The search callbacks and the adapter share the adapter's mPosition as the
 * current match.
 */
package cn.beldelin.acc.Obj;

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
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

public class ObjActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the posted loader can touch views and build the adapter.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Toolbar tbObj;

    private SearchView tbObjsvFind;

    private RecyclerView rvObj;

    private ObjLinearAdapter linearAdapter;

    /**
     * Public and static; assigned just before loading starts and dismissed once the list is shown.
     */
    public static AlertDialog progressDialog;

    private String mParentActivity;

    private List<ObjActivity.Obj> listObj;

    /**
     * Reused while reading the cursor; each row assigns it a new Obj before it is added to
     * listObj.
     */
    private ObjActivity.Obj obj;

    private TextView tvObjCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obj);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);

        tbObj = findViewById(R.id.tbObj);

        rvObj = findViewById(R.id.rvObj);

        tvObjCount = findViewById(R.id.tvObjCount);

        tbObjsvFind = findViewById(R.id.tbObjsvFind);

        tbObjsvFind.setIconifiedByDefault(false);
        tbObjsvFind.setSubmitButtonEnabled(true);
        tbObjsvFind.setQueryHint("快速定位");
        tbObjsvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit looks for the next match after the current highlight, over the id and
                // name joined together. With id "101" and name "Cash", the query "1C" matches. If
                // matches are at 2 and 5 and mPosition is 2, it jumps to 5. With no later match
                // nothing changes, and the search does not wrap to the top.
                for(int i = linearAdapter.mPosition + 1; i < listObj.size(); i++) {
                    if ((listObj.get(i).getSObjID() + listObj.get(i).getSObjName()).indexOf(query) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvObj.scrollToPosition(i);
                        break;
                    }
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each edit restarts from row 0 and selects the first match. An empty text matches
                // row 0, because indexOf("") is 0.
                for(int i = 0; i < listObj.size(); i++) {
                    if ((listObj.get(i).getSObjID() + listObj.get(i).getSObjName()).indexOf(newText) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvObj.scrollToPosition(i);
                        break;
                    }
                }
                return false;
            }
        });

        progressDialog = BeldeLinFunction.showProgressDialog(this, "正在加载，请稍后...");

        new Thread(new Runnable() {
            public void run() {
                // Created on the worker thread but filled only inside the posted runnable, on the
                // main thread.
                listObj = new ArrayList<Obj>();

                // Rows whose id is '*' are left out, and rows are ordered by id ascending; list
                // indexes follow this order.
                Cursor cursor = MainActivity.mSQLManager.select("select sobjid,sobjname,sdetail from aobj where sobjid <> '*' order by sobjid asc", null);

                handler.post(new Runnable() {
                    public void run() {
                        // On an empty result, isAfterLast is already true, so the loop is skipped
                        // and the list stays empty.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            obj = new Obj();
                            obj.setSObjID(cursor.getString(cursor.getColumnIndex("sobjid")));
                            obj.setSObjName(cursor.getString(cursor.getColumnIndex("sobjname")));
                            // The adapter treats an sdetail of 0 as a folder-style row.
                            obj.setSDetail(cursor.getInt(cursor.getColumnIndex("sdetail")));

                            listObj.add(obj);

                            cursor.moveToNext();
                        }
                        cursor.close();

                        // Extras are read only after the list is built, since the ObjID extra is
                        // matched against it.
                        Bundle bundle = getIntent().getExtras();
                        mParentActivity = bundle.getString("ParentActivity");
                        String strObjID = bundle.getString("ObjID");

                        int nIndex = indexOfListObj(listObj, strObjID);
                        // Both -2 (empty list) and -1 (id not found) become 0. For an empty list,
                        // index 0 matches no row, so nothing is highlighted.
                        if (nIndex < 0) {
                            nIndex = 0;
                        }

                        // The click listener does nothing but is non-null, so the adapter still
                        // attaches row click handlers that move the highlight.
                        linearAdapter = new ObjLinearAdapter(ObjActivity.this, listObj, nIndex, new ObjLinearAdapter.OnItemClickListener() {
                            public void OnItemClick(View view, int position) {

                            }
                        });

                        rvObj.setLayoutManager(new LinearLayoutManager(ObjActivity.this));

                        rvObj.setAdapter(linearAdapter);

                        // Scrolls so the preselected row is visible on first display.
                        rvObj.scrollToPosition(nIndex);

                        tvObjCount.setText("共" + listObj.size() + "条数据");

                        BeldeLinACCFunction.setSysLog(ObjActivity.this, "查看核算项目列表", 1);

                        // Dismissed only after the adapter, count and log entry are in place.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @Description: 返回按钮点击事件
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the toolbar up arrow enabled in onCreate; it closes this screen, and the call
        // still passes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @Description: 获取当前指定识别码所在的索引值, 列表为空返回-2, 未找到返回-1
     * @param list 核算项目列表
     * @param strObjID 识别码
     * @return 索引值
     */
    public int indexOfListObj(List<ObjActivity.Obj> list, String strObjID) {
        // Starts at -2 for an empty list, becomes -1 once there is at least one row, and is
        // replaced by the first index whose id equals strObjID. A null strObjID never matches, so
        // it yields -1.
        int nIndex = -2;

        if (list.size() > 0) {
            nIndex = -1;

            for(int i = 0; i < list.size(); i++) {
                if (list.get(i).getSObjID().equals(strObjID)) {
                    nIndex = i;
                    break;
                }
            }
        }

        return nIndex;
    }

    /**
     * @Description: 核算项目信息类
     *
     */
    public class Obj {

        /** 识别码 */
        private String SObjID;

        /** 项目名称 */
        private String SObjName;

        /**
         * Detail flag from the sdetail column; 0 selects the folder icon and dark-blue text in
         * ObjLinearAdapter.
         */
        private int SDetail;

        public String getSObjID() {
            return SObjID;
        }

        public void setSObjID(String SObjID) {
            this.SObjID = SObjID;
        }

        public String getSObjName() {
            return SObjName;
        }

        public void setSObjName(String SObjName) {
            this.SObjName = SObjName;
        }

        public int getSDetail() {
            return SDetail;
        }

        public void setSDetail(int SDetail) {
            this.SDetail = SDetail;
        }
    }
}
