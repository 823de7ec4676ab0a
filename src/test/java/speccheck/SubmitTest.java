/*
 * Checks submit mode from start to finish. SpecChecker.main with no arguments must write
 * SUBMIT_THIS_hw1.zip, which must hold only the bus source byte for byte, and show a window whose
 * label ends with the zip's path. A missing file must leave no zip and name that file. Windows are
 * disposed after each test, so shownStatus sees only the window the current test opened.
 */
package speccheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import hw1.SpecChecker;

/**
 * Submit mode: the zip that SpecCheck.testAndZip writes and the window it shows. Needs a
 * display.
 */
public class SubmitTest {

	@After
	public void closeWindows() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	@Test
	public void submitModeZipsTheSourceAndShowsTheResults() throws Exception {
		File zip = new File("SUBMIT_THIS_hw1.zip");
		try {
			SpecChecker.main(new String[0]);
			// An empty task run on the event thread waits until the Swing work queued before it
			// has finished, so the window exists before it is read.
			SwingUtilities.invokeAndWait(() -> { });
			try (ZipFile zipFile = new ZipFile(zip)) {
				assertEquals(1, zipFile.size());
				ZipEntry entry = zipFile.getEntry("hw1/CyrideBus.java");
				byte[] bytes = new byte[(int) entry.getSize()];
				new DataInputStream(zipFile.getInputStream(entry)).readFully(bytes);
				assertArrayEquals(Files.readAllBytes(Paths.get("src/main/java/hw1/CyrideBus.java")), bytes);
			}
			String status = shownStatus();
			// The status is "Hand in " followed by the zip's absolute path.
			assertTrue(status, status.endsWith(zip.getAbsolutePath()));
		} finally {
			// Deleting in finally means a failed assertion still leaves no zip behind.
			zip.delete();
		}
	}

	@Test
	public void missingFileWritesNoZipAndSaysWhich() throws Exception {
		// The path lacks "main/java", so the file is missing. The call runs on the event thread
		// because it builds Swing components.
		SwingUtilities.invokeAndWait(() -> SpecCheck.testAndZip(GradeTest.TwoChecks.class, "SUBMIT_THIS_missing", "hw1", "src/hw1/CyrideBus.java"));
		assertFalse(new File("SUBMIT_THIS_missing.zip").exists());
		String status = shownStatus();
		assertTrue(status, status.contains("src/hw1/CyrideBus.java"));
	}

	/**
	 * The status line of the window that is showing, or null when none is.
	 */
	private static String shownStatus() {
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing()) {
				// testAndZip adds its label to the frame, and this loop finds it in the content
				// pane.
				for (Component component : ((JFrame) frame).getContentPane().getComponents()) {
					if (component instanceof JLabel) {
						return ((JLabel) component).getText();
					}
				}
			}
		}
		return null;
	}
}
