package speccheck;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;

/**
 * Runs a class of JUnit 4 checks marked with SpecCheckTest and reports a row for each check:
 * as CSV in grading mode, or in a window beside the zip to hand in.
 */
public class SpecCheck {

	/**
	 * The column names of every row.
	 */
	private static final String[] HEADER = {"order", "test", "result", "message"};

	/**
	 * Runs the checks and returns a CSV header row, then one row per check sorted by order.
	 * @param testClass
	 *   the class of JUnit 4 tests marked with SpecCheckTest
	 * @return
	 *   the rows, one per line
	 */
	public static String grade(Class<?> testClass) {
		List<String[]> rows = results(testClass);
		// The header goes in after sorting so it stays first. results builds a new ArrayList, so
		// inserting here is allowed.
		rows.add(0, HEADER);
		List<String> lines = new ArrayList<String>();
		for (String[] row : rows) {
			List<String> fields = new ArrayList<String>();
			for (String field : row) {
				fields.add(csvField(field));
			}
			lines.add(String.join(",", fields));
		}
		// Lines are joined with "\n" and no line break follows the last one.
		return String.join("\n", lines);
	}

	/**
	 * Runs the checks, writes the listed files into zipName.zip under the package's folder and
	 * shows the results and the zip's path in a window. When a file is missing no zip is
	 * written, and the window says which file it was.
	 * @param testClass
	 *   the class of JUnit 4 tests marked with SpecCheckTest
	 * @param zipName
	 *   the zip's name without ".zip"
	 * @param packageName
	 *   the folder that holds the files in the zip
	 * @param files
	 *   the paths of the files to hand in
	 */
	public static void testAndZip(Class<?> testClass, String zipName, String packageName, String... files) {
		List<String[]> rows = results(testClass);
		String status;
		// The rows are made before zipping, so the checks run and show even when no zip is
		// written.
		try {
			status = "Hand in " + zip(zipName, packageName, files);
		} catch (IOException e) {
			// A missing file reaches here as a FileNotFoundException whose message names the path.
			status = "No zip was written: " + e.getMessage();
		}
		JFrame frame = new JFrame(zipName);
		// Closing the window disposes it without ending the JVM.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(new JLabel(status), BorderLayout.NORTH);
		frame.add(new JScrollPane(new JTable(rows.toArray(new String[0][]), HEADER)), BorderLayout.CENTER);
		frame.setSize(1000, 600);
		frame.setVisible(true);
	}

	/**
	 * Runs the checks with JUnit and makes a row of order, name, result and message for each
	 * one, sorted by order. A failure reported under a name that no check has, such as JUnit's
	 * initializationError for a class that cannot run, follows as a failed row with no order.
	 */
	private static List<String[]> results(Class<?> testClass) {
		Map<String, Failure> failures = new HashMap<String, Failure>();
		for (Failure failure : new JUnitCore().run(testClass).getFailures()) {
			// Keyed by method name so each check can claim its own failure below.
			failures.put(failure.getDescription().getMethodName(), failure);
		}
		List<Method> checks = new ArrayList<Method>();
		// getMethods gives only public methods, in no set order, hence the sort.
		for (Method method : testClass.getMethods()) {
			if (method.isAnnotationPresent(SpecCheckTest.class)) {
				checks.add(method);
			}
		}
		// List.sort is stable, but checks with equal order keep getMethods' unset order.
		checks.sort(Comparator.comparingInt(method -> method.getAnnotation(SpecCheckTest.class).order()));
		List<String[]> rows = new ArrayList<String[]>();
		for (Method method : checks) {
			SpecCheckTest check = method.getAnnotation(SpecCheckTest.class);
			// remove leaves in the map only the failures that no check claimed, so none is
			// reported twice.
			rows.add(row(String.valueOf(check.order()), method.getName(), check.msg(), failures.remove(method.getName())));
		}
		// These come in HashMap order, after every ordered row.
		for (Failure failure : failures.values()) {
			rows.add(row("", failure.getDescription().getMethodName(), "", failure));
		}
		return rows;
	}

	/**
	 * A passed row when failure is null; else a failed row whose message is msg followed by
	 * JUnit's.
	 */
	private static String[] row(String order, String name, String msg, Failure failure) {
		if (failure == null) {
			return new String[] {order, name, "pass", ""};
		}
		// msg is joined to JUnit's message with no separator, so msg should end in a space.
		return new String[] {order, name, "fail", msg + failure.getMessage()};
	}

	/**
	 * Quotes a field that holds a comma, a double quote or a line break, doubling its quotes.
	 */
	private static String csvField(String field) {
		// (?s) lets . match line breaks, so a break anywhere still triggers quoting. a "b" becomes
		// "a ""b""".
		if (field.matches("(?s).*[,\"\r\n].*")) {
			return "\"" + field.replace("\"", "\"\"") + "\"";
		}
		return field;
	}

	/**
	 * Writes every file into zipName.zip as packageName/its name, once all of them are found.
	 * @return
	 *   the zip's full path
	 */
	private static String zip(String zipName, String packageName, String... files) throws IOException {
		// Every path is checked before the zip is opened, so a missing file leaves no zip on disk.
		for (String file : files) {
			if (!new File(file).isFile()) {
				throw new FileNotFoundException(file + " was not found. Start from the project's folder.");
			}
		}
		File zip = new File(zipName + ".zip");
		// Closing the stream writes the zip's central directory; the zip cannot be read without
		// it.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String file : files) {
				// Only the file's name is kept; two files with one name make putNextEntry throw
				// ZipException.
				out.putNextEntry(new ZipEntry(packageName + "/" + new File(file).getName()));
				out.write(Files.readAllBytes(Paths.get(file)));
				out.closeEntry();
			}
		}
		return zip.getAbsolutePath();
	}
}
