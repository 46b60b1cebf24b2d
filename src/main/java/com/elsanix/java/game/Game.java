package com.elsanix.java.game;

import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.chess.Piece;

/**
 * This class represents basic information and procedures for each chess game. It contains methods for checking
 * current game state, evaluating and updating game flow according to moves players select and applying game rules.
 */
public class Game {
    /* ===================================================== GAME PROPERTIES =================================================== */
    private Cheess cheess;
    /**
     * Indexed by Piece.BLACK and Piece.WHITE, like the three counter arrays below. The arrays are
     * kept by reference, not copied, so counter updates also show in the caller's arrays.
     */
    private String[] player_names;
    private int points_per_turn;
    private int cost_of_attack;
    private int cost_of_move;
    private int cost_of_put;

    /* ===================================================== GAME STATISTICS ================================================= */
    private int player_turns_played;
    /**
     * Holds only Piece.BLACK or Piece.WHITE once create has accepted the value.
     */
    private byte player_on_move;
    /**
     * Points still spendable in the current turn; nextPlayerTurn resets this to points_per_turn.
     * The perform methods subtract without checking, so callers test the matching can method
     * first, or this drops below zero.
     */
    private int points_left;
    private int[] attacks_played;
    private int[] moves_played;
    private int[] puts_played;


    /**
     * Initialization of game - sets the game structure according to given parameters.
     * @param cheess An object of Cheess class carrying board, play pieces and players rosters and current state
     * @param player_names Names of black and white player
     * @param points_per_turn Number of points each player obtains in their turn
     * @param cost_of_attack Number of points required for one attack (same as the move)
     * @param cost_of_move Number of points required for one classic move
     * @param cost_of_put Number of points required for one put on board
     * @param player_turns_played Game is edited to start from former state of board and att. parameters
     * @param attacks_played Game is edited to start from former count of player's attacks played
     * @param moves_played Game is edited to start from former count of player's moves played
     * @param puts_played Game is edited to start from former count of player's puts played
     * @param player_on_move Game is edited to start from former move's player turn
     * @param points_left Game is edited to start from former coint of player's points left in the turn
     */
    private Game(Cheess cheess, String[] player_names, int points_per_turn, int cost_of_attack, int cost_of_move, int cost_of_put,
                    int player_turns_played, int[] attacks_played, int[] moves_played, int[] puts_played, byte player_on_move, int points_left) {

        // No validation here. The constructor is private and only create calls it, so every
        // instance has passed create's checks.
        this.cheess = cheess;
        this.player_names = player_names;
        this.points_per_turn = points_per_turn;
        this.cost_of_attack = cost_of_attack;
        this.cost_of_move = cost_of_move;
        this.cost_of_put = cost_of_put;

        this.player_turns_played = player_turns_played;
        this.attacks_played = attacks_played;
        this.moves_played = moves_played;
        this.puts_played = puts_played;
        this.player_on_move = player_on_move;
        this.points_left = points_left;
    }

    /**
     * Initialization of game - sets the game structure according to given parameters using Game(...) private constructor.
     * In addition, it checks parameters of constructor and throws an exception in case of incorrect data values.
     *
     * @param cheess An object of Cheess class carrying board, play pieces and players rosters and current state
     * @param player_names Names of black and white player
     * @param points_per_turn Number of points each player obtains in their turn
     * @param cost_of_attack Number of points required for one attack (same as the move)
     * @param cost_of_move Number of points required for one classic move
     * @param cost_of_put Number of points required for one put on board
     * @param player_turns_played Game is edited to start from former state of board and att. parameters
     * @param attacks_played Game is edited to start from former count of player's attacks played
     * @param moves_played Game is edited to start from former count of player's moves played
     * @param puts_played Game is edited to start from former count of player's puts played
     * @param player_on_move Game is edited to start from former move's player turn
     * @param points_left Game is edited to start from former coint of player's points left in the turn
     * @return Created instance of Game
     * @throws GameParamsIncorrect In case of incorrect game specifications
     */
    public static Game create(Cheess cheess, String[] player_names, int points_per_turn, int cost_of_attack, int cost_of_move, int cost_of_put,
                                int player_turns_played, int[] attacks_played, int[] moves_played, int[] puts_played, byte player_on_move, int points_left)
                                                            throws GameParamsIncorrect {

        // Check names of players:
        if (player_names[Piece.BLACK].length() == 0 || player_names[Piece.BLACK].length() > Settings.MAX_PLAYER_NAME_LENGTH)
            throw new GameParamsIncorrect("Black player name is empty or too long (more than 24 characters)!");

        else if (player_names[Piece.WHITE].length() == 0 || player_names[Piece.WHITE].length() > Settings.MAX_PLAYER_NAME_LENGTH)
            throw new GameParamsIncorrect("White player name is empty or too long (more than 24 characters)!");

        // Positive value of points per turn & moves & puts & attacks cost:
        else if(cost_of_attack <= 0)
            throw new GameParamsIncorrect("Cost of attack must be positive value!");

        else if(cost_of_move <= 0)
            throw new GameParamsIncorrect("Cost of move must be positive value!");

        else if(cost_of_put <= 0)
            throw new GameParamsIncorrect("Cost of put must be positive value!");

        else if(points_per_turn <= 0)
            throw new GameParamsIncorrect("Points per turn must be positive value!");

        else if(points_per_turn < cost_of_attack || points_per_turn < cost_of_move || points_per_turn < cost_of_put)
            throw new GameParamsIncorrect("Points per turn must be a higher or at least equal to maximum of 'cost of attack', 'cost of move' and 'cost of put' values!");

        // Check count of player's turns played, points left and player on move:
        else if(player_turns_played < 0)
            throw new GameParamsIncorrect("Count of turns played cannot be negative number!");

        else if(points_left < 0)
            throw new GameParamsIncorrect("Count of points left cannot be negative number!");

        else if(player_on_move!= Piece.BLACK && player_on_move != Piece.WHITE)
            throw new GameParamsIncorrect("Invalid value of 'player on move' setting!");

        // Check move counters:
        else if(attacks_played[Piece.BLACK] < 0)
            throw new GameParamsIncorrect("Count of attacks played by black player cannot be negative number!");

        else if(attacks_played[Piece.WHITE] < 0)
            throw new GameParamsIncorrect("Count of attacks played by white player cannot be negative number!");

        else if(moves_played[Piece.BLACK] < 0)
            throw new GameParamsIncorrect("Count of moves played by black player cannot be negative number!");

        else if(moves_played[Piece.WHITE] < 0)
            throw new GameParamsIncorrect("Count of moves played by white player cannot be negative number!");

        else if(puts_played[Piece.BLACK] < 0)
            throw new GameParamsIncorrect("Count of puts played by black player cannot be negative number!");

        else if(puts_played[Piece.WHITE] < 0)
            throw new GameParamsIncorrect("Count of puts played by white player cannot be negative number!");

        // All parameters seem to be correct:
        else {
            // Reached only when every check above passed; checks run in order and only the first
            // failure is reported. Names must be 1 to 24 characters, and a null name throws
            // NullPointerException instead. Because points_per_turn is at least each cost, a fresh
            // turn can always afford any single action. For example, with 3 points per turn, costs
            // of 1, 2 and 3 pass, but a put cost of 4 is rejected. Positive costs also keep the
            // divisions in GamePlay.refreshGameInfo defined.
            return new Game(cheess, player_names, points_per_turn, cost_of_attack, cost_of_move, cost_of_put,
                            player_turns_played, attacks_played, moves_played, puts_played, player_on_move, points_left);

        }
    }

    /**
     * Shortcut initialization of game - sets the game structure according to given parameters using Game(...) private constructor.
     * In addition to the full constructor, it presumes no games played yet.
     *
     * @param cheess An object of Cheess class carrying board, play pieces and players rosters and current state
     * @param player_names Names of black and white player
     * @param points_per_turn Number of points each player obtains in their turn
     * @param cost_of_attack Number of points required for one attack (same as the move)
     * @param cost_of_move Number of points required for one classic move
     * @param cost_of_put Number of points required for one put on board
     * @return Created instance of Game
     * @throws GameParamsIncorrect In case of incorrect game specifications
     */
    public static Game create(Cheess cheess, String[] player_names, int points_per_turn, int cost_of_attack, int cost_of_move, int cost_of_put)
                                                                    throws GameParamsIncorrect {
        // A new game has no turns played, zeroed counters in fresh arrays, and White on move with
        // a full turn of points. It still goes through the validating create.
        return create(cheess, player_names, points_per_turn, cost_of_attack, cost_of_move, cost_of_put,
                0, new int[] { 0, 0 }, new int[] { 0, 0 }, new int[] { 0, 0 }, Piece.WHITE, points_per_turn);

    }

    /**
     * This function returns name of black player
     * @return private player_names[Piece.BLACK];
     */
    public String getBlackPlayerName() {
        return player_names[Piece.BLACK];
    }

    /**
     * This function returns name of specific player
     * @param player Player color (can be Piece.{BLACK, WHITE} or 0 or 1
     * @return player_names[player]
     */
    public String getPlayerName(byte player) {
        return player_names[player];
    }

    /**
     * This function returns Cheess object representing current game situation
     * @return cheess;
     */
    public Cheess getCheess() {
        return cheess;
    }

    /**
     * This function returns player on move. Note that in the beginning before making
     * first move, this is always White.
     * @return player_on_move
     */
    public byte getPlayerOnMove() {
        return player_on_move;
    }

    /**
     * This function returns player waiting for their turn (not being on move)
     * @return player waiting for their turn (not being on move)
     */
    public byte getWaitingPlayer() {
        return Piece.getOpponentColor(getPlayerOnMove());
    }

    /**
     * This function returns count of points left of current turn
     * @return points_left
     */
    public int getPointsLeft() {
        return points_left;
    }

    /**
     * This function returns number of turns the two players played dotgether
     * @return player_turns_played
     */
    public int getPlayerTurnNo() {
        return player_turns_played;
    }

    /**
     * This function returns number of turns played: number of player_turns_played divided by count of players, ie. 2
     * @return Number of turns
     */
    public int getGameTurnNo() {
        // Integer division: a game turn is one turn of each player, so 5 player turns give 2 game
        // turns.
        return (player_turns_played / 2);
    }

    /**
     * This function returns name of white player
     * @return player_names[Piece.WHITE];
     */
    public String getWhitePlayerName() {
        return player_names[Piece.WHITE];
    }

    /**
     * This function returns number of points per each player's turn.
     * @return points_per_turn
     */
    public int getPointsPerTurn() {
        return points_per_turn;
    }

    /**
     * This function returns number of attack cost.
     * @return cost_of_attack
     */
    public int getAttackCost() {
        return cost_of_attack;
    }

    /**
     * This function returns number of move cost.
     * @return cost_of_move
     */
    public int getMoveCost() {
        return cost_of_move;
    }

    /**
     * This function returns number of put cost.
     * @return cost_of_put
     */
    public int getPutCost() {
        return cost_of_put;
    }

    /**
     * This function returns number of attacks played by specifiec player.
     * @param player specified player
     * @return attacks_played[player]
     */
    public int getAttacks(byte player) {
        return attacks_played[player];
    }

    /**
     * This function returns number of moves played by specifiec player.
     * @param player specified player
     * @return moves_played[player]
     */
    public int getMoves(byte player) {
        return moves_played[player];
    }

    /**
     * This function returns number of puts played by specifiec player.
     * @param player specified player
     * @return puts_played[player]
     */
    public int getPuts(byte player) {
        return puts_played[player];
    }

    /**
     * This function passes the turn to the opponent of the player on move.
     *
     * Number of points is set to points_per_turn attribute. It increases player_turns_played by 1.
     *
     * @return True if new turn by white player starts. False if turn by black.
     */
    public boolean nextPlayerTurn() {
        // Points are reset after the switch, so unused points of the ending turn are dropped, not
        // carried over. When White starts, as in the shortcut create, a true result means both
        // players have had the same number of turns.
        player_on_move = Piece.getOpponentColor(player_on_move);
        player_turns_played++;
        points_left = getPointsPerTurn();
        return (player_on_move == Piece.WHITE);
    }

    /**
     * Reduces number of points the current turn on move has and increases resective attack counter.
     */
    public void performAttack() {
        // The counter is chosen by the player on move, so this must run before nextPlayerTurn
        // switches it.
        attacks_played[getPlayerOnMove()]++;
        points_left-= getAttackCost();
    }

    /**
     * Reduces number of points the current turn on move has and increases resective move counter.
     */
    public void performMove() {
        moves_played[getPlayerOnMove()]++;
        points_left-= getMoveCost();
    }

    /**
     * Reduces number of points the current turn on move has and increases resective put counter.
     */
    public void performPut() {
        puts_played[getPlayerOnMove()]++;
        points_left-= getPutCost();
    }

    /**
     * Checks if player has enough points left to make aggressive move against oponents piece
     * @return points_left >= cost_of_attack
     */
    public boolean canAttack() {
        // Equal is enough: with 2 points left and an attack cost of 2, the attack is allowed and
        // leaves 0.
        return (points_left >= getAttackCost());
    }

    /**
     * Checks if player has enough points left to make non-aggresive move, i.e. move to empty square
     * @return points_left >= cost_of_move
     */
    public boolean canMove() {
        return (points_left >= getMoveCost());
    }

    /**
     * Checks if player has enough points left to put a new piece on board
     * @return points_left >= cost_of_put
     */
    public boolean canPut() {
        return (points_left >= getPutCost());
    }

    /**
     * Checks if current player run out of all their points in the turn. This player will be obliged to pass the move to their opponent.
     * @return True if player cannot perform any action in given turn, false otherwise.
     */
    public boolean withdrawal() {
        // True when even the cheapest action is unaffordable, e.g. 1 point left with costs 2, 2
        // and 3. Right after nextPlayerTurn this is always false, because create keeps every cost
        // within points_per_turn.
        return ( !canMove() && !canPut() && !canAttack());
    }
}
