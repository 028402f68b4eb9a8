package ui.dialog

import java.io.Serializable

/**
 * One row of a ListDialogFragment: text and icon resources, the event code sent on a click with its
 * payload, and whether the row can be clicked.
 */
class ListItem @JvmOverloads constructor(
	@JvmField val text: Int,
	@JvmField val iconRes: Int,
	@JvmField val actionId: Int,
	@JvmField val payload: Any? = null,
	@JvmField var enabled: Boolean = true
) : Serializable
