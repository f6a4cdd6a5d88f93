/*
 * Base activity that creates a non-cancelable progress dialog in onCreate and sends clicks from
 * views bound through findAndBindClick to onClick, which subclasses override; the up arrow behaves
 * like back.
 */
package belnodor.gunsound.guntone;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * this is base activity class to create new activity and set the different
 * configurations. every will extend it for common interface.
 */

public class Gun_ParentActivity extends AppCompatActivity implements View.OnClickListener {

	public ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
	}

	@Override
	public void onClick(View view) {
	}

	public String getStringRes(int id) {
		return getResources().getString(id);
	}

	/**
	 * Raises the soft keyboard only when the view actually takes focus.
	 */
	public void requestFocus(View view) {
		if (view.requestFocus()) {
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * The id must exist in the current content view, or the lookup returns null and the call
	 * throws.
	 */
	public View findAndBindClick(int id) {
		View view = findViewById(id);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
