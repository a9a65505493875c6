/*
 * Connects the views of the purchase-order layout to CreatePurchaseOrder's fields and handlers,
 * after the parent binding has bound its own. The constructor finds each view by id and stores it
 * in the activity. It attaches a TextWatcher to six input fields that forwards onTextChanged to a
 * matching handler, and sends clicks on three views to the single target.onClick. Each listened
 * view is kept here with its watcher, so unbind can detach exactly those objects, null the
 * activity's fields, and then let the parent clear its part. Unbind may run only once.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePurchaseOrder_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are gone, which makes a
   * second unbind throw.
   */
  private CreatePurchaseOrder target;

  /**
   * Each listened view is kept with its own watcher instance, because removeTextChangedListener
   * needs the same object that was added.
   */
  private View customerGroupView;
  private TextWatcher customerGroupTextWatcher;
  private View supplierGroupView;
  private TextWatcher supplierGroupTextWatcher;
  private View transportView;
  private TextWatcher transportTextWatcher;
  private View productView;
  private TextWatcher productTextWatcher;
  private View rateView;
  private TextWatcher rateTextWatcher;
  private View quantityView;
  private TextWatcher quantityTextWatcher;
  /**
   * These three views are kept only so unbind can clear their click listeners.
   */
  private View addItemView;
  private View saveView;
  private View cancelView;

  @UiThread
  public CreatePurchaseOrder_ViewBinding(CreatePurchaseOrder target) {
    // The window's decor view is the root of the whole activity, so every id in the content layout
    // can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePurchaseOrder_ViewBinding(final CreatePurchaseOrder target, View source) {
    // The parent binds its fields first; unbind reverses the order by calling super.unbind last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.moTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'moTvDate'", TextView.class);
    target.moIlCustomer = Utils.findRequiredViewAsType(source, R.id.ilCustomer, "field 'moIlCustomer'", TextInputLayout.class);
    target.moIlSupplier = Utils.findRequiredViewAsType(source, R.id.ilSupplier, "field 'moIlSupplier'", TextInputLayout.class);
    // A view that both fills a field and gets a listener is found once and then cast. The same
    // view object then serves both and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.autoCompleteCustomer, "field 'moCustomerGroup' and method 'onCustomerTextChanged'");
    target.moCustomerGroup = Utils.castView(view, R.id.autoCompleteCustomer, "field 'moCustomerGroup'", AppCompatAutoCompleteTextView.class);
    customerGroupView = view;
    // Only onTextChanged is forwarded, with its four arguments unchanged: the text, the start
    // index, the length replaced and the length inserted. For example, typing one character at
    // position 3 gives start 3, before 0, count 1.
    customerGroupTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCustomerTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(customerGroupTextWatcher);
    view = Utils.findRequiredView(source, R.id.autoCompleteSupplier, "field 'moSupplierGroup' and method 'onSupplierTextChanged'");
    target.moSupplierGroup = Utils.castView(view, R.id.autoCompleteSupplier, "field 'moSupplierGroup'", AppCompatAutoCompleteTextView.class);
    supplierGroupView = view;
    supplierGroupTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSupplierTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(supplierGroupTextWatcher);
    view = Utils.findRequiredView(source, R.id.autoCompleteTransport, "field 'moTransport' and method 'onTransportTextChanged'");
    target.moTransport = Utils.castView(view, R.id.autoCompleteTransport, "field 'moTransport'", AppCompatAutoCompleteTextView.class);
    transportView = view;
    transportTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTransportTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(transportTextWatcher);
    target.moEtNarration = Utils.findRequiredViewAsType(source, R.id.etNarration, "field 'moEtNarration'", TextInputEditText.class);
    target.moTlProducts = Utils.findRequiredViewAsType(source, R.id.tlProducts, "field 'moTlProducts'", TableLayout.class);
    target.moTlItems = Utils.findRequiredViewAsType(source, R.id.tlItems, "field 'moTlItems'", TableLayout.class);
    // The product type field is bound without a watcher, unlike the product field next to it.
    target.moProductType = Utils.findRequiredViewAsType(source, R.id.autoCompleteProductType, "field 'moProductType'", AppCompatAutoCompleteTextView.class);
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
    // Bales, like amount further down, only fills a field and gets no text handler.
    target.moIlBales = Utils.findRequiredViewAsType(source, R.id.ilBales, "field 'moIlBales'", TextInputLayout.class);
    target.moEtBales = Utils.findRequiredViewAsType(source, R.id.etBales, "field 'moEtBales'", TextInputEditText.class);
    target.moIlRate = Utils.findRequiredViewAsType(source, R.id.ilRate, "field 'moIlRate'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etRate, "field 'moEtRate' and method 'onRateTextChanged'");
    target.moEtRate = Utils.castView(view, R.id.etRate, "field 'moEtRate'", TextInputEditText.class);
    rateView = view;
    rateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onRateTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(rateTextWatcher);
    target.moIlQuantity = Utils.findRequiredViewAsType(source, R.id.ilQuantity, "field 'moIlQuantity'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etQuantity, "field 'moEtQuantity' and method 'onQuantityTextChanged'");
    target.moEtQuantity = Utils.castView(view, R.id.etQuantity, "field 'moEtQuantity'", TextInputEditText.class);
    quantityView = view;
    quantityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onQuantityTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(quantityTextWatcher);
    target.moEtAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'moEtAmount'", TextInputEditText.class);
    // All three clickable views call the same onClick, so the activity must tell them apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.tvAddItem, "method 'onClick'");
    addItemView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click. A quick double tap therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatePurchaseOrder target = this.target;
    // Guards against a second unbind, which would otherwise reach the view references already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the old views after
    // unbind.
    target.moTvDate = null;
    target.moIlCustomer = null;
    target.moIlSupplier = null;
    target.moCustomerGroup = null;
    target.moSupplierGroup = null;
    target.moTransport = null;
    target.moEtNarration = null;
    target.moTlProducts = null;
    target.moTlItems = null;
    target.moProductType = null;
    target.moProduct = null;
    target.moIlBales = null;
    target.moEtBales = null;
    target.moIlRate = null;
    target.moEtRate = null;
    target.moIlQuantity = null;
    target.moEtQuantity = null;
    target.moEtAmount = null;

    ((TextView) customerGroupView).removeTextChangedListener(customerGroupTextWatcher);
    customerGroupTextWatcher = null;
    customerGroupView = null;
    ((TextView) supplierGroupView).removeTextChangedListener(supplierGroupTextWatcher);
    supplierGroupTextWatcher = null;
    supplierGroupView = null;
    ((TextView) transportView).removeTextChangedListener(transportTextWatcher);
    transportTextWatcher = null;
    transportView = null;
    ((TextView) productView).removeTextChangedListener(productTextWatcher);
    productTextWatcher = null;
    productView = null;
    ((TextView) rateView).removeTextChangedListener(rateTextWatcher);
    rateTextWatcher = null;
    rateView = null;
    ((TextView) quantityView).removeTextChangedListener(quantityTextWatcher);
    quantityTextWatcher = null;
    quantityView = null;
    // Clearing the click listeners releases the anonymous listeners, each of which holds the
    // target.
    addItemView.setOnClickListener(null);
    addItemView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
