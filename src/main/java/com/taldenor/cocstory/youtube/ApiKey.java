package com.taldenor.cocstory.youtube;

/**
 * Holds the key sent with YouTube Data API requests.
 */
public class ApiKey {

    /**
     * Google API key used for YouTube Data API requests.
     */
    public static final String GOOGLE_API_KEY="YOUR_GOOGLE_API_KEY";
}
