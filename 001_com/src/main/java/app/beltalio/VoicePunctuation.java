/*
 * Ties each voice punctuation mode to a fixed number for protobuf lite enum fields, with getNumber
 * going from constant to number and forNumber going back.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum VoicePunctuation implements Internal.EnumLite {
	/**
	 * UNRECOGNIZED's -1 is what getNumber reports for it, but forNumber never returns it.
	 */
	voice_punctuation_invalid(0), voice_punctuation_add_whole_punctuation(1), voice_punctuation_ignore_period(
			2), voice_punctuation_space_replace_punctuation(3), voice_punctuation_auto_add_punctuation_ignore_period_comma(
			4), voice_punctuation_auto_add_punctuation_ignore_period_space(5), voice_punctuation_auto_add_punctuation_with_period_comma(
			6), voice_punctuation_auto_add_punctuation_with_period_space(7), voice_punctuation_auto_add_punctuation(
			8), UNRECOGNIZED(-1);
	private final int value;
	/**
	 * Forwards to forNumber, so unknown numbers give null here as well.
	 */
	private static final Internal.EnumLiteMap<VoicePunctuation> valueMap = new Internal.EnumLiteMap<VoicePunctuation>() {
		@Override
		public VoicePunctuation findValueByNumber(int number) {
			return VoicePunctuation.forNumber(number);
		}
	};

	@Override
	public final int getNumber() {
		return this.value;
	}

	/**
	 * Only 0 to 8 map to constants; anything else, including -1, returns null. Example:
	 * forNumber(3) gives voice_punctuation_space_replace_punctuation, forNumber(9) gives null.
	 */
	public static VoicePunctuation forNumber(int value) {
		switch (value) {
		case 0:
			return voice_punctuation_invalid;
		case 1:
			return voice_punctuation_add_whole_punctuation;
		case 2:
			return voice_punctuation_ignore_period;
		case 3:
			return voice_punctuation_space_replace_punctuation;
		case 4:
			return voice_punctuation_auto_add_punctuation_ignore_period_comma;
		case 5:
			return voice_punctuation_auto_add_punctuation_ignore_period_space;
		case 6:
			return voice_punctuation_auto_add_punctuation_with_period_comma;
		case 7:
			return voice_punctuation_auto_add_punctuation_with_period_space;
		case 8:
			return voice_punctuation_auto_add_punctuation;
		}
		return null;
	}

	private VoicePunctuation(int value) {
		this.value = value;
	}
}
