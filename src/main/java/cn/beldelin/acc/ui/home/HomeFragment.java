/*
 * Builds the home screen of the accounting app: a toolbar and a line describing the open account
 * set, then a three-column grid of function tiles. The header text comes from static session
 * fields on MainActivity and a version value read from the sysoption table. Each tile tap passes
 * its title string to getReport, which checks the user's rights with BeldeLinACCFunction.getAuth
 * and then opens the matching activity or shows a denial dialog. A double tap on the exit tile
 * within two seconds ends the process.
 */
package cn.beldelin.acc.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Acct.AcctActivity;
import cn.beldelin.acc.Cy.CyActivity;
import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Login.LoginActivity;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.Obj.ObjActivity;
import cn.beldelin.acc.Pancel.Pancel;
import cn.beldelin.acc.Pancel.PancelAdapter;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Report.ReportBal.ReportBalSelActivity;
import cn.beldelin.acc.Report.ReportChief.ReportChiefSelActivity;
import cn.beldelin.acc.Report.ReportDIY.ReportDIYSelActivity;
import cn.beldelin.acc.Report.ReportDetail.ReportDetailSelActivity;
import cn.beldelin.acc.SysLog.SysLogFilterActivity;
import cn.beldelin.acc.SysOption.SysOptionActivity;
import cn.beldelin.acc.SysUser.SysUserActivity;
import cn.beldelin.acc.SysUser.SysUserKeyActivity;
import cn.beldelin.acc.Vch.VchActivity;
import cn.beldelin.acc.Vch.VchViewSelActivity;

import java.util.ArrayList;

//主页功能面板
public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    private Toolbar tbFrgHome;                                  //工具栏
    private TextView tvFrgHomeFileName;                         //账套名称
    private RecyclerView rvFrgHomeList;                         //RecyclerView
    /**
     * Order of entries is the on-screen order; titles double as the dispatch keys in getReport.
     */
    private ArrayList<Pancel> pancelArrayList;                  //动态布局列表
    /** 记录第一次按下退出的时间 */
    private long lExitTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        tbFrgHome      = root.findViewById(R.id.tbFrgHome);
        tvFrgHomeFileName = root.findViewById(R.id.tvFrgHomeFileName);
        rvFrgHomeList  = root.findViewById(R.id.rvFrgHome);
        //隐藏标题栏
        ((MainActivity)getActivity()).getSupportActionBar().hide();
        tbFrgHome.setLogo(R.mipmap.ic_launcher_foreground);
        // The version is read from the spver column of sysoption, rounded to one decimal and
        // printed with "%.1f", so a value rounded to 2.4 shows as "V2.4"; "%.1f" uses the default
        // locale, so the decimal mark may be a comma.
        tbFrgHome.setTitle(getActivity().getString(R.string.app_name) + " V" + String.format("%.1f", BeldeLinFunction.roundDouble(MainActivity.mSQLManager.getDoubleFromTable("sysoption", "spver", "").doubleValue(), 1)) );
        tbFrgHome.setSubtitle("【" + MainActivity.mstrPeriod + "】 〖" + MainActivity.mstrUser + "〗");
        // miSQL selects the label: 0 shows the local file name, any other value shows server and
        // name joined by a single backslash, e.g. server "srv" and name "db" give "srv\db".
        if (MainActivity.miSQL == 0) {
            tvFrgHomeFileName.setText(MainActivity.mstrFileName + " 『安卓版账套』 【" + MainActivity.mstrCompany + "】 〖" + MainActivity.mstrIsNew + "〗");
        } else {
            tvFrgHomeFileName.setText(MainActivity.mstrServerName + "\\" + MainActivity.mstrName + " 『云版账套』 【" + MainActivity.mstrCompany + "】 〖" + MainActivity.mstrIsNew + "〗");
        }
        //装载动态布局列表
        pancelArrayList = new ArrayList<>();
        pancelArrayList.add(new Pancel("凭证管理", R.drawable.jpg_logo));
        pancelArrayList.add(new Pancel("凭证查询", R.drawable.jpg_input));
        pancelArrayList.add(new Pancel("凭证浏览", R.drawable.jpg_view));
        pancelArrayList.add(new Pancel("账簿报表", R.drawable.jpg_logo));
        pancelArrayList.add(new Pancel("总分类账", R.drawable.jpg_chief));
        pancelArrayList.add(new Pancel("明细分类账", R.drawable.jpg_detail));
        pancelArrayList.add(new Pancel("科目余额表", R.drawable.jpg_bal));
        pancelArrayList.add(new Pancel("财务分析", R.drawable.jpg_logo));
        pancelArrayList.add(new Pancel("自定义报表", R.drawable.jpg_diy));
        pancelArrayList.add(new Pancel("系统维护", R.drawable.jpg_logo));
        pancelArrayList.add(new Pancel("会计科目", R.drawable.jpg_acct));
        pancelArrayList.add(new Pancel("核算项目", R.drawable.jpg_obj));
        pancelArrayList.add(new Pancel("币别维护", R.drawable.jpg_cy));
        pancelArrayList.add(new Pancel("系统用户管理", R.drawable.jpg_user));
        pancelArrayList.add(new Pancel("用户口令设置", R.drawable.jpg_key));
        pancelArrayList.add(new Pancel("系统操作日志", R.drawable.jpg_syslog));
        pancelArrayList.add(new Pancel("其他", R.drawable.jpg_logo));
        pancelArrayList.add(new Pancel("账套选项", R.drawable.jpg_sysoption));
        pancelArrayList.add(new Pancel("重新登录", R.drawable.jpg_relogin));
        pancelArrayList.add(new Pancel("退出", R.drawable.jpg_exit));

        // The adapter reports only a tapped tile's title, so each title here must equal a case
        // label in getReport character for character or the tap does nothing.
        final PancelAdapter panceladapter = new PancelAdapter(pancelArrayList, getContext());
        panceladapter.setItemListener(new PancelAdapter.ItemListener() {
            @Override
            public void onItemListener(String strTitle) {
                getReport(strTitle);
            }
        });
        // Three columns per row; the span lookup below lets rows the adapter marks as TYPE_GROUP
        // stretch across all three.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //分组标题占满一行
                if (panceladapter.getItemViewType(position) == PancelAdapter.TYPE_GROUP) {
                    // Must match the span count of 3 above, or group rows would share a line with
                    // tiles.
                    return 3;
                }
                return 1;
            }
        });
        rvFrgHomeList.setLayoutManager(manager);
        rvFrgHomeList.setAdapter(panceladapter);

        return root;
    }

    /**
     * Dispatches on the exact tile title; titles with no case (such as the section names using
     * jpg_logo) fall through the switch and do nothing. Guarded cases ask getAuth with a right key
     * and show the same no-permission dialog on false.
     */
    public void getReport(String strReport) {
        switch (strReport) {
            case "重新登录":
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity after starting login keeps Back from returning to
                // the old session's home screen.
                getActivity().finish();
                break;
            case "会计科目":
                if (BeldeLinACCFunction.getAuth("Acct")) {
                    Intent intentAcct = new Intent(getContext(), AcctActivity.class);
                    // Extras are read by the target activity; the ID extra is paired with
                    // "ParentActivity" in the same way for the Obj, Cy and User cases below.
                    intentAcct.putExtra("ParentActivity", "MainActivity");
                    intentAcct.putExtra("AcctID", "");
                    startActivity(intentAcct);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case  "核算项目":
                if (BeldeLinACCFunction.getAuth("Obj")) {
                    Intent intentObj = new Intent(getContext(), ObjActivity.class);
                    intentObj.putExtra("ParentActivity", "MainActivity");
                    intentObj.putExtra("ObjID", "");
                    startActivity(intentObj);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case  "币别维护":
                if (BeldeLinACCFunction.getAuth("Cy")) {
                    Intent intentCy = new Intent(getContext(), CyActivity.class);
                    intentCy.putExtra("ParentActivity", "MainActivity");
                    intentCy.putExtra("CyID", "");
                    startActivity(intentCy);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            // No rights check here, so every logged-in user can open the password screen.
            case "用户口令设置":
                Intent intentUserKey = new Intent(getContext(), SysUserKeyActivity.class);
                startActivity(intentUserKey);
                break;
            case "系统用户管理":
                if (BeldeLinACCFunction.getAuth("User")) {
                    Intent intentUser = new Intent(getContext(), SysUserActivity.class);
                    intentUser.putExtra("ParentActivity", "MainActivity");
                    intentUser.putExtra("User", "");
                    startActivity(intentUser);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "账套选项":
                if (BeldeLinACCFunction.getAuth("SysOption")) {
                    Intent intentOption = new Intent(getContext(), SysOptionActivity.class);
                    startActivity(intentOption);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "凭证查询":
                // Any one of the six voucher rights is enough to open the voucher screen.
                if (BeldeLinACCFunction.getAuth("VchInput") || BeldeLinACCFunction.getAuth("VchCopy") ||
                        BeldeLinACCFunction.getAuth("VchDelete") || BeldeLinACCFunction.getAuth("VchPrint") ||
                        BeldeLinACCFunction.getAuth("VchSearch") || BeldeLinACCFunction.getAuth("VchCheck")) {
                    Intent intentVchInput = new Intent(getContext(), VchActivity.class);
                    // Unlike the string "MainActivity" used in other cases, this "ParentActivity"
                    // extra is a boolean, so VchActivity must read it with a boolean getter.
                    intentVchInput.putExtra("ParentActivity", false);
                    startActivity(intentVchInput);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "凭证浏览":
                if (BeldeLinACCFunction.getAuth("VchView")) {
                    Intent intentVchView = new Intent(getContext(), VchViewSelActivity.class);
                    // The report and log selector screens all receive the boolean extra "Intent"
                    // set to false.
                    intentVchView.putExtra("Intent", false);
                    startActivity(intentVchView);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "总分类账":
                if (BeldeLinACCFunction.getAuth("RptChief")) {
                    Intent intentRptChief = new Intent(getContext(), ReportChiefSelActivity.class);
                    intentRptChief.putExtra("Intent", false);
                    startActivity(intentRptChief);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "明细分类账":
                if (BeldeLinACCFunction.getAuth("RptDetail")) {
                    Intent intentRptDetail = new Intent(getContext(), ReportDetailSelActivity.class);
                    intentRptDetail.putExtra("Intent", false);
                    startActivity(intentRptDetail);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "科目余额表":
                if (BeldeLinACCFunction.getAuth("RptBal")) {
                    Intent intentRptBal = new Intent(getContext(), ReportBalSelActivity.class);
                    intentRptBal.putExtra("Intent", false);
                    startActivity(intentRptBal);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "自定义报表":
                // The right key here is "AnyDiy", not a "Rpt" prefix like the other reports.
                if (BeldeLinACCFunction.getAuth("AnyDiy")) {
                    Intent intentRptDiy = new Intent(getContext(), ReportDIYSelActivity.class);
                    intentRptDiy.putExtra("Intent", false);
                    startActivity(intentRptDiy);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "系统操作日志":
                if (BeldeLinACCFunction.getAuth("SysLog")) {
                    Intent intentSysLog = new Intent(getContext(), SysLogFilterActivity.class);
                    intentSysLog.putExtra("Intent", false);
                    startActivity(intentSysLog);
                } else {
                    BeldeLinFunction.showAlertDialog(getContext(), "对不起，您没有此项操作的权限！");
                }
                break;
            case "退出":
                //两秒内再按一次才退出
                if (System.currentTimeMillis() - lExitTime > 2000) {
                    Toast.makeText(getContext(),"再按一次退出", Toast.LENGTH_SHORT).show();
                    // Recording the time only on the prompting tap means a slow second tap
                    // restarts the two-second window instead of exiting.
                    lExitTime = System.currentTimeMillis();
                } else {
                    // Finishing the activity before System.exit(0) closes the screen and then ends
                    // the whole process; lExitTime is an instance field, so it starts again at 0
                    // whenever the fragment is recreated.
                    getActivity().finish();
                    System.exit(0);
                }
                break;
        }
    }

}
