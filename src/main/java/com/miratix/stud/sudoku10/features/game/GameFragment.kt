/*
 * Drives the game screen as the GameListener of the activity-scoped GameViewModel. The view model
 * pushes board cells, digit pad states, badges, counters and check results into the listener
 * methods, and the fragment sends taps, long presses and value-popup choices back to it.
 * onViewCreated wires the views, attaches the fragment and loads the auto-save when the model
 * holds no game. The timer runs only while the fragment is resumed and the game destination is
 * current, and updateTimerState rechecks this after each lifecycle, navigation or layout change.
 * onPause adds the session time to the stored total, and onStop saves the game.
 */
package com.miratix.stud.sudoku10.features.game

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.game.BoardSize
import app.game.ui2.GameLayout
import app.prefs.GameSettings
import app.view.LayerKind
import app.ui.theme.BadgeLayout as ButtonWithBadge
import widget.ActionButtonHost as CheckableButton
import buttons.DigitButton
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.share.ActionButton
import com.miratix.stud.sudoku10.share.App
import com.miratix.stud.sudoku10.views.InputPopupView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import feedback.Feedback
import game2.GameListener
import game2.GameTip
import game2.GameViewModel
import app.game.ui2.GameClickListener
import app.game.ui2.GameFragmentObserver
import app.game.ui2.GameLongClickListener
import app.game.ui2.GameTouchListener
import app.navigation.AppCallbacks
import databinding.FragmentGameBinding as GameBinding
import ui.dialog.ActionCallback
import ui.dialog.ActionMessage
import util.ViewUtils

class GameFragment : Fragment(), GameListener, NavController.OnDestinationChangedListener {

	/**
	 * Cell the value popup was opened for; showInputPopup sets it just before the popup shows.
	 */
	@JvmField var popupCellIndex = 0

	// Count how many times that player use Input value popup.
	var inputValuePopupUses = 0

	/**
	 * Set by setupGrid when the eraser is inflated; stays null until a grid is built, and
	 * onPlayingChanged then does nothing.
	 */
	var eraserButton: ActionButton? = null
	/**
	 * Null until the first error report, so the first onPositionChanged call always counts as a
	 * change and plays feedback.
	 */
	var lastErrorCount: Int? = null
	/**
	 * The latest snackbar shown; touches on the root view, the layout or the activity dismiss it,
	 * and onCheckClick uses it to avoid stacking messages.
	 */
	var snackbar: Snackbar? = null
	var isGameDestination = false
	var isGameResumed = false
	@JvmField
	var binding: GameBinding? = null

	/**
	 * Scoped to the activity, so the game outlives this fragment's view and is kept when the view
	 * is rebuilt.
	 */
	private val viewModel by lazy { ViewModelProvider(requireActivity()).get(GameViewModel::class.java) }

	private val navController by lazy { NavHostFragment.findNavController(this@GameFragment) }

	/**
	 * Reset in onResume; onPause measures the session from it.
	 */
	var sessionStartTime = System.currentTimeMillis()

	/**
	 * Digit pad buttons, where digit d sits at index d - 1; setupGrid clears and refills it.
	 */
	val cellViews = arrayListOf<DigitButton>()

	/**
	 * One window, reused for every long press.
	 */
	val popupWindow: PopupWindow by lazy { PopupWindow(requireContext()) }

	@JvmField var createdTime = System.currentTimeMillis()
	@JvmField val delayMillis = 300

	val gameDestinationId = R.id.game

	val gameViewModel: GameViewModel get() = viewModel

	/**
	 * Indefinite snackbar whose action clears the wrong cells; the plural string gets errorCount
	 * both to pick the form and to fill it. With no root view nothing shows and snackbar becomes
	 * null.
	 */
	override fun onErrorsFound(errorCount: Int) {
		val root = binding?.rootLayout
		val bar = if (root != null) {
			Snackbar.make(
				root,
				resources.getQuantityString(R.plurals.msg_check_fail, errorCount, errorCount),
				Snackbar.LENGTH_INDEFINITE
			).also { bar ->
				bar.setAction(getString(R.string.msg_check_fail_action)) { gameViewModel.clearWrongCells() }
				// The snackbar view's first child is its content layout, which gives access to the
				// message and action text views for recoloring.
				val layout = bar.view as ViewGroup
				layout.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.bg_snackbar_fail, null))
				(layout.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_snackbar_fail, null))
				(layout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_snackbar_fail_action, null))
			}
		} else null
		snackbar = bar
		bar?.show()
	}

	override fun setHints(count: Int) {
		binding?.hintBadge?.setBadgeValue(count)
	}

	@SuppressLint("SetTextI18n")
	override fun setRange(filled: Int, max: Int) {
		// For example 30 filled of 81 shows "(30/81)".
		binding?.counterText?.text = "($filled/$max)"
	}

	override fun setLevel(title: Int, level: Int?) {
		// With no level the title resource stands alone; level 3 shows "3 " followed by the title
		// text.
		if (level == null) binding?.levelText?.setText(title)
		else binding?.levelText?.text = "$level ${getString(title)}"
	}

	override fun setCounter(time: Int) {
		binding?.pauseButton?.setTime(time)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Lets touches anywhere in the activity close the snackbar; onDetach removes it again.
		val activity = context as? MainActivity
		activity?.touchHandler = { snackbar?.dismiss() }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val layout = GameLayout(inflater.context)
		// Any user touch on the layout closes the current snackbar.
		layout.setOnUserTouch { snackbar?.dismiss() }
		// While the value popup shows, the touches of the long press that opened it go on to it.
		layout.popupForwarder = GameTouchListener(0, this)
		binding = layout.getBinding()
		(activity as? MainActivity)?.appBar?.setExpanded(true)
		return layout
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with the registration in onViewCreated, so a destroyed view gets no destination
		// callbacks.
		navController.removeOnDestinationChangedListener(this@GameFragment)
		// The game stops reporting to this view (startNewGame installs a listener that ignores all).
		gameViewModel.startNewGame()
		popupWindow.dismiss()
	}

	override fun onDetach() {
		super.onDetach()
		val activity = context as? MainActivity
		activity?.touchHandler = null
	}

	override fun onPause() {
		super.onPause()
		// For example a session of 150000 ms adds 150000 to "ingame" and logs durationMinute 2,
		// since the division drops the remainder.
		val usingTime = System.currentTimeMillis() - sessionStartTime
		val preferences = settings.preferences
		val inGameTime = preferences.getLong("ingame", 0L) + usingTime
		preferences.edit().putLong("ingame", inGameTime).apply()
		val analytics = App.Companion.analytics.analytics
		val bundle = Bundle()
		bundle.putLong("durationMinute", usingTime / 60000)
		bundle.putLong("useInputValPopup", inputValuePopupUses.toLong())
		analytics.logEvent("duration_session_game", bundle)

		// Clearing the flag before updateTimerState stops the timer while paused.
		isGameResumed = false
		updateTimerState()
	}

	override fun onResume() {
		super.onResume()
		sessionStartTime = System.currentTimeMillis()
		isGameResumed = true
		updateTimerState()
	}

	override fun onSessionChanged(size: BoardSize) {
		// Views are rebuilt only when the board size changes; the same size keeps the existing pad
		// and grid.
		if (size != binding?.gridView?.sizeGrid) {
			setupGrid(size) // build a full matrix grid
			binding?.gridView?.buildGrid(size) // build sub grid views.
		}
	}

	override fun onMuteChanged(mute: Boolean) {
		// Mute on sends message 25 to the host, off sends 26; nothing is sent when the activity is
		// not an ActionCallback.
		if (mute) hostListener?.event(ActionMessage(25, null))
		else hostListener?.event(ActionMessage(26, null))
	}

	override fun onStart() {
		super.onStart()
		// Back from the settings screen: the game is replayed, so the board, pad, badges and error text use the new settings.
		if (binding != null && !gameViewModel.isEmpty()) gameViewModel.prepare()
	}

	override fun onStop() {
		super.onStop()
		// Runs on every stop, including leaving for another app.
		gameViewModel.saveGame()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding?.pauseButton?.setOnClickListener(GameClickListener(this, 1))
		binding?.notesButton?.setOnClickListener(GameClickListener(this, 8))
		binding?.checkButton?.setOnClickListener { onCheckClick() }
		binding?.btMenu?.setOnClickListener(GameClickListener(this, 2))
		binding?.btSave?.setOnClickListener(GameClickListener(this, 3))
		// A tap passes the cell index to setRepeatMode; a long press opens the value popup.
		binding?.gridView?.setClickCellListener { gameViewModel.setRepeatMode(it as Int) }
		binding?.gridView?.setClickLongCellListener { showInputPopup(it as Int) }
		binding?.undoButton?.setOnClickListener(GameClickListener(this, 6))
		binding?.hintBadge?.setOnClickListener(GameClickListener(this, 7))
		binding?.btTheme?.setOnClickListener(GameClickListener(this, 4))
		// A size change of the pad area rechecks the timer state.
		binding?.maxHeightView?.setCallbackSizeChange { updateTimerState() }
		binding?.btSettings?.let { button ->
			button.setOnClickListener(GameClickListener(this, 5))
		}

		settings.tipsCount.observe(viewLifecycleOwner) { GameFragmentObserver(this, 1).invoke(it) }
		gameViewModel.runningLive.observe(viewLifecycleOwner) { GameFragmentObserver(this, 0).invoke(it) }

		navController.addOnDestinationChangedListener(this@GameFragment)

		// Returning false lets the touch go on to normal handling after the snackbar closes.
		binding?.rootLayout?.setOnTouchListener { _, _ ->
			snackbar?.dismiss()
			false
		}

		val model = gameViewModel
		// The game reports to this screen from now on and replays its whole state.
		model.attach(this@GameFragment)
		// An auto-save is loaded only when the model holds no game, so a game kept in memory
		// survives view recreation.
		if (model.isEmpty()) model.loadAutoSave()

		binding?.gridView?.setCreatedListener { updateTimerState() }

		gameViewModel.stateLive.observe(viewLifecycleOwner) { GameFragmentObserver(this, 2).invoke(it) }
		gameViewModel.timerLive.observe(viewLifecycleOwner) { GameFragmentObserver(this, 3).invoke(it) }
		// Sets the initial timer state once all listeners are in place.
		updateTimerState()
	}

	override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
		// Any other destination, such as a settings screen, stops the timer.
		isGameDestination = gameDestinationId == destination.id
		updateTimerState()
	}

	override fun onFinish() {
		hostListener?.event(ActionMessage(16, null))
	}

	override fun onVolumeChanged(index: Int) {
		// Returns when there is no grid or the index is past its cells.
		val cells = binding?.gridView?.cells ?: return
		val cellView = if (cells.size > index) cells[index] else null
		if (cellView == null) return

		val cell = gameViewModel.getTrack(index)
		val selected = gameViewModel.getVolume()
		// Only the currently selected cell plays the reaction animation.
		val shouldReactCell = selected != null && index == selected
		if (shouldReactCell) cellView.startAnimation(AnimationUtils.loadAnimation(cellView.context, R.anim.reaction_cell))

		if (cell.selected) {
			// Notes are shown only for an empty cell with at least one note set.
			val notes = cell.masks
			val hasNotes = cell.value == null && notes != null && notes.any { it }
			val text = if (hasNotes) {
				val flags = cell.masks!!
				val start = cell.displayedValue
				// Copies each note flag into the cell view and marks displayedValue as the
				// highlighted note.
				flags.forEachIndexed { i, flag -> cellView.hasValues[i] = flag }
				cellView.highlightIndex = start
				cellView.showValues = true
				""
			} else {
				cellView.showValues = false
				// Cells the player filled use highlightColor; fixed cells use lineColor.
				cellView.setTextColor(if (!cell.fixed) cellView.highlightColor else cellView.lineColor)
				cellView.formatText(cell.value)
			}
			cellView.text = text
			cellView.applyState(cell)
		} else {
			// Don't show cell value if cell is hidden.
			val background = cellView.layers[LayerKind.NORMAL]
			// Color 0 makes a gradient background transparent; other drawable kinds are left as
			// they are.
			if (background is GradientDrawable) background.setColor(0)
			cellView.text = " "
		}
	}

	override fun onPositionChanged(count: Int) {
		binding?.errorsText?.run {
			setText(R.string.errors)
			// With the limit on and limitErrorCount 3, a count of 2 appends " 2 /3"; with it off
			// the text ends in spaces.
			append(" " + count + " " + (if (settings.limitError.value == true) "/" + settings.limitErrorCount else " "))
		}

		// Give feedback when the error count changes.
		if (count != lastErrorCount) feedback?.play(3)
		lastErrorCount = count
	}

	override fun onDigitStateChange(digit: Int, enabled: Boolean, checked: Boolean) {
		// Digits are 1-based: digit 4 updates cellViews[3], and its id is set back to 4.
		if (cellViews.size >= digit) {
			val button = cellViews[digit - 1]
			ViewUtils.setState(button, enabled, checked)
			button.id = digit
		}
	}

	override fun showTip(s: GameTip) {
		(activity as? MainActivity)?.showGameMessage(s)
	}

	override fun onShuffleChanged(shuffle: Boolean) {
		val button = binding?.shuffleButton
		// The checked state is only set when the shuffle button is a CheckableButton; feedback
		// plays either way.
		if (button is CheckableButton) ViewUtils.setState(button, true, shuffle)
		feedback?.play(1)
	}

	/**
	 * Short snackbar in success colors; it replaces the stored snackbar reference.
	 */
	override fun onNoErrors() {
		val root = binding?.rootLayout
		val bar = if (root != null) {
			Snackbar.make(root, getString(R.string.msg_check_good), Snackbar.LENGTH_SHORT).also { bar ->
				val layout = bar.view as ViewGroup
				layout.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.bg_snackbar_success, null))
				(layout.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_snackbar_success, null))
			}
		} else null
		snackbar = bar
		bar?.show()
	}

	val settings: GameSettings get() = App.Companion.appService.cache

	val feedback: Feedback?
		get() {
			val settings = settings
			// A missing vibration setting falls back to defaultVibration.
			val enabled = settings.vibration.value as Boolean? ?: settings.defaultVibration
			return if (enabled) (activity as? MainActivity)?.feedback else null
		}

	override fun setFilled(undo: Int) {
		binding?.undoButton?.setBadgeValue(undo)
	}

	/**
	 * Builds size.size digit buttons, then the eraser, and lays them out in maxHeightView in that
	 * order.
	 */
	fun setupGrid(size: BoardSize) {
		val elements = arrayListOf<View>()
		cellViews.clear()
		repeat(size.size) {
			// Without a context this pass adds no button.
			val buttonContext = context ?: return@repeat
			val button = DigitButton(buttonContext)
			cellViews.add(button)
			// The id equals the position after adding: the first button gets 1.
			button.id = cellViews.size
			button.isLongClickable = true
			button.setOnClickListener(GameClickListener(this, 0))
			button.setOnLongClickListener(GameLongClickListener(this, 0))
		}
		elements += cellViews

		val erase = activity?.let {
			View.inflate(activity, R.layout.include_bt_eraser, null).let {
				it as ActionButton
			}.apply {
				setOnClickListener(GameClickListener(this@GameFragment, 9))
				setOnLongClickListener(GameLongClickListener(this@GameFragment, 1))
			}.also {
				eraserButton = it
			}
		}
		if (erase != null) elements += erase

		// Buttons per row depend on the board size.
		binding?.maxHeightView?.setMaxViewsInRow(
			when (size.ordinal) {
				// Ordinal 1 gets 6 buttons per row, ordinal 5 gets 7, and all others 5.
				1 -> 6
				5 -> 7
				else -> 5
			}
		)

		// Nothing is arranged when neither a context nor an activity produced a view.
		if (elements.isEmpty()) return
		binding?.maxHeightView?.arrange(elements)
	}

	fun updateTimerState() {
		// Both flags must be true for the game timer to run.
		if (isGameDestination && isGameResumed) gameViewModel.setRunning(true)
		else gameViewModel.setRunning(false)
	}

	override fun onDigitCountChange(digit: Int, count: Int) {
		// The badge value comes from badgeCount, which may return 0 to hide it.
		if (cellViews.size >= digit) {
			(cellViews[digit - 1] as ButtonWithBadge).setBadgeValue(badgeCount(digit, count))
		}
	}

	override fun onPlayingChanged(isPlaying: Boolean) {
		val button = eraserButton as? CheckableButton
		if (button != null) ViewUtils.setState(button, true, isPlaying)
	}

	val hostListener get() = activity as? ActionCallback

	override fun setErrors(errors: Int) {
		// Goes the same path as onPositionChanged, so it also plays feedback when the count
		// changes.
		onPositionChanged(errors)
	}

	override fun onGameStart() {
	}

	/** The vibrator, when the vibration setting is on (long press on a digit). */
	fun getLongPressFeedback(): Feedback? = feedback

	/** Check button: checks the board, or, during its cooldown, says when it can be used. */
	fun onCheckClick() {
		val button = binding?.checkButton ?: return
		// While the check button reports enabled the board is checked; otherwise the explanation
		// shows unless a snackbar is already shown or queued.
		if (button.getEnable2()) {
			gameViewModel.check()
		} else if (snackbar?.isShownOrQueued != true) {
			val root = binding?.rootLayout ?: return
			val bar = Snackbar.make(root, getString(R.string.msg_check_desc), Snackbar.LENGTH_LONG)
			((bar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.maxLines = 4
			snackbar = bar
			bar.show()
		}
	}

	/** Long press on a cell: the radial value popup over it (setting settings_popup_input_key). */
	fun showInputPopup(index: Int) {
		// An index past the grid's cells opens nothing.
		val cellView = binding?.gridView?.cells?.getOrNull(index) ?: return
		// The popup needs the popup setting on, an active game and a cell that is not fixed.
		if (!settings.popupInput || !gameViewModel.isGameActive() || gameViewModel.getTrack(index).fixed) return
		val popupView = InputPopupView(requireContext(), null)
		popupView.setCountNum(gameViewModel.session.size)
		// The choice is applied to the cell at popupCellIndex, see AppCallbacks kind 4.
		popupView.callback = AppCallbacks(popupWindow, 4, this)
		// The popup is a square whose side is the view's widthPopup.
		val side = popupView.widthPopup
		popupWindow.contentView = popupView
		popupWindow.width = side
		popupWindow.height = side
		popupWindow.isOutsideTouchable = true
		popupWindow.setBackgroundDrawable(null)
		popupCellIndex = index
		createdTime = System.currentTimeMillis()
		// Counts uses for the onPause analytics; the offsets center the popup on the cell, e.g. a
		// 100 px cell and 300 px side give x -100 and y -200 from the cell's bottom left.
		inputValuePopupUses++
		popupWindow.showAsDropDown(cellView, (cellView.width - side) / 2, -(cellView.height + side) / 2)
	}

	/** The digit badge: remaining count, or placed count (showCountRestVal_way off); 0 hides it. */
	fun badgeCount(digit: Int, remaining: Int): Int {
		// Only an explicit false hides the badge; a null setting still shows counts.
		if (settings.showCountRestVal.value == false) return 0
		// With the way setting false the badge shows placed digits: session size 9 and 2 remaining
		// give 7.
		return if (settings.showCountRestValWay.value == false) gameViewModel.session.size - remaining else remaining
	}

	companion object {
		@JvmField
		val NONE = 0
	}
}
