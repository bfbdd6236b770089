// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: makes the short audio files it serves for the podcast clips.
package replacement;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A sine tone as a WAV file: 8 kHz, mono, 16-bit little-endian PCM. */
final class Tone {

    private static final int SAMPLE_RATE = 8000;

    private Tone() {
    }

    static byte[] wav(double hertz, int seconds) {
        int samples = SAMPLE_RATE * seconds;
        int dataSize = samples * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(dataSize);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * hertz * i / SAMPLE_RATE) * 0.3 * Short.MAX_VALUE));
        }
        return wav.array();
    }
}
