/*
 * Takes the icon and the label from the view binding once, so binding a recycled row needs no view
 * lookups.
 */
package ui.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuItemBinding

/** A row of a ListDialogFragment: its icon and label. */
class MenuItemHolder(binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
	@JvmField val icon: ImageView = binding.icon
	@JvmField val label: TextView = binding.label
}
