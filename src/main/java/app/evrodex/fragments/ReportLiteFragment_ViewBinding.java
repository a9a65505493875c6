/*
 * Connects ReportLiteFragment's bound fields and click handlers to the views of its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and casts
 * the edit texts and layouts into the fragment's fields. It then attaches click listeners: the
 * four master fields forward to onMasterClick, and the date fields and two buttons forward to
 * onClick. The views that get listeners are also kept here so unbind can detach them.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportLiteFragment_ViewBinding implements Unbinder {
  private ReportLiteFragment target;

  /**
   * Kept only so unbind can remove the click listener set on each view. The two buttons have no
   * fragment field, so these are their only references.
   */
  private View etFromDateView;

  private View etToDateView;

  private View etSupplierGroupView;

  private View etSupplierView;

  private View etCustomerGroupView;

  private View etCustomerView;

  private View btnReportView;

  private View btnResetView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type. The
   * quoted text names the field or method in the error message.
   */
  @UiThread
  public ReportLiteFragment_ViewBinding(final ReportLiteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etFromDate, "field 'moEtFromDate' and method 'onClick'");
    target.moEtFromDate = Utils.castView(view, R.id.etFromDate, "field 'moEtFromDate'", TextInputEditText.class);
    etFromDateView = view;
    // DebouncingOnClickListener drops clicks arriving right after one it has just handled, so one
    // tap opens only one picker or starts one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etToDate, "field 'moEtToDate' and method 'onClick'");
    target.moEtToDate = Utils.castView(view, R.id.etToDate, "field 'moEtToDate'", TextInputEditText.class);
    etToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layouts are only read into fields, since they are hidden but never clicked.
    target.moIlSupplierGroup = Utils.findRequiredViewAsType(source, R.id.ilSupplierGroup, "field 'moIlSupplierGroup'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etSupplierGroup, "field 'moEtSupplierGroup' and method 'onMasterClick'");
    target.moEtSupplierGroup = Utils.castView(view, R.id.etSupplierGroup, "field 'moEtSupplierGroup'", TextInputEditText.class);
    etSupplierGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasterClick(p0);
      }
    });
    target.moIlSupplier = Utils.findRequiredViewAsType(source, R.id.ilSupplier, "field 'moIlSupplier'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etSupplier, "field 'moEtSupplier' and method 'onMasterClick'");
    target.moEtSupplier = Utils.castView(view, R.id.etSupplier, "field 'moEtSupplier'", TextInputEditText.class);
    etSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasterClick(p0);
      }
    });
    target.moIlCustomerGroup = Utils.findRequiredViewAsType(source, R.id.ilCustomerGroup, "field 'moIlCustomerGroup'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etCustomerGroup, "field 'moEtCustomerGroup' and method 'onMasterClick'");
    target.moEtCustomerGroup = Utils.castView(view, R.id.etCustomerGroup, "field 'moEtCustomerGroup'", TextInputEditText.class);
    etCustomerGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasterClick(p0);
      }
    });
    target.moIlCustomer = Utils.findRequiredViewAsType(source, R.id.ilCustomer, "field 'moIlCustomer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etCustomer, "field 'moEtCustomer' and method 'onMasterClick'");
    target.moEtCustomer = Utils.castView(view, R.id.etCustomer, "field 'moEtCustomer'", TextInputEditText.class);
    etCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasterClick(p0);
      }
    });
    // The root layout is bound for clearForm, which walks it to empty every edit text.
    target.moLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'moLlRoot'", LinearLayout.class);
    // The buttons are wired to onClick without being stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'onClick'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of running on null fields. The
   * fragment's view fields are nulled, then each stored view loses its listener so it no longer
   * references the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportLiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moEtFromDate = null;
    target.moEtToDate = null;
    target.moIlSupplierGroup = null;
    target.moEtSupplierGroup = null;
    target.moIlSupplier = null;
    target.moEtSupplier = null;
    target.moIlCustomerGroup = null;
    target.moEtCustomerGroup = null;
    target.moIlCustomer = null;
    target.moEtCustomer = null;
    target.moLlRoot = null;

    etFromDateView.setOnClickListener(null);
    etFromDateView = null;
    etToDateView.setOnClickListener(null);
    etToDateView = null;
    etSupplierGroupView.setOnClickListener(null);
    etSupplierGroupView = null;
    etSupplierView.setOnClickListener(null);
    etSupplierView = null;
    etCustomerGroupView.setOnClickListener(null);
    etCustomerGroupView = null;
    etCustomerView.setOnClickListener(null);
    etCustomerView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
