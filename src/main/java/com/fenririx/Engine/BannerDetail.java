/*
 * Bare holder for one banner's image string, click link and unique key.
 */
package com.fenririx.Engine;

class BannerDetail {
	String _imagestr, _clicklink, _uniquekey;
}
