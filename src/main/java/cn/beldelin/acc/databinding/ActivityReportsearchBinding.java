/*
 * Binds the activity_reportsearch layout to four typed view fields: a RecyclerView, a Toolbar, a
 * SearchView and a TextView, all under a ConstraintLayout root. Both inflate overloads route into
 * bind, which looks each view up by id and throws on the first one missing; otherwise it builds
 * the binding through the private constructor.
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

public final class ActivityReportsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReportSearch;

  @NonNull
  public final Toolbar tbReportSearch;

  @NonNull
  public final SearchView tbReportSearchsvFind;

  @NonNull
  public final TextView tvReportSearchCount;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private ActivityReportsearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReportSearch, @NonNull Toolbar tbReportSearch,
      @NonNull SearchView tbReportSearchsvFind, @NonNull TextView tvReportSearchCount) {
    this.rootView = rootView;
    this.rvReportSearch = rvReportSearch;
    this.tbReportSearch = tbReportSearch;
    this.tbReportSearchsvFind = tbReportSearchsvFind;
    this.tvReportSearchCount = tvReportSearchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws NullPointerException if attachToParent is true and parent is null, since parent.addView
   * is called without a check.
   */
  @NonNull
  public static ActivityReportsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps the returned view the layout root rather than parent,
    // which bind requires; the addView that follows performs any requested attachment.
    View root = inflater.inflate(R.layout.activity_reportsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, and id still holds the failing
    // view's id at that point.
    missingId: {
      id = R.id.rvReportSearch;
      RecyclerView rvReportSearch = rootView.findViewById(R.id.rvReportSearch);
      if (rvReportSearch == null) {
        break missingId;
      }

      id = R.id.tbReportSearch;
      Toolbar tbReportSearch = rootView.findViewById(R.id.tbReportSearch);
      if (tbReportSearch == null) {
        break missingId;
      }

      id = R.id.tbReportSearchsvFind;
      SearchView tbReportSearchsvFind = rootView.findViewById(R.id.tbReportSearchsvFind);
      if (tbReportSearchsvFind == null) {
        break missingId;
      }

      id = R.id.tvReportSearchCount;
      TextView tvReportSearchCount = rootView.findViewById(R.id.tvReportSearchCount);
      if (tvReportSearchCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ActivityReportsearchBinding((ConstraintLayout) rootView, rvReportSearch,
          tbReportSearch, tbReportSearchsvFind, tvReportSearchCount);
    }
    // The message uses the resource name of the first id that failed, in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
