/*
 * Shows the ledger's account-code rule, a fixed level count and a read-only list of the accounts
 * recorded in table aacctspecial. onCreateView reads the code rule from sysoption and renders it
 * through getAcctFormat. It then builds one AcctActivity.Acct per aacctspecial row, taking the
 * name and detail value from table aacct, and shows the list through an AcctLinearAdapter in a
 * vertical RecyclerView. Nothing here writes to the database or to SysOptionActivity's statics, so
 * that screen's OK button saves nothing from this page.
 */
package cn.beldelin.acc.SysOption;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Acct.AcctActivity;
import cn.beldelin.acc.Acct.AcctLinearAdapter;
import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

public class SysOptionAcctFragment extends Fragment {
    private TextView tvSysOptionAcctFormat;
    private TextView tvSysOptionAcctLevel;
    private RecyclerView rvSysOptionAcctSpecial;

    private List<AcctActivity.Acct> listAcct;
    private AcctActivity.Acct acct;
    private AcctLinearAdapter linearAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sysoption_acct, container, false);
        tvSysOptionAcctFormat = v.findViewById(R.id.tvSysOptionAcctFormat);
        tvSysOptionAcctLevel = v.findViewById(R.id.tvSysOptionAcctLevel);
        rvSysOptionAcctSpecial = v.findViewById(R.id.rvSysOptionAcctSpecial);

        tvSysOptionAcctFormat.setText(BeldeLinFunction.getSpace(3) + "科目代码规则：" + getAcctFormat(MainActivity.mSQLManager.getStringFromTable("sysoption", "sacctformat", "")));
        tvSysOptionAcctLevel.setText(BeldeLinFunction.getSpace(5) + "科目级数：共6级");

        listAcct = new ArrayList<>();
        // Rows come back ordered by sacctid, so the list is in code order; an empty table leaves
        // the loop unrun and the list empty.
        Cursor cursor = MainActivity.mSQLManager.select("select * from aacctspecial order by sacctid asc", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            acct = new AcctActivity.Acct();
            String acctID = cursor.getString(cursor.getColumnIndex("sacctid"));
            // Each account costs two more queries on aacct, both keyed by the id just read from
            // the cursor.
            String acctName = MainActivity.mSQLManager.getStringFromTable("aacct", "sacctname", "where sacctid = '" + acctID + "'");
            int detail = MainActivity.mSQLManager.getIntFromTable("aacct", "sdetail", "where sacctid = '" + acctID + "'");
            acct.setSAcctID(acctID);
            acct.setSAcctName(acctName);
            acct.setSDetail(detail);
            listAcct.add(acct);
            cursor.moveToNext();
        }
        cursor.close();

        // The click listener is empty, so tapping a row does nothing.
        linearAdapter = new AcctLinearAdapter(v.getContext(), listAcct, 0, new AcctLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
            }
        });
        rvSysOptionAcctSpecial.setLayoutManager(new LinearLayoutManager(v.getContext()));
        rvSysOptionAcctSpecial.setAdapter(linearAdapter);
        rvSysOptionAcctSpecial.scrollToPosition(0);
        return v;
    }

    /**
     * Adds up the first six characters of the rule as single digits and appends the total in
     * brackets after BeldeLinACCFunction.formatAcct's rendering with " - " separators. For
     * "422222" the sum is 4+2+2+2+2+2 = 14, so the text ends in " 【14】". A rule shorter than six
     * characters, or with a non-digit in those places, throws from substring or Integer.valueOf.
     */
    public String getAcctFormat(String mAcctFormat) {
        int mSum = 0;
        for (int i = 0; i < 6; i++) {
            mSum = mSum + Integer.valueOf(mAcctFormat.substring(i, i + 1));
        }
        return BeldeLinACCFunction.formatAcct(mAcctFormat, " - ") + " 【" + String.valueOf(mSum) + "】";
    }
}
