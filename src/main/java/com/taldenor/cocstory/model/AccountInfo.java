/*
 * Holds one account name string with a getter and a setter.
 */
package com.taldenor.cocstory.model;

/**
 * The signed-in Google account.
 */
public class AccountInfo {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
