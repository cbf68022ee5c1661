/*
 * Shows every permission that the app's manifest requests, each with a readable name from
 * BeldeLinFunction.getPermissionName, the raw permission string and whether it is currently
 * granted, plus a total count. A search box moves the highlighted row to an entry whose name
 * joined with the permission string contains the text. Typing finds the first match, and
 * submitting finds the next match after the current highlight. Tapping a row that is not granted
 * requests that one permission, with the row index as the request code, and
 * onRequestPermissionsResult uses that code to mark the row granted and redraw. The adapter's
 * public mPosition is written by both search handlers and by the adapter's own click handler.
 */
package cn.beldelin.acc.Setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.R;

import java.util.ArrayList;
import java.util.List;

public class SettingPermissionActivity extends AppCompatActivity {
    private Toolbar tbSettingPermission;    // 顶部工具栏
    private RecyclerView rvSettingPermission;    // 列表
    private TextView tvSettingPermissionCount;    // 统计
    private SearchView tbSettingPermissionsvFind;    // 查找

    private Permission permission;    // 权限
    private List<Permission> listPermission;    // 数据
    private SettingPermissionLinearAdapter linearAdapter;    // 列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpermission);
        // 返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Together with onOptionsItemSelected, this makes the action bar's up arrow close the
        // screen.
        getSupportActionBar().setHomeButtonEnabled(true);

        tbSettingPermission = findViewById(R.id.tbSettingPermission);
        rvSettingPermission = findViewById(R.id.rvSettingPermission);
        tvSettingPermissionCount = findViewById(R.id.tvSettingPermissionCount);
        tbSettingPermissionsvFind = findViewById(R.id.tbSettingPermissionsvFind);
        tbSettingPermissionsvFind.setIconifiedByDefault(false);
        tbSettingPermissionsvFind.setSubmitButtonEnabled(true);
        tbSettingPermissionsvFind.setQueryHint("快速定位");
        tbSettingPermissionsvFind.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The search starts just after the current highlight, so repeated submits step
                // through the matches; with matches at 2 and 5 and row 2 highlighted, a submit
                // moves to 5, and a further submit finds nothing and leaves 5 highlighted with no
                // wrap-around.
                for (int i = linearAdapter.mPosition + 1; i < listPermission.size(); i++) {
                    // Because name and value are joined, the query can match either one or text
                    // that spans both; String.indexOf is case-sensitive, and an empty query
                    // matches any entry.
                    if ((listPermission.get(i).getName() + listPermission.get(i).getValue()).indexOf(query) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvSettingPermission.scrollToPosition(i);
                        break;
                    }
                }

                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every edit restarts the search from index 0, so the highlight always jumps to
                // the first match; clearing the box gives an empty string, which matches row 0.
                for (int i = 0; i < listPermission.size(); i++) {
                    if ((listPermission.get(i).getName() + listPermission.get(i).getValue()).indexOf(newText) >= 0) {
                        linearAdapter.mPosition = i;
                        linearAdapter.notifyDataSetChanged();
                        rvSettingPermission.scrollToPosition(i);
                        break;
                    }
                }

                return false;
            }
        });

        // The search handlers above read listPermission and linearAdapter only when a query event
        // arrives, by which time this method has assigned both.
        listPermission = new ArrayList<>();
        // 获取清单文件权限列表
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
                    this.getPackageName(),
                    PackageManager.GET_PERMISSIONS
            );
            String[] storePermissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the manifest requests nothing; the list then stays
            // empty and the count reads 0.
            if (storePermissions != null && storePermissions.length > 0) {
                for (String strPermission : storePermissions) {
                    // Each pass creates a new Permission, so the list entries are separate objects
                    // even though the field is reused.
                    permission = new Permission();
                    permission.setName(BeldeLinFunction.getPermissionName(strPermission));
                    permission.setValue(strPermission);
                    Log.d("beldelin", strPermission);

                    // Grant state is read only here; later changes appear only after a new
                    // onCreate, except grants reported to onRequestPermissionsResult.
                    int hasPermission = ActivityCompat.checkSelfPermission(
                            SettingPermissionActivity.this,
                            strPermission);
                    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                        permission.setResult(true);
                    } else {
                        permission.setResult(false);
                    }
                    listPermission.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only the app's own package is queried; if it is not found, the list stays empty.
            e.printStackTrace();
        }

        // 列表适配器
        linearAdapter = new SettingPermissionLinearAdapter(
                SettingPermissionActivity.this,
                listPermission,
                0,    // 默认选中
                new SettingPermissionLinearAdapter.OnItemClickListener() {
                    // 列表点击事件
                    @Override
                    public void OnItemClick(View view, final int position) {
                        // 未授予
                        if (!listPermission.get(position).getResult()) {
                            // The row index becomes the request code so the result can be mapped
                            // back to the row. Already-granted rows only get highlighted. The cast
                            // relies on the row view's context being an Activity; the rows are
                            // inflated from this activity's context.
                            ActivityCompat.requestPermissions(
                                    (Activity) view.getContext(),
                                    new String[]{listPermission.get(position).getValue(),},
                                    position
                            );
                        }
                    }
                });
        rvSettingPermission.setLayoutManager(new LinearLayoutManager(SettingPermissionActivity.this));
        rvSettingPermission.setAdapter(linearAdapter);
        // Row 0 is passed as the initial selection, so the list starts at the top with the first
        // row highlighted.
        rvSettingPermission.scrollToPosition(0);    // 默认选中

        // 统计
        tvSettingPermissionCount.setText("共" + listPermission.size() + "条数据");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is the row index set by the click handler in onCreate.
        if (requestCode >= 0) {
            // 授予权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {    // 已授予
                // Only one permission is requested per tap, so only grantResults[0] is checked;
                // grantResults is empty if the request was interrupted. A denial leaves the row
                // false so it can be tapped again.
                listPermission.get(requestCode).setResult(true);
                linearAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home id is the up arrow enabled in onCreate; the super result is still
                // returned for every item.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 权限
     */
    public class Permission {
        /**
         * Name is the display text and Value is the raw string given to checkSelfPermission and
         * requestPermissions. As a non-static inner class, each instance keeps a reference to its
         * activity.
         */
        private String Name;    // 名称
        private String Value;    // 内容
        private boolean Result;    // 是否开启

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        public boolean getResult() {
            return Result;
        }

        public void setResult(boolean result) {
            Result = result;
        }
    }
}
