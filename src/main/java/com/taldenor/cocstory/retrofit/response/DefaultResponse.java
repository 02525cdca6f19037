/*
 * Holds the result code and message sent back by the add-channel and sign-in calls, with Gson
 * mapping the JSON keys result_code and message onto the fields. equals, hashCode and toString
 * treat the two fields together as the object's value.
 */
package com.taldenor.cocstory.retrofit.response;

import com.google.gson.annotations.SerializedName;

public class DefaultResponse {
    /**
     * Keeps its Java default of 0 if the JSON has no result_code key.
     */
    @SerializedName("result_code")
    private int resultCode;
    @SerializedName("message")
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            DefaultResponse that = (DefaultResponse) o;

            if (resultCode != that.resultCode) {
                result = false;
            } else {
                // Compares messages in a null-safe way: two null messages count as equal, and a
                // null message never equals a non-null one.
                result = !(message != null ? !message.equals(that.message) : that.message != null);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = resultCode;
        // Example: resultCode 2 with a null message gives 31*2+0 = 62.
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DefaultResponse{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                '}';
    }
}
