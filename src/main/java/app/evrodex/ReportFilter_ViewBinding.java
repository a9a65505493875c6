/*
 * Connects a ReportFilter screen to its layout by looking up required views in the source
 * hierarchy, casting them and storing them in the screen's fields. Ten of those views also get a
 * handler. Seven autocomplete inputs forward every text change to a matching on...TextChanged
 * method on the screen. The two date inputs and the report button send debounced clicks to the
 * screen's single onClick. Every view that received a listener is also kept here, so unbind can
 * detach exactly those listeners after clearing the screen's fields. It then passes control to the
 * parent binding's unbind, and a binding can be released only once.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportFilter_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Set by the constructor and cleared at the start of the first unbind, where a null value means
   * the binding was already released.
   */
  private ReportFilter target;

  /**
   * Each view field here holds a view that got a listener. A view with a TextWatcher is paired
   * with the watcher field of the same name plus TextWatcher, because removeTextChangedListener
   * needs the exact instance that was added.
   */
  private View view7f0800A0;

  private TextWatcher view7f080096TextWatcher;

  private View view7f080096;

  private TextWatcher view7f0800A0TextWatcher;

  private View view7f0800A1;

  private TextWatcher view7f0800A1TextWatcher;

  private View view7f0800A3;

  private TextWatcher view7f0800A3TextWatcher;

  private View view7f080098;

  private TextWatcher view7f080098TextWatcher;

  /**
   * The two date inputs and the report button only get click listeners, so they have no watcher
   * partner.
   */
  private View view7f0800E3;

  private View view7f0800FF;

  private View view7f08009D;

  private TextWatcher view7f08009DTextWatcher;

  private View view7f0800C5;

  private TextWatcher view7f0800C5TextWatcher;

  private View view7f0800CA;

  private TextWatcher view7f0800CATextWatcher;

  private View view7f08003B;

  @UiThread
  public ReportFilter_ViewBinding(ReportFilter target) {
    // Uses the window's decor view as the source, so the activity's layout must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFilter_ViewBinding(final ReportFilter target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener: it is fetched untyped, cast
    // into the field, then given its handler through this same reference.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout lacking any of these views cannot be bound.
    target.moIlBookName = Utils.findRequiredViewAsType(source, R.id.ilBookName, "field 'moIlBookName'", TextInputLayout.class);
    target.moBookName = Utils.findRequiredViewAsType(source, R.id.autoCompleteBookName, "field 'moBookName'", AppCompatAutoCompleteTextView.class);
    target.moIlSupplierGroup = Utils.findRequiredViewAsType(source, R.id.ilSupplierGroup, "field 'moIlSupplierGroup'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteSupplierGroup, "field 'moSupplierGroup' and method 'onSupplierGroupTextChanged'");
    target.moSupplierGroup = Utils.castView(view, R.id.autoCompleteSupplierGroup, "field 'moSupplierGroup'", AppCompatAutoCompleteTextView.class);
    // Only onTextChanged forwards, passing text, start, before-count and after-count unchanged;
    // the other two callbacks are empty, so the screen hears each edit once. Example: typing one
    // character after "abc" forwards ("abcd", 3, 0, 1).
    view7f080096TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f080096TextWatcher);
    view7f080096 = view;
    target.moIlSupplier = Utils.findRequiredViewAsType(source, R.id.ilSupplier, "field 'moIlSupplier'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteSupplier, "field 'moSupplier' and method 'onSupplierTextChanged'");
    target.moSupplier = Utils.castView(view, R.id.autoCompleteSupplier, "field 'moSupplier'", AppCompatAutoCompleteTextView.class);
    view7f0800A0TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0800A0TextWatcher);
    view7f0800A0 = view;
    target.moIlCustomerGroup = Utils.findRequiredViewAsType(source, R.id.ilCustomerGroup, "field 'moIlCustomerGroup'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteCustomerGroup, "field 'moCustomerGroup' and method 'onCustomerGroupTextChanged'");
    target.moCustomerGroup = Utils.castView(view, R.id.autoCompleteCustomerGroup, "field 'moCustomerGroup'", AppCompatAutoCompleteTextView.class);
    view7f0800A1TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0800A1TextWatcher);
    view7f0800A1 = view;
    target.moIlCustomer = Utils.findRequiredViewAsType(source, R.id.ilCustomer, "field 'moIlCustomer'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteCustomer, "field 'moCustomer' and method 'onCustomerTextChanged'");
    target.moCustomer = Utils.castView(view, R.id.autoCompleteCustomer, "field 'moCustomer'", AppCompatAutoCompleteTextView.class);
    view7f0800A3TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0800A3TextWatcher);
    view7f0800A3 = view;
    target.moIlFromDate = Utils.findRequiredViewAsType(source, R.id.ilFromDate, "field 'moIlFromDate'", TextInputLayout.class);
    // The date inputs react to clicks, not text changes. Both date inputs and the report button
    // call the same target.onClick, whose only argument is the clicked view.
    view = Utils.findRequiredView(source, R.id.etFromDate, "field 'moEtFromDate' and method 'onClick'");
    target.moEtFromDate = Utils.castView(view, R.id.etFromDate, "field 'moEtFromDate'", TextInputEditText.class);
    view7f0800E3 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a date input reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moIlToDate = Utils.findRequiredViewAsType(source, R.id.ilToDate, "field 'moIlToDate'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etToDate, "field 'moEtToDate' and method 'onClick'");
    target.moEtToDate = Utils.castView(view, R.id.etToDate, "field 'moEtToDate'", TextInputEditText.class);
    view7f0800FF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the transport input the views get fields but no listener, so unbind only nulls
    // them.
    target.moIlVoucherNo = Utils.findRequiredViewAsType(source, R.id.ilVoucherNo, "field 'moIlVoucherNo'", TextInputLayout.class);
    target.moEtVoucherNo = Utils.findRequiredViewAsType(source, R.id.etVoucherNo, "field 'moEtVoucherNo'", TextInputEditText.class);
    target.moSpManageBy = Utils.findRequiredViewAsType(source, R.id.spManageBy, "field 'moSpManageBy'", AppCompatSpinner.class);
    target.moIlSubAgent = Utils.findRequiredViewAsType(source, R.id.ilSubAgent, "field 'moIlSubAgent'", TextInputLayout.class);
    target.moSubAgent = Utils.findRequiredViewAsType(source, R.id.autoCompleteSubAgent, "field 'moSubAgent'", AppCompatAutoCompleteTextView.class);
    target.moIlCityName = Utils.findRequiredViewAsType(source, R.id.ilCityName, "field 'moIlCityName'", TextInputLayout.class);
    target.moEtCityName = Utils.findRequiredViewAsType(source, R.id.etCityName, "field 'moEtCityName'", TextInputEditText.class);
    target.moIlTransport = Utils.findRequiredViewAsType(source, R.id.ilTransport, "field 'moIlTransport'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteTransport, "field 'moTransport' and method 'onTransportTextChanged'");
    target.moTransport = Utils.castView(view, R.id.autoCompleteTransport, "field 'moTransport'", AppCompatAutoCompleteTextView.class);
    // Here the view is stored before its watcher is built, unlike the other inputs. The order has
    // no effect, because the watcher is attached through the local reference either way.
    view7f08009D = view;
    view7f08009DTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f08009DTextWatcher);
    target.moIlProduct = Utils.findRequiredViewAsType(source, R.id.ilProduct, "field 'moIlProduct'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteProduct, "field 'moProduct' and method 'onProductTextChanged'");
    target.moProduct = Utils.castView(view, R.id.autoCompleteProduct, "field 'moProduct'", AppCompatAutoCompleteTextView.class);
    view7f0800C5TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0800C5TextWatcher);
    view7f0800C5 = view;
    target.moIlProductType = Utils.findRequiredViewAsType(source, R.id.ilProductType, "field 'moIlProductType'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.autoCompleteProductType, "field 'moProductType' and method 'onProductTypeTextChanged'");
    target.moProductType = Utils.castView(view, R.id.autoCompleteProductType, "field 'moProductType'", AppCompatAutoCompleteTextView.class);
    view7f0800CATextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0800CATextWatcher);
    view7f0800CA = view;
    target.moCbOutstanding = Utils.findRequiredViewAsType(source, R.id.cbOutstanding, "field 'moCbOutstanding'", CheckBox.class);
    // The report button gets no field on the screen, so this binding's own reference is the only
    // one available for detaching its listener.
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'onClick'");
    view7f08003B = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before anything else, so a repeated call fails at
    // the check instead of nulling fields twice.
    ReportFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the screen, including the input layouts, spinner
    // and checkbox that never got listeners.
    target.moIlBookName = null;
    target.moBookName = null;
    target.moIlSupplierGroup = null;
    target.moSupplierGroup = null;
    target.moIlSupplier = null;
    target.moSupplier = null;
    target.moIlCustomerGroup = null;
    target.moCustomerGroup = null;
    target.moIlCustomer = null;
    target.moCustomer = null;
    target.moIlFromDate = null;
    target.moEtFromDate = null;
    target.moIlToDate = null;
    target.moEtToDate = null;
    target.moIlVoucherNo = null;
    target.moEtVoucherNo = null;
    target.moSpManageBy = null;
    target.moIlSubAgent = null;
    target.moSubAgent = null;
    target.moIlCityName = null;
    target.moEtCityName = null;
    target.moIlTransport = null;
    target.moTransport = null;
    target.moIlProduct = null;
    target.moProduct = null;
    target.moIlProductType = null;
    target.moProductType = null;
    target.moCbOutstanding = null;

    ((TextView) view7f080096).removeTextChangedListener(view7f080096TextWatcher);
    view7f080096TextWatcher = null;
    view7f080096 = null;
    ((TextView) view7f0800A0).removeTextChangedListener(view7f0800A0TextWatcher);
    view7f0800A0TextWatcher = null;
    view7f0800A0 = null;
    ((TextView) view7f0800A1).removeTextChangedListener(view7f0800A1TextWatcher);
    view7f0800A1TextWatcher = null;
    view7f0800A1 = null;
    ((TextView) view7f0800A3).removeTextChangedListener(view7f0800A3TextWatcher);
    view7f0800A3TextWatcher = null;
    view7f0800A3 = null;
    // Click-only views are released by setting a null listener. The text inputs around them
    // instead remove their stored watcher instance, since removeTextChangedListener only removes
    // the exact object that was added.
    view7f0800E3.setOnClickListener(null);
    view7f0800E3 = null;
    view7f0800FF.setOnClickListener(null);
    view7f0800FF = null;
    ((TextView) view7f08009D).removeTextChangedListener(view7f08009DTextWatcher);
    view7f08009DTextWatcher = null;
    view7f08009D = null;
    ((TextView) view7f0800C5).removeTextChangedListener(view7f0800C5TextWatcher);
    view7f0800C5TextWatcher = null;
    view7f0800C5 = null;
    ((TextView) view7f0800CA).removeTextChangedListener(view7f0800CATextWatcher);
    view7f0800CATextWatcher = null;
    view7f0800CA = null;
    view7f08003B.setOnClickListener(null);
    view7f08003B = null;

    // The parent's unbind runs last, after this class's own listeners are detached.
    super.unbind();
  }
}
