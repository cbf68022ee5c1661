/*
 * Launches the login screen as a device user would after granting storage and all-files access,
 * then prints the title, tab labels, account file, user list and version that the screen shows; it
 * asserts nothing.
 */
package cn.beldelin.acc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.beldelin.acc.Login.LoginActivity;

/**
 * 在 Robolectric 中启动本软件：只做设备上由用户完成的部分（授予存储读写与所有文件访问权限），
 * 打开 LoginActivity，打印登录界面显示的内容。
 * 运行：mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * （类名不合 surefire 默认的 *Test 模式，平时的 mvn test 不运行它）
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Permissions are granted before the activity is built, so its setup runs with them in
        // place.
        LoginTest.grantStorage();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs work posted during setup so the tabs, file name and user list are filled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tlLogin = activity.findViewById(R.id.tlLogin);
        List<CharSequence> listTab = new ArrayList<>();
        for (int i = 0; i < tlLogin.getTabCount(); i++) {
            listTab.add(tlLogin.getTabAt(i).getText());
        }
        // The user spinner and the file name view are static fields of LoginActivity, read
        // directly rather than looked up in the view tree.
        Spinner spinner = LoginActivity.mspLogin0User;
        List<Object> listUser = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            listUser.add(spinner.getItemAtPosition(i));
        }
        System.out.println("标题：" + ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.tbLogin)).getTitle());
        System.out.println("标签：" + listTab);
        System.out.println("账套文件：" + LoginActivity.tvLogin0FileName.getText());
        System.out.println("用户：" + listUser);
        System.out.println("版本：" + ((TextView) activity.findViewById(R.id.tvLoginVersionName)).getText());
    }
}
