/*
 * Declares an empty final class that holds no members.
 */
package org.britetec;

public final class AppConstants {
}
