/*
 * Builds the login screen for a local account file. It binds the views into static fields of
 * LoginActivity, whose login, cancel and file-picking methods the buttons call. onCreateView wires
 * the listeners and only then calls init. init opens the file named by mstrFileName0, fills the
 * user spinner from its sysuser table and preselects the last user.
 */
package cn.beldelin.acc.Login;

import static cn.beldelin.acc.Login.LoginActivity.*;

import android.content.Context;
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

import java.io.File;

public class Login0Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cView = inflater.inflate(R.layout.fragment_login_0, container, false);
        // These are LoginActivity statics reached through the static import, so methods such as
        // login0 read these same views.
        btnLogin0Login = cView.findViewById(R.id.btnLogin0Login);
        btnLogin0Cancel = cView.findViewById(R.id.btnLogin0Cancel);
        btnLogin0Update = cView.findViewById(R.id.btnLogin0Update);
        mspLogin0User = cView.findViewById(R.id.spLogin0User);
        etLogin0Password = cView.findViewById(R.id.etLogin0Password);

        tvLogin0FileName = cView.findViewById(R.id.tvLogin0FileName);
        btnLogin0FileName = cView.findViewById(R.id.btnLogin0FileName);

        btnLogin0Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });

        btnLogin0Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login0(getActivity());
            }
        });

        btnLogin0FileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filename0(getActivity());
            }
        });

        btnLogin0Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(BeldeLinFunction.getIPAddress(view.getContext()).equals("0.0.0.0"))
                {
                    BeldeLinFunction.showAlertDialog(view.getContext(), "未检测到网络，请检查！");
                }else{
                    UpdateChecker.checkForDialog(view.getContext());
                }
            }
        });

        //复制账套路径到粘贴板
        tvLogin0FileName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                BeldeLinFunction.setClipData(view.getContext(), tvLogin0FileName.getText().toString());
                Toast.makeText(view.getContext(),"账套路径已经复制到粘贴板", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // Runs last because init writes to tvLogin0FileName and mspLogin0User, which are null
        // until the lookups above.
        init(getContext());
        return cView;
    }

    public void init(Context context){
        File file = new File(mstrFileName0);
        if(file.exists()){
            // The connection replaces the shared mSQLManager. On failure the dialog shows the
            // first entry of mlistError, the list passed in for getSQLManager to report into.
            mSQLManager = BeldeLinFunction.getSQLManager(context, mstrFileName0, mlistError);
            if(mSQLManager == null){
                BeldeLinFunction.showAlertDialog(context, "连接数据库失败0！\n错误信息：" + mlistError.get(0));
                return;
            }
            tvLogin0FileName.setText(mstrFileName0);

            // Users come from the suser column of sysuser in sid order, so position 0 holds the
            // lowest sid and is selected when no last user is remembered.
            mlistUser = mSQLManager.getStringListFromTable("sysuser", "suser", "", "order by sid asc");
            madapterUser = new SpinnerAdapter(context, android.R.layout.simple_spinner_dropdown_item, mlistUser, getResources().getDimensionPixelSize(R.dimen.textsizeLarger));
            mspLogin0User.setAdapter(madapterUser);

            if(mstrLastUser==null||mstrLastUser.equals("")){
                mspLogin0User.setSelection(0);
            }else{
                mspLogin0User.setSelection(BeldeLinFunction.getItemPosition(mspLogin0User, mstrLastUser));
            }
        }else{
            BeldeLinFunction.showAlertDialog(context, "尝试打开的账套文件【" + mstrFileName0 + "】不存在，请检查！");
        }
    }

}
