/*
 * Opens the company's accounting database from the details in the launching intent, either on a
 * remote server or from a local file. It then loads the current period, company name and
 * accounting-system code from the sysoption table into public static fields that other screens
 * read, and sets up bottom-tab navigation. finish closes a local database, removes its journal
 * file and may write a timestamped backup. Exiting needs two back presses within two seconds.
 */
package cn.beldelin.acc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.SQL.SQLManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Local database path; it is set only outside server mode and is used again by finish.
     */
    public static String mstrFileName;
    public static String mstrServerName;
    public static String mstrName;
    public static String mstrDBName;
    public static String mstrUser;
    public static String mstrCompany;
    public static int miSQL;
    /**
     * Shared database access for the whole app; null means the connection failed.
     */
    public static SQLManager mSQLManager;
    public static int miYear, miMonth;
    public static String mstrPeriod;
    public static int miIsNew;
    public static String mstrIsNew;
    public static String mstrCurrentDir;
    /**
     * Time of the last back press; starting at 0 means the first press always shows the toast.
     */
    private long lExitTime = 0;
    /**
     * getSQLManager adds error messages here, and the first one is shown when the connection
     * fails.
     */
    private List<String> listError = new ArrayList<>();

    private static SharedPreferences sharedPreferences;
    private static String strServerPortNumber;
    private static String strServerPassWord;

    public static String mstrUrlProductPage;
    public static String mstrUrlBBS;
    public static int iPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mstrUrlBBS=getResources().getString(R.string.bbs);
        mstrUrlProductPage=getResources().getString(R.string.productpage);

        // The "acc" preferences hold the stored server port and password.
        sharedPreferences = getSharedPreferences("acc", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        mstrUser = intent.getStringExtra("User");
        // 2 selects server mode; a missing extra gives 0, which takes the local-file branch.
        miSQL = intent.getIntExtra("SQL", 0);
        if (miSQL == 2) {
            mstrServerName = intent.getStringExtra("ServerName");
            mstrName = intent.getStringExtra("Name");
            mstrDBName = intent.getStringExtra("DBName");
            // Port and password are stored encoded and decoded by f_password with false; the
            // built-in defaults apply when a key is absent.
            strServerPortNumber = BeldeLinFunction.f_password(sharedPreferences.getString("MySQLServerPortNumber", "XVN53JPU53042960944912I57TFZ09"), false);
            strServerPassWord=BeldeLinFunction.f_password(sharedPreferences.getString("MySQLServerPassWord", "XVL02XXM01989281625918X60AUX13GLB11170143409286A92TZY65XAS70933962889176E23OHQ20OBY28051913P4880R94GVF09XKNA559629N7253Z72RGC79GMME795113N7979R75FNL84"), false);

            String strExpireDate = intent.getStringExtra("ExpireDate");
            // The expiry notice is shown only when the intent carries a non-empty date.
            if (strExpireDate != null && !strExpireDate.equals("")) {
                BeldeLinFunction.showAlertDialog(MainActivity.this, "尊敬的商易软件用户：\n    您好，非常感谢您对商易软件的支持与信任！您的当前账套【" + mstrDBName + "】将于〖" + strExpireDate + "〗到期。为了不影响您正常使用，请尽快联系客服进行续费！如果有其他疑问，请您与我们联系，敬请谅解！");
            }
            // Cleared before each call so that index 0 holds this attempt's error.
            listError.clear();
            // The server and port are passed as one host string joined by a comma, with user root.
            mSQLManager = BeldeLinFunction.getSQLManager(MainActivity.this, "root", strServerPassWord, mstrDBName, mstrServerName + "," + strServerPortNumber, listError);
        } else {
            mstrFileName = intent.getStringExtra("FileName");
            listError.clear();
            mSQLManager = BeldeLinFunction.getSQLManager(MainActivity.this, mstrFileName, listError);
        }

        // On failure the first collected error is shown and the activity closes; finish skips its
        // cleanup because the manager is null.
        if (mSQLManager == null) {
            BeldeLinFunction.showAlertDialog(MainActivity.this, "连接数据库失败！\n错误信息：" + listError.get(0));
            finish();
            return;
        }

        miYear = mSQLManager.getIntFromTable("sysoption", "scurrentyear", "");
        miMonth = mSQLManager.getIntFromTable("sysoption", "scurrentmonth", "");
        // Pads the year to four digits and the month to two, so year 12 and month 7 give 0012年07月.
        mstrPeriod = String.format("%04d", miYear) + "年" + String.format("%02d", miMonth) + "月";
        mstrCompany = mSQLManager.getStringFromTable("sysoption", "scompany", "");
        miIsNew = mSQLManager.getIntFromTable("sysoption", "sisnew", "");
        // Codes 0 to 18 map to named accounting systems, and any other value gets the unrecognised
        // label.
        switch (miIsNew) {
            case 0:
                mstrIsNew = "企业会计制度";
                break;
            case 1:
                mstrIsNew = "新会计准则";
                break;
            case 2:
                mstrIsNew = "小企业会计制度";
                break;
            case 3:
                mstrIsNew = "行政单位会计制度";
                break;
            case 4:
                mstrIsNew = "事业单位会计制度";
                break;
            case 5:
                mstrIsNew = "农民专业合作社会计制度";
                break;
            case 6:
                mstrIsNew = "担保企业会计制度";
                break;
            case 7:
                mstrIsNew = "民间非营利组织会计制度";
                break;
            case 8:
                mstrIsNew = "医院会计制度";
                break;
            case 9:
                mstrIsNew = "小企业会计准则";
                break;
            case 10:
                mstrIsNew = "事业单位会计制度.2013";
                break;
            case 11:
                mstrIsNew = "行政单位会计制度.2013";
                break;
            case 12:
                mstrIsNew = "科学事业单位会计制度";
                break;
            case 13:
                mstrIsNew = "高等学校会计制度";
                break;
            case 14:
                mstrIsNew = "中小学校会计制度";
                break;
            case 15:
                mstrIsNew = "工会会计制度";
                break;
            case 16:
                mstrIsNew = "财政总预算会计制度";
                break;
            case 17:
                mstrIsNew = "政府会计制度";
                break;
            case 18:
                mstrIsNew = "社会保险基金会计制度";
                break;
            default:
                mstrIsNew = "不可识别的会计制度";
                break;
        }

        // Folder named after the app in external storage; the backup path in finish is built under
        // the same folder.
        mstrCurrentDir = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name);

        // 视图: set after the fields above, which the home tab reads while setContentView builds it
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_browser, R.id.navigation_setting).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The action bar title follows the current destination.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
    }

    @Override
    public void onBackPressed() {
        // A press at t shows the toast; a second one at t+1500 ms exits, while one at t+2500 ms
        // shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - lExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lExitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish runs first so that the local cleanup and backup happen before the process is
            // killed.
            System.exit(0);
        }
    }

    @Override
    public void finish() {
        // Cleanup applies only in local-file mode with an open manager.
        if (miSQL == 0 && mSQLManager != null) {
            // The options are read while the manager is still usable, before destroy.
            String strOption = mSQLManager.getStringFromTable("sysoption", "soption", "");
            mSQLManager.destroy();
            // Removes a leftover file named after the database with -journal appended.
            File fileJournal = new File(mstrFileName + "-journal");
            if (fileJournal.exists()) {
                fileJournal.delete();
            }

            // The option string needs at least 201 characters for this check.
            if (strOption.charAt(200) == '1') {//退出时自动备份
                SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
                // Backup path is app folder/bak/, then the name from getFileName, an underscore,
                // the yyMMddHHmmss stamp, a dot and the original extension.
                String strBakFileName = Environment.getExternalStorageDirectory().toString() + File.separator +
                        getResources().getString(R.string.app_name) +
                        File.separator + "bak" + File.separator +
                        BeldeLinFunction.getFileName(mstrFileName) + "_" +
                        format.format(new Date()) + "." + BeldeLinFunction.getFileExtensionName(mstrFileName);
                BeldeLinFunction.bakFile(mstrFileName, strBakFileName);
            }
        }
        // Always reached, including on the failed-connection path where no cleanup ran.
        super.finish();
    }
}
