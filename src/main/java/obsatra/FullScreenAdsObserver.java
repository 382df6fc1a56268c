package obsatra;

// Told by GetFullScreenAdd when the start ad or the exit ad is done with
public interface FullScreenAdsObserver {

	public void startMainApp();

	public void ExisMainApp();
}
