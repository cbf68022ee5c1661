/*
 * Shows the ACC account-set rows from the sssqlmangr table that the signed-in user may open, and
 * returns the chosen row's name to the caller. onCreate reads server and user settings from the
 * "acc" preferences, opens a connection kept in LoginActivity.mSQLManager, and checks the saved
 * user name and password against the table; if either check fails it starts SQLListLoginActivity,
 * whose result comes back through onActivityResult. loadList runs the query, fills listSQLList and
 * builds the adapter, and the search box then moves the adapter's highlighted row within that same
 * list. Tapping a row sets RESULT_OK with UserName and Name extras and finishes.
 */
package cn.beldelin.acc.SQLList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Login.LoginActivity;
import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

public class SQLListActivity extends AppCompatActivity {

    private static SharedPreferences sharedPreferences;

    private Toolbar tbSQLList;
    private SearchView tbSQLListsvFind;
    private RecyclerView rvSQLList;
    private SQLListLinearAdapter linearAdapter;
    private TextView tvSQLListCount;
    private List<SQLList> listSQLList;
    private SQLList sqllist;

    private String mParentActivity;

    /**
     * Collects error messages from getSQLManager; when no connection is returned, onCreate shows
     * the first entry.
     */
    public static List<String> mlistError = new ArrayList<String>();
    /**
     * Static connection settings, overwritten on each onCreate from preferences and the file name
     * chosen in LoginActivity.
     */
    private static String strFileName = "";
    private static String strName = "";
    private static String strUserName = "";
    private static String strUserPassWord = "";
    private static String strServerName = "";
    private static String strServerPortNumber = "";
    private static String strServerPassWord = "";

    /**
     * One list row: SDBName comes from the sdbname column and SName from the sname column.
     */
    public static class SQLList{
        private String SDBName;
        private String SName;

        public String getSDBName() {
            return SDBName;
        }

        public void setSDBName(String SDBName) {
            this.SDBName = SDBName;
        }

        public String getSName() {
            return SName;
        }

        public void setSName(String SName) {
            this.SName = SName;
        }

    }

    //转义SQL字符串中的单引号
    static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        // Doubles each single quote so the value can sit inside a '...' literal, for example
        // O'Neil becomes O''Neil; null is returned as null.
        return value.replace("'", "''");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqllist);

        //显示返回按钮
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true );
        actionBar.setHomeButtonEnabled( true );

        tbSQLList = findViewById(R.id.tbSQLList);
        rvSQLList = findViewById(R.id.rvSQLList);

        tvSQLListCount = findViewById(R.id.tvSQLListCount);

        tbSQLListsvFind = findViewById(R.id.tbSQLListsvFind);
        //搜索框默认展开
        tbSQLListsvFind.setIconifiedByDefault(false);
        //设置是否显示搜索框展开时的提交按钮
        tbSQLListsvFind.setSubmitButtonEnabled(true);
        tbSQLListsvFind.setQueryHint("快速定位");//设置SearchView默认显示的提示文本

        tbSQLListsvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                //连接失败或登录取消时列表尚未载入
                if (linearAdapter == null) {
                    return false;
                }

                // Submit searches forward from the row after the current highlight, so submitting
                // the same text again steps to the next match: with matches at rows 2 and 5 and
                // the highlight on 2, the next submit moves to 5. After the last match nothing
                // changes, as the loop does not wrap. The match is a case-sensitive substring test
                // on SDBName followed by SName.
                for (int i = linearAdapter.mPosition + 1; i < listSQLList.size(); i++) {
                    if ((listSQLList.get(i).getSDBName() +
                            listSQLList.get(i).getSName()).indexOf(query) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvSQLList.scrollToPosition(i);
                        break;
                    }
                }

                // Returning false leaves the SearchView to run its own default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (linearAdapter == null) {
                    return false;
                }

                // Typing restarts the search at row 0 each time, so the first match is
                // highlighted; empty text matches row 0 because indexOf("") is 0.
                for (int i = 0; i < listSQLList.size(); i++) {
                    if ((listSQLList.get(i).getSDBName() +
                            listSQLList.get(i).getSName()).indexOf(newText) >= 0){
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvSQLList.scrollToPosition(i);
                        break;
                    }
                }
                return false;
            }

        });

        sharedPreferences = this.getSharedPreferences("acc", Context.MODE_PRIVATE);

        strServerName = sharedPreferences.getString("MySQLServerName", "sql.accserver.example");
        strServerPortNumber = sharedPreferences.getString("MySQLServerPortNumber", "XVL00XXX39123456303509L09XVL06");
        // Stored values go through f_password with false before use; SQLListLoginActivity saves
        // the user password after f_password with true, so the two flags are the read and write
        // sides of one encoding.
        strServerPortNumber = BeldeLinFunction.f_password(strServerPortNumber, false);
        strServerPassWord = sharedPreferences.getString("MySQLServerPassWord", "XVL02XXM01989281625918X60AUX13GLB11170143409286A92TZY65XAS70933962889176E23OHQ20OBY28051913P4880R94GVF09XKNA559629N7253Z72RGC79GMME795113N7979R75FNL84");
        strServerPassWord = BeldeLinFunction.f_password(strServerPassWord, false);

        //用户名
        strUserName = sharedPreferences.getString("MySQLUserName", "");
        //用户密码
        strUserPassWord = sharedPreferences.getString("MySQLUserPassWord", "");
        strUserPassWord = BeldeLinFunction.f_password(strUserPassWord, false);

        //选择文件名称
        strFileName = LoginActivity.tvLogin2FileName.getText().toString();

        // Splits at the last backslash: "srv\Books" gives server "srv" and name "Books", and the
        // name is later preselected in the list.
        if ((!strFileName.equals("")) && (strFileName != null)){
            int iPosition = strFileName.lastIndexOf("\\");
            strServerName = strFileName.substring(0, iPosition);
            strName = strFileName.substring(iPosition+1);
        }

        // The connection is shared through LoginActivity, so the old one is destroyed before it is
        // replaced.
        if (LoginActivity.mSQLManager != null) {
            LoginActivity.mSQLManager.destroy();
        }
        // The server part is passed as "name,port" joined with a comma.
        LoginActivity.mSQLManager = BeldeLinFunction.getSQLManager(SQLListActivity.this, "root", strServerPassWord, "mysql", strServerName + "," + strServerPortNumber, mlistError);
        if (LoginActivity.mSQLManager == null) {
            BeldeLinFunction.showAlertDialog(SQLListActivity.this, "连接数据库失败！\n错误信息：" + mlistError.get(0));
            return;
        }

        // No row for this user, so the login screen is shown; request code 1 is the one
        // onActivityResult accepts.
        if (LoginActivity.mSQLManager.getCountFromTable("sssqlmangr", "where sdbtype = 'ACC' and susername = '" + escapeSql(strUserName) + "'") <= 0) {
            Intent intent = new Intent(SQLListActivity.this, SQLListLoginActivity.class);
            startActivityForResult(intent, 1);
            return;
        }

        // The stored spassword must equal the decoded saved password exactly; otherwise login is
        // asked for again.
        if (!LoginActivity.mSQLManager.getStringFromTable("sssqlmangr", "spassword", "where sdbtype = 'ACC' and susername = '" + escapeSql(strUserName) + "'").equals(strUserPassWord)) {
            Intent intent = new Intent(SQLListActivity.this, SQLListLoginActivity.class);
            startActivityForResult(intent, 1);
            return;
        }

        loadList(strUserName, strName);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Closing through the up button sets no result, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Returns the index of the first row whose SName equals account, -1 when none does, and -2 for
     * an empty list; loadList treats both negatives alike.
     */
    public int indexOfListSQLList(List<SQLList> listSQLList, String account){
        if(listSQLList.size() <= 0)
            return -2;

        for(int i = 0; i < listSQLList.size(); i++) {
            SQLList listItem = listSQLList.get(i);
            if(listItem.getSName().equals(account))
                return i;
        }
        return -1;
    }

    public void loadList(String UserName, String Name){

        listSQLList = new ArrayList<SQLList>();

        String strSQL = "select sdbname,sname from sssqlmangr where sdbtype = 'ACC' and susername like '";

        // "Admin" gets the pattern '%', matching every user; any other name is matched as a
        // substring, for example "li" becomes like '%li%'.
        if (UserName.equals("Admin")){
            strSQL += "%";
        }else{
            strSQL += "%" + escapeSql(UserName) + "%";
        }

        // Only rows with sdbid of 1 or more are listed, sorted by sdbname.
        strSQL += "' and sdbid >= 1 order by sdbname asc";

        Cursor cursor = LoginActivity.mSQLManager.select(strSQL, null);
        // On an empty result isAfterLast is already true, so the loop adds nothing.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            sqllist = new SQLList();

            sqllist.setSDBName(cursor.getString(cursor.getColumnIndex("sdbname")));
            sqllist.setSName(cursor.getString(cursor.getColumnIndex("sname")));
            listSQLList.add(sqllist);

            cursor.moveToNext();
        }
        cursor.close();

        int iPosition = indexOfListSQLList(listSQLList, Name);

        // With no matching name the first row is highlighted; for an empty list position 0 binds
        // no row.
        if (iPosition < 0){
            iPosition = 0;
        }

        // The reply carries the current strUserName, which onActivityResult may have replaced, and
        // the tapped row's SName.
        linearAdapter = new SQLListLinearAdapter(this, listSQLList, iPosition, new SQLListLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int iPosition) {

                Intent intent = new Intent();
                intent.putExtra("UserName", strUserName);
                intent.putExtra("Name", listSQLList.get(iPosition).getSName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        rvSQLList.setLayoutManager(new LinearLayoutManager(this));
        rvSQLList.setAdapter(linearAdapter);

        rvSQLList.scrollToPosition(iPosition);

        tvSQLListCount.setText("共" + listSQLList.size() + "条数据");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On cancel nothing loads and linearAdapter stays null, which is why both search callbacks
        // check it first.
        if(requestCode == 1 && resultCode == RESULT_OK){

            strUserName = data.getStringExtra("UserName");
            // An empty Name matches no row, so the first row is highlighted.
            loadList(strUserName, "");

        }

    }



}
