/*
 * Links ReportTypeFragment to its layout: the constructor, reached through ButterKnife.bind, fills
 * moRvReportType from the view with id rvUser, and unbind clears that field when the fragment's
 * view is destroyed.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReportTypeFragment_ViewBinding implements Unbinder {
    private ReportTypeFragment target;

    @UiThread
    public ReportTypeFragment_ViewBinding(ReportTypeFragment target, View source) {
        this.target = target;

        target.moRvReportType = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'moRvReportType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTypeFragment target = this.target;
        // Because target is nulled first, a second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moRvReportType = null;
    }
}
