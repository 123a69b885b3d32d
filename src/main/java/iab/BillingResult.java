/*
 * Holds a billing call's response code and message. isSuccess is true only when the code equals
 * RESULT_OK (0), and isFailure negates it. Every nonzero code, including a user cancel (1) or an
 * already owned item (7), therefore counts as a failure.
 */
package iab;

/**
 * Outcome of a billing call: a response code and a message. Code 0 is success.
 */
public class BillingResult {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;

    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response: " + response + ")";
    }
}
