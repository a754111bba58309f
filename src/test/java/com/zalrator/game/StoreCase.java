package com.zalrator.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrator.game.gmstore.adaptation.NewzklbActivity;
import com.zalrator.game.stubs.BillingStandIn;
import com.zalrator.game.utils.ResourceIdUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Opens the store as a game does, against the game-server stand-in serving a copy of stubs/data
 * that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File data;
    protected NewzklbActivity store;

    @Before
    public void openStore() throws IOException {
        data = folder.newFolder("data");
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        store = StoreHarness.openStore(data);
    }

    @After
    public void closeStore() {
        StoreHarness.storeController.destroy();
        StoreHarness.server.stop();
        BillingStandIn.answerPaidForTest(false);
    }

    /**
     * The view of that id name in the store's window, or below root.
     */
    protected <T extends View> T view(View root, String name) {
        return root.findViewById(ResourceIdUtil.getViewId(store, name));
    }

    protected <T extends View> T view(String name) {
        return view(store.getWindow().getDecorView(), name);
    }

    protected String text(View root, String name) {
        return ((TextView) view(root, name)).getText().toString();
    }

    protected String text(String name) {
        return text(store.getWindow().getDecorView(), name);
    }

    /**
     * Clicks the view and waits for the requests that the click starts.
     */
    protected void click(View view) {
        view.performClick();
        StoreHarness.awaitAnswer();
    }

    protected void click(String name) {
        click(view(name));
    }

    protected void answer(String action, String json) throws IOException {
        Files.write(new File(data, action + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    protected String form(String action) {
        return StoreHarness.server.lastForm(action);
    }

    protected boolean shows(View view, String drawable) {
        return shadowOf(view.getBackground()).getCreatedFromResId() == ResourceIdUtil.getDrawableId(store, drawable);
    }

    protected PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Runs the main thread's tasks that fall due in the next milliseconds, then waits for the
     * requests they start.
     */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        StoreHarness.awaitAnswer();
    }
}
