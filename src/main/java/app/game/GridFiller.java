package app.game;

import com.miratix.stud.sudoku10.repository.db.Converters;

import java.util.Random;

/** Fills a grid with a complete, valid solution by backtracking over the cells, digits in random order. */
public final class GridFiller {
    private final int[] grid;
    private final BoardSize size;
    private final Random random = new Random();

    public GridFiller(int[] grid) {
        this.grid = grid;
        this.size = Converters.sizeByCells(grid.length);
    }

    /** Fills the cells from index on; true when the whole grid could be completed. */
    public boolean fill(int index) {
        if (index == grid.length) {
            return true;
        }
        if (grid[index] != 0) {
            return fill(index + 1);
        }
        int n = size.size;
        int start = random.nextInt(n);
        for (int k = 0; k < n; k++) {
            int value = (start + k) % n + 1;
            if (fits(index, value)) {
                grid[index] = value;
                if (fill(index + 1)) {
                    return true;
                }
                grid[index] = 0;
            }
        }
        return false;
    }

    private boolean fits(int index, int value) {
        int n = size.size;
        int row = index / n, col = index % n;
        for (int k = 0; k < n; k++) {
            if (grid[row * n + k] == value || grid[k * n + col] == value) {
                return false;
            }
        }
        int boxRow = row / size.boxHeight * size.boxHeight, boxCol = col / size.boxWidth * size.boxWidth;
        for (int r = boxRow; r < boxRow + size.boxHeight; r++) {
            for (int c = boxCol; c < boxCol + size.boxWidth; c++) {
                if (grid[r * n + c] == value) {
                    return false;
                }
            }
        }
        return true;
    }
}
