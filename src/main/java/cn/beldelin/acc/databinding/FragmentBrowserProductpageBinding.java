/*
 * Wraps an inflated fragment_browser_productpage layout, whose root must be a ConstraintLayout,
 * and exposes its EditText, Toolbar, four Buttons and WebView as final fields. Callers either use
 * one of the two inflate methods or pass an already inflated view straight to bind. Either way,
 * bind looks up each view once and hands the results to the private constructor, so a constructed
 * instance never holds a null field. A layout that lacks any of the seven IDs fails inside bind
 * with a NullPointerException naming that ID, rather than later at first use.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

/**
 * Instances cannot change after construction: every field is final and set only by the private
 * constructor, which only bind calls.
 */
public final class FragmentBrowserProductpageBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the root typed as ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFrgBrowserFrgProductPageUrl;

  @NonNull
  public final Toolbar tbFrgBrowserFrgProductPage;

  @NonNull
  public final Button tbFrgBrowserFrgProductPagebtnGoBack;

  @NonNull
  public final Button tbFrgBrowserFrgProductPagebtnGoForward;

  @NonNull
  public final Button tbFrgBrowserFrgProductPagebtnHomePage;

  @NonNull
  public final Button tbFrgBrowserFrgProductPagebtnReload;

  @NonNull
  public final WebView wvFrgBrowserFrgProductPage;

  private FragmentBrowserProductpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFrgBrowserFrgProductPageUrl,
      @NonNull Toolbar tbFrgBrowserFrgProductPage,
      @NonNull Button tbFrgBrowserFrgProductPagebtnGoBack,
      @NonNull Button tbFrgBrowserFrgProductPagebtnGoForward,
      @NonNull Button tbFrgBrowserFrgProductPagebtnHomePage,
      @NonNull Button tbFrgBrowserFrgProductPagebtnReload,
      @NonNull WebView wvFrgBrowserFrgProductPage) {
    this.rootView = rootView;
    this.etFrgBrowserFrgProductPageUrl = etFrgBrowserFrgProductPageUrl;
    this.tbFrgBrowserFrgProductPage = tbFrgBrowserFrgProductPage;
    this.tbFrgBrowserFrgProductPagebtnGoBack = tbFrgBrowserFrgProductPagebtnGoBack;
    this.tbFrgBrowserFrgProductPagebtnGoForward = tbFrgBrowserFrgProductPagebtnGoForward;
    this.tbFrgBrowserFrgProductPagebtnHomePage = tbFrgBrowserFrgProductPagebtnHomePage;
    this.tbFrgBrowserFrgProductPagebtnReload = tbFrgBrowserFrgProductPagebtnReload;
    this.wvFrgBrowserFrgProductPage = wvFrgBrowserFrgProductPage;
  }

  /**
   * Returns the same view object that bind received, already narrowed by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentBrowserProductpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserProductpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always refused here and done by addView below instead, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_browser_productpage, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserProductpageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // that was not found. For example, if the EditText exists but the Toolbar does not, the block
    // exits at the second check with id equal to R.id.tbFrgBrowserFrgProductPage. The success path
    // returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.etFrgBrowserFrgProductPageUrl;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID. A view with the ID but of another class fails the assignment with a ClassCastException
      // instead.
      EditText etFrgBrowserFrgProductPageUrl = rootView.findViewById(id);
      if (etFrgBrowserFrgProductPageUrl == null) {
        break missingId;
      }

      id = R.id.tbFrgBrowserFrgProductPage;
      Toolbar tbFrgBrowserFrgProductPage = rootView.findViewById(id);
      if (tbFrgBrowserFrgProductPage == null) {
        break missingId;
      }

      id = R.id.tbFrgBrowserFrgProductPagebtnGoBack;
      Button tbFrgBrowserFrgProductPagebtnGoBack = rootView.findViewById(id);
      if (tbFrgBrowserFrgProductPagebtnGoBack == null) {
        break missingId;
      }

      id = R.id.tbFrgBrowserFrgProductPagebtnGoForward;
      Button tbFrgBrowserFrgProductPagebtnGoForward = rootView.findViewById(id);
      if (tbFrgBrowserFrgProductPagebtnGoForward == null) {
        break missingId;
      }

      id = R.id.tbFrgBrowserFrgProductPagebtnHomePage;
      Button tbFrgBrowserFrgProductPagebtnHomePage = rootView.findViewById(id);
      if (tbFrgBrowserFrgProductPagebtnHomePage == null) {
        break missingId;
      }

      id = R.id.tbFrgBrowserFrgProductPagebtnReload;
      Button tbFrgBrowserFrgProductPagebtnReload = rootView.findViewById(id);
      if (tbFrgBrowserFrgProductPagebtnReload == null) {
        break missingId;
      }

      id = R.id.wvFrgBrowserFrgProductPage;
      WebView wvFrgBrowserFrgProductPage = rootView.findViewById(id);
      if (wvFrgBrowserFrgProductPage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws a
      // ClassCastException here even after all seven lookups succeed.
      return new FragmentBrowserProductpageBinding((ConstraintLayout) rootView,
          etFrgBrowserFrgProductPageUrl, tbFrgBrowserFrgProductPage,
          tbFrgBrowserFrgProductPagebtnGoBack, tbFrgBrowserFrgProductPagebtnGoForward,
          tbFrgBrowserFrgProductPagebtnHomePage, tbFrgBrowserFrgProductPagebtnReload,
          wvFrgBrowserFrgProductPage);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
