/*
 * Maps each cell drawing layer to the view id of the layout that draws it.
 */
package app.view;

import com.miratix.stud.sudoku10.R;

public enum LayerKind {
  NORMAL(R.id.layerNormal),
  ACTIVE(R.id.layerActive),
  ACTIVE_REGION(R.id.layerActiveRegion),
  HELP(R.id.layerHelp),
  ERROR(R.id.layerError);

  public final int resId;

  LayerKind(int resId) {
    this.resId = resId;
  }
}
