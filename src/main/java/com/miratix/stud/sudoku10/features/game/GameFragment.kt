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
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.game.BoardSize
import app.game.ui2.GameLayout
import app.prefs.GameSettings
import app.view.LayerKind
import buttons.ButtonWithBadge
import buttons.CheckableButton
import buttons.DigitButton
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.share.ActionButton
import com.google.android.gms.internal.ads.ai0
import com.google.android.gms.internal.ads.fu
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import feedback.Feedback
import game2.GameListener
import game2.GameTip
import game2.GameViewModel
import game2.ViewModelCallback
import kotlinx.coroutines.launch
import layouts.GameBinding
import ui.dialog.ActionCallback
import ui.dialog.ActionMessage
import util.ViewUtils

class GameFragment : Fragment(), GameListener, NavController.OnDestinationChangedListener {

	var pendingCount = 0

	// Count how many times that player use Input value popup.
	var inputValuePopupUses = 0

	var eraserButton: ActionButton? = null
	var lastErrorCount: Int? = null
	var snackbar: Snackbar? = null
	var isGameDestination = false
	var isGameResumed = false
	var binding: GameBinding? = null

	private val viewModel by activityViewModels<GameViewModel>()

	private val navController by lazy { NavHostFragment.findNavController(this@GameFragment) }

	var sessionStartTime = System.currentTimeMillis()

	val cellViews = arrayListOf<DigitButton>()

	val popupWindow: PopupWindow by lazy { PopupWindow(requireContext()) }

	val createdTime = System.currentTimeMillis()
	val delayMillis = 300

	val gameDestinationId = R.id.game

	val gameViewModel: GameViewModel get() = viewModel

	override fun onCheckFailed(errorCount: Int) {
		val root = binding?.rootLayout
		val bar = if (root != null) {
			Snackbar.make(
				root.context, root,
				resources.getQuantityString(R.plurals.msg_check_fail, errorCount, errorCount),
				Snackbar.LENGTH_INDEFINITE
			).also { bar ->
				bar.setAction(getString(R.string.msg_check_fail_action)) { gameViewModel.showErrors() }
				val layout = bar.view
				layout.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.bg_snackbar_fail, null))
				(layout.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_snackbar_fail, null))
				(layout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_snackbar_fail_action, null))
			}
		} else null
		// Kept so any touch can dismiss it; an indefinite bar otherwise stays until its action is
		// used.
		snackbar = bar
		bar?.show()
	}

	override fun onHintChange(count: Int) {
		binding?.hintBadge?.setBadgeValue(count)
	}

	@SuppressLint("SetTextI18n")
	override fun onCounterChange(filled: Int, max: Int) {
		// For example 12 filled of 81 shows "(12/81)".
		binding?.counterText?.text = "($filled/$max)"
	}

	override fun onLevelChange(title: Int, level: Int?) {
		// Without a level only the title shows; otherwise the level number comes first.
		if (level == null) binding?.levelText?.setText(title)
		else binding?.levelText?.text = "$level ${getString(title)}"
	}

	override fun onTimeChanged(time: Int) {
		binding?.pauseButton?.setTime(time)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val activity = context as? MainActivity
		activity?.touchHandler = { snackbar?.dismiss() }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val layout = GameLayout(inflater.context)
		layout.setOnUserTouch { snackbar?.dismiss() }
		binding = layout.getBinding()
		(activity as MainActivity).appBar.expand()
		return layout
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Paired with the add in onViewCreated, so each view registers the listener once.
		navController.removeOnDestinationChangedListener(this@GameFragment)
	}

	override fun onDetach() {
		super.onDetach()
		val activity = context as? MainActivity
		// The handler set in onAttach refers to this fragment, so it is cleared when detaching.
		activity?.touchHandler = null
	}

	override fun onPause() {
		super.onPause()
		// Milliseconds since the last onResume; onResume resets sessionStartTime, so each pause
		// counts only its own session.
		val usingTime = System.currentTimeMillis() - sessionStartTime
		val preferences = settings.preferences
		// The total is kept in milliseconds and starts from 0 when nothing is stored yet.
		val inGameTime = preferences.getLong("ingame", 0L) + usingTime
		preferences.edit().putLong("ingame", inGameTime).apply()
		val analytics = fu.B().firebaseAnalytics()
		val bundle = Bundle()
		// Integer division truncates to whole minutes, e.g. 150000 ms logs 2.
		bundle.putLong("durationMinute", usingTime / 60000)
		bundle.putLong("useInputValPopup", inputValuePopupUses.toLong())
		analytics.logEvent("duration_session_game", bundle)

		isGameResumed = false
		updateTimerState()
	}

	override fun onResume() {
		super.onResume()
		val viewModel = gameViewModel
		// An empty but ready model is reloaded from storage and restored once loading ends.
		if (viewModel.isEmpty() && viewModel.isReady()) {
			val storage = viewModel.storage()
			val onLoaded: () -> Unit = { viewModel.restoreSession(viewModel.currentSession()) }
			storage.launch { storage.loadGame(onLoaded) }
		}
		// The current session is also restored right away, without waiting for the load.
		gameViewModel.restoreSession(gameViewModel.currentSession())
		sessionStartTime = System.currentTimeMillis()
		gameViewModel.startTimer()
		isGameResumed = true
		updateTimerState()
	}

	override fun onSessionChanged(size: BoardSize) {
		// The grid and buttons are rebuilt only when the board size actually changes.
		if (size != binding?.gridView?.sizeGrid) {
			setupGrid(size) // build a full matrix grid
			binding?.gridView?.buildGrid(size) // build sub grid views.
		}
	}

	override fun onMuteChanged(mute: Boolean) {
		if (mute) hostListener?.event(ActionMessage(25, null))
		else hostListener?.event(ActionMessage(26, null))
	}

	override fun onStop() {
		super.onStop()
		gameViewModel.saveGame()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding?.pauseButton?.setOnClickListener { gameViewModel.onPauseClick() }
		binding?.notesButton?.setOnClickListener { gameViewModel.onNotesClick() }
		binding?.checkButton?.setOnClickListener { gameViewModel.onCheckClick() }
		binding?.restartButton?.setOnClickListener { gameViewModel.onRestartClick() }
		binding?.clearButton?.setOnClickListener { gameViewModel.onClearClick() }
		binding?.gridView?.setClickCellListener { gameViewModel.onCellClick(it) }
		binding?.gridView?.setClickLongCellListener { gameViewModel.onCellLongClick(it) }
		binding?.undoButton?.setOnClickListener { gameViewModel.onUndoClick() }
		binding?.hintBadge?.setOnClickListener { gameViewModel.onHintClick() }
		binding?.shuffleButton?.setOnClickListener { gameViewModel.onShuffleClick() }
		binding?.maxHeightView?.setCallbackSizeChange { gameViewModel.startTimer() }
		binding?.inputButton?.let { button ->
			button.setOnClickListener { popupWindow.showAsDropDown(button) }
		}

		settings.updates.observe(viewLifecycleOwner) { gameViewModel.startTimer() }
		gameViewModel.gameState.observe(viewLifecycleOwner) { gameViewModel.startTimer() }

		navController.addOnDestinationChangedListener(this@GameFragment)

		binding?.rootLayout?.setOnTouchListener { _, _ ->
			snackbar?.dismiss()
			// Returning false leaves the touch unconsumed, so normal handling still runs.
			false
		}

		val model = gameViewModel
		val callback = ViewModelCallback(this@GameFragment, model)
		model.callback = callback
		model.engine.addListener(callback)

		binding?.gridView?.setCreatedListener { gameViewModel.startTimer() }

		gameViewModel.board.observe(viewLifecycleOwner) { binding?.gridView?.invalidate() }
		gameViewModel.status.observe(viewLifecycleOwner) { updateTimerState() }
		gameViewModel.load()
	}

	override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
		isGameDestination = gameDestinationId == destination.id
		updateTimerState()
	}

	override fun onGameOver() {
		hostListener?.event(ActionMessage(16, null))
	}

	override fun onCellChange(index: Int) {
		val cells = binding?.gridView?.cells ?: return
		// A cell index with no view yet is ignored.
		val cellView = if (cells.size > index) cells[index] else null
		if (cellView == null) return

		val cell = gameViewModel.getCell(index)
		val selected = gameViewModel.selectedIndex()
		val shouldReactCell = selected != null && index == selected
		if (shouldReactCell) cellView.startAnimation(AnimationUtils.loadAnimation(cellView.context, R.anim.reaction_cell))

		if (!cell.hidden) {
			// Notes are shown only for an empty cell with at least one note set.
			val notes = cell.notes
			val hasNotes = cell.value() == null && notes != null && notes.any { it }
			val text = if (hasNotes) {
				val flags = cell.notesArray()!!
				val start = cell.valueIndex
				flags.forEachIndexed { i, flag -> cellView.hasValues[i] = flag }
				cellView.highlightIndex = start
				cellView.showValues = true
				""
			} else {
				cellView.showValues = false
				cellView.setTextColor(if (cell.highlighted) cellView.highlightColor else cellView.lineColor)
				cellView.formatText(cell.value())
			}
			cellView.text = text
			cellView.updateState(cell)
		} else {
			// Don't show cell value if cell is hidden.
			val background = cellView.layers[LayerKind.NORMAL]
			// A colour of 0 is fully transparent, hiding the cell background.
			if (background is GradientDrawable) background.setColor(0)
			cellView.text = " "
		}
	}

	override fun onErrorChange(count: Int) {
		binding?.errorsText?.run {
			setText(R.string.errors)
			append(" " + count + " " + (if (settings.limitError.value == true) ai0.j("/", settings.limitErrorCount) else " "))
		}

		// Give feedback when the error count changes.
		if (count != lastErrorCount) feedback?.play(3)
		lastErrorCount = count
	}

	override fun onDigitStateChange(digit: Int, enabled: Boolean, checked: Boolean) {
		// Digits are 1-based and map to index digit - 1, so digit 9 needs at least 9 buttons.
		if (cellViews.size >= digit) {
			val button = cellViews[digit - 1]
			ViewUtils.setState(button, enabled, checked)
			// The id is set back to the digit after the state change.
			button.id = digit
		}
	}

	override fun gameTipEvent(s: GameTip) {
		(activity as? MainActivity)?.showGameMessage(s)
	}

	override fun onShuffleChanged(shuffle: Boolean) {
		val button = binding?.shuffleButton
		if (button is CheckableButton) ViewUtils.setState(button, true, shuffle)
		feedback?.play(1)
	}

	override fun onCheckSucceeded() {
		val root = binding?.rootLayout
		val bar = if (root != null) {
			Snackbar.make(root.context, root, getString(R.string.msg_check_good), Snackbar.LENGTH_SHORT).also { bar ->
				val layout = bar.view
				layout.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.bg_snackbar_success, null))
				(layout.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(ResourcesCompat.getColor(resources, R.color.text_snackbar_success, null))
			}
		} else null
		snackbar = bar
		bar?.show()
	}

	val settings: GameSettings get() = fu.F().settings()

	val feedback: Feedback?
		get() {
			val settings = settings
			// An unset preference falls back to the default.
			val enabled = settings.feedbackEnabled.value ?: settings.feedbackDefault
			return if (enabled) (activity as? MainActivity)?.feedback else null
		}

	override fun onUndoChange(undo: Int) {
		binding?.undoButton?.setBadgeValue(undo)
	}

	fun setupGrid(size: BoardSize) {
		val elements = arrayListOf<View>()
		cellViews.clear()
		repeat(size.size) {
			// With no context that button is skipped, so cellViews can end up shorter than
			// size.size.
			val buttonContext = context ?: return@repeat
			val button = DigitButton(buttonContext)
			cellViews.add(button)
			// The id is the 1-based position, matching the digit this button enters.
			button.id = cellViews.size
			button.isLongClickable = true
			button.setOnClickListener(gameViewModel::onCellPressed)
			button.setOnLongClickListener(gameViewModel::onCellLongPressed)
		}
		elements += cellViews

		val erase = activity?.let {
			View.inflate(activity, R.layout.include_bt_eraser, null).let {
				it as ActionButton
			}.apply {
				setOnClickListener(gameViewModel::onEraseClick)
				setOnLongClickListener(gameViewModel::onEraseLongClick)
			}.also {
				eraserButton = it
			}
		}
		// The eraser goes after the digit buttons, so it is arranged last.
		if (erase != null) elements += erase

		// Buttons per row depend on the board size.
		binding?.maxHeightView?.setMaxViewsInRow(
			when (size.ordinal) {
				1 -> 6
				5 -> 7
				else -> 5
			}
		)

		// Nothing is arranged when no button could be created.
		if (elements.isEmpty()) return
		binding?.maxHeightView?.arrange(elements)
		gameViewModel.startTimer()
	}

	fun updateTimerState() {
		// The timer runs only while this fragment is resumed and the game is the current
		// destination.
		if (isGameDestination && isGameResumed) gameViewModel.setRunning(true)
		else gameViewModel.setRunning(false)
	}

	override fun onDigitCountChange(digit: Int, count: Int) {
		// Same 1-based mapping as onDigitStateChange; a digit beyond the created buttons is
		// ignored.
		if (cellViews.size >= digit) {
			(cellViews[digit - 1] as ButtonWithBadge).setBadgeValue(count)
		}
	}

	override fun onPlayingChanged(isPlaying: Boolean) {
		val button = eraserButton as? CheckableButton
		if (button != null) ViewUtils.setState(button, true, isPlaying)
	}

	val hostListener get() = activity as? ActionCallback

	companion object {
		@JvmField
		val NONE = 0
	}
}
