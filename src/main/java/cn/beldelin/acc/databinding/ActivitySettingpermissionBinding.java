/*
 * Wraps the activity_settingpermission layout: a ConstraintLayout root holding a RecyclerView, a
 * Toolbar, a SearchView and a TextView, each exposed as a public final field. Callers go through
 * inflate or call bind directly on an existing view. Either way, bind resolves all four ids before
 * any instance exists, so no field can be null.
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

public final class ActivitySettingpermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSettingPermission;

  @NonNull
  public final Toolbar tbSettingPermission;

  @NonNull
  public final SearchView tbSettingPermissionsvFind;

  @NonNull
  public final TextView tvSettingPermissionCount;

  /**
   * Reachable only from bind; the order of the parameters mirrors the order of the lookups there.
   */
  private ActivitySettingpermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSettingPermission, @NonNull Toolbar tbSettingPermission,
      @NonNull SearchView tbSettingPermissionsvFind, @NonNull TextView tvSettingPermissionCount) {
    this.rootView = rootView;
    this.rvSettingPermission = rvSettingPermission;
    this.tbSettingPermission = tbSettingPermission;
    this.tbSettingPermissionsvFind = tbSettingPermissionsvFind;
    this.tvSettingPermissionCount = tvSettingPermissionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ActivitySettingpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attachment so that it returns the layout root. parent
    // only shapes the layout parameters, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_settingpermission, parent, false);
    // parent must be non-null on this path, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingpermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each null jumps past the return to the throw, with id naming
    // the view that failed.
    missingId: {
      id = R.id.rvSettingPermission;
      RecyclerView rvSettingPermission = rootView.findViewById(R.id.rvSettingPermission);
      if (rvSettingPermission == null) {
        break missingId;
      }

      id = R.id.tbSettingPermission;
      Toolbar tbSettingPermission = rootView.findViewById(R.id.tbSettingPermission);
      if (tbSettingPermission == null) {
        break missingId;
      }

      id = R.id.tbSettingPermissionsvFind;
      SearchView tbSettingPermissionsvFind = rootView.findViewById(R.id.tbSettingPermissionsvFind);
      if (tbSettingPermissionsvFind == null) {
        break missingId;
      }

      id = R.id.tvSettingPermissionCount;
      TextView tvSettingPermissionCount = rootView.findViewById(R.id.tvSettingPermissionCount);
      if (tvSettingPermissionCount == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new ActivitySettingpermissionBinding((ConstraintLayout) rootView,
          rvSettingPermission, tbSettingPermission, tbSettingPermissionsvFind,
          tvSettingPermissionCount);
    }
    // The id is turned into its resource name so the message shows a readable name instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
