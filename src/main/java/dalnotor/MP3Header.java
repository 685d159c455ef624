package dalnotor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the first MPEG audio frame header of an MP3 file, after any ID3v2 tag, and the values
 * that the split by time logs and turns a time into bytes with.
 */
public class MP3Header {
    public String strFileName;
    public long lngFileSize; //bytes
    public int intBitRate; //kbps
    public int intFrequency; //Hz
    public String strMode;
    public String strLengthFormatted; //m:ss
    public int intLength; //seconds

    // Bitrates in kbps by index: MPEG 1 layers I, II and III, then MPEG 2 and 2.5 layer I, and
    // their layers II and III.
    private static final int[][] BITRATES = {
        {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
        {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
        {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
        {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
        {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}
    };
    private static final int[] FREQUENCIES = {44100, 48000, 32000}; //MPEG 1
    private static final String[] MODES = {"Stereo", "Joint Stereo", "Dual Channel", "Single Channel"};

    /**
     * Fills the fields from the file's first frame header. Returns false when the file can't be
     * read or holds no valid frame header.
     */
    public boolean ReadMP3Information(String strPath) {
        File filMP3 = new File(strPath);
        try (FileInputStream fis = new FileInputStream(filMP3)) {
            // An ID3v2 tag is 10 bytes of header, then as many bytes as its 28-bit size tells in
            // four 7-bit bytes.
            byte[] tag = new byte[10];
            long lngStart = 0;
            if (fis.read(tag) == 10 && tag[0] == 'I' && tag[1] == 'D' && tag[2] == '3') {
                lngStart = 10 + ((tag[6] & 0x7F) << 21 | (tag[7] & 0x7F) << 14 | (tag[8] & 0x7F) << 7 | (tag[9] & 0x7F));
            }
            fis.getChannel().position(lngStart);

            InputStream in = new BufferedInputStream(fis);
            int intHeader = 0;
            int b;
            while ((b = in.read()) != -1) {
                intHeader = intHeader << 8 | b; //the last four bytes read
                int intVersion = intHeader >>> 19 & 3; //0=MPEG 2.5, 1=reserved, 2=MPEG 2, 3=MPEG 1
                int intLayer = intHeader >>> 17 & 3; //0=reserved, 1=III, 2=II, 3=I
                int intBitRateIndex = intHeader >>> 12 & 15;
                int intFrequencyIndex = intHeader >>> 10 & 3;
                if (intHeader >>> 21 != 0x7FF || intVersion == 1 || intLayer == 0
                        || intBitRateIndex == 0 || intBitRateIndex == 15 || intFrequencyIndex == 3) {
                    continue;
                }
                intBitRate = BITRATES[intVersion == 3 ? 3 - intLayer : (intLayer == 3 ? 3 : 4)][intBitRateIndex];
                intFrequency = FREQUENCIES[intFrequencyIndex] / (intVersion == 3 ? 1 : (intVersion == 2 ? 2 : 4));
                strMode = MODES[intHeader >>> 6 & 3];
                strFileName = filMP3.getName();
                lngFileSize = filMP3.length();
                // Constant bitrate, as the split by time assumes.
                intLength = (int) (lngFileSize * 8 / (intBitRate * 1000));
                strLengthFormatted = intLength / 60 + ":" + String.format("%02d", intLength % 60);
                return true;
            }
        } catch (IOException ioe) {
            return false;
        }
        return false;
    }
}
