/*
 * Shows the chart of accounts from the aacct table as a scrollable list, lets the user jump to
 * rows by typing search text, and returns the tapped account's ID to the caller. onCreate starts a
 * worker thread that runs the query. That thread then posts to the main-thread handler, which
 * reads the cursor into listAcct, picks the starting row from the AcctID extra, attaches an
 * AcctLinearAdapter and dismisses the progress dialog. The search listeners and the adapter share
 * the selected row through the adapter's public mPosition field. The launching intent must carry
 * the ParentActivity and AcctID string extras.
 */
package cn.beldelin.acc.Acct;

import android.app.AlertDialog;
import android.content.Intent;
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
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AcctActivity extends AppCompatActivity {
    /**
     * Bound to the main looper so the cursor rows are read and the views touched on the UI thread,
     * after the query has run on the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());//创建在主线程的Handler
    private Toolbar tbAcct;
    private RecyclerView rvAcct;
    private TextView tvAcctCount;
    private SearchView tbAcctsvFind;

    private AcctLinearAdapter linearAdapter;
    private List<Acct> listAcct;
    private Acct acct;
    /**
     * Static, so it can be reached without an instance; it is created before the worker thread
     * starts and dismissed once the list has been bound.
     */
    public static AlertDialog progressDialog;//自定义进度条控件
    /**
     * Name of the launching screen, taken from the ParentActivity extra; the click callback uses
     * it to decide whether a result is returned.
     */
    private String mParentActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acct);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);//设置该应用程序图标是否响应点击事件


        tbAcct = findViewById(R.id.tbAcct);

        rvAcct = findViewById(R.id.rvAcct);
        tvAcctCount = findViewById(R.id.tvAcctCount);
        tbAcctsvFind = findViewById(R.id.tbAcctsvFind);

        tbAcctsvFind.setIconifiedByDefault(false);
        tbAcctsvFind.setSubmitButtonEnabled(true);
        tbAcctsvFind.setQueryHint("快速定位");
        // Both callbacks match a row when its ID joined with its name contains the text, e.g. text
        // "现金" matches ID "1001" with name "库存现金"; they return false so the SearchView keeps its
        // default handling.
        tbAcctsvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit searches forward from the row after the current selection, so pressing submit
            // again moves to the next match; when no later row matches, the selection stays where
            // it is.
            @Override
            public boolean onQueryTextSubmit(String query) {
                //按定位向下搜索
                for (int i = linearAdapter.mPosition + 1; i < listAcct.size(); i++) {
                    String acctidname = listAcct.get(i).getSAcctID() + listAcct.get(i).getSAcctName();
                    if (acctidname.indexOf(query) >= 0) {
                        // Writing mPosition and then refreshing all rows is how the highlight
                        // moves in the adapter.
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvAcct.scrollToPosition(i);
                        break;
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //<<<如果用户输入数据变化，则开始定位>>>
                for (int i = 0; i < listAcct.size(); i++) {
                    String acctidname = listAcct.get(i).getSAcctID() + listAcct.get(i).getSAcctName();
                    if (acctidname.indexOf(newText) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvAcct.scrollToPosition(i);
                        break;
                    }
                }
                return false;
            }
        });

        //<<< 设置进度条 >>>
        progressDialog = BeldeLinFunction.showProgressDialog(AcctActivity.this, "正在加载，请稍后...");//设置进度条控件

        //<<< 向SQLite数据库发送操作指令 >>>
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The list is created here, before the post, so the main-thread runnable fills
                // this same instance.
                listAcct = new ArrayList<>();
                // The rows come back ordered by account ID, and every position used by the search,
                // the adapter and the click callback refers to this order.
                Cursor cursor = SQLManager.select("select sacctid,sacctname,sdetail from aacct order by sacctid asc", null);//直接取得一个cursor游标
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //<<< 获取数据移动到cursor游标的第一条记录 >>>
                        cursor.moveToFirst();
                        //<<< 一次一行取出所有的记录，直到cursor游标到了最后一条记录如才会跳出循环外 >>>
                        while (!cursor.isAfterLast()) {
                            //<<< 将从cursor游标中读取下一行数据 >>>
                            acct = new Acct();
                            acct.setSAcctID(cursor.getString(cursor.getColumnIndex("sacctid")));
                            acct.setSAcctName(cursor.getString(cursor.getColumnIndex("sacctname")));
                            acct.setSDetail(cursor.getInt(cursor.getColumnIndex("sdetail")));
                            listAcct.add(acct);

                            //<<< 移动cursor游标指向下一行的数据 >>>
                            cursor.moveToNext();
                        }
                        cursor.close();

                        //<<< 接收调用此字典补录的父类对象 >>>
                        Bundle bundle = getIntent().getExtras();
                        // Stored in the field because the click callback reads it later, after
                        // onCreate has returned.
                        mParentActivity = bundle.getString("ParentActivity");//调用此界面的父类名称
                        String acctid = bundle.getString("AcctID");//发送过来的AcctActivity必须有个AcctID字符型参数传递
                        // An ID that is not found gives -1 and an empty list gives -2; both fall
                        // back to row 0. For example, AcctID "1002" found at index 3 selects and
                        // scrolls to row 3.
                        int position = indexOfListAcct(listAcct, acctid);
                        position = (position >= 0) ? position : 0;//缺省值其实是第一条记录

                        //<<< 生成Acct返回值作为Item的值 >>>
                        linearAdapter = new AcctLinearAdapter(AcctActivity.this, listAcct, position, new AcctLinearAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {

                                Intent menuIntent = new Intent();
                                menuIntent.putExtra("AcctID", listAcct.get(position).getSAcctID());
                                // When launched from MainActivity a tap only moves the highlight;
                                // any other caller receives RESULT_OK with the tapped AcctID and
                                // the screen closes.
                                if (!mParentActivity.equals("MainActivity")) {//如果从MainAcctivity发送过来的，不需要退回到父类
                                    setResult(RESULT_OK, menuIntent);
                                    finish();
                                }
                            }
                        });
                        rvAcct.setLayoutManager(new LinearLayoutManager(AcctActivity.this));//设置LinearLayout
                        rvAcct.setAdapter(linearAdapter);
                        rvAcct.scrollToPosition(position);//移动到相应的Position


                        tvAcctCount.setText("共" + listAcct.size() + "条数据");

                        //<<< 记录系统日志 >>>
                        BeldeLinACCFunction.setSysLog(AcctActivity.this, "查看会计科目列表", 1);

                        //<<< 停止进度条的运行 >>>
                        if (progressDialog != null) progressDialog.dismiss();
                    }
                });
            }
        }).start();


    }

    //<<<定义对于Back键的行为>>>
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow closes the screen without calling setResult, so the caller gets
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) finish();

        return super.onOptionsItemSelected(item);

    }

    //<<<给定会计科目ID，定位在会计科目列表的位置>>>
    public int indexOfListAcct(List<Acct> listAcct, String strAcctID) {
        // Returns the index of the first account whose ID equals strAcctID exactly, -2 for an
        // empty list and -1 when no account matches.
        if (listAcct.size() <= 0) return -2;//只要listAcct位置为空，那么就是-2
        for (int i = 0; i < listAcct.size(); i++) {
            if (listAcct.get(i).getSAcctID().equals(strAcctID)) return i;
        }
        return -1;//整个列表都搜索完成，还是没有查到，那么就是-1
    }

    /**
     * Row model for one account: its ID, its name and the sdetail flag, which the adapter compares
     * with 0 to pick colors and icon.
     */
    public static class Acct {
        private String SAcctID;//商家会计ID
        private String SAcctName;//会计名称
        /**
         * Read from the sdetail column as an int; 0 shows as a group row and any other value as a
         * detail row.
         */
        private int SDetail;//是否为明细

        public String getSAcctID() {
            return SAcctID;
        }

        public void setSAcctID(String SAcctID) {
            this.SAcctID = SAcctID;
        }

        public String getSAcctName() {
            return SAcctName;
        }

        public void setSAcctName(String SAcctName) {
            this.SAcctName = SAcctName;
        }

        public int getSDetail() {
            return SDetail;
        }

        public void setSDetail(int SDetail) {
            this.SDetail = SDetail;
        }

    }

}
