/*
 * Finds the 11 views of the activity_reportdetail layout once and keeps them in public final
 * fields: a RecyclerView, a Toolbar, six Buttons and three TextViews. inflate builds the tree from
 * that layout, attaches it to a parent only on request, and passes the root to bind. bind checks
 * the views in a fixed order and throws, naming the first absent id, before any instance exists.
 * getRoot returns the top-level ConstraintLayout.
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

/**
 * An immutable set of references to the views in a layout resource and convenience methods for
 * inflating these views.
 */
public final class ActivityReportdetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Returned as found in the layout; no adapter or layout manager is set here, so the caller must
   * attach them before rows appear.
   */
  @NonNull
  public final RecyclerView rvReportDetail;

  @NonNull
  public final Toolbar tbReportDetail;

  /**
   * The six Button fields are looked up from the root like every other view, not from the Toolbar
   * field, so they resolve wherever they sit in the tree.
   */
  @NonNull
  public final Button tbReportDetailbtnFilter;

  @NonNull
  public final Button tbReportDetailbtnFirst;

  @NonNull
  public final Button tbReportDetailbtnLast;

  @NonNull
  public final Button tbReportDetailbtnNext;

  @NonNull
  public final Button tbReportDetailbtnPrior;

  @NonNull
  public final Button tbReportDetailbtnSearch;

  @NonNull
  public final TextView tvReportDetailCount;

  @NonNull
  public final TextView tvReportDetailFilter1;

  @NonNull
  public final TextView tvReportDetailFilter2;

  /**
   * Only bind calls this, after every lookup has succeeded. The order of the six Button parameters
   * must match the call in bind, because swapping two would still compile.
   */
  private ActivityReportdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReportDetail, @NonNull Toolbar tbReportDetail,
      @NonNull Button tbReportDetailbtnFilter, @NonNull Button tbReportDetailbtnFirst,
      @NonNull Button tbReportDetailbtnLast, @NonNull Button tbReportDetailbtnNext,
      @NonNull Button tbReportDetailbtnPrior, @NonNull Button tbReportDetailbtnSearch,
      @NonNull TextView tvReportDetailCount, @NonNull TextView tvReportDetailFilter1,
      @NonNull TextView tvReportDetailFilter2) {
    this.rootView = rootView;
    this.rvReportDetail = rvReportDetail;
    this.tbReportDetail = tbReportDetail;
    this.tbReportDetailbtnFilter = tbReportDetailbtnFilter;
    this.tbReportDetailbtnFirst = tbReportDetailbtnFirst;
    this.tbReportDetailbtnLast = tbReportDetailbtnLast;
    this.tbReportDetailbtnNext = tbReportDetailbtnNext;
    this.tbReportDetailbtnPrior = tbReportDetailbtnPrior;
    this.tbReportDetailbtnSearch = tbReportDetailbtnSearch;
    this.tvReportDetailCount = tvReportDetailCount;
    this.tvReportDetailFilter1 = tvReportDetailFilter1;
    this.tvReportDetailFilter2 = tvReportDetailFilter2;
  }

  /**
   * Returns the same root that bind received; it stays the same for the life of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent, the same as calling the three-argument form with null
   * and false.
   */
  @NonNull
  public static ActivityReportdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives the layout root rather than the parent.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_reportdetail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 11 ids in order. Example: without tbReportDetailbtnNext, five lookups succeed,
   * the sixth breaks with that id, and the message names it while later views go unchecked.
   */
  @NonNull
  public static ActivityReportdetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first view missing from the layout, keeping its id for the error.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the id of the view that was not
      // found.
      id = R.id.rvReportDetail;
      RecyclerView rvReportDetail = rootView.findViewById(id);
      if (rvReportDetail == null) {
        break missingId;
      }

      id = R.id.tbReportDetail;
      Toolbar tbReportDetail = rootView.findViewById(id);
      if (tbReportDetail == null) {
        break missingId;
      }

      id = R.id.tbReportDetailbtnFilter;
      Button tbReportDetailbtnFilter = rootView.findViewById(id);
      if (tbReportDetailbtnFilter == null) {
        break missingId;
      }

      id = R.id.tbReportDetailbtnFirst;
      Button tbReportDetailbtnFirst = rootView.findViewById(id);
      if (tbReportDetailbtnFirst == null) {
        break missingId;
      }

      id = R.id.tbReportDetailbtnLast;
      Button tbReportDetailbtnLast = rootView.findViewById(id);
      if (tbReportDetailbtnLast == null) {
        break missingId;
      }

      id = R.id.tbReportDetailbtnNext;
      Button tbReportDetailbtnNext = rootView.findViewById(id);
      if (tbReportDetailbtnNext == null) {
        break missingId;
      }

      id = R.id.tbReportDetailbtnPrior;
      Button tbReportDetailbtnPrior = rootView.findViewById(id);
      if (tbReportDetailbtnPrior == null) {
        break missingId;
      }

      id = R.id.tbReportDetailbtnSearch;
      Button tbReportDetailbtnSearch = rootView.findViewById(id);
      if (tbReportDetailbtnSearch == null) {
        break missingId;
      }

      id = R.id.tvReportDetailCount;
      TextView tvReportDetailCount = rootView.findViewById(id);
      if (tvReportDetailCount == null) {
        break missingId;
      }

      id = R.id.tvReportDetailFilter1;
      TextView tvReportDetailFilter1 = rootView.findViewById(id);
      if (tvReportDetailFilter1 == null) {
        break missingId;
      }

      id = R.id.tvReportDetailFilter2;
      TextView tvReportDetailFilter2 = rootView.findViewById(id);
      if (tvReportDetailFilter2 == null) {
        break missingId;
      }

      // Reached only if all 11 views were found. The root must itself be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityReportdetailBinding((ConstraintLayout) rootView, rvReportDetail,
          tbReportDetail, tbReportDetailbtnFilter, tbReportDetailbtnFirst, tbReportDetailbtnLast,
          tbReportDetailbtnNext, tbReportDetailbtnPrior, tbReportDetailbtnSearch, tvReportDetailCount,
          tvReportDetailFilter1, tvReportDetailFilter2);
    }
    // Gives the full resource name, for example "cn.beldelin.acc:id/tvReportDetailCount", for the
    // first missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as an unchecked NullPointerException from bind, or from inflate, which
    // calls it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
