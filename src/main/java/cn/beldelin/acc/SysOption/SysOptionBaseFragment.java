/*
 * Loads fifteen company-information columns of table sysoption into the EditTexts of its layout.
 * It also publishes those views through SysOptionActivity's static fields, where the activity's OK
 * handler later reads them back. Each view is assigned to its static before any text is set. mBase
 * becomes true only after every field is filled, so in this opening the OK handler never sees the
 * flag raised while a static is still unassigned.
 */
package cn.beldelin.acc.SysOption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

public class SysOptionBaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as Fragment.onCreateView requires; the
        // pager adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_sysoption_base, container, false);
        // Each assignment replaces whatever the static held before, so if the pager rebuilds this
        // page the activity reads the newest EditTexts.
        SysOptionActivity.etSysOptionBaseCompany = v.findViewById(R.id.etSysOptionBaseCompany);
        SysOptionActivity.etSysOptionBaseAddress = v.findViewById(R.id.etSysOptionBaseAddress);
        SysOptionActivity.etSysOptionBaseZip = v.findViewById(R.id.etSysOptionBaseZip);
        SysOptionActivity.etSysOptionBasePhone = v.findViewById(R.id.etSysOptionBasePhone);
        SysOptionActivity.etSysOptionBaseFax = v.findViewById(R.id.etSysOptionBaseFax);
        SysOptionActivity.etSysOptionBaseHomePage = v.findViewById(R.id.etSysOptionBaseHomePage);
        SysOptionActivity.etSysOptionBaseEmail = v.findViewById(R.id.etSysOptionBaseEmail);
        SysOptionActivity.etSysOptionBaseCompanyType = v.findViewById(R.id.etSysOptionBaseCompanyType);
        SysOptionActivity.etSysOptionBaseLegalPerson = v.findViewById(R.id.etSysOptionBaseLegalPerson);
        SysOptionActivity.etSysOptionBaseTax = v.findViewById(R.id.etSysOptionBaseTax);
        SysOptionActivity.etSysOptionBaseIndustry = v.findViewById(R.id.etSysOptionBaseIndustry);
        SysOptionActivity.etSysOptionBaseBank = v.findViewById(R.id.etSysOptionBaseBank);
        SysOptionActivity.etSysOptionBaseContact = v.findViewById(R.id.etSysOptionBaseContact);
        SysOptionActivity.etSysOptionBaseHandPhone = v.findViewById(R.id.etSysOptionBaseHandPhone);
        SysOptionActivity.etSysOptionBaseNote = v.findViewById(R.id.etSysOptionBaseNote);

        // Every field is filled by its own query on sysoption with an empty condition. Each column
        // matches the one the OK handler writes from the same field, so an untouched field is
        // written back with the text it showed.
        SysOptionActivity.etSysOptionBaseCompany.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "scompany", ""));
        SysOptionActivity.etSysOptionBaseAddress.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "saddress", ""));
        SysOptionActivity.etSysOptionBaseZip.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "szip", ""));
        SysOptionActivity.etSysOptionBasePhone.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "sphone", ""));
        SysOptionActivity.etSysOptionBaseFax.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "sfax", ""));
        SysOptionActivity.etSysOptionBaseHomePage.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "shomepage", ""));
        SysOptionActivity.etSysOptionBaseEmail.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "semail", ""));
        SysOptionActivity.etSysOptionBaseCompanyType.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "scompanytype", ""));
        SysOptionActivity.etSysOptionBaseLegalPerson.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "slegalperson", ""));
        SysOptionActivity.etSysOptionBaseTax.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "stax", ""));
        SysOptionActivity.etSysOptionBaseIndustry.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "sindustry", ""));
        SysOptionActivity.etSysOptionBaseBank.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "sbank", ""));
        SysOptionActivity.etSysOptionBaseContact.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "scontact", ""));
        SysOptionActivity.etSysOptionBaseHandPhone.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "shandphone", ""));
        SysOptionActivity.etSysOptionBaseNote.setText(MainActivity.mSQLManager.getStringFromTable("sysoption", "snote", ""));

        // Raised last; from here on, OK in SysOptionActivity writes all fifteen columns, whether
        // or not any were edited.
        SysOptionActivity.mBase = true;
        return v;
    }
}
