package com.elsanix.java.game.chess;

/**
 * Pure chess includes every chess feature - but also manages piece at home,
 * start and end position, so it holds more information than conventional casual
 * chess.
 */
public class Cheess extends Chess {

    /**
     * Matrix [2][2][n] of pieces of particular color containing home squares.
     */
    private HomeSquare houses[][][];

    /**
     * Matrix [2][6][n] of pieces of particular color containing on/from which
     * squares all pieces has to be dropped/picked to finish chess game.
     */
    private BoardSquare[][][] final_squares;

    /**
     * Creates chess with home and final squares of all pieces.
     */
    public Cheess() {
        /* Create chess board and chess pieces. */
        super();

        /* Piece begins its animation at this square. */
        houses = new HomeSquare[2][2][board.getSize()];

        /* Piece finishes its animation at one of these squares. */
        /* Kinds: 0 pawn, 1 rook, 2 knight, 3 bishop, 4 queen, 5 king. */
        final_squares = new BoardSquare[2][Piece.KINDS][];
        // Slot counts per kind equal the pieces per color: 8 pawns, 2 rooks, knights and bishops,
        // 1 queen and king.
        final_squares[0][0] = new BoardSquare[Pawn.COUNT];
        final_squares[0][1] = new BoardSquare[Rook.COUNT];
        final_squares[0][2] = new BoardSquare[Knight.COUNT];
        final_squares[0][3] = new BoardSquare[Bishop.COUNT];
        final_squares[0][4] = new BoardSquare[Queen.COUNT];
        final_squares[0][5] = new BoardSquare[King.COUNT];
        final_squares[1][0] = new BoardSquare[Pawn.COUNT];
        final_squares[1][1] = new BoardSquare[Rook.COUNT];
        final_squares[1][2] = new BoardSquare[Knight.COUNT];
        final_squares[1][3] = new BoardSquare[Bishop.COUNT];
        final_squares[1][4] = new BoardSquare[Queen.COUNT];
        final_squares[1][5] = new BoardSquare[King.COUNT];

        /* Fill these fragments in. */
        for (byte color = 0; color < pieces.length; color++) {
            // The row index also becomes the row of the home square, e.g. pawn 3 gets home (3,0).
            for (int row = 0; row < pieces[color].length; row++) {
                for (int i = 0; i < pieces[color][row].length; i++) {
                    /*
                     * Home square of given color is where it always stands at
                     * beggining of the game.
                     */
                    houses[color][row][i] = HomeSquare.create(new Dimension(i, row), (Pieece) pieces[color][row][i]);
                    /*
                     * Final squares of a piece are the starting squares of the
                     * opponent's pieces of the same kind.
                     */
                    byte kind = pieces[color][row][i].getKind();
                    // Finals of a kind are collected under the opposite color.
                    byte opp_color = Piece.getOpponentColor(color);
                    // Example: the white rooks start at (0,0) and (7,0), so those fill black's two
                    // rook slots.
                    for (int k = 0; k < final_squares[opp_color][kind].length; k++) {
                        if (final_squares[opp_color][kind][k] == null) {
                            /*
                             * Starting square of this piece is assigned into
                             * first empty slot of opponent's final squares.
                             */
                            final_squares[opp_color][kind][k] = pieces[color][row][i].getStartingSquare();
                            // Each starting square takes exactly one slot; the next same-kind
                            // piece takes the next slot.
                            break;
                        }
                    }
                }
            }
        }
        // A second pass is needed because final arrays are complete only after both colors were
        // processed in the first.
        for (int color = 0; color < pieces.length; color++) {
            for (int row = 0; row < pieces[color].length; row++) {
                for (int i = 0; i < pieces[color][row].length; i++) {
                    byte kind = pieces[color][row][i].getKind();
                    /* Filling of final squares is now done. */
                    ((Pieece) pieces[color][row][i]).setFinalSquares(final_squares[color][kind]);
                }
            }
        }
    }

    /**
     * Gives access to home square of a piece.
     * 
     * @param color
     * @param row
     * @param coll
     * @return home square at given position.
     */
    public HomeSquare getHouseSquare(byte color, int row, int coll) {
        // Index order is color, row, column.
        return houses[color][row][coll];
    }

    /**
     * Removes piece at given board square from board.
     * 
     * @param dim
     *            Dimension of square as position on BoadSquare.
     * @return removed piece that was located on given square
     */
    private Piece kickOff(Dimension dim) {
        assert (!board.isEmpty(dim));
        Piece piece = board.getPiece(dim);
        /* Kick off Piece from board. */
        board.getSquare(dim).takePiece();
        piece.setOccupiedSquare(null);
        return piece;
    }

    /**
     * Moves Piece to given dimension and possibly kicking off enemy Piece or
     * dropping off at end of its animation.
     * 
     * @param pieece
     *            instance of Piece that is to be moved to given dimension.
     * @param to
     *            Dimension of square as position on BoadSquare wherre piece is
     *            to be moved.
     * @return <code>true</code> if move was successful and complete,
     *         <code>false</code> if requested move is not correct.
     */
    public boolean makeMove(Pieece pieece, Dimension to) {
        assert (pieece.isOnBoard());
        if (isMoveCorrect(pieece, to)) {
            // The captured piece loses its square and is off the board.
            if (!board.isEmpty(to)) {
                /* Remove the opposite color piece from destination square. */
                kickOff(to);
            }
            /* Move the current piece there. */
            move(pieece, to);
            // The finished piece no longer occupies the destination, so the square is free for
            // others at once.
            if (pieece.standsOnFinal()) {
                /*
                 * Kick Piece away, it has just finished. Unoccupy this square
                 * immediately.
                 */
                board.getSquare(to).takePiece();
                pieece.setFinished();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets given piece at beggining position with possible replacement for
     * enemy piece.
     * 
     * @param piece
     *            piece instance to place.
     */
    public void set(Piece piece) {
        // The piece returns to its starting square, and an enemy piece there is knocked off.
        Dimension dim = piece.getStartingSquare().getDimension();
        if (!board.isEmpty(dim)) {
            /* Check whether this square is already occupied by enemy piece. */
            if (board.getPiece(dim).getColor() != piece.getColor()) {
                kickOff(dim);
            } else {
                // The starting square must never hold a friendly piece.
                assert (false) : "Starting square occupied by friendly piece!";
            }
        }
        assert (board.isEmpty(dim));
        put(piece, dim);
    }
}
