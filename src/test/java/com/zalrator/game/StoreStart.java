package com.zalrator.game;

import com.zalrator.game.gmstore.adaptation.NewzklbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the gift store as a game does, against the game-server stand-in serving stubs/data or
 * the folder given with -Dgamedata=, and prints what the screen shows once the first tab's answer
 * has arrived. Run: mvn -q test -Dtest=StoreStart
 */
@RunWith(RobolectricTestRunner.class)
public class StoreStart {
    @Test
    public void start() throws Exception {
        NewzklbActivity store = StoreHarness.openStore(new File(System.getProperty("gamedata", "stubs/data")));
        System.out.println("The gift store shows:");
        StoreHarness.printShown(store.getWindow().getDecorView());
        StoreHarness.server.stop();
    }
}
