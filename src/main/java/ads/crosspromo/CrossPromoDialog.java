/*
 * Builds a cross-promotion dialog from the cp_dialog_image layout whose two buttons get listeners
 * from CrossPromoClickListeners, both tagged "dialog_crosspi" and the given category, and tinted
 * backgrounds. The dialog is returned unshown, so the caller decides when to display it.
 */
package ads.crosspromo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.widget.Button;

import com.simulator.laser.x4.R;

public class CrossPromoDialog {

	public static Dialog createCrossPromoDialog(Activity activity, int dialogStyle, String category, String packageId, String title, String message, String laterText, String checkAppText) {
		final Dialog dialog = new Dialog(activity, dialogStyle);
		// Neither the back key nor a touch outside cancels the dialog, so the two buttons are what
		// the user can act on.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.cp_dialog_image);
		Button laterButton = dialog.findViewById(R.id.button_later);
		laterButton.setOnClickListener(
			CrossPromoClickListeners.createLaterListener(dialog, "dialog_crosspi", category)
		);
		// MULTIPLY with opaque red keeps only the red channel of the drawable, tinting the button
		// red.
		laterButton.getBackground()
			.setColorFilter(0xffff0000, PorterDuff.Mode.MULTIPLY);
		Button checkAppButton = dialog.findViewById(R.id.button_check_app);
		// The check-app listener receives every text argument passed in.
		checkAppButton.setOnClickListener(
			CrossPromoClickListeners.createCheckAppListener(
				activity,
				dialog,
				"dialog_crosspi",
				category,
				packageId,
				title,
				message,
				laterText,
				checkAppText
			)
		);
		checkAppButton.getBackground() //sets button green
			.setColorFilter(0xff00ff00, PorterDuff.Mode.MULTIPLY);		
		return dialog;
	}
	
}
