/*
 * Base screen class plus the single current-screen slot. show lays a screen out and makes it
 * current. Input arrives through keyPressed and the pointer methods, which map soft keys and FIRE
 * onto hooks that subclasses override. A screen that sets finished is replaced by its owner once
 * the caller passes it to close. Buttons are kept in the order they were added: drawn in that
 * order and hit-tested in reverse.
 */
package dormerix.ui;

import dormerix.core.Engine;
import dormerix.graphics.Image2;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

// The base of every screen: its area, buttons and soft keys, and the hooks the frame loop calls
public class Screen {
    /**
     * These values also serve as button ids, so a tap on a soft-key icon replays as that key.
     */
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;
    private static Screen current = null;
    public int areaX;
    public int areaY;
    public int areaWidth;
    public int areaHeight;
    /**
     * True lets the frame loop draw the world under this screen.
     */
    public boolean transparent = true;
    public boolean focusable = true;
    public boolean needsLayout = true;
    public boolean finished = false;
    public boolean animated = true;
    public Screen owner = null;
    private Vector buttons = new Vector();
    /**
     * The button that a pointer press went down on, waiting for its release.
     */
    private Button held = null;

    public static void show(Screen s) {
        if (s != null) {
            // Clears finished so that a screen shown again is not closed at once. The screen is
            // laid out again on every show.
            s.finished = false;
            s.layout();
        }
        current = s;
    }

    public static Screen current() {
        return current;
    }

    // A finished screen that is still current, or left none current, gives way to its owner
    public static void close(Screen s) {
        // If a handler showed another screen, that screen stays and this finished one is dropped.
        // A null owner leaves no screen current, so the frame loop calls startFlow.
        if (s.finished && (current == s || current == null)) show(s.owner);
    }

    public void attach(Screen s) {
        owner = s;
    }

    public void layout() {
        areaX = 0;
        areaY = 0;
        areaWidth = Engine.width;
        areaHeight = Engine.height;
    }

    public void paintBackground() {
    }

    public void paint() {
    }

    public void update(float dt) {
    }

    public boolean onConfirm() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onAction() {
        return false;
    }

    public boolean onKeyDown(int key) {
        return false;
    }

    // A button's press (down) and release; true while the button is held
    public boolean onKey(int key, boolean down) {
        return down;
    }

    public void setSoftKeys(Image2 leftIcon, Image2 leftIconPressed, Image2 rightIcon, Image2 rightIconPressed) {
        // The icons sit in the bottom corners; on a 240 by 320 screen, a 40 by 24 right icon goes
        // at x 200, y 296. A null icon adds no button.
        if (leftIcon != null) addButton(new Button(0, Engine.height - leftIcon.getHeight(), leftIcon, leftIconPressed, leftIcon, SOFT_LEFT));
        if (rightIcon != null) addButton(new Button(Engine.width - rightIcon.getWidth(), Engine.height - rightIcon.getHeight(), rightIcon, rightIconPressed, rightIcon, SOFT_RIGHT));
    }

    public void addButton(Button button) {
        buttons.addElement(button);
    }

    public Button findButton(int id) {
        for (int i = 0; i < buttons.size(); i++) {
            Button button = (Button) buttons.elementAt(i);
            // Returns the first button with that id, or null if there is none.
            if (button.id == id) return button;
        }
        return null;
    }

    public void resetInput() {
        for (int i = 0; i < buttons.size(); i++) ((Button) buttons.elementAt(i)).down = false;
        held = null;
    }

    public final void draw() {
        paintBackground();
        paint();
        for (int i = 0; i < buttons.size(); i++) ((Button) buttons.elementAt(i)).draw();
    }

    public void keyPressed(int keyCode, int gameAction) {
        if (keyCode == SOFT_LEFT) {
            onConfirm();
        } else if (keyCode == SOFT_RIGHT) {
            // Back finishes the screen unless onBackPressed returns true.
            if (!onBackPressed()) finished = true;
        } else if (gameAction == Canvas.FIRE) {
            // FIRE tries onAction first and falls back to onConfirm.
            if (!onAction()) onConfirm();
        } else {
            onKeyDown(keyCode);
        }
    }

    public void pointerPressed(int x, int y) {
        // Searches from the last button added, so a button drawn on top takes the tap. A hit on a
        // disabled button still swallows the tap.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            Button button = (Button) buttons.elementAt(i);
            if (button.contains(x, y)) {
                if (button.enabled) {
                    held = button;
                    button.down = true;
                    if (button.listener != null) button.listener.onKey(button.id, true);
                }
                return;
            }
        }
        // A tap on no button runs only onAction, with no onConfirm fallback.
        onAction();
    }

    public void pointerReleased(int x, int y) {
        Button button = held;
        // Only the held button is released, wherever the pointer lifts.
        if (button == null) return;
        held = null;
        button.down = false;
        // A listener gets the release. Otherwise the id replays as a key with game action 0, so
        // ids other than the soft keys reach onKeyDown.
        if (button.listener != null) {
            button.listener.onKey(button.id, false);
        } else {
            keyPressed(button.id, 0); // a soft key's icon
        }
    }
}
