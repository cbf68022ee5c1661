/*
 * Binds the fragment_login_0 layout: a ConstraintLayout root holding eleven required views (four
 * Buttons, an EditText, a Guideline, a Spinner and four TextViews). Both inflate overloads end in
 * bind, which finds each view by ID in the same order the constructor takes them. bind builds the
 * instance only after all eleven lookups succeed, so a layout change that removes or renames one
 * of these IDs breaks every caller at bind time, not at first use of the field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

/**
 * Immutable holder; callers read the public final fields directly and reach the tree through
 * getRoot.
 */
public final class FragmentLogin0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin0Cancel;

  @NonNull
  public final Button btnLogin0FileName;

  @NonNull
  public final Button btnLogin0Login;

  @NonNull
  public final Button btnLogin0Update;

  @NonNull
  public final EditText etLogin0Password;

  @NonNull
  public final Guideline glLogin0;

  @NonNull
  public final Spinner spLogin0User;

  @NonNull
  public final TextView tvLogin0FileName;

  @NonNull
  public final TextView tvLogin0FileNameEx;

  @NonNull
  public final TextView tvLogin0PassWord;

  @NonNull
  public final TextView tvLogin0User;

  /**
   * Private, so bind is the only way to create an instance and the non-null rule on each argument
   * is enforced by bind's checks.
   */
  private FragmentLogin0Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin0Cancel, @NonNull Button btnLogin0FileName,
      @NonNull Button btnLogin0Login, @NonNull Button btnLogin0Update,
      @NonNull EditText etLogin0Password, @NonNull Guideline glLogin0, @NonNull Spinner spLogin0User,
      @NonNull TextView tvLogin0FileName, @NonNull TextView tvLogin0FileNameEx,
      @NonNull TextView tvLogin0PassWord, @NonNull TextView tvLogin0User) {
    this.rootView = rootView;
    this.btnLogin0Cancel = btnLogin0Cancel;
    this.btnLogin0FileName = btnLogin0FileName;
    this.btnLogin0Login = btnLogin0Login;
    this.btnLogin0Update = btnLogin0Update;
    this.etLogin0Password = etLogin0Password;
    this.glLogin0 = glLogin0;
    this.spLogin0User = spLogin0User;
    this.tvLogin0FileName = tvLogin0FileName;
    this.tvLogin0FileNameEx = tvLogin0FileNameEx;
    this.tvLogin0PassWord = tvLogin0PassWord;
    this.tvLogin0User = tvLogin0User;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentLogin0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent. The explicit addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_login_0, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin0Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the first view not found. For
    // example, if the Guideline is absent, the four Buttons and the EditText pass, the sixth check
    // breaks, and id is R.id.glLogin0. Views later in the order are then never searched.
    missingId: {
      id = R.id.btnLogin0Cancel;
      // The result type comes from the assignment: a null result means no such ID in the tree,
      // while a view of the wrong class throws a ClassCastException.
      Button btnLogin0Cancel = rootView.findViewById(id);
      if (btnLogin0Cancel == null) {
        break missingId;
      }

      id = R.id.btnLogin0FileName;
      Button btnLogin0FileName = rootView.findViewById(id);
      if (btnLogin0FileName == null) {
        break missingId;
      }

      id = R.id.btnLogin0Login;
      Button btnLogin0Login = rootView.findViewById(id);
      if (btnLogin0Login == null) {
        break missingId;
      }

      id = R.id.btnLogin0Update;
      Button btnLogin0Update = rootView.findViewById(id);
      if (btnLogin0Update == null) {
        break missingId;
      }

      id = R.id.etLogin0Password;
      EditText etLogin0Password = rootView.findViewById(id);
      if (etLogin0Password == null) {
        break missingId;
      }

      id = R.id.glLogin0;
      Guideline glLogin0 = rootView.findViewById(id);
      if (glLogin0 == null) {
        break missingId;
      }

      id = R.id.spLogin0User;
      Spinner spLogin0User = rootView.findViewById(id);
      if (spLogin0User == null) {
        break missingId;
      }

      id = R.id.tvLogin0FileName;
      TextView tvLogin0FileName = rootView.findViewById(id);
      if (tvLogin0FileName == null) {
        break missingId;
      }

      id = R.id.tvLogin0FileNameEx;
      TextView tvLogin0FileNameEx = rootView.findViewById(id);
      if (tvLogin0FileNameEx == null) {
        break missingId;
      }

      id = R.id.tvLogin0PassWord;
      TextView tvLogin0PassWord = rootView.findViewById(id);
      if (tvLogin0PassWord == null) {
        break missingId;
      }

      id = R.id.tvLogin0User;
      TextView tvLogin0User = rootView.findViewById(id);
      if (tvLogin0User == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException.
      return new FragmentLogin0Binding((ConstraintLayout) rootView, btnLogin0Cancel,
          btnLogin0FileName, btnLogin0Login, btnLogin0Update, etLogin0Password, glLogin0,
          spLogin0User, tvLogin0FileName, tvLogin0FileNameEx, tvLogin0PassWord, tvLogin0User);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
