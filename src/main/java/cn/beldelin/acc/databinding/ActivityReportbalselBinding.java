/*
 * Wraps the view tree inflated from R.layout.activity_reportbalsel and keeps a typed, final
 * reference to each view that has one of the IDs listed in bind. Callers get an instance either
 * through an inflate overload, which inflates the layout and passes its root to bind, or by
 * calling bind directly on a tree that is already inflated. bind looks up the views under the root
 * in a fixed order and throws at the first one it cannot find. Otherwise it passes them all to the
 * private constructor, so an instance exists only when every field holds a view. getRoot then
 * returns the root those views were found under.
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

public final class ActivityReportbalselBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so the layout's
   * top-level element must be one, or the cast throws ClassCastException after all the lookups
   * have already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor and is never null, because bind refuses
   * to construct without it. Each field name matches the R.id entry it was looked up under.
   */
  @NonNull
  public final Button btnReportBalSelAcctBeg;

  @NonNull
  public final Button btnReportBalSelAcctEnd;

  @NonNull
  public final Button btnReportBalSelCancel;

  @NonNull
  public final Button btnReportBalSelOK;

  @NonNull
  public final CheckBox cbReportBalSelAcct;

  @NonNull
  public final CheckBox cbReportBalSelCls;

  @NonNull
  public final CheckBox cbReportBalSelShow1;

  @NonNull
  public final CheckBox cbReportBalSelShow2;

  @NonNull
  public final EditText etReportBalSelAcctBeg;

  @NonNull
  public final EditText etReportBalSelAcctEnd;

  /**
   * The Guideline is looked up and null-checked like every other view, so removing it from the
   * layout makes bind throw even though it only positions other views.
   */
  @NonNull
  public final Guideline glReportBalSel1;

  @NonNull
  public final Spinner spReportBalSelAcctLevel;

  @NonNull
  public final Spinner spReportBalSelForCy;

  @NonNull
  public final Spinner spReportBalSelMonthBeg;

  @NonNull
  public final Spinner spReportBalSelMonthEnd;

  @NonNull
  public final Spinner spReportBalSelYearBeg;

  @NonNull
  public final Spinner spReportBalSelYearEnd;

  @NonNull
  public final Toolbar tbReportBalSel;

  @NonNull
  public final TextView tvReportBalSelAcct;

  @NonNull
  public final TextView tvReportBalSelAcctEx;

  @NonNull
  public final TextView tvReportBalSelAcctLevel;

  @NonNull
  public final TextView tvReportBalSelBeg;

  @NonNull
  public final TextView tvReportBalSelDate;

  @NonNull
  public final TextView tvReportBalSelDateEx;

  @NonNull
  public final TextView tvReportBalSelEnd;

  @NonNull
  public final TextView tvReportBalSelForcy;

  @NonNull
  public final TextView tvReportBalSelMonthBeg;

  @NonNull
  public final TextView tvReportBalSelMonthEnd;

  @NonNull
  public final TextView tvReportBalSelYearBeg;

  @NonNull
  public final TextView tvReportBalSelYearEnd;

  /**
   * Private, so bind is the only way to create an instance. The parameters are positional and many
   * share a type (six Spinners, twelve TextViews), so reordering them here without mirroring the
   * change in the call in bind would still compile and would silently wire the wrong view to a
   * field.
   */
  private ActivityReportbalselBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReportBalSelAcctBeg, @NonNull Button btnReportBalSelAcctEnd,
      @NonNull Button btnReportBalSelCancel, @NonNull Button btnReportBalSelOK,
      @NonNull CheckBox cbReportBalSelAcct, @NonNull CheckBox cbReportBalSelCls,
      @NonNull CheckBox cbReportBalSelShow1, @NonNull CheckBox cbReportBalSelShow2,
      @NonNull EditText etReportBalSelAcctBeg, @NonNull EditText etReportBalSelAcctEnd,
      @NonNull Guideline glReportBalSel1, @NonNull Spinner spReportBalSelAcctLevel,
      @NonNull Spinner spReportBalSelForCy, @NonNull Spinner spReportBalSelMonthBeg,
      @NonNull Spinner spReportBalSelMonthEnd, @NonNull Spinner spReportBalSelYearBeg,
      @NonNull Spinner spReportBalSelYearEnd, @NonNull Toolbar tbReportBalSel,
      @NonNull TextView tvReportBalSelAcct, @NonNull TextView tvReportBalSelAcctEx,
      @NonNull TextView tvReportBalSelAcctLevel, @NonNull TextView tvReportBalSelBeg,
      @NonNull TextView tvReportBalSelDate, @NonNull TextView tvReportBalSelDateEx,
      @NonNull TextView tvReportBalSelEnd, @NonNull TextView tvReportBalSelForcy,
      @NonNull TextView tvReportBalSelMonthBeg, @NonNull TextView tvReportBalSelMonthEnd,
      @NonNull TextView tvReportBalSelYearBeg, @NonNull TextView tvReportBalSelYearEnd) {
    this.rootView = rootView;
    this.btnReportBalSelAcctBeg = btnReportBalSelAcctBeg;
    this.btnReportBalSelAcctEnd = btnReportBalSelAcctEnd;
    this.btnReportBalSelCancel = btnReportBalSelCancel;
    this.btnReportBalSelOK = btnReportBalSelOK;
    this.cbReportBalSelAcct = cbReportBalSelAcct;
    this.cbReportBalSelCls = cbReportBalSelCls;
    this.cbReportBalSelShow1 = cbReportBalSelShow1;
    this.cbReportBalSelShow2 = cbReportBalSelShow2;
    this.etReportBalSelAcctBeg = etReportBalSelAcctBeg;
    this.etReportBalSelAcctEnd = etReportBalSelAcctEnd;
    this.glReportBalSel1 = glReportBalSel1;
    this.spReportBalSelAcctLevel = spReportBalSelAcctLevel;
    this.spReportBalSelForCy = spReportBalSelForCy;
    this.spReportBalSelMonthBeg = spReportBalSelMonthBeg;
    this.spReportBalSelMonthEnd = spReportBalSelMonthEnd;
    this.spReportBalSelYearBeg = spReportBalSelYearBeg;
    this.spReportBalSelYearEnd = spReportBalSelYearEnd;
    this.tbReportBalSel = tbReportBalSel;
    this.tvReportBalSelAcct = tvReportBalSelAcct;
    this.tvReportBalSelAcctEx = tvReportBalSelAcctEx;
    this.tvReportBalSelAcctLevel = tvReportBalSelAcctLevel;
    this.tvReportBalSelBeg = tvReportBalSelBeg;
    this.tvReportBalSelDate = tvReportBalSelDate;
    this.tvReportBalSelDateEx = tvReportBalSelDateEx;
    this.tvReportBalSelEnd = tvReportBalSelEnd;
    this.tvReportBalSelForcy = tvReportBalSelForcy;
    this.tvReportBalSelMonthBeg = tvReportBalSelMonthBeg;
    this.tvReportBalSelMonthEnd = tvReportBalSelMonthEnd;
    this.tvReportBalSelYearBeg = tvReportBalSelYearBeg;
    this.tvReportBalSelYearEnd = tvReportBalSelYearEnd;
  }

  /**
   * Returns the same root the fields were found under, which a caller can pass to setContentView
   * or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes cannot be turned into LayoutParams
   * and have no effect until the view is added to a container.
   */
  @NonNull
  public static ActivityReportbalselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build the root's LayoutParams. attachToRoot
   * is kept false because inflate would otherwise return the parent instead of the new root, and
   * bind would search the wrong tree.
   */
  @NonNull
  public static ActivityReportbalselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reportbalsel, parent, false);
    // Attaching is done by hand after inflation. attachToParent set to true requires a non-null
    // parent; with a null parent, addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view by ID under rootView in a fixed order inside the labelled block. The first
   * null lookup breaks out with id still holding that view's ID, so only the first missing view is
   * reported and the later views are never checked. For example, if the layout lacked
   * etReportBalSelAcctEnd, the nine lookups before it succeed, id is set to
   * R.id.etReportBalSelAcctEnd, the null check breaks, and the exception names that ID.
   */
  @NonNull
  public static ActivityReportbalselBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it is still in scope after a break and still
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btnReportBalSelAcctBeg;
      // findViewById searches rootView and all of its descendants, so a matching ID anywhere in
      // the tree satisfies the check. If an ID appears more than once, the first match the search
      // reaches is the one bound.
      Button btnReportBalSelAcctBeg = rootView.findViewById(id);
      if (btnReportBalSelAcctBeg == null) {
        break missingId;
      }

      id = R.id.btnReportBalSelAcctEnd;
      Button btnReportBalSelAcctEnd = rootView.findViewById(id);
      if (btnReportBalSelAcctEnd == null) {
        break missingId;
      }

      id = R.id.btnReportBalSelCancel;
      Button btnReportBalSelCancel = rootView.findViewById(id);
      if (btnReportBalSelCancel == null) {
        break missingId;
      }

      id = R.id.btnReportBalSelOK;
      Button btnReportBalSelOK = rootView.findViewById(id);
      if (btnReportBalSelOK == null) {
        break missingId;
      }

      id = R.id.cbReportBalSelAcct;
      CheckBox cbReportBalSelAcct = rootView.findViewById(id);
      if (cbReportBalSelAcct == null) {
        break missingId;
      }

      id = R.id.cbReportBalSelCls;
      CheckBox cbReportBalSelCls = rootView.findViewById(id);
      if (cbReportBalSelCls == null) {
        break missingId;
      }

      id = R.id.cbReportBalSelShow1;
      CheckBox cbReportBalSelShow1 = rootView.findViewById(id);
      if (cbReportBalSelShow1 == null) {
        break missingId;
      }

      id = R.id.cbReportBalSelShow2;
      CheckBox cbReportBalSelShow2 = rootView.findViewById(id);
      if (cbReportBalSelShow2 == null) {
        break missingId;
      }

      id = R.id.etReportBalSelAcctBeg;
      EditText etReportBalSelAcctBeg = rootView.findViewById(id);
      if (etReportBalSelAcctBeg == null) {
        break missingId;
      }

      id = R.id.etReportBalSelAcctEnd;
      EditText etReportBalSelAcctEnd = rootView.findViewById(id);
      if (etReportBalSelAcctEnd == null) {
        break missingId;
      }

      id = R.id.glReportBalSel1;
      Guideline glReportBalSel1 = rootView.findViewById(id);
      if (glReportBalSel1 == null) {
        break missingId;
      }

      id = R.id.spReportBalSelAcctLevel;
      Spinner spReportBalSelAcctLevel = rootView.findViewById(id);
      if (spReportBalSelAcctLevel == null) {
        break missingId;
      }

      id = R.id.spReportBalSelForCy;
      Spinner spReportBalSelForCy = rootView.findViewById(id);
      if (spReportBalSelForCy == null) {
        break missingId;
      }

      id = R.id.spReportBalSelMonthBeg;
      Spinner spReportBalSelMonthBeg = rootView.findViewById(id);
      if (spReportBalSelMonthBeg == null) {
        break missingId;
      }

      id = R.id.spReportBalSelMonthEnd;
      Spinner spReportBalSelMonthEnd = rootView.findViewById(id);
      if (spReportBalSelMonthEnd == null) {
        break missingId;
      }

      id = R.id.spReportBalSelYearBeg;
      Spinner spReportBalSelYearBeg = rootView.findViewById(id);
      if (spReportBalSelYearBeg == null) {
        break missingId;
      }

      id = R.id.spReportBalSelYearEnd;
      Spinner spReportBalSelYearEnd = rootView.findViewById(id);
      if (spReportBalSelYearEnd == null) {
        break missingId;
      }

      id = R.id.tbReportBalSel;
      Toolbar tbReportBalSel = rootView.findViewById(id);
      if (tbReportBalSel == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelAcct;
      TextView tvReportBalSelAcct = rootView.findViewById(id);
      if (tvReportBalSelAcct == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelAcctEx;
      TextView tvReportBalSelAcctEx = rootView.findViewById(id);
      if (tvReportBalSelAcctEx == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelAcctLevel;
      TextView tvReportBalSelAcctLevel = rootView.findViewById(id);
      if (tvReportBalSelAcctLevel == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelBeg;
      TextView tvReportBalSelBeg = rootView.findViewById(id);
      if (tvReportBalSelBeg == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelDate;
      TextView tvReportBalSelDate = rootView.findViewById(id);
      if (tvReportBalSelDate == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelDateEx;
      TextView tvReportBalSelDateEx = rootView.findViewById(id);
      if (tvReportBalSelDateEx == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelEnd;
      TextView tvReportBalSelEnd = rootView.findViewById(id);
      if (tvReportBalSelEnd == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelForcy;
      TextView tvReportBalSelForcy = rootView.findViewById(id);
      if (tvReportBalSelForcy == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelMonthBeg;
      TextView tvReportBalSelMonthBeg = rootView.findViewById(id);
      if (tvReportBalSelMonthBeg == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelMonthEnd;
      TextView tvReportBalSelMonthEnd = rootView.findViewById(id);
      if (tvReportBalSelMonthEnd == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelYearBeg;
      TextView tvReportBalSelYearBeg = rootView.findViewById(id);
      if (tvReportBalSelYearBeg == null) {
        break missingId;
      }

      id = R.id.tvReportBalSelYearEnd;
      TextView tvReportBalSelYearEnd = rootView.findViewById(id);
      if (tvReportBalSelYearEnd == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, which is what lets every field of the new
      // instance be marked @NonNull.
      return new ActivityReportbalselBinding((ConstraintLayout) rootView, btnReportBalSelAcctBeg,
          btnReportBalSelAcctEnd, btnReportBalSelCancel, btnReportBalSelOK, cbReportBalSelAcct,
          cbReportBalSelCls, cbReportBalSelShow1, cbReportBalSelShow2, etReportBalSelAcctBeg,
          etReportBalSelAcctEnd, glReportBalSel1, spReportBalSelAcctLevel, spReportBalSelForCy,
          spReportBalSelMonthBeg, spReportBalSelMonthEnd, spReportBalSelYearBeg,
          spReportBalSelYearEnd, tbReportBalSel, tvReportBalSelAcct, tvReportBalSelAcctEx,
          tvReportBalSelAcctLevel, tvReportBalSelBeg, tvReportBalSelDate, tvReportBalSelDateEx,
          tvReportBalSelEnd, tvReportBalSelForcy, tvReportBalSelMonthBeg, tvReportBalSelMonthEnd,
          tvReportBalSelYearBeg, tvReportBalSelYearEnd);
    }
    // Resolves the numeric ID to its "package:type/entry" name so the message says which view is
    // missing. For example, a missing OK button gives "Missing required view with ID:
    // cn.beldelin.acc:id/btnReportBalSelOK".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that has drifted from this class
    // fail at bind time with the view's resource name, instead of failing later at the first use
    // of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
