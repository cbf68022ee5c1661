/*
 * Holds direct references to the views of the activity_about layout, so callers can reach them
 * without repeated lookups. An instance comes only from bind, either called on an existing view
 * tree or reached through inflate, which inflates the layout first. bind checks each of the seven
 * child ids in turn and fails fast with the resource name of the first missing one. When all are
 * found, the private constructor stores the root and every child in final fields.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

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
public final class ActivityAboutBinding implements ViewBinding {

    /**
     * The layout's top view, cast to ConstraintLayout in bind and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field below is assigned once in the constructor and is never null, since bind
     * builds no instance while any lookup returns null.
     */
    @NonNull public final ImageView ivAboutLogo;

    @NonNull public final ImageView ivAboutSeparator;

    @NonNull public final TextView tvAboutAppName;

    @NonNull public final TextView tvAboutCompany;

    @NonNull public final TextView tvAboutCopyRight;

    @NonNull public final TextView tvAboutHomePage;

    @NonNull public final TextView tvAboutVersionName;

    /**
     * Private so that every instance has passed the null checks in bind; the argument order must
     * match the call at the end of bind.
     */
    private ActivityAboutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAboutLogo,
        @NonNull ImageView ivAboutSeparator,
        @NonNull TextView tvAboutAppName,
        @NonNull TextView tvAboutCompany,
        @NonNull TextView tvAboutCopyRight,
        @NonNull TextView tvAboutHomePage,
        @NonNull TextView tvAboutVersionName
    ) {
        this.rootView = rootView;
        this.ivAboutLogo = ivAboutLogo;
        this.ivAboutSeparator = ivAboutSeparator;
        this.tvAboutAppName = tvAboutAppName;
        this.tvAboutCompany = tvAboutCompany;
        this.tvAboutCopyRight = tvAboutCopyRight;
        this.tvAboutHomePage = tvAboutHomePage;
        this.tvAboutVersionName = tvAboutVersionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place getRoot() into a window
     * or view tree itself.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater so the parent only supplies layout params, then adds the root
     * by hand when attachToParent is true; that path needs a non-null parent or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityAboutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so the ids may sit anywhere in the tree;
     * the first absent one, in the order listed, is the one reported.
     */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.ivAboutLogo;
            ImageView ivAboutLogo = rootView.findViewById(id);
            if (ivAboutLogo == null) {
                break missingId;
            }

            id = R.id.ivAboutSeparator;
            ImageView ivAboutSeparator = rootView.findViewById(id);
            if (ivAboutSeparator == null) {
                break missingId;
            }

            id = R.id.tvAboutAppName;
            TextView tvAboutAppName = rootView.findViewById(id);
            if (tvAboutAppName == null) {
                break missingId;
            }

            id = R.id.tvAboutCompany;
            TextView tvAboutCompany = rootView.findViewById(id);
            if (tvAboutCompany == null) {
                break missingId;
            }

            id = R.id.tvAboutCopyRight;
            TextView tvAboutCopyRight = rootView.findViewById(id);
            if (tvAboutCopyRight == null) {
                break missingId;
            }

            id = R.id.tvAboutHomePage;
            TextView tvAboutHomePage = rootView.findViewById(id);
            if (tvAboutHomePage == null) {
                break missingId;
            }

            id = R.id.tvAboutVersionName;
            TextView tvAboutVersionName = rootView.findViewById(id);
            if (tvAboutVersionName == null) {
                break missingId;
            }

            // The cast assumes the root view is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityAboutBinding((ConstraintLayout) rootView, ivAboutLogo,
                ivAboutSeparator, tvAboutAppName, tvAboutCompany, tvAboutCopyRight, tvAboutHomePage,
                tvAboutVersionName);
        }
        // Reached only through a break, so id holds the last id tried; getResourceName turns it
        // into the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
