/*
 * Saves the connection settings to the current user's preference node /VelsaToPrefs and loads them
 * back into the Connection panel's static fields; it also holds the version and developer strings
 * that the window and the startup banner show.
 */
package org.velsato;

import java.util.prefs.Preferences;

import org.velsato.panel.Connection;

public class Base {

    public static String version = "V1.0.7";
    public static String developer = "Jordan Vale (NightFox)";

    public static final Preferences jcPrefsUser = Preferences.userRoot();
    public static final Preferences jcPrefs = jcPrefsUser.node("/VelsaToPrefs");
	
	/**
	 * When savePass is false, an empty password is written, which clears any password saved
	 * earlier; a null savePass throws NullPointerException when it is unboxed for the comparison.
	 */
	public static void SaveConfig(String host, String port, String username, String password, String salt, Boolean savePass){
		jcPrefs.put("address", host);
		jcPrefs.put("port", port);
		jcPrefs.put("username", username);
                if(savePass == true){
                    jcPrefs.put("password", password);
                }else{
                    jcPrefs.put("password", "");
                }
                System.out.println(jcPrefs.absolutePath());
		jcPrefs.put("salt", salt);
                jcPrefs.putBoolean("savePass",savePass);
	}
	
	public static void LoadConfig(){
		Connection.addressField.setText(jcPrefs.get("address", ""));
		Connection.portField.setText(jcPrefs.get("port", ""));
		Connection.usernameField.setText(jcPrefs.get("username", ""));
		Connection.passwordField.setText(jcPrefs.get("password", ""));
		Connection.saltField.setText(jcPrefs.get("salt", ""));
                // Keys that were never saved fall back to empty text, and the save-password box
                // falls back to checked.
                Connection.savePassOpt.setSelected(jcPrefs.getBoolean("savePass", true));
	}
}
