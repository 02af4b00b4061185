/*
 * Declares one shared string constant, the identifier used for a banner.
 */
package br.com.rensalor.evearts.mywishlist.utils;

public interface Constants {

	static final String ID_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
