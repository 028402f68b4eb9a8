/*
 * Read and write access to the board size, the fixed-size switch and the smart-open switch.
 */
package game;

public interface GameSettings {

    public boolean isFixedSize();
    public BoardSize getSize();
    public boolean getIsSmartOpen();
    public void setSmartOpen(boolean smartOpen);
    public void setFixedSize(boolean fixedSize) ;
    public void setSize(BoardSize size) ;
}
