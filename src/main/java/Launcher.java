import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * Runs the lobby as a program: java Launcher HOST PORT NAME. It does the applet host's part: a
 * frame, the parameters host, port and name from the command line, init() and start().
 */
public class Launcher extends WindowAdapter implements AppletStub {
	private final String[] args;

	Launcher(String[] args) {
		this.args = args;
	}

	public static void main(String[] args) {
		Launcher launcher = new Launcher(args);
		// The third argument is the name. Fewer than three arguments throw here.
		Frame frame = new Frame(args[2]);
		GameApplet applet = new GameApplet();
		// The stub is set before init(), so getParameter inside init() answers from the command
		// line.
		applet.setStub(launcher);
		frame.addWindowListener(launcher);
		frame.add(applet);
		// init() builds the lobby before the frame is shown, and start() comes only after.
		applet.init();
		frame.setSize(800, 600);
		frame.setVisible(true);
		applet.start();
	}

	public String getParameter(String name) {
		if (name.equals("host")) {
			return args[0];
		}
		if (name.equals("port")) {
			return args[1];
		}
		// Any other parameter name gives null.
		return name.equals("name") ? args[2] : null;
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}

	public void windowClosing(WindowEvent e) {
		// Closing the frame ends the whole program.
		System.exit(0);
	}
}
