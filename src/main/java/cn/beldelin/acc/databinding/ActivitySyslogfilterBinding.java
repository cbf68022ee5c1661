/*
 * Binds the activity_syslogfilter layout: four buttons, two EditText fields, three spinners, a
 * toolbar, a guideline and five TextViews, sixteen child views in all, each exposed as a final
 * public field. Callers use either inflate overload, which inflates the layout and calls bind, or
 * call bind on a tree already inflated. bind must find all sixteen ids or it throws, so an
 * instance never carries a null field.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySyslogfilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSysLogFilterCancel;

  @NonNull
  public final Button btnSysLogFilterDateBeg;

  @NonNull
  public final Button btnSysLogFilterDateEnd;

  @NonNull
  public final Button btnSysLogFilterOK;

  @NonNull
  public final EditText etSysLogFilterDateBeg;

  @NonNull
  public final EditText etSysLogFilterDateEnd;

  /**
   * The guideline is looked up like any widget, so a layout without it makes bind throw just as a
   * missing button would.
   */
  @NonNull
  public final Guideline glSysLogFilter1;

  @NonNull
  public final Spinner spSysLogFilterHostName;

  @NonNull
  public final Spinner spSysLogFilterIPAddress;

  @NonNull
  public final Spinner spSysLogFilterUser;

  @NonNull
  public final Toolbar tbSysLogFilter;

  @NonNull
  public final TextView tvSysLogFilterDate;

  @NonNull
  public final TextView tvSysLogFilterDateEx;

  @NonNull
  public final TextView tvSysLogFilterHostName;

  @NonNull
  public final TextView tvSysLogFilterIPAddress;

  @NonNull
  public final TextView tvSysLogFilterUser;

  /**
   * Private, so instances come only from bind after every lookup returned non-null; arguments
   * follow the alphabetical field order bind uses.
   */
  private ActivitySyslogfilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSysLogFilterCancel, @NonNull Button btnSysLogFilterDateBeg,
      @NonNull Button btnSysLogFilterDateEnd, @NonNull Button btnSysLogFilterOK,
      @NonNull EditText etSysLogFilterDateBeg, @NonNull EditText etSysLogFilterDateEnd,
      @NonNull Guideline glSysLogFilter1, @NonNull Spinner spSysLogFilterHostName,
      @NonNull Spinner spSysLogFilterIPAddress, @NonNull Spinner spSysLogFilterUser,
      @NonNull Toolbar tbSysLogFilter, @NonNull TextView tvSysLogFilterDate,
      @NonNull TextView tvSysLogFilterDateEx, @NonNull TextView tvSysLogFilterHostName,
      @NonNull TextView tvSysLogFilterIPAddress, @NonNull TextView tvSysLogFilterUser) {
    // Each field is assigned once here and, being final, cannot be repointed; the views themselves
    // stay mutable.
    this.rootView = rootView;
    this.btnSysLogFilterCancel = btnSysLogFilterCancel;
    this.btnSysLogFilterDateBeg = btnSysLogFilterDateBeg;
    this.btnSysLogFilterDateEnd = btnSysLogFilterDateEnd;
    this.btnSysLogFilterOK = btnSysLogFilterOK;
    this.etSysLogFilterDateBeg = etSysLogFilterDateBeg;
    this.etSysLogFilterDateEnd = etSysLogFilterDateEnd;
    this.glSysLogFilter1 = glSysLogFilter1;
    this.spSysLogFilterHostName = spSysLogFilterHostName;
    this.spSysLogFilterIPAddress = spSysLogFilterIPAddress;
    this.spSysLogFilterUser = spSysLogFilterUser;
    this.tbSysLogFilter = tbSysLogFilter;
    this.tvSysLogFilterDate = tvSysLogFilterDate;
    this.tvSysLogFilterDateEx = tvSysLogFilterDateEx;
    this.tvSysLogFilterHostName = tvSysLogFilterHostName;
    this.tvSysLogFilterIPAddress = tvSysLogFilterIPAddress;
    this.tvSysLogFilterUser = tvSysLogFilterUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyslogfilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyslogfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only lends layout params
    // and the single attach happens in the branch below.
    View root = inflater.inflate(R.layout.activity_syslogfilter, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    // If bind throws after the attach above, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySyslogfilterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups go in alphabetical field order and stop at the first null; if both
      // btnSysLogFilterOK and spSysLogFilterUser were absent, id would still hold
      // btnSysLogFilterOK when the block is left, and that is the name reported.
      id = R.id.btnSysLogFilterCancel;
      Button btnSysLogFilterCancel = rootView.findViewById(id);
      if (btnSysLogFilterCancel == null) {
        break missingId;
      }

      id = R.id.btnSysLogFilterDateBeg;
      Button btnSysLogFilterDateBeg = rootView.findViewById(id);
      if (btnSysLogFilterDateBeg == null) {
        break missingId;
      }

      id = R.id.btnSysLogFilterDateEnd;
      Button btnSysLogFilterDateEnd = rootView.findViewById(id);
      if (btnSysLogFilterDateEnd == null) {
        break missingId;
      }

      id = R.id.btnSysLogFilterOK;
      Button btnSysLogFilterOK = rootView.findViewById(id);
      if (btnSysLogFilterOK == null) {
        break missingId;
      }

      id = R.id.etSysLogFilterDateBeg;
      EditText etSysLogFilterDateBeg = rootView.findViewById(id);
      if (etSysLogFilterDateBeg == null) {
        break missingId;
      }

      id = R.id.etSysLogFilterDateEnd;
      EditText etSysLogFilterDateEnd = rootView.findViewById(id);
      if (etSysLogFilterDateEnd == null) {
        break missingId;
      }

      id = R.id.glSysLogFilter1;
      Guideline glSysLogFilter1 = rootView.findViewById(id);
      if (glSysLogFilter1 == null) {
        break missingId;
      }

      id = R.id.spSysLogFilterHostName;
      Spinner spSysLogFilterHostName = rootView.findViewById(id);
      if (spSysLogFilterHostName == null) {
        break missingId;
      }

      id = R.id.spSysLogFilterIPAddress;
      Spinner spSysLogFilterIPAddress = rootView.findViewById(id);
      if (spSysLogFilterIPAddress == null) {
        break missingId;
      }

      id = R.id.spSysLogFilterUser;
      Spinner spSysLogFilterUser = rootView.findViewById(id);
      if (spSysLogFilterUser == null) {
        break missingId;
      }

      id = R.id.tbSysLogFilter;
      Toolbar tbSysLogFilter = rootView.findViewById(id);
      if (tbSysLogFilter == null) {
        break missingId;
      }

      id = R.id.tvSysLogFilterDate;
      TextView tvSysLogFilterDate = rootView.findViewById(id);
      if (tvSysLogFilterDate == null) {
        break missingId;
      }

      id = R.id.tvSysLogFilterDateEx;
      TextView tvSysLogFilterDateEx = rootView.findViewById(id);
      if (tvSysLogFilterDateEx == null) {
        break missingId;
      }

      id = R.id.tvSysLogFilterHostName;
      TextView tvSysLogFilterHostName = rootView.findViewById(id);
      if (tvSysLogFilterHostName == null) {
        break missingId;
      }

      id = R.id.tvSysLogFilterIPAddress;
      TextView tvSysLogFilterIPAddress = rootView.findViewById(id);
      if (tvSysLogFilterIPAddress == null) {
        break missingId;
      }

      id = R.id.tvSysLogFilterUser;
      TextView tvSysLogFilterUser = rootView.findViewById(id);
      if (tvSysLogFilterUser == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups returned non-null; the cast assumes the root is a
      // ConstraintLayout, and another root type fails here with ClassCastException rather than the
      // missing-view message.
      return new ActivitySyslogfilterBinding((ConstraintLayout) rootView, btnSysLogFilterCancel,
          btnSysLogFilterDateBeg, btnSysLogFilterDateEnd, btnSysLogFilterOK, etSysLogFilterDateBeg,
          etSysLogFilterDateEnd, glSysLogFilter1, spSysLogFilterHostName, spSysLogFilterIPAddress,
          spSysLogFilterUser, tbSysLogFilter, tvSysLogFilterDate, tvSysLogFilterDateEx,
          tvSysLogFilterHostName, tvSysLogFilterIPAddress, tvSysLogFilterUser);
    }
    // id holds the id whose lookup failed, because each assignment precedes its check and the
    // block is left right after that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
