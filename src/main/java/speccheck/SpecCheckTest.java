package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JUnit test method as a check that SpecCheck reports, and sets where its row stands.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {

	/**
	 * The position of this check's row in the results; lower values come first.
	 */
	int order();

	/**
	 * The text put before JUnit's own message when the check fails.
	 */
	String msg() default "";
}
