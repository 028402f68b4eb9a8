/*
 * Builds the dialog content that lists saved games, leaving out rows named AUTO_SAVE and putting
 * the newest first. onCreate prepares an empty-state row with a save icon and a "no saves" text,
 * creates the SaveListAdapter and starts a Room LiveData query on SaveGameDb that is observed with
 * this fragment as lifecycle owner. It then stacks the list and the empty row in a FrameLayout and
 * hands that to the base class's content field.
 */
package app.saves

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.savegame.QueryCallable
import app.dialogs.ObserverAdapter
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.share.App
import com.miratix.stud.sudoku10.share.RecyclerViewWithEmpty
import ui.dialog.BaseDialogFragment

class SaveGamesFragment  : BaseDialogFragment() {
	@JvmField var adapter: SaveListAdapter? = null

	val items by lazy {
		ArrayList<Any>()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		var emptyView: View? = null
		emptyView = layoutInflater.inflate(R.layout.item_list_base, null, false)
		(emptyView.findViewById<View>(R.id.iv_icon_menu_item) as ImageView)
			.setImageResource(R.drawable.ic_save)
		(emptyView.findViewById<View>(R.id.tv_item_name_menu) as TextView)
			.setText(R.string.t_no_saves)

		adapter = SaveListAdapter(SaveRowCallback(this))
		val saveGameDao = App.appService.dao
		// LIKE without wildcards compares the whole name, so only names equal to AUTO_SAVE are
		// excluded, with ASCII case ignored by SQLite. The 0 is the bind-argument count, since the
		// SQL has no placeholders. The invalidation tracker re-runs the query whenever SaveGameDb
		// changes.
		val query = RoomSQLiteQuery.acquire(
			"Select * from SaveGameDb WHERE name not like 'AUTO_SAVE' ORDER BY time DESC",
			0
		)
		(saveGameDao.database as RoomDatabase).invalidationTracker
			.createLiveData(arrayOf("SaveGameDb"), QueryCallable(saveGameDao, query, 0))
			.observe(this, ObserverAdapter(this, 2))
		val root = FrameLayout(requireContext())
		(layoutInflater.inflate(R.layout.dialog_conteiner_list, null, false)
				as RecyclerViewWithEmpty).run {
			setAdapter(this@SaveGamesFragment.adapter)
			setEmptyView(emptyView)
			root.addView(this)
		}
		// Added after the list, so the FrameLayout draws the empty row on top of it.
		root.addView(emptyView)
		root.layoutParams = FrameLayout
			.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
			)
		// Must be set here in onCreate, because BaseDialogFragment.onCreateView reads content
		// later when it builds the dialog layout.
		content = root
	}

	companion object {
		const val DEFAULT_FLAG2 = 0
	}
}
