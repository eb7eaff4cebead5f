/*
 * Package-private holder of eight string fields for a notification, with no methods.
 */
package com.fenririx.Engine;

class NotificationDetail {
	String _text;
	String _type;
	String _id;
	String _link;
	String _header;
	String _icon;
	String _banner;
	String _counter;
}
