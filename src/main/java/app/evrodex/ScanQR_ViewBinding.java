/*
 * Binds ScanQR's scanner and status views from a source hierarchy, by default the window's decor
 * view. unbind nulls both fields, throws if called again, then passes control to the parent
 * binding.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ScanQR_ViewBinding extends ParentActivity_ViewBinding {
  private ScanQR target;

  @UiThread
  public ScanQR_ViewBinding(ScanQR target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQR_ViewBinding(ScanQR target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view has another type.
    target.moCodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'moCodeScannerView'", CompoundBarcodeView.class);
    target.moTvZxingStatusView = Utils.findRequiredViewAsType(source, R.id.zxing_status_view, "field 'moTvZxingStatusView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanQR target = this.target;
    // Because target is cleared right after this check, a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moCodeScannerView = null;
    target.moTvZxingStatusView = null;

    super.unbind();
  }
}
