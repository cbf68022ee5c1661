/*
 * Lets the current user change their password. The OK handler reads the stored spwd for
 * MainActivity.mstrUser from sysuser and checks that the typed old password equals it. It then
 * checks that the two new entries match, and only then writes the new value and closes the screen.
 * Cancel closes without writing anything.
 */
package cn.beldelin.acc.SysUser;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

public class SysUserKeyActivity extends AppCompatActivity {
    private Toolbar tbSysUserKey;
    private Button btnSysUserKeyOK;
    private Button btnSysUserKeyCancel;
    public EditText etSysUserKeyPasswordOld;
    public EditText etSysUserKeyPasswordNew1;
    public EditText etSysUserKeyPasswordNew2;
    public static boolean mBase;
    public static boolean mFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysuserkey);
        tbSysUserKey = findViewById(R.id.tbSysUserKey);
        etSysUserKeyPasswordOld = findViewById(R.id.etSysUserKeyPasswordOld);
        etSysUserKeyPasswordNew1 = findViewById(R.id.etSysUserKeyPasswordNew1);
        etSysUserKeyPasswordNew2 = findViewById(R.id.etSysUserKeyPasswordNew2);

        btnSysUserKeyOK = findViewById(R.id.btnSysUserKeyOK);
        btnSysUserKeyCancel = findViewById(R.id.btnSysUserKeyCancel);

        tbSysUserKey.setSubtitle("系统用户【" + MainActivity.mstrUser+ "】");
        btnSysUserKeyCancel.setOnClickListener(new View.OnClickListener(){//取消按钮的事件监听
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        btnSysUserKeyOK.setOnClickListener(new View.OnClickListener(){//确认按钮的事件监听
            @Override
            public void onClick(View v) {
                // 转义单引号，避免用户名破坏SQL语句
                String user = String.valueOf(MainActivity.mstrUser).replace("'", "''");
                // Fetches the password stored for the current user so the old entry can be
                // compared with it as an exact string.
                String strPassWordDB = MainActivity.mSQLManager.getStringFromTable("sysuser","spwd","where suser = '"+user+"'");//取出当前用户的口令
                // The old password is checked first, so a wrong old password is reported even when
                // the new entries also differ.
                if(!etSysUserKeyPasswordOld.getText().toString().equals(strPassWordDB)){//判断用户输入的原口令是否正确
                    BeldeLinFunction.showAlertDialog(v.getContext(),"旧口令输入错误，请检查！");//显示错误信息框
                }else if(!etSysUserKeyPasswordNew1.getText().toString().equals(etSysUserKeyPasswordNew2.getText().toString())){//判断用户输入的新口令是否一致
                    BeldeLinFunction.showAlertDialog(v.getContext(),"两次新口令输入不一致，请检查！");//显示错误信息框
                }else{
                    // Reached only when both checks pass; the screen stays open after either error
                    // dialog so the user can correct the input.
                    ContentValues values = new ContentValues();
                    values.put("spwd",etSysUserKeyPasswordNew1.getText().toString());
                    // Uses the same escaped name as the lookup, so the row that is updated is the
                    // row whose password was checked.
                    MainActivity.mSQLManager.update("sysuser", values, "suser = '" + user + "'", null);
                    finish();
                }
            }
        });
    }
}
