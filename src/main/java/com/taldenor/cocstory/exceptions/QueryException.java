/*
 * Carries an error message describing a failed query.
 */
package com.taldenor.cocstory.exceptions;

/**
 * Extends Throwable rather than Exception, so catch (Exception) does not catch it.
 */
public class QueryException extends Throwable {
    public QueryException(String errorMessage) {
        super(errorMessage);
    }
}
