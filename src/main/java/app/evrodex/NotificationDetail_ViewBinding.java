/*
 * Connects NotificationDetail's view fields to views looked up by id and routes clicks on
 * btnDetail to OnButtonClick, on top of the parent activity's binding. Construction binds the
 * parent's fields first and then each required view here. unbind clears these fields, detaches the
 * click listener and then unbinds the parent; a second unbind throws.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationDetail_ViewBinding extends ParentActivity_ViewBinding {
  private NotificationDetail target;

  /**
   * Kept because unbind must still reach the button to remove its listener after moBtnDetail has
   * been cleared.
   */
  private View btnDetailView;

  @UiThread
  public NotificationDetail_ViewBinding(NotificationDetail target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetail_ViewBinding(final NotificationDetail target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.moTvNotificationType = Utils.findRequiredViewAsType(source, R.id.tvNotificationType, "field 'moTvNotificationType'", TextView.class);
    target.moTvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'moTvDateTime'", TextView.class);
    target.moTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'moTvMessage'", TextView.class);
    // The same View found here is cast for the field and also given the click listener, so both
    // refer to one button.
    view = Utils.findRequiredView(source, R.id.btnDetail, "field 'moBtnDetail' and method 'OnButtonClick'");
    target.moBtnDetail = Utils.castView(view, R.id.btnDetail, "field 'moBtnDetail'", Button.class);
    btnDetailView = view;
    // The debouncing listener drops taps that follow too quickly after one another, which keeps a
    // double tap from opening Order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDetail target = this.target;
    // Guards against a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moTvNotificationType = null;
    target.moTvDateTime = null;
    target.moTvMessage = null;
    target.moBtnDetail = null;

    btnDetailView.setOnClickListener(null);
    btnDetailView = null;

    // The parent unbinds last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
