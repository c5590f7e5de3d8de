/*
 * Counts the lines of every file under a fixed root directory and prints the total. It also
 * defines a Swing window with a threshold field, sort radio buttons and a three-column table. The
 * constructor calls initialize, which runs startTraversal first; startTraversal walks the tree
 * through recursive traverseFromDirectory calls that add to the shared totalLines, then ends the
 * process with System.exit(0). Each component getter builds its widget only on its first call, and
 * the frame, content-pane and scroll-pane getters call the others, so asking for an outer piece
 * builds what it holds. initConnections adds the button listener, which leads back to
 * startTraversal.
 */
package com.elratro.normebex.utility;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class Traverser implements ActionListener {

    private Vector savedFiles = new Vector();
    private JTextField ivjFileSizeTextField = null;
    private JButton ivjJButton1 = null;
    private JFrame ivjJFrame1 = null;
    private JPanel ivjJFrameContentPane = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjJLabel3 = null;
    private JScrollPane ivjJScrollPane1 = null;
    private JRadioButton ivjModDateRadioButton = null;
    private TableColumn ivjModifiedColumn = null;
    private TableColumn ivjPathColumn = null;
    private JRadioButton ivjPathRadioButton = null;
    private JTable ivjScrollPaneTable = null;
    private TableColumn ivjSizeColumn = null;
    private JRadioButton ivjSizeRadioButton = null;
    /**
     * Running line count across every file visited. It is an int shared by the whole recursion and
     * not reset between traversals.
     */
    private int totalLines = 0;

    public Traverser() {
        super();
        initialize();
    }

    /**
     * Compares the event source with the getter's result. The getter creates the button on its
     * first call, so the comparison works whether or not the window has been assembled.
     */
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == getJButton1()) connEtoC1();
    }

    /**
     * Runs the traversal for the button; any Throwable it raises goes to handleException.
     */
    private void connEtoC1() {
        try {
            startTraversal();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Same pattern as every getter here: build only while the field is null, set the name and
     * absolute bounds, then return the field.
     */
    private JTextField getFileSizeTextField() {
        if (ivjFileSizeTextField == null) {
            try {
                ivjFileSizeTextField = new JTextField();
                ivjFileSizeTextField.setName("FileSizeTextField");
                // Absolute bounds are required because the content pane has a null layout; without
                // them the field would have zero size.
                ivjFileSizeTextField.setBounds(123, 24, 65, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFileSizeTextField;
    }

    /**
     * The "Traverse" button is the only component connected to the listener.
     */
    private JButton getJButton1() {
        if (ivjJButton1 == null) {
            try {
                ivjJButton1 = new JButton();
                ivjJButton1.setName("JButton1");
                ivjJButton1.setText("Traverse");
                ivjJButton1.setBounds(238, 20, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton1;
    }

    private JFrame getJFrame1() {
        if (ivjJFrame1 == null) {
            try {
                ivjJFrame1 = new JFrame();
                ivjJFrame1.setName("JFrame1");
                // Closing the window disposes only this frame; it does not exit the JVM.
                ivjJFrame1.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                ivjJFrame1.setBounds(28, 22, 644, 507);
                // The field is assigned before this nested getJFrame1() call, so the call returns
                // the frame already built instead of recursing.
                getJFrame1().setContentPane(getJFrameContentPane());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrame1;
    }

    private JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                // With a null layout, each child is placed only by its own setBounds.
                ivjJFrameContentPane.setLayout(null);
                // Each child is added with its component name as the constraint, and asking for a
                // child runs its getter, which builds it.
                getJFrameContentPane().add(getJScrollPane1(), getJScrollPane1().getName());
                getJFrameContentPane().add(getJButton1(), getJButton1().getName());
                getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());
                getJFrameContentPane().add(getFileSizeTextField(), getFileSizeTextField().getName());
                getJFrameContentPane().add(getJLabel2(), getJLabel2().getName());
                getJFrameContentPane().add(getSizeRadioButton(), getSizeRadioButton().getName());
                getJFrameContentPane().add(getModDateRadioButton(), getModDateRadioButton().getName());
                getJFrameContentPane().add(getPathRadioButton(), getPathRadioButton().getName());
                getJFrameContentPane().add(getJLabel3(), getJLabel3().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    private JLabel getJLabel1() {
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setText("Files larger than:");
                ivjJLabel1.setBounds(19, 28, 105, 15);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }

    private JLabel getJLabel2() {
        if (ivjJLabel2 == null) {
            try {
                ivjJLabel2 = new JLabel();
                ivjJLabel2.setName("JLabel2");
                ivjJLabel2.setText("MB");
                ivjJLabel2.setBounds(199, 28, 45, 15);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }

    private JLabel getJLabel3() {
        if (ivjJLabel3 == null) {
            try {
                ivjJLabel3 = new JLabel();
                ivjJLabel3.setName("JLabel3");
                ivjJLabel3.setText("Sort by:");
                ivjJLabel3.setBounds(363, 28, 45, 15);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel3;
    }

    private JScrollPane getJScrollPane1() {
        if (ivjJScrollPane1 == null) {
            try {
                ivjJScrollPane1 = new JScrollPane();
                ivjJScrollPane1.setName("JScrollPane1");
                // Both scroll bars are always shown, even when the table fits.
                ivjJScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                ivjJScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
                ivjJScrollPane1.setBounds(15, 64, 600, 418);
                // getJScrollPane1 and getScrollPaneTable call each other. Each sets its field
                // before making the other call, so whichever runs first, the second finds it
                // already built and the calls do not loop.
                getJScrollPane1().setViewportView(getScrollPaneTable());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJScrollPane1;
    }

    private JRadioButton getModDateRadioButton() {
        if (ivjModDateRadioButton == null) {
            try {
                ivjModDateRadioButton = new JRadioButton();
                ivjModDateRadioButton.setName("ModDateRadioButton");
                ivjModDateRadioButton.setText("Mod Date");
                ivjModDateRadioButton.setBounds(477, 23, 81, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjModDateRadioButton;
    }

    private TableColumn getModifiedColumn() {
        if (ivjModifiedColumn == null) {
            try {
                ivjModifiedColumn = new TableColumn();
                // Fixed width 100 and not resizable, like the Size column; the Path column stays
                // resizable.
                ivjModifiedColumn.setWidth(100);
                ivjModifiedColumn.setHeaderValue("Modified");
                ivjModifiedColumn.setResizable(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjModifiedColumn;
    }

    private TableColumn getPathColumn() {
        if (ivjPathColumn == null) {
            try {
                ivjPathColumn = new TableColumn();
                ivjPathColumn.setWidth(100);
                ivjPathColumn.setHeaderValue("Path");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPathColumn;
    }

    private JRadioButton getPathRadioButton() {
        if (ivjPathRadioButton == null) {
            try {
                ivjPathRadioButton = new JRadioButton();
                ivjPathRadioButton.setName("PathRadioButton");
                ivjPathRadioButton.setText("Path");
                ivjPathRadioButton.setBounds(556, 23, 58, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPathRadioButton;
    }

    private JTable getScrollPaneTable() {
        if (ivjScrollPaneTable == null) {
            try {
                ivjScrollPaneTable = new JTable();
                ivjScrollPaneTable.setName("ScrollPaneTable");
                // The table header is placed in the scroll pane's header view here, so it sits
                // above the viewport.
                getJScrollPane1().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
                getJScrollPane1().getViewport().setBackingStoreEnabled(true);
                ivjScrollPaneTable.setBounds(0, 0, 200, 200);
                // Automatic column creation is off, so the three columns added below are kept even
                // if a model is set later. Their order gives Size, Modified, Path.
                ivjScrollPaneTable.setAutoCreateColumnsFromModel(false);
                ivjScrollPaneTable.addColumn(getSizeColumn());
                ivjScrollPaneTable.addColumn(getModifiedColumn());
                ivjScrollPaneTable.addColumn(getPathColumn());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjScrollPaneTable;
    }

    private TableColumn getSizeColumn() {
        if (ivjSizeColumn == null) {
            try {
                ivjSizeColumn = new TableColumn();
                ivjSizeColumn.setWidth(100);
                ivjSizeColumn.setHeaderValue("Size");
                ivjSizeColumn.setResizable(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSizeColumn;
    }

    private JRadioButton getSizeRadioButton() {
        if (ivjSizeRadioButton == null) {
            try {
                ivjSizeRadioButton = new JRadioButton();
                ivjSizeRadioButton.setName("SizeRadioButton");
                ivjSizeRadioButton.setText("Size");
                ivjSizeRadioButton.setBounds(420, 23, 47, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSizeRadioButton;
    }

    /**
     * Receives Throwables caught by the getters and connEtoC1. With an empty body they are
     * dropped, and the getter returns its field as it stands, null if the constructor call itself
     * threw.
     */
    private void handleException(java.lang.Throwable exception) {}

    private void initConnections() {
      // Builds the button here if no earlier getter call has built it.
      getJButton1().addActionListener(this);
    }

    private void initialize() {
        startTraversal();
        initConnections();
    }

    /**
     * Entry point; the constructor runs the traversal.
     */
    public static void main(String[] args) {
        new Traverser();
    }

    /**
     * The root is fixed. If it is not a directory, nothing is walked and the printed total stays
     * at whatever totalLines already holds, 0 on a first run.
     */
    public void startTraversal() {

        File rootDir = new File("c:\\source\\");

        System.out.println("Traversing filesystem...");

        if(rootDir.isDirectory())
            traverseFromDirectory(rootDir);

        System.out.println("Done traversing filesystem...");
        System.out.println("Total lines of code: " + totalLines);
        // Ends the JVM with status 0 after printing, so control returns to no caller, including
        // initialize and the button handler.
        System.exit(0);
    }

    public void traverseFromDirectory(File aDirectory) {

        // list() returns bare names, not paths; each name is joined to aDirectory below to form a
        // File.
        String[] allFiles = aDirectory.list();
        // A directory that cannot be listed is skipped, as an unreadable file is.
        if(allFiles == null)
            return;
        int i = 0;
        File thisFile = null;
        RandomAccessFile in;
        String cLine;

        // Depth-first: entries are handled in listing order, and each subdirectory is fully walked
        // before the next entry.
        for (i = 0; i < allFiles.length; i++) {
            thisFile = new File(aDirectory, allFiles[i]);


            // Entries that are neither a file nor a directory are ignored.
            if(thisFile.isFile()) {
                try {
                    in = new RandomAccessFile(thisFile.toString(), "r");

                    // Each non-null readLine result adds one, so a last line with no trailing
                    // newline still counts and an empty file adds 0. For example, "a\nb" and
                    // "a\nb\n" both add 2.
                    boolean stillHasData = true;
                    while(stillHasData) {
                        cLine = in.readLine();
                        if(cLine==null)
                            stillHasData = false;
                        else
                            totalLines++;
                    }

                    in.close();
                } catch (IOException ioe) {
                    // A file that fails to open or read is reported and skipped; lines already
                    // counted from it stay in the total.
                    ioe.printStackTrace();
                }
            }

            else if(thisFile.isDirectory()) {
                // Recurses once per subdirectory, and all calls add to the same totalLines.
                traverseFromDirectory(thisFile);
            }

        }
    }

}
