package MelnoVio;

// Values read from the MIDlet descriptor at start
public class ConfigValue {

	public static String a;			// IOF: "No" turns the ads on without asking the server
	public static String b;			// MIDlet-Name
	public static String c;			// "Version " + MIDlet-Version
	public static String d;			// MIDlet-Vendor
	public static String e;			// SMID: the app id
	public static String OnOffPath;	// STATS: the ads on/off server
	public static int SmIdint;
}
