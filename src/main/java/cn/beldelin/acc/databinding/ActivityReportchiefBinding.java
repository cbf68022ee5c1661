/*
 * Wraps the view tree inflated from R.layout.activity_reportchief. inflate inflates the layout and
 * passes its root to bind, which finds a RecyclerView, a Toolbar, six Buttons and three TextViews
 * by ID and hands them to the private constructor. An instance exists only if every one of them is
 * found; otherwise bind throws, naming the first missing ID.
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

public final class ActivityReportchiefBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReportChief;

  @NonNull
  public final Toolbar tbReportChief;

  /**
   * The six Buttons share a type, so a swapped argument between the constructor and its call in
   * bind would still compile, yet it would bind, say, the Next field to the Prior view.
   */
  @NonNull
  public final Button tbReportChiefbtnFilter;

  @NonNull
  public final Button tbReportChiefbtnFirst;

  @NonNull
  public final Button tbReportChiefbtnLast;

  @NonNull
  public final Button tbReportChiefbtnNext;

  @NonNull
  public final Button tbReportChiefbtnPrior;

  @NonNull
  public final Button tbReportChiefbtnSearch;

  @NonNull
  public final TextView tvReportChiefCount;

  @NonNull
  public final TextView tvReportChiefFilter1;

  @NonNull
  public final TextView tvReportChiefFilter2;

  private ActivityReportchiefBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReportChief, @NonNull Toolbar tbReportChief,
      @NonNull Button tbReportChiefbtnFilter, @NonNull Button tbReportChiefbtnFirst,
      @NonNull Button tbReportChiefbtnLast, @NonNull Button tbReportChiefbtnNext,
      @NonNull Button tbReportChiefbtnPrior, @NonNull Button tbReportChiefbtnSearch,
      @NonNull TextView tvReportChiefCount, @NonNull TextView tvReportChiefFilter1,
      @NonNull TextView tvReportChiefFilter2) {
    this.rootView = rootView;
    this.rvReportChief = rvReportChief;
    this.tbReportChief = tbReportChief;
    this.tbReportChiefbtnFilter = tbReportChiefbtnFilter;
    this.tbReportChiefbtnFirst = tbReportChiefbtnFirst;
    this.tbReportChiefbtnLast = tbReportChiefbtnLast;
    this.tbReportChiefbtnNext = tbReportChiefbtnNext;
    this.tbReportChiefbtnPrior = tbReportChiefbtnPrior;
    this.tbReportChiefbtnSearch = tbReportChiefbtnSearch;
    this.tvReportChiefCount = tvReportChiefCount;
    this.tvReportChiefFilter1 = tvReportChiefFilter1;
    this.tvReportChiefFilter2 = tvReportChiefFilter2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not applied until a caller adds the root to
   * a container.
   */
  @NonNull
  public static ActivityReportchiefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's LayoutParams. attachToRoot stays
   * false so that the inflater returns the new root rather than the parent. Adding the root is
   * left to the check below, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityReportchiefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reportchief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportchiefBinding bind(@NonNull View rootView) {
    // id holds the ID looked up most recently. Because it is declared before the labelled block,
    // it still names the missing view after a break.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both tbReportChief and
      // tvReportChiefCount were missing, only tbReportChief would be reported.
      id = R.id.rvReportChief;
      RecyclerView rvReportChief = rootView.findViewById(id);
      if (rvReportChief == null) {
        break missingId;
      }

      id = R.id.tbReportChief;
      Toolbar tbReportChief = rootView.findViewById(id);
      if (tbReportChief == null) {
        break missingId;
      }

      id = R.id.tbReportChiefbtnFilter;
      Button tbReportChiefbtnFilter = rootView.findViewById(id);
      if (tbReportChiefbtnFilter == null) {
        break missingId;
      }

      id = R.id.tbReportChiefbtnFirst;
      Button tbReportChiefbtnFirst = rootView.findViewById(id);
      if (tbReportChiefbtnFirst == null) {
        break missingId;
      }

      id = R.id.tbReportChiefbtnLast;
      Button tbReportChiefbtnLast = rootView.findViewById(id);
      if (tbReportChiefbtnLast == null) {
        break missingId;
      }

      id = R.id.tbReportChiefbtnNext;
      Button tbReportChiefbtnNext = rootView.findViewById(id);
      if (tbReportChiefbtnNext == null) {
        break missingId;
      }

      id = R.id.tbReportChiefbtnPrior;
      Button tbReportChiefbtnPrior = rootView.findViewById(id);
      if (tbReportChiefbtnPrior == null) {
        break missingId;
      }

      id = R.id.tbReportChiefbtnSearch;
      Button tbReportChiefbtnSearch = rootView.findViewById(id);
      if (tbReportChiefbtnSearch == null) {
        break missingId;
      }

      id = R.id.tvReportChiefCount;
      TextView tvReportChiefCount = rootView.findViewById(id);
      if (tvReportChiefCount == null) {
        break missingId;
      }

      id = R.id.tvReportChiefFilter1;
      TextView tvReportChiefFilter1 = rootView.findViewById(id);
      if (tvReportChiefFilter1 == null) {
        break missingId;
      }

      id = R.id.tvReportChiefFilter2;
      TextView tvReportChiefFilter2 = rootView.findViewById(id);
      if (tvReportChiefFilter2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the new instance is null.
      return new ActivityReportchiefBinding((ConstraintLayout) rootView, rvReportChief, tbReportChief,
          tbReportChiefbtnFilter, tbReportChiefbtnFirst, tbReportChiefbtnLast, tbReportChiefbtnNext,
          tbReportChiefbtnPrior, tbReportChiefbtnSearch, tvReportChiefCount, tvReportChiefFilter1,
          tvReportChiefFilter2);
    }
    // Turns the numeric ID into its resource name for the exception message, for example
    // "cn.beldelin.acc:id/rvReportChief".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time, with its resource name, instead of appearing
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
