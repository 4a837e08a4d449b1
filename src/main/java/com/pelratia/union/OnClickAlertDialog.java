/*
 * Callback for a dialog button release, given the view and dialog.
 */
package com.pelratia.union;

import android.app.Dialog;
import android.view.View;

public interface OnClickAlertDialog {
	void onClick(View v,Dialog dlg);
}
