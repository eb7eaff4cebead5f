/*
 * Holds an empty main and a Validate that returns false for any input.
 */
package com.fenririx.Engine;

public class Snippet {
	String orgnal_userName = "sampleuser";

	public static void main(String[] args) {

	}
	private boolean Validate(String username, String password) {
		return false;
		 }

}
