/*
 * Gives typed access to the activity_sysoption screen: cancel and OK buttons, a tab layout with
 * four tab entries, and a ViewPager2. inflate builds the tree and delegates to bind, which checks
 * the buttons, tab layout and pager and passes the TabItem lookups through unchecked; getRoot
 * returns the ConstraintLayout root.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.beldelin.acc.R;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the activity_sysoption layout views. Only bind builds an instance, once the
 * four required lookups succeed. The tab layout turns its TabItem children into tabs and keeps no
 * such views, so the four TabItem fields are null.
 */
public final class ActivitySysoptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSysOptionCancel;

  @NonNull
  public final Button btnSysOptionOK;

  @NonNull
  public final TabLayout tlSysOption;

  @Nullable
  public final TabItem tlSysOptiontiAcct;

  @Nullable
  public final TabItem tlSysOptiontiBase;

  @Nullable
  public final TabItem tlSysOptiontiFormat;

  @Nullable
  public final TabItem tlSysOptiontiOption;

  @NonNull
  public final ViewPager2 vpSysOption;

  private ActivitySysoptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSysOptionCancel, @NonNull Button btnSysOptionOK,
      @NonNull TabLayout tlSysOption, @Nullable TabItem tlSysOptiontiAcct,
      @Nullable TabItem tlSysOptiontiBase, @Nullable TabItem tlSysOptiontiFormat,
      @Nullable TabItem tlSysOptiontiOption, @NonNull ViewPager2 vpSysOption) {
    this.rootView = rootView;
    this.btnSysOptionCancel = btnSysOptionCancel;
    this.btnSysOptionOK = btnSysOptionOK;
    this.tlSysOption = tlSysOption;
    this.tlSysOptiontiAcct = tlSysOptiontiAcct;
    this.tlSysOptiontiBase = tlSysOptiontiBase;
    this.tlSysOptiontiFormat = tlSysOptiontiFormat;
    this.tlSysOptiontiOption = tlSysOptiontiOption;
    this.vpSysOption = vpSysOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysoptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysoptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; a given parent only supplies layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sysoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysoptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnSysOptionCancel;
      Button btnSysOptionCancel = rootView.findViewById(id);
      if (btnSysOptionCancel == null) {
        break missingId;
      }

      id = R.id.btnSysOptionOK;
      Button btnSysOptionOK = rootView.findViewById(id);
      if (btnSysOptionOK == null) {
        break missingId;
      }

      id = R.id.tlSysOption;
      TabLayout tlSysOption = rootView.findViewById(id);
      if (tlSysOption == null) {
        break missingId;
      }

      // None of the four TabItem lookups is null-checked, so their absence never stops binding; id
      // is still overwritten each time, but since no break follows, the id reported on failure
      // belongs to a checked view.
      id = R.id.tlSysOptiontiAcct;
      TabItem tlSysOptiontiAcct = rootView.findViewById(id);

      id = R.id.tlSysOptiontiBase;
      TabItem tlSysOptiontiBase = rootView.findViewById(id);

      id = R.id.tlSysOptiontiFormat;
      TabItem tlSysOptiontiFormat = rootView.findViewById(id);

      id = R.id.tlSysOptiontiOption;
      TabItem tlSysOptiontiOption = rootView.findViewById(id);

      // The pager is checked after the tab items; if it alone is missing, id is vpSysOption when
      // the block is left, not the last TabItem id.
      id = R.id.vpSysOption;
      ViewPager2 vpSysOption = rootView.findViewById(id);
      if (vpSysOption == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after the buttons, tab
      // layout and pager were all found.
      return new ActivitySysoptionBinding((ConstraintLayout) rootView, btnSysOptionCancel,
          btnSysOptionOK, tlSysOption, tlSysOptiontiAcct, tlSysOptiontiBase, tlSysOptiontiFormat,
          tlSysOptiontiOption, vpSysOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
