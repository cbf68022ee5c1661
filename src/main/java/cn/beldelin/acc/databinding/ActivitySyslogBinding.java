/*
 * Wraps an inflated activity_syslog tree so callers reach its list, toolbar, filter button and
 * count label through typed final fields. Both inflate overloads hand the tree to bind, which
 * resolves each view once and throws, naming the first view it cannot find.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class ActivitySyslogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSysLog;

  @NonNull
  public final Toolbar tbSysLog;

  @NonNull
  public final Button tbSysLogbtnFilter;

  @NonNull
  public final TextView tvSysLogCount;

  private ActivitySyslogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSysLog,
      @NonNull Toolbar tbSysLog, @NonNull Button tbSysLogbtnFilter,
      @NonNull TextView tvSysLogCount) {
    this.rootView = rootView;
    this.rvSysLog = rvSysLog;
    this.tbSysLog = tbSysLog;
    this.tbSysLogbtnFilter = tbSysLogbtnFilter;
    this.tvSysLogCount = tvSysLogCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyslogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyslogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only lends layout params, and any attach
    // happens in the branch below.
    View root = inflater.inflate(R.layout.activity_syslog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyslogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is named;
      // without both tbSysLog and tvSysLogCount the message names tbSysLog.
      id = R.id.rvSysLog;
      RecyclerView rvSysLog = rootView.findViewById(id);
      if (rvSysLog == null) {
        break missingId;
      }

      id = R.id.tbSysLog;
      Toolbar tbSysLog = rootView.findViewById(id);
      if (tbSysLog == null) {
        break missingId;
      }

      id = R.id.tbSysLogbtnFilter;
      Button tbSysLogbtnFilter = rootView.findViewById(id);
      if (tbSysLogbtnFilter == null) {
        break missingId;
      }

      id = R.id.tvSysLogCount;
      TextView tvSysLogCount = rootView.findViewById(id);
      if (tvSysLogCount == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout, else ClassCastException is thrown.
      return new ActivitySyslogBinding((ConstraintLayout) rootView, rvSysLog, tbSysLog,
          tbSysLogbtnFilter, tvSysLogCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
