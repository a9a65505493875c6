/*
 * Connects a ReportTypeAdapter.ViewHolder to its row. The constructor looks up the name text view
 * and the relative layout by id into the holder's fields, then makes the row's root view call the
 * holder's onClick through a debouncing listener. unbind undoes both steps and can run only once
 * per binding.
 */
package app.evrodex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportTypeAdapter.ViewHolder target;

  private View viewSource;

  @UiThread
  public ReportTypeAdapter$ViewHolder_ViewBinding(final ReportTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.loTvReportType = Utils.findRequiredViewAsType(source, R.id.tvReportsType, "field 'loTvReportType'", TextView.class);
    target.loRlReportType = Utils.findRequiredViewAsType(source, R.id.rlReportType, "field 'loRlReportType'", RelativeLayout.class);
    // The listener goes on the root view passed in, not on a child looked up by id, because the
    // holder's @OnClick names no id.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTypeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvReportType = null;
    target.loRlReportType = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
