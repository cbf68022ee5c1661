/*
 * Runs the login screen for account sets, which are opened either from a local .macf file (first
 * tab) or from a MySQL server (second tab). onCreate restores settings from the "acc"
 * SharedPreferences, decodes the stored server values and decides the starting file path. The
 * static filename0, filename2, login0 and login2 methods act on the public static tab widgets, so
 * those widgets must be assigned before any of these methods runs. Every path goes through the one
 * static mSQLManager: it destroys the old connection, opens a new one, checks the selected user
 * and password against sysuser, then checks the finish flag and the set version before starting
 * MainActivity. onActivityResult finishes the server pick made through filename2 under request
 * code 2.
 */
package cn.beldelin.acc.Login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManager;
import cn.beldelin.acc.SQLList.SQLListActivity;
import cn.beldelin.acc.Setting.BrowserActivity;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.molihuan.pathselector.PathSelector;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.fragment.impl.PathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;
import com.molihuan.pathselector.utils.MConstants;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Almost all state here is static, so it outlives any one instance of the activity and is shared
 * with every caller of the static methods.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Read once when the class loads; it serves as the picker's fallback root and as the base for
     * rebuilding and copying file paths.
     */
    private static File SDCard = Environment.getExternalStorageDirectory();
    /**
     * All three storage permissions are requested in one call; only WRITE_EXTERNAL_STORAGE is
     * checked afterwards.
     */
    private static String[] PERMISSIONS_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    private Toolbar tbLogin;
    /**
     * Holds the latest checkSelfPermission result, compared against
     * PackageManager.PERMISSION_GRANTED.
     */
    private int iPermission;
    private TabLayout tlLogin;
    private ViewPager2 vpLogin;
    private FragmentStateAdapter pagerAdapter;
    private TextView tvLoginCompany;
    private TextView tvLoginAgreement;
    private TextView tvLoginPrivacy;
    private TextView tvLoginVersionName;
    private TextView tvLoginScreenWidthDP;
    /**
     * Tab widgets, named Login0 for the local tab and Login2 for the server tab; no code in this
     * class assigns them, so they must be set before the static methods use them.
     */
    public static EditText etLogin0Password;
    public static Spinner mspLogin0User;
    public static SpinnerAdapter madapterUser;
    public static TextView tvLogin0FileName;
    public static Button btnLogin0FileName;
    public static Button btnLogin0Login;
    public static Button btnLogin0Cancel;
    public static Button btnLogin0Update;
    public static EditText etLogin2Password;
    public static Spinner mspLogin2User;
    public static TextView tvLogin2FileName;
    public static Button btnLogin2FileName;
    public static Button btnLogin2Login;
    public static Button btnLogin2Cancel;
    public static Button btnLogin2Update;
    /**
     * Name of the server-side account set; it is sent to SQLListActivity, set again from its
     * result, and split out of the server path in login2.
     */
    public static String strName = "";

    /**
     * Full path of the local .macf file, which can come from preferences, an opening intent, the
     * picker or the text view.
     */
    public static String mstrFileName0;
    public static List<String> mlistUser;
    /**
     * Last logged-in user read from preferences, used to preselect the server tab's user spinner.
     */
    public static String mstrLastUser;
    /**
     * This value and the two passwords below are kept encoded in preferences and decoded with
     * f_password in onCreate.
     */
    private static String strServerPortNumber;//MySQL端口号
    public static String strServerName;//MySQL服务器名称
    public static String mstrFileName2;

    private static String strServerPassWord;//MySQL服务器超级用户密码
    private static String strUserName;//MySQL服务器普通用户名称
    private static String strUserPassWord;//MySQL服务器普通用户密码
    public static String strDBName = "";//MySQL数据库名称

    private static SharedPreferences sharedPreferences;
    /**
     * The only live connection; each path calls destroy on the previous instance before it assigns
     * a new one.
     */
    public static SQLManager mSQLManager;
    /**
     * Value of sysoption.sfinish; zero stops the login.
     */
    private static int iFinish;
    /**
     * Set version read from sysoption.spver, rounded to one decimal before it is compared with
     * 8.7.
     */
    private static double dVer;

    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static PathSelectFragment selector;
    /**
     * Filled by getSQLManager when a connection fails; it is cleared before every attempt, so
     * index 0 holds the error from the latest attempt.
     */
    public static List<String> mlistError = new ArrayList<String>();

    //结束Login界面
    public static void finish(Activity mActivity) {
        // The process is killed right after finishing, so no later activity or static state
        // survives.
        mActivity.finish(); //结束当前的activity的实例
        System.exit(0);     //把当前的进程也kill掉
    }


    /**
     * Opens a single-choice file picker for .macf files; choosing a file reconnects mSQLManager
     * and refills the local user spinner.
     */
    public static void filename0(Activity mActivity) {
        String strPathName = "";

        // The picker starts in the folder of the current file, so "/sdcard/A/b.macf" gives
        // "/sdcard/A/"; with empty text it starts at the storage root.
        if (!tvLogin0FileName.getText().equals("") && tvLogin0FileName != null) {
            strPathName = new File(tvLogin0FileName.getText().toString()).getParent() + File.separator;
        } else {
            strPathName = SDCard.getAbsolutePath() + File.separator;
        }

        //按缩放密度换算标题字号
        int textViewSize = mActivity.getResources().getDimensionPixelSize(R.dimen.textsizeLargest);
        // Example: a 36 px dimension at scaledDensity 2.0 becomes a title size of 18.
        int iTextViewPix = (int) (textViewSize / mActivity.getResources().getDisplayMetrics().scaledDensity);

        // Request code 635, sorted by name ascending, and only "macf" files are shown or
        // selectable; setRadio allows one file at a time.
        selector = PathSelector.build(mActivity, MConstants.BUILD_ACTIVITY).setRequestCode(635).setSortType(MConstants.SORT_NAME_ASC).setRootPath(strPathName)
                .setShowFileTypes("macf").setSelectFileTypes("macf").setRadio().setTitlebarMainTitle(new FontBean("选择账套文件（*.macf）", iTextViewPix, ContextCompat.getColor(mActivity, R.color.colorWhite)))
                .setTitlebarBG(mActivity.getColor(R.color.colorPrimary)).setFileItemListener(new FileItemListener() {
                    @Override
                    public boolean onClick(View view, FileBean fileBean, String currentPath, BasePathSelectFragment basePathSelectFragment) {
                        //选中文件后回调
                        mstrFileName0 = fileBean.getPath();
                        tvLogin0FileName.setText(mstrFileName0);
                        if (mSQLManager != null) {
                            mSQLManager.destroy();
                        }

                        mlistError.clear();
                        // The old connection was destroyed above; on failure mSQLManager stays
                        // null until a later attempt succeeds.
                        mSQLManager = BeldeLinFunction.getSQLManager(view.getContext(), mstrFileName0, mlistError);
                        if (mSQLManager == null) {
                            BeldeLinFunction.showAlertDialog(view.getContext(), "连接数据库失败！\n错误信息：" + mlistError.get(0));
                            return true;
                        }

                        // User names come from sysuser.suser ordered by sid, and the spinner shows
                        // them in that order.
                        mlistUser = mSQLManager.getStringListFromTable("sysuser", "suser", "", "order by sid asc");
                        madapterUser = new SpinnerAdapter(view.getContext(), android.R.layout.simple_spinner_dropdown_item, mlistUser, mActivity.getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
                        mspLogin0User.setAdapter(madapterUser);

                        return true;
                    }
                }).show();
    }

    /**
     * Shows the server's list of account sets with the current name passed in; the choice returns
     * to onActivityResult under request code 2.
     */
    public static void filename2(Activity mActivity) {
        Intent intent = new Intent(mActivity, SQLListActivity.class);
        intent.putExtra("Name", strName);
        mActivity.startActivityForResult(intent, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 检查requestCode是否为99，以及resultCode是否为RESULT_OK
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // 同意了授权
            Log.d("cn.beldelin.acc", "授权成功");
        }

        // 检查requestCode是否为1，以及resultCode是否为RESULT_OK
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Log.d("cn.beldelin.acc", uri.toString());
        }


        if (requestCode == 2 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();//得到传过来的bundle

            if (bundle != null) {
                // The result supplies both the owning user name and the account set name, and both
                // replace the static values used by login2.
                strUserName = bundle.getString("UserName");
                strName = bundle.getString("Name");
                if (strName != null && !strName.equals("")) {
                    // login2 later splits this on the last backslash, so "host\Books" gives server
                    // "host" and name "Books".
                    mstrFileName2 = strServerName + "\\" + strName;
                    tvLogin2FileName.setText(mstrFileName2);

                    if (mSQLManager != null) {
                        mSQLManager.destroy();
                    }

                    mlistError.clear();
                    // The first connection is made as root to the "mysql" database, with host and
                    // port joined by a comma, and is used only to look up the account set.
                    mSQLManager = BeldeLinFunction.getSQLManager(LoginActivity.this, "root", strServerPassWord, "mysql", strServerName + "," + strServerPortNumber, mlistError);
                    if (mSQLManager == null) {
                        BeldeLinFunction.showAlertDialog(LoginActivity.this, "连接数据库失败！\n错误信息：" + mlistError.get(0));
                        return;
                    }

                    // Values are escaped by sqlLiteral; exactly one sssqlmangr row must match the
                    // name, type ACC and owner, and zero or several rows are both rejected.
                    String strWhere = "where sname = '" + sqlLiteral(strName) + "' and sdbtype = 'ACC' and susername = '" + sqlLiteral(strUserName) + "'";
                    if (mSQLManager.getCountFromTable("sssqlmangr", strWhere) != 1) {
                        BeldeLinFunction.showAlertDialog(LoginActivity.this, "当前账套【" + strName + "】的所属用户并不是〖" + strUserName + "〗，请检查！");
                        return;
                    }
                    // sdbname holds the real database name, so the lookup connection is closed and
                    // replaced by one on that database.
                    strDBName = mSQLManager.getStringFromTable("sssqlmangr", "sdbname", strWhere);
                    mSQLManager.destroy();

                    mlistError.clear();
                    mSQLManager = BeldeLinFunction.getSQLManager(LoginActivity.this, "root", strServerPassWord, strDBName, strServerName + "," + strServerPortNumber, mlistError);
                    if (mSQLManager == null) {
                        BeldeLinFunction.showAlertDialog(LoginActivity.this, "连接数据库失败！\n错误信息：" + mlistError.get(0));
                        return;
                    }
                    mlistUser = mSQLManager.getStringListFromTable("sysuser", "suser", "", "order by sid asc");
                    madapterUser = new SpinnerAdapter(LoginActivity.this, android.R.layout.simple_spinner_dropdown_item, mlistUser, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
                    mspLogin2User.setAdapter(madapterUser);


                    // With no saved user the first entry is selected; otherwise getItemPosition
                    // finds the saved name in the spinner.
                    if (mstrLastUser.equals("") || mstrLastUser == null) {
                        mspLogin2User.setSelection(0);
                    } else {
                        mspLogin2User.setSelection(BeldeLinFunction.getItemPosition(mspLogin2User, mstrLastUser));
                    }
                }
            }
        }
    }


    /**
     * Checks run in a fixed order (path, file on disk, connection, user, password, finish flag,
     * version); the first failure shows a dialog and returns.
     */
    public static void login0(@NonNull Activity mActivity) {
        mstrFileName0 = tvLogin0FileName.getText().toString();
        // The text is empty when no file was chosen.
        if (mstrFileName0.equals("") || mstrFileName0 == null) {
            BeldeLinFunction.showAlertDialog(mActivity, "账套文件不存在或路径改变，请重新选择！");
            return;
        }

        File mFile = new File(mstrFileName0);
        // A file can be moved or deleted after it was saved in preferences, so its existence is
        // checked before any connection is made.
        if (!mFile.exists()) {
            BeldeLinFunction.showAlertDialog(mActivity, "账套文件【" + mstrFileName0 + "】不存在或路径改变，请重新选择！");
            return;
        }

        if (mSQLManager != null) {
            mSQLManager.destroy();
        }

        mlistError.clear();
        mSQLManager = BeldeLinFunction.getSQLManager(mActivity, mstrFileName0, mlistError);
        if (mSQLManager == null) {
            BeldeLinFunction.showAlertDialog(mActivity, "连接数据库失败！\n错误信息：" + mlistError.get(0));
            return;
        }

        // Uses the static SQLManager.mDatabase with a bound parameter; the trimmed user name must
        // match exactly one sysuser row.
        if (DatabaseUtils.longForQuery(SQLManager.mDatabase, "select count(*) from sysuser where suser = ?", new String[]{mspLogin0User.getSelectedItem().toString().trim()}) != 1) {
            BeldeLinFunction.showAlertDialog(mActivity, "不存在的系统用户！");
            return;
        }

        String strPassWord = LoginActivity.etLogin0Password.getText().toString();
        // The typed text is compared by exact string equality with the stored spwd, so case and
        // spaces count.
        String strPassWordDB = DatabaseUtils.stringForQuery(SQLManager.mDatabase, "select spwd from sysuser where suser = ?", new String[]{mspLogin0User.getSelectedItem().toString().trim()});
        if (!strPassWord.equals(strPassWordDB)) {
            BeldeLinFunction.showAlertDialog(mActivity, "密码输入错误！");
            LoginActivity.etLogin0Password.requestFocus();
            return;
        }

        // This reads the flag after the password check; a value of 0 rejects the set even when the
        // credentials are correct.
        iFinish = mSQLManager.getIntFromTable("sysoption", "sfinish", "");
        if (iFinish == 0) {
            BeldeLinFunction.showAlertDialog(mActivity, "当前版本仅支持登录日常业务状态的账套！");
            return;
        }

        //把本次的登录用户记录下来，作为下次默认用户
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saved before the version check, so the user and path are remembered even when the
        // version mismatch stops the login; commit writes synchronously.
        editor.putString("LastUser", mspLogin0User.getSelectedItem().toString());
        editor.putString("PathName", tvLogin0FileName.getText().toString());
        editor.commit();


        dVer = mSQLManager.getDoubleFromTable("sysoption", "spver", "");
        // Only a rounded value of exactly 8.7 opens MainActivity; a lower value advises upgrading
        // the set, and a higher one shows the update button, with both staying on this screen.
        dVer = BeldeLinFunction.roundDouble(dVer, 1);
        if (dVer < 8.7) {
            BeldeLinFunction.showAlertDialog(mActivity, "系统检测到当前账套的版本为：" + mActivity.getString(R.string.app_name) + " V" + dVer + "，\n系统最新的账套版本为：" + mActivity.getString(R.string.app_name) + " V8.7，\n建议您将当前账套在电脑端进行升级！！！");
        } else if (dVer > 8.7) {
            BeldeLinFunction.showAlertDialog(mActivity, "系统检测到当前账套的版本为：" + mActivity.getString(R.string.app_name) + " V" + dVer + "，\n当前财务软件的版本为：" + mActivity.getString(R.string.app_name) + " V8.7，\n建议您将当前财务软件进行升级（点击当前窗口上的【检查更新】按钮）！！！");
            btnLogin0Update.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.putExtra("User", mspLogin0User.getSelectedItem().toString().trim());
            intent.putExtra("FileName", mstrFileName0);
            // SQL 0 tells MainActivity that the set is a local file; login2 passes 2 along with
            // server details instead.
            intent.putExtra("SQL", 0);
            mActivity.startActivity(intent);
            // Finishing here removes the login screen from the back stack.
            mActivity.finish();
        }
    }

    /**
     * Server-tab login: it resolves the set through the mysql database, then checks the user,
     * password, expiry, finish flag and version on the set's own database.
     */
    public static void login2(@NonNull Activity mActivity) {
        mstrFileName2 = tvLogin2FileName.getText().toString();
        if (mstrFileName2.equals("") || mstrFileName2 == null) {
            BeldeLinFunction.showAlertDialog(mActivity, "账套文件不存在或路径改变，请重新选择！");
            return;
        }
        // The text must contain a backslash; everything before the last one is the server and
        // everything after is the set name.
        int iEndChar = mstrFileName2.lastIndexOf("\\");
        strServerName = mstrFileName2.substring(0, iEndChar);
        strName = mstrFileName2.substring(iEndChar + 1);

        if (mSQLManager != null) {
            mSQLManager.destroy();
        }

        mlistError.clear();
        // The connection to the "mysql" database is only used to read the set's database name and
        // expiry date from sssqlmangr.
        mSQLManager = BeldeLinFunction.getSQLManager(mActivity, "root", strServerPassWord, "mysql", strServerName + "," + strServerPortNumber, mlistError);
        if (mSQLManager == null) {
            BeldeLinFunction.showAlertDialog(mActivity, "连接数据库失败！\n错误信息：" + mlistError.get(0));
            return;
        }

        String strWhere = "where sname = '" + sqlLiteral(strName) + "' and sdbtype = 'ACC' and susername = '" + sqlLiteral(strUserName) + "'";
        if (mSQLManager.getCountFromTable("sssqlmangr", strWhere) != 1) {
            BeldeLinFunction.showAlertDialog(mActivity, "当前账套【" + strName + "】的所属用户并不是〖" + strUserName + "〗，请检查！");
            return;
        }
        strDBName = mSQLManager.getStringFromTable("sssqlmangr", "sdbname", strWhere);
        // The expiry date is read before the lookup connection is destroyed, because the next
        // connection is on a different database.
        String strRemind = mSQLManager.getStringFromTable("sssqlmangr", "sexpiredate", strWhere);
        mSQLManager.destroy();


        mlistError.clear();
        mSQLManager = BeldeLinFunction.getSQLManager(mActivity, "root", strServerPassWord, strDBName, strServerName + "," + strServerPortNumber, mlistError);
        if (mSQLManager == null) {
            BeldeLinFunction.showAlertDialog(mActivity, "连接数据库失败！\n错误信息：" + mlistError.get(0));
            return;
        }

        // The user check escapes the spinner text and concatenates it into the where clause, and
        // exactly one row must match.
        if (mSQLManager.getCountFromTable("sysuser", "where suser = '" + sqlLiteral(mspLogin2User.getSelectedItem().toString().trim()) + "'") != 1) {
            BeldeLinFunction.showAlertDialog(mActivity, "不存在的系统用户！");
            return;
        }

        String strPassWord = LoginActivity.etLogin2Password.getText().toString();
        String strPassWordDB = mSQLManager.getStringFromTable("sysuser", "spwd", "where suser = '" + sqlLiteral(mspLogin2User.getSelectedItem().toString().trim()) + "'");
        if (!strPassWord.equals(strPassWordDB)) {
            BeldeLinFunction.showAlertDialog(mActivity, "密码输入错误！");
            LoginActivity.etLogin2Password.requestFocus();
            return;
        }


        Date expire = new Date();
        Date remind = null;
        // The expiry text must match "yyyy-MM-dd HH:mm:ss"; once parsed, strRemind is rewritten in
        // the Chinese date format for display.
        SimpleDateFormat fmEn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fmCN = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            remind = fmEn.parse(strRemind);
            strRemind = fmCN.format(remind);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = remind.getTime() - expire.getTime();
        // Integer division cuts off partial days, so 36 hours left gives 1 and 20 hours left gives
        // 0, which counts as expired.
        long differenceInDays = diff / (1000 * 60 * 60 * 24);

        // A value of 0 or less blocks the login; 1 to 30 days keeps the formatted date for
        // MainActivity as ExpireDate.
        if (differenceInDays <= 0) {
            BeldeLinFunction.showAlertDialog(mActivity, "尊敬的云账通用户：\n" +
                    "    您好，非常感谢您对云账通的支持与信任！您的当前账套【" + strDBName + "】已经到期。" +
                    "为了不影响您正常使用，请尽快联系客服进行续费！如果有其他疑问，" +
                    "请您与我们联系，敬请谅解！");
            return;
        } else if (differenceInDays > 30) {
            //距到期超过30天时不传递到期提醒
            strRemind = "";
        }

        iFinish = mSQLManager.getIntFromTable("sysoption", "sfinish", "");
        if (iFinish == 0) {
            BeldeLinFunction.showAlertDialog(mActivity, "当前版本仅支持登录日常业务状态的账套！");
            return;
        }

        //把本次的登录用户记录下来，作为下次默认用户
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saving the database and server names lets onCreate preload them on the next launch.
        editor.putString("LastUser", mspLogin2User.getSelectedItem().toString());
        editor.putString("MySQLDBName", strDBName);
        editor.putString("MySQLServerName", strServerName);
        editor.commit();


        dVer = mSQLManager.getDoubleFromTable("sysoption", "spver", "");
        dVer = BeldeLinFunction.roundDouble(dVer, 1);
        if (dVer < 8.7) {
            BeldeLinFunction.showAlertDialog(mActivity, "系统检测到当前账套的版本为：" + mActivity.getString(R.string.app_name) + " V" + dVer + "，\n系统最新的账套版本为：" + mActivity.getString(R.string.app_name) + " V8.7，\n建议您将当前账套在电脑端进行升级！！！");
        } else if (dVer > 8.7) {
            BeldeLinFunction.showAlertDialog(mActivity, "系统检测到当前账套的版本为：" + mActivity.getString(R.string.app_name) + " V" + dVer + "，\n当前财务软件的版本为：" + mActivity.getString(R.string.app_name) + " V8.7，\n建议您将当前财务软件进行升级（点击当前窗口上的【检查更新】按钮）！！！");
            btnLogin2Update.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(mActivity, MainActivity.class);
            // ServerName, Name and DBName together identify the set, and SQL 2 marks a server
            // login.
            intent.putExtra("User", mspLogin2User.getSelectedItem().toString());
            intent.putExtra("ServerName", strServerName);
            intent.putExtra("Name", strName);
            intent.putExtra("DBName", strDBName);
            intent.putExtra("ExpireDate", strRemind);
            intent.putExtra("SQL", 2);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide(); //隐藏ActionBar

        tbLogin = findViewById(R.id.tbLogin);
        tbLogin.setTitle("系统登录");
        // On Android 11 and later without all-files access, the settings screen is opened and this
        // activity finishes, so the app has to be started again once access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Toast.makeText(this, "为保证正常访问文件系统，请手动授权【" + getResources().getString(R.string.app_name) + "】的文件管理权限，授权成功后请重启APP！", Toast.LENGTH_LONG).show();

                //打开设置应用程序界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
                finish();
                return;
            }
        }

        // requestPermissions is asynchronous, and the user's answer is handled in
        // onRequestPermissionsResult.
        iPermission = ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If we should have permission to write, we ask the user for that.
        if (iPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }


        // Private preferences named "acc" hold the last user, the paths and the encoded server
        // settings.
        sharedPreferences = getSharedPreferences("acc", MODE_PRIVATE);

        tlLogin = findViewById(R.id.tlLogin);
        vpLogin = findViewById(R.id.vpLogin);

        tvLoginCompany = findViewById(R.id.tvLoginCompany);
        tvLoginAgreement = findViewById(R.id.tvLoginAgreement);
        tvLoginPrivacy = findViewById(R.id.tvLoginPrivacy);
        tvLoginVersionName = findViewById(R.id.tvLoginVersionName);
        tvLoginScreenWidthDP = findViewById(R.id.tvLoginScreenWidthDP);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: 1080 px at density 2.75 gives 392.7, which rounds to 393dp.
        int screenWidthDP = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        tvLoginScreenWidthDP.setText(screenWidthDP + "dp");
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            tvLoginVersionName.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 创建自定义的FragmentStateAdapter
        pagerAdapter = new CustomPagerAdapter(this);

        // 设置ViewPager的适配器
        vpLogin.setAdapter(pagerAdapter);

        // 使用TabLayoutMediator将TabLayout与ViewPager关联
        new TabLayoutMediator(tlLogin, vpLogin, (tab, position) -> {
            // 设置TabLayout的标签文字
            tab.setText(getTabTitle(position));
        }).attach();


        //允许在主线程中执行网络等操作
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll turns off every thread-policy check, not only the network ones, for this
            // thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // The agreement page opens without a result; the privacy page below uses request code 99,
        // which onActivityResult only logs.
        tvLoginAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                intent.putExtra("Title", "用户协议");
                intent.putExtra("URL", "https://www.acc-cloud.example/download/doc/agreement.html");
                LoginActivity.this.startActivity(intent);
            }
        });

        tvLoginPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                intent.putExtra("Title", "隐私政策");
                intent.putExtra("URL", "https://www.acc-cloud.example/download/doc/privacy.html");
                startActivityForResult(intent, 99);
            }
        });


        // The default server name and the encoded defaults apply only when nothing has been saved;
        // each encoded value goes through f_password with false before use.
        strDBName = sharedPreferences.getString("MySQLDBName", "");
        strServerName = sharedPreferences.getString("MySQLServerName", "sql.acc-cloud.example");
        strServerPortNumber = sharedPreferences.getString("MySQLServerPortNumber", "XVL00XXX39123456303509L09XVL06");
        strServerPortNumber = BeldeLinFunction.f_password(strServerPortNumber, false);
        strServerPassWord = sharedPreferences.getString("MySQLServerPassWord", "ENCODED_MYSQL_SERVER_PASSWORD_PLACEHOLDER");
        strServerPassWord = BeldeLinFunction.f_password(strServerPassWord, false);
        strUserName = sharedPreferences.getString("MySQLUserName", "");
        strUserPassWord = sharedPreferences.getString("MySQLUserPassWord", "");
        strUserPassWord = BeldeLinFunction.f_password(strUserPassWord, false);
        mstrFileName0 = sharedPreferences.getString("PathName", "");
        mstrLastUser = sharedPreferences.getString("LastUser", "");

        // These helper calls run on every launch, before the opening intent is checked.
        BeldeLinACCFunction.initSample(this);//创建系统演示账套
        BeldeLinACCFunction.initRPT(this, "rpt", false);
        BeldeLinACCFunction.initBAK(this, "bak");

        //处理外部打开.macf文件的意图
        Uri uri = getIntent().getData();
        // A Uri from another app can only be used as a file path once its prefix is rewritten;
        // with root "/storage/emulated/0", "/external_files/Download/a.macf" becomes
        // "/storage/emulated/0/Download/a.macf".
        if (uri != null) {
            mstrFileName0 = uri.getPath();

            //将/external_files或/external开头的路径换成外部存储中的实际路径
            if (mstrFileName0.startsWith("/external_files")) {
                // If the path already contains the storage root, the prefix is simply removed;
                // replace acts on every occurrence, not just the start.
                if (mstrFileName0.indexOf(LoginActivity.SDCard.getAbsolutePath()) >= 0) {
                    mstrFileName0 = mstrFileName0.replace("/external_files", "");
                } else {
                    mstrFileName0 = mstrFileName0.replace("/external_files", LoginActivity.SDCard.getAbsolutePath());
                }
            }
            // This runs after the first check, so it catches paths that start with "/external" but
            // not "/external_files".
            if (mstrFileName0.startsWith("/external")) {
                if (mstrFileName0.indexOf(LoginActivity.SDCard.getAbsolutePath()) >= 0) {
                    mstrFileName0 = mstrFileName0.replace("/external", "");
                } else {
                    mstrFileName0 = mstrFileName0.replace("/external", LoginActivity.SDCard.getAbsolutePath());
                }
            }
            File acf = new File(mstrFileName0);
            //文件不可访问时，复制到APP目录下，重名时依次加序号
            if (!acf.exists()) {
                // The copy goes to the app-name folder under storage; when "a.macf" exists, the
                // name tries "a(1).macf", then "a(2).macf", until it finds one that is free.
                File newAcf = new File(LoginActivity.SDCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + acf.getName());
                if (newAcf.exists()) {
                    String strFileName = BeldeLinFunction.getFileName(newAcf.getName());
                    String strExtendsName = BeldeLinFunction.getFileExtensionName(newAcf.getName());

                    newAcf = new File(LoginActivity.SDCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + strFileName + "(1)" + "." + strExtendsName);
                    int i = 1;
                    while (newAcf.exists()) {
                        i++;
                        newAcf = new File(LoginActivity.SDCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + strFileName + "(" + i + ")" + "." + strExtendsName);
                    }
                }
                // The copy is read from the original Uri, because the rewritten path could not be
                // reached.
                BeldeLinFunction.copyFileFromUri(this, uri, newAcf);
                BeldeLinFunction.showAlertDialog(this, "尝试打开的账套文件【" + mstrFileName0 + "】不可访问，已经为您将账套文件复制到【内部存储设备" + File.separator + getResources().getString(R.string.app_name) + File.separator + newAcf.getName() + "】！");
                // From here on the copy is the file the local tab opens.
                mstrFileName0 = LoginActivity.SDCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + newAcf.getName();
            }
        } else {
            // Without an intent the saved path is used if the file still exists; otherwise, or
            // when nothing was saved, the path falls back to the demo set in the app folder.
            if (!mstrFileName0.equals("") && mstrFileName0 != null) {
                File acf = new File(mstrFileName0);
                if (!acf.exists()) {
                    mstrFileName0 = LoginActivity.SDCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + "系统演示账套.macf";
                }
            } else {
                mstrFileName0 = LoginActivity.SDCard.getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + "系统演示账套.macf";
            }
        }

    }


    //请求是异步的：用户答复后再检查，拒绝时提示，点确定后退出
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This method checks the permission again instead of reading grantResults; if it is still
        // denied, a dialog that cannot be cancelled exits the process when OK is pressed.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        iPermission = ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (requestCode == REQUEST_EXTERNAL_STORAGE && iPermission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("账套文件读写权限为系统必选项，为保证您能够正常使用本APP，请允许这些权限！")
                    .setCancelable(false).setPositiveButton("确定", (dialog, which) -> System.exit(0)).show();
        }
    }

    /**
     * Backslashes are doubled first and single quotes second, so "O'Neil" becomes "O''Neil" and
     * "a\b" becomes "a\\b"; null is returned unchanged, and string concatenation then inserts the
     * text "null".
     */
    private static String sqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Positions match createFragment: 0 is the local tab and 1 is the cloud tab.
     */
    private String getTabTitle(int position) {
        switch (position) {
            case 0:
                return "安卓版";
            case 1:
                return "云版";
            default:
                return "";
        }
    }

    /**
     * A two-page adapter: position 0 builds Login0Fragment and position 1 builds Login2Fragment.
     */
    private static class CustomPagerAdapter extends FragmentStateAdapter {

        public CustomPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new Login0Fragment();
                case 1:
                    return new Login2Fragment();
                default:
                    // getItemCount returns 2, so this branch is never reached.
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
