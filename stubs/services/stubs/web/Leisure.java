// Stand-in for horoscope, cinema, recipes and lyrics (issue 11), for running Vita here.
package stubs.web;

final class Leisure {

	static void register() {
	}
}
