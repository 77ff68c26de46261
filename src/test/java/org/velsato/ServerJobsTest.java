package org.velsato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.velsato.panel.Connection;
import org.velsato.panel.PlayerManagement;

/**
 * Each job through the real window, against the JSONAPI stand-in in stubs/ run as its own process.
 */
class ServerJobsTest {

    private Process stub;
    private int port;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @BeforeEach
    void clearStoredSettings() throws Exception {
        Base.jcPrefs.clear();
    }

    @AfterEach
    void stopStub() {
        if (stub != null) {
            stub.destroy();
        }
    }

    private void startStub(String... players) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/JsonApiServer.java", "0", "admin", "secret", "salty"));
        command.addAll(List.of(players));
        stub = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        String listening = out.readLine();
        assertTrue(listening.startsWith("JSONAPI stand-in listening on 127.0.0.1:"), listening);
        port = Integer.parseInt(listening.substring(listening.lastIndexOf(':') + 1));
        Thread reader = new Thread(() -> out.lines().forEach(calls::add));
        reader.setDaemon(true);
        reader.start();
    }

    private static void connect(int port, String password, boolean savePass) {
        new Form();
        Connection.addressField.setText("127.0.0.1");
        Connection.portField.setText(String.valueOf(port));
        Connection.usernameField.setText("admin");
        Connection.passwordField.setText(password);
        Connection.saltField.setText("salty");
        Connection.savePassOpt.setSelected(savePass);
        Connection.connectButton.doClick();
    }

    private static List<Object> rows(JList list) {
        List<Object> rows = new ArrayList<>();
        ListModel model = list.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            rows.add(model.getElementAt(i));
        }
        return rows;
    }

    private void awaitCall(String line) throws InterruptedException {
        for (int i = 0; i < 100 && !calls.contains(line); i++) {
            Thread.sleep(50);
        }
        assertTrue(calls.contains(line), "stand-in saw " + calls);
    }

    @Test
    void connectShowsVersionOpensPlayerManagementAndFillsBothLists() throws Exception {
        startStub("Alice", "Bob");
        connect(port, "secret", true);
        assertEquals("CraftBukkit stub-1.0", Connection.versionInd.getText());
        assertEquals("Connected", Connection.connectedInd.getText());
        assertTrue(Form.tabWindow.isEnabled());
        assertEquals(1, Form.tabWindow.getSelectedIndex());
        assertTrue(Connection.sendRequest.isEnabled());
        assertEquals(List.of("Alice", "Bob"), rows(PlayerManagement.playerList));
        assertEquals(List.of("No Banned Players"), rows(PlayerManagement.banList));
    }

    @Test
    void failedConnectsShowTheErrorKeepTabsDisabledAndStoreNothing() throws Exception {
        startStub("Alice");
        connect(port, "wrong", true);
        assertEquals("ERROR!!!", Connection.versionInd.getText());
        assertFalse(Form.tabWindow.isEnabled());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        connect(closedPort, "secret", true);
        assertEquals("Connection Failed.", Connection.versionInd.getText());
        assertEquals("Check Your Settings", Connection.versionIndError.getText());
        assertFalse(Form.tabWindow.isEnabled());

        new Connection();
        assertEquals("", Connection.addressField.getText());
        assertEquals("", Connection.portField.getText());
    }

    @Test
    void goodConnectStoresSettingsAndThePasswordOnlyWithSavePass() throws Exception {
        startStub();
        connect(port, "secret", true);
        new Connection();
        assertEquals("127.0.0.1", Connection.addressField.getText());
        assertEquals(String.valueOf(port), Connection.portField.getText());
        assertEquals("admin", Connection.usernameField.getText());
        assertEquals("secret", String.valueOf(Connection.passwordField.getPassword()));
        assertEquals("salty", Connection.saltField.getText());

        connect(port, "secret", false);
        new Connection();
        assertEquals("", String.valueOf(Connection.passwordField.getPassword()));
        assertFalse(Connection.savePassOpt.isSelected());
    }

    @Test
    void kickWithFixedAndTypedReasonTakesThePlayerOffline() throws Exception {
        startStub("Alice", "Bob");
        connect(port, "secret", true);
        PlayerManagement.playerList.setSelectedIndex(0);
        PlayerManagement.kickPlButton.doClick();
        assertEquals(List.of("Bob"), rows(PlayerManagement.playerList));
        awaitCall("call kickPlayer [\"Alice\",\"Kicked By VelsaTo\"]");

        PlayerManagement.playerList.setSelectedIndex(0);
        PlayerManagement.kickReason.setText("too loud");
        PlayerManagement.kickPlWRButton.doClick();
        assertEquals(List.of("No Player Currently Playing"), rows(PlayerManagement.playerList));
        awaitCall("call kickPlayer [\"Bob\",\"too loud\"]");
    }

    @Test
    void banAndBanWithReasonMoveThePlayerToTheBanList() throws Exception {
        startStub("Alice", "Bob");
        connect(port, "secret", true);
        PlayerManagement.playerList.setSelectedIndex(0);
        PlayerManagement.banPlButton.doClick();
        assertEquals(List.of("Bob"), rows(PlayerManagement.playerList));

        PlayerManagement.playerList.setSelectedIndex(0);
        PlayerManagement.banReason.setText("griefing");
        PlayerManagement.banPlWRButton.doClick();
        awaitCall("call banWithReason [\"Bob\",\"griefing\"]");

        PlayerManagement.updateBanList.doClick();
        assertEquals(List.of("Alice", "Bob"), rows(PlayerManagement.banList));
    }

    @Test
    void offlineBanDropsSpacesSkipsBlankNamesAndUnbanClearsTheName() throws Exception {
        startStub();
        connect(port, "secret", true);
        PlayerManagement.offlinePlayerBan.setText(" Jo hn ");
        PlayerManagement.banOfflinePlayer.doClick();
        assertEquals(List.of("John"), rows(PlayerManagement.banList));

        PlayerManagement.offlinePlayerBan.setText("   ");
        PlayerManagement.banOfflinePlayer.doClick();
        assertEquals(List.of("John"), rows(PlayerManagement.banList));

        PlayerManagement.banList.setSelectedIndex(0);
        PlayerManagement.unbanPlayer.doClick();
        assertEquals(List.of("No Banned Players"), rows(PlayerManagement.banList));
    }

    @Test
    void sendRequestPrintsTheSuccessArray() throws Exception {
        startStub("Alice");
        connect(port, "secret", true);
        Connection.methodField.setText("getPlayers");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Connection.sendRequest.doClick();
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("[{\"name\":\"Alice\"}]"), printed.toString());
    }
}
