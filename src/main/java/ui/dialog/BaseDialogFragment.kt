/*
 * Base for the app's dialogs. A caller or subclass fills the public fields before the view is
 * created. onCreateView then stacks the title, the message, the content inside a NestedScrollView
 * and the buttons in a vertical LinearLayout, adding each part only when its field is non-null.
 * The hosting Context must implement both ShowCallback and ActionCallback. Only message survives
 * recreation, under the "MSG" key.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.miratix.stud.sudoku10.R

open class BaseDialogFragment : DialogFragment() {
	lateinit var callbackAboutShow: ShowCallback
	lateinit var callbackAction: ActionCallback
	@JvmField var title: String? = null
	@JvmField var positiveButton: View? = null
	@JvmField var positiveButtonText: String? = null
	@JvmField var neutralButtonText: String? = null
	@JvmField var positiveVisible: Boolean? = null
	@JvmField var message: String? = null
	@JvmField var action: () -> Unit = {}
	val defaultAction: () -> Unit = {}
	@JvmField var content: View? = null
	/**
	 * Both casts throw ClassCastException if the host Context lacks either interface, so attaching
	 * fails before any view is built.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		callbackAboutShow = context as ShowCallback
		callbackAction = context as ActionCallback
	}

	override fun getTheme(): Int {
		return R.style.MyDialogTheme
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The current message is passed as the default, so a missing "MSG" key keeps whatever
		// value was already set.
		if (savedInstanceState != null) message = savedInstanceState.getString(
			"MSG",
			message
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val v = LinearLayout(context)
		v.orientation = LinearLayout.VERTICAL
		title?.let {
			val tv = inflater.inflate(R.layout.dialog_title, null, false) as TextView
			tv.text = title
			v.addView(
				tv, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)
		}
		// Uses the same dialog_title layout as the title but fills the remaining height, which
		// pushes any buttons to the bottom.
		message?.let {
			val tv = inflater.inflate(R.layout.dialog_title, null, false) as TextView
			tv.text = message
			v.addView(
				tv, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
			)
		}
		content?.let {
			val sv = NestedScrollView(requireContext(), null)
			(it.parent as ViewGroup?)?.let { parent -> parent.removeView(it) }
			sv.addView(
				it, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)
			v.addView(
				sv, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)
		}
		// Buttons go straight into v unless both texts are set. In that case they share a new row,
		// horizontal by LinearLayout's default, and each takes weight 1. Example: "Cancel" and
		// "OK" sit side by side at half width each, while only "OK" gives one full-width button
		// below the content.
		var container = v
		if (neutralButtonText != null && positiveButtonText != null) {
			container = LinearLayout(v.context)
			v.addView(
				container, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)
		}
		neutralButtonText?.let {
			val tv = inflater
				.inflate(R.layout.dialog_action_button, null, false) as TextView
			tv.text = neutralButtonText
			// The second argument separates the two buttons: 0 here for neutral, 1 for positive.
			tv.setOnClickListener(ClickListener(this, 0))
			container!!.addView(
				tv, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f
				)
			)
		}
		if (positiveButtonText != null) {
			val tv = inflater
				.inflate(R.layout.dialog_action_button, null, false) as TextView
			tv.text = positiveButtonText
			tv.setOnClickListener(ClickListener(this, 1))

			// positiveButton is assigned only when positiveVisible is set. INVISIBLE still keeps
			// the button's space in the row, so toggling it does not shift the neutral button.
			positiveVisible?.let {
				positiveButton = tv
				tv.visibility = if (positiveVisible!!) View.VISIBLE else View.INVISIBLE
			}
			container!!.addView(
				tv, LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f
				)
			)
		}
		return v
	}


	override fun onStart() {
		super.onStart()
		// throws when detached and the show callback was never attached
		if (host == null) callbackAboutShow
	}

	override fun onResume() {
		super.onResume()
		// throws when detached and the show callback was never attached
		if (host == null) callbackAboutShow
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Titles, button texts, content and action are not saved, so after recreation they hold
		// only what the new instance sets.
		outState.putString("MSG", message)
	}

	companion object {
		const val DEFAULT_FLAG = 0
	}
}
