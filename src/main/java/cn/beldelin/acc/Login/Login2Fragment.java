/*
 * Builds the login screen for an account held on a remote database server, sharing view fields and
 * connection state with LoginActivity through static imports. Without a network address it shows a
 * placeholder layout and wires nothing. Otherwise it binds the views, hooks up handlers that call
 * LoginActivity's finish, login2 and filename2, and calls init. init connects to the server's
 * mysql database to resolve the account name for strDBName, then reconnects to strDBName itself to
 * load the user list.
 */
package cn.beldelin.acc.Login;

import static cn.beldelin.acc.Login.LoginActivity.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import com.loveplusplus.update.UpdateChecker;

public class Login2Fragment extends Fragment {

    /**
     * These fields are static, so every instance of this fragment shares them and overwrites them
     * on each init.
     */
    private static String strServerPortNumber; //服务器端口
    private static String strServerPassWord; //服务器密码
    private static String strUserPassWord;
    private static String strServerName; //远程服务器名称
    private static String strUserName; //用户名称
    private static SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checked before inflating, so without a network none of the LoginActivity view fields are
        // rebound and init never runs.
        if(BeldeLinFunction.getIPAddress(getContext()).equals("0.0.0.0"))
        {
            View cView = inflater.inflate(R.layout.fragment_nonetwork, container, false);
            Toast.makeText(getContext(),"未检测到网络，请检查！",Toast.LENGTH_SHORT).show();
            return cView;
        }else
        {
            View cView = inflater.inflate(R.layout.fragment_login_2, container, false);
            btnLogin2Login = cView.findViewById(R.id.btnLogin2Login);
            btnLogin2Cancel = cView.findViewById(R.id.btnLogin2Cancel);
            btnLogin2Update = cView.findViewById(R.id.btnLogin2Update);
            mspLogin2User = cView.findViewById(R.id.spLogin2User);
            etLogin2Password = cView.findViewById(R.id.etLogin2Password);

            tvLogin2FileName = cView.findViewById(R.id.tvLogin2FileName);
            btnLogin2FileName = cView.findViewById(R.id.btnLogin2FileName);

            btnLogin2Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish(getActivity());
                }
            });

            btnLogin2Login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login2(getActivity());
                }
            });

            btnLogin2FileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filename2(getActivity());
                }
            });

            btnLogin2Update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (BeldeLinFunction.getIPAddress(view.getContext()).equals("0.0.0.0")) {
                        BeldeLinFunction.showAlertDialog(view.getContext(), "未检测到网络，请检查！");
                    } else {
                        UpdateChecker.checkForDialog(view.getContext());
                    }
                }
            });

            //复制账套路径到粘贴板
            tvLogin2FileName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    BeldeLinFunction.setClipData(view.getContext(), tvLogin2FileName.getText().toString());
                    Toast.makeText(view.getContext(), "账套路径已经复制到粘贴板", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });

            // Called after the lookups because init fills tvLogin2FileName and mspLogin2User.
            init(getContext());
            return cView;
        }
    }

    public void init(Context context) {
        sharedPreferences = getActivity().getSharedPreferences("acc", Context.MODE_PRIVATE);
        strServerPortNumber = sharedPreferences.getString("MySQLServerPortNumber", "XVL00XXX39123456303509L09XVL06");
        // Stored values pass through f_password with false before use, and when a key is absent
        // the built-in default string goes through the same step.
        strServerPortNumber = BeldeLinFunction.f_password(strServerPortNumber, false);
        strServerPassWord = sharedPreferences.getString("MySQLServerPassWord", "XVL02XXM01989281625918X60AUX13GLB11170143409286A92TZY65XAS70933962889176E23OHQ20OBY28051913P4880R94GVF09XKNA559629N7253Z72RGC79GMME795113N7979R75FNL84");
        strServerPassWord = BeldeLinFunction.f_password(strServerPassWord, false);

        // LoginActivity.strServerName is qualified because this class's own private strServerName
        // would otherwise shadow the imported field. Nothing is connected when the server name is
        // null or empty.
        if (!("".equals(LoginActivity.strServerName) || LoginActivity.strServerName == null)) {
            if (mSQLManager != null) {
                // Closes any earlier connection, including one left by another login fragment,
                // before mSQLManager is replaced.
                mSQLManager.destroy();
            }
            // Connects as root to the mysql database at server and port joined by a comma; for
            // example, server db1 with port 5000 gives "db1,5000".
            mSQLManager = BeldeLinFunction.getSQLManager(context, "root", strServerPassWord, "mysql", LoginActivity.strServerName + "," + strServerPortNumber, mlistError);

            if (mSQLManager == null) {
                BeldeLinFunction.showAlertDialog(context, "连接数据库失败！\n错误信息：" + mlistError.get(0));
                return;
            }

            //转义反斜杠和单引号，防止SQL注入
            String strDBNameEscaped = strDBName == null ? null : strDBName.replace("\\", "\\\\").replace("'", "''");
            // The escaped name sits inside single quotes, so O'Neil becomes O''Neil. A null
            // strDBName puts the literal text null into the condition.
            strName = mSQLManager.getStringFromTable("sssqlmangr", "sname", "where sdbname = '" + strDBNameEscaped + "'");
            // The display path is the server name, a backslash and the account name, so db1 and
            // Sales give db1\Sales. It is left empty if either part is missing.
            if(!("".equals(strName) || strName == null ||"".equals(LoginActivity.strServerName) || LoginActivity.strServerName == null)) mstrFileName2 = LoginActivity.strServerName + "\\" + strName;
            else mstrFileName2 = "";
            tvLogin2FileName.setText(mstrFileName2);

            if (!("".equals(strDBName) || strDBName == null)) {
                // The mysql connection was only needed for the name lookup, so it is closed and
                // reopened against strDBName to read that account's users.
                mSQLManager.destroy();
                mSQLManager = BeldeLinFunction.getSQLManager(context, "root", strServerPassWord, strDBName, LoginActivity.strServerName + "," + strServerPortNumber, mlistError);
                if (mSQLManager == null) {
                    BeldeLinFunction.showAlertDialog(context, "连接数据库失败！\n错误信息：" + mlistError.get(0));
                    return;
                }

                // Users are read in sid order, so position 0 is the default selection when no last
                // user is remembered.
                mlistUser = mSQLManager.getStringListFromTable("sysuser", "suser", "", "order by sid asc");
                madapterUser = new SpinnerAdapter(context, android.R.layout.simple_spinner_dropdown_item, mlistUser, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
                mspLogin2User.setAdapter(madapterUser);

                if (mstrLastUser == null || mstrLastUser.equals("")) {
                    mspLogin2User.setSelection(0);
                } else {
                    mspLogin2User.setSelection(BeldeLinFunction.getItemPosition(mspLogin2User, mstrLastUser));
                }
            }
        }
    }
}
