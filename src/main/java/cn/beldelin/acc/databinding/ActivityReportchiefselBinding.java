/*
 * Looks up each of the 30 views in the activity_reportchiefsel layout once and keeps them in
 * public final fields, so an activity can reach them without searching the view tree again. The
 * two inflate methods build the view tree from that layout, add it to a parent only if asked, and
 * pass the root to bind. bind can also be called directly on a tree built elsewhere. bind checks
 * the views in a fixed order and throws before building anything if one is absent, so every
 * instance holds a full set of non-null views. getRoot gives back the top-level ConstraintLayout
 * that holds them all.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

/**
 * An immutable set of references to the views in a layout resource and convenience methods for
 * inflating these views.
 */
public final class ActivityReportchiefselBinding implements ViewBinding {
  /**
   * Holds the view that was handed to bind, cast to ConstraintLayout; it is the only private field
   * and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on is assigned once in the constructor from bind's lookups. It can
   * never be null in a live instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Button btnReportChiefSelAcctBeg;

  @NonNull
  public final Button btnReportChiefSelAcctEnd;

  @NonNull
  public final Button btnReportChiefSelCancel;

  @NonNull
  public final Button btnReportChiefSelOK;

  @NonNull
  public final CheckBox cbReportChiefSelAcct;

  @NonNull
  public final CheckBox cbReportChiefSelCls;

  @NonNull
  public final CheckBox cbReportChiefSelShow1;

  @NonNull
  public final CheckBox cbReportChiefSelShow2;

  @NonNull
  public final EditText etReportChiefSelAcctBeg;

  @NonNull
  public final EditText etReportChiefSelAcctEnd;

  /**
   * The Guideline is found and checked like any other view, so removing it from the layout makes
   * bind throw even though it only positions other views.
   */
  @NonNull
  public final Guideline glReportChiefSel1;

  /**
   * The six Spinner fields come back from the layout as they are; nothing here sets adapters or
   * selections, so the caller must supply both before the spinners show choices.
   */
  @NonNull
  public final Spinner spReportChiefSelAcctLevel;

  @NonNull
  public final Spinner spReportChiefSelForCy;

  @NonNull
  public final Spinner spReportChiefSelMonthBeg;

  @NonNull
  public final Spinner spReportChiefSelMonthEnd;

  @NonNull
  public final Spinner spReportChiefSelYearBeg;

  @NonNull
  public final Spinner spReportChiefSelYearEnd;

  /**
   * This field uses the androidx appcompat Toolbar class. If the layout declares a different
   * Toolbar class, the lookup in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final Toolbar tbReportChiefSel;

  @NonNull
  public final TextView tvReportChiefSelAcct;

  @NonNull
  public final TextView tvReportChiefSelAcctEx;

  @NonNull
  public final TextView tvReportChiefSelAcctLevel;

  @NonNull
  public final TextView tvReportChiefSelBeg;

  @NonNull
  public final TextView tvReportChiefSelDate;

  @NonNull
  public final TextView tvReportChiefSelDateEx;

  @NonNull
  public final TextView tvReportChiefSelEnd;

  @NonNull
  public final TextView tvReportChiefSelForcy;

  @NonNull
  public final TextView tvReportChiefSelMonthBeg;

  @NonNull
  public final TextView tvReportChiefSelMonthEnd;

  @NonNull
  public final TextView tvReportChiefSelYearBeg;

  @NonNull
  public final TextView tvReportChiefSelYearEnd;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all 30 null
   * checks. The parameter order must match the argument order in bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityReportchiefselBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReportChiefSelAcctBeg, @NonNull Button btnReportChiefSelAcctEnd,
      @NonNull Button btnReportChiefSelCancel, @NonNull Button btnReportChiefSelOK,
      @NonNull CheckBox cbReportChiefSelAcct, @NonNull CheckBox cbReportChiefSelCls,
      @NonNull CheckBox cbReportChiefSelShow1, @NonNull CheckBox cbReportChiefSelShow2,
      @NonNull EditText etReportChiefSelAcctBeg, @NonNull EditText etReportChiefSelAcctEnd,
      @NonNull Guideline glReportChiefSel1, @NonNull Spinner spReportChiefSelAcctLevel,
      @NonNull Spinner spReportChiefSelForCy, @NonNull Spinner spReportChiefSelMonthBeg,
      @NonNull Spinner spReportChiefSelMonthEnd, @NonNull Spinner spReportChiefSelYearBeg,
      @NonNull Spinner spReportChiefSelYearEnd, @NonNull Toolbar tbReportChiefSel,
      @NonNull TextView tvReportChiefSelAcct, @NonNull TextView tvReportChiefSelAcctEx,
      @NonNull TextView tvReportChiefSelAcctLevel, @NonNull TextView tvReportChiefSelBeg,
      @NonNull TextView tvReportChiefSelDate, @NonNull TextView tvReportChiefSelDateEx,
      @NonNull TextView tvReportChiefSelEnd, @NonNull TextView tvReportChiefSelForcy,
      @NonNull TextView tvReportChiefSelMonthBeg, @NonNull TextView tvReportChiefSelMonthEnd,
      @NonNull TextView tvReportChiefSelYearBeg, @NonNull TextView tvReportChiefSelYearEnd) {
    // Only references are stored; the binding shares the same view objects that live in the
    // inflated tree.
    this.rootView = rootView;
    this.btnReportChiefSelAcctBeg = btnReportChiefSelAcctBeg;
    this.btnReportChiefSelAcctEnd = btnReportChiefSelAcctEnd;
    this.btnReportChiefSelCancel = btnReportChiefSelCancel;
    this.btnReportChiefSelOK = btnReportChiefSelOK;
    this.cbReportChiefSelAcct = cbReportChiefSelAcct;
    this.cbReportChiefSelCls = cbReportChiefSelCls;
    this.cbReportChiefSelShow1 = cbReportChiefSelShow1;
    this.cbReportChiefSelShow2 = cbReportChiefSelShow2;
    this.etReportChiefSelAcctBeg = etReportChiefSelAcctBeg;
    this.etReportChiefSelAcctEnd = etReportChiefSelAcctEnd;
    this.glReportChiefSel1 = glReportChiefSel1;
    this.spReportChiefSelAcctLevel = spReportChiefSelAcctLevel;
    this.spReportChiefSelForCy = spReportChiefSelForCy;
    this.spReportChiefSelMonthBeg = spReportChiefSelMonthBeg;
    this.spReportChiefSelMonthEnd = spReportChiefSelMonthEnd;
    this.spReportChiefSelYearBeg = spReportChiefSelYearBeg;
    this.spReportChiefSelYearEnd = spReportChiefSelYearEnd;
    this.tbReportChiefSel = tbReportChiefSel;
    this.tvReportChiefSelAcct = tvReportChiefSelAcct;
    this.tvReportChiefSelAcctEx = tvReportChiefSelAcctEx;
    this.tvReportChiefSelAcctLevel = tvReportChiefSelAcctLevel;
    this.tvReportChiefSelBeg = tvReportChiefSelBeg;
    this.tvReportChiefSelDate = tvReportChiefSelDate;
    this.tvReportChiefSelDateEx = tvReportChiefSelDateEx;
    this.tvReportChiefSelEnd = tvReportChiefSelEnd;
    this.tvReportChiefSelForcy = tvReportChiefSelForcy;
    this.tvReportChiefSelMonthBeg = tvReportChiefSelMonthBeg;
    this.tvReportChiefSelMonthEnd = tvReportChiefSelMonthEnd;
    this.tvReportChiefSelYearBeg = tvReportChiefSelYearBeg;
    this.tvReportChiefSelYearEnd = tvReportChiefSelYearEnd;
  }

  /**
   * Satisfies ViewBinding, so code that works with any binding can reach the root without knowing
   * this class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root comes back detached, and the inflater has no parent
   * to build layout params for it from the layout's root attributes.
   */
  @NonNull
  public static ActivityReportchiefselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportchiefselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asks to attach. With attach true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the layout
    // root. The parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_reportchiefsel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these ids, not only trees made by inflate. Example:
   * if the layout lacks cbReportChiefSelCls, the first five lookups succeed, id holds
   * R.id.cbReportChiefSelCls at the break, the message names that id, and the remaining 24 views
   * are never checked.
   */
  @NonNull
  public static ActivityReportchiefselBinding bind(@NonNull View rootView) {
    // Leaves the block at the first view missing from the layout, keeping its id for the error.
    int id;
    missingId: {
      // id is set before each lookup, so whichever lookup breaks out leaves its own id behind for
      // the error message.
      id = R.id.btnReportChiefSelAcctBeg;
      // findViewById searches rootView and all its descendants and returns null if none match. Its
      // generic result is cast to the declared type on assignment.
      Button btnReportChiefSelAcctBeg = rootView.findViewById(id);
      if (btnReportChiefSelAcctBeg == null) {
        break missingId;
      }

      id = R.id.btnReportChiefSelAcctEnd;
      Button btnReportChiefSelAcctEnd = rootView.findViewById(id);
      if (btnReportChiefSelAcctEnd == null) {
        break missingId;
      }

      id = R.id.btnReportChiefSelCancel;
      Button btnReportChiefSelCancel = rootView.findViewById(id);
      if (btnReportChiefSelCancel == null) {
        break missingId;
      }

      id = R.id.btnReportChiefSelOK;
      Button btnReportChiefSelOK = rootView.findViewById(id);
      if (btnReportChiefSelOK == null) {
        break missingId;
      }

      id = R.id.cbReportChiefSelAcct;
      CheckBox cbReportChiefSelAcct = rootView.findViewById(id);
      if (cbReportChiefSelAcct == null) {
        break missingId;
      }

      id = R.id.cbReportChiefSelCls;
      CheckBox cbReportChiefSelCls = rootView.findViewById(id);
      if (cbReportChiefSelCls == null) {
        break missingId;
      }

      id = R.id.cbReportChiefSelShow1;
      CheckBox cbReportChiefSelShow1 = rootView.findViewById(id);
      if (cbReportChiefSelShow1 == null) {
        break missingId;
      }

      id = R.id.cbReportChiefSelShow2;
      CheckBox cbReportChiefSelShow2 = rootView.findViewById(id);
      if (cbReportChiefSelShow2 == null) {
        break missingId;
      }

      id = R.id.etReportChiefSelAcctBeg;
      EditText etReportChiefSelAcctBeg = rootView.findViewById(id);
      if (etReportChiefSelAcctBeg == null) {
        break missingId;
      }

      id = R.id.etReportChiefSelAcctEnd;
      EditText etReportChiefSelAcctEnd = rootView.findViewById(id);
      if (etReportChiefSelAcctEnd == null) {
        break missingId;
      }

      id = R.id.glReportChiefSel1;
      Guideline glReportChiefSel1 = rootView.findViewById(id);
      if (glReportChiefSel1 == null) {
        break missingId;
      }

      id = R.id.spReportChiefSelAcctLevel;
      Spinner spReportChiefSelAcctLevel = rootView.findViewById(id);
      if (spReportChiefSelAcctLevel == null) {
        break missingId;
      }

      id = R.id.spReportChiefSelForCy;
      Spinner spReportChiefSelForCy = rootView.findViewById(id);
      if (spReportChiefSelForCy == null) {
        break missingId;
      }

      id = R.id.spReportChiefSelMonthBeg;
      Spinner spReportChiefSelMonthBeg = rootView.findViewById(id);
      if (spReportChiefSelMonthBeg == null) {
        break missingId;
      }

      id = R.id.spReportChiefSelMonthEnd;
      Spinner spReportChiefSelMonthEnd = rootView.findViewById(id);
      if (spReportChiefSelMonthEnd == null) {
        break missingId;
      }

      id = R.id.spReportChiefSelYearBeg;
      Spinner spReportChiefSelYearBeg = rootView.findViewById(id);
      if (spReportChiefSelYearBeg == null) {
        break missingId;
      }

      id = R.id.spReportChiefSelYearEnd;
      Spinner spReportChiefSelYearEnd = rootView.findViewById(id);
      if (spReportChiefSelYearEnd == null) {
        break missingId;
      }

      id = R.id.tbReportChiefSel;
      Toolbar tbReportChiefSel = rootView.findViewById(id);
      if (tbReportChiefSel == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelAcct;
      TextView tvReportChiefSelAcct = rootView.findViewById(id);
      if (tvReportChiefSelAcct == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelAcctEx;
      TextView tvReportChiefSelAcctEx = rootView.findViewById(id);
      if (tvReportChiefSelAcctEx == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelAcctLevel;
      TextView tvReportChiefSelAcctLevel = rootView.findViewById(id);
      if (tvReportChiefSelAcctLevel == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelBeg;
      TextView tvReportChiefSelBeg = rootView.findViewById(id);
      if (tvReportChiefSelBeg == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelDate;
      TextView tvReportChiefSelDate = rootView.findViewById(id);
      if (tvReportChiefSelDate == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelDateEx;
      TextView tvReportChiefSelDateEx = rootView.findViewById(id);
      if (tvReportChiefSelDateEx == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelEnd;
      TextView tvReportChiefSelEnd = rootView.findViewById(id);
      if (tvReportChiefSelEnd == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelForcy;
      TextView tvReportChiefSelForcy = rootView.findViewById(id);
      if (tvReportChiefSelForcy == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelMonthBeg;
      TextView tvReportChiefSelMonthBeg = rootView.findViewById(id);
      if (tvReportChiefSelMonthBeg == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelMonthEnd;
      TextView tvReportChiefSelMonthEnd = rootView.findViewById(id);
      if (tvReportChiefSelMonthEnd == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelYearBeg;
      TextView tvReportChiefSelYearBeg = rootView.findViewById(id);
      if (tvReportChiefSelYearBeg == null) {
        break missingId;
      }

      id = R.id.tvReportChiefSelYearEnd;
      TextView tvReportChiefSelYearEnd = rootView.findViewById(id);
      if (tvReportChiefSelYearEnd == null) {
        break missingId;
      }

      // Reached only when all 30 lookups found a view. The cast needs the root itself to be a
      // ConstraintLayout; any other root throws ClassCastException here.
      return new ActivityReportchiefselBinding((ConstraintLayout) rootView, btnReportChiefSelAcctBeg,
          btnReportChiefSelAcctEnd, btnReportChiefSelCancel, btnReportChiefSelOK,
          cbReportChiefSelAcct, cbReportChiefSelCls, cbReportChiefSelShow1, cbReportChiefSelShow2,
          etReportChiefSelAcctBeg, etReportChiefSelAcctEnd, glReportChiefSel1,
          spReportChiefSelAcctLevel, spReportChiefSelForCy, spReportChiefSelMonthBeg,
          spReportChiefSelMonthEnd, spReportChiefSelYearBeg, spReportChiefSelYearEnd,
          tbReportChiefSel, tvReportChiefSelAcct, tvReportChiefSelAcctEx, tvReportChiefSelAcctLevel,
          tvReportChiefSelBeg, tvReportChiefSelDate, tvReportChiefSelDateEx, tvReportChiefSelEnd,
          tvReportChiefSelForcy, tvReportChiefSelMonthBeg, tvReportChiefSelMonthEnd,
          tvReportChiefSelYearBeg, tvReportChiefSelYearEnd);
    }
    // Turns the int id into its full resource name, for example
    // "cn.beldelin.acc:id/tvReportChiefSelYearEnd", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers see a missing view as an unchecked
    // exception during inflate or bind rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
