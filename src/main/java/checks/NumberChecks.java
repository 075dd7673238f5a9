package checks;

import io.reactivex.internal.functions.ObjectHelper;

/** Argument checks for the stream operators' sizes. */
public final class NumberChecks {
    private NumberChecks() {
    }

    /**
     * Returns value when it is above zero, else throws IllegalArgumentException naming it
     * ("bufferSize > 0 required but it was 0").
     */
    public static int verifyPositive(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
