package app.help

import androidx.fragment.app.Fragment
import com.miratix.stud.sudoku10.R

/**
 * Help tab "Interface": names each control of the game screen and what it does.
 */
class InterfacePage : Fragment(R.layout.page_help_interface)
