package com.elsanix.java.game;

public class Settings {

	public static final int MAX_PLAYER_NAME_LENGTH = 24;

	public static final String GAME_TITLE = "Cheess";

	/**
	 * Must stay equal to Board's size; Chess asserts a board of 8.
	 */
	public static final byte CHESSBOARD_SIZE = 8;

	/**
	 * Extension that is used for indicating game file.
	 */
	public static final String GAME_FILE_EXTENSION = "che";

	private Settings() {
		/* Do not allow instatiation. */
	};

}
