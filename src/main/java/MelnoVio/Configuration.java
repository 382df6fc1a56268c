package MelnoVio;

import javax.microedition.rms.RecordStore;

// Settings kept in the record store across starts: one store a key, its value in record 1
public class Configuration {

	public static void Set(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() == 0)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception in Configuration.Set " + e);
		}
	}

	// A key never set gives ""
	public static String Get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			String value = new String(store.getRecord(1));
			store.closeRecordStore();
			return value;
		} catch (Exception e) {
			return "";
		}
	}
}
