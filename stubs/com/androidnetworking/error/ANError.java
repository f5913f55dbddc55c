// Stand-in for Fast Android Networking's ANError: only the members this app calls.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorBody;

    public ANError(String detail, String errorBody, Throwable cause) {
        super(detail, cause);
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
