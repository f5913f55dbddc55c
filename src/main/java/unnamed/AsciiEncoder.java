/*
 * Encodes the character at the context's position into Data Matrix ASCII-mode codewords and
 * advances context.pos. A run of two or more digits is packed two per codeword. Otherwise a
 * look-ahead picks a mode: a latch writes a codeword and sets context.newEncoding, while staying
 * in ASCII writes the single character. Callers call encode repeatedly on one shared
 * EncoderContext, which holds msg, pos and the codewords buffer.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class AsciiEncoder implements EncoderState {

    @Override
    public void encode(EncoderContext context) {
        if (HighLevelEncoder.determineConsecutiveDigitCount(context.msg, context.pos) >= 2) {
            // two digits are packed into one codeword
            char digit1 = context.msg.charAt(context.pos);
            char digit2 = context.msg.charAt(context.pos + 1);
            if (!HighLevelEncoder.c(digit1) || !HighLevelEncoder.c(digit2)) {
                throw new IllegalArgumentException("not digits: " + digit1 + digit2);
            }
            // The pair value plus 130: for "45" this is 4*10 + 5 + 130 = 175, so "00" gives 130
            // and "99" gives 229.
            int n = (digit1 - 48) * 10 + (digit2 - 48) + 130;
            context.codewords.append((char) n);
            context.pos += 2;
        } else {
            char c = context.getCurrentChar();
            // latch to the mode chosen by the look-ahead, or stay in ASCII
            int newMode = HighLevelEncoder.g(context.msg, context.pos, 0);
            // The latch cases write a codeword but leave pos unchanged, so the current character
            // is encoded later by the newly chosen mode.
            switch (newMode) {
                case 5:
                    context.codewords.append('\u00e7');
                    context.newEncoding = 5;
                    break;
                case 1:
                    context.codewords.append('\u00e6');
                    context.newEncoding = 1;
                    break;
                case 3:
                    context.codewords.append('\u00ee');
                    context.newEncoding = 3;
                    break;
                case 2:
                    context.codewords.append('\u00ef');
                    context.newEncoding = 2;
                    break;
                case 4:
                    context.codewords.append('\u00f0');
                    context.newEncoding = 4;
                    break;
                case 0:
                    if (HighLevelEncoder.d(c)) {
                        // upper shift, then the character less 128
                        context.codewords.append('\u00eb');
                        context.codewords.append((char) (c - 128 + 1));
                    } else {
                        // A plain character is written as its code plus one, so 'A' (65) becomes
                        // 66.
                        context.codewords.append((char) (c + 1));
                    }
                    context.pos++;
                    break;
                default:
                    throw new IllegalStateException("Illegal mode: " + newMode);
            }
        }
    }
}
