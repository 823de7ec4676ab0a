/*
 * Checks grading mode in two ways: it captures what SpecChecker.main prints when given "grade",
 * and it calls SpecCheck.grade on two nested fixture classes whose exact CSV output is known. The
 * fixtures cover sorting by order, quoting, the msg prefix, and a class JUnit rejects, whose row
 * must still appear.
 */
package speccheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import hw1.SpecChecker;

/**
 * Grading mode: the CSV rows that SpecCheck.grade makes, and the modifier text that SpecChecker
 * puts in them.
 */
public class GradeTest {

	/**
	 * Two checks declared out of order, the second failing with a comma and a quote in its
	 * message.
	 */
	public static class TwoChecks {

		/**
		 * Declared before first() with a higher order, so the expected output shows that rows
		 * follow order rather than declaration.
		 */
		@SpecCheckTest(order=2, msg="Second, failing. ")
		@Test
		public void second() {
			// The message holds a comma and quotes, so its CSV field must be quoted with the inner
			// quotes doubled.
			assertEquals("a \"b\", c", 1, 2);
		}

		@SpecCheckTest(order=1, msg="First. ")
		@Test
		public void first() {
		}
	}

	/**
	 * A class that JUnit cannot run, since its test takes a parameter.
	 */
	public static class CannotRun {

		/**
		 * Has no SpecCheckTest, so its only row is JUnit's failure, listed under a name that no
		 * check has.
		 */
		@Test
		public void needsArgument(int stop) {
		}
	}

	@Test
	public void gradingModePrintsEveryCheckPassingInOrder() {
		// Kept so the finally block can restore it even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			SpecChecker.main(new String[] {"grade"});
		} finally {
			System.setOut(out);
		}
		// Trimming drops the final line break, so split gives no empty last element.
		String[] lines = printed.toString().trim().split("\n");
		assertEquals("order,test,result,message", lines[0]);
		List<Integer> expected = new ArrayList<Integer>(Arrays.asList(0, 5, 10));
		for (int order = 20; order <= 48; order++) {
			expected.add(order);
		}
		List<Integer> orders = new ArrayList<Integer>();
		for (int i = 1; i < lines.length; i++) {
			// Ending in ",pass," means a passed row with an empty message.
			assertTrue(lines[i], lines[i].endsWith(",pass,"));
			orders.add(Integer.parseInt(lines[i].split(",")[0]));
		}
		assertEquals(expected, orders);
	}

	@Test
	public void failuresAreSortedQuotedAndNeverDropped() {
		assertEquals("order,test,result,message\n"
				+ "1,first,pass,\n"
				+ "2,second,fail,\"Second, failing. a \"\"b\"\", c expected:<1> but was:<2>\"",
				SpecCheck.grade(TwoChecks.class));
		// The expected message spans two lines, so it is quoted, and its order field is empty.
		assertEquals("order,test,result,message\n"
				+ ",initializationError,fail,\"Invalid test class 'speccheck.GradeTest$CannotRun':\n"
				+ "  1. Method needsArgument should have no parameters\"",
				SpecCheck.grade(CannotRun.class));
	}

	@Test
	public void modifierDiffNamesEachDifference() {
		// The expected modifiers come first and the actual ones second; each difference adds a
		// sentence ending in a space.
		assertEquals("It should not be static. ", SpecChecker.getModifierDiff(Modifier.PUBLIC, Modifier.PUBLIC | Modifier.STATIC));
		assertEquals("It should be static. It should be final. ",
				SpecChecker.getModifierDiff(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, Modifier.PUBLIC));
		assertEquals("", SpecChecker.getModifierDiff(Modifier.PUBLIC, Modifier.PUBLIC));
	}
}
