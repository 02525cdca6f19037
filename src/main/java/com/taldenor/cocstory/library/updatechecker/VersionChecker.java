package com.taldenor.cocstory.library.updatechecker;

/**
 * 새로운 버전을 체크하는 VersionChecker Interface.
 */
public interface VersionChecker {

    /**
     * Callback for when the installed version is already the latest.
     */
    void inLatestVersion();

    /**
     * Callback for when no update should be performed.
     */
    void doNotUpdate();

}
