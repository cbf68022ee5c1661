/*
 * Binds the activity_acct layout: a list, a toolbar, a search field and a count text, all reached
 * through a ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind
 * looks up the four ids in order and either throws naming the first missing one or stores all the
 * views through the private constructor.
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

public final class ActivityAcctBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * All four view fields are final and non-null once bind succeeds, and they are never
     * reassigned.
     */
    @NonNull public final RecyclerView rvAcct;

    @NonNull public final Toolbar tbAcct;

    @NonNull public final SearchView tbAcctsvFind;

    @NonNull public final TextView tvAcctCount;

    private ActivityAcctBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvAcct,
        @NonNull Toolbar tbAcct,
        @NonNull SearchView tbAcctsvFind,
        @NonNull TextView tvAcctCount
    ) {
        this.rootView = rootView;
        this.rvAcct = rvAcct;
        this.tbAcct = tbAcct;
        this.tbAcctsvFind = tbAcctsvFind;
        this.tvAcctCount = tvAcctCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAcctBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null; the inflater itself never attaches, so
     * the root is added exactly once.
     */
    @NonNull
    public static ActivityAcctBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_acct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is rvAcct, tbAcct, tbAcctsvFind, tvAcctCount; when several are absent, only the
     * first in that order appears in the exception.
     */
    @NonNull
    public static ActivityAcctBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.rvAcct;
            RecyclerView rvAcct = rootView.findViewById(id);
            if (rvAcct == null) {
                break missingId;
            }

            id = R.id.tbAcct;
            Toolbar tbAcct = rootView.findViewById(id);
            if (tbAcct == null) {
                break missingId;
            }

            id = R.id.tbAcctsvFind;
            SearchView tbAcctsvFind = rootView.findViewById(id);
            if (tbAcctsvFind == null) {
                break missingId;
            }

            id = R.id.tvAcctCount;
            TextView tvAcctCount = rootView.findViewById(id);
            if (tvAcctCount == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityAcctBinding((ConstraintLayout) rootView, rvAcct, tbAcct,
                tbAcctsvFind, tvAcctCount);
        }
        // id still holds the failed lookup, since each break happens right after its assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
