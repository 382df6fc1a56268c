package MelnoVio;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// Runs the MIDlet in MicroEmulator's Headless host in this JVM, with a descriptor of the test's own
public class Phone {

	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
	// what platformRequest was asked to open
	public static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());
	// the bodies the test's on/off server was posted
	public static final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	static {
		// The host reports each platformRequest as a message with this prefix. The listener keeps
		// only the URL after it.
		Message.addListener((level, title, text, error) -> {
			if (text != null && text.startsWith(REQUEST))
				opened.add(text.substring(REQUEST.length()));
		});
	}

	/**
	 * Writes a descriptor with the given IOF and STATS. Extra host options go ahead of the fixed
	 * ones.
	 */
	public static void start(String iof, String stats, String... options) throws Exception {
		File jad = File.createTempFile("phone", ".jad");
		try (FileWriter w = new FileWriter(jad)) {
			w.write("MIDlet-1: Eagle Shooter,,MelnoVio.ApplicationMidlet\nMIDlet-Name: Eagle Shooter\n"
					+ "MIDlet-Vendor: MelnoVio\nMIDlet-Version: 1.0.0\nSMID: 7\nSTATS: " + stats + "\nIOF: " + iof + "\n");
		}
		// The static outlives earlier starts in this JVM, so the wait is for a new instance.
		MIDlet before = ApplicationMidlet.midlet;
		List<String> args = new ArrayList<String>(Arrays.asList(options));
		// The system class loader lets the test read the same ApplicationMidlet statics the MIDlet
		// sets.
		args.addAll(Arrays.asList("--appclassloader", "system", "MelnoVio.ApplicationMidlet", "--propertiesjad", jad.getPath()));
		Headless.main(args.toArray(new String[0]));
		waitFor("the MIDlet to start", () -> ApplicationMidlet.midlet != before && current() != null);
	}

	// The test's own on/off server on this machine, answering every POST with the word
	public static String serve(String word) throws Exception {
		// A latch at zero lets await return at once.
		return serve(word, new CountDownLatch(0));
	}

	// The same, holding each answer until the latch is down (5 s at the most)
	public static String serve(String word, CountDownLatch answer) throws Exception {
		// Each new server clears posts, so a test sees only the bodies sent to its own server.
		posts.clear();
		// Port 0 picks a free port. A backlog of 0 takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The "\\A" delimiter reads the whole body as one token. An empty body makes next()
			// throw.
			posts.add(new Scanner(exchange.getRequestBody()).useDelimiter("\\A").next());
			try {
				// After 5 s, or on interruption, it answers anyway.
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// The length counts chars, which equals bytes only for ASCII words such as "Yes".
			exchange.sendResponseHeaders(200, word.length());
			exchange.getResponseBody().write(word.getBytes());
			exchange.close();
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/onoff";
	}

	// An address on this machine where no server answers
	public static String nobody() throws Exception {
		// Closing frees the port, so a connection there is normally refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://localhost:" + socket.getLocalPort() + "/onoff";
		}
	}

	// Ads off (no on/off server): through the splash's "Press Any Key" to the menu
	public static MainCanvas toMenu(String... options) throws Exception {
		start("Yes", nobody(), options);
		LoadingCanvas splash = (LoadingCanvas) current();
		// Without these paints OK leaves the splash up (see StartTest). Six of them count as shown
		// long enough.
		for (int i = 0; i < 6; i++)
			splash.mypaint();
		waitFor("the server's answer", () -> splash.menuReady);
		splash.keyPressed(Constants.OK_KEY);
		waitFor("the menu", () -> current() instanceof MainCanvas);
		return (MainCanvas) current();
	}

	public static Displayable current() {
		// This is null until the MIDlet has set its display.
		return ApplicationMidlet.display == null ? null : ApplicationMidlet.display.getCurrent();
	}

	public static boolean ended(MIDlet midlet) {
		// A MIDlet the bridge holds no context for has ended.
		return MIDletBridge.getMIDletContext(midlet) == null;
	}

	/**
	 * Laid out as the library hands ads over: image, link, id, kind.
	 */
	public static Vector ad(String kind, String url) {
		return new Vector(Arrays.asList(Image.createImage(100, 100), url, "1", kind));
	}

	public static void waitFor(String what, BooleanSupplier condition) {
		// Polls every 20 ms on the test thread and fails after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("waited in vain for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	// A touch on the current screen, delivered by the host
	public static void touch(int x, int y) {
		MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess().pointerPressed(x, y);
		// The empty action returns only after the event thread has handled the touch queued before
		// it.
		serially(() -> {
		});
	}

	// Runs the action on the event thread, as the host runs key presses and paints
	public static void serially(Runnable action) {
		// A one-element array, so the lambda can set the flag.
		boolean[] done = new boolean[1];
		ApplicationMidlet.display.callSerially(() -> {
			action.run();
			done[0] = true;
		});
		waitFor("the event thread", () -> done[0]);
	}

	// Presses the command with that label, once the displayable shows it
	public static void press(Displayable displayable, String label) throws Exception {
		// getCommands is not public, so access is forced through reflection.
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Command[] found = new Command[1];
		// Commands may be added after the screen shows, so this polls. If labels repeat, the last
		// match wins.
		waitFor("the command " + label, () -> {
			try {
				for (Object c : (Vector) getCommands.invoke(displayable))
					if (((Command) c).getLabel().equals(label))
						found[0] = (Command) c;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return found[0] != null;
		});
		((CommandListener) displayable).commandAction(found[0], displayable);
	}

	public static Object get(Object target, String name) {
		try {
			return field(target, name).get(target);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int getInt(Object target, String name) {
		return ((Integer) get(target, name)).intValue();
	}

	public static void set(Object target, String name, Object value) throws Exception {
		field(target, name).set(target, value);
	}

	private static Field field(Object target, String name) throws Exception {
		// Finds only fields declared on the object's own class, not inherited ones.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
