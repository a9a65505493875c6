/*
 * Binds one master-list row holder to its item view. It looks up the name and address text views
 * into the holder and sends any click on the whole row to the holder's onClick. unbind undoes all
 * of this once.
 */
package app.evrodex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MasterSelect$MasterSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterSelect.MasterSelectAdapter.ViewHolder target;

  /**
   * The row root is kept so that unbind can remove the click listener it was given.
   */
  private View viewSource;

  @UiThread
  public MasterSelect$MasterSelectAdapter$ViewHolder_ViewBinding(final MasterSelect.MasterSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.loTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'loTvName'", TextView.class);
    target.loTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'loTvAddress'", TextView.class);
    view = source;
    viewSource = view;
    // DebouncingOnClickListener is used so that a rapid second tap on the row is dropped rather
    // than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterSelect.MasterSelectAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvName = null;
    target.loTvAddress = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
