/*
 * Checks that Game.create refuses each wrong parameter on its own, with a GameParamsIncorrect
 * message naming that parameter; every other argument in each call is valid.
 */
package com.elsanix.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.elsanix.java.game.chess.Cheess;

import org.junit.Test;

public class GameTest {

    /**
     * Names are given in the order black then white, matching the array that Game.create takes.
     */
    private static void rejects(String message, String black_name, String white_name, int points_per_turn, int cost_of_attack,
            int cost_of_move, int cost_of_put) {
        GameParamsIncorrect ex = assertThrows(GameParamsIncorrect.class, () -> Game.create(new Cheess(),
                new String[] { black_name, white_name }, points_per_turn, cost_of_attack, cost_of_move, cost_of_put));
        assertEquals(message, ex.getMessage());
    }

    @Test
    public void createRejectsEachIncorrectParameterWithItsOwnMessage() {
        rejects("Black player name is empty or too long (more than 24 characters)!", "", "Alice", 6, 2, 1, 2);
        // The white name has 25 characters, one more than the 24 allowed.
        rejects("White player name is empty or too long (more than 24 characters)!", "Bob", "Alice-Alice-Alice-Alice-A", 6, 2, 1, 2);
        rejects("Cost of attack must be positive value!", "Bob", "Alice", 6, 0, 1, 2);
        rejects("Cost of move must be positive value!", "Bob", "Alice", 6, 2, 0, 2);
        rejects("Cost of put must be positive value!", "Bob", "Alice", 6, 2, 1, -1);
        rejects("Points per turn must be positive value!", "Bob", "Alice", 0, 2, 1, 2);
        // 3 points cannot pay for a put costing 4, the largest of 2, 1 and 4.
        rejects("Points per turn must be a higher or at least equal to maximum of 'cost of attack', 'cost of move' and 'cost of put' values!",
                "Bob", "Alice", 3, 2, 1, 4);
    }
}
