/*
 * Tests the splitter window and MP3Header by reaching into the window's private fields through
 * reflection. Each test gets a fresh window, an empty input file and an output path that does not
 * yet exist. It fills the text fields, clicks buttons on the event thread and answers every dialog
 * the click opens. It then checks the output bytes, the status log and the dialog texts. MP3Header
 * is also called directly to check ID3v2 skipping and MPEG 2 decoding.
 */
package dalnotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the window that main creates, under a display (Xvfb in CI). */
public class dalnotor_2Test {
    /**
     * Each test gets its own directory, removed afterwards, so files never carry over between
     * tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private dalnotor_2 app;
    private File input;
    private File output;

    @Before
    public void start() throws Exception {
        app = new dalnotor_2();
        input = tmp.newFile("in.mp3");
        // Only a path is made, not a file, so a failed split can be detected by the file still not
        // existing.
        output = new File(tmp.getRoot(), "out.mp3");
        // Every test starts with a valid input and output pair and changes only the field it
        // checks.
        text("tfInputFile").setText(input.getPath());
        text("tfOutputFile").setText(output.getPath());
    }

    /**
     * Disposing the frame stops its dialogs from lingering among the windows that run scans.
     */
    @After
    public void close() throws Exception {
        ((JFrame) field("appFrame")).dispose();
    }

    @Test
    public void splitBySizeWritesTheHeadOfTheInput() throws Exception {
        byte[] data = bytes(5000);
        Files.write(input.toPath(), data);

        // The size counts 1024-byte units: 2 gives 2048 bytes, the head of the input.
        text("tfSplitSize").setText("2");
        split();
        assertArrayEquals(Arrays.copyOf(data, 2048), Files.readAllBytes(output.toPath()));
        assertTrue(log().endsWith("Success: Output file written successfully\n====Finished Processing MP3 file=====\n"));

        // 10 gives 10240 bytes, more than the 5000 in the input, so the whole input is copied.
        text("tfSplitSize").setText("10");
        split();
        assertArrayEquals(data, Files.readAllBytes(output.toPath()));
    }

    @Test
    public void sizeSplitChecksEachFieldAndWritesNothing() throws Exception {
        Files.write(input.toPath(), bytes(5000));
        String[][] cases = { // input, output, size, error
            {"", output.getPath(), "2", "Please enter an input MP3 file to split"},
            {tmp.getRoot() + "/missing.mp3", output.getPath(), "2", "Input MP3 file does not exist"},
            {tmp.getRoot().getPath(), output.getPath(), "2", "Input MP3 is not a valid file"},
            {input.getPath(), " ", "2", "Please enter an output MP3 file to write to"},
            {input.getPath(), input.getPath(), "2", "Please enter an output MP3 file other than the input"},
            {input.getPath(), output.getPath(), "", "Please enter a size"},
            {input.getPath(), output.getPath(), "abc", "Please enter a valid size"},
            {input.getPath(), output.getPath(), "0", "Please enter a valid size"},
        };
        for (String[] c : cases) {
            text("tfInputFile").setText(c[0]);
            text("tfOutputFile").setText(c[1]);
            text("tfSplitSize").setText(c[2]);
            // Exactly one message comes up, and it is the expected error.
            assertEquals(Arrays.asList(c[3]), split());
            assertTrue(log().endsWith("\nError: " + c[3]));
            // Checking both files proves that nothing was written and that the input survived,
            // even when output names the input.
            assertFalse(output.exists());
            assertEquals(5000, input.length());
        }
    }

    @Test
    public void splitByTimeTurnsTheTimeIntoBytesFromTheBitrate() throws Exception {
        // FB gives MPEG 1 layer III, 0x90 gives bitrate index 9 (128 kbps) and frequency index 0
        // (44100 Hz), and 0x44's top bits 01 give Joint Stereo.
        byte[] data = mp3(200000, 0xFF, 0xFB, 0x90, 0x44); //MPEG 1 layer III, 128 kbps, 44100 Hz, joint stereo
        Files.write(input.toPath(), data);
        ((AbstractButton) field("rbSplitByTime")).doClick();

        text("tfSplitByTimeSecs").setText("10");
        split();
        assertTrue(log().contains("\n  BitRate: 128 kbps\n  Frequency: 44100 Hz\n  Mode: Joint Stereo"));
        // 10 s at 128 kbps is 10 * 128000 / 8 = 160000 bytes.
        assertArrayEquals(Arrays.copyOf(data, 160000), Files.readAllBytes(output.toPath()));

        // The seconds field still holds 10, so this is 70 s, or 1120000 bytes, more than the file,
        // so all of it is written.
        text("tfSplitByTimeMins").setText("1");
        split();
        assertArrayEquals(data, Files.readAllBytes(output.toPath()));
    }

    @Test
    public void timeSplitChecksTheTimeAndTheMP3AndWritesNothing() throws Exception {
        ((AbstractButton) field("rbSplitByTime")).doClick();
        Files.write(input.toPath(), mp3(5000, 0xFF, 0xFB, 0x90, 0x44));
        // With no time entered, even a valid MP3 is refused.
        assertEquals(Arrays.asList("Please enter at least one of minutes or seconds"), split());

        // The text holds no sync bits, so ReadMP3Information returns false.
        Files.write(input.toPath(), "just some text, no frame header".getBytes());
        text("tfSplitByTimeSecs").setText("10");
        assertEquals(Arrays.asList("Input file is not a valid MP3"), split());
        assertFalse(output.exists());
    }

    @Test
    public void headerReaderSkipsID3AndKnowsMPEG2() throws Exception {
        // Size bytes 0,0,1,0 give 1 << 7 = 128, so reading starts at 10 + 128 = 138.
        byte[] tag = {'I', 'D', '3', 3, 0, 0, 0, 0, 1, 0}; //128 bytes of tag behind its header
        Files.write(input.toPath(), tag);
        // Its bitrate index 5 would give 64 kbps, so reading 128 proves that the tag body was
        // skipped.
        Files.write(input.toPath(), mp3(128, 0xFF, 0xFB, 0x50, 0x44), StandardOpenOption.APPEND); //64 kbps, inside the tag
        Files.write(input.toPath(), mp3(1000, 0xFF, 0xFB, 0x90, 0x44), StandardOpenOption.APPEND);
        MP3Header hdr = new MP3Header();
        assertTrue(hdr.ReadMP3Information(input.getPath()));
        assertEquals(128, hdr.intBitRate);

        // Writing without APPEND drops the tag. F3 gives MPEG 2 layer III, index 9 in the MPEG 2
        // table gives 80 kbps, 44100 / 2 gives 22050 Hz, and 0xC4's top bits 11 give Single
        // Channel.
        Files.write(input.toPath(), mp3(1000, 0xFF, 0xF3, 0x90, 0xC4)); //MPEG 2 layer III, single channel
        assertTrue(hdr.ReadMP3Information(input.getPath()));
        assertEquals(80, hdr.intBitRate);
        assertEquals(22050, hdr.intFrequency);
        assertEquals("Single Channel", hdr.strMode);
    }

    @Test
    public void fileOpenFillsInputAndSuggestsOutput() throws Exception {
        JFrame frame = field("appFrame");
        // Each pair is a chosen name and the expected output. The second pair shows that the
        // extension's case is kept.
        for (String[] names : new String[][] {{"in.mp3", "in_split.mp3"}, {"SONG.MP3", "SONG_split.MP3"}}) {
            File chosen = new File(tmp.getRoot(), names[0]);
            // This is the first menu's first item; the answer approves a file in its chooser.
            List<JDialog> dialogs = run(frame.getJMenuBar().getMenu(0).getItem(0), d -> {
                JFileChooser chooser = find(d, JFileChooser.class);
                chooser.setSelectedFile(chosen);
                chooser.approveSelection();
            });
            assertEquals(1, dialogs.size());
            assertEquals(chosen.getAbsolutePath(), text("tfInputFile").getText());
            assertEquals(new File(tmp.getRoot(), names[1]).getAbsolutePath(), text("tfOutputFile").getText());
        }
    }

    @Test
    public void helpContentsShowsHowToSplit() throws Exception {
        JFrame frame = field("appFrame");
        List<String> messages = new ArrayList<>();
        // This is the second menu's first item.
        List<JDialog> dialogs = run(frame.getJMenuBar().getMenu(1).getItem(0), closeKeeping(messages));
        assertEquals(1, dialogs.size());
        assertSame(frame, dialogs.get(0).getOwner());
        String help = messages.get(0);
        assertTrue(help.contains("By Size") && help.contains("By Time"));
    }

    @Test
    public void helpAboutShowsTheIcon() throws Exception {
        JFrame frame = field("appFrame");
        // This is the second menu's third item; the dialog is closed without reading its text.
        List<JDialog> dialogs = run(frame.getJMenuBar().getMenu(1).getItem(2), Window::dispose);
        // find searches depth first, so it returns the first label it reaches.
        JLabel icon = find(dialogs.get(0), JLabel.class); //the icon is the panel's first label
        assertNotNull(icon.getIcon());
        assertEquals(125, icon.getIcon().getIconWidth());
        assertEquals(125, icon.getIcon().getIconHeight());
    }

    /** Presses Split and closes each message that it shows; returns their texts. */
    private List<String> split() throws Exception {
        List<String> messages = new ArrayList<>();
        run((AbstractButton) field("btnSplit"), closeKeeping(messages));
        return messages;
    }

    /** Closes a message dialog, keeping its text (closing empties the dialog). */
    private static Consumer<JDialog> closeKeeping(List<String> messages) {
        return d -> {
            // String.valueOf also turns a message that is not a String into text.
            messages.add(String.valueOf(find(d, JOptionPane.class).getMessage()));
            d.dispose();
        };
    }

    /** Clicks the button on the event thread and answers each dialog that the click opens. */
    private static List<JDialog> run(AbstractButton button, Consumer<JDialog> answer) throws Exception {
        // doClick returns only after a modal dialog it opened is closed, so the count drops when
        // the whole click has ended.
        CountDownLatch done = new CountDownLatch(1);
        List<JDialog> dialogs = new ArrayList<>();
        SwingUtilities.invokeLater(() -> {
            button.doClick();
            done.countDown();
        });
        // Polls every 50 ms and fails after 400 polls, about 20 seconds.
        for (int i = 0; !done.await(50, TimeUnit.MILLISECONDS); i++) {
            assertTrue("the click did not end", i < 400);
            for (Window w : Window.getWindows()) {
                // isShowing skips disposed dialogs that getWindows still lists, and the list stops
                // a dialog from being answered twice.
                if (w instanceof JDialog && w.isShowing() && !dialogs.contains(w)) {
                    dialogs.add((JDialog) w);
                    // The answer runs on the event thread, which the open modal dialog keeps
                    // pumping while doClick waits.
                    SwingUtilities.invokeLater(() -> answer.accept((JDialog) w));
                }
            }
        }
        return dialogs;
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            // It searches a child's subtree before moving to the next sibling, and returns null
            // only when nothing matches.
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] bytes(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // i*31 repeats every 256 bytes, and adding i/256 breaks that, so a shifted copy fails
            // to match.
            data[i] = (byte) (i * 31 + i / 256);
        }
        return data;
    }

    /** Frames of 417 bytes, each behind the given header. */
    private static byte[] mp3(int length, int... header) {
        byte[] data = bytes(length);
        // A header is stamped only where all four bytes fit. 417 is the frame length at 128 kbps
        // and 44100 Hz: 144 * 128000 / 44100, rounded down.
        for (int i = 0; i + 4 <= length; i += 417) {
            for (int j = 0; j < 4; j++) {
                data[i + j] = (byte) header[j];
            }
        }
        return data;
    }

    private String log() throws Exception {
        return ((JTextArea) field("taStatus")).getText();
    }

    private JTextField text(String name) throws Exception {
        return field(name);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        // The widget fields are private, so setAccessible is needed. The unchecked cast fails only
        // at the caller's use of the value.
        Field f = dalnotor_2.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(app);
    }
}
