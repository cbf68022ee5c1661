/*
 * Gives typed, non-null access to the eighteen child views of the activity_reportdiysel layout and
 * to its ConstraintLayout root. A caller either inflates the layout through one of the two inflate
 * overloads or passes an already inflated view to bind. Both routes end in bind, which finds each
 * child by id and hands them to the private constructor. Because instances come only from bind,
 * every view in a returned binding has been checked, and a missing id or a wrongly typed root
 * makes bind throw instead of returning a partial object.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class ActivityReportdiyselBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object the caller passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReportDIYSelCancel;

  @NonNull
  public final Button btnReportDIYSelOK;

  /**
   * A Guideline only positions its neighbours and is not drawn, yet bind still fails if it is
   * absent.
   */
  @NonNull
  public final Guideline glReportDIYSel1;

  @NonNull
  public final RadioButton rbReportDIYSelPeriodType1;

  @NonNull
  public final RadioButton rbReportDIYSelPeriodType2;

  @NonNull
  public final RadioGroup rgReportDIYSelPeriodType;

  @NonNull
  public final RecyclerView rvReportDIYSelRPT;

  @NonNull
  public final Spinner spReportDIYSelMonth;

  @NonNull
  public final Spinner spReportDIYSelRPTType;

  @NonNull
  public final Spinner spReportDIYSelYear;

  @NonNull
  public final Toolbar tbReportDIYSel;

  @NonNull
  public final TextView tvReportDIYSelDate;

  @NonNull
  public final TextView tvReportDIYSelDateEx;

  @NonNull
  public final TextView tvReportDIYSelMonth;

  @NonNull
  public final TextView tvReportDIYSelPeriod;

  @NonNull
  public final TextView tvReportDIYSelPeriodType;

  @NonNull
  public final TextView tvReportDIYSelRPTType;

  @NonNull
  public final TextView tvReportDIYSelYear;

  /**
   * Private so that bind is the only way to build an instance. Many parameters share a type, such
   * as the three Spinners and seven TextViews, so a swapped pair in the call at the end of bind
   * would still compile while pointing fields at the wrong views.
   */
  private ActivityReportdiyselBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReportDIYSelCancel, @NonNull Button btnReportDIYSelOK,
      @NonNull Guideline glReportDIYSel1, @NonNull RadioButton rbReportDIYSelPeriodType1,
      @NonNull RadioButton rbReportDIYSelPeriodType2, @NonNull RadioGroup rgReportDIYSelPeriodType,
      @NonNull RecyclerView rvReportDIYSelRPT, @NonNull Spinner spReportDIYSelMonth,
      @NonNull Spinner spReportDIYSelRPTType, @NonNull Spinner spReportDIYSelYear,
      @NonNull Toolbar tbReportDIYSel, @NonNull TextView tvReportDIYSelDate,
      @NonNull TextView tvReportDIYSelDateEx, @NonNull TextView tvReportDIYSelMonth,
      @NonNull TextView tvReportDIYSelPeriod, @NonNull TextView tvReportDIYSelPeriodType,
      @NonNull TextView tvReportDIYSelRPTType, @NonNull TextView tvReportDIYSelYear) {
    this.rootView = rootView;
    this.btnReportDIYSelCancel = btnReportDIYSelCancel;
    this.btnReportDIYSelOK = btnReportDIYSelOK;
    this.glReportDIYSel1 = glReportDIYSel1;
    this.rbReportDIYSelPeriodType1 = rbReportDIYSelPeriodType1;
    this.rbReportDIYSelPeriodType2 = rbReportDIYSelPeriodType2;
    this.rgReportDIYSelPeriodType = rgReportDIYSelPeriodType;
    this.rvReportDIYSelRPT = rvReportDIYSelRPT;
    this.spReportDIYSelMonth = spReportDIYSelMonth;
    this.spReportDIYSelRPTType = spReportDIYSelRPTType;
    this.spReportDIYSelYear = spReportDIYSelYear;
    this.tbReportDIYSel = tbReportDIYSel;
    this.tvReportDIYSelDate = tvReportDIYSelDate;
    this.tvReportDIYSelDateEx = tvReportDIYSelDateEx;
    this.tvReportDIYSelMonth = tvReportDIYSelMonth;
    this.tvReportDIYSelPeriod = tvReportDIYSelPeriod;
    this.tvReportDIYSelPeriodType = tvReportDIYSelPeriodType;
    this.tvReportDIYSelRPTType = tvReportDIYSelRPTType;
    this.tvReportDIYSelYear = tvReportDIYSelYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the caller must place getRoot() in the view
   * hierarchy, for example through setContentView.
   */
  @NonNull
  public static ActivityReportdiyselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent, the
   * parent.addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityReportdiyselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it returns parent instead of
    // the inflated layout, and bind needs the layout's own root. Passing parent still lets the
    // inflater build layout parameters for that container.
    View root = inflater.inflate(R.layout.activity_reportdiysel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, whether it came from inflate or from
   * elsewhere. Lookups run in a fixed order, and the first one that returns null stops the whole
   * bind.
   */
  @NonNull
  public static ActivityReportdiyselBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id of the view that could
    // not be found.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return at its end and
    // reaching the throw below, so all eighteen checks share one failure exit.
    missingId: {
      // The order of checks decides which id is reported: if both buttons were absent, the message
      // would name btnReportDIYSelCancel because it is tested first.
      id = R.id.btnReportDIYSelCancel;
      Button btnReportDIYSelCancel = rootView.findViewById(R.id.btnReportDIYSelCancel);
      if (btnReportDIYSelCancel == null) {
        break missingId;
      }

      id = R.id.btnReportDIYSelOK;
      Button btnReportDIYSelOK = rootView.findViewById(R.id.btnReportDIYSelOK);
      if (btnReportDIYSelOK == null) {
        break missingId;
      }

      id = R.id.glReportDIYSel1;
      Guideline glReportDIYSel1 = rootView.findViewById(R.id.glReportDIYSel1);
      if (glReportDIYSel1 == null) {
        break missingId;
      }

      id = R.id.rbReportDIYSelPeriodType1;
      RadioButton rbReportDIYSelPeriodType1 = rootView.findViewById(R.id.rbReportDIYSelPeriodType1);
      if (rbReportDIYSelPeriodType1 == null) {
        break missingId;
      }

      id = R.id.rbReportDIYSelPeriodType2;
      RadioButton rbReportDIYSelPeriodType2 = rootView.findViewById(R.id.rbReportDIYSelPeriodType2);
      if (rbReportDIYSelPeriodType2 == null) {
        break missingId;
      }

      id = R.id.rgReportDIYSelPeriodType;
      RadioGroup rgReportDIYSelPeriodType = rootView.findViewById(R.id.rgReportDIYSelPeriodType);
      if (rgReportDIYSelPeriodType == null) {
        break missingId;
      }

      id = R.id.rvReportDIYSelRPT;
      RecyclerView rvReportDIYSelRPT = rootView.findViewById(R.id.rvReportDIYSelRPT);
      if (rvReportDIYSelRPT == null) {
        break missingId;
      }

      id = R.id.spReportDIYSelMonth;
      Spinner spReportDIYSelMonth = rootView.findViewById(R.id.spReportDIYSelMonth);
      if (spReportDIYSelMonth == null) {
        break missingId;
      }

      id = R.id.spReportDIYSelRPTType;
      Spinner spReportDIYSelRPTType = rootView.findViewById(R.id.spReportDIYSelRPTType);
      if (spReportDIYSelRPTType == null) {
        break missingId;
      }

      id = R.id.spReportDIYSelYear;
      Spinner spReportDIYSelYear = rootView.findViewById(R.id.spReportDIYSelYear);
      if (spReportDIYSelYear == null) {
        break missingId;
      }

      id = R.id.tbReportDIYSel;
      Toolbar tbReportDIYSel = rootView.findViewById(R.id.tbReportDIYSel);
      if (tbReportDIYSel == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelDate;
      TextView tvReportDIYSelDate = rootView.findViewById(R.id.tvReportDIYSelDate);
      if (tvReportDIYSelDate == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelDateEx;
      TextView tvReportDIYSelDateEx = rootView.findViewById(R.id.tvReportDIYSelDateEx);
      if (tvReportDIYSelDateEx == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelMonth;
      TextView tvReportDIYSelMonth = rootView.findViewById(R.id.tvReportDIYSelMonth);
      if (tvReportDIYSelMonth == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelPeriod;
      TextView tvReportDIYSelPeriod = rootView.findViewById(R.id.tvReportDIYSelPeriod);
      if (tvReportDIYSelPeriod == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelPeriodType;
      TextView tvReportDIYSelPeriodType = rootView.findViewById(R.id.tvReportDIYSelPeriodType);
      if (tvReportDIYSelPeriodType == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelRPTType;
      TextView tvReportDIYSelRPTType = rootView.findViewById(R.id.tvReportDIYSelRPTType);
      if (tvReportDIYSelRPTType == null) {
        break missingId;
      }

      id = R.id.tvReportDIYSelYear;
      TextView tvReportDIYSelYear = rootView.findViewById(R.id.tvReportDIYSelYear);
      if (tvReportDIYSelYear == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child lookup has succeeded.
      return new ActivityReportdiyselBinding((ConstraintLayout) rootView, btnReportDIYSelCancel,
          btnReportDIYSelOK, glReportDIYSel1, rbReportDIYSelPeriodType1,
          rbReportDIYSelPeriodType2, rgReportDIYSelPeriodType, rvReportDIYSelRPT,
          spReportDIYSelMonth, spReportDIYSelRPTType, spReportDIYSelYear, tbReportDIYSel,
          tvReportDIYSelDate, tvReportDIYSelDateEx, tvReportDIYSelMonth, tvReportDIYSelPeriod,
          tvReportDIYSelPeriodType, tvReportDIYSelRPTType, tvReportDIYSelYear);
    }
    // Converts the numeric id into its package:type/entry resource name so the message identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
