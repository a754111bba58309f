package com.zalrator.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrator.game.frame.UserConnectManage;
import com.zalrator.game.frame.ZalraTorManager;
import com.zalrator.game.gmstore.adaptation.NewzklbActivity;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.stubs.GameServerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

/**
 * Does the game's part for the start and the tests: serves a data folder with the game-server
 * stand-in, logs a role in and opens the store as a game does.
 */
public final class StoreHarness {
    public static GameServerStandIn server;
    public static ActivityController<NewzklbActivity> storeController;

    public static NewzklbActivity openStore(File data) throws IOException {
        server = new GameServerStandIn(data);
        UserConnectManage.serverUrl = server.url();
        RoleInfos role = new RoleInfos();
        role.setServer_id("s1");
        role.setServer_name("一区");
        role.setRole_id("r42");
        role.setRole_name("小明");
        role.setRole_level("30");
        role.setRole_balance("120");
        role.setVip_level("2");
        role.setParty_name("龙门");
        role.setChl_uid("u7");
        ZalraTorManager.sdkgameinfo = role;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NewzklbActivity.ToActivity(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        storeController = Robolectric.buildActivity(NewzklbActivity.class, intent).setup();
        awaitAnswer();
        return storeController.get();
    }

    /**
     * Runs the main thread until every request it starts has been answered and handed to its
     * callback; delayed tasks stay for the test to run.
     */
    public static void awaitAnswer() {
        int waits = 0;
        do {
            for (; requestRunning(); waits++) {
                if (waits == 1000) {
                    throw new AssertionError("no answer from the game server stand-in in 10 s");
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (requestRunning());
    }

    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("UserConnectManage ") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prints each shown TextView below the view: its id's name and its text.
     */
    public static void printShown(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String name = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShown(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
