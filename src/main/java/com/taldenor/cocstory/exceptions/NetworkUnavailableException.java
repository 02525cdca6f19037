/*
 * Signals that no network connection is available.
 */
package com.taldenor.cocstory.exceptions;

/**
 * Extends Throwable rather than Exception, so catch (Exception) blocks do not catch it.
 */
public class NetworkUnavailableException extends Throwable {
}
