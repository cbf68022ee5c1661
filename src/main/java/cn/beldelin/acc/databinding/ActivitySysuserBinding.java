/*
 * Binds the activity_sysuser layout, exposing its RecyclerView, toolbar, SearchView and count
 * label as final fields. Both inflate overloads go through bind, the single place that resolves
 * ids and the only caller of the private constructor; a missing view stops binding with its
 * resource name in the exception.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class ActivitySysuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSysUser;

  @NonNull
  public final Toolbar tbSysUser;

  /**
   * Looked up from the root like the others, so bind finds it wherever it sits below the root,
   * including inside the toolbar.
   */
  @NonNull
  public final SearchView tbSysUsersvFind;

  @NonNull
  public final TextView tvSysUserCount;

  private ActivitySysuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSysUser, @NonNull Toolbar tbSysUser,
      @NonNull SearchView tbSysUsersvFind, @NonNull TextView tvSysUserCount) {
    this.rootView = rootView;
    this.rvSysUser = rvSysUser;
    this.tbSysUser = tbSysUser;
    this.tbSysUsersvFind = tbSysUsersvFind;
    this.tvSysUserCount = tvSysUserCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the explicit addView below needs a non-null parent when
    // attachToParent is true, and the root stays attached if bind then throws.
    View root = inflater.inflate(R.layout.activity_sysuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysuserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked in field order; the first null ends the block, so with several views absent only
      // the earliest, such as rvSysUser before tvSysUserCount, is named.
      id = R.id.rvSysUser;
      RecyclerView rvSysUser = rootView.findViewById(id);
      if (rvSysUser == null) {
        break missingId;
      }

      id = R.id.tbSysUser;
      Toolbar tbSysUser = rootView.findViewById(id);
      if (tbSysUser == null) {
        break missingId;
      }

      id = R.id.tbSysUsersvFind;
      SearchView tbSysUsersvFind = rootView.findViewById(id);
      if (tbSysUsersvFind == null) {
        break missingId;
      }

      id = R.id.tvSysUserCount;
      TextView tvSysUserCount = rootView.findViewById(id);
      if (tvSysUserCount == null) {
        break missingId;
      }

      // Reached only with all four views found; the ConstraintLayout cast fails with
      // ClassCastException for another root type.
      return new ActivitySysuserBinding((ConstraintLayout) rootView, rvSysUser, tbSysUser,
          tbSysUsersvFind, tvSysUserCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
