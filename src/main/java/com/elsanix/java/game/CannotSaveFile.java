/*
 * Package-private checked IOException subtype that carries nothing but a message string.
 */
package com.elsanix.java.game;

import java.io.IOException;

class CannotSaveFile extends IOException {

    CannotSaveFile(String message) {
        super(message);
    }
}
