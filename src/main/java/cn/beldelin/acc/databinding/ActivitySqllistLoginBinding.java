/*
 * Exposes the ten child views of the activity_sqllist_login layout as typed fields next to its
 * ConstraintLayout root: two Buttons, two EditTexts, a Guideline, a Toolbar and four TextViews.
 * The two inflate overloads create the view tree and pass it to bind, and bind may also be called
 * on a tree inflated elsewhere. bind finds every view by id in a fixed order and throws on the
 * first absence. Only then does it call the private constructor, so a returned binding never holds
 * a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

/**
 * All fields are final and fixed at construction; a new view tree needs a new binding from bind.
 */
public final class ActivitySqllistLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSQLListLoginCancel;

  @NonNull
  public final Button btnSQLListLoginOK;

  /**
   * Only the EditText reference is held; reading or clearing its text is up to the caller, and the
   * binding stores no entered value itself.
   */
  @NonNull
  public final EditText etSQLListLoginPassWord;

  @NonNull
  public final EditText etSQLListLoginUser;

  /**
   * bind requires this Guideline even though it is a positioning helper that is not drawn.
   */
  @NonNull
  public final Guideline glSQLListLogin1;

  @NonNull
  public final Toolbar tbSQLListLogin;

  @NonNull
  public final TextView tvSQLListLoginFileName;

  @NonNull
  public final TextView tvSQLListLoginFileNameEx;

  @NonNull
  public final TextView tvSQLListLoginPassWord;

  @NonNull
  public final TextView tvSQLListLoginUser;

  /**
   * Private, called only from bind. The two EditTexts and four TextViews are adjacent parameters
   * of the same type, so the argument order in bind must match this list exactly; a mismatch would
   * still compile and tie fields to the wrong views.
   */
  private ActivitySqllistLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSQLListLoginCancel, @NonNull Button btnSQLListLoginOK,
      @NonNull EditText etSQLListLoginPassWord, @NonNull EditText etSQLListLoginUser,
      @NonNull Guideline glSQLListLogin1, @NonNull Toolbar tbSQLListLogin,
      @NonNull TextView tvSQLListLoginFileName, @NonNull TextView tvSQLListLoginFileNameEx,
      @NonNull TextView tvSQLListLoginPassWord, @NonNull TextView tvSQLListLoginUser) {
    this.rootView = rootView;
    this.btnSQLListLoginCancel = btnSQLListLoginCancel;
    this.btnSQLListLoginOK = btnSQLListLoginOK;
    this.etSQLListLoginPassWord = etSQLListLoginPassWord;
    this.etSQLListLoginUser = etSQLListLoginUser;
    this.glSQLListLogin1 = glSQLListLogin1;
    this.tbSQLListLogin = tbSQLListLogin;
    this.tvSQLListLoginFileName = tvSQLListLoginFileName;
    this.tvSQLListLoginFileNameEx = tvSQLListLoginFileNameEx;
    this.tvSQLListLoginPassWord = tvSQLListLoginPassWord;
    this.tvSQLListLoginUser = tvSQLListLoginUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must place getRoot() into the view
   * hierarchy.
   */
  @NonNull
  public static ActivitySqllistLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivitySqllistLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, since with attachment it returns parent rather
    // than the layout root that bind needs. parent is still passed so the layout parameters suit
    // that container.
    View root = inflater.inflate(R.layout.activity_sqllist_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view whose subtree contains all ten ids. If, say, both EditTexts were missing,
   * only etSQLListLoginPassWord would be reported, because it is checked first and the first
   * failure ends the bind.
   */
  @NonNull
  public static ActivitySqllistLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block past the return, reaching the throw with
    // id still set to the failing view.
    missingId: {
      id = R.id.btnSQLListLoginCancel;
      Button btnSQLListLoginCancel = rootView.findViewById(R.id.btnSQLListLoginCancel);
      if (btnSQLListLoginCancel == null) {
        break missingId;
      }

      id = R.id.btnSQLListLoginOK;
      Button btnSQLListLoginOK = rootView.findViewById(R.id.btnSQLListLoginOK);
      if (btnSQLListLoginOK == null) {
        break missingId;
      }

      id = R.id.etSQLListLoginPassWord;
      EditText etSQLListLoginPassWord = rootView.findViewById(R.id.etSQLListLoginPassWord);
      if (etSQLListLoginPassWord == null) {
        break missingId;
      }

      id = R.id.etSQLListLoginUser;
      EditText etSQLListLoginUser = rootView.findViewById(R.id.etSQLListLoginUser);
      if (etSQLListLoginUser == null) {
        break missingId;
      }

      id = R.id.glSQLListLogin1;
      Guideline glSQLListLogin1 = rootView.findViewById(R.id.glSQLListLogin1);
      if (glSQLListLogin1 == null) {
        break missingId;
      }

      id = R.id.tbSQLListLogin;
      Toolbar tbSQLListLogin = rootView.findViewById(R.id.tbSQLListLogin);
      if (tbSQLListLogin == null) {
        break missingId;
      }

      id = R.id.tvSQLListLoginFileName;
      TextView tvSQLListLoginFileName = rootView.findViewById(R.id.tvSQLListLoginFileName);
      if (tvSQLListLoginFileName == null) {
        break missingId;
      }

      id = R.id.tvSQLListLoginFileNameEx;
      TextView tvSQLListLoginFileNameEx = rootView.findViewById(R.id.tvSQLListLoginFileNameEx);
      if (tvSQLListLoginFileNameEx == null) {
        break missingId;
      }

      id = R.id.tvSQLListLoginPassWord;
      TextView tvSQLListLoginPassWord = rootView.findViewById(R.id.tvSQLListLoginPassWord);
      if (tvSQLListLoginPassWord == null) {
        break missingId;
      }

      id = R.id.tvSQLListLoginUser;
      TextView tvSQLListLoginUser = rootView.findViewById(R.id.tvSQLListLoginUser);
      if (tvSQLListLoginUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after all
      // ten lookups have succeeded.
      return new ActivitySqllistLoginBinding((ConstraintLayout) rootView, btnSQLListLoginCancel,
          btnSQLListLoginOK, etSQLListLoginPassWord, etSQLListLoginUser, glSQLListLogin1,
          tbSQLListLogin, tvSQLListLoginFileName, tvSQLListLoginFileNameEx, tvSQLListLoginPassWord,
          tvSQLListLoginUser);
    }
    // getResourceName gives the id's package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException and never returned as null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
