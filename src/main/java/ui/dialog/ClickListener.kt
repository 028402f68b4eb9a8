/*
 * One listener class serves both buttons: any kind other than 1 only dismisses, and kind 1 runs
 * the action before dismissing.
 */
package ui.dialog

import android.view.View

/**
 * The buttons of a BaseDialogFragment: kind 0 (neutral) closes the dialog; kind 1 (positive) runs
 * the dialog's action, then closes it.
 */
class ClickListener(private val dialog: BaseDialogFragment, private val kind: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		if (kind == 1) dialog.action.invoke()
		dialog.dismiss()
	}
}
