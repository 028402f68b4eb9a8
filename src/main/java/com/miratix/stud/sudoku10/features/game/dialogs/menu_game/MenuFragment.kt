/*
 * Shows the game menu as a bottom sheet with a tabbed ViewPager and decides which page it opens
 * on. Saved state gives the page first, then the navigation arguments. After the activity is
 * created, the page falls to PAGE_SETTINGS when no game is active and none was requested;
 * otherwise the pager defaults to PAGE_STATS. setCurrentPage records the page in currentPage but
 * moves the pager only once onCreateView has stored it in viewPager, so early calls take effect
 * when the view is built. The host activity supplies both callbacks and the navigation controller.
 */
package com.miratix.stud.sudoku10.features.game.dialogs.menu_game

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.adventure.MenuFragmentArgs
import app.adventure.ScreenPagerAdapter
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.features.game.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.dialog.ActionCallback
import ui.dialog.ShowCallback

/**
 * Hosting activity must implement ShowCallback and ActionCallback, and be a MainActivity.
 */
class MenuFragment: BottomSheetDialogFragment(){
    /**
     * Parsed on first access from the fragment's arguments, which must be present or
     * requireArguments throws.
     */
    private val dialogArgs by lazy { MenuFragmentArgs.fromBundle(requireArguments()) }
    private lateinit var listenerActivity: ActionCallback

    private var viewPager: ViewPager? = null
    private lateinit var callbackAboutShow: ShowCallback
    private var currentPage: Int? = null

    override fun getTheme(): Int = R.style.CustomButtonSheetDialogStyle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbackAboutShow = context as ShowCallback
        listenerActivity = context as ActionCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved index is always a non-null Int, even 0, so after restoration the no-game
            // fallback in onActivityCreated never applies.
            setCurrentPage(savedInstanceState.getInt(CURRENT_PAGE, viewPager?.currentItem ?: 0))
        } else {
            // PAGE_UNDEFINED (-1) maps to null, meaning no page was requested.
            setCurrentPage(if (dialogArgs.page != PAGE_UNDEFINED) dialogArgs.page else null)
            isCancelable = dialogArgs.cancelable
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pager_main_menu_fragment, container, false)
        val viewPagerLocal = view.findViewById<ViewPager>(R.id.vp_main_menu)!!
        viewPagerLocal.adapter = ScreenPagerAdapter(childFragmentManager, 0)
        viewPager = viewPagerLocal

        // With no requested page, index PAGE_STATS (1) is shown; a later setCurrentPage can still
        // move it.
        viewPagerLocal.currentItem = currentPage ?: PAGE_STATS
        view.findViewById<TabLayout>(R.id.tab_layout_main_menu)!!.setupWithViewPager(viewPagerLocal)
        // Lets view-based NavController lookups inside this sheet resolve to the activity's
        // controller.
        view.setTag(R.id.nav_controller_view_tag, (activity as MainActivity).navController)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Only a top-level sheet, one with no parent fragment, requires the show callback to be
        // set.
        if (parentFragment == null && !::callbackAboutShow.isInitialized)
            throw UninitializedPropertyAccessException("lateinit property callbackAboutShow has not been initialized")
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment == null && !::callbackAboutShow.isInitialized)
            throw UninitializedPropertyAccessException("lateinit property callbackAboutShow has not been initialized")

    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to 0 when the view was never created.
        outState.putInt(CURRENT_PAGE, viewPager?.currentItem ?: 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            with(dialog as BottomSheetDialog) { this.behavior }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val dm = resources.displayMetrics
            // Integer division runs first: a 1920-pixel height gives 1920 / 5 * 4 = 1536.
            bottomSheetBehavior.peekHeight = dm.heightPixels / 5 * 4
        }

        // Without an active game and without a requested page, open the settings page
        setCurrentPage(
            if (!(listenerActivity as MainActivity).gameViewModel.isGameActive() && currentPage == null) PAGE_SETTINGS
            else currentPage
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet behavior that also listens for page changes is told about them.
        (with(dialog as BottomSheetDialog){
            this.behavior as? ViewPager.OnPageChangeListener
        })?.let { viewPager?.addOnPageChangeListener(it) }
    }

    fun setCurrentPage(page: Int?) {
        currentPage = page
        // A null page only clears the request and leaves the pager where it is.
        page?.apply {
            viewPager?.currentItem = this
        }
    }

    private companion object {
        const val CURRENT_PAGE = "CURRENT_PAGE"
        const val PAGE_UNDEFINED = -1
        const val PAGE_STATS = 1
        const val PAGE_SETTINGS = 2
    }
}
