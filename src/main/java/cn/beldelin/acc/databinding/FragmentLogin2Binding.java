/*
 * Binds the fragment_login_2 layout, which has the same set of eleven required views as
 * fragment_login_0 but under its own IDs. inflate creates the tree and bind resolves each ID in
 * turn, stopping at the first one that is not found. Only a full set of non-null views reaches the
 * private constructor, so holders of an instance can use every field without null checks. A
 * missing ID surfaces as a NullPointerException carrying that ID's resource name.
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
 * Every field is final and assigned once, so an instance always reflects the exact view objects
 * found when bind ran.
 */
public final class FragmentLogin2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin2Cancel;

  @NonNull
  public final Button btnLogin2FileName;

  @NonNull
  public final Button btnLogin2Login;

  @NonNull
  public final Button btnLogin2Update;

  @NonNull
  public final EditText etLogin2Password;

  @NonNull
  public final Guideline glLogin2;

  @NonNull
  public final Spinner spLogin2User;

  @NonNull
  public final TextView tvLogin2FileName;

  @NonNull
  public final TextView tvLogin2FileNameEx;

  @NonNull
  public final TextView tvLogin2PassWord;

  @NonNull
  public final TextView tvLogin2User;

  /**
   * Called only from bind after each argument has been checked against null.
   */
  private FragmentLogin2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin2Cancel, @NonNull Button btnLogin2FileName,
      @NonNull Button btnLogin2Login, @NonNull Button btnLogin2Update,
      @NonNull EditText etLogin2Password, @NonNull Guideline glLogin2, @NonNull Spinner spLogin2User,
      @NonNull TextView tvLogin2FileName, @NonNull TextView tvLogin2FileNameEx,
      @NonNull TextView tvLogin2PassWord, @NonNull TextView tvLogin2User) {
    this.rootView = rootView;
    this.btnLogin2Cancel = btnLogin2Cancel;
    this.btnLogin2FileName = btnLogin2FileName;
    this.btnLogin2Login = btnLogin2Login;
    this.btnLogin2Update = btnLogin2Update;
    this.etLogin2Password = etLogin2Password;
    this.glLogin2 = glLogin2;
    this.spLogin2User = spLogin2User;
    this.tvLogin2FileName = tvLogin2FileName;
    this.tvLogin2FileNameEx = tvLogin2FileNameEx;
    this.tvLogin2PassWord = tvLogin2PassWord;
    this.tvLogin2User = tvLogin2User;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root has no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; this keeps the return value the layout root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_login_2, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first. If, say, only the Spinner is absent,
    // the six earlier checks pass, the block breaks at the seventh with id equal to
    // R.id.spLogin2User, and the four TextViews are never searched.
    missingId: {
      id = R.id.btnLogin2Cancel;
      // findViewById returns null for an absent ID; a present view of another class fails the
      // assignment with a ClassCastException instead.
      Button btnLogin2Cancel = rootView.findViewById(id);
      if (btnLogin2Cancel == null) {
        break missingId;
      }

      id = R.id.btnLogin2FileName;
      Button btnLogin2FileName = rootView.findViewById(id);
      if (btnLogin2FileName == null) {
        break missingId;
      }

      id = R.id.btnLogin2Login;
      Button btnLogin2Login = rootView.findViewById(id);
      if (btnLogin2Login == null) {
        break missingId;
      }

      id = R.id.btnLogin2Update;
      Button btnLogin2Update = rootView.findViewById(id);
      if (btnLogin2Update == null) {
        break missingId;
      }

      id = R.id.etLogin2Password;
      EditText etLogin2Password = rootView.findViewById(id);
      if (etLogin2Password == null) {
        break missingId;
      }

      id = R.id.glLogin2;
      Guideline glLogin2 = rootView.findViewById(id);
      if (glLogin2 == null) {
        break missingId;
      }

      id = R.id.spLogin2User;
      Spinner spLogin2User = rootView.findViewById(id);
      if (spLogin2User == null) {
        break missingId;
      }

      id = R.id.tvLogin2FileName;
      TextView tvLogin2FileName = rootView.findViewById(id);
      if (tvLogin2FileName == null) {
        break missingId;
      }

      id = R.id.tvLogin2FileNameEx;
      TextView tvLogin2FileNameEx = rootView.findViewById(id);
      if (tvLogin2FileNameEx == null) {
        break missingId;
      }

      id = R.id.tvLogin2PassWord;
      TextView tvLogin2PassWord = rootView.findViewById(id);
      if (tvLogin2PassWord == null) {
        break missingId;
      }

      id = R.id.tvLogin2User;
      TextView tvLogin2User = rootView.findViewById(id);
      if (tvLogin2User == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLogin2Binding((ConstraintLayout) rootView, btnLogin2Cancel,
          btnLogin2FileName, btnLogin2Login, btnLogin2Update, etLogin2Password, glLogin2,
          spLogin2User, tvLogin2FileName, tvLogin2FileNameEx, tvLogin2PassWord, tvLogin2User);
    }
    // Builds the exception message from the resource name of the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
