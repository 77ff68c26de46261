/*
 * Builds the main window and its About dialog: a toolbar with an About button, a tab pane holding
 * the connection and player-management panels, and a status row with a label, a progress bar and
 * an Exit button. The constructor runs initComponents once, which creates every component,
 * configures it, places it with GroupLayout and sizes the frame with pack(). The frame is its own
 * ActionListener for the Exit, About and Close buttons, and actionPerformed routes each event by
 * its source. Most components sit in static fields, so each new Form replaces the ones that other
 * code reaches through the class.
 */
package org.velsato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.velsato.panel.Connection;
import org.velsato.panel.PlayerManagement;

public class Form extends JFrame implements ActionListener {
  static public JDialog aboutDialog;
  static public JButton aboutButton;
  static public  JLabel aboutDiaDev1;
  static public  JLabel aboutDiaDev2;
  static public  JLabel aboutDiaLine1;
  static public  JLabel aboutDiaLine2;
  static public  JButton closeAboutDialog;
  /**
   * These are static so other classes can update the status widgets through Form without holding
   * the instance; they stay null until a Form is constructed.
   */
  public static  JButton exitButton;
  public static  JLabel runningInd;
  public static  JLabel runningL;
  public static  JProgressBar currentProgress;
  public  JSeparator jSeparator1;
  public static  JTabbedPane tabWindow;
  public static  JToolBar mainToolBar;

  public  Connection connectionTab;
  public  PlayerManagement playerManagementTab;
  
  

    /** Creates new form Form */
  public Form() {
      initComponents();
  }

    /** This method is called from within the constructor to
     * initialize the form.
     */
     private void initComponents() {

         // Every component is created before any layout is built, because the layouts below refer
         // to several of them at once; jSeparator1, for example, is placed inside the About
         // dialog.
         aboutDialog = new JDialog();
         aboutDiaDev1 = new JLabel();
         aboutDiaDev2 = new JLabel();
         closeAboutDialog = new JButton();
         aboutDiaLine1 = new JLabel();
         aboutDiaLine2 = new JLabel();
         jSeparator1 = new JSeparator();
         tabWindow = new JTabbedPane();
         // The two panels are constructed here, and their tabName and tabToolTip fields supply
         // each tab's title and tooltip below.
         connectionTab = new Connection();
         playerManagementTab = new PlayerManagement();
         exitButton = new JButton();
         runningL = new JLabel();
         runningInd = new JLabel();
         currentProgress = new JProgressBar();
         mainToolBar = new JToolBar();
         aboutButton = new JButton();

         // The window control does not close the About dialog; only the Close button hides it. The
         // same dialog object is shown again on each About press.
         aboutDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         aboutDialog.setTitle("VelsaTo-About");
         aboutDialog.setLocationByPlatform(true);
         aboutDialog.setMinimumSize(new Dimension(400, 300));

         aboutDiaDev1.setFont(new Font("DejaVu Sans", Font.PLAIN, 24));
         aboutDiaDev1.setText("VelsaTo Version: "+Base.version);

         aboutDiaDev2.setFont(new Font("DejaVu Sans", Font.PLAIN, 18));
         aboutDiaDev2.setText("By "+Base.developer);

         closeAboutDialog.setText("Close");
         // The frame registers itself as the listener, so this button, exitButton and aboutButton
         // all arrive in actionPerformed.
         closeAboutDialog.addActionListener(this);

         aboutDiaLine1.setText("VelsaTo Is a Free program for controling a");

         aboutDiaLine2.setText("Minecraft CraftBukkit server with JSONAPI installed.");

         GroupLayout aboutDialogLayout = new GroupLayout(aboutDialog.getContentPane());
         aboutDialog.getContentPane().setLayout(aboutDialogLayout);
         // All rows share one leading column between container gaps; a zero-minimum stretching gap
         // pushes Close to the right edge, and aboutDiaLine2 prefers a width of 376.
         aboutDialogLayout.setHorizontalGroup(
             aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(aboutDialogLayout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(GroupLayout.Alignment.TRAILING, aboutDialogLayout.createSequentialGroup()
                         .addGap(0, 0, Short.MAX_VALUE)
                         .addComponent(closeAboutDialog))
                     .addComponent(aboutDiaLine1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(aboutDiaLine2, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                     .addComponent(aboutDiaDev1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addGroup(aboutDialogLayout.createSequentialGroup()
                         .addComponent(aboutDiaDev2)
                         .addGap(0, 0, Short.MAX_VALUE))
                     .addComponent(jSeparator1))
                 .addContainerGap())
         );
         // The gap above Close prefers 98 and can grow without limit, so extra dialog height
         // collects there and keeps Close at the bottom.
         aboutDialogLayout.setVerticalGroup(
             aboutDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(aboutDialogLayout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(aboutDiaDev1)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(aboutDiaDev2)
                 .addGap(18, 18, 18)
                 .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                 .addGap(24, 24, 24)
                 .addComponent(aboutDiaLine1)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(aboutDiaLine2)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 98, Short.MAX_VALUE)
                 .addComponent(closeAboutDialog)
                 .addContainerGap())
         );

         // The window control does not close the frame; in this class the Exit button is the way
         // to end the program.
         setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         setTitle("VelsaTo-"+Base.version);
         setMaximizedBounds(new Rectangle(614, 614, 614, 614));
         // Because the maximum and minimum are both 943 by 614, the frame keeps that size as far
         // as the window manager honours these limits.
         setMaximumSize(new Dimension(943, 614));
         setMinimumSize(new Dimension(943, 614));
         setName("windowMain");

         // The tab pane starts disabled, so the user cannot switch between the two tabs while it
         // stays that way.
         tabWindow.setEnabled(false);
         // The order of the addTab calls fixes the tab indexes: connection is 0 and player
         // management is 1.
         tabWindow.addTab(connectionTab.tabName, null, connectionTab, connectionTab.tabToolTip);
         tabWindow.addTab(playerManagementTab.tabName, null, playerManagementTab, playerManagementTab.tabToolTip);

         exitButton.setText("Exit");
         exitButton.addActionListener(this);

         runningL.setText("Running:");

         runningInd.setText("Idle");

         currentProgress.setForeground(new Color(65, 103, 242));
         currentProgress.setToolTipText("");
         // In indeterminate mode the bar animates without showing a value.
         currentProgress.setIndeterminate(true);
         currentProgress.setName("progress");
         currentProgress.setString("");

         mainToolBar.setRollover(true);

         aboutButton.setText("About");
         // The button is not focusable, so clicking it does not take keyboard focus from the field
         // being edited.
         aboutButton.setFocusable(false);
         aboutButton.setHorizontalTextPosition(SwingConstants.CENTER);
         aboutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
         aboutButton.addActionListener(this);
         mainToolBar.add(aboutButton);

         GroupLayout layout = new GroupLayout(getContentPane());
         getContentPane().setLayout(layout);
         // The toolbar and the tab pane span the full width. In the status row, an 18-pixel gap
         // separates runningL from runningInd, which is fixed at 151 wide; the progress bar
         // stretches, and Exit stays at the right.
         layout.setHorizontalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addComponent(tabWindow)
             .addComponent(mainToolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
             .addGroup(layout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(runningL)
                 .addGap(18, 18, 18)
                 .addComponent(runningInd, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(currentProgress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(exitButton)
                 .addContainerGap())
         );
         // From top to bottom: the toolbar is fixed at 25 tall and the tab pane at 536. In the
         // status row, Exit and both labels align on their baseline next to a progress bar 29
         // tall, and a final growing gap takes up any spare height.
         layout.setVerticalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(layout.createSequentialGroup()
                 .addComponent(mainToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addComponent(tabWindow, GroupLayout.PREFERRED_SIZE, 536, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                         .addComponent(exitButton)
                         .addComponent(runningL)
                         .addComponent(runningInd))
                     .addComponent(currentProgress, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         // pack() sizes the frame from the preferred sizes above, within the minimum and maximum
         // set earlier.
         pack();
     }

  @Override
  public void actionPerformed(ActionEvent evt) {
      // The source is compared by reference with the static fields, so an event from any other
      // component falls through with no action.
      if(evt.getSource() == exitButton){
          exitButtonActionPerformed(evt);
      }else if(evt.getSource() == aboutButton){
          aboutButtonActionPerformed(evt);
      }else if(evt.getSource() == closeAboutDialog){
          closeAboutDialogActionPerformed(evt);
      }
  }


  /**
   * The countdown is printed all at once, with no pause. System.exit(0) then ends the whole JVM,
   * including any other threads still running.
   */
  private void exitButtonActionPerformed(ActionEvent evt){
     System.out.println("Exiting...");
     System.out.print("3...");
     System.out.print("2...");
     System.out.print("1...");
     System.out.print("Bye Bye");
     System.exit(0);
  }
  private void aboutButtonActionPerformed(ActionEvent evt){
      // JDialog() creates a modeless dialog, so this call returns at once and the main window
      // stays usable.
      aboutDialog.setVisible(true);
  }
  private void closeAboutDialogActionPerformed(ActionEvent evt){
      aboutDialog.setVisible(false);
  }
}
