// Stand-in for encyclopedia, dictionary, names, Bible, translator, currency, world time and question sites (issue 10), for running Vita here.
package stubs.web;

final class Knowledge {

	static void register() {
	}
}
