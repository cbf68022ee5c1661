/*
 * Binds the activity_cy layout, exposing a RecyclerView, a Toolbar, a SearchView and a count
 * TextView under a ConstraintLayout root. Callers get an instance from inflate, which inflates the
 * layout and optionally attaches it, or from bind on an existing tree. bind resolves the four ids
 * in order and throws on the first one it cannot find.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class ActivityCyBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Fields are public and final; bind guarantees each is non-null before the constructor runs.
     */
    @NonNull public final RecyclerView rvCy;

    @NonNull public final Toolbar tbCy;

    @NonNull public final SearchView tbCysvFind;

    @NonNull public final TextView tvCyCount;

    private ActivityCyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvCy,
        @NonNull Toolbar tbCy,
        @NonNull SearchView tbCysvFind,
        @NonNull TextView tvCyCount
    ) {
        this.rootView = rootView;
        this.rvCy = rvCy;
        this.tbCy = tbCy;
        this.tbCysvFind = tbCysvFind;
        this.tvCyCount = tvCyCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the result is detached and the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityCyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCyBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_cy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: for a tree missing both tbCy and tvCyCount, only tbCy is named, because it is
     * checked first.
     */
    @NonNull
    public static ActivityCyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.rvCy;
            RecyclerView rvCy = rootView.findViewById(id);
            if (rvCy == null) {
                break missingId;
            }

            id = R.id.tbCy;
            Toolbar tbCy = rootView.findViewById(id);
            if (tbCy == null) {
                break missingId;
            }

            id = R.id.tbCysvFind;
            SearchView tbCysvFind = rootView.findViewById(id);
            if (tbCysvFind == null) {
                break missingId;
            }

            id = R.id.tvCyCount;
            TextView tvCyCount = rootView.findViewById(id);
            if (tvCyCount == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must itself be a ConstraintLayout.
            return new ActivityCyBinding((ConstraintLayout) rootView, rvCy, tbCy, tbCysvFind,
                tvCyCount);
        }
        // Reports the id in package:type/entry form, built from the value id held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
