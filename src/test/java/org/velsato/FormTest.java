package org.velsato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.velsato.panel.Connection;
import org.velsato.panel.PlayerManagement;

class FormTest {

    @Test
    void startShowsConnectionFirstWithTabsAndSendRequestDisabled() {
        new Form();
        assertTrue(Form.tabWindow.getComponentAt(0) instanceof Connection);
        assertTrue(Form.tabWindow.getComponentAt(1) instanceof PlayerManagement);
        assertEquals("Connection", Form.tabWindow.getTitleAt(0));
        assertFalse(Form.tabWindow.isEnabled());
        assertFalse(Connection.sendRequest.isEnabled());
    }

    @Test
    void aboutShowsTheDialogAndCloseHidesIt() {
        new Form();
        Form.aboutButton.doClick();
        assertTrue(Form.aboutDialog.isVisible());
        assertEquals("VelsaTo Version: " + Base.version, Form.aboutDiaDev1.getText());
        Form.closeAboutDialog.doClick();
        assertFalse(Form.aboutDialog.isVisible());
    }

    @Test
    void keyIsTheSha256OfUserMethodPasswordSaltAndEndsTheUrl() throws Exception {
        JSONAPI._construct("127.0.0.1", "20059", "admin", "secret", "salty");
        String key = JSONAPI.createKey("getPlayers");
        // printf '%s' admingetPlayerssecretsalty | sha256sum
        assertEquals("f1df7ebb95d4cd8103aa7297cdadc395a17b122d289c798a36180370ad12dea0", key);
        assertEquals("http://127.0.0.1:20059/api/call?method=kickPlayer&args=%5B%22Bob%22%2C%22a%20b%22%5D&key=" + key,
                JSONAPI.makeURL("kickPlayer", key, new String[]{"Bob", "a b"}).toString());
    }
}
