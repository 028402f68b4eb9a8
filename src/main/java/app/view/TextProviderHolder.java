/*
 * Lets a view pass its cell text provider down to the views it contains.
 */
package app.view;

public interface TextProviderHolder {

	CellTextProvider getTextProvider();

}
