package game;

import java.util.TimerTask;

public class BlasterTimer extends TimerTask {

	private MainSkyCanvas master;

	private int ticks = 0; // Tick counter within the current cycle
	/**
	 * Class Constructor
	 * 
	 * @param master
	 */
	public BlasterTimer(MainSkyCanvas master) {
		this.master = master;
	}

	/**
	 * Run Method Call when TimerTask will be strted
	 */
	public void run() {
		if (MainSkyCanvas.isTimerRunning) {
			ticks++;
			// ticks runs from 1 to 7. Enemies move on tick 4, getFObjct runs on tick 7, and the
			// cycle restarts. Pausing restarts it too.
			if (ticks == 4) {
				// Call for move Enemies
				this.master.moveEnemy();
				// Get Location of Enemy Bead to form Falling Object
				this.master.genrateFallingObject();
			}

			if (ticks >= 7) {
				ticks = 0;
				this.master.getFObjct();
			}
		} else {
			ticks = 0;
		}
	}
}
