/*
 * Stand-in for the engine's reply to a method call: it keeps what the Dart side receives, a
 * value, not implemented or an error code, and takes one answer only.
 */
package sinks;

import K4.p_2;

public class DictationResultSink implements p_2 {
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
    public void b(Object value) {
        answer();
        this.value = value;
    }

    @Override
    public void c() {
        answer();
        notImplemented = true;
    }

    @Override
    public void d(String code, String message, Object details) {
        answer();
        errorCode = code;
    }
}
