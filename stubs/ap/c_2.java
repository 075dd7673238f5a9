// Stands for the Branch SDK's BranchError under its short name: a message and an error code.
package ap;

public class c_2 {
    public static final int ERR_BRANCH_INIT_FAILED = -104;

    private final String message;
    private final int code;

    public c_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}
