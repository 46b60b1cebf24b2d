package com.elsanix.java.game;

import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.chess.Dimension;
import com.elsanix.java.game.chess.Piece;
import com.elsanix.java.game.chess.Pieece;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Static helpers that save a game to a text file and load it back. Both methods must read and
 * write the same lines in the same order.
 */
public class IO {

	private static final String FINISHED = "F";

	private static final String AT_HOME = "H";

	private static final String SEPARATOR = ":";

	private IO(){}

	/**
	 * Creates game from given file.
	 * 
	 * @param file
	 *            File from which should be game loaded.
	 * @return Game created from file.
	 * 
	 * @throws IOException
	 *             throwed in any case that file cannot be read, is not correct
	 *             or if some error occures while reading file.
	 */
	public static Game loadGame(File file) throws CannotOpenFile, IncorrectFileFormat, GameParamsIncorrect {
		/* First check for correct access to file. */
		if (!file.canRead()) {
			// A missing file is also unreadable, so it fails here before FileNotFoundException can
			// occur.
			throw new CannotOpenFile("Cannot open file " + file.getName() + " for reading!");
		}
		Cheess cheess = new Cheess();
		String[] player_names;
		int points_per_turn, cost_of_attack, cost_of_move, cost_of_put;
		int player_turns_played;
		int[] attacks_played;
		int[] moves_played;
		int[] puts_played;
		byte player_on_move;
		int points_left;
		BufferedReader br;

		try {
			br = new BufferedReader(new FileReader(file));
		} catch (FileNotFoundException ex) {
			throw new CannotOpenFile("File " + file.getName() + " not found!");
		}

		try {
			/* Get saved game params. */
			player_names = br.readLine().split(SEPARATOR, 2);
			points_per_turn = Integer.parseInt(br.readLine());
			cost_of_attack = Integer.parseInt(br.readLine());
			cost_of_move = Integer.parseInt(br.readLine());
			cost_of_put = Integer.parseInt(br.readLine());
			player_turns_played = Integer.parseInt(br.readLine());
			/* One value per player: black first, then white. */
			attacks_played = new int[2];
			{
				int attackIndex = 0;
				// Split yields at most two parts, so the index never passes 1. A line with a
				// single value leaves the white entry at 0.
				for (String part : br.readLine().split(SEPARATOR, 2)) {
					attacks_played[attackIndex] = Integer.parseInt(part);
					attackIndex++;
				}
			}
			moves_played = new int[2];
			{
				int moveIndex = 0;
				for (String part : br.readLine().split(SEPARATOR, 2)) {
					moves_played[moveIndex] = Integer.parseInt(part);
					moveIndex++;
				}
			}
			puts_played = new int[2];
			{
				int putIndex = 0;
				for (String part : br.readLine().split(SEPARATOR, 2)) {
					puts_played[putIndex] = Integer.parseInt(part);
					putIndex++;
				}
			}
			player_on_move = Byte.parseByte(br.readLine());
			points_left = Integer.parseInt(br.readLine());
			// Skips the empty line that saveGame writes between the parameters and the board.
			br.readLine();

			/* Get saved board layout. */
			for (Piece piece : cheess.getPiecesInOne()) {
				// One line per piece, in getPiecesInOne() order, which must match the order
				// saveGame writes.
				String line = br.readLine();
				if (line.indexOf(IO.SEPARATOR) < 0) {
					/* Parse special cases. */
					if (line.equals(AT_HOME)) {
						/* Do nothing. */
					}
					// "H" leaves the piece off the board. Any other line without a separator is
					// ignored the same way.
					if (line.equals(FINISHED)) {
						((Pieece) piece).setFinished();
					}
				} else {
					/* Parse ordinary positions. */
					int[] dimensions = new int[2];
					{
						int dimensionIndex = 0;
						for (String part : line.split(SEPARATOR, 2)) {
							dimensions[dimensionIndex] = Integer.parseInt(part);
							dimensionIndex++;
						}
					}
					// Column comes first, then row, as saveGame writes them. put() asserts that
					// the square is empty.
					cheess.put(piece, new Dimension(dimensions[0], dimensions[1]));
				}
			}
		} catch (IOException ex) {
			// Read errors are reported as a format problem. Parse errors are runtime exceptions,
			// which Main.loadGame catches as Exception.
			throw new IncorrectFileFormat("File has incorrect format!");
		} finally {
			/* Close resources. */
			try {
				br.close();
			} catch (IOException ex) {
				/* Nothing more can be done here. */
			}
		}

		// Game.create may still reject the loaded values with GameParamsIncorrect.
		return Game.create(cheess, player_names, points_per_turn, cost_of_attack, cost_of_move, cost_of_put,
				player_turns_played, attacks_played, moves_played, puts_played, player_on_move, points_left);
	}

	/**
	 * Saves given game to file for later loading.
	 * 
	 * @param game
	 *            game to save.
	 * @param file
	 *            file to which writes game.
	 */
	public static void saveGame(Game game, File file) throws CannotSaveFile {
		/* First check for correct access to file. */
		if (file.exists() && !file.canWrite()) {
			throw new CannotSaveFile("Cannot open file " + file.getName() + " for writing!");
		}

		// FileWriter truncates an existing file. The writer is closed, and so flushed, on every path,
		// and a failed flush or close reaches the catch below.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {

			// Black name first, matching the order in which loadGame fills player_names.
			bw.write(game.getBlackPlayerName() + SEPARATOR + game.getWhitePlayerName());
			bw.newLine();
			bw.write(String.valueOf(game.getPointsPerTurn()));
			bw.newLine();
			bw.write(String.valueOf(game.getAttackCost()));
			bw.newLine();
			bw.write(String.valueOf(game.getMoveCost()));
			bw.newLine();
			bw.write(String.valueOf(game.getPutCost()));
			bw.newLine();
			bw.write(String.valueOf(game.getPlayerTurnNo()));
			bw.newLine();
			bw.write(String.valueOf(game.getAttacks(Piece.BLACK)) + SEPARATOR + String.valueOf(game.getAttacks(Piece.WHITE)));
			bw.newLine();
			bw.write(String.valueOf(game.getMoves(Piece.BLACK)) + SEPARATOR + String.valueOf(game.getMoves(Piece.WHITE)));
			bw.newLine();
			bw.write(String.valueOf(game.getPuts(Piece.BLACK)) + SEPARATOR + String.valueOf(game.getPuts(Piece.WHITE)));
			bw.newLine();
			bw.write(String.valueOf(game.getPlayerOnMove()));
			bw.newLine();
			bw.write(String.valueOf(game.getPointsLeft()));
			bw.newLine();
			bw.newLine();

			/* Entire chess board layout. */
			for (Piece piece : game.getCheess().getPiecesInOne()) {
				Pieece pieece = (Pieece) piece;
				// Finished is tested first, so a finished piece is always written as "F".
				if (pieece.hasFinished()) {
					bw.write(FINISHED);
				} else {
					if (pieece.isOnBoard()) {
						// Written as column, then row.
						bw.write(String.valueOf(piece.getOccupiedSquare().getDimension().getColl()) + SEPARATOR + String.valueOf(piece.getOccupiedSquare().getDimension().getRow()));
					} else {
						bw.write(AT_HOME);
					}
				}
				bw.newLine();
			}
		} catch (IOException ex) {
			throw new CannotSaveFile("Unknown error raised while writing to file.");
		}
	}

}
