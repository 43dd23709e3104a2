/*
 * Wraps one payload object and implements many unrelated callback interfaces by casting payload to
 * the type each method expects, so calling a method on a holder of another kind throws
 * ClassCastException. Three methods handle Matroska elements over an MkvExtractor payload.
 * startElement resets per-element state and creates track entries, readIntegerElement stores or
 * validates integer values, and parseBlock reads binary elements. parseBlock drives blocks through
 * the extractor's blockState: 0 for a new header, 1 once the track is known, 2 while samples are
 * written. Several constructors pick an implementation by Build.VERSION.SDK_INT.
 */
package app.compat.core;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi19;
import accessibility.NodeProviderApi26;
import accessibility.ViewCommand;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.S_2;
import androidx.fragment.app.s_2;

import bottomsheet.InsetsCallback;
import bottomsheet.SheetDialog;

import callback.Callback;

import checks.NullChecks;

import collection.LongList;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import connection.ConnectionPoolState;

import coordinator.ChildParams;

import emoji.LoaderCallback;

import emojiedit.EmojiEditHelper;

import emojiview.EmojiTextHelper;

import inputcontent.InputContentBase;

import inputmethod.InputContentApi25;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import media.ColorSpaces;
import media.MediaParseException;

import mkv.MkvExtractor;
import mkv.MkvTrack;

import os.CancelListener;

import subtitle.TimedCues;

import tasks.TaskScheduler;

import threads.NamedThreadFactory;

import util.Checks;

import viewcompat.ContentInfoApi31;
import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoData;
import viewcompat.ContentInfoWrapper;
import viewcompat.InsetsListener;
import viewcompat.KeyboardControllerImpl;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsState;

/**
 * Holds a single object; the kind tag tells what the object is.
 */
public class TaggedHolder implements
		InsetsListener,
		ContentInfoBuilder,
		ContentInfoData,
		ViewCommand,
		TimedCues,
		Callback,
		androidx.emoji2.text.i,
		CancelListener {

	/**
	 * Set once by each constructor, for example 4 for a ContentInfo builder, 5 for a ContentInfo,
	 * 7 for keyboard control, 10 for input content, 14 for a thread pool, 25 for an application
	 * context; toString and onApplyWindowInsets switch on it.
	 */
	public final int kind;

	/**
	 * Left null by the (int, boolean) constructor; hideKeyboard checks for that case.
	 */
	public Object payload;





	public TaggedHolder(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public ClipData getClip2() {
		return ((ContentInfo) payload).getClip();
	}

	/**
	 * Returns 0 for a negative position and -1 for zero or any later position.
	 */
	@Override
	public int seekFlags(long positionUs) {
		return positionUs < 0 ? 0 : -1;
	}

	@Override
	public ContentInfoWrapper build2() {
		// Builds the ContentInfo from the kind-4 builder payload, wraps it in a new kind-5 holder,
		// and wraps that in a ContentInfoWrapper.
		return new ContentInfoWrapper(
			new TaggedHolder(((ContentInfo.Builder) payload).build())
		);
	}

	@Override
	public boolean slideOut(View child) {
		// Only when the behavior allows dismissing the child does it move the child right by its
		// full width, make it fully transparent and call the dismiss listener if one is set; the
		// return value tells whether that happened.
		SwipeDismissBehavior behavior = (SwipeDismissBehavior) payload;

		if (behavior.canSwipeDismissView(child)) {
			WeakHashMap<?, ?> animators = ViewHelper.animatorMap;
			int direction = child.getLayoutDirection() == 1 ? 1 : 0;

			int offset;
			offset = child.getWidth();
			child.offsetLeftAndRight(offset);
			child.setAlpha(0.0f);
			if (behavior.getListener() != null) {
				behavior.getListener().onDismiss(child);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getFlags2() {
		return ((ContentInfo) payload).getFlags();
	}

	@Override
	public ContentInfo unwrap() {
		return ((ContentInfo) payload);
	}

	@Override
	public List getClipItems(long tUs) {
		// The stored list applies from time zero on: tUs 0 returns the payload list, tUs -1 an
		// empty list.
		return tUs >= 0 ? (List) payload : Collections.emptyList();
	}

	@Override
	public void setExtras(Bundle extras) {
		ContentInfoApi31.setExtras(((ContentInfo.Builder) payload), extras);
	}


	@Override
	public void setLinkUri(Uri uri) {
		ContentInfoApi31.setLinkUri(((ContentInfo.Builder) payload), uri);
	}

	@Override
	public int getSource2() {
		return ((ContentInfo) payload).getSource();
	}

	@Override
	public long getOffset(int cueGroup) {
		// Only cue group 0 exists, so any other index fails Checks.checkArgument; the offset
		// returned is always 0.
		Checks.checkArgument(cueGroup == 0);
		return 0L;
	}

	@Override
	public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
		// Kind 1 treats payload as a CoordinatorLayout, every other kind as a SheetDialog; both
		// branches return the insets unchanged.
		switch (kind) {
			case 1: {
				CoordinatorLayout layout = (CoordinatorLayout) payload;
				// Nothing is redone when the insets equal the last ones the layout stored.
				if (!Objects.equals(layout.getLastWindowInsets(), insets)) {
					boolean isInsetDodger = insets.getTopInset() > 0;
					// The layout needs to draw only with a top inset or a background: top inset 0
					// and no background set willNotDraw to true.
					layout.setWillNotDraw(!isInsetDodger && layout.getBackground() == null);
					if (!insets.impl.isConsumed()) {
						int childCount = layout.getChildCount();
						for (int i = 0; i < childCount; i++) {
							View child = layout.getChildAt(i);
							WeakHashMap<?, ?> animators = ViewHelper.animatorMap;
							if (child.getFitsSystemWindows()) {
								ChildParams lp =
										(ChildParams) child.getLayoutParams();
								if (lp.behavior != null && insets.impl.isConsumed()) {
									break;
								}
							}
						}
					}
					// Runs whether or not the child loop ran, once for every change of insets.
					layout.requestLayout();
				}
				return insets;
			}
			default: {
				SheetDialog sheet = (SheetDialog) payload;
				// Removing the previous callback first keeps a single InsetsCallback registered on
				// the behavior across repeated inset dispatches.
				if (sheet.insetsCallback != null) {
					sheet.behavior.removeBottomSheetCallback(sheet.insetsCallback);
				}
				sheet.insetsCallback =
						new InsetsCallback(
								sheet.sheetView,
								insets);
				sheet.insetsCallback.setWindow(sheet.getWindow());
				BottomSheetBehavior behavior = sheet.behavior;
				behavior.addBottomSheetCallback(sheet.insetsCallback);
				return insets;
			}
		}
	}

	@Override
	public void dispatchStart() {
		((S_2) payload).a();
	}

	@Override
	public void n(LoaderCallback loaderCallback) {
		// The executor runs at most one thread, created by a factory given the name
		// EmojiCompatInitializer, with a 15-second keep-alive and an unbounded queue; it then runs
		// a task given this holder, the callback and the executor itself.
		androidx.emoji2.text.a_2 emojiCompatInitializerThreadFactory =
				new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
				0,
				1,
				15L,
				TimeUnit.SECONDS,
				new LinkedBlockingDeque<>(),
				emojiCompatInitializerThreadFactory
		);

		// With zero core threads, this lets the single worker end after 15 idle seconds, so an
		// idle pool keeps no thread.
		threadPoolExecutor.allowCoreThreadTimeOut(true);

		threadPoolExecutor.execute(
				new androidx.emoji2.text.k_2(this, loaderCallback, threadPoolExecutor, 0));
	}


	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public void setFlags(int flags) {
		ContentInfoApi31.setFlags(((ContentInfo.Builder) payload), flags);
	}


	/**
	 * Handles binary-content elements for the MkvExtractor payload. Block elements are read in
	 * stages through blockState, other elements read or skip contentSize bytes, and an unhandled
	 * id throws a malformed-container error.
	 */
	public void parseBlock(
			int elementId,
			int contentSize,
			MediaInput input) throws MediaParseException {
		final MkvExtractor manager = (MkvExtractor) payload;
		final SparseArray<MkvTrack> tracks = manager.tracks;
		switch (elementId) {
			case 161: // Block
			case 163: { // SimpleBlock
				// Each stage is guarded by blockState, so a call entering in state 1 or 2 skips
				// the steps already done and continues from the stored track number and sizes.
				if (manager.blockState == 0) {
					// Read the track number (an EBML variable size integer).
					manager.blockTrackNumber = (int) manager.varintReader.readUnsignedVarint(input, false, true, 8);
					manager.blockTrackNumberLength = manager.varintReader.lastLength;
					// Resets the block duration to -9223372036854775807 (Long.MIN_VALUE + 1), so
					// an earlier block's duration does not carry over.
					manager.blockDurationUs = -9223372036854775807L;
					manager.blockState = 1;
					manager.scratch.reset(0);
				}
				MkvTrack track = tracks.get(manager.blockTrackNumber);
				if (track == null) {
					// We have an unsupported track. Skip this block.
					input.skipFully(contentSize - manager.blockTrackNumberLength, false);
					manager.blockState = 0;
					return;
				}
				Objects.requireNonNull(track.output);
				if (manager.blockState == 1) {
					// Scratch now holds the 2-byte relative timecode and the flags byte.
					manager.readScratch(input, 3);
					// Bits 1 and 2 of the flags byte choose the lacing: 0x00 gives 0, 0x02 gives
					// 1, 0x04 gives 2, 0x06 gives 3.
					int lacing = (manager.scratch.data[2] & 0x06) >> 1;
					if (lacing == 0) {
						manager.blockSampleCount = 1;
						// The size array is reused across blocks and replaced only when too small,
						// growing to the larger of double its length and the count needed.
						int[] sampleSizes = manager.blockSampleSizes;
						if (sampleSizes == null) {
							sampleSizes = new int[1];
						} else if (sampleSizes.length < 1) {
							sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
						}
						manager.blockSampleSizes = sampleSizes;
						// The single sample fills the block after the track number and the 3
						// header bytes.
						manager.blockSampleSizes[0] = contentSize - manager.blockTrackNumberLength - 3;
					} else {
						manager.readScratch(input, 4);

						// The fourth byte stores the sample count minus one, so 0x00 means 1
						// sample and 0xFF means 256.
						manager.blockSampleCount = (manager.scratch.data[3] & 0xFF) + 1;
						int[] sampleSizes = manager.blockSampleSizes;
						if (sampleSizes == null) {
							sampleSizes = new int[manager.blockSampleCount];
						} else if (sampleSizes.length < manager.blockSampleCount) {
							sampleSizes = new int[Math.max(sampleSizes.length * 2, manager.blockSampleCount)];
						}
						manager.blockSampleSizes = sampleSizes;
						if (lacing == 2) {
							// Fixed-size lacing splits the payload evenly: contentSize 101, a
							// 1-byte track number and 4 header bytes leave 96, so 4 samples get 24
							// bytes each.
							int blockLacingSampleSize =
									(contentSize - manager.blockTrackNumberLength - 4) / manager.blockSampleCount;
							Arrays.fill(manager.blockSampleSizes, 0, manager.blockSampleCount, blockLacingSampleSize);
						} else if (lacing == 1) {
							// Here each size is a run of bytes summed until one is below 0xFF:
							// bytes FF FF 10 give 255 + 255 + 16 = 526.
							int totalSamplesSize = 0;
							int headerSize = 4;
							int sampleIndex = 0;
							while (sampleIndex < manager.blockSampleCount - 1) { // Last size is implicit.
								manager.blockSampleSizes[sampleIndex] = 0;
								int byteValue;
								do {
									headerSize++;
									// headerSize counts every header byte taken so far, and the
									// byte just requested is read at index headerSize - 1.
									manager.readScratch(
											input,
											headerSize);
									byteValue = manager.scratch.data[headerSize - 1] & 0xFF;
									manager.blockSampleSizes[sampleIndex] += byteValue;
								} while (byteValue == 0xFF);
								totalSamplesSize += manager.blockSampleSizes[sampleIndex];
								sampleIndex++;
							}
							// The final size is whatever is left: content minus the track number,
							// the whole header and the sizes already read.
							manager.blockSampleSizes[manager.blockSampleCount - 1] =
									contentSize - manager.blockTrackNumberLength - headerSize - totalSamplesSize;
						} else if (lacing == 3) {
							// Here sizes are EBML varints: the first is absolute and each later
							// one is a biased signed difference from the size before it.
							int totalSamplesSize = 0;
							int headerSize = 4;
							int sampleIndex = 0;
							while (sampleIndex < manager.blockSampleCount - 1) { // Last size is implicit.
								manager.blockSampleSizes[sampleIndex] = 0;

								headerSize++;
								manager.readScratch(
										input,
										headerSize);
								// A zero byte has no length-marker bit, so its width cannot be
								// found.
								if (manager.scratch.data[headerSize - 1] == 0) {
									throw MediaParseException.malformedContainer(
											null, "No valid varint length mask found");
								}
								long readValue = 0;
								for (int i = 0; i < 8; i++) {
									// A first set bit at position i means a varint of i + 1 bytes;
									// the marker bit is cleared and the remaining bytes are
									// appended big-endian, so 0x81 reads 1 and 0x40 0x05 reads 5.
									int lengthMask = 1 << (7 - i);
									if ((manager.scratch.data[headerSize - 1] & lengthMask) != 0) {
										int readPosition = headerSize - 1;
										headerSize += i;
										manager.readScratch(
												input,
												headerSize);
										readValue = (manager.scratch.data[readPosition++] & 0xFF) & ~lengthMask;
										while (readPosition < headerSize) {
											readValue <<= 8;
											readValue |= (manager.scratch.data[readPosition++] & 0xFF);
										}
										// Later sizes are signed differences to the previous size.
										if (sampleIndex > 0) {
											// Subtracting 2^(6 + 7i) - 1 centres the unsigned
											// value on zero: for one byte the bias is 63, so 63
											// means no change and 60 means -3.
											readValue -= (1L << (6 + i * 7)) - 1;
										}
										break;
									}
								}
								// Values that cannot fit an int size after the bias are rejected.
								if (readValue < Integer.MIN_VALUE || readValue > Integer.MAX_VALUE) {
									throw MediaParseException.malformedContainer(
											null, "EBML lacing sample size out of range.");
								}
								int intReadValue = (int) readValue;
								// Differences accumulate: a first size of 100 followed by -3 gives
								// 97.
								manager.blockSampleSizes[sampleIndex] =
										sampleIndex == 0
												? intReadValue
												: manager.blockSampleSizes[sampleIndex - 1] + intReadValue;
								totalSamplesSize += manager.blockSampleSizes[sampleIndex];
								sampleIndex++;
							}
							manager.blockSampleSizes[manager.blockSampleCount - 1] =
									contentSize - manager.blockTrackNumberLength - headerSize - totalSamplesSize;
						} else {
							throw MediaParseException.malformedContainer(
									null, "Unexpected lacing value: " + lacing);
						}
					}

					// The first byte stays signed, so the timecode is a signed 16-bit offset:
					// bytes 0xFF 0xFE give -2.
					int timecode = (manager.scratch.data[0] << 8) | (manager.scratch.data[1] & 0xFF);
					// The offset is scaled to microseconds and added to the cluster's timecode.
					manager.blockTimeUs = manager.clusterTimecodeUs + manager.scaleTimecodeToUs(timecode);
					// Tracks of type 2 always count as keyframes; other tracks count only in a
					// SimpleBlock whose flags byte has bit 0x80 set.
					boolean isKeyframe =
							track.type == 2
									|| (elementId == 163
									&& (manager.scratch.data[2] & 0x80) == 0x80);
					manager.blockFlags =
							isKeyframe
									? 1
									: 0;
					manager.blockState = 2;
					manager.blockSampleIndex = 0;
				}

				if (elementId == 163) {
					// SimpleBlock: write and commit every sample now.
					while (manager.blockSampleIndex < manager.blockSampleCount) {
						int size =
								manager.writeSampleData(
										input, track, manager.blockSampleSizes[manager.blockSampleIndex], false);
						manager.commitSample(
								track,
								manager.blockTimeUs + manager.blockSampleIndex * track.defaultSampleDurationNs / 1000,
								manager.blockFlags,
								size,
								0);
						manager.blockSampleIndex++;
					}
					// State 0 makes the next block element start with a new header.
					manager.blockState = 0;
				} else {
					// Block: only write the sample data here.
					while (manager.blockSampleIndex < manager.blockSampleCount) {
						manager.blockSampleSizes[manager.blockSampleIndex] =
								manager.writeSampleData(input, track, manager.blockSampleSizes[manager.blockSampleIndex], true);
						manager.blockSampleIndex++;
					}
				}
				return;
			}
			case 30322: // ProjectionPrivate
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.projectionData = new byte[contentSize];
				input.readFully(manager.currentTrack.projectionData, 0, contentSize, false);
				return;
			case 25506: // CodecPrivate
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.codecPrivate = new byte[contentSize];
				input.readFully(manager.currentTrack.codecPrivate, 0, contentSize, false);
				return;
			case 21419: // SeekID
				// SeekID is read right-aligned into a zeroed 4-byte buffer, so two bytes 0x12 0x34
				// become 0x00001234; a size below 0 or above 4 throws.
				if (contentSize < 0 || contentSize > 4) {
					throw MediaParseException.malformedContainer(
							null, "Invalid SeekID size: " + contentSize);
				}
				Arrays.fill(manager.seekEntryIdBytes.data, (byte) 0);
				input.readFully(
						manager.seekEntryIdBytes.data, 4 - contentSize, contentSize, false);
				manager.seekEntryIdBytes.setPosition(0);
				manager.seekEntryId = (int) manager.seekEntryIdBytes.readUnsignedInt();
				return;
			case 18402: { // ContentEncKeyID
				// The key id bytes are consumed before the track-entry check.
				byte[] keyId = new byte[contentSize];
				input.readFully(keyId, 0, contentSize, false);
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.cryptoData = new EncryptionData(1, 0, 0, keyId);
				return;
			}
			case 16981: // ContentCompSettings
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.sampleStrippedBytes = new byte[contentSize];
				input.readFully(manager.currentTrack.sampleStrippedBytes, 0, contentSize, false);
				return;
			case 16877: { // BlockAddIDExtraData
				manager.assertInTrackEntry(elementId);
				MkvTrack current = manager.currentTrack;
				int addIdType = current.blockAddIdType;
				// Only kept for the 'dvvC' and 'dvcC' types.
				if (addIdType != 1685485123 && addIdType != 1685480259) {
					input.skipFully(contentSize, false);
					return;
				}
				current.blockAddIdExtraData = new byte[contentSize];
				input.readFully(
						current.blockAddIdExtraData, 0, contentSize, false);

				return;
			}
			case 165: { // BlockAdditional
				// Outside blockState 2, which only a Block left mid-way holds, the call returns at
				// once.
				if (manager.blockState != 2) {
					return;
				}
				MkvTrack additionalTrack = tracks.get(manager.blockTrackNumber);
				// Only additional id 4 on a V_VP9 track is kept, in blockAdditionalData reset to
				// contentSize; anything else is skipped.
				if (manager.blockAdditionalId == 4 && "V_VP9".equals(additionalTrack.codecId)) {
					manager.blockAdditionalData.reset(contentSize);
					input.readFully(manager.blockAdditionalData.data, 0, contentSize, false);
					return;
				}
				input.skipFully(contentSize, false);
				return;
			}
		}
		// Reached only by ids without a case above, since every handled case returns first.
		throw MediaParseException.malformedContainer(null, "Unexpected id: " + elementId);
	}

	public NodeInfo getReader(int index) {
		return null;
	}

	public NodeInfo getWriter(int index) {
		return null;
	}

	public void hideKeyboard() {
		// With a null payload nothing happens; otherwise the view's InputMethodManager hides the
		// soft input for the view's window.
		View view = (View) this.payload;

		if (view != null)
			((InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public String toString() {
		return switch (kind) {
			// Only kind 5 has its own form; other kinds fall back to Object.toString.
			case 5 -> "ContentInfoCompat{" + (ContentInfo) payload + "}";
			default -> super.toString();
		};
	}

	/**
	 * Writes integer elements into the extractor or its current track, or checks values the parser
	 * can handle and throws on others; ids without a case are ignored.
	 */
	public void readIntegerElement(
			long value,
			int elementId) throws MediaParseException {
		final MkvExtractor manager = (MkvExtractor) payload;

		switch (elementId) {
			case 20529: // ContentEncodingOrder
				if (value != 0) {
					throw MediaParseException.malformedContainer(
							null, "ContentEncodingOrder " + value + " not supported");
				}
				break;
			case 20530: // ContentEncodingScope
				if (value != 1) {
					throw MediaParseException.malformedContainer(
							null, "ContentEncodingScope " + value + " not supported");
				}
				break;
			case 131: // TrackType
				// Each track field write is preceded by assertInTrackEntry, because currentTrack
				// is only created by startElement on a TrackEntry.
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.type = (int) value;
				break;
			case 136: // FlagDefault
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.flagDefault = value == 1;
				break;
			case 155: // BlockDuration
				manager.blockDurationUs = manager.scaleTimecodeToUs(value);
				break;
			case 159: // Channels
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.channelCount = (int) value;
				break;
			case 176: // PixelWidth
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.width = (int) value;
				break;
			case 179: // CueTime
				manager.assertInCues(elementId);
				manager.cueTimesUs.add((manager.scaleTimecodeToUs(value)));
				break;
			case 186: // PixelHeight
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.height = (int) value;
				break;
			case 215: // TrackNumber
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.number = (int) value;
				break;
			case 231: // Timecode
				manager.clusterTimecodeUs = manager.scaleTimecodeToUs(value);
				break;
			case 238: // BlockAddID
				manager.blockAdditionalId = (int) value;
				break;
			case 241: // CueClusterPosition
				// Only the first position of a cue point is kept.
				if (!manager.seenClusterPositionForCurrentCuePoint) {
					manager.assertInCues(elementId);
					manager.cueClusterPositions.add(value);
					manager.seenClusterPositionForCurrentCuePoint = true;
				}
				break;
			case 251: // ReferenceBlock
				manager.blockHasReferenceBlock = true;
				break;
			case 16871: // BlockAddIDType
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.blockAddIdType = (int) value;
				break;
			case 16980: // ContentCompAlgo
				if (value != 3) {
					throw MediaParseException.malformedContainer(
							null, "ContentCompAlgo " + value + " not supported");
				}
				break;
			case 17029: // DocTypeReadVersion
				// Read versions 1 and 2 pass; 0 or 3 throws.
				if (value < 1 || value > 2) {
					throw MediaParseException.malformedContainer(
							null, "DocTypeReadVersion " + value + " not supported");
				}
				break;
			case 17143: // EBMLReadVersion
				// Only version 1 is supported.
				if (value != 1) {
					throw MediaParseException.malformedContainer(
							null, "EBMLReadVersion " + value + " not supported");
				}
				break;
			case 18401: // ContentEncAlgo
				if (value != 5) {
					throw MediaParseException.malformedContainer(
							null, "ContentEncAlgo " + value + " not supported");
				}
				break;
			case 18408: // AESSettingsCipherMode
				if (value != 1) {
					throw MediaParseException.malformedContainer(
							null, "AESSettingsCipherMode " + value + " not supported");
				}
				break;
			case 21420: // SeekPosition
				// Seek positions are relative to the segment content: with segment content at 100,
				// a value of 50 gives 150.
				manager.seekEntryPosition = value + manager.segmentContentPosition;
				break;
			case 21432: // StereoMode
				manager.assertInTrackEntry(elementId);
				// Stereo modes 0, 1, 3 and 15 map to 0, 2, 1 and 3; any other value leaves the
				// track's -1 default.
				switch ((int) value) {
					case 0:
						manager.currentTrack.stereoMode = 0;
						break;
					case 1:
						manager.currentTrack.stereoMode = 2;
						break;
					case 3:
						manager.currentTrack.stereoMode = 1;
						break;
					case 15:
						manager.currentTrack.stereoMode = 3;
						break;
					default:
						break;
				}
				break;
			case 21680: // DisplayWidth
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.displayWidth = (int) value;
				break;
			case 21682: // DisplayUnit
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.displayUnit = (int) value;
				break;
			case 21690: // DisplayHeight
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.displayHeight = (int) value;
				break;
			case 21930: // FlagForced
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.flagForced = value == 1;
				break;
			case 21938: // BitsPerChannel
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.hasColorInfo = true;
				manager.currentTrack.bitsPerChannel = (int) value;
				break;
			case 21998: // MaxBlockAdditionID
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.maxBlockAdditionId = (int) value;
				break;
			case 22186: // CodecDelay
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.codecDelayNs = value;
				break;
			case 22203: // SeekPreRoll
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.seekPreRollNs = value;
				break;
			case 25188: // BitDepth
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.audioBitDepth = (int) value;
				break;
			case 30114: // DiscardPadding
				manager.blockGroupDiscardPadding = value;
				break;
			case 30321: // ProjectionType
				manager.assertInTrackEntry(elementId);
				// Only projection types 0 to 3 are stored; others keep the -1 default.
				switch ((int) value) {
					case 0:
						manager.currentTrack.projectionType = (int) value;
						break;
					case 1:
						manager.currentTrack.projectionType = (int) value;
						break;
					case 2:
						manager.currentTrack.projectionType = (int) value;
						break;
					case 3:
						manager.currentTrack.projectionType = (int) value;
						break;
					default:
						break;
				}
				break;
			case 2352003: // DefaultDuration
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.defaultSampleDurationNs = (int) value;
				break;
			case 2807729: // TimecodeScale
				manager.timecodeScale = value;
				break;
			case 21945: // Range
				manager.assertInTrackEntry(elementId);
				// Range values 1 and 2 map to 2 and 1; any other value keeps -1.
				switch ((int) value) {
					case 1:
						manager.currentTrack.colorRange = 2;
						break;
					case 2:
						manager.currentTrack.colorRange = 1;
						break;
					default:
						break;
				}
				break;
			case 21946: { // TransferCharacteristics
				manager.assertInTrackEntry(elementId);
				// An unmapped transfer (-1) leaves the track unchanged, while Primaries below
				// marks colour info present even when its value is unmapped.
				int colorTransfer = ColorSpaces.colorTransferFromIso((int) value);
				if (colorTransfer != -1) {
					manager.currentTrack.colorTransfer = colorTransfer;
				}
				break;
			}
			case 21947: { // Primaries
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.hasColorInfo = true;
				int colorSpace = ColorSpaces.colorSpaceFromIso((int) value);
				if (colorSpace != -1) {
					manager.currentTrack.colorSpace = colorSpace;
				}
				break;
			}
			case 21948: // MaxCLL
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.maxContentLuminance = (int) value;
				break;
			case 21949: // MaxFALL
				manager.assertInTrackEntry(elementId);
				manager.currentTrack.maxFrameAverageLuminance = (int) value;
				break;
			default:
				break;
		}
	}


	public void execPendingActions() {
		s_2 fm = ((s_2) payload);
		fm.q.L();
	}

	public void startElement(
			int id,
			long position,
			long contentSize) throws MediaParseException {
		final MkvExtractor manager = (MkvExtractor) payload;
		// Fails unless an extractor output was set before parsing starts.
		Checks.checkNotNull(manager.extractorOutput);

		switch (id) {
			case 408125543: // Segment
				// -1 means no Segment seen yet; a repeat at the same position is accepted, and a
				// Segment at another position throws.
				if (manager.segmentContentPosition != -1L && manager.segmentContentPosition != position) {
					throw MediaParseException.malformedContainer(null, "Multiple Segment elements not supported");
				}
				manager.segmentContentPosition = position;
				manager.segmentContentSize = contentSize;
				break;
			case 475249515: // Cues
				// Fresh lists for each Cues element, filled by readIntegerElement from CueTime and
				// CueClusterPosition values.
				manager.cueTimesUs = new LongList(6, false);
				manager.cueClusterPositions = new LongList(6, false);
				break;
			case 187: // CuePoint
				manager.seenClusterPositionForCurrentCuePoint = false;
				break;
			case 524531317: // Cluster
				// The seek map is settled once, at the first Cluster. If seeking through cues is
				// enabled and a Cues position is known, seekForCues is set; otherwise an
				// unseekable map with the known duration is sent and sentSeekMap is set.
				if (!manager.sentSeekMap) {
					if (manager.seekForCuesEnabled && manager.cuesContentPosition != -1L) {
						manager.seekForCues = true;
					} else {
						manager.extractorOutput.seekMap(new UnseekableMap(manager.durationUs));
						manager.sentSeekMap = true;
					}
				}
				break;
			case 160: // BlockGroup
				// Per-group values are reset so a ReferenceBlock or DiscardPadding from one group
				// does not carry into the next.
				manager.blockHasReferenceBlock = false;
				manager.blockGroupDiscardPadding = 0L;
				break;
			case 174: { // TrackEntry
				// A new track starts from defaults, with -1 marking values not yet read;
				// readIntegerElement then fills in what the entry contains.
				MkvTrack currentTrack = new MkvTrack();
				currentTrack.width = -1;
				currentTrack.height = -1;
				currentTrack.bitsPerChannel = -1;
				currentTrack.displayWidth = -1;
				currentTrack.displayHeight = -1;
				currentTrack.displayUnit = 0;
				currentTrack.projectionType = -1;
				currentTrack.poseYaw = 0.0f;
				currentTrack.posePitch = 0.0f;
				currentTrack.poseRoll = 0.0f;
				currentTrack.projectionData = null;
				currentTrack.stereoMode = -1;
				currentTrack.hasColorInfo = false;
				currentTrack.colorSpace = -1;
				currentTrack.colorTransfer = -1;
				currentTrack.colorRange = -1;
				currentTrack.maxContentLuminance = 1000;
				currentTrack.maxFrameAverageLuminance = 200;
				currentTrack.primaryRChromaticityX = -1.0f;
				currentTrack.primaryRChromaticityY = -1.0f;
				currentTrack.primaryGChromaticityX = -1.0f;
				currentTrack.primaryGChromaticityY = -1.0f;
				currentTrack.primaryBChromaticityX = -1.0f;
				currentTrack.primaryBChromaticityY = -1.0f;
				currentTrack.whitePointChromaticityX = -1.0f;
				currentTrack.whitePointChromaticityY = -1.0f;
				currentTrack.maxMasteringLuminance = -1.0f;
				currentTrack.minMasteringLuminance = -1.0f;
				currentTrack.channelCount = 1;
				currentTrack.audioBitDepth = -1;
				currentTrack.sampleRate = 8000;
				currentTrack.codecDelayNs = 0L;
				currentTrack.seekPreRollNs = 0L;
				currentTrack.flagDefault = true;
				currentTrack.language = "eng";
				manager.currentTrack = currentTrack;
				currentTrack.isWebm = manager.isWebm;
				break;
			}
			case 19899: // Seek
				// Both are reset to -1, so a Seek entry missing either value can be told apart.
				manager.seekEntryId = -1;
				manager.seekEntryPosition = -1L;
				break;
			case 20533: // ContentEncryption
				manager.assertInTrackEntry(id);
				manager.currentTrack.hasContentEncryption = true;
				break;
			case 21968: // MasteringMetadata
				manager.assertInTrackEntry(id);
				manager.currentTrack.hasColorInfo = true;
				break;
			default:
				break;
		}
	}

	public boolean onPerformAction(
			int gridPosition,
			int action,
			Bundle arguments) {
		return false;
	}

	public TaggedHolder(int kind, boolean ignored) {
		// Leaves payload null.
		this.kind = kind;
	}

	public TaggedHolder(View view) {
		this.kind = 7;
		// On API 30 and later the keyboard is controlled through KeyboardControllerImpl; below
		// that a kind-6 holder wraps the view, which hideKeyboard then uses.
		if (Build.VERSION.SDK_INT >= 30) {
			KeyboardControllerImpl controller = new KeyboardControllerImpl(6, view);
			controller.view = view;
			this.payload = controller;
		} else {
			this.payload = new TaggedHolder(6, view);
		}
	}

	public TaggedHolder(TextView view) {
		this.kind = 21;
		this.payload = new EmojiTextHelper(view);
	}

	public TaggedHolder(EditText text) {
		this.kind = 20;
		this.payload = new EmojiEditHelper(text);
	}

	public TaggedHolder(int kind) {
		this.kind = kind;
		// Kind 9 holds a ConnectionPoolState on the shared TaskScheduler and kind 15 an
		// insertion-ordered set. Any other kind holds an accessibility node provider for API 26 or
		// for earlier levels, given this holder.
		switch (kind) {
			case 9: {
				NullChecks.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
				ConnectionPoolState pool = new ConnectionPoolState(TaskScheduler.shared);
				this.payload = pool;
				return;
			}
			case 15:
				this.payload = new LinkedHashSet<>();
				return;
			default:
				if (Build.VERSION.SDK_INT >= 26) {
					this.payload = new NodeProviderApi26(this);
				} else {
					this.payload = new NodeProviderApi19(this);
				}
				return;
		}
	}

	public TaggedHolder(Context context) {
		this.kind = 25;
		// Stores the application context, not the context passed in.
		this.payload = context.getApplicationContext();
	}

	public TaggedHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
		this.kind = 10;
		// API 25 and later use InputContentApi25; older levels use InputContentBase.
		if (Build.VERSION.SDK_INT >= 25) {
			this.payload = new InputContentApi25(contentUri, description, linkUri);
		} else {
			this.payload = new InputContentBase(contentUri, description, linkUri);
		}
	}

	public TaggedHolder(NamedThreadFactory threadFactory) {
		this.kind = 14;
		// No core threads, no thread limit and a SynchronousQueue: each task goes to an idle
		// thread or a new one, and threads end after 60 idle seconds.
		this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
	}

	public TaggedHolder(ContentInfo info) {
		this.kind = 5;
		// A null info throws NullPointerException here rather than at first use.
		Objects.requireNonNull(info);
		this.payload = info;
	}

	public TaggedHolder(ClipData data, int source) {
		this.kind = 4;
		// setFlags, setExtras, setLinkUri and build2 all act on this builder payload.
		this.payload = ContentInfoApi31.createBuilder(data, source);
	}

}
