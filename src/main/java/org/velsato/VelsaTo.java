/*
 * Starts the program: prints a banner with the version and developer, tries to install the Quaqua
 * look and feel, then opens the main Form window.
 */
package org.velsato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Highest level class for the VelsaTo Program.
 */
public class VelsaTo {
	 
	
	private VelsaTo(){

	    System.out.println("Welcome to VelsaTo");
	    System.out.println("Version "+Base.version);
		System.out.println("By "+Base.developer);
		
	}

     public static void main(String[] args) {
         new VelsaTo();
         // Each way that loading the look and feel can fail is logged at SEVERE, and startup
         // continues with the look and feel Swing already has.
         try {
             UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel15");
         }catch (ClassNotFoundException ex) {
             Logger.getLogger(VelsaTo.class.getName()).log(Level.SEVERE, null, ex);
         } catch (InstantiationException ex) {
             Logger.getLogger(VelsaTo.class.getName()).log(Level.SEVERE, null, ex);
         } catch (IllegalAccessException ex) {
             Logger.getLogger(VelsaTo.class.getName()).log(Level.SEVERE, null, ex);
         } catch (UnsupportedLookAndFeelException ex) {
             Logger.getLogger(VelsaTo.class.getName()).log(Level.SEVERE, null, ex);
         }
         // The Form is built after the look and feel is set, so its components are created with
         // that look and feel.
         new Form().setVisible(true);
     }
}
