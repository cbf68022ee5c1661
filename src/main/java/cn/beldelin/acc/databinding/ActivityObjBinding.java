/*
 * Binds the activity_obj layout, giving direct access to a RecyclerView, a Toolbar, a SearchView
 * and a count TextView under a ConstraintLayout root. inflate inflates the layout, attaches it
 * only when asked, and passes the root to bind. bind looks up the four ids in order, throws naming
 * the first missing one, and otherwise stores every view through the private constructor.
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

public final class ActivityObjBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Final and non-null for the life of the binding, set once by the constructor.
     */
    @NonNull public final RecyclerView rvObj;

    @NonNull public final Toolbar tbObj;

    @NonNull public final SearchView tbObjsvFind;

    @NonNull public final TextView tvObjCount;

    /**
     * Private, so the only route to an instance is bind and its null checks.
     */
    private ActivityObjBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvObj,
        @NonNull Toolbar tbObj,
        @NonNull SearchView tbObjsvFind,
        @NonNull TextView tvObjCount
    ) {
        this.rootView = rootView;
        this.rvObj = rvObj;
        this.tbObj = tbObj;
        this.tbObjsvFind = tbObjsvFind;
        this.tvObjCount = tvObjCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityObjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; with attachToParent true it must be
     * non-null, since addView is then called on it.
     */
    @NonNull
    public static ActivityObjBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_obj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks: rvObj, tbObj, tbObjsvFind, tvObjCount; if tbObj and tvObjCount are both
     * absent, the exception names tbObj.
     */
    @NonNull
    public static ActivityObjBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.rvObj;
            RecyclerView rvObj = rootView.findViewById(id);
            if (rvObj == null) {
                break missingId;
            }

            id = R.id.tbObj;
            Toolbar tbObj = rootView.findViewById(id);
            if (tbObj == null) {
                break missingId;
            }

            id = R.id.tbObjsvFind;
            SearchView tbObjsvFind = rootView.findViewById(id);
            if (tbObjsvFind == null) {
                break missingId;
            }

            id = R.id.tvObjCount;
            TextView tvObjCount = rootView.findViewById(id);
            if (tvObjCount == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout or the cast throws ClassCastException.
            return new ActivityObjBinding((ConstraintLayout) rootView, rvObj, tbObj, tbObjsvFind,
                tvObjCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
