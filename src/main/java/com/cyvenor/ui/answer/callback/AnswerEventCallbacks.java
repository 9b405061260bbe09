package com.cyvenor.ui.answer.callback;

/**
 * The listeners the answer game's pairing animation calls: its jump and its pairing error.
 */
public final class AnswerEventCallbacks {

    private AnswerEventCallbacks() {
    }

    public interface JumperCallback {
        void onJump(Object data);
    }

    public interface PairingErrorListener {
        void onPairingError(Object obj);
    }
}
