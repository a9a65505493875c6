/*
 * Connects SearchDetail's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, failing if one is absent or of the wrong type, and stores
 * it on the activity. It also attaches listeners to both update buttons that forward to
 * SearchDetail.onClick. unbind reverses all of this and may run only once.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchDetail_ViewBinding extends ParentActivity_ViewBinding {
  private SearchDetail target;

  /**
   * Kept so unbind can detach the listener later; updatePartyView serves the same purpose.
   */
  private View updateGroupView;

  private View updatePartyView;

  @UiThread
  public SearchDetail_ViewBinding(SearchDetail target) {
    // Without an explicit root, the window's decor view is searched, and it contains the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetail_ViewBinding(final SearchDetail target, View source) {
    // Target and source go to the parent binding first, before this class binds its own views.
    super(target, source);

    this.target = target;

    target.moTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'moTvName'", TextView.class);
    target.moTlData = Utils.findRequiredViewAsType(source, R.id.tlData, "field 'moTlData'", TableLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnUpdateGroup, "method 'onClick'");
    updateGroupView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, which helps keep a quick double tap
    // from launching the edit page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdateParty, "method 'onClick'");
    updatePartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listed in the same order as the @BindViews ids, which is the order setupData indexes into.
    target.moTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvAccountTypeValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvGroupNameValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvAddressValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvCityValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvPinCodeValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvMobileValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvEmailValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvMarketValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvGSTNoValue, "field 'moTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvBillingCompanyValue, "field 'moTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    SearchDetail target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moTvName = null;
    target.moTlData = null;
    target.moTextViews = null;

    updateGroupView.setOnClickListener(null);
    updateGroupView = null;
    updatePartyView.setOnClickListener(null);
    updatePartyView = null;

    super.unbind();
  }
}
