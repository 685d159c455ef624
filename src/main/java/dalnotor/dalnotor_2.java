/*
 * A Swing window that copies the leading part of an MP3 file into a new file, either a fixed
 * number of kilobytes or as many bytes as a given play time covers at the file's bitrate. The
 * constructor decodes the about-box icon and builds the window. The Split button runs doProcess,
 * which validates the fields and stores the chosen mode plus either a byte count or a number of
 * seconds in instance fields, then dispatches to splitFileBySize or splitFileByTime. Both paths
 * end in writeBytes, which copies from the start of the input and caps the count at the input's
 * length. Results and errors go to the Logs area and to a dialog, while the bottom label shows
 * hover help.
 */
package dalnotor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Every component is a field so that listeners, validation and the split routines all read the
 * same text fields and radio buttons; main creates the single instance.
 */
public class dalnotor_2 {
    /**
     * The frame owns every dialog and receives the wait cursor during a split, so it must exist
     * before any listener fires.
     */
    private JFrame appFrame = new JFrame();
    private JPanel mainPanel = new JPanel();

    private JPanel splitModePanel = new JPanel();
    private JRadioButton rbSplitBySize = new JRadioButton();
    private JRadioButton rbSplitByTime = new JRadioButton();
    /**
     * The group keeps the two radio buttons mutually exclusive, and validateUIInputs reads the
     * mode from the group's selected model.
     */
    private ButtonGroup btnGroupModes = new ButtonGroup();
    /**
     * The constructor arguments are column counts that set each field's preferred width, not
     * limits on how many characters can be typed.
     */
    private JTextField tfSplitSize = new JTextField(5);
    private JTextField tfSplitByTimeMins = new JTextField(3);
    private JTextField tfSplitByTimeSecs = new JTextField(3);
    
    private JPanel filePanel = new JPanel();
    private JTextField tfInputFile = new JTextField(20);
    private JTextField tfOutputFile = new JTextField(20);
    private JButton btnBrowseInputFile = new JButton("...");
    private JButton btnBrowseOutputFile = new JButton("...");
    private JButton btnSplit = new JButton("Split!");
    
    private JPanel statusPanel = new JPanel();
    private JTextArea taStatus = new JTextArea();
    /**
     * A space rather than an empty string gives the label a text height when pack sizes the frame,
     * because setStatus only fills it after pack.
     */
    private JLabel lblStatus = new JLabel(" "); //blank initially

    /**
     * Set only by validateUIInputs in size mode and read by splitFileBySize; it keeps its old
     * value between runs.
     */
    private long lSplitSizeInBytes = 0;
    /**
     * Set only by validateUIInputs in time mode and read by splitFileByTime to derive a byte
     * count.
     */
    private long lSplitTimeInSeconds = 0;
    /**
     * The value left by the last successful validation decides the branch in doProcess, and
     * doProcess only reads it after validation has passed.
     */
    private int iSplitMode = -1; //-1=None, 1=Size, 2=Time
    private static final String PROGNAME = "DalnoTor";
    private static final String PROGVERS = "version 1.1";
    private static final String DEFAULT_STATUS = "Hold the mouse over the labels for help";

    //about box info
    private static final String PROGRAM_NAME = "<html><font size=\"+2\">DalnoTor</font></html>";
    private static final String PROGRAM_VERS = "<html><font size=\"-2\">version 1.1</font></html>";
    private static final String PROGRAM_AUTH = "<html><font size=\"-1\"><em>Author: Alex Sample</em></font></html>";
    private static final String PROGRAM_LINK = "<html><font size=\"-1\">Url: <a href=\"http://projects.example/audiosplit\">http://projects.example/audiosplit</a></font></html>";
    
    /**
     * Base64 image data for the about box, decoded into PROGRAM_ICON by the constructor.
     */
    private static final String PROGRAM_ICON_B64 = "/9j/4AAQSkZJRgABAQEASABIAAD/4QAWRXhpZgAATU0AKgAAAAgAAAAAAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEPERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAB9AH0DASIAAhEBAxEB/8QAHAAAAQQDAQAAAAAAAAAAAAAABwMEBQYAAggB/8QAQBAAAQMCBQIDBgQEBAQHAAAAAQIDBAURAAYHEiExQRNRYRQiMnGBkQhCUqEVI4KxFqKywSRTctElJiczNENj/8QAGwEAAQUBAQAAAAAAAAAAAAAABQACAwQGAQf/xAAzEQABAwIEBAMHAwUAAAAAAAABAAIDBBEFEiExE0FRkQZhcRQiMkKhsdEVgcEWI1Ji4f/aAAwDAQACEQMRAD8A7LxmMxmEkswm+80y2px1aUISLqUogAD1OGVeq8OiwFzJjoShPCUjlS1dkgdzilOe35hcTMrW5qJfcxASbADspw9z6Yc1pckpuXmsylqaoMJU0DgyHDsYH16q+mGchNZk/wDzK060P+XDQG0j+o3OFUFKUhKEBKUiwCRYDG1/M4eAAkox2lQlD+aqY8T1Lsx0k/5sN1U2GggtKlskdC3MdB/1YknuuGbvxYmYCdFw7LGpVZhjdErL7iR/9UtIeT9wAr98MI2rUWn1IwM2Ux2ntk2RUo58aIe3vn42z8xb1wpUHVNxHVAG9rD1wBtU9Rqfk2G+tT7T1YdH/DwyQognoXE9k9+evGHujZkJcFC9zgbNXVVYzplKjQm5tUzHS4cd1outLdlIAcQPzJ594fLA8zD+JfR2joaUM0fxIuqI2wGFulNu54FhjgBpjNWo+aGWojD1UnOiyW2GglDSR2CQAlI746q0K0Po+Rymv5sYh1KtpIcaClHwYlufkpXqRbjjGaxPHaHCwPaX2J2A1PZXYqeSX4Qum8l5np+bMvR67TWJrMSSApr2tgtLUk9DtPNj2wnnLOWV8oQRMzNW4lKYUbIU+uxWbjhI6nqOg745g1g/E41SnVUTIwbqE8nYZCEfyGje1kgcrPS1uPnik6Z6M571UrQzLqE/UnYznvJD6yHlXPQg/Am3YdrcDFnD6p9aziGMsads2h7ckyRmQ2vco4jXt/OlWXR9MKC9KDbobVWaikoiNcHmySVq54tYX8xg1ZUM4UVn+IyVSZRF3HCx4QJufhT2T5X5ta98RWQ8h0HKlPai0+msMBs3SltNkpV0uB59OTi3bRgg6w0CjC9w1qk6NToEibMcS1HjtqcdWrolIFycOSoDqcDXVeU7Va5T8qRnCGSRMnFP6En3En5kFX9CfPCa3M4BIptAkScy1L/EFSbKIySRAiq52Jv8RH6j/f5czRc7E/vhoja02hptIShA2pA7AYzxMW8oI02SBTxK+OuNkrBPXDNLnGFUrF+gxEW2Xbrd/kG2GD6ig3OHUt9pmMt51aW2m0Fa1qNkoA7k45V191ukVlQyrpvIff8AEO2RPjhQWvn/ANtruO91d+3nhZwwXKbvorRr/roxldxeXssFqXWUEh6QF+7EX2BH5lenQd8BDTTSvNuqFaeq9RkSIkN5XjP1OWhSvGVfnYT8RPPoME7R/wDD4ELYzJqE6HXQoSEQioqSq4uS6epN+3pzia1Y18y/k+MaDkqLEnzGkBCS2AI0cWPCdvUjjgWGMFifimeslNHg7c7+bvlaiEVI1g4k2g6K2h3TjQvKvhFxEZS/eCAQuVIJ726kftjnzO2pOftX6wMvUCFIiwHDxCjHrY/E4vt15xB5ey9mDUipO5rzjmNFPpgUlLtRmOAb7nhtsEi3Q9OBbB+y5mXRjTijNRadXoCWnVkFbZMh1Z7lSkAn5XxdwPwjBSv9qrHcSY6lx5HyH8pk9W54ys0ap78Pn4aqPQWouYcyKaqdR911CSPcaNuibHnk9T5dsdLwYrURhLLKEIQOiUiwGObqb+KLTXLwEQTJ9UYcTvSuLGUA2q/KTv2nnrgz6X5/iZ+pSqnAolap0T3S05UIwaD4PRSOTceuNXIdbclTGiuWMxmMwxdWi/hNsB7LT6qvWa3mN0kmXMcaZ8ktNq8NAHzS2FfNZwWa1JMOkTJYFywwtwf0pJ/2wKsiRvZMpU5rv4Cd3qdoH+2JoQDcrvJTSul8Iq874WUL4TUk84tA8k0hJ+Jt4vhGp1Jin092ZJfZYbaQpxbjywlCUpFySTiIz7myhZJy69XMwSPDZbsG2k/G+r9CB3OOfKvUoOpOYkVbUDM8fKuWU7fYqO5JCXpLXHvrsSBfn/bFKvr4qKIyPvpyAuT6ALscZkNgvM35vz1rZUZGVMmsORcuJdHtE5wlvxW+h3XNtt7naOSBzgg5NyfkbRXLiajUXBLqwBK5QYK5CyT8LaByE+v3OHEHV7R3KUJig0ysstxYyAlsRGFutgf9SRYnrc84Sa1fhVatuM0HImbKipCPdlxoCAXG+twVkHaceT4liOLY1NkkidFT7m/u3HmT9gEYijhgFwbu7oY5/wAzav6oyEUzLWXalS6JKI8O4LanxybrcNgBYjjjCGWPwkahVBUV+uTqTR4zqiH0rdLjzQ8wlI2k9ON2Cu7qTnrL+XJ1dc05RTYrLZHjVCotoWkAkJJSRcHpwOvGK1pfrFq5qRUg3By/REQW3AJU10O+G2D2+P3leQGNLHiEGHUTv0+FuRm5LmgX8yCST9VUMbpX/wBw6lP6D+EfJkFKFZizhUp7qXLluK2lpCk3vt5BIPXkHEHq1E0K0oiuUinZKZzFW5SCppE6QpwRuDZSuQetvd6n0xO69azP5bkjKeUlCZmFwgOutNeIIwt8Nu6z5W474rOlOl7TUhjOGoj6ptdqSlyYzTqioJKTyVdioXHoLWxNgVViuIAVdXaKLcAbnpcnl91DWPpqZpF9uagtFNDJldqLOaM0Qmo0BSvaGKenjm9wFJN7JtY26kY7oyzSkQIjS/aFvKLKEp7IQkDgJSOAMAOHmHPNNZ8JJyzU46SdqVB2M59xuTfFtp+s7dHpbf8AiLKdWjIZSlK3obrMlpIuEgn3kqA5H5cah1VEW2aUIjxGB2pdZGgcYzEZl6rw67R2KpAWpcZ8EpKk7VCxIIIPQggjEnjoIIuFea4OGZuyi83JUvKtWQn4lQngPnsOB/lbavLlPWOQWEq49QDgoSUIcYU24LoWNqh6HAoyLuay0xEcILkRS4qx6tLLZ/03xLEbJymdo8sauNuFpzwEpU8Unwwo2SVdr+mFFLSBfpjZM9hplbTikp3EEKKdxFvTD5eLkPDFz5rlxzQKz1olU8716PUM7Z5dltM9YsSKGmm73JShV+17bim5A5w8y/8Ah204p3hqkUudU3W3NyHZMhdj3AIFkkfTBTnVVbtxtQOLfCP7YaQqopqe2t1SltfCvm9ge4+WM0fDOJVV31VW70ZZo77q17VE0WYwfutsvabZZpylrgZbpEEOW3lEVJBSPph3nqsZP07oi5+aKk3GZDavZ4wVtW+pIvtbSOSe3HHT0xA6w6r5c04o7MuoLXLkSbiJDYUCtwfq9E+p+WOfMvZbrmslWf1I1MnPU3LkfcYbO/aA0m52p3dE8cq6qxRqMHwjCo/aKhua3+RLiTyAud05s80xytNvotUwMzfiCzPJzBUHl5fyfBJQ0kfCUDmw6BRsBuUb2/bC2oOfY7MCHpToywVBxAbflReSRb3gFdb/AKl4Z5xz3N1C9m000rp6oFGSfBdeSNgW0O/Hwot26k/uW9KNLaLp7A8WIlcmovWD0l5I3cD4QOyb82xNhuCzYnM2orGZWNN2R8h5u6ny5JSzCIZWanmfwqppjpcNP8tz801q03MCmiPEWu4bKuBtve/mSeuIDL06ZOhU192U8qQiU8yVlXPvi4+V7YMmpLx/wZMSTbeQDz6E/wC2BPQaGzIg0mGtxTKKilhzxB+Rfilsn6BScF/ENKXRtY02sR9TZYjxJC6ojFnWsRr63H8qXXHqjayUzJVx5rJGNJTlQkU+TClguJdbUjfaxBPTgeuHtRyJm6lBS4cx6W0n9Dpv9jfBB0104czDkuJVqhV5kaW645uQWW1J2pWpI4sD288ZqXw9i9N8Lw4ep/CzH9L4zCbska79yPuFbPw4VAzNPi0tV1xpSkkk/qSlz+6zgoYC34ew5S65mXLzziVKjPqHCdtyh1aSbfIo/bBpxpcNcTTNDtxp20W/wWRz6JmbcaH1Gi8WLi2BXWUKoee6pFUCI9RSJ8Ydr2CHQP6glX9eCqcUzVGkuVOktz6ejxKjTHPHYQOrqbWca/qT09QMEo3AOF0TKq8ia4okBW0emGTzx6kk4bxpTUyM1JjK3NOpCkm1uP8AuPLG7banFAJBJ8gMGmRAC6izLS6l3IB4wNdcdS4+SaWqlUvw5OYZQCWGwN3g343Kt+w73wz1k1ZGXN2WMo+HUcyTQWLtHeItyU9BwV3BsO1rntivZByVR9OYzuo+rMtC6uu6osOQ4HXCfMj8znS3ZOAeN+IIsOjsBmefhaNST+Op2U8NOZDrt1TXTbT5bqZWp2sLhbhRQVsQ5g93g395B6C5Nm7c3+8bW65nLW6cjLmV4JpWT4zwbJQnaNgA27rEbulwkDi/PniHfrcnWjNsiVmfNETL2XI6wGYi5SUnm+0BJPvKPdR4F7Y6a0rn5ApDMSiZdrNDUtlB8NhmU2tSrDlRseT1JOAmG4PLPN7fiJDpPlbyZ6efU9lPJMGt4cWg+6f6b6fUTJOXmqdBiJQ42NxdAG9xfdSzbk4n32SSTa+Jm6HkBba0LSe6TcYbus8Y1sLsqqIcauoS3lF5JtclR6eSD/3xSnoi4mTMszALFHjspPqQFp/dvF81iR/5eLah8Tbn3skf74i6zC/9JYb5FzDksvfIeJsV+yzgdijOLBOBuGg9tUDxWPiU84HID6aq+QlGWGlNm5kBJR/V0/uMEukQGaZSo8BhIS2y2ECw+5+pwP8ARmJ7fQqdPc5RFZ8G/wCpaCUfttOCarlP0xLNUNmYwt6A90XpniSJsg5gFByiWpH4iKpHJ2pqCCtIPFwtpKv9TKv3wZcBrVX/AMJ1iyvWwSkOtIaUfRDtj/lfVgyjpgRQ+4+WPo6/cAqhhnuSTxdHX7i6jKrJLK7dAcRbk49d32xNVOF7S37vCh0OKhUok2OsjZwMXyi6pmaYjdBqLtVj2FHluFUtA6Q3T1ct/wAtR+L9J56E4A+resAq0peSdPS6/NkOeA9UAQlKf1BpV+e/vG1gPrgkanUfVLO6ZmXKMmFQKO9tbXIkuK9oktm+/alN9qfRViR6XtRpOg2RMj5ffrmcpsqoBtO1BSssJecPwpaQn3lk8C3PfELsaGUwxXc4dBe3qdB9U8RHc7JjpLF0o0s21mv5xplXr73uJVG/npjGwJAAub9RuNvTBfruTcl6hJi1+pUZuYlxkezuSGnEL2E90kiw5v8AvgVaaaYUv+LO6g54osDLlMjm8GluJ2JQE8h13ceT6Hr8sTuYMyZw1KtByqiRlvKzjRQ/VZLNnZSf/wAR1CSB1x5q6kqqzFhLhsjnyDRzzbI0dALW7ImXNbFlkGh2A3VR1QXpXl5xzKWTMh0yuZpcWlDa0oW6hkq8yF+8Rxx69cOdGfw4uPz01zP7TCGt/iNUtlV0EG/CyOwuLAHBc0y06yvk+K25SoV5jiR48h07nFkc9Tz1+WCRFHQnp5eWPWaWikiiAmfmdzOgv2Qlxu42FktRqVTqTS2oFLhMQ4rQshplASlP0GEZ8yBEdCJU2Oys/kWsBX264jMz11TDi6bEkiMEICpUi4ugHohPqfPtigSszFlSmqSwG278ubdyl+pJ5OOPqWxmypSVTWHKpXU5+NOisJiyGnxZKSW1XsS4Pt0w7qERg6Wyoa1hKpMF1trzU5tJTb6gHA9zJmmc6uNS2mhMqr6guOg2SUAH41q7I4/bDp2NX5T7E2fmYJeYTtZYjQ0+AyO4AV7yvUkgnEDquMNff5vwqBq4W5w83zfhFv8ADdUEy8jPR9w3MSioADolxKXP7qVgnLNk45s0ertRyhVH6IoMyROS2IqwCA4pG8lBH5VlJFhzfbwb8YktQtUMxVeujKOXnl0QtNh2qTgkKcbB5Dbe4WSogjk888WtfA+jfwaVofy0XcPqW0+HsMvLTtsrH+JSKtdDo1TY4djTS2FX+EONqA/zBGCfRpiKlSYk9r4JDCHU/JSQccu1FMCRGVFXmWqOPKUFFb1WceusG4JQtRR17WwZdDMzNVDKKaRKdbRPo4RHeO4BLqLfy3E+hAPHYgjDKaVklS9zTuB9LqLD6yKetkewizgO4/4UTThJ1lpzhxAV9MK4i8zVymZdo8irVaSmPFYTdSiCST2AA5JPQDBIkWWgUTnD+A0Gjv1ipyURWGEElSuSTbhKR1Kj0AHJwC6k7/E6rGzTWaW7Jlw0E5fod7raSs28Z49EqPF78IFwLm+LYhqqZ5qJzLmUOQqdHSTTKao3EcHo+6OinjwUj8vTrfE7ljLZnOvIHitxCEh59Y9+SQBYk9SbAG/QYykz5cZeaelOWEaOdtm/1b5dSFcblg95/wAXIKhQci1LOdZaqeZ1rmrYcDjNObdPsMQDgXSQA4oDurv2FsWOvZVr7EppVOiMPwmUgezJcLarjy4KfpxgtQafGhM+FGaS2nvYdfXCqmgBjVUVLDRxCGBtmhQCZ4fxL6oYQZEyOhCZeXq2yQOSmMHk/dsq/tiXi1NklIECsX8jS3xf7pti6qa5xqpvsMEjUOOig56oQ1PK2Yq1MkuswHGmn5K3d0haWwQTxxcq6W7YbSsmTKSULqT0Xw7/AANKvf63v9rYM6UC4v8AXFXzvlmbUHvb6cUuuhISplSrXt3BxRfAy+YjVVxRxZsxF1zFUasI2f8AML7EdAe8f2RhNjtbaRYfW9gfW+HrQqkweI5NkX8kqKR9hjzU/LtVoeZHa69TpTUSSR7SS2bNOAAXJ6WNr387+mH1CqdPdhJIkNpVbm5x554lkqYH2YDZeTeKnVlLO4AGxOllCV9+qU+J4/jLUWVB1tajZaFpIUlQV1uCAcIVJ9850qTj7qx/EVNvkk8qBT0v3sbj6YudGpSM6V+JSGDugtvpVPk/kQkG/hg91qta3br2wStQsn5GzO6phqK5EqiDdMiIoN7Fd+oIPTkWxewmKoqsNdxjlvtdFsEoautwiQyktudLoVs0uN4CQpIII8sS2lGXKrU6rX10tRMdgsMld7DcPEUUj5BQ+4xIxdLKoyQiRnJ4xR1DUPa7b/qKiB9sGPTKjNULLKKfGhpjMJcJbJ+N24F1rPdRN+cQ4Bg1RBO6SV+ib4Y8OVMNU6Sd2llbVqSlJKiAB1JxTsxUuHXZ8aROhh6LCc8VC1grSFeaU9NwtwbX5NuuLXIbDi0oUTtPJHnhUNIG0hIG34fTGnqad1YeG42ZztufL069V6k12TUbquRqOJikrlshqIk3aj+dvzL8z5eWJ9CEpSEgWSBwPLCtveGPcEIo2RMDGAADYBNJJNyk7Dyx4UE9sK4zD7riR8P0xqpu3bDjGWvjocUk28Pm9sbi47HC20YzaMIuJSVYnoen7hK2eEbjwF/Db1B64qMrTDJrz5lDKtO3/EotoUlH1SCEn7YKmNXG0LBSocHEEkLZN1VkpI5NXi6p1By1BiNtbGGmGGFfyI7DYQhJ87DDxqhQ2ifZ0OtpKr7bpNj6XFxizIQlI2hIsMe7RjrYmgWU4YA0Ntoq07TwqQ1GU2VJPKlKNzbyP2OLKEgjCaEJ8RS7cnC2HBoGybGwC5C//9k=";
    /**
     * Static but assigned on each construction; it stays null if decoding fails, and the about box
     * then shows a label with no image.
     */
    private static Icon PROGRAM_ICON = null;
    
    
    /**
     * Builds a ready window. A malformed icon string makes the Base64 decoder throw
     * IllegalArgumentException, which is only printed so the window is still built without the
     * icon.
     */
    public dalnotor_2() {
    	try
    	{
    		PROGRAM_ICON = new ImageIcon(Base64.getDecoder().decode(PROGRAM_ICON_B64));
    	} catch (IllegalArgumentException iae) {
    		iae.printStackTrace();
    	}
        initUI();
    }

    /**
     * Each panel must be filled before it is added and before pack, because pack sizes the frame
     * from the preferred sizes of what the panels already hold.
     */
    private void initUI() {
        createFilePanel();
        createSplitModePanel();
        createStatusPanel();
        createMenuBar();
        
        // File fields go in the centre, the mode panel on the left and the logs along the bottom,
        // with six-pixel gaps between regions.
        mainPanel.setLayout(new BorderLayout(6,6));
        mainPanel.add(filePanel, BorderLayout.CENTER);
        mainPanel.add(splitModePanel, BorderLayout.WEST);
        mainPanel.add(statusPanel, BorderLayout.SOUTH);

        appFrame.setTitle(PROGNAME + " " + PROGVERS);
        appFrame.getContentPane().setLayout(new BorderLayout());
        appFrame.getContentPane().add(mainPanel, BorderLayout.CENTER);
        // pack fixes the frame size from the current contents, and setResizable(false) below keeps
        // that size for the whole session.
        appFrame.pack();
        
        // Closing the window ends the whole process rather than only hiding the frame.
        appFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                System.exit(0);
            }
        });

        // The default hover hint is set after pack, so the frame was sized around the single-space
        // label.
        setStatus(DEFAULT_STATUS);        
        appFrame.setResizable(false);
        // Shown last so the frame only appears once its menus, panels and status text are
        // complete.
        appFrame.setVisible(true);
    }
    
    /**
     * Lays out two rows of label, path field and browse button, with the Split button in a third
     * row, and wires the browse and split actions.
     */
    private void createFilePanel() {
        filePanel.setLayout(new GridBagLayout());
        filePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createTitledBorder("Select Files")
            ));
            
        // Alt+S triggers the Split button from the keyboard.
        btnSplit.setMnemonic('S');
        
        btnBrowseInputFile.setMargin(new Insets(0,0,0,0));
        btnBrowseInputFile.setSize(new Dimension(tfInputFile.getHeight(),tfInputFile.getHeight()));

        btnBrowseOutputFile.setMargin(new Insets(0,0,0,0));
        btnBrowseOutputFile.setSize(new Dimension(tfOutputFile.getHeight(),tfOutputFile.getHeight()));

        // The chooser accepts one plain file and offers only the MP3 filter, with no all-files
        // option; cancelling leaves the field's text unchanged.
        btnBrowseInputFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                chooser.setMultiSelectionEnabled(false);
                chooser.setAcceptAllFileFilterUsed(false);
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                chooser.addChoosableFileFilter(new MP3FileFilter());
                int returnVal = chooser.showOpenDialog(appFrame);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    tfInputFile.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        });

        // Uses the same chooser settings as the input. The chosen path replaces the output field,
        // which can also be typed into directly.
        btnBrowseOutputFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                chooser.setMultiSelectionEnabled(false);
                chooser.setAcceptAllFileFilterUsed(false);
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                chooser.addChoosableFileFilter(new MP3FileFilter());
                int returnVal = chooser.showOpenDialog(appFrame);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    tfOutputFile.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        });

        // The split runs inside this listener on the event dispatch thread, so the window stays
        // busy until the copy and its result dialog finish.
        btnSplit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doProcess();
            }
        });

        JLabel lblInputFile = new JLabel("Input MP3 File");
        lblInputFile.setDisplayedMnemonic('I');
        lblInputFile.setLabelFor(tfInputFile);
        // Entering the label shows a specific hint and leaving restores the default, so the status
        // line always returns to DEFAULT_STATUS.
        lblInputFile.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setStatus("Please enter the MP3 file to split");
            }
            public void mouseExited(MouseEvent e) {
                setStatus(DEFAULT_STATUS);
            }
        });

        JLabel lblOutputFile = new JLabel("Output MP3 File");
        // Alt+O focuses the output path field.
        lblOutputFile.setDisplayedMnemonic('O');
        lblOutputFile.setLabelFor(tfOutputFile);
        lblOutputFile.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setStatus("Please enter the output MP3 file");
            }
            public void mouseExited(MouseEvent e) {
                setStatus(DEFAULT_STATUS);
            }
        });

        
        // Row 0 holds the label, field and button in columns 0 to 2. All weights are zero, so
        // spare space is not shared out between the cells.
        filePanel.add(lblInputFile, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,6,6,3),0,0));
        filePanel.add(tfInputFile, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,3,6,1),0,0));
        filePanel.add(btnBrowseInputFile, new GridBagConstraints(2,0,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,1,6,6),0,0));
        
        // Row 1 repeats the same column layout for the output file.
        filePanel.add(lblOutputFile, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,6,6,3),0,0));
        filePanel.add(tfOutputFile, new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,3,6,1),0,0));
        filePanel.add(btnBrowseOutputFile, new GridBagConstraints(2,1,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,1,6,6),0,0));
        
        // The Split button occupies only column 0 of row 2 and fills that cell in both directions.
        filePanel.add(btnSplit, new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.BOTH,new Insets(6,6,6,6),0,0));
    }
    
    /**
     * Builds the By Size and By Time choices with their input fields. The order matters: listeners
     * are added before the default selection so that selecting By Size enables its field.
     */
    private void createSplitModePanel() {
        splitModePanel.setLayout(new GridBagLayout());        
        splitModePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createTitledBorder("Split Mode")
            ));

        // All three fields start disabled, and only the item listeners enable them.
        tfSplitByTimeMins.setEnabled(false);
        tfSplitByTimeSecs.setEnabled(false);
        tfSplitSize.setEnabled(false);
        
        rbSplitBySize.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Selecting fires SELECTED on one button and DESELECTED on the other, so exactly
                // one mode's fields end up enabled. grabFocus runs on both changes.
                tfSplitSize.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                tfSplitSize.grabFocus();
            }
        
        });

        rbSplitByTime.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The minutes and seconds fields are enabled and disabled together, following the
                // By Time button.
                tfSplitByTimeMins.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                tfSplitByTimeSecs.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
            }
        
        });

        rbSplitBySize.setText("By Size");
        rbSplitBySize.setMnemonic('B');
        
        rbSplitByTime.setText("By Time");
        rbSplitByTime.setMnemonic('T');

        btnGroupModes.add(rbSplitBySize);
        btnGroupModes.add(rbSplitByTime);
        // This selection fires the size button's item listener registered above, which enables the
        // size field. Moving this call before the listener was added would leave the field
        // disabled.
        btnGroupModes.setSelected(rbSplitBySize.getModel(), true); //select size mode by default

        JLabel lblFileSize = new JLabel("File Size");
        lblFileSize.setDisplayedMnemonic('F');
        // Alt+F focuses the size field.
        lblFileSize.setLabelFor(tfSplitSize);
        lblFileSize.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setStatus("Please enter the size of the output MP3 file in KiloBytes");
            }
            public void mouseExited(MouseEvent e) {
                setStatus(DEFAULT_STATUS);
            }
        });

        JLabel lblSplitAt = new JLabel("Split At");
        lblSplitAt.setDisplayedMnemonic('A');
        // Alt+A focuses the minutes field, the first of the two time fields.
        lblSplitAt.setLabelFor(tfSplitByTimeMins);
        lblSplitAt.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setStatus("Please enter the time at which to split the MP3");
            }
            public void mouseExited(MouseEvent e) {
                setStatus(DEFAULT_STATUS);
            }
        });


        // The radio button spans all five columns. Row 1 puts the size field across columns 1 to 3
        // and its unit in column 4.
        splitModePanel.add(rbSplitBySize, new GridBagConstraints(0,0,5,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,6,3,6),0,0));
        splitModePanel.add(lblFileSize, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,6,6,3),0,0));
        splitModePanel.add(tfSplitSize, new GridBagConstraints(1,1,3,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,6,3),0,0));
        splitModePanel.add(new JLabel("KBytes"), new GridBagConstraints(4,1,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,6,6),0,0));

        // Row 3 alternates fields and units: minutes in column 1, "min" in 2, seconds in 3, "sec"
        // in 4.
        splitModePanel.add(rbSplitByTime, new GridBagConstraints(0,2,5,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(6,6,6,3),0,0));
        splitModePanel.add(lblSplitAt, new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,6,6,3),0,0));
        splitModePanel.add(tfSplitByTimeMins, new GridBagConstraints(1,3,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,6,3),0,0));
        splitModePanel.add(new JLabel("min"), new GridBagConstraints(2,3,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,6,6),0,0));
        splitModePanel.add(tfSplitByTimeSecs, new GridBagConstraints(3,3,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,6,3),0,0));
        splitModePanel.add(new JLabel("sec"), new GridBagConstraints(4,3,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(3,3,6,6),0,0));

    }

    /**
     * Builds a read-only, five-row log area inside a scroll pane, with the hover-help label
     * underneath it.
     */
    private void createStatusPanel() {    
        lblStatus.setFont(new Font("SansSerif", Font.PLAIN, 12));

        taStatus.setEditable(false);
        // Long lines wrap at word boundaries instead of scrolling sideways.
        taStatus.setWrapStyleWord(true);
        taStatus.setLineWrap(true);
        taStatus.setRows(5);

        statusPanel.setLayout(new BorderLayout());        
        statusPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createTitledBorder("Logs")
            ));
        statusPanel.add(new JScrollPane(taStatus), BorderLayout.CENTER);
        statusPanel.add(lblStatus, BorderLayout.SOUTH);
    }

    /**
     * Builds the File and Help menus. Open reuses the input browse button and then fills in an
     * output name.
     */
    private void createMenuBar() {
        JMenuBar menubar = new JMenuBar();

        //file menu
        JMenu menuFile = new JMenu("File");

        JMenuItem miOpen = new JMenuItem("Open");
        miOpen.setMnemonic('O');
        // Ctrl+O, with the true flag making it fire on key release.
        miOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK, true));
        miOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // doClick runs the browse listener synchronously, and the chooser is modal, so the
                // input field already holds the new choice, or the old text after a cancel, when
                // the next line reads it.
                btnBrowseInputFile.doClick(); //opens the dialog
                // Suggests an output name next to the input, e.g. song.mp3 becomes song_split.mp3
                // and SONG.MP3 becomes SONG_split.MP3. The pattern only matches ".mp3" at the very
                // end, so any other name is suggested unchanged and Split refuses it as the input.
                tfOutputFile.setText(tfInputFile.getText().trim().replaceFirst("(?i)\\.mp3$", "_split$0"));
            }
        });

        JMenuItem miExit = new JMenuItem("Exit");
        miExit.setMnemonic('E');
        // Ctrl+X, on key release, ends the process the same way as closing the window.
        miExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, true));
        miExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        menuFile.add(miOpen);
        menuFile.addSeparator();
        menuFile.add(miExit);

        //help menu
        JMenu menuHelp = new JMenu("Help");

        JMenuItem miContents = new JMenuItem("Contents...");
        miContents.setMnemonic('C');
        // F1 opens help, firing on key press because no release flag is given.
        miContents.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        miContents.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showHelp();
            }
        });

        JMenuItem miAbout = new JMenuItem("About...");
        miAbout.setMnemonic('A');
        miAbout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showAboutBox();
            }
        });

        menuHelp.add(miContents);
        menuHelp.addSeparator();
        menuHelp.add(miAbout);

        menubar.add(menuFile);
        menubar.add(menuHelp);

        appFrame.setJMenuBar(menubar);
    }
    
    /**
     * Shows static usage text in a modal information dialog, ending with the same hint the status
     * line shows by default.
     */
    private void showHelp() {
        JOptionPane.showMessageDialog(appFrame,
                "1. Choose the input MP3 file and the output file with the \"...\" buttons, or with\n" +
                "    File > Open, which also suggests name_split.mp3 as the output file.\n" +
                "2. Pick By Size and enter the size of the output in KBytes, or pick By Time and\n" +
                "    enter the minutes and seconds, which are turned into bytes from the MP3's bitrate.\n" +
                "3. Press Split! and read the result in Logs.\n\n" +
                DEFAULT_STATUS + ".",
                PROGNAME + " Help", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Lays out the icon and four text labels by hand in a borderless modal dialog centred on the
     * main frame; a click anywhere on the panel closes it.
     */
    private void showAboutBox() {
        // The null layout means nothing is positioned automatically, so every label needs the
        // explicit setBounds calls below or it is not shown.
        JPanel aboutPanel = new JPanel(null);
        JLabel progName = new JLabel(PROGRAM_NAME);
        JLabel progVers = new JLabel(PROGRAM_VERS);
        JLabel progAuth = new JLabel(PROGRAM_AUTH);
        JLabel progLink = new JLabel(PROGRAM_LINK);
        JLabel progIcon = new JLabel(PROGRAM_ICON);

        aboutPanel.add(progIcon);
        aboutPanel.add(progName);
        aboutPanel.add(progVers);
        aboutPanel.add(progAuth);
        aboutPanel.add(progLink);
        
        aboutPanel.setBorder(BorderFactory.createCompoundBorder(
                                 BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                 BorderFactory.createBevelBorder(BevelBorder.LOWERED)
                             ));

        Dimension progIconSize = progIcon.getPreferredSize();
        Dimension progNameSize = progName.getPreferredSize();
        Dimension progVersSize = progVers.getPreferredSize();
        Dimension progAuthSize = progAuth.getPreferredSize();
        Dimension progLinkSize = progLink.getPreferredSize();
        
        // The icon sits at (5,5). Text starts at x 135, and each line's y is the sum of the
        // heights above plus a gap of 5, then 10, then 10. With heights of 20 each, the lines
        // start at y 5, 30, 60 and 90.
        progIcon.setBounds(5, 5, progIconSize.width, progIconSize.height);
        progName.setBounds(135, 5, progNameSize.width, progNameSize.height);
        progVers.setBounds(135, 10+progNameSize.height, progVersSize.width, progVersSize.height);
        progAuth.setBounds(135, 20+progNameSize.height+progVersSize.height, progAuthSize.width, progAuthSize.height);
        progLink.setBounds(135, 30+progAuthSize.height+progNameSize.height+progVersSize.height, progLinkSize.width, progLinkSize.height);

        // Undecorated means there is no title bar or close button, so the mouse listener below is
        // how the dialog is closed.
        final JDialog aboutDlg = new JDialog();
        aboutDlg.setUndecorated(true);
        
        aboutDlg.getContentPane().setLayout(new GridLayout(1,1));
        aboutDlg.getContentPane().add(aboutPanel);
        
        Rectangle frameBounds = appFrame.getBounds();
        // Centres a fixed 425 by 135 dialog on the frame. For example, a frame at x 100 with width
        // 625 gives x = 100 + (625 - 425)/2 = 200.
        aboutDlg.setBounds(frameBounds.x + (frameBounds.width - 425)/2,
                           frameBounds.y + (frameBounds.height - 135)/2,
                           425,135);
        aboutDlg.setResizable(false);
        // Because the dialog is modal, show below blocks until a click disposes of it.
        aboutDlg.setModal(true);
        aboutPanel.addMouseListener(new MouseAdapter() {
        	public void mouseClicked(MouseEvent e) {
        		aboutDlg.dispose();
        	}
        });
        aboutDlg.show();
    }

    /**
     * Replaces the one-line hint under the log; it is used by every hover listener and once at
     * startup.
     */
    final void setStatus(String strStatus) {
        lblStatus.setText(strStatus);
    }

    /**
     * Appends the message to the log on a new line and then blocks in a modal error dialog until
     * it is dismissed.
     */
    private void showError(String errormsg) {
        taStatus.append(new StringBuffer("\nError: ").append(errormsg).toString());
        JOptionPane.showMessageDialog(appFrame, errormsg, "Error", JOptionPane.ERROR_MESSAGE);        
    }

    /**
     * Same pattern as showError, for the success message after a file is written.
     */
    private void showSuccess(String msg) {
        taStatus.append(new StringBuffer("\nSuccess: ").append(msg).toString());
        JOptionPane.showMessageDialog(appFrame, msg, "Success", JOptionPane.INFORMATION_MESSAGE);        
    }

    /**
     * Checks the fields in order and stops at the first failure, reporting it and focusing the
     * offending field. On success it has set iSplitMode and either lSplitSizeInBytes or
     * lSplitTimeInSeconds.
     */
    private boolean validateUIInputs() {
        String inputFile = tfInputFile.getText().trim();
        // Because of the trim, a path made only of spaces counts as empty.
        if (inputFile == null || "".equals(inputFile)) {
            showError("Please enter an input MP3 file to split");
            tfInputFile.grabFocus();
            return false;
        }
        // A relative path is resolved against the process working directory, both here and when
        // the file is later read.
        File inFile = new File(inputFile);
        if (!inFile.exists()) {
            showError("Input MP3 file does not exist");
            tfInputFile.grabFocus();
            return false;
        }
        // An existing directory passes the exists check, so it is rejected separately here.
        if (inFile.isDirectory()) {
            showError("Input MP3 is not a valid file");
            tfInputFile.grabFocus();
            return false;
        }

        String outputFile = tfOutputFile.getText().trim();
        if (outputFile == null || "".equals(outputFile)) {
            showError("Please enter an output MP3 file to write to");
            tfOutputFile.grabFocus();
            return false;
        }
        // Opening the output empties it before the copy reads it, so it must not be the input.
        if (new File(outputFile).toPath().toAbsolutePath().normalize().equals(inFile.toPath().toAbsolutePath().normalize())) {
            // Example: with the working directory /music, an input of song.mp3 and an output of
            // ./x/../song.mp3 both normalize to /music/song.mp3, so the output is refused.
            showError("Please enter an output MP3 file other than the input");
            tfOutputFile.grabFocus();
            return false;
        }

        // The mode is found by comparing the group's selected model with each radio button's
        // model.
        if (btnGroupModes.getSelection() == rbSplitBySize.getModel()) {
            // The size text is parsed as typed, without a trim, so surrounding spaces make
            // parseLong throw and the entry is reported as invalid.
            String splitSize = tfSplitSize.getText();
            if (splitSize == null || "".equals(splitSize)) {
                showError("Please enter a size");
                tfSplitSize.grabFocus();
                return false;
            }

            try {
                // Kilobytes times 1024: 100 becomes 102400 bytes. Non-numeric text throws
                // NumberFormatException, which the catch below reports the same way as a zero or
                // negative size.
                lSplitSizeInBytes = Long.parseLong(splitSize)*1024; //convert from KB to Bytes
                if (lSplitSizeInBytes <= 0) { //sizes can only be +ve
                    throw new Exception("Zero size not allowed");
                }
                iSplitMode = 1; //size
            } catch (Exception ex) {
                showError("Please enter a valid size");
                tfSplitSize.grabFocus();
                return false;
            }
        } else if (btnGroupModes.getSelection() == rbSplitByTime.getModel()) {
            // The -1 starting values are always replaced, either by the parsed numbers or by 0 in
            // the catch blocks.
            int mins = -1;
            int secs = -1;
            
            try {
                // Blank, non-numeric or negative minutes are not reported as errors. They become 0
                // and the field is rewritten as "00", and the seconds are handled the same way.
                mins = Integer.parseInt(tfSplitByTimeMins.getText().trim());
                if (mins < 0) {
                    throw new Exception("Zero minutes not allowed");
                }
            } catch (Exception ex) {
                mins = 0;
                tfSplitByTimeMins.setText("00");
            }

            try {
                secs = Integer.parseInt(tfSplitByTimeSecs.getText().trim());
                if (secs < 0) {
                    throw new Exception("Zero minutes not allowed");
                }
            } catch (Exception ex) {
                secs = 0;
                tfSplitByTimeSecs.setText("00");
            }
            
            // Only the case where both parts are 0 is refused, so one part alone is enough.
            if (mins <= 0 && secs <= 0) {
                showError("Please enter at least one of minutes or seconds");
                tfSplitByTimeMins.grabFocus();
                return false;
            } else {
                // Seconds are not limited to 59: 1 min and 90 sec gives 60 + 90 = 150 seconds, and
                // 2 min 30 sec also gives 150.
                lSplitTimeInSeconds = mins*60 + secs;
                taStatus.append(new StringBuffer("\nSplit time in seconds = ").append(lSplitTimeInSeconds).toString());
                iSplitMode = 2; //time
            } 
            
        }
        return true;        
    }
    
    /**
     * Marks the log, validates the fields and runs the split for the mode that validation chose.
     * The wait cursor is restored on both the failure and the success path.
     */
    private void doProcess() {
        // This marker has no leading newline; the previous run's closing marker ends with one, so
        // runs after the first start on a fresh line.
        taStatus.append("======Processing New MP3 file========");
        appFrame.setCursor(Cursor.WAIT_CURSOR);
        
        if (!validateUIInputs()) {
            appFrame.setCursor(Cursor.DEFAULT_CURSOR);
            return;
        }

        // A failed validation returns above, so iSplitMode here always comes from the validation
        // just run.
        if (1 == iSplitMode) { //split by size
            splitFileBySize();
        } else if (2 == iSplitMode) { //split by time
            splitFileByTime();
        }
        
        taStatus.append("\n====Finished Processing MP3 file=====\n");

        appFrame.setCursor(Cursor.DEFAULT_CURSOR);
    }
    
    /**
     * Reads both paths again from the fields and copies lSplitSizeInBytes bytes. Any exception
     * from the copy is shown through its message instead of the success note.
     */
    private void splitFileBySize() {
        File filInput = new File(tfInputFile.getText().trim());
        File filOutput = new File(tfOutputFile.getText().trim());
        try {
            taStatus.append(new StringBuffer("\nSplit size: ").append(lSplitSizeInBytes).append(" bytes").toString());
            writeBytes(filInput, filOutput, lSplitSizeInBytes);
            showSuccess("Output file written successfully");
        } catch (Exception ex) {
            showError(ex.getMessage());
        }
    }

    /**
     * Copies the first lBytesToWrite bytes of the input into the output, creating or emptying the
     * output first. A request larger than the file is cut to the file's length: asking for
     * 8,000,000 bytes from a 5,000,000-byte file writes 5,000,000, while asking for 102,400 writes
     * 102,400. An empty input produces an empty output.
     */
    private static void writeBytes(File filInput, File filOutput, long lBytesToWrite) throws Exception
    {
        long lFileSizeInBytes = filInput.length();

        if (lFileSizeInBytes < lBytesToWrite) //file is smaller than the requested size
        {
            lBytesToWrite = lFileSizeInBytes;
        }

        // Both streams are closed when the copy ends, whether it succeeds or throws.
        try (InputStream in = new FileInputStream(filInput);
             OutputStream out = new FileOutputStream(filOutput))
        {
            // A 1024-byte buffer is reused for every chunk.
            byte[] buf = new byte[1024];
            long lBytesRemaining = lBytesToWrite;
            int bytesRead;
            // Reads in chunks of up to 1024 bytes, never past lBytesRemaining, and writes exactly
            // as many bytes as each read returned.
            while(lBytesRemaining > 0)
            {
                // The cast is within range because the minimum is never above 1024. Remaining 2500
                // is read as 1024, 1024 and then 452.
                bytesRead = in.read(buf, 0, (int) Math.min(buf.length, lBytesRemaining));
                out.write(buf, 0, bytesRead);
                lBytesRemaining -= bytesRead;
            }
        }
    }

    /**
     * MP3Header.ReadMP3Information reports whether the input was read as an MP3. Only then are its
     * fields logged and used to turn the split time into a byte count, which is copied by
     * writeBytes.
     */
    private void splitFileByTime() {
        MP3Header mp3hdr = new MP3Header();
        boolean boolIsMP3 = mp3hdr.ReadMP3Information(tfInputFile.getText().trim());
        
        if (boolIsMP3) {
            taStatus.append("\nInput MP3 Information: ");
            taStatus.append(new StringBuffer("\n  FileName: ").append(mp3hdr.strFileName).toString());
            taStatus.append(new StringBuffer("\n  Size: ").append(mp3hdr.lngFileSize).append(" bytes").toString());
            taStatus.append(new StringBuffer("\n  BitRate: ").append(mp3hdr.intBitRate).append(" kbps").toString());
            taStatus.append(new StringBuffer("\n  Frequency: ").append(mp3hdr.intFrequency).append(" Hz").toString());
            taStatus.append(new StringBuffer("\n  Mode: ").append(mp3hdr.strMode).toString());
            taStatus.append(new StringBuffer("\n  Duration: ").append(mp3hdr.strLengthFormatted).toString());
            taStatus.append(new StringBuffer("\n  Length(secs): ").append(mp3hdr.intLength).toString());
            
            // Kilobits per second times seconds times 1000 gives bits, and dividing by 8 gives
            // bytes. At 128 kbps and 150 s: 128 * 150 * 1000 / 8 = 2,400,000 bytes.
            long lSizeToWriteInBytes = mp3hdr.intBitRate * lSplitTimeInSeconds * 1000 / 8;
            // A time past the end of the track is capped at the header's file size, and writeBytes
            // then caps again at the file's actual length.
            if (lSizeToWriteInBytes > mp3hdr.lngFileSize) {
                lSizeToWriteInBytes = mp3hdr.lngFileSize;
            }
            taStatus.append(new StringBuffer("\n\nSizeToWrite (Bytes): ").append(lSizeToWriteInBytes).toString());
            
            File filInput = new File(tfInputFile.getText().trim());
            File filOutput = new File(tfOutputFile.getText().trim());
            try {
                writeBytes(filInput, filOutput, lSizeToWriteInBytes);
                showSuccess("Output file written successfully");
            } catch (Exception ex) {
                showError(ex.getMessage());
            }
        } else { //not a MP3 file
            // Nothing is written when the input is not read as an MP3, and focus returns to the
            // input path.
            showError("Input file is not a valid MP3");
            tfInputFile.grabFocus();
        }
        
    }

    /**
     * Directories are accepted so the chooser can move into them. Files pass only when the name
     * ends in lower-case ".mp3", because endsWith is case-sensitive.
     */
    private static class MP3FileFilter extends FileFilter {
        public boolean accept(File file) {
            if (file.getName().endsWith(".mp3") || file.isDirectory()) {
                return true;
            } else {
                return false;
            }
        }
        
        /**
         * This text names the filter in the chooser's file-type list.
         */
        public String getDescription() {
            return "MP3 Files";
        }
    }
    
    /**
     * Constructing the class builds and shows the window; the process then runs until Exit or
     * closing the window calls System.exit.
     */
    public static void main(String[] args) {
        new dalnotor_2();
    }


}
