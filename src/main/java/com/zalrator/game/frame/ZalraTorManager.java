package com.zalrator.game.frame;

import com.zalrator.game.model.RoleInfos;

/**
 * Holds the role that the game has logged in with.
 */
public class ZalraTorManager {
    /**
     * Set by the game for its logged-in role; every store request sends it.
     */
    public static RoleInfos sdkgameinfo;

    public static RoleInfos getGameRoleInfo() {
        return sdkgameinfo;
    }
}
