/*
 * Declares an empty class with no fields or methods.
 */
package com.auto.topcars.utils;

public class TopcarsTools {
}
