/*
 * Stand-in for the Vosk recognizer. It reads words from the samples: each non-zero sample is one
 * UTF-16 character and a zero sample ends the current segment, which getResult then gives.
 */
package org.vosk;

import java.io.Closeable;

import org.json.JSONObject;

public final class Recognizer implements Closeable {
    private final StringBuilder current = new StringBuilder();
    private String result = "";

    public Recognizer(Model model, float sampleRate) {
    }

    public boolean acceptWaveForm(short[] data, int length) {
        boolean ended = false;
        for (int i = 0; i < length; i++) {
            if (data[i] != 0) {
                current.append((char) data[i]);
            } else if (current.length() > 0) {
                result = current.toString();
                current.setLength(0);
                ended = true;
            }
        }
        return ended;
    }

    public String getResult() {
        return "{\"text\": " + JSONObject.quote(result) + "}";
    }

    public String getPartialResult() {
        return "{\"partial\": " + JSONObject.quote(current.toString()) + "}";
    }

    public String getFinalResult() {
        String rest = current.toString();
        current.setLength(0);
        return "{\"text\": " + JSONObject.quote(rest) + "}";
    }

    @Override
    public void close() {
    }
}
