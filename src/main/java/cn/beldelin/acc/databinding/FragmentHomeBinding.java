/*
 * Holds the RecyclerView, Toolbar and TextView of the fragment_home layout beneath a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind checks the three
 * IDs in order and creates the instance only when all are found, so every field is non-null.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFrgHome;

  @NonNull
  public final Toolbar tbFrgHome;

  @NonNull
  public final TextView tvFrgHomeFileName;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvFrgHome,
      @NonNull Toolbar tbFrgHome, @NonNull TextView tvFrgHomeFileName) {
    this.rootView = rootView;
    this.rvFrgHome = rvFrgHome;
    this.tbFrgHome = tbFrgHome;
    this.tvFrgHomeFileName = tvFrgHomeFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. The view is added to it by addView below,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves the block with id still set to that view's ID. For
    // example, if only the TextView is absent, the RecyclerView and Toolbar checks pass and the
    // exception names R.id.tvFrgHomeFileName.
    missingId: {
      id = R.id.rvFrgHome;
      RecyclerView rvFrgHome = rootView.findViewById(id);
      if (rvFrgHome == null) {
        break missingId;
      }

      id = R.id.tbFrgHome;
      Toolbar tbFrgHome = rootView.findViewById(id);
      if (tbFrgHome == null) {
        break missingId;
      }

      id = R.id.tvFrgHomeFileName;
      TextView tvFrgHomeFileName = rootView.findViewById(id);
      if (tvFrgHomeFileName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout, even though all
      // three lookups succeeded.
      return new FragmentHomeBinding((ConstraintLayout) rootView, rvFrgHome, tbFrgHome,
          tvFrgHomeFileName);
    }
    // Converts the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
