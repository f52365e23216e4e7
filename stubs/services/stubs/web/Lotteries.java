// Stand-in for the lottery feeds and pages (issue 8), for running Vita here.
package stubs.web;

final class Lotteries {

	static void register() {
	}
}
