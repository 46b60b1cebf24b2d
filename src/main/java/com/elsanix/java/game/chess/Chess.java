package com.elsanix.java.game.chess;

/**
 * Chess provides fundamental functionality for chess game: implements chess
 * logic. Only fundamental chess rules are implemented except special moves.
 * Underlying format of coordinates is cartesian (x:y). Indexing begins at 0
 * and not at 1.
 */
public class Chess {

	/**
	 * Chess board that is currently in use.
	 */
	protected Board board;

	/**
	 * Array [color][row][i] of pieces used in chess. Color 0 is black, 1 is
	 * white; row 0 holds pawns, row 1 the other pieces.
	 */
	protected Piece[][][] pieces;

	/**
	 * Creates chess with chessboard and chess pieces located on their starting places.
	 */
	public Chess() {
		/* This code presumes that board size is constant. */
		assert Board.getSize() == 8 : "Refactoring needed!";

		/* Create chess board. */
		board = new Board();

		/* Create chess pieces. */
		pieces = new Piece[2][2][board.getSize()];
		// Black pawns stand on row 6 mirrored by column: black index 0 stands at (7,6), white
		// index 0 at (0,1).
		for (int i = 0; i < board.getSize(); i++) {
			pieces[0][0][i] = new Pawn(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 6));
			pieces[1][0][i] = new Pawn(Piece.WHITE, board.getSquare(i, 1));
		}
		int i = 0;
		// Black back-rank index i stands at column 7 - i on row 7; white index i stands at column
		// i on row 0.
		pieces[0][1][i] = new Rook(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Rook(Piece.WHITE, board.getSquare(i, 0));
		i++;
		pieces[0][1][i] = new Knight(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Knight(Piece.WHITE, board.getSquare(i, 0));
		i++;
		pieces[0][1][i] = new Bishop(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Bishop(Piece.WHITE, board.getSquare(i, 0));
		i++;
		// Black index 3 lands on column 4, as does white King at index 4, so both kings share
		// column 4 and both queens column 3.
		pieces[0][1][i] = new King(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Queen(Piece.WHITE, board.getSquare(i, 0));
		i++;
		pieces[0][1][i] = new Queen(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new King(Piece.WHITE, board.getSquare(i, 0));
		i++;
		pieces[0][1][i] = new Bishop(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Bishop(Piece.WHITE, board.getSquare(i, 0));
		i++;
		pieces[0][1][i] = new Knight(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Knight(Piece.WHITE, board.getSquare(i, 0));
		i++;
		pieces[0][1][i] = new Rook(Piece.BLACK, board.getSquare((board.getSize() - 1) - i, 7));
		pieces[1][1][i] = new Rook(Piece.WHITE, board.getSquare(i, 0));
	}

	/**
	 * Removes all pieces from board.
	 */
	public void clearBoard() {
		// Goes through every square and removes whatever stands there.
		for (int coll = 0; coll < board.getSize(); coll++) {
			for (int row = 0; row < board.getSize(); row++) {
				Dimension dim = new Dimension(coll, row);
				if (!board.getSquare(dim).isEmpty()) {
					/* Remove piece. */
					this.remove(dim);
				}
			}
		}
	}

	/**
	 * Provides access to board.
	 * 
	 * @return board.
	 * @see Board
	 */
	public Board getBoard() {
		return board;
	}

	/**
	 * Returns chess pieces of black color.
	 * 
	 * @return array of black pieces.
	 */
	public Piece[][] getBlacks() {
		return pieces[Piece.BLACK];
	}

	/**
	 * Returns all chess pieces as array [2][2][8].
	 * 
	 * @return array of all <code>Piece</code>s.
	 * 
	 */
	public Piece[][][] getPieces() {
		return pieces;
	}

	public Piece[][] getPieces(byte color) {
		assert (color == Piece.BLACK || color == Piece.WHITE);
		return pieces[color];
	}

	/**
	 * Returns all chess pieces as array of 32 pieces.
	 * 
	 * @return array of all <code>Piece</code>s.
	 * 
	 */
	public Piece[] getPiecesInOne() {
		// 2 colors x 2 rows x 8 = 32, ordered black pawns, black others, white pawns, white
		// others; IO depends on this order.
		Piece[] pieces_in_one = new Piece[32];
		int p = 0;
		for (int color = 0; color < pieces.length; color++) {
			for (int row = 0; row < pieces[color].length; row++) {
				for (int i = 0; i < pieces[color][row].length; i++) {
					pieces_in_one[p++] = pieces[color][row][i];
				}
			}
		}
		return pieces_in_one;
	}

	/**
	 * Returns chess pieces of white color.
	 * 
	 * @return array of white pieces.
	 */
	public Piece[][] getWhites() {
		return pieces[Piece.WHITE];
	}

	/**
	 * Checks for particular move illegal chess rules. This includes validity of
	 * movement and capturing.
	 * 
	 * @param piece
	 *            Piece that is tested for validity of its move to given
	 *            dimension.
	 * @param to
	 *            Dimension where piece wants to get.
	 * @return <code>true</code> if move is valid, false otherwise.
	 */
	public boolean isMoveCorrect(Piece piece, Dimension to) {
		/* This method works only for pieces on board. */
		assert (piece.isOnBoard());

		// Only valid for pieces on the board.
		Dimension from = piece.getOccupiedSquare().getDimension();
		/*
		 * I create new move based on distance between current position of
		 * current piece and end position (dimension to).
		 */
		Move move = Move.go(from, to);
		/* Is move even valid for particular piece? */

		if (piece.getKind() == Piece.PAWN) {
			/* Pawn cannot move forward where is another piece. */
			Pawn pawn = (Pawn) piece;
			// The pawn rule also needs to know whether the destination is occupied.
			if (!pawn.isMoveCorrect(move, !board.getSquare(to).isEmpty())) {
				return false;
			}
		} else {
			if (!piece.isMoveCorrect(move)) {
				return false;
			}
		}

		/* Knight may leap over other pieces. */
		if (piece.getKind() != Piece.KNIGHT) {
			/* Is there occupied square between from and to? */
			int step_aside = 0;
			int step_forward = 0;
			if (move.getAside() != 0) {
				step_aside = (move.getAside() > 0) ? 1 : -1;
			}
			if (move.getForward() != 0) {
				step_forward = (move.getForward() > 0) ? 1 : -1;
			}
			// The step is negated so the walk runs from the destination back toward the origin.
			Move step = new Move(-step_aside, -step_forward);
			/* I iterate from destination square towards start square. */

			for (Dimension dim = to.shiftBy(step); !from.equals(dim); dim = dim.shiftBy(step)) {
				if (!board.getSquare(dim).isEmpty()) {
					return false;
				}
			}
		}
		/*
		 * Now, ensuring that no other piece is on the way, let's test if we can
		 * capture piece on destination (or at least move there).
		 */
		if (!board.isEmpty(to)) {
			// Capturing is allowed only against the opposite color.
			return (board.getPiece(to).getColor() != piece.getColor());
		}
		/* Piece could move on destination dimension. Here we can go only now. */
		return true;
	}

	/**
	 * Moves Piece to given dimension and possibly removes enemy Piece from
	 * destination.
	 * 
	 * @param piece
	 *            instance of Piece that is to be moved to given dimension.
	 * @param to
	 *            Dimension of square as position on BoadSquare wherre piece is
	 *            to be moved.
	 * @return <code>true</code> if move was successful and complete,
	 *         <code>false</code> if requested move is not correct.
	 */
	public boolean makeMove(Piece piece, Dimension to) {
		/* Initial assumptions. */
		assert (piece.isOnBoard());

		if (isMoveCorrect(piece, to)) {
			if (!board.isEmpty(to)) {
				// The captured piece is simply removed from the board.
				remove(to);
			}
			move(piece, to);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Moves piece to specified dimension. Doesn't handle capturing any piece -
	 * target dimension must be empty.
	 * 
	 * @param piece
	 * @param dim
	 */
	protected void move(Piece piece, Dimension dim) {
		// The destination must be empty; capturing is handled by callers.
		assert (board.isEmpty(dim));
		// The old square is vacated before the piece is placed on the new one.
		piece.getOccupiedSquare().takePiece();
		board.getSquare(dim).putPiece(piece);
		piece.setOccupiedSquare(board.getSquare(dim));
	}

	/**
	 * Removes piece at specified given dimension - kicks away. Doesn't remember
	 * piece until it is returned, so do with it what you planned!
	 * 
	 * @param dim
	 */
	protected Piece remove(Dimension dim) {
		// The square must hold a piece.
		assert (!board.isEmpty(dim));
		Piece piece = board.getPiece(dim);
		/* Kick off Piece from board. */
		board.getSquare(dim).takePiece();
		piece.setOccupiedSquare(null);
		return piece;
	}

	/**
	 * Puts given piece on given empty square.
	 * 
	 * @param piece
	 *            instance to place.
	 * @param dim
	 *            dimension at which to put a piece.
	 */
	public void put(Piece piece, Dimension dim) {
		// The square must be empty.
		assert (board.isEmpty(dim));
		board.getSquare(dim).putPiece(piece);
		piece.setOccupiedSquare(board.getSquare(dim));
	}

	/**
	 * Positions all chess pieces to BEGGINING POSITIONS.
	 */
	public void setUp() {
		// Expects an empty board, as after clearBoard(). Squares the pieces stood on before are
		// not emptied here.
		for (Piece piece : getPiecesInOne()) {

			/* Set all pieces at beggining positions where should be now. */
			piece.getStartingSquare().putPiece(piece);
			piece.setOccupiedSquare(piece.getStartingSquare());
		}
	}

}
