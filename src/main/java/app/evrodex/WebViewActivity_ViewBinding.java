/*
 * Wires WebViewActivity's four view fields and its refresh and done buttons to the inflated
 * layout. The constructor fetches each required view by id and type, then gives both buttons
 * debouncing listeners that forward to WebViewActivity.onClick. unbind clears the fields and
 * listeners and may run only once.
 */
package app.evrodex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.evrodex.support.ProgressWheel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View doneView;

  private View refreshView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is used as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.moWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'moWebView'", WebView.class);
    target.moProgressBar = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'moProgressBar'", ProgressBar.class);
    target.moRlErrorMessage = Utils.findRequiredViewAsType(source, R.id.rlErrorMessage, "field 'moRlErrorMessage'", RelativeLayout.class);
    target.moProgressWheel = Utils.findRequiredViewAsType(source, R.id.pwWebsite, "field 'moProgressWheel'", ProgressWheel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which tells the two buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnRefresh, "method 'onClick'");
    refreshView = view;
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
    WebViewActivity target = this.target;
    // Calling unbind again throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moWebView = null;
    target.moProgressBar = null;
    target.moRlErrorMessage = null;
    target.moProgressWheel = null;

    // Detaching the listeners drops their references to the activity through the captured target.
    doneView.setOnClickListener(null);
    doneView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
