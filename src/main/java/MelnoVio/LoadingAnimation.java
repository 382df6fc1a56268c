package MelnoVio;

import java.util.TimerTask;

// Repaints the splash; its paint count brings up "Press Any Key"
public class LoadingAnimation extends TimerTask {

	private LoadingCanvas canvas;

	public LoadingAnimation(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.mypaint();
	}
}
