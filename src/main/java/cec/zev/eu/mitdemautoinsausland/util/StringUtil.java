/*
 * Declares StringUtil, a class with no fields or methods.
 */
package cec.zev.eu.mitdemautoinsausland.util;

public class StringUtil {
}
