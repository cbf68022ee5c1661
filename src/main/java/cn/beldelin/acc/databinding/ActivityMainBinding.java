/*
 * Binds the activity_main layout, exposing its ConstraintLayout root twice, as rootView and as
 * container, along with the bottom navigation view found under the id nav_view. inflate inflates
 * the layout and calls bind. bind checks only nav_view, because container is the root itself and
 * needs no lookup.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 当前类注释:
 * 1.Android 的视图绑定是一种功能，可让您更便捷地编写可与视图进行交互的代码。在模块中启用视图绑定后，系统会为该模块中包含的每个 XML 布局文件生成一个绑定类。该绑定类的实例拥有对其相应布局中带有 ID 的所有视图的直接引用。
 * 2.使用方法:
 * 第1步，生成的类。
 * 编译代码时，通过为每个 XML 布局文件生成相应的绑定类，系统会实现视图绑定的功能，以关联每个布局视图。
 * 一般情况下，绑定类的名称通过将 XML 文件的名称转换为驼峰式大小写并在末尾添加 Binding 一词而得到。例如，如果布局文件名为 result_profile.xml，则生成的绑定类便为 ResultProfileBinding。
 * 第2步，为 Activity 或 Fragment 创建绑定对象。
 * 绑定类具有一个名为 inflate() 的静态方法，可给您提供绑定类的实例。Fragment 中的 onCreateView() 方法为 Activity 提供 inflate() 方法。
 */
public final class ActivityMainBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns it by casting the root rather than by searching for an
     * id.
     */
    @NonNull public final ConstraintLayout container;

    /**
     * The field name differs from its layout id: bind finds it under R.id.nav_view.
     */
    @NonNull public final BottomNavigationView navView;

    private ActivityMainBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull BottomNavigationView navView
    ) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the root is added to it only after inflation
     * with attachment off.
     */
    @NonNull
    public static ActivityMainBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // The container is the root, so a root that is not a ConstraintLayout fails here with
            // ClassCastException before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.nav_view;
            BottomNavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, container, navView);
        }
        // Only nav_view can break out, so this message can only name that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
