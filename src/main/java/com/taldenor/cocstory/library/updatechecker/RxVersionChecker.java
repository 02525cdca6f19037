/*
 * Declares an empty public class with only the default constructor.
 */
package com.taldenor.cocstory.library.updatechecker;

public class RxVersionChecker {
}
