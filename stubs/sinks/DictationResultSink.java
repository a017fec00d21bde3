/*
 * Stand-in for the engine's reply to a method call: it keeps what the Dart side receives, a
 * value, not implemented or an error code, and takes one answer only.
 */
package sinks;

import channels.MethodResult;

public class DictationResultSink implements MethodResult {
    public boolean answered;
    public boolean notImplemented;
    public Object value;
    public String errorCode;

    private void answer() {
        if (answered) {
            throw new IllegalStateException("Reply already submitted");
        }
        answered = true;
    }

    @Override
    public void success(Object value) {
        answer();
        this.value = value;
    }

    @Override
    public void notImplemented() {
        answer();
        notImplemented = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        answer();
        errorCode = code;
    }
}
