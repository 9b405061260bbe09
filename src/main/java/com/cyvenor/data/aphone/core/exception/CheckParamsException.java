package com.cyvenor.data.aphone.core.exception;

/**
 * An event lacks a parameter its type requires; the event is not sent.
 */
public class CheckParamsException extends Exception {

    public CheckParamsException(String message) {
        super(message);
    }
}
