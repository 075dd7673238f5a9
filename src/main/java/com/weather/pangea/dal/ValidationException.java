package com.weather.pangea.dal;

/**
 * Thrown when data received for a product does not have the expected form.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
