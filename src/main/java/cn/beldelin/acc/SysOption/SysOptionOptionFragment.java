/*
 * Builds a read-only summary of the open account set, taken from single-value queries on the
 * sysoption and acy tables and from static state on MainActivity. onCreateView fills every label
 * once, in a fixed order. For a local file it also shows the file size and offers a shrink button.
 * That button runs VACUUM on the shared SQLManager database and then calls showFileLength again,
 * so the size label reflects the compacted file.
 */
package cn.beldelin.acc.SysOption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManager;

import java.io.File;

/**
 * The label fields are assigned in onCreateView. showFileLength depends on them, so it must not be
 * called before the view has been created.
 */
public class SysOptionOptionFragment extends Fragment {

    private TextView tvSysOptionOptionFileName;
    private TextView tvSysOptionOptionFileLength;
    private TextView tvSysOptionOptionFinish;
    private TextView tvSysOptionOptionPVer;
    private TextView tvSysOptionOptionIsNew;
    private TextView tvSysOptionOptionBaseCy;
    private TextView tvSysOptionOptionDateNum;
    private TextView tvSysOptionOptionPeriodNum;
    private TextView tvSysOptionOptionStartPeriod;
    private TextView tvSysOptionOptionCurrentPeriod;
    private Button btnSysOptionOptionShrink;

    /**
     * Inflates the layout and binds the views. It then reads the stored options and writes one
     * formatted line into each label, and wires the shrink dialog onto the button.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sysoption_option, container, false);

        tvSysOptionOptionFileName = root.findViewById(R.id.tvSysOptionOptionFileName);
        tvSysOptionOptionFileLength = root.findViewById(R.id.tvSysOptionOptionFileLength);
        tvSysOptionOptionFinish = root.findViewById(R.id.tvSysOptionOptionFinish);
        tvSysOptionOptionPVer = root.findViewById(R.id.tvSysOptionOptionPVer);
        tvSysOptionOptionIsNew = root.findViewById(R.id.tvSysOptionOptionIsNew);
        tvSysOptionOptionBaseCy = root.findViewById(R.id.tvSysOptionOptionBaseCy);
        tvSysOptionOptionDateNum = root.findViewById(R.id.tvSysOptionOptionDateNum);
        tvSysOptionOptionPeriodNum = root.findViewById(R.id.tvSysOptionOptionPeriodNum);
        tvSysOptionOptionStartPeriod = root.findViewById(R.id.tvSysOptionOptionStartPeriod);
        tvSysOptionOptionCurrentPeriod = root.findViewById(R.id.tvSysOptionOptionCurrentPeriod);
        btnSysOptionOptionShrink = root.findViewById(R.id.btnSysOptionOptionShrink);

        // Each getter reads one column of sysoption, passing an empty condition string. The base
        // currency id found there is then used to look up its display name in acy by scyid.
        String strBaseCyId = MainActivity.mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
        int intFinish = MainActivity.mSQLManager.getIntFromTable("sysoption", "sfinish", "");
        String strBaseCy = MainActivity.mSQLManager.getStringFromTable("acy", "scyname", "where scyid = '" + strBaseCyId + "'");
        double dPVer = MainActivity.mSQLManager.getDoubleFromTable("sysoption", "spver", "");
        String strIsNew = "";
        int intSStartYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
        int intSStartMonth = MainActivity.mSQLManager.getIntFromTable("sysoption", "sstartmonth", "");
        int intSCurrentYear = MainActivity.mSQLManager.getIntFromTable("sysoption", "scurrentyear", "");
        int intSCurrentMonth = MainActivity.mSQLManager.getIntFromTable("sysoption", "scurrentmonth", "");

        // MainActivity.miIsNew selects the chart-of-accounts label for codes 0 to 18. Any other
        // value matches no case, leaves strIsNew empty and shows a blank type.
        switch (MainActivity.miIsNew) {
            case 0: strIsNew = "企业会计制度"; break;
            case 1: strIsNew = "新会计准则"; break;
            case 2: strIsNew = "小企业会计制度"; break;
            case 3: strIsNew = "行政单位会计制度"; break;
            case 4: strIsNew = "事业单位会计制度"; break;
            case 5: strIsNew = "农民专业合作社会计制度"; break;
            case 6: strIsNew = "担保企业会计制度"; break;
            case 7: strIsNew = "民间非营利组织会计制度"; break;
            case 8: strIsNew = "医院会计制度"; break;
            case 9: strIsNew = "小企业会计准则"; break;
            case 10: strIsNew = "事业单位会计制度.2013"; break;
            case 11: strIsNew = "行政单位会计制度.2013"; break;
            case 12: strIsNew = "科学事业单位会计制度"; break;
            case 13: strIsNew = "高等学校会计制度"; break;
            case 14: strIsNew = "中小学校会计制度"; break;
            case 15: strIsNew = "工会会计制度"; break;
            case 16: strIsNew = "财政总预算会计制度"; break;
            case 17: strIsNew = "政府会计制度"; break;
            case 18: strIsNew = "社会保险基金会计制度"; break;
        }

        // When miSQL is 0 the data comes from a local file, so its path is shown and measured.
        // Otherwise a server and name are shown instead. The size line and the shrink button are
        // hidden, because showFileLength measures mstrFileName on the device.
        if (MainActivity.miSQL == 0) {
            tvSysOptionOptionFileName.setText(BeldeLinFunction.getSpace(5) + "账套文件：" + MainActivity.mstrFileName);
            showFileLength();
        } else {
            tvSysOptionOptionFileName.setText(BeldeLinFunction.getSpace(5) + "账套文件：" + MainActivity.mstrServerName + "\\" + MainActivity.mstrName);
            tvSysOptionOptionFileLength.setVisibility(View.GONE);
            btnSysOptionOptionShrink.setVisibility(View.GONE);
        }
        tvSysOptionOptionBaseCy.setText(BeldeLinFunction.getSpace(4) + "记账本位币：" + strBaseCyId + "-" + strBaseCy);
        // Only a stored value of 1 counts as the daily-business state. Every other value,
        // including 0, shows the initialization state.
        if (intFinish == 1) {
            tvSysOptionOptionFinish.setText(BeldeLinFunction.getSpace(5) + "账套状态：日常业务状态");
        } else {
            tvSysOptionOptionFinish.setText(BeldeLinFunction.getSpace(5) + "账套状态：初始化状态");
        }
        // The version is first rounded to one decimal place by roundDouble and then printed with
        // %.1f, so a stored value is always shown with exactly one digit after the point.
        tvSysOptionOptionPVer.setText(BeldeLinFunction.getSpace(5) + "账套版本：V" + String.format("%.1f", BeldeLinFunction.roundDouble(dPVer, 1)));
        tvSysOptionOptionIsNew.setText(BeldeLinFunction.getSpace(3) + "会计科目类型：" + strIsNew);
        tvSysOptionOptionDateNum.setText(BeldeLinFunction.getSpace(3) + "会计期间天数：自然月份天数");
        tvSysOptionOptionPeriodNum.setText("会计年度期间个数：12");
        // The year is zero-padded to four digits and the month to two, so a month of 3 prints as
        // 03.
        tvSysOptionOptionStartPeriod.setText("账套启用会计期间：" + String.format("%04d",intSStartYear) + "年" + String.format("%02d", intSStartMonth) + "月");
        tvSysOptionOptionCurrentPeriod.setText("账套当前会计期间：" + String.format("%04d",intSCurrentYear) + "年" + String.format("%02d", intSCurrentMonth) + "月");

        btnSysOptionOptionShrink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setView(R.layout.layout_dialog_alertdialog);
                // The dialog is not cancelable, so it can only close through its two buttons. Only
                // the confirm button performs the shrink.
                builder.setCancelable(false);

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // VACUUM rewrites the database to release unused pages. It runs
                        // synchronously in the click handler. The success message, the log entry
                        // and the size refresh follow it, so the refresh measures the file after
                        // compaction.
                        SQLManager.mDatabase.execSQL("VACUUM");
                        BeldeLinFunction.showAlertDialog(root.getContext(), "收缩账套成功！");
                        BeldeLinACCFunction.setSysLog(v.getContext(), "收缩账套", 1);
                        showFileLength();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alertDialog = builder.create();
                // The title and detail views are looked up after show(). An AlertDialog installs
                // its content view during show, and a lookup made before that could return null.
                alertDialog.show();

                TextView tvTitle = alertDialog.findViewById(R.id.tvAlertDialogTitle);
                TextView tvDetail = alertDialog.findViewById(R.id.tvAlertDialogDetail);
                tvTitle.setText(R.string.app_name);
                tvDetail.setText("收缩账套操作可以将账套中无用的空间释放出来，重新整理、收缩账套。\n您确定要进行收缩账套吗？");

            }
        });

        return root;
    }

    /**
     * Formats the size of mstrFileName using decimal units, where 1000 bytes make a KB. For
     * example, 2,500,000 bytes gives 2.5 with the MB suffix, while 999 bytes stays in bytes. The
     * number of decimal places comes from the Amount format setting. File.length returns 0 for a
     * missing file, so that case falls through to the bytes branch.
     */
    public void showFileLength() {
        long lFileLength = new File(MainActivity.mstrFileName).length();
        String strFileLength = "";
        if (lFileLength >= 1000000L){
            double dbFileLength = BeldeLinFunction.roundDouble(lFileLength / 1000000.0, 2);
            strFileLength = BeldeLinFunction.formatDouble(dbFileLength, BeldeLinACCFunction.getFormatPoint("Amount")) + "MB";
        } else if (lFileLength >= 1000L && lFileLength < 1000000L){
            double dbFileLength = BeldeLinFunction.roundDouble(lFileLength / 1000.0, 2);
            strFileLength = BeldeLinFunction.formatDouble(dbFileLength, BeldeLinACCFunction.getFormatPoint("Amount")) + "KB";
        } else {
            // Dividing by 1L leaves the whole byte count unchanged. Rounding it therefore keeps an
            // integer value, which is then formatted like the other two branches.
            double dbFileLength = BeldeLinFunction.roundDouble(lFileLength / 1L, 2);
            strFileLength = BeldeLinFunction.formatDouble(dbFileLength, BeldeLinACCFunction.getFormatPoint("Amount")) + "B";
        }
        tvSysOptionOptionFileLength.setText(BeldeLinFunction.getSpace(5) + "账套大小：" + strFileLength);
    }
}
