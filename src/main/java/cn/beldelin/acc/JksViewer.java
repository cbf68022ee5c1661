/*
 * Command-line tool that opens the JKS keystore acc.jks in the working directory with a fixed
 * store password and prints each alias with its certificate text.
 */
package cn.beldelin.acc;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;

public class JksViewer {
    public static void main(String args[]) {
        try {
            String jksFilePath = "acc.jks";
            char[] storePassword = "KEYSTORE_PASSWORD".toCharArray();

            FileInputStream fis = new FileInputStream(jksFilePath);
            KeyStore keyStore = KeyStore.getInstance("JKS");
            // load throws if the password does not match or the file is not a JKS store.
            keyStore.load(fis, storePassword);

            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate cert = keyStore.getCertificate(alias);
                System.out.println("Alias: " + alias);
                System.out.println("Certificate: " + cert.toString());
                System.out.println("-------------------");
            }

            fis.close();
        } catch (Exception e) {
            // Any failure, including a missing file, prints the stack trace and main returns
            // normally.
            e.printStackTrace();
        }
    }
}
