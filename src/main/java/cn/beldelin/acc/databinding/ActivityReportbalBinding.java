/*
 * Binds the activity_reportbal layout, exposing a RecyclerView, a Toolbar, a filter Button and two
 * text views under a ConstraintLayout root. inflate inflates the layout, optionally attaches it,
 * and hands the root to bind. bind resolves the five ids in order and throws with the resource
 * name of the first missing id. When all are present, it stores them with the root in final fields
 * through the private constructor.
 */
package cn.beldelin.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.beldelin.acc.R;

public final class ActivityReportbalBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull public final RecyclerView rvReportBal;

    @NonNull public final Toolbar tbReportBal;

    /**
     * Typed Button, so the view carrying this id must be a Button or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull public final Button tbReportBalbtnFilter;

    @NonNull public final TextView tvReportBalCount;

    @NonNull public final TextView tvReportBalFilter;

    /**
     * tvReportBalCount and tvReportBalFilter share a type, so swapping them in the call from bind
     * would still compile; keep the argument order matched.
     */
    private ActivityReportbalBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvReportBal,
        @NonNull Toolbar tbReportBal,
        @NonNull Button tbReportBalbtnFilter,
        @NonNull TextView tvReportBalCount,
        @NonNull TextView tvReportBalFilter
    ) {
        this.rootView = rootView;
        this.rvReportBal = rvReportBal;
        this.tbReportBal = tbReportBal;
        this.tbReportBalbtnFilter = tbReportBalbtnFilter;
        this.tvReportBalCount = tvReportBalCount;
        this.tvReportBalFilter = tvReportBalFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached result: no parent is given, so the caller must attach getRoot().
     */
    @NonNull
    public static ActivityReportbalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by hand after inflation so bind always receives the layout root;
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ActivityReportbalBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_reportbal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportbalBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // Lookups run rvReportBal, tbReportBal, tbReportBalbtnFilter, tvReportBalCount,
            // tvReportBalFilter, and the first null ends the block.
            id = R.id.rvReportBal;
            RecyclerView rvReportBal = rootView.findViewById(id);
            if (rvReportBal == null) {
                break missingId;
            }

            id = R.id.tbReportBal;
            Toolbar tbReportBal = rootView.findViewById(id);
            if (tbReportBal == null) {
                break missingId;
            }

            id = R.id.tbReportBalbtnFilter;
            Button tbReportBalbtnFilter = rootView.findViewById(id);
            if (tbReportBalbtnFilter == null) {
                break missingId;
            }

            id = R.id.tvReportBalCount;
            TextView tvReportBalCount = rootView.findViewById(id);
            if (tvReportBalCount == null) {
                break missingId;
            }

            id = R.id.tvReportBalFilter;
            TextView tvReportBalFilter = rootView.findViewById(id);
            if (tvReportBalFilter == null) {
                break missingId;
            }

            return new ActivityReportbalBinding((ConstraintLayout) rootView, rvReportBal, tbReportBal,
                tbReportBalbtnFilter, tvReportBalCount, tvReportBalFilter);
        }
        // id holds the last value assigned before the break, which is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
