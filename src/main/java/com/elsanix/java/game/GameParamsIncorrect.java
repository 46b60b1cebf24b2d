/*
 * Checked exception carrying only a message; Game.create throws it for each invalid setting.
 */
package com.elsanix.java.game;

class GameParamsIncorrect extends Exception {

    GameParamsIncorrect(String message) {
        super(message);
    }
}
