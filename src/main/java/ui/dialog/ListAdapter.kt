/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor in kind. Kind 0 reads the
 * items of a ListDialogFragment and binds each ListItem to an icon and label row that gets a click
 * listener. Kind 1 owns a plain list in which a Pair is shown as a statistic row (view type 2) and
 * any other entry as a graph (view type 1). Kind 0 always uses view type 0.
 */
package ui.dialog

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuItemBinding
import app.game.ui2.ActionClickListener
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.share.App
import statistics.ui.GraphViewHolder
import statistics.ui.StatisticViewHolder

class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Holds the fragment in kind 0 and the backing list in kind 1, so every access casts according
	 * to kind.
	 */
	val data: Any
	val kind: Int

	constructor(menuDialogFragment: ListDialogFragment)
	{
		kind = 0
		data = menuDialogFragment
	}

	/**
	 * Starts empty, and this list is the only store in this mode, so the count and the bound rows
	 * follow whatever it holds.
	 */
	constructor() {
		kind = 1
		data = ArrayList<Any>()
		Log.d("logger", "create " + ListAdapter::class.java.simpleName)
	}

	override fun getItemCount(): Int {
		when (kind) {

			0 -> return (data as ListDialogFragment?)!!.items.size
			else -> return (data as List<*>).size
		}
	}

	/**
	 * Example: data = [listOf(a to "x"), b to "5"] gives type 1 for position 0 and type 2 for
	 * position 1.
	 */
	override fun getItemViewType(position: Int): Int {
		when (kind) {

			1 -> {
				if ((data as List<*>).get(position) is Pair<*, *>) {
					return 2
				}
				return 1
			}

			else -> return 0
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (kind) {

			0 -> {
				val h = holder as MenuItemHolder
				val item: ListItem =
					(data as ListDialogFragment?)!!.items[position] as ListItem
				h.icon.setImageResource(item.iconRes)
				h.label.setText(item.text)
				h.label.isEnabled = item.enabled
				h.icon.isEnabled = item.enabled
			}

			else -> {
				if (holder.itemViewType == 1) {
					val h = holder as GraphViewHolder
					val item: List<Pair<Int, String>> =
						(data as List<List<Pair<Int, String>>>).get(position)
					// The graph entry is cast without a check to a list of Int and String pairs
					// and spread as varargs.
					h.graph.setDataGraph(*item.toTypedArray())
				}
				if (holder.itemViewType == 2) {
					val h = holder as StatisticViewHolder
					val item = (data as List<*>).get(position) as Pair<Int, String>
					// first is treated as a string resource id and second is shown as it stands.
					h.title.setText(App.appContext.getText(item.first))
					h.value.text = item.second
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		when (kind) {

			0 -> {
				val inflater = LayoutInflater.from(parent.context)
				val mdf: ListDialogFragment = data as ListDialogFragment
				// The layout comes from the fragment's itemLayoutRes, which subclasses may
				// override. It must have a LinearLayout root holding both IDs, or the cast or the
				// lookups below fail.
				val view = inflater.inflate(mdf.itemLayoutRes, parent, false)
				// binds the row's icon and label, reporting the first one missing
				var missingId = R.id.iv_icon_menu_item
				val icon = view.findViewById<View>(R.id.iv_icon_menu_item) as ImageView?
				if (icon != null) {
					missingId = R.id.tv_item_name_menu
					val label = view.findViewById<View>(R.id.tv_item_name_menu) as TextView?
					if (label != null) {
						val vh = MenuItemHolder(MenuItemBinding(view as LinearLayout, icon, label))
						view.setOnClickListener(
							ActionClickListener(
								vh,
								3, mdf
							)
						)
						return vh
					}
				}
				throw NullPointerException(
					"Missing required view with ID: " + view.resources.getResourceName(missingId)
				)
			}

			else -> {
				var view: View? = null
				// Any view type other than 2 gets the graph layout.
				if (viewType == 2) {
					view = LayoutInflater.from(parent.context)
						.inflate(R.layout.item_statistic, parent, false)
					return StatisticViewHolder(view)
				}
				view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_statistic_graph, parent, false)
				return GraphViewHolder(view)
			}
		}
	}
}
