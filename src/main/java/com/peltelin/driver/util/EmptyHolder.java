/*
 * Declares a package-private class that has no members at all.
 */
package com.peltelin.driver.util;

class EmptyHolder {
}
