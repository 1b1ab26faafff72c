package com.didichuxing.security.build;

/**
 * Final with a private constructor, so it cannot be instantiated or subclassed.
 */
public final class Constants {
  // This is a utility class with only a private constructor.
  private Constants() {}
}
