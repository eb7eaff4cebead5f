/*
 * Declares an empty class with no fields or methods.
 */
package migi.app.diabetes;

public class GCMIntentService {
}
