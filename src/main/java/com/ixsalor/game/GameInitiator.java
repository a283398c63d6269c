package com.ixsalor.game;

public class GameInitiator {
    public static String getGameRule(String gameName) {
        return "";
    }
}
