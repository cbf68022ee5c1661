/*
 * Shows the user names from the sysuser table as a scrollable list, highlights the user passed in
 * through the intent, and lets the search box jump to matching names. onCreate runs the query on a
 * background thread. It then posts back to the main thread to read the cursor, fill listSysUser,
 * create SysUserLinearAdapter and dismiss the progress dialog. The search listener and the adapter
 * share the selected row through the adapter's public mPosition field.
 */
package cn.beldelin.acc.SysUser;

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

public class SysUserActivity extends AppCompatActivity {

    private Toolbar tbSysUser;
    private SearchView tbSysUsersvFind;
    private RecyclerView rvSysUser;

    /**
     * Rows in sid order. Created on the worker thread and filled on the main thread; the adapter
     * keeps this same list.
     */
    private List<SysUser> listSysUser;
    private String mParentActivity;
    private TextView tvSysUserCount;
    /**
     * Reused as scratch: each cursor row gets a new SysUser that is assigned here and then added
     * to the list.
     */
    private SysUser sysuser;
    private SysUserLinearAdapter linearAdapter;
    /**
     * Static so the posted runnable can dismiss the dialog that onCreate showed before the worker
     * thread started.
     */
    public static AlertDialog progressDialog;
    /**
     * Bound to the main looper, so runnables posted from the worker thread may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysuser);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true); //使左上角图标是可点击的

        tbSysUser =  findViewById(R.id.tbSysUser);
        rvSysUser = findViewById(R.id.rvSysUser);
        tvSysUserCount = findViewById(R.id.tvSysUserCount);

        tbSysUsersvFind = findViewById(R.id.tbSysUsersvFind);
        tbSysUsersvFind.setIconifiedByDefault(false);
        tbSysUsersvFind.setSubmitButtonEnabled(true);
        tbSysUsersvFind.setQueryHint("快速定位");
        tbSysUsersvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {//添加搜索框监听事件
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Starting one past the current selection makes repeated submits step forward
                // through matches. For example, with matches at rows 2 and 5 and row 2 selected, a
                // submit moves to row 5. Another submit finds nothing, so the selection stays on
                // row 5 because the search does not wrap around.
                for (int i = linearAdapter.mPosition + 1; i < listSysUser.size(); i ++) {//从当前选中项的下一项开始查找
                    if (listSysUser.get(i).getSUser().indexOf(newText) >= 0) {//如果用户名包含输入内容
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged(); //同步适配器选中项序号和列表组件滚动位置
                        rvSysUser.scrollToPosition(i);
                        break;
                    }
                }
                // Returning false lets SearchView go on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {//用户输入字符后触发的事件
                // Each keystroke restarts at row 0, so the first name containing the text is
                // selected, whatever row was selected before.
                for (int i = 0; i < listSysUser.size(); i ++) {//从第一项开始查找
                    if (listSysUser.get(i).getSUser().indexOf(newText) >= 0) {//如果用户名包含输入内容
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged(); //同步适配器选中项序号和列表组件滚动位置
                        rvSysUser.scrollToPosition(i);
                        break;
                    }
                }
                return false;
            }
        });
        progressDialog = BeldeLinFunction.showProgressDialog(this, "正在加载，请稍后...");
        // Only the query runs off the main thread; the cursor is read inside the posted runnable.
        new Thread(new Runnable() {
            @Override
            public void run() {
                listSysUser = new ArrayList<>();
                Cursor cursor = MainActivity.mSQLManager.select("select " +
                                "suser " +
                                "from sysuser " +
                                "order by sid asc", null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cursor.moveToFirst();
                        while (cursor.isAfterLast() == false) {
                            sysuser = new SysUser();
                            sysuser.setSUser(cursor.getString(cursor.getColumnIndex("suser")));
                            listSysUser.add(sysuser);
                            cursor.moveToNext();
                        }
                        cursor.close();

                        // The intent must carry "ParentActivity" and "User"; the user name picks
                        // the row that starts out selected.
                        Bundle extras =getIntent().getExtras();//用extras接收传过来的bundle
                        mParentActivity = extras.getString("ParentActivity");
                        String userName = extras.getString("User");

                        int index = indexOfListUser(listSysUser, userName);
                        // indexOfListUser gives -1 (name not found) or -2 (empty list); both
                        // become row 0.
                        if (index < 0) index = 0;

                        //创建适配器并且实现接口
                        linearAdapter = new SysUserLinearAdapter(SysUserActivity.this, listSysUser, index, new SysUserLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View v, int position) {//点击事件
                            }
                        });


                        rvSysUser.setLayoutManager(new LinearLayoutManager(SysUserActivity.this));
                        rvSysUser.setAdapter(linearAdapter); //adapter对象的引用传递
                        rvSysUser.scrollToPosition(index); //刷新到当前选中位置

                        // Shows the count as "共N条数据", for example 共3条数据 for three users.
                        tvSysUserCount.setText("共" + listSysUser.size() + "条数据");
                        BeldeLinACCFunction.setSysLog(SysUserActivity.this,"查看系统用户列表",1);  //保存事件记录到syslog表
                        // The null check covers showProgressDialog returning nothing.
                        if (progressDialog != null) progressDialog.dismiss();
                    }
                });
            }
        }).start();

    }

    /**
     * Linear scan with exact equals, first match wins. For example, ["admin","guest"] with "guest"
     * returns 1.
     */
    public int indexOfListUser(List<SysUser> list, String strUser) {
        int index = -1;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSUser().equals(strUser)) { //发现这个传递的用户名
                    index = i;
                    break;
                }
            }
        } else {
            // Keeps an empty list (-2) apart from a name that is not found (-1).
            index = -2;
        }
        return index;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow closes this screen; other items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) { //点击左上角的图标（back 箭头）时，关闭当前activity，返回上一个activity
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //创建user类
    public class SysUser {
        private String SUser;

        public String getSUser() {
            return SUser;
        }

        public void setSUser(String SUser) {
            this.SUser = SUser;
        }
    }
}
