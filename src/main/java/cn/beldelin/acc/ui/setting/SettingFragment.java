/*
 * Builds a settings screen as a list of nine rows: six device facts, then three action rows for
 * permission management (showing a count of requested permissions), update check and about. The
 * rows go into a RecyclerView through SettingLinearAdapter, whose click callback dispatches on
 * each row's name. A search box above the list finds a row whose name plus value contains the
 * query. It stores that row's index in the adapter's mPosition, redraws and scrolls there. The
 * search and click callbacks read listSetting and linearAdapter, which are assigned further down
 * in onCreateView.
 */
package cn.beldelin.acc.ui.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.R;
import cn.beldelin.acc.Setting.AboutActivity;
import cn.beldelin.acc.Setting.SettingLinearAdapter;
import cn.beldelin.acc.Setting.SettingPermissionActivity;

import com.loveplusplus.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends Fragment  {

    private SettingViewModel settingViewModel;

    private Toolbar tbSetting;
    private SearchView tbSettingsvFind;

    private RecyclerView rvSetting;
    private TextView tvSettingCount;

    /**
     * Scratch slot reused while building rows: each block points it at a new Setting before adding
     * it, so afterwards it holds the last row added.
     */
    private Setting setting;
    private List<Setting> listSetting;
    /**
     * Its public mPosition field acts as the search cursor, the index of the row last matched;
     * both query callbacks read and write it.
     */
    private SettingLinearAdapter linearAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        settingViewModel =
                ViewModelProviders.of(this).get(SettingViewModel.class);
        View root = inflater.inflate(R.layout.fragment_setting, container, false);

        tbSetting = root.findViewById(R.id.tbSetting);
        rvSetting = root.findViewById(R.id.rvSetting);
        tvSettingCount = root.findViewById(R.id.tvSettingCount);

        tbSettingsvFind = root.findViewById(R.id.tbSettingsvFind);
        tbSettingsvFind.setIconifiedByDefault(false);
        tbSettingsvFind.setSubmitButtonEnabled(true);
        tbSettingsvFind.setQueryHint("快速定位");
        tbSettingsvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit acts as find-next: it starts one past the current match and does not wrap
                // to the top, so with no later match nothing changes. Example: with mPosition 2 on
                // "Android版本", submitting "Android" checks from index 3 and stops at
                // "AndroidSDK版本".
                for (int index = linearAdapter.mPosition + 1; index < listSetting.size(); index++) {
                    // Name and value are joined without a separator, so a query can also match
                    // across the seam between them.
                    String value = listSetting.get(index).getName() + listSetting.get(index).getValue();
                    if (value.indexOf(query) >= 0) {
                        linearAdapter.mPosition = index;
                        linearAdapter.notifyDataSetChanged();
                        rvSetting.scrollToPosition(index);
                        break;
                    }
                }
                // Returning false leaves SearchView's default handling of the event in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing restarts from index 0 and takes the first match. An empty query matches
                // row 0, since indexOf of an empty string is 0. With no match, the cursor keeps
                // its old value.
                for (int index = 0; index < listSetting.size(); index++) {
                    String value = listSetting.get(index).getName() + listSetting.get(index).getValue();
                    if (value.indexOf(query) >= 0) {
                        linearAdapter.mPosition = index;
                        linearAdapter.notifyDataSetChanged();
                        rvSetting.scrollToPosition(index);
                        break;
                    }
                }
                return false;
            }
        });


        // Row order fixes the indices used by search and by the click callback. Detail 0 marks the
        // six info rows and 1 the three action rows; the adapter decides what that changes.
        listSetting = new ArrayList<>();
        setting = new Setting();
        setting.setName("设备名称");
        setting.setValue(BeldeLinFunction.getModelName());
        setting.setDetail(0);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("IP地址");
        setting.setValue(BeldeLinFunction.getIPAddress(root.getContext()));
        setting.setDetail(0);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("Android版本");
        setting.setValue(BeldeLinFunction.getAndroidVersion());
        setting.setDetail(0);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("AndroidSDK版本");
        setting.setValue(BeldeLinFunction.getAndroidSDKVersion());
        setting.setDetail(0);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("屏幕尺寸");
        setting.setValue(BeldeLinFunction.getScreenSize(root.getContext()));
        setting.setDetail(0);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("屏幕分辨率");
        setting.setValue(BeldeLinFunction.getScreenPixels(root.getContext()));
        setting.setDetail(0);
        listSetting.add(setting);


        // If the package lookup fails, the count stays 0 and the row shows that.
        int permissions = 0;
        try {
            permissions = root.getContext().getPackageManager().getPackageInfo(root.getContext().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions.length;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setting = new Setting();
        setting.setName("权限管理");
        setting.setValue("共" + permissions + "项");
        setting.setDetail(1);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("检查更新");
        setting.setValue("");
        setting.setDetail(1);
        listSetting.add(setting);

        setting = new Setting();
        setting.setName("关于");
        setting.setValue("");
        setting.setDetail(1);
        listSetting.add(setting);

        linearAdapter = new SettingLinearAdapter(root.getContext(), listSetting, 0, new SettingLinearAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int index) {
                // Dispatch keys on the row name, so each case label must match the name set above
                // exactly. Rows with no case, such as the info rows, do nothing on click.
                switch (listSetting.get(index).getName()) {
                    case "权限管理":
                        Intent intentPermission = new Intent(view.getContext(), SettingPermissionActivity.class);
                        startActivity(intentPermission);
                        break;
                    case "检查更新":
                        if (BeldeLinFunction.getIPAddress(view.getContext()).equals("0.0.0.0")) {
                            BeldeLinFunction.showAlertDialog(view.getContext(), "未检测到网络，请检查！");
                        } else {
                            // The update check is started on the main thread, which the dialogs
                            // it shows need.
                            UpdateChecker.checkForDialog(view.getContext());
                        }
                        break;
                    case "关于":
                        Intent intentAbout = new Intent(view.getContext(), AboutActivity.class);
                        startActivity(intentAbout);
                        break;
                }
            }
        });
        rvSetting.setLayoutManager(new LinearLayoutManager(root.getContext()));
        rvSetting.setAdapter(linearAdapter);
        rvSetting.scrollToPosition(0);

        // Counts every row built above, nine here.
        tvSettingCount.setText("共" + listSetting.size() + "条数据");
        return root;
    }




    /**
     * Holds one row: its label, the shown value and the detail flag the adapter reads. Being
     * non-static, each instance is tied to its fragment.
     */
    public class Setting {

        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        private String Value;

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            this.Value = value;
        }

        private int Detail;

        public int getDetail() {
            return Detail;
        }

        public void setDetail(int detail) {
            this.Detail = detail;
        }

    }
}
