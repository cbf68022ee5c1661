/*
 * Hosts four settings pages in a ViewPager2 with matching tabs. On OK it writes edited settings
 * back to table sysoption and passes a log entry to BeldeLinACCFunction.setSysLog. The
 * company-information and data-format fragments put their input views in this class's public
 * static fields and then raise mBase or mFormat. The OK handler reads those statics only when the
 * matching flag is set, so a page not opened in this session contributes nothing. Cancel just
 * closes the screen.
 */
package cn.beldelin.acc.SysOption;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class SysOptionActivity extends AppCompatActivity {
    private TabLayout tlSysOption;
    private ViewPager2 vpSysOption;
    private FragmentStateAdapter pagerAdapter;

    private Button btnSysOptionOK;
    private Button btnSysOptionCancel;

    /**
     * Raised by SysOptionFormatFragment once its spinners are filled; guards the format update on
     * OK.
     */
    public static boolean mFormat;
    /**
     * Raised by SysOptionBaseFragment once its fields are filled; guards the company update on OK.
     */
    public static boolean mBase;

    public static Spinner spSysOptionFormatQty;
    public static Spinner spSysOptionFormatPrice;
    public static Spinner spSysOptionFormatAmount;
    public static Spinner spSysOptionFormatExchRate;
    public static Spinner spSysOptionFormatJob;
    public static Spinner spSysOptionFormatDate;
    public static Spinner spSysOptionFormatTime;

    /**
     * Assigned by SysOptionBaseFragment.onCreateView; each field pairs with the sysoption column
     * beside it in the OK handler.
     */
    public static EditText etSysOptionBaseCompany;
    public static EditText etSysOptionBaseAddress;
    public static EditText etSysOptionBaseZip;
    public static EditText etSysOptionBasePhone;
    public static EditText etSysOptionBaseFax;
    public static EditText etSysOptionBaseHomePage;
    public static EditText etSysOptionBaseEmail;
    public static EditText etSysOptionBaseCompanyType;
    public static EditText etSysOptionBaseLegalPerson;
    public static EditText etSysOptionBaseTax;
    public static EditText etSysOptionBaseIndustry;
    public static EditText etSysOptionBaseBank;
    public static EditText etSysOptionBaseContact;
    public static EditText etSysOptionBaseHandPhone;
    public static EditText etSysOptionBaseNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标志只在本次打开时加载过对应页面才置为true
        mFormat = false;
        // Both flags are static and outlive the activity, so without this reset a flag left true
        // by an earlier opening would send OK to views from that earlier screen.
        mBase = false;
        setContentView(R.layout.activity_sysoption);

        tlSysOption = findViewById(R.id.tlSysOption);
        vpSysOption = findViewById(R.id.vpSysOption);
        btnSysOptionOK = findViewById(R.id.btnSysOptionOK);
        btnSysOptionCancel = findViewById(R.id.btnSysOptionCancel);

        // ViewPager2 asks the adapter for a page only when it needs one, so a fragment's
        // onCreateView, and the flag it raises, may not run during this opening.
        pagerAdapter = new CustomPagerAdapter(this);
        vpSysOption.setAdapter(pagerAdapter);

        // Tab titles come from getTabTitle by position, so its cases must keep the same order as
        // createFragment's.
        new TabLayoutMediator(tlSysOption, vpSysOption, (tab, position) -> tab.setText(getTabTitle(position))).attach();

        btnSysOptionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSysOptionOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFormat) {
                    // 更新 “数据格式”
                    ContentValues sysoption = new ContentValues();
                    // Packs the six-character point format: the quantity digit, price zero-padded
                    // to two digits, then the amount, exchange-rate and job digits. Selections 4,
                    // 4, 2, 4, 2 give "4"+"04"+"2"+"4"+"2" = "404242", the layout
                    // SysOptionFormatFragment splits by fixed offsets. Price needs two places
                    // because its spinner offers 0 to 12.
                    sysoption.put("spointformat", spSysOptionFormatQty.getSelectedItem().toString() + String.format("%02d", Integer.valueOf(spSysOptionFormatPrice.getSelectedItem().toString())) + spSysOptionFormatAmount.getSelectedItem().toString() + spSysOptionFormatExchRate.getSelectedItem().toString() + spSysOptionFormatJob.getSelectedItem().toString());
                    sysoption.put("sdateformat", spSysOptionFormatDate.getSelectedItem().toString());
                    sysoption.put("stimeformat", spSysOptionFormatTime.getSelectedItem().toString());
                    MainActivity.mSQLManager.update("sysoption", sysoption, "", null);
                }

                if (mBase) {
                    // 更新 “企业信息”
                    ContentValues sysoption = new ContentValues();
                    sysoption.put("scompany", etSysOptionBaseCompany.getText().toString());
                    sysoption.put("saddress", etSysOptionBaseAddress.getText().toString());
                    sysoption.put("szip", etSysOptionBaseZip.getText().toString());
                    sysoption.put("sphone", etSysOptionBasePhone.getText().toString());
                    sysoption.put("sfax", etSysOptionBaseFax.getText().toString());
                    sysoption.put("shomepage", etSysOptionBaseHomePage.getText().toString());
                    sysoption.put("semail", etSysOptionBaseEmail.getText().toString());
                    sysoption.put("scompanytype", etSysOptionBaseCompanyType.getText().toString());
                    sysoption.put("slegalperson", etSysOptionBaseLegalPerson.getText().toString());
                    sysoption.put("stax", etSysOptionBaseTax.getText().toString());
                    sysoption.put("sindustry", etSysOptionBaseIndustry.getText().toString());
                    sysoption.put("sbank", etSysOptionBaseBank.getText().toString());
                    sysoption.put("scontact", etSysOptionBaseContact.getText().toString());
                    sysoption.put("shandphone", etSysOptionBaseHandPhone.getText().toString());
                    sysoption.put("snote", etSysOptionBaseNote.getText().toString());
                    MainActivity.mSQLManager.update("sysoption", sysoption, "", null);
                }

                // 日志记录
                BeldeLinACCFunction.setSysLog(view.getContext(), "修改账套选项", 1);
                // The log call above runs on every OK, even when neither flag was set and no
                // update ran, just before the screen closes.
                finish();
            }
        });
    }

    /**
     * Maps a pager position to its tab label; any position outside 0 to 3 gets an empty label.
     */
    private String getTabTitle(int position) {
        switch (position) {
            case 0:
                return "账套参数";
            case 1:
                return "企业信息";
            case 2:
                return "会计科目";
            case 3:
                return "数据格式";
            default:
                return "";
        }
    }

    /**
     * Declared static, so it holds no hidden reference to the enclosing activity; the activity
     * reaches only the FragmentStateAdapter constructor.
     */
    private static class CustomPagerAdapter extends FragmentStateAdapter {
        public CustomPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each call builds a new fragment; positions must keep the order of getTabTitle and
            // stay within getItemCount.
            switch (position) {
                case 0:
                    return new SysOptionOptionFragment();
                case 1:
                    return new SysOptionBaseFragment();
                case 2:
                    return new SysOptionAcctFragment();
                case 3:
                    return new SysOptionFormatFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            // Must equal the number of pages handled in createFragment and getTabTitle.
            return 4;
        }
    }
}
