/*
 * Caches the four child views of the activity_sqllist layout, a RecyclerView, a Toolbar, a
 * SearchView and a TextView, together with its ConstraintLayout root. Instances come only from
 * bind, reached directly or through either inflate overload. bind refuses to build one unless
 * every id resolves under the given root.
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

public final class ActivitySqllistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSQLList;

  @NonNull
  public final Toolbar tbSQLList;

  @NonNull
  public final SearchView tbSQLListsvFind;

  @NonNull
  public final TextView tvSQLListCount;

  private ActivitySqllistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSQLList, @NonNull Toolbar tbSQLList,
      @NonNull SearchView tbSQLListsvFind, @NonNull TextView tvSQLListCount) {
    this.rootView = rootView;
    this.rvSQLList = rvSQLList;
    this.tbSQLList = tbSQLList;
    this.tbSQLListsvFind = tbSQLListsvFind;
    this.tvSQLListCount = tvSQLListCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; attaching the result is left to the caller.
   */
  @NonNull
  public static ActivitySqllistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySqllistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root rather than parent. When
    // attachToParent is true, the next line attaches it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sqllist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySqllistBinding bind(@NonNull View rootView) {
    int id;
    // Each null result exits the labelled block early, reaching the throw with id set to the view
    // that was not found.
    missingId: {
      id = R.id.rvSQLList;
      RecyclerView rvSQLList = rootView.findViewById(R.id.rvSQLList);
      if (rvSQLList == null) {
        break missingId;
      }

      id = R.id.tbSQLList;
      Toolbar tbSQLList = rootView.findViewById(R.id.tbSQLList);
      if (tbSQLList == null) {
        break missingId;
      }

      id = R.id.tbSQLListsvFind;
      SearchView tbSQLListsvFind = rootView.findViewById(R.id.tbSQLListsvFind);
      if (tbSQLListsvFind == null) {
        break missingId;
      }

      id = R.id.tvSQLListCount;
      TextView tvSQLListCount = rootView.findViewById(R.id.tvSQLListCount);
      if (tvSQLListCount == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new ActivitySqllistBinding((ConstraintLayout) rootView, rvSQLList, tbSQLList,
          tbSQLListsvFind, tvSQLListCount);
    }
    // Reports the resource name of the missing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
