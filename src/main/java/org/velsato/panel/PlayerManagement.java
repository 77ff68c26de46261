/*
 * Swing panel that runs player actions against a remote server through JSONAPI.call, with one tab
 * for current players and one for bans. Both tabs follow the same cycle. A refresh asks the server
 * for a JSON object whose "success" array lists names, copies them into a buffer model and swaps
 * the buffer into the JList. A selection listener stores the chosen name in a static field and a
 * label, and an action button sends that name with a command and then refreshes a list. Widgets,
 * selections and updating flags are all static, so the static refresh methods need initComponents
 * to have run at least once.
 */
package org.velsato.panel;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;

import org.velsato.Form;
import org.velsato.JSONAPI;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widgets are created on each constructor call but stored in static fields, so building a second
 * instance points every static reference at the new components.
 */
public class PlayerManagement extends javax.swing.JPanel {

    /**
     * Creates new form PlayerManagement
     */
    public PlayerManagement() {
        // Must run before updatePlayerList or updateBanList, because both dereference the static
        // labels and lists created here.
        initComponents();
    }

    public String tabName = "Player Management";
    public String tabToolTip = "Manage Players";
    /**
     * Name last picked in the current-player list. playerListValueChanged writes it, each player
     * refresh resets it to the empty string, and the kick and ban buttons send it as their first
     * argument.
     */
    public static String selectedPlayer;
    /**
     * Counterpart for the ban tab. banListValueChanged writes it, updateBanList resets it, and
     * unbanPlayerActionPerformed reads it.
     */
    public static String bannedPlayer;
    /**
     * Initial model given to the lists at construction. The first refresh installs a fresh model
     * through setListData, and after that this one no longer backs what is shown.
     */
    public static DefaultListModel playerListData = new DefaultListModel();
    public static DefaultListModel banListData = new DefaultListModel();
    /**
     * Raised for the span of updatePlayerList so that playerListValueChanged ignores the selection
     * events fired while the rows are swapped.
     */
    public static Boolean playerListUpdating;
    public static Boolean banListUpdating = false;

    /**
     * Clears the selection, fetches names with the getPlayers command and replaces the list rows.
     * Example: a success array holding objects named A and B gives the two rows A, B, and an empty
     * array gives one placeholder row. If a caught exception occurs, the buffer keeps only what
     * was added before it, so the list can end up partial or empty.
     */
    public static void updatePlayerList() {
        // Set before any widget is touched, so that the selection events fired by setListData
        // below are filtered out.
        playerListUpdating = true;
        // The buffer is filled off-screen, and the visible list is changed only once, after the
        // try block.
        DefaultListModel data = new DefaultListModel();
        // getPlayers takes no arguments, hence the zero-length array.
        String[] args = new String[0];
        Form.runningInd.setText("Updating Player List");
        // The label and the field are cleared together, so a name from the old rows is neither
        // shown nor sent after the rows change.
        selectedPlayerInd.setText("");
        selectedPlayer = "";
        try {
            // Any of the three caught exceptions skips the parsing and goes straight to logging,
            // but the list is still replaced below.
            String response = JSONAPI.call("getPlayers", args);
            //Converting string response to JSON
            JSONArray players = new JSONObject(response).getJSONArray("success");
            // The count is the array's own length, so a player who joins or leaves during the
            // refresh can neither drop names nor send the loop past the end of the array.
            int length = players.length();
            // The placeholder is an ordinary row, so it can be selected and stored in
            // selectedPlayer like a name.
            if (length == 0) {
                data.add(0, "No Player Currently Playing");
            } else {

                //for loop adding the player names to the list
                for (int i = 0; i < length; i++) {
                    // Each element is an object and only its name field is used. A missing field
                    // throws JSONException, which is caught below with the earlier names kept.
                    String player = players.getJSONObject(i).getString("name");
                    // Index i always equals the buffer's current size, so add(i, ...) appends the
                    // names in response order.
                    data.add(i, player);
                    System.out.println("Player Added: " + player);
                }
            }
        } catch (MalformedURLException ex) {
            // Logged under Form's logger name with no message text. The same pattern is repeated
            // in every catch in this class.
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        // setListData builds a new model from the array copy and replaces whatever model the list
        // had, including the static playerListData.
        playerList.setListData(data.toArray());
        // Lowered only after the swap, so the selection-clearing events that setListData fires are
        // still filtered.
        playerListUpdating = false;
        // The status reads Done even when a failure was logged above.
        Form.runningInd.setText("Done");
    }

    /**
     * Fetches banned players and replaces the ban list. It works like updatePlayerList, except
     * that the entries are plain names.
     */
    public static void updateBanList() {
        // Plays the same guard role for banListValueChanged that playerListUpdating plays for the
        // player list.
        banListUpdating = true;
        DefaultListModel data = new DefaultListModel();
        String[] args = new String[0];
        Form.runningInd.setText("Updating Ban List");
        // Clears the shown and stored ban selection before the rows change, as the player refresh
        // does.
        bannedPlayerInd.setText("");
        bannedPlayer = "";
        try {
            // getBannedPlayers also takes no arguments.
            String response = JSONAPI.call("getBannedPlayers", args);
            //Converting string response to JSON
            JSONArray bans = new JSONObject(response).getJSONArray("success");
            // The array length is used here, so the loop cannot index past the end of the data.
            int length = bans.length();
            // This placeholder is likewise a selectable row.
            if (length == 0) {
                data.add(0, "No Banned Players");
            } else {

                //for loop adding the banned player names to the list
                for (int i = 0; i < length; i++) {
                    // Each element is read directly as a string rather than as an object with a
                    // name field.
                    String ban = bans.getString(i);
                    data.add(i, ban);
                    System.out.println("Ban Added: " + ban);
                }
            }
        } catch (MalformedURLException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The same swap as the player list; the raised flag filters the selection events it fires.
        banList.setListData(data.toArray());
        banListUpdating = false;
        Form.runningInd.setText("Done");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // All components are created before any is configured, because the listeners and layouts
        // below refer to them.
        playerManageTab = new javax.swing.JPanel();
        playerManagePane = new javax.swing.JTabbedPane();
        playerTab = new javax.swing.JPanel();
        playerListScrollPane = new javax.swing.JScrollPane();
        playerList = new javax.swing.JList();
        updatePlayerList = new javax.swing.JButton();
        playerlistL = new javax.swing.JLabel();
        selectedPlayerL = new javax.swing.JLabel();
        selectedPlayerInd = new javax.swing.JLabel();
        kickPlButton = new javax.swing.JButton();
        kickPlWRButton = new javax.swing.JButton();
        banPlButton = new javax.swing.JButton();
        banPlWRButton = new javax.swing.JButton();
        kickReason = new javax.swing.JTextField();
        banReason = new javax.swing.JTextField();
        kickReasonL = new javax.swing.JLabel();
        banReasonL = new javax.swing.JLabel();
        bannedTab = new javax.swing.JPanel();
        banListScrollPane = new javax.swing.JScrollPane();
        banList = new javax.swing.JList();
        updateBanList = new javax.swing.JButton();
        banListL = new javax.swing.JLabel();
        bannedPlayerL = new javax.swing.JLabel();
        bannedPlayerInd = new javax.swing.JLabel();
        unbanPlayer = new javax.swing.JButton();
        bannedPlayersSep = new javax.swing.JSeparator();
        perBanAnOfflinePlayerL = new javax.swing.JLabel();
        offlinePlayerBanL = new javax.swing.JLabel();
        offlinePlayerBan = new javax.swing.JTextField();
        banOfflinePlayer = new javax.swing.JButton();

        // The player list starts on the static model and allows only one selected row, so
        // getSelectedValue names a single entry.
        playerList.setModel(PlayerManagement.playerListData);
        playerList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        playerList.setName(""); // NOI18N
        // Selection changes go to playerListValueChanged, which filters them through
        // playerListUpdating.
        playerList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                playerListValueChanged(evt);
            }
        });
        playerListScrollPane.setViewportView(playerList);

        updatePlayerList.setText("Update Playerlist");
        // Clicking runs updatePlayerList through its private handler.
        updatePlayerList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updatePlayerListActionPerformed(evt);
            }
        });

        playerlistL.setText("Playerlist:");

        selectedPlayerL.setText("Selected Player:");

        kickPlButton.setText("Kick Player");
        // Each of the four action buttons maps to its own handler. All four send selectedPlayer
        // and differ only in the command name and where the reason text comes from.
        kickPlButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kickPlButtonActionPerformed(evt);
            }
        });

        kickPlWRButton.setText("Kick Player With Reason");
        kickPlWRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kickPlWRButtonActionPerformed(evt);
            }
        });

        banPlButton.setText("Ban Player");
        banPlButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                banPlButtonActionPerformed(evt);
            }
        });

        banPlWRButton.setText("Ban Player With Reason");
        banPlWRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                banPlWRButtonActionPerformed(evt);
            }
        });

        banReason.setToolTipText("");

        kickReasonL.setText("Kick Reason:");

        banReasonL.setText("Ban Reason:");

        // Player tab layout: the list on the left; on the right, the selection label, then four
        // button rows, each paired with a reason label or field.
        javax.swing.GroupLayout playerTabLayout = new javax.swing.GroupLayout(playerTab);
        playerTab.setLayout(playerTabLayout);
        // Horizontally: a 282-pixel list, an 18-pixel gap, then the button column beside the
        // reason fields. The non-resizable parallel group with Short.MAX_VALUE maxima sizes all
        // four buttons to one width. The title and refresh button sit in a separate row group.
        playerTabLayout.setHorizontalGroup(
            playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(playerTabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(playerTabLayout.createSequentialGroup()
                        .addComponent(playerListScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 282, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(selectedPlayerL)
                            .addComponent(selectedPlayerInd, javax.swing.GroupLayout.PREFERRED_SIZE, 415, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(playerTabLayout.createSequentialGroup()
                                .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(kickPlButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(banPlWRButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(banPlButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(kickPlWRButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(kickReason)
                                    .addComponent(banReason)
                                    .addGroup(playerTabLayout.createSequentialGroup()
                                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(banReasonL)
                                            .addComponent(kickReasonL))
                                        .addGap(0, 303, Short.MAX_VALUE))))))
                    .addGroup(playerTabLayout.createSequentialGroup()
                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(playerlistL)
                            .addComponent(updatePlayerList))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically: the title, then the 368-pixel list beside a stack of the selection label and
        // the kick and ban rows spaced 18 pixels apart, with the refresh button below both.
        playerTabLayout.setVerticalGroup(
            playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(playerTabLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(playerlistL)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(playerListScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 368, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(playerTabLayout.createSequentialGroup()
                        .addComponent(selectedPlayerL)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectedPlayerInd, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(kickPlButton)
                            .addComponent(kickReasonL))
                        .addGap(18, 18, 18)
                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(kickPlWRButton)
                            .addComponent(kickReason, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(banPlButton)
                            .addComponent(banReasonL))
                        .addGap(18, 18, 18)
                        .addGroup(playerTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(banPlWRButton)
                            .addComponent(banReason, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(updatePlayerList)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // First tab of the inner tabbed pane.
        playerManagePane.addTab("Current Players", playerTab);

        banList.setModel(PlayerManagement.playerListData);
        banList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        banList.setName(""); // NOI18N
        // Ban list selections go to banListValueChanged, which filters them through
        // banListUpdating.
        banList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                banListValueChanged(evt);
            }
        });
        banListScrollPane.setViewportView(banList);

        updateBanList.setText("Update Banlist");
        updateBanList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBanListActionPerformed(evt);
            }
        });

        banListL.setText("Banned Players:");

        bannedPlayerL.setText("Selected Banned Player:");

        unbanPlayer.setText("Unban Player");
        // Unban sends bannedPlayer, so it acts on the last row picked since the latest ban
        // refresh.
        unbanPlayer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                unbanPlayerActionPerformed(evt);
            }
        });

        perBanAnOfflinePlayerL.setText("Perm Ban an Offline Player");

        offlinePlayerBanL.setText("Player:");

        banOfflinePlayer.setText("Ban Player");
        // The offline ban reads its name from the text field, not from either list.
        banOfflinePlayer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                banOfflinePlayerActionPerformed(evt);
            }
        });

        // Ban tab layout: the list on the left; on the right, the selection label and unban
        // button, a separator, then a free-text name field with its own ban button.
        javax.swing.GroupLayout bannedTabLayout = new javax.swing.GroupLayout(bannedTab);
        bannedTab.setLayout(bannedTabLayout);
        // Both buttons are fixed at 194 pixels wide. The trailing gap prefers 180 pixels, can
        // shrink to zero and absorbs any extra width.
        bannedTabLayout.setHorizontalGroup(
            bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bannedTabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bannedTabLayout.createSequentialGroup()
                        .addComponent(banListScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 282, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(bannedPlayersSep)
                            .addGroup(bannedTabLayout.createSequentialGroup()
                                .addComponent(offlinePlayerBanL)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(offlinePlayerBan))
                            .addGroup(bannedTabLayout.createSequentialGroup()
                                .addGroup(bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(bannedPlayerL)
                                    .addComponent(bannedPlayerInd, javax.swing.GroupLayout.PREFERRED_SIZE, 415, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(unbanPlayer, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(perBanAnOfflinePlayerL)
                                    .addComponent(banOfflinePlayer, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 180, Short.MAX_VALUE))))
                    .addComponent(banListL)
                    .addComponent(updateBanList))
                .addContainerGap())
        );
        // Vertically mirrors the player tab: a 368-pixel list beside the selection stack, a
        // 10-pixel separator, the offline ban row, and the refresh button underneath.
        bannedTabLayout.setVerticalGroup(
            bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bannedTabLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(banListL)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(banListScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 368, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(bannedTabLayout.createSequentialGroup()
                        .addComponent(bannedPlayerL)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bannedPlayerInd, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(unbanPlayer)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bannedPlayersSep, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(perBanAnOfflinePlayerL)
                        .addGap(23, 23, 23)
                        .addGroup(bannedTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(offlinePlayerBanL)
                            .addComponent(offlinePlayerBan, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(banOfflinePlayer)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(updateBanList)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        playerManagePane.addTab("Banned PLayers", bannedTab);

        // The tabbed pane gets a preferred width of 931 pixels and is pushed to the right edge by
        // a flexible gap with a zero minimum.
        javax.swing.GroupLayout playerManageTabLayout = new javax.swing.GroupLayout(playerManageTab);
        playerManageTab.setLayout(playerManageTabLayout);
        playerManageTabLayout.setHorizontalGroup(
            playerManageTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, playerManageTabLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(playerManagePane, javax.swing.GroupLayout.PREFERRED_SIZE, 931, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        playerManageTabLayout.setVerticalGroup(
            playerManageTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(playerManagePane, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        // The outer layout stretches playerManageTab across this panel's width and pins it to the
        // bottom with a flexible gap above it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(playerManageTab, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(playerManageTab, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>                        

    private void playerListValueChanged(javax.swing.event.ListSelectionEvent evt) {                                        
        // The flag check stops this handler from reading the selection while setListData is
        // swapping the entries. A cleared selection (a ctrl-click) has no value and is skipped.
        if (playerListUpdating != true && playerList.getSelectedValue() != null) {
            selectedPlayerInd.setText(playerList.getSelectedValue().toString());
            selectedPlayer = playerList.getSelectedValue().toString();
        }
    }                                       

    /**
     * Wrapper that hooks the static refresh to the button.
     */
    private void updatePlayerListActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        updatePlayerList();
    }                                                

    /**
     * Sends kickPlayer with the selected name and a fixed reason text, then reloads the player
     * list.
     */
    private void kickPlButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        String[] args = new String[2];
        args[0] = selectedPlayer;
        args[1] = "Kicked By VelsaTo";
        try {
            JSONAPI.call("kickPlayer", args);
        } catch (MalformedURLException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The refresh sits outside the try, so a failed call still reloads the list and resets
        // selectedPlayer.
        updatePlayerList();
    }                                            

    /**
     * Same as kickPlButtonActionPerformed, except the reason is the kick reason field's text as
     * typed, empty text included.
     */
    private void kickPlWRButtonActionPerformed(java.awt.event.ActionEvent evt) {                                               
        String[] args = new String[2];
        args[0] = selectedPlayer;
        args[1] = kickReason.getText();
        try {
            JSONAPI.call("kickPlayer", args);
        } catch (MalformedURLException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        updatePlayerList();
    }                                              

    /**
     * Sends ban with the selected name and a fixed reason, then reloads the current-player list
     * but not the ban list. A new ban therefore shows on the ban tab only after that tab is
     * refreshed.
     */
    private void banPlButtonActionPerformed(java.awt.event.ActionEvent evt) {                                            
        String[] args = new String[2];
        args[0] = selectedPlayer;
        args[1] = "General Perma Ban";
        try {
            JSONAPI.call("ban", args);
        } catch (MalformedURLException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        updatePlayerList();
    }                                           

    /**
     * Uses the separate banWithReason command with the ban reason field's text. Like the other
     * actions, it refreshes only the player list.
     */
    private void banPlWRButtonActionPerformed(java.awt.event.ActionEvent evt) {                                              
        String[] args = new String[2];
        args[0] = selectedPlayer;
        args[1] = banReason.getText();
        try {
            JSONAPI.call("banWithReason", args);
        } catch (MalformedURLException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        updatePlayerList();
    }                                             

    /**
     * Records the chosen banned name and shows it. Selection events during a ban list refresh, and
     * a cleared selection, are ignored.
     */
    private void banListValueChanged(javax.swing.event.ListSelectionEvent evt) {                                     
        if (banListUpdating != true && banList.getSelectedValue() != null) {
            // The field is set first and the label copies it, so a single getSelectedValue read
            // feeds both.
            bannedPlayer = banList.getSelectedValue().toString();
            bannedPlayerInd.setText(bannedPlayer);
        }
    }                                    

    /**
     * Wrapper that hooks the static ban refresh to the button.
     */
    private void updateBanListActionPerformed(java.awt.event.ActionEvent evt) {                                              
        updateBanList();
    }                                             

    /**
     * Sends unban with the single stored banned name, then reloads the ban list, which also clears
     * bannedPlayer and its label.
     */
    private void unbanPlayerActionPerformed(java.awt.event.ActionEvent evt) {                                            
        String[] args = new String[1];
        args[0] = bannedPlayer;
        try {
            JSONAPI.call("unban", args);
        } catch (MalformedURLException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JSONException ex) {
            Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
        }
        updateBanList();
    }                                           

    /**
     * Bans a typed name that need not appear in either list.
     */
    private void banOfflinePlayerActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        // replaceAll takes a regex; a lone space matches only the space character, so every space
        // is removed while tabs stay. Example: " Bob Smith " becomes "BobSmith".
        String banName = offlinePlayerBan.getText().replaceAll(" ", "");
        String[] args = new String[1];
        args[0] = banName;
        // A name made only of spaces is empty after stripping, so the call is skipped and the
        // message goes to standard output instead of the log.
        if (banName.isEmpty()) {
            System.out.println("Cant Ban Blank or Space filled Name");
        } else {
            try {
                // Sends ban with one argument, whereas banPlButtonActionPerformed sends ban with a
                // name and a reason.
                JSONAPI.call("ban", args);
            } catch (MalformedURLException ex) {
                Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
            } catch (JSONException ex) {
                Logger.getLogger(Form.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Runs on both branches, so even a rejected blank name reloads the ban list and clears
        // bannedPlayer.
        updateBanList();
    }                                                
    // Variables declaration
    public static javax.swing.JList banList;
    public static javax.swing.JLabel banListL;
    public static javax.swing.JScrollPane banListScrollPane;
    public static javax.swing.JButton banOfflinePlayer;
    public static javax.swing.JButton banPlButton;
    public static javax.swing.JButton banPlWRButton;
    public static javax.swing.JTextField banReason;
    public static javax.swing.JLabel banReasonL;
    /**
     * Shows bannedPlayer. banListValueChanged sets it and updateBanList blanks it.
     */
    public static javax.swing.JLabel bannedPlayerInd;
    public static javax.swing.JLabel bannedPlayerL;
    public static javax.swing.JSeparator bannedPlayersSep;
    public static javax.swing.JPanel bannedTab;
    public static javax.swing.JButton kickPlButton;
    public static javax.swing.JButton kickPlWRButton;
    public static javax.swing.JTextField kickReason;
    public static javax.swing.JLabel kickReasonL;
    public static javax.swing.JTextField offlinePlayerBan;
    public static javax.swing.JLabel offlinePlayerBanL;
    public static javax.swing.JLabel perBanAnOfflinePlayerL;
    /**
     * Its model is replaced on every player refresh, so code holding the old model sees stale
     * rows.
     */
    public static javax.swing.JList playerList;
    public static javax.swing.JScrollPane playerListScrollPane;
    public static javax.swing.JTabbedPane playerManagePane;
    public static javax.swing.JPanel playerManageTab;
    public static javax.swing.JPanel playerTab;
    public static javax.swing.JLabel playerlistL;
    /**
     * Shows selectedPlayer. playerListValueChanged sets it and updatePlayerList blanks it.
     */
    public static javax.swing.JLabel selectedPlayerInd;
    public static javax.swing.JLabel selectedPlayerL;
    public static javax.swing.JButton unbanPlayer;
    public static javax.swing.JButton updateBanList;
    public static javax.swing.JButton updatePlayerList;
    // End of variables declaration                   

}
