/*
 * Binds the activity_sysuserkey layout of three EditText fields, three TextViews, OK and Cancel
 * buttons and a toolbar, as final public fields. Inflating goes through either inflate overload
 * into bind, and bind can also be used alone on a tree already inflated. All nine views are
 * required, and the first one not found aborts binding with a NullPointerException carrying its
 * resource name.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class ActivitySysuserkeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSysUserKeyCancel;

  @NonNull
  public final Button btnSysUserKeyOK;

  /**
   * New1 and New2 are separate required fields; bind fails if either is absent.
   */
  @NonNull
  public final EditText etSysUserKeyPasswordNew1;

  @NonNull
  public final EditText etSysUserKeyPasswordNew2;

  @NonNull
  public final EditText etSysUserKeyPasswordOld;

  @NonNull
  public final Toolbar tbSysUserKey;

  @NonNull
  public final TextView tvSysUserKeyPasswordNew1;

  @NonNull
  public final TextView tvSysUserKeyPasswordNew2;

  @NonNull
  public final TextView tvSysUserKeyPasswordOld;

  /**
   * Private; parameter order is alphabetical by field name and matches the call in bind, so adding
   * a view means changing both together.
   */
  private ActivitySysuserkeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSysUserKeyCancel, @NonNull Button btnSysUserKeyOK,
      @NonNull EditText etSysUserKeyPasswordNew1, @NonNull EditText etSysUserKeyPasswordNew2,
      @NonNull EditText etSysUserKeyPasswordOld, @NonNull Toolbar tbSysUserKey,
      @NonNull TextView tvSysUserKeyPasswordNew1, @NonNull TextView tvSysUserKeyPasswordNew2,
      @NonNull TextView tvSysUserKeyPasswordOld) {
    this.rootView = rootView;
    this.btnSysUserKeyCancel = btnSysUserKeyCancel;
    this.btnSysUserKeyOK = btnSysUserKeyOK;
    this.etSysUserKeyPasswordNew1 = etSysUserKeyPasswordNew1;
    this.etSysUserKeyPasswordNew2 = etSysUserKeyPasswordNew2;
    this.etSysUserKeyPasswordOld = etSysUserKeyPasswordOld;
    this.tbSysUserKey = tbSysUserKey;
    this.tvSysUserKeyPasswordNew1 = tvSysUserKeyPasswordNew1;
    this.tvSysUserKeyPasswordNew2 = tvSysUserKeyPasswordNew2;
    this.tvSysUserKeyPasswordOld = tvSysUserKeyPasswordOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysuserkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysuserkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the root is added at most once, by
    // the branch below, which throws on a null parent.
    View root = inflater.inflate(R.layout.activity_sysuserkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after an attach, the root is left in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySysuserkeyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can name it; the order is
      // alphabetical, so with both btnSysUserKeyOK and tvSysUserKeyPasswordOld missing,
      // btnSysUserKeyOK is reported.
      id = R.id.btnSysUserKeyCancel;
      Button btnSysUserKeyCancel = rootView.findViewById(id);
      if (btnSysUserKeyCancel == null) {
        break missingId;
      }

      id = R.id.btnSysUserKeyOK;
      Button btnSysUserKeyOK = rootView.findViewById(id);
      if (btnSysUserKeyOK == null) {
        break missingId;
      }

      id = R.id.etSysUserKeyPasswordNew1;
      EditText etSysUserKeyPasswordNew1 = rootView.findViewById(id);
      if (etSysUserKeyPasswordNew1 == null) {
        break missingId;
      }

      id = R.id.etSysUserKeyPasswordNew2;
      EditText etSysUserKeyPasswordNew2 = rootView.findViewById(id);
      if (etSysUserKeyPasswordNew2 == null) {
        break missingId;
      }

      id = R.id.etSysUserKeyPasswordOld;
      EditText etSysUserKeyPasswordOld = rootView.findViewById(id);
      if (etSysUserKeyPasswordOld == null) {
        break missingId;
      }

      id = R.id.tbSysUserKey;
      Toolbar tbSysUserKey = rootView.findViewById(id);
      if (tbSysUserKey == null) {
        break missingId;
      }

      id = R.id.tvSysUserKeyPasswordNew1;
      TextView tvSysUserKeyPasswordNew1 = rootView.findViewById(id);
      if (tvSysUserKeyPasswordNew1 == null) {
        break missingId;
      }

      id = R.id.tvSysUserKeyPasswordNew2;
      TextView tvSysUserKeyPasswordNew2 = rootView.findViewById(id);
      if (tvSysUserKeyPasswordNew2 == null) {
        break missingId;
      }

      id = R.id.tvSysUserKeyPasswordOld;
      TextView tvSysUserKeyPasswordOld = rootView.findViewById(id);
      if (tvSysUserKeyPasswordOld == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivitySysuserkeyBinding((ConstraintLayout) rootView, btnSysUserKeyCancel,
          btnSysUserKeyOK, etSysUserKeyPasswordNew1, etSysUserKeyPasswordNew2, etSysUserKeyPasswordOld, tbSysUserKey,
          tvSysUserKeyPasswordNew1, tvSysUserKeyPasswordNew2, tvSysUserKeyPasswordOld);
    }
    // getResourceName gives the package:type/entry form, for example
    // cn.beldelin.acc:id/tbSysUserKey.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers of bind or inflate to handle a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
