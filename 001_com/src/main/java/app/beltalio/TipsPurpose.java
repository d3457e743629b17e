/*
 * Ties each tip kind to a fixed number so protobuf lite code can read and write it as an enum
 * field, through the EnumLite contract. getNumber goes from constant to number, forNumber goes
 * back, and valueMap only forwards to forNumber. The numbers run without gaps from 0
 * (tips_purpose_invalid) to 19, and UNRECOGNIZED holds -1.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum TipsPurpose implements Internal.EnumLite {
	/**
	 * The number given to each constant is what getNumber reports and forNumber decodes, so
	 * renumbering one changes which constant an existing number maps to.
	 */
	tips_purpose_invalid(0), tips_purpose_number_symbol_guide(1), tips_purpose_floating_keyboard_guide(
			2), tips_purpose_iphone_copy_guide(3), tips_purpose_chinese_number_space(
			4), tips_purpose_chinese_english_space(5), tips_purpose_return_send_tip(
			6), tips_purpose_voice_open(7), tips_purpose_multi_device_connection(
			8), tips_purpose_handwriting_keyboard_tips(9), tips_purpose_handwriting_use_tips(
			10), tips_purpose_traditional_chinese_tips(11), tips_purpose_undelete_tips(
			12), tips_purpose_cursor_slide_tips(13), tips_purpose_clipboard_picture_save(
			14), tips_purpose_clipboard_use_guide(15), tips_purpose_multi_device_copy(
			16), tips_purpose_clipboard_permission_guide(17), tips_purpose_voice_dialect_free(
			18), tips_purpose_sms_verification_code_open_guide(19), UNRECOGNIZED(
			-1);
	private final int value;
	/**
	 * Map-style lookup for protobuf code; it shares forNumber's null result for unknown numbers.
	 */
	private static final Internal.EnumLiteMap<TipsPurpose> valueMap = new Internal.EnumLiteMap<TipsPurpose>() {
		@Override
		public TipsPurpose findValueByNumber(int number) {
			return TipsPurpose.forNumber(number);
		}
	};

	@Override
	public final int getNumber() {
		return this.value;
	}

	/**
	 * Any number outside 0 to 19, including -1, returns null, since UNRECOGNIZED has no case;
	 * callers must handle null. Example: forNumber(7) gives tips_purpose_voice_open, forNumber(20)
	 * gives null.
	 */
	public static TipsPurpose forNumber(int value) {
		switch (value) {
		case 0:
			return tips_purpose_invalid;
		case 1:
			return tips_purpose_number_symbol_guide;
		case 2:
			return tips_purpose_floating_keyboard_guide;
		case 3:
			return tips_purpose_iphone_copy_guide;
		case 4:
			return tips_purpose_chinese_number_space;
		case 5:
			return tips_purpose_chinese_english_space;
		case 6:
			return tips_purpose_return_send_tip;
		case 7:
			return tips_purpose_voice_open;
		case 8:
			return tips_purpose_multi_device_connection;
		case 9:
			return tips_purpose_handwriting_keyboard_tips;
		case 10:
			return tips_purpose_handwriting_use_tips;
		case 11:
			return tips_purpose_traditional_chinese_tips;
		case 12:
			return tips_purpose_undelete_tips;
		case 13:
			return tips_purpose_cursor_slide_tips;
		case 14:
			return tips_purpose_clipboard_picture_save;
		case 15:
			return tips_purpose_clipboard_use_guide;
		case 16:
			return tips_purpose_multi_device_copy;
		case 17:
			return tips_purpose_clipboard_permission_guide;
		case 18:
			return tips_purpose_voice_dialect_free;
		case 19:
			return tips_purpose_sms_verification_code_open_guide;
		}
		return null;
	}

	private TipsPurpose(int value) {
		this.value = value;
	}
}
