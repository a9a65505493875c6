/*
 * Wires MasterSelect's search field and list after the parent class's bindings. It forwards every
 * change to the search text to onSearchTextChange through a TextWatcher whose before and after
 * callbacks do nothing. The field and its watcher are kept so that unbind can remove that same
 * watcher, clear this class's fields and then call the parent's unbind.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class MasterSelect_ViewBinding extends ParentActivity_ViewBinding {
  private MasterSelect target;

  private View view2131361926;

  private TextWatcher view2131361926TextWatcher;

  @UiThread
  public MasterSelect_ViewBinding(MasterSelect target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterSelect_ViewBinding(final MasterSelect target, View source) {
    // The parent binds its own fields first, so ParentActivity's views are ready before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView is followed by castView so that the same view is both stored in the field
    // and given the watcher.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'moEtSearch' and method 'onSearchTextChange'");
    target.moEtSearch = Utils.castView(view, R.id.etSearch, "field 'moEtSearch'", TextInputEditText.class);
    view2131361926 = view;
    view2131361926TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onSearchTextChange(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361926TextWatcher);
    target.moRvMaster = Utils.findRequiredViewAsType(source, R.id.rvMaster, "field 'moRvMaster'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MasterSelect target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moEtSearch = null;
    target.moRvMaster = null;

    ((TextView) view2131361926).removeTextChangedListener(view2131361926TextWatcher);
    view2131361926TextWatcher = null;
    view2131361926 = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
