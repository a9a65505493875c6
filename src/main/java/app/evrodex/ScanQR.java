/*
 * Scanning screen that hosts a CompoundBarcodeView and hands camera and decoding work to a
 * CaptureManager. onCreate builds the manager once the views are bound, and every later lifecycle,
 * state-saving and permission callback is forwarded to it. Key presses reach the scanner view
 * before the activity.
 */
package app.evrodex;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.evrodex.support.CaptureManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public
class ScanQR
		extends ParentActivity
{
	@BindView(R.id.zxing_barcode_scanner) CompoundBarcodeView moCodeScannerView;
	@BindView(R.id.zxing_status_view) TextView moTvZxingStatusView;

	private CaptureManager moCaptureManager;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The layout must be set before ButterKnife.bind, which looks the annotated views up in
		// it.
		setContentView( R.layout.scan_qr );
		setupToolbar( getString( R.string.TITLE_SCAN_QR ), true );
		ButterKnife.bind( this );

		moTvZxingStatusView.setVisibility( View.GONE );

		// Inflated with no parent, then added as an extra child inside the scanner view.
		View loView = LayoutInflater.from( this ).inflate( R.layout.item_qr_code, null, false );
		moCodeScannerView.addView( loView );

		// The manager needs the bound scanner view, so it is built after bind. It reads its
		// settings from the launching intent and saved state before decoding begins.
		moCaptureManager = new CaptureManager( this, moCodeScannerView );
		moCaptureManager.initializeFromIntent( getIntent(), savedInstanceState );
		moCaptureManager.decode();
	}

	@Override
	protected
	void onResume()
	{
		super.onResume();
		moCaptureManager.onResume();
	}

	@Override
	protected
	void onPause()
	{
		super.onPause();
		moCaptureManager.onPause();
	}

	@Override
	protected
	void onDestroy()
	{
		super.onDestroy();
		moCaptureManager.onDestroy();
	}

	@Override
	protected
	void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );
		moCaptureManager.onSaveInstanceState( outState );
	}

	@Override
	public
	void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		moCaptureManager.onRequestPermissionsResult( requestCode, permissions, grantResults );
	}

	@Override
	public
	boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// The scanner view sees the key first; the activity's default handling runs only when the
		// scanner returns false.
		return moCodeScannerView.onKeyDown( keyCode, event ) || super.onKeyDown( keyCode, event );
	}
}
