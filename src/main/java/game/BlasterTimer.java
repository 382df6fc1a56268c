package game;

import java.util.TimerTask;

public class BlasterTimer extends TimerTask {

	private MainSkyCanvas master;

	private int ct = 0; // Tick counter within the current cycle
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
			ct++;
			if (ct == 4) {
				// Call for move Enemies
				this.master.moveEnemy();
				// Get Location of Enemy Bead to form Falling Object
				this.master.genrateFallingObject();
			}

			if (ct >= 7) {
				ct = 0;
				this.master.getFObjct();
			}
		} else {
			ct = 0;
		}
	}
}
