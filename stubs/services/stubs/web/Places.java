// Stand-in for geocoding, places, directions and static maps (issue 9), for running Vita here.
package stubs.web;

final class Places {

	static void register() {
	}
}
