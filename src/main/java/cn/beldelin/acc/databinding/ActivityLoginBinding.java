/*
 * Binds the activity_login layout, which holds two guidelines, several images, a toolbar, a
 * TabLayout, a ViewPager2 and several text views under a ConstraintLayout root. inflate inflates
 * the layout, optionally attaches it to a parent, and passes the root to bind. bind resolves
 * fifteen child ids in a fixed order, stopping at the first absent one and throwing with its
 * resource name. Only when all are found does the private constructor store them. The binding
 * keeps no other state and changes no view.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.beldelin.acc.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Guidelines are views too, so they are found and null-checked like any other child.
     */
    @NonNull public final Guideline glLogin;

    @NonNull public final Guideline glLogin2;

    @NonNull public final ImageView ivLoginLogo;

    @NonNull public final ImageView ivLoginLogoBackGround;

    @NonNull public final ImageView ivLoginSeparator;

    /**
     * This binding sets up no link between tbLogin, tlLogin and vpLogin; it only stores the
     * references.
     */
    @NonNull public final Toolbar tbLogin;

    @NonNull public final TabLayout tlLogin;

    @NonNull public final TextView tvLoginAgreement;

    @NonNull public final TextView tvLoginCompany;

    @NonNull public final TextView tvLoginCopyRight;

    @NonNull public final ImageView tvLoginCopyRightBackGround;

    @NonNull public final TextView tvLoginPrivacy;

    @NonNull public final TextView tvLoginScreenWidthDP;

    @NonNull public final TextView tvLoginVersionName;

    @NonNull public final ViewPager2 vpLogin;

    /**
     * Takes the root plus all fifteen children; the order must match the call in bind, and since
     * several arguments share a type, a swapped argument would compile but bind the wrong view.
     */
    private ActivityLoginBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Guideline glLogin,
        @NonNull Guideline glLogin2,
        @NonNull ImageView ivLoginLogo,
        @NonNull ImageView ivLoginLogoBackGround,
        @NonNull ImageView ivLoginSeparator,
        @NonNull Toolbar tbLogin,
        @NonNull TabLayout tlLogin,
        @NonNull TextView tvLoginAgreement,
        @NonNull TextView tvLoginCompany,
        @NonNull TextView tvLoginCopyRight,
        @NonNull ImageView tvLoginCopyRightBackGround,
        @NonNull TextView tvLoginPrivacy,
        @NonNull TextView tvLoginScreenWidthDP,
        @NonNull TextView tvLoginVersionName,
        @NonNull ViewPager2 vpLogin
    ) {
        this.rootView = rootView;
        this.glLogin = glLogin;
        this.glLogin2 = glLogin2;
        this.ivLoginLogo = ivLoginLogo;
        this.ivLoginLogoBackGround = ivLoginLogoBackGround;
        this.ivLoginSeparator = ivLoginSeparator;
        this.tbLogin = tbLogin;
        this.tlLogin = tlLogin;
        this.tvLoginAgreement = tvLoginAgreement;
        this.tvLoginCompany = tvLoginCompany;
        this.tvLoginCopyRight = tvLoginCopyRight;
        this.tvLoginCopyRightBackGround = tvLoginCopyRightBackGround;
        this.tvLoginPrivacy = tvLoginPrivacy;
        this.tvLoginScreenWidthDP = tvLoginScreenWidthDP;
        this.tvLoginVersionName = tvLoginVersionName;
        this.vpLogin = vpLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the returned root is detached until the caller attaches it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment off so that bind always receives the layout root rather than the
     * parent, then adds the root to the parent only when asked; attachToParent true with a null
     * parent throws NullPointerException.
     */
    @NonNull
    public static ActivityLoginBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run from glLogin to vpLogin; with only tlLogin absent, the six views before it are
     * found, the break happens there, and the message names tlLogin's resource.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.glLogin;
            Guideline glLogin = rootView.findViewById(id);
            if (glLogin == null) {
                break missingId;
            }

            id = R.id.glLogin2;
            Guideline glLogin2 = rootView.findViewById(id);
            if (glLogin2 == null) {
                break missingId;
            }

            id = R.id.ivLoginLogo;
            ImageView ivLoginLogo = rootView.findViewById(id);
            if (ivLoginLogo == null) {
                break missingId;
            }

            id = R.id.ivLoginLogoBackGround;
            ImageView ivLoginLogoBackGround = rootView.findViewById(id);
            if (ivLoginLogoBackGround == null) {
                break missingId;
            }

            id = R.id.ivLoginSeparator;
            ImageView ivLoginSeparator = rootView.findViewById(id);
            if (ivLoginSeparator == null) {
                break missingId;
            }

            id = R.id.tbLogin;
            Toolbar tbLogin = rootView.findViewById(id);
            if (tbLogin == null) {
                break missingId;
            }

            id = R.id.tlLogin;
            TabLayout tlLogin = rootView.findViewById(id);
            if (tlLogin == null) {
                break missingId;
            }

            id = R.id.tvLoginAgreement;
            TextView tvLoginAgreement = rootView.findViewById(id);
            if (tvLoginAgreement == null) {
                break missingId;
            }

            id = R.id.tvLoginCompany;
            TextView tvLoginCompany = rootView.findViewById(id);
            if (tvLoginCompany == null) {
                break missingId;
            }

            id = R.id.tvLoginCopyRight;
            TextView tvLoginCopyRight = rootView.findViewById(id);
            if (tvLoginCopyRight == null) {
                break missingId;
            }

            // The lookup is typed ImageView; a different view class under this id makes the
            // assignment throw ClassCastException.
            id = R.id.tvLoginCopyRightBackGround;
            ImageView tvLoginCopyRightBackGround = rootView.findViewById(id);
            if (tvLoginCopyRightBackGround == null) {
                break missingId;
            }

            id = R.id.tvLoginPrivacy;
            TextView tvLoginPrivacy = rootView.findViewById(id);
            if (tvLoginPrivacy == null) {
                break missingId;
            }

            id = R.id.tvLoginScreenWidthDP;
            TextView tvLoginScreenWidthDP = rootView.findViewById(id);
            if (tvLoginScreenWidthDP == null) {
                break missingId;
            }

            id = R.id.tvLoginVersionName;
            TextView tvLoginVersionName = rootView.findViewById(id);
            if (tvLoginVersionName == null) {
                break missingId;
            }

            // Last check; reaching the constructor below means all fifteen lookups succeeded.
            id = R.id.vpLogin;
            ViewPager2 vpLogin = rootView.findViewById(id);
            if (vpLogin == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new ActivityLoginBinding((ConstraintLayout) rootView, glLogin, glLogin2,
                ivLoginLogo, ivLoginLogoBackGround, ivLoginSeparator, tbLogin, tlLogin,
                tvLoginAgreement, tvLoginCompany, tvLoginCopyRight, tvLoginCopyRightBackGround,
                tvLoginPrivacy, tvLoginScreenWidthDP, tvLoginVersionName, vpLogin);
        }
        // Reached only after a break; getResourceName converts the failing id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
