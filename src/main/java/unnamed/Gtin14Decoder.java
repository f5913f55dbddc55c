/*
 * Builds a GTIN-14 string during RSS Expanded decoding. It writes the (01) prefix and a leading 9,
 * then reads four 10-bit groups as three-digit blocks. Last, it appends a mod-10 check digit
 * computed over those 13 digits.
 */
package unnamed;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

public abstract class Gtin14Decoder extends AbstractExpandedDecoder {

    public Gtin14Decoder(BitArray information) {
        super(information);
    }

    public final void appendGtin14Prefix(StringBuilder sb, int firstDigit) {
        sb.append("(01)");
        // Index of the leading 9, which is where the check-digit sum starts.
        int checkDigitIndex = sb.length();
        sb.append('9');

        appendGtinDigitsAndCheck(sb, firstDigit, checkDigitIndex);
    }

    public final void appendGtinDigitsAndCheck(StringBuilder sb, int firstDigit, int checkDigitIndex) {
        int firstGtinDigit = firstDigit;
        for (int i = 0; i < 4; ++i) {
            int currentDigit = getGeneralDecoder().extractNumericValueFromBitArray(firstGtinDigit + 10 * i, 10);
            // Zero-pads each group to three digits, so a value of 7 is written as 007.
            if (currentDigit / 100 == 0) {
                sb.append('0');
            }
            if (currentDigit / 10 == 0) {
                sb.append('0');
            }
            sb.append(currentDigit);
        }
        int checkDigit = 0;

        int charaPos = 0;
        for (int i = 0; i < 13; i++) {
            int charAt = sb.charAt(i + checkDigitIndex) - '0';
            if ((charaPos & 0x01) == 0) {
                charAt *= 3;
            }
            checkDigit += charAt;
            charaPos++;
        }

        // Digits at even offsets count three times; a sum of 87 gives 10 - 7 = 3, while a sum of
        // 90 gives 10, which is folded to 0.
        checkDigit = 10 - (checkDigit % 10);
        if (checkDigit == 10) {
            checkDigit = 0;
        }
        sb.append(checkDigit);
    }
}
