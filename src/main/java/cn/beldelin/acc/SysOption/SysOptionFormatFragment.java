/*
 * Fills seven spinners with the allowed data formats and selects the values stored in table
 * sysoption. It publishes the spinners through SysOptionActivity's static fields so that the
 * activity's OK handler can read them back. The quantity, price, amount, exchange-rate and job
 * places are packed into the single column spointformat, split here by fixed character offsets and
 * rebuilt in the same order on OK. Date and time patterns each have their own column. mFormat is
 * raised only at the end, once every spinner has an adapter and a selection.
 */
package cn.beldelin.acc.SysOption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Spinner.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SysOptionFormatFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sysoption_format, container, false);
        SysOptionActivity.spSysOptionFormatQty = v.findViewById(R.id.spSysOptionFormatQty);
        SysOptionActivity.spSysOptionFormatPrice = v.findViewById(R.id.spSysOptionFormatPrice);
        SysOptionActivity.spSysOptionFormatAmount = v.findViewById(R.id.spSysOptionFormatAmount);
        SysOptionActivity.spSysOptionFormatExchRate = v.findViewById(R.id.spSysOptionFormatExchRate);
        SysOptionActivity.spSysOptionFormatJob = v.findViewById(R.id.spSysOptionFormatJob);
        SysOptionActivity.spSysOptionFormatDate = v.findViewById(R.id.spSysOptionFormatDate);
        SysOptionActivity.spSysOptionFormatTime = v.findViewById(R.id.spSysOptionFormatTime);

        // Items are the digits 0 to 8 as plain text; the stored quantity digit is later passed to
        // getItemPosition in this same text form.
        List<String> QtyList = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            QtyList.add(String.valueOf(i));
        }
        SpinnerAdapter QtyAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        QtyList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatQty.setAdapter(QtyAdapter);

        // Price offers 0 to 12, the only choice that can take two characters, which is why its
        // place in spointformat is two wide and OK zero-pads it.
        List<String> PriceList = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            PriceList.add(String.valueOf(i));
        }
        SpinnerAdapter PriceAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        PriceList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatPrice.setAdapter(PriceAdapter);

        // Amount allows only 0 to 2, and the spinner is disabled further down, so the stored value
        // is shown but cannot be changed here.
        List<String> AmountList = new ArrayList<>();
        for (int i = 0; i <= 2; i++) {
            AmountList.add(String.valueOf(i));
        }
        SpinnerAdapter AmountAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        AmountList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatAmount.setAdapter(AmountAdapter);

        // Exchange rate allows 0 to 8 and job 0 to 2, each one character wide in spointformat.
        List<String> ExchangeList = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            ExchangeList.add(String.valueOf(i));
        }
        SpinnerAdapter ExchangeAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        ExchangeList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatExchRate.setAdapter(ExchangeAdapter);

        List<String> JobList = new ArrayList<>();
        for (int i = 0; i <= 2; i++) {
            JobList.add(String.valueOf(i));
        }
        SpinnerAdapter JobAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        JobList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatJob.setAdapter(JobAdapter);

        // Patterns are stored as the literal item text: OK saves the selected item's toString, and
        // the value read back is handed to getItemPosition unchanged.
        List<String> DateList = new ArrayList<>();
        DateList.add("yyyy-MM-dd");
        DateList.add("yyyy年MM月dd日");
        DateList.add("yyyyMMdd");
        SpinnerAdapter DateAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        DateList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatDate.setAdapter(DateAdapter);

        List<String> TimeList = new ArrayList<>();
        TimeList.add("hh:mm:ss");
        TimeList.add("hh时mm分ss秒");
        TimeList.add("hhmmss");
        SpinnerAdapter TimeAdapter =
                new SpinnerAdapter(v.getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        TimeList,
                        getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
        SysOptionActivity.spSysOptionFormatTime.setAdapter(TimeAdapter);

        // 从sysoption表中读出现有数据绑定到控件为初始值
        String mPointFormat, mDateFormat, mTimeFormat;
        String mQtyFormat, mPriceFormat, mAmountFormat, mExchangeFormat, mJobFormat;
        // Each getStringFromTable call reads one sysoption column with an empty condition, the
        // same way SysOptionBaseFragment reads the company fields.
        mPointFormat = MainActivity.mSQLManager.getStringFromTable("sysoption", "spointformat", "");
        mDateFormat = MainActivity.mSQLManager.getStringFromTable("sysoption", "sdateformat", "");
        mTimeFormat = MainActivity.mSQLManager.getStringFromTable("sysoption", "stimeformat", "");
        // Splits spointformat by fixed offsets. For example, "404242" gives quantity 4, price "04",
        // amount 2, exchange 4 and job 2. A missing value or one shorter than six characters takes
        // these defaults.
        if (mPointFormat == null || mPointFormat.length() < 6) mPointFormat = "404242";
        mQtyFormat = mPointFormat.substring(0, 1);
        // Integer.valueOf drops the leading zero, so a stored "04" becomes "4" and matches the
        // price item text; a non-digit in these two places throws NumberFormatException.
        mPriceFormat = String.valueOf(Integer.valueOf(mPointFormat.substring(1, 3)));
        mAmountFormat = mPointFormat.substring(3, 4);
        mExchangeFormat = mPointFormat.substring(4, 5);
        mJobFormat = mPointFormat.substring(5, 6);
        if (mQtyFormat.equals("") || mQtyFormat == null) mQtyFormat = "4";
        if (mPriceFormat.equals("") || mPriceFormat == null) mPriceFormat = "4";
        if (mAmountFormat.equals("") || mAmountFormat == null) mAmountFormat = "2";
        if (mExchangeFormat.equals("") || mExchangeFormat == null) mExchangeFormat = "4";
        if (mJobFormat.equals("") || mJobFormat == null) mJobFormat = "2";
        // The adapters are set first so that each spinner already holds its items when
        // getItemPosition receives it, and the result is used as the selection index.
        SysOptionActivity.spSysOptionFormatQty.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatQty, mQtyFormat));
        SysOptionActivity.spSysOptionFormatPrice.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatPrice, mPriceFormat));
        SysOptionActivity.spSysOptionFormatAmount.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatAmount, mAmountFormat));
        SysOptionActivity.spSysOptionFormatExchRate.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatExchRate, mExchangeFormat));
        SysOptionActivity.spSysOptionFormatJob.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatJob, mJobFormat));
        SysOptionActivity.spSysOptionFormatDate.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatDate, mDateFormat));
        SysOptionActivity.spSysOptionFormatTime.setSelection(BeldeLinFunction.getItemPosition(SysOptionActivity.spSysOptionFormatTime, mTimeFormat));
        // Although disabled, the amount spinner is still read on OK, so its loaded selection is
        // written back into spointformat unchanged.
        SysOptionActivity.spSysOptionFormatAmount.setEnabled(false);  // 金额格式不可修改

        // Raised last, after all seven spinners have adapters and selections; from then on OK
        // rebuilds and saves all three format columns.
        SysOptionActivity.mFormat = true;
        return v;
    }
}
