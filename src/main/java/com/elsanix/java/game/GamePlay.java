package com.elsanix.java.game;

import com.elsanix.java.game.chess.BoardSquare;
import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.chess.Dimension;
import com.elsanix.java.game.chess.HomeSquare;
import com.elsanix.java.game.chess.Piece;
import com.elsanix.java.game.chess.Pieece;
import com.elsanix.java.game.gui.ChessField;
import com.elsanix.java.game.gui.Field;
import com.elsanix.java.game.gui.FieldLabel;
import com.elsanix.java.game.gui.GUI;
import com.elsanix.java.game.gui.HomeEndField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.LinkedList;

/**
 * This class represents all the time present game play. It connects GUI with inner mechanics of chess engine - it forwards all the
 * user actions typically using mouse moves and clicks, to the chess engine, where the game rules are checked, moves are applied or
 * forbidden. When needed, an information windows appear and the user is inform about the result.
 */
public class GamePlay {
    /* ===================================================== GAME ELEMENTS =================================================   */
    private static Cheess cheess;
    /**
     * All state is static, so one game is played at a time. start replaces game and cheess, while
     * the GUI references set by initGameGUI stay.
     */
    private static Game game;
    private static GUI gui;
    private static ChessField[][] board;
    private static HomeEndField[][][] houses;
    /**
     * null means nothing is selected. refreshPieces asserts this, so it must be cleared before any
     * refresh that reaches it.
     */
    private static Field selected_field = null;

    /**
     * isOn gates both mouse listeners, so clicks and hovers are ignored before start and after a
     * win or draw.
     */
    private static boolean started;
    private static boolean finished;

    /**
     * Pieces that have not finished, per colour. initPiecesInGameLists fills them and setOutOfGame
     * shrinks them. An empty list means every piece of that colour has finished, which ends the
     * game.
     */
    private static LinkedList<Piece> blacks_still_in_game;
    private static LinkedList<Piece> whites_still_in_game;


    /* ===================================================== PRIVATE BLANK CONSTRUCTOR ========================================= */

    /**
     * Blank private constructor
     */
    private GamePlay() {
    }

    /* ===================================================== PUBLIC INITIALIZATION FUNCTION ==================================== */

    /**
     * This function initializes all references to GUI elements. It initializes black and white player
     * houses, chess board and sets up a few events that will respond on various user action on the GUI,
     * like mouse click or hover.
     *
     * @param game_gui
     *          GUI menu object
     */
    static void initGameGUI(GUI game_gui) {
        // Initialize references to GUI elements:
        gui = game_gui;
        // Must run before start, since start and the refresh methods use gui and the lists created
        // here. Listeners are added and never removed, so a second call would attach another pair
        // to every field and each click would be handled twice.
        initBoard(gui.getBoard());
        initHouses(gui.getHouses());
        initPlayerStats();

        // Resets the game info panel:
        initGameInfo();

        // Initialize list of pieces still in game:
        blacks_still_in_game = new LinkedList<Piece>();
        whites_still_in_game = new LinkedList<Piece>();
    }

    /**
     * This function initializes chessboard GUI representation. It is initialized only once in application life cycle
     * and then is reused for much more times in loading of other games. Therefore we do not destroy method, too.
     *
     * @param chessboard
     *          representation of chessboard in form of two-dimensional ChessField array - similar to the cheessboard in Cheess class
     */
    private static void initBoard(ChessField[][] chessboard) {
        board = chessboard;
        for (int i = 0; i < board.length; i++)
            for (int j = 0; j < board[i].length; j++) {
                board[i][j].addMouseListener(new SquareClicked());
                board[i][j].addMouseMotionListener(new SquareHovered());
            }
    }

    /**
     * This function initializes black-white and start-end squares of both players' homes.
     * It is initialized only once in the application life cycle and then is reused, when other game is loaded.
     * Therefore destroy method is redundant.
     * @param chess_houses
     *          home fields of both players, indexed by color, row and column
     */
    private static void initHouses(HomeEndField[][][] chess_houses) {
        houses = chess_houses;
        for (int color=0; color<houses.length; color++)
            for (int row=0; row<houses[color].length; row++)
                for (int coll=0; coll<houses[color][row].length; coll++) {
                    houses[color][row][coll].addMouseListener(new SquareClicked());
                    houses[color][row][coll].addMouseMotionListener(new SquareHovered());
                }
    }

    /**
     * This function resets the game info panel. It sets the end turn action and zeroes the remaining attacks, moves and puts.
     */
    private static void initGameInfo() {
        gui.setEndTurnAction(new EndTurn());

        // At the start of each game:
        gui.setRemainingAttacks(0);
        gui.setRemainingMoves(0);
        gui.setRemainingPuts(0);
    }

    /**
     * This function initializes player stats of both players to zero.
     */
    private static void initPlayerStats() {
        gui.setPlayerAttacks(Piece.BLACK, 0);
        gui.setPlayerMoves(Piece.BLACK, 0);
        gui.setPlayerPuts(Piece.BLACK, 0);
        gui.setPlayerAttacks(Piece.WHITE, 0);
        gui.setPlayerMoves(Piece.WHITE, 0);
        gui.setPlayerPuts(Piece.WHITE, 0);
    }

    /**
     * This function iterates through all the game pieces and fills the lists of pieces still in game,
     * dropping the pieces of any game before.
     * Note that it must be called when the cheess object is properly initialized!
     */
    private static void initPiecesInGameLists() {
        assert (cheess != null) : "Cheess hasn't been initialized yet!";
        blacks_still_in_game.clear();
        whites_still_in_game.clear();

        for (byte color = Piece.BLACK; color < 2; color++) {
            for (Piece[] rows : cheess.getPieces(color))
                for (Piece piece : rows) {
                    // Every piece from getPieces is cast to Pieece, so it must be one or a
                    // ClassCastException follows.
                    Pieece pieece = (Pieece) piece;

                    if (!pieece.hasFinished()) {
                        // Lists are chosen by the piece's own colour, not by the loop variable.
                        switch (piece.getColor()) {

                            case Piece.BLACK:
                                blacks_still_in_game.add(piece);
                                break;
                            case Piece.WHITE:
                                whites_still_in_game.add(piece);
                        }
                    }
                }
        }
    }

    /**
     * This function returns reference to ChessField object representing specified dimension coordinates on GUI chessboard.
     *
     * @param dim
     *          object Dimension containing coordinates (board column,row) of a square
     * @return
     *          ChessField reference to specific cell on GUI chessboard
     */
    private static ChessField getBoardField(Dimension dim) {
        // Board fields are indexed [column][row], the reverse of getHouseField's [row][column].
        return board[dim.getColl()][dim.getRow()];
    }

    /**
     * This function returns reference to HomeEndField object representing specified dimension coordinates on GUI home of specified color.
     *
     * @param color
     *          byte: BLACK/WHITE constants
     * @param dim
     *          object Dimension containing coordinates (board column,row) of a square
     * @return
     *          HomeEndField reference to specific cell on GUI board home of specified color
     */
    private static HomeEndField getHouseField(byte color, Dimension dim) {
        // House fields are indexed [color][row][column], unlike the [column][row] board.
        return houses[color][dim.getRow()][dim.getColl()];
    }

    /**
     * This function returns all pieces still in game in one array.
     *
     * @return
     *          Piece[] array combining black and white pieces still in game to one array
     */
    private static Piece[] getStillInGameInOne() {
        // Blacks come first, then whites. After the first loop b equals the black count, so white
        // number w lands at b + w. Example: 3 blacks and 2 whites fill indexes 0-2 and 3-4.
        Piece[] still_in_game_in_one = new Piece[blacks_still_in_game.size() + whites_still_in_game.size()];

        int b, w;
        for (b=0; b<blacks_still_in_game.size(); b++)
            still_in_game_in_one[b] = blacks_still_in_game.get(b);

        for (w=0; w<whites_still_in_game.size(); w++)
            still_in_game_in_one[b+w] = whites_still_in_game.get(w);

        return still_in_game_in_one;
    }

    /**
     * This function returns true is the game is on, ie not finished and having started
     */
    static boolean isOn() {
        return started && !finished;
    }

    /**
     * This function sets up chess game by following it's steps:
     *  1. fills the attribute
     *  2. clears the selected field
     *  3. it initializes all the board and home squares and places pieces on their positions
     *  4. it refreshes the board, pieces, player stats and game info
     *  5. it sets up names of players
     */
    static void start(Game game_to_start) {
        // selected_field is cleared before refresh(true) because refreshPieces asserts nothing is
        // selected. gui.initCheess receives the new cheess before any field is refreshed. started
        // is set last, so the listeners stay inert during setup.
        game = game_to_start;
        cheess = game.getCheess();
        selected_field = null;

        gui.initCheess(cheess);
        initPiecesInGameLists();
        // A full refresh visits finished pieces too, so their home fields are marked finished in a
        // resumed game, and both players' stats are drawn.
        refresh(true);

        // Initialize players' names:
        gui.setPlayerName(Piece.BLACK, game.getBlackPlayerName());
        gui.setPlayerName(Piece.WHITE, game.getWhitePlayerName());

        started = true;
        finished = false;
    }

    /**
     * This function checks whether all pieces of this "color" player are out of game - ie their state is "has
     * finished"
     *
     * @param player
     *          BLACK or WHITE player
     * @return false
     *          if you have any piece still in game, true otherwise
     */
    private static boolean endOfGame(byte player) {
        switch (player) {
            case Piece.BLACK:
                return (blacks_still_in_game.size() == 0);
            case Piece.WHITE:
                return (whites_still_in_game.size() == 0);
            // Any other value counts as not ended.
            default:
                return false;
        }
    }

    /**
     * This returns true is there is some field selected, false otherwise
     * @return selected_field == null?
     */
    private static boolean isSelected() {
        return (selected_field != null);
    }

    /**
     * This function refreshes the board squares, the pieces, player statistics and game info.
     * @param full_refresh
     *      If full_refresh is true, wee need to go through all the pieces. Otherwise we only check pieces still in game.
     */
    private static void refresh(boolean full_refresh) {
        refreshBoard();
        refreshPieces(full_refresh);
        refreshPlayerStats(full_refresh);
        refreshGameInfo();
    }

    /**
     * This function refreshes current state of board squares, ie marks squares that can be selected or targeted
     */
    private static void refreshBoard() {
        // With nothing selected, the mover's own pieces are deselected, which refreshPieces also
        // uses for pickable fields, and all other fields are unselected. With a selection, only
        // reachable destinations become target and the rest nontarget.
        if (isSelected())
            switch (selected_field.getKind()) {
                case Field.CHESS_FIELD:
                    Piece piece = selected_field.getSquare().getPiece();

                    // The selected field and fields holding the mover's own pieces are skipped, so
                    // they keep their current marking.
                    for (int coll = 0; coll < board.length; coll++)
                        for (int row = 0; row < board[coll].length; row++)

                            // Actual selected field is neither target nor selected:
                            if (selected_field.getSquare() != board[coll][row].getSquare())

                                // Empty square ... or enemy piece:
                                if (board[coll][row].getSquare().isEmpty() || board[coll][row].getSquare().getPiece().getColor() != game.getPlayerOnMove()) {
                                    Dimension dim = new Dimension(coll, row);

                                    if (cheess.isMoveCorrect(piece, dim)) {
                                        // A move onto an occupied square is an attack and needs
                                        // the attack cost; a move onto an empty square needs the
                                        // move cost.
                                        boolean attack = !cheess.getBoard().isEmpty(dim);

                                        // Default way of marking destination field - possible aggressive or passive move:
                                        if ((attack && game.canAttack()) || (!attack && game.canMove()))
                                            board[coll][row].target();

                                        else
                                            board[coll][row].nontarget();
                                    } else
                                        board[coll][row].nontarget();
                                }
                    break;

                case Field.HOME_END_FIELD:
                    // A piece at home can only be put on its own starting square, so that one
                    // field becomes the target.
                    BoardSquare target_square = ((HomeSquare) (selected_field.getSquare())).getPiece().getStartingSquare();

                    for (int coll = 0; coll < board.length; coll++)
                        for (int row = 0; row < board[coll].length; row++)

                            if (!board[coll][row].getSquare().isEmpty() && board[coll][row].getSquare().getPiece().getColor() == game.getPlayerOnMove())
                                board[coll][row].deselect();

                            // If the current field is target of selected put, mark it as target. Note that if the target is
                            // occupied by your own piece, this branch is not reached:
                            else if (target_square == board[coll][row].getSquare())
                                board[coll][row].target();

                            else
                                board[coll][row].nontarget();
                    break;

                default:
                    // Asserts run only with -ea; otherwise an unknown kind leaves the board
                    // unmarked.
                    assert (false) : "Unknown kind of Field class instance!";
            }

        else
            for (int coll = 0; coll < board.length; coll++)
                for (int row = 0; row < board[coll].length; row++) {
                    BoardSquare bs = (BoardSquare) board[coll][row].getSquare();

                    if (!bs.isEmpty() && bs.getPiece().getColor() == game.getPlayerOnMove())
                        board[coll][row].deselect();

                    else
                        board[coll][row].unselect();
                }
    }

    /**
     * This function refreshes all the fields of board representation. All pieces that finished
     * are marked in their houses. Those, which haven't been put in the game yet, get to homes. If this is their time, their player may select them and
     * put to their first square.
     *
     * @param full_refresh
     *          If full_refresh is true, wee need to go through all the pieces. Otherwise we only check pieces still in game.
     *
     * Note that this method must be called when no field is selected.
     */
    private static void refreshPieces(boolean full_refresh) {
        assert (!isSelected());

        // A partial refresh skips finished pieces, so their home fields keep the finish mark set
        // when they finished. Only the full refresh sets it for every finished piece.
        Piece[] pieces = (full_refresh) ? (cheess.getPiecesInOne()) : (getStillInGameInOne());

        for (Piece piece : pieces) {
            Pieece pieece = (Pieece) piece;
            // A piece on the board is shown at its occupied square; otherwise it is shown at its
            // home square.
            Field field = ((piece.isOnBoard()) ? (getBoardField(pieece.getOccupiedSquare().getDimension()))
                    : (getHouseField(pieece.getColor(), pieece.getHomeSquare().getDimension())));

            // The mover's pieces are pickable only if an action for them is affordable: a move or
            // attack for pieces on the board, a put for pieces at home. All other pieces are
            // unselected.
            field.put(piece);

            // If the piece has finished, mark its home field as finished:
            if (pieece.hasFinished())
                getHouseField(pieece.getColor(), pieece.getHomeSquare().getDimension()).finish();

            else if (piece.getColor() == game.getPlayerOnMove())

                if ((piece.isOnBoard() && (game.canMove() || game.canAttack())) || (!piece.isOnBoard() && game.canPut()))
                    field.deselect();

                else
                    field.unselect();
            else
                field.unselect();
        }
    }

    /**
     * This function refreshes player stats - numbers of attacks, moves and puts played. If the first parameter is set to true,
     * stats of both players will be refreshed, otherwise only the player_on_move stats will.
     * @param both_players set true if you want to refresh the non-current player's stats also
     */
    private static void refreshPlayerStats(boolean both_players) {
        // The player on move is always redrawn because only its counters change during a turn. The
        // waiting player is redrawn only on a full refresh.
        gui.setPlayerAttacks(game.getPlayerOnMove(), game.getAttacks(game.getPlayerOnMove()));
        gui.setPlayerMoves(game.getPlayerOnMove(), game.getMoves(game.getPlayerOnMove()));
        gui.setPlayerPuts(game.getPlayerOnMove(), game.getPuts(game.getPlayerOnMove()));

        if (both_players) {
            gui.setPlayerAttacks(game.getWaitingPlayer(), game.getAttacks(game.getWaitingPlayer()));
            gui.setPlayerMoves(game.getWaitingPlayer(), game.getMoves(game.getWaitingPlayer()));
            gui.setPlayerPuts(game.getWaitingPlayer(), game.getPuts(game.getWaitingPlayer()));
        }
    }

    /**
     * This function refreshes game info - the player on move and possible remaining attacks, moves, puts
     */
    private static void refreshGameInfo() {
        gui.setGameInfoPanelTitle(game.getPlayerName(game.getPlayerOnMove()), GUI.COLORS[game.getPlayerOnMove()]);

        // Integer division, defined because create requires positive costs. Each count assumes all
        // points go to that action: 5 points left with an attack cost of 2 shows 2 attacks.
        gui.setRemainingAttacks(game.getPointsLeft() / game.getAttackCost());

        gui.setRemainingMoves(game.getPointsLeft() / game.getMoveCost());

        gui.setRemainingPuts(game.getPointsLeft() / game.getPutCost());
    }

    /**
     * This function passes the turn to the other player and checks for the end of the game.
     */
    private static void nextPlayerTurn() {
        // Any selection is dropped first, because refreshPieces asserts none is left.
        if (isSelected())
            unselect();

        // The end is checked only when the turn returns to White, so after White's list empties,
        // Black still gets its turn and can draw. The player with no pieces left in game wins.
        if (game.nextPlayerTurn())
            if (endOfGame(Piece.WHITE) || endOfGame(Piece.BLACK)) {
                if (endOfGame(Piece.WHITE) && endOfGame(Piece.BLACK))
                    gui.showInfoMessage("It's a draw!");

                else {
                    byte winner = (endOfGame(Piece.BLACK)) ? (Piece.BLACK) : (Piece.WHITE);
                    gui.showInfoMessage(game.getPlayerName(winner) + " wins the game!");
                }
                // From here isOn is false and the mouse listeners ignore input.
                finished = true;
            }

        refreshPieces(false);
        refreshGameInfo();
    }

    /**
     * This function performs move from selected piece to target field. It is internally called from MouseListener for SquareClicked events on targeted field.
     *
     * @param field
     *          clicked field of board where we intend to move to
     */
    private static void move(Field field) {
        assert (isSelected()) : "Cannot perform move when no field is selected!";

        Pieece pieece = null;
        switch (selected_field.getKind()) {
            case Field.CHESS_FIELD:
                // Get Piece object from the selected field's corresponding BoardSquare box:
                pieece = (Pieece) selected_field.getSquare().getPiece();
                // Read before makeMove, because afterwards the destination holds the mover and an
                // attack could no longer be told from a move.
                boolean attack = !field.getSquare().isEmpty();

                // The call stays outside the assert, so the move is made even when assertions are
                // disabled.
                if (!cheess.makeMove(pieece, field.getSquare().getDimension()))
                    assert (false) : "Game play allowed impossible move!";

                if (attack)
                    game.performAttack();
                else
                    game.performMove();

                // The moved piece may have finished - move it to its home:
                if (pieece.hasFinished()) {
                    // The piece is removed from the still-in-game list before refresh(false),
                    // which then no longer visits it. So its home field is filled and marked
                    // finished here.
                    setOutOfGame(pieece);
                    getHouseField(pieece.getColor(), pieece.getHomeSquare().getDimension()).put(pieece);
                    getHouseField(pieece.getColor(), pieece.getHomeSquare().getDimension()).finish();
                }
                break;

            case Field.HOME_END_FIELD:
                // Cast to HomeSquare, get the Pieece object:
                pieece = ((HomeSquare) (selected_field.getSquare())).getPiece();

                // Puts the piece on its starting square, the only field refreshBoard marked as
                // target for a home selection.
                cheess.set(pieece);
                game.performPut();
                break;

            default:
                assert (false) : "Incorrect Field class kind identifier!";
        }

        // Selected field is now empty:
        selected_field.take();
        selected_field.unselect();
        // Cleared before refresh(false), whose refreshPieces asserts nothing is selected.
        selected_field = null;

        // Destination field gets the moved piece, unless its square is empty:
        if (field.getSquare().isEmpty())
            field.take();

        else
            field.put(pieece);

        // An empty destination after the move means the piece finished and left the board; it
        // already sits in its home field.
        field.deselect();
        refresh(false);

        // The turn passes automatically once no action is affordable; otherwise the player ends it
        // with the end-turn action.
        if (game.withdrawal())
            nextPlayerTurn();
    }

    /**
     * This function selects field on which user clicked as origin of the move.
     *
     * @param field
     *          selected field
     *
     * It deselects the previously selected field, if any, and refreshes the board to mark targets of the new selection.
     */
    private static void select(Field field) {
        // Replaces any earlier selection. Only the board is re-marked for the new origin; pieces
        // and stats are not refreshed.
        assert (!field.getSquare().isEmpty()) : "Empty field cannot be selected!";

        if (isSelected())
            selected_field.deselect();

        selected_field = field;
        selected_field.select();
        refreshBoard();
    }

    /**
     * This function cancels the current selection and refreshes the board.
     */
    private static void unselect() {
        assert isSelected();
        selected_field.deselect();
        selected_field = null;
        refreshBoard();
    }

    /**
     * This function removes piece <pieeve> from game, according to it's permanent color. Therefore it must be called after the color has been set.
     * @param piece
     *          reference to removed piece
     */
    private static void setOutOfGame(Piece piece) {
        // Colours other than BLACK and WHITE are ignored. LinkedList.remove drops the first equal
        // element and does nothing if the piece is absent.
        switch (piece.getColor()) {
            case Piece.BLACK:
                blacks_still_in_game.remove(piece);
                break;

            case Piece.WHITE:
                whites_still_in_game.remove(piece);
                break;
        }
    }

    /**
     * It responds to squares clicked on chessboard and behaves as follows:
     *
     * 	1. square is selectable - it selects it
     * 	2. square is target of previously selected - it moves piece from field from last step to this square
     * 	3. square is the selected one - it cancels the selection
     */
    private static class SquareClicked implements MouseListener {
        public void mouseClicked(MouseEvent e) {
            if (!GamePlay.isOn())
                return;

            // The event source must be a FieldLabel, or the cast throws. Checks run in order, so a
            // field that is both selectable and targetable gets selected, not moved to.
            Field field = ((FieldLabel) e.getSource()).getField();

            // Selectable square? Lets select it:
            if (field.canBeSelected())
                select(field);

                // Targetable square? Move the selected piece there:
            else if (field.canBeTargeted())
                move(field);

                // One more click to selected field? Allow him to cancel it:
            else if (field.isSelected())
                unselect();
        }

        public void mousePressed(MouseEvent e) {}

        public void mouseReleased(MouseEvent e) {}

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
            if (GamePlay.isOn())
                gui.hover(null);
        }
    }

    /**
     * This class represents mouse hover listener. It is attached to
     * every square and passes the hovered field to the GUI.
     */
    private static class SquareHovered implements MouseMotionListener {

        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
            if (!GamePlay.isOn())
                return;
            gui.hover(((FieldLabel) e.getSource()).getField());
        }
    }

    /**
     * initGameInfo binds this to the GUI's end-turn action; while a game is on, it ends the turn
     * of the player on move.
     */
    private static class EndTurn implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (!GamePlay.isOn())
                return;
            nextPlayerTurn();
        }
    }
}
