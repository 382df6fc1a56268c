package MelnoVio;

// Values read from the MIDlet descriptor at start
public class ConfigValue {

	public static String IOF;			// "No" turns the ads on without asking the server
	public static String AppName;		// MIDlet-Name
	public static String AppVersion;	// "Version " + MIDlet-Version
	public static String Vendor;		// MIDlet-Vendor
	public static String SmId;			// SMID: the app id
	public static String OnOffPath;	// STATS: the ads on/off server
	/**
	 * SMID as a number; a descriptor with "SMID: 7" gives 7.
	 */
	public static int SmIdint;
}
