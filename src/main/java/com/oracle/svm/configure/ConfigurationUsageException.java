/*
 * Unchecked error for bad command-line input, which the tool reports with exit status 2.
 */
package com.oracle.svm.configure;

public class ConfigurationUsageException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ConfigurationUsageException(String message) {
        super(message);
    }
}
