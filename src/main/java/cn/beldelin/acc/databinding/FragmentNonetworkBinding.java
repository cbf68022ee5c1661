/*
 * Binds the fragment_nonetwork layout, a ConstraintLayout root whose only required child is one
 * ImageView. inflate produces the tree and bind confirms the ImageView exists before building the
 * instance. An absent view leads to a NullPointerException naming R.id.ivNoNetwork.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class FragmentNonetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoNetwork;

  private FragmentNonetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoNetwork) {
    this.rootView = rootView;
    this.ivNoNetwork = ivNoNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; addView below attaches the view when asked, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonetworkBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to break out leaves id equal to R.id.ivNoNetwork.
    missingId: {
      id = R.id.ivNoNetwork;
      ImageView ivNoNetwork = rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNonetworkBinding((ConstraintLayout) rootView, ivNoNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
