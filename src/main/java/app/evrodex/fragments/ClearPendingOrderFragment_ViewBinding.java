/*
 * Wires the pending-order clearing screen's views into a ClearPendingOrderFragment and later
 * removes that wiring. The constructor looks up each required view in the inflated layout and
 * stores it in the fragment's fields. Four autocomplete inputs forward text changes to their own
 * fragment methods, while the two date inputs, the hide button and the search button all forward
 * clicks to the single onClick(View). Each view that gets a listener is also kept here, with its
 * watcher, so unbind can detach exactly what was attached. unbind may run only once, and
 * afterwards the fragment's view fields are null.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClearPendingOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ClearPendingOrderFragment target;

  /**
   * Listener-bearing views are held apart from the fragment's fields because unbind nulls those
   * fields first and still needs these views to detach listeners. The search view has no fragment
   * field at all.
   */
  private View supplierGroupView;
  /**
   * Watchers are kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher supplierGroupTextWatcher;
  private View customerGroupView;
  private TextWatcher customerGroupTextWatcher;
  private View productView;
  private TextWatcher productTextWatcher;
  private View productTypeView;
  private TextWatcher productTypeTextWatcher;
  private View fromDateView;
  private View toDateView;
  private View hideView;
  private View searchView;

  @UiThread
  public ClearPendingOrderFragment_ViewBinding(final ClearPendingOrderFragment target, View source) {
    this.target = target;

    View view;
    target.moIlOrderNo = Utils.findRequiredViewAsType(source, R.id.ilOrderNo, "field 'moIlOrderNo'", TextInputLayout.class);
    target.moEtOrderNo = Utils.findRequiredViewAsType(source, R.id.etOrderNo, "field 'moEtOrderNo'", TextInputEditText.class);
    target.moSpManageBy = Utils.findRequiredViewAsType(source, R.id.spManageBy, "field 'moSpManageBy'", AppCompatSpinner.class);
    target.moIlSupplierGroup = Utils.findRequiredViewAsType(source, R.id.ilSupplierGroup, "field 'moIlSupplierGroup'", TextInputLayout.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.autoCompleteSupplierGroup, "field 'moSupplierGroup' and method 'onSupplierGroupTextChanged'");
    target.moSupplierGroup = Utils.castView(view, R.id.autoCompleteSupplierGroup, "field 'moSupplierGroup'", AppCompatAutoCompleteTextView.class);
    supplierGroupView = view;
    // Only onTextChanged is forwarded, passing the text, start, replaced count and inserted count
    // unchanged; the before and after callbacks are left empty.
    supplierGroupTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSupplierGroupTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(supplierGroupTextWatcher);
    target.moIlCustomerGroup = Utils.findRequiredViewAsType(source, R.id.ilCustomerGroup, "field 'moIlCustomerGroup'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteCustomerGroup, "field 'moCustomerGroup' and method 'onCustomerGroupTextChanged'");
    target.moCustomerGroup = Utils.castView(view, R.id.autoCompleteCustomerGroup, "field 'moCustomerGroup'", AppCompatAutoCompleteTextView.class);
    customerGroupView = view;
    customerGroupTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCustomerGroupTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(customerGroupTextWatcher);
    target.moIlProduct = Utils.findRequiredViewAsType(source, R.id.ilProduct, "field 'moIlProduct'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteProduct, "field 'moProduct' and method 'onProductTextChanged'");
    target.moProduct = Utils.castView(view, R.id.autoCompleteProduct, "field 'moProduct'", AppCompatAutoCompleteTextView.class);
    productView = view;
    productTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onProductTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(productTextWatcher);
    target.moIlProductType = Utils.findRequiredViewAsType(source, R.id.ilProductType, "field 'moIlProductType'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteProductType, "field 'moProductType' and method 'onProductTypeTextChanged'");
    target.moProductType = Utils.castView(view, R.id.autoCompleteProductType, "field 'moProductType'", AppCompatAutoCompleteTextView.class);
    productTypeView = view;
    productTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onProductTypeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(productTypeTextWatcher);
    target.moIlFromDate = Utils.findRequiredViewAsType(source, R.id.ilFromDate, "field 'moIlFromDate'", TextInputLayout.class);
    // Both date inputs and the hide button reach the same onClick as the search button, so the
    // fragment must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.etFromDate, "field 'moEtFromDate' and method 'onClick'");
    target.moEtFromDate = Utils.castView(view, R.id.etFromDate, "field 'moEtFromDate'", TextInputEditText.class);
    fromDateView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap invokes onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moIlToDate = Utils.findRequiredViewAsType(source, R.id.ilToDate, "field 'moIlToDate'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etToDate, "field 'moEtToDate' and method 'onClick'");
    target.moEtToDate = Utils.castView(view, R.id.etToDate, "field 'moEtToDate'", TextInputEditText.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moLlInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'moLlInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnHide, "field 'moBtnHide' and method 'onClick'");
    target.moBtnHide = Utils.castView(view, R.id.btnHide, "field 'moBtnHide'", Button.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moRvPendingOrder = Utils.findRequiredViewAsType(source, R.id.rvPendingOrder, "field 'moRvPendingOrder'", RecyclerView.class);
    // Search is bound only for its click; the fragment gets no reference to this button.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    searchView = view;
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
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call fails fast with IllegalStateException instead of touching the views again.
    ClearPendingOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the old view hierarchy, so fragment
    // code that runs after unbind must not use them.
    target.moIlOrderNo = null;
    target.moEtOrderNo = null;
    target.moSpManageBy = null;
    target.moIlSupplierGroup = null;
    target.moSupplierGroup = null;
    target.moIlCustomerGroup = null;
    target.moCustomerGroup = null;
    target.moIlProduct = null;
    target.moProduct = null;
    target.moIlProductType = null;
    target.moProductType = null;
    target.moIlFromDate = null;
    target.moEtFromDate = null;
    target.moIlToDate = null;
    target.moEtToDate = null;
    target.moLlInput = null;
    target.moBtnHide = null;
    target.moRvPendingOrder = null;

    ((TextView) supplierGroupView).removeTextChangedListener(supplierGroupTextWatcher);
    // The watcher reference is dropped only after removal, because removal needs the same
    // instance; each anonymous watcher captured the fragment.
    supplierGroupTextWatcher = null;
    supplierGroupView = null;
    ((TextView) customerGroupView).removeTextChangedListener(customerGroupTextWatcher);
    customerGroupTextWatcher = null;
    customerGroupView = null;
    ((TextView) productView).removeTextChangedListener(productTextWatcher);
    productTextWatcher = null;
    productView = null;
    ((TextView) productTypeView).removeTextChangedListener(productTypeTextWatcher);
    productTypeTextWatcher = null;
    productTypeView = null;
    // Passing null detaches the debouncing click listener, which also captured the fragment.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
