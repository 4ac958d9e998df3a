package com.game;

/**
 * A point of the board: board[column][row], with column 0..8 and row 0..4.
 */
public class BoardCell {
	public final int column;
	public final int row;

	public BoardCell(int column, int row) {
		this.column = column;
		this.row = row;
	}
}
