/*
 * Builds a Swing panel where the user enters a server address, port, username, password and salt,
 * connects through JSONAPI, and can then send one method call by name. The constructor creates the
 * components in static fields and then calls Base.LoadConfig. performConnection, run by the
 * Connect button or by any other caller, reads those static fields, reports the outcome in three
 * labels, enables or disables Form.tabWindow, and saves the settings on success. After each
 * attempt whose errors are caught, it asks PlayerManagement to refresh its player and ban lists.
 * Because the components live in static fields, a Connection must be constructed before
 * performConnection or the listeners touch them.
 */
package org.velsato.panel;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.velsato.Base;
import org.velsato.Form;
import org.velsato.JSONAPI;
import org.json.JSONException;

/**
 * Panel whose only content is the inner ConnectTab panel; no component exists until the
 * constructor has run initComponents.
 */
public class Connection extends javax.swing.JPanel {

  public String tabName = "Connection";
  public String tabToolTip = "Manage Connection to Server";

  public Connection() {
    initComponents();
    // Runs after initComponents, so the static fields already hold components when the saved
    // configuration is loaded.
    Base.LoadConfig();
  }

  /**
   * Attempts to connect to the server with the entered settings.
   */
  public static void performConnection() {
    try {
      // All five settings are read from the static components, with the password field's text
      // passed as a plain String; the returned string is treated as the server version, and JSON
      // or I/O failures fall to the catch blocks below.
      String version = JSONAPI.setConnection(addressField.getText(), portField.getText(), usernameField.getText(), passwordField.getText(), saltField.getText());

      // An empty version string means the connection failed, and is handled apart from the
      // exceptions. Like them it shows the error and turns the tab window off, so a failed retry
      // after a good connection no longer reads "Connected".
      if (version.isEmpty()) {
        versionInd.setText("Connection Failed. Check your Settings");
        connectedInd.setText("ERROR!!!");
        Form.tabWindow.setEnabled(false);
      } else {
        versionInd.setText("CraftBukkit " + version);
        // Clears the second error line that an earlier failed attempt may have left.
        versionIndError.setText("");
        connectedInd.setText("Connected");
        // Sending requests is only switched on here, after a connection that returned a non-empty
        // version; the button starts disabled in initComponents.
        sendRequest.setEnabled(true);
        Form.tabWindow.setEnabled(true);
        // Switches Form.tabWindow to its second tab, index 1, right after enabling it.
        Form.tabWindow.setSelectedIndex(1);
        // Saving happens last and only on this branch, so this method never writes settings that
        // failed to connect; the Save Pass checkbox state goes in as the final argument.
        Base.SaveConfig(addressField.getText(), portField.getText(), usernameField.getText(), passwordField.getText(), saltField.getText(), savePassOpt.isSelected());    
      }
    } catch (JSONException ex) {
      // A JSONException puts ERROR!!! in all three labels, unlike the URL and I/O cases, which
      // show the check-your-settings hint instead.
      versionInd.setText("ERROR!!!");
      versionIndError.setText("ERROR!!!");
      connectedInd.setText("ERROR!!!");
      Form.tabWindow.setEnabled(false);
    } catch (MalformedURLException ex) {
      // MalformedURLException extends IOException, so this catch has to stay before the
      // IOException one; Java rejects the reverse order as an unreachable catch.
      versionInd.setText("Connection Failed.");
      versionIndError.setText("Check Your Settings");
      connectedInd.setText("ERROR!!!");
      Form.tabWindow.setEnabled(false);
    } catch (IOException ex) {
      versionInd.setText("Connection Failed.");
      versionIndError.setText("Check Your Settings");
      connectedInd.setText("ERROR!!!");
      Form.tabWindow.setEnabled(false);
    }
    // Sits outside the try, so it runs after a successful or a failed connection alike; only an
    // exception of a type not caught above skips it.
    PlayerManagement.updatePlayerList();
    PlayerManagement.updateBanList();
  }

  /**
   * Creates every component, sets texts, the focus chain and listeners, then builds two
   * GroupLayouts: one arranging ConnectTab's contents and one placing ConnectTab inside this
   * panel. It assigns the static fields, so each new Connection replaces the components that
   * performConnection and the listeners use.
   */
  private void initComponents() {
    ConnectTab = new javax.swing.JPanel();
    usernameField = new javax.swing.JTextField();
    usernameL = new javax.swing.JLabel();
    passwordL = new javax.swing.JLabel();
    passwordField = new javax.swing.JPasswordField();
    saltL = new javax.swing.JLabel();
    saltField = new javax.swing.JTextField();
    methodField = new javax.swing.JTextField();
    methodL = new javax.swing.JLabel();
    sendRequest = new javax.swing.JButton();
    addressField = new javax.swing.JTextField();
    addressL = new javax.swing.JLabel();
    portL = new javax.swing.JLabel();
    portField = new javax.swing.JTextField();
    connectButton = new javax.swing.JButton();
    versionL = new javax.swing.JLabel();
    connectedInd = new javax.swing.JLabel();
    versionInd = new javax.swing.JLabel();
    versionIndError = new javax.swing.JLabel();
    savePassOpt = new javax.swing.JCheckBox();

    ConnectTab.setToolTipText("");
    ConnectTab.setEnabled(false);

    usernameField.setToolTipText("");
    // The setNextFocusableComponent calls chain the focus order as address, port, username,
    // password, salt, then Connect, and separately method, then Send Request.
    usernameField.setNextFocusableComponent(passwordField);

    usernameL.setText("Username");

    passwordL.setText("Password");

    passwordField.setNextFocusableComponent(saltField);

    saltL.setText("Salt");

    saltField.setNextFocusableComponent(connectButton);

    methodField.setNextFocusableComponent(sendRequest);

    methodL.setText("Method");

    sendRequest.setText("Send Request");
    // Stays disabled until performConnection gets a non-empty version.
    sendRequest.setEnabled(false);
    sendRequest.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        sendRequestActionPerformed(evt);
      }
    });

    addressField.setNextFocusableComponent(portField);

    addressL.setText("Server Address");

    portL.setText("Port");

    portField.setNextFocusableComponent(usernameField);

    connectButton.setText("Connect");
    connectButton.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        connectButtonActionPerformed(evt);
      }
    });

    versionL.setText("Version:");

    connectedInd.setText("Not Connected");

    // A single space rather than an empty string keeps the label's preferred height above zero, so
    // its layout row does not collapse before any status text is set.
    versionInd.setText(" ");

    versionIndError.setText(" ");

    savePassOpt.setText("Save Pass");

    javax.swing.GroupLayout ConnectTabLayout = new javax.swing.GroupLayout(ConnectTab);
    ConnectTab.setLayout(ConnectTabLayout);
    // Horizontally there are three columns separated by 18-pixel gaps: address, username and salt
    // on the left; password, port and method in the middle; the Connect button, status labels,
    // Send Request and Save Pass on the right. The false flag makes the left group non-resizable,
    // with addressField preferring 199 pixels.
    ConnectTabLayout.setHorizontalGroup(
      ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(ConnectTabLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(usernameL)
          .addComponent(addressL)
          .addComponent(addressField, javax.swing.GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
          .addComponent(usernameField)
          .addComponent(saltL)
          .addComponent(saltField))
        .addGap(18, 18, 18)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(passwordField, javax.swing.GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
          .addComponent(portField)
          .addComponent(methodL)
          .addComponent(portL)
          .addComponent(passwordL)
          .addComponent(methodField))
        .addGap(18, 18, 18)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(ConnectTabLayout.createSequentialGroup()
            .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addGroup(ConnectTabLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(connectedInd))
              .addGroup(ConnectTabLayout.createSequentialGroup()
                .addComponent(connectButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionL)))
            .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addGroup(ConnectTabLayout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(versionIndError, javax.swing.GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE))
              .addGroup(ConnectTabLayout.createSequentialGroup()
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(versionInd, javax.swing.GroupLayout.PREFERRED_SIZE, 347, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))))
          .addGroup(ConnectTabLayout.createSequentialGroup()
            .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(sendRequest)
              .addComponent(savePassOpt))
            .addGap(0, 0, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Vertically there are six rows: address and port labels; the address and port fields with
    // Connect, the version label and versionInd; the username and password labels with
    // versionIndError and connectedInd; the username and password fields with Save Pass; the salt
    // and method labels; the method and salt fields with Send Request. The trailing container gap
    // of at least 309 pixels absorbs the spare height.
    ConnectTabLayout.setVerticalGroup(
      ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(ConnectTabLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(addressL)
          .addComponent(portL))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(addressField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(portField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(connectButton)
          .addComponent(versionL)
          .addComponent(versionInd))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(usernameL)
          .addComponent(passwordL)
          .addComponent(versionIndError)
          .addComponent(connectedInd, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(usernameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(passwordField, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(savePassOpt))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(saltL)
          .addComponent(methodL))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(ConnectTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(methodField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(saltField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(sendRequest))
        .addContainerGap(309, Short.MAX_VALUE))
    );

    // In the outer layout, the leading gaps that stretch from zero to unlimited push ConnectTab,
    // kept at its preferred size, against the right and bottom edges of this panel.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, Short.MAX_VALUE)
        .addComponent(ConnectTab, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, Short.MAX_VALUE)
        .addComponent(ConnectTab, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
  }

  private void sendRequestActionPerformed(java.awt.event.ActionEvent evt) {

    // The call carries no arguments; only the method name typed into methodField is sent.
    String[] args = new String[0];
    try {
      String response = JSONAPI.call(methodField.getText(), args);
      // The response has to parse as a JSON object holding a "success" array; unparsable text, a
      // missing key or a non-array value throws JSONException, which is logged below.
      String jres = new org.json.JSONObject(response).getJSONArray("success").toString();
      // The array is only printed to standard output; no label on the panel shows the result.
      System.out.println(jres);
    } catch (JSONException ex) {
      // Each failure is logged at SEVERE under Form's logger name rather than this class's, and no
      // label changes.
      Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
    } catch (MalformedURLException ex) {
      Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IOException ex) {
      Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
    }

  }

  private void connectButtonActionPerformed(java.awt.event.ActionEvent evt) {
    performConnection();
  }

  // Variables declaration
  public javax.swing.JPanel ConnectTab;
  /**
   * The components are static, so the static performConnection and other classes can reach them
   * without a Connection reference; they stay null until the first instance runs initComponents.
   */
  public static javax.swing.JTextField addressField;
  public static javax.swing.JLabel addressL;
  public static javax.swing.JButton connectButton;
  public static javax.swing.JLabel connectedInd;
  public static javax.swing.JTextField methodField;
  public static javax.swing.JLabel methodL;
  public static javax.swing.JPasswordField passwordField;
  public static javax.swing.JLabel passwordL;
  public static javax.swing.JTextField portField;
  public static javax.swing.JLabel portL;
  public static javax.swing.JTextField saltField;
  public static javax.swing.JLabel saltL;
  public static javax.swing.JCheckBox savePassOpt;
  public static javax.swing.JButton sendRequest;
  public static javax.swing.JTextField usernameField;
  public static javax.swing.JLabel usernameL;
  /**
   * versionInd shows either the version or the first line of an error, and versionIndError shows
   * the second line.
   */
  public static javax.swing.JLabel versionInd;
  public static javax.swing.JLabel versionIndError;
  public static javax.swing.JLabel versionL;
  // End of variables declaration
}
