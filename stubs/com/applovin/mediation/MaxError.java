// Stand-in for the AppLovin MAX SDK's MaxError: a code and a message; the stand-in loads use
// 204 "No Fill".
package com.applovin.mediation;

public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
