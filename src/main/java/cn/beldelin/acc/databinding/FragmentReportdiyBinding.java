/*
 * Binds the fragment_reportdiy layout: a ConstraintLayout root holding two Guidelines, a
 * RecyclerView and four TextViews, all required. inflate creates the tree and bind searches the
 * seven IDs in order, building the instance only when each search returns a view. Any instance
 * therefore has all seven fields non-null. A layout lacking one of them fails at bind time with a
 * NullPointerException that names the first absent ID.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

/**
 * An immutable holder; bind is its only entry point, since the constructor is private.
 */
public final class FragmentReportdiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glFrgReportDIY1;

  @NonNull
  public final Guideline glFrgReportDIY2;

  @NonNull
  public final RecyclerView rvFrgReportDIY;

  @NonNull
  public final TextView tvFrgReportDIYBeg;

  @NonNull
  public final TextView tvFrgReportDIYCount;

  @NonNull
  public final TextView tvFrgReportDIYEnd;

  @NonNull
  public final TextView tvFrgReportDIYName;

  /**
   * Argument order matches the lookup order in bind and the order of the fields.
   */
  private FragmentReportdiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glFrgReportDIY1, @NonNull Guideline glFrgReportDIY2,
      @NonNull RecyclerView rvFrgReportDIY, @NonNull TextView tvFrgReportDIYBeg,
      @NonNull TextView tvFrgReportDIYCount, @NonNull TextView tvFrgReportDIYEnd,
      @NonNull TextView tvFrgReportDIYName) {
    this.rootView = rootView;
    this.glFrgReportDIY1 = glFrgReportDIY1;
    this.glFrgReportDIY2 = glFrgReportDIY2;
    this.rvFrgReportDIY = rvFrgReportDIY;
    this.tvFrgReportDIYBeg = tvFrgReportDIYBeg;
    this.tvFrgReportDIYCount = tvFrgReportDIYCount;
    this.tvFrgReportDIYEnd = tvFrgReportDIYEnd;
    this.tvFrgReportDIYName = tvFrgReportDIYName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with a null parent, so the root is neither given container layout
   * params nor attached.
   */
  @NonNull
  public static FragmentReportdiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportdiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_reportdiy, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportdiyBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so after a break id names the failing view. For
    // example, if both Guidelines and the RecyclerView exist but the TextView searched fourth does
    // not, the block exits with id equal to R.id.tvFrgReportDIYBeg, and the remaining three
    // TextViews are not searched.
    missingId: {
      id = R.id.glFrgReportDIY1;
      // A null here means no view with this ID anywhere under rootView; a view of another class
      // would throw a ClassCastException on assignment.
      Guideline glFrgReportDIY1 = rootView.findViewById(id);
      if (glFrgReportDIY1 == null) {
        break missingId;
      }

      id = R.id.glFrgReportDIY2;
      Guideline glFrgReportDIY2 = rootView.findViewById(id);
      if (glFrgReportDIY2 == null) {
        break missingId;
      }

      id = R.id.rvFrgReportDIY;
      RecyclerView rvFrgReportDIY = rootView.findViewById(id);
      if (rvFrgReportDIY == null) {
        break missingId;
      }

      id = R.id.tvFrgReportDIYBeg;
      TextView tvFrgReportDIYBeg = rootView.findViewById(id);
      if (tvFrgReportDIYBeg == null) {
        break missingId;
      }

      id = R.id.tvFrgReportDIYCount;
      TextView tvFrgReportDIYCount = rootView.findViewById(id);
      if (tvFrgReportDIYCount == null) {
        break missingId;
      }

      id = R.id.tvFrgReportDIYEnd;
      TextView tvFrgReportDIYEnd = rootView.findViewById(id);
      if (tvFrgReportDIYEnd == null) {
        break missingId;
      }

      id = R.id.tvFrgReportDIYName;
      TextView tvFrgReportDIYName = rootView.findViewById(id);
      if (tvFrgReportDIYName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException otherwise.
      return new FragmentReportdiyBinding((ConstraintLayout) rootView, glFrgReportDIY1,
          glFrgReportDIY2, rvFrgReportDIY, tvFrgReportDIYBeg, tvFrgReportDIYCount,
          tvFrgReportDIYEnd, tvFrgReportDIYName);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
