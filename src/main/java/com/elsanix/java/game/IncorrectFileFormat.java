package com.elsanix.java.game;

import java.io.IOException;

/**
 * Raised by <code>IO</code> when file does not have correct format. Only
 * meaningfull for loading game.
 * 
 * @see IO
 */
@SuppressWarnings("serial")
class IncorrectFileFormat extends IOException {

    /**
     * Extends IOException, so handlers for IOException catch it too.
     */
    IncorrectFileFormat(String message) {
        super(message);
    };

}
