/*
 * Checks a CyrideBus class against a fixed specification in two ways. Behavior tests drive a bus
 * through nextStop, removeFromService and placeInService and assert the stop, passenger, capacity
 * and rider counts that result. Reflection tests verify the class, its BUS_GARAGE constant, its
 * (int, int) constructor and eight named methods by exact modifiers and return types, and reject
 * any other public member. Before each test, setup stores a fresh CyrideBus(10, 3) in the shared
 * field b, and some tests replace it with other sizes. main hands this class to SpecCheck, either
 * to print a grade or to run on the Swing event thread.
 */
package hw1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

public class SpecChecker {

    /**
     * Bus under test; reassigned by setup before every test, so no state carries over between
     * tests.
     */
    private CyrideBus b;
    
    
	public static void main(String[] args){
		// Any command-line argument at all selects the non-interactive path; the argument values
		// themselves are never read.
		boolean testOnly = args.length > 0;
		if(testOnly){
			// The grade comes back as a single CSV-formatted string, which is printed to standard
			// output as is.
			String resultCSV = SpecCheck.grade(SpecChecker.class);
			System.out.println(resultCSV);
		} else{
			// Without arguments, the SpecCheck call is queued with invokeLater so it runs on the
			// Swing event dispatch thread rather than the main thread.
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run(){
					// Passes this class, the name "SUBMIT_THIS_hw1", the package name, and the
					// path of the CyrideBus source file that is being checked.
					SpecCheck.testAndZip(SpecChecker.class, "SUBMIT_THIS_hw1","hw1", "src/main/java/hw1/CyrideBus.java");
				}
			});
		}
	}
	
	public void initializationError() {
		System.out.println("foo");
	}

	@Before
	public void setup() {
    	// construct a new CyrideBus with capacity 10 and 3 stops
        b = new CyrideBus(10, 3); 
    }
    
    @SpecCheckTest(order=20, msg="On construction, current stop should be BUS_GARAGE. ")
    @Test
    public void testInitial() {
        // A bus that has not moved yet is expected to report stop -1, the value these tests use
        // for BUS_GARAGE throughout.
        assertEquals(-1, b.getCurrentStop());
    }
    
    /**
     * The stops are expected to cycle from the garage: the n-th nextStop call lands on stop (n -
     * 1) mod numStops. With 3 stops, two calls give 0 and then 1.
     */
    @SpecCheckTest(order=21, msg="For new bus with three stops, after nextStop() twice, current stop should be 1. ")
    @Test
    public void testStop() {
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        assertEquals(1, b.getCurrentStop());
    }
    
    /**
     * Six calls on 3 stops trace 0, 1, 2, 0, 1, 2, so the bus ends at stop 2. This checks that the
     * index wraps back to 0 after the last stop.
     */
    @SpecCheckTest(order=22, msg="For new bus with three stops, after nextStop() six times, current stop should be 2. ")
    @Test
    public void testStop2() {
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        assertEquals(2, b.getCurrentStop());
    }
    
    @SpecCheckTest(order=23, msg="For new bus with seven stops, after nextStop() six times, current stop should be 5. ")
    @Test
    public void testStop3() {
        // Replaces the fixture with a 7-stop bus; six calls give (6 - 1) mod 7 = 5.
        b = new CyrideBus(10, 7);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        b.nextStop(0, 0);
        assertEquals(5, b.getCurrentStop());
    }
    
    @SpecCheckTest(order=24, msg="For new bus with seven stops, after nextStop() 137 times, current stop should be 3. ")
    @Test
    public void testStop4() {
        // After 137 calls the expected stop is (137 - 1) mod 7 = 136 - 133 = 3, which checks the
        // wrap-around over many laps.
        b = new CyrideBus(10, 7);
        for(int i=0; i < 137; i++){
        	b.nextStop(0,  0);
        }
        assertEquals(3, b.getCurrentStop());
    }
    
    @SpecCheckTest(order=25, msg="For new CyrideBus(10, 3), current capacity should be 10. ")
    @Test
    public void testInitial2() {
        // Current capacity of an in-service bus is expected to equal the first constructor
        // argument.
        assertEquals(10, b.getCurrentCapacity());
    }
    
    @SpecCheckTest(order=26, msg="For new CyrideBus(10, 3), after nextStop(0, 5), bus should have 5 passengers. ")
    @Test
    public void testPassengers() {
        // Each nextStop(off, on) call is expected to drop riders first and then board them. Here 0
        // leave and 5 board, giving 5.
        b.nextStop(0, 5);
        assertEquals(5, b.getNumPassengers());
    }

    @SpecCheckTest(order=27, msg="For new CyrideBus(10, 3), after nextStop(0, 5) and nextStop(2, 7), bus should have 10 passengers. ")
    @Test
    public void testPassengers2() {
        // Trace: 5 riders, 2 leave for 3, then 7 board for 10. This exactly fills capacity 10.
        b.nextStop(0, 5);
        b.nextStop(2, 7);
        assertEquals(10, b.getNumPassengers());
    }

    @SpecCheckTest(order=28, msg="For new CyrideBus(10, 3), after nextStop(0, 5), nextStop(2, 7), and nextStop(9, 6), bus should have 7 passengers. ")
    @Test
    public void testPassengers3() {
        // Trace: 5, then 3 + 7 = 10, then 10 - 9 = 1 and 1 + 6 = 7.
        b.nextStop(0, 5);
        b.nextStop(2, 7);
        b.nextStop(9, 6);
        assertEquals(7, b.getNumPassengers());
    }
    
    @SpecCheckTest(order=29, msg="For new CyrideBus(10, 3), after nextStop(0, 12), bus should have 10 passengers. ")
    @Test
    public void testTooManyPassengers() {
        // Boarding is expected to be capped at capacity, so 12 riders trying to board a 10-seat
        // bus leave 10 on board.
        b.nextStop(0, 12);
        assertEquals(10, b.getNumPassengers());
    }

    @SpecCheckTest(order=30, msg="For new CyrideBus(10, 3), after nextStop(0, 3), and nextStop(5, 2), bus should have 2 passengers. ")
    @Test
    public void testTooManyPassengers2() {
        // Removing more riders than are aboard is expected to floor at zero: 3 - 5 becomes 0, then
        // 2 board, giving 2.
        b.nextStop(0, 3);
        b.nextStop(5, 2);
        assertEquals(2, b.getNumPassengers());
    }

    @SpecCheckTest(order=31, msg="For new CyrideBus(10, 3), after nextStop(0, 3), nextStop(5, 2), and nextStop(20, 20) bus should have 10 passengers. ")
    @Test
    public void testTooManyPassengers3() {
        // Both limits in one run: 3, then max(0, 3 - 5) + 2 = 2, then max(0, 2 - 20) + 20 capped
        // at 10 gives 10.
        b.nextStop(0, 3);
        b.nextStop(5, 2);
        b.nextStop(20, 20);
        assertEquals(10, b.getNumPassengers());
    }

    
    @SpecCheckTest(order=32, msg="For new CyrideBus(60, 12), after nextStop(50, 100), bus should have 60 passengers. ")
    @Test
    public void testTooManyPassengers4() {
        // Replaces the fixture with a 60-seat bus: 100 riders wanting to board are capped at 60.
        b = new CyrideBus(60, 12);
        b.nextStop(50, 100);
        assertEquals(60, b.getNumPassengers());
    }

    
    @SpecCheckTest(order=33, msg="For new CyrideBus(10, 3), after nextStop(0, 5), nextStop(2, 7), and nextStop(9, 6), total riders should be 18. ")
    @Test
    public void testTotal() {
        // Total riders is expected to sum the riders who actually boarded. Here 5 + 7 + 6 = 18,
        // and every group fits in the seats left.
        b.nextStop(0, 5);
        b.nextStop(2, 7);
        b.nextStop(9, 6);
        assertEquals(18, b.getTotalRiders());
    }
    
    @SpecCheckTest(order=34, msg="For new CyrideBus(10, 3), after nextStop(0, 3), nextStop(5, 2), and nextStop(0, 20) total riders should be 13. ")
    @Test
    public void testTotal2() {
        // Only boarded riders count toward the total: 3, then 2 (the bus is empty after max(0, 3 -
        // 5)), then 8 of the 20 fit into 10 seats with 2 aboard. That gives 3 + 2 + 8 = 13.
        b.nextStop(0, 3);
        b.nextStop(5, 2);
        b.nextStop(0, 20);
        assertEquals(13, b.getTotalRiders());
    }
    
    @SpecCheckTest(order=35, msg="On construction, isInService should be true. ")
    @Test
    public void testInitial3() {
        assertEquals(true, b.isInService());
    }
    
    @SpecCheckTest(order=36, msg="After removeFromService, current capacity should be 0. ")
    @Test
    public void testOutOfService() {
    	// Removing the bus from service is expected to make its current capacity 0.
    	b.removeFromService();
        assertEquals(0, b.getCurrentCapacity());
    }
    
    @SpecCheckTest(order=37, msg="After removeFromService, isInService should be false. ")
    @Test
    public void testOutOfService2() {
    	b.removeFromService();
        assertEquals(false, b.isInService());
    }
    
    @SpecCheckTest(order=38, msg="After removeFromService, bus should have 0 passengers. ")
    @Test
    public void testOutOfService3() {
    	// Passengers aboard are expected to be cleared when the bus leaves service.
    	b.removeFromService();
        assertEquals(0, b.getNumPassengers());
    }
    
    @SpecCheckTest(order=39, msg="After nextStop() and then removeFromService, current stop should be BUS_GARAGE. ")
    @Test
    public void testOutOfService4() {
        // Leaving service is expected to send the bus back to the garage stop, -1, even after it
        // has moved.
        b.nextStop(0, 0);
        b.removeFromService();
        assertEquals(-1, b.getCurrentStop());
    }
    
    @SpecCheckTest(order=40, msg="After nextStop(0, 7), removeFromService and nextStop(0, 2) three times, current stop should be 2. ")
    @Test
    public void testOutOfService5() {
    	// A bus out of service still advances: from the garage, three calls give 0, 1, 2, so the
    	// stop is 2.
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        assertEquals(2, b.getCurrentStop());
    }
    
    @SpecCheckTest(order=41, msg="After nextStop(0, 7), removeFromService and nextStop(0, 2) three times, there should be 0 passengers. ")
    @Test
    public void testOutOfService6() {
    	// With capacity 0 out of service, none of the 2 riders offered at each stop can board.
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        assertEquals(0, b.getNumPassengers());
    }

    @SpecCheckTest(order=42, msg="After nextStop(0, 7), removeFromService and nextStop(0, 2) three times, total riders should be 7. ")
    @Test
    public void testOutOfService7() {
    	// The 7 riders boarded before removal stay in the total, and nothing is added while out of
    	// service.
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        assertEquals(7, b.getTotalRiders());
    }

    @SpecCheckTest(order=43, msg="For new CyrideBus(10, 3), after removeFromService, and then placeInService, current capacity should be 10. ")
    @Test
    public void testOutOfService8() {
        b.removeFromService();
        // This message is reported if the earlier removeFromService behavior is still wrong, so
        // that failure is not reported as a placeInService failure.
        String msg2 = "Correct previous errors first: " + "after removeFromService, current capacity should be 0. ";
        assertEquals(msg2, 0, b.getCurrentCapacity());
        // Returning to service is expected to restore the capacity given to the constructor, 10
        // here.
        b.placeInService();
        assertEquals(10, b.getCurrentCapacity());
    }
    
    @SpecCheckTest(order=44, msg="For new CyrideBus(10, 3), after removeFromService, and then placeInService, isInService should be true. ")
    @Test
    public void testOutOfService9() {
        b.removeFromService();
        String msg2 = "Correct previous errors first: " + "after removeFromService, isInService should be false. ";
        // Guards the precondition first, then checks that placeInService sets the bus back in
        // service.
        assertEquals(msg2, false, b.isInService());
        b.placeInService();
        assertEquals(true, b.isInService());
    }
    
    @SpecCheckTest(order=45, msg="After nextStop(0, 7), removeFromService, nextStop(0, 2) three times and placeInService, current stop should be 2. ")
    @Test
    public void testOutOfService10() {
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        // placeInService is expected to leave the current stop unchanged at 2 rather than
        // returning to the garage.
        b.placeInService();
        // now 2
        assertEquals(2, b.getCurrentStop());
        
    }

    @SpecCheckTest(order=46, msg="For CyrideBus(20, 7), after nextStop(0, 7), removeFromService, nextStop(0, 2) three times, placeInService, and nextStop(0, 5) twice, current stop should be 4. ")
    @Test
    public void testOutOfService10a() {
    	// 7-stop bus traced: 0, garage, 0, 1, 2, stay at 2 on return to service, then 3 and 4.
    	b = new CyrideBus(20, 7);
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.placeInService();
        b.nextStop(0, 5);
        b.nextStop(0, 5);
        // now 4
        assertEquals(4, b.getCurrentStop());
        
    }
    
    @SpecCheckTest(order=47, msg="For CyrideBus(20, 7), after nextStop(0, 7), removeFromService, nextStop(0, 2) three times, placeInService, and nextStop(0, 5) twice, there should be 10 passengers. ")
    @Test
    public void testOutOfService11() {
    	// Same run as above: the passengers are cleared on removal, none board while capacity is
    	// 0, and then 5 + 5 = 10 board into 20 seats.
    	b = new CyrideBus(20, 7);
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.placeInService();
        b.nextStop(0, 5);
        b.nextStop(0, 5);
        // now 4
        assertEquals(10, b.getNumPassengers());
        
    }
    
    @SpecCheckTest(order=48, msg="For CyrideBus(20, 7), after nextStop(0, 7), removeFromService, nextStop(0, 2) three times, placeInService, and nextStop(0, 5) twice, total riders should be 17. ")
    @Test
    public void testOutOfService12() {
    	// Total = 7 before removal + 0 while out of service + 5 + 5 after return = 17.
    	b = new CyrideBus(20, 7);
    	b.nextStop(0, 7);
    	b.removeFromService();
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.nextStop(0, 2);
        b.placeInService();
        b.nextStop(0, 5);
        b.nextStop(0, 5);
        // now 4
        assertEquals(17, b.getTotalRiders());
        
    }
    
    
    /**
     * Builds a hint listing how the actual modifiers differ from the expected ones. Only the
     * static, public, protected, private, final and interface bits are compared, so an abstract
     * mismatch adds no text. For example, expected PUBLIC and actual PUBLIC | STATIC yields "It
     * should not be static. ".
     */
    public static String getModifierDiff(int expected, int actual){
		String msg = "";
		if(Modifier.isStatic(expected) != Modifier.isStatic(actual)){
			// When the actual modifiers have the flag, the expected ones lack it, so the text says
			// "not"; otherwise the flag is missing and the text says it should be present.
			msg += "It should "+(Modifier.isStatic(actual)?"not ":"")+"be static. ";
		}
		if(Modifier.isPublic(expected) != Modifier.isPublic(actual)){
			msg += "It should "+(Modifier.isPublic(actual)?"not ":"")+"be public. ";
		}
		if(Modifier.isProtected(expected) != Modifier.isProtected(actual)){
			msg += "It should "+(Modifier.isProtected(actual)?"not ":"")+"be protected. ";
		}
		if(Modifier.isPrivate(expected) != Modifier.isPrivate(actual)){
			msg += "It should "+(Modifier.isPrivate(actual)?"not ":"")+"be private. ";
		}
		if(Modifier.isFinal(expected) != Modifier.isFinal(actual)){
			msg += "It should "+(Modifier.isFinal(actual)?"not ":"")+"be final. ";
		}
		if(Modifier.isInterface(expected) != Modifier.isInterface(actual)){
			msg += "It should "+(Modifier.isInterface(actual)?"not ":"")+"be interface. ";
		}
		return msg;
	}
	
	/**
	 * Joins the type names as "int.class, int.class" for a two-int parameter list; an empty array
	 * yields an empty string. Callers strip the ".class" suffixes to print "int, int".
	 */
	private static String getTypesList(Class<?>[] types){
		String list = "";
		if(types.length > 0){
			list += types[0].getCanonicalName()+".class";
			for(int i = 1; i < types.length; i++){
				list += ", "+types[i].getCanonicalName()+".class";
			}
			return list;
		} else {
			return list;
		}
	}
	
	@SpecCheckTest(order=0,msg="MISSING CLASS")
	@Test
	public void testForClasses() throws Exception
	{
		try{
			// Only loading the class is needed; the returned Class object is discarded.
			Class.forName("hw1.CyrideBus");
		} catch(ClassNotFoundException e){
			fail("A class by the name of hw1.CyrideBus could not be found. Check case, spelling, and that you created your class in the right package.");
		}
	}
	
	@SpecCheckTest(order=10,msg="Class does not conform to specification")
	@Test
	public void testHw1CyrideBus() throws Exception
	{
		Class<?> cls;
		try {
			cls = Class.forName("hw1.CyrideBus");
			// The class modifiers must be exactly PUBLIC, so a class that is also final or
			// abstract fails this check.
			assertTrue("The modifiers for class hw1.CyrideBus are not correct. "+getModifierDiff( Modifier.PUBLIC, cls.getModifiers()), Modifier.PUBLIC == cls.getModifiers());
		} catch (ClassNotFoundException e) {
			fail("A class by the name of hw1.CyrideBus could not be found. Check case, spelling, and that you created your class in the right package.");
		}

		Field field = null;
		try {
			// getDeclaredField looks only at fields declared in CyrideBus itself, not at inherited
			// ones.
			field = Class.forName("hw1.CyrideBus").getDeclaredField("BUS_GARAGE");
		} catch (NoSuchFieldException e) {
			fail("You need a field named BUS_GARAGE in class hw1.CyrideBus.");
		}

		// BUS_GARAGE must carry exactly public, static and final; any extra modifier such as
		// transient changes the bit mask and fails.
		assertTrue("The modifiers for field BUS_GARAGE in class hw1.CyrideBus are not correct. "+getModifierDiff( Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, field.getModifiers()),
				(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL) == field.getModifiers());
		
		// unlisted static fields must be private or protected, unlisted instance fields private
		LinkedList<Field> fields = new LinkedList<Field>();
		// Copies every declared field into a mutable list so that the field named in the
		// specification can be removed before the visibility scan.
		for(Field actual : Class.forName("hw1.CyrideBus").getDeclaredFields()){
			fields.add(actual);
		}
		try {
			field = Class.forName("hw1.CyrideBus").getDeclaredField("BUS_GARAGE");
			// Field equality compares the declaring class, name and type, so the separately
			// fetched BUS_GARAGE object still removes the matching entry.
			fields.remove(field);
		} catch (NoSuchFieldException e) {
		}
		for(Field actual : fields){
			// Extra static fields pass if they are private or protected, even though the message
			// mentions only private.
			if(Modifier.isStatic(actual.getModifiers())){
				assertTrue(String.format("Field hw1.CyrideBus.%1$s is not in the specification. Any static fields you add should be private.", actual.getName())
							  , Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
			}else{
				// Any extra instance field must be private; protected or package-private instance
				// fields fail.
				assertTrue("Instance variables must be private. hw1.CyrideBus."+actual.getName()+" is not. ",
						Modifier.isPrivate(actual.getModifiers()));
			}
		}

		List<Class<?>> exceptions = null;
		List<Class<?>> outlawedExceptions = null;

		Constructor<?> ctor = null;

		try {
			// The constructor must take exactly (int, int) in that order; getDeclaredConstructor
			// matches the parameter types exactly.
			ctor = Class.forName("hw1.CyrideBus").getDeclaredConstructor(int.class, int.class);
		} catch (NoSuchMethodException e) {
			fail("You need a constructor in class hw1.CyrideBus taking 2 arguments, having types int, int.");
		}

		// Exactly PUBLIC is required for the constructor, so private or protected versions fail
		// here.
		assertTrue("The modifiers for constructor hw1.CyrideBus(int, int) are not correct. "+getModifierDiff( Modifier.PUBLIC, ctor.getModifiers()), Modifier.PUBLIC == ctor.getModifiers());

		exceptions = Arrays.asList(ctor.getExceptionTypes());
		// With an empty outlawed list, any declared exception type passes; the loop reports only
		// types that are added to this list.
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires constructor hw1.CyrideBus(int, int) to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		// check unlisted constructors for public visibility, unless they're 0-arity
		LinkedList<Constructor<?>> ctors = new LinkedList<Constructor<?>>();
		// Collects all declared constructors so that the specified (int, int) constructor can be
		// removed and the rest inspected.
		for(Constructor<?> actual : Class.forName("hw1.CyrideBus").getDeclaredConstructors()){
			ctors.add(actual);
		}
		try {
			ctor = Class.forName("hw1.CyrideBus").getDeclaredConstructor(int.class, int.class);
			ctors.remove(ctor);
		} catch (NoSuchMethodException e) {
		}
		for(Constructor<?> actual : ctors){
			// Extra constructors fail only when they are public and take parameters; a public
			// no-argument constructor and any non-public constructor are accepted.
			if(Modifier.isPublic(actual.getModifiers()) && actual.getParameterTypes().length != 0){
				fail(String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors you add should be private (or possibly protected).", 
						actual.getName(), getTypesList(actual.getParameterTypes()).replaceAll(".class","")));
			}
		}

		Method method = null;

		try {
			// Each specified method is looked up by name and exact parameter types, then checked
			// for return type, modifiers and declared exceptions in the same pattern.
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("nextStop", int.class, int.class);
		} catch (NoSuchMethodException e) {
			fail("You need a nextStop method in class hw1.CyrideBus taking 2 arguments, having types int, int.");
		}
		// Return types are compared as Class objects, so for example int and Integer count as
		// different.
		assertEquals("Your method nextStop(int, int) in class hw1.CyrideBus has the wrong return type.", void.class, method.getReturnType());

		// Modifiers must equal PUBLIC, or PUBLIC | ABSTRACT, exactly. Static, final or
		// synchronized methods therefore fail even though they are public.
		assertTrue("The modifiers for method nextStop(int, int) in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method nextStop(int, int) in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			// The zero-argument getDeclaredMethod form requires a method with no parameters; an
			// overload with arguments does not satisfy it.
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getNumPassengers");
		} catch (NoSuchMethodException e) {
			fail("You need a getNumPassengers method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method getNumPassengers() in class hw1.CyrideBus has the wrong return type.", int.class, method.getReturnType());

		assertTrue("The modifiers for method getNumPassengers() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method getNumPassengers() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getCurrentCapacity");
		} catch (NoSuchMethodException e) {
			fail("You need a getCurrentCapacity method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method getCurrentCapacity() in class hw1.CyrideBus has the wrong return type.", int.class, method.getReturnType());

		assertTrue("The modifiers for method getCurrentCapacity() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method getCurrentCapacity() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getTotalRiders");
		} catch (NoSuchMethodException e) {
			fail("You need a getTotalRiders method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method getTotalRiders() in class hw1.CyrideBus has the wrong return type.", int.class, method.getReturnType());

		assertTrue("The modifiers for method getTotalRiders() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method getTotalRiders() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getCurrentStop");
		} catch (NoSuchMethodException e) {
			fail("You need a getCurrentStop method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method getCurrentStop() in class hw1.CyrideBus has the wrong return type.", int.class, method.getReturnType());

		assertTrue("The modifiers for method getCurrentStop() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method getCurrentStop() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("isInService");
		} catch (NoSuchMethodException e) {
			fail("You need a isInService method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method isInService() in class hw1.CyrideBus has the wrong return type.", boolean.class, method.getReturnType());

		assertTrue("The modifiers for method isInService() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method isInService() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("placeInService");
		} catch (NoSuchMethodException e) {
			fail("You need a placeInService method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method placeInService() in class hw1.CyrideBus has the wrong return type.", void.class, method.getReturnType());

		assertTrue("The modifiers for method placeInService() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method placeInService() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("removeFromService");
		} catch (NoSuchMethodException e) {
			fail("You need a removeFromService method in class hw1.CyrideBus taking 0 arguments.");
		}
		assertEquals("Your method removeFromService() in class hw1.CyrideBus has the wrong return type.", void.class, method.getReturnType());

		assertTrue("The modifiers for method removeFromService() in class hw1.CyrideBus are not correct. "+getModifierDiff(  Modifier.PUBLIC | Modifier.ABSTRACT, method.getModifiers()),
				(Modifier.PUBLIC | Modifier.ABSTRACT) == method.getModifiers() ||
				Modifier.PUBLIC == method.getModifiers());

		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList();
		for(Class<?> exception : exceptions){
			assertFalse(
				"The specification requires method removeFromService() in class hw1.CyrideBus to handle and not throw "
				+exception.getName()+".", 
				outlawedExceptions.contains(exception));
		}

		
		// check unlisted methods for public visibility, unless they're main
		LinkedList<Method> methods = new LinkedList<Method>();
		// Gathers every declared method so that the eight specified ones can be removed and any
		// leftover public or package-private method can be flagged.
		for(Method m : Class.forName("hw1.CyrideBus").getDeclaredMethods()){
			methods.add(m);
		}
		try {
			// A failed lookup is ignored here, because the missing method has already been
			// reported by the assertions above.
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("nextStop", int.class, int.class);
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getNumPassengers");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getCurrentCapacity");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getTotalRiders");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("getCurrentStop");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("isInService");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("placeInService");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		try {
			method = Class.forName("hw1.CyrideBus").getDeclaredMethod("removeFromService");
			methods.remove(method);
		} catch (NoSuchMethodException e) {
		}
		for(Method m : methods){
			// Bridge and synthetic methods are skipped because the compiler generates them. A
			// leftover method fails only if it is neither private nor protected and is not named
			// main, so package-private helpers are also rejected.
			if(!m.isBridge() && !m.isSynthetic()//special methods
					&& !Modifier.isPrivate(m.getModifiers()) && !Modifier.isProtected(m.getModifiers()) && !m.getName().equals("main")){
				// The message shows the parameter list as plain type names, for example "foo(int,
				// int)", built from getTypesList.
				fail(String.format("Method hw1.CyrideBus.%1$s(%2$s) is not in the specification. Any methods you add should be private (or possibly protected).", 
						m.getName(), getTypesList(m.getParameterTypes()).replaceAll(".class","")));
			}
		}
		

	}

	@SpecCheckTest(order=5)
	@Test
	public void testHw1CyrideBusFieldCount() throws Exception
	{
		Field[] fields = null;
		try  {
			// The count uses only fields declared in CyrideBus; inherited fields are not included.
			fields = Class.forName("hw1.CyrideBus").getDeclaredFields();
		} catch ( ClassNotFoundException e ) {
			fail("A class by the name of hw1.CyrideBus could not be found. Check case, spelling, and that you created your class in the right package.");
		}

		int nInstanceVars = 0;
		for ( Field f : fields ) {
			// Static fields, including BUS_GARAGE, are excluded from the count; only per-object
			// state is counted.
			if ( !( Modifier.isStatic(f.getModifiers()) ) ) {
				nInstanceVars += 1;
			}
		}
		
		// Up to 7 instance fields pass and 8 or more fail, whatever their visibility.
		assertTrue("You have a lot of instance variables in class hw1.CyrideBus. Perhaps some of them should be local variables?",
				nInstanceVars <= 7);
	}
	
}
