/*
 * Wraps the activity_browser layout, whose only bound child is a WebView under a ConstraintLayout
 * root. inflate creates the view tree and defers to bind. bind throws with the resource name if
 * the WebView id is absent and otherwise builds the binding.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class ActivityBrowserBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Non-null after construction; bind never builds an instance without it.
     */
    @NonNull public final WebView wvBrowser;

    private ActivityBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wvBrowser) {
        this.rootView = rootView;
        this.wvBrowser = wvBrowser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params; the root is added to it only when
     * attachToParent is true, and that case requires a non-null parent.
     */
    @NonNull
    public static ActivityBrowserBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.wvBrowser;
            WebView wvBrowser = rootView.findViewById(id);
            if (wvBrowser == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityBrowserBinding((ConstraintLayout) rootView, wvBrowser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
