/*
 * Abstract base for dialogs that show a list. A subclass supplies the rows through createItems and
 * may add a header, a footer or its own row layout. onCreate builds a RecyclerView whose
 * ListAdapter is bound to this fragment. It wraps the list with the header and footer when either
 * exists and hands the result to the base class as content.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.miratix.stud.sudoku10.R

abstract class ListDialogFragment : BaseDialogFragment() {
	@JvmField var adapter: ListAdapter? = null

	/**
	 * createItems runs once, on first access, usually through the adapter's getItemCount; later
	 * changes show only if the returned list itself is changed.
	 */
	val items by lazy {
		createItems()
	}

	open fun getHeaderView(): View? {
		return null
	}

	abstract fun createItems(): ArrayList<*>
	open val itemLayoutRes: Int
		get() = R.layout.item_list_base_dialog

	open fun getFooterView(): View? {
		return null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val inflater = layoutInflater
		var v: View = inflater.inflate(R.layout.dialog_conteiner_list, null, false)
		val list = v
		(v as RecyclerView).adapter = ListAdapter(this).also { adapter = it }
		val header = getHeaderView()
		val footer = getFooterView()
		// With neither header nor footer, the bare RecyclerView becomes the content.
		if (header != null || footer != null) {
			val layout = LinearLayout(requireContext())
			layout.orientation = LinearLayout.VERTICAL
			if (header != null) layout.addView(header)
			layout.addView(v)
			if (footer != null) layout.addView(footer)
			v = layout
		}
		content = v
		// The base class places content inside a NestedScrollView, so the list itself, wrapped or
		// not, does not scroll on its own.
		ViewCompat.setNestedScrollingEnabled(list, false)
	}
}
