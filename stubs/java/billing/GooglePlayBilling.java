// Stand-in for Google Play in-app billing, for running Vita here: nothing can be bought, so every
// product answers unpaid unless a test marks it paid with setPaid.
package billing;

import java.util.HashSet;
import java.util.Set;

public class GooglePlayBilling {

	private static final Set<String> paid = new HashSet<String>();

	public static void setPaid(String product) {
		paid.add(product);
	}

	public static void clear() {
		paid.clear();
	}

	// Runs the purchase of product; true when it ends paid.
	public static boolean purchase(String product) {
		return paid.contains(product);
	}
}
