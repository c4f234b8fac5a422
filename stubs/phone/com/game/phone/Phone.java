/*
 * Drives the game on the test thread: boot starts MainActivity through Robolectric, puts the proxy
 * GPU into AndroidGraphics by reflection and sizes the surface to 800 × 1280. After that, frame,
 * tap, swipe and back push events and render frames, describe reads the screen's Stage fields by
 * reflection, and close runs a second render thread only while the activity winds down.
 */
package com.game.phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.app.menu.TextLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.core.MainGame;
import com.kidsmobi.charmjewel.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for what a phone adds to Robolectric: the GPU (a GL10/GL11 proxy that draws nothing),
 * the display's frame loop (about 60 frames a second, the UI thread idled after each) and the touch
 * screen and back key (typed commands turned into events). It boots MainActivity as a phone
 * would. The README's start command runs main(), which reads commands from standard input; the
 * tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    static final int WIDTH = 800;
    static final int HEIGHT = 1280;
    static final long FRAME_MILLIS = 16;
    static final GL10 GPU = gpu();

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    AndroidGraphics graphics;

    /** Starts MainActivity and its first frame, as the display does once the surface exists. */
    public static Phone boot() {
        // Every media source is reported as 500 ms long with no preparation delay, whatever file
        // it names, so music and sounds can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Phone phone = new Phone();
        phone.start();
        return phone;
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, GPU);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onSurfaceChanged(GPU, WIDTH, HEIGHT);
        frame();
    }

    public MainGame game() {
        return (MainGame) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    /** One frame: render with queued input and runnables, then the UI thread's messages. */
    public void frame() {
        long start = System.nanoTime();
        // Here the test thread calls onDrawFrame itself, unlike a phone, where GLSurfaceView calls
        // it on its own GL thread.
        graphics.onDrawFrame(GPU);
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeps off the rest of the 16 ms so frames are paced in real time.
        long left = FRAME_MILLIS - (System.nanoTime() - start) / 1000000;
        if (left > 0) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Runs frames for this much real time, the clock that libGDX's animations follow. */
    public void waitSeconds(float seconds) {
        long end = System.nanoTime() + Math.round(seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frames(5);
    }

    public void swipe(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        // A real finger sends many move events; this swipe sends only the midpoint and the end.
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        frame();
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        frame();
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(5);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(3);
    }

    /** Closes the activity and starts it again on the same install; saved data stays. */
    public void restart() {
        close();
        start();
    }

    /** Finishes the activity as the system does, so that libGDX pauses and disposes the game. */
    public void close() {
        final AtomicInteger closing = new AtomicInteger(1);
        // libGDX's pause and destroy wait for the render thread to draw a frame.
        Thread display = new Thread(() -> {
            while (closing.get() == 1) {
                graphics.onDrawFrame(GPU);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        display.start();
        activity.finish();
        controller.pause().stop().destroy();
        closing.set(0);
        try {
            display.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The current screen, its stages and their visible actors in screen pixels. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Screen screen = screen();
        out.append(screen.getClass().getSimpleName()).append('\n');
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Stage.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                Stage stage = (Stage) read(field, screen);
                if (stage == null) {
                    continue;
                }
                stage.getCamera().update();
                out.append("stage ").append(field.getName())
                        .append(takesInput(Gdx.input.getInputProcessor(), stage) ? " input" : " no-input").append('\n');
                for (Actor actor : stage.getActors()) {
                    describe(stage, actor, out);
                }
            }
        }
        return out.toString();
    }

    private static boolean takesInput(InputProcessor processor, Stage stage) {
        if (processor == stage) {
            return true;
        }
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor inner : ((InputMultiplexer) processor).getProcessors()) {
                if (takesInput(inner, stage)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void describe(Stage stage, Actor actor, StringBuilder out) {
        if (!actor.isVisible()) {
            return;
        }
        float[] box = bounds(stage, actor);
        out.append("  ").append(actor.getClass().getSimpleName())
                .append(String.format(" %d %d %d %d", Math.round(box[0]), Math.round(box[1]), Math.round(box[2]), Math.round(box[3])));
        if (actor instanceof TextLabel) {
            out.append(" \"").append(read(field(TextLabel.class, "text"), actor)).append('"');
        }
        out.append('\n');
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                describe(stage, child, out);
            }
        }
    }

    /** x, y, width, height in screen pixels, origin top left. */
    public static float[] bounds(Stage stage, Actor actor) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float[][] corners = {{0, 0}, {actor.getWidth(), 0}, {0, actor.getHeight()}, {actor.getWidth(), actor.getHeight()}};
        for (float[] corner : corners) {
            Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(corner[0], corner[1])));
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new float[] {minX, minY, maxX - minX, maxY - minY};
    }

    /** The centre of an actor in screen pixels, where a tap lands on it. */
    public static float[] centre(Stage stage, Actor actor) {
        float[] box = bounds(stage, actor);
        return new float[] {box[0] + box[2] / 2, box[1] + box[3] / 2};
    }

    public static Field field(Class<?> type, String name) {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object read(Field field, Object owner) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one typed command; false for quit. */
    public boolean command(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "wait":
                waitSeconds(Float.parseFloat(words[1]));
                break;
            case "tap":
                tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "swipe":
                swipe(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                break;
            case "back":
                back();
                break;
            case "restart":
                restart();
                break;
            case "screen":
                System.out.print(describe());
                break;
            case "quit":
                return false;
            default:
                System.out.println("unknown command: " + words[0]);
        }
        return true;
    }

    @Test
    public void session() throws Exception {
        Phone phone = boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (!phone.command(line)) {
                break;
            }
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }

    /** The GPU: every call answers its default, but for new object ids and the texture size. */
    private static GL10 gpu() {
        final AtomicInteger ids = new AtomicInteger(1);
        // Unlike a real driver, nothing is drawn or stored: every query not handled below answers
        // false, 0 or null, so glGetError always reports no error (0).
        return (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class}, (proxy, method, args) -> {
            String name = method.getName();
            // Object ids count up from 1 and are never reused, since deletes are ignored.
            if (name.startsWith("glGen") && args != null) {
                if (args[1] instanceof int[]) {
                    int[] out = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        out[(Integer) args[2] + i] = ids.getAndIncrement();
                    }
                } else if (args[1] instanceof IntBuffer) {
                    IntBuffer out = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        out.put(out.position() + i, ids.getAndIncrement());
                    }
                }
                return null;
            }
            // Answers 4096 for every glGetIntegerv parameter, unlike a real driver, which answers
            // per parameter.
            if (name.equals("glGetIntegerv")) {
                if (args[1] instanceof int[]) {
                    ((int[]) args[1])[(Integer) args[2]] = 4096;
                } else {
                    IntBuffer out = (IntBuffer) args[1];
                    out.put(out.position(), 4096);
                }
                return null;
            }
            // Every glGetString name gets the same fixed string.
            if (name.equals("glGetString")) {
                return "Phone stand-in GL";
            }
            if (name.equals("toString")) {
                return "Phone GPU";
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return false;
            }
            if (type == int.class) {
                return 0;
            }
            if (type == float.class) {
                return 0f;
            }
            return null;
        });
    }
}
