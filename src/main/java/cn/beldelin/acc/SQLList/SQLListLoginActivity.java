/*
 * Asks for an account-set user name and password, checks them against sssqlmangr through the
 * connection SQLListActivity already opened in LoginActivity.mSQLManager, and on success saves
 * them to the "acc" preferences and returns RESULT_OK with the user name. The user field is
 * prefilled from preferences and the server name is shown as a label, while the password field
 * starts empty. Cancel returns RESULT_CANCELED with no data.
 */
package cn.beldelin.acc.SQLList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Login.LoginActivity;
import cn.beldelin.acc.R;

public class SQLListLoginActivity extends AppCompatActivity {

    private static SharedPreferences sharedPreferences;

    private Toolbar tbSQLListLogin;

    private Button btnSQLListLoginOK;
    private Button btnSQLListLoginCancel;
    private EditText etSQLListLoginUser;
    private EditText etSQLListLoginPassWord;
    private TextView tvSQLListLoginFileName;

    private String strServerName;
    private String strUserName;
    private String strUserPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sqllist_login);

        btnSQLListLoginOK = findViewById(R.id.btnSQLListLoginOK);
        btnSQLListLoginCancel = findViewById(R.id.btnSQLListLoginCancel);

        etSQLListLoginUser = findViewById(R.id.etSQLListLoginUser);
        etSQLListLoginPassWord = findViewById(R.id.etSQLListLoginPassWord);
        tvSQLListLoginFileName = findViewById(R.id.tvSQLListLoginFileName);

        tbSQLListLogin = findViewById(R.id.tbSQLListLogin);
        tbSQLListLogin.setTitleTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        tbSQLListLogin.setTitle("账套管理【云版】 - 系统登录");

        sharedPreferences = this.getSharedPreferences("acc", Context.MODE_PRIVATE);

        strUserName = sharedPreferences.getString("MySQLUserName", "");
        strServerName = sharedPreferences.getString("MySQLServerName", "sql.accserver.example");

        etSQLListLoginUser.setText(strUserName);
        tvSQLListLoginFileName.setText(strServerName);

        btnSQLListLoginCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // SQLListActivity ignores this result, leaving its list unloaded.
                setResult(RESULT_CANCELED);
                finish();

            }
        });

        btnSQLListLoginOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                strUserName = etSQLListLoginUser.getText().toString();
                strUserPassWord = etSQLListLoginPassWord.getText().toString();

                // Depends on mSQLManager having been set by SQLListActivity before this screen
                // starts; a count of zero means the user name is unknown.
                if(LoginActivity.mSQLManager.getCountFromTable("sssqlmangr", "where sdbtype = 'ACC' and susername = '" + SQLListActivity.escapeSql(strUserName) + "'") <= 0) {
                    BeldeLinFunction.showAlertDialog(v.getContext(), "不存在的用户名！");
                    return;
                }

                // The typed password is compared with spassword exactly, so case and spaces count.
                if(!LoginActivity.mSQLManager.getStringFromTable("sssqlmangr", "spassword", "where sdbtype = 'ACC' and susername = '" + SQLListActivity.escapeSql(strUserName) + "'").equals(strUserPassWord)) {
                    BeldeLinFunction.showAlertDialog(v.getContext(), "密码输入错误！");
                    return;
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("MySQLUserName", strUserName);
                // Encoded with true before saving, matching the f_password(..., false) read in
                // SQLListActivity.onCreate.
                strUserPassWord = BeldeLinFunction.f_password(strUserPassWord, true);
                editor.putString("MySQLUserPassWord", strUserPassWord);

                // commit writes synchronously, so the values are stored before the caller reads
                // them again.
                editor.commit();

                Intent intent = new Intent();
                // SQLListActivity reloads its list for this user name.
                intent.putExtra("UserName", strUserName);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });

    }
}
