/*
 * Keeps an integer type tag and a mutable enabled flag. One constructor takes the flag directly
 * with type 0. One sets up a SystemLock and a handler, with the lock level chosen by type. One
 * reads the flag from the leading bits of a format's header buffer.
 */
package app.compat.core;

import android.content.ContextWrapper;
import android.os.Looper;

import audio.CodecSelector;
import audio.InputFormat;
import audio.UnsupportedFormatException;

import java.nio.ByteBuffer;

import power.SystemLock;

import util.Checks;
import util.HandlerClock;

public final class StateHolder {

	public final int type;
	public boolean enabled;

	public StateHolder(boolean enabled) {
		this.type = 0;
		this.enabled = enabled;
	}

	public StateHolder(ContextWrapper ref, Looper looper, HandlerClock clock, int type) {
		this.type = type;
		switch (type) {
			case 3: {
				new SystemLock(ref.getApplicationContext(), 5);
				clock.createHandler(looper, null);
				return;
			}
			default: {
				new SystemLock(ref.getApplicationContext(), 4);
				clock.createHandler(looper, null);
				return;
			}
		}
	}

	public StateHolder(CodecSelector mediaCodecSelector, InputFormat format) throws UnsupportedFormatException {
		this.type = 1;

		// Only encodings 6 and 3 pass Checks.checkArgument; any other value is rejected before the
		// header is read.
		int sampleRate = format.encoding;
		Checks.checkArgument(sampleRate == 6 || sampleRate == 3);
		ByteBuffer buffer = format.buffer;
		// At most four bytes are copied, through a read-only view so the source buffer's position
		// stays where it was; a shorter buffer gives a shorter header.
		int length = Math.min(4, buffer.remaining());
		byte[] headerData = new byte[length];
		buffer.asReadOnlyBuffer().get(headerData);
		BitReader headerBits = new BitReader(headerData, length);
		mediaCodecSelector.getClass();

		// A set first bit gives enabled false. Otherwise a 2-bit value follows, and a set bit
		// after it ends in UnsupportedFormatException, so enabled becomes true only when both
		// checked bits are clear.
		if (headerBits.readBit()) {
			this.enabled = false;
		} else {
			int offset = headerBits.readBits(2);
			if (headerBits.readBit()) {
				if (offset != 3 && offset != 0) {
					headerBits.readBit();
				}

				headerBits.byteAlign();
				throw new UnsupportedFormatException();
			}
			this.enabled = true;
		}
	}

	public void setEnabled(boolean enabled) {
		// Both branches assign only when the value differs, so the type tag does not change the
		// outcome.
		switch (type) {
			case 2: {
				if (this.enabled != enabled) {
					this.enabled = enabled;
				}
				break;
			}
			default: {
				if (this.enabled != enabled) {
					this.enabled = enabled;
				}
			}
		}
	}
}
