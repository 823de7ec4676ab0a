package hw1;

/**
 * A bus that drives a loop of numbered stops, letting riders off and on at each one, and that
 * can be taken out of service and put back.
 */
public class CyrideBus {

	/**
	 * The stop number of a bus that is in the garage rather than on its loop.
	 */
	public static final int BUS_GARAGE = -1;

	/**
	 * The capacity given at construction, restored by placeInService.
	 */
	private int maximumCapacity;

	/**
	 * How many stops the loop has.
	 */
	private int numberOfStops;

	/**
	 * How many riders may be on board now: the maximum in service, 0 out of it.
	 */
	private int currentCapacity;

	/**
	 * How many riders are on board.
	 */
	private int numPassengers;

	/**
	 * How many riders have boarded since construction.
	 */
	private int totalRiders;

	/**
	 * The stop the bus is at, or BUS_GARAGE.
	 */
	private int currentStop;

	/**
	 * Whether the bus is in service.
	 */
	private boolean inService;

	/**
	 * Constructs an empty bus in service at BUS_GARAGE.
	 * @param givenMaxCapacity
	 *   the most riders the bus can hold
	 * @param givenNumStops
	 *   how many stops the loop has
	 */
	public CyrideBus(int givenMaxCapacity, int givenNumStops) {
		// numPassengers and totalRiders keep Java's default of 0.
		maximumCapacity = givenMaxCapacity;
		numberOfStops = givenNumStops;
		currentCapacity = givenMaxCapacity;
		// Starting at BUS_GARAGE (-1) means the first nextStop reaches stop 0.
		currentStop = BUS_GARAGE;
		inService = true;
	}

	/**
	 * Moves the bus to the next stop, wrapping to stop 0 after the last one. Riders get off
	 * first, never leaving fewer than 0 on board; then as many of the new riders board as fit
	 * in the current capacity, and only they are added to the total.
	 * @param peopleOff
	 *   how many riders want to get off
	 * @param peopleOn
	 *   how many riders want to get on
	 */
	public void nextStop(int peopleOff, int peopleOn) {
		// From BUS_GARAGE this gives stop 0; with 3 stops, 2 wraps to 0. numberOfStops must be
		// positive, since 0 makes % throw ArithmeticException. The bus moves even out of service.
		currentStop = (currentStop + 1) % numberOfStops;
		// Riders get off before anyone boards, so seats freed at this stop can be taken at this
		// stop.
		numPassengers = Math.max(0, numPassengers - peopleOff);
		// With capacity 10 and 5 left on board, 7 waiting gives 5 boarding. Out of service both
		// capacity and load are 0, so nobody boards.
		int boarding = Math.min(peopleOn, currentCapacity - numPassengers);
		numPassengers += boarding;
		// The total grows by those who boarded, not by peopleOn.
		totalRiders += boarding;
	}

	/**
	 * Returns how many riders are on board.
	 * @return
	 *   the number of passengers
	 */
	public int getNumPassengers() {
		return numPassengers;
	}

	/**
	 * Returns how many riders may be on board now.
	 * @return
	 *   the maximum capacity in service, 0 out of it
	 */
	public int getCurrentCapacity() {
		return currentCapacity;
	}

	/**
	 * Returns how many riders have boarded since construction.
	 * @return
	 *   the total number of riders
	 */
	public int getTotalRiders() {
		return totalRiders;
	}

	/**
	 * Returns the stop the bus is at.
	 * @return
	 *   the current stop, or BUS_GARAGE
	 */
	public int getCurrentStop() {
		return currentStop;
	}

	/**
	 * Returns whether the bus is in service.
	 * @return
	 *   true in service, false out of it
	 */
	public boolean isInService() {
		return inService;
	}

	/**
	 * Takes the bus out of service: everyone gets off, the current capacity drops to 0 and the
	 * bus goes back to BUS_GARAGE. The total keeps the riders counted before.
	 */
	public void removeFromService() {
		currentCapacity = 0;
		// Emptying the bus with the capacity keeps getNumPassengers no higher than
		// getCurrentCapacity out of service.
		numPassengers = 0;
		currentStop = BUS_GARAGE;
		inService = false;
	}

	/**
	 * Puts the bus back in service with the capacity given at construction; the stop is kept.
	 */
	public void placeInService() {
		// The stop stays BUS_GARAGE, so the next nextStop goes to stop 0.
		currentCapacity = maximumCapacity;
		inService = true;
	}
}
