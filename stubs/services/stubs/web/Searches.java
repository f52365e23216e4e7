// Stand-in for image-block backend, image and news searches and image downloads (issue 12), for running Vita here.
package stubs.web;

final class Searches {

	static void register() {
	}
}
