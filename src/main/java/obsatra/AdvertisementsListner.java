package obsatra;

// Told by Advertisements when a full-screen ad is skipped or clicked, and when an ad arrives
public interface AdvertisementsListner {

	public void advertisementsCallBack(int code);

	public void doRepaint();
}
