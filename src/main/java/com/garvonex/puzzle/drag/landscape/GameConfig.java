/*
 * Holds a single static field, so its value lasts for the whole process and carries over from one
 * game, screen or test to the next. GameActivity writes it and the tests read it.
 */
package com.garvonex.puzzle.drag.landscape;

/**
 * Process-wide game state. adShown is cleared when a game starts and set once the interstitial has
 * closed, or was not ready, so that the tiles slide into place.
 */
public class GameConfig {
    public static boolean adShown = false;
}
