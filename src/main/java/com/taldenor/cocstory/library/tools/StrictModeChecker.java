/*
 * Turns on StrictMode thread checks that log every detected violation except disk reads and
 * writes.
 */
package com.taldenor.cocstory.library.tools;

import android.os.StrictMode;

/**
 * 엄격모드 체크함수 관리 Utility.
 */
public class StrictModeChecker {

    private StrictModeChecker() {
    }

    /**
     * 엄격모드 체크 활성화
     */
    public static void start() {
        // Applies only to the thread that calls start.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .permitDiskWrites()
                .permitDiskReads()
                .build());
    }

}
