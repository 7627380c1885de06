/* Part of the backend replacement: the routes of one part of the app. */
package com.evtalia.server;

class ProfileRoutes {
	static void register(MallServer server) {
	}
}
